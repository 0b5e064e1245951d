/*
 * Runs a chain of scripted story missions, each bound to one missionType that fixes its mission id
 * and dialog lines when it is built. tryStart checks the player's current stage level and the
 * viewed planet, and in many branches the game day, and changes nothing when a check fails. When
 * the checks pass, the mission turns itself off through its StoryMissionManager. It often
 * activates or arms a follow-on mission from day + 1, queues a task on the story tracker, and then
 * shows its dialog with itself as the listener. onResponse, onComplete and onReset carry the
 * per-type follow-ups, such as arming later missions, setting flags or spawning hostile ships.
 * Only requiredProgress goes through toSaveString and load.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

/**
 * tryStart passes this object to tutorialOverlay.show as its ResponseListener. All per-type
 * behaviour is chosen by switching on missionType, so a new type needs a case in tryStart. It may
 * also need cases in load, onResponse, onComplete and onReset, where types without a case get the
 * default path or no action.
 */
public final class StoryMission extends Mission implements ResponseListener {

    /**
     * Types 17 to 29 each get their own missionId and dialog array. Every other type, 0 to 16
     * included, gets missionId 86 and storymission86. requiredProgress starts at -1, so day >=
     * requiredProgress passes for any day of -1 or more until load replaces it.
     */
    public StoryMission(StoryMissionManager mgr, int type) {
        // The manager goes to Mission's constructor, and the methods below read it back through
        // owner. The fields set here are what tryStart and the other switches read later.
        super(mgr);
        missionType = type;
        String[] dl = null;
        // Only the activity's string-array resources are read here. The switch decides which array
        // and which missionId this instance gets.
        GameContext res = GameController.resources;

        // Because every type from 0 to 16 ends up with missionId 86, each of those tryStart
        // branches that calls setMissionActive(missionId + 1, true) targets mission 87. Example:
        // new StoryMission(mgr, 11) gets missionId 86, while new StoryMission(mgr, 20) gets
        // missionId 105.
        switch (type) {
            case 17:
                requiredProgress = -1;
                missionId = 96;
                dl = res.activity.getResources().getStringArray(R.array.storymission96);
                break;
            case 18:
                requiredProgress = -1;
                missionId = 97;
                dl = res.activity.getResources().getStringArray(R.array.storymission97);
                break;
            case 19:
                requiredProgress = -1;
                missionId = 98;
                dl = res.activity.getResources().getStringArray(R.array.storymission98);
                break;
            case 20:
                requiredProgress = -1;
                missionId = 105;
                dl = res.activity.getResources().getStringArray(R.array.storymission105);
                break;
            case 21:
                requiredProgress = -1;
                missionId = 106;
                dl = res.activity.getResources().getStringArray(R.array.storymission106);
                break;
            case 22:
                requiredProgress = -1;
                missionId = 118;
                dl = res.activity.getResources().getStringArray(R.array.storymission118);
                break;
            case 23:
                requiredProgress = -1;
                missionId = 119;
                dl = res.activity.getResources().getStringArray(R.array.storymission119);
                break;
            case 24:
                requiredProgress = -1;
                missionId = 120;
                dl = res.activity.getResources().getStringArray(R.array.storymission120);
                break;
            case 25:
                requiredProgress = -1;
                missionId = 121;
                dl = res.activity.getResources().getStringArray(R.array.storymission121);
                break;
            case 26:
                requiredProgress = -1;
                missionId = 132;
                dl = res.activity.getResources().getStringArray(R.array.storymission132);
                // Types 26 and 27 are constructed with completed already true.
                completed = true;
                break;
            case 27:
                requiredProgress = -1;
                missionId = 134;
                dl = res.activity.getResources().getStringArray(R.array.storymission134);
                completed = true;
                break;
            case 28:
                requiredProgress = -1;
                missionId = 136;
                dl = res.activity.getResources().getStringArray(R.array.storymission136);
                break;
            case 29:
                requiredProgress = -1;
                missionId = 139;
                dl = res.activity.getResources().getStringArray(R.array.storymission139);
                break;
            default:
                requiredProgress = -1;
                missionId = 86;
                dl = res.activity.getResources().getStringArray(R.array.storymission86);
                break;
        }

        // tryStart turns each entry of this array into one DialogMessage, so an array of five
        // lines yields a five-message dialog.
        dialogLines = dl;
    }

    /**
     * Sets only missionType. dialogLines stays null and requiredProgress keeps its Java default of
     * 0 unless load sets it, not the -1 the other constructor uses. Any tryStart branch whose
     * checks pass reads dialogLines.length, so the lines must be assigned before that happens.
     * missionId is whatever Mission's constructor leaves.
     */
    public StoryMission(StoryMissionManager mgr, int type, boolean skipSetup) {
        super(mgr);
        missionType = type;
    }

    /**
     * Entry i becomes msgs[i].text in tryStart, and the array length is the message count. The
     * field is public and not final, so code outside this class can replace it after construction.
     */
    public String[] dialogLines;
    /**
     * Picks the branch in tryStart, load, onResponse, onComplete and onReset. Being final, it
     * stays fixed for the life of the instance.
     */
    public final int missionType;
    /**
     * Compared against gameState.day by the start checks. It is the only value toSaveString
     * writes and load reads back.
     */
    public int requiredProgress;

    @Override
    public final String toSaveString() {
        StringBuilder sb = new StringBuilder();
        // The helper combines requiredProgress, "@" and "V1;" in the builder. load reverses this
        // by cutting around the first ';' and parsing the first '@'-separated field as an int, so
        // any change to this layout must be matched in load.
        return UiHelpers.appendIntAndConcat(sb, requiredProgress, "@", "V1;");
    }

