/*
 * Signals a failed evaluation and carries a FormulaError plus optional detail. toString gives the
 * error's message, followed by " : " and the detail when the detail is non-empty, and calculate
 * shows this text.
 */
package equation;

public final class EvalException extends Throwable {
    public final FormulaError error;

    public final String additional;

    @Override
    public final String toString() {
        return !"".equals(this.additional) ?
                this.error.message + " : " + this.additional :
                this.error.message;
    }

    public EvalException(FormulaError error) {
        this(error, "");
    }

    public EvalException(FormulaError error, String additional) {
        super();
        this.error = error;
        this.additional = additional;
    }
}
