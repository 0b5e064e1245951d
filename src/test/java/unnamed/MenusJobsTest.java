package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.preference.PreferenceManager;

import com.jaltenex.ege.environment.MeisterActivity;

import java.util.ArrayList;

/** The menu jobs (jobs.md 3, 6-11): the main menu, its load list and load-error screen by touches; settings, credits and language through their screens' own code. */
@RunWith(RobolectricTestRunner.class)
public class MenusJobsTest {

	/** Starts the activity and puts a screen under the one the test opens, as the main menu would be. */
	private static GameLoop loopWithBase(Screen base) {
		GameHarness.start();
		GameLoop loop = GameController.resources.saveData;
		loop.advanceQueue.addFirst(base);
		loop.currentState = base;
		return loop;
	}

	/** Job 8, settings: a choice followed by the back button stores it in the prefs and returns to the screen below. */
	@Test
	public void settingsBackButtonSavesTheChoicesAndReturns() {
		Screen base = new LoadingScreen();
		GameLoop loop = loopWithBase(base);
		SettingsScreen settings = new SettingsScreen();
		settings.normalDifficulty = true;
		settings.soundOn = true;
		settings.uiSize = 1;
		settings.friendlyFire = true;
		settings.pointerId = -1;
		settings.optionButtons = new ArrayList();
		settings.backgrounds = new ArrayList();
		loop.pushState(settings);
		settings.soundOffButton.active = true;
		settings.update(16);
		settings.planetButton.active = true;
		settings.update(16);
		assertSame(base, loop.currentState);
		assertFalse(GameController.preferences.getBoolean("SettingSoundOn", true));
	}

	/** Job 10, credits: the back button closes the credits screen. */
	@Test
	public void creditsBackButtonCloses() {
		Screen base = new LoadingScreen();
		GameLoop loop = loopWithBase(base);
		CreditsScreen credits = new CreditsScreen();
		credits.linkStartX = -1.0f;
		credits.linkEndX = -1.0f;
		credits.licenseStartX = -1.0f;
		credits.licenseEndX = -1.0f;
		credits.touchRadius = -1.0f;
		credits.labels = new ArrayList();
		credits.sprites = new ArrayList();
		loop.pushState(credits);
		credits.planetWheel.active = true;
		credits.update(16);
		assertSame(base, loop.currentState);
	}

	/** A save slot's current state with one starting-class ship, written by GameDatabase's own save code; the slot has no star systems. */
	private static void save(int slot) {
		GameDatabase.saveGameSlot = slot;
		SaveState state = new SaveState();
		FleetMember ship = new FleetMember();
		ship.typeIndex = ShipCatalog.shipSlotC.id;
		ship.equipmentIds = ShipCatalog.shipSlotC.configurations[0].positions;
		ship.slots = ShipCatalog.defaultModules(0);
		ship.ammoLevels = new float[ShipCatalog.shipSlotC.armour.length];
		state.units = new ArrayList();
		state.units.add(ship);
		GameDatabase.getInstance().saveCurrentState(state);
	}

	/** Boots to the menu with the given save slots; Settings and Back bring the menu back, which reads the saves. */
	private static MeisterActivity bootWithSaves(int... slots) throws InterruptedException {
		MeisterActivity activity = GameHarness.boot();
		GameDatabase db = GameDatabase.getInstance(); // static: it keeps earlier tests' saves
		for (SaveState old : db.loadGameStates())
			db.deleteSaveSlot(old.energy);
		for (int slot : slots)
			save(slot);
		GameHarness.press(activity, menu(activity).settingsButton);
		GameHarness.back(activity);
		GameHarness.frames(activity, 5);
		return activity;
	}

	private static MainMenuScreen menu(MeisterActivity activity) {
		return (MainMenuScreen) activity.game.gameLoop.currentState;
	}

	/** Taps (or holds) the load list's row of the given index where it is drawn. */
	private static void touchRow(MeisterActivity activity, int row, int heldFrames) throws InterruptedException {
		GameHarness.hold(activity, GameHarness.WIDTH - 20, GameHarness.HEIGHT - menu(activity).loadList.sections.get(row).posX, heldFrames);
	}

	/** Holds a row until the delete dialog's buttons take touches (after its 3 s delay). */
	private static ChoicePanel holdRowForDelete(MeisterActivity activity, int row) throws InterruptedException {
		touchRow(activity, row, 40);
		ChoicePanel dialog = menu(activity).dialogs.panel;
		GameHarness.drawUntil(activity, () -> dialog.leftButton.enabled, 300);
		return dialog;
	}

