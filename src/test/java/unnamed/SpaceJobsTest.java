package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.jaltenex.ege.environment.MeisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The in-flight jobs (jobs.md 12-27), driven through GalacticGameScene and its controllers. */
@RunWith(RobolectricTestRunner.class)
public class SpaceJobsTest {

	/**
	 * Boots to the main menu (the loading screen fills the ship catalogue), seeds a new game slot
	 * as NewGameScreen does and enters the flight scene; the tests then run its frames themselves.
	 */
	private static GalacticGameScene newGame(MeisterActivity activity) throws Exception {
		GameHarness.startSurface(activity);
		GameHarness.drawUntil(activity, () -> activity.game.gameLoop.currentState instanceof MainMenuScreen, 60000);
		GameDatabase.act = activity;
		new NewGameScreen(1).onEnter();
		GalacticGameScene scene = new GalacticGameScene();
		scene.onEnter();
		// the tutorial is over and no dialog is open, so the HUD takes the touches
		scene.gameState.ammo = 9999;
		scene.touchOverlay.active = false;
		return scene;
	}

	/** Runs frames of 17 ms as the game loop would, with the clock the loop keeps. */
	private static void frames(GalacticGameScene scene, int count) {
		SpeedController clock = GameController.resources.clock;
		clock.frameTime = 1.0f / 60.0f;
		clock.timeScale = 1.0f;
		for (int i = 0; i < count; i++) {
			clock.time += 17;
			scene.update(17);
		}
	}

	/** A finger lifted over a HUD button, as the surface reports it (y grows downwards). */
	private static void tap(GalacticGameScene scene, TouchSlider button) {
		float y = GameController.resources.gameState.height - button.sprite.positionY;
		MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, button.sprite.positionX, y, 0);
		scene.onTouch(up, 1.0f, 1.0f);
		up.recycle();
	}

	/** Jobs 4, 5 and 12: a new game opens the flight scene; the cruise toggle drives the ship forward. */
	@Test
	public void cruiseToggleFliesTheNewShip() throws Exception {
		MeisterActivity activity = GameHarness.start();
		GalacticGameScene scene = newGame(activity);
		ShipEntity ship = scene.playerShip;
		float startX = ship.body.positionX;
		float startY = ship.body.positionY;

		tap(scene, scene.timers.movementButton);
		frames(scene, 300);

		assertTrue(ship.movement.isCruising());
		float dx = ship.body.positionX - startX;
		float dy = ship.body.positionY - startY;
		assertTrue(dx * dx + dy * dy > 100.0f);
	}

	/** Job 27: a destroyed player ship hands input to the death screen; a tap rebuilds the scene from the save. */
	@Test
	public void destroyedShipRestartsFromTheSave() throws Exception {
		MeisterActivity activity = GameHarness.start();
		GalacticGameScene scene = newGame(activity);
		ShipEntity ship = scene.playerShip;
		ship.stats.emergencyFloor = false;
		ship.stats.shieldEnergy = 0.0f;
		ship.stats.hull = 1.0f;
		ship.stats.applyDamage(5000.0f, 5000.0f, 0.0f, 0.0f, 0.0f, 0.0f);
		assertFalse(ship.active);

		frames(scene, 2);
		assertTrue(scene.controller instanceof GameStateFactory);
		// touches count once the death message has been shown for two seconds
		frames(scene, 150);
		MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10.0f, 10.0f, 0);
		scene.onTouch(up, 1.0f, 1.0f);
		up.recycle();
		frames(scene, 2);

		assertTrue(scene.restarted);
		assertTrue(scene.controller instanceof ShipFlightController);
		assertTrue(scene.playerShip != null && scene.playerShip != ship && scene.playerShip.active);
	}
}