    @Override
    public final boolean tryStart(PlanetOverview planetOv) {
        // In the inline cases below, dialogs is set from dialogLines in each case. The helper
        // methods for types 14 to 27 read dialogLines themselves.
        String[] dialogs;
        GameContext res = GameController.resources;
        StoryMissionManager mgr = owner;
        // Every branch has the same shape. It tests the stage level and the viewed planet, and
        // returns false with no state touched if the test fails. Otherwise it updates mission
        // states, builds the dialog, queues any task and returns true after showing the dialog.
        switch (missionType) {
            case 0: {
                dialogs = dialogLines;
                RingsBackdrop cfgb = planetOv.viewState;
                GalacticGameScene galgame2b = mgr.game;
                // Type 0 needs stage level 14 and the planet named "Kinsworth". There is no day
                // check, so requiredProgress plays no part for this type.
                if (galgame2b.playerState.currentStage.level == 14 && cfgb.config.planetName.equals("Kinsworth")) {
                    // The next id is enabled before this mission is turned off. With the
                    // two-argument constructor, type 0 has missionId 86, so this enables 87 and
                    // disables 86.
                    mgr.setMissionActive(missionId + 1, true);
                    mgr.setMissionActive(missionId, false);
                    // One message is built per dialog line, all of kind 1. The test i2 >= 0 holds
                    // for every index, so every message gets the Atlas2 frame-40 portrait.
                    DialogMessage[] msgs = new DialogMessage[dialogs.length];
                    int i2 = 0;
                    while (i2 < dialogs.length) {
                        msgs[i2] = new DialogMessage();
                        msgs[i2].text = dialogs[i2];
                        msgs[i2].kind = 1;
                        if (i2 >= 0) {
                            msgs[i2].portrait = ShipCatalog.characterAtlas2Frame40Sprite;
                            msgs[i2].portraitUvs = ShipCatalog.characterAtlas2Frame40Uvs;
                        }
                        i2++;
                    }
                    // The transport item name comes from a string resource and becomes the
                    // manifest of the task queued below.
                    String tr = res.activity.getString(R.string.storymission8_transportitem);
                    // The task's systemId is the level of stagesById entry 0, and its triggerStage
                    // is the planetType of the planet named "Earth". Both lookups must succeed,
                    // because their fields are read directly.
                    SectorInfo sys0b = (SectorInfo) galgame2b.playerState.stagesById.get(0);
                    Planet planTarget = galgame2b.playerState.findCharacterByName("Earth");
                    // storyId = missionId ties the queued task back to this story mission.
                    // missionId -1, hidden 0, a null faction, targetItem -1, quantity 0 and bonus
                    // 0 are all set explicitly. The title and description come from string
                    // resources.
                    Mission4 missb1 = new Mission4(1);
                    missb1.manifest = tr;
                    missb1.hidden = 0;
                    missb1.missionId = -1;
                    missb1.storyId = missionId;
                    missb1.faction = null;
                    missb1.systemId = sys0b.level;
                    missb1.triggerStage = planTarget.planetType;
                    missb1.targetItem = -1;
                    missb1.quantity = 0;
                    missb1.failMessageAlt = "";
                    missb1.failMessage = "";
                    missb1.successMessage = "";
                    missb1.bonus = 0;
                    missb1.description = res.activity.getString(R.string.storymission10_transportdescription);
                    missb1.title = res.activity.getString(R.string.storymission10_title);
                    galgame2b.storyTracker.addMission(missb1);
                    Planet planDock = galgame2b.playerState.findCharacterByName("Agrodome 1");
                    Planet planSilo = galgame2b.playerState.findCharacterByName("Agrodome 2");
                    // Both agrodome planets get metalStock 6 before the pair goes to
                    // RecordUtils.registerPair. The same pair is set to 3 and 4 by type 5, to 6
                    // and 6 by type 19, and to 2 and 3 by type 22.
                    planDock.metalStock = 6;
                    planSilo.metalStock = 6;
                    RecordUtils.registerPair(planDock, planSilo);
                    // The dialog is shown last, after every state change, with this object as
                    // listener. Returning true tells tryStart's caller that the mission fired.
                    planetOv.tutorialOverlay.show(msgs, this);
                    return true;
                }
                // Wrong stage or planet, so nothing was changed and the mission stays active for a
                // later visit.
                return false;
            }
            case 1: {
                dialogs = dialogLines;
                RingsBackdrop cfg3 = planetOv.viewState;
                GalacticGameScene galgame3 = mgr.game;
                // Type 1, at "Earth" in stage level 0, arms mission 12 only if it exists and then
                // turns itself off. It does not enable missionId + 1 and queues no task.
                if (galgame3.playerState.currentStage.level == 0 && cfg3.config.planetName.equals("Earth")) {
                    // Mission 12 may be absent. Only when it is found is its minLevel set to
                    // day + 1 and the mission armed; with day 20 that is 21.
                    Mission mb = mgr.getMission(12);
                    if (mb != null) {
                        Mission12Trigger mz = (Mission12Trigger) mb;
                        mz.minLevel = galgame3.gameState.day + 1;
                        mgr.setMissionState(mz, true);
                    }
                    mgr.setMissionActive(missionId, false);
                    // Portraits go on every line except the last. With four lines, indices 0 to 2
                    // get the Atlas1 frame-38 portrait and index 3 gets none; a one-line dialog
                    // gets no portrait at all.
                    DialogMessage[] msgs = new DialogMessage[dialogs.length];
                    int i3 = 0;
                    while (i3 < dialogs.length) {
                        msgs[i3] = new DialogMessage();
                        msgs[i3].text = dialogs[i3];
                        msgs[i3].kind = 1;
                        if (i3 < dialogs.length - 1) {
                            msgs[i3].portrait = ShipCatalog.characterAtlas1Frame38Sprite;
                            msgs[i3].portraitUvs = ShipCatalog.characterAtlas1Frame38Uvs;
                        }
                        i3++;
                    }
                    planetOv.tutorialOverlay.show(msgs, this);
                    return true;
                }
                return false;
            }
            case 2: {
                dialogs = dialogLines;
                RingsBackdrop cfg4 = planetOv.viewState;
                GalacticGameScene galgame4 = mgr.game;
                // Type 2 needs stage level 245 and the planet "Bounty". It enables mission 17 by a
                // fixed id rather than missionId + 1.
                if (galgame4.playerState.currentStage.level == 245 && cfg4.config.planetName.equals("Bounty")) {
                    mgr.setMissionActive(17, true);
                    mgr.setMissionActive(missionId, false);
                    DialogMessage[] msgs = new DialogMessage[dialogs.length];
                    int i4 = 0;
                    // No portrait is set on any message in this branch.
                    while (i4 < dialogs.length) {
                        msgs[i4] = new DialogMessage();
                        msgs[i4].text = dialogs[i4];
                        msgs[i4].kind = 1;
                        i4++;
                    }
                    // The intel task points at "Earth" in stagesById entry 0, with an empty
                    // manifest, targetItem -1, quantity 0 and bonus 40000.
                    SectorInfo sys0 = (SectorInfo) galgame4.playerState.stagesById.get(0);
                    Planet planDock2 = galgame4.playerState.findCharacterByName("Earth");
                    Mission4 mtIntel = new Mission4(1);
                    mtIntel.manifest = "";
                    mtIntel.hidden = 0;
                    mtIntel.missionId = -1;
                    mtIntel.storyId = missionId;
                    mtIntel.faction = null;
                    mtIntel.systemId = sys0.level;
                    mtIntel.triggerStage = planDock2.planetType;
                    mtIntel.targetItem = -1;
                    mtIntel.quantity = 0;
                    mtIntel.failMessageAlt = "";
                    mtIntel.failMessage = "";
                    mtIntel.successMessage = "";
                    mtIntel.bonus = 40000;
                    mtIntel.description = res.activity.getString(R.string.storymission15_missiondescription);
                    mtIntel.title = res.activity.getString(R.string.storymission15_missiontitle);
                    galgame4.storyTracker.addMission(mtIntel);
                    // The viewed planet's metalStock drops to 0. The RingsBackdrop body and the
                    // overview's planetSprite each get a fresh 12-float array, filled by the same
                    // fillTileUvsRows call, so the two sprites do not share one array.
                    cfg4.config.metalStock = 0;
                    SpriteNode spPlanet = cfg4.body;
                    float[] ax0a = new float[12];
                    GameUtil.fillTileUvsRows(0, 1024, 256, ax0a);
                    spPlanet.setTransform(ax0a);
                    SpriteNode planPic = planetOv.planetSprite;
                    float[] ax0 = new float[12];
                    GameUtil.fillTileUvsRows(0, 1024, 256, ax0);
                    planPic.setTransform(ax0);
                    // savePlanet stores the changed config, including metalStock 0, before the
                    // dialog opens.
                    GameDatabase ds4 = GameDatabase.getInstance();
                    ds4.savePlanet(cfg4.config);
                    planetOv.tutorialOverlay.show(msgs, this);
                    return true;
                }
                return false;
            }
            case 3: {
                dialogs = dialogLines;
                RingsBackdrop cfg5 = planetOv.viewState;
                GalacticGameScene galgame5 = mgr.game;
                if (galgame5.playerState.currentStage.level == 0 && cfg5.config.planetName.equals("Earth")) {
                    // Mission 18 is fetched and cast without a null check, so it must be
                    // registered as a TransportStoryMission14. Its requiredPopulation becomes day
                    // + 1, for example 21 on day 20, and it is then armed.
                    TransportStoryMission14 mz = (TransportStoryMission14) mgr.getMission(18);
                    mz.requiredPopulation = galgame5.gameState.day + 1;
                    mgr.setMissionState(mz, true);
                    mgr.setMissionActive(missionId, false);
                    DialogMessage[] msgs = new DialogMessage[dialogs.length];
                    int i5 = 0;
                    // Every index passes i5 >= 0, so each message gets the Atlas1 frame-38
                    // portrait. Type 3 queues no task.
                    while (i5 < dialogs.length) {
                        msgs[i5] = new DialogMessage();
                        msgs[i5].text = dialogs[i5];
                        msgs[i5].kind = 1;
                        if (i5 >= 0) {
                            msgs[i5].portrait = ShipCatalog.characterAtlas1Frame38Sprite;
                            msgs[i5].portraitUvs = ShipCatalog.characterAtlas1Frame38Uvs;
                        }
                        i5++;
                    }
                    planetOv.tutorialOverlay.show(msgs, this);
                    return true;
                }
                return false;
            }
            case 4: {
                dialogs = dialogLines;
                RingsBackdrop cfg6 = planetOv.viewState;
                GalacticGameScene galgame6 = mgr.game;
                // The test is inverted here: the branch leaves unless the stage level is 245 and
                // the planet is "Bounty". It then enables mission 23 by a fixed id.
                if (galgame6.playerState.currentStage.level != 245 || !cfg6.config.planetName.equals("Bounty")) {
                    return false;
                }
                mgr.setMissionActive(23, true);
                mgr.setMissionActive(missionId, false);
                DialogMessage[] msgs = new DialogMessage[dialogs.length];
                int i6 = 0;
                while (i6 < dialogs.length) {
                    msgs[i6] = new DialogMessage();
                    msgs[i6].text = dialogs[i6];
                    msgs[i6].kind = 1;
                    if (i6 >= 1) {
                        msgs[i6].portrait = ShipCatalog.characterAtlas2Frame24Sprite;
                        msgs[i6].portraitUvs = ShipCatalog.characterAtlas2Frame24Uvs;
                    }
                    i6++;
                }
                // The delivery target is "Skyhall" in stagesById entry 6. The task asks for
                // quantity 1 of the cargo item with bonus 30000, and its manifest text comes from
                // a string resource.
                SectorInfo sys6 = (SectorInfo) galgame6.playerState.stagesById.get(6);
                Planet planSkyhall = galgame6.playerState.findCharacterByName("Skyhall");
                Mission4 m6b = new Mission4(1);
                m6b.manifest = res.activity.getString(R.string.storymission21_itemdescription);
                m6b.hidden = 0;
                m6b.missionId = -1;
                m6b.storyId = missionId;
                m6b.faction = null;
                m6b.systemId = sys6.level;
                m6b.triggerStage = planSkyhall.planetType;
                m6b.targetItem = ShipCatalog.cargoItem.id;
                m6b.quantity = 1;
                m6b.failMessageAlt = "";
                m6b.failMessage = "";
                m6b.successMessage = "";
                m6b.bonus = 30000;
                m6b.description = res.activity.getString(R.string.storymission21_missiondescription);
                m6b.title = res.activity.getString(R.string.storymission21_missiontitle);
                galgame6.storyTracker.addMission(m6b);
                planetOv.tutorialOverlay.show(msgs, this);
                return true;
            }
            case 5: {
                dialogs = dialogLines;
                RingsBackdrop cfg6b = planetOv.viewState;
                GalacticGameScene galgame2c = mgr.game;
                // Type 5 needs stage level 6 and the planet "Skyhall", and it enables mission 24
                // by a fixed id.
                if (galgame2c.playerState.currentStage.level != 6 || !cfg6b.config.planetName.equals("Skyhall")) {
                    return false;
                }
                mgr.setMissionActive(24, true);
                mgr.setMissionActive(missionId, false);
                DialogMessage[] msgs = new DialogMessage[dialogs.length];
                int i6b = 0;
                while (i6b < dialogs.length) {
                    msgs[i6b] = new DialogMessage();
                    msgs[i6b].text = dialogs[i6b];
                    msgs[i6b].kind = 1;
                    // Only the first message gets the Atlas2 frame-24 portrait.
                    if (i6b == 0) {
                        msgs[i6b].portrait = ShipCatalog.characterAtlas2Frame24Sprite;
                        msgs[i6b].portraitUvs = ShipCatalog.characterAtlas2Frame24Uvs;
                    }
                    i6b++;
                }
                Planet planDock2c = galgame2c.playerState.findCharacterByName("Agrodome 1");
                Planet planSilo2c = galgame2c.playerState.findCharacterByName("Agrodome 2");
                // No task is queued for type 5. The stock values and the registerPair call are its
                // only changes to the world.
                planDock2c.metalStock = 3;
                planSilo2c.metalStock = 4;
                RecordUtils.registerPair(planDock2c, planSilo2c);
                planetOv.tutorialOverlay.show(msgs, this);
                return true;
            }
            case 6: {
                dialogs = dialogLines;
                RingsBackdrop cfg7 = planetOv.viewState;
                GalacticGameScene galgame7 = mgr.game;
                if (galgame7.playerState.currentStage.level == 0 && cfg7.config.planetName.equals("Earth")) {
                    // Type 6 enables no follow-on mission here. onComplete arms mission 25 for
                    // this type instead.
                    mgr.setMissionActive(missionId, false);
                    DialogMessage[] msgs = new DialogMessage[dialogs.length];
                    int i7 = 0;
                    while (i7 < dialogs.length) {
                        msgs[i7] = new DialogMessage();
                        msgs[i7].text = dialogs[i7];
                        msgs[i7].kind = 1;
                        if (i7 >= 0) {
                            msgs[i7].portrait = ShipCatalog.characterAtlas1Frame38Sprite;
                            msgs[i7].portraitUvs = ShipCatalog.characterAtlas1Frame38Uvs;
                        }
                        i7++;
                    }
                    // The escort task pays 50000 credits at rank 1, with one bulk freighter in
                    // spawnTypes. It uses systemId 14 and the "Kinsworth" planetType as
                    // targetSector. waypoints lists 13, 9 and 0 in that order, with pendingStep 1
                    // and stepIndex 0.
                    EscortMission bb2 = new EscortMission();
                    bb2.manifest = "";
                    bb2.credits = 50000;
                    bb2.stepCompleted = 0;
                    bb2.rank = 1;
                    bb2.spawnTypes = new int[]{ShipCatalog.bulkFreighterShip.id};
                    bb2.systemId = 14;
                    Planet p2 = galgame7.playerState.findCharacterByName("Kinsworth");
                    bb2.targetSector = p2.planetType;
                    bb2.waypoints = new int[]{13, 9, 0};
                    bb2.pendingStep = 1;
                    bb2.stepIndex = 0;
                    bb2.reward = 3;
                    // The chained assignment writes the frigate id into index 2 and then index 1,
                    // after index 0 got the bomber id. The result is bomber, frigate, frigate.
                    int[] enemies = new int[3];
                    enemies[0] = ShipCatalog.bomberShipType.id;
                    enemies[2] = enemies[1] = ShipCatalog.taFrigate.id;
                    bb2.levels = enemies;
                    bb2.description = res.activity.getString(R.string.storymission24_missiondescription);
                    bb2.title = res.activity.getString(R.string.storymission24_missiontitle);
                    bb2.successText = res.activity.getString(R.string.storymission24_missionsuccess);
                    bb2.storyId = missionId;
                    galgame7.storyTracker.addMission(bb2);
                    planetOv.tutorialOverlay.show(msgs, this);
                    return true;
                }
                return false;
            }
            case 7: {
                dialogs = dialogLines;
                RingsBackdrop cfg8 = planetOv.viewState;
                GalacticGameScene galgame8 = mgr.game;
                if (galgame8.playerState.currentStage.level == 0 && cfg8.config.planetName.equals("Earth")) {
                    mgr.setMissionActive(missionId, false);
                    DialogMessage[] msgs = new DialogMessage[dialogs.length];
                    int i8 = 0;
                    while (i8 < dialogs.length) {
                        msgs[i8] = new DialogMessage();
                        msgs[i8].text = dialogs[i8];
                        msgs[i8].kind = 1;
                        if (i8 >= 0) {
                            msgs[i8].portrait = ShipCatalog.characterAtlas1Frame38Sprite;
                            msgs[i8].portraitUvs = ShipCatalog.characterAtlas1Frame38Uvs;
                        }
                        i8++;
                    }
                    // Faction 2's reputation and standing are set before
                    // saveFactions(false). The battle queued below has faction 2 as its
                    // ally.
                    Faction f1b = galgame8.playerState.factions[2];
                    f1b.reputation = 800;
                    f1b.standing = 3;
                    galgame8.saveFactions(false);
                    SectorInfo sys0c = (SectorInfo) galgame8.playerState.stagesById.get(0);
                    Planet planDock3 = galgame8.playerState.findCharacterByName("Earth");
                    // extra lists 11 ids: one battleship, three cruisers, four frigates and three
                    // bombers. allyShips lists 11: one flagship, one cruiser, two frigates, two
                    // corvettes and five fighters.
                    MissionTask battle7 = new MissionTask(0);
                    battle7.reward = 50000;
                    int patrolFlagship = ShipCatalog.taBattleship.id;
                    int patrolCruiser = ShipCatalog.cruiserShip4.id;
                    int patrolFrigate = ShipCatalog.taFrigate.id;
                    int patrolFighter = ShipCatalog.bomberShipType.id;
                    battle7.extra = new int[]{patrolFlagship, patrolCruiser, patrolCruiser, patrolCruiser,
                            patrolFrigate, patrolFrigate, patrolFrigate, patrolFrigate,
                            patrolFighter, patrolFighter, patrolFighter};
                    battle7.radius = 3;
                    int fleetFlagship = ShipCatalog.flagship.id;
                    int fleetCruiser = ShipCatalog.ferCruiserShip.id;
                    int fleetFrigate = ShipCatalog.ferFrigate.id;
                    int fleetCorvette = ShipCatalog.escortDesign.id;
                    int fleetFighter = ShipCatalog.fighterShip.id;
                    battle7.allyShips = new int[]{fleetFlagship, fleetCruiser, fleetFrigate, fleetFrigate,
                            fleetCorvette, fleetCorvette, fleetFighter, fleetFighter, fleetFighter,
                            fleetFighter, fleetFighter};
                    battle7.planetIndex = 2;
                    battle7.storyId = missionId;
                    battle7.title = res.activity.getString(R.string.storymission27_missiontitle);
                    battle7.description = res.activity.getString(R.string.storymission27_missiondescription);
                    battle7.successText = res.activity.getString(R.string.storymission27_missionsuccess);
                    battle7.notes = res.activity.getString(R.string.storymission27_missionbattleover);
                    battle7.failureText = "";
                    // systemId is 2, targetId is the "Earth" planetType, and nextState is the
                    // level of stagesById entry 0.
                    battle7.systemId = 2;
                    battle7.targetId = planDock3.planetType;
                    battle7.nextState = sys0c.level;
                    galgame8.storyTracker.addMission(battle7);
                    planetOv.tutorialOverlay.show(msgs, this);
                    return true;
                }
                return false;
            }
            case 8: {
                dialogs = dialogLines;
                RingsBackdrop cfg9 = planetOv.viewState;
                GalacticGameScene galgame9 = mgr.game;
                // Type 8 fires at "Aalo" in stage level 29. It only turns itself off and shows its
                // dialog, queuing no task.
                if (galgame9.playerState.currentStage.level == 29 && cfg9.config.planetName.equals("Aalo")) {
                    mgr.setMissionActive(missionId, false);
                    DialogMessage[] msgs = new DialogMessage[dialogs.length];
                    int i9 = 0;
                    while (i9 < dialogs.length) {
                        msgs[i9] = new DialogMessage();
                        msgs[i9].text = dialogs[i9];
                        msgs[i9].kind = 1;
                        if (i9 >= 0) {
                            msgs[i9].portrait = ShipCatalog.characterAtlas2Frame24Sprite;
                            msgs[i9].portraitUvs = ShipCatalog.characterAtlas2Frame24Uvs;
                        }
                        i9++;
                    }
                    planetOv.tutorialOverlay.show(msgs, this);
                    return true;
                }
                return false;
            }
            case 9: {
                dialogs = dialogLines;
                RingsBackdrop cfg10 = planetOv.viewState;
                GalacticGameScene galgame10 = mgr.game;
                // Type 9 fires at "Peth Minor" in stage level 8 and queues no task. Its only
                // outside effect is arming mission 54.
                if (galgame10.playerState.currentStage.level == 8 && cfg10.config.planetName.equals("Peth Minor")) {
                    TriumphBattleMission trigger54 = (TriumphBattleMission) mgr.getMission(54);
                    // Mission 54 is armed at day + 4 rather than the + 1 used elsewhere; with
                    // day 20 its minStory becomes 24. The lookup is not null-checked, so
                    // mission 54 must be registered.
                    trigger54.minStory = galgame10.gameState.day + 4;
                    mgr.setMissionState(trigger54, true);
                    mgr.setMissionActive(missionId, false);
                    DialogMessage[] msgs = new DialogMessage[dialogs.length];
                    int i10 = 0;
                    while (i10 < dialogs.length) {
                        msgs[i10] = new DialogMessage();
                        msgs[i10].text = dialogs[i10];
                        msgs[i10].kind = 1;
                        if (i10 >= 1 && i10 <= 2) {
                            msgs[i10].portrait = ShipCatalog.characterAtlas2Frame24Sprite;
                            msgs[i10].portraitUvs = ShipCatalog.characterAtlas2Frame24Uvs;
                        }
                        i10++;
                    }
                    planetOv.tutorialOverlay.show(msgs, this);
                    return true;
                }
                return false;
            }
            case 10: {
                dialogs = dialogLines;
                RingsBackdrop cfg11 = planetOv.viewState;
                GalacticGameScene galgame11 = mgr.game;
                // From this case on, most branches also require gameState.day >=
                // requiredProgress.
                if (galgame11.playerState.currentStage.level == 29 && cfg11.config.planetName.equals("Aalo") && galgame11.gameState.day >= requiredProgress) {
                    Mission mb69 = mgr.getMission(69);
                    if (mb69 != null) {
                        AaloMission ab = (AaloMission) mb69;
                        // Mission 69 is optional. When present, its startDay becomes day + 1.
                        ab.startDay = galgame11.gameState.day + 1;
                        mgr.setMissionState(ab, true);
                    }
                    mgr.setMissionActive(missionId, false);
                    DialogMessage[] msgs = new DialogMessage[dialogs.length];
                    int i11 = 0;
                    while (i11 < dialogs.length) {
                        msgs[i11] = new DialogMessage();
                        msgs[i11].text = dialogs[i11];
                        msgs[i11].kind = 1;
                        if (i11 >= 1) {
                            msgs[i11].portrait = ShipCatalog.characterAtlas2Frame30Sprite;
                            msgs[i11].portraitUvs = ShipCatalog.characterAtlas2Frame30Uvs;
                        }
                        i11++;
                    }
                    planetOv.tutorialOverlay.show(msgs, this);
                    return true;
                }
                return false;
            }
            case 11: {
                dialogs = dialogLines;
                RingsBackdrop cfg12 = planetOv.viewState;
                GalacticGameScene galgame12 = mgr.game;
                // Type 11 fires at "Jewel" in stage level 3 once day >= requiredProgress, and it
                // enables missionId + 1.
                if (galgame12.playerState.currentStage.level == 3 && cfg12.config.planetName.equals("Jewel") && galgame12.gameState.day >= requiredProgress) {
                    mgr.setMissionActive(missionId + 1, true);
                    mgr.setMissionActive(missionId, false);
                    DialogMessage[] msgs = new DialogMessage[dialogs.length];
                    int i12 = 0;
                    while (i12 < dialogs.length) {
                        msgs[i12] = new DialogMessage();
                        msgs[i12].text = dialogs[i12];
                        msgs[i12].kind = 1;
                        if (i12 >= 0 && i12 <= 4) {
                            msgs[i12].portrait = ShipCatalog.characterAtlas2Frame38Sprite;
                            msgs[i12].portraitUvs = ShipCatalog.characterAtlas2Frame38Uvs;
                        }
                        i12++;
                    }
                    // The task goes to "Dima I" in stagesById entry 10. It targets the cargo item
                    // with quantity 0 and bonus 0.
                    SectorInfo sys12 = (SectorInfo) galgame12.playerState.stagesById.get(10);
                    Planet planDock12 = galgame12.playerState.findCharacterByName("Dima I");
                    Mission4 mtTransport = new Mission4(1);
                    mtTransport.manifest = "";
                    mtTransport.hidden = 0;
                    mtTransport.missionId = -1;
                    mtTransport.storyId = missionId;
                    mtTransport.faction = null;
                    mtTransport.systemId = sys12.level;
                    mtTransport.triggerStage = planDock12.planetType;
                    mtTransport.targetItem = ShipCatalog.cargoItem.id;
                    mtTransport.quantity = 0;
                    mtTransport.failMessageAlt = "";
                    mtTransport.failMessage = "";
                    mtTransport.successMessage = "";
                    mtTransport.bonus = 0;
                    mtTransport.description = res.activity.getString(R.string.storymission73_missiondescription);
                    mtTransport.title = res.activity.getString(R.string.storymission73_missiontitle);
                    galgame12.storyTracker.addMission(mtTransport);
                    planetOv.tutorialOverlay.show(msgs, this);
                    return true;
                }
                return false;
            }
            case 12: {
                dialogs = dialogLines;
                RingsBackdrop cfg13 = planetOv.viewState;
                GalacticGameScene galgame13 = mgr.game;
                // Type 12 fires at "Dima I" in stage level 10. Besides the activation and the
                // task, it restores a backed-up save for the slot if one exists, and it rewrites
                // faction relations.
                if (galgame13.playerState.currentStage.level == 10 && cfg13.config.planetName.equals("Dima I") && galgame13.gameState.day >= requiredProgress) {
                    mgr.setMissionActive(missionId + 1, true);
                    mgr.setMissionActive(missionId, false);
                    DialogMessage[] msgs = new DialogMessage[dialogs.length];
                    int i13 = 0;
                    while (i13 < dialogs.length) {
                        msgs[i13] = new DialogMessage();
                        msgs[i13].text = dialogs[i13];
                        msgs[i13].kind = 1;
                        if (i13 >= 0) {
                            msgs[i13].portrait = ShipCatalog.characterAtlas3Frame14Sprite;
                            msgs[i13].portraitUvs = ShipCatalog.characterAtlas3Frame14Uvs;
                        }
                        i13++;
                    }
                    // Read the backed-up save state of this slot, if there is one.
                    GameDatabase db = GameDatabase.getInstance();
                    // The writable database is also stored in db.db before the query, and the
                    // delete further down repeats this.
                    SQLiteDatabase sqldb = db.getWritableDatabase();
                    db.db = sqldb;
                    // Only the first row for the current save slot is read. The slot number is
                    // written into the selection text.
                    Cursor dbc = sqldb.query("BackupState", null, "saveslotid=" + GameDatabase.saveGameSlot, null, null, null, null);
                    SaveState back = null;
                    // With no row, back stays null and the whole restore block below is skipped.
                    // The faction changes and the task after it still run.
                    if (dbc.moveToFirst()) {
                        back = new SaveState();
                        dbc.getInt(dbc.getColumnIndex("id"));
                        back.fuel = 0;
                        back.items = new ArrayList<>();
                        back.units = new ArrayList<>();
                        back.pending = new ArrayList<>();
                        back.flags = new ArrayList<>();
                        // energy comes from the row's saveslotid column, not from the data text.
                        back.energy = dbc.getInt(dbc.getColumnIndex("saveslotid"));
                        // The data text is cut around its first ';' and split on '@'. Fields are
                        // read by position: 0 credits, 1 cargo entries, 2 units, 3 fuel, 4
                        // comma-separated flags, 5 pending units. A missing field throws
                        // ArrayIndexOutOfBoundsException, and a non-numeric number throws
                        // NumberFormatException.
                        String data2 = dbc.getString(dbc.getColumnIndex("data"));
                        int sep2 = data2.indexOf(';');
                        String data2b = UiHelpers.parseSubstring(1, sep2, sep2, 1, data2);
                        String[] sdata2 = data2b.split("@");
                        back.credits = Integer.parseInt(sdata2[0]);
                        String cargoData = sdata2[1];
                        back.items = new ArrayList<>();
                        // Each list entry is written as its length, then ';', then the value, then
                        // one separator character. Example: "3;abc;2;de" yields "abc" (cargoSep 1,
                        // length 3, start 2, next start 6). The remaining "2;de" then yields "de",
                        // and its next start of 5 is past the length of 4, so the loop ends. The
                        // length prefix lets a value contain ';'.
                        while (cargoData.length() > 0) {
                            int cargoSep = cargoData.indexOf(';');
                            int elemLen = Integer.parseInt(cargoData.substring(0, cargoSep));
                            int cxStart22 = cargoSep + 1;
                            String elemVal = cargoData.substring(cxStart22, cxStart22 + elemLen);
                            CargoEntry gloCargo1 = new CargoEntry(elemVal);
                            back.items.add(gloCargo1);
                            int sep22b = cxStart22 + elemLen + 1;
                            // When the next start is at or past the end, the text is cleared
                            // instead of calling substring beyond it, and the loop stops.
                            if (sep22b >= cargoData.length()) {
                                cargoData = "";
                            } else {
                                cargoData = cargoData.substring(sep22b);
                            }
                        }
                        cargoData = sdata2[2];
                        back.units = new ArrayList<>();
                        // Units use the same length-prefixed layout, and each value is turned into
                        // a FleetMember by parse.
                        while (cargoData.length() > 0) {
                            int cargoSep = cargoData.indexOf(';');
                            int shipLen = Integer.parseInt(cargoData.substring(0, cargoSep));
                            int fleetStart22 = cargoSep + 1;
                            String elemVal = cargoData.substring(fleetStart22, fleetStart22 + shipLen);
                            FleetMember shipDesign22 = new FleetMember();
                            shipDesign22.parse(elemVal);
                            back.units.add(shipDesign22);
                            int sep22b = fleetStart22 + shipLen + 1;
                            if (sep22b >= cargoData.length()) {
                                cargoData = "";
                            } else {
                                cargoData = cargoData.substring(sep22b);
                            }
                        }
                        back.fuel = Integer.parseInt(sdata2[3]);
                        back.flags = new ArrayList<>();
                        // Flags are split on ','. Each piece is added as it is, and empty pieces
                        // between adjacent commas are kept.
                        String[] flagText = sdata2[4].split(",");
                        int flagIdx = 0;
                        while (flagIdx < flagText.length) {
                            back.flags.add(flagText[flagIdx]);
                            ++flagIdx;
                        }
                        // Pending units reuse the unit layout. The continue after clearing
                        // cargoData simply ends the loop, since the loop test then sees an empty
                        // string.
                        cargoData = sdata2[5];
                        back.pending = new ArrayList<>();
                        while (cargoData.length() > 0) {
                            int cargoSep = cargoData.indexOf(';');
                            int shipLen = Integer.parseInt(cargoData.substring(0, cargoSep));
                            int fleetStart22 = cargoSep + 1;
                            String elemVal = cargoData.substring(fleetStart22, fleetStart22 + shipLen);
                            FleetMember shipDesign22 = new FleetMember();
                            shipDesign22.parse(elemVal);
                            back.pending.add(shipDesign22);
                            int sep22b = fleetStart22 + shipLen + 1;
                            if (sep22b >= cargoData.length()) {
                                cargoData = "";
                                continue;
                            }
                            cargoData = cargoData.substring(sep22b);
                        }
                        // The cursor is closed on both paths, and on the found path only after all
                        // parsing is done.
                        dbc.close();
                    } else {
                        dbc.close();
                    }
                    if (back != null) {
                        // The parsed values replace the live state's fields, with the lists
                        // swapped for the newly built ArrayLists. The state is saved first, and
                        // then the backup row read above is deleted.
                        SaveState loadState = galgame13.gameState;
                        loadState.credits = back.credits;
                        loadState.fuel = back.fuel;
                        loadState.items = back.items;
                        loadState.units = back.units;
                        loadState.pending = back.pending;
                        loadState.flags = back.flags;
                        loadState.energy = back.energy;
                        GameDatabase.getInstance().saveCurrentState(loadState);
                        GameDatabase db2b = GameDatabase.getInstance();
                        SQLiteDatabase sqldb2b = db2b.getWritableDatabase();
                        db2b.db = sqldb2b;
                        sqldb2b.delete("BackupState", "saveslotid=" + GameDatabase.saveGameSlot, null);
                        // Quests come from the gameState of storyTracker.galacticGameScene. Every
                        // entry is cast to Quest, so that list must hold only Quest objects.
                        GalacticGameScene targetGame = galgame13.storyTracker.galacticGameScene;
                        int qd22 = 0;
                        while (qd22 < targetGame.gameState.missions.size()) {
                            Quest quest = (Quest) targetGame.gameState.missions.get(qd22);
                            // Quest hidden values of 70 and above are shifted down by 70, so 73 becomes
                            // 3. States under 70 are left as they are.
                            if (quest.hidden >= 70) {
                                quest.hidden -= 70;
                            }
                            ++qd22;
                        }
                        // saveAllMissions runs after the hidden values are shifted, so the stored
                        // missions carry the shifted values.
                        galgame13.storyTracker.saveAllMissions();
                        // The player ship is marked alive and controllable and its sprite hidden
                        // before loadShips(true) places it again.
                        galgame13.playerShip.enabled = false;
                        galgame13.playerShip.active = true;
                        galgame13.playerShip.body.visible = false;
                        // loadShips(true) and refreshFleetLinks run only after the restored units
                        // and pending lists are in gameState.
                        galgame13.loadShips(true);
                        galgame13.refreshFleetLinks();
                    }
                    // These faction writes run whether or not a backup was found. Faction 3 gets
                    // reputation 850 and standing 4, and faction 5 gets 250 and 0. Factions 3 and
                    // 0 are then each set hostile to the other before saveFactions(false).
                    Faction[] flist = galgame13.playerState.factions;
                    Faction f3b = flist[3];
                    f3b.reputation = 850;
                    f3b.standing = 4;
                    Faction f5b = flist[5];
                    f5b.reputation = 250;
                    f5b.standing = 0;
                    f3b.setHostileTo(0);
                    galgame13.playerState.factions[0].setHostileTo(3);
                    galgame13.saveFactions(false);
                    // The final task goes to "Aalo" in stagesById entry 29, with the cargo item,
                    // quantity 0 and bonus 0.
                    SectorInfo sys29 = (SectorInfo) galgame13.playerState.stagesById.get(29);
                    Planet planDock14 = galgame13.playerState.findCharacterByName("Aalo");
                    Mission4 mt74 = new Mission4(1);
                    mt74.manifest = "";
                    mt74.hidden = 0;
                    mt74.missionId = -1;
                    mt74.storyId = missionId;
                    mt74.faction = null;
                    mt74.systemId = sys29.level;
                    mt74.triggerStage = planDock14.planetType;
                    mt74.targetItem = ShipCatalog.cargoItem.id;
                    mt74.quantity = 0;
                    mt74.failMessageAlt = "";
                    mt74.failMessage = "";
                    mt74.successMessage = "";
                    mt74.bonus = 0;
                    mt74.description = res.activity.getString(R.string.storymission74_missiondescription);
                    mt74.title = res.activity.getString(R.string.storymission74_missiontitle);
                    galgame13.storyTracker.addMission(mt74);
                    planetOv.tutorialOverlay.show(msgs, this);
                    return true;
                }
                return false;
            }
            case 13: {
                dialogs = dialogLines;
                RingsBackdrop cfg14 = planetOv.viewState;
                GalacticGameScene galgame14 = mgr.game;
                // Type 13 fires at "Aalo" in stage level 29 once the day check passes. It adds
                // three escorts, queues a battle and stores the fleet.
                if (galgame14.playerState.currentStage.level == 29 && cfg14.config.planetName.equals("Aalo") && galgame14.gameState.day >= requiredProgress) {
                    mgr.setMissionActive(missionId, false);
                    DialogMessage[] msgs = new DialogMessage[dialogs.length];
                    int i14 = 0;
                    while (i14 < dialogs.length) {
                        msgs[i14] = new DialogMessage();
                        msgs[i14].text = dialogs[i14];
                        msgs[i14].kind = 1;
                        if (i14 >= 0) {
                            msgs[i14].portrait = ShipCatalog.characterAtlas2Frame30Sprite;
                            msgs[i14].portraitUvs = ShipCatalog.characterAtlas2Frame30Uvs;
                        }
                        i14++;
                    }
                    SaveState state14 = galgame14.gameState;
                    // Each of the three cruiserShip4 units gets configuration 0's equipment ids
                    // and ammoLevels copied from armour. Its modules come from defaultModules of a
                    // quarter of the hull, so a hull of 400 gives (int) 100.0 = 100.
                    int ui = 0;
                    while (ui < 3) {
                        FleetMember unit = new FleetMember();
                        SceneSettings hull14 = ShipCatalog.cruiserShip4;
                        unit.typeIndex = hull14.id;
                        unit.equipmentIds = new int[hull14.configurations[0].positions.length];
                        int ei = 0;
                        while (ei < unit.equipmentIds.length) {
                            unit.equipmentIds[ei] = hull14.configurations[0].positions[ei];
                            ++ei;
                        }
                        unit.slots = ShipCatalog.defaultModules((int) (hull14.hull * 0.25f));
                        unit.ammoLevels = new float[hull14.armour.length];
                        int ai = 0;
                        while (ai < unit.ammoLevels.length) {
                            unit.ammoLevels[ai] = (float) hull14.armour[ai];
                            ++ai;
                        }
                        unit.level = 973293;
                        state14.pending.add(unit);
                        // sx and sy are each nextInt(100) - 50, so they range from -50 to 49.
                        float sx = GameUtil.random.nextInt(100) - 50;
                        float sy = GameUtil.random.nextInt(100) - 50;
                        // The link id is units.size() plus pending.size(), counted after the add.
                        // With 2 units and an empty pending list, the three escorts get 3, 4 and
                        // 5.
                        int escortLinkId = state14.units.size();
                        galgame14.spawnEscort(unit, sx, sy, escortLinkId + state14.pending.size());
                        ++ui;
                    }
                    SectorInfo sys14 = (SectorInfo) galgame14.playerState.stagesById.get(29);
                    Planet planDock14b = galgame14.playerState.findCharacterByName("Aalo");
                    // extra holds 9 ids: a battleship, a carrier, three raiders, then four
                    // corvetteSpec entries, since raidFighter is the corvetteSpec id. There are no
                    // allies. The battle uses radius 5, planetIndex 3 and systemId 35, with
                    // offsets -500 and -900 and a pre-battle text stored in tag.
                    MissionTask m1b2 = new MissionTask(0);
                    m1b2.reward = 50000;
                    int raidFrigate = ShipCatalog.raiderShip.id;
                    int raidFighter = ShipCatalog.corvetteSpec.id;
                    m1b2.extra = new int[]{ShipCatalog.taBattleship.id, ShipCatalog.carrierDesign.id,
                            raidFrigate, raidFrigate, raidFrigate, ShipCatalog.corvetteSpec.id,
                            raidFighter, raidFighter, raidFighter};
                    m1b2.radius = 5;
                    m1b2.allyShips = new int[0];
                    m1b2.planetIndex = 3;
                    m1b2.storyId = missionId;
                    m1b2.title = res.activity.getString(R.string.storymission75_missiontitle);
                    m1b2.description = res.activity.getString(R.string.storymission75_missiondescription);
                    m1b2.successText = res.activity.getString(R.string.storymission75_missionsuccess);
                    m1b2.notes = res.activity.getString(R.string.storymission75_missionbattleover);
                    m1b2.tag = res.activity.getString(R.string.storymission75_prebattlemessage);
                    m1b2.offsetX = -500;
                    m1b2.offsetY = -900;
                    m1b2.failureText = "";
                    m1b2.systemId = 35;
                    m1b2.targetId = planDock14b.planetType;
                    m1b2.nextState = sys14.level;
                    galgame14.storyTracker.addMission(m1b2);
                    // storeFleet runs after the battle task is queued and before the dialog
                    // opens.
                    galgame14.storeFleet();
                    planetOv.tutorialOverlay.show(msgs, this);
                    return true;
                }
                return false;
            }
            case 14:
                // Types 14 to 27 go to the check methods below. Each of them tests first and
                // changes state only after its tests pass.
                return checkPethMinorStart(planetOv);
            case 15:
                return checkAaloRewardStart(planetOv);
            case 16:
                return checkAaloBattleStart(planetOv);
            case 17:
                return checkKydanStart(planetOv);
            case 18:
                return checkNewDouglasStart(planetOv);
            case 19:
                return checkOtaksWorldStart(planetOv);
            case 20:
                return checkJewelStart(planetOv);
            case 21:
                return checkOtaksWorldBattle(planetOv);
            case 22:
                return checkKydanAgrodome(planetOv);
            case 23:
                return checkMogStart(planetOv);
            case 24:
                return checkMogReward(planetOv);
            case 25:
                return checkOtaksWorldDerelict(planetOv);
            case 26:
                return checkKinsworthBattle(planetOv);
            case 27:
                return checkScriptedBattle(planetOv);
            case 28: {
                dialogs = dialogLines;
                RingsBackdrop cfg15 = planetOv.viewState;
                // Type 28 is keyed to this planetType value alone. It does not look at the stage
                // level, the planet name or the day.
                if (cfg15.config.planetType == 378329) {
                    mgr.setMissionActive(missionId, false);
                    DialogMessage[] msgs = new DialogMessage[dialogs.length];
                    int i15 = 0;
                    while (i15 < dialogs.length) {
                        msgs[i15] = new DialogMessage();
                        msgs[i15].text = dialogs[i15];
                        msgs[i15].kind = 1;
                        ++i15;
                    }
                    planetOv.tutorialOverlay.show(msgs, this);
                    return true;
                }
                return false;
            }
        }
        // Reached only for missionType values that no case above handles, such as 29, whose
        // missionId is 139. Unlike case 28, this path also requires gameState.day >=
        // requiredProgress.
        dialogs = dialogLines;
        RingsBackdrop cfg16 = planetOv.viewState;
        GalacticGameScene galgame16 = mgr.game;
        if (cfg16.config.planetType == 378329 && galgame16.gameState.day >= requiredProgress) {
            mgr.setMissionActive(missionId, false);
            // This dialog is built the same way as for case 28, with no portraits.
            DialogMessage[] msgs = new DialogMessage[dialogs.length];
            int i16 = 0;
            while (i16 < dialogs.length) {
                msgs[i16] = new DialogMessage();
                msgs[i16].text = dialogs[i16];
                msgs[i16].kind = 1;
                ++i16;
            }
            planetOv.tutorialOverlay.show(msgs, this);
            return true;
        }
        return false;
    }

