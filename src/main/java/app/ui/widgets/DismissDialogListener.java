/*
 * Dismisses its ConstantDialogFragment on any dialog button click and does not read the button
 * index or the dialog argument.
 */
package app.ui.widgets;

public final class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
    public final ConstantDialogFragment fragment;

    public DismissDialogListener(ConstantDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        fragment.dismiss();
    }
}
