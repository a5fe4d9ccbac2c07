/*
 * On each property change, enables the history-back button only when earlier history exists and
 * the editor is showing a result or has an empty expression.
 */
package app.calc.input;

import android.view.View;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import soze.cdddar.physcal.databinding.ActivityMainBinding;
import equation.EquationEditor;
import soze.cdddar.physcal.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ViewEnableListener implements PropertyChangeListener {
    public final MainActivity activity;

    public ViewEnableListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.beans.PropertyChangeListener
    public final void propertyChange(PropertyChangeEvent propertyChangeEvent) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // A null binding throws instead of updating the button.
        ActivityMainBinding activityBinding = mainActivity.binding;
        if (activityBinding != null) {
            View view = activityBinding.buttonHistoryBack;
            EquationEditor equationEditor = mainActivity.calcModel;
            boolean enabled = true;
            // eqHistoryIndex 2 with a result shown enables the button, and index 2 while editing
            // "1+2" disables it. Index 0 disables it in every case.
            if (equationEditor.eqHistoryIndex <= 0 || (!equationEditor.showingResult && !Intrinsics.areEqual(equationEditor.expression, ""))) {
                enabled = false;
            }
            view.setEnabled(enabled);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
