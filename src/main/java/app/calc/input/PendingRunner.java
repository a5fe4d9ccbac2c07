/*
 * Runs deferred startup work for the main activity. It fires an AllEvent on the editor, then shows
 * the tutorial if this is the first launch.
 */
package app.calc.input;

import equation.EquationEditor;
import soze.cdddar.physcal.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PendingRunner implements Runnable {
    public final MainActivity activity;

    public PendingRunner(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.calcModel.fireEvent(EquationEditor.EditorEvent.AllEvent.INSTANCE);
        if (mainActivity.firstLaunch) {
            mainActivity.showTutorial();
            // Clearing firstLaunch after showTutorial keeps a later run from showing the tutorial
            // again.
            mainActivity.firstLaunch = false;
        }
    }
}
