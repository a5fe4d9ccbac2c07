package app.calc.input;

import android.view.HapticFeedbackConstants;
import android.view.View;

import app.input.CalcClickListener;
import equation.EquationEditor;

/**
 * Inserts "," in normal mode, " " in Lisp mode.
 */
public final class CommaKey extends CalcClickListener {
    public CommaKey(EquationEditor model) {
        super(",", model, false);
    }

    @Override
    public void onClick(View view) {
        // Haptic feedback fires only when the setting is on and a view is given. The text is
        // inserted in every case.
        if (!model.hapticFeedback || view == null) {
            // just insert
        } else {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        model.insertText(model.state.lispMode ? " " : ",", addParenthesis);
    }
}
