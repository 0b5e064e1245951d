package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jaltenex.ege.environment.MeisterActivity;
import com.jaltenex.spacerpg4.R;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Landing and the planet screens (jobs.md 17, 31-37), from NEW GAME by touches. */
@RunWith(RobolectricTestRunner.class)
public class PlanetJobsTest {
	private MeisterActivity activity;

	/** NEW GAME, No to the tutorial, the land button over Earth: the overview. */
	private PlanetOverview landOnEarth() throws Exception {
		activity = GameHarness.boot();
		GameHarness.press(activity, ((MainMenuScreen) activity.game.gameLoop.currentState).newGameButton);
		GalacticGameScene scene = GameHarness.until(activity, GalacticGameScene.class, 3000);
		GameHarness.frames(activity, 300);
		GameHarness.press(activity, scene.touchOverlay.panel.rightButton);
		GameHarness.frames(activity, 60);
		GameHarness.press(activity, scene.timers.landButton);
		PlanetOverview overview = GameHarness.until(activity, PlanetOverview.class, 100);
		GameHarness.frames(activity, 30);
		return overview;
	}

	/** Taps a tab of the planet's tab column (0 bar ... 5 trade centre) and waits for its screen. */
	private <T extends Screen> T tab(PlanetOverview overview, int tab, Class<T> screen) throws Exception {
		SpriteNode icon = overview.planetPanel.tabSprites[tab];
		GameHarness.tap(activity, icon.positionX, GameHarness.HEIGHT - icon.positionY);
		T s = GameHarness.until(activity, screen, 60);
		GameHarness.frames(activity, 20);
		return s;
	}

	/** Taps the first label drawn with the given text. */
	private void tapText(String text) throws Exception {
		GameHarness.tapText(activity, text);
	}

	/** Taps the fleet list's lowest row of the given class (the last ship joined). */
	private void tapLowestRow(String name) throws Exception {
		float y = 0;
		for (String t : GameHarness.text(activity, true))
			if (t.endsWith(") " + name)) y = Math.max(y, Float.parseFloat(t.substring(t.indexOf(',') + 1, t.indexOf(')'))));
		GameHarness.tap(activity, 1130, y);
	}

	/** Jobs 17, 31: land on Earth (saved), the overview with its text (the owner's name), take off and fly on. */
	@Test
	public void landOnEarthAndTakeOff() throws Exception {
		PlanetOverview overview = landOnEarth();
		String shown = GameHarness.shownText(activity);
		assertTrue(shown, shown.contains("Earth"));
		assertTrue(shown, shown.contains("F.E.R.")); // Sol's owner, gameId 2
		assertTrue(shown, shown.contains(activity.getString(R.string.ui_planet_available_credits, GameUtil.formatMoney(20000))));
		assertEquals(overview.game.gameState.credits, GameDatabase.getInstance().loadCurrentState().credits);
		GalacticGameScene scene = overview.game;
		SpriteNode back = overview.planetPanel.backButtonSprite;
		GameHarness.tap(activity, back.positionX, GameHarness.HEIGHT - back.positionY);
		GameHarness.until(activity, GalacticGameScene.class, 30);
		GameHarness.frames(activity, 60);
		assertFalse("the ship is still in flight", scene.playerShip.enabled);
		float y = scene.playerShip.body.positionY;
		GameHarness.hold(activity, scene.timers.thrustButton.sprite.positionX,
				GameHarness.HEIGHT - scene.timers.thrustButton.sprite.positionY, 60);
		GameHarness.frames(activity, 60);
		assertTrue(scene.playerShip.body.positionY != y);
		assertTrue(activity.game.gameLoop.currentState == scene);
	}

	/** Out past the jump radius by the joystick, then the map: the named system, travel; out of the jump near its centre. */
	private void jumpTo(GalacticGameScene scene, String system) throws Exception {
		float x = scene.timers.joystick.centerX, y = GameHarness.HEIGHT - scene.timers.joystick.centerY;
		GameHarness.touch(activity, MotionEvent.ACTION_DOWN, x + 20, y);
		GameHarness.frame(activity);
		GameHarness.touch(activity, MotionEvent.ACTION_MOVE, x + 150, y);
		assertTrue(GameHarness.drawUntil(activity, () -> scene.timers.jumpButton.enabled, 2000));
		GameHarness.touch(activity, MotionEvent.ACTION_UP, x + 150, y);
		GameHarness.press(activity, scene.timers.jumpButton);
		MapScreen map = GameHarness.until(activity, MapScreen.class, 60);
		GameHarness.frames(activity, 5);
		tapText(system);
		GameHarness.press(activity, map.wallPanel);
		assertTrue(GameHarness.drawUntil(activity, () -> system.equals(scene.playerState.currentStage.label)
				&& scene.controller instanceof ShipFlightController, 3000));
	}