	private static long count(MeisterActivity activity, String text) {
		return GameHarness.text(activity).stream().filter(t -> t.contains(text)).count();
	}

	/** Job 3, main menu: its labels are drawn. */
	@Test
	public void mainMenuShowsItsText() throws InterruptedException {
		MeisterActivity activity = GameHarness.boot();
		String shown = GameHarness.shownText(activity);
		assertTrue(shown, shown.contains("NEW GAME") && shown.contains("Space RPG 4 v") && shown.contains("EN"));
	}

	/** Job 6, load game: with two saves, LOAD GAME opens a list with a row for each. */
	@Test
	public void loadListShowsBothSaves() throws InterruptedException {
		MeisterActivity activity = bootWithSaves(0, 1);
		assertTrue(GameHarness.shownText(activity).contains("LOAD GAME"));
		GameHarness.press(activity, menu(activity).loadButton);
		assertEquals(2, count(activity, "Hold to delete"));
		assertEquals(2, count(activity, "Saved: "));
	}

	/** Job 7, delete save: hold a row, confirm; with one save left the list closes and LOAD GAME goes. */
	@Test
	public void deletingASaveUpdatesTheListAndLoadGame() throws InterruptedException {
		MeisterActivity activity = bootWithSaves(0, 1);
		GameHarness.press(activity, menu(activity).loadButton);
		ChoicePanel dialog = holdRowForDelete(activity, 0);
		assertTrue(GameHarness.shownText(activity).contains("Delete this saved game?"));
		GameHarness.press(activity, dialog.leftButton);
		assertEquals(1, GameDatabase.getInstance().loadGameStates().length);
		assertEquals(0, count(activity, "Hold to delete"));
		assertFalse(GameHarness.shownText(activity).contains("LOAD GAME"));
		assertFalse(menu(activity).loadButton.enabled);
	}

	/** Keep closes the delete dialog and the list still takes a tap: the row's save opens (here, to the load-error screen). */
	@Test
	public void keepLeavesTheLoadListUsable() throws InterruptedException {
		MeisterActivity activity = bootWithSaves(0, 1);
		GameHarness.press(activity, menu(activity).loadButton);
		GameHarness.press(activity, holdRowForDelete(activity, 1).rightButton);
		touchRow(activity, 1, 3);
		GameHarness.until(activity, DebugMenuScreen.class, 100);
		assertEquals(2, GameDatabase.getInstance().loadGameStates().length);
	}

	/** Job 11, load-error screen: a save without star systems shows the error, and Done returns to the menu. */
	@Test
	public void loadErrorScreenShowsTheErrorAndDoneReturns() throws InterruptedException {
		MeisterActivity activity = bootWithSaves(0);
		GameHarness.press(activity, menu(activity).continueButton);
		DebugMenuScreen error = GameHarness.until(activity, DebugMenuScreen.class, 100);
		GameHarness.frames(activity, 2);
		String shown = GameHarness.shownText(activity);
		assertTrue(shown, shown.contains("Game state error") && shown.contains("Could not load star systems") && shown.contains("Done"));
		GameHarness.press(activity, error.button);
		GameHarness.until(activity, MainMenuScreen.class, 100);
	}

	/** Returning to the menu with a save keeps NEW GAME's touch area: a tap near its edge still asks to start anew. */
	@Test
	public void newGameStillTakesTapsAfterFiveReturns() throws InterruptedException {
		MeisterActivity activity = bootWithSaves(0);
		for (int i = 0; i < 4; i++) {
			GameHarness.press(activity, menu(activity).settingsButton);
			GameHarness.back(activity);
		}
		SpriteNode button = menu(activity).newGameButton.sprite;
		GameHarness.tap(activity, button.positionX, GameHarness.HEIGHT - button.positionY - 40);
		assertTrue(GameHarness.shownText(activity).contains("New game?"));
	}

	/** Job 9, language: picking a language stores it under the locale key and restarts the activity. */
	@Test
	public void languageChoiceIsStoredAndTheActivityRestarts() {
		MeisterActivity activity = GameHarness.start();
		LanguageSelectListener choice = new LanguageSelectListener(null, new String[] { "en", "de", "es" });
		new LanguageChangeTask(choice, 1).run();
		assertEquals("de", PreferenceManager.getDefaultSharedPreferences(activity).getString("Locale.Helper.Selected.Language", ""));
		assertTrue(activity.isFinishing());
	}
}
