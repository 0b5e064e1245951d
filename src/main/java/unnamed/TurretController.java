/*
 * Runs one turret each update. It picks a target from the scene's missile list, turns its sprite
 * toward it inside the firing arc at turnSpeed, and spawns a Projectile into spawnQueue when
 * isReady allows and the target is in range. target, bestDistanceSq and onTarget carry state
 * between frames, and update ends by calling the base Turret update.
 */
package unnamed;

import java.util.Random;

public final class TurretController extends Turret {
    public Locatable target;
    public int maxShots;
    public int shotsFired;
    public DrawState weapon;
    public int spread;
    public float bestDistanceSq;
    public boolean onTarget;

    /**
     * Ready once the cooldown has passed, the turret is on target or cannot turn (turnSpeed 0),
     * and shots remain; maxShots 0 means no limit.
     */
    @Override public final boolean isReady() { return (elapsedTime > cooldownTime && (onTarget || turnSpeed == 0) && (maxShots == 0 || shotsFired < maxShots)); }
    /**
     * For example, distance 300 with weapon.y 600 gives 500.
     */
    @Override public final int rangeToTicks(float distance) { return (int)((distance / weapon.y) * 1e3f); }
    /**
     * Scene that receives new projectiles; it must be set before the first shot.
     */
    public GalacticGameScene spawnQueue;

