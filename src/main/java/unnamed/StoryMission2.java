/*
 * Runs twenty-seven story steps from one class: the constructor uses kind to fix each step's
 * missionId, dialog lines, starting progress and, for some kinds, completed = true. tryStart
 * receives a planet view and tests that kind's gate against the scene's sector, planet, day,
 * factions or flags. On a pass it usually calls setMissionActive with its own id and false, builds
 * one DialogMessage per line and shows them on the view's tutorialOverlay with this object as
 * listener. A firing step may then add tracker missions, set a follow-up mission's start value
 * from the current day, or edit sectors, planets, credits, tick or the ship. Only progress passes
 * through toSaveString and load.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * One story step per kind, all sharing one type. tryStart tests whether the current planet view
 * meets the step's condition and, if it does, shows the step's lines with this object as the
 * ResponseListener. onComplete and onReset run per-kind after-effects.
 */
public final class StoryMission2 extends Mission implements ResponseListener {

    /**
     * Chooses the branch in every switch of this class. The constructor sends kind 0 and any kind
     * outside 1 to 26 to its default branch (mission 140). The other switches handle 0 to 25 case
     * by case and send everything else, kind 26 included, to their default branch.
     */
    public final int kind;
    /**
     * Holds the threshold that most gates compare with gameState.day, except for kind 22, where
     * tryJoinCount uses it as a visit counter. It is not final because load overwrites the
     * constructor value from the save string and tryJoinCount changes it while counting.
     */
    public int progress;
    /**
     * One entry per dialog line, read once from the string-array resource the constructor picks.
     * Each branch that shows a dialog turns every entry into one DialogMessage, so the dialog has
     * exactly lines.length messages.
     */
    public final String[] lines;

    /**
     * Sets missionId, lines and progress for every kind, and sets completed to true for kinds 5,
     * 13, 21, 22 and 24. GameController.resources and its activity must already be set, because
     * every branch reads a string array through them. Android's Resources throws if the array id
     * cannot be found.
     */
    public StoryMission2(final StoryMissionManager parent, final int kind) {
        super(parent);
        this.kind = kind;
        GameContext context = GameController.resources;
        switch (kind) {
        // Kind 0 lands here together with any kind not listed below, so all of them share mission
        // 140 and its lines.
        default:
            // Most start checks compare progress against gameState.day as a threshold. With -1,
            // that test passes at any day of -1 or more.
            this.progress = -1;
            this.missionId = 140;
            this.lines = context.activity.getResources().getStringArray(R.array.storymission140);
            break;
        case 1:
            this.progress = -1;
            this.missionId = 142;
            this.lines = context.activity.getResources().getStringArray(R.array.storymission142);
            break;
        case 2:
            this.progress = -1;
            this.missionId = 144;
            this.lines = context.activity.getResources().getStringArray(R.array.storymission144);
            break;
        case 3:
            this.progress = -1;
            this.missionId = 147;
            this.lines = context.activity.getResources().getStringArray(R.array.storymission147);
            break;
        case 4:
            this.progress = -1;
            this.missionId = 149;
            this.lines = context.activity.getResources().getStringArray(R.array.storymission149);
            break;
        case 5:
            this.progress = -1;
            this.missionId = 152;
            this.lines = context.activity.getResources().getStringArray(R.array.storymission152);
            this.completed = true;
            break;
        case 6:
            this.progress = -1;
            this.missionId = 154;
            this.lines = context.activity.getResources().getStringArray(R.array.storymission154);
            break;
        case 7:
            this.progress = -1;
            this.missionId = 157;
            this.lines = context.activity.getResources().getStringArray(R.array.storymission157);
            break;
        case 8:
            this.progress = -1;
            this.missionId = 158;
            this.lines = context.activity.getResources().getStringArray(R.array.storymission158);
            break;
        case 9:
            this.progress = -1;
            this.missionId = 159;
            this.lines = context.activity.getResources().getStringArray(R.array.storymission159);
            break;
        case 10:
            this.progress = -1;
            this.missionId = 160;
            this.lines = context.activity.getResources().getStringArray(R.array.storymission160);
            break;
        case 11:
            this.progress = -1;
            this.missionId = 164;
            this.lines = context.activity.getResources().getStringArray(R.array.storymission164);
            break;
        case 12:
            this.progress = -1;
            this.missionId = 171;
            this.lines = context.activity.getResources().getStringArray(R.array.storymission171);
            break;
        case 13:
            this.progress = -1;
            this.missionId = 172;
            this.lines = context.activity.getResources().getStringArray(R.array.storymission172);
            this.completed = true;
            break;
        case 14:
            this.progress = -1;
            this.missionId = 174;
            this.lines = context.activity.getResources().getStringArray(R.array.storymission174);
            break;
        case 15:
            this.progress = -1;
            this.missionId = 180;
            this.lines = context.activity.getResources().getStringArray(R.array.storymission180);
            break;
        case 16:
            this.progress = -1;
            this.missionId = 183;
            this.lines = context.activity.getResources().getStringArray(R.array.storymission183);
            break;
        case 17:
            this.progress = -1;
            this.missionId = 188;
            this.lines = context.activity.getResources().getStringArray(R.array.storymission188);
            break;
        case 18:
            this.progress = -1;
            this.missionId = 192;
            this.lines = context.activity.getResources().getStringArray(R.array.storymission192);
            break;
        case 19:
            this.progress = -1;
            this.missionId = 193;
            this.lines = context.activity.getResources().getStringArray(R.array.storymission193);
            break;
        case 20:
            this.progress = -1;
            this.missionId = 195;
            this.lines = context.activity.getResources().getStringArray(R.array.storymission195);
            break;
        case 21:
            // Kind 21 cannot fire until gameState.day reaches 40.
            this.progress = 40;
            this.missionId = 197;
            this.lines = context.activity.getResources().getStringArray(R.array.storymission197);
            this.completed = true;
            break;
        case 22:
            // This 0 is the starting visit count that tryJoinCount raises. A loaded save replaces
            // it with the count that had been reached.
            this.progress = 0;
            this.missionId = 198;
            this.lines = context.activity.getResources().getStringArray(R.array.storymission198);
            this.completed = true;
            break;
        case 23:
            // tryMissionTwo199 never reads progress, so for kind 23 this 0 only matters to
            // toSaveString and load.
            this.progress = 0;
            this.missionId = 199;
            this.lines = context.activity.getResources().getStringArray(R.array.storymission199);
            break;
        case 24:
            // Kind 24 cannot fire until gameState.day reaches 150.
            this.progress = 150;
            this.missionId = 202;
            this.lines = context.activity.getResources().getStringArray(R.array.storymission202);
            this.completed = true;
            break;
        case 25:
            // With 0, the day test in tryDimaFollowup passes from day 0 onward.
            this.progress = 0;
            this.missionId = 203;
            this.lines = context.activity.getResources().getStringArray(R.array.storymission203);
            break;
        case 26:
            // Kind 26 is handled by the default branch of every later switch. Its gate in tryStart
            // compares gameState.day with this 0.
            this.progress = 0;
            this.missionId = 218;
            this.lines = context.activity.getResources().getStringArray(R.array.storymission218);
            break;
        }
    }

    /**
     * Kind 17 uses the same gate as kind 15: the planet Vuila in sector 71, once day reaches
     * progress.
     */
    private boolean tryMeetVuila(final PlanetOverview planetOverview) {
        // scene and game both hold owner.game, so the gate and the later shield change act on the
        // same scene and save state.
        final StoryMissionManager storyMissionManager = this.owner;
        final GalacticGameScene scene = storyMissionManager.game;
        final GalacticGameScene game = storyMissionManager.game;
        if (scene.playerState.currentStage.id != 71 || !planetOverview.viewState.config.planetName.equals("Vuila") || game.gameState.day < this.progress) {
            return false;
        }
        // Runs before any dialog work, with this step's own id (188 for kind 17) and false.
        storyMissionManager.setMissionActive(this.missionId, false);
        final String[] lines = this.lines;
        // Each line becomes one DialogMessage of kind 1, and every line gets characterAtlas3Frame2
        // as its portrait sprite and UVs.
        final DialogMessage[] array = new DialogMessage[lines.length];
        for (int i = 0; i < lines.length; ++i) {
            final DialogMessage message = new DialogMessage();
            array[i] = message;
            message.kind = 1;
            message.text = lines[i];
            if (i >= 0) {
                message.portrait = ShipCatalog.characterAtlas3Frame2Sprite;
                message.portraitUvs = ShipCatalog.characterAtlas3Frame2Uvs;
            }
        }
        // This object is passed as the listener. onResponse is its ResponseListener callback, and
        // for kind 17 that callback builds the artifact screen from shield % 1000.
        planetOverview.tutorialOverlay.show(array, this);
        final SaveState gameState = game.gameState;
        // shield goes up by one and the game is saved in this same call. onResponse reduces the
        // value with % 1000: a shield of 999 becomes 1000 here and gives 0 there, and 1004 becomes
        // 1005 and gives 5.
        ++gameState.shield;
        game.saveGame();
        return true;
    }

    /**
     * Kind 18's step (mission 192). No line gets a portrait. After the dialog, this step rewrites
     * sector data, sets gameState.mode to 1 and sets saveTracker.isActive, and it adds no tracker
     * mission.
     */
    private boolean tryActivateCrew(final PlanetOverview planetOverview) {
        final StoryMissionManager storyMissionManager = this.owner;
        final GalacticGameScene scene = storyMissionManager.game;
        final GalacticGameScene game = storyMissionManager.game;
        // Kind 18 has no location check. It fires on any planet once day reaches progress and
        // factions[0].rank is at least 7.
        if (scene.gameState.day < this.progress || scene.playerState.factions[0].level < 7) {
            return false;
        }
        // Reached only when day is at least progress and playerState.factions[0].level is 7 or
        // more. For example, day 0 with progress -1 and level 7 passes, while level 6 returns
        // false above.
        storyMissionManager.setMissionActive(this.missionId, false);
        final String[] lines = this.lines;
        final DialogMessage[] array = new DialogMessage[lines.length];
        for (int i = 0; i < lines.length; ++i) {
            final DialogMessage message = new DialogMessage();
            array[i] = message;
            message.kind = 1;
            message.text = lines[i];
        }
        planetOverview.tutorialOverlay.show(array, this);
        // getStage must return a sector for each of 222, 211 and 207. A null from any of them
        // would throw at the field write that follows.
        final SectorInfo sector222 = game.playerState.getStage(222);
        // Sectors 222, 211 and 207 each get radius 3 and are flagged before mode is set and
        // the fleet links are refreshed.
        sector222.radius = 3;
        sector222.flagged = true;
        final SectorInfo sector211 = game.playerState.getStage(211);
        sector211.radius = 3;
        sector211.flagged = true;
        final SectorInfo sector207 = game.playerState.getStage(207);
        sector207.radius = 3;
        sector207.flagged = true;
        game.gameState.mode = 1;
        game.refreshFleetLinks();
        // This step sets saveTracker.isActive and does not call saveGame directly, which kinds 12
        // and 17 do.
        game.saveTracker.isActive = true;
        return true;
    }

