/*
 * Moves one shot built from a DrawState preset and resolves what it hits. The constructor derives
 * the lifetime, the sprite and a per-second velocity from the preset. onTime then moves the body
 * each frame and tests for a ship, or, for shots with visible set, for a nearby missile. A ship
 * hit applies damage and adds pooled flash, glow, explosion and smoke emitters to the scene's
 * object manager. age is live up to startTime, after which the sprite fades; at 2 × startTime the
 * shot is spent and both movement and animation stop.
 */
package unnamed;

import java.util.Random;

public final class Projectile extends TimedEntity {
    public static DrawState presetAlfa;
    public static DrawState presetBravo;
    public static DrawState presetCharlie;
    public static DrawState presetDelta;
    public static DrawState presetEcho;
    public static DrawState beamPreset;
    public static DrawState presetGolf;
    public static DrawState presetHotel;
    public static DrawState presetIndia;
    public static DrawState presetJuliett;
    public static DrawState presetKilo;
    public static DrawState presetLima;
    public static DrawState presetMike;
    public static DrawState presetNovember;
    public static DrawState presetOscar;
    public static DrawState presetPapa;
    public static DrawState presetQuebec;
    public static DrawState presetRomeo;
    public static DrawState presetSierra;
    public static DrawState presetTango;
    public static DrawState presetUniform;
    public static DrawState presetVictor;
    public static DrawState presetWhiskey;
    public static DrawState presetXray;
    public static DrawState presetYankee;
    public static DrawState presetZulu;
    public static DrawState presetAlpha;
    public static DrawState presetBeta;
    public static DrawState presetGamma;
    public static DrawState presetEpsilon;
    public static DrawState presetZeta;
    public static DrawState presetEta;
    public static DrawState presetTheta;
    public static DrawState presetIota;
    public static DrawState presetKappa;
    public static DrawState presetLambda;
    public static DrawState presetMu;
    public static DrawState presetNu;
    public static DrawState presetXi;
    public static DrawState presetOmicron;
    /**
     * Also read by the constructor to recognise shock shots by frameIndex.
     */
    public static DrawState shockPreset;
    public static DrawState presetPi;
    public static DrawState presetRho;
    public static DrawState presetSigma;
    public static DrawState presetTau;
    public static DrawState presetUpsilon;
    public static DrawState presetPhi;
    /**
     * May be null; such a shot is expired on its first live onTime.
     */
    public final ShipEntity owner;
    /**
     * Supplies texture, size, speed, lifetime and every hit value.
     */
    public final DrawState preset;
    /**
     * Grows by deltaTime while below 2 × startTime and is compared with startTime to end the live
     * phase.
     */
    public long age = 0L;
    public float angle = 0.0F;
    public float dx = 0.0F;
    public float dy = 0.0F;
    /**
     * Body position before the latest move.
     */
    public float lastX = 0.0F;
    public float lastY = 0.0F;
    /**
     * Hit point in the target's rotated frame, set on a ship hit and handed to the smoke particle.
     */
    public float impactX;
    public float impactY;
    /**
     * Lifetime in deltaTime units, copied from the preset and stretched ×1.3 for owners whose AI
     * has a shield.
     */
    public long startTime;
    /**
     * Passed to findShipAt as its last argument.
     */
    public boolean loop;
    /**
     * When set, the shot seeks missiles within 15 units instead of ships.
     */
    public boolean visible;
    /**
     * scaleRate (×1.1), enhanced (×1.2) and spinRate multiply the damage and the missile heading
     * value.
     */
    public boolean scaleRate;
    public boolean enhanced;
    // Piercing shots fly on after a hit.
    public boolean passThrough;
    public float spinRate;
    /**
     * Positive values hold the shot still until that much deltaTime has passed; -1 means no delay.
     */
    public int delayTicks;

    /**
     * Taken from owner.game; it stays null without an owner, but such shots are expired before it
     * is read.
     */
    public GalacticGameScene context;

