/*
 * Story mission 156 at Maeru, in a level-100 stage and gated on day against minProgress. tryStart
 * enables mission 157 before deactivating 156 and shows the storymission156 dialog. It then adds a
 * Mission4 that points at Dima II and the level of stage 10. minProgress starts at -1 and is the
 * only value saved and restored.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class MaeruStoryTask extends Mission implements ResponseListener {
    public int minProgress;
    public final String[] messages;

    public MaeruStoryTask(StoryMissionManager storyMissionManager) {
        super(storyMissionManager);
        this.minProgress = -1;
        this.missionId = 156;
        this.messages = GameController.resources.activity.getResources().getStringArray(R.array.storymission156);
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
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final boolean tryStart(PlanetOverview planetOverview) {
        StoryMissionManager storyTracker = this.owner;
        // The day check is inclusive. With the constructor's -1, any day of -1 or more passes.
        if (storyTracker.game.playerState.currentStage.level == 100 && planetOverview.viewState.config.planetName.equals("Maeru") && storyTracker.game.gameState.day >= this.minProgress) {
            GalacticGameScene galacticGameScene = storyTracker.game;
            // missionId + 1 is 157. It is switched on before 156 is switched off.
            storyTracker.setMissionActive(this.missionId + 1, true);
            storyTracker.setMissionActive(this.missionId, false);
            DialogMessage[] dialogMessages = new DialogMessage[this.messages.length];
            int n = 0;
            while (n < this.messages.length) {
                dialogMessages[n] = new DialogMessage();
                dialogMessages[n].kind = 1;
                dialogMessages[n].text = this.messages[n];
                // Only the first two entries get a portrait. With 4 messages, entries 2 and 3 keep
                // the DialogMessage defaults.
                if (n >= 0 && n < 2) {
                    dialogMessages[n].portrait = ShipCatalog.ambientTextures;
                    dialogMessages[n].portraitUvs = ShipCatalog.angleTable;
                }
                ++n;
            }
            // The dialog is shown before the Mission4 is built. A failing lookup below therefore
            // throws after the dialog call and after 156 is already inactive.
            planetOverview.tutorialOverlay.show(dialogMessages, this);
            SectorInfo sectorInfo = (SectorInfo) galacticGameScene.playerState.stagesById.get(10);
            Planet planet = galacticGameScene.playerState.findCharacterByName("Dima II");
            Mission4 myMission = new Mission4(1);
            myMission.manifest = "";
            myMission.hidden = 0;
            myMission.missionId = -1;
            myMission.storyId = this.missionId;
            myMission.faction = null;
            myMission.systemId = sectorInfo.level;
            // triggerStage takes Dima II's planetType and targetItem takes the id of
            // ShipCatalog.atlasP. quantity and bonus are both 0.
            myMission.triggerStage = planet.planetType;
            myMission.targetItem = ShipCatalog.atlasP.id;
            myMission.quantity = 0;
            myMission.failMessage = "";
            myMission.failMessageAlt = "";
            myMission.successMessage = "";
            myMission.bonus = 0;
            GameContext context = GameController.resources;
            myMission.description = context.activity.getString(R.string.storymission156_missiondescription);
            myMission.title = context.activity.getString(R.string.storymission156_missiontitle);
            galacticGameScene.storyTracker.addMission(myMission);
            return true;
        }
        return false;
    }
}