	/** Job 31: two jumps (to Daroway and back) spend fuel; back over Earth the overview refuels one unit, then the rest. */
	@Test
	public void refuelOneAndMaxAfterJumps() throws Exception {
		activity = GameHarness.boot();
		GameHarness.press(activity, ((MainMenuScreen) activity.game.gameLoop.currentState).newGameButton);
		GalacticGameScene scene = GameHarness.until(activity, GalacticGameScene.class, 3000);
		assertTrue(GameHarness.drawUntil(activity, () -> scene.touchOverlay.active && scene.touchOverlay.panel.rightButton.enabled, 600));
		GameHarness.press(activity, scene.touchOverlay.panel.rightButton);
		GameHarness.press(activity, scene.timers.speedButton);
		jumpTo(scene, "Daroway");
		jumpTo(scene, "Sol");
		SaveState state = scene.gameState;
		int credits = state.credits, fuel = state.fuel;
		assertEquals(state.sumUnitValue() - 2 * state.sumUnitWeight(), fuel);
		// The ship comes out of the jump heading for Earth: thrust until over it, and the land button shows.
		TouchSlider thrust = scene.timers.thrustButton;
		SpriteNode ship = scene.playerShip.body;
		GameHarness.touch(activity, MotionEvent.ACTION_DOWN, thrust.sprite.positionX, GameHarness.HEIGHT - thrust.sprite.positionY);
		GameHarness.drawUntil(activity, () -> Math.hypot(ship.positionX, ship.positionY) < 100, 1000);
		GameHarness.touch(activity, MotionEvent.ACTION_UP, thrust.sprite.positionX, GameHarness.HEIGHT - thrust.sprite.positionY);
		assertTrue(GameHarness.drawUntil(activity, () -> scene.timers.landButton.enabled, 300));
		GameHarness.press(activity, scene.timers.landButton);
		PlanetOverview overview = GameHarness.until(activity, PlanetOverview.class, 100);
		GameHarness.frames(activity, 30);
		String shown = GameHarness.shownText(activity);
		assertTrue(shown, shown.contains(fuel + " / " + state.sumUnitValue()));
		GameHarness.press(activity, overview.buyOneButton);
		assertEquals(fuel + 1, state.fuel);
		assertEquals(credits - 250, state.credits);
		GameHarness.press(activity, overview.buyMaxButton);
		assertEquals(state.sumUnitValue(), state.fuel);
		assertEquals(credits - 250 * (state.fuel - fuel), state.credits);
	}

