package unnamed;

import android.view.MotionEvent;

/**
 * Subclasses must implement every lifecycle, update and touch hook.
 */
public abstract class Screen {
    public abstract void onEnter();

    public abstract void onLeave();

    /** The screen is on top again: the one pushed over it was popped. */
    public abstract void onReturn();

    /** The screen is popped off the queue. */
    public abstract void onExit();

    public abstract void update(long time);

    public abstract boolean onTouch(MotionEvent event, float uiScaleX, float uiScaleY);
}
