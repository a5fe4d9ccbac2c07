/*
 * When the dialog button is pressed, sends the adapter's selected constant to the host
 * MainActivity as an Intent extra and then closes the dialog. With no selection, nothing is sent
 * and the dialog stays open.
 */
package app.ui.widgets;

import soze.cdddar.physcal.MainActivity;

/**
 * Listener that sends the currently selected constant back to {@link MainActivity}.
 */
public final class SelectedConstantListener implements android.content.DialogInterface.OnClickListener {
    public final ConstantListAdapter adapter;
    public final androidx.fragment.app.FragmentActivity activity;
    public final ConstantDialogFragment owner;

    public SelectedConstantListener(ConstantListAdapter adapter, androidx.fragment.app.FragmentActivity activity, ConstantDialogFragment owner) {
        this.adapter = adapter;
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        int selectedIndex = adapter.selectedIndex;
        // A negative selectedIndex means no selection and yields null. For example, -1 gives null,
        // while 2 gives items.get(2).
        calc.expression.ConstantNumber selected = selectedIndex >= 0 ? adapter.items.get(selectedIndex) : null;
        // This guard sends nothing and leaves the dialog open when no constant is selected or the
        // stored item is itself null.
        if (selected != null) {
            android.content.Intent data = new android.content.Intent();
            data.putExtra("KEY_EQ_CONST_OUTPUT", selected);
            ((MainActivity) activity).applyConstantResult(data);
            owner.dismiss();
        }
    }
}
