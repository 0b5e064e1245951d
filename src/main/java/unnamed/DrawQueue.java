package unnamed;

/**
 * One frame's draw list: 30 buckets of DrawLinks (drawn 29 down to 0) and the sentinel list of
 * links handed back to the game thread.
 */
public final class DrawQueue {
    public DrawLink sentinel;
    public DrawLink[] buckets;
    /** The renderer's frame number when it last drew this queue; -1 before. */
    public int frameId;

    public DrawQueue() {
        sentinel = new DrawLink(0);
        frameId = -1;
        buckets = new DrawLink[30];
        for (int i = 0; i < 30; i++)
            buckets[i] = new DrawLink(0);
    }
}
