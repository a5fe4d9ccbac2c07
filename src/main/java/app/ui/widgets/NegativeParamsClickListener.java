/*
 * Handles the negative button of a MessageDialogFragment by dismissing the fragment and then
 * telling the fragment's listener, if one is set.
 */
package app.ui.widgets;

public final class NegativeParamsClickListener implements android.content.DialogInterface.OnClickListener {
    public final MessageDialogFragment fragment;
    public final android.os.Bundle args;

    public NegativeParamsClickListener(MessageDialogFragment fragment, android.os.Bundle args) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        fragment.dismiss();
        // When no listener is set, nobody is notified, but the dialog has already been dismissed.
        MessageDialogFragment.Listener listener = fragment.listener;
        if (listener != null) {
            listener.onNegativeClick();
        }
    }
}
