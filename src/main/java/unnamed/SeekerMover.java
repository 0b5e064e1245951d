/*
 * Drives a homing projectile through time phases chosen by elapsed on each onTime tick. Below 300
 * it flies straight on its launch velocity, and until definition.lifetime it turns toward the
 * target while slowing down. After that, a destroyed projectile plays a staged explosion timed by
 * sequenceTime. A live one instead accelerates, turns through steer, wobbles its sprite and tests
 * for hits until armingTime, then fades. update only advances the body.
 */
package unnamed;

import java.util.Random;

public final class SeekerMover extends Missile {
    public int heat;
    public int pulse;
    public boolean dirty;
    public float targetAngle;
    public boolean nearEnd;

    @Override
    public final void onTime(long j) {
        // Without an owner or a game nothing moves; the method only sets enabled at its end.
        if (owner != null && owner.game != null) {
            if (cooldown > 0) {
                cooldown--;
            }
            elapsed += j;
            prevX = body.positionX;
            prevY = body.positionY;
            GameContext ctx = GameController.resources;
            // Every branch moves by minus velocity times frameTime, so a positive velocityX moves
            // the body toward smaller x.
            if (elapsed < 300) {
                body.positionX = body.positionX - (velocityX * ctx.clock.frameTime);
                body.positionY = body.positionY - (velocityY * ctx.clock.frameTime);
                return;
            }
            if (elapsed < definition.lifetime) {
                if (target != null && target.body != null) {
                    float gradient = definition.turnRate * ctx.clock.frameTime;
                    float f = GameUtil.angleDifference(GameUtil.angleTo(body.positionX - target.body.positionX, body.positionY - target.body.positionY) + angleOffset, heading);
                    // A one-degree dead zone: heading changes by turnRate * frameTime only when
                    // the bearing error reaches 1 degree either way, e.g. turnRate 90 and
                    // frameTime 0.016 give 1.44 per tick.
                    if (f <= -1.0f) {
                        heading -= gradient;
                    } else if (f >= 1.0f) {
                        heading += gradient;
                    }
                    // nearEnd makes the switch to engineUvs happen once, after 80% of lifetime;
                    // with lifetime 2000 that is past 1600.
                    if (elapsed > definition.lifetime * 0.8f && !nearEnd) {
                        nearEnd = true;
                        body.setTransform(definition.engineUvs);
                    }
                }
                // Coast while slowing down until the lifetime runs out
                velocityX *= 0.97f;
                body.positionX = body.positionX - (velocityX * ctx.clock.frameTime);
                velocityY *= 0.97f;
                body.positionY = body.positionY - (velocityY * ctx.clock.frameTime);
                return;
            }
            if (destroyed) {
                // Each 100-wide window fires at most once because sequenceTime is then pushed to
                // 201, 401 or 601; a single step of 100 or more can jump over a window without
                // firing it.
                long j2 = sequenceTime + j;
                sequenceTime = j2;
                GalacticGameScene world = this.world;
                if (j2 > 100 && j2 < 200) {
                    Random rng = GameUtil.random;
                    // Offsets reach up to 179 * 4 * frameTime either way; with frameTime 0.02 that
                    // is at most 14.32.
                    float size = rng.nextInt(180) * 4 * ctx.clock.frameTime * (rng.nextBoolean() ? 1 : -1);
                    float y = rng.nextInt(180) * 4 * ctx.clock.frameTime * (rng.nextBoolean() ? 1 : -1);
                    sequenceTime = 201;
                    // salvoSize sets how many stages spawn effects: 2 or more gives the explosion
                    // and glow pair here, 3 or more adds the second stage, 4 or more the third.
                    if (definition.salvoSize >= 2) {
                        TimedEmitter emitter = ObjectPool.getInstance().next();
                        emitter.reset(definition.explosionTexture, 512, definition.explosionFrameOffset, (int) definition.explosionDuration, 0, definition.explosionFrameCount, definition.explosionSize, rng.nextInt(360), 40L, rng.nextInt(500) + 800, 3);
                        emitter.body.positionX = size + body.positionX;
                        emitter.body.positionY = y + body.positionY;
                        world.objectManager.add(emitter);
                        TimedEmitter nextEmitter = ObjectPool.getInstance().next();
                        nextEmitter.reset(definition.glowTexture, definition.glowSize, 256, 0, 0, definition.glowFrameCount, definition.explosionSize, rng.nextInt(360), 40L, rng.nextInt(500) + 800, 3);
                        nextEmitter.alphaFallRate = 0.1f;
                        nextEmitter.body.positionX = size + body.positionX;
                        nextEmitter.body.positionY = y + body.positionY;
                        world.objectManager.add(nextEmitter);
                    }
                }
                if (sequenceTime > 300 && sequenceTime < 400) {
                    Random rng = GameUtil.random;
                    float size = rng.nextInt(180) * 5 * ctx.clock.frameTime * (rng.nextBoolean() ? 1 : -1);
                    float y = rng.nextInt(180) * 4 * ctx.clock.frameTime * (rng.nextBoolean() ? 1 : -1);
                    sequenceTime = 401;
                    // With salvoSize up to 3, enabled is set at the second stage; the third stage
                    // sets it for every size.
                    if (definition.salvoSize <= 3) {
                        enabled = true;
                    }
                    if (definition.salvoSize >= 3) {
                        TimedEmitter nextEmitter = ObjectPool.getInstance().next();
                        nextEmitter.reset(definition.explosionTexture, 512, definition.explosionFrameOffset, (int) definition.explosionDuration, 0, definition.explosionFrameCount, definition.explosionSize, rng.nextInt(360), 40L, rng.nextInt(500) + 800, 3);
                        nextEmitter.body.positionX = size + body.positionX;
                        nextEmitter.body.positionY = y + body.positionY;
                        world.objectManager.add(nextEmitter);
                    }
                }
                if (sequenceTime > 500 && sequenceTime < 600) {
                    Random rng = GameUtil.random;
                    float size = rng.nextInt(180) * 4 * ctx.clock.frameTime * (rng.nextBoolean() ? 1 : -1);
                    float y = rng.nextInt(180) * 5 * ctx.clock.frameTime * (rng.nextBoolean() ? 1 : -1);
                    sequenceTime = 601;
                    enabled = true;
                    if (definition.salvoSize >= 4) {
                        TimedEmitter nextEmitter = ObjectPool.getInstance().next();
                        nextEmitter.reset(definition.explosionTexture, 512, definition.explosionFrameOffset, (int) definition.explosionDuration, 0, definition.explosionFrameCount, definition.explosionSize, rng.nextInt(360), 40L, rng.nextInt(500) + 800, 3);
                        nextEmitter.body.positionX = size + body.positionX;
                        nextEmitter.body.positionY = y + body.positionY;
                        world.objectManager.add(nextEmitter);
                    }
                }
            } else {
                // A nonzero wanderRange re-rolls angleOffset to within plus or minus wanderRange -
                // 1 every 100 to 599 time units; nextInt throws for a negative wanderRange.
                if (wanderRange != 0) {
                    int i = randomTimer;
                    if (i > 0) {
                        randomTimer = (int) (((long) i) - j);
                    } else {
                        Random rng = GameUtil.random;
                        randomTimer = rng.nextInt(500) + 100;
                        angleOffset = rng.nextInt(wanderRange) * (rng.nextBoolean() ? 1 : -1);
                    }
                }
                if (elapsed < definition.armingTime * 5L) {
                    // Speed grows 4% per tick until it reaches definition.speed and may end up to
                    // 4% above it; a speed of 0 stays 0.
                    if (speed < definition.speed) {
                        speed *= 1.04f;
                    }
                    steer();
                    // Heading is in degrees, 0.017453292 being pi / 180; heading 0 gives velocityY
                    // = -speed, which with the subtraction below moves the body toward larger y.
                    velocityX = (float) (((double) speed) * Math.sin((double) (heading * 0.017453292f)));
                    velocityY = (float) (((double) (-speed)) * Math.cos((double) (0.017453292f * heading)));
                    // Until dirty, the sprite turns by 240 * frameTime per tick toward
                    // targetAngle; within 5 degrees the pulse timer counts down, then picks a new
                    // angle 0..359 and a new wait of 250..999.
                    if (!dirty) {
                        float angleDifference = GameUtil.angleDifference(body.rotation, targetAngle);
                        if (angleDifference > -5.0f && angleDifference < 5.0f) {
                            pulse = (int) (((long) pulse) - j);
                            if (pulse < 0) {
                                Random rng = GameUtil.random;
                                targetAngle = (float) rng.nextInt(360);
                                pulse = rng.nextInt(750) + 250;
                            }
                        } else {
                            body.rotation += (angleDifference < 0.0f ? 1 : -1) * (240.0f * ctx.clock.frameTime);
                        }
                        // heat re-rolls turnBias to -25..24 every 0..749 time units; steer adds
                        // turnBias to the bearing.
                        heat = (int) (((long) heat) - j);
                        if (heat < 0) {
                            Random rng = GameUtil.random;
                            heat = rng.nextInt(750);
                            turnBias = rng.nextInt(50) - 25;
                        }
                    }
                    body.positionX = body.positionX - (velocityX * ctx.clock.frameTime);
                    body.positionY = body.positionY - (velocityY * ctx.clock.frameTime);
                }
                // Past cruiseTime, hit tests stop and the sprite fades by 0.1 per frame before
                // expiring. An alpha of 1.0 takes 10 frames.
                if (elapsed > definition.armingTime) {
                    if (body != null) {
                        float f = body.alpha;
                        if (f > 0.0f) {
                            body.alpha = f - 0.1f;
                            return;
                        }
                        body.alpha = 0.0f;
                        enabled = true;
                        return;
                    }
                } else if (this.target != null && this.target.active) {
                    // Hit tests run only up to armingTime and only against an active target; a hit
                    // records collidedWith and calls explode.
                    if (this.target.hitTest(body.positionX, body.positionY, 0.0f)) {
                        hitTarget(this.target);
                        this.collidedWith = this.target;
                        explode();
                        return;
                    }
                } else if (!this.dirty) {
                    this.dirty = true;
                    body.setTransform(definition.engineUvs);
                    return;
                }
            }
            return;
        }
        enabled = true;
    }

    @Override
    public final void update(long l) {
        if (body != null) {
            body.onTime(l);
        }
    }

    @Override
    public final void steer() {
        if (target != null && target.body != null) {
            float gradient = definition.turnRate * GameController.resources.clock.frameTime;
            // The bearing to the target is shifted by both turnBias and angleOffset before it is
            // compared with heading.
            float attemptedAngle = GameUtil.angleTo(body.positionX - target.body.positionX, body.positionY - target.body.positionY) + turnBias + angleOffset;
            float difference = GameUtil.angleDifference(attemptedAngle, heading);
            // A wanderRange of exactly 100 ignores the target direction: the turn follows the sign
            // of angleOffset, so -40 lowers heading every tick and 0 turns nothing.
            if (wanderRange == 100) {
                difference = angleOffset;
            }
            if (difference <= -1.0f) {
                heading -= gradient;
            } else if (difference >= 1.0f) {
                heading += gradient;
            }
        }
    }

    public SeekerMover(ShipEntity ownerShip, TorpedoSpec torpedoSpec, float startX, float startY, float forwardSpeed, float deflectionSpeed, int decay) {
        super(ownerShip, torpedoSpec, startX, startY, forwardSpeed, deflectionSpeed, decay);
    }
}
