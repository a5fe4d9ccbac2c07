/*
 * Reports an ID that matches no ConstOrder; the message quotes the ID.
 */
package equation;

public final class UnknownConstOrderException extends Throwable {
    public UnknownConstOrderException(String id) {
        super("ID \"" + id + "\" for ConstOrder is unknown");
    }
}
