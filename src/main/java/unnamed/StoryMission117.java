package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Story mission 117.
 */
public final class StoryMission117 extends Mission implements ResponseListener {

    // -- Fields -------------------------------------------------------

    /** Player turn count required before this mission can start. */
    public int minDay;

    /** Dialog lines loaded from string resources. */
    public final String[] rewardNames;

    // -- Construction -------------------------------------------------

    public StoryMission117(StoryMissionManager mgr) {
        super(mgr);
        // A threshold of -1 passes any turn count of -1 or more, so there is no turn gate until
        // load sets a value.
        minDay = -1;
        missionId = 117;
        GameContext ctx = GameController.resources;
        rewardNames = ctx.activity.getResources().getStringArray(R.array.storymission117);
    }

    // -- Serialization ------------------------------------------------

    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), minDay, "@", "V1;");
    }

    @Override
    public final void load(String saveData) {
        int idx = saveData.indexOf(';');
        saveData = UiHelpers.parseSubstring(1, idx, idx, 1, saveData);
        minDay = Integer.parseInt(saveData.split("@")[0]);
    }

    // -- Lifecycle hooks ----------------------------------------------

    /**
     * Marks the story flag for this mission as done.
     */
    @Override
    public final void onComplete(int exitedLevelId, String exitedLevelName) {
        // The flag is added on every completion, so the story-flag logic sees the mission as done.
        owner.game.gameState.flags.add("story-oscpowers-missiondone1");
    }

    @Override
    public final void onReset() {
    }

    // -- ResponseListener ---------------------------------------------

    /** No continuation on user acknowledgment. */
    @Override
    public final void onResponse(ArtifactDialog sender) {
    }

    // -- Trigger logic ------------------------------------------------

    /**
     * Starts the mission on Mog once the turn count is reached, registers the
     * mission entry and shows the briefing dialog.
     *
     * @param overview Scene controller used to show the dialog.
     * @return {@code true} if the mission started.
     */
    @Override
    public final boolean tryStart(PlanetOverview overview) {
        GalacticGameScene game = owner.game;
        GalacticGameScene gameScene = owner.game;
        // Starts only in sector level 32, on the planet named "Mog", once day reaches
        // minDay.
        if (game.playerState.currentStage.level != 32
                || !overview.viewState.config.planetName.equals("Mog")
                || gameScene.gameState.day < minDay) {
            return false;
        }

        // Only switches itself off; no follow-up mission is activated here.
        owner.setMissionActive(missionId, false);
        DialogMessage[] dlgMessages = new DialogMessage[rewardNames.length];
        for (int i = 0; i < rewardNames.length; i++) {
            dlgMessages[i] = new DialogMessage();
            dlgMessages[i].text = rewardNames[i];
            // No portrait is set on any dialog line.
            dlgMessages[i].kind = 1;
        }
        // Uses sectors index 32, the same value as the sector level checked above. The index must
        // exist.
        SectorInfo sectorInfo = (SectorInfo) gameScene.playerState.stagesById.get(32);
        gameScene.playerState.findCharacterByName("Mog");
        Mission4 mission = new Mission4(1);
        mission.manifest = "";
        mission.hidden = 0;
        mission.missionId = -1;
        // sourceMissionId and planetType are fixed values rather than this mission's id or a
        // looked-up planet.
        mission.storyId = 784216;
        mission.faction = null;
        mission.systemId = sectorInfo.level;
        mission.triggerStage = 78421;
        mission.targetItem = ShipCatalog.atlasP.id;
        mission.quantity = 0;
        mission.failMessageAlt = "";
        mission.failMessage = "";
        mission.successMessage = "";
        mission.bonus = 0;
        GameContext ctx = GameController.resources;
        mission.description = ctx.activity.getString(R.string.storymission117_missiondescription);
        mission.title = ctx.activity.getString(R.string.storymission117_missiontitle);
        gameScene.storyTracker.addMission(mission);
        overview.tutorialOverlay.show(dlgMessages, this);
        return true;
    }
}
