/*
 * Steers a ship that shadows its target. Each update measures the distance to the target, then
 * either holds station by matching the target's heading and speed, or evades by turning against
 * the player's motion relative to this ship, and passes throttle and heading to
 * ShipCatalog.steerShip. Bands at 100, 200 and 300 units choose the rules. The evading flag, the
 * last distance and two cooldowns carry over between calls.
 */
package unnamed;

public final class ChaseBehavior2 extends AiBehavior {
   /**
    * Works as hysteresis: once set, evasion continues at a lower relative speed than it took to
    * start it.
    */
   public boolean evading = false;
   public float lastDistance;
   /**
    * Counts down in elapsed units only while not evading, and stops once negative, so -1 means
    * evasion in the 100 to 200 band may start; longRangeCooldown works the same way for the 200 to
    * 300 band.
    */
   public int midRangeCooldown = -1;
   public int longRangeCooldown = -1;

   public ChaseBehavior2(AiController controller) {
      super(controller);
   }

   @Override
   public final void onAttach() {
      ShipEntity ship = this.controller.ship;
      // Shares the target's list object rather than a copy, so a change through either ship shows
      // in both. A ship with no target (a lone pirate) ends this task in update.
      if (ship.target != null) ship.targeting.targets = ship.target.targeting.targets;
   }

   @Override
   public final void onStart() {
      // A non-empty ai entity array hands control to SteeringAi at once.
      AiController controller = this.controller;
      if (controller.ship.ai.entities.length > 0) {
         controller.setBehavior(new SteeringAi(controller));
      }

   }

   @Override
   public final void onStop() {
   }

   @Override
   public final void onPause() {
   }

   @Override
   public final void onResume() {
   }

