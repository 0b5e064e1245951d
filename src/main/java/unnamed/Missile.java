/*
 * Simulates one fired projectile per instance. The constructor builds its sprite, an optional glow
 * and exhaust, and a launch velocity that inherits the owner's last movement. After that, onTime
 * moves it through fixed stages chosen by elapsed time and the destroyed flag. While elapsed is
 * under 300 it coasts. Until armingTime it turns toward the target. After that it runs either
 * powered flight (with optional wandering, homing via steer() and ship collision) or, once
 * explode() has run, a timed sequence of extra blasts. hitTarget applies damage in the target's
 * local frame, and explode() hides the missile and adds pooled effect emitters to the owner's
 * scene.
 */
package unnamed;

import java.util.Random;

/**
 * Torpedo and missile projectile. Flies at speed, collides with ships, or follows a target. Manages exhaust glow and explosion animations.
 */
public class Missile extends TimedEntity implements Locatable {
    public static TorpedoSpec missileTypeD;

    public static TorpedoSpec missileTypeE;

    public static TorpedoSpec missileTypeF;

    public static TorpedoSpec missileTypeG;

    public static TorpedoSpec missileTypeH;

    public static TorpedoSpec missileTypeI;

    public static TorpedoSpec missileTypeJ;

    public static TorpedoSpec missileTypeK;

    public static TorpedoSpec missileTypeL;

    public static TorpedoSpec missileTypeM;

    public static TorpedoSpec missileTypeN;

    public static TorpedoSpec missileTypeO;

    public static TorpedoSpec missileTypeP;

    public static TorpedoSpec missileTypeQ;

    public static TorpedoSpec missileTypeR;

    public static TorpedoSpec missileTypeS;

    public static TorpedoSpec missileTypeT;

    /** Tracked target ship for seeking missiles. */
    public ShipEntity target;

    /** Time elapsed since firing. */
    public long elapsed = 0L;

    /** Current heading in degrees. */
    public float heading = 0.0F;

    /**
     * Velocity per unit of frameTime. Every position step subtracts velocity times frameTime, so a
     * positive velocityX moves the missile toward smaller X.
     */
    public float velocityX = 0.0F;

    public float velocityY = 0.0F;

    /**
     * Flight speed: 60 at launch, then multiplied by 1.04 on each powered step while below
     * definition.speed, so it can overshoot that cap by up to 4%. For example, with
     * definition.speed 100 it takes 14 steps to pass 100.
     */
    public float speed = 0.0F;

    /**
     * The explosion sound id, set at launch and handed to playSound when the missile explodes.
     */
    public int layer = -1;

    /**
     * Set by explode(). onTime only reads it once elapsed has reached armingTime. A missile
     * exploded earlier keeps coasting or tracking with its body hidden until then, and only
     * afterwards runs the explosion sequence.
     */
    public boolean destroyed = false;

    /**
     * Ship found by the collision check in onTime. explode() reads its shield energy to choose
     * between the shield-hit effect and the plain flash, and it stays null when the explosion
     * comes from setHeading damage.
     */
    public ShipEntity collidedWith = null;

    /**
     * Starts at definition.damage. setHeading subtracts from it and calls explode() once it
     * reaches 0 or below.
     */
    public float health = 20.0F;

    /**
     * Counts down by one on each onTime call while positive.
     */
    public int cooldown = 0;

    /** Random evasion range; 100 means full evasion turns. */
    public int wanderRange = 0;

    /** Random offset applied to heading. */
    public int angleOffset = 0;

    /** Timer until next steer change. */
    public int randomTimer = 0;

    /** Frames spent near target. */
    public int framesNearTarget = 0;

    /**
     * When true, an expired wander timer always takes the calm branch: a new timer and an offset
     * below wanderRange, never a switch to full evasion.
     */
    public boolean fixed = false;

    /**
     * Aim-angle bias. For kinds other than 10 it is a fixed spread drawn at launch and added to
     * the bearing to the target. For kind 10, steer() overwrites it on every call with +1 or -1 to
     * record which side of the direct bearing the aim point lies.
     */
    public float turnBias = 0.0F;

    /** Accumulated time for sequenced effects. */
    public long sequenceTime = 0L;

    /** Owner ship. */
    public final ShipEntity owner;

    /** Projectile definition. */
    public final TorpedoSpec definition;

