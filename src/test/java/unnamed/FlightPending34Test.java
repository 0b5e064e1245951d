package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.jaltenex.ege.environment.MeisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 34 (jobs.md 26, what happens in flight without a button), to be folded into FlightJobsTest:
 * none of its tests jumps, so these are tests of their own.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightPending34Test {

	/** New game from the main menu, then No to the tutorial's welcome (as FlightJobsTest.newGame). */
	private static GalacticGameScene newGame(MeisterActivity activity) throws InterruptedException {
		GameHarness.press(activity, ((MainMenuScreen) activity.game.gameLoop.currentState).newGameButton);
		GalacticGameScene scene = GameHarness.until(activity, GalacticGameScene.class, 3000);
		assertTrue(GameHarness.drawUntil(activity, () -> scene.touchOverlay.active
				&& scene.touchOverlay.panel.rightButton != null && scene.touchOverlay.panel.rightButton.enabled, 600));
		GameHarness.press(activity, scene.touchOverlay.panel.rightButton);
		assertTrue(GameHarness.drawUntil(activity, () -> !scene.touchOverlay.active, 60));
		return scene;
	}

	/** Pushes the joystick until the ship is far enough out for the jump or the FTL button (as GalaxyJobsTest.flyOut). */
	private static void flyOut(MeisterActivity activity, GalacticGameScene scene) throws InterruptedException {
		Joystick stick = scene.timers.joystick;
		float x = stick.centerX, y = GameHarness.HEIGHT - stick.centerY;
		GameHarness.touch(activity, MotionEvent.ACTION_DOWN, x + 20, y);
		GameHarness.frame(activity);
		GameHarness.touch(activity, MotionEvent.ACTION_MOVE, x + 150, y);
		assertTrue(GameHarness.drawUntil(activity, () -> scene.timers.jumpButton.enabled || scene.timers.ftlButton.enabled, 2000));
		GameHarness.touch(activity, MotionEvent.ACTION_UP, x + 150, y);
		GameHarness.frames(activity, 10);
	}

	/** Far enough out, the jump button opens the map; the neighbour tapped and travel jump there (as GalaxyJobsTest.jumpTo). */
	private static void jumpTo(MeisterActivity activity, GalacticGameScene scene, String system) throws InterruptedException {
		flyOut(activity, scene);
		GameHarness.press(activity, scene.timers.jumpButton);
		MapScreen map = GameHarness.until(activity, MapScreen.class, 60);
		GameHarness.tapText(activity, system);
		GameHarness.press(activity, map.wallPanel);
		assertTrue(GameHarness.drawUntil(activity, () -> system.equals(scene.playerState.currentStage.label)
				&& scene.controller instanceof ShipFlightController && !scene.combatActive, 3000));
	}

	/** Runs a spawn between frames (the game loop paused), then lets 10 frames pass (as FlightJobsTest.spawn). */
	private static ShipEntity spawn(MeisterActivity activity, java.util.function.Supplier<ShipEntity> spawner) throws InterruptedException {
		activity.game.gameLoop.paused = true;
		GameHarness.frames(activity, 2);
		ShipEntity leader = spawner.get();
		activity.game.gameLoop.paused = false;
		GameHarness.frames(activity, 10);
		return leader;
	}

	/**
	 * Draws frames until the condition holds (false if it doesn't within maxFrames), the dice seeded
	 * before each pirate ambush roll so that none comes (13 in 100 a roll in Urbo): pirates about
	 * would draw the rescuer into a fight.
	 */
	private static boolean untilUnambushed(MeisterActivity activity, GalacticGameScene scene, java.util.function.BooleanSupplier condition,
			int maxFrames) throws InterruptedException {
		for (int i = 0; !condition.getAsBoolean(); i++) {
			if (i >= maxFrames)
				return false;
			if (scene.spawnCooldown <= 25)
				GameUtil.random.setSeed(27);
			GameHarness.frame(activity);
		}
		return true;
	}

	/** The message ticker shows the text now (pushed within the last five seconds). */
	private static boolean showing(GalacticGameScene scene, int message) {
		MessageTicker ticker = scene.timers.messages;
		for (int i = 0; i < 3; i++)
			if (ticker.timers[i] > 0 && GameController.resources.activity.getString(message).equals(ticker.names[i]))
				return true;
		return false;
	}

	/**
	 * Stranded in Urbo (no planet) with the fuel spent on three jumps (Daroway, Sol, Urbo) the FTL
	 * button explains there is no planet. Lone F.E.R. Corvettes there (Urbo is where every lone
	 * corvette scans) scan the player. After 8 s in the system the rescue is due, and between
	 * 40 and 100 s a faction 1 fleet comes. The dice are seeded as it comes so that it brings an
	 * Intrepid (the one class FleetFactory gives the trader behaviour), which flies in, waits and
	 * offers fuel: Yes brings the fuel (two jumps' worth for 4,000 each). Flown back to Sol and
	 * Urbo the player is stranded again, and No declines. "Hyperpaths discovered." shows on a first
	 * visit only (Daroway, not Sol or Urbo again), with the game saved between (landed on Earth).
	 */
	// A test of its own: no FlightJobsTest test jumps or waits in a system this long.
	@Test
	public void strandedTheRescueOffersFuel() throws InterruptedException {
		MeisterActivity activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity);
		// Landed on Earth and off again: landing saves the game, and a save clears the systems' save marks.
		GameHarness.frames(activity, 60);
		GameHarness.press(activity, scene.timers.landButton);
		PlanetOverview overview = GameHarness.until(activity, PlanetOverview.class, 100);
		GameHarness.frames(activity, 30);
		SpriteNode back = overview.planetPanel.backButtonSprite;
		GameHarness.tap(activity, back.positionX, GameHarness.HEIGHT - back.positionY);
		GameHarness.until(activity, GalacticGameScene.class, 30);
		GameHarness.press(activity, scene.timers.speedButton);
		jumpTo(activity, scene, "Daroway");
		assertTrue(showing(scene, com.jaltenex.spacerpg4.R.string.ui_hyperpaths_discovered));
		jumpTo(activity, scene, "Sol");
		assertFalse(showing(scene, com.jaltenex.spacerpg4.R.string.ui_hyperpaths_discovered));
		jumpTo(activity, scene, "Urbo");
		assertEquals(0, scene.gameState.score);
		flyOut(activity, scene);
		GameHarness.press(activity, scene.timers.ftlButton);
		assertTrue(showing(scene, com.jaltenex.spacerpg4.R.string.ui_refuel_required_noplanet));
		// Lone corvettes in Urbo (FleetFactory.buildFleet's one-ship fleets) scan the other ships. A scan
		// looks round once at the start, at the ships already there, so a patrol of two is spawned one
		// after the other; the dice are seeded so that the second one's first pick is the player.
		java.util.ArrayList<SceneSettings> corvette = new java.util.ArrayList<>();
		corvette.add(ShipCatalog.escortDesign);
		spawn(activity, () -> FleetFactory.buildFleet(corvette, 0F, scene.playerState.factions[2], scene,
				scene.playerShip.body.positionX + 300, scene.playerShip.body.positionY, false, 300, false));
		spawn(activity, () -> {
			GameUtil.random.setSeed(4098);
			return FleetFactory.buildFleet(corvette, 0F, scene.playerState.factions[2], scene,
					scene.playerShip.body.positionX + 300, scene.playerShip.body.positionY + 100, false, 300, false);
		});
		String scan = ShipCatalog.escortDesign.name + ": " + activity.getString(com.jaltenex.spacerpg4.R.string.ui_corvette_scan);
		assertTrue(untilUnambushed(activity, scene, () -> java.util.Arrays.asList(scene.timers.messages.names).contains(scan), 1500));
		int credits = scene.gameState.mapId;
		rescueOffer(activity, scene);
		GameHarness.press(activity, scene.touchOverlay.panel.leftButton); // Yes
		GameHarness.frames(activity, 30);
		assertTrue(GameHarness.shownText(activity).contains(activity.getString(com.jaltenex.spacerpg4.R.string.ui_offerfuel_offeraccepted)));
		GameHarness.tap(activity, GameHarness.WIDTH / 2F, GameHarness.HEIGHT / 2F);
		assertTrue(untilUnambushed(activity, scene, () -> scene.gameState.score == 2, 5000)); // it closes in slowly and holds within 50 units for 5 s
		assertEquals(credits - 4000, scene.gameState.mapId);
		GameHarness.frames(activity, 30);
		assertTrue(GameHarness.shownText(activity).contains(activity.getString(com.jaltenex.spacerpg4.R.string.ui_offerfuel_done)));
		GameHarness.tap(activity, GameHarness.WIDTH / 2F, GameHarness.HEIGHT / 2F);

		jumpTo(activity, scene, "Sol");
		jumpTo(activity, scene, "Urbo");
		assertFalse(showing(scene, com.jaltenex.spacerpg4.R.string.ui_hyperpaths_discovered));
		rescueOffer(activity, scene);
		GameHarness.press(activity, scene.touchOverlay.panel.rightButton); // No
		GameHarness.frames(activity, 30);
		assertTrue(GameHarness.shownText(activity).contains(activity.getString(com.jaltenex.spacerpg4.R.string.ui_offerfuel_offerdeclined)));
		GameHarness.tap(activity, GameHarness.WIDTH / 2F, GameHarness.HEIGHT / 2F);
		GameHarness.frames(activity, 600);
		assertEquals(0, scene.gameState.score);
		assertEquals(credits - 4000, scene.gameState.mapId);
	}

	/**
	 * A Medical unit bought at Earth's trade centre (commodity index 3, worth 4 in the roll) raises
	 * the chance of a pirate ambush in Urbo from 13 to 17 in 100, and the fleet targets the player
	 * 4 times in 100. The dice are seeded as the ambush roll comes (after 30 to 90 s) so that a
	 * fleet comes and picks the player: it flies in at the player.
	 */
	// A test of its own: FlightJobsTest.deathRestartsFromTheLastSave spawns its ambush by hand, with no roll.
	@Test
	public void cargoDrawsAnAmbush() throws InterruptedException {
		MeisterActivity activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity);
		GameHarness.frames(activity, 60);
		GameHarness.press(activity, scene.timers.landButton);
		PlanetOverview overview = GameHarness.until(activity, PlanetOverview.class, 100);
		GameHarness.frames(activity, 30);
		SpriteNode icon = overview.planetPanel.tabSprites[5];
		GameHarness.tap(activity, icon.positionX, GameHarness.HEIGHT - icon.positionY);
		PlanetStatsPage trade = GameHarness.until(activity, PlanetStatsPage.class, 60);
		GameHarness.frames(activity, 20);
		GameHarness.tapText(activity, "Medical");
		GameHarness.press(activity, trade.buyButton);
		assertEquals(1, ShipCatalog.countSlots(ShipCatalog.commodities[3], scene.gameState, -1));
		SpriteNode back = overview.planetPanel.backButtonSprite;
		for (int i = 0; i < 3 && !(activity.game.gameLoop.currentState instanceof GalacticGameScene); i++) {
			GameHarness.tap(activity, back.positionX, GameHarness.HEIGHT - back.positionY);
			GameHarness.frames(activity, 20);
		}
		GameHarness.press(activity, scene.timers.speedButton);
		jumpTo(activity, scene, "Urbo");
		// Ships already in the system draw from the dice before the roll: a roll they shift is waited out.
		for (int roll = 0; roll < 3 && pirateAfterThePlayer(scene) == null; roll++) {
			assertTrue(GameHarness.drawUntil(activity, () -> scene.spawnCooldown <= 25, 4000)); // the roll comes in the next frame
			GameUtil.random.setSeed(64);
			GameHarness.frames(activity, 3);
		}
		assertEquals(4F, scene.playerState.scale, 0F);
		ShipEntity foe = pirateAfterThePlayer(scene);
		assertTrue(foe != null);
		SpriteNode own = scene.playerShip.body;
		assertTrue(GameHarness.drawUntil(activity, () -> Math.hypot(foe.body.positionX - own.positionX, foe.body.positionY - own.positionY) < 400, 3000));
	}

	/**
	 * Tenarcha (size 15) rolls for an encounter about every 50 frames while fewer fleets than its
	 * cap (8 to 22) fly there: the count takes every ship an AI flies, so the fleets stop at the cap.
	 */
	// A test of its own: no FlightJobsTest test flies where encounters are rolled.
	@Test
	public void encountersStopAtTheCap() throws InterruptedException {
		MeisterActivity activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity);
		GameHarness.press(activity, scene.timers.speedButton);
		arriveIn(activity, scene, 29);
		GameHarness.frames(activity, 2000);
		int fleets = 0;
		for (Object o : scene.objectManager.ships)
			if (o != scene.playerShip && ((ShipEntity) o).active && !((ShipEntity) o).isPlayerTarget)
				fleets++;
		assertTrue(fleets <= 23); // the cap is at most 22; an ambush (3 in 100 a roll here) comes besides it
	}

	/**
	 * Karaka is a Void system, where an ambush is a Void fleet (5 in 100 each roll); one in 20 is
	 * led by the Void Interdictor, the armada flagship: the jump is held and the interdiction comes.
	 * The dice are seeded as the roll comes so that it is such a fleet.
	 */
	// A test of its own: FlightJobsTest.strikecraftLaunchAndOrders queues an interdiction by hand, with no ambush.
	@Test
	public void anArmadaInterdicts() throws InterruptedException {
		MeisterActivity activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity);
		GameHarness.press(activity, scene.timers.speedButton);
		arriveIn(activity, scene, 53);
		for (int roll = 0; roll < 3 && scene.interdictions.isEmpty(); roll++) {
			assertTrue(GameHarness.drawUntil(activity, () -> scene.spawnCooldown <= 25, 4000)); // the roll comes in the next frame
			GameUtil.random.setSeed(1391);
			GameHarness.frames(activity, 3);
		}
		assertTrue(scene.playerState.enabled);
		assertTrue(GameHarness.drawUntil(activity, () -> GameHarness.shownText(activity)
				.contains(activity.getString(com.jaltenex.spacerpg4.R.string.ui_interdiction_start)), 200));
	}

	/** Arrives in the system as a jump does (ShipCollapseAnimator: the level, clearSystem, updateLoadSystem), between frames. */
	private static void arriveIn(MeisterActivity activity, GalacticGameScene scene, int system) throws InterruptedException {
		activity.game.gameLoop.paused = true;
		GameHarness.frames(activity, 2);
		scene.gameState.level = system;
		scene.clearSystem();
		scene.updateLoadSystem(true);
		activity.game.gameLoop.paused = false;
		GameHarness.frames(activity, 10);
	}

	/**
	 * Command notifications: an entry of the empire's log, as PaymentUpdater adds one when an owned
	 * system is attacked (Sol, by the pirates), is announced on the next system load; the Command
	 * tab (the station upgrade flag given as the story gives it) lists it in its popup.
	 */
	// A test of its own: FlightJobsTest.fleetControlSetsAStanceAndCommandShowsASystem opens Command, but loads no system.
	@Test
	public void commandNotificationsAreAnnounced() throws InterruptedException {
		MeisterActivity activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity);
		TripleId attack = new TripleId();
		attack.major = scene.playerState.currentStage.level;
		attack.minor = 0;
		attack.patch = 5;
		scene.gameState.effects.add(attack);
		jumpTo(activity, scene, "Urbo");
		assertTrue(showing(scene, com.jaltenex.spacerpg4.R.string.ui_status_command_notifications_exist));
		scene.gameState.flags.add("story-stationupgrade4");
		GameHarness.press(activity, scene.timers.ejectButton);
		UiScreen status = GameHarness.until(activity, ArtifactLibraryScreen.class, 100);
		SpriteNode tab = status.scene.tabSprites[4];
		GameHarness.tap(activity, tab.positionX, GameHarness.HEIGHT - tab.positionY);
		GameHarness.until(activity, CommandScreen.class, 100);
		GameHarness.frames(activity, 10);
		assertTrue(GameHarness.shownText(activity).contains(activity.getString(com.jaltenex.spacerpg4.R.string.ui_status_command_notification_attacked, "Sol", "Pirate")));
	}

	/** A pirate ship targeting the player, or null. */
	private static ShipEntity pirateAfterThePlayer(GalacticGameScene scene) {
		for (Object o : scene.objectManager.ships)
			if (((ShipEntity) o).faction.id == 5 && ((ShipEntity) o).targeting.target == scene.playerShip)
				return (ShipEntity) o;
		return null;
	}

	/** Waits for the rescue to come due, seeds the dice for a fleet with an Intrepid, and waits for its offer. */
	private static void rescueOffer(MeisterActivity activity, GalacticGameScene scene) throws InterruptedException {
		RosterBuilder player = scene.playerState;
		assertTrue(untilUnambushed(activity, scene, () -> player.count > 60000 && player.timestamp > scene.nextSpawnTime + 40000, 4500));
		// The dice are set before each frame until the fleet comes (a roll of 2 in 100 a frame), so that it brings an Intrepid.
		for (int i = 0; i < 60 && scene.nextSpawnTime != 999999999; i++) {
			GameUtil.random.setSeed(34979);
			GameHarness.frame(activity);
		}
		assertTrue(untilUnambushed(activity, scene, () -> scene.touchOverlay.active, 5000));
		String offer = activity.getString(com.jaltenex.spacerpg4.R.string.ui_offerfuel_offertext, "4,000");
		assertTrue(GameHarness.drawUntil(activity, () -> GameHarness.shownText(activity).contains(offer)
				&& scene.touchOverlay.panel.leftButton.enabled, 300)); // the buttons take touches after 2.5 s
	}
}
