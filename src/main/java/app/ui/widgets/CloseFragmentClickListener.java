/*
 * Dismisses the given HistoryDialogFragment each time the view it is attached to is clicked, and
 * holds no other state.
 */
package app.ui.widgets;

/**
 * Listener that closes the history dialog.
 */
public final class CloseFragmentClickListener implements android.view.View.OnClickListener {
    public final HistoryDialogFragment fragment;

    public CloseFragmentClickListener(HistoryDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        fragment.dismiss();
    }
}