    /**
     * Kind 19's step (mission 193). At Dagah in sector 20, once day reaches progress, it shows the
     * dialog, takes credits and adds a Mission4 with quantity 5 and targetItem set to
     * ShipCatalog.cargoItem's id. onComplete for kind 19 later schedules mission 194.
     */
    private boolean tryDagahMission(final PlanetOverview planetOverview) {
        final RingsBackdrop viewState = planetOverview.viewState;
        final StoryMissionManager storyMissionManager = this.owner;
        final GalacticGameScene scene = storyMissionManager.game;
        final GalacticGameScene game = storyMissionManager.game;
        if (scene.playerState.currentStage.id != 20 || !viewState.config.planetName.equals("Dagah") || game.gameState.day < this.progress) {
            return false;
        }
        storyMissionManager.setMissionActive(this.missionId, false);
        final String[] lines = this.lines;
        final DialogMessage[] array = new DialogMessage[lines.length];
        for (int i = 0; i < lines.length; ++i) {
            final DialogMessage message = new DialogMessage();
            array[i] = message;
            message.kind = 1;
            message.text = lines[i];
            if (i > 0) {
                message.portrait = ShipCatalog.characterAtlas3Frame1Sprite;
                message.portraitUvs = ShipCatalog.characterAtlas3Frame1Uvs;
            }
        }
        planetOverview.tutorialOverlay.show(array, this);
        final SaveState gameState = game.gameState;
        // Subtracts 60000 from credits and then floors it at 0. For example, 45000 becomes 0 and
        // 70000 becomes 10000. The floor comes after the subtraction, so this step never leaves
        // credits negative.
        gameState.credits -= 60000;
        int credits = game.gameState.credits;
        final SaveState savedState = game.gameState;
        if (credits < 0) {
            savedState.credits = 0;
        }
        // triggerStage is the viewed planet's planetType and systemId is 20, the same sector this
        // gate requires. storyId is this step's own id, 193.
        final Mission4 cargoMission = new Mission4(0);
        cargoMission.quantity = 5;
        cargoMission.targetItem = ShipCatalog.cargoItem.id;
        cargoMission.manifest = "";
        cargoMission.bonus = 0;
        cargoMission.triggerStage = viewState.config.planetType;
        cargoMission.systemId = 20;
        cargoMission.storyId = this.missionId;
        final GameContext context = GameController.resources;
        cargoMission.successMessage = context.activity.getString(R.string.storymission193_missionsuccess);
        cargoMission.title = context.activity.getString(R.string.storymission193_missiontitle);
        cargoMission.description = context.activity.getString(R.string.storymission193_missiondescription);
        game.storyTracker.addMission(cargoMission);
        return true;
    }

    /**
     * Kind 20's step (mission 195). At Yurt in sector 34, once day reaches progress, it shows the
     * dialog and adds a MissionTask(1). onReset for kind 20 later schedules mission 196.
     */
    private boolean tryYurtBattle(final PlanetOverview planetOverview) {
        final RingsBackdrop viewState = planetOverview.viewState;
        final StoryMissionManager storyMissionManager = this.owner;
        final GalacticGameScene scene = storyMissionManager.game;
        final GalacticGameScene game = storyMissionManager.game;
        if (scene.playerState.currentStage.id != 34 || !viewState.config.planetName.equals("Yurt") || game.gameState.day < this.progress) {
            return false;
        }
        storyMissionManager.setMissionActive(this.missionId, false);
        final String[] lines = this.lines;
        final DialogMessage[] array = new DialogMessage[lines.length];
        for (int i = 0; i < lines.length; ++i) {
            final DialogMessage message = new DialogMessage();
            array[i] = message;
            message.kind = 1;
            message.text = lines[i];
            if (i >= 0) {
                message.portrait = ShipCatalog.characterAtlas2Frame51Sprite;
                message.portraitUvs = ShipCatalog.characterAtlas2Frame51Uvs;
            }
        }
        planetOverview.tutorialOverlay.show(array, this);
        final MissionTask missionTask = new MissionTask(1);
        missionTask.storyId = this.missionId;
        missionTask.lastCheck = -1;
        missionTask.activeCount = 1;
        missionTask.iconId = 2008;
        missionTask.reward = 0;
        missionTask.failCounter = 0;
        missionTask.radius = 1;
        missionTask.planetIndex = 0;
        missionTask.offsetX = -300;
        // extra holds a single ship type id, raiderShip's. allyShips below is an empty array, not
        // null.
        missionTask.extra = new int[] { ShipCatalog.raiderShip.id };
        final GameContext context = GameController.resources;
        missionTask.tag = context.activity.getString(R.string.storymission195_prebattlemessage);
        missionTask.title = context.activity.getString(R.string.storymission195_missiontitle);
        missionTask.description = context.activity.getString(R.string.storymission195_missiondescription);
        missionTask.successText = "";
        missionTask.failureText = "";
        // targetId ties the task to the viewed planet's planetType. systemId is 36, while
        // nextState is 34, the sector the gate checks.
        missionTask.targetId = viewState.config.planetType;
        missionTask.systemId = 36;
        missionTask.nextState = 34;
        missionTask.allyShips = new int[0];
        game.storyTracker.addMission(missionTask);
        return true;
    }

    /**
     * Kind 21's step (mission 197). Its gate reads config.landingCount. On a pass it adds a new
     * PlanetCharacter to the inFlightShips of the planet found by the name Dagah, hides that
     * planet and adds a quest. onComplete for kind 21 later updates sector 264.
     */
    private boolean tryMadelynDud(final PlanetOverview planetOverview) {
        final StoryMissionManager storyMissionManager = this.owner;
        final GalacticGameScene scene = storyMissionManager.game;
        final GalacticGameScene game = storyMissionManager.game;
        // Kind 21 fires on any planet outside sector 20 whose joinCount is nonzero, once day
        // reaches 40.
        if (scene.playerState.currentStage.id == 20 || planetOverview.viewState.config.landingCount == 0 || scene.gameState.day < this.progress) {
            return false;
        }
        storyMissionManager.setMissionActive(this.missionId, false);
        final String[] lines = this.lines;
        final DialogMessage[] array = new DialogMessage[lines.length];
        for (int i = 0; i < lines.length; ++i) {
            final DialogMessage message = new DialogMessage();
            array[i] = message;
            message.kind = 1;
            message.text = lines[i];
            if (i >= 0) {
                message.portrait = ShipCatalog.characterAtlas3Frame3Sprite;
                message.portraitUvs = ShipCatalog.characterAtlas3Frame3Uvs;
            }
        }
        planetOverview.tutorialOverlay.show(array, this);
        // findCharacterByName must find Dagah here, or the read of planet.planetType below throws.
        final Planet planet = game.playerState.findCharacterByName("Dagah");
        final PlanetCharacter character = new PlanetCharacter();
        character.name = "Madelyn Roix";
        character.wealth = 68263;
        character.influence = planet.planetType;
        character.fame = planet.planetSubtype;
        character.trust = 2;
        character.portraitIndex = 9;
        // The character is bound to factions[5], and refreshFleetLinks runs at the end.
        character.faction = game.playerState.factions[5];
        character.role = 2;
        character.relationship = 600;
        character.origin = 5;
        character.kind = 1;
        character.seedOffset = 9845;
        character.customRole = "story-madelynroix";
        planet.inFlightShips.add(character);
        planet.isHidden = true;
        // The quest is a StatusEffectRule(0) with the fixed storyId 9039271, not this step's
        // missionId, and systemId 20.
        final Quest entry = new StatusEffectRule(0);
        entry.storyId = 9039271;
        entry.manifest = "";
        entry.systemId = 20;
        final GameContext context = GameController.resources;
        entry.title = context.activity.getString(R.string.storymission197_dudmissiontitle);
        entry.description = context.activity.getString(R.string.storymission197_dudmissiondescription);
        game.storyTracker.addMission(entry);
        game.refreshFleetLinks();
        return true;
    }

    /**
     * Kind 22's step (mission 198). A planet with landingCount 0 is never counted. If
     * story-havejoined is set, it calls setMissionActive(198, false) and returns true with no
     * dialog. Otherwise a visit counts only while story-canjoin is set.
     */
    private boolean tryJoinCount(final PlanetOverview planetOverview) {
        if (planetOverview.viewState.config.landingCount == 0) {
            return false;
        }
        final StoryMissionManager storyMissionManager = this.owner;
        if (storyMissionManager.game.gameState.flags.contains("story-havejoined")) {
            storyMissionManager.setMissionActive(this.missionId, false);
            return true;
        }
        if (!storyMissionManager.game.gameState.flags.contains("story-canjoin")) {
            return false;
        }
        // For kind 22, progress counts qualifying visits rather than acting as a day threshold.
        // It is saved, so the count survives a reload. Starting from 0, the dialog fires on the
        // 30th counted visit, and every visit before that returns false.
        ++this.progress;
        if (this.progress >= 30) {
            // Resetting to -100 rather than 0 means that, if the step is offered again, it needs
            // 130 more counted visits (from -99 up to 30) before the dialog shows again.
            this.progress = -100;
            final String[] lines = this.lines;
            final DialogMessage[] array = new DialogMessage[lines.length];
            for (int i = 0; i < lines.length; ++i) {
                final DialogMessage message = new DialogMessage();
                array[i] = message;
                message.kind = 1;
                message.text = lines[i];
                if (i >= 0) {
                    message.portrait = ShipCatalog.characterAtlas3Frame5Sprite;
                    message.portraitUvs = ShipCatalog.characterAtlas3Frame5Uvs;
                }
            }
            // This firing path calls no setMissionActive. Only the story-havejoined path above
            // does.
            planetOverview.tutorialOverlay.show(array, this);
            return true;
        }
        return false;
    }