   @Override
   public final void update(long elapsed) {
      AiController controller = this.controller;
      ShipEntity ship = controller.ship;
      // A missing ship makes the update do nothing; a missing or inactive target goes to
      // onTargetLost at the end.
      if (ship == null) {
         return;
      }

      SpriteNode sprite = ship.body;
      ShipEntity target = ship.target;
      if (target != null && target.active) {
         float x = sprite.positionX;
         SpriteNode targetSprite = target.body;
         float dx = x - (targetSprite.positionX + ship.bankAngle);
         float y = sprite.positionY;
         float dy = y - (targetSprite.positionY + ship.pitchAngle);
         // With the player state dirty, the target drops out and the offset is taken from the
         // origin.
         if (controller.game.playerState.dirty) {
            dx = x - ship.bankAngle;
            dy = y - ship.pitchAngle;
         }

         // Zero components are nudged before angles are taken: dx to 0.1 here, and relX to 0.01
         // below.
         if (dx == 0.0F) {
            dx = 0.1F;
         }

         float distance = (float)Math.sqrt((double)(dy * dy + dx * dx));
         float angle = GameUtil.angleTo(dx, dy);
         // Control passes to SteeringAi when the targets list has entries and the target's
         // formation lacks spawnSideB.
         if ((controller.ship.target == null || !controller.ship.target.formation.spawnSideB) && controller.ship.targeting.targets.size() != 0) {
            controller.setBehavior(new SteeringAi(controller));
            return;
         }

         int stageId = controller.game.playerState.currentStage.id;
         int throttle = 1;
         // on these stages a ship too close to the origin is sent back out
         if (stageId == 228 || stageId == 76 || stageId == 172) {
            float shipX = controller.ship.body.positionX;
            float shipY = controller.ship.body.positionY;
            // 360000 is 600 squared, so inside 600 units of the origin the ship steers by an angle
            // from its own position and skips the chase.
            if (shipY * shipY + shipX * shipX < 360000.0F) {
               float returnAngle = GameUtil.angleTo(shipY, shipX);
               ShipCatalog.steerShip(controller.ship, 1, returnAngle, true, false);
               return;
            }
         }

         float driftX = controller.ship.movement.prevX - controller.ship.body.positionX;
         float driftY = controller.ship.movement.prevY - controller.ship.body.positionY;
         float ownDrift = (float)Math.sqrt((double)(driftY * driftY + driftX * driftX));
         float targetDeltaX = controller.ship.target.movement.deltaX;
         float targetDeltaY = controller.ship.target.movement.deltaY;
         float targetSpeed = (float)Math.sqrt((double)(targetDeltaY * targetDeltaY + targetDeltaX * targetDeltaX));
         float relX = controller.game.playerShip.movement.deltaX - controller.ship.movement.deltaX;
         if (relX == 0.0F) {
            relX = 0.01F;
         }

         float relY = controller.game.playerShip.movement.deltaY - controller.ship.movement.deltaY;
         float relSpeed = (float)Math.sqrt((double)(relY * relY + relX * relX));
         // Example: a cooldown of 4000 with elapsed 16 becomes 3984.
         boolean wasEvading = this.evading;
         if (!wasEvading && this.midRangeCooldown >= 0) {
            this.midRangeCooldown = (int)((long)this.midRangeCooldown - elapsed);
         }

         if (!wasEvading && this.longRangeCooldown >= 0) {
            this.longRangeCooldown = (int)((long)this.longRangeCooldown - elapsed);
         }

         controller.ship.movement.engineDisabled = false;
         // Under 100: evade above relative speed 0.2, or above 0.05 if already evading; otherwise
         // cut the engine and hold station.
         if (distance < 100.0F) {
            if (!((double)relSpeed > 0.2D) && (!wasEvading || !((double)relSpeed > 0.05D))) {
               this.evading = false;
               controller.ship.movement.engineDisabled = true;
               // Collision is on only while the target's engines run.
               if (controller.ship.target.enginesOn) {
                  controller.ship.updateGridCell();
               } else {
                  controller.ship.disableCollision();
               }

               angle = controller.ship.target.body.rotation;
               // Speed matching with a 2% band. With ownDrift 2, targetSpeed 2.1 keeps throttle 1,
               // 2.0 gives 0, and 1.9 (below 1.96) gives -1.
               if (!(targetSpeed > 1.02F * ownDrift)) {
                  throttle = targetSpeed < 0.98F * ownDrift ? -1 : 0;
               }

               // With both ships nearly still, the previous position is snapped to the current
               // one, so drift reads zero on the next call.
               if (ownDrift < 0.1F && controller.ship.target.movement.speed == 0.0F) {
                  controller.ship.movement.prevX = controller.ship.body.positionX;
                  controller.ship.movement.prevY = controller.ship.body.positionY;
                  controller.ship.movement.speed = 0.0F;
               }
            } else {
               this.evading = true;

               // Face away from the relative motion, wrapped to non-negative degrees; a result
               // between 140 and 220 is flipped and the ship reverses. Example: 10 gives -170,
               // which wraps to 190 and becomes 10 with throttle -1.
               for(angle = GameUtil.angleTo(relX, relY) - 180.0F; angle < 0.0F; angle += 360.0F) {
               }

               if (angle > 140.0F && angle < 220.0F) {
                  angle -= 180.0F;
                  throttle = -1;
               }
            }
         } else if (distance < 200.0F) {
            // From 100 to 200, evasion starts only with the cooldown expired and relative speed
            // above 0.4; each evading call resets the cooldown to 4000.
            if ((this.midRangeCooldown >= 0 || !((double)relSpeed > 0.4D)) && (!wasEvading || !((double)relSpeed > 0.05D))) {
               this.evading = false;
               // When outpacing the target, throttle follows the closing rate. Going from a
               // lastDistance of 150 to 149.7 closes 0.3 and gives -1; closing between 0.1 and 0.2
               // gives 0; anything less keeps 1.
               if (ownDrift > 1.0F && ownDrift > targetSpeed) {
                  float closing = this.lastDistance - distance;
                  if (closing > 0.2F) {
                     throttle = -1;
                  } else if (!(closing < 0.1F)) {
                     throttle = 0;
                  }
               }
            } else {
               this.evading = true;
               this.midRangeCooldown = 4000;

               for(angle = GameUtil.angleTo(relX, relY) - 180.0F; angle < 0.0F; angle += 360.0F) {
               }

               if (angle > 140.0F && angle < 220.0F) {
                  angle -= 180.0F;
                  throttle = -1;
               }
            }
         } else if (distance < 300.0F) {
            // Same rules from 200 to 300, with thresholds 0.6 and 0.1 and cooldown 16000. At 300
            // or more no band applies, so throttle stays 1 and evading keeps its value.
            if ((this.longRangeCooldown >= 0 || !((double)relSpeed > 0.6D)) && (!wasEvading || !((double)relSpeed > 0.1D))) {
               this.evading = false;
            } else {
               this.evading = true;
               this.longRangeCooldown = 16000;

               for(angle = GameUtil.angleTo(relX, relY) - 180.0F; angle < 0.0F; angle += 360.0F) {
               }

               if (angle > 140.0F && angle < 220.0F) {
                  angle -= 180.0F;
                  throttle = -1;
               }
            }
         }

         this.lastDistance = distance;
         // An invulnerable target overrides the bands: match its heading at throttle 0.
         if (controller.ship.target.invulnerable) {
            angle = controller.ship.target.body.rotation;
            throttle = 0;
         }

         ShipCatalog.steerShip(controller.ship, throttle, angle, false, false);
         return;
      }

      controller.onTargetLost();
   }
}
