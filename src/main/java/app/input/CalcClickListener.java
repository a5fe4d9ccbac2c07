package app.input;

import android.view.HapticFeedbackConstants;
import android.view.View;

import equation.EquationEditor;

import kotlin.jvm.internal.Intrinsics;

public class CalcClickListener implements View.OnClickListener {

    public final String text;
    public final EquationEditor model;
    public final boolean addParenthesis;

    public CalcClickListener(String text, EquationEditor calcModel, boolean addParenthesis) {
        Intrinsics.checkNotNullParameter(calcModel, "calcModel");
        this.text = text;
        this.model = calcModel;
        this.addParenthesis = addParenthesis;
    }

    @Override public void onClick(View view) {
        // Haptics only when the hapticFeedback setting is on; FLAG_IGNORE_GLOBAL_SETTING plays it
        // even with system touch feedback off. The text is inserted either way, and it may be null.
        if (model.hapticFeedback && view != null) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }

        model.insertText(text, addParenthesis);
    }
}
