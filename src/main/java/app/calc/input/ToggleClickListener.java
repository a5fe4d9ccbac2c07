package app.calc.input;

import android.view.View;

import equation.EquationEditor;
import soze.cdddar.physcal.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ToggleClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        EquationEditor equationEditor = mainActivity.calcModel;
        // Flips ansAsDecimal, then fires CalcEvent so listeners see the new value. Two clicks
        // restore the prior state.
        equationEditor.ansAsDecimal = !equationEditor.ansAsDecimal;
        equationEditor.fireEvent(EquationEditor.EditorEvent.CalcEvent.INSTANCE);
    }
}
