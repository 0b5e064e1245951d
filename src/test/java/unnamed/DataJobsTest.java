package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.jaltenex.ege.environment.MeisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The save jobs (jobs.md 45 and 51), driven through GameDatabase and SaveState as the game saves and loads. */
@RunWith(RobolectricTestRunner.class)
public class DataJobsTest {

	/** Starts the activity, gives the database its context as GameLoop does and builds the item table as LoadingScreen does. */
	private static GameDatabase bootAndOpen() throws Exception {
		MeisterActivity activity = GameHarness.start();
		GameDatabase.act = GameController.resources.activity;
		ShipCatalog.initItems();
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

	/** Job 51: a Planet row edited outside the game fails its check and the planet comes back reset and hidden. */
	@Test
	public void editedPlanetRowIsResetAndHidden() throws Exception {
		GameDatabase db = bootAndOpen();
		GameDatabase.saveGameSlot = 4;
		Planet planet = new Planet();
		planet.planetName = "Testworld";
		planet.planetType = 424242;
		planet.planetSubtype = 77;
		planet.taxRate = 40;
		planet.isHidden = false;
		planet.orbitPoints = new float[10];
		planet.statRatings = new Metrics(1, 2, 3, 1, 2, 3);
		planet.buildings = new java.util.ArrayList();
		planet.stations = new java.util.ArrayList();
		planet.defenses = new java.util.ArrayList();
		db.savePlanet(planet);

		Planet back = db.loadPlanets(77)[0];
		assertEquals("Testworld", back.planetName);
		assertEquals(40, back.taxRate);
		assertEquals(false, back.isHidden);

		Cursor cur = db.db.query("Planet", null, "saveslotid=4", null, null, null, null);
		assertTrue(cur.moveToFirst());
		String data = cur.getString(cur.getColumnIndex("data"));
		cur.close();
		android.content.ContentValues edited = new android.content.ContentValues();
		edited.put("data", data.replace("Testworld", "Richworld"));
		db.db.update("Planet", edited, "saveslotid=4", null);

		Planet tampered = db.loadPlanets(77)[0];
		assertEquals(0, tampered.taxRate);
		assertTrue(tampered.isHidden);
	}
}
