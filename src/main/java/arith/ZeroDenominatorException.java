/*
 * A checked throwable, so Java callers must catch or declare it, and it carries only its fixed
 * message.
 */
package arith;

/**
 * Raised by RationalNumber for a zero denominator.
 */
public final class ZeroDenominatorException extends Throwable {
    public ZeroDenominatorException() {
        super("Denominator is zero");
    }
}
