package unnamed;

import static org.junit.Assert.assertEquals;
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

	/** The flight screen's message ticker holds one of the messages. */
	private static void assertShown(GalacticGameScene scene, int... messages) {
		java.util.List<String> shown = java.util.Arrays.asList(scene.timers.messages.names);
		for (int message : messages)
			if (shown.contains(GameController.resources.activity.getString(message)))
				return;
		throw new AssertionError("not among " + shown);
	}

	/** Job 18/19: far enough out, the jump button opens the map; a neighbour and travel jump there and spend the fuel. */
	@Test
	public void jumpToNeighbour() throws InterruptedException {
		a = GameHarness.boot();
		GalacticGameScene scene = newGame(a);
		assertEquals("Sol", scene.playerState.currentStage.label);
		int fuel = scene.gameState.score, cost = scene.gameState.sumUnitWeight();
		jumpTo(a, scene, "Urbo");
		assertEquals(fuel - cost, scene.gameState.score);
	}

	/** Job 19: a route of two hops (Daroway, Sol, Urbo) is flown by the autopilot, a jump each hop. */
	@Test
	public void autopilotFliesTwoHops() throws InterruptedException {
		a = GameHarness.boot();
		GalacticGameScene scene = newGame(a);
		int fuel = scene.gameState.score, cost = scene.gameState.sumUnitWeight();
		jumpTo(a, scene, "Daroway");
		jumpTo(a, scene, "Sol", "Urbo");
		assertEquals(fuel - 3 * cost, scene.gameState.score);
		assertEquals(0, scene.playerState.pendingQueue.size());
	}

	/** Refusals: too close to the star no jump is offered; with an empty tank the FTL button says refuel. */
	@Test
	public void noJumpTooCloseOrWithoutFuel() throws InterruptedException {
		a = GameHarness.boot();
		GalacticGameScene scene = newGame(a);
		assertEquals(false, GameHarness.drawUntil(a, () -> scene.timers.jumpButton.enabled || scene.timers.ftlButton.enabled, 400));
		// A tank with one jump left (as earlier jumps leave it): the jump to Urbo empties it.
		scene.gameState.score = scene.gameState.sumUnitWeight();
		jumpTo(a, scene, "Urbo");
		assertEquals(0, scene.gameState.score);
		flyOut(a, scene);
		assertEquals(false, scene.timers.jumpButton.enabled);
		GameHarness.press(a, scene.timers.ftlButton);
		assertShown(scene, R.string.ui_refuel_required, R.string.ui_refuel_required_noplanet);
		assertEquals("Urbo", scene.playerState.currentStage.label);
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
		assertShown(scene, R.string.ui_ftl_blocked);
	}
}
