package unnamed;

import android.view.MotionEvent;

/**
 * The in-flight input mode of GalacticGameScene (normal flight, jump sequence, death screen).
 */
public interface GameInputHandler {
    public void update(long dt);

    public boolean onTouch(MotionEvent event, float x, float y);
}
