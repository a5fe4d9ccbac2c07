/*
 * Sets up the exp flick key: center gives exp, up ln, right log10 and down log, with left blank.
 * The base class reads each label, inserted value and parenthesis flag through these final
 * getters, which return the public fields as they stand at each call.
 */
package app.calc.input;

import app.input.FlickTouchListener;
import equation.EquationEditor;

/**
 * upAddsParenthesis is tied to lnAddsParenthesis; rightAddsParenthesis to log10AddsParenthesis;
 * downAddsParenthesis to logAddsParenthesis.
 */
public final class ExpFunction extends FlickTouchListener {
    /**
     * Each xAddsParenthesis query returns its flag as is, and all flags start true.
     */
    public String expKey = "exp";   @Override public final String centerLabel() { return expKey; }
    public String expText = "exp";  @Override public final String centerValue() { return expText; }
    public boolean expAddsParenthesis = true;
    @Override public final boolean centerAddsParenthesis() { return expAddsParenthesis; }

    /**
     * Center, up and right use the same string for label and value. Editing only one of the pair
     * would make the key show text other than what it inserts.
     */
    public String lnKey = "ln";     @Override public final String upLabel()    { return lnKey; }
    public String lnText = "ln";    @Override public final String upValue()    { return lnText; }
    public boolean lnAddsParenthesis = true;
    @Override public final boolean upAddsParenthesis()   { return lnAddsParenthesis; }

    public String log10Key = "log10";   @Override public final String rightLabel() { return log10Key; }
    public String log10Text = "log10";  @Override public final String rightValue() { return log10Text; }
    public boolean log10AddsParenthesis = true;
    @Override public final boolean rightAddsParenthesis() { return log10AddsParenthesis; }

    /**
     * Down shows the two-argument form "log(b, x)" as its label but inserts only "log". It is the
     * only direction in this class whose label and value differ.
     */
    public String logBaseKey = "log(b, x)"; @Override public final String downLabel() { return logBaseKey; }
    public String logKey = "log";   @Override public final String downValue() { return logKey; }
    public boolean logAddsParenthesis = true;
    @Override public final boolean downAddsParenthesis() { return logAddsParenthesis; }

    /**
     * Left has an empty label and value and no parenthesis override.
     */
    public String leftKey = "";     @Override public final String leftLabel()  { return leftKey; }
    public String leftText = "";    @Override public final String leftValue()  { return leftText; }

    public ExpFunction(EquationEditor model) {
        super(model);
    }
}