    /**
     * Type 14: fires in system 8 at "Peth Minor" once day reaches requiredProgress. It enables
     * missionId + 1 and queues a one-item cargo run to "Aalo".
     */
    private final boolean checkPethMinorStart(PlanetOverview overview) {
        // scene and game both refer to manager.game. The first is used for the location test and
        // the second for everything after it; the other check methods repeat this pattern.
        String[] dialogs = dialogLines;
        StoryMissionManager manager = this.owner;
        GalacticGameScene scene = manager.game;
        GalacticGameScene game = manager.game;
        if (scene.playerState.currentStage.level != 8 || !overview.viewState.config.planetName.equals("Peth Minor")) {
            return false;
        }
        // The day test comes after the location test, and both must pass before any state changes.
        if (game.gameState.day < requiredProgress) return false;
        manager.setMissionActive(missionId + 1, true);
        manager.setMissionActive(missionId, false);
        DialogMessage[] msgs = new DialogMessage[dialogs.length];
        for (int i = 0; i < dialogs.length; ++i) {
            msgs[i] = new DialogMessage();
            msgs[i].text = dialogs[i];
            msgs[i].kind = 1;
            if (i <= 1) {
                msgs[i].portrait = ShipCatalog.characterAtlas2Frame24Sprite;
                msgs[i].portraitUvs = ShipCatalog.characterAtlas2Frame24Uvs;
                continue;
            }
            if (i == 2) {
                msgs[i].portrait = ShipCatalog.characterAtlas2Frame52Sprite;
                msgs[i].portraitUvs = ShipCatalog.characterAtlas2Frame52Uvs;
                continue;
            }
            if (i != 3) continue;
            msgs[i].portrait = ShipCatalog.characterAtlas2Frame53Sprite;
            msgs[i].portraitUvs = ShipCatalog.characterAtlas2Frame53Uvs;
        }
        GameContext res = GameController.resources;
        String itemName = res.activity.getString(R.string.storymission77_transportitem);
        // The delivery is one cargo item (quantity 1) to "Aalo" in stagesById entry 29, with bonus
        // 0 and the manifest text from a string resource. With missionId 86, the enable above
        // targets 87.
        SectorInfo sector = (SectorInfo) game.playerState.stagesById.get(29);
        Planet planet = game.playerState.findCharacterByName("Aalo");
        Mission4 mission = new Mission4(1);
        mission.manifest = itemName;
        mission.hidden = 0;
        mission.missionId = -1;
        mission.storyId = missionId;
        mission.faction = null;
        mission.systemId = sector.level;
        mission.triggerStage = planet.planetType;
        mission.targetItem = ShipCatalog.cargoItem.id;
        mission.quantity = 1;
        mission.failMessageAlt = "";
        mission.failMessage = "";
        mission.successMessage = "";
        mission.bonus = 0;
        mission.description = res.activity.getString(R.string.storymission78_missiondescription);
        mission.title = res.activity.getString(R.string.storymission78_missiontitle);
        game.storyTracker.addMission(mission);
        overview.tutorialOverlay.show(msgs, this);
        return true;
    }

