/*
 * Reports an ID that matches no AngleOption; the message quotes the ID.
 */
package equation;

public final class UnknownAngleOptionException extends Throwable {
    public UnknownAngleOptionException(String id) {
        super("ID \"" + id + "\" for AngleOption is unknown");
    }
}