    /** Game scene of the owner. */
    public GalacticGameScene world;

    /**
     * Gaussian sample drawn once at construction. For kind 17 it is added to the body rotation
     * after steering on each powered step. A steer() turn resets rotation to heading first, so the
     * spin only builds up on steps without a turn, and it never changes the flight direction,
     * which comes from heading.
     */
    public final float jitter;

    /**
     * Glow sprite, created only for kind 15 and starting at scale 0. onTime shrinks it by 0.02 per
     * call, setHeading restores scale 1 while health is above 15, and it is set to null by
     * explode() and when the lifetime ends.
     */
    public SpriteNode glow;

    /**
     * Trail sprite parented to the body, created only when the definition has a trailTexture. Each
     * powered step resets its transform to definition.engineUvs, and explode() shrinks it to scale
     * 0.
     */
    public SpriteNode exhaust;

    /** Previous X/Y position. */
    public float prevX;

    /** Previous X/Y position. */
    public float prevY;

    /**
     * Approach stage used only by kind 10 in steer(). Stage 0 aims 30 degrees to one side, stage 1
     * heads for a point 350 units off the target while probing for blocking ships, stage 2 aims
     * close to the target, and stage 3, set within 50 units, aims at the target centre with no
     * further stage changes.
     */
    public int phase;

    /**
     * Requires a non-null owner, because the launch velocity reads owner.body and owner.movement.
     * heading sets the sprite's facing and angle the launch direction. A positive wanderRange
     * draws a first angleOffset.
     */
    public Missile(ShipEntity owner, TorpedoSpec definition, float startX, float startY, float heading, float angle, int wanderRange) {
        this.owner = owner;
        this.definition = definition;
        if (owner != null) this.world = owner.game;
        health = definition.damage;
        Random random = GameUtil.random;
        this.jitter = (float) random.nextGaussian();
        if (wanderRange > 0) {
            this.wanderRange = wanderRange;
            // Example: wanderRange 30 gives an offset from -29 to 29 with the sign picked
            // separately, so 0 is twice as likely as any other value.
            angleOffset = random.nextInt(wanderRange) * (random.nextBoolean() ? 1 : -1);
        }
        {
            Sprite3 node = new Sprite3();
            node.mirrored = true;
            node.positionX = startX;
            node.positionY = startY;
            node.scale = node.scaleY = definition.size;
            node.rotation = heading;
            this.heading = heading;
            if (owner != null) {
                node.positionZ = owner.body.positionZ + 4.0F;
            } else {
                node.positionZ = 100;
            }
            // This overwrites the size assigned to scale a few lines above, so only scaleY keeps
            // definition.size.
            node.scale = 1;
            node.visible = true;
            node.setTexture(definition.texture);
            float[] temp = definition.uvs;
            if (temp != null) {
                node.setTexCoords(temp);
            }
            this.body = node.getChild(22);
        }
        if (definition.kind == 15) {
            Sprite3 node2 = new Sprite3();
            node2.mirrored = true;
            node2.positionX = startX;
            node2.positionY = startY;
            node2.scale = node2.scaleY = definition.size;
            node2.rotation = heading;
            if (owner != null) {
                node2.positionZ = owner.body.positionZ + 8.0F;
            } else {
                node2.positionZ = 104;
            }
            // Starting at scale 0 keeps the glow invisible until setHeading raises it to 1.
            node2.scale = (0);
            node2.visible = true;
            node2.setTexture(definition.glowTexture);
            this.glow = node2.getChild(22);
        }
        if (definition.trailTexture != null) {
            Sprite3 node3 = new Sprite3();
            node3.mirrored = true;
            node3.mode = 3;
            node3.positionX = definition.trailScale;
            node3.positionY = definition.trailOffset;
            node3.scale = node3.scaleY = 2;
            node3.rotation = 0;
            node3.positionZ = (1.0F / definition.size);
            node3.scale = (1);
            node3.visible = true;
            node3.setTexture(definition.trailTexture);
            float[] temp2 = definition.trailUvs;
            if (temp2 != null) {
                node3.setTexCoords(temp2);
            }
            node3.parent = body.params;
            exhaust = node3.getChild(9);
            this.exhaust.parent = body;
            body.forceDraw = true;
        }
        // 0.017453292 is pi/180, converting degrees to radians. For example, angle 90 gives
        // velocityX 120 and velocityY about 0, so the first steps move the missile toward smaller
        // X.
        double radians = angle * 0.017453292F;
        this.velocityX = (float) (120 * (Math.sin(radians)));
        float temp3 = this.velocityY = -(float) (120 * (Math.cos(radians)));
        // Because the position step subtracts velocity, removing the owner's last-frame
        // displacement here adds that displacement times frameTime to each coasting step, so the
        // missile carries some of the owner's motion.
        velocityX -= (owner.body.positionX - owner.movement.prevX);
        velocityY = temp3 - (owner.body.positionY - owner.movement.prevY);
        // Moves the start point one definition.size along the launch direction, with the same
        // signs the velocity step produces, so the missile starts ahead of the launch point.
        body.positionX = (float) (body.positionX - definition.size * (Math.sin(radians)));
        body.positionY = (float) (body.positionY - (-definition.size) * (Math.cos(radians)));
        // getX and getY report prevX and prevY, so seeding them here makes the first reading the
        // shifted start.
        prevX = body.positionX;
        prevY = body.positionY;
        // Powered flight accelerates from this value. Coasting and tracking use the velocity
        // instead.
        speed = 60;
        phase = 0;
        if (definition.hitRadius != 0) {
            // The builders' spread (hitRadius): uniform in [-hitRadius, hitRadius), e.g. 5 gives -5
            // to 4. A negative one would make nextInt throw.
            turnBias = (float) (random.nextInt((int) (definition.hitRadius * 2)) - definition.hitRadius);
        }
        this.layer = SoundManager.explosion1;
    }

