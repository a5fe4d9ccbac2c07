package app.calc.input;

import app.input.FlickTouchListener;
import equation.EquationEditor;

/**
 * No lock overrides; the unused directions carry blank labels.
 */
public final class ConstantsFunction extends FlickTouchListener {
    /**
     * Center inserts π and up inserts e. These are the only non-empty slots.
     */
    public String piKey = "π";       @Override public final String centerLabel() { return piKey; }
    public String piText = "π";      @Override public final String centerValue() { return piText; }

    public String eKey = "e";        @Override public final String upLabel()     { return eKey; }
    public String eText = "e";       @Override public final String upValue()     { return eText; }

    /**
     * Right, down and left all return empty labels and values.
     */
    public String piExtra = "";      @Override public final String rightLabel()  { return piExtra; }
    public String piExtraText = "";  @Override public final String rightValue()  { return piExtraText; }

    public String eExtra = "";      @Override public final String downLabel()   { return eExtra; }
    public String eExtraText = ""; @Override public final String downValue()   { return eExtraText; }

    public String piArgs = "";      @Override public final String leftLabel()   { return piArgs; }
    public String piArgsText = ""; @Override public final String leftValue()   { return piArgsText; }

    public ConstantsFunction(EquationEditor model) {
        super(model);
    }
}
