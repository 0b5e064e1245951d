/*
 * Runs a turret that builds its three beam sprites on the first update with a scene set, chooses a
 * target from the owner's game missile list whose parent ship is hostile or mutually targeted, and
 * swings its mount inside its firing arc toward that target. Once the mount is aligned and the
 * cooldown has passed, it stretches the beam from the muzzle to the target and applies damage
 * scaled by frame time. update drives all of this. isReady and isTargetValid read the onTarget
 * flag and the range that update uses, and reset hides the sprites. The firing, wasFiring and
 * farSound fields carry state between frames, so the ambient sound starts once when a beam begins
 * and stops once when it ends.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.Random;

/** A turret that fires a continuous beam at a target within range. */
public final class BeamWeapon extends Turret {

    /** Jitter source for the burst rotation. */
    public static final Random random = new Random();

    /**
     * Scene used to start the beam sound. The sprites are only created on an update where it is
     * non-null.
     */
    public GalacticGameScene world;
    /**
     * Maximum beam distance, always compared squared against the distance from the anchor. When
     * choosing a target, 100 squared units of slack are added.
     */
    public float range;
    /**
     * Added to cooldownTime in the test that restarts elapsedTime when a shot begins.
     */
    public long lastShot;
    /** Damage per unit of frame time. */
    public float damage;

    /** The sprites drawn along the beam: line, burst at the target, start cap. */
    public SpriteNode beamLine;
    public SpriteNode beamBurst;
    public SpriteNode beamStart;

    /**
     * Set on a frame that draws a shot and cleared again after the drift step, so it lasts for one
     * update only.
     */
    public boolean firing;
    /**
     * Stays true from the first firing frame until the beam stops, so the sound is started and
     * stopped exactly once per run.
     */
    public boolean wasFiring;
    /**
     * Guards the one-time sprite creation in update.
     */
    public boolean initialised;
    /**
     * Current lock. It is cleared as soon as isTargetValid rejects it.
     */
    public Locatable target;
    // which player updateAmbientLoop started for the beam (true: the far click player).
    public boolean farSound;
    /**
     * Its odd entries 1 to 11 are advanced on every firing frame and passed to setTransform, so it
     * needs at least 12 entries before the first shot. update never allocates it.
     */
    public float[] beamVertices;
    /** Set when the beam heading is within 20 degrees of the target. */
    public boolean onTarget;

    /**
     * Readiness needs both an elapsed cooldown and the alignment flag from the last update, so a
     * cooled-down beam still waits while the mount is swinging.
     */
    @Override
    public final boolean isReady() {
        return this.elapsedTime > this.cooldownTime && this.onTarget;
    }

    /**
     * Returns the constant 3 without touching the ship. Damage from this weapon is applied inside
     * update.
     */
    @Override
    public final int fire(ShipEntity shipEntity) {
        return 3;
    }

    /**
     * Hides whichever beam sprites exist and clears firing. The null checks allow a call before
     * update has created the sprites. target and wasFiring are left as they are.
     */
    @Override
    public final void reset() {
        SpriteNode line = beamLine;
        if (line != null) {
            line.enabled = false;
        }
        SpriteNode burst = beamBurst;
        if (burst != null) {
            burst.enabled = false;
        }
        SpriteNode start = beamStart;
        if (start != null) {
            start.enabled = false;
        }
        firing = false;
    }

