/*
 * Handles the positive button of a MessageDialogFragment. After dismissing the fragment, it passes
 * the fragment's request code to the listener's onItemSelected, so the receiver can tell which
 * request this dialog served.
 */
package app.ui.widgets;

public final class PositiveParamsClickListener implements android.content.DialogInterface.OnClickListener {
    public final MessageDialogFragment fragment;
    public final android.os.Bundle args;

    public PositiveParamsClickListener(MessageDialogFragment fragment, android.os.Bundle args) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        fragment.dismiss();
        MessageDialogFragment.Listener listener = fragment.listener;
        if (listener != null) {
            // The request code is read only when a listener exists; with no listener, the dialog
            // simply closes.
            int requestCode = fragment.getRequestCode();
            listener.onItemSelected(requestCode);
        }
    }
}
