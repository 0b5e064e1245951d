package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jaltenex.spacerpg4.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/** The story jobs (jobs.md 41 story missions, 28 tutorial, 32 bar topics), driven as the game drives them. */
@RunWith(RobolectricTestRunner.class)
public class StoryJobsTest {

	/** A scene as the game builds it on starting or loading a game (onEnter builds the StoryMissionManager and the tutorial). */
	private static GalacticGameScene scene() {
		GameDatabase.act = GameHarness.start();
		return builtScene();
	}

	private static GalacticGameScene builtScene() {
		// The scene's collision grid builds a sentinel ship from the starter class (as the loading
		// screen prepares it).
		ShipCatalog.initWeapons();
		ShipCatalog.shipSlotC = ShipCatalog.buildCourier();
		GalacticGameScene scene = new GalacticGameScene();
		scene.gameState = new SaveState();
		// What onEnter builds for the story jobs (the rest of onEnter loads the whole galaxy).
		scene.timers = new HudLayout();
		scene.timers.selectedIndex = 9999;
		scene.timers.elements = new java.util.ArrayList();
		scene.progressTracker = new StoryMissionManager(scene);
		StoryEvent tutorial = new StoryEvent(3);
		tutorial.finished = true;
		tutorial.timer = 1000;
		tutorial.owner = scene;
		scene.notifications = tutorial;
		return scene;
	}

	/** Job 41: 220 missions, story n at index n; a switched mission and its data are saved to StoryMissions and read back on the next load. */
	@Test
	public void storyMissionStateIsSavedAndReadBack() {
		GameDatabase.saveGameSlot = 5;
		GalacticGameScene scene = scene();
		StoryMissionManager manager = scene.progressTracker;
		assertEquals(220, manager.missions.size());
		for (int i = 0; i < 220; i++)
			assertEquals(i, manager.getMission(i).missionId);
		assertTrue(manager.activeMissions.contains(manager.getMission(0)));
		assertEquals(false, manager.activeMissions.contains(manager.getMission(70)));
		assertNull(manager.getMission(220));
		assertNull(manager.getMission(-1));

		Mission70Dialog mission70 = (Mission70Dialog) manager.getMission(70);
		mission70.minDay = 1234;
		manager.setMissionActive(70, true);
		manager.setMissionActive(0, false);
		// Triggers whose save text holds no second ';' or put the version tag last.
		((StoryMission4Trigger) manager.getMission(4)).planetId = 7;
		((Mission43Trigger) manager.getMission(43)).nextLevel = 43;
		((StoryMission65Trigger) manager.getMission(65)).startDay = 65;
		((Mission168Trigger) manager.getMission(168)).requiredStep = 168;
		for (int id : new int[] {4, 43, 65, 168})
			manager.setMissionActive(id, true);
		manager.saveMissions();

		StoryMissionManager loaded = new StoryMissionManager(scene);
		Mission back70 = loaded.getMission(70);
		assertEquals(true, back70.completed);
		assertEquals(1234, ((Mission70Dialog) back70).minDay);
		assertEquals(7, ((StoryMission4Trigger) loaded.getMission(4)).planetId);
		assertEquals(43, ((Mission43Trigger) loaded.getMission(43)).nextLevel);
		assertEquals(65, ((StoryMission65Trigger) loaded.getMission(65)).startDay);
		assertEquals(168, ((Mission168Trigger) loaded.getMission(168)).requiredStep);
		assertEquals(false, loaded.getMission(0).completed);
		assertEquals(true, loaded.getMission(0).hidden);
		assertTrue(loaded.activeMissions.contains(back70));
		assertEquals(false, loaded.activeMissions.contains(loaded.getMission(0)));
	}

