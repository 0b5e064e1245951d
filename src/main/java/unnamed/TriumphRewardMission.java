package unnamed;

/** Story mission started on Triumph once the player's health reaches {@link #minProgress}. */
public final class TriumphRewardMission extends Mission implements ResponseListener {
    /** Dialog lines shown when the mission starts. */
    public String[] targets;
    /** Minimum health required before the mission starts. */
    public int minProgress;

    public TriumphRewardMission(StoryMissionManager manager) { super(manager); }

    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(
        new StringBuilder(), minProgress, "@", "V1;");
    }

    @Override
    public final void load(String data) {
        int sepIndex = data.indexOf(';');
        String payload = UiHelpers.parseSubstring(1, sepIndex, sepIndex, 1, data);
        String[] parts = payload.split("@");
        minProgress = Integer.parseInt(parts[0]);
    }

    @Override
    public final boolean tryStart(PlanetOverview overview) {
        String[] lines = this.targets;
        StoryMissionManager manager = this.owner;
        GalacticGameScene dataInterface = manager.game;
        GalacticGameScene state = manager.game;
        // Starts only on stage 12 at Triumph, once day is at least minProgress.
        if (dataInterface.playerState.currentStage.id != 12 || !overview.viewState.config.planetName.equals("Triumph") || state.gameState.day < this.minProgress) return false;
        Mission other = manager.getMission(63);
        if (other != null) {
            TriumphMission4 triumphMission = (TriumphMission4)other;
            // Mission 63 must be a TriumphMission4. Its required credits are three above current
            // day; for example, day 10 gives 13.
            triumphMission.requiredCredits = state.gameState.day +3;
            manager.setMissionState(triumphMission, true);
        }
        manager.setMissionActive(super.missionId, false);
        DialogMessage[] dialogs = new DialogMessage[lines.length];
        for (int i = 0; i < lines.length; ++i) {
            DialogMessage dialog = new DialogMessage();
            dialogs[i] = dialog;
            dialog.text = lines[i];
            dialog.kind = 1;
            // The first dialog line gets no portrait. Every later line uses frame 20 of atlas 2.
            if (i >= 1) {
                dialog.portrait = ShipCatalog.characterAtlas2Frame20Sprite;
                dialog.portraitUvs = ShipCatalog.characterAtlas2Frame20Uvs;
            }
        }
        overview.tutorialOverlay.show(dialogs, this);
        return true;
    }

    @Override
    public final void onResponse(ArtifactDialog dialog) {}

    @Override
    public final void onComplete(int code, String data) {}

    @Override
    public final void onReset() {}
}
