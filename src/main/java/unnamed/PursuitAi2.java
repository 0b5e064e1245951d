package unnamed;

import java.util.Iterator;

/**
 * Pursuit maneuver. It falls back to an 8000–11999 ms EvasionManeuver when the target is far away,
 * the approach point is too threatened, or the ship faces the target while nearly stationary.
 */
public final class PursuitAi2 extends TimedAction {
	/**
	 * Counts down until this maneuver is done
	 */
	public int timer;
	public float lastDistance;
	public float heading;
	public float targetAngle;

	public PursuitAi2(SteeringAi steeringAi) {
		super(steeringAi);
	}

	@Override
	public void update(long elapsedTime, ShipEntity entity, float distanceSq, float distance) {
		//Update the timer value & variables
		timer = (int)(timer - elapsedTime);
		ShipEntity target = entity.targeting.target;
		reset();
		//Check if it's the first time we update after setting pursuit mode for this entity
		if (lastDistance == -1.0f) {
			lastDistance = distanceSq;
		}
		
		SteeringAi steeringAi = engine;

		progress = steeringAi.aimAngle + heading;
		int targetWeight = entity.shipType.size;
		float boundaryMoveRange = entity.ai.maxRange * 1.8f;
		// Compared as squares. For example, range 500 gives a boundary of 900 and a limit of
		// 810000.
		if (distanceSq > boundaryMoveRange * boundaryMoveRange) {
			//Switch back to evade if the target is too far away
			steeringAi.currentManeuver = new EvasionManeuver(steeringAi, GameUtil.random.nextInt(4000) + 8000);
			return;
		} else {
			float targetAngle_ = this.targetAngle;
			float targetWorldAngle = target.body.rotation + targetAngle_;
			float aimAngle = steeringAi.aimAngle + 180.0f;
			float entityRelativeAngle = GameUtil.normalizeAngle(targetWorldAngle - aimAngle);
			// Outside ±30°, the ship heads for a point range×0.7 from the target along
			// targetWorldAngle. 0.017453292 converts degrees to radians.
			if (entityRelativeAngle <= -30.0f || entityRelativeAngle >= 30.0f) {
				float targetAngleA = targetWorldAngle * 0.017453292f;
				float targetX = target.body.positionX - (entity.ai.maxRange * 0.7f) * (float) Math.sin(targetAngleA);
				float targetY = target.body.positionY + (entity.ai.maxRange * 0.7f) * (float) Math.cos(targetAngleA);
				float battleLevel = 0.0f;
				Iterator iterator = entity.targeting.targets.iterator();
				while (iterator.hasNext()) {
					ShipEntity other = (ShipEntity) iterator.next();
					float[] damageAndDestroy = steeringAi.computeWeights(other, targetX, targetY);
					battleLevel += damageAndDestroy[1];
				}
				// Threat is summed from the second element of assessThreat for every hostile at
				// that point. The ship evades only when the sum beats both 2.5×ownStrength and
				// minThreat.
				if (battleLevel > steeringAi.sumFriendly * 2.5f && battleLevel > steeringAi.threatThreshold) {
					steeringAi.currentManeuver = new EvasionManeuver(steeringAi, GameUtil.random.nextInt(4000) + 8000);
					return;
				}
				phase = 1;
				// Within 100 units (10000 squared), the ship keeps its current aim instead.
				if (distanceSq < 10000.0f) {
					progress = steeringAi.aimAngle;
					phase = -1;
				}
			} else {
				//Evade when facing the target while barely moving
				float velocityX = entity.movement.deltaX;
				float velocityY = entity.movement.deltaY;
				// Squared speed must exceed 0.3, which is about 0.548 units. The negated test also
				// treats NaN as barely moving.
				if (!(velocityY * velocityY + velocityX * velocityX > 0.3f)) {
					steeringAi.currentManeuver = new EvasionManeuver(steeringAi, GameUtil.random.nextInt(4000) + 8000);
					return;
				}
				phase = -1;
			}
		}
		lastDistance = distanceSq;
		// Firing (looping) needs range and a turret arc (ai.maxRotation) of at least 90. Ships of size 10 or more also need
		// hull above half.
		if (distanceSq < entity.ai.maxRange * entity.ai.maxRange && entity.ai.maxRotation >= 90.0f) {
			//If the ship is within range of the target
			if (targetWeight >= 10) {
				//If this ship is large
				if (entity.stats.hull > entity.stats.maxHull * 0.5f) {
					//Fire only while the hull is above 50%
					looping = true;
				}
			} else {
				looping = true;
			}
		}
		cancelled = steeringAi.shouldAttack(target, distanceSq);
	}

	@Override
	public boolean isDone() {
		return timer < 0;
	}
}
