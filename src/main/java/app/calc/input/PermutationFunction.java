package app.calc.input;

import app.input.FlickTouchListener;
import equation.EquationEditor;

public final class PermutationFunction extends FlickTouchListener {
    /**
     * Each isXLocked query returns its enabled flag, and all three flags start true.
     */
    public String factKey = "fact";    @Override public final String centerLabel() { return factKey; }
    public String factText = "fact";   @Override public final String centerValue() { return factText; }
    public boolean factEnabled = true;
    @Override public final boolean isCenterLocked()  { return factEnabled; }

    /**
     * Up and right display the argument forms "P(n, r)" and "C(n, r)" but insert only "P" and "C".
     */
    public String permArgs = "P(n, r)";  @Override public final String upLabel()    { return permArgs; }
    public String permKey = "P";        @Override public final String upValue()    { return permKey; }
    public boolean permEnabled = true;
    @Override public final boolean isUpLocked()      { return permEnabled; }

    public String combArgs = "C(n, r)"; @Override public final String rightLabel() { return combArgs; }
    public String combKey = "C";       @Override public final String rightValue() { return combKey; }
    public boolean combEnabled = true;
    @Override public final boolean isRightLocked()   { return combEnabled; }

    /**
     * Down and left are blank: all four of these fields are empty, and neither direction has a
     * lock override.
     */
    public String factArgs = "";       @Override public final String downLabel()  { return factArgs; }
    public String permArgsText = "";   @Override public final String downValue()  { return permArgsText; }

    public String factArgsText = "";   @Override public final String leftLabel()  { return factArgsText; }
    public String combArgsText = "";   @Override public final String leftValue()  { return combArgsText; }

    public PermutationFunction(EquationEditor model) {
        super(model);
    }
}