	/** Job 34: fleet: a second ship (a Crate bought at the shipyard) is sold at 60 % after the confirmation, the only ship can't be sold, nothing to repair, Outfit leads to a weapon slot's offers (a launcher refused for want of credits); buy an upgrade; a launcher equipped on a Wander (the Crate traded in) flies on the ship after take-off. */
	@Test
	public void fleetSellRepairAndOutfit() throws Exception {
		PlanetOverview overview = landOnEarth();
		SaveState state = overview.game.gameState;
		state.credits += 10000; // credits a player earns by missions or trade elsewhere
		PlanetShipyardTab yard = tab(overview, 3, PlanetShipyardTab.class);
		tapText("Crate");
		assertTrue(GameHarness.drawUntil(activity, () -> yard.buyButton.enabled, 60));
		FleetMember bought = yard.selectedShip;
		GameHarness.press(activity, yard.buyButton);
		GameHarness.frames(activity, 30); // the dialog takes touches after 400 ms
		GameHarness.press(activity, overview.tutorialOverlay.panel.leftButton); // "Buy"
		GameHarness.until(activity, PlanetOverview.class, 30);
		PlanetFleetScreen fleet = tab(overview, 2, PlanetFleetScreen.class);
		tapLowestRow("Crate"); // the bought Crate
		assertTrue(fleet.selectedShip == bought && fleet.sellButton.enabled);
		int worth = bought.getValue(0.6F), left = state.credits;
		GameHarness.press(activity, fleet.sellButton);
		GameHarness.frames(activity, 30);
		assertTrue(GameHarness.shownText(activity).contains(GameUtil.formatMoney(worth)));
		GameHarness.press(activity, overview.tutorialOverlay.panel.leftButton); // "Sell"
		GameHarness.frames(activity, 10);
		assertEquals(left + worth, state.credits);
		assertEquals(1, state.units.size());
		assertTrue(overview.viewState.config.buildings.contains(bought));
		tapText("Crate");
		assertTrue(fleet.outfitButton.enabled);
		assertFalse(fleet.sellButton.enabled);
		GameHarness.press(activity, fleet.maintenanceButton);
		PlanetMaintenanceScreen maintenance = GameHarness.until(activity, PlanetMaintenanceScreen.class, 30);
		assertFalse(maintenance.repairAllButton.enabled);
		// Overhaul of the engines: Earth's engine models (8, 9, 10) listed; one not fitted bought in place of the fitted one.
		GameHarness.frames(activity, 10);
		tapText(Subsystem.subsystemTitle(1));
		GameHarness.frames(activity, 5);
		GameHarness.press(activity, maintenance.overhaulButton);
		PlanetOverhaulScreen overhaul = GameHarness.until(activity, PlanetOverhaulScreen.class, 30);
		GameHarness.frames(activity, 10);
		assertEquals(java.util.Arrays.asList(8, 9, 10), overhaul.slotIds);
		String shown = GameHarness.shownText(activity);
		Subsystem fitted = overhaul.planetState.slots[1], model = null;
		for (Object id : overhaul.slotIds) {
			Subsystem m = ShipCatalog.createForCategory((Integer) id, 10, 1.0F);
			assertTrue(shown, shown.contains((String) m.owner.name));
			if (m.owner.id != fitted.owner.id && m.getCost(overhaul.shipClass) <= state.credits) model = m;
		}
		int cost = model.getCost(overhaul.shipClass), before = state.credits;
		tapText((String) model.owner.name);
		GameHarness.frames(activity, 5);
		GameHarness.press(activity, overhaul.buttonGroup);
		assertEquals(before - cost, state.credits);
		// Bought once: a second press charges nothing more.
		GameHarness.press(activity, overhaul.buttonGroup);
		assertEquals(before - cost, state.credits);
		assertEquals(model.owner.id, overhaul.planetState.slots[1].owner.id);
		GameHarness.back(activity);
		GameHarness.until(activity, PlanetMaintenanceScreen.class, 30);
		GameHarness.back(activity);
		GameHarness.frames(activity, 10);
		// Repair all after a fight: the Crate takes off, its armour is worn in flight to 2 of its class's 5 (as
		// hits leave it) and it lands again; the landing's save keeps the wear (CONTINUE reads it), and Repair all
		// charges for it and restores 5, in the record and on the ship.
		GameHarness.back(activity); // out of the fleet tab
		GameHarness.back(activity); // out of the overview: take-off
		GameHarness.until(activity, GalacticGameScene.class, 100);
		FleetMember crate = (FleetMember) state.units.get(0);
		FlightJobsTest.spawn(activity, () -> {
			crate.owner.stats.sectorDamage[0] = 2F;
			return null;
		});
		GameHarness.press(activity, overview.game.timers.landButton);
		overview = GameHarness.until(activity, PlanetOverview.class, 100);
		GameHarness.frames(activity, 30);
		assertEquals(2F, crate.ammoLevels[0], 0F);
		assertEquals(2F, ((FleetMember) GameDatabase.getInstance().loadCurrentState().units.get(0)).ammoLevels[0], 0F);
		fleet = tab(overview, 2, PlanetFleetScreen.class);
		tapText("Crate");
		int repairCredits = state.credits;
		GameHarness.press(activity, fleet.maintenanceButton);
		maintenance = GameHarness.until(activity, PlanetMaintenanceScreen.class, 30);
		GameHarness.frames(activity, 10);
		int repairCost = maintenance.repairAllCost;
		assertTrue(maintenance.repairAllButton.enabled && repairCost > 0);
		GameHarness.press(activity, maintenance.repairAllButton);
		assertEquals(repairCredits - repairCost, state.credits);
		assertEquals(5F, crate.ammoLevels[0], 0F);
		assertEquals(5F, crate.owner.stats.sectorDamage[0], 0F);
		GameHarness.back(activity);
		GameHarness.frames(activity, 10);
		GameHarness.press(activity, fleet.outfitButton);
		ShipRefitScreen refit = GameHarness.until(activity, ShipRefitScreen.class, 30);
		GameHarness.press(activity, (TouchSlider) refit.slotPanels.get(0));
		PlanetOutfitScreen outfit = GameHarness.until(activity, PlanetOutfitScreen.class, 30);
		GameHarness.frames(activity, 10);
		assertFalse(outfit.weaponSlots.isEmpty());
		// A launcher costs more than the starting credits: equipping it is refused.
		tapText(((Reward) outfit.weaponSlots.get(0)).item.name);
		assertTrue(((Reward) outfit.weaponSlots.get(0)).item.price > outfit.game.gameState.credits);
		assertFalse(outfit.equipButton.enabled);
		GameHarness.press(activity, outfit.cancelButton);
		refit = GameHarness.until(activity, ShipRefitScreen.class, 30);
		GameHarness.press(activity, refit.upgradesButton);
		PlanetUpgradeScreen upgrades = GameHarness.until(activity, PlanetUpgradeScreen.class, 30);
		GameHarness.frames(activity, 10);
		// Buy the first affordable upgrade by a tap on its row and on Buy.
		int credits = state.credits, value = upgrades.outfit.getValue(1.0F);
		Reward r = null;
		for (Object o : upgrades.items)
			if (r == null && ((Reward) o).item.price < credits) r = (Reward) o;
		assertNotNull("no affordable upgrade", r);
		tapText(r.item.name);
		GameHarness.frames(activity, 5);
		assertTrue(upgrades.buyButton.enabled);
		GameHarness.press(activity, upgrades.buyButton);
		assertEquals(credits - r.item.price, state.credits);
		assertEquals(1, r.count);
		assertTrue(((CargoEntry) upgrades.outfit.upgrades.get(upgrades.outfit.upgrades.size() - 1)).commodity == r.item);
		assertEquals(value + r.item.price, upgrades.outfit.getValue(1.0F)); // the ship's worth counts what its upgrades cost
		// A launcher on the flying ship: a Crate (10 t free) carries none; with credits a player earns
		// elsewhere it is traded in for a Wander (two slots, 60 t), whose first slot takes one.
		for (int i = 0; i < 3; i++) // upgrades, refit, fleet
			GameHarness.back(activity);
		GameHarness.until(activity, PlanetOverview.class, 30);
		state.credits += 300000;
		PlanetShipyardTab yard2 = tab(overview, 3, PlanetShipyardTab.class);
		tapText("Wander");
		assertTrue(GameHarness.drawUntil(activity, () -> yard2.tradeInButton.enabled, 60));
		GameHarness.press(activity, yard2.tradeInButton);
		GameHarness.frames(activity, 30);
		GameHarness.press(activity, overview.tutorialOverlay.panel.leftButton); // "Buy"
		GameHarness.until(activity, PlanetOverview.class, 30);
		fleet = tab(overview, 2, PlanetFleetScreen.class);
		tapText("Wander");
		GameHarness.press(activity, fleet.outfitButton);
		GameHarness.press(activity, (TouchSlider) GameHarness.until(activity, ShipRefitScreen.class, 30).slotPanels.get(0));
		outfit = GameHarness.until(activity, PlanetOutfitScreen.class, 30);
		GameHarness.frames(activity, 10);
		ShopItem launcher = ((Reward) outfit.weaponSlots.get(0)).item;
		tapText(launcher.name);
		assertTrue(outfit.equipButton.enabled);
		GameHarness.press(activity, outfit.equipButton);
		GameHarness.until(activity, ShipRefitScreen.class, 30);
		for (int i = 0; i < 3; i++) // refit, fleet, overview: take-off
			GameHarness.back(activity);
		GalacticGameScene scene = GameHarness.until(activity, GalacticGameScene.class, 100);
		GameHarness.frames(activity, 10);
		Turret mounted = scene.playerShip.ai.entities[0];
		assertTrue("the launcher is not on the flying ship", mounted != null && mounted.configId == launcher.id);
	}

