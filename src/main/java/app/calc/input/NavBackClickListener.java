/*
 * kind picks one of two back actions. With kind 0, target is cast to the main activity and the
 * calculator history steps back. With any other kind, target is cast to a tutorial overlay and its
 * touch host steps back once. A target of the wrong type for its kind fails the cast with a
 * ClassCastException.
 */
package app.calc.input;

import android.view.KeyEvent;
import android.view.View;

import app.touch.TouchHost;
import app.touch.TutorialOverlay;
import soze.cdddar.physcal.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class NavBackClickListener implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public NavBackClickListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean canGoBack = true;
        if (kind != 0) {
            TutorialOverlay tutorialOverlay = (TutorialOverlay) this.target;
            Intrinsics.checkNotNullParameter(tutorialOverlay, "this$0");
            TouchHost touchHost = tutorialOverlay.getManager();
            // Without a touch host, the click does nothing.
            if (touchHost != null) {
                // A host at step 0 or below is left alone. Otherwise, state 3 becomes 2, step 2's
                // onShow runs, and an All change is fired with a null old value so it always
                // reaches listeners.
                if (touchHost.state <= 0) {
                    canGoBack = false;
                }
                if (canGoBack) {
                    touchHost.state--;
                    Function0<Unit> callback = touchHost.targets.get(touchHost.state).onShow;
                    if (callback != null) {
                        callback.invoke();
                    }
                    touchHost.changeSupport.firePropertyChange("All", null, touchHost);
                    return;
                }
                return;
            }
            return;
        }
        MainActivity mainActivity = (MainActivity) this.target;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.calcModel.previousHistory();
    }
}
