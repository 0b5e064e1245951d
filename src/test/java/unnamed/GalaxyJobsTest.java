package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.jaltenex.ege.environment.MeisterActivity;
import com.jaltenex.spacerpg4.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The galaxy jobs (jobs.md 18-23): jump, map and autopilot, survey, colonise, conquer, deploy station, played from the start. */
@RunWith(RobolectricTestRunner.class)
public class GalaxyJobsTest {
	private MeisterActivity a;

	/** Each test's game ends with it, so that the next one starts alone. */
	@After
	public void stop() {
		if (a != null)
			a.game.stopGame();
	}

	/** From the start to flight in Sol, the tutorial declined. */
	private static GalacticGameScene newGame(MeisterActivity a) throws InterruptedException {
		GameHarness.press(a, ((MainMenuScreen) a.game.gameLoop.currentState).newGameButton);
		GalacticGameScene scene = GameHarness.until(a, GalacticGameScene.class, 3000);
		// The welcome dialog's buttons take touches after its delay; "No" is the right one.
		assertTrue(GameHarness.drawUntil(a, () -> scene.touchOverlay.active && scene.touchOverlay.panel.rightButton.enabled, 600));
		GameHarness.press(a, scene.touchOverlay.panel.rightButton);
		assertTrue(GameHarness.drawUntil(a, () -> !scene.touchOverlay.active, 60));
		return scene;
	}

	/** Pushes the joystick (bottom left) until the ship is far enough out for the jump or the FTL button. */
	private static void flyOut(MeisterActivity a, GalacticGameScene scene) throws InterruptedException {
		Joystick stick = scene.timers.joystick;
		float x = stick.centerX, y = GameHarness.HEIGHT - stick.centerY;
		GameHarness.touch(a, MotionEvent.ACTION_DOWN, x + 20, y);
		GameHarness.frame(a);
		GameHarness.touch(a, MotionEvent.ACTION_MOVE, x + 150, y);
		assertTrue(GameHarness.drawUntil(a, () -> scene.timers.jumpButton.enabled || scene.timers.ftlButton.enabled, 2000));
		GameHarness.touch(a, MotionEvent.ACTION_UP, x + 150, y);
		GameHarness.frames(a, 10);
	}

