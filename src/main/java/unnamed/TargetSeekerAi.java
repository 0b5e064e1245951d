/*
 * AI behaviour that steers a ship toward nodes from the game clock's particle list, cast to
 * RingsBackdrop, and fires once it is close to one and facing it. onAttach picks a random first
 * node. Each update first checks the targeting candidates, which may hand control to a SteeringAi
 * or switch to the passive state 2, then moves toward the current node according to state. The
 * controller is finished after too many updates without a node, or by a random roll when the node
 * index check triggers.
 */
package unnamed;

import java.util.Random;

/**
 * Wanders between random planets of the system (the route graph's nodes). State 0 becomes 1 on
 * the first update with a target. Combat candidates move state to 2, but state 3 is never overwritten here.
 */
public final class TargetSeekerAi extends AiBehavior {
   /**
    * Node being approached; targetIndex holds its config.planetType.
    */
   public RingsBackdrop currentTarget;
   public boolean hasFoundTarget;
   public int idleTicks;
   public int state;
   public int targetIndex;

   @Override
   public final void onStart() {
   }

   @Override
   public final void onAttach() {
      AiController controller = this.controller;
      // With an empty list no node is chosen and currentTarget stays null, which the idle path in
      // update handles.
      if (controller.game.clock.particles.size() > 0) {
         int index = GameUtil.random.nextInt(controller.game.clock.particles.size());
         this.targetIndex = (this.currentTarget = (RingsBackdrop) controller.game.clock.particles.get(index)).config.planetType;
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
   public final void update(long time) {
      AiController controller = this.controller;
      ShipEntity ship = controller.ship;
      float heading = ship.body.rotation;
      int candidateCount = ship.targeting.targets.size();
      // 1 steers toward the target angle; later branches clear it to hold the ship.
      int steer = 1;
      checkCombat: {
         if (candidateCount != 0) {
            if (!this.hasFoundTarget) {
               ShipEntity self = controller.ship;
               SceneSettings shipType = self.shipType;
               SceneSettings effect = ShipCatalog.effectZ1;
               ShipEntity target;
               // Runs only for ships that are not of the effectZ1 type and are not a player target
               // locked onto an effectZ1 ship; other ships fall through to mark the target as
               // found.
               if (shipType != effect && (!self.isPlayerTarget || (target = self.target) == null || target.shipType != effect)) {
                  // With entities present a SteeringAi is added and hasFoundTarget stays false, so
                  // this test runs again on the next update with candidates.
                  if (self.ai.entities.length > 0) {
                     controller.addBehavior(new SteeringAi(controller));
                     break checkCombat;
                  }
                  if (this.state != 3) {
                     this.state = 2;
                  }
                  break checkCombat;
               }
            }
            this.hasFoundTarget = true;
            if (this.state != 3) {
               this.state = 2;
            }
         }
      }

      RingsBackdrop target = this.currentTarget;
      if (target == null) {
         // Counts updates that begin with no node; the sixth such update finishes the controller
         // even if a node was just picked, and the count is never reset here.
         this.idleTicks++;
         if (controller.game.clock.particles.size() > 0) {
            int index = GameUtil.random.nextInt(controller.game.clock.particles.size());
            this.targetIndex = (this.currentTarget = (RingsBackdrop) controller.game.clock.particles.get(index)).config.planetType;
         }
         if (this.idleTicks > 5) {
            controller.finish();
         }
      } else {
         float dx = controller.ship.body.positionX - target.body.positionX;
         float dy = controller.ship.body.positionY - target.body.positionY;
         float distance = (float) Math.sqrt(dy * dy + dx * dx);
         float angle = GameUtil.angleTo(dx, dy);
         int currentState = this.state;
         int fire;
         if (currentState != 0) {
            // States other than 0 and 1 neither steer nor fire, so steerShip gets 0.
            if (currentState != 1) {
               fire = 0;
               steer = 0;
            } else {
               if (this.targetIndex < this.currentTarget.config.planetType) {
                  Random random = GameUtil.random;
                  // One value in ten ends the behaviour; otherwise a new random node is taken.
                  if (random.nextInt(10) == 1) {
                     controller.finish();
                     return;
                  }
                  int index = random.nextInt(controller.game.clock.particles.size());
                  this.currentTarget = (RingsBackdrop) controller.game.clock.particles.get(index);
               }
               this.targetIndex = this.currentTarget.config.planetType;
               if (!(distance < 400.0F)) {
                  // Too far away: switch to the nearest node
                  if (distance > 1000.0F) {
                     for (int n = 0; n < controller.game.clock.particles.size(); n++) {
                        RingsBackdrop node = (RingsBackdrop) controller.game.clock.particles.get(n);
                        float nodeDx = controller.ship.body.positionX - node.body.positionX;
                        float nodeDy = controller.ship.body.positionY - node.body.positionY;
                        float nodeDistance = (float) Math.sqrt(nodeDy * nodeDy + nodeDx * nodeDx);
                        if (nodeDistance < distance) {
                           this.currentTarget = node;
                           this.targetIndex = node.config.planetType;
                           distance = nodeDistance;
                        }
                     }
                  }
                  fire = 0;
               } else {
                  // In range: stop and fire only when facing the target
                  float difference = GameUtil.angleDifference(angle, controller.ship.body.rotation);
                  // A difference of 5 degrees fires without steering; 15 degrees does neither.
                  if (!(difference > -10.0F) || !(difference < 10.0F)) {
                     steer = 0;
                  }
                  fire = steer;
                  steer = 0;
               }
            }
         } else {
            // The first update with a node only moves to state 1; steer is still 1, so the ship
            // turns toward it.
            this.state = 1;
            fire = 0;
         }

         ShipCatalog.steerShip(controller.ship, steer, angle, false, false);
         if (fire != 0) {
            controller.ship.ai.assignTargets();
         }
      }
   }

   public TargetSeekerAi(AiController controller) {
      super(controller);
   }
}
