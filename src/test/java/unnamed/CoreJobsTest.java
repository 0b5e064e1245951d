package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.jaltenex.ege.environment.MeisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The core jobs (jobs.md 2: Back, exit, pause), driven through the activity's own handlers. */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {

	/** Starts the game thread with the loading screen, held paused so the test owns the screen stack. */
	private static GameLoop startHeld(MeisterActivity activity) {
		activity.game.gameLoop.paused = true;
		GameHarness.startSurface(activity);
		return activity.game.gameLoop;
	}

	/** Job 2, Back: with two screens stacked, Back pops the top one and the one below is current again. */
	@Test
	public void backPopsTheTopScreen() {
		MeisterActivity activity = GameHarness.start();
		GameLoop loop = startHeld(activity);
		Screen first = loop.currentState;
		loop.pushState(new LoadingScreen());
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, loop.advanceQueue.size());
		assertSame(first, loop.currentState);
		assertTrue(activity.game.running);
		activity.game.stopGame();
	}

	/** Job 2, exit: Back on the last screen stops the loop, ends the game thread and finishes the activity. */
	@Test
	public void lastBackStopsTheGame() {
		MeisterActivity activity = GameHarness.start();
		GameLoop loop = startHeld(activity);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(loop.running);
		assertFalse(activity.game.running);
		assertTrue(activity.game.stopRequested);
		assertTrue(activity.isFinishing());
	}

	/** Job 2, pause: onPause holds the screen updates and onResume lets them run again. */
	@Test
	public void pauseAndResumeHoldTheLoop() {
		ActivityController<MeisterActivity> controller = Robolectric.buildActivity(MeisterActivity.class).setup();
		GameLoop loop = controller.get().game.gameLoop;
		controller.pause();
		assertTrue(loop.paused);
		controller.resume();
		assertFalse(loop.paused);
	}
}
