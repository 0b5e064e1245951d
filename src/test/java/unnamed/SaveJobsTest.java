package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaltenex.ege.environment.MeisterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Save and load from the start (jobs.md 45, 46, 51): land, back to the main menu, CONTINUE or LOAD GAME. */
@RunWith(RobolectricTestRunner.class)
public class SaveJobsTest {
	private MeisterActivity activity;

	/** The game thread stops with its test, or it plays on into the next one. */
	@After
	public void stopGame() {
		if (activity != null)
			stop(activity);
	}

	/** Ends the game thread's loop; unlike GameController.stopGame it doesn't wait on the renderer, which a hung frame holds. */
	static void stop(MeisterActivity activity) {
		activity.game.gameLoop.running = false;
	}

	/** NEW GAME from the main menu, the tutorial's welcome answered yes or no. */
	static GalacticGameScene newGame(MeisterActivity activity, boolean tutorial) throws Exception {
		GameHarness.press(activity, ((MainMenuScreen) activity.game.gameLoop.currentState).newGameButton);
		return welcome(activity, tutorial);
	}

	/** Flight in the new game, and the tutorial's welcome answered. */
	static GalacticGameScene welcome(MeisterActivity activity, boolean tutorial) throws Exception {
		GalacticGameScene scene = GameHarness.until(activity, GalacticGameScene.class, 3000);
		answer(activity, scene.touchOverlay, tutorial);
		return scene;
	}

	/** Answers a dialog once it takes touches: the positive button on the left, the negative on the right. */
	static void answer(MeisterActivity activity, ArtifactDialog dialog, boolean positive) throws Exception {
		assertTrue(GameHarness.drawUntil(activity, () -> dialog.panel != null && dialog.panel.rightButton.enabled && dialog.elapsed >= 400, 1000));
		GameHarness.press(activity, positive ? dialog.panel.leftButton : dialog.panel.rightButton);
	}

	/** The land button where the ship is (the game saves), onto the planet's overview. */
	static PlanetOverview land(MeisterActivity activity, GalacticGameScene scene) throws Exception {
		assertTrue(GameHarness.drawUntil(activity, () -> scene.timers.landButton.enabled, 300));
		GameHarness.press(activity, scene.timers.landButton);
		return GameHarness.until(activity, PlanetOverview.class, 300);
	}