	/** Job 35: shipyard: the library lists the classes and their power plants; a Crate costs more than the credits (buy refused), its trade-in is taken. */
	@Test
	public void shipyardLibraryAndTradeIn() throws Exception {
		PlanetOverview overview = landOnEarth();
		PlanetShipyardTab yard = tab(overview, 3, PlanetShipyardTab.class);
		GameHarness.press(activity, yard.shipLibraryButton);
		GameHarness.until(activity, ShipyardLibraryPage.class, 30);
		GameHarness.frames(activity, 10);
		String shown = GameHarness.shownText(activity);
		assertTrue(shown, shown.contains("Ship library") && shown.contains("Crate"));
		assertTrue(shown, shown.contains("12 (0.50)")); // the Crate's power plant: capacity (recharge a second)
		GameHarness.back(activity);
		GameHarness.frames(activity, 10);
		SaveState state = yard.game.gameState;
		FleetMember old = (FleetMember) state.units.get(0);
		tapText("Crate");
		assertTrue(GameHarness.drawUntil(activity, () -> yard.shipPrice > state.credits, 60));
		assertFalse(yard.buyButton.enabled);
		assertTrue(yard.tradeInButton.enabled);
		int net = yard.shipPrice - yard.tradeInValue, credits = state.credits;
		GameHarness.press(activity, yard.tradeInButton);
		GameHarness.frames(activity, 30); // the dialog takes touches after 400 ms
		assertTrue(GameHarness.shownText(activity).contains(GameUtil.formatMoney(net)));
		GameHarness.press(activity, overview.tutorialOverlay.panel.leftButton); // "Buy"
		GameHarness.until(activity, PlanetOverview.class, 30);
		assertEquals(credits - net, state.credits);
		assertEquals(1, state.units.size());
		assertTrue(state.units.get(0) != old);
		assertTrue(overview.viewState.config.buildings.contains(old));
	}

	/** Job 35: shipyard: a worn listing of the Wander (category 1: two armour sectors, stern and bow) is shown, each sector's wear on the dual mask. */
	@Test
	public void shipyardShowsAWornShip() throws Exception {
		PlanetOverview overview = landOnEarth();
		PlanetShipyardTab yard = tab(overview, 3, PlanetShipyardTab.class);
		// The yard's wear roll (30 in 100 for a builder's ship) given to the Wander's listing: the
		// first figure damaged (50 %), not critical, the second at 20 %.
		for (Object o : overview.viewState.config.buildings) {
			int[] armour = ShipCatalog.shipTypes[((FleetMember) o).typeIndex].armour;
			if (ShipCatalog.shipTypes[((FleetMember) o).typeIndex].name.equals("Wander"))
				((FleetMember) o).ammoLevels = new float[] {armour[0] * 0.5F, armour[1] * 0.2F};
		}
		tapText("Wander");
		GameHarness.frames(activity, 10);
		assertEquals("Wander", ShipCatalog.shipTypes[yard.selectedShip.typeIndex].name);
		assertTrue(yard.shipImage.visible);
		// both sectors damaged (bits 0 and 1), the second critical (bit 1)
		assertTrue(yard.shipImage.firstTarget == DamageMasks.dualMasks[3] && yard.shipImage.secondTarget == DamageMasks.dualMasks[2]);
	}

	/** Job 35: shipyard: a Crate (the builder's ¤25,000) bought and confirmed joins the fleet; the fleet tab makes it the flagship. */
	@Test
	public void shipyardBuysAShip() throws Exception {
		PlanetOverview overview = landOnEarth();
		SaveState state = overview.game.gameState;
		state.credits += 5000; // a new game's 20,000 and 5,000 a player earns by missions or trade elsewhere
		PlanetShipyardTab yard = tab(overview, 3, PlanetShipyardTab.class);
		tapText("Crate");
		assertTrue(GameHarness.drawUntil(activity, () -> yard.buyButton.enabled, 60));
		int price = yard.shipPrice; // the Crate's 25,000, less for a listing the yard's wear roll wore
		assertTrue(price > 20000 && price <= 25000);
		FleetMember bought = yard.selectedShip;
		GameHarness.press(activity, yard.buyButton);
		GameHarness.frames(activity, 30); // the dialog takes touches after 400 ms
		GameHarness.press(activity, overview.tutorialOverlay.panel.leftButton); // "Buy"
		GameHarness.until(activity, PlanetOverview.class, 30);
		assertEquals(25000 - price, state.credits);
		assertEquals(2, state.units.size());
		assertTrue(state.units.get(1) == bought && !overview.viewState.config.buildings.contains(bought));
		PlanetFleetScreen fleet = tab(overview, 2, PlanetFleetScreen.class);
		tapLowestRow("Crate"); // the bought Crate
		GameHarness.press(activity, fleet.flagshipButton);
		assertTrue(state.units.get(0) == bought);
		// In flight, and after a jump, each fleet ship flies once: no copy from the shipyard's or the fleet tab's refreshes, none listed twice.
		GameHarness.back(activity);
		GameHarness.until(activity, PlanetOverview.class, 30);
		SpriteNode back = overview.planetPanel.backButtonSprite;
		GameHarness.tap(activity, back.positionX, GameHarness.HEIGHT - back.positionY);
		GalacticGameScene scene = GameHarness.until(activity, GalacticGameScene.class, 30);
		GameHarness.frames(activity, 10);
		assertFleetFliesOnce(scene);
		jumpTo(scene, "Urbo");
		assertFleetFliesOnce(scene);
	}

