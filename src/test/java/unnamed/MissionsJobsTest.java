package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaltenex.ege.environment.MeisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The missions job (jobs.md 40), driven through MissionManager and the quest classes' own code. */
@RunWith(RobolectricTestRunner.class)
public class MissionsJobsTest {

	/** Boots to the main menu (the loading screen fills the ship catalogue the scene needs). */
	private static GalacticGameScene scene() throws Exception {
		MeisterActivity activity = GameHarness.start();
		GameHarness.startSurface(activity);
		GameHarness.drawUntil(activity, () -> activity.game.gameLoop.currentState instanceof MainMenuScreen, 60000);
		GameDatabase.act = activity;
		GalacticGameScene scene = new GalacticGameScene();
		scene.gameState = new SaveState();
		scene.playerState = new RosterBuilder();
		scene.playerState.factions = new Faction[10];
		return scene;
	}

	/** Job 40: quests saved to the Missions table come back as the class whose type code they carry, with their own state. */
	@Test
	public void savedQuestsReloadAsTheirOwnClass() throws Exception {
		GalacticGameScene scene = scene();
		DerelictMission2 derelict = new DerelictMission2();
		derelict.title = "derelict";
		derelict.systemId = 38;
		derelict.offsetX = 350;
		derelict.planetType = 77;
		derelict.loadingText = "found it";
		CargoMission cargo = new CargoMission();
		cargo.title = "cargo";
		cargo.goodIndex = 3;
		cargo.pendingFaction = -1;
		TypedMission passengers = new TypedMission(1);
		passengers.title = "passengers";
		RaceTask bounty = new RaceTask(1);
		bounty.title = "bounty";
		bounty.bonus = 5000;
		GameDatabase.getInstance().saveMission(derelict);
		GameDatabase.getInstance().saveMission(cargo);
		GameDatabase.getInstance().saveMission(passengers);
		GameDatabase.getInstance().saveMission(bounty);

		scene.storyTracker.loadMissions();

		assertEquals(4, scene.gameState.events.size());
		for (Object o : scene.gameState.events) {
			Quest q = (Quest) o;
			if (q.title.equals("derelict")) {
				assertTrue(q instanceof DerelictMission2);
				assertEquals(38, q.systemId);
				assertEquals(350, ((DerelictMission2) q).offsetX);
				assertEquals("found it", ((DerelictMission2) q).loadingText);
			} else if (q.title.equals("cargo")) {
				assertTrue(q instanceof CargoMission);
				assertEquals(3, ((CargoMission) q).goodIndex);
			} else if (q.title.equals("passengers")) {
				assertTrue(q instanceof TypedMission);
				assertEquals(1, ((TypedMission) q).kind);
			} else {
				assertTrue(q instanceof RaceTask);
				assertEquals(1, ((RaceTask) q).kind);
				assertEquals(5000, ((RaceTask) q).bonus);
			}
		}
	}

	/** Job 40: removing a story's quests deletes their rows, so they do not come back on the next load. */
	@Test
	public void removedStoryQuestsStayGoneAfterReload() throws Exception {
		GalacticGameScene scene = scene();
		Mission4 kept = new Mission4(1);
		kept.title = "kept";
		Mission4 dropped = new Mission4(1);
		dropped.title = "dropped";
		dropped.storyId = 69;
		GameDatabase.getInstance().saveMission(kept);
		GameDatabase.getInstance().saveMission(dropped);
		scene.storyTracker.loadMissions();

		scene.storyTracker.removeMissionsByStory(69);
		scene.storyTracker.loadMissions();

		assertEquals(1, scene.gameState.events.size());
		assertEquals("kept", ((Quest) scene.gameState.events.get(0)).title);
	}
}
