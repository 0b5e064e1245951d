/*
 * Turret that fires homing missiles from a fixed spec, limited by energy, a shared weapon cooldown
 * and an optional burst cap. fire checks readiness, energy and slot 0 of the owner AI's cooldowns,
 * then the target's range. It then pays the energy cost, records the shot and hands an aim angle
 * and a turn spread to fireMissile. fireMissile builds a HomingMissile with a body sprite and
 * eight segment sprites and adds it to the scene's object manager. update sets the range from the
 * spec, counts down the burst window and resets heatTotal once that window runs out, then lets
 * Turret aim. getFireRate and rangeToTicks derive rates and travel times from cooldownTime and
 * spec.speed.
 */
package unnamed;

import java.util.Random;

public final class MissileTurret extends Turret {
	// var data
	public TorpedoSpec spec;
	public int shotCounter;
	/**
	 * Shots fired in the current burst window; compared with burstSize in isReady.
	 */
	public int heatTotal;
	/**
	 * Milliseconds left in the burst window; while it is above zero, heatTotal is kept.
	 */
	public long lastShotTime;

	// turret data
	public long burstCooldown;
	public int burstSize;
	public int burstCount;
	public int burstIndex;
	public int fireCount;

	public GalacticGameScene scene;

	static {
		new Random();
	}
	
	public MissileTurret(ShipEntity ship, float tx, float ty, Texture tex, int fullFrames, int rows, int fixedFrame, float scale, float azimuth, float baseAngle, float arc, float turnSpeed) {
		super(ship, tx, ty, tex, fullFrames, rows, fixedFrame, scale, azimuth, baseAngle, arc, turnSpeed);
	}

	@Override
	public boolean isReady() {
		if (elapsedTime > cooldownTime) {
			// A burstSize of 0 removes the burst cap. Otherwise only burstSize shots fit into one
			// window.
			if (burstSize == 0 || heatTotal < burstSize) {
				return true;
			}
		}
		return false;
	}
	@Override
	public int fire(ShipEntity target) {
		final TorpedoSpec spec = this.spec;
		if (isReady()) {
			final ShipEntity ship = owner;
			if (!(ship.powerSystem.energy > 2.0F)) {
				return 0x2;
			}
			final ShipSystem systems = ship.ai;
			if (systems.cooldowns[0x0] <= 0) {
				boolean targeted = true;
				if (target != null && arc > 0) {
					final float dx = (target.body.positionX - anchorX);
					final float dy = (target.body.positionY - anchorY);
					// Squared-distance test with a 2500 margin: for range 300 the limit is 92500,
					// about 304 units.
					targeted = dy * dy + dx * dx < range * range + 2500.0F;
				}
				if (target == null && aimOffset == 180.0F) {
					return 1;
				}
				if (targeted) {
					// failure chance 
					if (systems.hasWeapon && (GameUtil.random.nextInt(333) == 0x1)) {
						owner.ai.cooldowns[0] = 2000;
						owner.powerSystem.energy = 0;
						return 2;
					}
					// Costs 2.0 energy, or 2.4 when the AI is active.
					owner.powerSystem.energy -= (2.0F * (owner.ai.active ? 1.2f : 1.0f));
					owner.ai.cooldowns[0] = burstCount;
					elapsedTime = 0;
					GalacticGameScene s = scene;
					heatTotal++;
					if (burstSize != 0) {
						// Each shot restarts the burst window, so heat only clears after
						// burstCooldown ms with no shots.
						lastShotTime = burstCooldown;
					}

					float azimuth = sprite.rotation + ship.body.rotation;
					// Gaussian jitter in degrees, scaled by fireCount; a fireCount of 0 fires
					// straight down the barrel.
					azimuth += (float) (GameUtil.random.nextGaussian() * (fireCount));
					if (target != null) {
						azimuth += (shotCounter * (30));
					}

					// Example: stage level 7 and a fleeing target give 37, which is halved to 18
					// by integer division when the AI has a target.
					int spread = s.playerState.currentStage.level + ((target == null || !target.fleeing) ? 0 : 30);
					if (owner.ai.hasTarget) {
						spread /= 2;
					}

					fireMissile(spread, azimuth, target);
					s.playSound(burstIndex, ship);
					return 0;
				}
			}
		}
		return 3;
	}

