/*
 * Handles the calculate button. With hapticFeedback on and a view present, it first plays a
 * virtual-key haptic that ignores the system haptic setting, then asks the editor to calculate.
 */
package app.calc.input;

import android.view.HapticFeedbackConstants;
import android.view.View;

import soze.cdddar.physcal.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResetClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ResetClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Haptic feedback only happens while the setting is on. calculate() runs either way.
        if (mainActivity.calcModel.hapticFeedback && view != null) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        mainActivity.calcModel.calculate();
    }
}