	/** Taps the system named on the map where the player sees its name. */
	private static void tapSystem(MeisterActivity a, String name) throws InterruptedException {
		for (String t : GameHarness.text(a, true))
			if (t.endsWith(") " + name)) {
				String[] xy = t.substring(1, t.indexOf(')')).split(",");
				GameHarness.tap(a, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
				return;
			}
		throw new AssertionError(name + " not on the map: " + GameHarness.text(a));
	}

	/** Far enough out, the jump button opens the map; the named system and travel jump there. */
	private static void jumpTo(MeisterActivity a, GalacticGameScene scene, String... route) throws InterruptedException {
		flyOut(a, scene);
		GameHarness.press(a, scene.timers.jumpButton);
		MapScreen map = GameHarness.until(a, MapScreen.class, 60);
		for (String system : route)
			tapSystem(a, system);
		GameHarness.press(a, map.wallPanel);
		String last = route[route.length - 1];
		assertTrue(GameHarness.drawUntil(a, () -> last.equals(scene.playerState.currentStage.label)
				&& scene.controller instanceof ShipFlightController && !scene.combatActive, 3000));
	}

	/** The flight screen's message ticker shows the message now (pushed within its five seconds). */
	private static boolean shown(GalacticGameScene scene, int message) {
		MessageTicker ticker = scene.timers.messages;
		for (int i = 0; i < 3; i++)
			if (ticker.timers[i] > 0 && GameController.resources.activity.getString(message).equals(ticker.names[i]))
				return true;
		return false;
	}

	/**
	 * Draws frames until the condition holds (false if it doesn't within maxFrames), the dice seeded
	 * before each pirate ambush roll so that none comes (13 in 100 a roll in Urbo).
	 */
	private static boolean untilUnambushed(MeisterActivity a, GalacticGameScene scene, java.util.function.BooleanSupplier condition, int maxFrames)
			throws InterruptedException {
		for (int i = 0; !condition.getAsBoolean(); i++) {
			if (i >= maxFrames)
				return false;
			if (scene.spawnCooldown <= 25)
				GameUtil.random.setSeed(27);
			GameHarness.frame(a);
		}
		return true;
	}

	/** Steers by the joystick to a point of the system (pushed towards it, released to coast near it) until the condition holds. */
	private static boolean steerTo(MeisterActivity a, GalacticGameScene scene, float tx, float ty, java.util.function.BooleanSupplier done, int maxFrames)
			throws InterruptedException {
		Joystick stick = scene.timers.joystick;
		float cx = stick.centerX, cy = GameHarness.HEIGHT - stick.centerY;
		boolean down = false;
		for (int i = 0; i < maxFrames && !done.getAsBoolean(); i++) {
			ShipEntity ship = scene.playerShip;
			float dx = tx - ship.body.positionX, dy = ty - ship.body.positionY;
			float d = (float) Math.sqrt(dx * dx + dy * dy);
			boolean push = d > 33 * ship.movement.speed + 20;
			if (push) {
				// Screen y grows downward: the stick goes the way the ship should go.
				float px = cx + 150 * dx / d, py = cy - 150 * dy / d;
				GameHarness.touch(a, down ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_DOWN, down ? px : cx + 30 * dx / d, down ? py : cy - 30 * dy / d);
				down = true;
			} else if (down) {
				GameHarness.touch(a, MotionEvent.ACTION_UP, cx, cy);
				down = false;
			}
			GameHarness.frame(a);
		}
		if (down)
			GameHarness.touch(a, MotionEvent.ACTION_UP, cx, cy);
		return done.getAsBoolean();
	}

	/**
	 * Job 18/19: far enough out, the jump button opens the map; a neighbour and travel jump there and spend the fuel.
	 * An entry in the empire's log (an attack on Sol by the pirates, as PaymentUpdater adds one) is announced on
	 * arrival, and the Command tab (the station upgrade flag given as the story gives it) lists it.
	 */
	@Test
	public void jumpToNeighbour() throws InterruptedException {
		a = GameHarness.boot();
		GalacticGameScene scene = newGame(a);
		assertEquals("Sol", scene.playerState.currentStage.label);
		int fuel = scene.gameState.fuel, cost = scene.gameState.sumUnitWeight();
		TripleId attack = new TripleId();
		attack.major = scene.playerState.currentStage.level;
		attack.minor = 0;
		attack.patch = 5;
		scene.gameState.effects.add(attack);
		jumpTo(a, scene, "Urbo");
		assertEquals(fuel - cost, scene.gameState.fuel);
		assertTrue(shown(scene, R.string.ui_status_command_notifications_exist));
		scene.gameState.flags.add("story-stationupgrade4");
		GameHarness.press(a, scene.timers.ejectButton);
		UiScreen status = GameHarness.until(a, ArtifactLibraryScreen.class, 100);
		SpriteNode tab = status.scene.tabSprites[4];
		GameHarness.tap(a, tab.positionX, GameHarness.HEIGHT - tab.positionY);
		CommandScreen command = GameHarness.until(a, CommandScreen.class, 100);
		GameHarness.frames(a, 10);
		assertTrue(GameHarness.shownText(a).contains(a.getString(R.string.ui_status_command_notification_attacked, "Sol", "Pirate")));
		// Job 26: a trade route from Sol to Urbo (both handed over as a conquest hands them, ShipFlightController; the
		// credits a player earns by then given): Sol's Upgrade system, its routes, Urbo and Add route, which closes the
		// screen; opened again, it names the route's far end (the marker's name in backticks) beside Sol. Before
		// Sol is the player's, it shows as not owned and its upgrade button stays off.
		scene.playerState.currentStage.stageRef = scene.playerState.factions[0];
		scene.gameState.credits += 55000; // a route and the next one's 35,000, to open the screen again
		SpriteNode close = command.notificationPopup.anchor;
		GameHarness.tap(a, GameHarness.WIDTH / 2F, GameHarness.HEIGHT - close.positionY);
		GameHarness.frames(a, 10);
		assertTrue(tapText(a, "Sol"));
		GameHarness.frames(a, 10);
		assertFalse(command.upgradeButton.enabled);
		assertTrue(GameHarness.shownText(a).contains(a.getString(R.string.ui_status_command_systemnotowned)));
		((SectorInfo) scene.playerState.stagesById.get(0)).stageRef = scene.playerState.factions[0];
		GameHarness.frames(a, 10);
		GameHarness.press(a, command.upgradeButton);
		GameHarness.frames(a, 10);
		GameHarness.press(a, command.upgradePopup.upgradeButtons[2]);
		TradeRouteScreen routes = GameHarness.until(a, TradeRouteScreen.class, 60);
		GameHarness.frames(a, 10);
		assertTrue(tapText(a, "Urbo"));
		GameHarness.frames(a, 5);
		GameHarness.press(a, routes.addRouteButton);
		GameHarness.until(a, CommandScreen.class, 30);
		assertEquals(1, routes.planet.name.entries.size());
		GameHarness.press(a, command.upgradePopup.upgradeButtons[2]);
		GameHarness.until(a, TradeRouteScreen.class, 60);
		GameHarness.frames(a, 10);
		assertTrue(GameHarness.text(a).contains("Sol"));
		assertTrue(GameHarness.text(a).contains("`Urbo`"));
	}

	/** Job 19: a route of two hops (Daroway, Sol, Urbo) is flown by the autopilot, a jump each hop; on a route back the disengage button stops it. */
	@Test
	public void autopilotFliesTwoHops() throws InterruptedException {
		a = GameHarness.boot();
		GalacticGameScene scene = newGame(a);
		int fuel = scene.gameState.fuel, cost = scene.gameState.sumUnitWeight();
		jumpTo(a, scene, "Daroway");
		jumpTo(a, scene, "Sol", "Urbo");
		assertEquals(fuel - 3 * cost, scene.gameState.fuel);
		assertEquals(0, scene.playerState.pendingQueue.size());
		// A route back (Sol, Daroway), the tank full as Urbo's refuelling leaves it: in Sol the
		// disengage button stops the autopilot, and the ship stays.
		scene.gameState.fuel = scene.gameState.sumUnitValue();
		flyOut(a, scene);
		GameHarness.press(a, scene.timers.jumpButton);
		MapScreen map = GameHarness.until(a, MapScreen.class, 60);
		tapSystem(a, "Sol");
		tapSystem(a, "Daroway");
		GameHarness.press(a, map.wallPanel);
		assertTrue(GameHarness.drawUntil(a, () -> "Sol".equals(scene.playerState.currentStage.label)
				&& scene.controller instanceof ShipFlightController && scene.timers.autopilotButton.enabled, 3000));
		GameHarness.press(a, scene.timers.autopilotButton);
		assertTrue(!scene.combatActive);
		GameHarness.frames(a, 300);
		assertEquals("Sol", scene.playerState.currentStage.label);
		assertEquals(1, scene.playerState.pendingQueue.size());
	}

	/** Taps the first label drawn with the given text; false when none is drawn. */
	private static boolean tapText(MeisterActivity a, String text) throws InterruptedException {
		for (String t : GameHarness.text(a, true))
			if (t.endsWith(") " + text)) {
				String[] xy = t.substring(1, t.indexOf(')')).split(",");
				GameHarness.tap(a, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
				return true;
			}
		return false;
	}

	/** Steers over the nearest planet that passes the test, and waits for the button. */
	private static RingsBackdrop approach(MeisterActivity a, GalacticGameScene scene, java.util.function.Predicate<Planet> which, TouchSlider button)
			throws InterruptedException {
		RingsBackdrop planet = null;
		float best = Float.MAX_VALUE;
		for (Object o : scene.clock.particles) {
			RingsBackdrop p = (RingsBackdrop) o;
			float dx = p.body.positionX - scene.playerShip.body.positionX, dy = p.body.positionY - scene.playerShip.body.positionY;
			if (p.config != null && which.test(p.config) && dx * dx + dy * dy < best) {
				best = dx * dx + dy * dy;
				planet = p;
			}
		}
		SpriteNode body = planet.body;
		assertTrue(steerTo(a, scene, body.positionX, body.positionY, () -> button.enabled, 3000));
		return planet;
	}

	/** Lands with the land button, waits for the overview. */
	private static PlanetOverview land(MeisterActivity a, GalacticGameScene scene) throws InterruptedException {
		GameHarness.press(a, scene.timers.landButton);
		PlanetOverview overview = GameHarness.until(a, PlanetOverview.class, 100);
		GameHarness.frames(a, 30);
		return overview;
	}

	/** The planet screens' back button (a tab back to the overview, the overview to space): take off. */
	private static void takeOff(MeisterActivity a, PlanetOverview overview) throws InterruptedException {
		SpriteNode back = overview.planetPanel.backButtonSprite;
		for (int i = 0; i < 3 && !(a.game.gameLoop.currentState instanceof GalacticGameScene); i++) {
			GameHarness.tap(a, back.positionX, GameHarness.HEIGHT - back.positionY);
			GameHarness.frames(a, 20);
		}
		GameHarness.until(a, GalacticGameScene.class, 30);
		GameHarness.frames(a, 40);
	}

	/** Lands on Earth (under the ship at the start), buys survey equipment at the outfitter's upgrades and takes off. */
	private static void buySurveyEquipmentOnEarth(MeisterActivity a, GalacticGameScene scene) throws InterruptedException {
		PlanetOverview overview = land(a, scene);
		SpriteNode icon = overview.planetPanel.tabSprites[2];
		GameHarness.tap(a, icon.positionX, GameHarness.HEIGHT - icon.positionY);
		PlanetFleetScreen fleet = GameHarness.until(a, PlanetFleetScreen.class, 60);
		GameHarness.frames(a, 20);
		assertTrue(tapText(a, "Crate"));
		GameHarness.press(a, fleet.outfitButton);
		ShipRefitScreen refit = GameHarness.until(a, ShipRefitScreen.class, 30);
		GameHarness.press(a, refit.upgradesButton);
		PlanetUpgradeScreen upgrades = GameHarness.until(a, PlanetUpgradeScreen.class, 30);
		GameHarness.frames(a, 10);
		// The survey equipment's row lies below the screen: drag the list up until it shows.
		String survey = ShipCatalog.surveyEquipmentUpgrade.name;
		for (int i = 0; i < 10 && !tapText(a, survey); i++) {
			GameHarness.drag(a, 1000, 600, 1000, 300, 10);
			GameHarness.frames(a, 10);
		}
		GameHarness.press(a, upgrades.buyButton);
		GameHarness.press(a, upgrades.cancelButton);
		GameHarness.frames(a, 10);
		GameHarness.back(a);
		GameHarness.frames(a, 10);
		GameHarness.back(a);
		GameHarness.until(a, PlanetFleetScreen.class, 30);
		takeOff(a, overview);
	}

	/** The survey button, then round the probe's eight markers (a little beyond the ring, within the probe's reach) until the planet is surveyed. */
	private static void surveyRound(MeisterActivity a, GalacticGameScene scene, RingsBackdrop target) throws InterruptedException {
		SpriteNode body = target.body;
		GameHarness.press(a, scene.timers.surveyButton);
		SurveyTask probe = scene.surveyPanel;
		assertEquals(target, probe.target);
		float out = (probe.ringRadius + Math.max(2 * body.scale, 384)) / 2 / probe.ringRadius;
		for (SpriteNode marker : probe.markers) {
			int hits = probe.hitCount;
			assertTrue(steerTo(a, scene, body.positionX + (marker.positionX - body.positionX) * out,
					body.positionY + (marker.positionY - body.positionY) * out, () -> probe.hitCount > hits, 1500));
		}
		assertTrue(GameHarness.drawUntil(a, () -> target.config.isOpen, 300));
	}

	/** Job 20: survey equipment bought on Earth; five jumps out (refuelled at Virma) the nearest unsurveyed planets lie at Belel; the survey button starts the probe, flying round its eight markers gives the report and the survey item. */
	@Test
	public void surveyPlanet() throws InterruptedException {
		a = GameHarness.boot();
		GalacticGameScene scene = newGame(a);
		buySurveyEquipmentOnEarth(a, scene);
		assertTrue(scene.playerShip.canSurvey);
		GameHarness.press(a, scene.timers.speedButton);
		jumpTo(a, scene, "Urbo");
		jumpTo(a, scene, "Sansdale");
		approach(a, scene, p -> p.isTradeOpen, scene.timers.landButton);
		PlanetOverview overview = land(a, scene);
		GameHarness.press(a, overview.buyMaxButton);
		takeOff(a, overview);
		jumpTo(a, scene, "Laehu");
		jumpTo(a, scene, "Rund");
		jumpTo(a, scene, "Belel");
		RingsBackdrop target = approach(a, scene, p -> !p.isOpen, scene.timers.surveyButton);
		surveyRound(a, scene, target);
		assertTrue(scene.touchOverlay.active); // the report
		// It shows the six figures (size first, survivability last), the classification and the value.
		GameHarness.frame(a);
		String report = String.join("\n", GameHarness.text(a));
		String classification = Planet.getClassificationName(target.config.level);
		assertTrue(report, report.contains(a.getString(R.string.ui_survey_result_size) + " ")
				&& report.contains(a.getString(R.string.ui_survey_result_humansurvivability) + " ")
				&& !classification.isEmpty() && report.contains(a.getString(R.string.ui_survey_result_classification) + " " + classification + "\n"
						+ a.getString(R.string.ui_survey_result_value) + " "));
		// The sellable survey item (special survey, upgrades[153]) names the planet type.
		boolean item = false;
		for (Object o : scene.gameState.items)
			item |= ((CargoEntry) o).commodity == ShipCatalog.upgrades[153] && (target.config.planetType + "").equals(((CargoEntry) o).note);
		assertTrue(item);
	}

	/** Job 21: survey equipment from Earth, a colony ship from Dima I's shipyard, four jumps to Belel: a surveyed planet, its survey item and the colony ship colonise it (the system goes to the player, the ship is used up). */
	@Test
	public void colonisePlanet() throws InterruptedException {
		a = GameHarness.boot();
		GalacticGameScene scene = newGame(a);
		buySurveyEquipmentOnEarth(a, scene);
		GameHarness.press(a, scene.timers.speedButton);
		jumpTo(a, scene, "Yuul");
		jumpTo(a, scene, "Pethylon");
		jumpTo(a, scene, "Dima");
		approach(a, scene, p -> p.planetName.equals("Dima I"), scene.timers.landButton);
		PlanetOverview overview = land(a, scene);
		// A colony ship costs 100,000 and a new game holds 20,000: the trade and missions that earn
		// the rest are played elsewhere, so the difference is given here.
		scene.gameState.credits += 100000;
		SpriteNode icon = overview.planetPanel.tabSprites[3];
		GameHarness.tap(a, icon.positionX, GameHarness.HEIGHT - icon.positionY);
		PlanetShipyardTab yard = GameHarness.until(a, PlanetShipyardTab.class, 60);
		GameHarness.frames(a, 20);
		for (int i = 0; i < 10 && !tapText(a, ShipCatalog.colonyShip.name); i++) {
			GameHarness.drag(a, 1000, 600, 1000, 300, 10);
			GameHarness.frames(a, 10);
		}
		assertTrue(GameHarness.drawUntil(a, () -> yard.buyButton.enabled, 60));
		GameHarness.press(a, yard.buyButton);
		GameHarness.frames(a, 30); // the dialog takes touches after 400 ms
		GameHarness.press(a, overview.tutorialOverlay.panel.leftButton); // "Buy"
		GameHarness.until(a, PlanetOverview.class, 30);
		assertEquals(2, scene.gameState.units.size());
		GameHarness.press(a, overview.buyMaxButton);
		takeOff(a, overview);
		for (String system : new String[] {"Pengon", "Laehu", "Rund", "Belel"})
			jumpTo(a, scene, system);
		RingsBackdrop target = approach(a, scene, p -> !p.isOpen, scene.timers.surveyButton);
		surveyRound(a, scene, target);
		// The report's pages, each closed by its button once it takes touches.
		for (int i = 0; i < 10 && scene.touchOverlay.active; i++) {
			assertTrue(GameHarness.drawUntil(a, () -> scene.touchOverlay.panel.leftButton.enabled, 120));
			GameHarness.press(a, scene.touchOverlay.panel.leftButton);
			GameHarness.frames(a, 5);
		}
		assertTrue(steerTo(a, scene, target.body.positionX, target.body.positionY, () -> scene.timers.coloniseButton.enabled, 3000));
		GameHarness.press(a, scene.timers.coloniseButton);
		GameHarness.frames(a, 10);
		assertEquals(0, scene.playerState.currentStage.stageRef.gameId);
		assertEquals(1, target.config.taxRate); // developed 1%
		assertEquals(46, target.config.population); // described as the player's colony
		assertEquals(1, scene.gameState.units.size());
		for (Object o : scene.gameState.items)
			assertTrue(((CargoEntry) o).commodity != ShipCatalog.upgrades[153]); // the survey item is used up
		// The colonised message closed, landed there, the overview describes the player's colony
		// and shows its population (50 to 99).
		GameHarness.frames(a, 60);
		GameHarness.tap(a, 640, 360);
		approach(a, scene, p -> p == target.config, scene.timers.landButton);
		land(a, scene);
		java.util.List<String> shown = GameHarness.text(a);
		assertTrue(shown.contains(a.getString(R.string.planet_description_playercolony)));
		assertTrue(shown.contains("" + target.config.baseValue));
	}

	/** Job 22: rank 3 (given); over Daroway's colony Hope the conquer button starts the battle, the first wave of defenders (2 to 5) joins the fight, each with the player as its target, and once every wave is beaten the second press hands the system over. */
	@Test
	public void conquerTakesTheSystem() throws InterruptedException {
		a = GameHarness.boot();
		GalacticGameScene scene = newGame(a);
		// Rank 3 in the player's faction comes with the story and missions, played elsewhere.
		scene.playerState.factions[0].level = 3;
		GameHarness.press(a, scene.timers.speedButton);
		jumpTo(a, scene, "Daroway");
		approach(a, scene, p -> p.taxRate > 0, scene.timers.conquerButton);
		GameHarness.press(a, scene.timers.conquerButton);
		assertEquals(1, scene.eventState.state);
		int total = scene.eventState.remainingSpawns;
		// The pre-battle message (no buttons) closes with a tap.
		for (int i = 0; i < 5 && scene.touchOverlay.active; i++) {
			GameHarness.frames(a, 60);
			GameHarness.tap(a, 640, 360);
		}
		assertTrue(scene.gameState.separator.contains(";" + scene.playerState.currentStage.id + ";"));
		assertTrue(GameHarness.drawUntil(a, () -> scene.eventState.activeCount > 0, 300));
		GameHarness.frames(a, 2); // the new ships join the scene's ships on the next update
		assertTrue(scene.eventState.activeCount >= Math.min(2, total) && scene.eventState.activeCount <= 5);
		assertEquals(total, scene.eventState.activeCount + scene.eventState.remainingSpawns);
		int wave = 0;
		for (Object o : scene.objectManager.ships) {
			ShipEntity ship = (ShipEntity) o;
			if (ship.listeners.contains(scene.eventState)) {
				assertTrue(ship.active && ship.faction == scene.playerState.currentStage.stageRef && ship.targeting.target == scene.playerShip);
				wave++;
			}
		}
		assertEquals(scene.eventState.activeCount, wave);
		// Beating every wave takes minutes of fighting with an outcome that hangs on the seed, so
		// each defender is destroyed as it joins, through the damage call the player's shots make.
		int destroyed = 0;
		for (int f = 0; f < 3000 && scene.eventState.state == 1; f++) {
			for (Object o : scene.objectManager.ships) {
				ShipEntity ship = (ShipEntity) o;
				if (ship.active && ship.listeners.contains(scene.eventState)) {
					ship.stats.applyDamage(100000F, 100000F, 0F, 0F, 0F, 0F);
					destroyed++;
				}
			}
			GameHarness.frame(a);
		}
		// Every defender came, wave after wave, and the battle is over.
		assertEquals(2, scene.eventState.state);
		assertEquals(total, destroyed);
		GameHarness.frame(a);
		assertTrue(GameHarness.text(a).contains(a.getString(R.string.ui_conquer_battleover)));
		for (int i = 0; i < 5 && scene.touchOverlay.active; i++) {
			GameHarness.frames(a, 60);
			GameHarness.tap(a, 640, 360);
		}
		// The second press hands the system over to the player's faction.
		assertTrue(GameHarness.drawUntil(a, () -> scene.timers.conquerButton.enabled, 600));
		GameHarness.press(a, scene.timers.conquerButton);
		assertEquals(3, scene.eventState.state);
		assertTrue(scene.playerState.currentStage.stageRef == scene.playerState.factions[0]);
		assertTrue(!scene.gameState.separator.contains(";" + scene.playerState.currentStage.id + ";"));
		// Landing on Hope (the finish message closed) saves the game, the system with its new owner.
		GameHarness.frames(a, 60);
		GameHarness.tap(a, 640, 360);
		land(a, scene);
		SectorInfo saved = null;
		for (SectorInfo system : GameDatabase.getInstance().loadSolarSystems(scene.playerState.factions))
			if (system.level == scene.playerState.currentStage.level) saved = system;
		assertEquals(0, saved.stageRef.gameId);
	}

	/**
	 * Kalo jump: on the map in Sol the button marks Sol; from Urbo, Sol on the map and the button recall the ship to Sol without a jump's fuel.
	 * "Hyperpaths discovered." shows on a first visit (Urbo), not on a revisit after a save (Sol, landed on Earth first).
	 */
	@Test
	public void kaloJumpMarkAndRecall() throws InterruptedException {
		a = GameHarness.boot();
		GalacticGameScene scene = newGame(a);
		takeOff(a, land(a, scene));
		// The Kalo jump comes with Kalo's death in the story, played elsewhere: given as
		// GalacticGameScene's kill timer gives it.
		scene.gameState.flags.add("story-kalokill");
		scene.gameState.hasStory = true;
		flyOut(a, scene);
		GameHarness.press(a, scene.timers.jumpButton);
		MapScreen map = GameHarness.until(a, MapScreen.class, 60);
		GameHarness.frames(a, 5);
		assertTrue(map.buttonPanel.enabled);
		GameHarness.press(a, map.buttonPanel); // mark
		assertEquals(scene.playerState.currentStage.level, scene.gameState.selectedIndex);
		tapSystem(a, "Urbo");
		GameHarness.press(a, map.wallPanel);
		assertTrue(GameHarness.drawUntil(a, () -> "Urbo".equals(scene.playerState.currentStage.label)
				&& scene.controller instanceof ShipFlightController && !scene.combatActive, 3000));
		assertTrue(shown(scene, R.string.ui_hyperpaths_discovered));
		assertTrue(untilUnambushed(a, scene, () -> !shown(scene, R.string.ui_hyperpaths_discovered), 400)); // faded: the recall's arrival is to push none
		int fuel = scene.gameState.fuel;
		flyOut(a, scene);
		GameHarness.press(a, scene.timers.jumpButton);
		MapScreen recall = GameHarness.until(a, MapScreen.class, 60);
		GameHarness.frames(a, 5);
		tapSystem(a, "Sol");
		assertTrue(recall.buttonPanel.enabled);
		GameHarness.press(a, recall.buttonPanel); // recall
		assertTrue(GameHarness.drawUntil(a, () -> "Sol".equals(scene.playerState.currentStage.label)
				&& scene.controller instanceof ShipFlightController, 3000));
		assertEquals(fuel, scene.gameState.fuel);
		assertFalse(shown(scene, R.string.ui_hyperpaths_discovered));
	}

	/** Job 23: with a station kit, in a planetless system (Laehu, three jumps) near its centre the station button and its confirmation deploy the station: the system's one planet, saved. */
	@Test
	public void deployStation() throws InterruptedException {
		a = GameHarness.boot();
		GalacticGameScene scene = newGame(a);
		// The kit is bought for 1,000,000 at the itinerant trader's Homebase (story mission 133),
		// out of reach here: it is added as Mission133Trigger adds it.
		StatusEffectRule kit = new StatusEffectRule(1);
		kit.systemId = -1;
		kit.storyId = 133;
		kit.title = kit.description = "";
		scene.storyTracker.addMission(kit);
		GameHarness.press(a, scene.timers.speedButton);
		jumpTo(a, scene, "Urbo");
		jumpTo(a, scene, "Sansdale");
		jumpTo(a, scene, "Laehu");
		assertTrue(steerTo(a, scene, 0, 0, () -> scene.timers.stationButton.enabled, 3000));
		GameHarness.press(a, scene.timers.stationButton);
		assertTrue(GameHarness.drawUntil(a, () -> scene.touchOverlay.active && scene.touchOverlay.panel.leftButton.enabled, 300));
		GameHarness.press(a, scene.touchOverlay.panel.leftButton); // deploy
		assertTrue(GameHarness.drawUntil(a, () -> scene.playerState.currentStage.hulls.length == 1 && scene.playerState.currentStage.hulls[0].planetType == 378329, 60));
		assertEquals(0, scene.playerState.currentStage.stageRef.gameId);
		Planet[] saved = GameDatabase.getInstance().loadPlanets(scene.playerState.currentStage.id);
		assertEquals(1, saved.length);
		assertEquals(378329, saved[0].planetType);
		// Landed there, the overview describes the player's station, its population none.
		approach(a, scene, p -> p.planetType == 378329, scene.timers.landButton);
		land(a, scene);
		java.util.List<String> shown = GameHarness.text(a);
		assertTrue(shown.contains(a.getString(R.string.planet_description_playerstation1)));
		assertTrue(shown.contains("0"));
	}

	/**
	 * Refusals: too close to the star no jump is offered; with an empty tank in Urbo, which has no fuel planet, the FTL
	 * button says so. Stranded there, the rescue comes (a faction 1 fleet, 40 to 100 s in; the dice seeded as it comes
	 * so that it brings an Intrepid, the one class FleetFactory gives the trader behaviour) and offers fuel: No declines,
	 * no fuel is transferred and no credits are charged. Meanwhile lone F.E.R. Corvettes (Urbo is where every lone corvette
	 * scans) scan the player.
	 */
	@Test
	public void noJumpTooCloseOrWithoutFuel() throws InterruptedException {
		// the dice from the start: the rescue's time in Urbo (nextSpawnTime, drawn on arrival) is the same each run, and early (45 s)
		GameUtil.random.setSeed(31);
		a = GameHarness.boot();
		GalacticGameScene scene = newGame(a);
		assertEquals(false, GameHarness.drawUntil(a, () -> scene.timers.jumpButton.enabled || scene.timers.ftlButton.enabled, 400));
		GameHarness.press(a, scene.timers.speedButton);
		// A tank with one jump left (as earlier jumps leave it): the jump to Urbo empties it.
		scene.gameState.fuel = scene.gameState.sumUnitWeight();
		jumpTo(a, scene, "Urbo");
		assertEquals(0, scene.gameState.fuel);
		flyOut(a, scene);
		assertEquals(false, scene.timers.jumpButton.enabled);
		GameHarness.press(a, scene.timers.ftlButton);
		assertTrue(shown(scene, R.string.ui_refuel_required_noplanet));
		assertEquals("Urbo", scene.playerState.currentStage.label);
		// A scan looks round once at its start, at the ships already there, so a patrol of two is
		// spawned one after the other; the dice are seeded so that the second one's first pick is the player.
		java.util.ArrayList<SceneSettings> corvette = new java.util.ArrayList<>();
		corvette.add(ShipCatalog.escortDesign);
		FlightJobsTest.spawn(a, () -> FleetFactory.buildFleet(corvette, 0F, scene.playerState.factions[2], scene,
				scene.playerShip.body.positionX + 300, scene.playerShip.body.positionY, false, 300, false));
		FlightJobsTest.spawn(a, () -> {
			GameUtil.random.setSeed(4098);
			return FleetFactory.buildFleet(corvette, 0F, scene.playerState.factions[2], scene,
					scene.playerShip.body.positionX + 300, scene.playerShip.body.positionY + 100, false, 300, false);
		});
		String scan = ShipCatalog.escortDesign.name + ": " + a.getString(R.string.ui_corvette_scan);
		assertTrue(untilUnambushed(a, scene, () -> java.util.Arrays.asList(scene.timers.messages.names).contains(scan), 1500));
		int credits = scene.gameState.credits;
		RosterBuilder player = scene.playerState;
		assertTrue(untilUnambushed(a, scene, () -> player.count > 60000 && player.timestamp > scene.nextSpawnTime + 40000, 4500));
		// The dice are set before each frame until the fleet comes (a roll of 2 in 100 a frame).
		for (int i = 0; i < 60 && scene.nextSpawnTime != 999999999; i++) {
			GameUtil.random.setSeed(34979);
			GameHarness.frame(a);
		}
		assertTrue(untilUnambushed(a, scene, () -> scene.touchOverlay.active, 5000));
		String offer = a.getString(R.string.ui_offerfuel_offertext, "4,000");
		assertTrue(GameHarness.drawUntil(a, () -> GameHarness.shownText(a).contains(offer)
				&& scene.touchOverlay.panel.rightButton.enabled, 300)); // the buttons take touches after 2.5 s
		GameHarness.press(a, scene.touchOverlay.panel.rightButton); // No
		GameHarness.frames(a, 30);
		assertTrue(GameHarness.shownText(a).contains(a.getString(R.string.ui_offerfuel_offerdeclined)));
		GameHarness.tap(a, GameHarness.WIDTH / 2F, GameHarness.HEIGHT / 2F);
		assertFalse(scene.objectManager.ships.stream().anyMatch(o -> ((ShipEntity) o).ownerSession != null
				&& ((ShipEntity) o).ownerSession.behaviors.stream().anyMatch(b -> b instanceof FuelOfferMission))); // no fuel transfer begun
		assertEquals(0, scene.gameState.fuel);
		assertEquals(credits, scene.gameState.credits);
	}

	/** Refusal: in a system whose owner is hostile to the player (T.A.'s Pethylon, two hops out) FTL is blocked. */
	@Test
	public void ftlBlockedInHostileSystem() throws InterruptedException {
		a = GameHarness.boot();
		GalacticGameScene scene = newGame(a);
		// The story's war makes T.A. hostile to the player (EarthStoryStep: factions[3].setHostileTo(0)).
		scene.playerState.factions[3].setHostileTo(0);
		jumpTo(a, scene, "Yuul");
		jumpTo(a, scene, "Pethylon");
		assertTrue(scene.playerState.locked);
		flyOut(a, scene);
		assertEquals(false, scene.timers.jumpButton.enabled);
		GameHarness.press(a, scene.timers.ftlButton);
		assertTrue(shown(scene, R.string.ui_ftl_blocked));
		GameHarness.frames(a, 170); // 2.7 s on: a message shows for five seconds
		assertTrue(shown(scene, R.string.ui_ftl_blocked));
	}

	/** Refusal: Maeru (in Iro, system 100) is closed to the player: over it the land button stays off and its deny text is shown, until the player conquers Iro. */
	@Test
	public void restrictedPlanetRefusesLanding() throws InterruptedException {
		a = GameHarness.boot();
		GalacticGameScene scene = newGame(a);
		// Iro lies far out: the Kalo jump (given as in kaloJumpMarkAndRecall) recalls the ship to it,
		// visited and marked there before (given).
		scene.gameState.flags.add("story-kalokill");
		scene.gameState.hasStory = true;
		scene.gameState.selectedIndex = 100;
		((SectorInfo) scene.playerState.stagesById.get(100)).visited = true;
		flyOut(a, scene);
		GameHarness.press(a, scene.timers.jumpButton);
		MapScreen map = GameHarness.until(a, MapScreen.class, 60);
		GameHarness.frames(a, 5);
		// Iro lies off the map's screen, down and left: the map is dragged until it shows.
		for (int i = 0; i < 5 && !GameHarness.text(a).contains("Iro"); i++) {
			GameHarness.drag(a, 200, 500, 860, 150, 10);
			GameHarness.frames(a, 5);
		}
		tapSystem(a, "Iro");
		GameHarness.press(a, map.buttonPanel); // recall
		assertTrue(GameHarness.drawUntil(a, () -> "Iro".equals(scene.playerState.currentStage.label)
				&& scene.controller instanceof ShipFlightController, 3000));
		ShipFlightController flight = (ShipFlightController) scene.controller;
		RingsBackdrop maeru = null;
		for (Object o : scene.clock.particles)
			if (((RingsBackdrop) o).config != null && "Maeru".equals(((RingsBackdrop) o).config.planetName))
				maeru = (RingsBackdrop) o;
		RingsBackdrop target = maeru;
		assertTrue(steerTo(a, scene, target.body.positionX, target.body.positionY, () -> flight.landingTarget == target, 3000));
		GameHarness.frames(a, 30);
		assertEquals(false, scene.timers.landButton.enabled);
		assertTrue(shown(scene, R.string.ui_landingdenied_custom1));
		GameHarness.press(a, scene.timers.landButton);
		GameHarness.frames(a, 30);
		assertTrue(a.game.gameLoop.currentState == scene);
		// Conquered (rank 3 given; the defenders beaten at once, as conquerTakesTheSystem beats
		// them), Iro's planets open: Maeru takes the landing.
		scene.playerState.factions[0].level = 3;
		assertTrue(GameHarness.drawUntil(a, () -> scene.timers.conquerButton.enabled, 300));
		GameHarness.press(a, scene.timers.conquerButton);
		scene.eventState.remainingSpawns = 0;
		// The pre-battle and battle-over messages close with a tap; the second press hands the system over.
		for (int i = 0; i < 10 && !scene.timers.conquerButton.enabled; i++) {
			GameHarness.frames(a, 60);
			GameHarness.tap(a, 640, 360);
		}
		GameHarness.press(a, scene.timers.conquerButton);
		assertEquals(3, scene.eventState.state);
		GameHarness.frames(a, 60);
		GameHarness.tap(a, 640, 360);
		assertTrue(steerTo(a, scene, target.body.positionX, target.body.positionY, () -> scene.timers.landButton.enabled, 3000));
		land(a, scene);
	}
}
