package unnamed;

/**
 * A fleet follower's retreat: once active, the ship falls back towards its leader while it is
 * more than distance times the leader's weapon range away. targetIndex -1 follows the leader.
 * Until then it hands the ship on: to a SteeringAi while there are hostiles, else to the task below.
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
        } else if (!this.active) {
            // The retreat starts when the ship's shields are down and its hull is below half
            Shield stats = ship.stats;
            this.active = stats.shieldEnergy <= 0.0f && stats.hull < stats.maxHull * 0.5f;
        }
        if (!this.active) {
            // Not retreating: the follower fights while it has hostiles (a task hands over by adding a
            // SteeringAi, as PursuitAi does), and otherwise keeps its place by its leader (the task below)
            if (ship.targeting.targets.size() != 0) {
                this.controller.addBehavior(new SteeringAi(this.controller));
            } else {
                this.controller.updateBelow(this, elapsedMs);
            }
            return;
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