    /**
     * Advances one step. Without an owner or the owner's game it only sets enabled. Otherwise
     * elapsed picks the stage: under 300 it coasts, under armingTime it turns toward the target
     * while the velocity decays, then it runs the explosion sequence if destroyed and powered
     * flight otherwise.
     */
    @Override
    public void onTime(long deltaTime) {
        if (owner == null || owner.game == null) {
            enabled = true;
            return;
        }
        // Glow fades by 0.02 per call, for example from 1 to 0 in 50 calls.
        if (glow != null && glow.scale > 0) {
            glow.scale -= 0.02F;
        }
        if (cooldown > 0) {
            cooldown -= 1;
        }
        elapsed += deltaTime;
        prevX = body.positionX;
        prevY = body.positionY;
        GameContext context = GameController.resources;
        // Coast stage: no steering, only the launch velocity moves the missile.
        if (elapsed < 300) {
            body.positionX = (body.positionX - velocityX * context.clock.frameTime);
            body.positionY = (body.positionY - velocityY * context.clock.frameTime);
            if (glow != null) {
                glow.positionX = body.positionX;
                glow.positionY = body.positionY;
                glow.rotation = body.rotation;
            }
        } else if (elapsed < definition.armingTime) {
            // Active tracking phase
            if (target != null && target.body != null) {
                float ax = body.positionX;
                float ay = body.positionY;
                // Heading error between the bearing from angleTo (plus angleOffset) and the
                // current heading. Errors inside plus or minus 1 degree cause no turn.
                float dist = GameUtil.angleDifference(GameUtil.angleTo(ax - target.body.positionX, ay - target.body.positionY) + angleOffset, heading);
                float turnDelta = definition.turnRate * context.clock.frameTime;
                if (dist <= -1) {
                    heading -= (turnDelta);
                    body.rotation = heading;
                } else if (dist >= 1) {
                    heading += (turnDelta);
                    body.rotation = heading;
                } else if (definition.kind < 14) {
                    // Aligned within 1 degree: kinds below 14 end tracking at once by jumping
                    // elapsed to armingTime, while kinds 14 and above keep tracking until the time
                    // runs out.
                    elapsed = definition.armingTime;
                }
            }
            // Velocity loses 3% per call; for example 120 falls to about 48 after 30 calls, so the
            // missile slows through this stage.
            velocityX *= 0.97F;
            velocityY *= 0.97F;
            body.positionX = (body.positionX - velocityX * context.clock.frameTime);
            body.positionY = (body.positionY - velocityY * context.clock.frameTime);
            if (glow != null) {
                glow.positionX = body.positionX;
                glow.positionY = body.positionY;
                glow.rotation = body.rotation;
            }
        } else if (destroyed) {
            // Explosion animation phase
            sequenceTime += deltaTime;
            GalacticGameScene scene = this.world;
            // Three one-shot windows: jumping sequenceTime to 201, 401 or 601 stops each window
            // from firing again. A deltaTime that carries sequenceTime across a whole window skips
            // that window's effects.
            if (sequenceTime > 100 && sequenceTime < 200) {
                Random random = GameUtil.random;
                // Random scatter of up to plus or minus 179 times 4 times frameTime around the
                // missile. The second window stretches X by 5 and the third stretches Y by 5.
                float posX = random.nextInt(180) * 4 * context.clock.frameTime * (random.nextBoolean() ? 1 : -1);
                float posY = random.nextInt(180) * 4 * context.clock.frameTime * (random.nextBoolean() ? 1 : -1);
                sequenceTime = 201L;
                // explode() stores 1 in definition.salvoSize. With that value this branch and the
                // later salvoSize 3 and 4 branches are skipped, and the second window only sets
                // enabled.
                if (definition.salvoSize >= 2) {
                    TimedEmitter emitter = ObjectPool.getInstance().next();
                    emitter.reset(definition.explosionTexture, 512, definition.explosionFrameOffset, (int) definition.explosionDuration, 0, definition.explosionFrameCount, definition.explosionSize, random.nextInt(360), 40, random.nextInt(500) + 800, 3);
                    emitter.body.positionX = (body.positionX + posX);
                    emitter.body.positionY = (body.positionY + posY);
                    scene.objectManager.add(emitter);
                    TimedEmitter emitter2 = ObjectPool.getInstance().next();
                    emitter2.reset(definition.glowTexture, definition.glowSize, 256, 0, 0, definition.glowFrameCount, definition.explosionSize, random.nextInt(360), 40, random.nextInt(500) + 800, 3);
                    emitter2.alphaFallRate = (0.1F);
                    emitter2.body.positionX = (body.positionX + posX);
                    emitter2.body.positionY = (body.positionY + posY);
                    scene.objectManager.add(emitter2);
                }
            }
            if (sequenceTime > 300 && sequenceTime < 400) {
                Random random = GameUtil.random;
                float posX = random.nextInt(180) * 5 * context.clock.frameTime * (random.nextBoolean() ? 1 : -1);
                float posY = random.nextInt(180) * 4 * context.clock.frameTime * (random.nextBoolean() ? 1 : -1);
                sequenceTime = 401L;
                // The sequence ends here for salvoSize up to 3. Larger salvos end in the third
                // window, which always sets enabled.
                if (definition.salvoSize <= 3) {
                    enabled = true;
                }
                if (definition.salvoSize >= 3) {
                    TimedEmitter emitter = ObjectPool.getInstance().next();
                    emitter.reset(definition.explosionTexture, 512, definition.explosionFrameOffset, (int) definition.explosionDuration, 0, definition.explosionFrameCount, definition.explosionSize, random.nextInt(360), 40, random.nextInt(500) + 800, 3);
                    emitter.body.positionX = (body.positionX + posX);
                    emitter.body.positionY = (body.positionY + posY);
                    scene.objectManager.add(emitter);
                }
            }
            if (sequenceTime > 500 && sequenceTime < 600) {
                Random random = GameUtil.random;
                float posX = random.nextInt(180) * 4 * context.clock.frameTime * (random.nextBoolean() ? 1 : -1);
                float posY = random.nextInt(180) * 5 * context.clock.frameTime * (random.nextBoolean() ? 1 : -1);
                sequenceTime = 601L;
                enabled = true;
                if (definition.salvoSize >= 4) {
                    if (definition.overloadTexture != null) {
                        TimedEmitter emitter2 = ObjectPool.getInstance().next();
                        emitter2.reset(definition.overloadTexture, 1024, 170, 0, 0, 36, definition.blastSize, random.nextInt(360), 30, 4000, 1);
                        emitter2.alphaFallRate = (0.007F);
                        emitter2.emitter.maxFrames = (16);
                        emitter2.emitter.speedMultiplier = (1.15F);
                        emitter2.body.visible = false;
                        emitter2.body.positionX = (body.positionX + posX);
                        emitter2.body.positionY = (body.positionY + posY);
                        scene.objectManager.add(emitter2);
                    }
                    TimedEmitter emitter3 = ObjectPool.getInstance().next();
                    emitter3.reset(definition.explosionTexture, 512, definition.explosionFrameOffset, (int) definition.explosionDuration, 0, definition.explosionFrameCount, definition.explosionSize, random.nextInt(360), 40, random.nextInt(500) + 800, 3);
                    emitter3.body.positionX = (body.positionX + posX);
                    emitter3.body.positionY = (body.positionY + posY);
                    scene.objectManager.add(emitter3);
                }
            }
        } else {
            // Wandering: when the timer runs out, full evasion (wanderRange 100) is kept, or
            // entered with chance wanderRange/400, for example 10% per expiry for 40. Once
            // entered, wanderRange stays 100.
            if (wanderRange != 0) {
                if (randomTimer > 0) {
                    // randomTimer is an int, so the compound assignment narrows the long
                    // deltaTime.
                    randomTimer -= deltaTime;
                } else if (!fixed && (wanderRange == 100 || GameUtil.random.nextInt(400) < wanderRange)) {
                    wanderRange = (100);
                    randomTimer = (GameUtil.random.nextInt(250));
                    // Full evasion uses an offset of plus or minus 100, or 0 with chance 1/6, held
                    // for fewer than 250 units. steer() then turns by this offset alone.
                    angleOffset = ((GameUtil.random.nextBoolean() ? 1 : -1) * 100);
                    if (GameUtil.random.nextInt(6) == 1) {
                        angleOffset = ((0));
                    }
                } else {
                    // Otherwise a smaller offset below wanderRange is held for 100 to 599 units.
                    randomTimer = (GameUtil.random.nextInt(500) + 100);
                    angleOffset = ((GameUtil.random.nextInt(wanderRange)) * (GameUtil.random.nextBoolean() ? 1 : -1));
                }
            }
            // Steering phase
            if (elapsed < definition.lifetime * 5) {
                // Powered flight runs until five times the lifetime, past the point where the
                // fade-out below starts, so the missile keeps moving while it shrinks.
                if (exhaust != null) {
                    exhaust.setTransform(definition.engineUvs);
                }
                if (speed < definition.speed) {
                    speed *= 1.04F;
                }
                if (definition.homing) {
                    steer();
                }
                if (definition.kind == 17) {
                    float temp = body.rotation + jitter;
                    body.rotation = (temp);
                }
                // Velocity is rebuilt from heading and speed on every step, which discards the
                // tracking-stage decay and the inherited launch drift.
                velocityX = (float) (speed * Math.sin(heading * 0.017453292F));
                Random random = GameUtil.random;
                float temp2 = velocityY = -(float) (speed * Math.cos(heading * 0.017453292F));
                float temp3 = body.positionX - velocityX * context.clock.frameTime;
                float temp4 = body.positionY - temp2 * context.clock.frameTime;
                body.positionX = (temp3);
                body.positionY = (temp4);
                if (glow != null) {
                    glow.positionX = temp3;
                    glow.positionY = temp4;
                    glow.rotation = body.rotation;
                }
            }
            // After the lifetime the body shrinks by 0.1 per call, so scale 1 reaches 0 in about
            // 10 calls, and then enabled is set. No collision check runs during the fade.
            if (elapsed > definition.lifetime) {
                glow = null;
                if (body != null) {
                    float temp5;
                    if (body.scale > 0) {
                        temp5 = body.scale - 0.1F;
                        body.scale = (temp5);
                    } else {
                        temp5 = 0;
                        body.scale = (temp5);
                        enabled = true;
                        return;
                    }
                }
            } else {
                // Check collision
                ShipEntity target = owner.game.particleSystem.findShipAt(body.positionX, body.positionY, owner, false);
                // Ships with no shipType, or of a hidden class (no ship class is), are passed through.
                if (target != null && target.shipType != null && !target.shipType.hidden) {
                    // The local target declared just above shadows the tracked target field, so
                    // the ship hit here need not be the one being tracked.
                    hitTarget(target);
                    this.collidedWith = target;
                    explode();
                }
            }
        }
    }

