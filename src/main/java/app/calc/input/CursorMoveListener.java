package app.calc.input;

import app.ui.widgets.IntPairCallback;
import soze.cdddar.physcal.MainActivity;

/**
 * Pushes cursor changes of the input field into the editor when the selection is collapsed.
 */
public final class CursorMoveListener implements IntPairCallback {
    public final MainActivity activity;

    public CursorMoveListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Changes the model makes itself are ignored, and only a collapsed selection moves the cursor;
     * a range selection leaves it unchanged.
     */
    @Override
    public void onPairSelected(int start, int end) {
        if (activity.calcModel.updating) return;
        if (start == end) {
            activity.calcModel.setCursor(start);
        }
    }
}
