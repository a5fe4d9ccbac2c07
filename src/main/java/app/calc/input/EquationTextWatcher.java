/*
 * Copies each user edit in the formula field into the editor, then asks the editor to update with
 * the text field as the source. Changes made while the editor's updating flag is set are skipped.
 * Without that check, the editor's own redraws of the field would be fed back into it.
 */
package app.calc.input;

import android.text.Editable;
import android.text.TextWatcher;

import soze.cdddar.physcal.databinding.ActivityMainBinding;
import equation.EquationEditor;
import soze.cdddar.physcal.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class EquationTextWatcher implements TextWatcher {
    public final MainActivity activity;

    public EquationTextWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        synchronized (activity.calcModel) {
            if (activity.calcModel.updating) return;
            String text = String.valueOf(editable);
            ActivityMainBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The cursor is read from the field's selection start, not from the watcher's
            // arguments. showingResult is cleared because the text now holds an edit, not a
            // result.
            int selectionStart = binding.fieldFormula.getSelectionStart();
            EquationEditor model = activity.calcModel;
            synchronized (model) {
                model.expression = text;
                model.cursorPosition = selectionStart;
                model.showingResult = false;
                model.update(EquationEditor.Source.TextField.INSTANCE);
            }
        }
    }
}