	/** Job 41: accepting mission 70 backs the save up to BackupState, resets it to the Tadeserter ship and switches mission 70 off and 71 on. */
	@Test
	public void mission70BacksUpAndResetsTheSave() throws Exception {
		GameDatabase.saveGameSlot = 6;
		GalacticGameScene scene = scene();
		// The item and ship tables the loading screen prepares.
		ShipCatalog.initItems();
		ShipCatalog.raiderShip = ShipCatalog.createRaider();
		ShipCatalog.shipTypes = new SceneSettings[ShipCatalog.raiderShip.id + 1];
		ShipCatalog.shipTypes[ShipCatalog.raiderShip.id] = ShipCatalog.raiderShip;
		scene.gameState.credits = 777;
		scene.gameState.fuel = 5;
		scene.gameState.flags = new java.util.ArrayList(Arrays.asList("story-old"));
		scene.gameState.items = new java.util.ArrayList();
		scene.gameState.units = new java.util.ArrayList();
		scene.gameState.pending = new java.util.ArrayList();
		ShipEntity player = new ShipEntity();
		player.body = new SpriteNode(new Sprite3(), 0);
		player.movement = new ShipMovement(player);
		player.targeting = new Targeting(player);
		scene.playerShip = player;
		scene.overlayEffects = new RadarMarkers();
		scene.overlayEffects.markers = new HashMap();
		scene.playerState = new RosterBuilder();
		scene.playerState.factions = new Faction[6];
		for (int i = 0; i < 6; i++)
			scene.playerState.factions[i] = new Faction();
		SectorInfo sector = new SectorInfo();
		sector.level = 34;
		Planet yurt = new Planet();
		yurt.planetName = "Yurt";
		yurt.planetType = 3401;
		yurt.dockedShips = new java.util.ArrayList();
		yurt.inFlightShips = new java.util.ArrayList();
		yurt.statRatings = new Metrics(1, 1, 1, 1, 1, 1);
		yurt.stations = new java.util.ArrayList();
		yurt.buildings = new java.util.ArrayList();
		yurt.defenses = new java.util.ArrayList();
		yurt.npcs = new java.util.ArrayList();
		yurt.traders = new java.util.ArrayList();
		yurt.orbitPoints = new float[0];
		sector.hulls = new Planet[] { yurt };
		scene.playerState.stagesById = new android.util.SparseArray();
		scene.playerState.stagesById.put(34, sector);
		StoryMissionManager manager = scene.progressTracker;
		manager.setMissionActive(70, true);
		manager.saveMissions();

		ArtifactDialog dialog = scene.touchOverlay;
		dialog.pressedRight = true;
		((Mission70Dialog) manager.getMission(70)).onResponse(dialog);

		android.database.Cursor backup = GameDatabase.getInstance().db.query("BackupState", null, "saveslotid=6", null, null, null, null);
		assertTrue(backup.moveToFirst());
		String data = backup.getString(backup.getColumnIndex("data"));
		backup.close();
		assertTrue(data, data.startsWith("V1;777@@@5@story-old@@-@"));
		assertEquals(8, scene.gameState.fuel);
		assertEquals(20000, scene.gameState.credits);
		assertEquals(Arrays.asList("story-tadeserter"), scene.gameState.flags);
		assertEquals(ShipCatalog.raiderShip.id, ((FleetMember) scene.gameState.units.get(0)).typeIndex);
		assertTrue(yurt.isHidden);
		StoryMissionManager loaded = new StoryMissionManager(scene);
		assertEquals(false, loaded.getMission(70).completed);
		assertEquals(true, loaded.getMission(71).completed);
	}

	/** Job 41: every index a caller casts getMission(n) to holds that class. */
	@Test
	public void missionsAtTheIndexesCallersCast() throws Exception {
		StoryMissionManager manager = scene().progressTracker;
		Object[][] casts = { { 4, "StoryMission4Trigger" }, { 5, "StoryEventMission" }, { 7, "TransportMission" },
				{ 13, "EarthStoryStep" }, { 14, "TransportItemMission" }, { 18, "TransportStoryMission14" },
				{ 31, "SkyhallQuestEvent" }, { 32, "SkyhallMissionStep" }, { 33, "AthenaStoryTask" }, { 43, "Mission43Trigger" },
				{ 46, "BattleMission46" }, { 48, "TransportStoryMission48" }, { 51, "Storymission51Trigger" },
				{ 54, "TriumphBattleMission" }, { 56, "TriumphMission3" }, { 57, "StoryMission57" }, { 60, "TriumphMissionStep" },
				{ 70, "Mission70Dialog" }, { 71, "TadeserterMission" }, { 82, "StoryMission82" }, { 83, "StoryMission83Trigger" },
				{ 84, "Storymission84Trigger" }, { 85, "StoryMission85" }, { 89, "AaloMission3" }, { 90, "StoryMission90" },
				{ 91, "Mission91Objective" }, { 92, "StoryMission92" }, { 93, "StoryMission93" }, { 99, "OtakWorldMission6" },
				{ 108, "StoryMission108" }, { 110, "Mission110Trigger" }, { 113, "StoryMission113Trigger" },
				{ 116, "Storymission116Trigger" }, { 117, "StoryMission117" }, { 125, "StoryMission125" },
				{ 126, "AgrodomeStoryTask" }, { 129, "Mission129Trigger" }, { 130, "StoryMission130" },
				{ 138, "StoryMission138Trigger" }, { 143, "Storymission143Trigger" }, { 146, "StoryEventMission" },
				{ 150, "StoryMission150" }, { 151, "StoryMission151" }, { 153, "StoryMission153" }, { 155, "StoryMission155" },
				{ 161, "MaeruMission2" }, { 173, "Mission173Trigger" }, { 175, "StoryMission175" },
				{ 177, "Storymission177Trigger" }, { 179, "StoryEventMission" }, { 187, "StoryMission187" },
				{ 189, "IrohaQuilentyaStoryTask" }, { 190, "MakatVuilaMission" }, { 204, "StoryMission204" },
				{ 207, "DimaFleetMission" }, { 210, "StoryMission3" }, { 211, "StoryMission211Trigger" },
				{ 212, "StoryEventMission" }, { 215, "StoryMission215" } };
		for (Object[] cast : casts) {
			Class<?> expected = Class.forName("unnamed." + cast[1]);
			Mission mission = manager.getMission((Integer) cast[0]);
			assertTrue(cast[0] + " is " + mission.getClass().getSimpleName() + ", callers cast it to " + cast[1],
					expected.isInstance(mission));
		}
	}