    /**
     * Kind 23's step (mission 199). It fires only on a planet of planetType 36456 whose sector id
     * equals gameState.tick, with no day test. It then adds a Mission4 with quantity 10 of
     * cargoItem and moves tick on by 1000.
     */
    private boolean tryMissionTwo199(final PlanetOverview planetOverview) {
        if (planetOverview.viewState.config.planetType != 36456) {
            return false;
        }
        final StoryMissionManager storyMissionManager = this.owner;
        final GalacticGameScene scene = storyMissionManager.game;
        final GalacticGameScene game = storyMissionManager.game;
        // The sector id is compared with tick directly. With tick 12, only sector 12 passes, and
        // after the 1000 step below only sector 1012 would pass.
        if (scene.playerState.currentStage.id != scene.gameState.tick) {
            return false;
        }
        storyMissionManager.setMissionActive(this.missionId, false);
        final String[] lines = this.lines;
        final DialogMessage[] array = new DialogMessage[lines.length];
        for (int i = 0; i < lines.length; ++i) {
            final DialogMessage message = new DialogMessage();
            array[i] = message;
            message.kind = 1;
            message.text = lines[i];
            if (i >= 0) {
                message.portrait = ShipCatalog.characterAtlas3Frame0Sprite;
                message.portraitUvs = ShipCatalog.characterAtlas3Frame0Uvs;
            }
        }
        planetOverview.tutorialOverlay.show(array, this);
        final Mission4 cargoMission = new Mission4(0);
        cargoMission.quantity = 10;
        cargoMission.targetItem = ShipCatalog.cargoItem.id;
        cargoMission.manifest = "";
        cargoMission.bonus = 0;
        cargoMission.triggerStage = 36456;
        // systemId comes from gameState.level rather than the current sector id. storyId is the
        // literal 199, which equals this kind's missionId.
        cargoMission.systemId = game.gameState.level;
        cargoMission.storyId = 199;
        final GameContext context = GameController.resources;
        cargoMission.successMessage = context.activity.getString(R.string.storymission199_missionsuccess);
        cargoMission.title = context.activity.getString(R.string.storymission199_missiontitle);
        cargoMission.description = context.activity.getString(R.string.storymission199_missiondescription);
        game.storyTracker.addMission(cargoMission);
        final SaveState gameState = game.gameState;
        // onComplete for kind 23 adds another 1000 to tick. If both run, tick moves by 2000 in
        // all, for example from 12 to 2012.
        gameState.tick += 1000;
        return true;
    }

    /**
     * Kind 24's step (mission 202). It runs a sector range test, then the day test, then activates
     * the next id, deactivates itself, shows the dialog and adds a Mission4 aimed at Dima I.
     */
    private boolean tryDimaAdvance(final PlanetOverview planetOverview) {
        final StoryMissionManager storyMissionManager = this.owner;
        final GalacticGameScene scene = storyMissionManager.game;
        final GalacticGameScene game = storyMissionManager.game;
        // Kind 24 fires in any sector with an id of 33 or less except 10, once day reaches 150.
        if (scene.playerState.currentStage.id == 10 || scene.playerState.currentStage.id > 33) {
            return false;
        }
        if (scene.gameState.day < this.progress) {
            return false;
        }
        // Activates missionId + 1 before deactivating itself. With 202 that is 203, the id kind 25
        // is built with.
        storyMissionManager.setMissionActive(this.missionId + 1, true);
        storyMissionManager.setMissionActive(this.missionId, false);
        final String[] lines = this.lines;
        final DialogMessage[] array = new DialogMessage[lines.length];
        for (int i = 0; i < lines.length; ++i) {
            final DialogMessage message = new DialogMessage();
            array[i] = message;
            message.kind = 1;
            message.text = lines[i];
            if (i >= 0) {
                message.portrait = ShipCatalog.characterAtlas3Frame16Sprite;
                message.portraitUvs = ShipCatalog.characterAtlas3Frame16Uvs;
            }
        }
        planetOverview.tutorialOverlay.show(array, this);
        // findCharacterByName must find Dima I. Its planetType becomes triggerStage and systemId
        // is 10, the sector where kind 25's gate looks for Dima I.
        final Planet planet = game.playerState.findCharacterByName("Dima I");
        final Mission4 cargoMission = new Mission4(1);
        cargoMission.manifest = " ";
        cargoMission.hidden = 0;
        cargoMission.missionId = -1;
        cargoMission.storyId = this.missionId;
        cargoMission.faction = null;
        cargoMission.systemId = 10;
        cargoMission.triggerStage = planet.planetType;
        cargoMission.targetItem = -1;
        cargoMission.quantity = 0;
        cargoMission.failMessageAlt = "";
        cargoMission.failMessage = "";
        cargoMission.successMessage = "";
        // 90000 is the only nonzero bonus among the Mission4 objects built in this class.
        // targetItem is -1 and quantity is 0.
        cargoMission.bonus = 90000;
        final GameContext context = GameController.resources;
        cargoMission.description = context.activity.getString(R.string.storymission202_missiondescription);
        cargoMission.title = context.activity.getString(R.string.storymission202_missiontitle);
        game.storyTracker.addMission(cargoMission);
        return true;
    }

    private boolean tryDimaFollowup(final PlanetOverview planetOverview) {
        final StoryMissionManager storyMissionManager = this.owner;
        final GalacticGameScene scene = storyMissionManager.game;
        final GalacticGameScene game = storyMissionManager.game;
        if (scene.playerState.currentStage.id != 10 || !planetOverview.viewState.config.planetName.equals("Dima I") || game.gameState.day < this.progress) {
            return false;
        }
        // Mission 204 must be registered as a StoryMission204. It is scheduled 27 past the current
        // day.
        final StoryMission204 storyMission204 = (StoryMission204)storyMissionManager.getMission(204);
        storyMission204.minTime = game.gameState.day + 27;
        storyMissionManager.setMissionState(storyMission204, true);
        storyMissionManager.setMissionActive(this.missionId, false);
        final String[] lines = this.lines;
        final DialogMessage[] array = new DialogMessage[lines.length];
        for (int i = 0; i < lines.length; ++i) {
            final DialogMessage message = new DialogMessage();
            array[i] = message;
            message.kind = 1;
            message.text = lines[i];
            if (i >= 0) {
                message.portrait = ShipCatalog.characterAtlas3Frame16Sprite;
                message.portraitUvs = ShipCatalog.characterAtlas3Frame16Uvs;
            }
        }
        planetOverview.tutorialOverlay.show(array, this);
        return true;
    }

    /**
     * Every kind, including the default, makes the same call with progress, "@" and "V1;", so the
     * result depends on progress alone. kind, missionId and lines are not written here, because
     * the constructor rebuilds them.
     */
    @Override
    public final String toSaveString() {
        String substring = null;
        switch (this.kind) {
        case 0: {
            substring = UiHelpers.appendIntAndConcat(new StringBuilder(), this.progress, "@", "V1;");
            break;
        }
        case 1: {
            substring = UiHelpers.appendIntAndConcat(new StringBuilder(), this.progress, "@", "V1;");
            break;
        }
        case 2: {
            substring = UiHelpers.appendIntAndConcat(new StringBuilder(), this.progress, "@", "V1;");
            break;
        }
        case 3: {
            substring = UiHelpers.appendIntAndConcat(new StringBuilder(), this.progress, "@", "V1;");
            break;
        }
        case 4: {
            substring = UiHelpers.appendIntAndConcat(new StringBuilder(), this.progress, "@", "V1;");
            break;
        }
        case 5: {
            substring = UiHelpers.appendIntAndConcat(new StringBuilder(), this.progress, "@", "V1;");
            break;
        }
        case 6: {
            substring = UiHelpers.appendIntAndConcat(new StringBuilder(), this.progress, "@", "V1;");
            break;
        }
        case 7: {
            substring = UiHelpers.appendIntAndConcat(new StringBuilder(), this.progress, "@", "V1;");
            break;
        }
        case 8: {
            substring = UiHelpers.appendIntAndConcat(new StringBuilder(), this.progress, "@", "V1;");
            break;
        }
        case 9: {
            substring = UiHelpers.appendIntAndConcat(new StringBuilder(), this.progress, "@", "V1;");
            break;
        }
        case 10: {
            substring = UiHelpers.appendIntAndConcat(new StringBuilder(), this.progress, "@", "V1;");
            break;
        }
        case 11: {
            substring = UiHelpers.appendIntAndConcat(new StringBuilder(), this.progress, "@", "V1;");
            break;
        }
        case 12: {
            substring = UiHelpers.appendIntAndConcat(new StringBuilder(), this.progress, "@", "V1;");
            break;
        }
        case 13: {
            substring = UiHelpers.appendIntAndConcat(new StringBuilder(), this.progress, "@", "V1;");
            break;
        }
        case 14: {
            substring = UiHelpers.appendIntAndConcat(new StringBuilder(), this.progress, "@", "V1;");
            break;
        }
        case 15: {
            substring = UiHelpers.appendIntAndConcat(new StringBuilder(), this.progress, "@", "V1;");
            break;
        }
        case 16: {
            substring = UiHelpers.appendIntAndConcat(new StringBuilder(), this.progress, "@", "V1;");
            break;
        }
        case 17: {
            substring = UiHelpers.appendIntAndConcat(new StringBuilder(), this.progress, "@", "V1;");
            break;
        }
        case 18: {
            substring = UiHelpers.appendIntAndConcat(new StringBuilder(), this.progress, "@", "V1;");
            break;
        }
        case 19: {
            substring = UiHelpers.appendIntAndConcat(new StringBuilder(), this.progress, "@", "V1;");
            break;
        }
        case 20: {
            substring = UiHelpers.appendIntAndConcat(new StringBuilder(), this.progress, "@", "V1;");
            break;
        }
        case 21: {
            substring = UiHelpers.appendIntAndConcat(new StringBuilder(), this.progress, "@", "V1;");
            break;
        }
        case 22: {
            substring = UiHelpers.appendIntAndConcat(new StringBuilder(), this.progress, "@", "V1;");
            break;
        }
        case 23: {
            substring = UiHelpers.appendIntAndConcat(new StringBuilder(), this.progress, "@", "V1;");
            break;
        }
        case 24: {
            substring = UiHelpers.appendIntAndConcat(new StringBuilder(), this.progress, "@", "V1;");
            break;
        }
        case 25: {
            substring = UiHelpers.appendIntAndConcat(new StringBuilder(), this.progress, "@", "V1;");
            break;
        }
        default: {
            substring = UiHelpers.appendIntAndConcat(new StringBuilder(), this.progress, "@", "V1;");
            break;
        }
        }
        return substring;
    }

