package unnamed;

import com.jaltenex.ege.environment.MeisterActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.function.BooleanSupplier;

/** Starts the activity as Android does and plays the GL thread's part for the tests. */
public final class GameHarness {
	private GameHarness() {
	}

	/** The activity after onCreate/onStart/onResume: GameController.resources is filled. */
	public static MeisterActivity start() {
		return Robolectric.buildActivity(MeisterActivity.class).setup().get();
	}

	/** Gives the GL surface a size, which starts the game thread with the loading screen. */
	public static void startSurface(MeisterActivity activity) {
		activity.game.world.onSurfaceCreated(null, null);
		activity.game.world.onSurfaceChanged(null, 1280, 720);
	}

	/** Draws frames, as the GL thread would, until the condition holds or the time is up. */
	public static boolean drawUntil(MeisterActivity activity, BooleanSupplier condition, long millis)
			throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				return false;
			// Robolectric holds SystemClock still; the game loop waits for time to pass.
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			activity.game.world.onDrawFrame(null);
			Thread.sleep(5);
		}
		return true;
	}
}
