package unnamed;

/**
 * The touch state of the current gesture on the game view.
 */
public final class InputState {
    public boolean touching;
    public float touchX;
    public float touchY;
    public int moveCount;
    public int pointerId;
    public boolean dragging;

    /** Forgets the current gesture, so the next touch starts a new one. */
    public final void reset() {
        touching = false;
        touchX = 0;
        touchY = 0;
        moveCount = 0;
        pointerId = -1;
        dragging = false;
    }
}
