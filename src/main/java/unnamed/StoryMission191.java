/*
 * Saves and loads only the day threshold. On a qualifying planet visit it hands control to the
 * next story mission before showing the dialog lines.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Story step that starts on one planet type once day reaches the saved threshold, then plays a
 * fixed dialog sequence.
 */
public final class StoryMission191 extends Mission implements ResponseListener {
    /**
     * Read once in the constructor from the storymission191 string array; one dialog message is
     * built per entry.
     */
    public final String[] dialogLines;
    public int threshold = -1;

    public StoryMission191(StoryMissionManager manager) {
        super(manager);
        this.missionId = 191;
        this.dialogLines = GameController.resources.activity.getResources().getStringArray(R.array.storymission191);
    }

    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.threshold, "@", "V1;");
    }

    @Override
    public final void onResponse(ArtifactDialog dialog) {
    }

    @Override
    public final void load(String str) {
        int indexOf = str.indexOf(59);
        // Everything after the ';' (character code 59) is split on '@', and only the first field
        // is used.
        String parts = UiHelpers.parseSubstring(1, indexOf, indexOf, 1, str);
        this.threshold = Integer.parseInt(parts.split("@")[0]);
    }

    @Override
    public final void onComplete(int i, String str) {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final boolean tryStart(PlanetOverview overview) {
        if (overview.viewState.config.planetType != 378329) {
            return false;
        }
        StoryMissionManager mgr = this.owner;
        // With the default threshold of -1, any day that is zero or more passes.
        if (mgr.game.gameState.day < this.threshold) {
            return false;
        }
        // The hand-off happens before the dialog is shown: mission 192 is switched on and this one
        // off. onResponse is empty, so closing the dialog triggers nothing further here.
        mgr.setMissionActive(this.missionId + 1, true);
        this.owner.setMissionActive(this.missionId, false);
        String[] lines = this.dialogLines;
        int length = lines.length;
        DialogMessage[] messages = new DialogMessage[length];
        for (int i = 0; i < length; i++) {
            messages[i] = new DialogMessage();
            messages[i].kind = 1;
            messages[i].text = lines[i];
            messages[i].portrait = ShipCatalog.characterAtlas2Frame63Sprite;
            messages[i].portraitUvs = ShipCatalog.characterAtlas2Frame63Uvs;
            // the fourth line is spoken by a different character
            if (i == 3) {
                messages[i].portrait = ShipCatalog.characterAtlas3Frame6Sprite;
                float[] uvs = new float[12];
                GameUtil.fillTileUvsRows(7, 1024, 128, uvs);
                messages[i].portraitUvs = uvs;
            }
        }
        overview.tutorialOverlay.show(messages, this);
        return true;
    }
}