	/** Answers the open dialog as the player's tap does (the dialog tells its listener on its next tick). */
	private static void answer(ArtifactDialog dialog, boolean yes) {
		dialog.pressedRight = yes;
		dialog.advancePending = true;
		dialog.index = dialog.messages.length - 1;
		dialog.onTime(16);
	}

	/** Closes the open dialog with a tap once it takes touches. */
	private static void close(com.jaltenex.ege.environment.MeisterActivity activity, ArtifactDialog dialog) throws Exception {
		assertTrue(GameHarness.drawUntil(activity, () -> dialog.active && dialog.elapsed >= 400, 300));
		GameHarness.tap(activity, 640, 360);
		assertTrue(GameHarness.drawUntil(activity, () -> !dialog.active, 100));
	}

	/** Job 28 from the start: yes to the welcome, then stages 1-6 as the player meets them (marker, marker again, landing, take-off, jump). */
	@Test
	public void tutorialRunsFromWelcomeToItsEnd() throws Exception {
		com.jaltenex.ege.environment.MeisterActivity activity = GameHarness.boot();
		try {
			GalacticGameScene scene = SaveJobsTest.newGame(activity, true);
			ArtifactDialog dialog = scene.touchOverlay;
			assertTrue(GameHarness.drawUntil(activity, () -> GameHarness.text(activity).contains(activity.getString(R.string.ui_tutorial_stage1)), 100));
			assertEquals(1, scene.timers.selectedIndex);
			assertEquals(4805f, scene.timers.rootGroup.backChild.scale, 0f);
			close(activity, dialog);
			assertEquals(2, scene.gameState.tutorialStep);
			assertEquals(4000f, scene.timers.rootGroup.backChild.scale, 0f);
			// Landing stays locked before step 4.
			GameHarness.press(activity, scene.timers.landButton);
			assertSame(scene, activity.game.gameLoop.currentState);

			AiBehavior2 marker = (AiBehavior2) scene.interdictions.get(scene.interdictions.size() - 1);
			SpriteNode cursor = (SpriteNode) marker.data;
			SaveJobsTest.fly(activity, scene, () -> new float[] { cursor.positionX, cursor.positionY }, () -> scene.gameState.tutorialStep >= 3);
			assertTrue(GameHarness.drawUntil(activity, () -> GameHarness.text(activity).contains(activity.getString(R.string.ui_tutorial_stage2)), 100));
			assertEquals(4, scene.gameState.tutorialStep);
			close(activity, dialog);

			SaveJobsTest.fly(activity, scene, () -> new float[] { 0, 0 }, () -> Math.abs(scene.playerShip.body.positionX) < 60 && Math.abs(scene.playerShip.body.positionY) < 60);
			PlanetOverview overview = SaveJobsTest.land(activity, scene);
			assertTrue(GameHarness.drawUntil(activity, () -> GameHarness.text(activity).contains(activity.getString(R.string.ui_tutorial_stage3)), 100));
			// The flight screen's tutorial step runs on in the landing frame: stage 4 waits there (6).
			assertEquals(1, overview.planetPanel.selectedIndex);
			close(activity, overview.tutorialOverlay);

			GameHarness.back(activity);
			GameHarness.until(activity, GalacticGameScene.class, 100);
			assertTrue(GameHarness.drawUntil(activity, () -> GameHarness.text(activity).contains(activity.getString(R.string.ui_tutorial_stage4)), 100));
			assertEquals(6, scene.gameState.tutorialStep);
			close(activity, dialog);

			SaveJobsTest.fly(activity, scene, () -> new float[] { 3000, 0 }, () -> scene.timers.jumpButton.enabled);
			GameHarness.frames(activity, 10);
			GameHarness.press(activity, scene.timers.jumpButton);
			MapScreen map = GameHarness.until(activity, MapScreen.class, 60);
			GameHarness.tapText(activity, "Urbo");
			GameHarness.press(activity, map.wallPanel);
			assertTrue(GameHarness.drawUntil(activity, () -> GameHarness.text(activity).contains(activity.getString(R.string.ui_tutorial_stage5)), 3000));
			assertEquals(9999, scene.gameState.tutorialStep);
			assertTrue(GameHarness.drawUntil(activity, () -> dialog.elapsed >= 400, 100));
			GameHarness.tap(activity, 640, 360);
			assertTrue(GameHarness.drawUntil(activity, () -> GameHarness.text(activity).contains(activity.getString(R.string.ui_tutorial_stage6)), 100));
			close(activity, dialog);
		} finally {
			SaveJobsTest.stop(activity);
		}
	}

