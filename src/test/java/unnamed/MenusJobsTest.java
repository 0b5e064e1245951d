package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jaltenex.ege.environment.MeisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The start and menu jobs (jobs.md 1-11), driven through the menu screens' own code. */
@RunWith(RobolectricTestRunner.class)
public class MenusJobsTest {

	/** Boots to the main menu, then holds the game thread so the test drives the screens. */
	private static MainMenuScreen mainMenu(MeisterActivity activity) throws Exception {
		GameHarness.startSurface(activity);
		assertTrue(GameHarness.drawUntil(activity, () -> activity.game.gameLoop.currentState instanceof MainMenuScreen, 60000));
		activity.game.gameLoop.paused = true;
		Thread.sleep(50);
		return (MainMenuScreen) activity.game.gameLoop.currentState;
	}

	/** Job 1, boot: the loading screen builds the ship table and hands its place to the main menu. */
	@Test
	public void bootBuildsTheShipTableAndReplacesTheLoadingScreenWithTheMenu() throws Exception {
		MeisterActivity activity = GameHarness.start();
		mainMenu(activity);
		assertEquals(1, GameController.resources.saveData.advanceQueue.size());
		assertNotNull(ShipCatalog.shipTypes);
		assertNotNull(ShipCatalog.shipSlotC);
	}

	/** Job 4, new game: with no saves the new-game button opens the new-game screen on the next slot. */
	@Test
	public void newGameButtonOpensANewGameOnTheNextSlot() throws Exception {
		MeisterActivity activity = GameHarness.start();
		MainMenuScreen menu = mainMenu(activity);
		menu.update(16);
		menu.newGameButton.active = true;
		menu.update(16);
		Screen top = GameController.resources.saveData.currentState;
		assertTrue(top instanceof NewGameScreen);
		assertEquals(menu.nextSaveId, ((NewGameScreen) top).saveSlotId);
	}

	/** Job 8, settings: leaving the settings screen by its back button stores the choices and shows the menu again. */
	@Test
	public void settingsBackButtonSavesTheChoicesAndReturnsToTheMenu() throws Exception {
		MeisterActivity activity = GameHarness.start();
		MainMenuScreen menu = mainMenu(activity);
		menu.update(16);
		menu.settingsButton.active = true;
		menu.update(16);
		SettingsScreen settings = (SettingsScreen) GameController.resources.saveData.currentState;
		settings.soundOffButton.active = true;
		settings.update(16);
		settings.planetButton.active = true;
		settings.update(16);
		assertTrue(GameController.resources.saveData.currentState == menu);
		assertFalse(GameController.preferences.getBoolean("SettingSoundOn", true));
	}

	/** Job 10, credits: the credits screen opens from the menu and its back button closes it. */
	@Test
	public void creditsOpenFromTheMenuAndCloseWithTheBackButton() throws Exception {
		MeisterActivity activity = GameHarness.start();
		MainMenuScreen menu = mainMenu(activity);
		menu.update(16);
		menu.attributionButton.active = true;
		menu.update(16);
		CreditsScreen credits = (CreditsScreen) GameController.resources.saveData.currentState;
		credits.planetWheel.active = true;
		credits.update(16);
		assertTrue(GameController.resources.saveData.currentState == menu);
	}

	/** Job 11, load-error screen: it shows the error with the debug line, and Done closes it. */
	@Test
	public void loadErrorScreenShowsTheDebugLineAndDoneClosesIt() throws Exception {
		MeisterActivity activity = GameHarness.start();
		MainMenuScreen menu = mainMenu(activity);
		DebugMenuScreen error = new DebugMenuScreen();
		error.errorDetails = "Error: test";
		error.entries = new ArrayList();
		GameController.resources.saveData.pushState(error);
		assertEquals(3, error.entries.size());
		error.button.active = true;
		error.update(16);
		assertTrue(GameController.resources.saveData.currentState == menu);
	}
}
