package unnamed;

import java.io.Serializable;

/**
 * The screen size in pixels, the frame's light level and the two DrawQueues the game thread fills
 * in turn (table[slot] is the one being filled).
 */
public final class ScreenSize
{
    public int width;
    /** Light level 0..1 handed to the renderer with each frame. */
    public float weight;
    public Serializable head;
    public Serializable table;
    public int height;
    public int slot;

    public ScreenSize()
    {
        this.height = 0;
        this.slot = 1;
    }

    /**
     * Links l directly after the k-th entry of the queue at slot; that entry must already exist.
     */
    public void insert(final DrawLink l, final int k)
    {
        final DrawQueue table = ((DrawQueue[]) this.table)[this.slot];
        DrawLink old = ((DrawLink[]) table.buckets)[k];
        l.next = (DrawLink) old.next;
        old.next = l;
    }

    public ScreenSize(int i)
    {
    }
}
