/*
 * Turns a weapon preset into projectiles for a turret. Each shot is gated on readiness, the
 * owner's energy and a per-slot cooldown held in the owner's AI. fire checks these gates and
 * spends energy, then either fires at once through onFire or starts a charge that update counts up
 * and releases through onFire. onFire spawns one centred projectile or a sideways pair, and for
 * one preset it fires one side now and arms delayTimer so update fires the other side later.
 * onFire counts shots against maxShots, and update clears that count once cooldownTimer has run
 * down.
 */
package unnamed;

import java.util.Random;

public final class Turret2 extends Turret {
    
    public GalacticGameScene world;
    public DrawState weaponType;
    public int reloadTime, spread;
    public int maxShots, shotCount;
    public int effectId, cooldownIndex, radius;
    public boolean chargeable, piercing;
    public int delayTimer, savedMode;
    public long cooldownTimer, burstCooldown;
    public long chargeTimer, chargeDuration;
    public FrameAnimation listener;

    static {
        new Random();
    }
    
    public Turret2(ShipEntity owner, float anchorX, float anchorY, Texture texture, int width, int height, int frames, float scaleY, float scaleX, float layer, float mass, float range) {
        super(owner, anchorX, anchorY, texture, width, height, frames, scaleY, scaleX, layer, mass, range);
    }
            

    @Override
    public final boolean isReady() {
        // A maxShots of 0 means bursts are unlimited; with maxShots 3 and shotCount 3 this stays
        // false until update resets shotCount.
        return elapsedTime > cooldownTime && (inRange || arc == 0f)
                && (maxShots == 0 || shotCount < maxShots);
    }

    @Override
    public final int fire(ShipEntity target) {
        DrawState type = weaponType;
        if (isReady()) {
            // The test is strict, so energy exactly equal to the shot cost still returns 2.
            if (!(this.owner.powerSystem.energy > type.scale)) {
                return 2;
            }
            if (this.owner.ai.cooldowns[cooldownIndex] <= 0) {
                boolean doUpdate = false;
                if (target != null && arc > 0f) {
                    float dx = target.body.positionX - anchorX;
                    float dy = target.body.positionY - anchorY;
                    // Squared distances avoid a square root; with range 300 the limit is 92500,
                    // about 304 units.
                    if (dx*dx + dy*dy < range*range + 50*50) {
                        doUpdate = true;
                    }
                } else {
                    doUpdate = true;
                }
                if (target == null && aimOffset == 180) {
                    return 1;
                }

                if (doUpdate) {
                    // With hasWeapon set, each attempt has a 1 in 333 chance (nextInt yields 1) of
                    // emptying energy and locking this slot.
                    if (this.owner.ai.hasWeapon && GameUtil.random.nextInt(333) == 1) {
                        // block this slot for a while
                        this.owner.ai.cooldowns[cooldownIndex] = 2000;
                        // remove all energy
                        this.owner.powerSystem.energy = 0;
                        return 2;
                    }
                    // With ai.active the cost rises by a fifth, so a preset scale of 10 costs 12.
                    this.owner.powerSystem.energy -= type.scale * (this.owner.ai.active ? 1.2f : 1f);
                    this.owner.ai.cooldowns[cooldownIndex] = reloadTime;

                    elapsedTime = 0;
                    if (chargeable) {
                        world.playSoundScaled(effectId, this.owner, 0.75f);
                        // mode is saved here because update overwrites it with chargeDuration
                        // while charging and restores it on release.
                        savedMode = mode;
                        chargeTimer = 1;
                        if (sprite != null) sprite.alpha = 0.05f;
                        return 0;
                    }
                    onFire();
                    return 0;
                }
            }
        }
        return 3;
    }
    
    
    @Override
    public final float getFireRate() {
        // For example, scale 10 with cooldownTime 500 gives 10 × 2 = 20.
        return weaponType.scale * (1000f / cooldownTime);
    }
    
    @Override
    public final int rangeToTicks(float distance) {
        // Distance 300 at speed 600 gives 500. The preset's flight speed is y.
        return (int) (1000 * (distance / weaponType.y));
    }
    