	/** Job 41 from the start: landing in an F.E.R. system outside Sol once four jumps are made (Sol and Daroway in turn, refuelled on Earth) starts story mission 0: its lines, and its transport of an armour upgrade to Earth. */
	@Test
	public void storyTransportStartsOnLandingAfterFourJumps() throws Exception {
		com.jaltenex.ege.environment.MeisterActivity activity = GameHarness.boot();
		try {
			GalacticGameScene scene = SaveJobsTest.newGame(activity, false);
			MissionsJobsTest.jump(activity, scene, 5);
			MissionsJobsTest.jump(activity, scene, 0);
			MissionsJobsTest.landOn(activity, scene, 0);
			GameHarness.press(activity, ((PlanetOverview) activity.game.gameLoop.currentState).buyMaxButton);
			GameHarness.back(activity);
			GameHarness.until(activity, GalacticGameScene.class, 100);
			for (int system : new int[] { 5, 0, 5 })
				MissionsJobsTest.jump(activity, scene, system);
			assertEquals(5, scene.gameState.day);
			MissionsJobsTest.landOn(activity, scene, 2);
			String first = activity.getResources().getStringArray(R.array.storymission0)[0];
			assertTrue(GameHarness.drawUntil(activity, () -> GameHarness.text(activity).contains(first), 100));
			Mission4 transport = (Mission4) scene.gameState.missions.get(0);
			assertEquals(0, transport.storyId);
			assertEquals(0, transport.systemId);
			assertEquals(ShipCatalog.armorUpgrade.id, transport.targetItem);
		} finally {
			SaveJobsTest.stop(activity);
		}
	}

	/** Job 41: mission 14's end arms mission 15 for the next day (as story gates are: the day count, not the deaths); a jump out and back, and landing on Earth starts it. */
	@Test
	public void mission15StartsOnEarthTheDayAfterMission14() throws Exception {
		com.jaltenex.ege.environment.MeisterActivity activity = GameHarness.boot();
		try {
			GalacticGameScene scene = SaveJobsTest.newGame(activity, false);
			((Mission) scene.progressTracker.missions.get(14)).onComplete(0, "");
			MissionsJobsTest.jump(activity, scene, 5);
			MissionsJobsTest.jump(activity, scene, 0);
			MissionsJobsTest.landOn(activity, scene, 0);
			String first = activity.getResources().getStringArray(R.array.storymission15)[0];
			assertTrue(GameHarness.drawUntil(activity, () -> GameHarness.text(activity).contains(first), 100));
		} finally {
			SaveJobsTest.stop(activity);
		}
	}

	/** Job 41 from the start: Earth's bar, the F.E.R. representative's reply names joining; the player joins F.E.R. */
	@Test
	public void joinFerAtEarthsBar() throws Exception {
		com.jaltenex.ege.environment.MeisterActivity activity = GameHarness.boot();
		try {
			GalacticGameScene scene = SaveJobsTest.newGame(activity, false);
			// Stand for story mission 3's Truth choice reached and the F.E.R. missions done.
			scene.gameState.flags.add("story-canjoin");
			scene.playerState.factions[2].reputation = 501;
			PlanetOverview overview = talkAtEarthsBar(activity, scene, "Blake Kybar");
			GameHarness.tapText(activity, activity.getString(R.string.chat_dialogue_topic_factionrep));
			GameHarness.frames(activity, 10);
			GameHarness.tapText(activity, activity.getString(R.string.chat_dialogue_topic_joining));
			GameHarness.frames(activity, 10);
			GameHarness.tapText(activity, activity.getString(R.string.chat_dialogue_joining_fer_button));
			SaveJobsTest.answer(activity, overview.tutorialOverlay, true);
			assertTrue(GameHarness.drawUntil(activity, () -> scene.gameState.rank == 2, 100));
			assertTrue(scene.gameState.flags.contains("story-havejoined"));
		} finally {
			SaveJobsTest.stop(activity);
		}
	}

	/** Job 32/41 (arena): Madelyn Roix's reply on the arena names its rules and organising a fight; those topics appear and the standard fight (story mission 197) is organised. */
	@Test
	public void organiseTheArenaFightAtTheBar() throws Exception {
		com.jaltenex.ege.environment.MeisterActivity activity = GameHarness.boot();
		try {
			GalacticGameScene scene = SaveJobsTest.newGame(activity, false);
			// Stand for story mission 2, which places her at Dagah's bar: here she heads Earth's.
			PlanetCharacter madelyn = new PlanetCharacter();
			madelyn.name = "Madelyn Roix";
			madelyn.portraitIndex = 9;
			madelyn.faction = scene.playerState.factions[5];
			madelyn.role = 2;
			madelyn.relationship = 600;
			madelyn.trust = 2;
			madelyn.customRole = "story-madelynroix";
			scene.playerState.findCharacterByName("Earth").inFlightShips.add(0, madelyn);
			PlanetOverview overview = talkAtEarthsBar(activity, scene, "Madelyn Roix");
			GameHarness.tapText(activity, activity.getString(R.string.chat_dialogue_topic_arena));
			GameHarness.frames(activity, 10);
			GameHarness.tapText(activity, activity.getString(R.string.chat_dialogue_topic_arenarules));
			GameHarness.frames(activity, 10);
			assertTrue(GameHarness.shownText(activity).contains(activity.getString(R.string.chat_dialogue_arena_rules)));
			GameHarness.tapText(activity, activity.getString(R.string.chat_dialogue_topic_arenaorganise));
			GameHarness.frames(activity, 10);
			GameHarness.tapText(activity, activity.getString(R.string.chat_dialogue_arena_buttonstandard));
			assertTrue(GameHarness.drawUntil(activity, () -> scene.storyTracker.findMissionById(197) != null, 100));
			assertTrue(scene.gameState.flags.contains("story-arena-firstfight"));
		} finally {
			SaveJobsTest.stop(activity);
		}
	}

