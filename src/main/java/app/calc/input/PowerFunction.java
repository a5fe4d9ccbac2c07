/*
 * Sets up the power flick key with text in all five directions: center ^, up ^2, right ^3, down
 * ^(-1) and left ^(-2). Each getter returns its public field. Label equals value in every
 * direction, so what the key shows is what it inserts.
 */
package app.calc.input;

import app.input.FlickTouchListener;
import equation.EquationEditor;

public final class PowerFunction extends FlickTouchListener {
    /**
     * The center inserts the caret alone, leaving the exponent to be typed. The other four
     * directions each insert a complete exponent.
     */
    public String powerKey = "^";        @Override public final String centerLabel() { return powerKey; }
    public String powerText = "^";       @Override public final String centerValue() { return powerText; }

    public String squareKey = "^2";      @Override public final String upLabel()     { return squareKey; }
    public String squareText = "^2";     @Override public final String upValue()     { return squareText; }

    public String cubeKey = "^3";        @Override public final String rightLabel()  { return cubeKey; }
    public String cubeText = "^3";       @Override public final String rightValue()  { return cubeText; }

    // ^(-1) is the inverse
    public String inverseKey = "^(-1)";  @Override public final String downLabel()   { return inverseKey; }
    public String inverseText = "^(-1)"; @Override public final String downValue()   { return inverseText; }

    /**
     * Left inserts "^(-2)". There are no parenthesis overrides in this class.
     */
    public String inverseSquareKey = "^(-2)";  @Override public final String leftLabel()  { return inverseSquareKey; }
    public String inverseSquareText = "^(-2)"; @Override public final String leftValue()  { return inverseSquareText; }

    public PowerFunction(EquationEditor model) {
        super(model);
    }
}
