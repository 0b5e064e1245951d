package unnamed;

import java.util.ArrayList;

/**
 * Controls the extra effects and behavior of a gravity well that pulls nearby entities into its center.
 */
public final class GravityField extends TimedEntity {
	public GalacticGameScene world;
	public SpriteNode secondarySprite;
	/**
	 * captured must be non-null before update2 runs.
	 */
	public ArrayList captured;

	@Override
	public final void update(long delta) { 
		// Updates both sprites.
		if(body != null) body.onTime(delta);
		if(secondarySprite != null) secondarySprite.onTime(delta);
	}

	@Override
	public final void update2(long delta) {
		ArrayList units = captured;
		// Rotates both sprites.
		if(body != null) body.rotation -= GameController.resources.clock.delta * 4;
		// Both rotation rates scale with the frame delta; the secondary sprite turns four times
		// faster.
		if(secondarySprite != null) secondarySprite.rotation -= GameController.resources.clock.delta * 16;

		// Affects all units regardless of enabled state.
		ArrayList entities = world.objectManager.entities;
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
	                    statsOwner.active = false; statsOwner.ai.reset();
	                    statsOwner.disableCollision();
	                    statsOwner.movement.speed = 0;
	                    statsOwner.spawnTime = GameController.resources.clock.maxDelta;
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
				float fps = GameController.resources.clock.delta;
	            // Velocity is rebuilt from the last position and the pulled one, so the projectile
	            // turns along its new path.
	            proj.velocityX = (proj.lastX - proj.body.positionX) / fps; proj.velocityY = (proj.lastY - proj.body.positionY) / fps;
	            proj.body.rotation = GameUtil.angleTo(proj.velocityX, proj.velocityY);
	            proj.startAngle = proj.body.rotation;
			}
		}
		// Captured entities slow down and spin until their velocity drops to 16, then get flagged and dropped from the list.
		for(int i = units.size() - 1; i >= 0; i--) {
			// Walking backwards keeps removals from skipping entries.
			TimedEntity e = (TimedEntity) units.get(i);
			// An entity flagged enabled below is removed on the next update.
			if(!e.enabled) {
				// Velocity shrinks by 2% per update until it reaches 16. A ship then has its
				// targeting cleared and is destroyed.
				if(e.body.velX > 16) {
					e.body.velX *= 0.98f; e.body.velY *= 0.98f;
				} else {
					if(e instanceof ShipEntity) {
						ShipEntity ship = (ShipEntity) e;
						ship.targeting.count = 0;
						ship.targeting.index = 0;
	                    ship.notifyListeners();
					}
					e.enabled = true;
				}
                e.body.rotation -= GameController.resources.clock.delta * 6;
			} else
				units.remove(i);
		}
	}
}
