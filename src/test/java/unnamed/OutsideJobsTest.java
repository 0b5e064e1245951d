/*
 * Exercises parts of the game that talk to Android outside the game loop, under Robolectric: the
 * in-app review request, the parcelling of review info, and locale-driven resources. The review
 * tests build PlanetOverview and GalacticGameScene without constructors through allocate, set only
 * the scene's gameState, inject the scene into the overview's private game field and call the
 * private requestReview by reflection. The success test registers the store package and a bound
 * review service first, then pumps the main looper until an activity start shows up. The failure
 * test registers nothing and expects no start. The locale test stores a language choice before the
 * activity starts and restores the JVM default locale afterward.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.app.PendingIntent;
import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.os.Looper;

import com.android.vending.InAppReviewService;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.jaltenex.ege.environment.MeisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class OutsideJobsTest {
	/** Builds an object without running its constructor (the overview needs only its scene here). */
	private static Object allocate(Class<?> type) throws Exception {
		// Unsafe has no public constructor, so its singleton is read from the private static
		// field; allocateInstance then returns an object whose fields hold default values, with no
		// constructor or field initializer run.
		Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		f.setAccessible(true);
		Object unsafe = f.get(null);
		return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
	}

	/** Job 43/48: the review prompt asks the (stand-in) Play Store review service, marks "pfr" and opens the review dialog, whose answer completes the flow. */
	@Test
	public void reviewPromptAsksThePlayStoreAndOpensTheReviewDialog() throws Exception {
		MeisterActivity activity = GameHarness.start();
		Application app = activity.getApplication();
		PackageInfo vending = new PackageInfo();
		vending.packageName = "com.android.vending";
		// Installing the package lets package-manager lookups for com.android.vending succeed; the
		// failure test below skips this and the binding, and expects no dialog.
		shadowOf(app.getPackageManager()).installPackage(vending);
		// After this, binding an intent with this action and package connects to the in-process
		// ReviewBinder, so the review request's bindService reaches a working service.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending"),
				new ComponentName("com.android.vending", InAppReviewService.class.getName()),
				new InAppReviewService.ReviewBinder(app));

		PlanetOverview overview = (PlanetOverview) allocate(PlanetOverview.class);
		GalacticGameScene scene = (GalacticGameScene) allocate(GalacticGameScene.class);
		scene.gameState = new SaveState();
		Field game = PlanetOverview.class.getDeclaredField("game");
		game.setAccessible(true);
		// Because the overview skipped its constructor, the scene must be injected by hand before
		// requestReview runs.
		game.set(overview, scene);
		Method requestReview = PlanetOverview.class.getDeclaredMethod("requestReview");
		requestReview.setAccessible(true);
		requestReview.invoke(overview);

		// Polls for at most 10 seconds of wall-clock time. Each pass runs the queued main-looper
		// tasks and then checks for a started activity. The 10 ms sleep gives work off the main
		// thread time to post its results back.
		Intent dialog = null;
		long end = System.currentTimeMillis() + 10000;
		while (dialog == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			dialog = shadowOf(app).getNextStartedActivity();
			Thread.sleep(10);
		}
		assertNotNull("the review dialog is started", dialog);
		assertEquals(PlayCoreDialogWrapperActivity.class.getName(), dialog.getComponent().getClassName());
		assertTrue(scene.gameState.flags.contains("pfr"));
		assertNotNull(dialog.getParcelableExtra("confirmation_intent"));

		// The dialog's answer comes back through the result receiver and completes the launch task.
		ResultCallback receiver = dialog.getParcelableExtra("result_receiver");
		// setup() drives the activity through create, start and resume with the captured intent.
		// One more idle then lets it finish and deliver the answer to the receiver.
		PlayCoreDialogWrapperActivity shown = Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, dialog).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown.isFinishing());
		assertTrue(receiver.callback.task.isSuccessful());
	}

	/** Job 43, error path: without the Play Store the request fails with code -1, so no dialog opens and "pfr" stays unset. */
	@Test
	public void reviewPromptWithoutThePlayStoreFailsQuietly() throws Exception {
		MeisterActivity activity = GameHarness.start();
		PlanetOverview overview = (PlanetOverview) allocate(PlanetOverview.class);
		GalacticGameScene scene = (GalacticGameScene) allocate(GalacticGameScene.class);
		scene.gameState = new SaveState();
		Field game = PlanetOverview.class.getDeclaredField("game");
		game.setAccessible(true);
		game.set(overview, scene);
		Method requestReview = PlanetOverview.class.getDeclaredMethod("requestReview");
		requestReview.setAccessible(true);
		requestReview.invoke(overview);
		// A single idle flushes whatever the request posted to the main thread before the asserts
		// check that nothing started.
		shadowOf(Looper.getMainLooper()).idle();

		assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
		assertFalse(scene.gameState.flags.contains("pfr"));
	}

	/** The review info crosses the binder as a Parcelable: what ParcelableState writes, ParcelCreator reads back. */
	@Test
	public void reviewInfoSurvivesAParcel() {
		Application app = org.robolectric.RuntimeEnvironment.getApplication();
		PendingIntent intent = PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
		Parcel parcel = Parcel.obtain();
		new ReviewInfo(intent, true).writeToParcel(parcel, 0);
		// Rewinds the parcel so that reading starts where writeToParcel began, not at its end.
		parcel.setDataPosition(0);
		ReviewInfo back = (ReviewInfo) ParcelableState.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		assertEquals(new ReviewInfo(intent, true), back);
	}

	/** Job 9's resources: with "de" stored as the language choice, the activity shows the main menu's strings in German. */
	@Test
	public void storedGermanChoiceShowsTheGermanMainMenu() {
		Locale before = Locale.getDefault();
		try {
			// commit writes synchronously, so the choice is already stored when the activity
			// starts and reads it.
			android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
					.edit().putString("Locale.Helper.Selected.Language", "de").commit();
			MeisterActivity activity = GameHarness.start();
			assertEquals("Neues Spiel", activity.getString(com.jaltenex.spacerpg4.R.string.ui_mainmenu_newgame));
			// A quantity of 3 selects German's plural "other" form, and the second 3 fills the
			// format argument.
			assertEquals("3 Schiffe in der Flotte", activity.getResources().getQuantityString(
					com.jaltenex.spacerpg4.R.plurals.ui_mainmenu_shipsinfleet, 3, 3));
		} finally {
			// The default locale is shared by the whole JVM, so restoring it keeps later tests
			// from running in German.
			Locale.setDefault(before);
		}
	}
}
