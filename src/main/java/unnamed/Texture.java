package unnamed;

/**
 * A GL texture slot of SlotCache: the drawable it holds and the GL texture name once uploaded
 * (the former TextStyle: width -> id, height -> glId, wrap -> loaded).
 */
public final class Texture {
    /** Drawable resource id; -1 marks an empty slot. */
    public int id;
    /** GL texture name, -1 until GlRenderer uploads the bitmap. */
    public int glId;
    public boolean loaded;
}