	private void fireMissile(int turnAmount, float azimuth, ShipEntity target) {
		final Random random = GameUtil.random;

		final int baseColor = GameUtil.packRgb(0xFA, 0x78, 0x50);

		final float anchorX = this.anchorX;
		final float anchorY = this.anchorY;

		float heading = azimuth;
		HomingMissile mis = new HomingMissile();
		mis.age = 0;
		mis.heading = 0;
		mis.velocityX = 0;
		mis.speed = 0;
		mis.locked = false;
		mis.hitTarget = null;
		mis.turnChance = 0;
		mis.turnAmount = 0;
		mis.turnTimer = 0;
		mis.parent = owner;
		mis.spec = spec;
		mis.scene = owner.game;
		// The guard matters because Random.nextInt needs a positive bound. With spread 18,
		// turnAmount falls between -17 and 17.
		if (turnAmount > 0) {
			mis.turnChance = turnAmount;
			mis.turnAmount = random.nextInt(turnAmount) * (random.nextBoolean() ? 1 : (-1));
		}

		// construct sprite
		Sprite3 sp = new Sprite3();
		sp.mirrored = true;
		sp.positionX = anchorX;
		sp.positionY = anchorY;
		sp.scale = 1;
		sp.scaleY = 5;
		sp.rotation = heading;
		mis.heading = heading;
		sp.positionZ = owner.body.positionZ + 4.0f;
		sp.alpha = 1.0f;
		sp.visible = true;
		sp.setTexture(spec.texture);
		float[] uv = new float[12];
		GameUtil.fillTileUvsRows(0, 32, 4, uv);
		sp.setTexCoords(uv);
		sp.color = baseColor;
		mis.body = sp.getChild(0x16);
		// construct segments
		mis.segments = new SpriteNode[8];
		// Segment i uses tile 9*i (0, 9, … 63), and all segments start on the launch point with
		// the missile's heading.
		for (int q = 0; q < 8; q++) {
			sp = new Sprite3();
			sp.mirrored = true;
			sp.layer = 1;
			sp.positionX = anchorX;
			sp.positionY = anchorY;
			sp.scale = 1;
			sp.scaleY = 5;
			sp.rotation = mis.heading;
			sp.positionZ = mis.body.positionZ;
			sp.alpha = 1.0f;
			sp.color = baseColor;
			sp.visible = true;
			sp.setTexture(mis.spec.texture);
			uv = new float[12];
			GameUtil.fillTileUvsRows(0x8 * q + q, 32, 4, uv);
			sp.setTexCoords(uv);
			mis.segments[q] = sp.getChild(0x9);
		}

		// thrust
		final TorpedoSpec specR = this.spec;
		final ShipMovement vel = owner.movement;
		final SpriteNode pos = owner.body;
		final float kickForce = specR.speed;
		// 0.0174532924 converts degrees to radians.
		final float vx = (float) (kickForce * Math.sin(azimuth * 0.0174532924f));
		Math.cos(azimuth * 0.0174532924f);
		// offset the thrust by the parent ship's movement
		mis.velocityX = vx;
		final float deltaZ = pos.positionX - vel.prevX;
		mis.velocityX -= deltaZ;

		// Moves the body spec.size units along the heading; at 90 degrees it moves x back by size
		// and leaves y almost unchanged.
		mis.body.positionX -= Math.sin(azimuth * 0.0174532924f) * mis.spec.size;
		mis.body.positionY -= Math.cos(azimuth * 0.0174532924f) * -mis.spec.size;

		mis.positionX = mis.body.positionX;
		mis.positionY = mis.body.positionY;
		mis.speed = specR.speed;

		mis.target = target;

		// add to scene
		final GalacticGameScene scene = this.scene;
		scene.objectManager.add(mis);
	}

	@Override
	public float getFireRate() {
		// Example: a cooldownTime of 500 ms gives 1000/500*2 = 4.0.
		return 1000.0F / cooldownTime * 2.0F;
	}

	@Override
	public int rangeToTicks(float range) {
		// Example: range 300 at speed 150 gives 2000.
		return (int) ((range / spec.speed) * 1000);
	}

	@Override
	public void update(long dt, ShipEntity target) {
		if (owner.ai.hasShield) {
			// A shielded owner gets 30% more range, for example 300 becoming 390.
			range = (spec.range * 1.3f);
		} else {
			range = spec.range;
		}

		if (lastShotTime > 0) {
			lastShotTime -= dt;
		} else {
			heatTotal = 0;
		}

		// Runs after the range is set, so Turret aims with this frame's range.
		super.update(dt, target);
	}
}
