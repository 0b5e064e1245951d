/*
 * Plays a dialog when the player views Yurt in stage 34 on or after minProgress. On reset it
 * records a story flag and activates mission 72. It builds no ship or task, and its constructor
 * sets neither the dialog lines nor the day threshold.
 */
package unnamed;

public final class TadeserterMission extends Mission implements ResponseListener {
    /**
     * Defaults to 0, since the constructor leaves it unset.
     */
    public int minProgress;
    /**
     * Must be assigned before tryStart, which reads its length.
     */
    public String[] itemNames;

    public TadeserterMission(StoryMissionManager missionManager) {
        super(missionManager);
    }

    @Override
    public void onResponse(ArtifactDialog gameEvent) {
    }

    @Override
    public boolean tryStart(PlanetOverview gameEvent) {
        String[] dialogLines = this.itemNames;
        GalacticGameScene currentGame = this.owner.game;
        if ((currentGame.playerState.currentStage.id == 34) && gameEvent.viewState.config.planetName.equals("Yurt")) {
            if (currentGame.gameState.day >= this.minProgress) {
                StoryMissionManager manager = this.owner;
                manager.setMissionActive(missionId, false);
                DialogMessage[] dialogMessages = new DialogMessage[dialogLines.length];
                int i = 0;
                while (i < dialogLines.length) {
                    DialogMessage dialogMessage = new DialogMessage();
                    dialogMessages[i] = dialogMessage;
                    dialogMessage.text = dialogLines[i];
                    dialogMessage.kind = 1;
                    if (i >= 1 && i <= 2) {
                        dialogMessage.portrait = ShipCatalog.characterAtlas2Frame51Sprite;
                        dialogMessage.portraitUvs = ShipCatalog.characterAtlas2Frame51Uvs;
                    }
                    i++;
                }

                gameEvent.tutorialOverlay.show(dialogMessages, this);
                return true;
            }
        }

        return false;
    }

    @Override
    public void onReset() {
        StoryMissionManager manager = this.owner;
        // The flag is added before mission 72 is activated.
        manager.game.gameState.flags.add("story-tadeserter-robmissiondone");
        Mission nextMission = manager.getMission(72);
        // The cast throws ClassCastException if mission 72 is a different type.
        manager.setMissionState(((Mission72Trigger) nextMission), true);
    }

    @Override
    public void onComplete(int code, String text) {
    }

    @Override
    public String toSaveString() {
        // Same "V1;" and "@" format as the other story missions, read back by load.
        return UiHelpers.appendIntAndConcat(new StringBuilder(), minProgress, "@", "V1;");
    }

    @Override
    public void load(String data) {
        // the saved value follows the version prefix
        int idx = data.indexOf(';');
        String[] parts = UiHelpers.parseSubstring(1, idx, idx, 1, data).split("@");
        int idx3 = 0;
        minProgress = Integer.parseInt(parts[idx3]);
    }
}
