/*
 * Timed steering action. Each update counts the timer down by the elapsed time, calls reset, and
 * then sets the inherited outputs progress, phase, started, looping and cancelled from the ship's
 * distance to its target. Mode 0 aims from the engine's aim angle plus lastTargetDist, and hands
 * the engine an evasion maneuver when the target is too close or threats near a probe point weigh
 * too much. Any other mode follows ship.target, choosing phase by comparing the two ships'
 * movement and the change in follow distance since the last frame.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public final class PilotAi extends TimedAction {
    public int timer;
    public final int mode;
    /**
     * In mode 0 this offsets the aim angle; in the other mode it holds the previous frame's follow
     * distance, which is compared with the new one.
     */
    public float lastTargetDist;
    public float lastDistSq;

    public PilotAi(SteeringAi ai, int mode) {
        super(ai);
        this.mode = mode;
    }

    @Override
    public final boolean isDone() {
        // Both modes give the same answer, done only once timer is below 0; a timer of 50 after a
        // 60 ms update becomes -10 and ends the action.
        boolean z = true;
        switch (this.mode) {
            case 0:
                if (this.timer >= 0) {
                    z = false;
                }
                return z;
            default:
                if (this.timer >= 0) {
                    z = false;
                }
                return z;
        }
    }

    @Override
    public final void update(long deltaTime, ShipEntity ship, float distSq, float sqrtDist) {
        boolean steerStopped = false;
        switch (this.mode) {
            case 0:
                this.timer -= deltaTime;

                ShipEntity target = ship.targeting.target;

                reset();
                if (this.lastDistSq == -1.0f) {
                    this.lastDistSq = distSq;
                }

                progress = engine.aimAngle + this.lastTargetDist;

                // Evades inside 70% of max range: with maxRange 200, any distSq under 140*140 =
                // 19600 starts an EvasionManeuver with a random argument from 8000 to 11999.
                float evadeRange = ship.ai.maxRange * 0.7f;
                if (distSq < evadeRange * evadeRange) {
                    engine.currentManeuver = new EvasionManeuver(engine, GameUtil.random.nextInt(4000) + 8000);
                } else {

                    Random rand = GameUtil.random;
                    // Probe point 100 units along the heading, with x minus sin and y plus cos, so
                    // heading 0 points along +y; 0.017453292 converts degrees to radians.
                    float probeDist = 100.0f;
                    float probeX = ship.body.positionX - (probeDist * (float) Math.sin(progress * 0.017453292f));
                    float probeY = ship.body.positionY + (probeDist * (float) Math.cos(progress * 0.017453292f));

                    float totalWeight = 0.0f;

                    Iterator iterator = ship.targeting.targets.iterator();

                    while (iterator.hasNext()) {
                        ShipEntity threat = (ShipEntity) iterator.next();
                        // Index 1 of each computeWeights result is added as that threat's weight
                        // at the probe point.
                        totalWeight += engine.computeWeights(threat, probeX, probeY)[1];
                    }

                    float threshold = engine.threatThreshold * 2.5f;

                    // Evades only when the sum beats both 2.5 times the engine's threshold and its
                    // friendly sum; a threshold of 10 needs more than 25.
                    if (totalWeight > threshold && totalWeight > engine.sumFriendly) {
                        engine.currentManeuver = new EvasionManeuver(engine, GameUtil.random.nextInt(4000) + 8000);
                    } else {
                        phase = 1;
                        // Beyond 1.5 times max range sets started, inside max range sets looping,
                        // and between the two neither flag is set.
                        float trackRange = ship.ai.maxRange * 1.5f;
                        if (distSq > trackRange * trackRange) {
                            started = true;
                        }

                        this.lastDistSq = distSq;

                        if (distSq < ship.ai.maxRange * ship.ai.maxRange) {
                            looping = true;
                        }
                        cancelled = engine.shouldAttack(target, distSq);
                    }
                }
                break;
            default:
                this.timer -= deltaTime;

                ShipEntity primary = ship.targeting.target;

                reset();
                if (this.lastDistSq == -1.0f) {
                    this.lastDistSq = distSq;
                }

                SpriteNode sprite = ship.body;
                // The follow point is the followed ship's position shifted by this ship's
                // bankAngle and pitchAngle values, not the target's centre.
                float _dx = sprite.positionX - (ship.target.body.positionX + ship.bankAngle);
                float _dy = sprite.positionY - (ship.target.body.positionY + ship.pitchAngle);
                float _dist = (float) Math.sqrt(_dy * _dy + _dx * _dx);
                progress = GameUtil.angleTo(_dx, _dy);

                phase = 1;

                ShipMovement movement = ship.movement;
                // _destDist is how far this ship has moved since prevX and prevY, and _targetSpeed
                // is the length of the followed ship's deltaX and deltaY.
                _dx = movement.prevX - sprite.positionX;
                _dy = movement.prevY - sprite.positionY;
                float _destDist = (float) Math.sqrt(_dy * _dy + _dx * _dx);

                ShipMovement movement2 = ship.target.movement;
                _dx = movement2.deltaX;
                _dy = movement2.deltaY;
                float _targetSpeed = (float) Math.sqrt(_dy * _dy + _dx * _dx);

                // Within 100 units the ship copies the target's rotation and matches speed in a 2%
                // band; with its own step at 5, a target step of 5.2 gives phase 1 and 4.8 gives
                // -1. A step of 5.05 keeps the aim angle, gives phase 0 and sets steerStopped.
                if (_dist < 100.0f) {
                    ShipEntity followed = ship.target;
                    progress = followed.body.rotation;

                    if (_targetSpeed > _destDist * 1.02f) {
                        phase = 1;
                    } else if (!(_targetSpeed < _destDist * 0.98f)) {

                        progress = engine.aimAngle;
                        phase = 0;
                        steerStopped = true;
                    } else {
                        phase = -1;
                    }

                    // When both ships have stopped, prev is pinned to the current position and
                    // speed is zeroed, so the next frame measures no movement.
                    if (_destDist < 0.1f && followed.movement.speed == 0.0f) {
                        ShipMovement mov = ship.movement;
                        mov.prevX = sprite.positionX;
                        mov.prevY = sprite.positionY;
                        mov.speed = 0.0f;
                    }
                } else if (_dist < 150.0f) {
                    // From 100 to 150 units, and from 150 to 200 with a 1.0 movement floor, phase
                    // follows the change since last frame: closing by more than 0.1 gives -1,
                    // anything under 0.1 gives 1, and exactly 0.1 gives 0.
                    if (_destDist > 0.75f && _destDist > _targetSpeed) {

                        float _delta = lastTargetDist - _dist;
                        if (_delta > 0.1f) {
                            phase = -1;
                        } else if (_delta < 0.1f) {
                            phase = 1;
                        } else {
                            phase = 0;
                        }
                    }
                } else if (_dist < 200.0f && _destDist > 1.0f && _destDist > _targetSpeed) {

                    float _delta = lastTargetDist - _dist;
                    if (_delta > 0.1f) {
                        phase = -1;
                    } else if (_delta < 0.1f) {
                        phase = 1;
                    } else {
                        phase = 0;
                    }
                }

                // Stored only after the distance bands, so the next frame compares against this
                // frame's distance.
                lastTargetDist = _dist;

                // Inside max range, ships below size 2 always set looping; larger ships need an
                // unblocked path and either a turnRate of at least 45 or steerStopped.
                if (distSq < ship.ai.maxRange * ship.ai.maxRange) {
                    boolean blocked = false;

                    // Ships of size 3 and up in a real grid cell also test that cell, where a
                    // non-allied ship blocks if it has no targets or its positionZ is higher than
                    // this ship's.
                    if (ship.shipType.size >= 3 && ship.gridCell != 0) {
                        GridCell cell = ship.game.particleSystem.getCell(ship.gridCell);
                        if (cell != null) {
                            ArrayList cellShips = (ArrayList) cell.items;
                            if (cellShips.size() > 1) {
                                for (int j = 0; j < cellShips.size(); j++) {
                                    ShipEntity obstacle = (ShipEntity) cellShips.get(j);
                                    if (obstacle == ship || ship.faction.isFriendly(obstacle.faction)) {
                                        continue;
                                    }
                                    // Only the first non-allied ship in the cell is considered
                                    if (obstacle.targeting.targets.size() == 0 || ship.body.positionZ < obstacle.body.positionZ) {
                                        blocked = true;
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    if (ship.shipType.size >= 2) {
                        if (!blocked) {
                            blocked = ShipCatalog.isPathBlocked(ship, primary);
                        }
                        if (!blocked && (ship.ai.turnRate >= 45.0f || steerStopped)) {
                            looping = true;
                        }
                    } else {
                        looping = true;
                    }
                }

                // cancelled is refreshed from shouldAttack on every frame in this mode, whatever
                // the range checks decided.
                cancelled = engine.shouldAttack(primary, distSq);
                break;
        }
    }
}
