/*
 * Plain holder of links, a timer value and two flags, with no behaviour of its own.
 */
package unnamed;

public final class ObjectSlot {
    public TimedEntity parent;
    public ShipEntity renderer;
    public SpriteNode target;
    public float elapsed;
    public boolean visible;
    public boolean expired;
}
