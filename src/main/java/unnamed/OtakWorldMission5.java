/*
 * Story mission 95 starts when the player views Otak's World on stage 24 on or after a saved day.
 * Starting activates mission 96 and turns this one off. It builds the dialog with a second
 * speaker's portrait on the second line only, and queues a Mission4 delivery of zero cargo to
 * Kydan's planet in stage 27's system. The dialog is shown last, and all callbacks are empty. Only
 * minProgress is saved.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/** Story mission 95, started on Otak's World. */
public final class OtakWorldMission5 extends Mission implements ResponseListener {
    /** Minimum health required before the mission starts. */
    public int minProgress = -1;
    /** Dialog lines shown when the mission starts. */
    public final String[] targets;

    public OtakWorldMission5(StoryMissionManager manager) {
        super(manager);
        super.missionId = 95;
        // The id is fixed here, so setMissionActive below always targets 95 and 96.
        targets = GameController.resources.activity.getResources().getStringArray(R.array.storymission95);
    }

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
        // A non-numeric field throws NumberFormatException.
        minProgress = Integer.parseInt(parts[0]);
    }

    @Override
    public final boolean tryStart(PlanetOverview overview) {
        StoryMissionManager manager = this.owner;
        GalacticGameScene dataInterface = manager.game;
        GalacticGameScene state = manager.game;
        // Starts only on stage 24 at Otak's World with day at least minProgress. The default of
        // -1 lets any non-negative day pass.
        if (dataInterface.playerState.currentStage.id != 24 || !overview.viewState.config.planetName.equals("Otak's World") || state.gameState.day < this.minProgress) return false;
        // The next mission is activated before this one is turned off, so both steps happen in the
        // same call.
        manager.setMissionActive(super.missionId+1, true);
        manager.setMissionActive(super.missionId, false);
        String[] lines = this.targets;
        DialogMessage[] dialogs = new DialogMessage[lines.length];
        for (int i = 0; i < lines.length; ++i) {
            DialogMessage dialog = new DialogMessage();
            dialogs[i] = dialog;
            dialog.text = lines[i];
            dialog.kind = 1;
            // Only index 1 passes this test. Every other line, including the first, gets the other
            // portrait.
            if (i != 0 && i < 2) {
                dialog.portrait = ShipCatalog.characterAtlas2Frame46Sprite;
                dialog.portraitUvs = ShipCatalog.characterAtlas2Frame46Uvs;
                continue;
            }
            dialog.portrait = ShipCatalog.characterAtlas2Frame40Sprite;
            dialog.portraitUvs = ShipCatalog.characterAtlas2Frame40Uvs;
        }
        // Stage 27 must be a SectorInfo, and its level becomes the delivery system.
        SectorInfo sector = (SectorInfo)state.playerState.stagesById.get(27);
        Planet target = state.playerState.findCharacterByName("Kydan");
        Mission4 mission = new Mission4(1);
        mission.manifest = "";
        mission.hidden = 0;
        mission.missionId = -1;
        mission.storyId = super.missionId;
        mission.faction = null;
        mission.systemId = sector.level;
        mission.triggerStage = target.planetType;
        mission.targetItem = ShipCatalog.cargoItem.id;
        // The quantity is zero, and the manifest and all messages are empty.
        mission.quantity = 0;
        mission.failMessage = "";
        mission.failMessageAlt = "";
        mission.successMessage = "";
        mission.bonus = 0;
        mission.description = GameController.resources.activity.getString(R.string.storymission95_missiondescription);
        mission.title = GameController.resources.activity.getString(R.string.storymission95_missiontitle);
        state.storyTracker.addMission(mission);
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
