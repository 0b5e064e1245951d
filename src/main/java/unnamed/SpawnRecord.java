package unnamed;

/**
 * A carrier's collector craft fetching one cargo pickup: it flies to the pickup, collects it and
 * then lets its launcher (owner) know it is free again.
 */
public final class SpawnRecord extends AiBehavior {
    public CargoPickup pickup;
    public SpawnController owner;

    public SpawnRecord(AiController controller) {
        super(controller);
    }

    @Override
    public final void update(long elapsedMs) {
        ShipEntity ship = this.controller.ship;
        CargoPickup pickup = this.pickup;
        if (pickup == null || pickup.enabled) {
            // Nothing left to fetch: the craft goes home to its carrier
            this.owner.activeSpawns.remove(pickup);
            this.owner.onEntityRemoved(ship);
            ship.active = false;
            ship.jammed = true;
            this.controller.finish();
            return;
        }
        float dx = ship.body.positionX - pickup.body.positionX;
        float dy = ship.body.positionY - pickup.body.positionY;
        float heading = GameUtil.angleTo(dx, dy);
        ShipCatalog.steerShip(ship, 1, heading, false, false);
        // Close enough: the pickup goes into the player's hold
        if (dx * dx + dy * dy < 900.0f) {
            pickup.tryCollect();
        }
    }
}
