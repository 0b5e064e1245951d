/*
 * Drives a beam turret that charges up and then hits one point on a target ship once per volley.
 * fire picks a target and a jittered point inside one of its collision circles, then arms the
 * volley. update, called each tick, builds the beam, strike, start and aim sprites on first use,
 * plays the charge animation, applies damage once the animation passes frame 6, and then narrows
 * the beam until the volley ends. The firing, locked and strikePending flags tie fire and update
 * together, and isInRange gates both.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class LanceWeapon extends Turret {
    public static WeaponStats stats;
    /**
     * Width step the beam loses each update after the strike; the volley ends once the width is at
     * or below twice this value.
     */
    public float beamScale;
    public SpriteNode beamSprite;
    public SpriteNode strikeSprite;
    public boolean initialized;
    /**
     * Set when fire arms a volley and cleared by update right after damage is applied, so each
     * volley deals damage once.
     */
    public boolean strikePending;
    /**
     * Lowest game weight reached during the charge animation; -1 turns the slowdown off.
     */
    public float timeScale;
    public int soundId;
    public long delay;
    public GalacticGameScene effects;

    public SpriteNode startSprite;
    public ShipEntity target;
    public FrameAnimation fireAnimation;
    public FrameAnimation coolAnimation;

    /**
     * Hit point in the target's unrotated hull frame (index 0 is x, 1 is y); it is rotated by the
     * target's current hull rotation each time a sprite is placed.
     */
    public float[] targetOffset;
    public boolean firing;
    /**
     * Transform data passed to beamSprite.setTransform; update adds the scroll amount to its odd
     * entries 1 through 11.
     */
    public float[] beamPoints;
    /**
     * Stays true from the first fire of a volley until an update finds the volley over, so
     * repeated fire calls keep aiming without re-arming the strike.
     */
    public boolean locked;

    public SpriteNode aimSprite;

    public float range;
    public WeaponStats customStats;
    public float impactForce;

    public LanceWeapon(ShipEntity owner, float power, float rotation, Texture weaponSprite, int aimOffset, int angleRange, int cooldown, float scale, float timeScale, float beamScale, float delay, float range) {
        super(owner, power, rotation, weaponSprite, aimOffset, angleRange, cooldown, scale, timeScale, beamScale, delay, range);
    }

    @Override
    public final float getFireRate() {
        // Shots per second scaled by the power stat, e.g. cooldownTime 2000 and power 5 give
        // 1000/2000*5 = 2.5.
        return 1000f / cooldownTime * customStats.power;
    }

    @Override
    public final void reset() {
        // Hides all sprites and drops the target, so the next fire must pick a new hull point.
        if (this.beamSprite != null) {
            this.beamSprite.enabled = false;
        }
        if (this.strikeSprite != null) {
            this.strikeSprite.enabled = false;
        }
        if (this.startSprite != null) {
            this.startSprite.enabled = false;
        }
        this.target = null;
        this.firing = false;
    }

    @Override
    public final void update(long deltaTime, ShipEntity target) {
        // These fields are read before super.update runs, so this tick uses the values held on
        // entry.
        float beamShrink = this.beamScale;
        GalacticGameScene effects = this.effects;
        WeaponStats weaponStats = this.customStats;
        super.update(deltaTime, target);
        GameContext context = GameController.resources;

        // Sprites are built only once effects is set; the 300,300 positions and the beam's scaleY
        // of 256 are overwritten by the placement methods before each sprite is enabled.
        if (!this.initialized && effects != null) {
            this.soundId = SoundManager.laserLarge20;

            Sprite3 beamConfig = new Sprite3();
            beamConfig.mirrored = true;
            beamConfig.layer = 3;
            beamConfig.positionX = 300f;
            beamConfig.positionY = 300f;
            beamConfig.scale = weaponStats.beamWidth;
            beamConfig.scaleY = 256f;
            beamConfig.rotation = 0f;
            SpriteNode mount = this.sprite;
            // Each effect sprite sits 500 above the mount's z.
            beamConfig.positionZ = mount.positionZ + 500f;
            beamConfig.alpha = 1f;
            beamConfig.visible = true;
            this.beamSprite = UiHelpers.bindSpriteTexture(context.ui, R.drawable.lance_beam, beamConfig, 10);
            this.beamSprite.enabled = false;

            Sprite3 strikeConfig = new Sprite3();
            strikeConfig.mirrored = true;
            strikeConfig.layer = 3;
            strikeConfig.positionX = 300f;
            strikeConfig.positionY = 300f;
            strikeConfig.scaleY = strikeConfig.scale = weaponStats.impactSize;
            strikeConfig.rotation = 0f;
            strikeConfig.positionZ = mount.positionZ + 500f;
            strikeConfig.alpha = 1f;
            strikeConfig.visible = true;
            this.strikeSprite = UiHelpers.bindSpriteTexture(context.ui, R.drawable.lance_strike, strikeConfig, 10);
            this.strikeSprite.enabled = false;

            Sprite3 startConfig = new Sprite3();
            startConfig.mirrored = true;
            startConfig.layer = 2;
            startConfig.positionX = 300f;
            startConfig.positionY = 300f;
            startConfig.scaleY = startConfig.scale = weaponStats.impactSize;
            startConfig.rotation = 0f;
            startConfig.positionZ = mount.positionZ + 500f;
            startConfig.alpha = 1f;
            startConfig.visible = true;
            this.startSprite = UiHelpers.bindSpriteTexture(context.ui, R.drawable.lance_start, startConfig, 10);
            this.startSprite.enabled = false;

            Sprite3 aimConfig = new Sprite3();
            aimConfig.mirrored = true;
            aimConfig.layer = 3;
            aimConfig.positionX = 300f;
            aimConfig.positionY = 300f;
            aimConfig.scale = 16f;
            aimConfig.scaleY = 16f;
            aimConfig.rotation = 0f;
            aimConfig.positionZ = mount.positionZ + 500f;
            aimConfig.alpha = 1f;
            aimConfig.visible = true;
            this.aimSprite = UiHelpers.bindSpriteTexture(context.ui, R.drawable.black, aimConfig, 10);
            this.aimSprite.enabled = false;

            // fireAnimation animates aimSprite from the lance_fire atlas; its frame counter drives
            // both the slowdown and the moment of the strike.
            this.fireAnimation = new FrameAnimation(this.aimSprite, context.ui.findSlot(R.drawable.lance_fire_atlas), 128, 32, 0, 0, 8, 120L, false, 0);
            this.initialized = true;
        }

        if (this.coolAnimation != null) {
            this.coolAnimation.onTime(deltaTime);
        }

        // This branch runs only while the target is valid and a volley is firing, and it returns
        // early so the idle cleanup below never runs mid-volley.
        if (isInRange(this.target) && this.firing) {
            // scroll the beam texture along its length
            float[] beamPoints = this.beamPoints;
            // The scroll grows with frame time, so the beam moves at the same speed at any frame
            // rate.
            float scroll = context.clock.frameTime * 1.2f;
            beamPoints[1] += scroll;
            beamPoints[3] += scroll;
            beamPoints[5] += scroll;
            beamPoints[7] += scroll;
            beamPoints[9] += scroll;
            beamPoints[11] += scroll;
            this.beamSprite.setTransform(beamPoints);
            updateStrikePosition();
            this.beamSprite.onTime(deltaTime);
            this.strikeSprite.onTime(deltaTime);
            this.startSprite.onTime(deltaTime);
            this.aimSprite.onTime(deltaTime);

            if (this.timeScale != -1f) {
                int frame = this.fireAnimation.frame;
                if (frame < 8) {
                    // Weight falls linearly with the animation frame, e.g. timeScale 0.5 at frame
                    // 4 gives 1 - 4/8*0.5 = 0.75; min keeps any lower weight already set this
                    // tick.
                    context.gameState.weight = Math.min(context.gameState.weight, 1f - (frame / 8f) * (1f - this.timeScale));
                }
            }

            boolean wasFiring = this.firing;
            // The strike happens on the first update after the animation frame passes 6, and only
            // while strikePending is set.
            if (wasFiring && this.strikePending && this.fireAnimation.frame > 6) {
                // the charge-up has played far enough: hit the target once
                this.strikePending = false;
                effects.playSound(this.soundId, this.owner);
                updateBeamPosition();
                ShipEntity victim = this.target;
                SpriteNode strike = this.strikeSprite;
                SpriteNode victimSprite = victim.body;
                // The beam end is taken relative to the victim and rotated by minus its hull
                // angle, so the impact point is given in the victim's own frame.
                float hitX = strike.positionX - victimSprite.positionX;
                float hitY = strike.positionY - victimSprite.positionY;
                double victimRad = -victimSprite.rotation * 0.017453292f;
                float sin = (float) Math.sin(victimRad);
                float cos = (float) Math.cos(victimRad);
                float force = this.impactForce;
                boolean overcharge = this.owner.ai.active;
                boolean impactBoost = this.owner.ai.hasWeapon;
                // Both damage values get 1.1 when the owner's ai is active and 1.2 when it has a
                // weapon, e.g. force 100 with both gives 132.
                victim.stats.applyDamage((overcharge ? 1.1f : 1.0f) * force * (impactBoost ? 1.2f : 1.0f), force * (!overcharge ? 1.0f : 1.1f) * (impactBoost ? 1.2f : 1.0f),
                        0f, 0f, hitX * cos - hitY * sin, hitY * cos + hitX * sin);
                victim.targeting.refresh(this.owner);
                // Energy is drained only on a hit, at 1.2 times the power stat while the owner's
                // ai is active.
                this.owner.ai.ship.powerSystem.energy -= weaponStats.power * (this.owner.ai.active ? 1.2f : 1.0f);
            } else {
                // After the strike the beam narrows by beamShrink per update but never below twice
                // beamShrink, e.g. width 20 and step 4 go 16, 12, 8 and stop.
                if (wasFiring && !this.strikePending) {
                    updateBeamPosition();
                    SpriteNode beam = this.beamSprite;
                    float beamWidth = beam.scale;
                    if (beamWidth > beamShrink * 2f) {
                        beam.scale = beamWidth - beamShrink * 1f;
                    }
                }
                // A volley also ends after 1400 ms, even before the strike; a beam whose starting
                // width is at or below twice beamScale ends on its first pass here.
                if (this.elapsedTime > 1400L || this.beamSprite.scale <= beamShrink * 2f) {
                    this.firing = false;
                }
            }
            this.fireAnimation.onTime(deltaTime);
            return;
        }

        // Clearing locked lets the next fire call arm a fresh volley.
        if (this.locked) {
            this.locked = false;
        }

        if (this.beamSprite != null) {
            this.beamSprite.enabled = false;
            this.strikeSprite.enabled = false;
            this.startSprite.enabled = false;
            this.aimSprite.enabled = false;
            this.target = null;
            // While idle, elapsedTime falls at twice real time toward cooldownTime+delay+1. For
            // example, with cooldown 1000, delay 200 and elapsed 1210, a step of 16 gives 1178,
            // which is clamped to 1201.
            if (this.elapsedTime > this.cooldownTime + this.delay + 2) {
                this.elapsedTime -= 2 * deltaTime;
                if (this.elapsedTime < this.cooldownTime + this.delay + 1) {
                    this.elapsedTime = this.cooldownTime + this.delay + 1;
                }
            }
        }
    }

    @Override
    public final int fire(ShipEntity target) {
        WeaponStats weaponStats = this.customStats;

        // A shot needs strictly more stored energy than the power stat.
        if (!isReady() || this.owner.ai.ship.powerSystem.energy <= weaponStats.power) {
            return 3;
        }

        // A new hull point is chosen only when there is no valid current target, so a locked beam
        // keeps aiming at the same spot.
        if (this.target == null || !isInRange(this.target)) {

            // nothing to aim at
            if (target == null) {
                return 1;
            }

            // pick a random hull point of the target and jitter around it
            this.target = target;
            // collisionCircles holds x, y, radius triples, so a random triple index is scaled by
            // 3; fewer than three entries makes nextInt(0) throw.
            int i = GameUtil.random.nextInt(target.shipType.collisionCircles.length / 3) * 3;

            int deltaX = (int) (this.target.shipType.collisionCircles[i + 2] * 0.75f);
            // Radii under 4/3 truncate to 0, and the clamp to 1 makes nextInt(2) - 1 yield -1 or
            // 0; radius 20 gives deltaX 15 and a jitter of -15 to 14.
            if (deltaX <= 0) {
                deltaX = 1;
            }
            float randomX = (GameUtil.random.nextInt(deltaX * 2) - deltaX);

            int deltaY = (int) (this.target.shipType.collisionCircles[i + 2] * 0.75f);
            if (deltaY <= 0) {
                deltaY = 1;
            }

            float randomY = (GameUtil.random.nextInt(deltaY * 2) - deltaY);
            this.targetOffset[0] = randomX + this.target.shipType.collisionCircles[i + 0];
            this.targetOffset[1] = randomY + this.target.shipType.collisionCircles[i + 1];
        }

        // Restarts the volley timer once a full cooldown plus delay has passed.
        if (this.elapsedTime > this.delay + this.cooldownTime) {
            this.elapsedTime = 0L;
        }

        if (!isInRange(this.target)) {
            return 3;
        }

        // Only the first call of a volley rewinds both animations, re-arms the strike and restores
        // the full beam width.
        if (!this.locked) {
            this.strikePending = true;
            this.fireAnimation.reset();
            this.coolAnimation.reset();
            this.beamSprite.scale = weaponStats.beamWidth;
        }

        this.firing = true;
        this.locked = true;
        this.aimSprite.enabled = true;

        // Places the aim sprite at once so it shows in the right spot before the next update.
        updateStrikePosition();

        return 3;
    }

    /**
     * Stretches the beam from the muzzle to the rotated target point and places the start and
     * strike sprites at its two ends.
     */
    public final void updateBeamPosition() {
        if (this.target == null) {
            return;
        }

        float sourceX = this.anchorX;
        float sourceY = this.anchorY;

        float sourceAngle = this.sprite.rotation + this.owner.body.rotation;
        double sourceAngleRad = sourceAngle * 0.017453292f;

        // The muzzle sits aimOffset back along the combined turret and hull angle, in degrees
        // converted to radians.
        float anchorX = (float) (Math.sin(sourceAngleRad) * -this.aimOffset + sourceX);
        float anchorY = (float) (sourceY - Math.cos(sourceAngleRad) * -this.aimOffset);

        double targetAngleRad = this.target.body.rotation * 0.017453292f;
        float sin = (float) Math.sin(targetAngleRad);
        float cos = (float) Math.cos(targetAngleRad);

        float localOffsetX = this.targetOffset[0];
        float localoffsetY = this.targetOffset[1];

        // Standard 2D rotation of the stored offset by the target's hull angle.
        float targetOffsetX = (localOffsetX * cos) - (localoffsetY * sin);
        float targetOffsetY = (localoffsetY * cos) + (localOffsetX * sin);

        float beamDX = anchorX - (this.target.body.positionX + targetOffsetX);
        float beamDY = anchorY - (this.target.body.positionY + targetOffsetY);

        float beamAngle = GameUtil.angleTo(beamDX, beamDY);
        this.beamSprite.rotation = beamAngle;

        float beamDistance = (float) Math.sqrt((beamDY * beamDY) + (beamDX * beamDX));
        // The beam is centred on the midpoint with scaleY set to half its length, e.g. a muzzle at
        // 0,0 and a target point at 30,40 give length 50, scaleY 25 and centre 15,20.
        this.beamSprite.scaleY = beamDistance / 2f;
        this.beamSprite.enabled = true;

        this.beamSprite.positionX = (anchorX - (beamDX / 2f));
        this.beamSprite.positionY = anchorY - (beamDY / 2f);
        this.strikeSprite.positionX = this.target.body.positionX + targetOffsetX;
        this.strikeSprite.positionY = this.target.body.positionY + targetOffsetY;
        this.strikeSprite.enabled = true;
        // A random spin on each placement varies how the impact looks.
        this.strikeSprite.rotation = GameUtil.random.nextInt(360);

        this.startSprite.enabled = true;
        this.startSprite.rotation = beamAngle;
        this.startSprite.positionX = anchorX;
        this.startSprite.positionY = anchorY;
    }

    /**
     * Uses the same muzzle and target-point math as updateBeamPosition but only turns and moves
     * the aim sprite toward the target point.
     */
    public final void updateStrikePosition() {
        if (this.target == null) {
            return;
        }

        float sourceX = this.anchorX;
        float sourceY = this.anchorY;

        float rotation = this.sprite.rotation + this.owner.body.rotation;
        double rotationRad = rotation * 0.017453292f;

        float anchorX = (float) (Math.sin(rotationRad) * -this.aimOffset + sourceX);
        float anchorY = (float) (sourceY - Math.cos(rotationRad) * -this.aimOffset);

        double targetRad = this.target.body.rotation * 0.017453292f;
        float sin = (float) Math.sin(targetRad);
        float cos = (float) Math.cos(targetRad);
        float localX = this.targetOffset[0];
        float localY = this.targetOffset[1];

        SpriteNode targetSprite = this.target.body;
        float angle = GameUtil.angleTo(anchorX - (targetSprite.positionX + ((localX * cos) - (localY * sin))),
                anchorY - (targetSprite.positionY + ((localY * cos) + (localX * sin))));

        this.aimSprite.rotation = angle;
        this.aimSprite.positionX = anchorX;
        this.aimSprite.positionY = anchorY;
    }

    /**
     * True only for an active entity whose centre lies within range of the owner's centre, with
     * the inherited inRange flag also set.
     */
    public final boolean isInRange(ShipEntity entity) {
        if (entity != null && entity.active) {
            float dx = entity.body.positionX - this.owner.body.positionX;
            float dy = entity.body.positionY - this.owner.body.positionY;
            if (!((float) Math.sqrt(dy * dy + dx * dx) > this.range) && this.inRange) {
                return true;
            }
        }
        return false;
    }
}
