/*
 * Sets up the flick key centered on fact, with P on an up flick and C on a right flick; down and
 * left stay blank. The base class reads every label, value and flag through the final getters, so
 * reassigning a public field changes the key at its next getter call.
 */
package app.calc.input;

import app.input.FlickTouchListener;
import equation.EquationEditor;

public final class PermutationFunction extends FlickTouchListener {
    /**
     * Each xAddsParenthesis query returns its flag, and all three flags start true.
     */
    public String factKey = "fact";    @Override public final String centerLabel() { return factKey; }
    public String factText = "fact";   @Override public final String centerValue() { return factText; }
    public boolean factAddsParenthesis = true;
    @Override public final boolean centerAddsParenthesis()  { return factAddsParenthesis; }

    /**
     * Up and right show an argument pattern such as "P(n, r)" as the label but insert only the
     * bare name "P" or "C". The key displays the expected arguments, while the inserted text
     * carries none.
     */
    public String permArgs = "P(n, r)";  @Override public final String upLabel()    { return permArgs; }
    public String permKey = "P";        @Override public final String upValue()    { return permKey; }
    public boolean permAddsParenthesis = true;
    @Override public final boolean upAddsParenthesis()      { return permAddsParenthesis; }

    public String combArgs = "C(n, r)"; @Override public final String rightLabel() { return combArgs; }
    public String combKey = "C";       @Override public final String rightValue() { return combKey; }
    public boolean combAddsParenthesis = true;
    @Override public final boolean rightAddsParenthesis()   { return combAddsParenthesis; }

    /**
     * Down and left are blank: all four of these fields are empty, and neither direction has a
     * parenthesis override.
     */
    public String downKey = "";        @Override public final String downLabel()  { return downKey; }
    public String downText = "";       @Override public final String downValue()  { return downText; }

    public String leftKey = "";        @Override public final String leftLabel()  { return leftKey; }
    public String leftText = "";       @Override public final String leftValue()  { return leftText; }

    public PermutationFunction(EquationEditor model) {
        super(model);
    }
}
