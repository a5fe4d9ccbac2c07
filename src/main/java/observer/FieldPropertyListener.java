/*
 * Mirrors the editor's expression and cursor into the formula field whenever the model reports an
 * expression change or a full refresh. The text is compared before it is set, and the cursor is
 * applied after the text, so the selection always refers to the current content.
 */
package observer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import equation.EquationEditor;
import soze.cdddar.physcal.ui.FormulaField;

/**
 * Shows the editor's expression and cursor in the formula field on "EQFIELD" and "ALL".
 */
public final class FieldPropertyListener implements PropertyChangeListener {
    public final FormulaField field;
    public final EquationEditor model;

    public FieldPropertyListener(FormulaField field, EquationEditor model) {
        this.field = field;
        this.model = model;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent event) {
        String name = event.getPropertyName();
        if ("EQFIELD".equals(name) || "ALL".equals(name)) {
            // Setting the same text again would move the cursor, so only a changed text is set.
            if (!field.getText().toString().equals(model.expression)) {
                field.setText(model.expression);
            }
            // The cursor is clamped to the expression length, so a cursor of 9 in a 7-character
            // text becomes 7 rather than a position past the end.
            field.setSelection(Math.min(model.cursorPosition, model.expression.length()));
        }
    }
}