	private static void assertFleetFliesOnce(GalacticGameScene scene) {
		int fleetShips = 0;
		for (Object o : scene.objectManager.ships)
			if (scene.gameState.units.contains(((ShipEntity) o).spawnData))
				fleetShips++;
		assertEquals(scene.gameState.units.size(), fleetShips);
	}

	/** Job 36: commerce: buy torpedoes until the hold is full (then refused), sell one back; the player's own survey is sold as survey data. */
	@Test
	public void commerceBuysUntilTheHoldIsFullAndSells() throws Exception {
		PlanetOverview overview = landOnEarth();
		// A survey flown elsewhere (GalaxyJobsTest.surveyPlanet), ended as SurveyTask ends it: the
		// planet marked surveyed, its survey item (named by its planet type) in the hold.
		Planet surveyed = null;
		for (int i = 0; i < overview.game.playerState.stagesById.size(); i++)
			for (Planet p : ((SectorInfo) overview.game.playerState.stagesById.valueAt(i)).hulls)
				if (surveyed == null && !p.isOpen) surveyed = p;
		surveyed.isOpen = true;
		ShipCatalog.addCargoEntry(overview.game.gameState.items, ShipCatalog.armorUpgrade2.id, "" + surveyed.planetType);
		PlanetTradeTab commerce = tab(overview, 4, PlanetTradeTab.class);
		tapText("Chaser Torpedo");
		SaveState state = commerce.game.gameState;
		int credits = state.credits;
		int bought = 0;
		while (commerce.buyButton.enabled && bought < 20) {
			GameHarness.press(activity, commerce.buyButton);
			bought++;
		}
		assertTrue(bought > 0);
		assertEquals(credits - bought * 1100, state.credits);
		assertTrue("refused for want of space", state.computeNetCoins() < 2);
		GameHarness.press(activity, commerce.sellButton);
		assertEquals(credits - (bought - 1) * 1100, state.credits);
		assertTrue(commerce.buyButton.enabled);
		tapText(surveyed.planetName);
		GameHarness.frames(activity, 5);
		credits = state.credits;
		GameHarness.press(activity, commerce.sellButton);
		assertEquals(credits + SurveyTask.computeValue(surveyed), state.credits);
		assertEquals(0, ShipCatalog.countSlots(ShipCatalog.armorUpgrade2, state, -1));
	}

	/** Job 37: trade centre: the planet traded at (Earth) refuses to sell its food. */
	@Test
	public void tradeCentreOnEarthRefusesToSellFood() throws Exception {
		PlanetOverview overview = landOnEarth();
		PlanetStatsPage trade = tab(overview, 5, PlanetStatsPage.class);
		SaveState state = trade.game.gameState;
		int credits = state.credits;
		tapText("Food");
		assertTrue(trade.buyButton.enabled);
		GameHarness.press(activity, trade.buyButton);
		assertEquals(credits, state.credits);
		assertTrue(GameHarness.shownText(activity).contains(activity.getString(R.string.chat_dialogue_tradecentre_fooddenial)));
	}

	/** Job 37: trade centre: metal bought at the quote, refused back at the price paid, sold 50 under it; heavy buying books a price event on Earth. */
	@Test
	public void tradeCentreBuysNegotiatesAndSells() throws Exception {
		PlanetOverview overview = landOnEarth();
		PlanetStatsPage trade = tab(overview, 5, PlanetStatsPage.class);
		SaveState state = trade.game.gameState;
		tapText("Metal");
		int quote = trade.calculatePrice(trade.trader, 1, false), credits = state.credits;
		GameHarness.press(activity, trade.buyButton);
		assertEquals(credits - quote, state.credits);
		assertEquals(1, ShipCatalog.countSlots(ShipCatalog.commodities[1], state, -1));
		GameHarness.press(activity, trade.sellButton);
		assertEquals(credits - quote, state.credits);
		GameHarness.press(activity, trade.negotiatePrevButton); // ask 50 less
		GameHarness.press(activity, trade.sellButton);
		assertEquals(credits - 50, state.credits);
		assertEquals(0, ShipCatalog.countSlots(ShipCatalog.commodities[1], state, -1));
		int[] bought = overview.viewState.config.purchaseCounts;
		for (int i = 0; i < 25 && bought[1] > 0; i++) {
			GameHarness.press(activity, trade.negotiateNextButton);
			GameHarness.press(activity, trade.buyButton);
			GameHarness.press(activity, trade.negotiatePrevButton);
			GameHarness.press(activity, trade.sellButton);
		}
		assertEquals(0, bought[1]);
		int level = trade.game.playerState.currentStage.level;
		BaseRecord event = null; // booked unless an event already runs in the system
		for (Object o : trade.game.playerState.listE) if (((BaseRecord) o).systemId == level) event = (BaseRecord) o;
		for (Object o : trade.game.playerState.listC) if (((BaseRecord) o).systemId == level) event = (BaseRecord) o;
		assertNotNull(event);
		assertTrue(!event.playerRelated || event.description.contains("Earth"));
	}