    /**
     * Type 15: fires at "Aalo" in system 29. It arms mission 80 from day + 1 if present, sets
     * the bonus to 1 on both the save state and its counter, and unloads the fleet.
     */
    private final boolean checkAaloRewardStart(PlanetOverview overview) {
        String[] dialogs = dialogLines;
        StoryMissionManager manager = this.owner;
        GalacticGameScene scene = manager.game;
        GalacticGameScene game = manager.game;
        if (scene.playerState.currentStage.level != 29 || !overview.viewState.config.planetName.equals("Aalo")) {
            return false;
        }
        if (game.gameState.day < requiredProgress) return false;
        // Mission 80 is optional. When present it is cast to DestroyTargetMission, and its minTurn
        // becomes day + 1, for example 31 on day 30.
        Mission next = manager.getMission(80);
        if (next != null) {
            DestroyTargetMission battle = (DestroyTargetMission) next;
            battle.minTurn = game.gameState.day + 1;
            manager.setMissionState(battle, true);
        }
        manager.setMissionActive(missionId, false);
        DialogMessage[] msgs = new DialogMessage[dialogs.length];
        for (int i = 0; i < dialogs.length; ++i) {
            msgs[i] = new DialogMessage();
            msgs[i].text = dialogs[i];
            msgs[i].kind = 1;
            // i < 0 holds for no index, so every message gets the Atlas2 frame-52 portrait.
            if (i < 0) continue;
            msgs[i].portrait = ShipCatalog.characterAtlas2Frame52Sprite;
            msgs[i].portraitUvs = ShipCatalog.characterAtlas2Frame52Uvs;
        }
        // checkMogReward repeats these same two steps in the same order.
        game.gameState.bonus = 1;
        game.storeFleet();
        overview.tutorialOverlay.show(msgs, this);
        return true;
    }

