/*
 * Defines the comma token. The text "," goes to EqToken, and `pattern` matches a comma followed by
 * any text, with the comma captured in group 1. CommaSeparatorToken is the concrete form and is
 * shared through its static instance.
 */
package calc.expression;

import java.util.regex.Pattern;

import soze.cdddar.physcal.engine.token.EqToken;

import kotlin.jvm.internal.Intrinsics;

public abstract class CommaToken extends EqToken {
    public final kotlin.text.Regex pattern;


    public static final class CommaSeparatorToken extends CommaToken {
        public static final CommaSeparatorToken instance = new CommaSeparatorToken();


        public CommaSeparatorToken() {
            super();
        }
    }

    public CommaToken() {
        super(",");
        // Pattern.quote wraps the comma as \Q,\E so the regex reads it as plain text.
        String valStr = Pattern.quote(",");
        Intrinsics.checkNotNullExpressionValue(valStr, "quote(literal)");
        this.pattern = new kotlin.text.Regex("(" + valStr + ").*");
    }
}
