/*
 * Base for ship-mounted turrets: it holds a barrel sprite parented to the owner's body, along with
 * cooldown, range and aim state. The constructor sizes and places the sprite in the owner's local
 * space. update advances elapsedTime, runs the muzzle flash and then the fading pivot sprite, and
 * places the anchor in world space. It then either steers a rotating turret within its arc or
 * checks whether a fixed turret points at the target. inRange and aimLocked are the results that
 * subclasses and callers read after update. Subclasses supply fire and can override isReady,
 * getFireRate and rangeToTicks.
 */
package unnamed;

public abstract class Turret {
	// entity data
	public final ShipEntity owner;
	public int mode;

	public int slot;
	public int shotCount = 0;

	public SpriteNode flashSprite = null;
	public FrameAnimation animation = null;

	public SpriteNode pivotSprite = null;

	public float spinRate = 0;
	public long cooldownTime = 1000;

	public float range = 300;
	/**
	 * Starts far above cooldownTime, so a new turret is ready at once.
	 */
	public long elapsedTime = 10000;

	/**
	 * Scratch arrays reused on every update to avoid allocation; only the first two entries are
	 * read.
	 */
	public final float[] scaledPos = new float[] {0, 0, 0, 0};
	/**
	 * World position of the turret, refreshed in update only while the owner is active.
	 */
	public float anchorX = 0;
	public float anchorY = 0;
	public final float[] scaledSize = new float[] {0, 0, 0, 0};

	public boolean animStarted = false;

	// turret spec data
	public final float offsetX;
	public final float offsetY;

	public final SpriteNode sprite;
	public final float baseAngle;
	public final float arc;
	public final float aimOffset;
	public final float turnSpeed;

	public boolean aimLocked = false;
	public boolean wasIdle = true;
	public boolean inRange = false;

	public boolean canRotate = true;

	/**
	 * Milliseconds after a shot during which the flash phase runs, since fire resets elapsedTime
	 * to 0.
	 */
	public int activateTicks = 80;

	// Set by ShipSystem.loadLayout from the weapon table: the weapon id, its energy use per second,
	// its damage weight and its firing priority.
	public int configId;
	public float fireRate;
	public float weight;
	public float priority;
	public boolean animEnabled = true;

	public Turret(ShipEntity ship, float tx, float ty, Texture tex, int fullframes, int rows, int fixedFrame, float scale, float azimuth, float baseAngle, float arc, float turnSpeed) {
		owner = ship;
		offsetX = tx;
		offsetY = ty;
		this.baseAngle = baseAngle;
		this.arc = arc;
		aimOffset = azimuth;
		this.turnSpeed = turnSpeed;

		Sprite3 builder = new Sprite3();
		builder.mirrored = true;
		builder.layer = 1;
		// Dividing by the owner's scale cancels the parent's scaling, so offset and size stay in
		// world units.
		builder.positionX = tx / owner.body.scale;
		builder.positionY = ty / owner.body.scaleY;
		builder.scale = scale / owner.body.scale;
		builder.scaleY = scale / owner.body.scaleY;
		builder.rotation = azimuth;
		builder.positionZ = 1.01f;
		builder.alpha = 1.0f;
		builder.visible = true;
		builder.setTexture(tex);
		// With fullframes 0 the sprite keeps its default texture coordinates.
		if (fullframes != 0) {
			float[] uv = new float[12];
			GameUtil.fillTileUvsRows(fixedFrame, fullframes, rows, uv);
			builder.setTexCoords(uv);
		}
		sprite = builder.getChild(0xc);
		builder.parent = owner.body.params;
		sprite.parent = owner.body;
		owner.body.forceDraw = true;
	}

	public boolean isReady() {
		return elapsedTime > cooldownTime;
	}

	public abstract int fire(ShipEntity target);

	public float getFireRate() {
		return fireRate;
	}

	/** Stops the turret's effects (beams, flashes) when the ship's systems are halted. */
	public void reset() {
	}

	public int rangeToTicks(float range) {
		// Returning 0 disables lead aiming for turrets that do not override this.
		return 0;
	}

	public void onFire() {
	}
	
