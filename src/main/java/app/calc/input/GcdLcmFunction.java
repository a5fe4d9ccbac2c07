package app.calc.input;

import app.input.FlickTouchListener;
import equation.EquationEditor;

public final class GcdLcmFunction extends FlickTouchListener {
    /**
     * Center inserts "mod", up "GCD" and right "LCM". Each isXLocked query returns the matching
     * enabled flag.
     */
    public String modKey = "mod";   @Override public final String centerLabel() { return modKey; }
    public String modText = "mod";  @Override public final String centerValue() { return modText; }
    public boolean modEnabled = true;
    @Override public final boolean isCenterLocked() { return modEnabled; }

    public String gcdKey = "GCD";   @Override public final String upLabel()    { return gcdKey; }
    public String gcdText = "GCD";  @Override public final String upValue()    { return gcdText; }
    public boolean gcdEnabled = true;
    @Override public final boolean isUpLocked() { return gcdEnabled; }

    public String lcmKey = "LCM";   @Override public final String rightLabel() { return lcmKey; }
    public String lcmText = "LCM";  @Override public final String rightValue() { return lcmText; }
    public boolean lcmEnabled = true;
    @Override public final boolean isRightLocked() { return lcmEnabled; }

    /**
     * Down and left have empty labels and values and no lock override.
     */
    public String modArgs = "";     @Override public final String downLabel() { return modArgs; }
    public String gcdArgs = "";     @Override public final String downValue() { return gcdArgs; }

    public String lcmArgs = "";     @Override public final String leftLabel() { return lcmArgs; }
    public String lcmArgsText = ""; @Override public final String leftValue() { return lcmArgsText; }

    public GcdLcmFunction(EquationEditor model) {
        super(model);
    }
}
