package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Story mission 85.
 */
public final class StoryMission85 extends Mission implements ResponseListener {

    // -- Instance state ------------------------------------------------

    /**
     * Player turn count required before this mission can start.
     *
     * @see #tryStart(PlanetOverview)
     * @see #load(String)
     */
    public int minDay;

    /**
     * Dialog lines shown when the mission starts.
     *
     * @see #tryStart(PlanetOverview)
     */
    public final String[] rewardNames;

    // -- Construction --------------------------------------------------

    public StoryMission85(StoryMissionManager mgr) {
        super(mgr);
        // A threshold of -1 passes any turn count of -1 or more, so there is no turn gate until
        // load sets a value.
        minDay = -1;
        missionId = 85;
        rewardNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission85);
    }

    // -- Serialization ------------------------------------------------

    @Override
    public final String toSaveString() {
        // Writes a "V1;" tag and the turn threshold using "@" as the separator. load must read the
        // same layout.
        return UiHelpers.appendIntAndConcat(new StringBuilder(), minDay, "@", "V1;");
    }

    @Override
    public final void load(String saveData) {
        // load parses the first "@" field after the first ';'. A non-numeric value throws
        // NumberFormatException.
        int idx = saveData.indexOf(';');
        saveData = UiHelpers.parseSubstring(1, idx, idx, 1, saveData);
        minDay = Integer.parseInt(saveData.split("@")[0]);
    }

    // -- Lifecycle hooks ------------------------------------------------

    @Override
    public final void onReset() {
    }

    @Override
    public final void onComplete(int levelNum, String levelName) {
    }

    // -- ResponseListener -----------------------------------------------

    // This scripted dialog has no branch to resolve.
    @Override
    public final void onResponse(ArtifactDialog source) {
    }

    // -- Trigger logic --------------------------------------------------

    /**
     * Starts the mission on Otak's World once the turn count is reached.
     *
     * @param overview Scene controller used to present the dialog.
     * @return {@code true} if the mission started.
     */
    @Override
    public final boolean tryStart(PlanetOverview overview) {
        GalacticGameScene game = owner.game;
        GalacticGameScene gameScene = owner.game;
        // Starts only in sector level 24, on the planet named "Otak's World", once day
        // reaches minDay.
        if (game.playerState.currentStage.level != 0x18
                || !overview.viewState.config.planetName.equals("Otak's World")
                || gameScene.gameState.day < minDay) {
            return false;
        }
        // The next mission id is activated before this one is switched off.
        owner.setMissionActive(missionId + 1, true);
        owner.setMissionActive(missionId, false);
        DialogMessage[] dialog = new DialogMessage[rewardNames.length];
        for (int i = 0; i < rewardNames.length; i++) {
            dialog[i] = new DialogMessage();
            dialog[i].text = rewardNames[i];
            dialog[i].kind = 1;
            // The condition is always true, so every dialog line gets the portrait.
            if (i >= 0) {
                dialog[i].portrait = ShipCatalog.characterAtlas2Frame40Sprite;
                dialog[i].portraitUvs = ShipCatalog.characterAtlas2Frame40Uvs;
            }
        }
        // The counter is set before saveFactions runs.
        gameScene.playerState.factions[0].strength = 4;
        gameScene.saveFactions(false);
        // Index 29 must exist in sectors, and "Aalo" must resolve to a planet, because both are
        // dereferenced directly.
        SectorInfo sector = (SectorInfo) gameScene.playerState.stagesById.get(29);
        Planet planet = gameScene.playerState.findCharacterByName("Aalo");
        Mission4 contract = new Mission4(1);
        contract.manifest = "";
        contract.hidden = 0;
        contract.missionId = -1;
        contract.storyId = missionId;
        contract.faction = null;
        contract.systemId = sector.level;
        contract.triggerStage = planet.planetType;
        contract.targetItem = ShipCatalog.atlasP.id;
        // This entry carries the atlas cargo id but zero amount and zero reward.
        contract.quantity = 0;
        contract.failMessageAlt = "";
        contract.failMessage = "";
        contract.successMessage = "";
        contract.bonus = 0;
        GameContext context = GameController.resources;
        contract.description = context.activity.getString(R.string.storymission85_missiondescription);
        contract.title = context.activity.getString(R.string.storymission85_missiontitle);
        gameScene.storyTracker.addMission(contract);
        overview.tutorialOverlay.show(dialog, this);
        return true;
    }
}
