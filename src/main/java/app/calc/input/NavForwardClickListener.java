/*
 * kind selects the action. Any non-zero kind advances the tutorial overlay's touch host by one
 * step. Kind 0 clears the calculator's current entry on the main activity, with optional haptic
 * feedback.
 */
package app.calc.input;

import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.View;

import app.touch.TouchHost;
import app.touch.TutorialOverlay;
import soze.cdddar.physcal.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class NavForwardClickListener implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public NavForwardClickListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean reachedEnd = true;
        if (kind != 0) {
            TutorialOverlay tutorialOverlay = (TutorialOverlay) this.target;
            Intrinsics.checkNotNullParameter(tutorialOverlay, "this$0");
            TouchHost touchHost = tutorialOverlay.getManager();
            if (touchHost != null) {
                // The host only advances while state is below targets.size(). At the end, nothing
                // changes and no event is fired.
                if (touchHost.state < touchHost.targets.size()) {
                    touchHost.state++;
                    // Trace with 3 targets: state 1 becomes 2 and target 2's onShow runs. State 2
                    // becomes 3, which equals the size, so index 3 is never read, but All is still
                    // fired.
                    if (touchHost.state != touchHost.targets.size()) {
                        reachedEnd = false;
                    }
                    // Only a step that still exists gets its callback run
                    if (!reachedEnd) {
                        Function0<Unit> callback = touchHost.targets.get(touchHost.state).onShow;
                        if (callback != null) {
                            callback.invoke();
                        }
                    }
                    touchHost.changeSupport.firePropertyChange("All", null, touchHost);
                }
            }
        } else {
            MainActivity mainActivity = (MainActivity) this.target;
            Intrinsics.checkNotNullParameter(mainActivity, "this$0");
            // Feedback needs both the hapticFeedback setting and a non-null view.
            // FLAG_IGNORE_GLOBAL_SETTING plays it even when the system haptic setting is off.
            // clearEntry runs either way.
            if (mainActivity.calcModel.hapticFeedback && view != null) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            }
            mainActivity.calcModel.clearEntry();
        }
    }
}
