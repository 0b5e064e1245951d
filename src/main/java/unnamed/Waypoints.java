/*
 * Decorates a station with 16 mine sprites in a circle of radius 155 around the origin and spawns
 * lightning between neighbouring markers. onTime counts a random timer down and, when it runs out,
 * adds a short lightning sprite between one marker and an adjacent one, then re-arms the timer. It
 * also warns the player once while their ship is within 170 units of the origin and moving slower
 * than 0.9. The warning is re-armed whenever the ship leaves that radius or speeds up. update
 * ticks every marker sprite.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.Random;

public final class Waypoints extends TimedEntity {

	public final GalacticGameScene scene;
	public final SpriteNode[] points;
	public int timer;
	public boolean alerted;

	public Waypoints(GalacticGameScene scene) {
		timer = 0;
		alerted = false;

		this.scene = scene;

		// marker points
		points = new SpriteNode[16];
		for (int i = 0; i < points.length; i++) {
			// load sprite
			final float x = (float) (Math.sin(i * 22.5F * 0.0174532924f) * 155) + 0;
			final float y = (float) (Math.cos(i * 22.5F * 0.0174532924f) * 155) + 0;
			Sprite3 sprite = new Sprite3(false, x, y, 16, 16, -600.0f * 8.0f, 1, 1.0f, true, false);
			sprite.setTexture(GameController.resources.ui.findSlot(R.drawable.irohaem_mine));
			points[i] = sprite.getChild(0x19);
		}

		// randomize timer
		timer = GameUtil.random.nextInt(1000);
	}
	
	@Override
	public void onTime(long dt) {
		timer -= dt;

		final GameContext base = GameController.resources;
		final GalacticGameScene s = scene;
		if (timer < 0) {
			// pick 2 points to create lightning arc between
			final Random r = GameUtil.random;
			final int i = r.nextInt(points.length), j;
			final boolean dir = r.nextBoolean();
			if (dir) {
				j = i - 1;
			} else {
				j = i + 1;
			}
			final int goodJ;
			// Wraps the neighbour index around the ring: i 0 stepping down gives 15, and i 15
			// stepping up gives 0.
			if (j < 0) {
				goodJ = points.length - 1;
			} else if (j == points.length) {
				goodJ = 0;
			} else {
				goodJ = j;
			}
			final SpriteNode p1 = points[i];
			final float x1 = p1.positionX;
			final float y1 = p1.positionY;
			final SpriteNode p2 = points[goodJ];
			final float x2 = p2.positionX;
			final float y2 = p2.positionY;
			// need to generate a lightning bolt sprite strip centered on the two points
			SpawnTimer lb = new SpawnTimer();
			lb.waveCount = 0;
			lb.tickCount = 0;
			final float dx = x2 - x1;
			final float dy = y2 - y1;
			final float length = (float) Math.sqrt(dy * dy + dx * dx);
			final float xDelta = length / 1;
			final float xOffset = xDelta / 1 * 0.5F;
			final float friction = xDelta * 0.5F;
			// friction is half the distance between the markers, so the bolt is centred on their
			// midpoint, about 30 units from each.
			final float xPos = (dx / length) * friction + x1;
			final float yPos = (dy / length) * friction + y1;
			// Randomly mirrors the bolt's width so arcs don't all look alike.
			final int flip = (r.nextBoolean() ? 1 : -1);
			final float angle = GameUtil.angleTo(dx, dy);
			Sprite3 sprite = new Sprite3(false, xPos, yPos, xOffset * flip, friction, -4750.0f, 0x3, 1.0f, true, false);
			sprite.setTexture(base.ui.findSlot(R.drawable.lightning_small_blue));
			float[] uv = new float[12];
			GameUtil.fillTileUvs(0, 256, 128, 128, uv);
			sprite.setTexCoords(uv);
			lb.body = sprite.getChild(0xe);
			lb.body.rotation = angle;
			s.objectManager.add(lb);

			// reset timer
			timer = r.nextInt(1250);			
		}

		// check if in border range of station
		SpriteNode player = s.playerShip.body;
		final float dist = (float) Math.sqrt(player.positionY * player.positionY + player.positionX * player.positionX);
		if (dist < 170) {
			final ShipMovement c = s.playerShip.movement;
			final float speed = (float) Math.sqrt(c.deltaY * c.deltaY + c.deltaX * c.deltaX);
			if (speed < 0.9f) {
				if (!alerted) {
					alerted = true;
					s.timers.messages.pushMessage(0x2, base.activity.getString(R.string.ui_defenceperimeter_denied));
				}
				// Returning keeps alerted set, so the message is not repeated while the player
				// stays slow inside the radius.
				return;
			}
		}

		this.alerted = false;
	}
	
	@Override
	public void update(long dt) {
		for (int i = 0; i < points.length; i++) {
			points[i].onTime(dt);
		}
	}
}
