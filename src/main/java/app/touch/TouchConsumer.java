package app.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returning true claims each gesture, so its later events arrive here too.
 */
public final class TouchConsumer implements View.OnTouchListener {
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// consume every touch so it does not reach the views below
		return true;
	}
}
