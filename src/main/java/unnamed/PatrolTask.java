package unnamed;

/**
 * A fleet arriving from outside the system (spawned far out with defend set): the ship flies in
 * towards the system centre until it is within radius of it, then hands over to its other tasks,
 * as ReturnTask puts a frigate at radius from the centre at once.
 */
public final class PatrolTask extends AiBehavior {
    public int radius;

    public PatrolTask(AiController controller) {
        super(controller);
    }

    @Override
    public final void update(long elapsedMs) {
        ShipEntity ship = this.controller.ship;
        float dx = ship.body.positionX;
        float dy = ship.body.positionY;
        if (dx * dx + dy * dy > (float) this.radius * this.radius) {
            ShipCatalog.steerShip(ship, 1, GameUtil.angleTo(dx, dy), false, false);
        } else {
            this.controller.finish();
        }
    }
}
