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
        MessageDialogFragment self = fragment;
        android.os.Bundle bundle = args;
        // Dismisses first, so the dialog closes even when no listener is set.
        self.dismiss();
        MessageDialogFragment.Listener listener = self.listener;
        if (listener != null) {
            int requestCode = self.getRequestCode();
            bundle.getBundle("TAG_PARAMS");
            // The listener receives only the request code.
            listener.onItemSelected(requestCode);
        }
    }
}
