/*
 * Per-tick chase logic for a ship. Each update runs down a countdown, records the current target
 * on the ship's formation, and sets the inherited fields (progress as a heading angle, phase,
 * finished, looping and cancelled). These come from the ship's position, its steering aim and the
 * target's range. The action is done once the countdown goes below zero.
 */
package unnamed;

public final class ChaseBehavior extends TimedAction {

    public ChaseBehavior(SteeringAi steering) {
        super(steering);
    }

    public ChaseBehavior(SteeringAi steering, int duration) {
        super(steering);
        // -1 marks the start distance as not yet taken; the first update fills it in.
        this.initialDistance = -1;

        this.wideTurn = false;
        this.countdown = duration;
    }

    @Override
    public final void update(long deltaMs, ShipEntity data, float distSquared, float radius) {
        // Elapsed time runs the countdown down; isDone reports true once it is negative.
        this.countdown = (int)((long)this.countdown - deltaMs);

        final ShipEntity target = data.targeting.target;

        // For a player target, the target is recorded only while the locked target is aggressive;
        // for other ships it is always recorded.
        if (data.isPlayerTarget) {
            final ShipEntity lockedTarget = data.target;
            if (lockedTarget != null && lockedTarget.aggressive) {
                data.formation.lastTarget = target;
            }
        } else {
            data.formation.lastTarget = target;
        }

        reset();

        if (this.initialDistance == -1f) {
            this.initialDistance = distSquared;
        }

        final SteeringAi c = this.engine;
        this.progress = c.aimAngle;

        // Squared length of the steering aim vector, compared below against squared ranges so that
        // no square root is needed.
        final float mag = c.aimVector[0] * c.aimVector[0] + c.aimVector[1] * c.aimVector[1];

        float offsetYSqr = data.body.positionX * data.body.positionX;
        float offsetXSqr = data.body.positionY * data.body.positionY;
        float midPointSqr = offsetYSqr + offsetXSqr;
        final float midPointLimitSqr = 900 * 900;

        // Too far from the origin: bend the heading back towards it.
        if (midPointSqr > midPointLimitSqr) {
            final float lastAngle = c.aimAngle;
            final float t = GameUtil.angleTo(data.body.positionX, data.body.positionY);

            this.finished = true;

            float angleOffset = GameUtil.angleDifference(t, lastAngle);

            float absAngle = Math.abs(angleOffset);

            // Within 120 degrees the heading is set 30 degrees off the current aim, with the sign
            // of the offset giving the direction: an offset of -50 gives aimAngle + 30. Larger
            // offsets leave progress as set above.
            if (absAngle <= 120f) {
                this.progress = lastAngle - 30 * (angleOffset / absAngle);
            }
        }

        float targetRadius = target.ai.maxRange;

        if (this.wideTurn) {
            targetRadius *= .7f;
        }

        // Squared diameter (2r)², e.g. a range of 100 gives 40000, so the else branch covers aim
        // lengths from 200 up to about 283.
        final float localRadiusSqr = targetRadius * targetRadius * 4f;
        if (mag < localRadiusSqr) {
            if (distSquared < localRadiusSqr) {
                this.phase = -1;
            }
        } else if (mag > 2 * localRadiusSqr) {
            if (distSquared < localRadiusSqr) {
                this.phase = 1;
            }
        } else {
            final float diffX = data.movement.prevX - data.body.positionX;
            final float diffY = data.movement.prevY - data.body.positionY;
            final float sqrt = (float) Math.sqrt(diffX * diffX + diffY * diffY);
            this.phase = 1;
            // The ship has barely moved since its stored position, so that position is resynced,
            // speed is set to 0 and phase to 0.
            if (sqrt <= .1f) {
                data.movement.prevX = data.body.positionX;
                data.movement.prevY = data.body.positionY;
                data.movement.speed = 0f;
                this.phase = 0;
            }

            this.progress = GameUtil.angleTo(diffX, diffY) - 180.0f;
        }

        final float aiRadius = data.ai.maxRange;
        if (distSquared < aiRadius * aiRadius) {
            // A ship of size 2 or more also needs an unblocked path to the target before looping
            // is set.
            if (data.shipType.size >= 2) {
                if (!ShipCatalog.isPathBlocked(data, target)) {
                    this.looping = true;
                }
            } else {
                this.looping = true;
            }
        }

        this.cancelled = c.shouldAttack(target, distSquared);
    }

    public boolean wideTurn;

    public int countdown;

    public float initialDistance;

    @Override
    public final boolean isDone() {
        return this.countdown < 0;
    }
}
