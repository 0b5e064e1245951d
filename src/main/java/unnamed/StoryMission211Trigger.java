/*
 * Trigger 211 starts from any planet view whose config planetType is 378329 once the day reaches
 * minProgress; it does not check the sector level. It switches itself off, shows the
 * storymission211 dialog and adds a Mission3 with two targets tied to that planet. onReset
 * schedules story event 212 for the next day, and onComplete does nothing. minProgress is saved
 * and reloaded.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission211Trigger extends Mission implements ResponseListener {

    public final String[] itemNames;
    public int minProgress;

    public StoryMission211Trigger(StoryMissionManager owner) {
        super(owner);
        // Starts at 0, so before load a fresh trigger passes on day 0 or later.
        this.minProgress = 0;
        this.missionId = 211;
        this.itemNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission211);

    }

    @Override
    public final void onReset() {
        StoryMissionManager mm = this.owner;
        StoryEventMission trigger2 = (StoryEventMission) mm.getMission(212);
        // A missing mission 212 is skipped. On day 12 it gets minDay 13 and is enabled.
        if (trigger2 != null) {
            trigger2.minDay = mm.game.gameState.day + 1;
            mm.setMissionState(trigger2, true);

        }

    }

    @Override
    public final void onComplete(int missionId, String factionKey) {

    }

    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minProgress, "@", "V1;");

    }

    @Override
    public final void load(String state) {
        int delimIdx = state.indexOf(';');
        String[] parts = UiHelpers.parseSubstring(1, delimIdx, delimIdx, 1, state).split("@");
        int index = 0;
        this.minProgress = Integer.parseInt(parts[index]);

    }

    @Override
    public final boolean tryStart(PlanetOverview overlay) {
        RingsBackdrop viewState = overlay.viewState;
        // The planet check comes before the day check, so views of other planets never read the
        // day.
        if (viewState.config.planetType == 378329) {
            StoryMissionManager mm = this.owner;
            if (mm.game.gameState.day >= minProgress) {
                mm.setMissionActive(this.missionId, false);
                String[] dialogLines = this.itemNames;
                DialogMessage[] messages = new DialogMessage[dialogLines.length];

                for (int i = 0; i < dialogLines.length; i++) {
                    DialogMessage message = new DialogMessage();
                    messages[i] = message;
                    message.kind = 1;
                    message.text = dialogLines[i];
                    // The first line gets one portrait and every later line another.
                    if (i == 0) {
                        message.portrait = ShipCatalog.characterAtlas2Frame63Sprite;
                        message.portraitUvs = ShipCatalog.characterAtlas2Frame63Uvs;
                    } else {
                        message.portrait = ShipCatalog.characterAtlas3Frame0Sprite;
                        message.portraitUvs = ShipCatalog.characterAtlas3Frame0Uvs;

                    }

                }

                overlay.tutorialOverlay.show(messages, this);

                Mission3 missionTask;
                {

                    missionTask = new Mission3(0);

                    Mission3 missionTask2 = missionTask;
                    missionTask2.storyId = this.missionId;
                    // targetIds and labels are read in parallel: 121 pairs with the quil label and
                    // 96 with the iro label.
                    missionTask2.targetIds = new int[]{121, 96};
                    missionTask2.failCount = 0;

                    missionTask2.description = GameController.resources.activity.getString(R.string.storymission211_missiondescription);
                    missionTask2.title = GameController.resources.activity.getString(R.string.storymission211_missiontitle);
                    // MissionProgressPopup shows a Mission3's progressMessage, so for this mission
                    // that text is empty.
                    missionTask2.progressMessage = "";
                    missionTask2.labels = new String[]{GameController.resources.activity.getString(R.string.storymission211_quil), GameController.resources.activity.getString(R.string.storymission211_iro)};
                    missionTask2.targetId = 378329;
                    // systemId is the sector the player is in when the trigger fires, since the
                    // start check fixes no level.
                    missionTask2.systemId = mm.game.playerState.currentStage.level;

                }
                mm.game.storyTracker.addMission(missionTask);

                return true;
            }
        }

        return false;

    }

    @Override
    public final void onResponse(ArtifactDialog dialog) {

    }

}
