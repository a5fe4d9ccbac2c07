/*
 * Turns a click on a dialog list row into a constant result. The clicked position indexes the
 * constants list, that element goes into an Intent under KEY_EQ_CONST_OUTPUT, the host
 * MainActivity applies it, and then the owning dialog is closed.
 */
package app.ui.widgets;

import soze.cdddar.physcal.MainActivity;

/**
 * Listener that forwards a selected constant result back to the host {@link MainActivity}.
 */
public final class ConstantPickListener implements android.content.DialogInterface.OnClickListener {
    public final java.util.ArrayList constants;
    public final androidx.fragment.app.FragmentActivity activity;
    public final ConstantDialogFragment owner;

    public ConstantPickListener(java.util.ArrayList constants, androidx.fragment.app.FragmentActivity activity, ConstantDialogFragment owner) {
        this.constants = constants;
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        android.content.Intent data = new android.content.Intent();
        // The element at position which must be Parcelable, or the cast throws ClassCastException;
        // a position outside the list makes ArrayList.get throw.
        data.putExtra("KEY_EQ_CONST_OUTPUT", (android.os.Parcelable) constants.get(which));
        ((MainActivity) activity).applyConstantResult(data);
        // Dismissal comes after the result is applied, so the activity gets the constant before
        // the dialog closes.
        owner.dismiss();
    }
}
