/*
 * Moves the editor's cursor one place left each time the key repeats. It then redraws with the
 * updating flag set, so the field's listeners ignore the change.
 */
package app.calc.input;

import app.input.RepeatTouchListener;
import equation.EquationEditor;
import soze.cdddar.physcal.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LeftKey extends RepeatTouchListener {
    public final MainActivity activity;

    public LeftKey(MainActivity activity, EquationEditor model) {
        super(model);
        this.activity = activity;
    }

    @Override
    public void onRepeat() {
        EquationEditor m = activity.calcModel;
        synchronized (m) {
            // While a result is shown the cursor stays put and only result mode ends. At position
            // 0 it also stays, so it never goes below zero.
            if (!m.showingResult && m.cursorPosition > 0) {
                m.cursorPosition = m.cursorPosition - 1;
            }
            m.showingResult = false;
            if (Intrinsics.areEqual(m.expression, "")) {
                m.handleKey("EE_LEFT");
            }
            synchronized (m) {
                m.updating = true;
                m.changeSupport.firePropertyChange("EQFIELD", null, m);
                m.updating = false;
            }
        }
    }
}
