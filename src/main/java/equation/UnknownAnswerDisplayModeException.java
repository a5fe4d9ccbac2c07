/*
 * Reports an ID that matches no AnswerDisplayMode; the message quotes the ID.
 */
package equation;

public final class UnknownAnswerDisplayModeException extends Throwable {
    public UnknownAnswerDisplayModeException(String id) {
        super("ID \"" + id + "\" for AnswerDisplayMode is unknown");
    }
}
