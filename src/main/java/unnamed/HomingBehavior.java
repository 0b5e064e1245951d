package unnamed;

/**
 * Sends the ship away from the origin with a decaying speed, keeping it invulnerable until it slows down. A ship tied to
 * an aggressive target sticks to that target at a fixed offset instead.
 */
public final class HomingBehavior extends AiBehavior {
	/** Distance of the aim point from the ship along its position vector. */
	public int index;
	
	public HomingBehavior(AiController owner)
	{
		super(owner);
	}

	@Override
	public final void onStart() { }

	@Override
	public final void onStop() { }

	@Override
	public final void onResume() { }

	@Override
	public final void onPause() { }

	@Override
	public final void update(long delta)
	{
		ShipMovement ms = controller.ship.movement;
		// Speed divides by 1.2 per update. From 91 it takes 21 updates to reach 2 or less.
		ms.speed /= 1.2f;
		controller.ship.invulnerable = true;

		// A tied ship follows its aggressive target.
		if(controller.ship.isPlayerTarget && controller.ship.target != null && controller.ship.target.aggressive) {
			// A tied ship is pinned to its target, offset by bankAngle and pitchAngle.
			controller.ship.body.positionX = controller.ship.target.body.positionX + controller.ship.bankAngle;
			controller.ship.body.positionY = controller.ship.target.body.positionY + controller.ship.pitchAngle;
			// Setting the previous position to the new one leaves no movement step between them.
			ms.prevX = controller.ship.body.positionX; ms.prevY = controller.ship.body.positionY;
			ms.speed = 0;
			// The ship stays invulnerable for as long as its target does.
			if(!controller.ship.target.invulnerable) {
				controller.ship.invulnerable = false;
				controller.finish();
				return;
			}
			return;
		}

		if(ms.speed <= 2) {
			// Ends the behavior once slowed down.
			controller.ship.invulnerable = false;
			controller.finish();
		}
	}
	
	@Override
	public final void onAttach() {
		controller.ship.invulnerable = true;

		SpriteNode playerM = controller.ship.body;
		float targetX = playerM.positionX;
		float targetY = playerM.positionY;
	    // At the origin this is 0. The divisions then give NaN, the loop test never passes, and
	    // the 1000-step cap sets speed 91.
	    float vectorDistance = (float) Math.sqrt(targetX * targetX + targetY * targetY);

		// Heading pointing back towards the origin.
	    playerM = controller.ship.body;
	    float distance = GameUtil.angleTo(playerM.positionX, playerM.positionY);
	    // Heading from the ship's position, turned half a circle.
	    float distance2 = distance - 180;
	    
		// Aim point along the position vector, moved by the ship's offsets.
		float targetX2 = targetX / vectorDistance * index + controller.ship.bankAngle;
		float targetY2 = targetY / vectorDistance * index + controller.ship.pitchAngle;
		playerM = controller.ship.body;
		float distance3 = GameUtil.angleTo(playerM.positionX - targetX2, playerM.positionY - targetY2);
		
		// Moves the aim point along the heading with a growing speed until it lies outside the ship's current radius.
		double angle = Math.PI / 180 * distance2;
		double Sin = Math.sin(angle);
		double Cos = Math.cos(angle);
		
		float POINT_TO_POINT_SCALE = 1.2f;

		// The step grows 1.2, 1.44, 1.73 and so on; the last step becomes the ship's speed.
		float newSpeed = 1;
		int count = 0;
		do {
			// The cap ends the search if the aim point never leaves the radius.
			if(++count > 1000) {
				newSpeed = 91;
				break;
			}
			newSpeed *= POINT_TO_POINT_SCALE;
			targetX2 -= newSpeed * Sin;
			targetY2 += newSpeed * Cos;
		} while(!(vectorDistance < (float) Math.sqrt(targetX2 * targetX2 + targetY2 * targetY2)));

		controller.ship.movement.speed = newSpeed;
		controller.ship.body.rotation = distance3;
	}
}
