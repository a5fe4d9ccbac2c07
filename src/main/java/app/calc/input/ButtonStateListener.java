package app.calc.input;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import databinding.ActivityBinding;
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
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        ActivityBinding activityBinding = mainActivity.binding;
        if (activityBinding != null) {
            // Follows canGoForward() on every property change, whatever its name.
            activityBinding.nextHistoryButton.setEnabled(mainActivity.calcModel.canGoForward());
        } else {
            // Throws when binding is not yet set, so the throw null is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
