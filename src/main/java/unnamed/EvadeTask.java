package unnamed;

/**
 * Keeps a lightly built ship out of close combat: while its target is nearer than half its
 * weapon range, it turns away and runs at full thrust.
 */
public final class EvadeTask extends AiBehavior {
    public boolean evading;

    public EvadeTask(AiController controller) {
        super(controller);
    }

    @Override
    public final void update(long elapsedMs) {
        ShipEntity ship = this.controller.ship;
        ShipEntity target = ship.targeting.target;
        if (target == null || !target.active) {
            this.evading = false;
            return;
        }
        float dx = ship.body.positionX - target.body.positionX;
        float dy = ship.body.positionY - target.body.positionY;
        float range = ship.ai.maxRange * 0.5f;
        this.evading = dx * dx + dy * dy < range * range;
        if (this.evading) {
            // heading away from the target
            float heading = GameUtil.angleTo(-dx, -dy);
            ShipCatalog.steerShip(ship, 1, heading, false, true);
        }
    }
}
