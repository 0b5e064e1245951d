package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaltenex.ege.environment.MeisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4, new game: from the main menu into flight, and the save fields it needs. */
@RunWith(RobolectricTestRunner.class)
public class NewGameTest {

	/** NEW GAME reaches flight and stays there: the HUD and the tutorial's welcome dialog are up, with fuel and credits. */
	@Test
	public void newGameReachesFlightWithTheHudAndTheWelcomeDialog() throws Exception {
		MeisterActivity activity = GameHarness.boot();
		GameHarness.press(activity, ((MainMenuScreen) activity.game.gameLoop.currentState).newGameButton);
		GalacticGameScene scene = GameHarness.until(activity, GalacticGameScene.class, 3000);
		GameHarness.frames(activity, 300);
		assertTrue(activity.game.gameLoop.currentState == scene);
		assertTrue(scene.timers.shieldBar.scale > 0);
		assertTrue(scene.touchOverlay.active);
		assertTrue(GameHarness.shownText(activity).contains(activity.getString(com.jaltenex.spacerpg4.R.string.ui_tutorial_welcome_text)));
		assertEquals(20000, scene.gameState.credits);
		assertEquals(scene.gameState.sumUnitValue(), scene.gameState.fuel);
		assertTrue(scene.gameState.fuel > 0);
	}

	/** The weapon selector's phase (barPhase) and the map's marked sector (selectedIndex) are kept apart through a save and a load. */
	@Test
	public void weaponSelectorPhaseAndMapMarkAreSavedApart() throws Exception {
		GameHarness.start();
		GameDatabase.act = GameController.resources.activity;
		GameDatabase.saveGameSlot = 3;
		SaveState state = new SaveState();
		assertEquals(0, state.barPhase);
		state.barPhase = 2;
		state.selectedIndex = 17;
		GameDatabase.getInstance().saveCurrentState(state);
		SaveState back = GameDatabase.getInstance().loadCurrentState();
		assertEquals(2, back.barPhase);
		assertEquals(17, back.selectedIndex);
	}
}
