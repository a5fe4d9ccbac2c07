package calc.expression;

import java.util.regex.Pattern;

import soze.cdddar.physcal.engine.token.EqToken;

import y7.j_2;

/**
 * Both the opening and the closing parenthesis tokens extend this class, and each carries a
 * pattern for its own literal.
 */
public abstract class OpenParenToken extends EqToken {
    public final ma.b_2 pattern;


    public static final class OpenParenthesisToken extends OpenParenToken {
        public static final OpenParenthesisToken instance = new OpenParenthesisToken();

        public OpenParenthesisToken() {
            super("(");
        }
    }

    public static final class CloseParenthesisToken extends OpenParenToken {
        public static final CloseParenthesisToken instance = new CloseParenthesisToken();

        public CloseParenthesisToken() {
            super(")");
        }
    }


    public OpenParenToken(String display) {
        super(display);
        // Quoting is required because ( and ) are regex metacharacters.
        String valStr = Pattern.quote(display);
        j_2.d(valStr, "quote(literal)");
        this.pattern = new ma.b_2("(" + valStr + ").*");
    }

    // Always throws; this constructor is not meant to be used.
    public OpenParenToken() {
        if (true) {
            throw null;
        }
        super(null);
    }


}
