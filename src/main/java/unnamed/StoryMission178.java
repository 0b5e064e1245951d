package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Story mission 178. Schedules mission 179 as a follow-up.
 */
public final class StoryMission178 extends Mission implements ResponseListener {

    // -- Fields -------------------------------------------------------

    /** Player turn count required before this mission can start. */
    public int minDay;

    /** Dialog lines loaded from string resources. */
    public final String[] rewardNames;

    // -- Construction -------------------------------------------------

    public StoryMission178(StoryMissionManager mgr) {
        super(mgr);
        // A threshold of -1 passes any turn count of -1 or more, so there is no turn gate until
        // load sets a value.
        minDay = -1;
        missionId = 178;
        GameContext ctx = GameController.resources;
        rewardNames = ctx.activity.getResources().getStringArray(R.array.storymission178);
    }

    // -- Serialization ------------------------------------------------

    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), minDay, "@", "V1;");
    }

    @Override
    public final void load(String saveData) {
        // load parses the first "@" field after the first ';'. A non-numeric value throws
        // NumberFormatException.
        int idx = saveData.indexOf(';');
        saveData = UiHelpers.parseSubstring(1, idx, idx, 1, saveData);
        String[] parts = saveData.split("@");
        minDay = Integer.parseInt(parts[0]);
    }

    // -- Lifecycle hooks ----------------------------------------------

    @Override
    public final void onReset() {
    }

    @Override
    public final void onComplete(int levelId, String levelName) {
    }

    // -- ResponseListener ---------------------------------------------

    /** No continuation on user acknowledgment. */
    @Override
    public final void onResponse(ArtifactDialog sender) {
    }

    // -- Trigger logic ------------------------------------------------

    /**
     * Starts the mission on Wayla once the turn count is reached, schedules
     * mission 179 for the next turn and shows the briefing dialog.
     *
     * @param sc Scene controller used to show the dialog.
     * @return {@code true} if the mission started.
     */
    @Override
    public final boolean tryStart(PlanetOverview sc) {
        GalacticGameScene game = owner.game;
        GalacticGameScene gameScene = owner.game;
        // Starts only in sector level 84, on the planet named "Wayla", once day reaches
        // minDay.
        if (game.playerState.currentStage.level != 0x54
                || !sc.viewState.config.planetName.equals("Wayla")
                || gameScene.gameState.day < minDay) {
            return false;
        }

        StoryEventMission followUp = (StoryEventMission) owner.getMission(179);
        // Mission 179 becomes due on the next turn. Starting at turn 40 makes it eligible from
        // turn 41.
        followUp.minDay = gameScene.gameState.day + 1;
        // getMission(179) must be a StoryEventMission, or the cast above throws ClassCastException.
        owner.setMissionState(followUp, true);

        owner.setMissionActive(missionId, false);
        DialogMessage[] dlgMessages = new DialogMessage[rewardNames.length];
        for (int i = 0; i < rewardNames.length; i++) {
            dlgMessages[i] = new DialogMessage();
            dlgMessages[i].kind = 1;
            dlgMessages[i].text = rewardNames[i];
            // The condition is always true, so every dialog line gets the portrait.
            if (i >= 0) {
                dlgMessages[i].portrait = ShipCatalog.characterAtlas3Frame2Sprite;
                dlgMessages[i].portraitUvs = ShipCatalog.characterAtlas3Frame2Uvs;
            }
        }
        sc.tutorialOverlay.show(dlgMessages, this);

        // Runs after the dialog is shown. The counter is set before saveFactions runs.
        gameScene.playerState.factions[7].strength = 2;
        gameScene.saveFactions(false);
        return true;
    }
}
