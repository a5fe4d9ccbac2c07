/*
 * Relabels the comma button when the LISP property changes. The button reads "SPC" while lisp mode
 * is on and "," otherwise.
 */
package app.calc.input;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import soze.cdddar.physcal.databinding.ActivityMainBinding;
import soze.cdddar.physcal.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LispModeTextListener implements PropertyChangeListener {
    public final MainActivity activity;

    public LispModeTextListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.beans.PropertyChangeListener
    public final void propertyChange(PropertyChangeEvent propertyChangeEvent) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(propertyChangeEvent, "ev");
        // Other property names are ignored. The label comes from the current state, not from the
        // event's values.
        if (Intrinsics.areEqual(propertyChangeEvent.getPropertyName(), "LISP")) {
            ActivityMainBinding activityBinding = mainActivity.binding;
            // binding must already be set. A null binding throws instead of relabeling the button.
            if (activityBinding != null) {
                activityBinding.buttonComma.setText(mainActivity.calcModel.state.lispMode ? "SPC" : ",");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
