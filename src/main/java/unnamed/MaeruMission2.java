/*
 * Story mission 161 starts when the player views Maeru on stage 100 on or after a saved day. The
 * constructor fixes the id and loads the dialog lines from a string array resource. tryStart turns
 * the mission off, shows the dialog, and then queues a RaceTask aimed at Maeru's planet type.
 * onReset schedules mission 162 for the following day and activates it. Only minProgress is saved.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/** Story mission 161, started on Maeru. */
public final class MaeruMission2 extends Mission implements ResponseListener {
    /** Minimum health required before the mission starts. */
    public int minProgress = -1;
    /** Dialog lines shown when the mission starts. */
    public final String[] targets;

    public MaeruMission2(StoryMissionManager manager) {
        super(manager);
        super.missionId = 161;
        // The lines are read once, when the mission is built, so later resource changes are not
        // picked up.
        targets = GameController.resources.activity.getResources().getStringArray(R.array.storymission161);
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
        // A non-numeric field throws NumberFormatException and leaves minProgress unchanged.
        minProgress = Integer.parseInt(parts[0]);
    }

    @Override
    public final boolean tryStart(PlanetOverview overview) {
        StoryMissionManager manager = this.owner;
        GalacticGameScene dataInterface = manager.game;
        GalacticGameScene state = manager.game;
        // Starts only on stage 100 at Maeru with day at least minProgress. The default of -1
        // lets any non-negative day pass.
        if (dataInterface.playerState.currentStage.id != 100 || !overview.viewState.config.planetName.equals("Maeru") || state.gameState.day < this.minProgress) return false;
        // The mission turns itself off before the dialog and task are created, so a second call
        // cannot queue a second race.
        manager.setMissionActive(super.missionId, false);
        String[] lines = this.targets;
        DialogMessage[] dialogs = new DialogMessage[lines.length];
        for (int i = 0; i < lines.length; ++i) {
            DialogMessage dialog = new DialogMessage();
            dialogs[i] = dialog;
            dialog.kind = 1;
            dialog.text = lines[i];
            // The check holds for every index, so all lines share one portrait.
            if (i >= 0) {
                dialog.portrait = ShipCatalog.ambientTextures;
                dialog.portraitUvs = ShipCatalog.angleTable;
            }
        }
        // Here the dialog is shown before the task is added, unlike the transport missions, which
        // show it last.
        overview.tutorialOverlay.show(dialogs, this);
        SectorInfo challengeMission = (SectorInfo)state.playerState.stagesById.get(100);
        Planet challenge = state.playerState.findCharacterByName("Maeru");
        RaceTask task = new RaceTask(2);
        task.bonus = 0;
        task.message = "";
        // The race links Maeru's planet type to the fixed value 101 in systemId.
        task.systemId2 = challenge.planetType;
        task.systemId = 101;
        task.storyId = this.missionId;
        task.missionId = -1;
        task.title = GameController.resources.activity.getString(R.string.storymission161_missiontitle);
        task.description = GameController.resources.activity.getString(R.string.storymission161_missiondescription);
        state.storyTracker.addMission(task);
        return true;
    }

    @Override
    public final void onResponse(ArtifactDialog dialog) {}

    @Override
    public final void onComplete(int code, String data) {}

    @Override
    public final void onReset() {
        StoryMissionManager manager = this.owner;
        Mission other = manager.getMission(162);
        if (other != null) {
            StoryEventMission rescue = (StoryEventMission)other;
            // Mission 162 must be a StoryEventMission. Its minDay is one day past today, so day 40
            // gives 41.
            rescue.minDay = manager.game.gameState.day +1;
            manager.setMissionState(rescue, true);
        }
    }
}
