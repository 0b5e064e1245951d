package unnamed;

import static org.junit.Assert.assertEquals;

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
			SaveJobsTest.tapText(activity, activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tabs_title_missionhq));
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
		} finally {
			SaveJobsTest.stop(activity);
		}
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
		scene.gameState.score = 0;
		scene.gameState.mapId = 100000;
		scene.playerShip = ship();
		AiController trader = new AiController(scene, ship());

		NpcBehavior offer = new NpcBehavior(trader);
		ArtifactDialog reply = new ArtifactDialog();
		reply.pressedRight = true;
		offer.onResponse(reply);
		AiBehavior transfer = trader.current();
		transfer.update(20000);

		assertEquals(2 * jump, scene.gameState.score);
		assertEquals(100000 - 4000 * jump, scene.gameState.mapId);
		assertEquals(false, trader.behaviors.contains(transfer));
	}

	/** Job 40 (transport): a delivery that is not a story mission fails on the sixth landing away from its target; landing again where it last failed does not count. */
	@Test
	public void deliveryFailsOnTheSixthLandingElsewhere() {
		GameHarness.start();
		ShipCatalog.initWeapons();
		ShipCatalog.shipSlotC = ShipCatalog.buildCourier();
		GalacticGameScene scene = new GalacticGameScene();
		scene.gameState = new SaveState();
		// The planets' generated bar characters (populateRoster fills it on entering a system).
		RosterBuilder.generatedByType = new java.util.HashMap();
		Mission4 delivery = new Mission4(0);
		delivery.triggerStage = 99;
		int[] landings = { 1, 1, 2, 3, 4, 5 };
		for (int planetType : landings) {
			assertEquals(false, delivery.checkCompletion(scene, overviewOf(scene, planetType)));
			assertEquals(false, delivery.finished);
		}
		delivery.checkCompletion(scene, overviewOf(scene, 6));
		assertEquals(true, delivery.finished);
	}

	private static PlanetOverview overviewOf(GalacticGameScene scene, int planetType) {
		Planet planet = new Planet();
		planet.planetType = planetType;
		RingsBackdrop marker = new RingsBackdrop();
		marker.config = planet;
		return new PlanetOverview(scene, marker);
	}

	private static ShipEntity ship() {
		ShipEntity ship = new ShipEntity();
		ship.body = new SpriteNode(new Sprite3(), 0);
		ship.movement = new ShipMovement(ship);
		ship.targeting = new Targeting(ship);
		return ship;
	}
}
