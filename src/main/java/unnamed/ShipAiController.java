/*
 * Per-tick combat steering for an AI ship. On a few stages a ship near the origin only steers;
 * otherwise every few hundred time units candidates are scored by rating, distance band and
 * whether they target this ship, then sorted into targetQueue. The current target is then checked,
 * a formation's last target may override it, and selectTarget fills any gap from the queue head.
 * Finally the ship either closes on its target entity or chases a predicted point on its combat
 * target, firing when aimed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;

public final class ShipAiController extends AiBehavior
{
    /**
     * Candidates from the last rebuild, sorted; selectTarget reads element 0.
     */
    public ArrayList targetQueue;
    public float[] steerVector;
    /**
     * Final score for each candidate from the last rebuild.
     */
    public HashMap threatScores;
    public float[] scratch;
    /**
     * Time left until the next rebuild; each rebuild resets it to a value from 300 to 599.
     */
    public int retargetTimer;
    /**
     * Sticky flag: set when the lead point is closer than 250, cleared beyond 550, and kept as it
     * is in between.
     */
    public boolean evading;
    /**
     * Time left until the next periodic selectTarget, reset to a value from 5000 to 14999.
     */
    public int spawnTimer;
    
    public ShipAiController( AiController aiController) {
        super(aiController);
    }
    
    @Override
    public final void onAttach() {
    }
    
    @Override
    public final void onPause() {
    }
    
    @Override
    public final void onResume() {
    }
    
    @Override
    public final void onStart() {
    }
    
    @Override
    public final void onStop() {
    }
    
    @Override
    public final void update(final long duration) {
        final float[] v1 = steerVector;
        final AiController controller = this.controller;
        
        // On these levels a ship close to the origin only steers and skips targeting
        {
            final ShipEntity ship = controller.ship;
            boolean canRunOutlier = false;

            if (ship != null) {
                final Faction faction = ship.faction;
                if (faction != null) {
                    // Faction id 5 never takes this branch.
                    canRunOutlier = (faction.gameId != 5);

                    if (canRunOutlier) {
                        final int level = controller.game.playerState.currentStage.id;
                        canRunOutlier = (level == 228 || level == 76 || level == 172);
                        if (canRunOutlier) {
                            final SpriteNode sprite = ship.body;
                            final float dx = sprite.positionX;
                            final float dy = sprite.positionY;
                            final float distanceSq = (dy * dy) + (dx * dx);

                            // 360000 is 600 squared, so this tests a 600-unit radius around (0, 0)
                            // without a square root.
                            if (distanceSq < 360000.0f) {
                                final float steerAngle = GameUtil.angleTo(dy, dx);

                                ShipCatalog.steerShip(controller.ship, 1, steerAngle, true, false);
                                return;
                            }
                        }
                    }
                }
            }
        }
        
        ShipCatalog.computeShipRating(controller.ship);
        
        retargetTimer = (int) (retargetTimer - duration);
        
        if (retargetTimer <= 0) {
            retargetTimer = GameUtil.random.nextInt(300) + 300;
            
            // Rebuild hostiles and threat scores!
            final HashMap threatScores = this.threatScores;
            threatScores.clear();
            final ArrayList targetQueue = this.targetQueue;
            targetQueue.clear();
            
            // Each enemy is scored from this ship's position; the variable named threat holds this
            // ship's x.
            for (ShipEntity enemy : (ArrayList<ShipEntity>) controller.ship.targeting.targets) {
                final SpriteNode sprite2 = controller.ship.body;
                final float threat = sprite2.positionX;
                final float positionY = sprite2.positionY;
                final float[] vector = this.scratch;

                // Also set the vector to 0
                vector[0] = 0.0f;
                vector[1] = 0.0f;
                vector[2] = 0.0f;

                float distanceScore = ShipCatalog.computeShipRating(enemy);
                final float distanceSq = ShipCatalog.distanceSquared(enemy, threat, positionY);
                final float range = enemy.ai.maxRange;
                final float nearRange = 0.8f * range;
                boolean inRange;

                // Bands by distance against the enemy's maxRange: within 0.8× keeps the rating and
                // counts as in range, up to 1.2× is ×0.85 and in range, up to 1.7× is ×0.55, up to
                // 2.2× is ×0.15, and beyond is ×0.05. Rating 10, range 500 and distance 700 give
                // 5.5, out of range.
                if (!(distanceSq < nearRange * nearRange)) {
                    final float maxRange = 1.2f * range;
                    if (!(distanceSq < maxRange * maxRange)) {
                        final float maxRange2 = 1.7f * range;
                        if (distanceSq < maxRange2 * maxRange2) {
                            distanceScore *= 0.55f;
                        } else {
                            final float maxRange3 = range * 2.2f;
                            distanceScore *= distanceSq < maxRange3 * maxRange3 ? 0.15f : 0.05f;
                        }
                        inRange = false;
                    } else {
                        distanceScore *= 0.85f;
                        inRange = true;
                    }
                } else {
                    inRange = true;
                }

                // If this enemy is targeting us, boost its priority
                if (enemy.targeting.target == controller.ship) {
                    // The bonus is added after banding, so a far enemy aiming at this ship can
                    // still outrank a near idle one; level 3 adds 6.
                    distanceScore += (float)(enemy.spawnData.level * 2);

                    if (inRange) {
                        vector[1] = distanceScore;
                    }
                }

                if (inRange) {
                    vector[2] = distanceScore;
                }

                vector[0] = distanceScore;
                final float threat2 = vector[1];
                final float threat3 = vector[2];

                // Only the final score is stored; the scratch slots are not kept.
                threatScores.put(enemy, distanceScore);
                targetQueue.add(enemy);
            }
            Collections.sort(targetQueue, new ValueComparator(this, 1));
        }
        
        // Fix or update currently selected target!
        final Targeting targeting = controller.ship.targeting;
        final ShipEntity target = targeting.target;
        if (target != null) {
            if (!target.active) {
                targeting.target = null;
                targeting.targets.remove(target);
            }
            // A target with non-finite coordinates is marked inactive, cleared and removed from
            // the targets list.
            if (Float.isNaN(target.body.positionX) || Float.isNaN(target.body.positionY) || Float.isInfinite(target.body.positionX) || Float.isInfinite(target.body.positionY)) {
                target.active = false;
                controller.ship.targeting.target = null;
                controller.ship.targeting.targets.remove(target);
            }
        }
        
        // An active last target of the formation overrides any choice made above.
        if (controller.ship.target != null && controller.ship.target.formation.lastTarget != null && controller.ship.target.formation.lastTarget.active) {
            controller.ship.targeting.target = controller.ship.target.formation.lastTarget;
        }
        
        if (controller.ship.targeting.target == null) {
            // No target and no candidates ends this behaviour.
            if (controller.ship.targeting.targets.size() == 0) {
                controller.finish();
                return;
            }
            selectTarget();
        }
        
        // Periodically pick the target again
        spawnTimer = (int) (spawnTimer - duration);
        if (spawnTimer <= 0) {
            spawnTimer = GameUtil.random.nextInt(10000) + 5000;
            selectTarget();
        }
        
        if (controller.ship.targeting.target == null) {
            controller.finish();
            return;
        }
        
        // True when this ship's target entity has finished spawning or this ship has no energy
        // left; the first branch then homes in on that entity.
        final boolean lostTarget = (controller.ship.target != null && !controller.ship.target.formation.spawning) || controller.ship.ai.ship.powerSystem.energy <= 0;
        boolean shouldFire = false;
        boolean mobile;
        float steerAngle;
        
        if (lostTarget) {
            final float d = controller.ship.target.body.positionX;
            final float d2 = controller.ship.target.body.positionY;
            final float n4 = controller.ship.body.positionX - d;
            final float n5 = controller.ship.body.positionY - d2;
            final float hypot = (float)Math.sqrt(n4 * n4 + n5 * n5);
            steerAngle = GameUtil.angleTo(n4, n5);
            // Within 150 the heading keeps the direction of the last movement step, and steering
            // switches to mode 0.
            if (hypot < 150.0f) {
                final float n6 = controller.ship.movement.prevX;
                final ShipEntity ship2 = controller.ship;
                steerAngle = GameUtil.angleTo(n6 - ship2.body.positionX, ship2.movement.prevY - controller.ship.body.positionY) - 180.0f;
                mobile = false;
            } else {
                mobile = true;
            }
            // Within 75 the ship leaves the formation, is marked inactive and the behaviour ends.
            if (hypot < 75.0f) {
                controller.ship.target.formation.onEntityRemoved(controller.ship);
                final ShipEntity ship3 = controller.ship;
                final boolean destroyed = false;
                ship3.active = destroyed;
                controller.ship.enabled = !destroyed;
                controller.finish();
                return;
            }
        } else {
            mobile = true;
            final float d3 = controller.ship.targeting.target.body.positionX;
            final float d4 = controller.ship.targeting.target.body.positionY;
            // Stores this ship's offset from the target in steerVector; the returned angle is not
            // used.
            GameUtil.angleTo(v1[0] = controller.ship.body.positionX - d3, v1[1] = controller.ship.body.positionY - d4);
            
            // Aim at where the target will be, following its movement
            final ShipEntity target2 = controller.ship.targeting.target;
            // The lead point is the target's position plus 180 times its per-tick movement.
            final float leadX = controller.ship.body.positionX - (target2.movement.deltaX * 180.0f + target2.body.positionX);
            final float leadY = controller.ship.body.positionY - (target2.movement.deltaY * 180.0f + target2.body.positionY);
            final float leadDistance = (float)Math.sqrt(leadY * leadY + leadX * leadX);
            if (leadDistance < 250.0f) {
                evading = true;
            }
            if (leadDistance > 550.0f) {
                evading = false;
            }
            
            steerAngle = GameUtil.angleTo(leadX, leadY);
            
            // Both checks use the heading before any evasive flip: facing within 15° of the lead
            // direction, and the reversed movement direction within 20° of it.
            final boolean facingTarget = Math.abs(GameUtil.angleDifference(steerAngle, controller.ship.body.rotation)) < 15.0f;
            final boolean steadyAim = Math.abs(GameUtil.angleDifference(steerAngle, GameUtil.angleTo(controller.ship.movement.deltaX, controller.ship.movement.deltaY) - 180.0f)) < 20.0f;
            
            if (evading) {
                // While evading, the ship steers the opposite way from the lead heading.
                steerAngle -= 180.0f;
            }
            
            // Fires only within 500 of the lead point and only when both aim checks pass.
            shouldFire = (leadDistance <= 500.0f && facingTarget && steadyAim);
        }
        
        // Passes mode 1 unless the close-range case above chose 0; the last argument is true only
        // in the attack branch.
        ShipCatalog.steerShip(controller.ship, mobile ? 1 : 0, steerAngle, false, !lostTarget);
        
        if (shouldFire) {
            controller.ship.ai.assignTargets();
        }
    }

    /**
     * Takes the head of targetQueue; an empty or missing queue leaves the current target as it is.
     */
    public final void selectTarget() {
        final ArrayList list = this.targetQueue;
        final ShipEntity target = this.controller.ship.targeting.target;
        if (list != null && list.size() != 0) {
            this.controller.ship.targeting.target = (ShipEntity)list.get(0);
        }
    }
}