    /**
     * Type 16 fires at "Aalo" in stage level 29 after the day check. It rewrites five slots of
     * sector 14, saves the game and queues a battle in system 14. onReset for this type arms
     * mission 87 without a null check, so that mission must be registered.
     */
    private final boolean checkAaloBattleStart(PlanetOverview overview) {
        String[] dialogs = dialogLines;
        StoryMissionManager manager = this.owner;
        GalacticGameScene scene = manager.game;
        GalacticGameScene game = manager.game;
        if (scene.playerState.currentStage.level != 29 || !overview.viewState.config.planetName.equals("Aalo")) {
            return false;
        }
        if (game.gameState.day < requiredProgress) return false;
        manager.setMissionActive(missionId, false);
        DialogMessage[] msgs = new DialogMessage[dialogs.length];
        for (int i = 0; i < dialogs.length; ++i) {
            msgs[i] = new DialogMessage();
            msgs[i].text = dialogs[i];
            msgs[i].kind = 1;
            if (i < 0) continue;
            msgs[i].portrait = ShipCatalog.characterAtlas2Frame30Sprite;
            msgs[i].portraitUvs = ShipCatalog.characterAtlas2Frame30Uvs;
        }
        // Sector 14's slots are rewritten and the sector flagged before saveGame, so the
        // persisted state includes them.
        SectorInfo battleSector = game.playerState.getStage(14);
        battleSector.slots[2] = 515;
        battleSector.slots[4] = 1056;
        battleSector.slots[3] = 798;
        battleSector.slots[1] = 286;
        battleSector.slots[8] = 2053;
        battleSector.flagged = true;
        game.saveGame();
        SectorInfo sector = (SectorInfo) game.playerState.stagesById.get(29);
        Planet planet = game.playerState.findCharacterByName("Aalo");
        MissionTask battle = new MissionTask(0);
        battle.reward = 0;
        // extra holds 11 ids: two flagships, one cruiser, two frigates, two escorts and four
        // fighters. allyShips holds 11 other hulls. The battle has reward 0 and an empty
        // successText, and its nextState is the level of stagesById entry 29.
        battle.extra = new int[] { ShipCatalog.flagship.id, ShipCatalog.flagship.id, ShipCatalog.ferCruiserShip.id, ShipCatalog.ferFrigate.id, ShipCatalog.ferFrigate.id, ShipCatalog.escortDesign.id, ShipCatalog.escortDesign.id, ShipCatalog.fighterShip.id, ShipCatalog.fighterShip.id, ShipCatalog.fighterShip.id, ShipCatalog.fighterShip.id };
        battle.radius = 2;
        battle.allyShips = new int[] { ShipCatalog.battleshipClass.id, ShipCatalog.cruiserShip3.id, ShipCatalog.destroyerShip2.id, ShipCatalog.frigateShip5.id, ShipCatalog.frigateShip5.id, ShipCatalog.corvetteShip.id, ShipCatalog.cruiserShip4.id, ShipCatalog.cruiserShip4.id, ShipCatalog.taFrigate.id, ShipCatalog.bomberShipType.id, ShipCatalog.bomberShipType.id };
        battle.planetIndex = 3;
        battle.storyId = missionId;
        GameContext res = GameController.resources;
        battle.title = res.activity.getString(R.string.storymission86_missiontitle);
        battle.description = res.activity.getString(R.string.storymission86_missiondescription);
        battle.successText = "";
        battle.notes = res.activity.getString(R.string.storymission86_missionbattleover);
        battle.failureText = "";
        battle.systemId = 14;
        battle.targetId = planet.planetType;
        battle.nextState = sector.level;
        game.storyTracker.addMission(battle);
        overview.tutorialOverlay.show(msgs, this);
        return true;
    }

    /**
     * Type 17 fires at "Kydan" in stage level 27 after the day check. It enables missionId + 1
     * (type 17 has missionId 96, so 97) and queues a task to "New Douglas" in stagesById entry 25
     * with bonus 0. Every message gets the Atlas2 frame-41 portrait.
     */
    private final boolean checkKydanStart(PlanetOverview overview) {
        String[] dialogs = dialogLines;
        StoryMissionManager manager = this.owner;
        GalacticGameScene scene = manager.game;
        GalacticGameScene game = manager.game;
        if (scene.playerState.currentStage.level != 27 || !overview.viewState.config.planetName.equals("Kydan")) {
            return false;
        }
        if (game.gameState.day < requiredProgress) return false;
        manager.setMissionActive(missionId + 1, true);
        manager.setMissionActive(missionId, false);
        DialogMessage[] msgs = new DialogMessage[dialogs.length];
        for (int i = 0; i < dialogs.length; ++i) {
            msgs[i] = new DialogMessage();
            msgs[i].text = dialogs[i];
            msgs[i].kind = 1;
            if (i < 0) continue;
            msgs[i].portrait = ShipCatalog.characterAtlas2Frame41Sprite;
            msgs[i].portraitUvs = ShipCatalog.characterAtlas2Frame41Uvs;
        }
        SectorInfo sector = (SectorInfo) game.playerState.stagesById.get(25);
        Planet planet = game.playerState.findCharacterByName("New Douglas");
        Mission4 mission = new Mission4(1);
        mission.manifest = "";
        mission.hidden = 0;
        mission.missionId = -1;
        mission.storyId = missionId;
        mission.faction = null;
        mission.systemId = sector.level;
        mission.triggerStage = planet.planetType;
        mission.targetItem = ShipCatalog.cargoItem.id;
        mission.quantity = 0;
        mission.failMessageAlt = "";
        mission.failMessage = "";
        mission.successMessage = "";
        mission.bonus = 0;
        GameContext res = GameController.resources;
        mission.description = res.activity.getString(R.string.storymission96_missiondescription);
        mission.title = res.activity.getString(R.string.storymission96_missiontitle);
        game.storyTracker.addMission(mission);
        overview.tutorialOverlay.show(msgs, this);
        return true;
    }

    /**
     * Type 18 fires at "New Douglas" in stage level 25 after the day check. It enables missionId +
     * 1 (97 + 1 = 98) and queues a task to "Otak's World" in stagesById entry 24 with bonus 10000.
     * Every message gets the Atlas2 frame-53 portrait.
     */
    private final boolean checkNewDouglasStart(PlanetOverview overview) {
        String[] dialogs = dialogLines;
        StoryMissionManager manager = this.owner;
        GalacticGameScene scene = manager.game;
        GalacticGameScene game = manager.game;
        if (scene.playerState.currentStage.level != 25 || !overview.viewState.config.planetName.equals("New Douglas")) return false;
        if (game.gameState.day < requiredProgress) return false;
        manager.setMissionActive(missionId + 1, true);
        manager.setMissionActive(missionId, false);
        DialogMessage[] msgs = new DialogMessage[dialogs.length];
        for (int i = 0; i < dialogs.length; ++i) {
            msgs[i] = new DialogMessage();
            msgs[i].text = dialogs[i];
            msgs[i].kind = 1;
            if (i < 0) continue;
            msgs[i].portrait = ShipCatalog.characterAtlas2Frame53Sprite;
            msgs[i].portraitUvs = ShipCatalog.characterAtlas2Frame53Uvs;
        }
        SectorInfo sector = (SectorInfo) game.playerState.stagesById.get(24);
        Planet otaksWorld = game.playerState.findCharacterByName("Otak's World");
        Mission4 mission = new Mission4(1);
        mission.manifest = "";
        mission.hidden = 0;
        mission.missionId = -1;
        mission.storyId = missionId;
        mission.faction = null;
        mission.systemId = sector.level;
        mission.triggerStage = otaksWorld.planetType;
        mission.targetItem = ShipCatalog.cargoItem.id;
        mission.quantity = 0;
        mission.failMessageAlt = "";
        mission.failMessage = "";
        mission.successMessage = "";
        mission.bonus = 10000;
        GameContext res = GameController.resources;
        mission.description = res.activity.getString(R.string.storymission97_missiondescription);
        mission.title = res.activity.getString(R.string.storymission97_missiontitle);
        game.storyTracker.addMission(mission);
        overview.tutorialOverlay.show(msgs, this);
        return true;
    }

    // Spawns a hostile ship of the given type at a random spot near (-3700, 2700).
    public static ShipEntity spawnRandomFleet(int typeIndex, GalacticGameScene game) {
        // The design takes configuration 0's equipment, variant 0, ammoLevels copied from armour,
        // and modules for a quarter of the hull. It is the same recipe type 13 uses for its
        // escorts.
        FleetMember design = new FleetMember();
        SceneSettings settings = ShipCatalog.shipTypes[typeIndex];
        design.typeIndex = settings.id;
        design.equipmentIds = new int[settings.configurations[0].positions.length];
        for (int i = 0; i < design.equipmentIds.length; ++i) {
            design.equipmentIds[i] = settings.configurations[0].positions[i];
        }
        design.slots = ShipCatalog.defaultModules((int) (settings.hull * 0.25f));
        design.ammoLevels = new float[settings.armour.length];
        for (int i = 0; i < design.ammoLevels.length; ++i) {
            design.ammoLevels[i] = settings.armour[i];
        }
        design.variant = 0;
        // offsetX and offsetY are each drawn from 0 to 999, and spread from 0 to 499.
        int offsetX = GameUtil.random.nextInt(1000);
        int offsetY = GameUtil.random.nextInt(1000);
        int spread = GameUtil.random.nextInt(500);
        GameUtil.random.nextInt(360);
        // spawnX falls between -3700 and -2701, and spawnY between 2700 and 3699. For example,
        // offsets of 300 and 600 give (-3400, 3300). The sprite's rotation comes from
        // GameUtil.angleTo on that point.
        int spawnX = offsetX - 3700;
        int spawnY = offsetY + 2700;
        float angle = GameUtil.angleTo(spawnX, spawnY);
        ShipEntity ship = new ShipEntity(design, game);
        SpriteNode sprite = ship.body;
        sprite.rotation = angle;
        float x = sprite.positionX = spawnX;
        float y = sprite.positionY = spawnY;
        // noLoot is set before spawnShip. The ship is spawned for faction 5 with the random
        // spread, and it is returned so callers can reach its targeting.
        ship.noLoot = true;
        FleetFactory factory = game.entityFactory;
        Faction faction = game.playerState.factions[5];
        factory.spawnShip(ship, faction, game, x, y, true, spread, true);
        return ship;
    }

    private final boolean checkOtaksWorldStart(PlanetOverview overview) {
        String[] dialogs = dialogLines;
        StoryMissionManager manager = this.owner;
        GalacticGameScene scene = manager.game;
        GalacticGameScene game = manager.game;
        if (scene.playerState.currentStage.level != 24 || !overview.viewState.config.planetName.equals("Otak's World")) {
            return false;
        }
        if (game.gameState.day < requiredProgress) return false;
        // Not null-checked, so mission 99 must be registered. Its requiredCredits is set from
        // day + 1.
        OtakWorldMission6 trigger = (OtakWorldMission6) manager.getMission(99);
        trigger.requiredCredits = game.gameState.day + 1;
        manager.setMissionState(trigger, true);
        manager.setMissionActive(missionId, false);
        DialogMessage[] msgs = new DialogMessage[dialogs.length];
        for (int i = 0; i < dialogs.length; ++i) {
            msgs[i] = new DialogMessage();
            msgs[i].text = dialogs[i];
            msgs[i].kind = 1;
            if (i > 1) continue;
            msgs[i].portrait = ShipCatalog.characterAtlas2Frame40Sprite;
            msgs[i].portraitUvs = ShipCatalog.characterAtlas2Frame40Uvs;
        }
        Planet dome1 = game.playerState.findCharacterByName("Agrodome 1");
        Planet dome2 = game.playerState.findCharacterByName("Agrodome 2");
        dome1.metalStock = 6;
        dome2.metalStock = 6;
        RecordUtils.registerPair(dome1, dome2);
        overview.tutorialOverlay.show(msgs, this);
        return true;
    }

    private final boolean checkJewelStart(PlanetOverview overview) {
        String[] dialogs = dialogLines;
        StoryMissionManager manager = this.owner;
        GalacticGameScene scene = manager.game;
        GalacticGameScene game = manager.game;
        if (scene.playerState.currentStage.level != 3 || !overview.viewState.config.planetName.equals("Jewel")) return false;
        if (game.gameState.day < requiredProgress) return false;
        manager.setMissionActive(missionId + 1, true);
        manager.setMissionActive(missionId, false);
        DialogMessage[] msgs = new DialogMessage[dialogs.length];
        for (int i = 0; i < dialogs.length; ++i) {
            msgs[i] = new DialogMessage();
            msgs[i].text = dialogs[i];
            msgs[i].kind = 1;
            if (i < 1) continue;
            msgs[i].portrait = ShipCatalog.characterAtlas2Frame40Sprite;
            msgs[i].portraitUvs = ShipCatalog.characterAtlas2Frame40Uvs;
        }
        SectorInfo sector = (SectorInfo) game.playerState.stagesById.get(24);
        Planet planet = game.playerState.findCharacterByName("Otak's World");
        Mission4 mission = new Mission4(1);
        mission.manifest = "";
        mission.hidden = 0;
        mission.missionId = -1;
        mission.storyId = missionId;
        mission.faction = null;
        mission.systemId = sector.level;
        mission.triggerStage = planet.planetType;
        mission.targetItem = ShipCatalog.cargoItem.id;
        mission.quantity = 0;
        mission.failMessageAlt = "";
        mission.failMessage = "";
        mission.successMessage = "";
        mission.bonus = 0;
        GameContext res = GameController.resources;
        mission.description = res.activity.getString(R.string.storymission105_missiondescription);
        mission.title = res.activity.getString(R.string.storymission105_missiontitle);
        game.storyTracker.addMission(mission);
        overview.tutorialOverlay.show(msgs, this);
        return true;
    }