    /**
     * Requires a non-null preset; owner may be null, which gives depth 100 and no shield bonus.
     */
    public Projectile(ShipEntity owner, DrawState preset, float x, float y, float heading) {
        this.startTime = 0L;
        this.loop = false;
        this.visible = false;
        this.scaleRate = false;
        this.enhanced = false;
        this.spinRate = 1.0F;
        this.delayTicks = -1;
        this.owner = owner;
        if (owner != null) {
            this.context = owner.game;
        }

        this.preset = preset;
        long lifetime = this.startTime = preset.startTime;
        if (owner != null && owner.ai.hasShield) {
            // For example, a lifetime of 1500 becomes 1950.
            this.startTime = (long) (lifetime * 1.3F);
        }

        Sprite3 sprite = new Sprite3();
        sprite.mirrored = true;
        sprite.layer = preset.mode;
        sprite.positionX = x;
        sprite.positionY = y;
        sprite.scaleY = sprite.scale = preset.x;
        sprite.rotation = heading;
        this.angle = heading;
        if (owner != null) {
            // Just above the owner's hull depth, so shots draw over it.
            sprite.positionZ = owner.body.positionZ + 4.0F;
        } else {
            sprite.positionZ = 100.0F;
        }

        sprite.alpha = 1.0F;
        sprite.visible = true;
        sprite.setTexture(preset.texture);
        float[] vertices = preset.vertices;
        if (vertices != null) {
            sprite.setTexCoords(vertices);
        }

        this.body = sprite.getChild(9);

        double projectileSpeed = preset.y;
        double radians = heading * 0.017453292F;
        // Velocity per second from heading and preset.y. onTime subtracts it times the frame time.
        this.dx = (float) (Math.sin(radians) * projectileSpeed);
        double verticalSpeed = preset.y;
        // onTime subtracts dy, so heading 0 moves the shot toward +Y.
        float cosComponent = this.dy = -(float) (Math.cos(radians) * verticalSpeed);
        // Start the projectile slightly behind its spawn point
        this.body.positionX -= this.dx * 3.0F / 60.0F;
        this.body.positionY -= cosComponent * 3.0F / 60.0F;
        // Shock-type presets (frameIndex 54) are pulled back twice as far, 29.4 units at speed
        // 294; the call builds the shock preset if it does not exist yet.
        if (preset.frameIndex == getShockPreset().frameIndex) {
            this.body.positionX -= this.dx * 3.0F / 60.0F;
            this.body.positionY -= this.dy * 3.0F / 60.0F;
        }
    }

