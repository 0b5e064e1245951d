/*
 * Drives a continuous beam turret that is fired once per frame for as long as the beam should stay
 * on. update builds the beam, impact and muzzle sprites on its first call after scene is set.
 * After that, each frame either animates and scrolls the beam, or, when fire was not called since
 * the last update, hides the sprites, stops the looping sound and lets elapsedTime fall back
 * toward cooldownTime. fire drains the owner's energy, marches a ray out from the anchor to the
 * first ship, damages that ship and stretches the beam to the point found. The firing flag links
 * the two: fire sets it and update reads and clears it.
 */
package unnamed;

import android.os.Handler;

import com.jaltenex.spacerpg4.R;

public final class BeamWeapon2 extends Turret {
    /**
     * Base damage per second of the beam, which fire scales by frameTime and the owner's AI flags;
     * the drawn width comes from weaponStats.beamWidth instead.
     */
    public float beamWidth;
    /**
     * Stretched beam sprite; it stays null until update's first pass with a scene, and fire does
     * nothing while it is null.
     */
    public SpriteNode beam;
    /**
     * Hit flash, moved to the hit point on each firing frame and hidden when the ray reaches no
     * ship.
     */
    public SpriteNode impact;
    /**
     * Drawn at the anchor with the beam's rotation while firing.
     */
    public SpriteNode muzzle;
    /**
     * When not -1, each firing update lowers the shared view spacing to at most this value; -1
     * leaves the spacing untouched.
     */
    public float maxDistance;
    /**
     * Supplies range (energy threshold, energy drain and getFireRate), beamWidth (sprite width)
     * and impactSize (impact and muzzle size).
     */
    public WeaponStats weaponStats;
    public static WeaponStats defaultStats;
    /**
     * Must be set before the sprites can be built, and supplies the ship lookup used along the
     * ray.
     */
    public GalacticGameScene scene;
    /**
     * Set by fire and cleared by the next update, so the beam stays drawn only while fire runs
     * between consecutive updates.
     */
    public boolean firing;
    /**
     * True from the first firing frame until update sees a frame without fire, so the sound starts
     * once per burst and stops once.
     */
    public boolean sfxPlaying;
    /**
     * Extra time beyond cooldownTime before fire resets elapsedTime to zero.
     */
    public long fireDelay;
    public boolean initialized;
    /**
     * Scrolled in place on each firing update; it must hold at least 12 floats, since index 11 is
     * written.
     */
    public float[] beamUvs;
    public FrameAnimation animation;

    public BeamWeapon2(ShipEntity parent, float x, float y, Texture tex, int time,
                       int width, int range, float recoil, float angle, float dx, float dy,
                       float speed) {
        super(parent, x, y, tex, time, width, range, recoil, angle, dx, dy, speed);
    }