    /**
     * Runs the turret cycle in a fixed order: create sprites, acquire, aim, fire, animate, then
     * stop and cool down when no shot was drawn. Later steps read fields that earlier steps set in
     * the same frame.
     */
    @Override
    public final void update(long elapsed, ShipEntity ship) {
        GalacticGameScene world = this.world;
        super.update(elapsed, ship);
        boolean initialised = this.initialised;
        GameContext context = GameController.resources;
        SpriteNode mount = this.sprite;

        // Lazily create the beam sprites.
        if (!initialised && world != null) {
            Sprite3 lineParams = new Sprite3();
            lineParams.layer = 3;
            lineParams.layer = 3;
            lineParams.positionX = 300.0F;
            lineParams.positionY = 300.0F;
            lineParams.scale = 12.0F;
            lineParams.scaleY = 256.0F;
            lineParams.rotation = 0.0F;
            lineParams.positionZ = mount.positionZ + 500.0F;
            lineParams.alpha = 1.0F;
            lineParams.visible = true;
            this.beamLine = UiHelpers.bindSpriteTexture(context.ui, R.drawable.greenbeam, lineParams, 10);
            this.beamLine.enabled = false;
            Sprite3 burstParams = new Sprite3();
            burstParams.layer = 3;
            burstParams.layer = 3;
            burstParams.positionX = 300.0F;
            burstParams.positionY = 300.0F;
            burstParams.scale = 6.0F;
            burstParams.scaleY = 6.0F;
            burstParams.rotation = 0.0F;
            burstParams.positionZ = mount.positionZ + 500.0F;
            burstParams.alpha = 1.0F;
            burstParams.visible = true;
            this.beamBurst = UiHelpers.bindSpriteTexture(context.ui, R.drawable.greenexplosion_2, burstParams, 10);
            this.beamBurst.enabled = false;
            Sprite3 startParams = new Sprite3();
            startParams.layer = 3;
            startParams.layer = 2;
            startParams.positionX = 300.0F;
            startParams.positionY = 300.0F;
            startParams.scale = 6.0F;
            startParams.scaleY = 6.0F;
            startParams.rotation = 0.0F;
            startParams.positionZ = mount.positionZ + 500.0F;
            startParams.alpha = 1.0F;
            startParams.visible = true;
            this.beamStart = UiHelpers.bindSpriteTexture(context.ui, R.drawable.greenbeam_start, startParams, 10);
            this.beamStart.enabled = false;
            this.initialised = true;
        }

        // Look for a new target among hostile or mutually targeted entities.
        Locatable current = this.target;
        ShipEntity owner = this.owner;
        // The scan runs when there is no target, or when the current one reports isAlive() true.
        // If owner.game is null, update returns here before aiming or drawing.
        if (current == null || current.isAlive()) {
            if (owner.game == null) {
                return;
            }
            // Each candidate that passes the checks overwrites target, so the last qualifying
            // entry in the list wins, not the nearest one.
            for (int i = 0; i < owner.game.objectManager.missiles.size(); i++) {
                Locatable candidate = (Locatable) owner.game.objectManager.missiles.get(i);
                ShipEntity candidateOwner = candidate.getParent();
                // Candidates whose parent is the owner itself are skipped. Others qualify if their
                // faction is hostile or either ship lists the other among its targets.
                if (candidateOwner != owner
                        && (candidateOwner.faction.isHostileTo(owner.faction)
                        || candidateOwner.targeting.targets.contains(owner)
                        || owner.targeting.targets.contains(candidateOwner))) {
                    SpriteNode body = ((TimedEntity) candidate).body;
                    float dx = body.positionX - this.anchorX;
                    float dy = body.positionY - this.anchorY;
                    float reach = this.range;
                    // Because of the slack, with range 100 a candidate at distance 100.4 (10080
                    // squared) passes here against 10100. isTargetValid then rejects it, since
                    // that check needs strictly under 10000.
                    if (dy * dy + dx * dx < reach * reach + 100.0F && !candidate.isAlive()) {
                        this.target = candidate;
                    }
                }
            }
        }

        Locatable locked = this.target;
        float shipRotation = owner.body.rotation;
        // Without a target the mount aims at aimOffset relative to the ship's rotation.
        float desiredHeading = this.aimOffset + shipRotation;
        if (locked != null) {
            SpriteNode targetBody = ((TimedEntity) locked).body;
            float targetX = targetBody.positionX;
            float targetY = targetBody.positionY;
            // dx and dy point from the target to the anchor. The beam angle later uses the same
            // order.
            float dx = this.anchorX - targetX;
            float dy = this.anchorY - targetY;
            if (owner.firstUpdate) {
                float previousX = locked.getX();
                float previousY = locked.getY();
                float moveX = targetX - previousX;
                float moveY = targetY - previousY;
                Math.sqrt(dy * dy + dx * dx);
                float lead = 0L / (elapsed == 0L ? 1L : elapsed);
                dx = this.anchorX - (moveX * lead + targetX);
                dy = this.anchorY - (lead * moveY + targetY);
            }
            desiredHeading = GameUtil.angleTo(dx, dy);
        }

        // Normalize the base heading into [-180, 180].
        float base;
        // The two empty loops wrap baseAngle by 360, so 400 becomes 40 and -190 becomes 170.
        for (base = this.baseAngle; base < -180.0F; base += 360.0F) {
        }
        for (; base > 180.0F; base -= 360.0F) {
        }
        float ownerRotation = owner.body.rotation;
        // center is the middle of the arc in world degrees. rotation itself stays relative to the
        // ship and is clamped to base plus or minus halfArc.
        float center = base + ownerRotation;
        float arcWidth = this.arc;
        float halfArc = arcWidth / 2.0F;
        float frameTime = context.clock.frameTime;
        // The turn per update is turnSpeed times frame time, so the turning rate does not depend
        // on how many frames run.
        float step = turnSpeed * frameTime;
        float rotation = mount.rotation;
        float diffToLeft = GameUtil.angleDifference(desiredHeading, halfArc + center);
        float diffToRight = GameUtil.angleDifference(desiredHeading, center - halfArc);
        this.onTarget = false;
        float offset;
        // The heading counts as inside the arc when either edge difference lands within one arc
        // width on the arc's inner side. Only when neither does is the mount driven toward an
        // edge.
        if (!(diffToLeft < 0.0F && diffToLeft > -arcWidth) && !(diffToRight > 0.0F && diffToRight < arcWidth)) {
            // Target outside the arc: turn toward the nearer edge.
            if (Math.abs(diffToLeft) < Math.abs(diffToRight)) {
                rotation += step;
            } else {
                rotation -= step;
            }
            // For example, base 0 and arc 90 limit rotation to the range -45 to 45.
            float max = halfArc + base;
            if (rotation > max) {
                rotation = max;
            }
            float min = base - halfArc;
            if (rotation < min) {
                rotation = min;
            }
            // In this branch offset is measured after the step, so onTarget reflects the new
            // rotation.
            offset = GameUtil.angleDifference(desiredHeading, ownerRotation + rotation);
        } else {
            // Here offset is measured before the step. Offsets strictly between -1 and 1 leave
            // rotation unchanged.
            offset = GameUtil.angleDifference(desiredHeading, ownerRotation + rotation);
            if (offset <= -1.0F) {
                rotation -= step;
            } else if (offset >= 1.0F) {
                rotation += step;
            }
            float max = halfArc + base;
            if (rotation > max) {
                rotation = max;
            }
            float min = base - halfArc;
            if (rotation < min) {
                rotation = min;
            }
        }
        // With a 20 degree tolerance, an offset of 15 already sets onTarget, so the beam can fire
        // while the mount is still closing the gap.
        if (Math.abs(offset) < 20.0F) {
            this.onTarget = true;
        }
        mount.rotation = rotation;

        // An invalid target is dropped here, which ends the beam at the bottom of this update.
        if (isTargetValid(this.target)) {
            Locatable firingTarget = this.target;
            if (firingTarget != null) {
                TimedEntity targetEntity = (TimedEntity) firingTarget;
                if (isReady()) {
                    // elapsedTime restarts at 0 once it passes cooldownTime plus lastShot. From
                    // then on isReady stays false until the cooldown elapses again.
                    if (this.elapsedTime > this.cooldownTime + this.lastShot) {
                        this.elapsedTime = 0L;
                    }
                    // The sound starts only on the first frame of a run. The flag it returns tells
                    // the later stop call which player to stop.
                    if (!this.wasFiring) {
                        this.farSound = world.updateAmbientLoop(owner);
                    }
                    this.firing = true;
                    this.wasFiring = true;
                    float originX = this.anchorX;
                    float originY = this.anchorY;
                    float angle = mount.rotation + owner.body.rotation;
                    // The muzzle sits spinRate units from the anchor along the combined mount and
                    // ship angle, with degrees turned into radians by 0.017453292. For example,
                    // angle 0 and spinRate 10 put the muzzle at (anchorX, anchorY + 10).
                    double negRadius = -this.spinRate;
                    double radians = angle * 0.017453292F;
                    float startX = (float) (Math.sin(radians) * negRadius + originX);
                    double negRadiusY = -this.spinRate;
                    float startY = (float) (originY - Math.cos(radians) * negRadiusY);
                    SpriteNode targetBody = targetEntity.body;
                    // dx and dy run from the target to the muzzle, so subtracting half of each
                    // gives the midpoint.
                    float dx = startX - (targetBody.positionX + 0.0F);
                    float dy = startY - (targetBody.positionY + 0.0F);
                    float beamAngle = GameUtil.angleTo(dx, dy);
                    this.beamLine.rotation = beamAngle;
                    float length = (float) Math.sqrt(dy * dy + dx * dx);
                    SpriteNode line = this.beamLine;
                    // The line sits at the midpoint between start and target; its vertical scale is half
                    // the length, e.g. 100 gives 50.
                    line.scaleY = length / 2.0F;
                    line.enabled = true;
                    // For example, a muzzle at x 0 and a target at x 100 give dx -100 and a line
                    // centre at x 50.
                    line.positionX = startX - dx / 2.0F;
                    line.positionY = startY - dy / 2.0F;
                    SpriteNode burst = this.beamBurst;
                    SpriteNode hitBody = targetEntity.body;
                    burst.positionX = hitBody.positionX + 0.0F;
                    burst.positionY = hitBody.positionY + 0.0F;
                    burst.enabled = true;
                    // The burst gets a fresh random rotation from 0 to 359 degrees on every firing
                    // frame.
                    burst.rotation = random.nextInt(360);
                    SpriteNode start = this.beamStart;
                    start.enabled = true;
                    start.rotation = beamAngle;
                    start.positionX = startX;
                    start.positionY = startY;
                    float beamDamage = this.damage;
                    int ownerTypeId = owner.shipType.id;
                    int defaultTypeId = ShipCatalog.defaultShip.id;
                    // Damage is multiplied by frame time, so the total depends on time spent
                    // firing rather than frame count.
                    // Locatable.setHeading(float) is the damage hook: Missile takes it off its health.
                    firingTarget.setHeading(beamDamage * context.clock.frameTime);
                }
            }
        } else {
            this.target = null;
        }

        // Only an update that fired reaches this step. firing is cleared here, so the next update
        // that does not fire falls through to the stop branch and hides the beam.
        if (isTargetValid(this.target) && this.firing) {
            // Let the beam texture drift along its length.
            float[] vertices = this.beamVertices;
            float drift = context.clock.frameTime * 1.2F;
            // Each odd entry shifts by 1.2 times frame time.
            vertices[1] += drift;
            vertices[3] += drift;
            vertices[5] += drift;
            vertices[7] += drift;
            vertices[9] += drift;
            vertices[11] += drift;
            this.beamLine.setTransform(vertices);
            this.beamLine.onTime(elapsed);
            this.beamBurst.onTime(elapsed);
            this.beamStart.onTime(elapsed);
            this.firing = false;
            return;
        }
        // Ending a run also restarts the cooldown from 0.
        if (this.wasFiring) {
            this.elapsedTime = 0L;
            this.wasFiring = false;
            // stops the player the beam started (far: click player, near: loop player).
            context.dialogs.stopPlayer(this.farSound);
        }
        // These run on every update that did not fire, so the sprites must already exist by then.
        this.beamLine.enabled = false;
        this.beamBurst.enabled = false;
        this.beamStart.enabled = false;
        long timer = this.elapsedTime;
        long interval = this.cooldownTime;
        // While idle well past the cooldown, elapsedTime is pulled back by twice elapsed, but
        // never below cooldownTime + 1. For example, cooldown 100, timer 150 and elapsed 30 give
        // 90, which is under 100 and so becomes 101.
        if (timer > interval + 2L && (this.elapsedTime = timer - elapsed * 2L) < interval) {
            this.elapsedTime = interval + 1L;
        }
    }

    /**
     * Rejects null and any entity whose isAlive() returns true. Others pass only when strictly
     * inside range, compared squared with no slack. The entity must be a TimedEntity, or the cast
     * throws.
     */
    public final boolean isTargetValid(Locatable entity) {
        if (entity == null) {
            return false;
        }
        if (entity.isAlive()) {
            return false;
        }
        SpriteNode entityBody = ((TimedEntity) entity).body;
        float dx = entityBody.positionX - this.anchorX;
        float dy = entityBody.positionY - this.anchorY;
        float range = this.range;
        return dy * dy + dx * dx < range * range;
    }

    /**
     * Every argument goes straight to Turret. The beam fields start at their defaults and the
     * sprites are built on the first update with a scene set.
     */
    public BeamWeapon(ShipEntity ship, float x, float y, Texture style, int firstInt, int secondInt, int thirdInt,
            float firstFloat, float secondFloat, float thirdFloat, float fourthFloat, float fifthFloat) {
        super(ship, x, y, style, firstInt, secondInt, thirdInt, firstFloat, secondFloat, thirdFloat, fourthFloat, fifthFloat);
    }
}
