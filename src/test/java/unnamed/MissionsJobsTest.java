package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The missions part's jobs (jobs.md 40 missions, 20 survey, 26 fuel offer), through the quest classes, MissionManager and the AI task the program runs. */
@RunWith(RobolectricTestRunner.class)
public class MissionsJobsTest {

	/** Job 40: what serialize writes, deserialize (MissionManager.loadMissions) reads back into the same fields. */
	@Test
	public void questsKeepTheirStateThroughTheirSaveText() {
		DerelictMission2 derelict = new DerelictMission2();
		derelict.phase = 2;
		derelict.offsetX = 350;
		derelict.offsetY = 950;
		derelict.planetType = 77;
		derelict.planetSubtype = 12;
		derelict.reward = 50000;
		derelict.tier = 1;
		derelict.loadingText = "found it";
		derelict.timeoutText = "too late";
		DerelictMission2 derelictBack = new DerelictMission2();
		derelictBack.deserialize(derelict.serialize());
		assertEquals(2, derelictBack.phase);
		assertEquals(350, derelictBack.offsetX);
		assertEquals(950, derelictBack.offsetY);
		assertEquals(77, derelictBack.planetType);
		assertEquals(12, derelictBack.planetSubtype);
		assertEquals(50000, derelictBack.reward);
		assertEquals(1, derelictBack.tier);
		assertEquals("found it", derelictBack.loadingText);
		assertEquals("too late", derelictBack.timeoutText);

		CargoMission cargo = new CargoMission();
		cargo.goodIndex = 3;
		cargo.quantity = 2;
		cargo.previousFaction = 40;
		cargo.pendingGood = 29;
		cargo.pendingFaction = 41;
		cargo.successText = "done";
		cargo.progressText = "loaded";
		CargoMission cargoBack = new CargoMission();
		cargoBack.deserialize(cargo.serialize());
		assertEquals(3, cargoBack.goodIndex);
		assertEquals(2, cargoBack.quantity);
		assertEquals(40, cargoBack.previousFaction);
		assertEquals(29, cargoBack.pendingGood);
		assertEquals(41, cargoBack.pendingFaction);
		assertEquals("done", cargoBack.successText);
		assertEquals("loaded", cargoBack.progressText);

		TypedMission typed = new TypedMission(1);
		typed.systemId3 = 120;
		typed.reservedTicks = -80;
		typed.rewardAmount = 9000;
		typed.targetId = 55;
		typed.pendingId = 7;
		typed.extraText = "sensor done";
		TypedMission typedBack = new TypedMission(1);
		typedBack.deserialize(typed.serialize());
		assertEquals(120, typedBack.systemId3);
		assertEquals(-80, typedBack.reservedTicks);
		assertEquals(9000, typedBack.rewardAmount);
		assertEquals(55, typedBack.targetId);
		assertEquals(7, typedBack.pendingId);
		assertEquals("sensor done", typedBack.extraText);

		ScriptedMission scripted = new ScriptedMission();
		scripted.successEvent = 66;
		scripted.lastEvent = 5;
		scripted.requiredLocation = 10;
		scripted.timeLimit = 8000;
		scripted.tag = "battle over";
		ScriptedMission scriptedBack = new ScriptedMission();
		scriptedBack.deserialize(scripted.serialize());
		assertEquals(66, scriptedBack.successEvent);
		assertEquals(5, scriptedBack.lastEvent);
		assertEquals(10, scriptedBack.requiredLocation);
		assertEquals(8000, scriptedBack.timeLimit);
		assertEquals("battle over", scriptedBack.tag);

		Mission4 delivery = new Mission4(1);
		delivery.targetItem = 151;
		delivery.quantity = 1;
		delivery.triggerStage = 88;
		delivery.bonus = 15000;
		delivery.successMessage = "delivered";
		Mission4 deliveryBack = new Mission4(1);
		deliveryBack.deserialize(delivery.serialize());
		assertEquals(151, deliveryBack.targetItem);
		assertEquals(1, deliveryBack.quantity);
		assertEquals(88, deliveryBack.triggerStage);
		assertEquals(15000, deliveryBack.bonus);
		assertEquals("delivered", deliveryBack.successMessage);
	}

