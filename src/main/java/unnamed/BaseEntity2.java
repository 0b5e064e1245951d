package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * A mission waypoint: a sensor at (x, y) with an extent, whose timer runs down while the player
 * stays in range (TypedMission.waypoint, driven by MissionUpdate and PursuitTask).
 */
public final class BaseEntity2 extends TimedEntity {
	public final float x;
	public final float y;
	public float sizeX;
	public float sizeY;
	public int timer = 6000;
	public boolean inRange = false;

	public BaseEntity2(float x, float y) {
		super();
		this.x = x;
		this.y = y;
		// The sensor sprite sits on the waypoint.
		Sprite3 s = new Sprite3();
		s.mirrored = true;
		s.positionX = x;
		s.positionY = y;
		s.scale = 16.0f;
		s.scaleY = 16.0f;
		s.rotation = 0.0f;
		s.positionZ = -4900.0f;
		s.layer = 1;
		s.visible = true;
		s.setTexture(GameController.resources.ui.findSlot(R.drawable.quilentya_probe_dormant));
		this.body = s.getChild(25);
	}

	/**
	 * True while (px, py) lies inside the waypoint's extent, centred on (x, y).
	 */
	public final boolean contains(float px, float py) {
		return Math.abs(px - x) <= sizeX / 2.0f && Math.abs(py - y) <= sizeY / 2.0f;
	}

	@Override
	public final void onTime(long time) {
		body.onTime(time);
	}

	/**
	 * Runs the timer down while the player is in range.
	 */
	@Override
	public final void update(long time) {
		if (inRange) {
			timer = (int) ((long) timer - time);
		}
	}
}
