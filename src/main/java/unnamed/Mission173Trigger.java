/*
 * Story mission 173, which starts from a planet overview once the stage, tax rate, day and faction
 * checks all pass. On start it hands the story to mission 174, shows the storymission173 lines as
 * dialog pages, changes one character and one faction, and saves. Only the day threshold is saved,
 * as V1;<number>@, and load reads it back.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class Mission173Trigger extends Mission implements ResponseListener {
    /**
     * Minimum day checked in tryStart, restored from the save string by load.
     */
    public int looksRatingRequirement = -1;
    public final String[] dialogLines;

    public Mission173Trigger(StoryMissionManager storyMissionManager) {
        super(storyMissionManager);
        this.missionId = 173;
        this.dialogLines = GameController.resources.activity.getResources().getStringArray(R.array.storymission173);
    }

    @Override
    public final String toSaveString() {
        StringBuilder sb = new StringBuilder();
        sb.append("V1;").append(this.looksRatingRequirement).append("@");
        return sb.toString();
    }

    @Override
    public final void onResponse(ArtifactDialog artifactDialog) {
    }

    @Override
    public final void load(String str) {
        // Skips past the first ';' (char 59) and reads up to the next '@', so "V1;12@" yields 12.
        this.looksRatingRequirement = Integer.parseInt(str.substring(str.indexOf(59) + 1).split("@")[0]);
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
        GalacticGameScene galacticGameScene = storyMissionManager.game;
        GalacticGameScene galacticGameScene2 = storyMissionManager.game;
        // Every check must pass. The default requirement of -1 accepts any day.
        // Faction 0 and faction 7 must not be hostile in either direction.
        if (!(galacticGameScene.playerState.currentStage.name.level == 7 && planetOverview.viewState.config.taxRate == 100 && galacticGameScene.gameState.day >= this.looksRatingRequirement && galacticGameScene.playerState.factions[6].standing == 0 && !galacticGameScene.playerState.factions[0].isHostileTo(galacticGameScene.playerState.factions[7]) && !galacticGameScene2.playerState.factions[7].isHostileTo(galacticGameScene2.playerState.factions[0]))) {
            return false;
        }
        // Mission 174 is activated before this one is turned off, so the chain moves on before the
        // dialog has been read.
        this.owner.setMissionActive(this.missionId + 1, true);
        this.owner.setMissionActive(this.missionId, false);
        String[] strArr = this.dialogLines;
        DialogMessage[] artifactDialogPageArr = new DialogMessage[strArr.length];
        for (int i = 0; i < artifactDialogPageArr.length; i++) {
            artifactDialogPageArr[i] = new DialogMessage();
            artifactDialogPageArr[i].kind = 1;
            artifactDialogPageArr[i].text = strArr[i];
            // Pages from the third onward carry this portrait, and the first two keep whatever
            // DialogMessage sets by default.
            if (i + 0 >= 2) {
                artifactDialogPageArr[i].portrait = ShipCatalog.characterAtlas3Frame2Sprite;
                artifactDialogPageArr[i].portraitUvs = ShipCatalog.characterAtlas3Frame2Uvs;
            }
        }
        planetOverview.tutorialOverlay.show(artifactDialogPageArr, this);
        // Character 34 loses its governor and is hidden, and faction 7's standing becomes 1,
        // before the save below records these changes.
        Planet findCharacterById = galacticGameScene2.playerState.findCharacterById(34);
        findCharacterById.governorId = -1;
        findCharacterById.isHidden = true;
        galacticGameScene2.playerState.factions[7].standing = 1;
        galacticGameScene2.saveGame();
        return true;
    }
}
