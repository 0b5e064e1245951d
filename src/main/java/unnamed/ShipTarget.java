/*
 * Holds a ship entity with its sprite node and a locked flag.
 */
package unnamed;

public final class ShipTarget
{
	public SpriteNode sprite;
	public ShipEntity target;
	public boolean locked;
}
