/*
 * Single callback taking a ship entity, an integer amount and a beam flag.
 */
package unnamed;

public interface ImpactListener {
	public abstract void onImpact(ShipEntity entity, int amount, boolean beam);
}
