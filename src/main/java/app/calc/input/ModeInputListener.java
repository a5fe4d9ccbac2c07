/*
 * Drives a flick key that offers up to four saved constants plus a center action. On touch-down it
 * reloads the first four entries of the editor's ordered history into paired display and value
 * fields, and the label and value getters return those fields. A directional flick inserts that
 * slot's value into the expression, while the center opens a dialog listing the whole history. The
 * fields change only on ACTION_DOWN, so they reflect the history as it stood when the current
 * touch began.
 */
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

public final class ModeInputListener extends FlickTouchListener {
    public final MainActivity activity;
    /**
     * The center label is fixed to α and its value stays empty. The eight slot fields are empty
     * until the first touch-down fills them.
     */
    public String alphaLabel = "α";
    public String emptyDisplay = "";
    public String displayOne = "";
    public String valueOne = "";
    public String displayTwo = "";
    public String valueTwo = "";
    public String displayThree = "";
    public String valueThree = "";
    public String displayFour = "";
    public String valueFour = "";

    public ModeInputListener(MainActivity mainActivity, EquationEditor equationEditor) {
        super(equationEditor);
        this.activity = mainActivity;
    }

    @Override // app.input.FlickTouchListener
    public final void applyMode(FlickMode flickMode) {
        Intrinsics.checkNotNullParameter(flickMode, "mode");
        // The center flick copies the whole ordered history into a new ArrayList. It passes that
        // list and the display mode id to a ConstantDialogFragment through the arguments bundle.
        if (Intrinsics.areEqual(flickMode, FlickMode.CenterMode.INSTANCE)) {
            EquationEditor equationEditor = this.model;
            Intrinsics.checkNotNullParameter(equationEditor, "calcmodel");
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("KEY_EQ_CONSTS", new ArrayList(EquationEditor.getOrderedHistory(equationEditor)));
            bundle.putString("KEY_DISPLAY_MODE_STRING", equationEditor.displayMode.getId());
            ConstantDialogFragment constantDialogFragment = new ConstantDialogFragment();
            constantDialogFragment.setArguments(bundle);
            constantDialogFragment.show(this.activity.getSupportFragmentManager(), "TAG_CONST_DIALOG_FRAGMENT");
            return;
        }
        // Each direction inserts its value. That value is "" when the history has fewer
        // constants than that slot.
        if (Intrinsics.areEqual(flickMode, FlickMode.UpMode.INSTANCE)) {
            this.model.insertText(this.valueOne, false);
        } else if (Intrinsics.areEqual(flickMode, FlickMode.RightMode.INSTANCE)) {
            this.model.insertText(this.valueTwo, false);
        } else if (Intrinsics.areEqual(flickMode, FlickMode.DownMode.INSTANCE)) {
            this.model.insertText(this.valueThree, false);
        } else if (Intrinsics.areEqual(flickMode, FlickMode.LeftMode.INSTANCE)) {
            this.model.insertText(this.valueFour, false);
        }
    }

    @Override // app.input.FlickTouchListener, android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // For a null event, action stays null, so both branches are skipped, but the event still
        // reaches the base class.
        Integer action;
        if (motionEvent != null) {
            action = Integer.valueOf(motionEvent.getAction());
        } else {
            action = null;
        }
        if (action != null && action.intValue() == MotionEvent.ACTION_DOWN) {
            // Refresh the flick labels from the first four saved constants
            List<ConstantNumber> orderedHistory = EquationEditor.getOrderedHistory(this.model);
            int size = orderedHistory.size();
            // Each slot gets the same string for display and value. For example, with a history of
            // two constants, slots one and two get their display text and slots three and four
            // become empty.
            this.displayOne = this.valueOne = size > 0 ? orderedHistory.get(0).getDisplay() : "";
            this.displayTwo = this.valueTwo = size > 1 ? orderedHistory.get(1).getDisplay() : "";
            this.displayThree = this.valueThree = size > 2 ? orderedHistory.get(2).getDisplay() : "";
            this.displayFour = this.valueFour = size > 3 ? orderedHistory.get(3).getDisplay() : "";
        } else if (action != null && action.intValue() == MotionEvent.ACTION_UP && view != null) {
            // ACTION_UP with a view present calls performClick, so the view's click handling runs.
            view.performClick();
        }
        // The base class sees every event, including down and up, after the refresh above.
        super.onTouch(view, motionEvent);
        // Returning false reports the event as not consumed, whatever the base class did.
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

    /**
     * The getters map directions to slots as applyMode does: up is slot one, right two, down three
     * and left four.
     */
    @Override // app.input.FlickTouchListener
    public final String downLabel() {
        return this.displayThree;
    }

    @Override // app.input.FlickTouchListener
    public final String downValue() {
        return this.valueThree;
    }

    @Override // app.input.FlickTouchListener
    public final String leftLabel() {
        return this.displayFour;
    }

    @Override // app.input.FlickTouchListener
    public final String leftValue() {
        return this.valueFour;
    }

    @Override // app.input.FlickTouchListener
    public final String rightLabel() {
        return this.displayTwo;
    }

    @Override // app.input.FlickTouchListener
    public final String rightValue() {
        return this.valueTwo;
    }

    @Override // app.input.FlickTouchListener
    public final String upLabel() {
        return this.displayOne;
    }

    @Override // app.input.FlickTouchListener
    public final String upValue() {
        return this.valueOne;
    }
}