    /**
     * Only kinds 12 and 17 act on a response, both passing shield % 1000 to buildArtifactScreen,
     * and both raise shield by one when they fire. A shield of 2003 gives 3. Every other kind
     * ignores the response.
     */
    @Override
    public final void onResponse(final ArtifactDialog artifactDialog) {
        final int kind = this.kind;
        final StoryMissionManager owner = this.owner;
        switch (kind) {
        case 17: {
            artifactDialog.buildArtifactScreen(owner.game.gameState.shield % 1000);
            break;
        }
        case 12: {
            artifactDialog.buildArtifactScreen(owner.game.gameState.shield % 1000);
            break;
        }
        }
    }

    /**
     * Every branch does the same thing: it hands the first ';' index and s to
     * UiHelpers.parseSubstring, splits the result at '@' and parses piece 0. Integer.parseInt
     * accepts a leading minus, so values such as -1 or -100 come back intact. Text that is not an
     * integer throws NumberFormatException.
     */
    @Override
    public final void load(final String s) {
        // The saved progress sits after the first ';' and before the '@'.
        switch (this.kind) {
        case 0: {
            final int index = s.indexOf(59);
            this.progress = Integer.parseInt(UiHelpers.parseSubstring(1, index, index, 1, s).split("@")[0]);
            break;
        }
        case 1: {
            final int index2 = s.indexOf(59);
            this.progress = Integer.parseInt(UiHelpers.parseSubstring(1, index2, index2, 1, s).split("@")[0]);
            break;
        }
        case 2: {
            final int index3 = s.indexOf(59);
            this.progress = Integer.parseInt(UiHelpers.parseSubstring(1, index3, index3, 1, s).split("@")[0]);
            break;
        }
        case 3: {
            final int index4 = s.indexOf(59);
            this.progress = Integer.parseInt(UiHelpers.parseSubstring(1, index4, index4, 1, s).split("@")[0]);
            break;
        }
        case 4: {
            final int index5 = s.indexOf(59);
            this.progress = Integer.parseInt(UiHelpers.parseSubstring(1, index5, index5, 1, s).split("@")[0]);
            break;
        }
        case 5: {
            final int index6 = s.indexOf(59);
            this.progress = Integer.parseInt(UiHelpers.parseSubstring(1, index6, index6, 1, s).split("@")[0]);
            break;
        }
        case 6: {
            final int index7 = s.indexOf(59);
            this.progress = Integer.parseInt(UiHelpers.parseSubstring(1, index7, index7, 1, s).split("@")[0]);
            break;
        }
        case 7: {
            final int index8 = s.indexOf(59);
            this.progress = Integer.parseInt(UiHelpers.parseSubstring(1, index8, index8, 1, s).split("@")[0]);
            break;
        }
        case 8: {
            final int index9 = s.indexOf(59);
            this.progress = Integer.parseInt(UiHelpers.parseSubstring(1, index9, index9, 1, s).split("@")[0]);
            break;
        }
        case 9: {
            final int index10 = s.indexOf(59);
            this.progress = Integer.parseInt(UiHelpers.parseSubstring(1, index10, index10, 1, s).split("@")[0]);
            break;
        }
        case 10: {
            final int index11 = s.indexOf(59);
            this.progress = Integer.parseInt(UiHelpers.parseSubstring(1, index11, index11, 1, s).split("@")[0]);
            break;
        }
        case 11: {
            final int index12 = s.indexOf(59);
            this.progress = Integer.parseInt(UiHelpers.parseSubstring(1, index12, index12, 1, s).split("@")[0]);
            break;
        }
        case 12: {
            final int index13 = s.indexOf(59);
            this.progress = Integer.parseInt(UiHelpers.parseSubstring(1, index13, index13, 1, s).split("@")[0]);
            break;
        }
        case 13: {
            final int index14 = s.indexOf(59);
            this.progress = Integer.parseInt(UiHelpers.parseSubstring(1, index14, index14, 1, s).split("@")[0]);
            break;
        }
        case 14: {
            final int index15 = s.indexOf(59);
            this.progress = Integer.parseInt(UiHelpers.parseSubstring(1, index15, index15, 1, s).split("@")[0]);
            break;
        }
        case 15: {
            final int index16 = s.indexOf(59);
            this.progress = Integer.parseInt(UiHelpers.parseSubstring(1, index16, index16, 1, s).split("@")[0]);
            break;
        }
        case 16: {
            final int index17 = s.indexOf(59);
            this.progress = Integer.parseInt(UiHelpers.parseSubstring(1, index17, index17, 1, s).split("@")[0]);
            break;
        }
        case 17: {
            final int index18 = s.indexOf(59);
            this.progress = Integer.parseInt(UiHelpers.parseSubstring(1, index18, index18, 1, s).split("@")[0]);
            break;
        }
        case 18: {
            final int index19 = s.indexOf(59);
            this.progress = Integer.parseInt(UiHelpers.parseSubstring(1, index19, index19, 1, s).split("@")[0]);
            break;
        }
        case 19: {
            final int index20 = s.indexOf(59);
            this.progress = Integer.parseInt(UiHelpers.parseSubstring(1, index20, index20, 1, s).split("@")[0]);
            break;
        }
        case 20: {
            final int index21 = s.indexOf(59);
            this.progress = Integer.parseInt(UiHelpers.parseSubstring(1, index21, index21, 1, s).split("@")[0]);
            break;
        }
        case 21: {
            final int index22 = s.indexOf(59);
            this.progress = Integer.parseInt(UiHelpers.parseSubstring(1, index22, index22, 1, s).split("@")[0]);
            break;
        }
        case 22: {
            final int index23 = s.indexOf(59);
            this.progress = Integer.parseInt(UiHelpers.parseSubstring(1, index23, index23, 1, s).split("@")[0]);
            break;
        }
        case 23: {
            final int index24 = s.indexOf(59);
            this.progress = Integer.parseInt(UiHelpers.parseSubstring(1, index24, index24, 1, s).split("@")[0]);
            break;
        }
        case 24: {
            final int index25 = s.indexOf(59);
            this.progress = Integer.parseInt(UiHelpers.parseSubstring(1, index25, index25, 1, s).split("@")[0]);
            break;
        }
        case 25: {
            final int index26 = s.indexOf(59);
            this.progress = Integer.parseInt(UiHelpers.parseSubstring(1, index26, index26, 1, s).split("@")[0]);
            break;
        }
        default: {
            final int index27 = s.indexOf(59);
            this.progress = Integer.parseInt(UiHelpers.parseSubstring(1, index27, index27, 1, s).split("@")[0]);
            break;
        }
        }
    }

    /**
     * n is read only by kind 2, which acts only when n is 124, and s is never read. Kinds 2, 9,
     * 10, 19, 21 and 23 and the default branch (kind 26) do work here. Every other kind does
     * nothing.
     */
    @Override
    public final void onComplete(final int n, final String s) {
        final int kind = this.kind;
        final StoryMissionManager owner = this.owner;
        switch (kind) {
        case 0: {
            break;
        }
        case 1: {
            break;
        }
        case 2: {
            if (n != 124) {
                break;
            }
            final GalacticGameScene scene = owner.game;
            final GalacticGameScene game = owner.game;
            // 378329 is the id that kinds 1 and 4 compare with the viewed planet's planetType, and
            // kind 3 edits the planet with this id. The planet must exist, or planet.planetType
            // throws.
            final Planet planet = scene.playerState.findCharacterById(378329);
            final PlanetCharacter character = new PlanetCharacter();
            character.name = "Naeem Baker";
            character.wealth = 68261;
            character.influence = planet.planetType;
            character.fame = planet.planetSubtype;
            character.trust = 2;
            character.portraitIndex = 0;
            // The character is bound to factions[0], and refreshFleetLinks runs after it is added.
            character.faction = game.playerState.factions[0];
            character.role = 2;
            character.relationship = 700;
            character.origin = 2;
            character.customRole = "story-logisticsdude";
            character.kind = 0;
            character.seedOffset = 278;
            planet.inFlightShips.add(character);
            planet.isHidden = true;
            // savePlanet receives the planet only after both the new character and the isHidden
            // change are in place.
            GameDatabase.getInstance().savePlanet(planet);
            game.gameState.flags.add("story-stationlogistics");
            final Mission mission = owner.getMission(145);
            if (mission != null) {
                final StoryMission145 storyMission145 = (StoryMission145)mission;
                // Schedules mission 145 one past the current day. If 145 is not registered,
                // this is skipped.
                storyMission145.minDay = game.gameState.day + 1;
                owner.setMissionState(storyMission145, true);
            }
            game.refreshFleetLinks();
            break;
        }
        case 3: {
            break;
        }
        case 4: {
            break;
        }
        case 5: {
            break;
        }
        case 6: {
            break;
        }
        case 7: {
            break;
        }
        case 8: {
            break;
        }
        case 9: {
            // Kinds 9 and 10 pass the fixed story id 86542, not their own missionId (159 or 160).
            owner.game.storyTracker.removeMissionsByStory(86542);
            break;
        }
        case 10: {
            owner.game.storyTracker.removeMissionsByStory(86542);
            break;
        }
        case 11: {
            break;
        }
        case 12: {
            break;
        }
        case 13: {
            break;
        }
        case 14: {
            break;
        }
        case 15: {
            break;
        }
        case 16: {
            break;
        }
        case 17: {
            break;
        }
        case 18: {
            break;
        }
        case 19: {
            // When getMission(194) returns null nothing happens. Otherwise the mission is cast to
            // StoryEventMission, given minDay one past today, and passed to setMissionState with
            // true.
            final Mission mission = owner.getMission(194);
            if (mission != null) {
                final StoryEventMission storyMission194 = (StoryEventMission)mission;
                storyMission194.minDay = owner.game.gameState.day + 1;
                owner.setMissionState(storyMission194, true);
                break;
            }
            break;
        }
        case 20: {
            break;
        }
        case 21: {
            final GalacticGameScene scene = owner.game;
            // getStage(264) must return a sector, or the writes below throw.
            final SectorInfo sector = scene.playerState.getStage(264);
            // Sector 264 is marked discovered and changed, then pushed through saveSolarSystem. The
            // stats count and total each rise by one before the turn ends.
            sector.visited = true;
            sector.flagged = true;
            GameDatabase.getInstance().saveSolarSystem(sector);
            final GalacticGameScene game = owner.game;
            ++game.gameState.stats.partB;
            ++game.gameState.stats.partC;
            game.saveGame();
            break;
        }
        case 22: {
            break;
        }
        case 23: {
            // The lookup comes first, but the tick step below runs whether or not getMission(200)
            // returns a mission.
            final Mission mission = owner.getMission(200);
            final GalacticGameScene game = owner.game;
            if (mission != null) {
                final Mission200Trigger trigger = (Mission200Trigger)mission;
                // Schedules mission 200 14 past the current day, if it is registered.
                trigger.minPoints = game.gameState.day + 14;
                owner.setMissionState(trigger, true);
            }
            final SaveState gameState = game.gameState;
            gameState.tick += 1000;
            break;
        }
        case 24: {
            break;
        }
        case 25: {
            break;
        }
        default: {
            // Clears this step's own notification (218 for kind 26), then schedules 219 13 past
            // the current day, if 219 is registered.
            owner.game.storyTracker.removeMissionsByStory(this.missionId);
            // When mission 219 is present it must be a StoryMission219. minTurn gets day + 13, so
            // on day 40 it becomes 53.
            final Mission mission = owner.getMission(219);
            if (mission != null) {
                final StoryMission219 storyMission219 = (StoryMission219)mission;
                storyMission219.minTurn = owner.game.gameState.day + 13;
                owner.setMissionState(storyMission219, true);
                break;
            }
            break;
        }
        }
    }

