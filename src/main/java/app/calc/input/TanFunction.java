/*
 * Sets up the tan flick key with all five directions filled: center tan, up atan, right tanh, left
 * atanh and down atan2. Up, left and right follow the same layout as SinFunction and CosFunction.
 * Down adds a fifth entry in the spot those classes leave blank.
 */
package app.calc.input;

import app.input.FlickTouchListener;
import equation.EquationEditor;

public final class TanFunction extends FlickTouchListener {
    public String tanKey = "tan";   @Override public final String centerLabel() { return tanKey; }
    public String tanText = "tan";  @Override public final String centerValue() { return tanText; }
    /**
     * Every direction has its own parenthesis flag, each starting true. So all five report true to
     * the base class until a flag is reassigned.
     */
    public boolean tanAddsParenthesis = true;
    @Override public final boolean centerAddsParenthesis() { return tanAddsParenthesis; }

    public String atanKey = "atan";   @Override public final String upLabel()     { return atanKey; }
    public String atanText = "atan";  @Override public final String upValue()     { return atanText; }
    public boolean atanAddsParenthesis = true;
    @Override public final boolean upAddsParenthesis()     { return atanAddsParenthesis; }

    /**
     * Down shows "atan2(y, x)" as its label but inserts only "atan2". The other directions use the
     * same text for label and value.
     */
    public String atan2Args = "atan2(y, x)"; @Override public final String downLabel() { return atan2Args; }
    public String atan2Key = "atan2";  @Override public final String downValue()    { return atan2Key; }
    public boolean atan2AddsParenthesis = true;
    @Override public final boolean downAddsParenthesis()  { return atan2AddsParenthesis; }

    public String atanhKey = "atanh";  @Override public final String leftLabel()   { return atanhKey; }
    public String atanhText = "atanh"; @Override public final String leftValue()   { return atanhText; }
    public boolean atanhAddsParenthesis = true;
    @Override public final boolean leftAddsParenthesis()  { return atanhAddsParenthesis; }

    public String tanhKey = "tanh";   @Override public final String rightLabel()  { return tanhKey; }
    public String tanhText = "tanh";  @Override public final String rightValue()  { return tanhText; }
    public boolean tanhAddsParenthesis = true;
    @Override public final boolean rightAddsParenthesis() { return tanhAddsParenthesis; }

    public TanFunction(EquationEditor model) {
        super(model);
    }
}
