/*
 * For kind 0, steers a ship by its target ship's position and removes it on arrival, or hands
 * control to another behavior. onAttach first makes the ship share its target's target list. Each
 * update then checks that list: while it is empty, or the ship is jammed or has no ai entities,
 * the ship keeps steering and is deactivated within 75 units; otherwise the controller switches to
 * a ShipAiController when the first ai entity has configId 77, or to a SteeringAi. A missing or
 * inactive target ends the task, and every other kind does nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class ShipBehavior extends AiBehavior implements ResponseListener {
    public final int kind;

    public ShipBehavior(final AiController controller, int kind) {
        super(controller);
        this.kind = kind;
    }

    private final void stepL() {
    }
  
       private final void stepM() {
    }
    
          private final void stepK() {
    }
   
      private final void stepJ() {
    }
  
     private final void stepN() {
    }
   
       private final void stepI() {
    }
  
     private final void stepP() {
    }
  
     private final void stepO() {
    }
  
   
        private final void stepQ(long time) {
    }
   
        
      private final void stepH() {
    }
  
    @Override
    public final void update(long time) {
        switch (this.kind) {
        case 0:
            AiController controller = this.controller;
            ShipEntity ship = controller.ship;
            float heading = ship.body.rotation;
            if((ship.target != null) && (ship.target.active)) {
                // targets is the list shared with the target ship in onAttach, so its size
                // reflects the target's own list.
                if((ship.targeting.targets.size() == 0) || (controller.ship.jammed) || (controller.ship.ai.entities.length <= 0)) {
                    ShipEntity current = controller.ship;
                    SpriteNode node = current.target.body;
                    float targetX = node.positionX;
                    float targetY = node.positionY;
                    node = current.body;
                    float dx = node.positionX - targetX;
                    float dy = node.positionY - targetY;
                    // heading starts as the angle of the ship-minus-target offset, computed
                    // together with the distance between the two ships.
                    float dist = (float)(Math.sqrt((double)(dy * dy + dx * dx)));
                    heading = GameUtil.angleTo(dx, dy);
                    // Inside 150 units the heading comes instead from the last movement step: the
                    // angle from the current position back to the previous one, turned 180
                    // degrees, points along the direction just travelled.
                    if(dist < 150.0f) {
                        current = controller.ship;
                        ShipMovement movement = current.movement;
                        node = current.body;
                        heading = GameUtil.angleTo(movement.prevX - node.positionX, movement.prevY - node.positionY) - 180.0f;
                    }

                    current = controller.ship;
                    // Within 75 units the ship leaves its target's formation, is marked inactive
                    // and jammed, and the task finishes without a last steer. Example: at 100
                    // units it still steers using the last-movement heading; at 60 it is removed.
                    if(dist < 75.0f) {
                        current.target.formation.onEntityRemoved(current);
                        current = controller.ship;
                        current.active = false;
                        current.jammed = true;
                        controller.finish();
                        break;
                    }

                    ShipCatalog.steerShip(current, 1, heading, false, false);
                }
                else if(controller.ship.ai.entities[0].configId == 77) {
                    // A fresh ShipAiController starts with an empty threat map and target queue,
                    // zeroed vectors, not evading, and spawnTimer 15000.
                    ShipAiController turretAi = new ShipAiController(controller);
                    turretAi.retargetTimer = 0;
                    turretAi.spawnTimer = 15000;
                    turretAi.threatScores = new HashMap<>();
                    turretAi.targetQueue = new ArrayList<>();
                    turretAi.steerVector = new float[]{0.0F, 0.0F};
                    turretAi.evading = false;
                    turretAi.scratch = new float[]{0.0F, 0.0F, 0.0F};
                    controller.setBehavior(turretAi);
                }
                else {
                    controller.setBehavior(new SteeringAi(controller));
                }
            }
            else {
                controller.finish();
            }

            break;
        }
    }

    @Override
    public final void onStart() {
        switch (this.kind) {
        case 0:
            break;
        }
    }

    @Override
    public final void onStop() {
        switch (this.kind) {
        case 0:
            break;
        }
    }

    @Override
    public void onResponse(ArtifactDialog data) {
    }

    @Override
    public final void onPause() {
        switch (this.kind) {
        case 0:
            break;
        }
    }

    @Override
    public final void onResume() {
        switch (this.kind) {
        case 0:
            break;
        }
    }

    @Override
    public final void onAttach() {
        switch (this.kind) {
        case 0:
            ShipEntity ship = this.controller.ship;
            // Shares the target's list object rather than copying it, so later changes through
            // either ship are seen by both. A fleet's leader has no target: update ends this task.
            if (ship.target != null) ship.targeting.targets = ship.target.targeting.targets;
            break;
        }
    }
}