	public void update(long dt, ShipEntity target) {
		elapsedTime += dt;

		// Once the flash phase is over, the flash is hidden a single time and the pivot sprite
		// appears at full alpha. The pivot then loses 0.05 alpha per update, so it is gone after
		// about 20 updates.
		if (elapsedTime > activateTicks) {
			if (!animStarted) {
				if (animation != null && animEnabled) {
					animation.reset();
					animStarted = true;
				}
			}
			if (flashSprite != null) {
				if (flashSprite.enabled) {
					flashSprite.enabled = false;
					if (pivotSprite != null) {
						pivotSprite.alpha = 1.0f;
						pivotSprite.enabled = true;
					}
				}
			}
			if (pivotSprite != null) {
				if (!(pivotSprite.alpha > 0)) {
					pivotSprite.alpha = 0.0f;
					pivotSprite.enabled = false;
				} else {
					pivotSprite.alpha -= 0.05f;
					float d = sprite.rotation + owner.body.rotation;
					pivotSprite.positionX = anchorX;
					pivotSprite.positionY = anchorY;
					// Places the sprite spinRate units along the barrel direction from the anchor.
					pivotSprite.positionX += (-spinRate) * Math.sin(d * 0.0174532924f);
					pivotSprite.positionY -= (-spinRate) * Math.cos(d * 0.0174532924f);
					pivotSprite.rotation = d;
				}
			}
		} else {
			animStarted = false;
			if (flashSprite != null) {
				float d = sprite.rotation + owner.body.rotation;
				flashSprite.positionX = anchorX;
				flashSprite.positionY = anchorY;
				flashSprite.positionX += (-spinRate) * Math.sin(d * 0.0174532924f);
				flashSprite.positionY -= (-spinRate) * Math.cos(d * 0.0174532924f);
				flashSprite.rotation = d;
				flashSprite.enabled = true;
				if (animation != null) {
					animation.onTime(dt);
				}
			}
		}

		// update position
		if (owner.active) {
			scaledSize[0] = offsetX / owner.body.scale;
			scaledSize[1] = offsetY / owner.body.scaleY;
			scaledSize[2] = 0;
			scaledSize[3] = 0;

			final float localX = scaledSize[0];
			final float localY = scaledSize[1];
			// Entries 0 and 4 give x and entries 1 and 5 give y, so the owner's matrix rotates the
			// local offset before the body position is added.
			final float rotatedX = localX * owner.body.matrix[0];
			scaledPos[0] = rotatedX + (localY * owner.body.matrix[4]);
			scaledPos[1] = (localX * owner.body.matrix[1]) + (localY * owner.body.matrix[5]);
	
			anchorX = scaledPos[0] + owner.body.positionX;
			anchorY = scaledPos[1] + owner.body.positionY;
	
			// A non-zero arc marks a rotating turret, and this branch always returns, so the
			// fixed-turret check below never runs for it.
			if (arc != 0) {
				float toTarget;
				if (canRotate) {
					// With no target, the rest direction is aimOffset relative to the hull.
					toTarget = aimOffset + owner.body.rotation;
	
					if (target != null) {
						aimLocked = false;
						wasIdle = true;
						float dx = anchorX - target.body.positionX;
						float dy = anchorY - target.body.positionY;
	
						// Lead aiming applies only to mode 1, below stage 25, for an owner that
						// has a decoy or is not aggressive.
						if ((owner.hasDecoy || !owner.aggressive) && mode == 1) {
							if (owner.game.playerState.currentStage.level < 25) {
								if (dt == 0) {
									dt = 1;
								}
	
								float px = target.body.positionX - target.movement.prevX;
								float py = target.body.positionY - target.movement.prevY;
	
								float distance = (float) Math.sqrt(dy * dy + dx * dx);
								long m = rangeToTicks(distance);
								if (m > 2000) {
									m = 2000;
								}
								if (!owner.hasDecoy) {
									// Example: range 300 at speed 150 gives 2000 ms, quartered to
									// 500 without a decoy. At dt 16 that is 31 frames, so a target
									// moving 2 units a frame is led by 62 units.
									m /= 4;
								}
								m /= dt != 0 ? dt : 1;
	
								// aim at the position the target will have moved to
								dx = anchorX - (px * m + target.body.positionX);
								dy = anchorY - (m * py + target.body.positionY);
							}
						}
	
						toTarget = GameUtil.angleTo(dx, dy);
					}
	
					if (target == null) {
						// On the first frame without a target, aimLocked is cleared so the barrel
						// swings to its rest angle. After that, the method returns early once it
						// has settled.
						if (wasIdle) {
							wasIdle = false;
							aimLocked = false;
						}
						if (aimLocked) {
							return;
						}
					}
	
					float liveBase = baseAngle;
					while (liveBase < -180) liveBase += 360;
					while (liveBase > 180) liveBase -= 360;
					float liveCenter = owner.body.rotation + liveBase;
	
					float halfArc = arc / 2.0f;
					// Degrees a second times the frame's seconds.
					float R = turnSpeed * GameController.resources.clock.frameTime * owner.ai.turnRate;

					// sprite.rotation is relative to the hull, so it is added to body rotation
					// wherever a world angle is needed.
					float curRot = sprite.rotation;
					float diffNeg = GameUtil.angleDifference(toTarget, liveCenter + halfArc);
					float diffPos = GameUtil.angleDifference(toTarget, liveCenter - halfArc);

					inRange = false;
					
					// check if in sweep
					boolean v1 = false;
					boolean v2 = false;
					
					// v1 and v2 test whether the target direction lies inside the sweep, measured
					// from each edge of the arc.
					if (diffNeg < 0 && diffNeg > -arc) {
						v1 = true;
					}
					
					if (diffPos > 0 && diffPos < arc) {
						v2 = true;
					}
					
					float errorSq;
					if (!v1 && !v2) {
						float newRot;
						// Outside the sweep, the barrel turns toward the nearer edge by at most R
						// degrees and is clamped to liveBase ± halfArc; baseAngle 0 with arc 90
						// holds it within -45..45.
						if (diffNeg * diffNeg < diffPos * diffPos) {
							newRot = (sprite.rotation + R);
						} else {
							newRot = (sprite.rotation - R);
						}
						if (newRot > liveBase + halfArc) {
							newRot = liveBase + halfArc;
						}
						if (newRot < liveBase - halfArc) {
							newRot = liveBase - halfArc;
						}
						curRot = newRot;
						
						errorSq = GameUtil.angleDifference(toTarget, owner.body.rotation + newRot);
						errorSq *= errorSq;
					} else {
						final float diff = GameUtil.angleDifference(toTarget, sprite.rotation + owner.body.rotation);
						errorSq = diff * diff;
	
						// Inside the sweep, the barrel steps by R until it is within 1 degree,
						// where aimLocked holds it.
						if (diff <= -1) {
							curRot -= R;
							aimLocked = false;
						} else if (diff >= 1) {
							curRot += R;
							aimLocked = false;
						} else {
							aimLocked = true;
						}
						
						if (errorSq < 225.0f) {
							inRange = true;
						}
						if (curRot > liveBase + halfArc) {
							curRot = liveBase + halfArc;
						}
						if (curRot < liveBase - halfArc) {
							curRot = liveBase - halfArc;
						}
					}
					
					// 484 is 22 squared, so a barrel within 22 degrees of the target counts as in
					// range in either branch.
					if (errorSq < 484.0f)
						inRange = true;
					
					sprite.rotation = curRot;
				} else {
					// A rotating turret that is not allowed to rotate always counts as in range.
					inRange = true;
				}
				return;
			}

			// Fixed turrets on a non-aggressive owner always count as in range.
			if (!owner.aggressive) {
				inRange = true;
				return;
			}
			inRange = false;

			if (target != null) {
				// A fixed turret's barrel never moves, so it is in range only when the hull has
				// turned it within 22 degrees of the target.
				float toTarget = GameUtil.angleTo(anchorX - target.body.positionX, anchorY - target.body.positionY);
				float diff = sprite.rotation + owner.body.rotation;
				diff = GameUtil.angleDifference(toTarget, diff);
				diff *= diff;
				if (diff < 484.0f) {
					inRange = true;
				}
			}
		}
	}
}
