/*
 * Builds a fixed, ordered list of story missions, restores each mission's saved state from the
 * StoryMissions table for the current save slot, and derives the active list from that state. A
 * mission's position in missions is its story number: saved rows record that number, and the
 * restore step looks the mission up by it. Afterwards, setMissionActive and setMissionState flip a
 * mission's completed flag, keep activeMissions in step and mark the mission dirty through its
 * active flag. saveMissions then writes only dirty missions back with replace and keeps the
 * returned row id in typeId, so the next save overwrites the same row.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

/**
 * Callers share the same Mission objects through both public lists, so a mission changed through
 * one list is the same object seen through the other. The lists are plain ArrayLists with no
 * locking, so every access goes through whatever thread drives the scene.
 */
public final class StoryMissionManager {

	/**
	 * Scene handed in by the caller and kept as given; the constructor itself reads nothing from
	 * it.
	 */
	public final GalacticGameScene game;

    // Indexed by story number; the position in this list must match Mission.missionId
    public final ArrayList missions;
    /**
     * Holds exactly the missions whose completed flag is true. It is filled once at the end of the
     * constructor, in story order, and after that changes only through setMissionState, which
     * appends or removes one mission at a time.
     */
    public final ArrayList activeMissions;

	/**
	 * Steps must run in this order: build all missions, apply saved rows, then derive
	 * activeMissions, because the active list reads the completed flags that the restore step may
	 * overwrite. GameController.resources.activity must already be set, since nearly every mission
	 * reads its text array through it. GameDatabase.saveGameSlot must already name the slot to
	 * load.
	 */
	public StoryMissionManager(GalacticGameScene game) {
		this.game = game;
        this.missions = new ArrayList();
        this.activeMissions = new ArrayList();

        // Story 0 is the only mission created with completed set to true. With no saved row for
        // story 0 it therefore enters activeMissions at the end of the constructor; a saved row
        // for story 0 replaces that flag during restore.
        TransportStoryTask mission0 = new TransportStoryTask(this);
        // Many missions below get -1 in one or more numeric fields before any saved data is
        // applied. A mission restored from a row can replace these values in its own load call.
        mission0.sectorLevel = -1;
        mission0.planetType = -1;
        mission0.missionId = 0;
        mission0.completed = true;
        this.missions.add(mission0);

        // The numbered variable names track list positions: mission1 is the second element added,
        // so missions.get(1) returns it and a saved row with story 1 restores into it.
        JohnsonTransportMission mission1 = new JohnsonTransportMission(this);
        mission1.sectorX = -1;
        mission1.sectorY = -1;
        mission1.missionId = 1;
        // Each mission takes its text from a string array resource that is numbered like its story
        // position. Resources.getStringArray throws if the resource id cannot be found, so a
        // missing array stops construction of the whole manager.
        mission1.targets = GameController.resources.activity.getResources().getStringArray(R.array.storymission1);
        this.missions.add(mission1);

        TransportMission3 mission2 = new TransportMission3(this);
        mission2.systemId = -1;
        mission2.planetId = -1;
        mission2.missionId = 2;
        mission2.transportItems = GameController.resources.activity.getResources().getStringArray(R.array.storymission2);
        this.missions.add(mission2);

        StoryMission3Task mission3 = new StoryMission3Task(this);
        // Story 3 is set up with state 0 but with -1 for both choice fields, so its starting state
        // differs from the all -1 pattern used by most other missions.
        mission3.state = 0;
        mission3.choiceIndex = -1;
        mission3.choiceValue = -1;
        mission3.missionId = 3;
        mission3.options = GameController.resources.activity.getResources().getStringArray(R.array.storymission3);
        this.missions.add(mission3);

        StoryMission4Trigger mission4 = new StoryMission4Trigger(this);
        mission4.systemId = -1;
        mission4.planetId = -1;
        mission4.choice = -1;
        mission4.missionId = 4;
        this.missions.add(mission4);

        // StoryEventMission takes the story number as a constructor argument (5 here, and later
        // 29, 38, 66, 87 and so on), and missionId is also set explicitly. Both must agree with
        // the position at which the instance is added.
        StoryEventMission mission5 = new StoryEventMission(this, 5);
        mission5.systemId = -1;
        mission5.planetId = -1;
        mission5.missionId = 5;
        this.missions.add(mission5);

        Mission6Trigger mission6 = new Mission6Trigger(this);
        mission6.missionId2 = -1;
        mission6.sector = -1;
        mission6.variant = -1;
        mission6.missionId = 6;
        this.missions.add(mission6);

        TransportMission mission7 = new TransportMission(this);
        mission7.startDay = -1;
        mission7.missionId = 7;
        mission7.messages = GameController.resources.activity.getResources().getStringArray(R.array.storymission7);
        this.missions.add(mission7);

        TransportMission2 mission8 = new TransportMission2(this);
        mission8.minDay = -1;
        mission8.missionId = 8;
        mission8.itemNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission8);
        this.missions.add(mission8);

