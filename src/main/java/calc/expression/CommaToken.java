package calc.expression;

import java.util.regex.Pattern;

import soze.cdddar.physcal.engine.token.EqToken;

import y7.j_2;

public abstract class CommaToken extends EqToken {
    public final ma.b_2 pattern;


    public static final class CommaSeparatorToken extends CommaToken {
        public static final CommaSeparatorToken instance = new CommaSeparatorToken();


        public CommaSeparatorToken() {
            super();
        }
    }

    /**
     * The pattern captures a leading comma in group 1, and quoting stops the literal from being
     * read as regex syntax.
     */
    public CommaToken() {
        super(",");
        String valStr = Pattern.quote(",");
        j_2.d(valStr, "quote(literal)");
        this.pattern = new ma.b_2("(" + valStr + ").*");
    }
}
