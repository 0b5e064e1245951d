package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.IdentityHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ship-class figures (jobs.md 12-13, 34-37) as the fleet tab, the shipyard and flight read them from LoadingScreen's classes. */
@RunWith(RobolectricTestRunner.class)
public class ShipColumnsTest {

	/** A fleet entry as NewGameScreen makes the starting ship, without its gun (item ids 0-22 are not in the table). */
	private static FleetMember member(SceneSettings cls) {
		FleetMember ship = new FleetMember();
		ship.typeIndex = cls.id;
		ship.slots = ShipCatalog.defaultModules((int) (cls.hull * 0.25F));
		ship.ammoLevels = new float[cls.armour.length];
		for (int i = 0; i < cls.armour.length; i++)
			ship.ammoLevels[i] = cls.armour[i];
		return ship;
	}

	/** Crate and Amigo: price 25000/45000, hull 25/50 (halved for size 1), cargo 10/30, fuel 3/4, speed 150/120 as their builders write them. */
	@Test
	public void fleetShipyardAndFlightShowTheBuildersFigures() throws Exception {
		GameHarness.boot();
		SceneSettings[] classes = { ShipCatalog.shipSlotC, ShipCatalog.shipSlotA };
		int[][] figures = { { 25000, 12, 10, 3, 150 }, { 45000, 25, 30, 4, 120 } };
		for (int i = 0; i < 2; i++) {
			FleetMember ship = member(classes[i]);
			int[] want = figures[i];
			assertEquals(want[0], ship.getValue(1.0F));
			assertEquals(want[1], (int) ship.getSpeedScale());
			assertEquals(want[2], (int) ship.getBaseMass());
			assertEquals(want[3], ship.getCapacity());
			assertEquals(want[4], (int) ship.getEnginePower());
			assertEquals(-1, classes[i].requiredFaction);
			ShipEntity flying = new ShipEntity(ship, null);
			assertEquals(want[4] / 60.0F, flying.movement.maxSpeed, 0.001F);
			assertEquals(want[1], (int) flying.stats.maxHull);
		}
	}

	/** Free cargo space is the fleet's cargo space less the mass of the goods carried; upgrades take none. */
	@Test
	public void cargoHoldFillsByItemMass() throws Exception {
		GameHarness.boot();
		SaveState state = new SaveState();
		state.units.add(member(ShipCatalog.shipSlotA));
		assertEquals(30, state.computeNetCoins());
		ShipCatalog.addCargoEntry(state.items, ShipCatalog.foodCommodity.id, "");
		ShipCatalog.addCargoEntry(state.items, ShipCatalog.foodCommodity.id, "");
		ShipCatalog.addCargoEntry(state.items, ShipCatalog.armourUpgrade.id, "");
		assertEquals(30 - 2 * ShipCatalog.foodCommodity.mass, state.computeNetCoins());
	}

	/** Each class sits in shipTypes at its id and only once (an entry listed twice is scaled twice); ids 46, 56 and 80 have no builder. */
	@Test
	public void shipTypesHoldEachClassOnceAtItsId() throws Exception {
		GameHarness.boot();
		IdentityHashMap<SceneSettings, Integer> seen = new IdentityHashMap<>();
		for (int i = 0; i < ShipCatalog.shipTypes.length; i++) {
			SceneSettings cls = ShipCatalog.shipTypes[i];
			if (i == 46 || i == 56 || i == 80) {
				assertNull(cls);
				continue;
			}
			assertEquals(i, cls.id);
			assertNull(seen.put(cls, i));
		}
	}
}