    /**
     * Type 21: fires at "Otak's World". It raises credits and queues a battle in system 22 with
     * faction 4 as ally.
     */
    private final boolean checkOtaksWorldBattle(PlanetOverview overview) {
        String[] dialogs = dialogLines;
        StoryMissionManager manager = this.owner;
        GalacticGameScene scene = manager.game;
        GalacticGameScene game = manager.game;
        if (scene.playerState.currentStage.level != 24 || !overview.viewState.config.planetName.equals("Otak's World")) {
            return false;
        }
        if (game.gameState.day < requiredProgress) return false;
        manager.setMissionActive(missionId, false);
        DialogMessage[] msgs = new DialogMessage[dialogs.length];
        for (int i = 0; i < dialogs.length; ++i) {
            msgs[i] = new DialogMessage();
            msgs[i].text = dialogs[i];
            msgs[i].kind = 1;
            if (i == 0) {
                msgs[i].portrait = ShipCatalog.characterAtlas2Frame40Sprite;
                msgs[i].portraitUvs = ShipCatalog.characterAtlas2Frame40Uvs;
                continue;
            }
            if (i < 1 || i >= 3) continue;
            msgs[i].portrait = ShipCatalog.characterAtlas2Frame52Sprite;
            msgs[i].portraitUvs = ShipCatalog.characterAtlas2Frame52Uvs;
        }
        // credits grows by 30000 once, since the mission is disabled above; 1120000 would become
        // 1150000.
        game.gameState.credits += 30000;
        SectorInfo sector = (SectorInfo) game.playerState.stagesById.get(24);
        Planet planet = game.playerState.findCharacterByName("Otak's World");
        // extra holds 9 ids: one cruiser, two frigates, two escorts and four fighters. allyShips
        // holds 8: three frigates, three destroyers and two corvettes. The battle uses reward
        // 30000, radius 2 and planetIndex 4, targeting "Otak's World".
        MissionTask battle = new MissionTask(0);
        battle.reward = 30000;
        battle.extra = new int[] { ShipCatalog.ferCruiserShip.id, ShipCatalog.ferFrigate.id, ShipCatalog.ferFrigate.id, ShipCatalog.escortDesign.id, ShipCatalog.escortDesign.id, ShipCatalog.fighterShip.id, ShipCatalog.fighterShip.id, ShipCatalog.fighterShip.id, ShipCatalog.fighterShip.id };
        battle.radius = 2;
        battle.allyShips = new int[] { ShipCatalog.frigateShip5.id, ShipCatalog.frigateShip5.id, ShipCatalog.frigateShip5.id, ShipCatalog.destroyerShip2.id, ShipCatalog.destroyerShip2.id, ShipCatalog.destroyerShip2.id, ShipCatalog.corvetteShip.id, ShipCatalog.corvetteShip.id };
        battle.planetIndex = 4;
        battle.storyId = missionId;
        GameContext res = GameController.resources;
        battle.title = res.activity.getString(R.string.storymission106_missiontitle);
        battle.description = res.activity.getString(R.string.storymission106_missiondescription);
        battle.successText = "";
        battle.notes = res.activity.getString(R.string.storymission106_missionbattleover);
        battle.failureText = "";
        battle.systemId = 22;
        battle.targetId = planet.planetType;
        battle.nextState = sector.level;
        game.storyTracker.addMission(battle);
        overview.tutorialOverlay.show(msgs, this);
        return true;
    }

    /**
     * Type 22 fires at "Kydan" in stage level 27 after the day check. It sets the agrodome pair to
     * 2 and 3 and queues a Squadron task for "Mog" in stagesById entry 32. Its storyId is the
     * literal 118, which equals the missionId type 22 gets from the two-argument constructor.
     */
    private final boolean checkKydanAgrodome(PlanetOverview overview) {
        String[] dialogs = dialogLines;
        StoryMissionManager manager = this.owner;
        GalacticGameScene scene = manager.game;
        GalacticGameScene game = manager.game;
        if (scene.playerState.currentStage.level != 27 || !overview.viewState.config.planetName.equals("Kydan")) {
            return false;
        }
        if (game.gameState.day < requiredProgress) return false;
        manager.setMissionActive(missionId, false);
        DialogMessage[] msgs = new DialogMessage[dialogs.length];
        for (int i = 0; i < dialogs.length; ++i) {
            msgs[i] = new DialogMessage();
            msgs[i].text = dialogs[i];
            msgs[i].kind = 1;
            if (i < 0) continue;
            msgs[i].portrait = ShipCatalog.characterAtlas2Frame41Sprite;
            msgs[i].portraitUvs = ShipCatalog.characterAtlas2Frame41Uvs;
        }
        Planet dome1 = game.playerState.findCharacterByName("Agrodome 1");
        Planet dome2 = game.playerState.findCharacterByName("Agrodome 2");
        dome1.metalStock = 2;
        dome2.metalStock = 3;
        RecordUtils.registerPair(dome1, dome2);
        SectorInfo sector = (SectorInfo) game.playerState.stagesById.get(32);
        Planet planet = game.playerState.findCharacterByName("Mog");
        Squadron probe = new Squadron(0);
        probe.manifest = "";
        probe.hidden = 0;
        probe.missionId = -1;
        probe.storyId = 118;
        // probeFlags lists six hull ids. requiredState is 27, counter and elapsed start at 0, and
        // the progress text comes from a string resource.
        probe.probeFlags = new int[] { ShipCatalog.corvetteSpec.id, ShipCatalog.raiderShip.id, ShipCatalog.scytheShip.id, ShipCatalog.retrieverShip.id, ShipCatalog.voidFrigateShip.id, ShipCatalog.salvagerShipCache.id };
        probe.faction = null;
        probe.requiredState = 27;
        probe.missionId3 = -1;
        probe.elapsed = 0;
        probe.reward = 0;
        probe.targetCode = planet.planetType;
        probe.systemId = sector.level;
        GameContext res = GameController.resources;
        probe.summaryText = res.activity.getString(R.string.storymission118_missionprogress);
        probe.failureText = "";
        probe.successText = "";
        probe.counter = 0;
        probe.description = res.activity.getString(R.string.storymission118_missiondescription);
        probe.title = res.activity.getString(R.string.storymission118_missiontitle);
        game.storyTracker.addMission(probe);
        overview.tutorialOverlay.show(msgs, this);
        return true;
    }

    /**
     * Type 23 fires at "New Douglas" in stage level 25, the same place as type 18, after the day
     * check. It enables missionId + 1 (119 + 1 = 120) and queues a task to "Mog" in stagesById
     * entry 32 with the literal storyId 119.
     */
    private final boolean checkMogStart(PlanetOverview overview) {
        String[] dialogs = dialogLines;
        StoryMissionManager manager = this.owner;
        GalacticGameScene scene = manager.game;
        GalacticGameScene game = manager.game;
        if (scene.playerState.currentStage.level != 25 || !overview.viewState.config.planetName.equals("New Douglas")) return false;
        if (game.gameState.day < requiredProgress) return false;
        manager.setMissionActive(missionId + 1, true);
        manager.setMissionActive(missionId, false);
        DialogMessage[] msgs = new DialogMessage[dialogs.length];
        for (int i = 0; i < dialogs.length; ++i) {
            msgs[i] = new DialogMessage();
            msgs[i].text = dialogs[i];
            msgs[i].kind = 1;
            if (i == 0) {
                msgs[i].portrait = ShipCatalog.characterAtlas2Frame53Sprite;
                msgs[i].portraitUvs = ShipCatalog.characterAtlas2Frame53Uvs;
                continue;
            }
            msgs[i].portrait = ShipCatalog.characterAtlas2Frame26Sprite;
            msgs[i].portraitUvs = ShipCatalog.characterAtlas2Frame26Uvs;
        }
        SectorInfo sector = (SectorInfo) game.playerState.stagesById.get(32);
        Planet planet = game.playerState.findCharacterByName("Mog");
        Mission4 mission = new Mission4(1);
        mission.manifest = "";
        mission.hidden = 0;
        mission.missionId = -1;
        mission.storyId = 119;
        mission.faction = null;
        mission.systemId = sector.level;
        mission.triggerStage = planet.planetType;
        mission.targetItem = ShipCatalog.cargoItem.id;
        mission.quantity = 0;
        mission.failMessageAlt = "";
        mission.failMessage = "";
        mission.successMessage = "";
        mission.bonus = 0;
        GameContext res = GameController.resources;
        mission.description = res.activity.getString(R.string.storymission119_missiondescription2);
        mission.title = res.activity.getString(R.string.storymission119_missiontitle2);
        game.storyTracker.addMission(mission);
        overview.tutorialOverlay.show(msgs, this);
        return true;
    }

    /**
     * Type 24 fires at "Mog" in stage level 32 after the day check. It enables missionId + 1 (120
     * + 1 = 121, which is type 25's id), then sets bonus to 1 and calls storeFleet. Every message
     * gets the Atlas2 frame-46 portrait.
     */
    private final boolean checkMogReward(PlanetOverview overview) {
        String[] dialogs = dialogLines;
        StoryMissionManager manager = this.owner;
        GalacticGameScene scene = manager.game;
        GalacticGameScene game = manager.game;
        if (scene.playerState.currentStage.level != 32 || !overview.viewState.config.planetName.equals("Mog")) {
            return false;
        }
        if (game.gameState.day < requiredProgress) return false;
        manager.setMissionActive(missionId + 1, true);
        manager.setMissionActive(missionId, false);
        DialogMessage[] msgs = new DialogMessage[dialogs.length];
        for (int i = 0; i < dialogs.length; ++i) {
            msgs[i] = new DialogMessage();
            msgs[i].text = dialogs[i];
            msgs[i].kind = 1;
            if (i < 0) continue;
            msgs[i].portrait = ShipCatalog.characterAtlas2Frame46Sprite;
            msgs[i].portraitUvs = ShipCatalog.characterAtlas2Frame46Uvs;
        }
        game.gameState.bonus = 1;
        game.storeFleet();
        overview.tutorialOverlay.show(msgs, this);
        return true;
    }

    /**
     * Type 25 fires at "Otak's World" in stage level 24 after the day check. It grants a ship,
     * builds a stripped derelict for a salvage task in system 182, and places markers there.
     * onReset for this type spawns twelve hostile ships and arms mission 122.
     */
    private final boolean checkOtaksWorldDerelict(PlanetOverview overview) {
        String[] dialogs = dialogLines;
        StoryMissionManager manager = this.owner;
        GalacticGameScene scene = manager.game;
        GalacticGameScene game = manager.game;
        if (scene.playerState.currentStage.level != 24 || !overview.viewState.config.planetName.equals("Otak's World")) {
            return false;
        }
        if (game.gameState.day < requiredProgress) return false;
        manager.setMissionActive(missionId, false);
        DialogMessage[] msgs = new DialogMessage[dialogs.length];
        for (int i = 0; i < dialogs.length; ++i) {
            msgs[i] = new DialogMessage();
            msgs[i].text = dialogs[i];
            msgs[i].kind = 1;
            if (i < 0) continue;
            msgs[i].portrait = ShipCatalog.characterAtlas2Frame36Sprite;
            msgs[i].portraitUvs = ShipCatalog.characterAtlas2Frame36Uvs;
        }
        // A ship given to the player's fleet.
        FleetMember rewardDesign = new FleetMember();
        SceneSettings rewardSettings = ShipCatalog.rewardShip;
        rewardDesign.typeIndex = rewardSettings.id;
        // One random configuration index picks both the equipment list and the variant, so the two
        // stay in step.
        int rewardVariant = GameUtil.random.nextInt(rewardSettings.configurations.length);
        rewardDesign.equipmentIds = new int[rewardSettings.configurations[rewardVariant].positions.length];
        for (int i = 0; i < rewardDesign.equipmentIds.length; ++i) {
            rewardDesign.equipmentIds[i] = rewardSettings.configurations[rewardVariant].positions[i];
        }
        rewardDesign.slots = ShipCatalog.defaultModules((int) (rewardSettings.hull * 0.25f));
        rewardDesign.ammoLevels = new float[rewardSettings.armour.length];
        rewardDesign.variant = rewardVariant;
        for (int i = 0; i < rewardSettings.armour.length; ++i) {
            rewardDesign.ammoLevels[i] = rewardSettings.armour[i];
        }
        // The ship joins units first, so the units.size() passed to spawnEscort already counts it;
        // with 4 units before, the new escort gets link id 5. fuel then grows by the hull's
        // combatRating.
        game.gameState.units.add(rewardDesign);
        game.gameState.fuel += ShipCatalog.rewardShip.combatRating;
        game.spawnEscort(rewardDesign, game.playerShip.body.positionX, game.playerShip.body.positionY, game.gameState.units.size());
        // A damaged, unarmed derelict to be salvaged.
        FleetMember derelictDesign = new FleetMember();
        SceneSettings derelictSettings = ShipCatalog.cruiserShip3;
        derelictDesign.typeIndex = derelictSettings.id;
        int derelictVariant = GameUtil.random.nextInt(derelictSettings.configurations.length);
        derelictDesign.equipmentIds = new int[derelictSettings.configurations[derelictVariant].positions.length];
        for (int i = 0; i < derelictDesign.equipmentIds.length; ++i) {
            derelictDesign.equipmentIds[i] = derelictSettings.configurations[derelictVariant].positions[i];
        }
        derelictDesign.slots = ShipCatalog.defaultModules((int) (derelictSettings.hull * 0.25f));
        derelictDesign.ammoLevels = new float[derelictSettings.armour.length];
        derelictDesign.variant = derelictVariant;
        for (int i = 0; i < derelictSettings.armour.length; ++i) {
            derelictDesign.ammoLevels[i] = derelictSettings.armour[i];
        }
        // This loop overwrites the armour values just copied, leaving every ammoLevels entry at 0.
        for (int i = 0; i < derelictSettings.armour.length; ++i) {
            derelictDesign.ammoLevels[i] = 0.0f;
        }
        // Each module's level is scaled by randomFactor and truncated, so level 10 with a factor
        // of 0.67 becomes 6. In half the cases scale is then set: 0.75 with a chance of 1/4
        // overall, 0.5 with 1/8 and 0.25 with 1/8. In the other half the module's scale is left as
        // it was.
        for (int i = 0; i < derelictDesign.slots.length; ++i) {
            Subsystem module = derelictDesign.slots[i];
            module.level = (int) ((float) module.level * GameUtil.randomFactor());
            if (GameUtil.random.nextBoolean()) {
                derelictDesign.slots[i].scale = GameUtil.random.nextBoolean() ? 0.75f : (GameUtil.random.nextBoolean() ? 0.5f : 0.25f);
            }
        }
        SectorInfo sector = (SectorInfo) game.playerState.stagesById.get(24);
        Planet planet = game.playerState.findCharacterByName("Otak's World");
        DerelictMission2 derelict = new DerelictMission2();
        derelict.manifest = "";
        derelict.hidden = 0;
        derelict.missionId = -1;
        derelict.storyId = missionId;
        derelict.ship = derelictDesign;
        derelict.faction = null;
        // The derelict sits in system 182 with offsets -250 and -350 and targetId -1. planetType
        // and planetSubtype come from "Otak's World" and from stagesById entry 24. It has reward
        // 40000 and tier 1.
        derelict.systemId = 182;
        derelict.targetId = -1;
        derelict.offsetX = -250;
        derelict.offsetY = -350;
        derelict.planetType = planet.planetType;
        derelict.planetSubtype = sector.level;
        GameContext res = GameController.resources;
        derelict.loadingText = res.activity.getString(R.string.storymission121_missionderelict);
        derelict.timeoutText = "";
        derelict.successText = "";
        derelict.reward = 40000;
        derelict.description = res.activity.getString(R.string.storymission121_missiondescription);
        derelict.title = res.activity.getString(R.string.storymission121_missiontitle);
        derelict.tier = 1;
        game.storyTracker.addMission(derelict);
        // createLargeWave gives markers for the point (-290, -310). Each marker is appended to
        // system 182's records, and the system is saved afterwards so the markers are stored with
        // it.
        MapMarker[] markers = game.spawner.createLargeWave(-290, -310);
        SectorInfo system = (SectorInfo) game.playerState.stagesById.get(182);
        int markerIdx = 0;
        while (markerIdx < markers.length) {
            system.records.add(markers[markerIdx]);
            ++markerIdx;
        }
        GameDatabase.getInstance().saveSolarSystem(system);
        overview.tutorialOverlay.show(msgs, this);
        return true;
    }