    /**
     * Kinds 0, 11, 15, 16 and 20 pass a follow-up mission to setMissionState with true, and each
     * does nothing when getMission returns null. Kinds 0 and 20 first set a start value one past
     * today, while 11, 15 and 16 pass the mission unchanged. Every other kind does nothing.
     */
    @Override
    public final void onReset() {
        switch (this.kind) {
        case 0: {
            // Mission 141 must be a StoryMission141Trigger when present. Its minProgress becomes
            // one past today, so day 5 gives 6.
            final Mission mission = this.owner.getMission(141);
            if (mission != null) {
                final StoryMission141Trigger trigger = (StoryMission141Trigger)mission;
                trigger.minProgress = this.owner.game.gameState.day + 1;
                this.owner.setMissionState(trigger, true);
                break;
            }
            break;
        }
        case 1: {
            break;
        }
        case 2: {
            break;
        }
        case 3: {
            break;
        }
        case 4: {
            break;
        }
        case 5: {
            break;
        }
        case 6: {
            break;
        }
        case 7: {
            break;
        }
        case 8: {
            break;
        }
        case 9: {
            break;
        }
        case 10: {
            break;
        }
        case 11: {
            final Mission mission = this.owner.getMission(165);
            if (mission != null) {
                // Mission 165 must be a MakatMission whenever it exists, or the cast throws
                // ClassCastException.
                this.owner.setMissionState((MakatMission)mission, true);
                break;
            }
            break;
        }
        case 12: {
            break;
        }
        case 13: {
            break;
        }
        case 14: {
            break;
        }
        case 15: {
            final Mission mission = this.owner.getMission(181);
            if (mission != null) {
                // Mission 181 is passed on without any cast, so any Mission type is accepted.
                this.owner.setMissionState(mission, true);
                break;
            }
            break;
        }
        case 16: {
            final Mission mission = this.owner.getMission(184);
            if (mission != null) {
                this.owner.setMissionState((StoryMission184)mission, true);
                break;
            }
            break;
        }
        case 17: {
            break;
        }
        case 18: {
            break;
        }
        case 19: {
            break;
        }
        case 20: {
            final Mission mission = this.owner.getMission(196);
            if (mission != null) {
                final DuhulaStoryMission duhulaMission = (DuhulaStoryMission)mission;
                // missionStep is set from the day, for example 21 on day 20.
                duhulaMission.missionStep = this.owner.game.gameState.day + 1;
                this.owner.setMissionState(duhulaMission, true);
                break;
            }
            break;
        }
        }
    }