	/** Job 32: a friendly patron at the bar gets a patron's advice line, the same one each time (seeded by the character). */
	@Test
	public void barTopicReplyFollowsTheCharactersTags() {
		GameHarness.start();
		DialogueTopics topics = GameController.resources.dialogue;
		PlanetCharacter patron = new PlanetCharacter();
		HashSet<String> tags = new HashSet<>(Arrays.asList("role-any", "role-notdrunkard", "role-patron",
				"relationship-verypositive", "planet-any"));

		HashMap replies = topics.pickTopicLines(tags, patron, null);
		ChoiceEntry advice = topics.getTopicByKey("advice");
		String reply = (String) replies.get(advice);
		HashSet<String> patronLines = new HashSet<>();
		int[] ids = { R.string.chat_dialogue_patron_advice1, R.string.chat_dialogue_patron_advice2, R.string.chat_dialogue_patron_advice3,
				R.string.chat_dialogue_patron_advice4, R.string.chat_dialogue_patron_advice5, R.string.chat_dialogue_patron_advice6,
				R.string.chat_dialogue_patron_advice7, R.string.chat_dialogue_patron_advice8, R.string.chat_dialogue_patron_advice9,
				R.string.chat_dialogue_patron_advice10, R.string.chat_dialogue_patron_advice11, R.string.chat_dialogue_patron_advice12,
				R.string.chat_dialogue_patron_advice13, R.string.chat_dialogue_patron_advice14, R.string.chat_dialogue_patron_advice15,
				R.string.chat_dialogue_patron_advice16, R.string.chat_dialogue_patron_advice17 };
		for (int id : ids)
			patronLines.add(GameController.resources.activity.getString(id));
		assertTrue(reply, patronLines.contains(reply));
		assertEquals(reply, topics.pickTopicLines(tags, patron, null).get(advice));
	}

	/**
	 * Job 41 (story mission 176): given on landing at Wayla (Quilentyatin), its survey is not done there; in Iklil 20 s
	 * near a ship of its class show its progress, and the next landing at Wayla completes it with its success message
	 * and its reward.
	 */
	@Test
	public void mission176SurveysTheFrigatesOfIklil() throws Exception {
		com.jaltenex.ege.environment.MeisterActivity activity = GameHarness.boot();
		try {
			GalacticGameScene scene = SaveJobsTest.newGame(activity, false);
			// The story reaches mission 176 (as mission 175's end switches it on); the far systems are reached by
			// the Kalo jump's recall (given as in GalaxyJobsTest.kaloJumpMarkAndRecall).
			((Mission) scene.progressTracker.missions.get(175)).onReset();
			Planet wayla = scene.playerState.findCharacterByName("Wayla");
			wayla.governorId = -1; // open to landing and marked for the save, as mission 173 leaves it
			wayla.isHidden = true;
			scene.gameState.flags.add("story-kalokill");
			scene.gameState.hasStory = true;
			recall(activity, scene, 84);
			MissionsJobsTest.landOn(activity, scene, wayla.planetType);
			PlanetOverview given = (PlanetOverview) activity.game.gameLoop.currentState;
			SurveyMission survey = (SurveyMission) scene.storyTracker.findMissionById(176);
			// Its lines read, the landing's mission check finds it not done.
			for (String line : activity.getResources().getStringArray(R.array.storymission176)) {
				assertTrue(GameHarness.drawUntil(activity, () -> given.tutorialOverlay.elapsed >= 400 && GameHarness.shownText(activity).contains(line), 100));
				GameHarness.tap(activity, GameHarness.WIDTH / 2, GameHarness.HEIGHT / 2);
			}
			String success = activity.getString(R.string.storymission176_missionsuccess);
			GameHarness.frames(activity, 30);
			assertTrue(!survey.finished && !GameHarness.shownText(activity).contains(success));

			GameHarness.back(activity);
			GameHarness.until(activity, GalacticGameScene.class, 100);
			// The map marks Iklil, the surveyed system, while the survey lasts, and Wayla's system after it.
			assertTrue(((RouteNode) recall(activity, scene, 179).galaxyView.markers.get(179)).missionArrow.enabled);
			// A kind-9 fleet, one ship of the class, defending beside the ship as Iklil's spawns place them (seeded dice).
			ShipEntity frigate = FlightJobsTest.spawn(activity, () -> {
				GameUtil.random.setSeed(1);
				return FleetFactory.createEncounterFleet(scene.playerState.factions[9], scene, scene.playerShip.body.positionX,
						scene.playerShip.body.positionY + 150, true, 250);
			});
			assertSame(ShipCatalog.frigateShipType, frigate.shipType);
			String progress = activity.getString(R.string.ui_popup_missionprogress);
			SaveJobsTest.fly(activity, scene, () -> new float[] { frigate.body.positionX, frigate.body.positionY },
					() -> GameHarness.shownText(activity).contains(progress));
			assertTrue(survey.score > 20000 && GameHarness.shownText(activity).contains(activity.getString(R.string.storymission176_missionprogress)));
			close(activity, scene.touchOverlay);

			StarMapScreen map = recall(activity, scene, 84).galaxyView;
			assertTrue(((RouteNode) map.markers.get(84)).missionArrow.enabled && !((RouteNode) map.markers.get(179)).missionArrow.enabled);
			int credits = scene.gameState.credits;
			MissionsJobsTest.landOn(activity, scene, wayla.planetType);
			assertTrue(GameHarness.drawUntil(activity, () -> GameHarness.shownText(activity).contains(success), 200));
			assertTrue(survey.finished);
			assertEquals(credits + survey.rewardBonus, scene.gameState.credits);
		} finally {
			SaveJobsTest.stop(activity);
		}
	}

