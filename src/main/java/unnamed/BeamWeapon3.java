/*
 * Drives a continuous beam turret. fire locks onto a ship, picks a random aim point on its hull,
 * drains the owner's energy each frame, places the beam, muzzle and impact sprites and deals
 * per-frame damage. update builds those sprites once, advances the beam's transform values and
 * hides everything once the lock is lost. The two calls share state through the firing flag: fire
 * sets it and update clears it, so the beam stays visible only while fire keeps being called each
 * frame. targetLocked carries the lock across frames and decides when the AI cooldown and ambient
 * loop are started and later stopped.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class BeamWeapon3 extends Turret {
    /**
     * Set by fire for the current frame and cleared again by update, so it is true only between
     * those two calls.
     */
    public boolean firing;
    /**
     * True from the first in-range fire until update finds the ship out of range; reset does not
     * touch it.
     */
    public boolean targetLocked;
    public boolean effectsCreated;
    /**
     * Cap applied to gameState.weight while the beam is shown; the value -1 turns the cap off.
     */
    public float lockDistance;
    public float maxRange;
    public float damagePerSecond;
    public long retargetDelay;
    public WeaponStats weaponStats;
    public SpriteNode beamSprite;
    public SpriteNode explosionSprite;
    public SpriteNode startSprite;
    public ShipEntity target;
    public FrameAnimation beamSound;
    public boolean soundPlaying;
    public GalacticGameScene world;
    /**
     * Aim point, with index 0 as x and index 1 as y in the target's unrotated frame; chosen only
     * when a new target is taken.
     */
    public float[] targetOffset;
    /**
     * Coordinate values whose odd entries 1 to 11 are advanced on each firing frame and passed to
     * the beam sprite's setTransform.
     */
    public float[] beamPoints;
    public static WeaponStats sharedStats;

    public BeamWeapon3(ShipEntity entity, float maxRange, float cooldown, Texture beamTexture1, int color1, int color2, int glow1, float beamWidth, float pulseMin, float pulseMax, float pulseSpeed, float lockDistance) {
        super(entity, maxRange, cooldown, beamTexture1, color1, color2, glow1, beamWidth, pulseMin, pulseMax, pulseSpeed, lockDistance);
    }

    /**
     * Ready when more time has elapsed than the cooldown and the beam is already firing or locked,
     * or the owner's AI cooldown is at or below zero. A held lock is therefore not blocked by the
     * AI cooldown of 100 that fire sets.
     */
    @Override
    public final boolean isReady() {
        boolean actuallyFiring;
        if (this.elapsedTime > this.cooldownTime && (this.firing || this.targetLocked || this.owner.ai.cooldown <= 0)) {
            actuallyFiring = true;
        } else {
            actuallyFiring = false;
        }
        return actuallyFiring;
    }

    /**
     * Returns 1 only when there is no usable target and ship is null; every other path returns 3.
     * Nothing is drawn or damaged unless isReady passes and energy exceeds a tenth of the drain.
     */
    @Override
    public final int fire(ShipEntity ship) {
        float[] offset = this.targetOffset;
        WeaponStats weapon = this.weaponStats;
        if (isReady() && this.owner.powerSystem.energy > weapon.drain * 0.1f) {
            // Once the elapsed time passes the cooldown plus retargetDelay, the timer starts again
            // at zero.
            if (this.elapsedTime > this.cooldownTime + this.retargetDelay) {
                this.elapsedTime = 0L;
            }
            // A new target is taken only when the current one is missing or out of range, so a
            // held target is kept even if a different ship is passed in.
            if (this.target == null || !isTargetInRange(this.target)) {
                if (ship == null) {
                    return 1;
                }
                this.target = ship;
                // Pick a random hit circle on the target's hull and a random point inside it
                int pointOffset = GameUtil.random.nextInt(this.target.shipType.collisionCircles.length / 3) * 3;
                // The aim stays within 75% of the circle radius, at least 1. For example, radius
                // 20 gives 15, and nextInt(30) - 15 spans -15 to 14 on each axis.
                int radius = (int) (this.target.shipType.collisionCircles[pointOffset + 2] * 0.75f);
                if (radius < 1) {
                    radius = 1;
                }
                int offsetX = GameUtil.random.nextInt(radius * 2) - radius;
                int offsetY = GameUtil.random.nextInt(radius * 2) - radius;
                offset[0] = this.target.shipType.collisionCircles[pointOffset] + offsetX;
                offset[1] = this.target.shipType.collisionCircles[pointOffset + 1] + offsetY;
            }
            if (isTargetInRange(this.target)) {
                // Only on the first locked frame: set the owner's AI cooldown to 100 and start the
                // ambient loop, keeping its handle for update to stop later.
                if (!this.targetLocked) {
                    this.owner.ai.cooldown = 100;
                    this.soundPlaying = this.world.updateAmbientLoop(this.owner);
                }
                this.firing = true;
                this.targetLocked = true;
                GameContext context = GameController.resources;
                // The energy cost scales with frame time and is 20% higher while the owner's AI is
                // active.
                this.owner.powerSystem.energy -= weapon.drain * (this.owner.ai.active ? 1.2f : 1.0f) * context.clock.frameTime;
                // 0.017453292 is pi/180, which turns the turret plus hull rotation from degrees
                // into radians. The muzzle sits at distance -spinRate from the anchor along that
                // angle.
                double mountAngle = (this.sprite.rotation + this.owner.body.rotation) * 0.017453292f;
                double barrel = -this.spinRate;
                float startX = (float) (Math.sin(mountAngle) * barrel + this.anchorX);
                float startY = (float) (this.anchorY - Math.cos(mountAngle) * barrel);
                double targetAngle = this.target.body.rotation * 0.017453292f;
                float targetSin = (float) Math.sin(targetAngle);
                float targetCos = (float) Math.cos(targetAngle);
                // Rotate the aim point by the target's heading to get its world offset from the
                // target's centre.
                float hitX = offset[0] * targetCos - offset[1] * targetSin;
                float hitY = offset[1] * targetCos + offset[0] * targetSin;
                // origin is the vector from the world hit point back to the muzzle. For a muzzle
                // at (0,0) and a hit at (30,40) it is (-30,-40).
                float originX = startX - (this.target.body.positionX + hitX);
                float originY = startY - (this.target.body.positionY + hitY);
                float angle = GameUtil.angleTo(originX, originY);
                this.beamSprite.rotation = angle;
                // The beam sprite is centred on the midpoint, with scaleY set to half the length.
                // In that example the length is 50, so scaleY is 25 and the position is (15,20).
                this.beamSprite.scaleY = ((float) Math.sqrt((originY * originY) + (originX * originX))) / 2.0f;
                this.beamSprite.enabled = true;
                this.beamSprite.positionX = startX - (originX / 2.0f);
                this.beamSprite.positionY = startY - (originY / 2.0f);
                this.explosionSprite.positionX = this.target.body.positionX + hitX;
                this.explosionSprite.positionY = this.target.body.positionY + hitY;
                this.explosionSprite.enabled = true;
                this.explosionSprite.rotation = GameUtil.random.nextInt(360);
                this.startSprite.enabled = true;
                this.startSprite.rotation = angle;
                this.startSprite.positionX = startX;
                this.startSprite.positionY = startY;
                ShipEntity targetShip = this.target;
                // Convert the impact point back into the target's local frame by rotating it by
                // minus the heading, so applyDamage receives a hull-relative hit position.
                float targetXOffset = this.explosionSprite.positionX - targetShip.body.positionX;
                float targetYOffset = this.explosionSprite.positionY - targetShip.body.positionY;
                float rotationRad = (-targetShip.body.rotation) * 0.017453292f;
                float sin = (float) Math.sin(rotationRad);
                float cos = (float) Math.cos(rotationRad);
                // Per-frame damage is frameTime × damagePerSecond, times 1.1 if the owner's AI is
                // active and times 1.2 if it has a weapon; with both, 10 becomes 13.2. The same
                // amount goes into the first two applyDamage arguments.
                float localDamage = context.clock.frameTime * this.damagePerSecond;
                ShipEntity shooter = this.owner;
                targetShip.stats.applyDamage(localDamage * (shooter.ai.active ? 1.1f : 1.0f) * (shooter.ai.hasWeapon ? 1.2f : 1.0f), localDamage * (shooter.ai.active ? 1.1f : 1.0f) * (shooter.ai.hasWeapon ? 1.2f : 1.0f), 0.0f, 0.0f, (targetXOffset * cos) - (targetYOffset * sin), (targetXOffset * sin) + (targetYOffset * cos));
                targetShip.targeting.refresh(shooter);
                this.target.targeting.refresh(this.owner);
                return 3;
            }
            return 3;
        }
        return 3;
    }

    /**
     * True only for a non-null, active ship whose centre lies within maxRange of the owner's
     * centre by straight-line distance, and only while the inherited inRange flag is set. A
     * distance exactly equal to maxRange counts as in range.
     */
    public final boolean isTargetInRange(ShipEntity ship) {
        if (ship == null || !ship.active) {
            return false;
        }
        float dx = ship.body.positionX - this.owner.body.positionX;
        float dy = ship.body.positionY - this.owner.body.positionY;
        float distance = (float) Math.sqrt((dx * dx) + (dy * dy));
        return !(distance > this.maxRange) && this.inRange;
    }

    /**
     * Reports the drain from the weapon stats, the same base value fire uses for its energy check
     * and per-frame cost.
     */
    @Override
    public final float getFireRate() {
        return this.weaponStats.drain;
    }

    /**
     * Hides the three effect sprites, which stay null until update creates them, and drops the
     * target and the firing flag. targetLocked is left for update to clear.
     */
    @Override
    public final void reset() {
        if (this.beamSprite != null) {
            this.beamSprite.enabled = false;
        }
        if (this.explosionSprite != null) {
            this.explosionSprite.enabled = false;
        }
        if (this.startSprite != null) {
            this.startSprite.enabled = false;
        }
        this.target = null;
        this.firing = false;
    }

    /**
     * Runs every frame. It builds the effect sprites once, ticks the sound, then either shows the
     * beam for a frame in which fire ran or tears down the lock, and finally passes on to the
     * Turret update.
     */
    @Override // unnamed.Turret
    public final void update(long startTime, ShipEntity ship) {
        // The sprites are built only once world is set; until then effectsCreated stays false and
        // the build is tried again on each call.
        if (!this.effectsCreated) {
            WeaponStats stats = this.weaponStats;
            if (this.world != null) {
                GameContext context = GameController.resources;
                Sprite3 spriteProps = new Sprite3();
                spriteProps.mirrored = true;
                spriteProps.mode = 3;
                spriteProps.positionX = 300.0f;
                spriteProps.positionY = 300.0f;
                // Beam width comes from the stats. scaleY 256 is only a starting length, since
                // fire sets the real one on every firing frame.
                spriteProps.scale = stats.beamWidth;
                spriteProps.scaleY = 256.0f;
                spriteProps.rotation = 0.0f;
                // All three effects sit 500 above the turret sprite on layer 3 and start hidden
                // until fire enables them.
                spriteProps.positionZ = this.sprite.positionZ + 500.0f;
                spriteProps.alpha = 1.0f;
                spriteProps.layer = 3;
                this.beamSprite = UiHelpers.bindSpriteTexture(context.ui, R.drawable.greenbeam, spriteProps, 10);
                this.beamSprite.enabled = false;

                Sprite3 explosionProps = new Sprite3();
                explosionProps.mirrored = true;
                explosionProps.mode = 3;
                explosionProps.positionX = 300.0f;
                explosionProps.positionY = 300.0f;
                explosionProps.scaleY = stats.impactSize;
                explosionProps.scale = stats.impactSize;
                explosionProps.rotation = 0.0f;
                explosionProps.positionZ = this.sprite.positionZ + 500.0f;
                explosionProps.alpha = 1.0f;
                explosionProps.layer = 3;
                this.explosionSprite = UiHelpers.bindSpriteTexture(context.ui, R.drawable.greenexplosion_2, explosionProps, 10);
                this.explosionSprite.enabled = false;

                Sprite3 startProps = new Sprite3();
                startProps.mirrored = true;
                startProps.mode = 2;
                startProps.positionX = 300.0f;
                startProps.positionY = 300.0f;
                startProps.scaleY = stats.impactSize;
                startProps.scale = stats.impactSize;
                startProps.rotation = 0.0f;
                startProps.positionZ = this.sprite.positionZ + 500.0f;
                startProps.alpha = 1.0f;
                startProps.layer = 3;
                this.startSprite = UiHelpers.bindSpriteTexture(context.ui, R.drawable.greenbeam_start, startProps, 10);
                this.startSprite.enabled = false;

                this.effectsCreated = true;
            }
        }

        if (this.beamSound != null) {
            this.beamSound.onTime(startTime);
        }

        // Checks the ship passed to update, not the stored target, together with the firing flag
        // that fire set this frame.
        if (isTargetInRange(ship) && this.firing) {
            if (this.beamSound != null) {
                this.beamSound.reset();
            }

            // Each odd entry of beamPoints grows by frameTime × 1.2 per firing frame before being
            // handed to setTransform.
            this.beamPoints[1] += GameController.resources.clock.frameTime * 1.2f;
            this.beamPoints[3] = this.beamPoints[3] + (GameController.resources.clock.frameTime * 1.2f);
            this.beamPoints[5] = this.beamPoints[5] + (GameController.resources.clock.frameTime * 1.2f);
            this.beamPoints[7] = this.beamPoints[7] + (GameController.resources.clock.frameTime * 1.2f);
            this.beamPoints[9] = this.beamPoints[9] + (GameController.resources.clock.frameTime * 1.2f);
            this.beamPoints[11] = this.beamPoints[11] + (GameController.resources.clock.frameTime * 1.2f);

            this.beamSprite.setTransform(this.beamPoints);
            this.beamSprite.onTime(startTime);
            this.explosionSprite.onTime(startTime);
            this.startSprite.onTime(startTime);

            // When lockDistance is not -1, gameState.weight is lowered to lockDistance if it is
            // currently above it.
            if (this.lockDistance != -1.0f) {
                GameContext context = GameController.resources;
                context.gameState.weight = Math.min(context.gameState.weight, this.lockDistance);
            }

            // Cleared so that the next frame shows the beam only if fire runs again.
            this.firing = false;
        } else {
            // Losing the lock restarts the cooldown from zero and stops the ambient loop started
            // in fire.
            if (this.targetLocked) {
                this.elapsedTime = 0;
                this.targetLocked = false;
                GameController.resources.dialogs.stopPlayer(this.soundPlaying);
            }
            this.beamSprite.enabled = false;
            this.explosionSprite.enabled = false;
            this.startSprite.enabled = false;
            this.target = null;
            // Above cooldownTime + 2, elapsedTime drops by 2 × startTime but never below
            // cooldownTime + 1. With a cooldown of 500 and startTime 16, a value of 600 becomes
            // 568, while 510 becomes 478 and is raised to 501, so the time test in isReady still
            // passes.
            if (this.elapsedTime > this.cooldownTime + 2 && (this.elapsedTime = (long) (this.elapsedTime - (2 * startTime))) < this.cooldownTime) {
                this.elapsedTime = this.cooldownTime + 1;
            }
        }

        super.update(startTime, ship);
    }
}