    /**
     * Returns 3 whether or not the beam fired. It needs beam to exist and energy above one tenth
     * of range, for example above 5 for range 50; otherwise nothing changes.
     */
    @Override
    public final int fire(ShipEntity target) {
        WeaponStats stats = this.weaponStats;
        if (this.beam != null) {
            ShipEntity ship = this.owner;
            if (ship.powerSystem.energy > stats.range * 0.1F) {
                // Restarts the base timer once it has run past the cooldown plus fireDelay.
                if (this.elapsedTime > this.cooldownTime + this.fireDelay) {
                    this.elapsedTime = 0L;
                }
                GameContext resources = GameController.resources;
                // Only the first frame of a burst starts the sound and sets the AI reloadTimer to
                // 100.
                if (!this.sfxPlaying) {
                    ship.ai.reloadTimer = 100;
                    SoundManager sounds = resources.dialogs;
                    if (!SoundManager.muted) {
                        // Counts sound users; update decrements it and posts the stop request only
                        // when it reaches zero, so the stop waits for the last user.
                        sounds.playCountJ++;
                        if (sounds.soundEnabled) {
                            Handler handler = sounds.soundHandler;
                            if (handler != null) {
                                // The task mode depends on whether playCountK is -1; update's stop
                                // request (mode 2) is skipped entirely when it is -1.
                                if (sounds.playCountK != -1) {
                                    handler.post(new SoundPlayTask2(sounds, 0));
                                } else {
                                    handler.post(new SoundPlayTask2(sounds, 1));
                                }
                            }
                        }
                    }
                }
                this.firing = true;
                this.sfxPlaying = true;
                // Energy cost per second is range × (1.2 if ai.active), taken per frame × frameTime. For range 50,
                // active AI, that is 60 a second.
                ship.powerSystem.energy -= stats.range * (ship.ai.active ? 1.2F : 1.0F) * resources.clock.frameTime;
                float startX = this.anchorX;
                float startY = this.anchorY;
                SpriteNode beamNode = this.beam;
                SpriteNode shipBody = ship.body;
                float rotation;
                // The beam follows the hull's heading; without a body it keeps its last rotation.
                if (shipBody != null) {
                    rotation = shipBody.rotation;
                } else {
                    rotation = beamNode.rotation;
                }
                beamNode.rotation = rotation;
                double radians = rotation * 0.017453292F;
                float sin = (float) Math.sin(radians);
                // Points are the anchor minus the offset, so rotation 0 (sin 0, cos -1) runs the
                // ray toward +Y and rotation 90 runs it toward -X.
                float cos = -(float) Math.cos(radians);
                int distance = 5;
                float offsetX = sin;
                float offsetY = cos;
                boolean hit;
                // March along the beam in steps of 5 until a ship is found
                while (true) {
                    // Probes distances 5, 10, … 995, at most 199 lookups; a miss leaves the
                    // offsets at distance 995, and that sets the beam length.
                    if (distance >= 1000) {
                        hit = false;
                        break;
                    }
                    float step = distance;
                    offsetX = sin * step;
                    offsetY = step * cos;
                    float pointX = startX - offsetX;
                    float pointY = startY - offsetY;
                    ShipEntity found = this.scene.particleSystem.findShipAt(pointX, pointY, ship, false);
                    if (found == null) {
                        distance += 5;
                        continue;
                    }
                    SpriteNode impactNode = this.impact;
                    impactNode.positionX = pointX;
                    impactNode.positionY = pointY;
                    impactNode.enabled = true;
                    // Random spin from 0 to 359 degrees so repeated hits look different.
                    impactNode.rotation = GameUtil.random.nextInt(360);
                    SpriteNode foundBody = found.body;
                    // Hit point relative to the target's centre, then rotated by minus the
                    // target's rotation into the target's own frame; these are the last two damage
                    // arguments.
                    float localX = impactNode.positionX - foundBody.positionX;
                    float localY = impactNode.positionY - foundBody.positionY;
                    double hitRadians = -foundBody.rotation * 0.017453292F;
                    float hitSin = (float) Math.sin(hitRadians);
                    float hitCos = (float) Math.cos(hitRadians);
                    // Damage per frame is beamWidth × frameTime, × 1.1 when ai.active and × 1.2
                    // when ai.hasWeapon. Width 2 with both flags gives 2 × 1.1 × 1.2 = 2.64. The
                    // third damage value is always 0.
                    float damage = this.beamWidth * resources.clock.frameTime;
                    ShipSystem ai = ship.ai;
                    boolean active = ai.active;
                    boolean hasWeapon = ai.hasWeapon;
                    found.stats.applyDamage((active ? 1.1F : 1.0F) * damage * (hasWeapon ? 1.2F : 1.0F),
                            (active ? 1.1F : 1.0F) * damage * (hasWeapon ? 1.2F : 1.0F),
                            0.0F, damage * (!active ? 1.0F : 1.1F) * (hasWeapon ? 1.2F : 1.0F),
                            localX * hitCos - localY * hitSin, localY * hitCos + localX * hitSin);
                    found.targeting.refresh(ship);
                    found.targeting.refresh(ship);
                    hit = true;
                    break;
                }
                if (!hit) {
                    // On a miss only the impact is hidden; the beam and muzzle are still drawn out
                    // to the last probe.
                    this.impact.enabled = false;
                }
                // Because sin and cos form a unit vector, the length equals the probe distance
                // that ended the march.
                float length = (float) Math.sqrt(offsetY * offsetY + offsetX * offsetX);
                // The sprite is scaled by half the length and centred at the midpoint. A 200 hit
                // gives scaleY 100, centred 100 units out.
                beamNode.scaleY = length / 2.0F;
                beamNode.enabled = true;
                beamNode.positionX = startX - offsetX / 2.0F;
                beamNode.positionY = startY - offsetY / 2.0F;
                SpriteNode muzzleNode = this.muzzle;
                muzzleNode.enabled = true;
                muzzleNode.rotation = beamNode.rotation;
                muzzleNode.positionX = startX;
                muzzleNode.positionY = startY;
                return 3;
            }
        }
        return 3;
    }

