package unnamed;

/**
 * A fleet follower's retreat: once active, the ship falls back towards its leader while it is
 * more than distance times the leader's weapon range away. targetIndex -1 follows the leader.
 */
public final class RetreatTask extends AiBehavior {
    public boolean active;
    public float distance;
    public int targetIndex;

    public RetreatTask(AiController controller) {
        super(controller);
    }

    @Override
    public final void update(long elapsedMs) {
        ShipEntity ship = this.controller.ship;
        ShipEntity leader = ship.target;
        if (leader == null || !leader.active) {
            this.active = false;
            return;
        }
        // The retreat starts when the ship's shields are down and its hull is below half
        if (!this.active) {
            Shield stats = ship.stats;
            this.active = stats.shieldEnergy <= 0.0f && stats.hull < stats.maxHull * 0.5f;
            if (!this.active) {
                return;
            }
        }
        float dx = ship.body.positionX - (leader.body.positionX + ship.bankAngle);
        float dy = ship.body.positionY - (leader.body.positionY + ship.pitchAngle);
        float range = leader.ai.maxRange * this.distance;
        if (dx * dx + dy * dy > range * range) {
            ShipCatalog.steerShip(ship, 1, GameUtil.angleTo(dx, dy), false, true);
        } else {
            this.active = false;
        }
    }
}