    @Override
    public final void update(long time, ShipEntity target) {
        GalacticGameScene world = this.world;
        ShipEntity owner = this.owner;
        // Range is recomputed on every update, so hasShield changes apply at once; speed 400
        // becomes 520.
        range = owner.ai.hasShield ? weaponType.speed * 1.3f : weaponType.speed;
        if (listener != null) listener.onTime(time);
        
        // A positive chargeTimer marks an active charge, and the -1 set on release stops it. The
        // alpha rises by time/120, so a step of 12 adds 0.1.
        if (chargeable && chargeTimer > 0) {
            mode = (int) chargeDuration;
            animation.reset();
            chargeTimer += time;
            if (sprite.alpha < 0.95f) {
                sprite.alpha += (float) time / 120;
                if (sprite.alpha > 1f) sprite.alpha = 1f;
            }
            
            if (chargeTimer > chargeDuration) {
                chargeTimer = -1;
                sprite.alpha = 1f;
                // release the charged shot
                onFire();
                elapsedTime = 0;
                mode = savedMode;
                animation.setFrame(1);
            }
            
        }
        
        // The decrement only runs while the timer is positive, so the delayed shot fires once, on
        // the update that takes it to zero or below. It uses the +dx side, which onFire skipped
        // for this preset.
        if (delayTimer > 0 && (delayTimer -= time) <= 0) {
            // delayed shot
            
            // heading to fire in must take into account accuracy
            float rot = sprite.rotation + owner.body.rotation + (float) (GameUtil.random.nextGaussian() * (float) spread);
            // Converts degrees to radians and places the muzzle `radius` units out along the
            // heading turned 90 degrees.
            float dx = (float) (radius * Math.sin((rot + 90) * 0.017453292F));
            float dy = -(float) (radius * Math.cos((rot + 90) * 0.017453292F));

            Projectile a = new Projectile(owner, weaponType, anchorX + dx, anchorY + dy, rot);
            a.scaleRate = this.owner.ai.active;
            a.enhanced = this.owner.ai.hasWeapon;
            a.passThrough = piercing;
            a.spinRate = 1 + weight * 0.2f;
            world.objectManager.add(a);
            
            world.playSoundScaled(effectId, owner, 0.75f);
        }
        
        // Once the burst cooldown has run out, shotCount clears and isReady allows a new burst.
        long cd = cooldownTimer;
        if (cd > 0) {
            cooldownTimer -= time;
        } else {
            shotCount = 0;
        }
        
        super.update(time, target);
    }
    
    @Override
    public final void onFire() {
        GalacticGameScene world = this.world;
        shotCount++;
        // The burst cooldown only restarts when a shot limit exists.
        if (maxShots != 0) cooldownTimer = burstCooldown;

        // heading to fire in must take into account accuracy
        float rot = sprite.rotation + owner.body.rotation + (float) (GameUtil.random.nextGaussian() * (float) spread);
        // A radius of -1 fires one projectile from the anchor. Any other value fires a pair at
        // ±offset, except that frameIndex 54 fires the minus side now and leaves the plus side for
        // update 200 time units later.
        if (radius != -1) {
            float dx = (float) (radius * Math.sin((rot + 90) * 0.017453292F));
            float dy = -(float) (radius * Math.cos((rot + 90) * 0.017453292F));
            if (weaponType.frameIndex == 54) {
                delayTimer = 200;

                Projectile b = new Projectile(owner, weaponType, anchorX - dx, anchorY - dy, rot);
                b.scaleRate = owner.ai.active;
                b.enhanced = owner.ai.hasWeapon;
                b.passThrough = piercing;
                b.spinRate = 1 + weight * 0.2f;
                world.objectManager.add(b);
            } else {
                Projectile a = new Projectile(owner, weaponType, anchorX + dx, anchorY + dy, rot);
                a.scaleRate = owner.ai.active;
                a.enhanced = owner.ai.hasWeapon;
                a.passThrough = piercing;
                a.spinRate = 1 + weight * 0.2f;
                world.objectManager.add(a);

                Projectile b = new Projectile(owner, weaponType, anchorX - dx, anchorY - dy, rot);
                b.scaleRate = owner.ai.active;
                b.enhanced = owner.ai.hasWeapon;
                b.passThrough = piercing;
                b.spinRate = 1 + weight * 0.2f;
                world.objectManager.add(b);
            }
        } else {
            Projectile a = new Projectile(owner, weaponType, anchorX, anchorY, rot);
            a.scaleRate = owner.ai.active;
            a.enhanced = owner.ai.hasWeapon;
            a.passThrough = piercing;
            a.spinRate = 1 + weight * 0.2f;
            world.objectManager.add(a);
        }

        if (listener != null) listener.reset();
        // Chargeable turrets already played this sound when fire started the charge.
        if (!chargeable) {
            world.playSoundScaled(effectId, owner, 0.75f);
        }
    }
    
}
