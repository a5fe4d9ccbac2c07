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
     * hyperbolic. Each parenthesis query returns its flag.
     */
    public boolean sinAddsParenthesis = true;
    @Override public final boolean centerAddsParenthesis()       { return sinAddsParenthesis; }

    public String asinKey = "asin";         @Override public final String upLabel()     { return asinKey; }
    public String asinText = "asin";        @Override public final String upValue()     { return asinText; }
    public boolean asinAddsParenthesis = true;
    @Override public final boolean upAddsParenthesis()           { return asinAddsParenthesis; }

    public String asinhKey = "asinh";       @Override public final String leftLabel()   { return asinhKey; }
    public String asinhText = "asinh";      @Override public final String leftValue()   { return asinhText; }
    public boolean asinhAddsParenthesis = true;
    @Override public final boolean leftAddsParenthesis()         { return asinhAddsParenthesis; }

    public String sinhKey = "sinh";         @Override public final String rightLabel()  { return sinhKey; }
    public String sinhText = "sinh";        @Override public final String rightValue()  { return sinhText; }
    public boolean sinhAddsParenthesis = true;
    @Override public final boolean rightAddsParenthesis()        { return sinhAddsParenthesis; }

    /**
     * Down is the only blank direction. It has no parenthesis flag, so it keeps whatever the base
     * class gives.
     */
    public String downKey = "";             @Override public final String downLabel()   { return downKey; }
    public String downText = "";            @Override public final String downValue()   { return downText; }

    public SinFunction(EquationEditor model) {
        super(model);
    }
}
