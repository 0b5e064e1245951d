package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaltenex.ege.environment.MeisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The save jobs (jobs.md 45 and 51), driven through GameDatabase and SaveState as the game saves and loads. */
@RunWith(RobolectricTestRunner.class)
public class DataJobsTest {

	/** Loads the catalogue as the game does (loading screen up to the main menu) and opens the save database. */
	private static GameDatabase bootAndOpen() throws Exception {
		MeisterActivity activity = GameHarness.start();
		GameHarness.startSurface(activity);
		assertTrue(GameHarness.drawUntil(activity, () -> activity.game.gameLoop.currentState instanceof MainMenuScreen, 60000));
		return GameDatabase.getInstance();
	}

	private static SaveState playerWithCargo() {
		SaveState state = new SaveState();
		state.level = 5;
		state.flags.add("story-test");
		ShipCatalog.addCargoEntry(state.items, ShipCatalog.foodCommodity.id, "");
		ShipCatalog.addCargoEntry(state.items, ShipCatalog.foodCommodity.id, "");
		return state;
	}

	/** Job 45: the CurrentState row is "V1;" + '@' fields + ";" + HMAC, kept per save slot, and reads back into the same state. */
	@Test
	public void currentStateRowIsSignedKeptPerSlotAndLoadsBack() throws Exception {
		GameDatabase db = bootAndOpen();
		GameDatabase.saveGameSlot = 7;
		db.saveCurrentState(playerWithCargo());

		Cursor cur = db.db.query("CurrentState", null, "saveslotid=7", null, null, null, null);
		assertTrue(cur.moveToFirst());
		String data = cur.getString(cur.getColumnIndex("data"));
		cur.close();
		assertTrue(data.startsWith("V1;"));
		String record = data.substring(3, data.lastIndexOf(';'));
		assertEquals(ShipCatalog.hmacSha1Hex(record, "CurrentState"), data.substring(data.lastIndexOf(';') + 1));

		SaveState back = db.loadCurrentState();
		assertEquals(5, back.level);
		assertEquals(1, back.items.size());
		CargoEntry food = (CargoEntry) back.items.get(0);
		assertEquals(ShipCatalog.foodCommodity.id, food.commodity.id);
		assertEquals(2, food.amount);
		assertTrue(back.flags.contains("story-test"));

		GameDatabase.saveGameSlot = 8;
		assertNull(db.loadCurrentState());
	}

	/** Job 51: a CurrentState row edited outside the game fails its HMAC and the save is cut to one Crate with no cargo or flags. */
	@Test
	public void editedCurrentStateRowIsCutToOneCrate() throws Exception {
		GameDatabase db = bootAndOpen();
		GameDatabase.saveGameSlot = 3;
		SaveState state = playerWithCargo();
		db.saveCurrentState(state);

		Cursor cur = db.db.query("CurrentState", null, "saveslotid=3", null, null, null, null);
		assertTrue(cur.moveToFirst());
		String data = cur.getString(cur.getColumnIndex("data"));
		cur.close();
		String[] fields = data.split("@", 3);
		ContentValues edited = new ContentValues();
		edited.put("data", fields[0] + "@9@" + fields[2]);
		db.db.update("CurrentState", edited, "saveslotid=3", null);

		SaveState back = db.loadCurrentState();
		assertEquals(1, back.units.size());
		assertEquals(ShipCatalog.shipSlotC.id, ((FleetMember) back.units.get(0)).typeIndex);
		assertTrue(back.items.isEmpty());
		assertTrue(back.flags.isEmpty());
	}
}
