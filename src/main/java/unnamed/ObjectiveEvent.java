/*
 * Keeps a marker sprite 32 units along each axis from a ship and ticks it each frame. mode picks
 * the test: 0 needs the ship to be active, 1 needs its body to be visible, and any other value
 * needs a ship that is non-null and active.
 */
package unnamed;

public final class ObjectiveEvent implements TimeListener {
	public final SpriteNode sprite;
	public final ShipEntity ship;
	public final int mode;

	public ObjectiveEvent(ShipEntity s, SpriteNode q, int mode) {
		this.mode = mode;
		ship = s;
		sprite = q;
	}

	@Override
	public void onTime(long dt) {
		switch(mode) {
		case 0:
			if (ship.active) {
				sprite.positionX = ship.body.positionX + 32;
				sprite.positionY = ship.body.positionY + 32;
				sprite.onTime(dt);
			}
			break;
		case 1:
			if (ship.body.visible) {
				sprite.positionX = ship.body.positionX + 32;
				sprite.positionY = ship.body.positionY + 32;
				sprite.onTime(dt);
			}
			break;
		default:
			// Only this branch checks for a null ship.
			if (ship != null && ship.active) {
				sprite.positionX = ship.body.positionX + 32;
				sprite.positionY = ship.body.positionY + 32;
				sprite.onTime(dt);
			}
			break;
		}
	}
}
