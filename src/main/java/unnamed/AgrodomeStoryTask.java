/*
 * Runs story mission 126 when the player views Otak's World while the current stage has level 24
 * and the day is at least minProgress. tryStart marks the mission inactive and builds a dialog
 * from the storymission126 strings, giving portraits to its first four entries. It then sets stock
 * values on both Agrodome planets, adds faction relations and registers a follow-up MissionScript.
 * Last, it shows the dialog with this object as listener. onReset readies mission 127 and edits
 * stage 14 in place. minProgress is the only value saved and restored.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Mission 126 at Otak's World in sector level 24, gated on day. It links the two Agrodome
 * planets and adds a follow-up back at Otak's World.
 */
public final class AgrodomeStoryTask extends Mission implements ResponseListener {
    /**
     * Day threshold for tryStart. The constructor sets -1, so any day of -1 or more passes until
     * load replaces it.
     */
    public int minProgress;
    /**
     * Read once in the constructor. Each entry becomes one dialog line in tryStart.
     */
    public final String[] messages;

    public AgrodomeStoryTask(StoryMissionManager storyMissionManager) {
        super(storyMissionManager);
        this.minProgress = -1;
        this.missionId = 126;
        this.messages = GameController.resources.activity.getResources().getStringArray(R.array.storymission126);
    }

    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minProgress, "@", "V1;");
    }

    @Override
    public final void onResponse(ArtifactDialog artifactDialog) {
    }

    @Override
    public final void load(String string) {
        // 59 is the character code of ';'. The substring cut around it is split on '@' and field 0
        // is parsed, so a non-numeric field makes Integer.parseInt throw NumberFormatException.
        int n = string.indexOf(59);
        this.minProgress = Integer.parseInt(UiHelpers.parseSubstring(1, n, n, 1, string).split("@")[0]);
    }

    @Override
    public final void onComplete(int n, String string2) {
    }

    @Override
    public final void onReset() {
        // Mission 127 gets a fresh day gate, then stage 14 is edited. The stage edits run even
        // when mission 127 is absent.
        StoryMissionManager storyTracker = this.owner;
        Mission mission = storyTracker.getMission(127);
        GalacticGameScene galacticGameScene = storyTracker.game;
        if (mission != null) {
            // Mission 127 must be a StoryEventMission, or the cast throws. It is held back until
            // day exceeds its current value.
            StoryEventMission unlockTask = (StoryEventMission) mission;
            unlockTask.minDay = galacticGameScene.gameState.day + 1;
            storyTracker.setMissionState(unlockTask, true);
        }
        // The cast requires stage 14 to be a SectorInfo. If the lookup yields null, the slot
        // writes below throw NullPointerException.
        SectorInfo sectorInfo = (SectorInfo) galacticGameScene.playerState.stagesById.get(14);
        sectorInfo.slots[2] = 517;
        sectorInfo.slots[1] = 296;
        sectorInfo.slots[8] = 2088;
        // Each onReset call shrinks radius by another 2, so calls add up: 10 becomes 8, then 6 on
        // a second call.
        sectorInfo.radius -= 2;
        sectorInfo.flagged = true;
    }

    @Override
    public final boolean tryStart(PlanetOverview planetOverview) {
        StoryMissionManager storyTracker = this.owner;
        // All three checks must pass. With minProgress 5, day 4 returns false and leaves all state
        // untouched.
        if (storyTracker.game.playerState.currentStage.level == 24 && planetOverview.viewState.config.planetName.equals("Otak's World") && storyTracker.game.gameState.day >= this.minProgress) {
            GalacticGameScene galacticGameScene = storyTracker.game;
            storyTracker.setMissionActive(this.missionId, false);
            DialogMessage[] dialogMessages = new DialogMessage[this.messages.length];
            int n = 0;
            while (n < this.messages.length) {
                dialogMessages[n] = new DialogMessage();
                DialogMessage dialogMessage = dialogMessages[n];
                dialogMessage.text = this.messages[n];
                dialogMessage.kind = 1;
                // Entries 0 and 2 get the Frame40 portrait and entries 1 and 3 get Frame46.
                // Entries from index 4 up keep the DialogMessage defaults.
                if (n != 0 && n != 2) {
                    if (n == 1 || n == 3) {
                        dialogMessages[n].portrait = ShipCatalog.characterAtlas2Frame46Sprite;
                        dialogMessages[n].portraitUvs = ShipCatalog.characterAtlas2Frame46Uvs;
                    }
                } else {
                    dialogMessages[n].portrait = ShipCatalog.characterAtlas2Frame40Sprite;
                    dialogMessages[n].portraitUvs = ShipCatalog.characterAtlas2Frame40Uvs;
                }
                ++n;
            }
            // If either lookup returns null, the metalStock writes below throw
            // NullPointerException.
            Planet planet = galacticGameScene.playerState.findCharacterByName("Agrodome 1");
            Planet planet2 = galacticGameScene.playerState.findCharacterByName("Agrodome 2");
            // The new stock values are written to the database by RecordUtils.registerPair below.
            planet.metalStock = 8;
            planet2.metalStock = 9;
            RecordUtils.registerPair(planet, planet2);
            // Faction 3 is put at peace with 4 and 0, and faction 4 with 3. Nothing links 4 and 0.
            galacticGameScene.playerState.factions[3].addRelation(4);
            galacticGameScene.playerState.factions[3].addRelation(0);
            galacticGameScene.playerState.factions[4].addRelation(3);
            SectorInfo sectorInfo = (SectorInfo) galacticGameScene.playerState.stagesById.get(22);
            Planet planet3 = galacticGameScene.playerState.findCharacterByName("Otak's World");
            // The follow-up points at the level of stage 22 and the planetType of Otak's World.
            // lastEventId is set to -1 here and later overwritten with 24, so 24 is the value that
            // stays.
            MissionScript myMission = new MissionScript(1);
            myMission.manifest = "";
            myMission.hidden = 0;
            myMission.lastEventId = -1;
            myMission.storyId = this.missionId;
            myMission.faction = null;
            myMission.systemId = sectorInfo.level;
            myMission.targetId = planet3.planetType;
            myMission.lastEventId = 24;
            myMission.title3 = "";
            myMission.message = "";
            myMission.reward = 0;
            GameContext context = GameController.resources;
            myMission.description = context.activity.getString(R.string.storymission126_missiondescription);
            myMission.title = context.activity.getString(R.string.storymission126_missiontitle);
            // The follow-up is added before the dialog is shown. onResponse is empty, so no answer
            // the player gives in the dialog changes what was set up here.
            galacticGameScene.storyTracker.addMission(myMission);
            planetOverview.tutorialOverlay.show(dialogMessages, this);
            return true;
        }
        return false;
    }
}
