/*
 * Shares the repeating flag, handler and interval with RepeatRunnable, which reads them on every
 * run. The same instance must receive both touch and long-click events for repeating to start and
 * stop.
 */
package app.input;

import android.os.Handler;
import android.os.Looper;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import equation.EquationEditor;

import kotlin.jvm.internal.Intrinsics;

// Runs onRepeat on touch down and keeps repeating it every intervalMs after a long click until release or cancel.
public abstract class RepeatTouchListener implements View.OnTouchListener, View.OnLongClickListener {

    public boolean repeating;
    public final long intervalMs;
    public final EquationEditor model;
    public final Handler handler;
    public final RepeatRunnable repeater;

    public abstract void onRepeat();

    public RepeatTouchListener(EquationEditor calcModel) {
        Intrinsics.checkNotNullParameter(calcModel, "calcModel");
        // 40 ms between runs gives about 25 calls to onRepeat per second while the button is held.
        this.intervalMs = 40L;
        this.model = calcModel;
        // A main-looper handler runs every repeated onRepeat on the UI thread, as the touch
        // callbacks are.
        this.handler = new Handler(Looper.getMainLooper());
        this.repeater = new RepeatRunnable(this);
    }

    @Override public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent != null) {
            switch(motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (model.hapticFeedback && view != null) {
                        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                    }

                    onRepeat();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    repeating = false;
            }
        }

        // Returning false leaves the event unconsumed, so the view keeps its own touch handling,
        // including the long-click detection that calls onLongClick.
        return false;
    }

    @Override public final boolean onLongClick(View view) {
        repeating = true;
        // post rather than postDelayed, so the first repeat follows the long click at once and
        // later ones are spaced by intervalMs.
        handler.post(this.repeater);
        return true;
    }
}
