/*
 * Position, liveness, heading setter and owning ship of an object in the world.
 */
package unnamed;

public interface Locatable {
   float getX();

   float getY();

   boolean isAlive();

   void setHeading(float heading);

   ShipEntity getParent();
}
