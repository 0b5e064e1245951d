package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Story mission 48.
 */
public final class StoryMission48 extends Mission implements ResponseListener {

    // -- Fields -------------------------------------------------------

    /** Player turn count required before this mission can start. */
    public int minDay;

    /** Dialog lines shown when the mission starts. */
    public String[] rewardNames;

    // -- Construction -------------------------------------------------

    public StoryMission48(StoryMissionManager manager) {
        super(manager);
    }

    // -- Serialization ------------------------------------------------

    @Override
    public final String toSaveString() {
        // Writes a "V1;" tag and the turn threshold using "@" as the separator. load must read the
        // same layout.
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minDay, "@", "V1;");
    }

    @Override
    public final void load(String saveState) {
        // load parses the first "@" field after the first ';'. A non-numeric value throws
        // NumberFormatException.
        int idx = saveState.indexOf(';');
        saveState = UiHelpers.parseSubstring(1, idx, idx, 1, saveState);
        String[] parts = saveState.split("@");
        minDay = Integer.parseInt(parts[0]);
    }

    // -- Lifecycle hooks ----------------------------------------------

    @Override
    public final void onComplete(int exitedLevelId, String exitedLevelName) {
    }

    // -- ResponseListener ---------------------------------------------

    /** No continuation on user acknowledgment. */
    @Override
    public final void onResponse(ArtifactDialog source) {
    }

    // -- Trigger logic ------------------------------------------------

    /**
     * Starts the mission on Triumph once the turn count is reached, activates
     * the next mission, registers the transport contract and shows the
     * briefing dialog.
     *
     * @param overview Scene controller used to show the dialog.
     * @return {@code true} if the mission started.
     */
    @Override
    public final boolean tryStart(PlanetOverview overview) {
        String[] rewardNames = this.rewardNames;
        GalacticGameScene game = this.owner.game;
        // game and gameScene refer to the same scene.
        GalacticGameScene gameScene = this.owner.game;

        // Starts only in sector level 12, on the planet named "Triumph", once day reaches
        // minDay.
        if (game.playerState.currentStage.level != 0xc
                || !overview.viewState.config.planetName.equals("Triumph")
                || gameScene.gameState.day < this.minDay) {
            return false;
        }

        // The next mission id is activated before this one is switched off.
        this.owner.setMissionActive(this.missionId + 1, true);
        this.owner.setMissionActive(this.missionId, false);

        DialogMessage[] dlgMessages = new DialogMessage[rewardNames.length];
        for (int i = 0; i < rewardNames.length; i++) {
            dlgMessages[i] = new DialogMessage();
            dlgMessages[i].text = rewardNames[i];
            dlgMessages[i].kind = 1;
            // The first dialog line has no portrait; lines from index 1 onward get one.
            if (i >= 1) {
                dlgMessages[i].portrait = ShipCatalog.characterAtlas2Frame20Sprite;
                dlgMessages[i].portraitUvs = ShipCatalog.characterAtlas2Frame20Uvs;
            }
        }

        GameContext gameContext = GameController.resources;
        String itemName = gameContext.activity.getString(R.string.storymission48_transportitem);
        // Index 8 must exist in sectors, and "Peth Minor" must resolve to a planet, because both
        // are dereferenced directly.
        SectorInfo originSector = (SectorInfo) gameScene.playerState.stagesById.get(8);
        Planet target = gameScene.playerState.findCharacterByName("Peth Minor");

        Mission4 contract = new Mission4(1);
        contract.manifest = itemName;
        contract.hidden = 0;
        contract.missionId = -1;
        contract.storyId = this.missionId;
        contract.faction = null;
        contract.systemId = originSector.level;
        contract.triggerStage = target.planetType;
        // The contract is one unit of the atlas cargo id and pays 15000.
        contract.targetItem = ShipCatalog.atlasP.id;
        contract.quantity = 1;
        contract.failMessageAlt = "";
        contract.failMessage = "";
        contract.successMessage = "";
        contract.bonus = 15000;

        contract.description = gameContext.activity.getString(R.string.storymission52_transportdescription);
        contract.title = gameContext.activity.getString(R.string.ui_mission_transport_title, itemName, target.planetName);
        gameScene.storyTracker.addMission(contract);

        // Both Agrodomes get the same stock and are linked.
        Planet metalHub = gameScene.playerState.findCharacterByName("Agrodome 1");
        Planet componentHub = gameScene.playerState.findCharacterByName("Agrodome 2");
        // Both names must resolve to a planet, because the results are dereferenced directly.
        metalHub.metalStock = 6;
        componentHub.metalStock = 6;
        RecordUtils.registerPair(metalHub, componentHub);

        // The dialog opens only after the contract and stock changes are applied.
        overview.tutorialOverlay.show(dlgMessages, this);

        return true;
    }

}