	/** Job 32: the bar lists the news and the patrons; a tap on one opens the conversation. */
	@Test
	public void barPatronConversation() throws Exception {
		GameUtil.random.setSeed(1); // the game's dice: the events a new game starts with
		PlanetOverview overview = landOnEarth();
		tab(overview, 0, PlanetScreen.class);
		String shown = GameHarness.shownText(activity);
		int listed = 0; // the news: the player's events not hidden
		for (Object o : overview.game.playerState.listC)
			if (!((BaseRecord) o).hidden && shown.contains(((BaseRecord) o).description.substring(0, 10))) listed++;
		assertTrue(shown, listed > 0);
		PlanetCharacter patron = (PlanetCharacter) overview.viewState.config.inFlightShips.get(0);
		tapText(patron.name);
		GameHarness.until(activity, StoryDialogueScreen.class, 30);
		GameHarness.frames(activity, 10);
		assertTrue(GameHarness.shownText(activity).contains(patron.name));
	}

	/** Job 33: mission HQ: an offer whose cargo doesn't fit is refused; one that fits is taken into the log. */
	@Test
	public void missionHqRefusesWithoutSpaceAndAcceptsWithSpace() throws Exception {
		PlanetOverview overview = landOnEarth();
		MissionBriefingScreen hq = tab(overview, 1, MissionBriefingScreen.class);
		SaveState state = hq.game.gameState;
		for (int i = 0; i < MissionBriefingScreen.missions.size(); i++) {
			Quest m = (Quest) MissionBriefingScreen.missions.get(hq.selectedIndex);
			if (m.getType() > state.computeNetCoins()) {
				assertFalse(hq.acceptButton.enabled);
				assertTrue(GameHarness.shownText(activity).contains(activity.getString(R.string.ui_missionhq_notenoughspace)));
			} else if (hq.acceptButton.enabled) {
				int taken = state.missions.size();
				GameHarness.press(activity, hq.acceptButton);
				assertEquals(taken + 1, state.missions.size());
				assertTrue(state.missions.contains(m));
				return;
			}
			GameHarness.press(activity, hq.nextButton);
		}
	}

	/** Job 39: a fuel pod bought (four jumps, as a derelict offer asks), a jump out and back; Earth's Mission HQ offers a derelict, taken, flown to, docked: the boarding screen; Restore either hands the wreck to the fleet or fails, and the boarding ends. */
	@Test
	public void derelictMissionToBoarding() throws Exception {
		PlanetOverview overview = landOnEarth();
		GalacticGameScene scene = overview.game;
		SaveState state = scene.gameState;
		tab(overview, 2, PlanetFleetScreen.class);
		tapText("Crate");
		GameHarness.press(activity, ((PlanetFleetScreen) activity.game.gameLoop.currentState).outfitButton);
		GameHarness.press(activity, GameHarness.until(activity, ShipRefitScreen.class, 30).upgradesButton);
		PlanetUpgradeScreen upgrades = GameHarness.until(activity, PlanetUpgradeScreen.class, 30);
		GameHarness.drag(activity, 1100, 650, 1100, 50, 20);
		tapText(ShipCatalog.fuelPodUpgrade.name);
		GameHarness.press(activity, upgrades.buyButton);
		assertEquals(4, state.sumUnitValue() / state.sumUnitWeight());
		for (int i = 0; i < 4; i++)
			GameHarness.back(activity);
		GameHarness.until(activity, GalacticGameScene.class, 100);
		MissionsJobsTest.jump(activity, scene, 5); // on the first turn Mission HQ offers transports only
		MissionsJobsTest.jump(activity, scene, 0);
		overview = landOn(scene, 0);
		GameHarness.press(activity, overview.buyMaxButton);
		// The offers are drawn from the game's dice: seeded, so that each run draws a derelict 5 jumps away.
		GameUtil.random.setSeed(2);
		MissionBriefingScreen hq = tab(overview, 1, MissionBriefingScreen.class);
		DerelictMission2 derelict = null;
		for (int i = 0; i < MissionBriefingScreen.missions.size() && derelict == null; i++, GameHarness.press(activity, hq.nextButton))
			if (MissionBriefingScreen.missions.get(hq.selectedIndex) instanceof DerelictMission2 && hq.acceptButton.enabled) {
				derelict = (DerelictMission2) MissionBriefingScreen.missions.get(hq.selectedIndex);
				GameHarness.press(activity, hq.acceptButton);
			}
		assertTrue(state.missions.contains(derelict));
		GameHarness.back(activity);
		GameHarness.until(activity, PlanetOverview.class, 30);
		GameHarness.back(activity);
		GameHarness.until(activity, GalacticGameScene.class, 100);
		travel(scene, derelict.systemId);
		assertEquals(1, derelict.phase); // placed
		ShipEntity wreck = null;
		for (Object o : scene.objectManager.ships)
			if (((ShipEntity) o).spawnData == derelict.ship)
				wreck = (ShipEntity) o;
		dock(scene, wreck);
		DerelictBoardingScreen boarding = GameHarness.until(activity, DerelictBoardingScreen.class, 30);
		assertEquals(2, derelict.phase); // boarded: back to the planet for the reward
		GameHarness.frames(activity, 30);
		GameHarness.press(activity, boarding.restoreButton);
		assertTrue(boarding.showingWin);
		assertEquals(!wreck.disabled, state.units.contains(derelict.ship)); // restored into the fleet, or still a wreck
	}

