/*
 * Plain holder pairing a sprite node with a ship entity.
 */
package unnamed;

public final class ShipSprite {
   public SpriteNode sprite;
   public ShipEntity ship;
}
