/*
 * Keeps the history-forward button's enabled state in step with the editor. On any property
 * change, whatever the event carries, it reads calcModel.canGoForward() and applies that to
 * buttonHistoryForward.
 */
package app.calc.input;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import soze.cdddar.physcal.databinding.ActivityMainBinding;
import soze.cdddar.physcal.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonStateListener implements PropertyChangeListener {
    public final MainActivity activity;

    public ButtonStateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.beans.PropertyChangeListener
    public final void propertyChange(PropertyChangeEvent propertyChangeEvent) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        ActivityMainBinding activityBinding = mainActivity.binding;
        // binding must be set before the first event arrives. If it is still null, the call throws
        // an uninitialized-property exception and the button is not updated.
        if (activityBinding != null) {
            activityBinding.buttonHistoryForward.setEnabled(mainActivity.calcModel.canGoForward());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
