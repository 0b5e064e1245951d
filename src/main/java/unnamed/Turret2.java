package unnamed;

import java.util.Random;

public final class Turret2 extends Turret {
    
    public GalacticGameScene world;
    public Projectile weaponType;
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
    
    public Turret2(ShipEntity ship, float x, float y, Texture texture, int width, int height, int frames, float scaleY, float scaleX, float layer, float mass, float range) {
        super(ship, x, y, texture, width, height, frames, scaleY, scaleX, layer, mass, range);
    }
            

    @Override
    public final boolean canFire() {
        // maxShots 0 means no burst limit.
        return timeSinceFire > fireInterval && (ignoreTargets || powerLevel == 0f)
                && (maxShots == 0 || shotCount < maxShots);
    }

    @Override
    public final int chooseAction(ShipEntity ship) {
        Projectile type = weaponType;
        if (canFire()) {
            // Energy must strictly exceed the cost; equal energy also returns 2.
            if (!(this.ship.powerSystem.energy > type.cost)) {
                return 2;
            }
            if (this.ship.ai.cooldowns[cooldownIndex] <= 0) {
                boolean doUpdate = false;
                if (ship != null && targetRange > 0f) {
                    float dx = ship.body.positionX - x;
                    float dy = ship.body.positionY - y;
                    // Squared distances avoid a square root. The slack adds 2500 to the squared
                    // radius, not 50 to the radius: detectRadius 100 gives a limit of 12500, about
                    // 112 units.
                    if (dx*dx + dy*dy < detectRadius*detectRadius + 50*50) {
                        doUpdate = true;
                    }
                } else {
                    doUpdate = true;
                }
                // With no target and a 180-degree arc this returns 1 before any energy is spent.
                if (ship == null && arcDegrees == 180) {
                    return 1;
                }

                if (doUpdate) {
                    if (this.ship.ai.hasWeapon && GameUtil.random.nextInt(333) == 1) {
                        // block this slot for a while
                        this.ship.ai.cooldowns[cooldownIndex] = 2000;
                        // remove all energy
                        this.ship.powerSystem.energy = 0;
                        return 2;
                    }
                    // Active ships pay 20% more: cost 10 takes 12.
                    this.ship.powerSystem.energy -= type.cost * (this.ship.ai.active ? 1.2f : 1f);
                    this.ship.ai.cooldowns[cooldownIndex] = reloadTime;

                    timeSinceFire = 0;
                    // Energy and the reload slot are paid now, but the shot is released later by
                    // update(). chargeTimer 1 starts that countdown, and savedMode is restored
                    // when it ends.
                    if (chargeable) {
                        world.playSoundAt(effectId, this.ship, 0.75f);
                        savedMode = mode;
                        chargeTimer = 1;
                        if (sprite != null) sprite.alpha = 0.05f;
                        return 0;
                    }
                    fire();
                    return 0;
                }
            }
        }
        return 3;
    }
    
    
    @Override
    public final float getRate() {
        // Cost 5 with fireInterval 250 gives 20.
        return weaponType.cost * (1000f / fireInterval);
    }
    
    @Override
    public final int ticksForDistance(float distance) {
        // Distance 300 at speed 600 gives 500.
        return (int) (1000 * (distance / weaponType.speed));
    }
    
