/*
 * Turns hardware key presses into calculator editor actions, but only on key down. Up and down
 * step through history, and Enter calculates. Other keys clear a shown result before the view
 * handles them. Returning true consumes the key, while false leaves it to the view's own handling.
 */
package app.input;

import android.view.KeyEvent;
import android.view.View;

import equation.EquationEditor;

import kotlin.jvm.internal.Intrinsics;

public final class CalcKeyListener implements View.OnKeyListener {

    public final EquationEditor model;

    public CalcKeyListener(EquationEditor calcModel) {
        Intrinsics.checkNotNullParameter(calcModel, "calcModel");
        this.model = calcModel;
    }

    @Override public final boolean onKey(View v, int keyCode, KeyEvent event)  {
        // Acts only on key down, so the matching up event does nothing here.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch(keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    model.previousHistory();
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    model.nextHistory();
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // At the start of the expression a left press is consumed, so the view's own
                    // left handling does not run; elsewhere it falls through to false, as a right
                    // press does except at the end.
                    if (model.cursorPosition == 0)
                        return true;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (model.expression.length() == model.cursorPosition)
                        return true;
                    break;
                case KeyEvent.KEYCODE_ENTER:
                    model.calculate();
                    return true;
                case KeyEvent.KEYCODE_DEL:
                case KeyEvent.KEYCODE_BACK:
                    break;
                default:
                    // Typing after a result starts a new entry: the result is cleared first, and
                    // returning false still lets the view process the key.
                    if (model.showingResult) {
                        model.clearEntry();
                    }
            }
        }

        return false;
    }
}
