/*
 * Triggers story mission 107. tryStart checks the stage level, the planet name and the day. If all
 * pass, it gives mission 108 a day threshold and enables it, switches itself off, and shows one
 * dialog line for each entry of its string array. The only saved state is minDay, written by
 * toSaveString and parsed back by load.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

// ============================================================================
// Mission107Trigger - Trigger mission at Otak's World
// ============================================================================

public final class Mission107Trigger
extends Mission
implements ResponseListener {
    /**
     * Starts at -1, so before load runs, any day of -1 or more passes the threshold.
     */
    public int minDay = -1;
    /**
     * Filled once in the constructor; each entry becomes one dialog line.
     */
    public final String[] itemNames;

    public Mission107Trigger(StoryMissionManager storyMissionManager) {
        super(storyMissionManager);
        this.missionId = 107;
        this.itemNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission107);
    }

    @Override
    public String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minDay, "@", "V1;");
    }

    @Override
    public void onResponse(ArtifactDialog artifactDialog) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public boolean tryStart(PlanetOverview planetOverview) {
        StoryMissionManager storyMissionManager = this.owner;
        GalacticGameScene galacticGameScene = storyMissionManager.game;
        // Fires only at stage level 24, on Otak's World, with day at least minDay.
        if (galacticGameScene.playerState.currentStage.level != 24 || !planetOverview.viewState.config.planetName.equals("Otak's World") || galacticGameScene.gameState.day < this.minDay) {
            return false;
        }
        // Activate mission 108
        StoryMission108 m = (StoryMission108)storyMissionManager.getMission(108);
        // Unlock threshold is one above the current day, e.g. 12 gives 13.
        m.minProgress = galacticGameScene.gameState.day + 1;
        storyMissionManager.setMissionState(m, true);
        // The trigger switches itself off so later planet visits do not fire it again.
        storyMissionManager.setMissionActive(this.missionId, false);
        // Show dialog
        DialogMessage[] arrdialogLine = new DialogMessage[this.itemNames.length];
        for (int i2 = 0; i2 < this.itemNames.length; i2++) {
            DialogMessage dialogLine = new DialogMessage();
            arrdialogLine[i2] = dialogLine;
            dialogLine.text = this.itemNames[i2];
            dialogLine.kind = 1;
            // i2 is never negative, so every line gets the same portrait.
            if (i2 >= 0) {
                dialogLine.portrait = ShipCatalog.characterAtlas2Frame40Sprite;
                dialogLine.portraitUvs = ShipCatalog.characterAtlas2Frame40Uvs;
            }
        }
        // This object is the listener, but onResponse here does nothing.
        planetOverview.tutorialOverlay.show(arrdialogLine, this);
        return true;
    }

    @Override
    public void onComplete(int n2, String string2) {
    }

    @Override
    public void load(String string2) {
        // 59 is the character code of ';', so this finds the end of the version prefix.
        int n2 = string2.indexOf(59);
        // Only the part before the first '@' is parsed, and Integer.parseInt throws if it is not a
        // whole number.
        this.minDay = Integer.parseInt(UiHelpers.parseSubstring(1, n2, n2, 1, string2).split("@")[0]);
    }
}
