/*
 * Sets up the constants flick key: the center gives π and an up flick gives e, while the other
 * three directions return empty strings.
 */
package app.calc.input;

import app.input.FlickTouchListener;
import equation.EquationEditor;

/**
 * No parenthesis overrides; the unused directions carry blank labels.
 */
public final class ConstantsFunction extends FlickTouchListener {
    /**
     * Each getter reads its public field on every call, so assigning a field later changes what
     * the key shows or inserts. Label and value hold the same text here, and changing only one
     * would make them differ.
     */
    public String piKey = "π";       @Override public final String centerLabel() { return piKey; }
    public String piText = "π";      @Override public final String centerValue() { return piText; }

    public String eKey = "e";        @Override public final String upLabel()     { return eKey; }
    public String eText = "e";       @Override public final String upValue()     { return eText; }

    public String rightKey = "";     @Override public final String rightLabel()  { return rightKey; }
    public String rightText = "";    @Override public final String rightValue()  { return rightText; }

    public String downKey = "";      @Override public final String downLabel()   { return downKey; }
    public String downText = "";     @Override public final String downValue()   { return downText; }

    public String leftKey = "";      @Override public final String leftLabel()   { return leftKey; }
    public String leftText = "";     @Override public final String leftValue()   { return leftText; }

    public ConstantsFunction(EquationEditor model) {
        super(model);
    }
}
