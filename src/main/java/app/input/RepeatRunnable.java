/*
 * Drives key repeat for its owner: while the owner's repeating flag is set, each run calls
 * onRepeat and schedules itself again after intervalMs; once the flag is cleared, the chain stops.
 */
package app.input;

public final class RepeatRunnable implements Runnable {

    public final RepeatTouchListener owner;

    public RepeatRunnable(RepeatTouchListener owner) {
        this.owner = owner;
    }

    @Override public final void run() {
        if (owner.repeating) {
            owner.onRepeat();
            owner.handler.postDelayed(this, owner.intervalMs);
        }

    }

}
