/*
 * Parenthesis tokens. The "(" and ")" singletons both extend OpenParenToken and share its
 * constructor. That constructor passes the literal to EqToken and builds `pattern` to match the
 * literal, captured in group 1, followed by any text.
 */
package calc.expression;

import java.util.regex.Pattern;

import soze.cdddar.physcal.engine.token.EqToken;

import kotlin.jvm.internal.Intrinsics;

public abstract class OpenParenToken extends EqToken {
    public final kotlin.text.Regex pattern;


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
        // Quoting matters because ( and ) are regex metacharacters. Unquoted, "(" would leave the
        // group unbalanced and the Regex constructor would fail.
        String valStr = Pattern.quote(display);
        Intrinsics.checkNotNullExpressionValue(valStr, "quote(literal)");
        this.pattern = new kotlin.text.Regex("(" + valStr + ").*");
    }

    // Always throws; this constructor is not meant to be used.
    public OpenParenToken() {
        super(null);
        if (true) {
            throw null;
        }
    }


}