	/** Job 38: at a bar, "locate itinerants" (given the story's flags) names a system; the itinerants' fleet is there, docking with its homebase opens planet 36456, whose tab 6 augments a Barb Launcher with three enhancement crystals. */
	@Test
	public void itinerantTraderToAugment() throws Exception {
		PlanetOverview overview = landOnEarth();
		GalacticGameScene scene = overview.game;
		// The story reached: Minato Noguchi met and the station upgraded (the topic is listed from then on).
		scene.gameState.flags.add("story-minatonoguchi");
		scene.gameState.flags.add("story-stationupgrade1");
		tab(overview, 0, PlanetScreen.class);
		tapText(((PlanetCharacter) overview.viewState.config.inFlightShips.get(0)).name);
		GameHarness.until(activity, StoryDialogueScreen.class, 30);
		GameHarness.frames(activity, 10);
		GameUtil.random.setSeed(28); // the game's dice, seeded so that each run names the same system (Laehu)
		tapText(activity.getString(R.string.chat_dialogue_topic_locateitinerants));
		GameHarness.frames(activity, 10);
		SpawnEvent lead = (SpawnEvent) scene.gameState.missions.get(0);
		String system = ((SectorInfo) scene.playerState.stagesById.get(lead.systemId)).label;
		assertTrue(GameHarness.shownText(activity).contains(system));
		while (!(activity.game.gameLoop.currentState instanceof GalacticGameScene))
			GameHarness.back(activity);
		travel(scene, lead.systemId);
		ShipEntity homebase = null;
		for (Object o : scene.objectManager.ships)
			if (((ShipEntity) o).shipType == ShipCatalog.homebaseShip)
				homebase = (ShipEntity) o;
		dock(scene, homebase);
		PlanetOverview home = GameHarness.until(activity, PlanetOverview.class, 30);
		GameHarness.frames(activity, 20);
		assertEquals(36456, home.viewState.config.planetType);
		// In the hold: a Barb Launcher and three enhancement crystals (bought at commerce elsewhere).
		SaveState state = scene.gameState;
		ShipCatalog.addCargoItem(71, state.items);
		for (int i = 0; i < 3; i++)
			ShipCatalog.addCargoItem(155, state.items);
		AugmentScreen augment = tab(home, 6, AugmentScreen.class);
		assertTrue(GameHarness.shownText(activity).contains(activity.getString(R.string.ui_planet_augment_description)));
		assertFalse(augment.augmentButton.enabled); // it wants a weapon and three crystals of the hold
		tapText("Barb Launcher");
		tapText(ShipCatalog.upgrades[155].name);
		GameHarness.frames(activity, 5);
		GameHarness.press(activity, augment.augmentButton);
		// The launcher at the crystals' tier (1): item 571, in place of the launcher and the crystals.
		assertEquals(1, ShipCatalog.countSlots(ShipCatalog.upgrades[571], state, -1));
		assertEquals(0, ShipCatalog.countSlots(ShipCatalog.upgrades[71], state, -1));
		assertEquals(0, ShipCatalog.countSlots(ShipCatalog.upgrades[155], state, -1));
	}

	/** Job 35 (garage): at the player's station (deployed in Laehu, its system then tapped on the map and flown to from Sansdale; its shipyard opened by story mission 138) the flown Mustang (traded in at Earth) is stored, a shuttle takes its place, and the Mustang is taken out again. */
	@Test
	public void garageAtThePlayersStation() throws Exception {
		PlanetOverview overview = landOnEarth(), earth = overview;
		GalacticGameScene scene = overview.game;
		SaveState state = scene.gameState;
		state.credits += 60000; // credits a player earns by missions or trade elsewhere
		PlanetShipyardTab yard = tab(overview, 3, PlanetShipyardTab.class);
		tapText("Mustang");
		assertTrue(GameHarness.drawUntil(activity, () -> yard.tradeInButton.enabled, 60));
		GameHarness.press(activity, yard.tradeInButton);
		GameHarness.frames(activity, 30);
		GameHarness.press(activity, overview.tutorialOverlay.panel.leftButton); // "Buy"
		GameHarness.until(activity, PlanetOverview.class, 30);
		FleetMember mustang = (FleetMember) state.units.get(0);
		assertEquals("Mustang", ShipCatalog.shipTypes[mustang.typeIndex].name);
		// The station kit is bought for 1,000,000 at the itinerant trader's Homebase (story mission
		// 133): it is added as Mission133Trigger adds it.
		StatusEffectRule kit = new StatusEffectRule(1);
		kit.systemId = -1;
		kit.storyId = 133;
		kit.title = kit.description = "";
		scene.storyTracker.addMission(kit);
		GameHarness.back(activity);
		GameHarness.until(activity, GalacticGameScene.class, 100);
		travel(scene, 39);
		SaveJobsTest.fly(activity, scene, () -> new float[] { 0, 0 }, () -> scene.timers.stationButton.enabled);
		GameHarness.frames(activity, 30);
		GameHarness.press(activity, scene.timers.stationButton);
		SaveJobsTest.answer(activity, scene.touchOverlay, true);
		assertTrue(GameHarness.drawUntil(activity, () -> scene.playerState.currentStage.hulls.length == 1, 60));
		// Right after the deployment: out to Sansdale, where Laehu (the station's system) is tapped on the map and flown to.
		MissionsJobsTest.jump(activity, scene, 2);
		MissionsJobsTest.jump(activity, scene, 39);
		overview = landOn(scene, 378329); // the land button shows over the station (its size is its land range)
		assertEquals(scene.playerState.currentStage.hulls[0], overview.viewState.config);
		assertFalse(overview.planetPanel.tabEnabled[3]); // the shipyard opens with missions 137-138
		// Story mission 138's last stage opens it (ship offers, stock) on a landing anywhere else after
		// the station's two turns; Laehu holds no other planet: the stage is run with Earth's landing.
		StoryMission138Trigger upgrade = (StoryMission138Trigger) scene.progressTracker.getMission(138);
		upgrade.stage = 2;
		assertTrue(upgrade.tryStart(earth));
		GameHarness.back(activity);
		GameHarness.until(activity, GalacticGameScene.class, 100);
		overview = landOn(scene, 378329);
		GameHarness.press(activity, tab(overview, 3, PlanetShipyardTab.class).garageButton);
		PlanetShipyardPage garage = GameHarness.until(activity, PlanetShipyardPage.class, 30);
		GameHarness.frames(activity, 10);
		GameHarness.press(activity, garage.storeButton);
		SaveJobsTest.answer(activity, overview.tutorialOverlay, true);
		GameHarness.frames(activity, 10);
		assertEquals(java.util.Arrays.asList(mustang), state.reserves);
		assertEquals(ShipCatalog.shipSlotC.id, ((FleetMember) state.units.get(0)).typeIndex); // a shuttle in its place
		tapText("Mustang");
		assertTrue(GameHarness.drawUntil(activity, () -> garage.retrieveButton.enabled, 30));
		GameHarness.press(activity, garage.retrieveButton);
		SaveJobsTest.answer(activity, overview.tutorialOverlay, true);
		GameHarness.frames(activity, 10);
		assertTrue(state.units.contains(mustang));
		assertEquals(0, state.reserves.size());
	}

