/*
 * Single-method callback that receives a ShipEntity for unit events.
 */
package unnamed;

public interface UnitListener {
   void onUnitEvent(ShipEntity ship);
}
