package unnamed;

/**
 * Base of ParcelBlockCursor (androidx VersionedParcel): the three caches that a parcel and its
 * child cursors share, and the block operations of a keyed parcel.
 */
public abstract class ParcelBlockBase {
    public final ArrayMap keys;
    public final ArrayMap values;
    public final ArrayMap children;

    public ParcelBlockBase(ArrayMap keys, ArrayMap values, ArrayMap children) {
        this.keys = keys;
        this.values = values;
        this.children = children;
    }

    public abstract ParcelBlockBase openChild();

    public abstract boolean seekKey(int key);

    public abstract void beginBlock(int key);
}