	/** Job 33/40: Mission HQ on the planet landed on offers missions naming their target system ("to 0;0;0" before); one with room in the hold is accepted, kept in the save and loaded by CONTINUE. */
	@Test
	public void missionTakenAtHqIsSavedAndContinued() throws Exception {
		com.jaltenex.ege.environment.MeisterActivity activity = GameHarness.boot();
		try {
			SaveJobsTest.land(activity, SaveJobsTest.newGame(activity, false));
			GameHarness.tapText(activity, activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tabs_title_missionhq));
			MissionBriefingScreen hq = GameHarness.until(activity, MissionBriefingScreen.class, 100);
			GameHarness.frames(activity, 10);
			for (int i = 0; i < MissionBriefingScreen.missions.size() && !hq.acceptButton.enabled; i++)
				GameHarness.press(activity, hq.nextButton);
			assertEquals(true, hq.acceptButton.enabled);
			Quest offer = (Quest) MissionBriefingScreen.missions.get(hq.selectedIndex);
			String target = ((SectorInfo) hq.game.playerState.stagesById.get(offer instanceof CargoMission ? ((CargoMission) offer).pendingGood : offer.systemId)).label;
			assertEquals(true, GameHarness.shownText(activity).contains(offer.description));
			assertEquals(true, offer.description.contains(target) && !offer.description.contains("0;0;0"));
			GameHarness.press(activity, hq.acceptButton);
			assertEquals(java.util.Arrays.asList(offer), hq.game.gameState.missions);

			// Saved with the game on the next landing, and loaded by CONTINUE.
			GameHarness.back(activity);
			GameHarness.back(activity);
			SaveJobsTest.land(activity, GameHarness.until(activity, GalacticGameScene.class, 100));
			GameHarness.press(activity, SaveJobsTest.toMainMenu(activity).continueButton);
			GalacticGameScene back = GameHarness.until(activity, GalacticGameScene.class, 300);
			assertEquals(1, back.gameState.missions.size());
			Quest loaded = (Quest) back.gameState.missions.get(0);
			assertEquals(offer.getClass(), loaded.getClass());
			assertEquals(offer.description, loaded.description);
			// Saved and loaded by the faction's game id (its row id named another faction).
			assertEquals(offer.faction.gameId, loaded.faction.gameId);
		} finally {
			SaveJobsTest.stop(activity);
		}
	}

	/** Job 40 (fleet ambush): an ambush in Sol kept in the save spawns its fleet when CONTINUE enters Sol (its ship lists were never made on load). */
	@Test
	public void fleetAmbushKeptInTheSaveSpawnsOnContinue() throws Exception {
		com.jaltenex.ege.environment.MeisterActivity activity = GameHarness.boot();
		try {
			GalacticGameScene scene = SaveJobsTest.newGame(activity, false);
			// Set up as StoryMission186 sets up its ambush, with one ship.
			FleetAmbushMission ambush = new FleetAmbushMission();
			ambush.type = 134;
			ambush.systemId = scene.playerState.currentStage.id;
			ambush.factionId = 0;
			ambush.successText = ambush.failureText = ambush.extraText = ambush.title = ambush.description = "";
			ambush.fleetIndexes = new int[] {ShipCatalog.destroyerReserve.id};
			ambush.reinforcementShipIds = new int[0];
			ambush.fleetIndex = 6;
			ambush.totalShips = 1;
			scene.storyTracker.addMission(ambush);
			SaveJobsTest.land(activity, scene);
			GameHarness.press(activity, SaveJobsTest.toMainMenu(activity).continueButton);
			GalacticGameScene back = GameHarness.until(activity, GalacticGameScene.class, 300);
			GameHarness.frames(activity, 5);
			assertEquals(1, ((FleetAmbushMission) back.gameState.missions.get(0)).pendingShips.size());
		} finally {
			SaveJobsTest.stop(activity);
		}
	}

	/** Job 40 (transport): the transport at Earth's Mission HQ nearest in jumps is flown to, jump by jump, and landing on its planet pays its reward and ends it. */
	@Test
	public void transportIsPaidOnLandingAtItsPlanet() throws Exception {
		com.jaltenex.ege.environment.MeisterActivity activity = GameHarness.boot();
		try {
			GalacticGameScene scene = SaveJobsTest.newGame(activity, false);
			MissionBriefingScreen hq = missionHq(activity, scene);
			java.util.List<Integer> route = selectNearest(activity, scene, hq, Mission4.class, offer -> offer.systemId);
			Mission4 transport = (Mission4) MissionBriefingScreen.missions.get(hq.selectedIndex);
			// The offer names its planet and system as where it goes ("from Dima II to Dima" before).
			SectorInfo system = (SectorInfo) scene.playerState.stagesById.get(transport.systemId);
			for (Planet planet : system.hulls)
				if (planet.planetType == transport.triggerStage)
					assertTrue(GameHarness.shownText(activity), GameHarness.shownText(activity).contains("to " + planet.planetName + " in " + system.label)
							&& transport.title.endsWith("to " + planet.planetName));
			GameHarness.press(activity, hq.acceptButton);
			assertEquals(java.util.Arrays.asList(transport), scene.gameState.missions);
			java.util.ArrayList earthOffers = MissionBriefingScreen.missions;
			GameHarness.back(activity);
			GameHarness.back(activity);
			GameHarness.until(activity, GalacticGameScene.class, 100);
			int credits = scene.gameState.credits;

			for (int hop : route)
				jump(activity, scene, hop);
			landOn(activity, scene, transport.triggerStage);
			assertTrue(GameHarness.drawUntil(activity, () -> GameHarness.shownText(activity).contains(transport.successMessage), 100));
			assertEquals(credits + transport.bonus, scene.gameState.credits);
			assertEquals(0, scene.gameState.missions.size());

			// This system's Mission HQ draws offers anew, none to this system (Earth's list stayed before: "to Hope in Daroway" at Hope).
			ArtifactDialog popup = ((PlanetOverview) activity.game.gameLoop.currentState).tutorialOverlay;
			assertTrue(GameHarness.drawUntil(activity, () -> popup.elapsed >= 400, 100));
			GameHarness.tap(activity, GameHarness.WIDTH / 2F, GameHarness.HEIGHT / 2F);
			GameHarness.back(activity);
			GameHarness.until(activity, GalacticGameScene.class, 100);
			Planet withHq = null;
			for (Object view : scene.clock.particles)
				if (((RingsBackdrop) view).config.taxRate > 0 && ((RingsBackdrop) view).config.isSafeZone)
					withHq = ((RingsBackdrop) view).config;
			landOn(activity, scene, withHq.planetType);
			GameHarness.tapText(activity, activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tabs_title_missionhq));
			GameHarness.until(activity, MissionBriefingScreen.class, 100);
			assertTrue(MissionBriefingScreen.missions != earthOffers);
			for (Object offer : MissionBriefingScreen.missions)
				assertTrue(transport.systemId != (offer instanceof CargoMission ? ((CargoMission) offer).pendingGood : offer instanceof Mission4 ? ((Quest) offer).systemId : -1));
		} finally {
			SaveJobsTest.stop(activity);
		}
	}

	/** Job 40 (indirect transport): the pickup offer at Earth's Mission HQ nearest in jumps loads its goods on Earth (it said "need more space" before), is flown to its planet and pays there; its goods leave the hold. */
	@Test
	public void indirectTransportLoadsAtEarthAndIsPaidAtItsPlanet() throws Exception {
		com.jaltenex.ege.environment.MeisterActivity activity = GameHarness.boot();
		try {
			GalacticGameScene scene = SaveJobsTest.newGame(activity, false);
			MissionBriefingScreen hq = missionHq(activity, scene);
			java.util.List<Integer> route = selectNearest(activity, scene, hq, CargoMission.class, offer -> ((CargoMission) offer).pendingGood);
			CargoMission cargo = (CargoMission) MissionBriefingScreen.missions.get(hq.selectedIndex);
			GameHarness.press(activity, hq.acceptButton);
			// Loaded on the next landing on Earth.
			GameHarness.back(activity);
			GameHarness.back(activity);
			SaveJobsTest.land(activity, GameHarness.until(activity, GalacticGameScene.class, 100));
			ShopItem good = ShipCatalog.upgrades[cargo.goodIndex];
			assertTrue(GameHarness.drawUntil(activity, () -> GameHarness.shownText(activity).contains(cargo.progressText), 100));
			assertEquals(cargo.quantity, ShipCatalog.countSlots(good, scene.gameState, cargo.missionId));
			GameHarness.back(activity);
			GameHarness.until(activity, GalacticGameScene.class, 100);
			int credits = scene.gameState.credits;

			for (int hop : route)
				jump(activity, scene, hop);
			landOn(activity, scene, cargo.previousFaction);
			assertTrue(GameHarness.drawUntil(activity, () -> GameHarness.shownText(activity).contains(cargo.successText), 100));
			assertEquals(credits + cargo.bonus, scene.gameState.credits);
			assertEquals(0, ShipCatalog.countSlots(good, scene.gameState, cargo.missionId));
			assertEquals(0, scene.gameState.missions.size());
		} finally {
			SaveJobsTest.stop(activity);
		}
	}

	/**
	 * Job 41 (story cargo of missions 25 and 43): given on landing at Earth and at Bounty, each is held through that landing
	 * and one on Earth (25 paid its 50,000 on the first, 43 ended on Earth before); its cargo is picked up in the system it
	 * marks (43 marked Heze, where Bounty is, and then Kuma), and then it marks its planet's system, where the landing completes it.
	 */
	@Test
	public void storyCargoIsPickedUpWhereMarkedAndPaidAtItsPlanet() throws Exception {
		com.jaltenex.ege.environment.MeisterActivity activity = GameHarness.boot();
		try {
			GalacticGameScene scene = SaveJobsTest.newGame(activity, false);
			// The story reaches each step (switched on as its forerunner's end does); the far systems are reached by jumps.
			scene.progressTracker.setMissionActive(25, true);
			int credits = scene.gameState.credits;
			MissionObjective cargo25 = givenAndHeld(activity, scene, 0, 0, com.jaltenex.spacerpg4.R.array.storymission25, 25);
			assertEquals(credits, scene.gameState.credits);
			pickUpAndLand(activity, scene, cargo25, 134, 6, 4);
			assertEquals(credits + 50000, scene.gameState.credits);

			scene.progressTracker.setMissionActive(43, true);
			pickUpAndLand(activity, scene, givenAndHeld(activity, scene, 245, 89, com.jaltenex.spacerpg4.R.array.storymission43, 43), 261, 245, 89);
		} finally {
			SaveJobsTest.stop(activity);
		}
	}

	/**
	 * Job 41 (story cargo of missions 84, 99 and 110, and 63's goods): each is given at its planet, its goods are loaded at
	 * its pickup planet (84's killed the game thread there before) and paid at its destination; 63's convoy, destroyed,
	 * drops its goods, which are picked up into the hold and delivered at Triumph.
	 */
	@Test
	public void storyCargoLoadsAtItsPickupPlanetAndIsPaidAtItsDestination() throws Exception {
		com.jaltenex.ege.environment.MeisterActivity activity = GameHarness.boot();
		try {
			GalacticGameScene scene = SaveJobsTest.newGame(activity, false);
			// Room for 84's five units of food: a Courier bought at Earth's shipyard (FlightJobsTest.buyShip),
			// with the credits a player earns by missions or trade elsewhere.
			PlanetOverview overview = SaveJobsTest.land(activity, scene);
			GameHarness.frames(activity, 30);
			scene.gameState.credits += 64000;
			FlightJobsTest.buyShip(activity, overview, "Courier");
			GameHarness.back(activity);
			GameHarness.until(activity, GalacticGameScene.class, 100);

			// The story reaches each step (switched on as its forerunner's end does); the far systems are reached by jumps.
			for (int story : new int[] { 84, 63, 99, 110 })
				scene.progressTracker.setMissionActive(story, true);
			visit(activity, scene, 29, 21, () -> scene.storyTracker.findMissionById(84) != null);
			CargoMission food = (CargoMission) scene.storyTracker.findMissionById(84);
			visit(activity, scene, 12, 18, () -> scene.storyTracker.findMissionById(63) != null && food.pendingFaction == -1);
			assertEquals(5, ShipCatalog.countSlots(ShipCatalog.upgrades[food.goodIndex], scene.gameState, food.missionId));
			int credits = scene.gameState.credits;
			visit(activity, scene, 24, 25, () -> food.finished && scene.storyTracker.findMissionById(110) != null);
			assertEquals(credits + food.bonus, scene.gameState.credits);
			// 110's step writes faction 4's new tier (3) at once, as the story's steps write their factions.
			try (android.database.Cursor row = GameDatabase.getInstance().getReadableDatabase().rawQuery("SELECT data FROM Faction WHERE gameid=?", new String[] { "4" })) {
				assertTrue(row.moveToFirst());
				assertEquals("3", row.getString(0).split("@")[5]);
			}
			assertEquals(0, ShipCatalog.countSlots(ShipCatalog.upgrades[food.goodIndex], scene.gameState, food.missionId));

			// 63: the Prospero convoy in Yuul, destroyed by the damage call the player's shots make, drops its goods.
			PirateGoodsMission goods = (PirateGoodsMission) scene.storyTracker.findMissionById(63);
			arriveIn(activity, scene, 9);
			for (Object o : new java.util.ArrayList<Object>(scene.objectManager.ships)) {
				ShipEntity ship = (ShipEntity) o;
				if (!ship.listeners.stream().anyMatch(l -> l instanceof MissionStepAction))
					continue;
				// Its goods drift off faster than the ship flies: they are caught as they are dropped, beside the wreck.
				int left = goods.remaining;
				SaveJobsTest.fly(activity, scene, () -> new float[] { ship.body.positionX, ship.body.positionY },
						() -> Math.hypot(ship.body.positionX - scene.playerShip.body.positionX, ship.body.positionY - scene.playerShip.body.positionY) < 4);
				ship.stats.applyDamage(100000F, 100000F, 0F, 0F, 0F, 0F);
				assertTrue(GameHarness.drawUntil(activity, () -> goods.remaining < left, 30));
			}
			assertEquals(0, goods.remaining);
			assertEquals(3, ShipCatalog.countSlots(ShipCatalog.armorUpgrade, scene.gameState, goods.missionId));
			credits = scene.gameState.credits;
			visit(activity, scene, 12, 18, () -> goods.finished);
			assertEquals(credits + goods.credits, scene.gameState.credits);
			assertEquals(0, ShipCatalog.countSlots(ShipCatalog.armorUpgrade, scene.gameState, goods.missionId));

			CargoMission armor = (CargoMission) scene.storyTracker.findMissionById(99), armor3 = (CargoMission) scene.storyTracker.findMissionById(110);
			visit(activity, scene, 14, 13, () -> armor.pendingFaction == -1);
			visit(activity, scene, 10, 15, () -> armor3.pendingFaction == -1);
			assertEquals(4, ShipCatalog.countSlots(ShipCatalog.armorUpgrade, scene.gameState, armor.missionId)
					+ ShipCatalog.countSlots(ShipCatalog.armorUpgrade, scene.gameState, armor3.missionId));
			paid(activity, scene, armor, 24, 25);
			paid(activity, scene, armor3, 32, 23);
		} finally {
			SaveJobsTest.stop(activity);
		}
	}

	/** Lands at the cargo's destination: its bonus is paid and its goods leave the hold. */
	private static void paid(com.jaltenex.ege.environment.MeisterActivity activity, GalacticGameScene scene, CargoMission cargo, int system, int planet)
			throws Exception {
		int credits = scene.gameState.credits;
		visit(activity, scene, system, planet, () -> cargo.finished);
		assertEquals(credits + cargo.bonus, scene.gameState.credits);
		assertEquals(0, ShipCatalog.countSlots(ShipCatalog.upgrades[cargo.goodIndex], scene.gameState, cargo.missionId));
	}

	/** In the system, lands on the planet and reads the dialogs it shows until done, and takes off. */
	private static void visit(com.jaltenex.ege.environment.MeisterActivity activity, GalacticGameScene scene, int system, int planet,
			java.util.function.BooleanSupplier done) throws Exception {
		if (scene.playerState.currentStage.level != system)
			arriveIn(activity, scene, system);
		landOn(activity, scene, planet);
		read(activity, done);
		GameHarness.back(activity);
		GameHarness.until(activity, GalacticGameScene.class, 100);
	}

	/** Reads the landing's dialogs (story lines, mission popups) until its mission checks have run and done holds. */
	private static void read(com.jaltenex.ege.environment.MeisterActivity activity, java.util.function.BooleanSupplier done) throws Exception {
		PlanetOverview overview = (PlanetOverview) activity.game.gameLoop.currentState;
		ArtifactDialog lines = overview.tutorialOverlay;
		java.util.function.BooleanSupplier checked = () -> !overview.briefingPending && !overview.messagePending && done.getAsBoolean();
		for (int i = 0; i < 30 && !checked.getAsBoolean(); i++)
			if (GameHarness.drawUntil(activity, () -> checked.getAsBoolean() || lines.active && lines.transition == null && lines.elapsed >= 400, 300)
					&& !checked.getAsBoolean())
				GameHarness.tap(activity, GameHarness.WIDTH / 2F, GameHarness.HEIGHT / 2F);
		assertTrue(checked.getAsBoolean());
	}

	/** In the system, lands on the planet: the story step's lines and its cargo quest; the quest is held through that landing and one on Earth (Earth's type 0 completed it before). */
	private static MissionObjective givenAndHeld(com.jaltenex.ege.environment.MeisterActivity activity, GalacticGameScene scene, int system, int planet,
			int lines, int story) throws Exception {
		for (int landing = 0; landing < 2; landing++) {
			if (scene.playerState.currentStage.level != (landing == 0 ? system : 0))
				arriveIn(activity, scene, landing == 0 ? system : 0);
			landOn(activity, scene, landing == 0 ? planet : 0);
			String first = activity.getResources().getStringArray(lines)[0];
			assertTrue(landing == 1 || GameHarness.drawUntil(activity, () -> GameHarness.text(activity).contains(first), 100));
			read(activity, () -> true);
			assertTrue(scene.storyTracker.findMissionById(story) instanceof MissionObjective);
			GameHarness.back(activity);
			GameHarness.until(activity, GalacticGameScene.class, 100);
		}
		return (MissionObjective) scene.storyTracker.findMissionById(story);
	}

	/** The cargo is picked up in the system the quest marks; then it marks the planet's system, and landing there completes it. */
	private static void pickUpAndLand(com.jaltenex.ege.environment.MeisterActivity activity, GalacticGameScene scene, MissionObjective cargo,
			int pickup, int system, int planet) throws Exception {
		assertEquals(pickup, cargo.systemId);
		arriveIn(activity, scene, pickup);
		SpriteNode at = cargo.item.body;
		SaveJobsTest.fly(activity, scene, () -> new float[] { at.positionX, at.positionY }, () -> cargo.quantity == -1);
		assertTrue(GameHarness.drawUntil(activity, () -> GameHarness.shownText(activity).contains(cargo.summary) && scene.touchOverlay.elapsed >= 400, 100));
		GameHarness.tap(activity, GameHarness.WIDTH / 2F, GameHarness.HEIGHT / 2F);
		assertEquals(system, cargo.systemId);
		// The landing's story lines (the next step, which the pickup armed) are read first.
		visit(activity, scene, system, planet, () -> cargo.finished);
		assertTrue(!scene.gameState.missions.contains(cargo));
	}

	/** Far systems: arrives in the system as a jump does (ShipCollapseAnimator: the level, clearSystem, updateLoadSystem), between frames. */
	private static void arriveIn(com.jaltenex.ege.environment.MeisterActivity activity, GalacticGameScene scene, int system) throws InterruptedException {
		activity.game.gameLoop.paused = true;
		GameHarness.frames(activity, 2);
		// The system's traffic and weather are drawn from the game's dice: seeded, so that each run draws the same.
		GameUtil.random.setSeed(system);
		scene.gameState.level = system;
		scene.clearSystem();
		scene.updateLoadSystem(true);
		activity.game.gameLoop.paused = false;
		GameHarness.frames(activity, 10);
	}

	/** Job 40 (transport): a transport taken and not delivered fails on the sixth landing away from its planet (Luna and Earth in turn); its cargo is taken back. */
	@Test
	public void transportFailsOnTheSixthLandingElsewhere() throws Exception {
		com.jaltenex.ege.environment.MeisterActivity activity = GameHarness.boot();
		try {
			GalacticGameScene scene = SaveJobsTest.newGame(activity, false);
			MissionBriefingScreen hq = missionHq(activity, scene);
			for (int i = 0; i < MissionBriefingScreen.missions.size() && !(hq.acceptButton.enabled && MissionBriefingScreen.missions.get(hq.selectedIndex) instanceof Mission4); i++)
				GameHarness.press(activity, hq.nextButton);
			Mission4 transport = (Mission4) MissionBriefingScreen.missions.get(hq.selectedIndex);
			GameHarness.press(activity, hq.acceptButton);
			ShopItem cargo = ShipCatalog.upgrades[transport.targetItem];
			assertEquals(transport.quantity, ShipCatalog.countSlots(cargo, scene.gameState, transport.missionId));
			GameHarness.back(activity);
			for (int landing = 1; landing <= 6; landing++) {
				assertEquals(1, scene.gameState.missions.size());
				GameHarness.back(activity);
				GameHarness.until(activity, GalacticGameScene.class, 100);
				landOn(activity, scene, landing % 2 == 1 ? 1 : 0);
				GameHarness.frames(activity, 10);
			}
			assertTrue(GameHarness.drawUntil(activity, () -> GameHarness.shownText(activity).contains(transport.failMessageAlt), 100));
			assertEquals(0, scene.gameState.missions.size());
			assertEquals(0, ShipCatalog.countSlots(cargo, scene.gameState, transport.missionId));
		} finally {
			SaveJobsTest.stop(activity);
		}
	}

	/** Job 40 (smuggling): part of the goods landed at the smuggling offer's planet (Luna here) is taken, and the message tells how many are still needed. */
	@Test
	public void smugglingPartlyDeliveredTellsWhatIsStillNeeded() throws Exception {
		com.jaltenex.ege.environment.MeisterActivity activity = GameHarness.boot();
		try {
			GalacticGameScene scene = SaveJobsTest.newGame(activity, false);
			SaveJobsTest.land(activity, scene);
			// A smuggling offer as Mission HQ makes it (it offers transports only on the first turn): 30 units of Food to Luna, 10 in the hold.
			Mission4 smuggling = new Mission4(0);
			smuggling.missionId = smuggling.storyId = -1;
			smuggling.systemId = scene.gameState.level;
			smuggling.triggerStage = 1;
			smuggling.targetItem = ShipCatalog.commodities[0].id;
			smuggling.quantity = 3;
			scene.storyTracker.addMission(smuggling);
			ShipCatalog.addCargoItem(smuggling.targetItem, scene.gameState.items);
			GameHarness.back(activity);
			GameHarness.until(activity, GalacticGameScene.class, 100);
			landOn(activity, scene, 1);
			String partial = activity.getString(com.jaltenex.spacerpg4.R.string.ui_missionbringbackgoods_commodity_partial, 10, ShipCatalog.commodities[0].name, 20);
			assertTrue(GameHarness.drawUntil(activity, () -> GameHarness.shownText(activity).contains(partial), 100));
			assertEquals(2, smuggling.quantity);
		} finally {
			SaveJobsTest.stop(activity);
		}
	}

	/**
	 * Job 40 (a Void ambush): a Void fleet ahead, targeted with the target pad, names its faction as its ship classes do ("You learned about the ." before);
	 * its Void Frigates, which arrive by collapse as defenders, stay in the fight (they left 0.3 s after they came).
	 */
	@Test
	public void voidAmbushNamesItsFaction() throws Exception {
		com.jaltenex.ege.environment.MeisterActivity activity = GameHarness.boot();
		try {
			GalacticGameScene scene = SaveJobsTest.newGame(activity, false);
			// The fleet's ships drawn from the game's dice: seeded, so that each run it is two Void Frigates.
			java.util.Set<Object> before = new java.util.HashSet<>(scene.objectManager.ships);
			ShipEntity foe = FlightJobsTest.spawn(activity, () -> {
				GameUtil.random.setSeed(2);
				return FleetFactory.createEncounterFleet(scene.playerState.factions[10], scene, scene.playerShip.body.positionX, scene.playerShip.body.positionY + 250, true, 250);
			});
			float zoom = GameController.resources.assets.spacing;
			SpriteNode own = scene.playerShip.body, pad = scene.timers.targetPad.sprite;
			GameHarness.drag(activity, pad.positionX, GameHarness.HEIGHT - pad.positionY, (foe.body.positionX - own.positionX) * zoom + GameHarness.WIDTH / 2F,
					GameHarness.HEIGHT / 2F - (foe.body.positionY - own.positionY) * zoom, 8);
			assertTrue(foe == scene.playerShip.targeting.target);
			String learned = activity.getString(com.jaltenex.spacerpg4.R.string.ui_faction_knowledge_gained, "Void");
			assertTrue(GameHarness.drawUntil(activity, () -> GameHarness.shownText(activity).contains(learned), 100));
			// The fleet takes the player on, as an ambush that picks the player does: its leader wears the player's shield down, and both frigates stay.
			java.util.List<ShipEntity> frigates = new java.util.ArrayList<>();
			for (Object ship : scene.objectManager.ships)
				if (!before.contains(ship) && ((ShipEntity) ship).shipType == ShipCatalog.frigateShipType)
					frigates.add((ShipEntity) ship);
			assertEquals(2, frigates.size());
			foe.targeting.setTarget(scene.playerShip);
			float shield = scene.playerShip.stats.shieldEnergy;
			assertTrue(GameHarness.drawUntil(activity, () -> scene.playerShip.stats.shieldEnergy < shield / 2, 900));
			for (ShipEntity frigate : frigates)
				assertTrue(frigate.active);
		} finally {
			SaveJobsTest.stop(activity);
		}
	}

	/** Lands on Earth and opens its Mission HQ. */
	private static MissionBriefingScreen missionHq(com.jaltenex.ege.environment.MeisterActivity activity, GalacticGameScene scene) throws Exception {
		SaveJobsTest.land(activity, scene);
		// The offers are a static list, drawn on the first visit of an app run (a test before this
		// one leaves its own), from the game's dice: seeded, so that each run draws the same.
		MissionBriefingScreen.missions = null;
		GameUtil.random.setSeed(20);
		GameHarness.tapText(activity, activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tabs_title_missionhq));
		MissionBriefingScreen hq = GameHarness.until(activity, MissionBriefingScreen.class, 100);
		GameHarness.frames(activity, 10);
		return hq;
	}

	/** Flies out until the jump button shows, and jumps to the neighbouring system of the given game id. */
	static void jump(com.jaltenex.ege.environment.MeisterActivity activity, GalacticGameScene scene, int system) throws Exception {
		SaveJobsTest.fly(activity, scene, () -> new float[] { 3000, 0 }, () -> scene.timers.jumpButton.enabled);
		GameHarness.frames(activity, 10);
		GameHarness.press(activity, scene.timers.jumpButton);
		MapScreen map = GameHarness.until(activity, MapScreen.class, 60);
		GameHarness.tapText(activity, ((SectorInfo) scene.playerState.stagesById.get(system)).label);
		GameHarness.press(activity, map.wallPanel);
		assertTrue(GameHarness.drawUntil(activity, () -> scene.playerState.currentStage.level == system && scene.controller instanceof ShipFlightController, 3000));
	}

	/** Flies onto the planet of the given game id in this system and lands. */
	static void landOn(com.jaltenex.ege.environment.MeisterActivity activity, GalacticGameScene scene, int planetId) throws Exception {
		RingsBackdrop planet = null;
		for (Object view : scene.clock.particles)
			if (((RingsBackdrop) view).config.planetType == planetId)
				planet = (RingsBackdrop) view;
		SpriteNode at = planet.body;
		SaveJobsTest.fly(activity, scene, () -> new float[] { at.positionX, at.positionY },
				() -> Math.abs(scene.playerShip.body.positionX - at.positionX) < 30 && Math.abs(scene.playerShip.body.positionY - at.positionY) < 30);
		assertEquals(planetId, SaveJobsTest.land(activity, scene).viewState.config.planetType);
	}

	/** The shortest chain of hyperpaths from the current system to the given one (the systems jumped to, in order). */
	/**
	 * Selects at Mission HQ the offer of the given kind that can be accepted and whose system (where) is fewest jumps away,
	 * and returns the route there, which the tank (three jumps) holds.
	 */
	private static java.util.List<Integer> selectNearest(com.jaltenex.ege.environment.MeisterActivity activity, GalacticGameScene scene,
			MissionBriefingScreen hq, Class<?> kind, java.util.function.ToIntFunction<Quest> where) throws InterruptedException {
		java.util.List<Integer> route = null;
		int pick = -1;
		for (int i = 0; i < MissionBriefingScreen.missions.size(); i++, GameHarness.press(activity, hq.nextButton)) {
			Quest offer = (Quest) MissionBriefingScreen.missions.get(hq.selectedIndex);
			if (kind.isInstance(offer) && hq.acceptButton.enabled && (route == null || route(scene, where.applyAsInt(offer)).size() < route.size())) {
				route = route(scene, where.applyAsInt(offer));
				pick = hq.selectedIndex;
			}
		}
		assertEquals(true, route != null && route.size() <= scene.gameState.fuel / scene.gameState.sumUnitWeight());
		while (hq.selectedIndex != pick)
			GameHarness.press(activity, hq.nextButton);
		return route;
	}

	private static java.util.List<Integer> route(GalacticGameScene scene, int to) {
		java.util.Map<Integer, Integer> from = new java.util.HashMap<>();
		java.util.ArrayDeque<Integer> queue = new java.util.ArrayDeque<>();
		int start = scene.playerState.currentStage.level;
		from.put(start, start);
		queue.add(start);
		while (!queue.isEmpty()) {
			int at = queue.poll();
			for (Object next : ((SectorInfo) scene.playerState.stagesById.get(at)).entries)
				if (from.putIfAbsent((Integer) next, at) == null)
					queue.add((Integer) next);
		}
		java.util.LinkedList<Integer> route = new java.util.LinkedList<>();
		for (int at = to; at != start; at = from.get(at))
			route.addFirst(at);
		return route;
	}

	/** Job 20 (survey, sold as survey data in job 36): the report's value follows its ratings, with a floor of 1000. */
	@Test
	public void surveyValueFollowsTheRatings() {
		Planet planet = new Planet();
		planet.statRatings = new Metrics(2, 1, 1, 1, 1, 1);
		assertEquals(11000, SurveyTask.computeValue(planet));
		planet.statRatings = new Metrics(0, 0, 0, 0, 0, 0);
		assertEquals(1000, SurveyTask.computeValue(planet));
	}

	/** Job 40: quests saved to the Missions table load back as the class whose type code they carry (MissionManager's table). */
	@Test
	public void savedQuestsLoadAsTheClassOfTheirTypeCode() {
		com.jaltenex.ege.environment.MeisterActivity activity = GameHarness.start();
		GameDatabase.act = activity;
		// The scene's collision grid builds a sentinel ship from the starter class (as the loading
		// screen prepares it).
		ShipCatalog.initWeapons();
		ShipCatalog.shipSlotC = ShipCatalog.buildCourier();
		GalacticGameScene scene = new GalacticGameScene();
		scene.gameState = new SaveState();
		scene.playerState = new RosterBuilder();
		scene.playerState.factions = new Faction[10];
		Quest[] quests = { new DerelictMission2(), new CargoMission(), new TypedMission(1), new RaceTask(1), new Squadron(1),
				new SpawnEvent(1), new ScriptedMission(), new Mission4(1), new Mission4(0) };
		for (int i = 0; i < quests.length; i++) {
			quests[i].title = "q" + i;
			GameDatabase.getInstance().saveMission(quests[i]);
		}

		scene.storyTracker.loadMissions();

		assertEquals(quests.length, scene.gameState.missions.size());
		for (Object loaded : scene.gameState.missions) {
			Quest q = (Quest) loaded;
			Quest saved = quests[Integer.parseInt(q.title.substring(1))];
			assertEquals(saved.getClass(), q.getClass());
			assertEquals(saved.type, q.type);
		}
	}

	/** Job 26: a stranded player accepts the fuel offer; once the trader has held beside the ship long enough, one jump's fuel is doubled in and credits are charged 4000 per unit. */
	@Test
	public void acceptedFuelOfferTradesFuelForCredits() {
		GameDatabase.act = GameHarness.start();
		ShipCatalog.initWeapons();
		ShipCatalog.shipSlotC = ShipCatalog.buildCourier();
		GalacticGameScene scene = new GalacticGameScene();
		scene.gameState = new SaveState();
		scene.playerState = new RosterBuilder();
		scene.timers = new HudLayout();
		scene.timers.elements = new java.util.ArrayList();
		scene.timers.buildHud(scene);
		// The loading screen's ship-type table, cut to the courier the player flies.
		ShipCatalog.shipTypes = new SceneSettings[] { ShipCatalog.shipSlotC };
		FleetMember own = new FleetMember();
		scene.gameState.units.add(own);
		int jump = scene.gameState.sumUnitWeight();
		assertEquals(true, jump > 0);
		scene.gameState.fuel = 0;
		scene.gameState.credits = 100000;
		scene.playerShip = ship();
		AiController trader = new AiController(scene, ship());

		NpcBehavior offer = new NpcBehavior(trader);
		ArtifactDialog reply = new ArtifactDialog();
		reply.pressedRight = true;
		offer.onResponse(reply);
		AiBehavior transfer = trader.current();
		transfer.update(20000);

		assertEquals(2 * jump, scene.gameState.fuel);
		assertEquals(100000 - 4000 * jump, scene.gameState.credits);
		assertEquals(false, trader.behaviors.contains(transfer));
	}

	private static ShipEntity ship() {
		ShipEntity ship = new ShipEntity();
		ship.body = new SpriteNode(new Sprite3(), 0);
		ship.movement = new ShipMovement(ship);
		ship.targeting = new Targeting(ship);
		return ship;
	}
}
