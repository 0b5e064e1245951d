package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Story mission 145.
 */
public final class StoryMission145 extends Mission implements ResponseListener {

    // -- Instance state ---------------------------------------------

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

    // -- Construction -----------------------------------------------

    /**
     * @param mgr The story mission manager.
     */
    public StoryMission145(StoryMissionManager mgr) {
        super(mgr);
        // A threshold of -1 passes any turn count of -1 or more, so there is no turn gate until
        // load sets a value.
        minDay = -1;
        missionId = 145;
        rewardNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission145);
    }

    // -- Serialization ----------------------------------------------

    /**
     * @return Serialized mission state specific to StoryMission145.
     */
    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), minDay, "@", "V1;");
    }

    /**
     * Restores StoryMission145 state from a save blob.
     *
     * @param saveData Serialized mission data.
     */
    @Override
    public final void load(String saveData) {
        // load parses the first "@" field after the first ';'. A non-numeric value throws
        // NumberFormatException.
        int idx = saveData.indexOf(';');
        saveData = UiHelpers.parseSubstring(1, idx, idx, 1, saveData);
        String[] parts = saveData.split("@");
        minDay = Integer.parseInt(parts[0]);
    }

    // -- Lifecycle hooks --------------------------------------------

    @Override
    public final void onReset() {
    }

    @Override
    public final void onComplete(int sectorId, String reason) {
    }

    // -- ResponseListener -------------------------------------------

    @Override
    public final void onResponse(ArtifactDialog source) {
    }

    // -- Trigger logic ----------------------------------------------

    /**
     * Starts the mission on planet 378329 once the turn count is reached,
     * schedules mission 146 and hides that planet.
     *
     * @param sc The active planet overview scene.
     * @return {@code true} if the mission started.
     */
    @Override
    public final boolean tryStart(PlanetOverview sc) {
        // Gated on the viewed planet's planetType alone, with no sector or name check.
        if (sc.viewState.config.planetType == 378329) {
            GalacticGameScene game = owner.game;
            GalacticGameScene gameScene = owner.game;
            if (game.gameState.day >= minDay) {
                StoryEventMission followUp = (StoryEventMission) owner.getMission(146);
                // Mission 146 becomes due 8 turns later. Starting at turn 40 makes it eligible
                // from turn 48.
                followUp.minDay = gameScene.gameState.day + 8;
                // The follow-up is scheduled before this mission is switched off.
                owner.setMissionState(followUp, true);
                owner.setMissionActive(missionId, false);
                DialogMessage[] dlgMessages = new DialogMessage[rewardNames.length];
                for (int i = 0; i < rewardNames.length; i++) {
                    dlgMessages[i] = new DialogMessage();
                    dlgMessages[i].text = rewardNames[i];
                    dlgMessages[i].kind = 1;
                    // The condition is always true, so every dialog line gets the portrait.
                    if (i >= 0) {
                        dlgMessages[i].portrait = ShipCatalog.characterAtlas3Frame0Sprite;
                        dlgMessages[i].portraitUvs = ShipCatalog.characterAtlas3Frame0Uvs;
                    }
                }
                // The dialog is shown before the planet changes below are made.
                sc.tutorialOverlay.show(dlgMessages, this);
                Planet h = gameScene.playerState.findCharacterById(378329);
                // The planet found by id 378329 is changed and hidden. It must exist, because the
                // result is dereferenced directly.
                h.baseValue += 31;
                h.isHidden = true;
                // Persists state so the hidden planet and the scheduled follow-up are saved.
                gameScene.saveGame();
                return true;
            }
            return false;
        }
        return false;
    }
}