	/**
	 * Job 41 (story missions 32 and 60): at Skyhall (Levin) mission 32 shows its lines and arms 33; at Triumph (Sillil)
	 * mission 60 shows its lines and makes DSR-01, and once its cargo (Aalo to DSR-01) is delivered, 61 starts there.
	 */
	@Test
	public void missions32And60StartAtSkyhallAndTriumph() throws Exception {
		com.jaltenex.ege.environment.MeisterActivity activity = GameHarness.boot();
		try {
			GalacticGameScene scene = SaveJobsTest.newGame(activity, false);
			StoryMissionManager manager = scene.progressTracker;
			// Mission 60's cargo (two units of 10) needs more hold than the Crate's: a Courier, as the shipyard sells it.
			FlightJobsTest.spawn(activity, () -> {
				FleetMember flagship = (FleetMember) scene.gameState.units.get(0);
				flagship.typeIndex = 6;
				flagship.variant = 0;
				flagship.equipmentIds = ShipCatalog.shipTypes[6].configurations[0].positions.clone();
				flagship.ammoLevels = new float[ShipCatalog.shipTypes[6].armour.length];
				for (int i = 0; i < flagship.ammoLevels.length; i++)
					flagship.ammoLevels[i] = ShipCatalog.shipTypes[6].armour[i];
				scene.loadShips(true);
				return null;
			});
			// The story reaches missions 32 and 60 (as 31 and 59 switch them on); far systems by the Kalo jump's recall.
			manager.setMissionState((Mission) manager.missions.get(32), true);
			manager.setMissionState((Mission) manager.missions.get(60), true);
			scene.gameState.flags.add("story-kalokill");
			scene.gameState.hasStory = true;
			recall(activity, scene, 6);
			storyLines(activity, scene, "Skyhall", R.array.storymission32);
			assertTrue(((Mission) manager.missions.get(33)).completed && scene.storyTracker.findMissionById(32) != null);
			GameHarness.back(activity);
			GameHarness.until(activity, GalacticGameScene.class, 100);

			recall(activity, scene, 12);
			storyLines(activity, scene, "Triumph", R.array.storymission60);
			assertTrue(scene.playerState.findCharacterByName("DSR-01") != null);
			// Its cargo, loaded at Aalo and delivered at DSR-01, ends it and arms 61 for the next day.
			for (String[] stop : new String[][] { { "29", "Aalo" }, { "40", "DSR-01" } }) {
				GameHarness.back(activity);
				GameHarness.until(activity, GalacticGameScene.class, 100);
				recall(activity, scene, Integer.parseInt(stop[0]));
				MissionsJobsTest.landOn(activity, scene, scene.playerState.findCharacterByName(stop[1]).planetType);
				close(activity, ((PlanetOverview) activity.game.gameLoop.currentState).tutorialOverlay);
			}
			assertTrue(scene.storyTracker.findMissionById(60) == null && ((Mission) manager.missions.get(61)).completed);
			GameHarness.back(activity);
			GameHarness.until(activity, GalacticGameScene.class, 100);
			recall(activity, scene, 12);
			storyLines(activity, scene, "Triumph", R.array.storymission61);
		} finally {
			SaveJobsTest.stop(activity);
		}
	}

