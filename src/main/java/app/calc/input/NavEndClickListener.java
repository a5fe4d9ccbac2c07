/*
 * Uses kind the same way as the back listener. Kind 0 advances the main activity's calculator
 * history, and any other kind jumps the tutorial's touch host straight past its last step.
 */
package app.calc.input;

import android.view.KeyEvent;
import android.view.View;

import app.touch.TouchHost;
import app.touch.TutorialOverlay;
import soze.cdddar.physcal.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NavEndClickListener implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public NavEndClickListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (kind != 0) {
            TutorialOverlay tutorialOverlay = (TutorialOverlay) this.target;
            Intrinsics.checkNotNullParameter(tutorialOverlay, "this$0");
            TouchHost touchHost = tutorialOverlay.getManager();
            // Without a touch host, the click is ignored.
            if (touchHost != null) {
                // state becomes targets.size(), one past the last index, so no step's onShow runs.
                // For example, with 5 targets state becomes 5, and an All change then notifies the
                // host's listeners.
                touchHost.state = touchHost.targets.size();
                touchHost.changeSupport.firePropertyChange("All", null, touchHost);
                return;
            }
            return;
        }
        MainActivity mainActivity = (MainActivity) this.target;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.calcModel.nextHistory();
    }
}
