/*
 * Steers an AI ship toward its controller ship's target, aiming at the target's position offset by
 * the ship's bankAngle and pitchAngle, and passes a heading and a throttle of -1, 0 or 1 to
 * ShipCatalog.steerShip on each update. Between updates it keeps lastDistance, which tells whether
 * the gap is closing, and targetHeading, the target's last rotation. Once the ship is flagged
 * invulnerable it stops chasing and speeds up along targetHeading until it is switched off and the
 * controller finished.
 */
package unnamed;

/**
 * Follows a target ship, matching its heading and speed when close.
 */
public final class ChaseController extends AiBehavior {

	public float lastDistance;
	public float targetHeading;

    public ChaseController(AiController controller) {
        super(controller);
    }

    @Override
    public final void onStart() {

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
    public final void onAttach() {

    }

    @Override
    public final void update(long ms) {
        float newDistance;
        newDistance = 0.0F;
        ShipEntity ship = this.controller.ship;
        if (ship == null) {
            return;
        }
        float priorHeading = ship.body.rotation;
        // From here on the ship only holds targetHeading while speed grows by a factor of 1.2 per
        // update. A speed of 0 is set to 1 so that it can grow: from 1 it passes 200 after 30 more
        // updates.
        if (ship.invulnerable) {
            ship.body.rotation = this.targetHeading;
            ship.movement.speed *= 1.2F;
            ship.invulnerable = true;
            if (ship.movement.speed == 0.0F) {
                ship.movement.speed = 1;
            }
            // Past 200 the ship is deactivated, marked jammed and the controller finished, and the
            // early return skips steering.
            if (ship.movement.speed > 200.0F) {
                ship.active = false;
                ship.jammed = true;
                this.controller.finish();
                return;
            }
            ShipCatalog.steerShip(ship, 0, this.targetHeading, false, false);
            return;
        }
        // A missing or inactive target flags the ship invulnerable, so later updates take the
        // branch above.
        if (ship.target == null || !ship.target.active) {
            ship.invulnerable = true;
            return;
        }
        float deltaX;
        float deltaY;
        // Gives the ship's position minus the aim point; its length is the chase distance and
        // GameUtil.angleTo turns it into the default heading.
        deltaX = ship.body.positionX - (this.controller.ship.target.body.positionX + this.controller.ship.bankAngle);
        deltaY = ship.body.positionY - (this.controller.ship.target.body.positionY + this.controller.ship.pitchAngle);
        int throttle;
        float newDistance2;
        newDistance2 = (float) java.lang.Math.sqrt(deltaY * deltaY + deltaX * deltaX);
        float desiredHeading;
        desiredHeading = GameUtil.angleTo(deltaX, deltaY);
        // Gives the distance between prevX/prevY and the current position, compared below with the
        // length of the target's movement delta.
        deltaX = ship.movement.prevX - ship.body.positionX;
        deltaY = ship.movement.prevY - ship.body.positionY;
        float deltaXY;
        deltaXY = (float) java.lang.Math.sqrt(deltaY * deltaY + deltaX * deltaX);

        deltaX = this.controller.ship.target.movement.deltaX;
        deltaY = this.controller.ship.target.movement.deltaY;
        float velocityDiff = (float) java.lang.Math.sqrt(deltaY * deltaY + deltaX * deltaX);
        throttle = -1;
        // Within 100 the ship copies the target's rotation and keeps pace within 2%. With its own
        // step at 10 and the target's at 10.5, 10.5 > 10.2, so the throttle is 1.
        if (newDistance2 < 100.0F) {
            desiredHeading = this.controller.ship.target.body.rotation;
            throttle = velocityDiff > deltaXY * 1.02f ? 1 : (velocityDiff < deltaXY * 0.98f) ? -1 : 0;
            // When both ships have practically stopped, prevX/prevY are snapped to the current
            // position and speed is zeroed.
            if (deltaXY < 0.1F && this.controller.ship.target.movement.speed == 0) {
                ship.movement.prevX = ship.body.positionX;
                ship.movement.prevY = ship.body.positionY;
                ship.movement.speed = 0;
            }

        } else if (newDistance2 < 150.0F) {
            // Between 100 and 150 the throttle is 1 unless the ship moves more than 0.75 and
            // faster than the target. In that case a gap that shrank by more than 0.1 keeps -1
            // (140 to 139), and a gap that held or grew gives 1.
            if (!(deltaXY > 0.75F && deltaXY > velocityDiff)) {
                throttle = 1;
            } else {
                newDistance = this.lastDistance - newDistance2;
                if (!(newDistance > 0.1F)) {
                    throttle = newDistance < 0.1F ? 1 : 0;
                }
            }
        } else if (newDistance2 < 200.0F) {
            if (!(deltaXY > 1.0F && deltaXY > velocityDiff)) {
                throttle = 1;
            } else {
                newDistance = this.lastDistance - newDistance2;
                if (!(newDistance > 0.1F)) {
                    throttle = newDistance < 0.1F ? 1 : 0;
                }
            }
        } else {
            throttle = 1;
        }
        this.lastDistance = newDistance2;
        if (this.controller.ship.target.invulnerable) {
            desiredHeading = this.controller.ship.target.body.rotation;
            this.targetHeading = desiredHeading;
            this.controller.ship.invulnerable = true;
            throttle = 0;
        }
        this.targetHeading = this.controller.ship.target.body.rotation;
		ShipCatalog.steerShip(ship, throttle, desiredHeading, false, false);
    }

}
