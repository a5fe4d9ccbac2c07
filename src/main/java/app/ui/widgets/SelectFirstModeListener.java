/*
 * When the view is clicked, passes review choice 0 to the host MainActivity and then dismisses the
 * review dialog.
 */
package app.ui.widgets;

import soze.cdddar.physcal.MainActivity;

public final class SelectFirstModeListener implements android.view.View.OnClickListener {
    public final androidx.fragment.app.FragmentActivity activity;
    public final ReviewDialogFragment fragment;

    public SelectFirstModeListener(androidx.fragment.app.FragmentActivity activity, ReviewDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        ((MainActivity) activity).handleReviewResult(0);
        // The activity must be a MainActivity, or the cast in the call above throws
        // ClassCastException; dismissal happens only after that call returns.
        fragment.dismiss();
    }
}
