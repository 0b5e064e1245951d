/*
 * Story mission 190 starts on one of two planets, chosen by a saved variant, once a saved day is
 * reached. Variant 6 needs stage 102 at Makat, and any other value needs stage 71 at Vuila. The
 * variant also picks the dialog portrait. Starting turns the mission off, shows the dialog and
 * queues a MissionScript built from a planet looked up by id. onReset arms mission 191 for the
 * next day.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/** Story mission 190, started on Makat (variant 6) or on Vuila (any other variant). */
public final class MakatVuilaMission extends Mission implements ResponseListener {
    /** Mission variant; 6 starts at Makat, any other value at Vuila. */
    public int variant = -1;
    /** Minimum health required before the mission starts. */
    public int minProgress = -1;
    /** Dialog lines shown when the mission starts. */
    public final String[] targets;

    public MakatVuilaMission(StoryMissionManager manager) {
        super(manager);
        super.missionId = 190;
        targets = GameController.resources.activity.getResources().getStringArray(R.array.storymission190);
    }

    @Override
    public final String toSaveString() {
        // The save string holds minProgress and then variant, the order load expects. A missing
        // second field throws on load.
        return UiHelpers.appendIntAndConcat(
        new StringBuilder().append(this.minProgress).append("@"), variant, "@", "V1;");
    }

    @Override
    public final void load(String data) {
        int sepIndex = data.indexOf(';');
        String payload = UiHelpers.parseSubstring(1, sepIndex, sepIndex, 1, data);
        String[] parts = payload.split("@");
        minProgress = Integer.parseInt(parts[0]);
        variant = Integer.parseInt(parts[1]);
    }

    @Override
    public final boolean tryStart(PlanetOverview overview) {
        RingsBackdrop data = overview.viewState;
        StoryMissionManager manager = this.owner;
        GalacticGameScene dataInterface = manager.game;
        GalacticGameScene state = manager.game;
        // The day check comes first. Then variant 6 with stage 102 and Makat, or any other variant
        // with stage 71 and Vuila, decides. For example, variant 6 on stage 71 at Vuila returns
        // false.
        if (state.gameState.day < this.minProgress || (variant ==6 ? ((dataInterface.playerState.currentStage.id != 102) || !data.config.planetName.equals("Makat")) : ((dataInterface.playerState.currentStage.id != 71) || !data.config.planetName.equals("Vuila")))) return false;
        manager.setMissionActive(super.missionId, false);
        String[] lines = this.targets;
        DialogMessage[] dialogs = new DialogMessage[lines.length];
        for (int i = 0; i < lines.length; ++i) {
            DialogMessage dialog = new DialogMessage();
            dialogs[i] = dialog;
            dialog.kind = 1;
            dialog.text = lines[i];
            // The portrait follows the same variant split as the location check, so each planet
            // gets its own speaker.
            if (variant == 6) {
                dialog.portrait = ShipCatalog.ambientTextures;
                dialog.portraitUvs = ShipCatalog.angleTable;
            } else {
                dialog.portrait = ShipCatalog.characterAtlas3Frame2Sprite;
                dialog.portraitUvs = ShipCatalog.characterAtlas3Frame2Uvs;
            }
        }
        overview.tutorialOverlay.show(dialogs, this);
        Planet target = state.playerState.findCharacterById(378329);
        MissionScript script = new MissionScript(6);
        script.missionId = this.missionId;
        // lastEventId is set to -1 here but overwritten below with the planet's subtype.
        script.lastEventId = -1;
        script.reward = 0;
        script.notes = "";
        script.manifest = "";
        script.title = GameController.resources.activity.getString(R.string.storymission190_missiontitle);
        script.description = GameController.resources.activity.getString(R.string.storymission190_missiondescription);
        script.targetId = target.planetType;
        script.counter = 150;
        // targetId and extraFlag both take the target planet's type.
        script.extraFlag = target.planetType;
        script.lastEventId = target.planetSubtype;
        state.storyTracker.addMission(script);
        return true;
    }

    @Override
    public final void onResponse(ArtifactDialog dialog) {}

    @Override
    public final void onComplete(int code, String data) {}

    @Override
    public final void onReset() {
        StoryMissionManager manager = this.owner;
        Mission other = manager.getMission(191);
        if (other != null) {
            StoryMission191 rescue = (StoryMission191)other;
            // Mission 191 must be a StoryMission191. Its threshold becomes tomorrow, so day 12
            // gives 13.
            rescue.threshold = manager.game.gameState.day +1;
            manager.setMissionState(rescue, true);
        }
    }
}
