/*
 * Moves an AI ship toward randomly chosen combat ships and, after lingering near one, may add it
 * as a target. On each update it picks a target if none is held. It calls controller.finish once
 * five picks are used or fewer than two ships exist. It steers toward the target plus a random
 * offset and counts the time spent within 180 units. When that time passes the threshold, it rolls
 * whether to add the target to the ship's targeting, then stores it as lastTarget. A later pick
 * equal to lastTarget is dropped on the next update. The lifecycle hooks do nothing.
 */
package unnamed;

public final class PursuitAi extends AiBehavior {

    /**
     * Counts picks, including ones that are rejected right away. It is only ever incremented.
     */
    public int attempts;
    public ShipEntity target;
    public ShipEntity lastTarget;
    /**
     * The offsets are in -150 to 149. elapsed is milliseconds spent within 180 units of the aim
     * point.
     */
    public int offsetX, offsetY, elapsed;

    public PursuitAi(AiController controller) {
        super(controller);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void update(long deltaMs) {
        AiController controller = this.controller;
        float heading = controller.ship.body.rotation;

        // Target selection
        if (target == null) {
            int numCombatShips = controller.game.objectManager.ships.size();
            GalacticGameScene scene = controller.game;

            if (numCombatShips > 1 && attempts < 5) {
                // Select a random combat ship as the attack target
                target = (ShipEntity) controller.game.objectManager.ships.get(GameUtil.random.nextInt(numCombatShips));
                // Prefer the player once the threat level is high enough
                if (scene.playerState.scale >= 10 && lastTarget != scene.playerShip)
                    target = scene.playerShip;
                // Random attack offset
                offsetX = GameUtil.random.nextInt(300) - 150;
                offsetY = GameUtil.random.nextInt(300) - 150;
                attempts++;
            } else {
                controller.finish();
                return;
            }
        }

        // A target is rejected if it is inactive, shares the ship's faction id, or equals
        // lastTarget. The else branch then clears it, and the next update spends another attempt.
        if (target != null && target.active && target.faction.id != controller.ship.faction.id && target != lastTarget) {
            // Immediately stop targeting bad ships
            if (Float.isNaN(target.body.positionX) || Float.isNaN(target.body.positionY) || Float.isInfinite(target.body.positionX) || Float.isInfinite(target.body.positionY)) {
                target.active = false;
                target = null;
                return;
            }

            // Hand control to steering while the ship has enemies
            if (controller.ship.targeting.targets.size() != 0) {
                controller.addBehavior(new SteeringAi(controller));
            }

            // Distance and angle are measured to the offset aim point, not to the target ship
            // itself.
            float aimX = target.body.positionX + offsetX;
            float aimY = target.body.positionY + offsetY;
            float dx = controller.ship.body.positionX - aimX;
            float dy = controller.ship.body.positionY - aimY;
            float distance = (float)Math.sqrt(dx * dx + dy * dy);
            float targetAngle = GameUtil.angleTo(dx, dy);

            // Count time spent close to the target
            if (distance < 180) {
                elapsed += deltaMs;
            }

            // With a decoy the ship must linger more than 2000 ms; otherwise any positive time
            // spent close is enough.
            if (elapsed > (target.hasDecoy ? 1000 * 2 : 0)) {
                GalacticGameScene scene = controller.game;
                ShipEntity player = scene.playerShip;

                // The player is added with a chance of rep × 2 percent. For example, scale 12
                // gives 24%. With both flags equal to 1, rep becomes 22 for 44%. A stance of 3 or
                // more drops rep to 3, giving 6%. Other targets are added one time in three.
                if (target == player) {
                    // Attack player according to threat level
                    float rep = scene.playerState.scale;
                    if (player.spawnData.flags == 1) {
                        int stance = controller.ship.spawnData.flags;

                        if (stance == 1) {
                            rep += 10;
                        } else if (stance >= 3) {
                            rep = 3;
                        }
                    }

                    if (GameUtil.random.nextInt(100) < rep * 2) {
                        controller.ship.targeting.addTarget(target);
                    }
                } else {
                    // Attack everyone else randomly
                    if (GameUtil.random.nextInt(3) == 0) {
                        controller.ship.targeting.addTarget(target);
                    }
                }

                // Clearing target makes the next update pick again.
                lastTarget = target;
                target = null;
                elapsed = 0;
            }

            // Steer to the target
            ShipCatalog.steerShip(controller.ship, 1, targetAngle, false, false);
        } else {
            target = null;
            elapsed = 0;
        }
    }
}
