/*
 * Handles each repeat of a held key while holding the editor's lock. It moves the cursor one place
 * right, then announces the edit to listeners through an EQFIELD property change.
 */
package app.calc.input;

import app.input.RepeatTouchListener;
import equation.EquationEditor;
import soze.cdddar.physcal.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EnterKeyAction extends RepeatTouchListener {
    public final MainActivity activity;

    public EnterKeyAction(MainActivity mainActivity, EquationEditor calcmodel) {
        super(calcmodel);
        this.activity = mainActivity;
    }

    @Override // app.input.RepeatTouchListener
    public final void onRepeat() {
        EquationEditor equationEditor = this.activity.calcModel;
        synchronized (equationEditor) {
            // The cursor only advances while no result is shown and it sits before the end. For
            // example, with expression "12" and cursor 1 it becomes 2, and with cursor 2 it stays
            // at 2.
            if (!equationEditor.showingResult && equationEditor.cursorPosition < equationEditor.expression.length()) {
                equationEditor.cursorPosition++;
            }
            equationEditor.showingResult = false;
            // An empty expression cannot move its cursor, so an EE_RIGHT key is passed to
            // handleKey instead.
            if (Intrinsics.areEqual(equationEditor.expression, "")) {
                equationEditor.handleKey("EE_RIGHT");
            }
            synchronized (equationEditor) {
                // updating is true only while listeners run inside firePropertyChange. The old
                // value is null, so PropertyChangeSupport always delivers the event.
                equationEditor.updating = true;
                equationEditor.changeSupport.firePropertyChange("EQFIELD", null, equationEditor);
                equationEditor.updating = false;
            }
        }
    }
}
