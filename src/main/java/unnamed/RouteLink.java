package unnamed;

/** A line on the galaxy map between two neighbouring systems, placed relative to its RouteNode. */
public final class RouteLink {
    public int fromId;
    public int toId;
    public float offsetX;
    public float offsetY;
    public SpriteNode sprite;
}
