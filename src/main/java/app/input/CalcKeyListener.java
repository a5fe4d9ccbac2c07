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
        // Acts only on key down (action 0), so the matching up event does nothing here.
        if (event != null && event.getAction() == 0) {
            switch(keyCode) {
                case 19: // UP ARROW
                    model.previousHistory();
                    return true;
                case 20: // DOWN ARROW
                    model.nextHistory();
                    return true;
                case 21: // LEFT ARROW
                    // Returning true consumes the key and stops the cursor at the ends; breaking
                    // returns false so the view moves it.
                    if (model.cursorPosition == 0)
                        return true;
                    break;
                case 22: // RIGHT ARROW
                    if (model.expression.length() == model.cursorPosition)
                        return true;
                    break;
                case 66: // ENTER
                    model.calculate();
                    return true;
                case 67: // BACKSPACE
                // Left to the view, so deletion and back work even while a result is shown.
                case 4: // ANDROID BACK BUTTON:
                    break;
                default:
                    // Any other key first clears a shown result and is then still passed to the
                    // view.
                    if (model.showingResult) {
                        model.clearEntry();
                    }
            }
        }

        return false;
    }
}
