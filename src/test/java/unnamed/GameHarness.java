package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.jaltenex.ege.environment.MeisterActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays the device's part for the tests: a 1280x720 landscape display (robolectric.properties),
 * the GL surface's callbacks, the GL thread's frames, touches in pixels and the Back key, and
 * sounds that decode. A crash on the game thread fails the test with its stack.
 */
public final class GameHarness {
	public static final int WIDTH = 1280, HEIGHT = 720;
	private static volatile Throwable crash;
	/** The game of the test before, ended when the next one starts so that each plays alone. */
	private static MeisterActivity current;

	private GameHarness() {
	}

	/** Robolectric's surface holder has no frame; this one reports the display's size, as a device's does. */
	@Implements(android.opengl.GLSurfaceView.class)
	public static class SizedSurfaceView extends ShadowGLSurfaceView {
		final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
			@Override
			public android.graphics.Rect getSurfaceFrame() {
				return new android.graphics.Rect(0, 0, WIDTH, HEIGHT);
			}
		};

		@Implementation
		protected android.view.SurfaceHolder getHolder() {
			return holder;
		}
	}

	/** The activity after onCreate/onStart/onResume: GameController.resources is filled. */
	public static MeisterActivity start() {
		if (current != null) // its loop ends; GameController.stopGame would wait on a renderer a hung frame holds
			current.game.gameLoop.running = false;
		crash = null;
		GameDatabase.instance = null; // a fresh process: the database opens in this test's app, not the last test's
		// and the caches a process fills once: Mission HQ's offers, the bar's patrons and the fixed characters
		MissionBriefingScreen.missions = null;
		RosterBuilder.generatedByType = null;
		PlanetCharacter.characters = null;
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
			if (!thread.getName().startsWith("GLThread")) // Android's own GL thread: no EGL under Robolectric
				crash = e;
		});
		// On a device the app's raw sounds decode; Robolectric's players need to be told so.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		current = Robolectric.buildActivity(MeisterActivity.class).setup().get();
		return current;
	}

	/**
	 * The surface's callbacks, the view's then the renderer's: this starts the game thread with the loading screen.
	 * It returns once the game loop is drawing, so that frames count as on a device.
	 */
	public static void startSurface(MeisterActivity activity) throws InterruptedException {
		android.view.SurfaceHolder holder = activity.gameView.getHolder();
		activity.gameView.surfaceCreated(holder);
		activity.gameView.surfaceChanged(holder, android.graphics.PixelFormat.RGBA_8888, WIDTH, HEIGHT);
		activity.game.world.onSurfaceCreated(null, null);
		activity.game.world.onSurfaceChanged(null, WIDTH, HEIGHT);
		for (int waited = 0; !activity.game.world.running && waited < 30000; waited += 10)
			Thread.sleep(10);
	}

	/** Starts the game and draws frames until the main menu is up. */
	public static MeisterActivity boot() throws InterruptedException {
		MeisterActivity activity = start();
		startSurface(activity);
		until(activity, MainMenuScreen.class, 3000);
		frames(activity, 30);
		return activity;
	}

	/** One frame as the GL thread draws it: 16 ms of game time, the frame, then the main looper's work. */
	public static void frame(MeisterActivity activity) throws InterruptedException {
		checkCrash();
		Thread loop = activity.game.thread;
		// The last tick's update ends, and its frame is drawn, before the clock moves on: so this frame draws
		// this tick's update, and the test's touches and reads come between two updates, never during one.
		for (int waited = 0; loop != null && loop.isAlive() && activity.game.gameLoop.lastFrameTime != SystemClock.uptimeMillis()
				&& crash == null && waited < 30000; waited++)
			Thread.sleep(1);
		if (activity.game.world.frameReady)
			draw(activity);
		ShadowSystemClock.advanceBy(Duration.ofMillis(16));
		if (loop != null)
			loop.interrupt(); // the game loop's 16 ms sleep ends early, as GameLoop allows: its time is the clock's
		draw(activity);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/** One frame drawn on a GL thread of its own, as GLSurfaceView's thread draws it. */
	private static void draw(MeisterActivity activity) throws InterruptedException {
		Thread gl = new Thread(() -> activity.game.world.onDrawFrame(null));
		gl.start();
		for (int waited = 0; gl.isAlive() && crash == null && waited < 30000; waited += 20)
			gl.join(20);
		checkCrash();
		if (gl.isAlive())
			throw new AssertionError("no frame from the game thread in 30 s");
	}

	public static void frames(MeisterActivity activity, int n) throws InterruptedException {
		for (int i = 0; i < n; i++)
			frame(activity);
	}

	/** Draws frames until the condition holds; false if it doesn't within maxFrames. */
	public static boolean drawUntil(MeisterActivity activity, BooleanSupplier condition, int maxFrames)
			throws InterruptedException {
		for (int i = 0; !condition.getAsBoolean(); i++) {
			if (i >= maxFrames)
				return false;
			frame(activity);
		}
		return true;
	}

	/** Draws frames until the screen on top is of the given class; fails if it doesn't come. */
	@SuppressWarnings("unchecked")
	public static <T extends Screen> T until(MeisterActivity activity, Class<T> screen, int maxFrames)
			throws InterruptedException {
		if (!drawUntil(activity, () -> screen.isInstance(activity.game.gameLoop.currentState), maxFrames))
			throw new AssertionError("no " + screen.getSimpleName() + " after " + maxFrames + " frames; on top: "
					+ activity.game.gameLoop.currentState);
		return (T) activity.game.gameLoop.currentState;
	}

	/** A touch event in pixels, y from the top, as the view receives it. */
	public static void touch(MeisterActivity activity, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.gameView.onTouchEvent(event);
		event.recycle();
	}

	/** Finger down, three frames, finger up, then ten frames. */
	public static void tap(MeisterActivity activity, float x, float y) throws InterruptedException {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		frames(activity, 3);
		touch(activity, MotionEvent.ACTION_UP, x, y);
		frames(activity, 10);
	}

	/** Finger down, held for the given frames, then up. */
	public static void hold(MeisterActivity activity, float x, float y, int heldFrames) throws InterruptedException {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		frames(activity, heldFrames);
		touch(activity, MotionEvent.ACTION_UP, x, y);
		frames(activity, 10);
	}

	/** Finger down at the first point, moved to the second over the given frames, then up. */
	public static void drag(MeisterActivity activity, float x1, float y1, float x2, float y2, int steps)
			throws InterruptedException {
		touch(activity, MotionEvent.ACTION_DOWN, x1, y1);
		frame(activity);
		for (int i = 1; i <= steps; i++) {
			touch(activity, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
			frame(activity);
		}
		touch(activity, MotionEvent.ACTION_UP, x2, y2);
		frames(activity, 10);
	}

	/** Taps the centre of a button where the player sees it. */
	public static void press(MeisterActivity activity, TouchSlider button) throws InterruptedException {
		tap(activity, button.sprite.positionX, HEIGHT - button.sprite.positionY);
	}

	/** The Back key. */
	public static boolean back(MeisterActivity activity) throws InterruptedException {
		boolean handled = activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(activity, 5);
		return handled;
	}

	/** The text drawn in the last frame, one entry a label. */
	public static List<String> text(MeisterActivity activity) {
		return text(activity, false);
	}

	/** The text drawn in the last frame, each entry with its place on screen "(x,y) " first when places is set. */
	public static List<String> text(MeisterActivity activity, boolean places) {
		List<String> texts = new ArrayList<>();
		GlRenderer renderer = activity.game.world;
		synchronized (renderer) {
			DrawQueue queue = renderer.renderQueue;
			for (int b = queue.buckets.length - 1; b >= 0; b--)
				for (DrawLink link = queue.buckets[b].next; link != null; link = link.next)
					if (link.active && link instanceof DeferredTextUpdate && ((DeferredUpdate) link).visible) {
						String t = ((TextLabel) link.target).text;
						DeferredUpdate u = (DeferredUpdate) link;
						if (t != null && !t.isEmpty())
							texts.add(places ? String.format("(%.0f,%.0f) %s", u.positionX, HEIGHT - u.positionY, t) : t);
					}
		}
		return texts;
	}

	/** All the text drawn in the last frame, as one string. */
	public static String shownText(MeisterActivity activity) {
		return String.join("\n", text(activity));
	}

	private static void checkCrash() {
		Throwable e = crash;
		if (e != null) {
			crash = null;
			throw new AssertionError("the game thread died", e);
		}
	}

	/** Taps the first label drawn with the given text. */
	static void tapText(MeisterActivity activity, String text) throws InterruptedException {
		for (String t : GameHarness.text(activity, true))
			if (t.endsWith(") " + text)) {
				String[] xy = t.substring(1, t.indexOf(')')).split(",");
				GameHarness.tap(activity, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
				return;
			}
		throw new AssertionError("no " + text + " in " + GameHarness.text(activity));
	}
}