    /**
     * Called each frame. Sprite creation is retried until scene is non-null; all three sprites sit
     * 500 above the mount's depth, start disabled and are placed by fire.
     */
    @Override
    public final void update(long deltaTime, ShipEntity ship) {
        GameContext resources = GameController.resources;
        if (!this.initialized) {
            WeaponStats stats = this.weaponStats;
            if (this.scene != null) {
                Sprite3 beamSprite = new Sprite3();
                beamSprite.mirrored = true;
                beamSprite.layer = 3;
                // The 300, 300 position is overwritten by fire before the sprite is first enabled.
                beamSprite.positionX = 300.0F;
                beamSprite.positionY = 300.0F;
                beamSprite.scale = stats.beamWidth;
                // Initial length only; fire replaces scaleY with half the ray length.
                beamSprite.scaleY = 256.0F;
                beamSprite.rotation = 0.0F;
                SpriteNode mount = this.sprite;
                beamSprite.positionZ = mount.positionZ + 500.0F;
                beamSprite.alpha = 1.0F;
                beamSprite.visible = true;
                this.beam = UiHelpers.bindSpriteTexture(resources.ui, R.drawable.greenbeam2, beamSprite, 10);
                this.beam.enabled = false;
                Sprite3 impactSprite = new Sprite3();
                impactSprite.mirrored = true;
                impactSprite.layer = 3;
                impactSprite.positionX = 300.0F;
                impactSprite.positionY = 300.0F;
                impactSprite.scaleY = impactSprite.scale = stats.impactSize;
                impactSprite.rotation = 0.0F;
                impactSprite.positionZ = mount.positionZ + 500.0F;
                impactSprite.alpha = 1.0F;
                impactSprite.visible = true;
                this.impact = UiHelpers.bindSpriteTexture(resources.ui, R.drawable.greenexplosion_2, impactSprite, 10);
                this.impact.enabled = false;
                Sprite3 muzzleSprite = new Sprite3();
                muzzleSprite.mirrored = true;
                muzzleSprite.layer = 2;
                muzzleSprite.positionX = 300.0F;
                muzzleSprite.positionY = 300.0F;
                muzzleSprite.scaleY = muzzleSprite.scale = stats.impactSize;
                muzzleSprite.rotation = 0.0F;
                muzzleSprite.positionZ = mount.positionZ + 500.0F;
                muzzleSprite.alpha = 1.0F;
                muzzleSprite.visible = true;
                this.muzzle = UiHelpers.bindSpriteTexture(resources.ui, R.drawable.greenbeam_start, muzzleSprite, 10);
                this.muzzle.enabled = false;
                this.initialized = true;
            }
        }

        FrameAnimation frames = this.animation;
        if (frames != null) {
            // Advanced every frame, whether firing or not.
            frames.onTime(deltaTime);
        }

        if (!this.firing) {
            // Stops the burst's sound: playCountJ is clamped at zero, and the stop task is posted
            // only when the count reaches zero and playCountK is not -1.
            if (this.sfxPlaying) {
                this.elapsedTime = 0L;
                this.sfxPlaying = false;
                SoundManager sounds = resources.dialogs;
                if (!SoundManager.muted) {
                    if (--sounds.playCountJ <= 0) {
                        sounds.playCountJ = 0;
                        if (sounds.soundEnabled) {
                            Handler handler = sounds.soundHandler;
                            if (handler != null && sounds.playCountK != -1) {
                                handler.post(new SoundPlayTask2(sounds, 2));
                            }
                        }
                    }
                }
            }

            // Hidden on every update that had no fire call before it.
            this.beam.enabled = false;
            this.impact.enabled = false;
            this.muzzle.enabled = false;
            long timer = this.elapsedTime;
            long limit = this.cooldownTime;
            // Pulls elapsedTime down by twice deltaTime while it is more than 2 above
            // cooldownTime, never below cooldownTime + 1. With cooldown 500, elapsed 600 and delta
            // 16 this gives 568; elapsed 510 gives 478, which is raised to 501.
            if (timer > limit + 2L && (this.elapsedTime = timer - 2L * deltaTime) < limit) {
                this.elapsedTime = limit + 1L;
            }
        } else {
            FrameAnimation restarting = this.animation;
            if (restarting != null) {
                // Reset right after onTime on each firing frame, so the animation only progresses
                // while the beam is off.
                restarting.reset();
            }

            // Scroll the beam texture along its length
            float[] uvs = this.beamUvs;
            // The shift is scaled by frameTime, so the scroll rate does not depend on the frame
            // rate.
            float scroll = resources.clock.frameTime * 1.2F;
            uvs[1] += scroll;
            uvs[3] += scroll;
            uvs[5] += scroll;
            uvs[7] += scroll;
            uvs[9] += scroll;
            uvs[11] += scroll;
            this.beam.setTransform(uvs);
            this.beam.onTime(deltaTime);
            this.impact.onTime(deltaTime);
            this.muzzle.onTime(deltaTime);
            float distanceLimit = this.maxDistance;
            if (distanceLimit != -1.0F) {
                ViewBounds view = resources.assets;
                // Math.min against the shared value keeps the smallest limit set by any caller.
                view.spacing = Math.min(view.spacing, distanceLimit);
            }
            // Cleared here, so the next update hides the beam unless fire runs again first.
            this.firing = false;
        }
        super.update(deltaTime, ship);
    }

    /**
     * Reports weaponStats.range, the same value that sets the energy threshold and the drain in
     * fire.
     */
    @Override
    public final float getFireRate()
    {
        return weaponStats.range;
    }

    /**
     * Hides whichever sprites exist; the null checks allow a call before update has built them.
     * sfxPlaying is left set, so the next update still stops the sound.
     */
    @Override
    public final void reset()
    {
        SpriteNode beamNode = beam;
        if (beamNode != null)
        {
            beamNode.enabled = false;
        }

        SpriteNode impactNode = impact;
        if (impactNode != null)
        {
            impactNode.enabled = false;
        }

        SpriteNode muzzleNode = muzzle;
        if (muzzleNode != null)
        {
            muzzleNode.enabled = false;
        }

        firing = false;
    }

    /**
     * Always ready; fire limits itself by energy and by whether the beam exists.
     */
    @Override
    public final boolean isReady()
    {
        return true;
    }
}
