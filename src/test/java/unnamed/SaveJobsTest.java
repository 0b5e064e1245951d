package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaltenex.ege.environment.MeisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Save and load from the start (jobs.md 45, 46, 51): land, back to the main menu, CONTINUE or LOAD GAME. */
@RunWith(RobolectricTestRunner.class)
public class SaveJobsTest {

	/** NEW GAME from the main menu, the tutorial's welcome answered yes or no. */
	static GalacticGameScene newGame(MeisterActivity activity, boolean tutorial) throws Exception {
		GameHarness.press(activity, ((MainMenuScreen) activity.game.gameLoop.currentState).newGameButton);
		GalacticGameScene scene = GameHarness.until(activity, GalacticGameScene.class, 3000);
		assertTrue(GameHarness.drawUntil(activity, () -> scene.touchOverlay.panel != null && scene.touchOverlay.panel.rightButton.enabled, 1000));
		GameHarness.press(activity, tutorial ? scene.touchOverlay.panel.leftButton : scene.touchOverlay.panel.rightButton);
		return scene;
	}

	/** The land button where the ship is (the game saves), onto the planet's overview. */
	static PlanetOverview land(MeisterActivity activity, GalacticGameScene scene) throws Exception {
		assertTrue(GameHarness.drawUntil(activity, () -> scene.timers.landButton.enabled, 300));
		GameHarness.press(activity, scene.timers.landButton);
		return GameHarness.until(activity, PlanetOverview.class, 300);
	}

	/** Back takes off from the planet, Back again leaves flight for the main menu. */
	static MainMenuScreen toMainMenu(MeisterActivity activity) throws Exception {
		GameHarness.back(activity);
		GameHarness.until(activity, GalacticGameScene.class, 100);
		GameHarness.back(activity);
		MainMenuScreen menu = GameHarness.until(activity, MainMenuScreen.class, 100);
		GameHarness.frames(activity, 30);
		return menu;
	}

	/** Jobs 45/46: landing saves; CONTINUE brings back the same system, place, credits, fuel, fleet, cargo and flags. */
	@Test
	public void landedGameContinuesAsItWas() throws Exception {
		MeisterActivity activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity, false);
		PlanetOverview overview = land(activity, scene);
		SaveState saved = scene.gameState;
		int system = scene.playerState.currentStage.level;
		float x = overview.viewState.body.positionX, y = overview.viewState.body.positionY;
		String fleet = saved.units.toString(), cargo = saved.items.toString(), flags = saved.flags.toString();
		int credits = saved.mapId, fuel = saved.score, slot = GameDatabase.saveGameSlot;

		MainMenuScreen menu = toMainMenu(activity);
		assertTrue(menu.continueButton.enabled);
		GameHarness.press(activity, menu.continueButton);
		GalacticGameScene back = GameHarness.until(activity, GalacticGameScene.class, 300);
		GameHarness.frames(activity, 30);
		assertTrue(back != scene);
		assertEquals(slot, GameDatabase.saveGameSlot);
		assertEquals(system, back.playerState.currentStage.level);
		assertEquals(x, back.playerShip.body.positionX, 0f);
		assertEquals(y, back.playerShip.body.positionY, 0f);
		assertEquals(credits, back.gameState.mapId);
		assertEquals(fuel, back.gameState.score);
		assertEquals(fleet, back.gameState.units.toString());
		assertEquals(cargo, back.gameState.items.toString());
		assertEquals(flags, back.gameState.flags.toString());
		assertEquals(9999, back.gameState.ammo);
		assertTrue(back.playerShip.active);
	}
}