    /**
     * Reports the Y from before the latest move, not the current one.
     */
    @Override
    public final float getY() {
        return this.prevY;
    }

    /**
     * Returns false only for a missile that is neither destroyed nor enabled and whose elapsed
     * lies between 1400 and lifetime inclusive. Every other case returns true, including every
     * case when lifetime is under 1400.
     */
    @Override
    public boolean isAlive() {
        if (!destroyed && !enabled) {
            if (elapsed <= definition.lifetime && elapsed >= 1400) {
                return false;
            }
        }
        return true;
    }

    /**
     * Like getY, reports the pre-move X.
     */
    @Override
    public final float getX() {
        return this.prevX;
    }

    @Override
    public final ShipEntity getParent() {
        return owner;
    }

    /**
     * Subtracts damage from health and explodes at 0 or below. While health stays above 15, any
     * glow is reset to full scale. For example, health 20 hit for 4 leaves 16 and resets the glow;
     * a further 4 leaves 12 and does not.
     */
    @Override
    public final void setHeading(float damage) {
        health -= damage;
        if (health <= 0) {
            explode();
        }
        if (health > 15 && glow != null) {
            glow.scale = (1);
        }
    }

    /**
     * Advances the animation of the body, and of the glow and exhaust where present. The glow is
     * skipped once explode() or the end of the lifetime has nulled it.
     */
    @Override
    public void update(long deltaTime) {
        body.onTime(deltaTime);
        if (glow != null) {
            glow.onTime(deltaTime);
        }
        if (exhaust != null) {
            exhaust.onTime(deltaTime);
        }
    }

