package unnamed;

import java.io.Serializable;

public final class ScreenSize
{
    public int pool;
    public float weight;
    public Serializable head;
    public Serializable table;
    public int count;
    public int slot;

    public ScreenSize()
    {
        this.count = 0;
        this.slot = 1;
    }

    /**
     * Links l directly after the k-th entry of the queue at slot; that entry must already exist.
     */
    public void insert(final DrawLink l, final int k)
    {
        final DrawQueue table = ((DrawQueue[]) this.table)[this.slot];
        DrawLink old = ((DrawLink[]) table.sprites)[k];
        l.next = (DrawLink) old.next;
        old.next = l;
    }

    public ScreenSize(int i)
    {
    }
}
