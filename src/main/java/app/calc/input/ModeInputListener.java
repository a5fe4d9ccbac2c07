package app.calc.input;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import app.input.FlickTouchListener;
import app.ui.widgets.ConstantDialogFragment;
import calc.expression.ConstantNumber;
import equation.EquationEditor;

import java.util.ArrayList;
import java.util.List;

import soze.cdddar.physcal.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Flick key for saved constants. A centre flick opens the constant dialog. Up, right, down and
 * left insert the first, second, third and fourth entries of the ordered history.
 */
public final class ModeInputListener extends FlickTouchListener {
    public final MainActivity activity;
    /**
     * The centre shows this label and has an empty value. The other slots stay empty until the
     * first ACTION_DOWN fills them.
     */
    public String alphaLabel = "α";
    public String emptyDisplay = "";
    public String displayOne = "";
    public String displayOneAlt = "";
    public String displayTwo = "";
    public String displayTwoAlt = "";
    public String displayThree = "";
    public String displayThreeAlt = "";
    public String displayFour = "";
    public String displayFourAlt = "";

    public ModeInputListener(MainActivity mainActivity, EquationEditor equationEditor) {
        super(equationEditor);
        this.activity = mainActivity;
    }

    @Override // app.input.FlickTouchListener
    public final void applyMode(FlickMode flickMode) {
        Intrinsics.checkNotNullParameter(flickMode, "mode");
        // The dialog receives a new ArrayList copied from the ordered history, plus the display
        // mode id.
        if (Intrinsics.areEqual(flickMode, FlickMode.CenterMode.INSTANCE)) {
            int defaultCode = ConstantDialogFragment.DEFAULT_CODE;
            EquationEditor equationEditor = this.model;
            Intrinsics.checkNotNullParameter(equationEditor, "calcmodel");
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("KEY_EQ_CONSTS", new ArrayList(EquationEditor.getOrderedHistory(equationEditor)));
            bundle.putString("KEY_DISPLAY_MODE_STRING", equationEditor.displayMode.getId());
            ConstantDialogFragment constantDialogFragment = new ConstantDialogFragment();
            constantDialogFragment.setArguments(bundle);
            // TAG_CONST_DIALOG_FRAGMENT is the fragment tag used for this dialog.
            constantDialogFragment.show(this.activity.getSupportFragmentManager(), "TAG_CONST_DIALOG_FRAGMENT");
            return;
        }
        // Each direction inserts its Alt value. That value is "" when the history has fewer
        // constants than that slot.
        if (Intrinsics.areEqual(flickMode, FlickMode.UpMode.INSTANCE)) {
            this.model.insertText(this.displayOneAlt, false);
        } else if (Intrinsics.areEqual(flickMode, FlickMode.RightMode.INSTANCE)) {
            this.model.insertText(this.displayTwoAlt, false);
        } else if (Intrinsics.areEqual(flickMode, FlickMode.DownMode.INSTANCE)) {
            this.model.insertText(this.displayThreeAlt, false);
        } else if (Intrinsics.areEqual(flickMode, FlickMode.LeftMode.INSTANCE)) {
            this.model.insertText(this.displayFourAlt, false);
        }
    }

    @Override // app.input.FlickTouchListener, android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        String label1;
        String value1;
        String label2;
        String value2;
        String label3;
        String value3;
        String label4;
        Integer action;
        // A null event skips both branches and is only passed to super.
        if (motionEvent != null) {
            action = Integer.valueOf(motionEvent.getAction());
        } else {
            action = null;
        }
        if (action != null && action.intValue() == MotionEvent.ACTION_DOWN) {
            // Refresh the flick labels from the first four saved constants
            List<ConstantNumber> orderedHistory = EquationEditor.getOrderedHistory(this.model);
            // Labels and inserted values both come from getDisplay(), so each key shows exactly
            // what it inserts. Slots beyond the history size fall back to "". For example, with 2
            // constants, up and right are filled while down and left are blank.
            int size = orderedHistory.size();
            String value4 = "";
            if (size > 0) {
                label1 = ((ConstantNumber) orderedHistory.get(0)).getDisplay();
            } else {
                label1 = "";
            }
            Intrinsics.checkNotNullParameter(label1, "<set-?>");
            this.displayOne = label1;
            if (size > 0) {
                value1 = ((ConstantNumber) orderedHistory.get(0)).getDisplay();
            } else {
                value1 = "";
            }
            Intrinsics.checkNotNullParameter(value1, "<set-?>");
            this.displayOneAlt = value1;
            if (size > 1) {
                label2 = ((ConstantNumber) orderedHistory.get(1)).getDisplay();
            } else {
                label2 = "";
            }
            Intrinsics.checkNotNullParameter(label2, "<set-?>");
            this.displayTwo = label2;
            if (size > 1) {
                value2 = ((ConstantNumber) orderedHistory.get(1)).getDisplay();
            } else {
                value2 = "";
            }
            Intrinsics.checkNotNullParameter(value2, "<set-?>");
            this.displayTwoAlt = value2;
            if (size > 2) {
                label3 = ((ConstantNumber) orderedHistory.get(2)).getDisplay();
            } else {
                label3 = "";
            }
            Intrinsics.checkNotNullParameter(label3, "<set-?>");
            this.displayThree = label3;
            if (size > 2) {
                value3 = ((ConstantNumber) orderedHistory.get(2)).getDisplay();
            } else {
                value3 = "";
            }
            Intrinsics.checkNotNullParameter(value3, "<set-?>");
            this.displayThreeAlt = value3;
            if (size > 3) {
                label4 = ((ConstantNumber) orderedHistory.get(3)).getDisplay();
            } else {
                label4 = "";
            }
            Intrinsics.checkNotNullParameter(label4, "<set-?>");
            this.displayFour = label4;
            if (size > 3) {
                value4 = ((ConstantNumber) orderedHistory.get(3)).getDisplay();
            }
            Intrinsics.checkNotNullParameter(value4, "<set-?>");
            this.displayFourAlt = value4;
        } else if (action != null && action.intValue() == MotionEvent.ACTION_UP && view != null) {
            view.performClick();
        }
        // Labels are refreshed before super sees the down event, so the flick UI starts from the
        // current history.
        super.onTouch(view, motionEvent);
        // Returning false leaves the event unconsumed.
        return false;
    }

    @Override // app.input.FlickTouchListener
    public final String centerLabel() {
        return this.alphaLabel;
    }

    @Override // app.input.FlickTouchListener
    public final String centerValue() {
        return this.emptyDisplay;
    }

    @Override // app.input.FlickTouchListener
    public final String downLabel() {
        return this.displayThree;
    }

    @Override // app.input.FlickTouchListener
    public final String downValue() {
        return this.displayThreeAlt;
    }

    @Override // app.input.FlickTouchListener
    public final String leftLabel() {
        return this.displayFour;
    }

    @Override // app.input.FlickTouchListener
    public final String leftValue() {
        return this.displayFourAlt;
    }

    @Override // app.input.FlickTouchListener
    public final String rightLabel() {
        return this.displayTwo;
    }

    @Override // app.input.FlickTouchListener
    public final String rightValue() {
        return this.displayTwoAlt;
    }

    /**
     * Slot mapping: up is entry 0, right is entry 1, down is entry 2, left is entry 3.
     */
    @Override // app.input.FlickTouchListener
    public final String upLabel() {
        return this.displayOne;
    }

    @Override // app.input.FlickTouchListener
    public final String upValue() {
        return this.displayOneAlt;
    }
}
