/*
 * Story mission 189 with two routes chosen by stage. Stage 6 runs at Makat in a level-102 stage
 * with the storymission189_irohaem lines. Any other stage runs at Vuila in a level-71 stage with
 * the storymission189_quilentya lines. On either route, tryStart gives mission 190 stage as its
 * variant, gates it to the next day, enables it, marks 189 inactive and shows the dialog. branch
 * and stage are saved together and restored by load.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class IrohaQuilentyaStoryTask extends Mission implements ResponseListener {
    /**
     * Only saved and loaded. tryStart never reads branch.
     */
    public int branch = -1;
    public String[] messages;
    /**
     * Defaults to -1, so a task that was never loaded takes the Vuila route.
     */
    public int stage = -1;

    public IrohaQuilentyaStoryTask(StoryMissionManager storyMissionManager) {
        super(storyMissionManager);
        this.missionId = 189;
    }

    @Override
    public final String toSaveString() {
        // Writes branch, then '@', then stage. load expects branch as field 0 and stage as field
        // 1.
        return UiHelpers.appendIntAndConcat(new StringBuilder().append(this.branch).append("@"), this.stage, "@", "V1;");
    }

    @Override
    public final void onResponse(ArtifactDialog artifactDialog) {
    }

    @Override
    public final void load(String string2) {
        int n = string2.indexOf(59);
        String[] parts = UiHelpers.parseSubstring(1, n, n, 1, string2).split("@");
        this.branch = Integer.parseInt(parts[0]);
        // If the saved text has no second '@' field, parts[1] throws
        // ArrayIndexOutOfBoundsException.
        this.stage = Integer.parseInt(parts[1]);
    }

    @Override
    public final void onComplete(int n, String string2) {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final boolean tryStart(PlanetOverview planetOverview) {
        RingsBackdrop ringsBackdrop = planetOverview.viewState;
        GameContext context = GameController.resources;
        if (this.stage == 6) {
            if (this.owner.game.playerState.currentStage.level != 102 || !ringsBackdrop.config.planetName.equals("Makat")) return false;
            // messages is replaced on every check that passes, so it holds the lines of the route
            // taken most recently.
            this.messages = context.activity.getResources().getStringArray(R.array.storymission189_irohaem);
        } else {
            if (this.owner.game.playerState.currentStage.level != 71 || !ringsBackdrop.config.planetName.equals("Vuila")) return false;
            this.messages = context.activity.getResources().getStringArray(R.array.storymission189_quilentya);
        }
        StoryMissionManager storyTracker = this.owner;
        // Mission 190 must exist and be a MakatVuilaMission, or this throws. It receives stage as
        // its variant and is gated one above the current day.
        MakatVuilaMission makatVuilaMission = (MakatVuilaMission) storyTracker.getMission(190);
        makatVuilaMission.variant = this.stage;
        MakatVuilaMission makatVuilaMission2 = makatVuilaMission;
        makatVuilaMission2.minProgress = storyTracker.game.gameState.day + 1;
        storyTracker.setMissionState(makatVuilaMission2, true);
        storyTracker.setMissionActive(this.missionId, false);
        DialogMessage[] dialogMessages = new DialogMessage[this.messages.length];
        int n = 0;
        while (n < this.messages.length) {
            dialogMessages[n] = new DialogMessage();
            dialogMessages[n].kind = 1;
            dialogMessages[n].text = this.messages[n];
            // The portrait follows the same stage test as the route, so all lines of one dialog
            // share one portrait.
            if (this.stage == 6) {
                dialogMessages[n].portrait = ShipCatalog.ambientTextures;
                dialogMessages[n].portraitUvs = ShipCatalog.angleTable;
            } else {
                dialogMessages[n].portrait = ShipCatalog.characterAtlas3Frame2Sprite;
                dialogMessages[n].portraitUvs = ShipCatalog.characterAtlas3Frame2Uvs;
            }
            ++n;
        }
        planetOverview.tutorialOverlay.show(dialogMessages, this);
        return true;
    }
}