    /**
     * Hides the missile, then, if the owner's game exists, spawns effects at its position and
     * plays the sound. The effects are a delayed blast, either the overload effect or the
     * explosion animation, either a shield hit or a flash, and a ring when defined. Each emitter
     * is taken from ObjectPool and configured by reset() before it is added to the scene.
     */
    public void explode() {
        float temp;
        destroyed = true;
        body.scale = (0.0F);
        this.glow = null;
        if (exhaust != null) {
            exhaust.scale = (0.0F);
        }
        if (owner.game == null) {
            return;
        }
        TorpedoSpec def = this.definition;
        // Writes into the definition object, which every missile built with the same definition
        // reads too. onTime's explosion sequence branches on this value.
        def.salvoSize = (1);

        TimedEmitter deathExplosion = ObjectPool.getInstance().next();
        Random random = GameUtil.random;
        deathExplosion.reset(def.blastTexture, 256, 256, 0, 0, 1, 8.0F, random.nextInt(360), 40, 1500, 3);
        deathExplosion.delayTimer = 8;
        temp = 0.04F;
        deathExplosion.alphaFallRate = (temp);
        deathExplosion.body.positionX = (body.positionX);
        deathExplosion.body.positionY = (body.positionY);
        EntityManager sway = world.objectManager;
        sway.add(deathExplosion);
        if (def.overloadTexture != null) {
            TimedEmitter secondary = ObjectPool.getInstance().next();
            secondary.reset(def.overloadTexture, 1024, 170, 0, 0, 36, def.blastSize, random.nextInt(360), 38, 6000, 1);
            temp = 0.004F;
            secondary.alphaFallRate = (temp);
            FrameAnimation emitter = secondary.emitter;
            emitter.maxFrames = (16);
            emitter.speedMultiplier = (1.15F);
            secondary.body.colorLayer = 3; // additive
            secondary.body.visible = false;
            secondary.body.positionX = (body.positionX);
            secondary.body.positionY = (body.positionY);
            sway.add(secondary);
        } else {
            TimedEmitter trailEmitter = ObjectPool.getInstance().next();
            trailEmitter.reset(def.explosionTexture, 512, def.explosionFrameOffset, (int) def.explosionDuration, 0, def.explosionFrameCount, def.explosionSize, random.nextInt(360), 40, random.nextInt(500) + 800, 3);
            TimedEntity expl = trailEmitter;
            expl.body.positionX = (body.positionX);
            expl.body.positionY = (body.positionY);
            sway.add(expl);
        }
        // A target whose shield energy is 1 or more gets the shield-hit effect instead of the
        // flash.
        if (collidedWith != null && collidedWith.stats.shieldEnergy >= 1) {
            TimedEmitter shieldHit = ObjectPool.getInstance().next();
            shieldHit.reset(GameController.resources.ui
                    .findSlot(com.jaltenex.spacerpg4.R.drawable.shield_explosion_atlas), 256, 128, 0, 0, 4, def.explosionSize * 2.0F, random.nextInt(360), 40, 160, 3);
            shieldHit.body.visible = (true);
            shieldHit.body.layer = (7);
            shieldHit.body.positionX = (body.positionX);
            shieldHit.body.positionY = (body.positionY);
            sway.add(shieldHit);
        } else {
            TimedEmitter flash = ObjectPool.getInstance().next();
            flash.reset(def.glowTexture, def.glowSize, 256, 0, 0, def.glowFrameCount, def.explosionSize, random.nextInt(360), 40, random.nextInt(500) + 800, 3);
            temp = 0.04F;
            flash.alphaFallRate = (temp);
            flash.body.positionX = (body.positionX);
            flash.body.positionY = (body.positionY);
            sway.add(flash);
        }
        if (def.ringTexture != null) {
            TimedEmitter targetLock = ObjectPool.getInstance().next();
            targetLock.reset(def.ringTexture, 64, 64, 0, 0, 1, def.ringSize, random.nextInt(360), 40, 1000, 3);
            targetLock.delayTimer = 1;
            temp = 0.1F;
            targetLock.alphaFallRate = (temp);
            targetLock.maxSize = (250);
            targetLock.body.colorLayer = 3; // additive
            targetLock.body.positionX = (body.positionX);
            targetLock.body.positionY = (body.positionY);
            sway.add(targetLock);
            // When the blast point satisfies assets.containsPoint, gameState.weight is capped at
            // 0.75; it can be lowered here but never raised.
            if (GameController.resources.assets.containsPoint(body.positionX, body.positionY)) {
                GameController.resources.gameState.weight = (Math.min(0.75f, GameController.resources.gameState.weight));
            }
        }
        world.playSound(layer, this);
    }