	/**
	 * Job 41: story steps armed for the next day (as the missions before them arm them) start on the day they wait for,
	 * not on another counter: 88 at Aalo sets faction 3's relation and standing, 209 at Dima I shows its speaker and
	 * arms 210 for 37 days on, 13 at Earth arms 14 for the next day.
	 */
	@Test
	public void storyStepsStartOnTheDayTheyAreArmedFor() throws Exception {
		com.jaltenex.ege.environment.MeisterActivity activity = GameHarness.boot();
		try {
			GalacticGameScene scene = SaveJobsTest.newGame(activity, false);
			StoryMissionManager manager = scene.progressTracker;
			AaloMission2 aalo = (AaloMission2) manager.missions.get(88);
			aalo.minProgress = scene.gameState.day + 1;
			manager.setMissionState(aalo, true);
			Mission209Trigger dima = (Mission209Trigger) manager.missions.get(209);
			dima.looksRatingThreshold = scene.gameState.day + 1;
			manager.setMissionState(dima, true);
			manager.setMissionState((Mission) manager.missions.get(13), true);
			scene.gameState.flags.add("story-kalokill");
			scene.gameState.hasStory = true;
			recall(activity, scene, 29);
			storyLines(activity, scene, "Aalo", R.array.storymission88);
			assertEquals(900, scene.playerState.factions[3].relation);
			assertEquals(5, scene.playerState.factions[3].standing);
			GameHarness.back(activity);
			GameHarness.until(activity, GalacticGameScene.class, 100);
			recall(activity, scene, 10);
			storyLines(activity, scene, "Dima I", R.array.storymission209);
			assertTrue(((PlanetOverview) activity.game.gameLoop.currentState).tutorialOverlay.messages[0].portrait != null);
			assertEquals(scene.gameState.day + 37, ((StoryMission3) manager.missions.get(210)).missionStep);
			GameHarness.back(activity);
			GameHarness.until(activity, GalacticGameScene.class, 100);
			recall(activity, scene, 0);
			storyLines(activity, scene, "Earth", R.array.storymission13);
			assertEquals(scene.gameState.day + 1, ((TransportItemMission) manager.missions.get(14)).minTurn);
		} finally {
			SaveJobsTest.stop(activity);
		}
	}

	/** Lands on the named planet of this system, and reads the story lines that its landing shows. */
	private static void storyLines(com.jaltenex.ege.environment.MeisterActivity activity, GalacticGameScene scene, String planet, int lines)
			throws Exception {
		MissionsJobsTest.landOn(activity, scene, scene.playerState.findCharacterByName(planet).planetType);
		PlanetOverview overview = (PlanetOverview) activity.game.gameLoop.currentState;
		for (String line : activity.getResources().getStringArray(lines)) {
			assertTrue(line, GameHarness.drawUntil(activity, () -> overview.tutorialOverlay.elapsed >= 400 && GameHarness.shownText(activity).contains(line), 100));
			GameHarness.tap(activity, GameHarness.WIDTH / 2, GameHarness.HEIGHT / 2);
		}
	}

	/**
	 * Job 41 (story mission 80): given at Aalo (Tenarcha) and held there, no landing completes it before the kill; its
	 * target comes in Pengon, the system it marks, and its kill shows the progress and arms mission 81; the next landing
	 * at Aalo pays the 50,000.
	 */
	@Test
	public void mission80DestroysItsTargetInPengon() throws Exception {
		com.jaltenex.ege.environment.MeisterActivity activity = GameHarness.boot();
		try {
			GalacticGameScene scene = SaveJobsTest.newGame(activity, false);
			// The story reaches mission 80 (as mission 79 switches it on); far systems by the Kalo jump's recall.
			scene.progressTracker.setMissionState((Mission) scene.progressTracker.missions.get(80), true);
			int aalo = scene.playerState.findCharacterByName("Aalo").planetType;
			scene.gameState.flags.add("story-kalokill");
			scene.gameState.hasStory = true;
			recall(activity, scene, 29);
			storyLines(activity, scene, "Aalo", R.array.storymission80);
			AtlasMission target = (AtlasMission) scene.storyTracker.findMissionById(80);
			GameHarness.back(activity);
			GameHarness.until(activity, GalacticGameScene.class, 100);
			MissionsJobsTest.landOn(activity, scene, aalo);
			GameHarness.frames(activity, 30);
			assertTrue(!target.finished && scene.gameState.credits == 120000);
			GameHarness.back(activity);
			GameHarness.until(activity, GalacticGameScene.class, 100);

			// Pengon is marked; the target comes there 3000-4000 units out within 10 s.
			assertTrue(((RouteNode) recall(activity, scene, 7).galaxyView.markers.get(7)).missionArrow.enabled);
			assertTrue(GameHarness.drawUntil(activity, () -> target.escortShip != null, 700));
			ShipEntity foe = target.escortShip;
			assertSame(ShipCatalog.frigateShip3, foe.shipType);
			// Stands in for the long fight: the target worn down to its last point of hull.
			foe.stats.shieldEnergy = 0;
			java.util.Arrays.fill(foe.stats.sectorDamage, 0);
			foe.stats.hull = 1;
			SpriteNode own = scene.playerShip.body, fire = scene.timers.fireButton.sprite, pad = scene.timers.targetPad.sprite;
			Turret gun = scene.playerShip.ai.entities[0];
			float zoom = GameController.resources.assets.spacing;
			for (int i = 0; foe.active; i++) {
				assertTrue(i < 5);
				// Steered at it (the ship heads 90 degrees from its rotation) until it is straight ahead in the gun's
				// range and the gun is ready; targeted, and a shot.
				SaveJobsTest.fly(activity, scene, () -> new float[] { foe.body.positionX, foe.body.positionY }, () -> gun.isReady()
						&& Math.hypot(foe.body.positionX - own.positionX, foe.body.positionY - own.positionY) < 250 && Math.abs(((Math.toDegrees(
								Math.atan2(foe.body.positionY - own.positionY, foe.body.positionX - own.positionX)) - own.rotation - 90) % 360 + 540) % 360 - 180) < 4);
				if (scene.playerShip.targeting.target != foe)
					GameHarness.drag(activity, pad.positionX, GameHarness.HEIGHT - pad.positionY, (foe.body.positionX - own.positionX) * zoom
							+ GameHarness.WIDTH / 2F, GameHarness.HEIGHT / 2F - (foe.body.positionY - own.positionY) * zoom, 8);
				GameHarness.hold(activity, fire.positionX, GameHarness.HEIGHT - fire.positionY, 20);
			}
			String progress = activity.getString(R.string.ui_popup_missionprogress);
			assertTrue(GameHarness.drawUntil(activity, () -> GameHarness.shownText(activity).contains(progress), 100));
			assertTrue(GameHarness.shownText(activity).contains(activity.getString(R.string.storymission80_targetdestroyed)));
			assertTrue(((Mission) scene.progressTracker.missions.get(81)).completed);
			close(activity, scene.touchOverlay);

			StarMapScreen map = recall(activity, scene, 29).galaxyView;
			assertTrue(((RouteNode) map.markers.get(29)).missionArrow.enabled && !((RouteNode) map.markers.get(7)).missionArrow.enabled);
			int credits = scene.gameState.credits;
			// Mission 81 starts there; once its lines are read, the landing's mission check pays mission 80.
			storyLines(activity, scene, "Aalo", R.array.storymission81);
			assertTrue(GameHarness.drawUntil(activity, () -> target.finished, 100));
			assertEquals(credits + 50000, scene.gameState.credits);
		} finally {
			SaveJobsTest.stop(activity);
		}
	}

