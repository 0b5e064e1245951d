package unnamed;

import java.util.ArrayList;

/**
 * Controls the extra effects and behavior of a gravity well that pulls nearby entities into its center.
 */
public final class GravityField extends TimedEntity {
	public GalacticGameScene world;
	public SpriteNode secondarySprite;
	/**
	 * captured must be non-null before onTime runs.
	 */
	public ArrayList captured;

	@Override
	public final void update(long delta) { 
		// Updates both sprites.
		if(body != null) body.onTime(delta);
		if(secondarySprite != null) secondarySprite.onTime(delta);
	}

	@Override
	public final void onTime(long delta) {
		ArrayList units = captured;
		// Rotates both sprites.
		if(body != null) body.rotation -= GameController.resources.clock.frameTime * 4;
		// Both rotation rates scale with the frame delta; the secondary sprite turns four times
		// faster.
		if(secondarySprite != null) secondarySprite.rotation -= GameController.resources.clock.frameTime * 16;

		// Affects all units regardless of enabled state.
		ArrayList entities = world.objectManager.active;
		for(int i = 0; i < entities.size(); i++) {
			TimedEntity e = (TimedEntity) entities.get(i);
			ShipEntity unit = e instanceof ShipEntity ? (ShipEntity) e : null;
			if(e == null || e.body == null) continue;

			// The field sits at the origin, so an entity's position is its offset from the center.
			float distanceX = e.body.positionX, distanceY = e.body.positionY;
			float distance = (float) Math.sqrt(distanceX * distanceX + distanceY * distanceY);

			// Only works within the field's range. Invulnerable ships are not affected.
			if(distance > 1024 || distance < 10 || unit != null && unit.invulnerable) continue;
			
			// We get the normalized translation vector to apply.
			distanceX = e.body.positionX / distance; distanceY = e.body.positionY / distance;
			// Changes the speed with every cycle of this method as it gets close to the center.
			float speed = 1024 - distance;
			// And attract more projectiles than ships.
			speed = (speed*speed*5e-08f + speed*1e-05f) * 0.5f;
			// Pull rises toward the center. At distance 524, speed 500 gives 0.00875 per update;
			// at distance 24, speed 1000 gives 0.03. Projectiles take 5.5 times that.
			if(e instanceof Projectile) speed *= 5.5f;

            // Inside 80, the pull is ten times stronger.
            if(distance < 80) {
                speed *= 10;

                if(unit != null) {
                    // An active ship is emptied, deactivated and captured once. Inactive ships
                    // keep being pulled but are not added again.
                    if(unit.active) {
                        unit.stats.shieldEnergy = 0; unit.stats.hull = 0;
                        ShipEntity statsOwner = unit.stats.ship;
	                    statsOwner.active = false; statsOwner.ai.resetAll();
	                    statsOwner.disableCollision();
	                    statsOwner.movement.speed = 0;
	                    statsOwner.spawnTime = GameController.resources.clock.time;
	                    units.add(e);
                    }
                } else
                	units.add(e);
            }

            // Applies the speed value to the movement.
            e.body.positionX -= distanceX * speed; e.body.positionY -= distanceY * speed;

            // If this is a projectile, changes its angle.
			if(e instanceof Projectile) {
				Projectile proj = (Projectile) e;
				float fps = GameController.resources.clock.frameTime;
	            // Velocity is rebuilt from the last position and the pulled one, so the projectile
	            // turns along its new path.
	            proj.dx = (proj.lastX - proj.body.positionX) / fps; proj.dy = (proj.lastY - proj.body.positionY) / fps;
	            proj.body.rotation = GameUtil.angleTo(proj.dx, proj.dy);
	            proj.angle = proj.body.rotation;
			}
		}
		// Captured entities shrink and spin until their scale drops to 16, then get flagged and dropped from the list.
		for(int i = units.size() - 1; i >= 0; i--) {
			// Walking backwards keeps removals from skipping entries.
			TimedEntity e = (TimedEntity) units.get(i);
			// An entity flagged enabled below is removed on the next update.
			if(!e.enabled) {
				// The sprite shrinks by 2% per update until its scale reaches 16. A ship then has
				// its targeting cleared and is destroyed.
				if(e.body.scale > 16) {
					e.body.scale *= 0.98f; e.body.scaleY *= 0.98f;
				} else {
					if(e instanceof ShipEntity) {
						ShipEntity ship = (ShipEntity) e;
						ship.targeting.targets.clear();
						ship.targeting.target = null;
	                    ship.notifyListeners();
					}
					e.enabled = true;
				}
                e.body.rotation -= GameController.resources.clock.frameTime * 6;
			} else
				units.remove(i);
		}
	}
}