    @Override
    public final void update(long time, ShipEntity target) {
        GalacticGameScene world = this.world;
        ShipEntity ship = this.ship;
        // A shield widens detection by 30%: range 200 gives 260.
        detectRadius = ship.ai.hasShield ? weaponType.range * 1.3f : weaponType.range;
        if (listener != null) listener.update(time);
        
        if (chargeable && chargeTimer > 0) {
            mode = (int) chargeDuration;
            animation.reset();
            chargeTimer += time;
            if (sprite.alpha < 0.95f) {
                // Alpha rises by time/120 per update, so from 0.05 it passes 0.95 after about 108
                // time units.
                sprite.alpha += (float) time / 120;
                if (sprite.alpha > 1f) sprite.alpha = 1f;
            }
            
            if (chargeTimer > chargeDuration) {
                // -1 stops the charge branch until chooseAction sets it to 1 again.
                chargeTimer = -1;
                sprite.alpha = 1f;
                // release the charged shot
                fire();
                timeSinceFire = 0;
                mode = savedMode;
                animation.setFrame(1);
            }
            
        }
        
        // The decrement happens inside the condition, so the shot fires only on the tick it
        // crosses zero. At zero or below nothing is decremented.
        if (delayTimer > 0 && (delayTimer -= time) <= 0) {
            // delayed shot
            
            // heading to fire in must take into account accuracy
            float rot = Faction.rotationOffset + ship.body.rotation + (float) (GameUtil.random.nextGaussian() * (float) spread);
            float dx = (float) (radius * Math.sin((rot + 90) * 0.017453292F));
            float dy = -(float) (radius * Math.cos((rot + 90) * 0.017453292F));

            Projectile a = new Projectile(ship, weaponType, x + dx, y + dy, rot);
            a.boosted = this.ship.ai.active;
            a.enhanced = this.ship.ai.hasWeapon;
            a.passThrough = piercing;
            // power 3 gives a multiplier of 1.6.
            a.damageMultiplier = 1 + power * 0.2f;
            world.objectManager.add(a);
            
            world.playSoundAt(effectId, ship, 0.75f);
        }
        
        long cd = cooldownTimer;
        if (cd > 0) {
            cooldownTimer -= time;
        } else {
            shotCount = 0;
        }
        
        super.update(time, target);
    }
    
    public final void fire() {
        GalacticGameScene world = this.world;
        shotCount++;
        // Every shot restarts the burst cooldown, so shotCount resets only after burstCooldown
        // passes with no shot.
        if (maxShots != 0) cooldownTimer = burstCooldown;

        // heading to fire in must take into account accuracy
        float rot = Faction.rotationOffset + ship.sprite.rotation + (float) (GameUtil.random.nextGaussian() * (float) spread);
        // radius -1 fires one projectile from the centre. Any other value fires from both sides,
        // offset by radius at rot + 90 degrees.
        if (radius != -1) {
            float dx = (float) (radius * Math.sin((rot + 90) * 0.017453292F));
            float dy = -(float) (radius * Math.cos((rot + 90) * 0.017453292F));
            // Type 54 fires the minus side now and the plus side 200 later through delayTimer.
            if (type == 54) {
                delayTimer = 200;

                Projectile b = new Projectile(ship, weaponType, x - dx, y - dy, rot);
                b.boosted = ship.ai.active;
                b.enhanced = ship.ai.hasWeapon;
                b.passThrough = piercing;
                b.damageMultiplier = 1 + power * 0.2f;
                world.objectManager.add(b);
            } else {
                Projectile a = new Projectile(ship, weaponType, x + dx, y + dy, rot);
                a.boosted = ship.ai.active;
                a.enhanced = ship.ai.hasWeapon;
                a.passThrough = piercing;
                a.damageMultiplier = 1 + power * 0.2f;
                world.objectManager.add(a);

                Projectile b = new Projectile(ship, weaponType, x - dx, y - dy, rot);
                b.boosted = ship.ai.active;
                b.enhanced = ship.ai.hasWeapon;
                b.passThrough = piercing;
                b.damageMultiplier = 1 + power * 0.2f;
                world.objectManager.add(b);
            }
        } else {
            Projectile a = new Projectile(ship, weaponType, x, y, rot);
            a.boosted = ship.ai.active;
            a.enhanced = ship.ai.hasWeapon;
            a.passThrough = piercing;
            a.damageMultiplier = 1 + power * 0.2f;
            world.objectManager.add(a);
        }

        if (listener != null) listener.reset();
        // A charged shot's sound already played when charging began.
        if (!chargeable) {
            world.playSoundAt(effectId, ship, 0.75f);
        }
    }
    
}
