/*
 * Defines the fixed set of formula failure kinds, each a final nested subclass with a constant
 * message and a shared INSTANCE. The evaluator throws EvalException with one of these instances
 * plus a separate detail string, such as the offending token or name, so the message text itself
 * never varies.
 */
package equation;

public abstract class FormulaError {
    /**
     * Set by each subclass constructor to its fixed text; per-failure detail is passed to
     * EvalException separately by the evaluator.
     */
    public String message;

    public FormulaError(String message) {
        this.message = message;
    }

    /**
     * Raised for a word or name absent from the function table, and in lisp mode for any token
     * other than a function right after an open parenthesis.
     */
    public static final class UnknownTokenError extends FormulaError {
        public static final UnknownTokenError INSTANCE = new UnknownTokenError();
        public UnknownTokenError() {
            super("Unknown token");
        }
    }

    /**
     * Raised in infix mode for a close parenthesis with no open one before it, or for an open
     * parenthesis or function still waiting when the input ends.
     */
    public static final class InvalidParenthesesError extends FormulaError {
        public static final InvalidParenthesesError INSTANCE = new InvalidParenthesesError();
        public InvalidParenthesesError() {
            super("Invalid ()");
        }
    }

    /**
     * Raised in infix mode when a comma finds no enclosing open parenthesis, as in "1,2".
     */
    public static final class InvalidParenthesesOrCommaError extends FormulaError {
        public static final InvalidParenthesesOrCommaError INSTANCE = new InvalidParenthesesOrCommaError();
        public InvalidParenthesesOrCommaError() {
            super("Invalid () or ,");
        }
    }

    public static final class InvalidSyntaxError extends FormulaError {
        public static final InvalidSyntaxError INSTANCE = new InvalidSyntaxError();
        public InvalidSyntaxError() {
            super("Invalid syntax");
        }
    }

    public static final class DivisionByZeroError extends FormulaError {
        public static final DivisionByZeroError INSTANCE = new DivisionByZeroError();
        public DivisionByZeroError() {
            super("Division by zero");
        }
    }

    /**
     * Raised when a function result, or the final value, is infinite.
     */
    public static final class TooLargeError extends FormulaError {
        public static final TooLargeError INSTANCE = new TooLargeError();
        public TooLargeError() {
            super("Too large");
        }
    }

    /**
     * Raised when a function returns NaN.
     */
    public static final class InvalidRangeError extends FormulaError {
        public static final InvalidRangeError INSTANCE = new InvalidRangeError();
        public InvalidRangeError() {
            super("Invalid range");
        }
    }

    public static final class NotPositiveIntegerError extends FormulaError {
        public static final NotPositiveIntegerError INSTANCE = new NotPositiveIntegerError();
        public NotPositiveIntegerError() {
            super("Should be positive integer");
        }
    }

    /**
     * Raised for token arrangements the parsing passes have no rule for, such as a function name
     * inside parentheses that is not followed by its own parenthesis.
     */
    public static final class FatalError extends FormulaError {
        public static final FatalError INSTANCE = new FatalError();
        public FatalError() {
            super("Fatal error");
        }
    }
}
