/*
 * Dismisses the owning HistoryDialogFragment on any dialog button press, whatever button index
 * arrives.
 */
package app.ui.widgets;

public final class DismissOptionListener implements android.content.DialogInterface.OnClickListener {
    public final HistoryDialogFragment owner;

    public DismissOptionListener(HistoryDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        owner.dismiss();
    }
}
