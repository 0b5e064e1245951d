/*
 * Story mission 209, which starts from the planet overview of "Dima I" at stage 10 once the day
 * reaches the stored threshold. On start it schedules mission 210 by setting its step from the
 * current day, turns that mission on and this one off, and shows the storymission209 lines as
 * dialog pages with one portrait. Only the threshold is saved, as V1;<number>@, and load reads it
 * back.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class Mission209Trigger extends Mission implements ResponseListener {
    /**
     * Minimum day for starting, where 0 lets any day pass until load replaces it.
     */
    public int looksRatingThreshold = 0;
    public final String[] dialogLines;

    public Mission209Trigger(StoryMissionManager storyMissionManager) {
        super(storyMissionManager);
        this.missionId = 209;
        this.dialogLines = GameController.resources.activity.getResources().getStringArray(R.array.storymission209);
    }

    @Override
    public final String toSaveString() {
        StringBuilder sb = new StringBuilder();
        sb.append("V1;").append(this.looksRatingThreshold).append("@");
        return sb.toString();
    }

    @Override public final void onResponse(ArtifactDialog dialog) { }

    @Override
    public final void load(String str) {
        // Reads the number between the first ';' and the next '@', so "V1;30@" gives 30.
        this.looksRatingThreshold = Integer.parseInt(str.substring(str.indexOf(59) + 1).split("@")[0]);
    }

    @Override
    public final void onComplete(int i, String str) {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final boolean tryStart(PlanetOverview planetOverview) {
        StoryMissionManager storyMissionManager = this.owner;
        GalacticGameScene game = storyMissionManager.game;
        GalacticGameScene galacticGameScene = storyMissionManager.game;

        // Requires stage 10, the planet named exactly "Dima I", and a day at or above the
        // threshold.
        if (!(game.playerState.currentStage.level == 10 && planetOverview.viewState.config.planetName.equals("Dima I") && galacticGameScene.gameState.day >= this.looksRatingThreshold)) {
            return false;
        }
        // Mission 210 must be a StoryMission3, or the cast throws. Its step becomes the current
        // day plus 37, so day 10 gives 47.
        StoryMission3 storyMission3 = (StoryMission3) storyMissionManager.getMission(210);
        storyMission3.missionStep = galacticGameScene.gameState.day + 37;
        // setMissionState switches on the fetched mission object directly, while this mission is
        // switched off by id.
        storyMissionManager.setMissionState(storyMission3, true);
        storyMissionManager.setMissionActive(this.missionId, false);

        String[] strArr = this.dialogLines;
        DialogMessage[] artifactDialogPageArr = new DialogMessage[strArr.length];
        for (int i = 0; i < artifactDialogPageArr.length; i++) {
            artifactDialogPageArr[i] = new DialogMessage();
            artifactDialogPageArr[i].kind = 1;
            artifactDialogPageArr[i].text = strArr[i];
            // i + 0 >= 0 holds for every index, so all pages get this portrait.
            if (i + 0 >= 0) {
                artifactDialogPageArr[i].portrait = ShipCatalog.characterAtlas3Frame15Sprite;
                artifactDialogPageArr[i].portraitUvs = ShipCatalog.characterAtlas3Frame15Uvs;
            }
        }
        // This mission listens for the dialog, but its onResponse and onComplete do nothing.
        planetOverview.tutorialOverlay.show(artifactDialogPageArr, this);
        return true;
    }
}
