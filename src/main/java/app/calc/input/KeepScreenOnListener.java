/*
 * Mirrors the editor's stayAwake setting onto the activity window's FLAG_KEEP_SCREEN_ON: the flag
 * is added while the setting is true and cleared otherwise.
 */
package app.calc.input;

import android.view.Window;
import android.view.WindowManager;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import soze.cdddar.physcal.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class KeepScreenOnListener implements PropertyChangeListener {
    public final MainActivity activity;

    public KeepScreenOnListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.beans.PropertyChangeListener
    public final void propertyChange(PropertyChangeEvent propertyChangeEvent) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // The screen is kept on only while stayAwake is true. Every event re-applies the flag,
        // whatever its name or values.
        boolean keepOn = mainActivity.calcModel.stayAwake;
        // Adding a flag that is already set, or clearing one that is already clear, leaves the
        // window as it was, so repeated events with the same setting change nothing.
        Window window = mainActivity.getWindow();
        if (keepOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
