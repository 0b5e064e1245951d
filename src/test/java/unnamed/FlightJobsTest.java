package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jaltenex.ege.environment.MeisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The jobs in flight (jobs.md 12-16, 24-27, 29, 30), from the start through the player's touches. */
@RunWith(RobolectricTestRunner.class)
public class FlightJobsTest {

	/** New game from the main menu, then No to the tutorial's welcome once its buttons take touches. */
	private static GalacticGameScene newGame(MeisterActivity activity) throws InterruptedException {
		GameHarness.press(activity, ((MainMenuScreen) activity.game.gameLoop.currentState).newGameButton);
		GalacticGameScene scene = GameHarness.until(activity, GalacticGameScene.class, 3000);
		assertTrue(GameHarness.drawUntil(activity, () -> scene.touchOverlay.active
				&& scene.touchOverlay.panel.rightButton != null && scene.touchOverlay.panel.rightButton.enabled, 600));
		GameHarness.press(activity, scene.touchOverlay.panel.rightButton);
		assertEquals(9999, scene.gameState.ammo);
		return scene;
	}

	/** Job 12: the cruise button starts cruise (full thrust, the ship speeds up); a second tap ends it. */
	@Test
	public void cruiseTogglesOnAndOff() throws InterruptedException {
		MeisterActivity activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity);
		ShipMovement movement = scene.playerShip.movement;
		GameHarness.press(activity, scene.timers.movementButton);
		GameHarness.frames(activity, 30);
		assertTrue(movement.isCruising());
		assertTrue(movement.speed > 0.5F);
		assertEquals(scene.timers.movementButton.activeValue, scene.timers.movementButton.sprite.alpha, 0F);
		GameHarness.press(activity, scene.timers.movementButton);
		assertFalse(movement.isCruising());
		GameHarness.frames(activity, 60);
		assertTrue(movement.speed < 0.5F);
	}

	/**
	 * Job 14: dragging from the target pad to a ship targets it; the pad lets go of the touch, so
	 * the target stays and a later tap elsewhere (the cruise button) is the cruise button's.
	 * A new game's first system has no traffic: the test gives it a pirate fleet the way an ambush
	 * does (FleetFactory.createEncounterFleet with faction 5), 250 units ahead.
	 */
	@Test
	public void targetPadTargetsTheShipDraggedTo() throws InterruptedException {
		MeisterActivity activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity);
		ShipEntity foe = ambush(activity, scene);
		targetByPad(activity, scene, foe);
		assertFalse(scene.timers.targetPad.active);
		GameHarness.press(activity, scene.timers.movementButton);
		assertSame(foe, scene.playerShip.targeting.target);
		assertTrue(scene.playerShip.movement.isCruising());
	}

	/**
	 * Traffic: a fleet led by a passive class (two tankers, built as WaveSpawner's case 9 builds
	 * a fleet) flies without a game-thread crash; the follower shares its leader's target list.
	 */
	@Test
	public void passiveFleetSpawns() throws InterruptedException {
		MeisterActivity activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity);
		java.util.ArrayList<SceneSettings> tankers = new java.util.ArrayList<>();
		tankers.add(ShipCatalog.tankerCache);
		tankers.add(ShipCatalog.tankerCache);
		ShipEntity leader = spawn(activity, () -> FleetFactory.buildFleet(tankers, 0.2F, scene.playerState.factions[1],
				scene, scene.playerShip.body.positionX, scene.playerShip.body.positionY + 400, false, 300, true));
		GameHarness.frames(activity, 60);
		for (Object o : scene.objectManager.ships) {
			if (((ShipEntity) o).target == leader) assertSame(leader.targeting.targets, ((ShipEntity) o).targeting.targets);
		}
	}

	/**
	 * Job 15: hold the fire button at a targeted ship until it is destroyed; the shots draw on the
	 * power plant's energy. The target, a lone pirate fighter 200 units ahead, is spawned between
	 * frames the way traffic spawns (FleetFactory.buildFleet).
	 */
	@Test
	public void fireUntilTheTargetIsDestroyed() throws InterruptedException {
		MeisterActivity activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity);
		java.util.ArrayList<SceneSettings> fighter = new java.util.ArrayList<>();
		fighter.add(ShipCatalog.fighterShip);
		ShipEntity foe = spawn(activity, () -> FleetFactory.buildFleet(fighter, 0F, scene.playerState.factions[5],
				scene, scene.playerShip.body.positionX, scene.playerShip.body.positionY + 200, false, 300, true));
		targetByPad(activity, scene, foe);
		SpriteNode fire = scene.timers.fireButton.sprite;
		GameHarness.touch(activity, android.view.MotionEvent.ACTION_DOWN, fire.positionX, GameHarness.HEIGHT - fire.positionY);
		assertTrue(GameHarness.drawUntil(activity, () -> !foe.active, 3000));
		assertEquals(0F, foe.stats.hull, 0F);
		assertTrue(scene.playerShip.powerSystem.energy < scene.playerShip.powerSystem.maxEnergy);
	}

	/** Job 25/29: the eject button opens the status screens; the tab bar switches to the mission log and the cargo bay. */
	@Test
	public void statusTabsSwitch() throws InterruptedException {
		MeisterActivity activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity);
		GameHarness.press(activity, scene.timers.ejectButton);
		UiScreen status = GameHarness.until(activity, ArtifactLibraryScreen.class, 100);
		tapTab(activity, status, 1);
		status = GameHarness.until(activity, MissionLogScreen.class, 100);
		tapTab(activity, status, 2);
		GameHarness.until(activity, CargoBayScreen.class, 100);
	}

	private static void tapTab(MeisterActivity activity, UiScreen screen, int tab) throws InterruptedException {
		SpriteNode sprite = screen.scene.tabSprites[tab];
		GameHarness.tap(activity, sprite.positionX, GameHarness.HEIGHT - sprite.positionY);
	}

	/** Drags from the target pad to where the ship is drawn; the ship becomes the target. */
	private static void targetByPad(MeisterActivity activity, GalacticGameScene scene, ShipEntity foe) throws InterruptedException {
		float zoom = GameController.resources.assets.spacing;
		SpriteNode own = scene.playerShip.body, pad = scene.timers.targetPad.sprite;
		float x = (foe.body.positionX - own.positionX) * zoom + GameHarness.WIDTH / 2F;
		float y = GameHarness.HEIGHT / 2F - (foe.body.positionY - own.positionY) * zoom;
		GameHarness.drag(activity, pad.positionX, GameHarness.HEIGHT - pad.positionY, x, y, 8);
		assertSame(foe, scene.playerShip.targeting.target);
	}

	/** A pirate fleet 250 units ahead of the player, spawned between frames as GalacticGameScene.update's ambush does. */
	private static ShipEntity ambush(MeisterActivity activity, GalacticGameScene scene) throws InterruptedException {
		return spawn(activity, () -> FleetFactory.createEncounterFleet(scene.playerState.factions[5], scene,
				scene.playerShip.body.positionX, scene.playerShip.body.positionY + 250, true, 250));
	}

	/** Runs a spawn between frames (the game loop paused), then lets 10 frames pass. */
	private static ShipEntity spawn(MeisterActivity activity, java.util.function.Supplier<ShipEntity> spawner) throws InterruptedException {
		activity.game.gameLoop.paused = true;
		GameHarness.frames(activity, 2);
		ShipEntity leader = spawner.get();
		activity.game.gameLoop.paused = false;
		GameHarness.frames(activity, 10);
		return leader;
	}
}