    @Override public final int fire(ShipEntity parent) { return 3; }
    @Override public final void update(long delta, ShipEntity parent) {
        // Aiming and firing use owner; the parent argument is only passed on to the base update.
        ShipEntity t_parent = owner;
        // Range is weapon.speed, raised by 40% when the owner's ai has hasShield set.
        if (t_parent.ai.hasShield) {
            range = weapon.speed * 1.4f;
        } else {
            range = weapon.speed;
        }
        // Searches when there is no target or target.isAlive() returns true. Candidates are other
        // ships' missiles that are hostile by faction or in either side's targeting list. Within
        // range, the last match in list order wins and resets bestDistanceSq.
        if (target == null || target.isAlive()) {
            // Without a scene this returns before aiming or calling super.update.
            if (t_parent.game == null) return;
            for (int i_ = 0; i_ < t_parent.game.objectManager.missiles.size(); i_++) {
                Locatable update = (Locatable) t_parent.game.objectManager.missiles.get(i_);
                ShipEntity t_parentP = update.getParent();
                if (t_parentP == t_parent) continue;
                if ((t_parentP.faction.isHostileTo(t_parent.faction) || t_parentP.targeting.targets.contains(t_parent) || t_parent.targeting.targets.contains(t_parentP))) {
                    float x = ((TimedEntity)update).body.positionX, y = ((TimedEntity)update).body.positionY;
                    // Accepts squared distances below range squared plus 100; for example, range
                    // 100 allows up to 10100, about 100.5 units.
                    if (((x - anchorX) * (x - anchorX)) + ((y - anchorY) * (y - anchorY)) < (range * range) + 100f && !update.isAlive()) {
                        target = update;
                        bestDistanceSq = 999999;
                    }
                }
            }
        }
        // Without a target the turret aims along the owner's heading plus aimOffset.
        float x, y, myAngle = owner.body.rotation + aimOffset;
        if (target != null) {
            x = ((TimedEntity)target).body.positionX;
            y = ((TimedEntity)target).body.positionY;
            float diffX = this.anchorX - x, diffY = this.anchorY - y;
            // With hasDecoy the aim point is pushed ahead by the gap between the body position and
            // getX/getY, scaled by the projectile's travel ticks, which are capped at 2000.
            if (owner.hasDecoy) {
                float vx = target.getX(), vy = target.getY();
                float dxp = x - vx, dyp = y - vy;
                float myDist = (float) Math.sqrt(diffX * diffX + diffY * diffY);
                long bulletTicks = rangeToTicks(myDist);
                if (bulletTicks > 2000) bulletTicks = 2000;
                // Both operands are long, so this divides in whole numbers: 500 ticks over a delta
                // of 16 gives 31, not 31.25. A delta of 0 counts as 1.
                float mult = bulletTicks / (delta == 0 ? 1 : delta);
                diffX = this.anchorX - (x += dxp * mult);
                diffY = this.anchorY - (y += dyp * mult);
            }
            myAngle = GameUtil.angleTo(diffX, diffY);
        }

        // centre of the firing arc, normalised to [-180, 180]
        float centre = baseAngle;
        while (centre < -180) centre += 360;
        while (centre > 180) centre -= 360;
        // World angle of the arc's centre.
        float preferredAngle = centre + owner.body.rotation;

        float arc = this.arc;
        float halfArc = arc / 2;
        float aimDifference = sprite.rotation;
        // Turn step uses the clock's frame time, not delta.
        float angleTravaled = GameController.resources.clock.frameTime * turnSpeed;
        float diff = GameUtil.angleDifference(myAngle, preferredAngle + halfArc), ndiff = GameUtil.angleDifference(myAngle, preferredAngle - halfArc);
        onTarget = false;
        // myAngle counts as inside the arc when it lies within arc degrees inward of either edge.
        if (!((diff < 0 && diff > -arc) || (ndiff > 0 && ndiff < arc))) {//if we're NOT facing the correct directin
            //aim at the closer of our two angles
            if (Math.abs(diff) < Math.abs(ndiff)) aimDifference += angleTravaled;
            else                                  aimDifference -= angleTravaled;
            // The sprite's rotation is kept within half the arc of the centre on both sides.
            if (aimDifference > centre + halfArc) aimDifference = centre + halfArc;
            if (aimDifference < centre - halfArc) aimDifference = centre - halfArc;
            diff = GameUtil.angleDifference(myAngle, owner.body.rotation + aimDifference);
        } else {//we ARE facing the right way, turn to center
            // Inside the arc the turret steps toward the aim angle, with a dead zone of 1 degree
            // to avoid jitter.
            diff = GameUtil.angleDifference(myAngle, owner.body.rotation + aimDifference);
            if (diff <= -1) aimDifference -= angleTravaled;
            else if (diff >= 1) aimDifference += angleTravaled;
            if (aimDifference > centre + halfArc) aimDifference = centre + halfArc;
            if (aimDifference < centre - halfArc) aimDifference = centre - halfArc;
        }
        // Within 20 degrees of the wanted angle counts as on target for isReady.
        if (Math.abs(diff) < 20) onTarget = true;
        sprite.rotation = aimDifference;
        inRange = false;
        if (target != null && !target.isAlive()) {
            x = ((TimedEntity)target).body.positionX;
            y = ((TimedEntity)target).body.positionY;
            float dx = (x - this.anchorX), dy = (y - this.anchorY), newDistance = dx * dx + dy * dy;
            // Fires only while the target is in range and no farther than the closest distance
            // recorded. A target that moves away or leaves range is dropped.
            if (newDistance < (range * range) + 100
                && newDistance <= bestDistanceSq) {
                bestDistanceSq = newDistance;
                if (isReady()) {
                    elapsedTime = 0;
                    shotsFired++;
                    Projectile p;
                    // The spread is the standard deviation in degrees; with spread 5, about two
                    // shots in three land within 5 degrees of the sprite's aim.
                    float angle = sprite.rotation + owner.body.rotation + (float)(GameUtil.random.nextGaussian() * (float) spread);
                    DrawState preset = weapon;
                    float x1 = this.anchorX, y1 = this.anchorY;
                    ShipEntity shooter = owner;
                    p = new Projectile(shooter, preset, x1, y1, angle);
                    ShipSystem system = shooter.ai;
                    // Projectile flags come from the owner's ai state at the moment of firing.
                    p.scaleRate = system.active;
                    p.enhanced = system.hasWeapon;
                    p.passThrough = false;
                    p.visible = true;
                    spawnQueue.objectManager.add(p);
                }
            } else {
                target = null;
            }
        } else {
            target = null;
        }
        // Runs last, after the rotation, onTarget and elapsedTime have been updated.
        super.update(delta, parent);
    }
    public TurretController(ShipEntity _parent, float _x, float _y, Texture _texture, int _numFrames, int _framesWide, int _framesHigh, float _frameTime, float _reload, float _distance, float _arc, float _spread) {
        super(_parent, _x, _y, _texture, _numFrames, _framesWide, _framesHigh, _frameTime, _reload, _distance, _arc, _spread);
    }

    static {
        new Random();
    }
}
