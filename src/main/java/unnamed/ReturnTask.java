package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Arrival by collapse: onAttach hides the ship, moves it and spawns a collapse effect. update then
 * holds it still and, once more than 300 ms have passed, shows it again and ends this task.
 */
public final class ReturnTask extends AiBehavior {
	public int speed;
	public int elapsed;

	public ReturnTask(AiController controller) {
		super(controller);
	}

	@Override
	public void onStart() {
	}

	@Override
	public void update(long dt) {
		ShipEntity ship = controller.ship;
		ship.movement.speed = 0;
		elapsed += dt;
		if (elapsed > 300) {
			ship.body.alpha = 100;
			ship.jammed = false;
			this.controller.finish();
		}
	}

	@Override
	public void onAttach() {
		ShipEntity ship = controller.ship;

		final SpriteNode anchor = ship.body;
		final float dir = GameUtil.angleTo(anchor.positionX, anchor.positionY);
		ship.body.rotation = dir;

		final float x = anchor.positionX;
		final float y = anchor.positionY;
		// At the origin len is 0, so dx and dy become NaN.
		final float len = (float)Math.sqrt(x * x + y * y);
		final float dx = (x / len) * speed;
		final float dy = (y / len) * speed;

		ship.body.alpha = 0;
		TimedEmitter emitter = ObjectPool.getInstance().next();
		emitter.reset(GameController.resources.ui.findSlot(R.drawable.effect_collapse_atlas), 1024, 256, 0, 0, 16, 128, GameUtil.random.nextInt(360), 20, 1200, 3);
		emitter.body.positionX = dx;
		emitter.body.positionY = dy;
		emitter.followTarget = ship.body;
		controller.game.objectManager.add(emitter);

		ship.body.positionX = dx;
		ship.body.positionY = dy;
		// prev equals position, so displacement-based readings of this ship start at zero.
		ship.movement.prevX = ship.body.positionX;
		ship.movement.prevY = ship.body.positionY;
		
		controller.game.playSound(SoundManager.explosion1, ship);
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onStop() {	
	}
}