    /**
     * Builds the preset on the first call and returns the cached instance afterwards;
     * GameController.resources must be ready by then.
     */
    public static DrawState getBeamPreset() {
        if (beamPreset == null) {
            beamPreset = new DrawState();
            final GameContext resources = GameController.resources;
            beamPreset.texture = resources.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.weapons_projectile_atlas);
            float[] vertices = new float[12];
            GameUtil.fillTileUvsRows(65, 512, 32, vertices);
            beamPreset.vertices = vertices;
            beamPreset.mode = 3;
            beamPreset.x = 16.0F;
            beamPreset.startTime = 1500L;
            beamPreset.layer = 1200;
            beamPreset.y = 300.0F;
            beamPreset.frameIndex = 13;
            beamPreset.velX = 10.0F;
            beamPreset.velY = 10.0F;
            beamPreset.alpha = 0.0F;
            beamPreset.rotation = 4.0F;
            beamPreset.scale = 3.5F;
            beamPreset.target = resources.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.explosion_effect_atlas);
            beamPreset.hits = 0;
            beamPreset.frames = 8;
            beamPreset.depth = 24.0F;
            beamPreset.overlay = resources.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.greyglow);
            beamPreset.size = 48.0F;
            beamPreset.tint = 256;
            // Distance over the lifetime: 1500 / 1000 × 300 = 450.
            beamPreset.speed = beamPreset.startTime / 1000.0F * beamPreset.y;
        }
        return beamPreset;
    }

    /**
     * Same lazy build-once pattern as getBeamPreset.
     */
    public static DrawState getShockPreset() {
        if (shockPreset == null) {
            shockPreset = new DrawState();
            final GameContext resources = GameController.resources;
            shockPreset.texture = resources.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.weapons_projectile_atlas);
            float[] vertices = new float[12];
            GameUtil.fillTileUvsRows(58, 512, 64, vertices);
            shockPreset.vertices = vertices;
            shockPreset.mode = 3;
            shockPreset.x = 32.0F;
            shockPreset.startTime = 2400L;
            shockPreset.layer = 3000;
            shockPreset.y = 294.0F;
            shockPreset.frameIndex = 54;
            shockPreset.velX = 75.0F;
            shockPreset.velY = 65.0F;
            shockPreset.alpha = 10.0F;
            shockPreset.rotation = 10.0F;
            shockPreset.scale = 48.0F;
            shockPreset.target = resources.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.explosion_effect_atlas2);
            shockPreset.hits = 128;
            shockPreset.frames = 8;
            shockPreset.depth = 32.0F;
            shockPreset.visible = true;
            shockPreset.overlay = resources.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.greyglow);
            shockPreset.size = 64.0F;
            shockPreset.groupId = 1;
            shockPreset.tint = 128;
            // 2400 / 1000 × 294 = 705.6.
            shockPreset.speed = shockPreset.startTime / 1000.0F * shockPreset.y;
        }
        return shockPreset;
    }

    /**
     * Order of work: delay countdown, then movement, then either the fade (after the lifetime) or
     * the hit test (during it).
     */
    @Override
    public final void onTime(long deltaTime) {
        int delay = this.delayTicks;
        if (delay > 0) {
            // For example, 50 with deltaTime 16 leaves 34; there is no movement or hit test this
            // frame.
            this.delayTicks = (int) (delay - deltaTime);
            return;
        }
        long currentAge = this.age;
        long lifetime = this.startTime;
        // Once age reaches this value, movement stops and the shot counts as spent.
        long expiredAge = 2L * lifetime;
        final GameContext resources = GameController.resources;
        if (currentAge < expiredAge) {
            this.age = currentAge + deltaTime;
            SpriteNode moving = this.body;
            if (moving != null) {
                float x = this.lastX = moving.positionX;
                float y = this.lastY = moving.positionY;
                float timeScale = resources.clock.frameTime;
                moving.positionX = x - this.dx * timeScale;
                moving.positionY = y - this.dy * timeScale;
            }
        }

        SpriteNode body = this.body;
        if (body != null) {
            body.rotation += 0.0F;
        }

        int index = 0;
        if (this.age > lifetime) {
            // Fade out once the lifetime is over, then mark for removal
            if (body != null) {
                body.visible = false;
                float alpha = body.alpha;
                // Alpha drops by 0.1 per call, so a fully opaque body takes roughly ten calls
                // before enabled is set.
                if (alpha > 0.0F) {
                    body.alpha = alpha - 0.1F;
                    return;
                }
                body.alpha = 0.0F;
                this.enabled = true;
                return;
            }
        } else {
            ShipEntity owner = this.owner;
            if (owner == null) {
                // Shots whose owner is gone or has left the game jump to the spent age, so the
                // next call fades them.
                this.age = expiredAge;
                return;
            }
            if (owner.game == null) {
                this.age = expiredAge;
                return;
            }
            GalacticGameScene context = this.context;
            DrawState preset = this.preset;
            // Missile-seeking shots never test ships; with no missile in range they simply keep
            // flying.
            if (this.visible) {
                float x = body.positionX;
                float y = body.positionY;
                Locatable target;
                while (true) {
                    if (index >= owner.game.objectManager.missiles.size()) {
                        target = null;
                        break;
                    }
                    target = (Locatable) owner.game.objectManager.missiles.get(index);
                    SpriteNode targetBody = ((TimedEntity) target).body;
                    float offsetX = targetBody.positionX - x;
                    float offsetY = targetBody.positionY - y;
                    // 225 is 15 squared, so any missile within 15 units counts, and the first one
                    // in list order wins.
                    if (offsetY * offsetY + offsetX * offsetX < 225.0F) {
                        break;
                    }
                    index++;
                }
                if (target != null) {
                    // Calls setHeading with velY scaled by the damage multipliers, then spends the
                    // shot.
                    target.setHeading(preset.velY * (this.scaleRate ? 1.1F : 1.0F) * (this.enhanced ? 1.2F : 1.0F) * this.spinRate);
                    this.age = expiredAge;
                    return;
                }
                return;
            }

            final SpatialGrid particleSystem = context.particleSystem;
            final EntityManager objectManager = context.objectManager;
            final ShipEntity target = particleSystem.findShipAt(body.positionX, body.positionY, owner, this.loop);
            if (target != null) {
                Faction ownerFaction = owner.faction;
                Faction targetFaction;
                // Same faction counts as friendly only when the target is not the owner's current
                // target, so a deliberately targeted ally takes full damage.
                final boolean friendly = ownerFaction != null && (targetFaction = target.faction) != null
                        && ownerFaction.id == targetFaction.id && owner.targeting.target != target;
                SpriteNode projectileBody = this.body;
                SpriteNode targetBody = target.body;
                final float offsetX = projectileBody.positionX - targetBody.positionX;
                final float offsetY = projectileBody.positionY - targetBody.positionY;
                double radians = -targetBody.rotation * 0.017453292F;
                final float sinAngle = (float) Math.sin(radians);
                final float cosAngle = (float) Math.cos(radians);
                // The offset is rotated by minus the target's rotation, putting the hit point in
                // the hull's own frame.
                float localX = this.impactX = offsetX * cosAngle - offsetY * sinAngle;
                float localY = this.impactY = offsetY * cosAngle + offsetX * sinAngle;
                // For example, scaleRate and enhanced with spinRate 1 give 1.32, and 1.716 when
                // both ships are category 2 or less.
                float multiplier = (this.scaleRate ? 1.1F : 1.0F) * 1.0F * (this.enhanced ? 1.2F : 1.0F) * this.spinRate;
                if (owner.shipType.category <= 2 && target.shipType.category <= 2) {
                    multiplier *= 1.3F;
                }

                if (preset.frameIndex == 49 && !friendly && target.stats.shieldEnergy <= 1.0F) {
                    // (the first commit also spared one exempt ship type, ShipTypes.exempt; ShipCatalog
                    // declares no such type, so every type is hit)
                    target.stunTimer = 5000;
                    target.burnTimer++;
                }

                // Friendly hits deal 0.1, 0.1, 0 and 0. Otherwise the first, second and fourth
                // values scale with the multiplier and the third does not; at multiplier 1 the
                // beam preset gives 11, 11, 4, 0 and the shock preset 76, 66, 10, 10.
                final int result = target.stats.applyDamage(friendly ? 0.1F : (preset.velX + 1.0F) * multiplier,
                        friendly ? 0.1F : (preset.velY + 1.0F) * multiplier,
                        friendly ? 0.0F : preset.rotation, friendly ? 0.0F : preset.alpha * multiplier, localX, localY);
                target.targeting.refresh(owner);
                int group = preset.groupId;
                // A groupId other than -1 adds a quick flash, drawn at size 54 for group 1 and at
                // 48 for any other group.
                if (group != -1) {
                    TimedEmitter flash = ObjectPool.getInstance().next();
                    flash.reset(resources.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.explosion_effect_quickflash_atlas), 1024, 85, group * 255,
                            0, 36, preset.groupId == 1 ? 54.0F : 48.0F, GameUtil.random.nextInt(360), 30L, 4000L, 1);
                    flash.alphaFallRate = 0.007F;
                    FrameAnimation emitter = flash.emitter;
                    emitter.maxFrames = 16;
                    emitter.speedMultiplier = 1.15F;
                    SpriteNode flashBody = flash.body;
                    flashBody.visible = false;
                    flashBody.positionX = this.body.positionX;
                    flashBody.positionY = this.body.positionY;
                    objectManager.add(flash);
                }

                // nextInt(5) <= 1 accepts 2 of 5 values, a 40% chance; the glow is 1.6 ×
                // preset.size, which is 76.8 for the beam preset.
                if (preset.overlay != null && GameUtil.random.nextInt(5) <= 1) {
                    TimedEmitter glow = ObjectPool.getInstance().next();
                    glow.reset(preset.overlay, 256, 256, 0, 0, 1, preset.size * 1.6F, 0.0F, 40L, 250L, 3);
                    glow.heatRate = 2.0F;
                    SpriteNode glowBody = glow.body;
                    glowBody.visible = false;
                    glowBody.frame = 8;
                    glowBody.alpha = 1.0F;
                    glow.alphaFallRate = 0.1F;
                    glowBody.positionX = this.body.positionX;
                    glowBody.positionY = this.body.positionY;
                    objectManager.add(glow);
                }

                ShipMovement movement = target.movement;
                float moveX;
                float moveY;
                // Effect emitters receive the target's movement delta as velocity; without a
                // movement component they get zero.
                if (movement != null) {
                    moveX = movement.deltaX;
                    moveY = movement.deltaY;
                } else {
                    moveY = 0.0F;
                    moveX = 0.0F;
                }

                // A shot ends after its first ship hit, unless it passes through.
                if (!this.passThrough) {
                    this.age = expiredAge;
                }
                Random random = GameUtil.random;
                float randomAngle = random.nextInt(360);
                // Presets with visible set send debris back along the shot's heading; all others
                // use a random angle.
                float debrisAngle = preset.visible ? this.angle - 180.0F : randomAngle;
                if (result == 0) {
                    // The hit was absorbed by shields
                    final TimedEmitter shieldGlow = ObjectPool.getInstance().next();
                    // The size is at least 42, so both presets here (depth 24 and 32) get 42.
                    shieldGlow.reset(resources.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.shield_strike_glow_atlas), 256, 128, 0, 0, 4,
                            Math.max(preset.depth * 0.3F, 42.0F), random.nextInt(360), 40L, 1000L, 3);
                    SpriteNode shieldBody = shieldGlow.body;
                    shieldBody.visible = true;
                    shieldBody.alpha = 1.0F;
                    shieldGlow.heatRate = -1.5F;
                    shieldBody.frame = 7;
                    shieldBody.positionX = this.body.positionX;
                    shieldBody.positionY = this.body.positionY;
                    shieldGlow.velocityX = moveX;
                    shieldGlow.velocityY = moveY;
                    objectManager.add(shieldGlow);
                    // Returns before the explosion, the smoke and the default sound, so a shielded
                    // hit shows only the glow.
                    context.playSound(SoundManager.explosion5, this);
                    return;
                }

                TimedEmitter explosion = ObjectPool.getInstance().next();
                // The explosion's lifetime is random, from 800 to 1299.
                explosion.reset(preset.target, 512, 64, preset.hits, 0, preset.frames, preset.depth, debrisAngle, 40L, random.nextInt(500) + 800, 3);
                SpriteNode explosionBody = explosion.body;
                explosionBody.positionX = this.body.positionX;
                explosionBody.positionY = this.body.positionY;
                explosion.velocityX = moveX;
                explosion.velocityY = moveY;
                objectManager.add(explosion);
                // Smoke appears only for presets with a tint other than -1 and for targets above
                // category 1.
                if (preset.tint != -1 && target.shipType.category > 1) {
                    // The 512-particle ring is built on first use, and each slot is preloaded with
                    // the black texture.
                    if (ObjectPool.cachedInstance == null) {
                        ObjectPool pool = new ObjectPool();
                        pool.cursor = -1;
                        ObjectPool.cachedInstance = pool;
                        pool.items = new Particle[512];
                        int slot = 0;
                        while (true) {
                            Particle[] items = (Particle[]) pool.items;
                            if (slot >= items.length) {
                                break;
                            }
                            items[slot] = new Particle(resources.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.black), 11);
                            slot++;
                        }
                    }
                    ObjectPool smokePool = ObjectPool.cachedInstance;
                    // The cursor starts at -1, so the first use takes slot 0; after 511 it wraps,
                    // and the oldest slot is reused whether or not it has finished.
                    if (++smokePool.cursor > 511) {
                        smokePool.cursor = 0;
                    }
                    final Particle smoke = ((Particle[]) smokePool.items)[smokePool.cursor];
                    boolean wasActive = smoke.done;
                    float smokeAngle = GameUtil.random.nextInt(360);
                    smoke.reset(resources.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.smoke_atlas2), 512, 64, preset.tint, 0, 16, preset.depth * 1.25F, smokeAngle,
                            150L, 2500L, 1);
                    SpriteNode smokeBody = smoke.body;
                    smokeBody.positionX = this.body.positionX;
                    smokeBody.positionY = this.body.positionY;
                    // The smoke receives the hit point in hull coordinates, follows the hull body
                    // and matches its depth.
                    smoke.velocityX2 = this.impactX;
                    smoke.velocityY2 = this.impactY;
                    smoke.angularSpeed = smokeAngle;
                    smokeBody.alpha = 1.0F;
                    SpriteNode hullBody = target.body;
                    smokeBody.positionZ = hullBody.positionZ;
                    smoke.followTarget = hullBody;
                    objectManager.add(smoke);
                }
                // Sound for a hull hit; shield hits play explosion5 instead.
                context.playSound(0, this);
            }
        }
    }

    /**
     * Advances the body's own animation while the shot is neither delayed nor spent; a delayTicks
     * of -1 counts as not delayed.
     */
    @Override
    public final void update(long deltaTime) {
        if (this.delayTicks <= 0 && this.age < this.startTime * 2L) {
            SpriteNode body = this.body;
            if (body != null) {
                body.onTime(deltaTime);
            }
        }
    }
}