	/** Steers with the joystick (pushed 150 px from its centre toward the target, 30 px to coast near it) until done, then lets go. */
	static void fly(MeisterActivity activity, GalacticGameScene scene,
			java.util.function.Supplier<float[]> target, java.util.function.BooleanSupplier done) throws Exception {
		Joystick stick = scene.timers.joystick;
		float cx = stick.centerX, cy = GameHarness.HEIGHT - stick.centerY;
		GameHarness.touch(activity, android.view.MotionEvent.ACTION_DOWN, cx + 20, cy);
		float x = cx, y = cy;
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue("still flying after 3000 frames", i < 3000);
			float[] t = target.get();
			float dx = t[0] - scene.playerShip.body.positionX, dy = t[1] - scene.playerShip.body.positionY;
			float d = (float) Math.sqrt(dx * dx + dy * dy);
			float push = d > 33 * scene.playerShip.movement.speed + 20 ? 150 : 30;
			x = cx + push * dx / d;
			y = cy - push * dy / d;
			GameHarness.touch(activity, android.view.MotionEvent.ACTION_MOVE, x, y);
			GameHarness.frame(activity);
		}
		GameHarness.touch(activity, android.view.MotionEvent.ACTION_UP, x, y);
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
		MeisterActivity activity = this.activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity, false);
		// Agrodome 1, away from the Earth the game starts at.
		SpriteNode agrodome = ((RingsBackdrop) scene.clock.particles.get(2)).body;
		fly(activity, scene, () -> new float[] { agrodome.positionX, agrodome.positionY }, () -> Math.hypot(agrodome.positionX - scene.playerShip.body.positionX, agrodome.positionY - scene.playerShip.body.positionY) < 20);
		PlanetOverview overview = land(activity, scene);
		assertEquals("Agrodome 1", overview.viewState.config.planetName);
		SaveState saved = scene.gameState;
		int system = scene.playerState.currentStage.level;
		float x = overview.viewState.body.positionX, y = overview.viewState.body.positionY;
		String fleet = saved.units.toString(), cargo = saved.items.toString(), flags = saved.flags.toString();
		int credits = saved.credits, fuel = saved.fuel, slot = GameDatabase.saveGameSlot;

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
		assertEquals(credits, back.gameState.credits);
		assertEquals(fuel, back.gameState.fuel);
		assertEquals(fleet, back.gameState.units.toString());
		assertEquals(cargo, back.gameState.items.toString());
		assertEquals(flags, back.gameState.flags.toString());
		assertEquals(9999, back.gameState.tutorialStep);
		assertTrue(back.playerShip.active);
	}

	/** Jobs 45/46: with two saves LOAD GAME lists both; each row loads its own slot as it was saved (one landed past the tutorial, one fresh). */
	@Test
	public void loadGameBringsBackEachOfTwoSaves() throws Exception {
		MeisterActivity activity = this.activity = GameHarness.boot();
		land(activity, newGame(activity, false));
		int landedSlot = GameDatabase.saveGameSlot;
		MainMenuScreen menu = toMainMenu(activity);
		GameHarness.press(activity, menu.newGameButton);
		answer(activity, menu.dialogs, true);

		GalacticGameScene fresh = welcome(activity, true);
		assertEquals(1, fresh.gameState.tutorialStep);
		int freshSlot = GameDatabase.saveGameSlot;
		assertTrue(freshSlot != landedSlot);
		GameHarness.back(activity);
		menu = GameHarness.until(activity, MainMenuScreen.class, 100);
		GameHarness.frames(activity, 30);

		java.util.Set<Integer> loaded = new java.util.HashSet<>();
		for (int row : new int[] { 150, 300 }) {
			assertTrue(menu.loadButton.enabled);
			GameHarness.press(activity, menu.loadButton);
			GameHarness.frames(activity, 30);
			GameHarness.tap(activity, 944, row);
			GalacticGameScene scene = GameHarness.until(activity, GalacticGameScene.class, 300);
			GameHarness.frames(activity, 100);
			loaded.add(GameDatabase.saveGameSlot);
			if (GameDatabase.saveGameSlot == landedSlot)
				assertEquals(9999, scene.gameState.tutorialStep);
			else
				assertTrue(scene.gameState.tutorialStep == 0 && scene.touchOverlay.active);
			GameHarness.back(activity);
			menu = GameHarness.until(activity, MainMenuScreen.class, 100);
			GameHarness.frames(activity, 30);
		}
		assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(landedSlot, freshSlot)), loaded);
	}

	/** Changes one row's data outside the game, keeping its HMAC and key columns. */
	static void edit(String table, String from, String to) {
		android.database.sqlite.SQLiteDatabase db = GameDatabase.getInstance().getWritableDatabase();
		String where = "saveslotid=? AND data LIKE ?";
		String[] args = { String.valueOf(GameDatabase.saveGameSlot), "%" + from + "%" };
		android.database.Cursor row = db.query(table, new String[] { "data" }, where, args, null, null, null);
		assertTrue(row.moveToFirst());
		android.content.ContentValues values = new android.content.ContentValues();
		values.put("data", row.getString(0).replace(from, to));
		row.close();
		assertEquals(1, db.update(table, values, where, args));
	}

	/** Job 51: a CurrentState row edited outside the game is cut back to one starter ship, credits 1, no fuel, cargo or flags; an edited Planet row is reset and hidden. */
	@Test
	public void rowsEditedOutsideTheGameFailTheirKeyedChecks() throws Exception {
		MeisterActivity activity = this.activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity, false);
		land(activity, scene);
		assertTrue(scene.gameState.fuel > 0);
		MainMenuScreen menu = toMainMenu(activity);
		edit("CurrentState", "V1;20000@", "V1;900000@");
		edit("Planet", "V1;Earth@", "V1;Eden@");

		GameHarness.press(activity, menu.continueButton);
		GalacticGameScene back = GameHarness.until(activity, GalacticGameScene.class, 300);
		GameHarness.frames(activity, 30);
		assertEquals(1, back.gameState.credits);
		assertEquals(0, back.gameState.fuel);
		assertEquals(1, back.gameState.units.size());
		assertEquals(ShipCatalog.shipSlotC.id, ((FleetMember) back.gameState.units.get(0)).typeIndex);
		assertTrue(back.gameState.items.isEmpty() && back.gameState.flags.isEmpty());
		Planet earth = back.playerState.currentStage.hulls[0];
		assertEquals("", earth.planetName);
		assertTrue(earth.isHidden);
	}

	/** Job 42: a new game's random events join at its first save; each later save counts them down by one, and CONTINUE loads them as saved. */
	@Test
	public void randomEventsAreCountedDownWhenTheGameSaves() throws Exception {
		MeisterActivity activity = this.activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity, false);
		land(activity, scene);
		java.util.Map<Integer, Integer> first = new java.util.HashMap<>();
		for (Object e : scene.playerState.listC)
			first.put(((BaseRecord) e).id, ((BaseRecord) e).landings);
		assertTrue(first.size() >= 2);
		GameHarness.back(activity);
		land(activity, GameHarness.until(activity, GalacticGameScene.class, 100));
		java.util.Map<Integer, Integer> second = new java.util.HashMap<>();
		for (Object e : scene.playerState.listC)
			second.put(((BaseRecord) e).id, ((BaseRecord) e).landings);
		for (java.util.Map.Entry<Integer, Integer> e : first.entrySet())
			assertEquals(e.getValue() - 1, (int) second.getOrDefault(e.getKey(), 0));

		MainMenuScreen menu = toMainMenu(activity);
		GameHarness.press(activity, menu.continueButton);
		GalacticGameScene back = GameHarness.until(activity, GalacticGameScene.class, 300);
		java.util.Map<Integer, Integer> loaded = new java.util.HashMap<>();
		for (Object e : back.playerState.listC)
			loaded.put(((BaseRecord) e).id, ((BaseRecord) e).landings);
		assertEquals(second, loaded);
	}
}
