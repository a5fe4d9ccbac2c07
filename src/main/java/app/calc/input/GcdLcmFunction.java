/*
 * Sets up a flick key with three filled directions and two blank ones. The base class reads
 * labels, inserted values and parenthesis flags through the final getters, which return the public
 * fields as they stand at the time of each call.
 */
package app.calc.input;

import app.input.FlickTouchListener;
import equation.EquationEditor;

public final class GcdLcmFunction extends FlickTouchListener {
    /**
     * Center inserts "mod", up "GCD" and right "LCM". Each xAddsParenthesis query returns the
     * matching flag.
     */
    public String modKey = "mod";   @Override public final String centerLabel() { return modKey; }
    public String modText = "mod";  @Override public final String centerValue() { return modText; }
    /**
     * All three parenthesis flags start true, the mod flag included. So by default every filled
     * direction reports true to the base class until a flag is reassigned.
     */
    public boolean modAddsParenthesis = true;
    @Override public final boolean centerAddsParenthesis() { return modAddsParenthesis; }

    /**
     * Each filled direction keeps the same text in label and value. Changing only one of the pair
     * would make the key display text that differs from what it inserts.
     */
    public String gcdKey = "GCD";   @Override public final String upLabel()    { return gcdKey; }
    public String gcdText = "GCD";  @Override public final String upValue()    { return gcdText; }
    public boolean gcdAddsParenthesis = true;
    @Override public final boolean upAddsParenthesis() { return gcdAddsParenthesis; }

    public String lcmKey = "LCM";   @Override public final String rightLabel() { return lcmKey; }
    public String lcmText = "LCM";  @Override public final String rightValue() { return lcmText; }
    public boolean lcmAddsParenthesis = true;
    @Override public final boolean rightAddsParenthesis() { return lcmAddsParenthesis; }

    /**
     * Down and left have empty labels and values and no parenthesis override.
     */
    public String downKey = "";     @Override public final String downLabel() { return downKey; }
    public String downText = "";    @Override public final String downValue() { return downText; }

    public String leftKey = "";     @Override public final String leftLabel() { return leftKey; }
    public String leftText = "";    @Override public final String leftValue() { return leftText; }

    public GcdLcmFunction(EquationEditor model) {
        super(model);
    }
}
