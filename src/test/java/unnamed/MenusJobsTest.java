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

/** The menu jobs (jobs.md 8, 9, 10, 11), driven through the menu screens' own code on the game loop's screen stack. */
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

	/** Job 11, load-error screen: it shows the error and the debug line, and Done closes it. */
	@Test
	public void loadErrorScreenShowsTheErrorAndDoneCloses() {
		Screen base = new LoadingScreen();
		GameLoop loop = loopWithBase(base);
		// The game thread gives the database its activity when it starts (GameLoop.run).
		GameDatabase.act = GameController.resources.activity;
		DebugMenuScreen error = new DebugMenuScreen();
		error.errorDetails = "Error: test";
		error.entries = new ArrayList();
		loop.pushState(error);
		assertEquals(3, error.entries.size());
		error.button.active = true;
		error.update(16);
		assertSame(base, loop.currentState);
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