	/** Where the label is drawn, in pixels from the top left, or null. */
	private static float[] place(com.jaltenex.ege.environment.MeisterActivity activity, String label) {
		for (String t : GameHarness.text(activity, true))
			if (t.endsWith(") " + label)) {
				String[] xy = t.substring(1, t.indexOf(')')).split(",");
				return new float[] { Float.parseFloat(xy[0]), Float.parseFloat(xy[1]) };
			}
		return null;
	}

	/**
	 * The Kalo jump's recall to the given system, marked there before (given): out past the jump radius, the map
	 * dragged until it shows the system, the system and the recall; the map it was.
	 */
	private static MapScreen recall(com.jaltenex.ege.environment.MeisterActivity activity, GalacticGameScene scene, int system) throws Exception {
		SectorInfo to = (SectorInfo) scene.playerState.stagesById.get(system), from = scene.playerState.currentStage;
		to.visited = true;
		scene.gameState.selectedIndex = system;
		SaveJobsTest.fly(activity, scene, () -> new float[] { 3000, 0 }, () -> scene.timers.jumpButton.enabled);
		GameHarness.frames(activity, 10);
		GameHarness.press(activity, scene.timers.jumpButton);
		MapScreen map = GameHarness.until(activity, MapScreen.class, 60);
		GameHarness.frames(activity, 5);
		// The map shows its x as the systems' y and its height as their z: it is dragged the other way until the
		// system shows, then until it is in the middle, clear of the map's buttons.
		float dx = from.y - to.y, dy = to.z - from.z, d = (float) Math.hypot(dx, dy);
		for (int i = 0; i < 10; i++) {
			float[] at = place(activity, to.label);
			if (at != null && Math.abs(at[0] - 640) < 200 && Math.abs(at[1] - 360) < 150)
				break;
			if (at == null)
				GameHarness.drag(activity, 640 - 250 * dx / d, 360 - 250 * dy / d, 640 + 250 * dx / d, 360 + 250 * dy / d, 10);
			else
				GameHarness.drag(activity, 640, 360, 1280 - at[0], 720 - at[1], 10);
			GameHarness.frames(activity, 5);
		}
		GameHarness.tapText(activity, to.label);
		GameHarness.press(activity, map.buttonPanel);
		assertTrue(GameHarness.drawUntil(activity, () -> scene.playerState.currentStage.level == system
				&& scene.controller instanceof ShipFlightController, 3000));
		return map;
	}

	/** Lands on Earth, opens the bar and taps the character: the conversation is up. */
	private static PlanetOverview talkAtEarthsBar(com.jaltenex.ege.environment.MeisterActivity activity, GalacticGameScene scene, String name)
			throws Exception {
		PlanetOverview overview = SaveJobsTest.land(activity, scene);
		GameHarness.frames(activity, 30);
		SpriteNode bar = overview.planetPanel.tabSprites[0];
		GameHarness.tap(activity, bar.positionX, GameHarness.HEIGHT - bar.positionY);
		GameHarness.until(activity, PlanetScreen.class, 60);
		GameHarness.frames(activity, 20);
		GameHarness.tapText(activity, name);
		GameHarness.until(activity, StoryDialogueScreen.class, 30);
		GameHarness.frames(activity, 10);
		return overview;
	}
}
