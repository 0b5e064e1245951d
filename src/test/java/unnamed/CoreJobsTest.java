package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jaltenex.ege.environment.MeisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The core jobs (jobs.md 2: Back, exit, pause), played from the start through the activity's own handlers. */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {

	/** Job 2, Back: from the settings screen opened on the main menu, Back returns to the menu. */
	@Test
	public void backPopsTheTopScreen() throws Exception {
		MeisterActivity activity = GameHarness.boot();
		MainMenuScreen menu = (MainMenuScreen) activity.game.gameLoop.currentState;
		GameHarness.press(activity, menu.settingsButton);
		GameHarness.until(activity, SettingsScreen.class, 100);
		assertTrue(GameHarness.back(activity));
		assertSame(menu, activity.game.gameLoop.currentState);
		assertTrue(activity.game.running);
		assertFalse(activity.isFinishing());
	}

	/** Job 2, exit: Back on the main menu stops the loop, ends the game thread and finishes the activity. */
	@Test
	public void lastBackStopsTheGame() throws Exception {
		MeisterActivity activity = GameHarness.boot();
		activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		assertFalse(activity.game.running);
		assertTrue(activity.game.stopRequested);
		assertTrue(activity.isFinishing());
	}

	/** Job 2, pause: onPause holds the screen updates and onResume lets them run again. */
	@Test
	public void pauseAndResumeHoldTheLoop() throws Exception {
		MeisterActivity activity = GameHarness.boot();
		activity.onPause();
		assertTrue(activity.game.gameLoop.paused);
		activity.onResume();
		assertFalse(activity.game.gameLoop.paused);
		GameHarness.frames(activity, 10);
		assertTrue(activity.game.gameLoop.currentState instanceof MainMenuScreen);
	}
}
