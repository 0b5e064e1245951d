/*
 * Turret that launches missiles, seekers or storm missiles. update advances the base turret, shows
 * the ready pose, counts burstTimer down and auto-fires at an active target for arc-limited
 * weapons. fire checks readiness, and for arc-limited weapons also range and arc. It then builds
 * the projectile with an angle jitter and a wander delay, registers it, advances the burst and
 * spends ammo. isReady needs elapsedTime past cooldownTime, no AI cooldown, and ammo left.
 */
package unnamed;

import java.util.Random;

public final class TurretShooter extends Turret {

    public GalacticGameScene game;
    /**
     * -9999 turns off jitter and burst tracking, and -1 marks a finished burst; update only counts
     * the timer down while it is 0 or more.
     */
    public int burstTimer;

    public TorpedoSpec weaponType;
    public int cooldown;
    /**
     * aimOffsets is applied right after a shot, and burstValues on each update while the turret is
     * ready.
     */
    public float[] aimOffsets;
    public float[] burstValues;

    @Override
    public final void update(long deltaTime, ShipEntity targetShip) {
        super.update(deltaTime, targetShip);

        if (this.isReady()) {
            this.sprite.setTransform(this.burstValues);
        }

        if (this.burstTimer >= 0) {
            this.burstTimer = (int) (this.burstTimer - deltaTime);
        }

        // Arc-limited weapons try to fire on every update; fire still checks readiness, range and
        // arc itself.
        if (this.weaponType.arcLimited &&
                targetShip != null &&
                targetShip.active) {
            this.fire(targetShip);
        }
    }