    /**
     * Type 26 matches no planet name and has no day test. It enables mission 133 by a fixed id and
     * adds a story character to "Kinsworth" in stagesById entry 14, saving that planet. It then
     * queues a Mission4 with systemId, triggerStage and targetItem all -1.
     */
    private final boolean checkKinsworthBattle(PlanetOverview overview) {
        String[] dialogs = dialogLines;
        StoryMissionManager manager = this.owner;
        GalacticGameScene scene = manager.game;
        GalacticGameScene game = manager.game;
        // This branch does not check the planet name. It fires at any planet outside system 14
        // whose storyFlag is non-zero, provided the system level is at most 34 and credits is at
        // least 1150000.
        if (scene.playerState.currentStage.level == 14) return false;
        if (overview.viewState.config.governorId == 0) return false;
        if (scene.playerState.currentStage.level > 34) return false;
        if (scene.gameState.credits < 1150000) return false;
        manager.setMissionActive(133, true);
        manager.setMissionActive(missionId, false);
        DialogMessage[] msgs = new DialogMessage[dialogs.length];
        // No portraits are set for this dialog.
        for (int i = 0; i < dialogs.length; ++i) {
            msgs[i] = new DialogMessage();
            msgs[i].text = dialogs[i];
            msgs[i].kind = 1;
        }
        SectorInfo sector = (SectorInfo) game.playerState.stagesById.get(14);
        Planet planet = game.playerState.findCharacterByName("Kinsworth");
        // The character is tied to "Kinsworth": influence takes the planet's planetType, fame
        // takes the level of stagesById entry 14, and faction is faction 1. The other fields are
        // fixed values.
        PlanetCharacter character = new PlanetCharacter();
        character.name = "Minato Noguchi";
        character.wealth = 10002;
        character.influence = planet.planetType;
        character.fame = sector.level;
        character.trust = 1;
        character.portraitIndex = 59;
        character.faction = game.playerState.factions[1];
        character.role = 2;
        character.relationship = 500;
        character.origin = 2;
        character.kind = 0;
        character.seedOffset = 145781;
        character.customRole = "story-minatonoguchi";
        // The character is added to the planet's inFlightShips, and savePlanet runs right after so
        // the addition is stored.
        planet.inFlightShips.add(character);
        GameDatabase.getInstance().savePlanet(planet);
        Mission4 mission = new Mission4(1);
        mission.manifest = "";
        mission.hidden = 0;
        mission.missionId = -1;
        mission.storyId = missionId;
        mission.faction = null;
        mission.systemId = -1;
        mission.triggerStage = -1;
        mission.targetItem = -1;
        mission.quantity = 0;
        mission.failMessageAlt = "";
        mission.failMessage = "";
        mission.successMessage = "";
        mission.bonus = 0;
        GameContext res = GameController.resources;
        mission.description = res.activity.getString(R.string.storymission132_missiondescription);
        mission.title = res.activity.getString(R.string.storymission132_missiontitle);
        game.storyTracker.addMission(mission);
        overview.tutorialOverlay.show(msgs, this);
        return true;
    }

    /**
     * Type 27 fires at any planet whose config planetType equals the value type 28 checks, with no
     * stage, name or day test. Its sector comes from getStage on the config's population. The
     * queued Mission4(0) uses that same planetType value as triggerStage.
     */
    private final boolean checkScriptedBattle(PlanetOverview overview) {
        String[] dialogs = dialogLines;
        RingsBackdrop view = overview.viewState;
        if (view.config.planetType != 378329) return false;
        int id = this.missionId;
        StoryMissionManager manager = this.owner;
        manager.setMissionActive(id, false);
        GalacticGameScene game = manager.game;
        DialogMessage[] msgs = new DialogMessage[dialogs.length];
        for (int i = 0; i < dialogs.length; ++i) {
            msgs[i] = new DialogMessage();
            msgs[i].text = dialogs[i];
            msgs[i].kind = 1;
        }
        // getStage is called with the viewed planet config's population, and the sector's level
        // and label feed the task below.
        SectorInfo sector = game.playerState.getStage(view.config.population);
        Mission4 mission = new Mission4(0);
        mission.quantity = 15;
        // The task asks for 15 of the cargo item, with an empty manifest and bonus 0.
        mission.targetItem = ShipCatalog.cargoItem.id;
        mission.manifest = "";
        mission.bonus = 0;
        mission.triggerStage = 378329;
        mission.systemId = sector.level;
        mission.storyId = missionId;
        GameContext res = GameController.resources;
        mission.successMessage = res.activity.getString(R.string.storymission134_missionsuccess);
        mission.title = res.activity.getString(R.string.storymission134_missiontitle);
        // sector.label is passed to getString as a format argument, so the description string
        // fills its placeholder with it.
        mission.description = res.activity.getString(R.string.storymission134_missiondescription, sector.label);
        game.storyTracker.addMission(mission);
        overview.tutorialOverlay.show(msgs, this);
        return true;
    }

    private final void onStageEventA(int code, String text) {
    }

    private final void onUnitEventA(ArtifactDialog dialog) {
    }

    private final void onStageEventB(int code, String text) {
    }

    private final void onUnitEventB(ArtifactDialog dialog) {
    }

    private final void onStageEventC(int code, String text) {
    }

    private final void onUnitEventC(ArtifactDialog dialog) {
    }

    private final void onStageEventD(int code, String text) {
    }

    private final void onUnitEventD(ArtifactDialog dialog) {
    }

    private final void onStageEventE(int code, String text) {
    }

    private final void onUnitEventE(ArtifactDialog dialog) {
    }

    private final void onHookF() {
    }

    private final void onUnitEventF(ArtifactDialog dialog) {
    }

    private final void onHookG() {
    }

    private final void onUnitEventG(ArtifactDialog dialog) {
    }

    private final void onHookH() {
    }

    private final void onStageEventH(int code, String text) {
    }

    private final void onUnitEventH(ArtifactDialog dialog) {
    }

    private final void onHookI() {
    }

    private final void onStageEventI(int code, String text) {
    }

    private final void onUnitEventI(ArtifactDialog dialog) {
    }

    private final void onHookJ() {
    }

    private final void onStageEventJ(int code, String text) {
    }

    private final void onUnitEventJ(ArtifactDialog dialog) {
    }

    private final void onHookK() {
    }

    private final void onStageEventK(int code, String text) {
    }

    private final void onUnitEventK(ArtifactDialog dialog) {
    }

    private final void onHookL() {
    }

    private final void onStageEventL(int code, String text) {
    }

    private final void onUnitEventL(ArtifactDialog dialog) {
    }

    private final void onHookM() {
    }

    private final void onStageEventM(int code, String text) {
    }

    private final void onUnitEventM(ArtifactDialog dialog) {
    }

    private final void onHookN() {
    }

    private final void onStageEventN(int code, String text) {
    }

    private final void onUnitEventN(ArtifactDialog dialog) {
    }

    private final void onHookO() {
    }

    private final void onStageEventO(int code, String text) {
    }

    private final void onUnitEventO(ArtifactDialog dialog) {
    }

    private final void onHookP() {
    }

    private final void onStageEventP(int code, String text) {
    }

    private final void onUnitEventP(ArtifactDialog dialog) {
    }

    private final void onUnitSignalP(ArtifactDialog dialog) {
    }

    private final void onHookQ() {
    }

    private final void onStageEventQ(int code, String text) {
    }

    private final void onUnitEventQ(ArtifactDialog dialog) {
    }

    private final void onUnitSignalQ(ArtifactDialog dialog) {
    }

    private final void onHookR() {
    }

    private final void onStageEventR(int code, String text) {
    }

    private final void onUnitEventR(ArtifactDialog dialog) {
    }

    private final void onUnitSignalR(ArtifactDialog dialog) {
    }

    private final void onHookS() {
    }

    private final void onStageEventS(int code, String text) {
    }

    private final void onUnitEventS(ArtifactDialog dialog) {
    }

    private final void onHookT() {
    }

    private final void onStageEventT(int code, String text) {
    }

    private final void onUnitEventT(ArtifactDialog dialog) {
    }

    private final void onHookU() {
    }

    private final void onStageEventU(int code, String text) {
    }

    private final void onUnitEventU(ArtifactDialog dialog) {
    }

    private final void onHookV() {
    }

    private final void onStageEventV(int code, String text) {
    }

    private final void onUnitEventV(ArtifactDialog dialog) {
    }

    private final void onHookW() {
    }

    private final void onStageEventW(int code, String text) {
    }

    private final void onUnitEventW(ArtifactDialog dialog) {
    }

    private final void onHookX() {
    }

    private final void onStageEventX(int code, String text) {
    }

    private final void onUnitEventX(ArtifactDialog dialog) {
    }

    private final void onHookY() {
    }

    private final void onStageEventY(int code, String text) {
    }

    private final void onUnitEventY(ArtifactDialog dialog) {
    }

    private final void onHookZ() {
    }

    private final void onStageEventZ(int code, String text) {
    }

    private final void onUnitEventZ(ArtifactDialog dialog) {
    }

    private final void onHookA() {
    }

