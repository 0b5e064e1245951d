/*
 * Story mission 94 at Otak's World, gated on day. When the current stage has level 24 and the day
 * reaches minProgress, tryStart marks the mission inactive and adds a Mission3 scan mission. That
 * mission has three fixed target ids and a 10000 reward. tryStart then shows the storymission94
 * lines with one portrait. onComplete enables mission 95 and gates it to the next day. onReset
 * does nothing, and only minProgress is saved and restored.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class FinalScanStoryTask extends Mission implements ResponseListener {
    public int minProgress;
    /**
     * Read once in the constructor. Its length sets the size of the dialog.
     */
    public final String[] messages;

    public FinalScanStoryTask(StoryMissionManager storyMissionManager) {
        super(storyMissionManager);
        // -1 lets the day gate pass for any day of -1 or more until load() sets a value.
        this.minProgress = -1;
        this.missionId = 94;
        this.messages = GameController.resources.activity.getResources().getStringArray(R.array.storymission94);
    }

    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minProgress, "@", "V1;");
    }

    @Override
    public final void onResponse(ArtifactDialog artifactDialog) {
    }

    @Override
    public final void load(String string) {
        int n = string.indexOf(59);
        // Finds the first ';' (character code 59), splits the substring from parseSubstring on '@'
        // and parses field 0. Bad input makes parseInt throw.
        this.minProgress = Integer.parseInt(UiHelpers.parseSubstring(1, n, n, 1, string).split("@")[0]);
    }

    @Override
    public final void onComplete(int n, String string2) {
        StoryMissionManager storyTracker = this.owner;
        Mission mission = storyTracker.getMission(95);
        if (mission != null) {
            OtakWorldMission5 otakWorldMission = (OtakWorldMission5) mission;
            // Mission 95 must be an OtakWorldMission5, or the cast throws. It is enabled but held
            // back until day exceeds its current value.
            otakWorldMission.minProgress = storyTracker.game.gameState.day + 1;
            storyTracker.setMissionState(otakWorldMission, true);
        }
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final boolean tryStart(PlanetOverview planetOverview) {
        StoryMissionManager storyTracker = this.owner;
        // The day check is inclusive: with minProgress 7, the mission starts on day 7 or later.
        if (storyTracker.game.playerState.currentStage.level == 24 && planetOverview.viewState.config.planetName.equals("Otak's World") && storyTracker.game.gameState.day >= this.minProgress) {
            GalacticGameScene galacticGameScene = storyTracker.game;
            storyTracker.setMissionActive(this.missionId, false);
            DialogMessage[] dialogMessages = new DialogMessage[this.messages.length];
            int n = 0;
            while (n < this.messages.length) {
                dialogMessages[n] = new DialogMessage();
                dialogMessages[n].text = this.messages[n];
                dialogMessages[n].kind = 1;
                // n is never negative, so every line gets the Frame40 portrait.
                if (n >= 0) {
                    dialogMessages[n].portrait = ShipCatalog.characterAtlas2Frame40Sprite;
                    dialogMessages[n].portraitUvs = ShipCatalog.characterAtlas2Frame40Uvs;
                }
                ++n;
            }
            Planet planet = galacticGameScene.playerState.findCharacterByName("Otak's World");
            Mission3 scanMission = new Mission3(2);
            scanMission.manifest = "";
            scanMission.hidden = 0;
            scanMission.missionId = -1;
            scanMission.storyId = this.missionId;
            scanMission.faction = null;
            // systemId is the fixed 19, while targetId takes Otak's World's planetType. If the
            // lookup returns null, this line throws.
            scanMission.systemId = 19;
            scanMission.targetId = planet.planetType;
            scanMission.state = 0;
            // Three fixed ids, kept in this order.
            scanMission.targetIds = new int[]{16, 4, 24};
            scanMission.failureMessage = "";
            GameContext context = GameController.resources;
            scanMission.labels = context.activity.getString(R.string.storymission94_finalscanmessage);
            scanMission.successMessage = context.activity.getString(R.string.storymission94_missionsuccess);
            scanMission.rewardAmount = 10000;
            scanMission.description = context.activity.getString(R.string.storymission94_missiondescription);
            scanMission.title = context.activity.getString(R.string.storymission94_missiontitle);
            // The scan mission is added before the dialog opens. The dialog's responses are
            // ignored because onResponse is empty.
            galacticGameScene.storyTracker.addMission(scanMission);
            planetOverview.tutorialOverlay.show(dialogMessages, this);
            return true;
        }
        return false;
    }
}
