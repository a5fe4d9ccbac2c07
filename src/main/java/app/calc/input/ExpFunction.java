package app.calc.input;

import app.input.FlickTouchListener;
import equation.EquationEditor;

/**
 * isUpLocked is tied to lnEnabled; isRightLocked to log10Enabled; isDownLocked to logEnabled.
 */
public final class ExpFunction extends FlickTouchListener {
    /**
     * Each isXLocked query returns its enabled flag as is, and all flags start true.
     */
    public String expKey = "exp";   @Override public final String centerLabel() { return expKey; }
    public String expText = "exp";  @Override public final String centerValue() { return expText; }
    public boolean expEnabled = true;
    @Override public final boolean isCenterLocked() { return expEnabled; }

    public String lnKey = "ln";     @Override public final String upLabel()    { return lnKey; }
    public String lnText = "ln";    @Override public final String upValue()    { return lnText; }
    public boolean lnEnabled = true;
    @Override public final boolean isUpLocked()   { return lnEnabled; }

    public String log10Key = "log10";   @Override public final String rightLabel() { return log10Key; }
    public String log10Text = "log10";  @Override public final String rightValue() { return log10Text; }
    public boolean log10Enabled = true;
    @Override public final boolean isRightLocked() { return log10Enabled; }

    /**
     * Down shows the two-argument form "log(b, x)" but inserts only "log", leaving base and value
     * to be typed.
     */
    public String logBaseKey = "log(b, x)"; @Override public final String downLabel() { return logBaseKey; }
    public String logKey = "log";   @Override public final String downValue() { return logKey; }
    public boolean logEnabled = true;
    @Override public final boolean isDownLocked() { return logEnabled; }

    /**
     * Left has an empty label and value and no lock override.
     */
    public String logArgs = "";     @Override public final String leftLabel()  { return logArgs; }
    public String logArgsText = ""; @Override public final String leftValue()  { return logArgsText; }

    public ExpFunction(EquationEditor model) {
        super(model);
    }
}
