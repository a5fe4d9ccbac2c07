/*
 * Represents the ANS constant, keeping its value in a public DoubleNumber field that getValue
 * returns in place of the superclass's own value.
 */
package equation;

import calc.expression.DoubleNumber;
import calc.expression.Number;
import soze.cdddar.physcal.engine.token.EqConstant;

public final class AnsConstant extends EqConstant {

    public Number value;

    public AnsConstant(double value) {
        super("ANS", value, null);
        this.value = new DoubleNumber(value);
    }

    @Override
    public Number getValue() {
        return this.value;
    }
}
