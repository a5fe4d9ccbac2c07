/*
 * A click hands review choice 2 to the hosting activity and then dismisses the review dialog. The
 * two steps run in that order on every click.
 */
package app.ui.widgets;

import soze.cdddar.physcal.MainActivity;

public final class SelectThirdModeListener implements android.view.View.OnClickListener {
    public final androidx.fragment.app.FragmentActivity activity;
    public final ReviewDialogFragment fragment;

    /**
     * Listener that routes the selected third mode to {@link MainActivity}.
     */
    public SelectThirdModeListener(androidx.fragment.app.FragmentActivity activity, ReviewDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        ((MainActivity) activity).handleReviewResult(2);
        // If the activity is not a MainActivity, the cast in the line above throws
        // ClassCastException before this dismissal runs.
        fragment.dismiss();
    }
}