    /**
     * Returns 3 whether or not anything was launched.
     */
    @Override
    public final int fire(ShipEntity other) {

        GalacticGameScene gameState = game;
        TorpedoSpec weaponType2 = (weaponType);
        if (isReady()) {
            if (other != null) {
                if (weaponType2.arcLimited) {
                    float dx = other.body.positionX - owner.body.positionX;
                    float dy = other.body.positionY - owner.body.positionY;
                    // Targets closer than 1.5 collision radii are refused; a radius of 20 rejects
                    // anything within 30 units.
                    float minRange = owner.shipType.collisionRadius * 1.5f;
                    if ((dy * dy) + (dx * dx) < minRange * minRange) {
                        return 3;
                    }
                    // Rotates the offset by minus the ship's rotation, so dxRot and trueAngle are
                    // measured relative to the hull.
                    float angle = -owner.body.rotation;
                    Random random = GameUtil.random;
                    float rad = angle * 0.017453292f;
                    float sin = (float) Math.sin(rad);
                    float cos = (float) Math.cos(rad);
                    float dxRot = (dy * cos) + (dx * sin);
                    float maxOffset = owner.shipType.collisionRadius * 0.3f;
                    float trueAngle = GameUtil.angleTo((dx * cos) - (dy * sin), dxRot);
                    if (trueAngle < 0.0f) {
                        trueAngle += 360.0f;
                    }
                    // Fire only when the target is inside the 90 degree arc and beyond the offset
                    if (!(trueAngle > 315.0f) && !(trueAngle < 45.0f) || !(dxRot < -maxOffset)) {
                        return 3;
                    }
                }
                int nextInt = 0;

                // Restarts the clock that isReady compares with cooldownTime.
                elapsedTime = 0L;

                if (burstTimer != (-9999)) {
                    // nextInt(19) - 9 gives a jitter from -9 to 9 that is added to the launch
                    // angle.
                    nextInt = GameUtil.random.nextInt(19) - 9;
                }
                // The wander range is the system's nebula density (0 in clear space), plus 30
                // against a boosted target, halved if the AI has a target; seeker and ion shots
                // get half of that.
                int delay = gameState.clock.backgroundSprite.size + (other.hasBoost ? 30 : 0);
                // With a density of 20 against a boosted target the delay is 50, which becomes 25
                // when the AI has a target; a seeker then gets 12 by integer division.
                if (owner.ai.hasTarget) {
                    delay /= 2;
                }
                float baseAngle = owner.body.rotation + sprite.rotation;
                float angleRad = nextInt + baseAngle;
                Missile projectileCache;

                // Kind 13 builds a seeker, 16 a storm missile carrying a red ion storm spawner,
                // and any other kind a plain missile.
                if (weaponType2.kind == 13) {
                    SeekerMover seekerMover = new SeekerMover(owner, weaponType, offsetX, offsetY, baseAngle, angleRad, delay / 2);
                    projectileCache = seekerMover;
                    seekerMover.targetAngle = 0.0f;
                    seekerMover.phase = 0;
                    seekerMover.pulse = 0;
                    seekerMover.dirty = false;
                    projectileCache.layer = SoundManager.launch2;
                } else if (weaponType2.kind == 16) {
                    StormMissile ionProjectile = new StormMissile(owner, weaponType, offsetX, offsetY, baseAngle, angleRad, delay / 2);
                    projectileCache = ionProjectile;
                    ionProjectile.targetAngle = 0.0f;
                    ionProjectile.phase = 0;
                    ionProjectile.angleTimer = 0;
                    ionProjectile.warned = false;
                    IonStormSpawner ionStormSpawner = new IonStormSpawner(owner.game);
                    ionStormSpawner.redVariant = true;
                    ionProjectile.stormEffect = ionStormSpawner;
                } else {
                    projectileCache = new Missile(owner, weaponType, offsetX, offsetY, baseAngle, angleRad, delay);
                }

                // fixed copies the AI's hasTarget at launch.
                projectileCache.fixed = owner.ai.hasTarget;
                gameState.objectManager.add(projectileCache);
                // Each shot adds 1000 to the burst, or 2000 for kind 15. Past 2000 the burst ends:
                // burstTimer becomes -1 and elapsedTime moves back by 5000, or 7000 for kind 15,
                // which delays readiness. From 0, and ignoring countdown between shots, the third
                // shot reaches 3000 and ends the burst.
                int i = burstTimer;
                if (i != (-9999)) {
                    cooldown = 125;
                    burstTimer = i + 1000;
                    if (weaponType2.kind == 15) {
                        burstTimer = i + 2000;
                    }
                    if (burstTimer > 2000) {
                        burstTimer = -1;
                        elapsedTime = weaponType2.kind == 15 ? -7000L : -5000L;
                    }
                }
                projectileCache.target = other;
                sprite.setTransform(aimOffsets);
                // The AI's shared cooldown, which isReady checks, is set to this turret's
                // cooldown.
                owner.ai.cooldown = cooldown;
                gameState.playSound(SoundManager.launch2, owner);
                // Aggressive owners spend from totalCost except on kind 16, which costs nothing,
                // and other owners spend the per-kind weapon slot.
                if (owner.aggressive) {
                    if (weaponType2.kind != 16) {
                        owner.ai.totalCost--;
                    }
                } else {
                    owner.ai.weaponSlots[weaponType2.kind]--;
                }
            }
        }
        return 3;
    }

    @Override
    public final boolean isReady() {
        TorpedoSpec projectileSpec = (weaponType);
        if (elapsedTime > cooldownTime) {
            if (owner.ai.cooldown > 0) {
                return false;
            }
            // Mirrors fire's spending: aggressive owners need totalCost above 0 unless the kind is
            // 16, and others need a positive slot for the kind.
            return owner.aggressive ? owner.ai.totalCost > 0 || projectileSpec.kind == 16 : owner.ai.weaponSlots[projectileSpec.kind] > 0;
        }
        return false;
    }

    public TurretShooter(ShipEntity ship, float f, float f2, Texture texture, int i, int i2, int i3, float f3, float f4, float f5, float f6, float f7) {
        super(ship, f, f2, texture, i, i2, i3, f3, f4, f5, f6, f7);
    }
}
