package app.calc.input;

import app.input.FlickTouchListener;
import equation.EquationEditor;

/**
 * Center is cos, up acos, left acosh and right cosh. Each isXLocked query returns the matching
 * enabled flag, and all flags start true.
 */
public final class CosFunction extends FlickTouchListener {
    public String cosKey = "cos";   @Override public final String centerLabel() { return cosKey; }
    public String cosText = "cos";  @Override public final String centerValue() { return cosText; }
    public boolean cosEnabled = true;
    @Override public final boolean isCenterLocked() { return cosEnabled; }

    public String acosKey = "acos";  @Override public final String upLabel()    { return acosKey; }
    public String acosText = "acos"; @Override public final String upValue()    { return acosText; }
    public boolean acosEnabled = true;
    @Override public final boolean isUpLocked()    { return acosEnabled; }

    public String acoshKey = "acosh";  @Override public final String leftLabel()  { return acoshKey; }
    public String acoshText = "acosh"; @Override public final String leftValue()  { return acoshText; }
    public boolean acoshEnabled = true;
    @Override public final boolean isLeftLocked()  { return acoshEnabled; }

    public String coshKey = "cosh";  @Override public final String rightLabel() { return coshKey; }
    public String coshText = "cosh"; @Override public final String rightValue() { return coshText; }
    public boolean coshEnabled = true;
    @Override public final boolean isRightLocked() { return coshEnabled; }

    /**
     * Down is the only position with an empty label and value and no lock override.
     */
    public String cosArgs = "";  @Override public final String downLabel() { return cosArgs; }
    public String cosArgsText = ""; @Override public final String downValue() { return cosArgsText; }

    public CosFunction(EquationEditor model) {
        super(model);
    }
}