    @Override
    public final void load(String data) {
        // Every case, default included, runs the same steps, so missionType does not change how
        // the text is read. The first ';' position goes to parseSubstring, the result is split on
        // '@', and field 0 is parsed into requiredProgress.
        switch (missionType) {
            case 0:
            default:
                // If there is no ';', indexOf returns -1, and that value is passed to
                // parseSubstring unchanged. A field 0 that is not an integer makes parseInt throw
                // NumberFormatException.
                int sep = data.indexOf(';');
                String data2 = UiHelpers.parseSubstring(1, sep, sep, 1, data);
                String[] sdata2 = data2.split("@");
                requiredProgress = Integer.parseInt(sdata2[0]);
                break;
            case 1:
                sep = data.indexOf(';');
                data2 = UiHelpers.parseSubstring(1, sep, sep, 1, data);
                sdata2 = data2.split("@");
                requiredProgress = Integer.parseInt(sdata2[0]);
                break;
            case 2:
                sep = data.indexOf(';');
                data2 = UiHelpers.parseSubstring(1, sep, sep, 1, data);
                sdata2 = data2.split("@");
                requiredProgress = Integer.parseInt(sdata2[0]);
                break;
            case 3:
                sep = data.indexOf(';');
                data2 = UiHelpers.parseSubstring(1, sep, sep, 1, data);
                sdata2 = data2.split("@");
                requiredProgress = Integer.parseInt(sdata2[0]);
                break;
            case 4:
                sep = data.indexOf(';');
                data2 = UiHelpers.parseSubstring(1, sep, sep, 1, data);
                sdata2 = data2.split("@");
                requiredProgress = Integer.parseInt(sdata2[0]);
                break;
            case 5:
                sep = data.indexOf(';');
                data2 = UiHelpers.parseSubstring(1, sep, sep, 1, data);
                sdata2 = data2.split("@");
                requiredProgress = Integer.parseInt(sdata2[0]);
                break;
            case 6:
                sep = data.indexOf(';');
                data2 = UiHelpers.parseSubstring(1, sep, sep, 1, data);
                sdata2 = data2.split("@");
                requiredProgress = Integer.parseInt(sdata2[0]);
                break;
            case 7:
                sep = data.indexOf(';');
                data2 = UiHelpers.parseSubstring(1, sep, sep, 1, data);
                sdata2 = data2.split("@");
                requiredProgress = Integer.parseInt(sdata2[0]);
                break;
            case 8:
                sep = data.indexOf(';');
                data2 = UiHelpers.parseSubstring(1, sep, sep, 1, data);
                sdata2 = data2.split("@");
                requiredProgress = Integer.parseInt(sdata2[0]);
                break;
            case 9:
                sep = data.indexOf(';');
                data2 = UiHelpers.parseSubstring(1, sep, sep, 1, data);
                sdata2 = data2.split("@");
                requiredProgress = Integer.parseInt(sdata2[0]);
                break;
            case 10:
                sep = data.indexOf(';');
                data2 = UiHelpers.parseSubstring(1, sep, sep, 1, data);
                sdata2 = data2.split("@");
                requiredProgress = Integer.parseInt(sdata2[0]);
                break;
            case 11:
                sep = data.indexOf(';');
                data2 = UiHelpers.parseSubstring(1, sep, sep, 1, data);
                sdata2 = data2.split("@");
                requiredProgress = Integer.parseInt(sdata2[0]);
                break;
            case 12:
                sep = data.indexOf(';');
                data2 = UiHelpers.parseSubstring(1, sep, sep, 1, data);
                sdata2 = data2.split("@");
                requiredProgress = Integer.parseInt(sdata2[0]);
                break;
            case 13:
                sep = data.indexOf(';');
                data2 = UiHelpers.parseSubstring(1, sep, sep, 1, data);
                sdata2 = data2.split("@");
                requiredProgress = Integer.parseInt(sdata2[0]);
                break;
            case 14:
                sep = data.indexOf(';');
                data2 = UiHelpers.parseSubstring(1, sep, sep, 1, data);
                sdata2 = data2.split("@");
                requiredProgress = Integer.parseInt(sdata2[0]);
                break;
            case 15:
                sep = data.indexOf(';');
                data2 = UiHelpers.parseSubstring(1, sep, sep, 1, data);
                sdata2 = data2.split("@");
                requiredProgress = Integer.parseInt(sdata2[0]);
                break;
            case 16:
                sep = data.indexOf(';');
                data2 = UiHelpers.parseSubstring(1, sep, sep, 1, data);
                sdata2 = data2.split("@");
                requiredProgress = Integer.parseInt(sdata2[0]);
                break;
            case 17:
                sep = data.indexOf(';');
                data2 = UiHelpers.parseSubstring(1, sep, sep, 1, data);
                sdata2 = data2.split("@");
                requiredProgress = Integer.parseInt(sdata2[0]);
                break;
            case 18:
                sep = data.indexOf(';');
                data2 = UiHelpers.parseSubstring(1, sep, sep, 1, data);
                sdata2 = data2.split("@");
                requiredProgress = Integer.parseInt(sdata2[0]);
                break;
            case 19:
                sep = data.indexOf(';');
                data2 = UiHelpers.parseSubstring(1, sep, sep, 1, data);
                sdata2 = data2.split("@");
                requiredProgress = Integer.parseInt(sdata2[0]);
                break;
            case 20:
                sep = data.indexOf(';');
                data2 = UiHelpers.parseSubstring(1, sep, sep, 1, data);
                sdata2 = data2.split("@");
                requiredProgress = Integer.parseInt(sdata2[0]);
                break;
            case 21:
                sep = data.indexOf(';');
                data2 = UiHelpers.parseSubstring(1, sep, sep, 1, data);
                sdata2 = data2.split("@");
                requiredProgress = Integer.parseInt(sdata2[0]);
                break;
            case 22:
                sep = data.indexOf(';');
                data2 = UiHelpers.parseSubstring(1, sep, sep, 1, data);
                sdata2 = data2.split("@");
                requiredProgress = Integer.parseInt(sdata2[0]);
                break;
            case 23:
                sep = data.indexOf(';');
                data2 = UiHelpers.parseSubstring(1, sep, sep, 1, data);
                sdata2 = data2.split("@");
                requiredProgress = Integer.parseInt(sdata2[0]);
                break;
            case 24:
                sep = data.indexOf(';');
                data2 = UiHelpers.parseSubstring(1, sep, sep, 1, data);
                sdata2 = data2.split("@");
                requiredProgress = Integer.parseInt(sdata2[0]);
                break;
            case 25:
                sep = data.indexOf(';');
                data2 = UiHelpers.parseSubstring(1, sep, sep, 1, data);
                sdata2 = data2.split("@");
                requiredProgress = Integer.parseInt(sdata2[0]);
                break;
            case 26:
                sep = data.indexOf(';');
                data2 = UiHelpers.parseSubstring(1, sep, sep, 1, data);
                sdata2 = data2.split("@");
                requiredProgress = Integer.parseInt(sdata2[0]);
                break;
            case 27:
                sep = data.indexOf(';');
                data2 = UiHelpers.parseSubstring(1, sep, sep, 1, data);
                sdata2 = data2.split("@");
                requiredProgress = Integer.parseInt(sdata2[0]);
                break;
            case 28:
                sep = data.indexOf(';');
                data2 = UiHelpers.parseSubstring(1, sep, sep, 1, data);
                sdata2 = data2.split("@");
                // Case 28 is last and has no break, so it leaves the switch either way.
                requiredProgress = Integer.parseInt(sdata2[0]);
        }
    }

    @Override
    public final void onResponse(ArtifactDialog dialogWrapper) {
        // Only type 7 reacts, by calling startTransition(2, 3) on the dialog wrapper. Every other
        // type, including types without a case, does nothing here.
        switch (missionType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                break;
            case 7:
                dialogWrapper.startTransition(2, 3);
                break;
        }
    }

    /**
     * Arms the follow-on mission for types 6, 7, 13, 27 and 28, and sets a flag for type 23. Each
     * lookup is null-checked, and each follow-on becomes eligible from day + 1.
     */
    @Override
    public final void onComplete(int own, String payload) {
        // result holds owner typed as Object, so each use casts it back to StoryMissionManager.
        Object result;
        switch (missionType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                break;
            // Mission 25 gets minStory = day + 1, so 13 on day 12, and is then armed.
            case 6: {
                result = owner;
                Mission mb3 = ((StoryMissionManager) result).getMission(25);
                if (mb3 != null) {
                    EarthCargoMission trigger25 = (EarthCargoMission) mb3;
                    trigger25.minStory = ((StoryMissionManager) result).game.gameState.day + 1;
                    ((StoryMissionManager) result).setMissionState(trigger25, true);
                }
                break;
            }
            // Mission 28 gets minDay = day + 1, so 13 on day 12, and is then armed.
            case 7: {
                result = owner;
                Mission mb72 = ((StoryMissionManager) result).getMission(28);
                if (mb72 != null) {
                    StoryMission28 mission28 = (StoryMission28) mb72;
                    mission28.minDay = ((StoryMissionManager) result).game.gameState.day + 1;
                    ((StoryMissionManager) result).setMissionState(mission28, true);
                }
                break;
            }
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                break;
            // Mission 76 gets minLevel = day + 1, so 13 on day 12, and is then armed.
            case 13: {
                result = owner;
                Mission mb13 = ((StoryMissionManager) result).getMission(76);
                if (mb13 != null) {
                    Mission76Trigger trigger76 = (Mission76Trigger) mb13;
                    trigger76.minLevel = ((StoryMissionManager) result).game.gameState.day + 1;
                    ((StoryMissionManager) result).setMissionState(trigger76, true);
                }
                break;
            }
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 24:
            case 25:
            case 26:
                break;
            case 23:
                result = owner;
                // contains is checked before add, so this path adds the completion flag only if it
                // is not already in the list.
                if (!((StoryMissionManager) result).game.gameState.flags.contains("story-oscpowers-missiondone2"))
                    ((StoryMissionManager) result).game.gameState.flags.add("story-oscpowers-missiondone2");
                break;
            case 27: {
                result = owner;
                Mission mb27 = ((StoryMissionManager) result).getMission(135);
                if (mb27 != null) {
                    StationGrantMission grant = (StationGrantMission) mb27;
                    // For mission 135 the day + 1 value goes into progress rather than a
                    // min-turn field.
                    grant.progress = ((StoryMissionManager) result).game.gameState.day + 1;
                    ((StoryMissionManager) result).setMissionState(grant, true);
                }
                break;
            }
            // Only when mission 137 exists is it armed from day + 1 and a Mission4 with storyId
            // 137 queued. That task has systemId and triggerStage -1, and its title and
            // description come from string resources.
            case 28: {
                result = owner;
                Mission next = ((StoryMissionManager) result).getMission(137);
                GalacticGameScene game = ((StoryMissionManager) result).game;
                if (next != null) {
                    StationUpgradeMission upgrade = (StationUpgradeMission) next;
                    upgrade.minTurn = game.gameState.day + 1;
                    ((StoryMissionManager) result).setMissionState(upgrade, true);
                    Mission4 mission = new Mission4(1);
                    mission.quantity = 0;
                    mission.targetItem = ShipCatalog.cargoItem.id;
                    mission.manifest = "";
                    mission.bonus = 0;
                    mission.triggerStage = -1;
                    mission.systemId = -1;
                    mission.storyId = 137;
                    mission.successMessage = "";
                    GameContext res = GameController.resources;
                    mission.title = res.activity.getString(R.string.storymission137_missiontitle);
                    mission.description = res.activity.getString(R.string.storymission137_missiondescription);
                    game.storyTracker.addMission(mission);
                }
                break;
            }
        }
    }

    @Override
    public void onReset() {
        Object manager;
        // Only types 16, 21, 22 and 25 do anything here. The rest, and any type without a case,
        // leave all state alone.
        switch (missionType) {
            case 0:
            case 1:
            case 2:
            default:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                break;
            case 8:
                break;
            case 9:
                break;
            case 10:
                break;
            case 11:
                break;
            case 12:
                break;
            case 13:
                break;
            case 14:
                break;
            case 15:
                break;
            // Mission 87 is looked up and passed straight to setMissionState with true, without a
            // null check.
            case 16: {
                StoryMissionManager missions = owner;
                missions.setMissionState(missions.getMission(87), true);
                break;
            }
            case 17:
                break;
            case 18:
                break;
            case 19:
                break;
            case 20:
                break;
            // Mission 107 is optional. When present, its minDay becomes day + 1 and it is armed.
            case 21: {
                manager = owner;
                Mission trigger = ((StoryMissionManager) manager).getMission(107);
                if (trigger != null) {
                    Mission107Trigger trigger107 = (Mission107Trigger) trigger;
                    trigger107.minDay = ((StoryMissionManager) manager).game.gameState.day + 1;
                    ((StoryMissionManager) manager).setMissionState(trigger107, true);
                }
                break;
            }
            // "story-oscpowers2" is added before "story-oscpowers" is removed. remove drops an
            // equal entry from gameState.flags.
            case 22:
                manager = owner;
                ((StoryMissionManager) manager).game.gameState.flags.add("story-oscpowers2");
                ((StoryMissionManager) manager).game.gameState.flags.remove("story-oscpowers");
                break;
            case 23:
                break;
            case 24:
                break;
            case 25: {
                manager = owner;
                // Twelve ships are spawned through spawnRandomFleet in this order: one dreadhulk,
                // two scythes, five raiders and four corvettes. After each spawn, the player ship
                // is added as a target in that ship's targeting.
                Targeting targetList = spawnRandomFleet(ShipCatalog.dreadhulkShip.id, ((StoryMissionManager) manager).game).targeting;
                targetList.addTarget(((StoryMissionManager) manager).game.playerShip);
                targetList = spawnRandomFleet(ShipCatalog.scytheShip.id, ((StoryMissionManager) manager).game).targeting;
                targetList.addTarget(((StoryMissionManager) manager).game.playerShip);
                targetList = spawnRandomFleet(ShipCatalog.scytheShip.id, ((StoryMissionManager) manager).game).targeting;
                targetList.addTarget(((StoryMissionManager) manager).game.playerShip);
                targetList = spawnRandomFleet(ShipCatalog.raiderShip.id, ((StoryMissionManager) manager).game).targeting;
                targetList.addTarget(((StoryMissionManager) manager).game.playerShip);
                targetList = spawnRandomFleet(ShipCatalog.raiderShip.id, ((StoryMissionManager) manager).game).targeting;
                targetList.addTarget(((StoryMissionManager) manager).game.playerShip);
                targetList = spawnRandomFleet(ShipCatalog.raiderShip.id, ((StoryMissionManager) manager).game).targeting;
                targetList.addTarget(((StoryMissionManager) manager).game.playerShip);
                targetList = spawnRandomFleet(ShipCatalog.raiderShip.id, ((StoryMissionManager) manager).game).targeting;
                targetList.addTarget(((StoryMissionManager) manager).game.playerShip);
                targetList = spawnRandomFleet(ShipCatalog.raiderShip.id, ((StoryMissionManager) manager).game).targeting;
                targetList.addTarget(((StoryMissionManager) manager).game.playerShip);
                targetList = spawnRandomFleet(ShipCatalog.corvetteSpec.id, ((StoryMissionManager) manager).game).targeting;
                targetList.addTarget(((StoryMissionManager) manager).game.playerShip);
                targetList = spawnRandomFleet(ShipCatalog.corvetteSpec.id, ((StoryMissionManager) manager).game).targeting;
                targetList.addTarget(((StoryMissionManager) manager).game.playerShip);
                targetList = spawnRandomFleet(ShipCatalog.corvetteSpec.id, ((StoryMissionManager) manager).game).targeting;
                targetList.addTarget(((StoryMissionManager) manager).game.playerShip);
                targetList = spawnRandomFleet(ShipCatalog.corvetteSpec.id, ((StoryMissionManager) manager).game).targeting;
                targetList.addTarget(((StoryMissionManager) manager).game.playerShip);
                // Mission 122 is cast without a null check, so it must be registered. Its minDay
                // becomes day + 1.
                StoryEventMission mission122 = (StoryEventMission) ((StoryMissionManager) manager).getMission(122);
                mission122.minDay = ((StoryMissionManager) manager).game.gameState.day + 1;
                ((StoryMissionManager) manager).setMissionState(mission122, true);
                break;
            }
            case 26:
                break;
            case 27:
                break;
            case 28:
        }
    }
}
