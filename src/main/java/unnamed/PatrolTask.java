package unnamed;

/**
 * Keeps a defender near the point it was spawned at: beyond radius it turns back and flies home,
 * and it only chases targets that come within radius of that point.
 */
public final class PatrolTask extends AiBehavior {
    public int radius;
    public float homeX;
    public float homeY;

    public PatrolTask(AiController controller) {
        super(controller);
    }

    @Override
    public final void onStart() {
        SpriteNode body = this.controller.ship.body;
        this.homeX = body.positionX;
        this.homeY = body.positionY;
    }

    @Override
    public final void update(long elapsedMs) {
        ShipEntity ship = this.controller.ship;
        float limit = this.radius;
        ShipEntity target = ship.targeting.target;
        if (target != null) {
            float tx = target.body.positionX - this.homeX;
            float ty = target.body.positionY - this.homeY;
            if (tx * tx + ty * ty > limit * limit * 4.0f) {
                // a target far outside the patrol area is let go
                ship.targeting.target = null;
            }
        }
        float dx = ship.body.positionX - this.homeX;
        float dy = ship.body.positionY - this.homeY;
        if (dx * dx + dy * dy > limit * limit) {
            ShipCatalog.steerShip(ship, 1, GameUtil.angleTo(dx, dy), false, false);
        }
    }
}
