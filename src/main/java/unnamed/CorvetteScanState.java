/*
 * Drives a ship through a series of scan stops. Each update it picks a random ship from the object
 * manager, or keeps its current pick, and steers toward a point near it. It counts the time spent
 * within 150 units of that point. After enough time in range the target is recorded as scanned and
 * a fresh pick follows on a later update. After seven picks, or with fewer than two ships, the
 * controller is finished. The static alertRaised flag is shared by every instance: the first one
 * to bring the player in range sets it, and onStop clears it.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;
import java.util.Random;

public final class CorvetteScanState extends AiBehavior {
   public int targetCount = 0;
   public ShipEntity target = null;
   public ShipEntity lastTarget = null;
   public final ArrayList scannedTargets = new ArrayList();
   /**
    * Shared across all instances; while true, a pick that lands on the player ship is discarded at
    * once, and that pick still counts toward the limit of seven.
    */
   public static boolean alertRaised;
   public boolean alerted;
   public int offsetX = 0;
   public int offsetY = 0;
   public final String scanMessage;
   public final String clearMessage;
   public int elapsedTime = 0;

   public CorvetteScanState(AiController controller) {
      super(controller);
      GameContext context = GameController.resources;
      this.scanMessage = context.activity.getString(R.string.ui_corvette_scan);
      this.clearMessage = context.activity.getString(R.string.ui_corvette_scan_allclear);
   }

   @Override
   public final void update(long delta) {
      AiController controller = this.controller;
      float rotation = controller.ship.body.rotation;
      if (this.target == null) {
         int count = controller.game.objectManager.ships.size();
         // At most seven picks are made over this behavior's life, including picks that are
         // dropped right away or rejected by the check below; the first update that needs a pick
         // after that finishes the controller instead.
         if (count > 1 && this.targetCount < 7) {
            Random random = GameUtil.random;
            this.target = (ShipEntity)controller.game.objectManager.ships.get(random.nextInt(count));
            if (this.target == controller.game.playerShip && alertRaised) {
               this.target = null;
            }

            // The aim point is offset by -75 to 74 on each axis, so the ship parks near the target
            // rather than on it.
            this.offsetX = random.nextInt(150) - 75;
            this.offsetY = random.nextInt(150) - 75;
            ++this.targetCount;
         } else {
            controller.finish();
            return;
         }
      }

      // Targets that are inactive, share the ship's faction, equal the previous target or were
      // already scanned are dropped and the range timer is reset, so the next update makes a new
      // pick.
      if (this.target != null && this.target.active && this.target.faction.gameId != controller.ship.faction.gameId && this.target != this.lastTarget && !this.scannedTargets.contains(this.target)) {
         // A target with a NaN or infinite position is deactivated and dropped instead of steered
         // toward.
         if (!Float.isNaN(this.target.body.positionX) && !Float.isNaN(this.target.body.positionY) && !Float.isInfinite(this.target.body.positionX) && !Float.isInfinite(this.target.body.positionY)) {
            if (controller.ship.targeting.targets.size() != 0) {
               controller.addBehavior(new SteeringAi(controller));
            }

            float targetX = this.target.body.positionX + (float)this.offsetX;
            float targetY = this.target.body.positionY + (float)this.offsetY;
            float deltaX = controller.ship.body.positionX - targetX;
            float deltaY = controller.ship.body.positionY - targetY;
            float distance = (float)Math.sqrt((double)(deltaY * deltaY + deltaX * deltaX));
            float angle = GameUtil.angleTo(deltaX, deltaY);
            float boostFactor = 1.0F;

            // Steering mode: 1 outside scan range, otherwise 0 once the ship has come to rest
            int direction;
            if (distance < 150.0F) {
               float movedX = controller.ship.movement.prevX - controller.ship.body.positionX;
               float movedY = controller.ship.movement.prevY - controller.ship.body.positionY;
               float moved = (float)Math.sqrt((double)(movedY * movedY + movedX * movedX));
               // Within range the mode is -1 while the ship moved more than 1 unit since its
               // previous position, and 0 otherwise.
               direction = moved > 1.0F ? -1 : (moved <= 1.0F ? 0 : 1);
               // alerted makes the alert and the scan message fire once per target; it is cleared
               // when the scan completes.
               if (!this.alerted) {
                  this.alerted = true;
                  if (this.target == controller.game.playerShip) {
                     alertRaised = true;
                     if (controller.ship.shipType != ShipCatalog.frigateShipType) {
                        controller.game.timers.messages.pushMessage(1, controller.ship.shipType.name + ": " + this.scanMessage);
                     }
                  }
               }

               // Scan time accumulates only inside the 150 unit radius, so leaving range pauses it
               // without resetting it.
               this.elapsedTime = (int)((long)this.elapsedTime + delta);
            } else {
               direction = 1;
            }

            // Boosting targets need 1.8 times longer: 3600 delta units instead of 2000.
            if ((float)this.elapsedTime > (this.target.hasBoost ? 1.8F : boostFactor) * 2000.0F) {
               if (this.target == controller.game.playerShip && controller.ship.shipType != ShipCatalog.frigateShipType) {
                  controller.game.timers.messages.pushMessage(1, controller.ship.shipType.name + ": " + this.clearMessage);
               }

               // Storing the target in both scannedTargets and lastTarget keeps it from being
               // scanned again.
               this.scannedTargets.add(this.target);
               this.lastTarget = this.target;
               this.target = null;
               this.elapsedTime = 0;
               this.alerted = false;
            }

            ShipCatalog.steerShip(controller.ship, direction, angle, false, false);
         } else {
            this.target.active = false;
            this.target = null;
         }
      } else {
         this.target = null;
         this.elapsedTime = 0;
      }
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onStop() {
      alertRaised = false;
   }

   @Override
   public final void onPause() {
   }

   @Override
   public final void onResume() {
   }

   @Override
   public final void onAttach() {
   }
}
