package app.calc.input;

import app.input.FlickTouchListener;
import equation.EquationEditor;

/**
 * Mirrors CosFunction structure but for sin family.
 */
public final class SinFunction extends FlickTouchListener {
    public String sinKey = "sin";           @Override public final String centerLabel() { return sinKey; }
    public String sinText = "sin";          @Override public final String centerValue() { return sinText; }
    /**
     * Layout matches CosFunction: up is the inverse, right the hyperbolic, and left the inverse
     * hyperbolic. Each lock query returns its flag.
     */
    public boolean sinEnabled = true;
    @Override public final boolean isCenterLocked()       { return sinEnabled; }

    public String asinKey = "asin";         @Override public final String upLabel()     { return asinKey; }
    public String asinText = "asin";        @Override public final String upValue()     { return asinText; }
    public boolean asinEnabled = true;
    @Override public final boolean isUpLocked()           { return asinEnabled; }

    public String asinhKey = "asinh";       @Override public final String leftLabel()   { return asinhKey; }
    public String asinhText = "asinh";      @Override public final String leftValue()   { return asinhText; }
    public boolean asinhEnabled = true;
    @Override public final boolean isLeftLocked()         { return asinhEnabled; }

    public String sinhKey = "sinh";         @Override public final String rightLabel()  { return sinhKey; }
    public String sinhText = "sinh";        @Override public final String rightValue()  { return sinhText; }
    public boolean sinhEnabled = true;
    @Override public final boolean isRightLocked()        { return sinhEnabled; }

    /**
     * Down is the only blank direction. It has no enabled flag, so it keeps whatever lock
     * behaviour the base class gives.
     */
    public String sinArgs = "";             @Override public final String downLabel()   { return sinArgs; }
    public String sinArgsText = "";         @Override public final String downValue()   { return sinArgsText; }

    public SinFunction(EquationEditor model) {
        super(model);
    }
}
