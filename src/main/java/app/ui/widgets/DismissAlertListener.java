/*
 * Closes the given ConstantDialogFragment when a dialog button is pressed, whatever the button
 * index or dialog passed in.
 */
package app.ui.widgets;

public final class DismissAlertListener implements android.content.DialogInterface.OnClickListener {
    public final ConstantDialogFragment fragment;

    public DismissAlertListener(ConstantDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        fragment.dismiss();
    }
}