    /**
     * Returns true when the step fired and false when its gate failed. Kind 22 is the exception:
     * it returns true with no dialog when story-havejoined is set, and false on each visit it only
     * counts. Kinds 0 to 16 and the default branch are handled inline, and 17 to 25 go to the
     * private methods above. context, owner and lines are read once and shared by every branch.
     */
    @Override
    public final boolean tryStart(final PlanetOverview planetOverview) {
        final int kind = this.kind;
        final GameContext context = GameController.resources;
        final StoryMissionManager owner = this.owner;
        final String[] lines = this.lines;
        switch (kind) {
        case 0: {
            final GalacticGameScene scene = owner.game;
            final GalacticGameScene game = owner.game;
            if (scene.playerState.currentStage.id != 10 || !planetOverview.viewState.config.planetName.equals("Dima I") || game.gameState.day < this.progress) {
                return false;
            }
            owner.setMissionActive(this.missionId, false);
            final DialogMessage[] array = new DialogMessage[lines.length];
            for (int i = 0; i < lines.length; ++i) {
                final DialogMessage message = new DialogMessage();
                array[i] = message;
                message.text = lines[i];
                message.kind = 1;
                if (i >= 0) {
                    message.portrait = ShipCatalog.characterAtlas3Frame14Sprite;
                    message.portraitUvs = ShipCatalog.characterAtlas3Frame14Uvs;
                }
            }
            planetOverview.tutorialOverlay.show(array, this);
            // stagesById.get(10) is cast to SectorInfo, and findCharacterByName must find Dima I.
            // Together they supply the TypedMission's systemId and targetId.
            final SectorInfo sector = (SectorInfo) game.playerState.stagesById.get(10);
            final Planet planet = game.playerState.findCharacterByName("Dima I");
            final TypedMission mission = new TypedMission(0);
            mission.manifest = "";
            mission.phase = 0;
            mission.storyId = this.missionId;
            mission.title = context.activity.getString(R.string.storymission140_missiontitle2);
            mission.description = context.activity.getString(R.string.storymission140_missiondescription2);
            mission.failureText = "";
            mission.extraText = context.activity.getString(R.string.storymission140_missionloading);
            // pendingId 172 equals the missionId kind 13 is built with. reservedTicks is -1000 and
            // systemId3 is 0.
            mission.pendingId = 172;
            mission.systemId3 = 0;
            mission.reservedTicks = -1000;
            mission.targetId = planet.planetType;
            mission.systemId = sector.id;
            game.storyTracker.addMission(mission);
            return true;
        }
        case 1: {
            // Kind 1 matches on planetType 378329 rather than on sector and planet name, but still
            // applies the day test.
            if (planetOverview.viewState.config.planetType != 378329 || owner.game.gameState.day < this.progress) {
                return false;
            }
            // Mission 143 must be registered and be a Storymission143Trigger. It is scheduled 10 past the
            // current day.
            final Storymission143Trigger mission143 = (Storymission143Trigger)owner.getMission(143);
            mission143.minProgress = owner.game.gameState.day + 10;
            owner.setMissionState(mission143, true);
            owner.setMissionActive(this.missionId, false);
            final DialogMessage[] array = new DialogMessage[lines.length];
            for (int i = 0; i < lines.length; ++i) {
                final DialogMessage message = new DialogMessage();
                array[i] = message;
                message.text = lines[i];
                message.kind = 1;
                if (i >= 0) {
                    message.portrait = ShipCatalog.characterAtlas3Frame14Sprite;
                    message.portraitUvs = ShipCatalog.characterAtlas3Frame14Uvs;
                }
            }
            planetOverview.tutorialOverlay.show(array, this);
            return true;
        }
        case 2: {
            final GalacticGameScene scene = owner.game;
            final GalacticGameScene game = owner.game;
            if (scene.playerState.currentStage.id != 34 || !planetOverview.viewState.config.planetName.equals("Yurt") || game.gameState.day < this.progress) {
                return false;
            }
            owner.setMissionActive(this.missionId, false);
            final DialogMessage[] array = new DialogMessage[lines.length];
            for (int i = 0; i < lines.length; ++i) {
                final DialogMessage message = new DialogMessage();
                array[i] = message;
                message.text = lines[i];
                message.kind = 1;
                if (i >= 0) {
                    message.portrait = ShipCatalog.characterAtlas1Frame27Sprite;
                    message.portraitUvs = ShipCatalog.characterAtlas1Frame27Uvs;
                }
            }
            planetOverview.tutorialOverlay.show(array, this);
            // Sector 34 and the planet named Yurt must both resolve. The Mission4 asks for
            // quantity 10 of targetItem 1, a literal id rather than a ShipCatalog entry.
            final SectorInfo sector = (SectorInfo) game.playerState.stagesById.get(34);
            final Planet planet = game.playerState.findCharacterByName("Yurt");
            final Mission4 cargoMission = new Mission4(0);
            cargoMission.quantity = 10;
            cargoMission.targetItem = 1;
            cargoMission.manifest = "";
            cargoMission.bonus = 0;
            cargoMission.triggerStage = planet.planetType;
            cargoMission.systemId = sector.id;
            cargoMission.storyId = this.missionId;
            cargoMission.title = context.activity.getString(R.string.storymission144_missiontitle2);
            cargoMission.description = context.activity.getString(R.string.storymission144_missiondescription2);
            game.storyTracker.addMission(cargoMission);
            return true;
        }
        case 3: {
            // Kind 3 (mission 147) checks planetType 36456 and the day, then scans the cargo list.
            // If no entry qualifies it returns false and changes nothing.
            if (planetOverview.viewState.config.planetType == 36456) {
                final GalacticGameScene scene = owner.game;
                final GalacticGameScene game = owner.game;
                if (scene.gameState.day >= this.progress) {
                    // Looks for a delivered cargo of category 6 bound for a planet whose station is at least level 3.
                    for (int i = 0; i < game.gameState.items.size(); ++i) {
                        // Every item in the list must be a CargoEntry for this cast. For example,
                        // with entries of category 2, category 6 bound for a level 2 planet, and
                        // category 6 bound for a level 4 planet, the first two are skipped and the
                        // third is taken.
                        final CargoEntry entry = (CargoEntry)game.gameState.items.get(i);
                        if (entry.commodity.category != 6) {
                            continue;
                        }
                        // Ids with no matching planet are skipped by the null check below.
                        final int destinationId = entry.destination;
                        final Planet destination = game.playerState.findCharacterById(destinationId);
                        if (destination == null || destination.level < 3) {
                            continue;
                        }
                        // Removing the entry inside the loop leaves no later index to skip,
                        // because this path returns before the loop moves on.
                        game.gameState.items.remove(entry);
                        // With missionId 147, this activates 148 and then calls
                        // setMissionActive(147, false).
                        owner.setMissionActive(this.missionId + 1, true);
                        owner.setMissionActive(this.missionId, false);
                        final DialogMessage[] array = new DialogMessage[lines.length];
                        for (int j = 0; j < lines.length; ++j) {
                            final DialogMessage message = new DialogMessage();
                            array[j] = message;
                            message.text = lines[j];
                            message.kind = 1;
                            if (j >= 0) {
                                message.portrait = ShipCatalog.characterAtlas3Frame0Sprite;
                                message.portraitUvs = ShipCatalog.characterAtlas3Frame0Uvs;
                            }
                        }
                        planetOverview.tutorialOverlay.show(array, this);
                        // The literal 147 passed here is this step's own id.
                        game.storyTracker.removeMissionsByStory(147);
                        game.gameState.flags.add("story-stationupgrade3");
                        // Planet 378329 must exist. Its traffic is reset to 0, its cooldown set to
                        // 14 and its baseValue raised by 104 (for example 500 to 604) before it is
                        // hidden and fleet links are refreshed.
                        final Planet station = game.playerState.findCharacterById(378329);
                        station.traffic = 0;
                        station.cooldown = 14;
                        station.baseValue += 104L;
                        station.isHidden = true;
                        game.refreshFleetLinks();
                        return true;
                    }
                }
            }
            return false;
        }
        case 4: {
            // Kind 4 (mission 149) uses the same planetType 378329 as kind 1 and then schedules
            // mission 150 eight days past today.
            if (planetOverview.viewState.config.planetType != 378329) {
                return false;
            }
            final GalacticGameScene scene = owner.game;
            final GalacticGameScene game = owner.game;
            if (scene.gameState.day < this.progress) {
                return false;
            }
            final StoryMission150 storyMission150 = (StoryMission150)owner.getMission(150);
            storyMission150.minProgress = game.gameState.day + 8;
            owner.setMissionState(storyMission150, true);
            owner.setMissionActive(this.missionId, false);
            final DialogMessage[] array = new DialogMessage[lines.length];
            for (int i = 0; i < lines.length; ++i) {
                final DialogMessage message = new DialogMessage();
                array[i] = message;
                message.text = lines[i];
                message.kind = 1;
                if (i == 0 || i == 3) {
                    message.portrait = ShipCatalog.characterAtlas3Frame14Sprite;
                    message.portraitUvs = ShipCatalog.characterAtlas3Frame14Uvs;
                }
                else {
                    message.portrait = ShipCatalog.characterAtlas1Frame27Sprite;
                    message.portraitUvs = ShipCatalog.characterAtlas1Frame27Uvs;
                }
            }
            planetOverview.tutorialOverlay.show(array, this);
            game.gameState.flags.add("story-stationupgrade4");
            // factions[0].standing is set to 3 outright, whatever its earlier value.
            game.playerState.factions[0].standing = 3;
            game.refreshFleetLinks();
            return true;
        }
        case 5: {
            final RosterBuilder playerState = owner.game.playerState;
            // There is no day check here. The step fires in region 6 on a planet whose
            // joinCount is exactly 100 while factions[7] has status 0. Kind 13 does the same with
            // region 7 and factions[6].
            if (playerState.currentStage.stageRef.id != 6 || planetOverview.viewState.config.landingCount != 100) {
                return false;
            }
            if (playerState.factions[7].standing != 0) {
                return false;
            }
            // getMission(153) must return a StoryMission153. It is scheduled one past today before
            // this step deactivates itself.
            final StoryMission153 storyMission153 = (StoryMission153)owner.getMission(153);
            storyMission153.requiredProgress = owner.game.gameState.day + 1;
            owner.setMissionState(storyMission153, true);
            owner.setMissionActive(this.missionId, false);
            final DialogMessage[] array = new DialogMessage[lines.length];
            for (int i = 0; i < lines.length; ++i) {
                final DialogMessage message = new DialogMessage();
                array[i] = message;
                message.kind = 1;
                // No portrait is set, so every line shows text only. Kind 13 builds its messages
                // the same way.
                if (i >= 0) {
                    message.text = lines[i];
                }
            }
            planetOverview.tutorialOverlay.show(array, this);
            return true;
        }
        case 6: {
            final GalacticGameScene scene = owner.game;
            final GalacticGameScene game = owner.game;
            if (scene.playerState.currentStage.id != 100 || !planetOverview.viewState.config.planetName.equals("Maeru") || game.gameState.day < this.progress) {
                return false;
            }
            // Mission 155 must exist and be a StoryMission155, or the minTurn write throws.
            final StoryMission155 storyMission155 = (StoryMission155)owner.getMission(155);
            storyMission155.minTurn = game.gameState.day + 1;
            owner.setMissionState(storyMission155, true);
            owner.setMissionActive(this.missionId, false);
            final DialogMessage[] array = new DialogMessage[lines.length];
            for (int i = 0; i < lines.length; ++i) {
                final DialogMessage message = new DialogMessage();
                array[i] = message;
                message.kind = 1;
                message.text = lines[i];
                if (i >= 1) {
                    message.portrait = ShipCatalog.characterAtlas3Frame8Sprite;
                    message.portraitUvs = ShipCatalog.characterAtlas3Frame8Uvs;
                }
            }
            planetOverview.tutorialOverlay.show(array, this);
            return true;
        }
        // Kinds 7 to 10 form a chain. Kind 7 fires at Dima II and points a Mission4 at Yurt, kind
        // 8 fires at Yurt and points one at Dima II, kind 9 fires at Dima II and points one at
        // Maeru, and kind 10 fires at Maeru. Each of 7, 8 and 9 activates missionId + 1 (158, 159,
        // 160), the next kind's id.
        case 7: {
            final GalacticGameScene scene = owner.game;
            final GalacticGameScene game = owner.game;
            if (scene.playerState.currentStage.id != 10 || !planetOverview.viewState.config.planetName.equals("Dima II") || game.gameState.day < this.progress) {
                return false;
            }
            owner.setMissionActive(this.missionId + 1, true);
            owner.setMissionActive(this.missionId, false);
            final DialogMessage[] array = new DialogMessage[lines.length];
            for (int i = 0; i < lines.length; ++i) {
                final DialogMessage message = new DialogMessage();
                array[i] = message;
                message.kind = 1;
                message.text = lines[i];
                if (i >= 1) {
                    message.portrait = ShipCatalog.characterAtlas2Frame26Sprite;
                    final float[] coords = new float[12];
                    GameUtil.fillTileUvsRows(26, 1024, 128, coords);
                    message.portraitUvs = coords;
                }
            }
            planetOverview.tutorialOverlay.show(array, this);
            final SectorInfo sector = (SectorInfo) game.playerState.stagesById.get(34);
            final Planet planet = game.playerState.findCharacterByName("Yurt");
            final Mission4 cargoMission = new Mission4(1);
            cargoMission.manifest = "";
            cargoMission.hidden = 0;
            cargoMission.missionId = -1;
            cargoMission.storyId = this.missionId;
            cargoMission.faction = null;
            cargoMission.systemId = sector.id;
            cargoMission.triggerStage = planet.planetType;
            // targetItem is ShipCatalog.atlasP's id with quantity 0 and bonus 0. Kinds 8 and 9
            // build a Mission4 of the same shape for other planets.
            cargoMission.targetItem = ShipCatalog.atlasP.id;
            cargoMission.quantity = 0;
            cargoMission.failMessageAlt = "";
            cargoMission.failMessage = "";
            cargoMission.successMessage = "";
            cargoMission.bonus = 0;
            cargoMission.description = context.activity.getString(R.string.storymission157_missiondescription);
            cargoMission.title = context.activity.getString(R.string.storymission157_missiontitle);
            game.storyTracker.addMission(cargoMission);
            return true;
        }
        case 8: {
            final GalacticGameScene scene = owner.game;
            final GalacticGameScene game = owner.game;
            if (scene.playerState.currentStage.id != 34 || !planetOverview.viewState.config.planetName.equals("Yurt") || game.gameState.day < this.progress) {
                return false;
            }
            owner.setMissionActive(this.missionId + 1, true);
            owner.setMissionActive(this.missionId, false);
            final DialogMessage[] array = new DialogMessage[lines.length];
            for (int i = 0; i < lines.length; ++i) {
                final DialogMessage message = new DialogMessage();
                array[i] = message;
                message.kind = 1;
                message.text = lines[i];
                if (i >= 1) {
                    message.portrait = ShipCatalog.characterAtlas1Frame27Sprite;
                    message.portraitUvs = ShipCatalog.characterAtlas1Frame27Uvs;
                }
            }
            planetOverview.tutorialOverlay.show(array, this);
            // Sector 10 and the planet named Dima II must both resolve for this Mission4.
            final SectorInfo sector = (SectorInfo) game.playerState.stagesById.get(10);
            final Planet planet = game.playerState.findCharacterByName("Dima II");
            final Mission4 cargoMission = new Mission4(1);
            cargoMission.manifest = "";
            cargoMission.hidden = 0;
            cargoMission.missionId = -1;
            cargoMission.storyId = this.missionId;
            cargoMission.faction = null;
            cargoMission.systemId = sector.id;
            cargoMission.triggerStage = planet.planetType;
            cargoMission.targetItem = ShipCatalog.atlasP.id;
            cargoMission.quantity = 0;
            cargoMission.failMessageAlt = "";
            cargoMission.failMessage = "";
            cargoMission.successMessage = "";
            cargoMission.bonus = 0;
            cargoMission.description = context.activity.getString(R.string.storymission158_missiondescription);
            cargoMission.title = context.activity.getString(R.string.storymission158_missiontitle);
            game.storyTracker.addMission(cargoMission);
            return true;
        }
        case 9: {
            final GalacticGameScene scene = owner.game;
            final GalacticGameScene game = owner.game;
            if (scene.playerState.currentStage.id != 10 || !planetOverview.viewState.config.planetName.equals("Dima II") || game.gameState.day < this.progress) {
                return false;
            }
            owner.setMissionActive(this.missionId + 1, true);
            owner.setMissionActive(this.missionId, false);
            final DialogMessage[] array = new DialogMessage[lines.length];
            // No line gets a portrait in this kind.
            for (int i = 0; i < lines.length; ++i) {
                final DialogMessage message = new DialogMessage();
                array[i] = message;
                message.kind = 1;
                message.text = lines[i];
            }
            planetOverview.tutorialOverlay.show(array, this);
            // Cuts the last ship stat to a quarter and re-applies the player ship's modules.
            final ShipEntity ship = game.playerShip;
            final Shield shipStats = ship.stats;
            final float[] values = shipStats.sectorDamage;
            // For example, a value of 200 becomes 50. Shield.updateDamageMask redraws the damage mask
            // from the reduced values straight away, so the cut takes effect without waiting for
            // another update. The cut applies on each firing, and firing also retires the step.
            values[values.length - 1] *= 0.25f;
            Shield.updateDamageMask(ship.shipType, values, shipStats.layerCapacity, ship.damageMask);
            final ShipEntity refreshedShip = game.playerShip;
            // applyStatus(true) re-applies the modules, so the ship reflects the new state.
            refreshedShip.applyStatus(true);
            // Sector 100 and the planet named Maeru must both resolve before the Mission4 is
            // filled in.
            final SectorInfo sector = (SectorInfo) game.playerState.stagesById.get(100);
            final Planet planet = game.playerState.findCharacterByName("Maeru");
            final Mission4 cargoMission = new Mission4(1);
            cargoMission.manifest = "";
            cargoMission.hidden = 0;
            cargoMission.missionId = -1;
            cargoMission.storyId = this.missionId;
            cargoMission.faction = null;
            cargoMission.systemId = sector.id;
            cargoMission.triggerStage = planet.planetType;
            cargoMission.targetItem = ShipCatalog.atlasP.id;
            cargoMission.quantity = 0;
            cargoMission.failMessageAlt = "";
            cargoMission.failMessage = "";
            cargoMission.successMessage = "";
            cargoMission.bonus = 0;
            cargoMission.description = context.activity.getString(R.string.storymission159_missiondescription);
            cargoMission.title = context.activity.getString(R.string.storymission159_missiontitle);
            game.storyTracker.addMission(cargoMission);
            final SectorInfo maeruSector = (SectorInfo) game.playerState.stagesById.get(100);
            final Planet maeru = game.playerState.findCharacterByName("Maeru");
            final int escortId = ShipCatalog.quilyocordaCorvette.id;
            final int raiderId = ShipCatalog.frigateSpec.id;
            final int gunshipId = ShipCatalog.frigateSpec.id;
            final int flagshipId = ShipCatalog.pirateShip.id;
            context.activity.getString(R.string.storymission159_missiontitle);
            context.activity.getString(R.string.storymission159_missiondescription);
            context.activity.getString(R.string.storymission159_prebattlemessage);
            final int maeruMapId = maeru.planetType;
            final int maeruSectorId = maeruSector.id;
            return true;
        }
        case 10: {
            final GalacticGameScene scene = owner.game;
            final GalacticGameScene game = owner.game;
            if (scene.playerState.currentStage.id != 100 || !planetOverview.viewState.config.planetName.equals("Maeru") || game.gameState.day < this.progress) {
                return false;
            }
            // Mission 161 must be registered as a YurtDuhulaMission. It is scheduled one past the
            // current day.
            final MaeruMission2 yurtDuhulaMission = (MaeruMission2)owner.getMission(161);
            yurtDuhulaMission.minProgress = game.gameState.day + 1;
            owner.setMissionState(yurtDuhulaMission, true);
            // After scheduling 161, kind 10 calls setMissionActive(160, false) but activates no
            // missionId + 1, so the chain that began at kind 7 stops here.
            owner.setMissionActive(this.missionId, false);
            final DialogMessage[] array = new DialogMessage[lines.length];
            for (int i = 0; i < lines.length; ++i) {
                final DialogMessage message = new DialogMessage();
                array[i] = message;
                message.kind = 1;
                message.text = lines[i];
                if (i >= 0) {
                    message.portrait = ShipCatalog.characterAtlas3Frame8Sprite;
                    message.portraitUvs = ShipCatalog.characterAtlas3Frame8Uvs;
                }
            }
            planetOverview.tutorialOverlay.show(array, this);
            return true;
        }
        case 11: {
            final GalacticGameScene scene = owner.game;
            final GalacticGameScene game = owner.game;
            // Kinds 11 and 12 share this gate: sector 102, the planet named Makat, and the day
            // test.
            if (scene.playerState.currentStage.id != 102 || !planetOverview.viewState.config.planetName.equals("Makat") || game.gameState.day < this.progress) {
                return false;
            }
            owner.setMissionActive(this.missionId, false);
            final DialogMessage[] array = new DialogMessage[lines.length];
            for (int i = 0; i < lines.length; ++i) {
                final DialogMessage message = new DialogMessage();
                array[i] = message;
                message.kind = 1;
                message.text = lines[i];
                if (i >= 0) {
                    message.portrait = ShipCatalog.characterAtlas3Frame8Sprite;
                    message.portraitUvs = ShipCatalog.characterAtlas3Frame8Uvs;
                }
            }
            planetOverview.tutorialOverlay.show(array, this);
            final SectorInfo sector = (SectorInfo) game.playerState.stagesById.get(102);
            final Planet planet = game.playerState.findCharacterByName("Makat");
            // The TypedMission(1) names Makat's planetType and sector 102, with systemId3 100 and
            // reservedTicks 800. onReset for kind 11 later activates mission 165 when it exists.
            final TypedMission mission = new TypedMission(1);
            mission.manifest = "";
            mission.hidden = 0;
            mission.missionId = -1;
            mission.storyId = this.missionId;
            mission.waypoint = null;
            mission.systemId = sector.id;
            mission.targetId = planet.planetType;
            mission.systemId3 = 100;
            mission.reservedTicks = 800;
            mission.successText = "";
            mission.failureText = "";
            mission.phase = 0;
            mission.extraText = context.activity.getString(R.string.storymission164_missionprogress);
            mission.description = context.activity.getString(R.string.storymission164_missiondescription);
            mission.title = context.activity.getString(R.string.storymission164_missiontitle);
            game.storyTracker.addMission(mission);
            return true;
        }
        case 12: {
            final GalacticGameScene scene = owner.game;
            final GalacticGameScene game = owner.game;
            if (scene.playerState.currentStage.id != 102 || !planetOverview.viewState.config.planetName.equals("Makat") || game.gameState.day < this.progress) {
                return false;
            }
            owner.setMissionActive(this.missionId, false);
            final DialogMessage[] array = new DialogMessage[lines.length];
            for (int i = 0; i < lines.length; ++i) {
                final DialogMessage message = new DialogMessage();
                array[i] = message;
                message.kind = 1;
                message.text = lines[i];
                if (i >= 0) {
                    message.portrait = ShipCatalog.characterAtlas3Frame8Sprite;
                    message.portraitUvs = ShipCatalog.characterAtlas3Frame8Uvs;
                }
            }
            planetOverview.tutorialOverlay.show(array, this);
            // This is the same shield step as in tryMeetVuila: shield is raised by one and saved,
            // and onResponse for kind 12 reduces it with % 1000.
            final SaveState gameState = game.gameState;
            ++gameState.shield;
            game.saveGame();
            return true;
        }
        case 13: {
            final RosterBuilder playerState = owner.game.playerState;
            if (playerState.currentStage.stageRef.id != 7 || planetOverview.viewState.config.landingCount != 100) {
                return false;
            }
            if (playerState.factions[6].standing != 0) {
                return false;
            }
            // Mission 173 must exist as a Mission173Trigger. Its looksRatingRequirement becomes
            // one past today, so day 30 gives 31.
            final Mission173Trigger storyMission173 = (Mission173Trigger)owner.getMission(173);
            storyMission173.looksRatingRequirement = owner.game.gameState.day + 1;
            owner.setMissionState(storyMission173, true);
            owner.setMissionActive(this.missionId, false);
            final DialogMessage[] array = new DialogMessage[lines.length];
            for (int i = 0; i < lines.length; ++i) {
                final DialogMessage message = new DialogMessage();
                array[i] = message;
                message.kind = 1;
                if (i >= 0) {
                    message.text = lines[i];
                }
            }
            planetOverview.tutorialOverlay.show(array, this);
            return true;
        }
        case 14: {
            final GalacticGameScene scene = owner.game;
            final GalacticGameScene game = owner.game;
            // Kinds 14 and 16 share this gate: sector 84, the planet named Wayla, and the day
            // test.
            if (scene.playerState.currentStage.id != 84 || !planetOverview.viewState.config.planetName.equals("Wayla") || game.gameState.day < this.progress) {
                return false;
            }
            final StoryMission175 storyMission175 = (StoryMission175)owner.getMission(175);
            storyMission175.minTurn = game.gameState.day + 1;
            owner.setMissionState(storyMission175, true);
            owner.setMissionActive(this.missionId, false);
            final DialogMessage[] array = new DialogMessage[lines.length];
            for (int i = 0; i < lines.length; ++i) {
                final DialogMessage message = new DialogMessage();
                array[i] = message;
                message.kind = 1;
                message.text = lines[i];
                // Every line, the first included, ends up with characterAtlas3Frame2 as its
                // portrait.
                if (i == 0) {
                    message.portrait = ShipCatalog.characterAtlas3Frame2Sprite;
                    message.portraitUvs = ShipCatalog.characterAtlas3Frame2Uvs;
                }
                else if (i >= 1) {
                    message.portrait = ShipCatalog.characterAtlas3Frame2Sprite;
                    message.portraitUvs = ShipCatalog.characterAtlas3Frame2Uvs;
                }
            }
            planetOverview.tutorialOverlay.show(array, this);
            return true;
        }
        case 15: {
            final GalacticGameScene scene = owner.game;
            final GalacticGameScene game = owner.game;
            if (scene.playerState.currentStage.id != 71 || !planetOverview.viewState.config.planetName.equals("Vuila") || game.gameState.day < this.progress) {
                return false;
            }
            owner.setMissionActive(this.missionId, false);
            final DialogMessage[] array = new DialogMessage[lines.length];
            for (int i = 0; i < lines.length; ++i) {
                final DialogMessage message = new DialogMessage();
                array[i] = message;
                message.kind = 1;
                message.text = lines[i];
                if (i >= 0) {
                    message.portrait = ShipCatalog.characterAtlas3Frame2Sprite;
                    message.portraitUvs = ShipCatalog.characterAtlas3Frame2Uvs;
                }
            }
            planetOverview.tutorialOverlay.show(array, this);
            final SectorInfo sector = (SectorInfo) game.playerState.stagesById.get(71);
            final Planet planet = game.playerState.findCharacterByName("Vuila");
            // This TypedMission(1) has the same shape as kind 11's but is aimed at Vuila in sector
            // 71, with reservedTicks -800 instead of 800.
            final TypedMission mission = new TypedMission(1);
            mission.manifest = "";
            mission.hidden = 0;
            mission.missionId = -1;
            mission.storyId = this.missionId;
            mission.waypoint = null;
            mission.systemId = sector.id;
            mission.targetId = planet.planetType;
            mission.systemId3 = 100;
            mission.reservedTicks = -800;
            mission.successText = "";
            mission.failureText = "";
            mission.phase = 0;
            mission.extraText = context.activity.getString(R.string.storymission180_missionprogress);
            mission.description = context.activity.getString(R.string.storymission180_missiondescription);
            mission.title = context.activity.getString(R.string.storymission180_missiontitle);
            game.storyTracker.addMission(mission);
            return true;
        }
        case 16: {
            final GalacticGameScene scene = owner.game;
            final GalacticGameScene game = owner.game;
            if (scene.playerState.currentStage.id != 84 || !planetOverview.viewState.config.planetName.equals("Wayla") || game.gameState.day < this.progress) {
                return false;
            }
            owner.setMissionActive(this.missionId, false);
            final DialogMessage[] array = new DialogMessage[lines.length];
            for (int i = 0; i < lines.length; ++i) {
                final DialogMessage message = new DialogMessage();
                array[i] = message;
                message.kind = 1;
                message.text = lines[i];
                if (i >= 0) {
                    message.portrait = ShipCatalog.characterAtlas3Frame2Sprite;
                    message.portraitUvs = ShipCatalog.characterAtlas3Frame2Uvs;
                }
            }
            planetOverview.tutorialOverlay.show(array, this);
            final SectorInfo sector = (SectorInfo) game.playerState.stagesById.get(84);
            final Planet planet = game.playerState.findCharacterByName("Wayla");
            // A MissionTask(0) with nine enemy and nine allied ship ids, radius 6 and planetIndex
            // 7. systemId is 90, while nextState is the Wayla sector id, 84.
            final MissionTask battleMission = new MissionTask(0);
            battleMission.reward = 0;
            // Slots 0 to 4 hold destroyerReserve's id, because light and medium read the same
            // entry, and slots 5 to 8 hold destroyerShipType's id.
            final int[] enemyTypes = new int[9];
            final int light = ShipCatalog.destroyerReserve.id;
            final int medium = ShipCatalog.destroyerReserve.id;
            final int heavy = ShipCatalog.destroyerShipType.id;
            enemyTypes[0] = light;
            enemyTypes[1] = light;
            enemyTypes[2] = medium;
            enemyTypes[3] = medium;
            enemyTypes[4] = medium;
            enemyTypes[5] = heavy;
            enemyTypes[6] = heavy;
            enemyTypes[7] = heavy;
            enemyTypes[8] = heavy;
            battleMission.extra = enemyTypes;
            battleMission.radius = 6;
            // Allied slots 0 and 1 hold quilyocordaCorvette, slots 2 to 4 hold frigateSpec, and
            // slots 5 to 8 hold pirateShip.
            final int[] reinforcementTypes = new int[9];
            final int lightEscort = ShipCatalog.quilyocordaCorvette.id;
            final int mediumEscort = ShipCatalog.frigateSpec.id;
            final int heavyEscort = ShipCatalog.pirateShip.id;
            reinforcementTypes[0] = lightEscort;
            reinforcementTypes[1] = lightEscort;
            reinforcementTypes[2] = mediumEscort;
            reinforcementTypes[3] = mediumEscort;
            reinforcementTypes[4] = mediumEscort;
            reinforcementTypes[5] = heavyEscort;
            reinforcementTypes[6] = heavyEscort;
            reinforcementTypes[7] = heavyEscort;
            reinforcementTypes[8] = heavyEscort;
            battleMission.allyShips = reinforcementTypes;
            battleMission.planetIndex = 7;
            battleMission.storyId = this.missionId;
            battleMission.title = context.activity.getString(R.string.storymission183_missiontitle);
            battleMission.description = context.activity.getString(R.string.storymission183_missiondescription);
            battleMission.successText = "";
            // notes carries the battle-over string, while successText and failureText stay empty.
            battleMission.notes = context.activity.getString(R.string.storymission183_missionbattleover);
            battleMission.failureText = "";
            battleMission.systemId = 90;
            battleMission.targetId = planet.planetType;
            battleMission.nextState = sector.id;
            game.storyTracker.addMission(battleMission);
            return true;
        }
        // Kinds 17 to 25 go to the private methods above, and each case returns that method's
        // result unchanged.
        case 17: {
            return this.tryMeetVuila(planetOverview);
        }
        case 18: {
            return this.tryActivateCrew(planetOverview);
        }
        case 19: {
            return this.tryDagahMission(planetOverview);
        }
        case 20: {
            return this.tryYurtBattle(planetOverview);
        }
        case 21: {
            return this.tryMadelynDud(planetOverview);
        }
        case 22: {
            return this.tryJoinCount(planetOverview);
        }
        case 23: {
            return this.tryMissionTwo199(planetOverview);
        }
        case 24: {
            return this.tryDimaAdvance(planetOverview);
        }
        case 25: {
            return this.tryDimaFollowup(planetOverview);
        }
        default: {
            final GalacticGameScene scene = owner.game;
            final GalacticGameScene game = owner.game;
            if (scene.playerState.currentStage.id != 10) {
                return false;
            }
            final RingsBackdrop viewState = planetOverview.viewState;
            if (!viewState.config.planetName.equals("Dima I") || game.gameState.day < this.progress) {
                return false;
            }
            // getMission(210) must return a StoryMission3, or this line throws. Only its completed
            // flag is read.
            final StoryMission3 storyMission210 = (StoryMission3)owner.getMission(210);
            if (!storyMission210.completed) {
                return false;
            }
            // Only certain hull types of the player's ship qualify.
            final int hullType = game.playerShip.shipType.id;
            // A hull other than defaultShip, courierShip, bulkFreighterShip or corvetteSpec
            // returns false even when every earlier test passed.
            if (hullType != ShipCatalog.defaultShip.id && hullType != ShipCatalog.courierShip.id && hullType != ShipCatalog.bulkFreighterShip.id && hullType != ShipCatalog.corvetteSpec.id) {
                return false;
            }
            owner.setMissionActive(this.missionId, false);
            final DialogMessage[] array = new DialogMessage[lines.length];
            for (int i = 0; i < lines.length; ++i) {
                final DialogMessage message = new DialogMessage();
                array[i] = message;
                message.kind = 1;
                message.text = lines[i];
                if (i >= 0) {
                    message.portrait = ShipCatalog.characterAtlas3Frame16Sprite;
                    message.portraitUvs = ShipCatalog.characterAtlas3Frame16Uvs;
                }
            }
            planetOverview.tutorialOverlay.show(array, this);
            // Two Mission4(0) objects are added for the viewed planet and the current sector: one
            // with targetItem 51, one with 52, both with quantity 1 and storyId 218. The default
            // branch of onComplete passes this same id to removeMissionsByStory.
            final Mission4 firstMission = new Mission4(0);
            firstMission.quantity = 1;
            firstMission.targetItem = 51;
            firstMission.manifest = "";
            firstMission.bonus = 0;
            firstMission.triggerStage = viewState.config.planetType;
            firstMission.systemId = game.playerState.currentStage.id;
            firstMission.storyId = this.missionId;
            firstMission.successMessage = "";
            firstMission.title = context.activity.getString(R.string.storymission218_missiontitle);
            firstMission.description = context.activity.getString(R.string.storymission218_missiondescription);
            game.storyTracker.addMission(firstMission);
            final Mission4 secondMission = new Mission4(0);
            // failCount 2 is set only on this second mission.
            secondMission.failCount = 2;
            secondMission.quantity = 1;
            secondMission.targetItem = 52;
            secondMission.manifest = "";
            secondMission.bonus = 0;
            secondMission.triggerStage = viewState.config.planetType;
            secondMission.systemId = game.playerState.currentStage.id;
            secondMission.storyId = this.missionId;
            secondMission.successMessage = "";
            secondMission.title = context.activity.getString(R.string.storymission218_missiontitle);
            secondMission.description = context.activity.getString(R.string.storymission218_missiondescription);
            game.storyTracker.addMission(secondMission);
            return true;
        }
        }
    }

}