        TransportMissionStage mission9 = new TransportMissionStage(this);
        mission9.rank = -1;
        mission9.missionId = 9;
        mission9.itemNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission9);
        this.missions.add(mission9);

        // The integer passed to StoryMission is a running count of StoryMission instances, not the
        // story number. mission10 gets 0, mission11 gets 1, mission16 gets 2, and so on up to 29
        // near the end. Adding a new StoryMission in the middle would therefore renumber that
        // argument for every later StoryMission as well as shift list positions.
        StoryMission mission10 = new StoryMission(this, 0, false);
        // requiredProgress starts at -1 for every StoryMission configured in this block; load may
        // replace it for missions that have a saved row.
        mission10.requiredProgress = -1;
        mission10.missionId = 10;
        mission10.dialogLines = GameController.resources.activity.getResources().getStringArray(R.array.storymission10);
        this.missions.add(mission10);

        StoryMission mission11 = new StoryMission(this, 1, false);
        mission11.requiredProgress = -1;
        mission11.missionId = 11;
        mission11.dialogLines = GameController.resources.activity.getResources().getStringArray(R.array.storymission11);
        this.missions.add(mission11);

        Mission12Trigger mission12 = new Mission12Trigger(this);
        mission12.minLevel = -1;
        mission12.missionId = 12;
        mission12.texts = GameController.resources.activity.getResources().getStringArray(R.array.storymission12);
        this.missions.add(mission12);

        EarthStoryStep mission13 = new EarthStoryStep(this);
        mission13.requiredLevel = -1;
        mission13.missionId = 13;
        mission13.messages = GameController.resources.activity.getResources().getStringArray(R.array.storymission13);
        this.missions.add(mission13);

        TransportItemMission mission14 = new TransportItemMission(this);
        mission14.minTurn = -1;
        mission14.missionId = 14;
        mission14.messages = GameController.resources.activity.getResources().getStringArray(R.array.storymission14);
        this.missions.add(mission14);

        StoryMission15Trigger mission15 = new StoryMission15Trigger(this);
        mission15.requiredProgress = -1;
        mission15.missionId = 15;
        mission15.itemNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission15);
        this.missions.add(mission15);

        StoryMission mission16 = new StoryMission(this, 2, false);
        mission16.requiredProgress = -1;
        mission16.missionId = 16;
        mission16.dialogLines = GameController.resources.activity.getResources().getStringArray(R.array.storymission16);
        this.missions.add(mission16);

        StoryMission mission17 = new StoryMission(this, 3, false);
        mission17.requiredProgress = -1;
        mission17.missionId = 17;
        mission17.dialogLines = GameController.resources.activity.getResources().getStringArray(R.array.storymission17);
        this.missions.add(mission17);

        TransportStoryMission14 mission18 = new TransportStoryMission14(this);
        mission18.requiredPopulation = -1;
        mission18.missionId = 18;
        mission18.unitTypes = GameController.resources.activity.getResources().getStringArray(R.array.storymission18);
        this.missions.add(mission18);

        StoryMission19 mission19 = new StoryMission19(this);
        mission19.requiredPopulation = -1;
        mission19.missionId = 19;
        mission19.unitTypes = GameController.resources.activity.getResources().getStringArray(R.array.storymission19);
        this.missions.add(mission19);

        StoryMission20Trigger mission20 = new StoryMission20Trigger(this);
        mission20.requiredHealth = -1;
        mission20.missionId = 20;
        mission20.dialogLines = GameController.resources.activity.getResources().getStringArray(R.array.storymission20);
        this.missions.add(mission20);

        StoryMission21 mission21 = new StoryMission21(this);
        mission21.minDay = -1;
        mission21.missionId = 21;
        mission21.rewardNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission21);
        this.missions.add(mission21);

        StoryMission mission22 = new StoryMission(this, 4, false);
        mission22.requiredProgress = -1;
        mission22.missionId = 22;
        mission22.dialogLines = GameController.resources.activity.getResources().getStringArray(R.array.storymission22);
        this.missions.add(mission22);

        StoryMission mission23 = new StoryMission(this, 5, false);
        mission23.requiredProgress = -1;
        mission23.missionId = 23;
        mission23.dialogLines = GameController.resources.activity.getResources().getStringArray(R.array.storymission23);
        this.missions.add(mission23);

        StoryMission mission24 = new StoryMission(this, 6, false);
        mission24.requiredProgress = -1;
        mission24.missionId = 24;
        mission24.dialogLines = GameController.resources.activity.getResources().getStringArray(R.array.storymission24);
        this.missions.add(mission24);

        EarthCargoMission mission25 = new EarthCargoMission(this);
        mission25.minStory = -1;
        mission25.missionId = 25;
        mission25.cargoNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission25);
        this.missions.add(mission25);

        SkyhallMission2 mission26 = new SkyhallMission2(this);
        mission26.progress = -1;
        mission26.missionId = 26;
        mission26.itemNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission26);
        this.missions.add(mission26);

        StoryMission mission27 = new StoryMission(this, 7, false);
        mission27.requiredProgress = -1;
        mission27.missionId = 27;
        mission27.dialogLines = GameController.resources.activity.getResources().getStringArray(R.array.storymission27);
        this.missions.add(mission27);

        StoryMission28 mission28 = new StoryMission28(this);
        mission28.minDay = -1;
        mission28.missionId = 28;
        mission28.targetNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission28);
        this.missions.add(mission28);

        StoryEventMission mission29 = new StoryEventMission(this, 29);
        mission29.minDay = -1;
        mission29.missionId = 29;
        mission29.missionTexts = GameController.resources.activity.getResources().getStringArray(R.array.storymission29);
        this.missions.add(mission29);

        Mission30Objective mission30 = new Mission30Objective(this);
        mission30.requiredPoints = -1;
        mission30.missionId = 30;
        mission30.itemNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission30);
        this.missions.add(mission30);

        SkyhallQuestEvent mission31 = new SkyhallQuestEvent(this);
        mission31.progress = -1;
        mission31.missionId = 31;
        mission31.dialogLines = GameController.resources.activity.getResources().getStringArray(R.array.storymission31);
        this.missions.add(mission31);

        SkyhallMissionStep mission32 = new SkyhallMissionStep(this);
        mission32.requiredReputation = -1;
        mission32.missionId = 32;
        mission32.rewardItems = GameController.resources.activity.getResources().getStringArray(R.array.storymission32);
        this.missions.add(mission32);

        AthenaStoryTask mission33 = new AthenaStoryTask(this);
        mission33.stage = -1;
        mission33.missionId = 33;
        mission33.messages = GameController.resources.activity.getResources().getStringArray(R.array.storymission33);
        this.missions.add(mission33);

        HeracTransportMission mission34 = new HeracTransportMission(this);
        mission34.sectorX = -1;
        mission34.missionId = 34;
        mission34.targets = GameController.resources.activity.getResources().getStringArray(R.array.storymission34);
        this.missions.add(mission34);

        HeracMission mission35 = new HeracMission(this);
        mission35.requiredLevel = -1;
        mission35.missionId = 35;
        mission35.missionItems = GameController.resources.activity.getResources().getStringArray(R.array.storymission35);
        this.missions.add(mission35);

        BountyTask mission36 = new BountyTask(this);
        mission36.requiredCount = -1;
        mission36.missionId = 36;
        mission36.options = GameController.resources.activity.getResources().getStringArray(R.array.storymission36);
        this.missions.add(mission36);

        StoryMission32Trigger mission37 = new StoryMission32Trigger(this);
        // Story 37 is seeded with several fields explicitly, including false and 0 values, not
        // just a single -1, so its pre-load state is fully set here.
        mission37.triggered = false;
        mission37.startDay = -1;
        mission37.reminderCount = 0;
        mission37.lastPlanetId = 0;
        mission37.missionId = 37;
        mission37.lines = GameController.resources.activity.getResources().getStringArray(R.array.storymission37);
        this.missions.add(mission37);

        StoryEventMission mission38 = new StoryEventMission(this, 38);
        mission38.minDay = -1;
        mission38.missionId = 38;
        mission38.missionTexts = GameController.resources.activity.getResources().getStringArray(R.array.storymission38);
        this.missions.add(mission38);

        KinsworthMission mission39 = new KinsworthMission(this);
        mission39.progress = -1;
        mission39.missionId = 39;
        mission39.names = GameController.resources.activity.getResources().getStringArray(R.array.storymission39);
        this.missions.add(mission39);

        SkyhallMission mission40 = new SkyhallMission(this);
        mission40.startDay = -1;
        // As with story 37, the reminder counter and last planet id start at 0 here rather than
        // -1.
        mission40.reminderCount = 0;
        mission40.lastPlanetId = 0;
        mission40.missionId = 40;
        mission40.messages = GameController.resources.activity.getResources().getStringArray(R.array.storymission40);
        this.missions.add(mission40);

        Mission41Battle mission41 = new Mission41Battle(this);
        mission41.minDay = -1;
        mission41.missionId = 41;
        mission41.itemNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission41);
        this.missions.add(mission41);

        TransportBountyStage mission42 = new TransportBountyStage(this);
        // Story 42 gets a boolean cleared and an index of -1 before its text array is attached.
        mission42.noop = false;
        mission42.stageIndex = -1;
        mission42.missionId = 42;
        mission42.itemNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission42);
        this.missions.add(mission42);

        Mission43Trigger mission43 = new Mission43Trigger(this);
        mission43.nextLevel = -1;
        mission43.missionId = 43;
        mission43.texts = GameController.resources.activity.getResources().getStringArray(R.array.storymission43);
        this.missions.add(mission43);

        Mission44Trigger mission44 = new Mission44Trigger(this);
        mission44.nextLevel = -1;
        mission44.missionId = 44;
        mission44.texts = GameController.resources.activity.getResources().getStringArray(R.array.storymission44);
        this.missions.add(mission44);

        BountyStoryStep mission45 = new BountyStoryStep(this);
        mission45.requiredLevel = -1;
        mission45.missionId = 45;
        mission45.messages = GameController.resources.activity.getResources().getStringArray(R.array.storymission45);
        this.missions.add(mission45);

        BattleMission46 mission46 = new BattleMission46(this);
        mission46.minTurn = -1;
        mission46.missionId = 46;
        mission46.messages = GameController.resources.activity.getResources().getStringArray(R.array.storymission46);
        this.missions.add(mission46);

        StoryFinaleMission mission47 = new StoryFinaleMission(this);
        // The finale mission starts with its boolean cleared and requiredProgress at -1, like the
        // other seeded missions.
        mission47.finaleStarted = false;
        mission47.requiredProgress = -1;
        mission47.missionId = 47;
        mission47.itemNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission47);
        this.missions.add(mission47);

        TransportStoryMission48 mission48 = new TransportStoryMission48(this);
        mission48.minTurn = -1;
        mission48.missionId = 48;
        mission48.itemNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission48);
        this.missions.add(mission48);

        StoryMission mission49 = new StoryMission(this, 8, false);
        mission49.requiredProgress = -1;
        mission49.missionId = 49;
        mission49.dialogLines = GameController.resources.activity.getResources().getStringArray(R.array.storymission49);
        this.missions.add(mission49);

        StoryMission50Trigger mission50 = new StoryMission50Trigger(this);
        mission50.minProgress = -1;
        mission50.missionId = 50;
        mission50.itemNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission50);
        this.missions.add(mission50);

        Storymission51Trigger mission51 = new Storymission51Trigger(this);
        mission51.minProgress = -1;
        mission51.missionId = 51;
        mission51.dialogLines = GameController.resources.activity.getResources().getStringArray(R.array.storymission51);
        this.missions.add(mission51);

        StoryMission48 mission52 = new StoryMission48(this);
        mission52.minDay = -1;
        mission52.missionId = 52;
        mission52.rewardNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission52);
        this.missions.add(mission52);

        StoryMission mission53 = new StoryMission(this, 9, false);
        mission53.requiredProgress = -1;
        mission53.missionId = 53;
        mission53.dialogLines = GameController.resources.activity.getResources().getStringArray(R.array.storymission53);
        this.missions.add(mission53);

        TriumphBattleMission mission54 = new TriumphBattleMission(this);
        mission54.minStory = -1;
        mission54.missionId = 54;
        mission54.cargoNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission54);
        this.missions.add(mission54);

        TriumphMission2 mission55 = new TriumphMission2(this);
        mission55.progress = -1;
        mission55.missionId = 55;
        mission55.itemNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission55);
        this.missions.add(mission55);

        TriumphMission3 mission56 = new TriumphMission3(this);
        mission56.minDay = -1;
        mission56.missionId = 56;
        mission56.targetNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission56);
        this.missions.add(mission56);

        StoryMission57 mission57 = new StoryMission57(this);
        mission57.minProgress = -1;
        mission57.missionId = 57;
        mission57.texts = GameController.resources.activity.getResources().getStringArray(R.array.storymission57);
        this.missions.add(mission57);

        Mission58Objective mission58 = new Mission58Objective(this);
        mission58.requiredPoints = -1;
        mission58.missionId = 58;
        mission58.itemNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission58);
        this.missions.add(mission58);

        StoryMission59 mission59 = new StoryMission59(this);
        mission59.requiredProgress = -1;
        mission59.missionId = 59;
        mission59.lines = GameController.resources.activity.getResources().getStringArray(R.array.storymission59);
        this.missions.add(mission59);

        TriumphMissionStep mission60 = new TriumphMissionStep(this);
        mission60.requiredReputation = -1;
        mission60.missionId = 60;
        mission60.rewardItems = GameController.resources.activity.getResources().getStringArray(R.array.storymission60);
        this.missions.add(mission60);

        DerelictStoryTask mission61 = new DerelictStoryTask(this);
        mission61.minProgress = -1;
        mission61.missionId = 61;
        mission61.messages = GameController.resources.activity.getResources().getStringArray(R.array.storymission61);
        this.missions.add(mission61);

        TriumphRewardMission mission62 = new TriumphRewardMission(this);
        mission62.minProgress = -1;
        mission62.missionId = 62;
        mission62.targets = GameController.resources.activity.getResources().getStringArray(R.array.storymission62);
        this.missions.add(mission62);

        TriumphMission4 mission63 = new TriumphMission4(this);
        mission63.requiredCredits = -1;
        mission63.missionId = 63;
        mission63.missionItems = GameController.resources.activity.getResources().getStringArray(R.array.storymission63);
        this.missions.add(mission63);

        TriumphTask mission64 = new TriumphTask(this);
        mission64.minDay = -1;
        mission64.missionId = 64;
        mission64.options = GameController.resources.activity.getResources().getStringArray(R.array.storymission64);
        this.missions.add(mission64);

        StoryMission65Trigger mission65 = new StoryMission65Trigger(this);
        mission65.startDay = -1;
        mission65.missionId = 65;
        mission65.lines = GameController.resources.activity.getResources().getStringArray(R.array.storymission65);
        this.missions.add(mission65);

        StoryEventMission mission66 = new StoryEventMission(this, 66);
        mission66.minDay = -1;
        mission66.missionId = 66;
        mission66.missionTexts = GameController.resources.activity.getResources().getStringArray(R.array.storymission66);
        this.missions.add(mission66);

        TriumphMission mission67 = new TriumphMission(this);
        mission67.minPoints = -1;
        mission67.missionId = 67;
        mission67.names = GameController.resources.activity.getResources().getStringArray(R.array.storymission67);
        this.missions.add(mission67);

        StoryMission mission68 = new StoryMission(this, 10, false);
        mission68.requiredProgress = -1;
        mission68.missionId = 68;
        mission68.dialogLines = GameController.resources.activity.getResources().getStringArray(R.array.storymission68);
        this.missions.add(mission68);

        AaloMission mission69 = new AaloMission(this);
        mission69.startDay = -1;
        mission69.missionId = 69;
        mission69.messages = GameController.resources.activity.getResources().getStringArray(R.array.storymission69);
        this.missions.add(mission69);

        Mission70Dialog mission70 = new Mission70Dialog(this);
        // Story 70 starts with stage and lastChoice at 0 and only minDay at -1.
        mission70.stage = 0;
        mission70.lastChoice = 0;
        mission70.minDay = -1;
        mission70.missionId = 70;
        mission70.itemNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission70);
        this.missions.add(mission70);

        TadeserterMission mission71 = new TadeserterMission(this);
        mission71.minProgress = -1;
        mission71.missionId = 71;
        mission71.itemNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission71);
        this.missions.add(mission71);

        Mission72Trigger mission72 = new Mission72Trigger(this);
        mission72.stepIndex = -1;
        mission72.missionId = 72;
        mission72.texts = GameController.resources.activity.getResources().getStringArray(R.array.storymission72);
        this.missions.add(mission72);

        StoryMission mission73 = new StoryMission(this, 11, false);
        mission73.requiredProgress = -1;
        mission73.missionId = 73;
        mission73.dialogLines = GameController.resources.activity.getResources().getStringArray(R.array.storymission73);
        this.missions.add(mission73);

        StoryMission mission74 = new StoryMission(this, 12, false);
        mission74.requiredProgress = -1;
        mission74.missionId = 74;
        mission74.dialogLines = GameController.resources.activity.getResources().getStringArray(R.array.storymission74);
        this.missions.add(mission74);

        StoryMission mission75 = new StoryMission(this, 13, false);
        mission75.requiredProgress = -1;
        mission75.missionId = 75;
        mission75.dialogLines = GameController.resources.activity.getResources().getStringArray(R.array.storymission75);
        this.missions.add(mission75);

        Mission76Trigger mission76 = new Mission76Trigger(this);
        mission76.minLevel = -1;
        mission76.missionId = 76;
        mission76.texts = GameController.resources.activity.getResources().getStringArray(R.array.storymission76);
        this.missions.add(mission76);

        AaloStoryStep mission77 = new AaloStoryStep(this);
        mission77.requiredLevel = -1;
        mission77.missionId = 77;
        mission77.messages = GameController.resources.activity.getResources().getStringArray(R.array.storymission77);
        this.missions.add(mission77);

        StoryMission mission78 = new StoryMission(this, 14, false);
        mission78.requiredProgress = -1;
        mission78.missionId = 78;
        mission78.dialogLines = GameController.resources.activity.getResources().getStringArray(R.array.storymission78);
        this.missions.add(mission78);

        StoryMission mission79 = new StoryMission(this, 15, false);
        mission79.requiredProgress = -1;
        mission79.missionId = 79;
        mission79.dialogLines = GameController.resources.activity.getResources().getStringArray(R.array.storymission79);
        this.missions.add(mission79);

        DestroyTargetMission mission80 = new DestroyTargetMission(this);
        mission80.minTurn = -1;
        mission80.missionId = 80;
        mission80.messages = GameController.resources.activity.getResources().getStringArray(R.array.storymission80);
        this.missions.add(mission80);

        this.missions.add(new StoryMission81Trigger(this));
        this.missions.add(new StoryMission82(this));
        this.missions.add(new StoryMission83Trigger(this));
        this.missions.add(new Storymission84Trigger(this));
        this.missions.add(new StoryMission85(this));
        // StoryMission is called here with two arguments rather than three; the count argument
        // continues from 15 used for mission79, so this is 16.
        this.missions.add(new StoryMission(this, 16));
        this.missions.add(new StoryEventMission(this, 87));
        this.missions.add(new AaloMission2(this));
        this.missions.add(new AaloMission3(this));
        this.missions.add(new StoryMission90(this));
        this.missions.add(new Mission91Objective(this));
        this.missions.add(new StoryMission92(this));
        this.missions.add(new StoryMission93(this));
        this.missions.add(new FinalScanStoryTask(this));
        this.missions.add(new OtakWorldMission5(this));
        this.missions.add(new StoryMission(this, 17));
        this.missions.add(new StoryMission(this, 18));
        this.missions.add(new StoryMission(this, 19));
        this.missions.add(new OtakWorldMission6(this));
        // Position check: this StoryEventMission is the element at index 100, matching its
        // argument, so the list stays aligned with story numbers at this point.
        this.missions.add(new StoryEventMission(this, 100));
        this.missions.add(new StoryMission101Trigger(this));
        this.missions.add(new StoryEventMission(this, 102));
        this.missions.add(new OtakWorldMission(this));
        this.missions.add(new AgrodomeMission(this));
        this.missions.add(new StoryMission(this, 20));
        this.missions.add(new StoryMission(this, 21));
        this.missions.add(new Mission107Trigger(this));
        this.missions.add(new StoryMission108(this));
        this.missions.add(new Mission109Trigger(this));
        this.missions.add(new Mission110Trigger(this));
        this.missions.add(new DerelictMission(this));
        this.missions.add(new OtakWorldMission3(this));
        this.missions.add(new StoryMission113Trigger(this));
        this.missions.add(new StoryMission114(this));
        this.missions.add(new StoryMission115Trigger(this));
        this.missions.add(new Storymission116Trigger(this));
        this.missions.add(new StoryMission117(this));
        this.missions.add(new StoryMission(this, 22));
        this.missions.add(new StoryMission(this, 23));
        this.missions.add(new StoryMission(this, 24));
        this.missions.add(new StoryMission(this, 25));
        this.missions.add(new StoryEventMission(this, 122));
        this.missions.add(new OtakWorldMission4(this));
        this.missions.add(new StoryMission124(this));
        this.missions.add(new StoryMission125(this));
        this.missions.add(new AgrodomeStoryTask(this));
        this.missions.add(new StoryEventMission(this, 127));
        this.missions.add(new OtakWorldMission2(this));
        this.missions.add(new Mission129Trigger(this));
        this.missions.add(new StoryMission130(this));
        this.missions.add(new Mission131Trigger(this));
        this.missions.add(new StoryMission(this, 26));
        this.missions.add(new Mission133Trigger(this));
        this.missions.add(new StoryMission(this, 27));
        // Story 135 is the only mission in this later block that is configured inline. Its
        // missionId of 135 agrees with its index, since the thirteen adds after index 122 fill
        // positions 123 through 134.
        StationGrantMission mission135 = new StationGrantMission(this);
        mission135.progress = -1;
        mission135.missionId = 135;
        this.missions.add(mission135);
        this.missions.add(new StoryMission(this, 28));
        this.missions.add(new StationUpgradeMission(this));
        this.missions.add(new StoryMission138Trigger(this));
        this.missions.add(new StoryMission(this, 29));
        // StoryMission2 has its own running count, starting at 0 at index 140 and increasing with
        // each StoryMission2 added, up to 26 at index 218.
        this.missions.add(new StoryMission2(this, 0));
        this.missions.add(new StoryMission141Trigger(this));
        this.missions.add(new StoryMission2(this, 1));
        this.missions.add(new Storymission143Trigger(this));
        this.missions.add(new StoryMission2(this, 2));
        this.missions.add(new StoryMission145(this));
        this.missions.add(new StoryEventMission(this, 146));
        this.missions.add(new StoryMission2(this, 3));
        this.missions.add(new StoryEventMission(this, 148));
        this.missions.add(new StoryMission2(this, 4));
        this.missions.add(new StoryMission150(this));
        this.missions.add(new StoryMission151(this));
        this.missions.add(new StoryMission2(this, 5));
        this.missions.add(new StoryMission153(this));
        this.missions.add(new StoryMission2(this, 6));
        this.missions.add(new StoryMission155(this));
        this.missions.add(new MaeruStoryTask(this));
        this.missions.add(new StoryMission2(this, 7));
        this.missions.add(new StoryMission2(this, 8));
        this.missions.add(new StoryMission2(this, 9));
        this.missions.add(new StoryMission2(this, 10));
        this.missions.add(new MaeruMission2(this));
        this.missions.add(new StoryEventMission(this, 162));
        this.missions.add(new StoryMission163Trigger(this));
        this.missions.add(new StoryMission2(this, 11));
        this.missions.add(new MakatMission(this));
        this.missions.add(new MaeruMission(this));
        this.missions.add(new StoryMission167(this));
        this.missions.add(new Mission168Trigger(this));
        this.missions.add(new Mission169Trigger(this));
        this.missions.add(new StoryMission170(this));
        this.missions.add(new StoryMission2(this, 12));
        this.missions.add(new StoryMission2(this, 13));
        this.missions.add(new Mission173Trigger(this));
        this.missions.add(new StoryMission2(this, 14));
        this.missions.add(new StoryMission175(this));
        this.missions.add(new StoryMission176Trigger(this));
        this.missions.add(new Storymission177Trigger(this));
        this.missions.add(new StoryMission178(this));
        this.missions.add(new StoryEventMission(this, 179));
        this.missions.add(new StoryMission2(this, 15));
        this.missions.add(new StoryEventMission(this, 181));
        this.missions.add(new StoryMission182(this));
        this.missions.add(new StoryMission2(this, 16));
        this.missions.add(new StoryMission184(this));
        this.missions.add(new StoryMission185(this));
        this.missions.add(new StoryMission186(this));
        this.missions.add(new StoryMission187(this));
        this.missions.add(new StoryMission2(this, 17));
        this.missions.add(new IrohaQuilentyaStoryTask(this));
        this.missions.add(new MakatVuilaMission(this));
        this.missions.add(new StoryMission191(this));
        this.missions.add(new StoryMission2(this, 18));
        this.missions.add(new StoryMission2(this, 19));
        this.missions.add(new StoryEventMission(this, 194));
        this.missions.add(new StoryMission2(this, 20));
        this.missions.add(new DuhulaStoryMission(this));
        this.missions.add(new StoryMission2(this, 21));
        this.missions.add(new StoryMission2(this, 22));
        this.missions.add(new StoryMission2(this, 23));
        this.missions.add(new Mission200Trigger(this));
        this.missions.add(new StoryMission201(this));
        this.missions.add(new StoryMission2(this, 24));
        this.missions.add(new StoryMission2(this, 25));
        this.missions.add(new StoryMission204(this));
        this.missions.add(new StoryMission205(this));
        this.missions.add(new Mission206Trigger(this));
        this.missions.add(new DimaFleetMission(this));
        this.missions.add(new StoryMission208(this));
        this.missions.add(new Mission209Trigger(this));
        this.missions.add(new StoryMission3(this));
        this.missions.add(new StoryMission211Trigger(this));
        this.missions.add(new StoryEventMission(this, 212));
        this.missions.add(new StoryEventMission(this, 213));
        this.missions.add(new StoryMission214(this));
        this.missions.add(new StoryMission215(this));
        this.missions.add(new StoryMission216(this));
        this.missions.add(new StoryMission217(this));
        this.missions.add(new StoryMission2(this, 26));
        // Last element; the list holds 220 missions, so valid story numbers and getMission indexes
        // run from 0 to 219. Appending here is the only change that leaves every existing saved
        // row pointing at the same mission.
        this.missions.add(new StoryMission219(this));

        // Restore saved mission state for the current save slot
        GameDatabase gamedatabase = GameDatabase.getInstance();
        // getWritableDatabase opens or creates the database through the helper. The handle is
        // stored on the shared instance, and the query on the next lines uses it.
        gamedatabase.db = gamedatabase.getWritableDatabase();
        // saveGameSlot is an int, so the concatenation yields a plain numeric filter, for example
        // "saveslotid=3" for slot 3.
        String selection = "saveslotid=" + GameDatabase.saveGameSlot;
        // Passing null for the columns returns all of them. The filter fixes saveslotid to one
        // value, so ordering by that column does not sort rows against each other. The restore
        // loop does not depend on row order, except when two rows name the same story, in which
        // case the one read later wins.
        Cursor cursor = gamedatabase.db.query("StoryMissions", null, selection, null, null, null, "saveslotid ASC");
        int count = cursor.getCount();
        // Rows are copied into ContentValues first so the cursor can be closed before any
        // mission's load runs. If there are zero rows, this array is empty, both loops below skip,
        // and every mission keeps its constructor defaults.
        ContentValues savedValues[] = new ContentValues[count];
        int row = 0;
        // Both the cursor and the row index advance together. moveToNext returns false after the
        // last row, so row ends equal to count.
        for(; cursor.moveToNext(); row++)
        {
            savedValues[row] = new ContentValues();
            // getColumnIndex looks up each column by name on every row; the table must contain all
            // five columns named here for the copy to succeed.
            savedValues[row].put("id", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("id"))));
            savedValues[row].put("story", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("story"))));
            savedValues[row].put("active", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("active"))));
            savedValues[row].put("finished", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("finished"))));
            savedValues[row].put("data", cursor.getString(cursor.getColumnIndex("data")));
        }

        cursor.close();

        for(int index = 0; index < count; index++)
        {
            // The saved story number indexes missions directly. Unlike getMission, ArrayList.get
            // throws IndexOutOfBoundsException for a value outside 0 to 219, so a row with such a
            // number stops construction.
            int story = savedValues[index].getAsInteger("story").intValue();
            Mission mission = (Mission)this.missions.get(story);
            // missionId is taken from the row, so every restored mission, including those whose id
            // this constructor never set, ends up with an id equal to its list position.
            mission.missionId = story;
            // typeId receives the database row id. saveMissions later puts it back as the id
            // column, so replace overwrites this same row instead of adding another.
            mission.typeId = savedValues[index].getAsInteger("id").intValue();
            // The stored active column maps to completed and finished maps to hidden. saveMissions
            // writes them back the same way, so the mapping round-trips: completed true becomes
            // active = 1 and returns as completed true.
            mission.completed = savedValues[index].getAsInteger("active").intValue() == 1;
            mission.hidden = savedValues[index].getAsInteger("finished").intValue() == 1;
            // Each mission decodes its own data string, written earlier by its toSaveString. This
            // runs after the flags above are set, so load sees the restored flags.
            mission.load(savedValues[index].getAsString("data"));
        }

        // The active list is built only after every row is applied. It is ordered by story number
        // at this point, and each mission appears at most once because each index is visited once.
        for(int index = 0; index < this.missions.size(); index++)
        {
            Mission listed = (Mission)this.missions.get(index);
            if(listed.completed)
                this.activeMissions.add(listed);
        }
		ShipCatalog.loadCharacterAtlasFrames();
	}

	public final Mission getMission(int index) {
		// Out-of-range indexes return null instead of throwing. With 220 missions, both
		// getMission(-1) and getMission(220) return null, while getMission(219) returns the last
		// mission.
		return (index < 0 || index >= this.missions.size()) ? null : (Mission) this.missions.get(index);
	}

    // Persists every mission whose state changed since the last save
    public final void saveMissions()
    {
        // Every mission is checked, but only those whose active flag is set are written. A mission
        // that has not changed since the last save or load causes no database work.
        for(int index = 0; index < this.missions.size(); index++)
        {
            Mission mission = (Mission)this.missions.get(index);
            if(mission.active)
            {
                // The writable handle is fetched again for each dirty mission. With no dirty
                // missions the database is never touched.
                GameDatabase gamedatabase = GameDatabase.getInstance();
                gamedatabase.db = gamedatabase.getWritableDatabase();
                // The mission serializes itself; the constructor later passes this same string to
                // its load.
                String data = mission.toSaveString();
                ContentValues values = new ContentValues();
                // A typeId of -1 means the mission has no known row, so no id is put and the
                // database assigns one. For example, a mission first activated this session
                // inserts a new row, and its next save replaces that row by id.
                if(mission.typeId != -1)
                    values.put("id", Integer.valueOf(mission.typeId));
                values.put("story", Integer.valueOf(mission.missionId));
                // The completed flag is stored in the active column, and hidden is stored in
                // finished on the next line. The constructor reads the columns back into the same
                // fields.
                values.put("active", Integer.valueOf(mission.completed ? 1 : 0));
                values.put("finished", Integer.valueOf(mission.hidden ? 1 : 0));
                values.put("data", data);
                // The slot id is written so the constructor's saveslotid filter finds this row
                // when the same slot is loaded again.
                values.put("saveslotid", Integer.valueOf(GameDatabase.saveGameSlot));
                // SQLiteDatabase.replace returns the id of the row it wrote, or -1 if it fails.
                // Storing that value means a later save either overwrites the same row or, after a
                // -1, tries a fresh insert.
                mission.typeId = (int)gamedatabase.db.replace("StoryMissions", null, values);
                // Clearing the dirty flag keeps the next saveMissions call from writing this
                // mission again until setMissionState marks it once more.
                mission.active = false;
            }
        }

    }

    /**
     * Indexes outside 0 to 219 are ignored without error, so callers get no signal when a story
     * number does not exist.
     */
    public final void setMissionActive(int index, boolean active)
    {
        if(index >= 0 && index < this.missions.size()) {
            Mission mission = (Mission)this.missions.get(index);
            setMissionState(mission, active);
        }
    }

    public final void setMissionState(Mission mission, boolean active) {
        // Returning early when nothing changes keeps activeMissions from getting a duplicate entry
        // and keeps unchanged missions from being marked for saving.
        if(mission.completed == active)
            return;
        // Only a change from completed to not completed sets hidden, and nothing here ever clears
        // it. Once a mission has been switched off, it keeps finished = 1 in its saved row even if
        // it is switched on again later.
        if(mission.completed && !active)
            mission.hidden = true;
        mission.completed = active;
        // Marks the mission for the next saveMissions call; the save itself is deferred until the
        // caller asks for it.
        mission.active = true;
        // Keeps activeMissions equal to the set of completed missions. Activating story 5 appends
        // it at the end, so after startup the list is no longer strictly in story order;
        // deactivating removes that object. The early return above guarantees the mission is not
        // already in the list when it is added.
        if(active)
            this.activeMissions.add(mission);
        else
            this.activeMissions.remove(mission);
    }

}
