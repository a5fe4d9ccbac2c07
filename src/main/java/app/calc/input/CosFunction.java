package app.calc.input;

import app.input.FlickTouchListener;
import equation.EquationEditor;

/**
 * Center is cos, up acos, left acosh and right cosh. Each xAddsParenthesis query returns the
 * matching flag, and all flags start true.
 */
public final class CosFunction extends FlickTouchListener {
    public String cosKey = "cos";   @Override public final String centerLabel() { return cosKey; }
    public String cosText = "cos";  @Override public final String centerValue() { return cosText; }
    public boolean cosAddsParenthesis = true;
    @Override public final boolean centerAddsParenthesis() { return cosAddsParenthesis; }

    public String acosKey = "acos";  @Override public final String upLabel()    { return acosKey; }
    public String acosText = "acos"; @Override public final String upValue()    { return acosText; }
    public boolean acosAddsParenthesis = true;
    @Override public final boolean upAddsParenthesis()    { return acosAddsParenthesis; }

    public String acoshKey = "acosh";  @Override public final String leftLabel()  { return acoshKey; }
    public String acoshText = "acosh"; @Override public final String leftValue()  { return acoshText; }
    public boolean acoshAddsParenthesis = true;
    @Override public final boolean leftAddsParenthesis()  { return acoshAddsParenthesis; }

    public String coshKey = "cosh";  @Override public final String rightLabel() { return coshKey; }
    public String coshText = "cosh"; @Override public final String rightValue() { return coshText; }
    public boolean coshAddsParenthesis = true;
    @Override public final boolean rightAddsParenthesis() { return coshAddsParenthesis; }

    /**
     * Down is the only position with an empty label and value and no parenthesis override.
     */
    public String downKey = "";     @Override public final String downLabel() { return downKey; }
    public String downText = "";    @Override public final String downValue() { return downText; }

    public CosFunction(EquationEditor model) {
        super(model);
    }
}