	/** Steers onto a ship until the dock button shows, and presses it (again if the ships drifted apart meanwhile). */
	private void dock(GalacticGameScene scene, ShipEntity ship) throws Exception {
		for (int i = 0; i < 20 && activity.game.gameLoop.currentState == scene; i++) {
			SaveJobsTest.fly(activity, scene, () -> new float[] { ship.body.positionX, ship.body.positionY },
					() -> Math.hypot(scene.playerShip.body.positionX - ship.body.positionX, scene.playerShip.body.positionY - ship.body.positionY) < 40);
			if (GameHarness.drawUntil(activity, () -> ((ShipFlightController) scene.controller).dockTarget != null, 600))
				GameHarness.press(activity, scene.timers.landButton);
			if (activity.game.gameLoop.currentState instanceof MapScreen) // drifted apart: the jump took the spot
				GameHarness.back(activity);
		}
	}

	/** Flies onto the planet of the given id in this system and lands. */
	private PlanetOverview landOn(GalacticGameScene scene, int planet) throws Exception {
		MissionsJobsTest.landOn(activity, scene, planet);
		PlanetOverview overview = GameHarness.until(activity, PlanetOverview.class, 30);
		GameHarness.frames(activity, 30);
		ArtifactDialog story = overview.tutorialOverlay; // a story's lines on landing, read to their end
		for (int i = 0; i < 10 && story.active; i++) {
			assertTrue(GameHarness.drawUntil(activity, () -> story.panel != null && story.elapsed >= 400, 100));
			GameHarness.tap(activity, GameHarness.WIDTH / 2, GameHarness.HEIGHT / 2); // lines without buttons: a tap goes on
		}
		GameHarness.frames(activity, 10);
		return overview;
	}

	/** Jumps to the system of the given game id by the fewest jumps the tank allows, landing on the way to fill it where a planet sells fuel. */
	private void travel(GalacticGameScene scene, int to) throws Exception {
		SaveState state = scene.gameState;
		int tank = state.sumUnitValue() / state.sumUnitWeight();
		java.util.Map<Integer, Integer> from = new java.util.HashMap<>(); // system * 100 + jumps left -> the state before
		java.util.ArrayDeque<Integer> queue = new java.util.ArrayDeque<>();
		int start = scene.playerState.currentStage.level * 100 + (fuel(scene, scene.playerState.currentStage) != null ? tank : state.fuel / state.sumUnitWeight());
		from.put(start, start);
		queue.add(start);
		int end = -1;
		while (end < 0) {
			assertFalse("no route to " + to + " from " + start, queue.isEmpty());
			int at = queue.remove();
			if (at / 100 == to) end = at;
			else if (at % 100 > 0)
				for (Object next : ((SectorInfo) scene.playerState.stagesById.get(at / 100)).entries) {
					// Not through Holdfast, Mara's Star or Gullet: their asteroid pirates stop the jump in (a
					// pirate class of one configuration is given variant 1: GalacticGameScene.updateLoadSystem).
					if ((Integer) next == 23 || (Integer) next == 30 || (Integer) next == 33) continue;
					int n = (Integer) next * 100 + (fuel(scene, (SectorInfo) scene.playerState.stagesById.get((Integer) next)) != null ? tank : at % 100 - 1);
					if (from.putIfAbsent(n, at) == null)
						queue.add(n);
				}
		}
		java.util.LinkedList<Integer> route = new java.util.LinkedList<>();
		for (int at = end; at != start; at = from.get(at))
			route.addFirst(at / 100);
		for (int hop : route) {
			Planet station = fuel(scene, scene.playerState.currentStage);
			if (station != null && state.fuel < state.sumUnitValue()) {
				GameHarness.press(activity, landOn(scene, station.planetType).buyMaxButton);
				GameHarness.back(activity);
				GameHarness.until(activity, GalacticGameScene.class, 100);
			}
			MissionsJobsTest.jump(activity, scene, hop);
		}
	}

	/** A planet of the system that can be landed on and sells fuel, or null. */
	private static Planet fuel(GalacticGameScene scene, SectorInfo system) {
		for (Planet p : system.hulls)
			if (p.isOpen && p.fuelStock > 0 && !system.stageRef.isHostileTo(scene.playerState.factions[0]))
				return p;
		return null;
	}
}
