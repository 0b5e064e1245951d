/*
 * Steering action that, each tick, sets a phase of -1, 0 or 1 and a heading in progress for the
 * SteeringAi engine while a ship fights its current target. The choice weighs a hull-based
 * retreat, a preferred distance, the threat summed ahead of the ship, how fast the gap is
 * changing, and hostile ships in its grid cell. The retreat is considered when the ship's
 * targeting list holds five or more entries. lastDistance carries the previous squared distance
 * between ticks so the rate of change can be measured. The action is done once remainingTime,
 * reduced by delta each tick, drops below zero.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public final class EvasionManeuver extends TimedAction {
   public int remainingTime;
   /**
    * -1 means unset; the first update seeds it so the first measured change is zero.
    */
   public float lastDistance = -1.0F;
   public boolean retreating = false;
   /**
    * Milliseconds spent moving away from the target; clamped at 4000.
    */
   public int evadeTimer = 0;

   public EvasionManeuver(SteeringAi ai, int duration) {
      super(ai);
      this.remainingTime = duration;
      GameUtil.random.nextBoolean();
   }

   @Override
   public final void update(long delta, ShipEntity ship, float distanceSq, float factor) {
      this.remainingTime = (int) (this.remainingTime - delta);
      ShipEntity target = ship.targeting.target;
      this.reset();
      if (this.lastDistance == -1.0F) {
         this.lastDistance = distanceSq;
      }

      SteeringAi engine = this.engine;
      this.progress = engine.aimAngle;
      int nearby = ship.targeting.targets.size();
      float targetRange = target.ai.maxRange;
      float targetRangeSq = targetRange * targetRange;
      boolean crowded = false;
      // This branch only rewrites a false flag; the retreat logic runs when the ship is inside the
      // target's range or already retreating.
      if (!(distanceSq < targetRangeSq) && !this.retreating) {
         this.retreating = false;
      } else if (nearby >= 5) {
         if (!this.retreating) {
            // Retreat starts below 5% hull and stops at 50% or more, so between those values it
            // continues once begun.
            if (ship.stats.hull < ship.stats.maxHull * 0.05F) {
               this.retreating = true;
            }
         } else {
            if (ship.stats.hull < ship.stats.maxHull * 0.5F) {
               if (distanceSq < targetRangeSq) {
                  this.phase = -1;
               } else if (distanceSq > targetRangeSq * 1.3F) {
                  this.phase = 1;
               } else {
                  this.phase = 0;
               }

               // The early return skips the preferred-distance and in-range logic, but cancelled
               // is still refreshed.
               this.lastDistance = distanceSq;
               this.started = false;
               this.cancelled = engine.shouldAttack(target, distanceSq);
               return;
            }

            this.retreating = false;
         }
      }

      // For example, maxRange 500 gives a preferred distance of 350; a target whose shields are
      // below 10% of max drops it to 200.
      float preferred = ship.ai.maxRange * 0.7F;
      if (target.stats.shieldEnergy < target.stats.maxShield * 0.1F) {
         preferred = 200.0F;
      }

      float preferredSq = preferred * preferred;
      if (distanceSq > preferredSq) {
         float threat;
         // Threat is sampled only when either side's formation level is 3 or more.
         // The formation level is the class's tier, shipType.size (0 to 8), as SteeringAi reads it.
         if (ship.shipType.size < 3 && target.shipType.size < 3) {
            threat = 0.0F;
         } else {
            // sum the threat at a point 100 units ahead of the current heading
            float heading = engine.aimAngle;
            Random random = GameUtil.random;
            float x = ship.body.positionX;
            // The heading is in degrees, converted by π/180; the sample point is (x − sin h·100, y
            // + cos h·100), so heading 0 points along +y.
            double radians = heading * 0.017453292F;
            float aheadX = x - (float) Math.sin(radians) * 100.0F;
            float y = ship.body.positionY;
            float aheadY = (float) Math.cos(radians) * 100.0F + y;
            Iterator iterator = ship.targeting.targets.iterator();
            threat = 0.0F;
            while (iterator.hasNext()) {
               // Index 1 of computeWeights is summed over every entry in the targets list.
               threat += engine.computeWeights((ShipEntity) iterator.next(), aheadX, aheadY)[1];
            }
         }

         if (engine.canEngage && threat > engine.threatThreshold * 2.5F && threat > engine.sumFriendly && ship.targeting.targets.size() > 1) {
            // change is the previous squared distance minus the current one: closing by more than
            // 15 picks -1, opening by more than 4 picks 1, and anything between picks 0.
            float change = this.lastDistance - distanceSq;
            if (change > 15.0F) {
               this.phase = -1;
            } else if (change < -4.0F) {
               this.phase = 1;
            } else {
               this.phase = 0;
            }
         } else {
            this.phase = 1;
            // Beyond 1.5 × own range the action asks for the boost (started: far away).
            float limit = ship.ai.maxRange * 1.5F;
            if (distanceSq > limit * limit) {
               this.started = true;
            }
         }
      } else if (ship.shipType.size <= 1) {
         this.phase = 1;
      } else if (distanceSq < preferredSq * 0.25F) {
         this.phase = -1;
      } else {
         float change = this.lastDistance - distanceSq;
         if (change > 15.0F) {
            this.phase = -1;
         } else if (change < -4.0F) {
            this.phase = 1;
         } else {
            this.phase = 0;
         }

         // The ship's previous position (prevX, prevY) is compared with the current squared
         // distance; a smaller previous distance means the ship is moving away.
         float dx = ship.movement.prevX - target.body.positionX;
         float dy = ship.movement.prevY - target.body.positionY;
         int timer = this.evadeTimer;
         if (dy * dy + dx * dx < distanceSq) {
            // More than 3000 ms of moving away clamps the timer to 4000 and forces phase 1;
            // afterwards it decays by delta, holding phase 1 for about another 1000 ms.
            if ((this.evadeTimer = (int) (timer + delta)) > 3000) {
               this.evadeTimer = 4000;
               this.phase = 1;
            }
         } else {
            if (timer > 0) {
               this.evadeTimer = (int) (timer - delta);
            }

            if (this.evadeTimer > 3000) {
               this.phase = 1;
            }
         }
      }

      this.lastDistance = distanceSq;
      float maxRange = ship.ai.maxRange;
      if (distanceSq < maxRange * maxRange) {
         if (ship.shipType.size >= 3) {
            int cell = ship.gridCell;
            if (cell != 0) {
               GridCell entry = ship.game.particleSystem.getCell(cell);
               if (entry != null) {
                  ArrayList ships = entry.items;
                  if (ships.size() > 1) {
                     // Only the first hostile ship in the cell decides: if it has targets of its
                     // own and this ship is not below it in z, crowded stays false; otherwise
                     // crowded is set.
                     int index = 0;
                     while (index < ships.size()) {
                        ShipEntity other = (ShipEntity) ships.get(index);
                        if (other == ship || ship.faction.isFriendly(other.faction)) {
                           index++;
                           continue;
                        }

                        if (other.targeting.targets.size() != 0 && !(ship.body.positionZ < other.body.positionZ)) {
                           break;
                        }

                        crowded = true;
                        break;
                     }
                  }
               }
            }
         }

         if (ship.shipType.size >= 2) {
            // Same as crowded || isPathBlocked; isPathBlocked runs only when the ship is not
            // crowded.
            if (!crowded ? ShipCatalog.isPathBlocked(ship, target) : crowded) {
               // sidestep perpendicular to the aim direction
               float difference = GameUtil.angleDifference(ship.body.rotation, this.progress);
               this.phase = 1;
               // A negative angle from rotation to aim adds −90 to aimAngle; otherwise +90 is
               // added.
               this.progress = engine.aimAngle + (difference < 0.0F ? -90 : 90);
            } else {
               this.looping = true;
            }
         } else {
            this.looping = true;
         }
      }

      this.cancelled = engine.shouldAttack(target, distanceSq);
   }

   @Override
   public final boolean isDone() {
      boolean done;
      if (this.remainingTime < 0) {
         done = true;
      } else {
         done = false;
      }

      return done;
   }
}
