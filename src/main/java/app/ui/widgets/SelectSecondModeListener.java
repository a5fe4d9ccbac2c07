/*
 * A click reports review choice 1 to the host MainActivity, then closes the review dialog.
 */
package app.ui.widgets;

import soze.cdddar.physcal.MainActivity;

public final class SelectSecondModeListener implements android.view.View.OnClickListener {
    public final androidx.fragment.app.FragmentActivity activity;
    public final ReviewDialogFragment fragment;

    public SelectSecondModeListener(androidx.fragment.app.FragmentActivity activity, ReviewDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        ((MainActivity) activity).handleReviewResult(1);
        // The host must be a MainActivity for the cast above to succeed; the dialog is dismissed
        // only once handleReviewResult returns.
        fragment.dismiss();
    }
}
