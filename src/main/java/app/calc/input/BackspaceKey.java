/*
 * Removes the character before the cursor in the shared editor each time the key repeats. If a
 * result is on show, the first repeat only leaves result mode and redraws. Redraws run with the
 * editor's updating flag set, and EquationTextWatcher and CursorMoveListener check that flag, so
 * they ignore the field changes these redraws cause.
 */
package app.calc.input;

import app.input.RepeatTouchListener;
import equation.EquationEditor;
import kotlin.text.StringsKt;
import soze.cdddar.physcal.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class BackspaceKey extends RepeatTouchListener {
    public final MainActivity activity;

    public BackspaceKey(MainActivity activity, EquationEditor model) {
        super(model);
        this.activity = activity;
    }

    @Override
    public void onRepeat() {
        EquationEditor m = activity.calcModel;
        synchronized (m) {
            if (m.showingResult) {
                m.showingResult = false;
                synchronized (m) {
                    m.updating = true;
                    m.changeSupport.firePropertyChange("EQFIELD", null, m);
                    m.updating = false;
                }
            } else {
                // Example: expression "12+3" with the cursor at 3 keeps the first 2 characters
                // "12" and the last 1 character "3". That gives "123" with the cursor at 2. At
                // cursor 0 nothing is removed.
                if (m.cursorPosition > 0) {
                    // Drop the character just before the cursor
                    String newExpr = StringsKt.take(m.expression, m.cursorPosition - 1)
                                   + StringsKt.takeLast(m.expression, m.expression.length() - m.cursorPosition);
                    m.expression = newExpr;
                    m.showingResult = false;
                    int cursor = --m.cursorPosition;
                    m.undo.push(newExpr, cursor);
                    synchronized (m) {
                        m.updating = true;
                        m.changeSupport.firePropertyChange("EQFIELD", null, m);
                        m.updating = false;
                    }
                }
                // This check runs whether or not a character was removed, so backspace on an empty
                // expression still passes the key on to the editor.
                if (Intrinsics.areEqual(m.expression, "")) {
                    m.handleKey("EE_BACK");
                }
            }
        }
    }
}