    /**
     * Applies damage to target and returns applyDamage's result. A hit on a same-faction ship that
     * is not the owner's current target counts as friendly: 1 splash and 1 damage with zero radii,
     * and no kind effect. With a null owner no hit is friendly.
     */
    public int hitTarget(ShipEntity target) {
        boolean ownerFriendly;
        if (owner != null && owner.faction != null && target.faction != null &&
                owner.faction.id == target.faction.id && owner.targeting.target != target)
            ownerFriendly = true;
        else {
            ownerFriendly = (false);
        }
        // collision point in target local coords
        float ox = body.positionX - target.body.positionX, oy = body.positionY - target.body.positionY, rot = -target.body.rotation;
        // Rotates the offset by the negated target rotation into the target's frame. For example,
        // rotation 90 gives sin -1 and cos 0, so an offset of (10, 0) becomes (0, -10).
        float sin = (float) Math.sin(rot * 0.017453292F), cos = (float) Math.cos(rot * 0.017453292F);
        int i = target.stats.applyDamage(ownerFriendly ? 1 : definition.splashDamage, ownerFriendly ? 1 : definition.damage, ownerFriendly ? 0 : definition.blastRadius, ownerFriendly ? 0 : definition.damageRadius, ox * cos - oy * sin, oy * cos + ox * sin);
        // Kind 2 drains 50 power energy, floored at 0, and kind 14 sets lightningTimer1 to 5000;
        // both apply only to non-friendly hits.
        if (definition.kind == 2 && !ownerFriendly) {
            target.powerSystem.energy = (Math.max(0, target.powerSystem.energy - 50));
        }
        if (definition.kind == 14 && !ownerFriendly) {
            target.lightningTimer1 = (5000);
        }
        // Passes the owner to the target's targeting.refresh on every hit, friendly or not.
        if (owner != null) {
            target.targeting.refresh(owner);
        }
        return i;
    }

