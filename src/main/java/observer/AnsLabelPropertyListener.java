/*
 * Keeps the answer label in step with the editor model. On any of the listed property events it
 * rereads the model and replaces the label text, so the event's old and new values are never used.
 * An error message wins over the answer; otherwise the model's display mode formats ans, and
 * ansAsDecimal chooses the decimal form over a fraction.
 */
package observer;

import android.widget.TextView;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import equation.EquationEditor;

/**
 * Shows the answer in the display mode, or the error message, on "CALC", "WINDOW", "EQFIELD" and "ALL".
 */
public final class AnsLabelPropertyListener implements PropertyChangeListener {
    public final TextView label;
    public final EquationEditor model;

    public AnsLabelPropertyListener(TextView label, EquationEditor model) {
        this.label = label;
        this.model = model;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent event) {
        String name = event.getPropertyName();
        if ("CALC".equals(name) || "WINDOW".equals(name) || "EQFIELD".equals(name) || "ALL".equals(name)) {
            label.setText(model.hasError ? model.errorMessage
                    : model.displayMode.format(model.state.ans.value, model.ansAsDecimal));
        }
    }
}
