package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Story mission 21.
 */
public final class StoryMission21 extends Mission implements ResponseListener {

    // -- Fields -------------------------------------------------------

    /** Player turn count required before this mission can start. */
    public int minDay;

    /** Dialog lines shown when the mission starts. */
    public String[] rewardNames;

    // -- Construction -------------------------------------------------

    public StoryMission21(StoryMissionManager mgr) {
        super(mgr);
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

    // -- Lifecycle hooks ----------------------------------------------

    @Override
    public final void onReset() {
    }

    @Override
    public final void onComplete(int exitedLevelId, String exitedLevelName) {
    }

    // -- ResponseListener ---------------------------------------------

    /** No continuation on user acknowledgment. */
    @Override
    public final void onResponse(ArtifactDialog sender) {
    }

    // -- Trigger logic ------------------------------------------------

    /**
     * Starts the mission on Earth once the turn count is reached, activates
     * mission 22 and shows the briefing dialog.
     *
     * @param sceneController Scene controller used to show the dialog.
     * @return {@code true} if the mission started.
     */
    @Override
    public final boolean tryStart(PlanetOverview sceneController) {
        String[] dlgLines = rewardNames;
        GalacticGameScene game = owner.game;

        // Starts only in sector level 0, on the planet named "Earth", once day reaches
        // minDay.
        if (game.playerState.currentStage.level != 0
                || !sceneController.viewState.config.planetName.equals("Earth")
                || game.gameState.day < minDay) {
            return false;
        }

        // Mission 22 is activated before this mission is switched off.
        owner.setMissionActive(22, true);
        owner.setMissionActive(missionId, false);

        DialogMessage[] msgs = new DialogMessage[dlgLines.length];
        for (int i = 0; i < dlgLines.length; i++) {
            msgs[i] = new DialogMessage();
            msgs[i].text = dlgLines[i];
            msgs[i].kind = 1;
            // The condition is always true, so every dialog line gets the portrait.
            if (i >= 0) {
                msgs[i].portrait = ShipCatalog.characterAtlas1Frame38Sprite;
                msgs[i].portraitUvs = ShipCatalog.characterAtlas1Frame38Uvs;
            }
        }

        // Index 245 must exist in sectors, and "Bounty" must resolve to a planet, because both
        // results are dereferenced directly.
        SectorInfo s = (SectorInfo) game.playerState.stagesById.get(245);
        Planet h = game.playerState.findCharacterByName("Bounty");
        // This entry carries no item, no cargo and no reward.
        Mission4 m = new Mission4(1);
        m.manifest = "";
        m.hidden = 0;
        m.missionId = -1;
        m.storyId = missionId;
        m.faction = null;
        m.systemId = s.level;
        m.triggerStage = h.planetType;
        m.targetItem = -1;
        m.quantity = 0;
        m.failMessageAlt = "";
        m.failMessage = "";
        m.successMessage = "";
        m.bonus = 0;

        GameContext ctx = GameController.resources;
        m.description = ctx.activity.getString(R.string.storymission21_missiondescription);
        m.title = ctx.activity.getString(R.string.storymission21_missiontitle);
        game.storyTracker.addMission(m);
        // The dialog is shown only after the mission entry has been registered.
        sceneController.tutorialOverlay.show(msgs, this);

        return true;
    }

}