    /**
     * Turns heading by at most trackingAngle (the homing turn rate) times delta per call. A probe
     * that finds a ship returns early and skips normal steering.
     */
    public void steer() {
        if (target == null || target.body == null) return;
        SpatialGrid collision;
        // The turn per call, used by every turn below, including the probe turns.
        float delta = definition.trackingAngle * GameController.resources.clock.frameTime;
        // dist2 is the squared distance. It is compared with squared thresholds such as 350*350 =
        // 122500, so no square root is needed.
        float ax = target.body.positionX, ay = target.body.positionY, angle = GameUtil.angleTo(body.positionX - ax, body.positionY - ay), dx = body.positionX - ax, dy = body.positionY - ay, dist2 = dx * dx + dy * dy;
        // Other kinds offset the bearing by the fixed launch spread. Kind 10 instead uses turnBias
        // as a side selector.
        if (definition.kind != 10) {
            if (turnBias != 0) {
                angle += turnBias;
            }
        }
        // Kind 10 aims at a point on the line through the target along (sin, -cos) of its
        // rotation: 350 units out in stages 0 and 1, half the collisionRadius out in stage 2, and
        // the centre afterwards. Targets with category 2 or less switch to stage 2, and their aim
        // point changes from the next call.
        if (definition.kind == 10) {
            if (phase <= 1) {
                if (target.shipType.category <= 2) {
                    phase = (2);
                }
                ax = (float) (ax + 350 * (Math.sin(target.body.rotation * 0.017453292F)));
                ay = (float) (ay - 350 * (Math.cos(target.body.rotation * 0.017453292F)));
            } else if (phase == 2) {
                ax = (float) (ax + target.shipType.collisionRadius * 0.5 * (Math.sin(target.body.rotation * 0.017453292F)));
                ay = (float) (ay - target.shipType.collisionRadius * 0.5 * (Math.cos(target.body.rotation * 0.017453292F)));
            }
            dx = body.positionX - ax;
            dy = body.positionY - ay;
            float newAngle = GameUtil.angleTo(dx, dy);
            // Becomes +1 or -1 depending on the sign of angleDifference between the aim-point
            // bearing and the direct bearing.
            turnBias = (GameUtil.angleDifference(newAngle, angle) > 0) ? (1.0F) : (-(1));
            angle = newAngle;
        }
        angle += angleOffset;
        float x = body.positionX, y = body.positionY;
        if (definition.kind == 10) {
            dist2 = dx * dx + dy * dy;
            if (phase == 0) {
                // Stage 0 adds 30 degrees toward that side, curving the approach until the missile
                // is within 350 units.
                angle += turnBias * 30;
                if (dist2 < 350 * 350) phase = (1);
            }
            if (phase <= 1) {
                if (dist2 < 150 * 150) phase = (2);
                // framesNearTarget only grows while the missile is within 250 units and is never
                // reset, so 61 such calls in total force stage 2 even without closing to 150.
                if (dist2 < 250 * 250) if (++framesNearTarget > 60) phase = (2);
                // Probe points step 50 units along the direction of travel, using the same signs
                // as the position update, so they sit 50 and 100 units ahead.
                float r = (float) (body.rotation * (0.017453292F)), rx = (float) Math.sin(r), ry = -(float) Math.cos(r);
                // probe two points ahead for ships blocking the path
                for (int i = 0; i < 2; i++) {
                    x -= rx * 50;
                    y -= ry * 50;
                    // The first two checks are 20 units either side of the path, and each turns
                    // the heading by delta in opposite directions. The third check is on the path,
                    // 20 units back from the probe point, and turns by turnBias. Any ship found
                    // returns before normal steering.
                    float offsetX = ry * 20, offsetY = rx * 20;
                    if ((collision = owner.game.particleSystem).findShipAt(x - offsetX, y + offsetY, owner, false) != null) {
                        heading += delta;
                        body.rotation = (heading);
                        return;
                    }
                    if ((collision = owner.game.particleSystem).findShipAt(x + offsetX, y - offsetY, owner, false) != null) {
                        heading -= delta;
                        body.rotation = (heading);
                        return;
                    }
                    if ((collision = owner.game.particleSystem).findShipAt(x + offsetY, y + offsetX, owner, false) != null) {
                        body.rotation = (heading += delta * turnBias);
                        return;
                    }
                }
            } else if (phase == 2) if (dist2 < 50 * 50) phase = (3);
        }
        // Normal steering turns by delta toward angle, with a plus or minus 1 degree dead zone. In
        // full evasion the error is angleOffset itself, so +100 always turns one way, -100 the
        // other, and 0 holds the heading.
        float turnDiff = GameUtil.angleDifference(angle, heading);
        if (wanderRange == 100) turnDiff = angleOffset;
        if (turnDiff <= -1) {
            heading -= delta;
            body.rotation = (heading);
        } else if (turnDiff >= 1) {
            heading += delta;
            body.rotation = (heading);
        }
    }
}
