package unnamed;

import android.view.MotionEvent;

/**
 * Subclasses must implement every lifecycle, update and touch hook.
 */
public abstract class Screen {
    public abstract void onEnter();

    public abstract void onLeave();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void update(long time);

    public abstract boolean onTouch(MotionEvent event, float uiScaleX, float uiScaleY);
}
