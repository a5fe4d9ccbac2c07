/*
 * Reacts only to EQFIELD_CURSOR by copying the editor's cursor position into the activity's
 * formula field without touching the text. It reaches the field through the activity's binding, so
 * binding must be set before such events fire.
 */
package observer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import equation.EquationEditor;
import soze.cdddar.physcal.MainActivity;

/**
 * Moves the formula field's cursor to the editor's cursor on "EQFIELD_CURSOR".
 */
public final class FormulaPropertyListener implements PropertyChangeListener {
    public final MainActivity activity;
    public final EquationEditor model;

    public FormulaPropertyListener(MainActivity activity, EquationEditor model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent event) {
        if ("EQFIELD_CURSOR".equals(event.getPropertyName())) {
            activity.binding.fieldFormula.setSelection(model.cursorPosition);
        }
    }
}
