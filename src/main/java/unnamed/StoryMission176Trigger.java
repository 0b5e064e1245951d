/*
 * Trigger 176 starts when the player views the named planet in sector level 84 once the day
 * reaches minProgress. It switches itself off, shows the storymission176 dialog, and adds a
 * SurveyMission whose ids come from that planet and the sector 84 entry. When the mission
 * completes, onComplete schedules trigger 177 for the next day and enables it. minProgress is the
 * only state saved and loaded.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission176Trigger extends Mission implements ResponseListener {
    public final String[] itemNames;
    public int minProgress;

    public StoryMission176Trigger(StoryMissionManager owner) {
        super(owner);
        this.minProgress = -1;
        this.missionId = 176;
        this.itemNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission176);

    }

    @Override
    public final void onReset() {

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
        StoryMissionManager mm = this.owner;
        GalacticGameScene ctx = mm.game;
        RingsBackdrop viewState4 = overlay.viewState;
        if (ctx.playerState.currentStage.level == 84 && viewState4.config.planetName.equals("Wayla") && ctx.gameState.day >= this.minProgress) {
            mm.setMissionActive(this.missionId, false);

            String[] dialogLines = this.itemNames;
            DialogMessage[] messages = new DialogMessage[dialogLines.length];

            for (int i = 0; i < dialogLines.length; i++) {
                DialogMessage message = new DialogMessage();
                messages[i] = message;
                message.kind = 1;

                message.text = dialogLines[i];
                // i >= 0 holds for every line, so they all share one portrait.
                if (i >= 0) {
                    message.portrait = ShipCatalog.characterAtlas3Frame2Sprite;
                    message.portraitUvs = ShipCatalog.characterAtlas3Frame2Uvs;

                }

            }

            overlay.tutorialOverlay.show(messages, this);
            // The sector 84 entry is cast to SectorInfo; only its id is used, as startEventId.
            SectorInfo sectorInfo = (SectorInfo) ctx.playerState.stagesById.get(84);
            Planet startPlanet = ctx.playerState.findCharacterByName("Wayla");
            SurveyMission cargoMission3 = new SurveyMission();

            // No planet completes it before the survey (planet type 0 is Earth's); the tracker then
            // moves endEventId into successEventId.
            cargoMission3.successEventId = -1;
            cargoMission3.failCounter = 0;
            cargoMission3.manifest = "";
            // storyId carries 176, this trigger's own id.
            cargoMission3.storyId = this.missionId;
            cargoMission3.score = 0;
            cargoMission3.targetEventId = 0;
            // 20000 ms (20 s) near a ship of the class tracked by timeLimit, and no credits paid.
            cargoMission3.maxScore = 20000;
            cargoMission3.rewardBonus = 0;
            cargoMission3.timeLimit = ShipCatalog.frigateShipType.id;

            // Origin and destination are both Wayla, so the survey is a round trip; the map marks
            // the surveyed system (179, Iklil) until the tracker moves startEventId into systemId.
            cargoMission3.failEventId = startPlanet.planetType;
            cargoMission3.systemId = 179;
            cargoMission3.endEventId = startPlanet.planetType;
            cargoMission3.startEventId = sectorInfo.id;

            // Only the success, progress, title and description texts come from resources;
            // failMessage stays empty.
            cargoMission3.successMessage = GameController.resources.activity.getString(R.string.storymission176_missionsuccess);
            cargoMission3.failMessage = "";
            cargoMission3.missionText = GameController.resources.activity.getString(R.string.storymission176_missionprogress);
            cargoMission3.title = GameController.resources.activity.getString(R.string.storymission176_missiontitle);
            cargoMission3.description = GameController.resources.activity.getString(R.string.storymission176_missiondescription);
            // Unlike trigger 115, the dialog is shown before the mission is added.
            ctx.storyTracker.addMission(cargoMission3);
            return true;

        }

        return false;

    }

    @Override
    public final void onComplete(int missionId, String factionKey) {
        StoryMissionManager mm = this.owner;

        GalacticGameScene ctx2 = mm.game;
        // A missing trigger 177 is skipped by the null check. On day 30, 177 gets minProgress 31,
        // so it cannot start on the day this mission completes.
        Storymission177Trigger trigger = (Storymission177Trigger) mm.getMission(177);

        if (trigger != null) {
            trigger.minProgress = ctx2.gameState.day + 1;
            mm.setMissionState(trigger, true);

        }

    }

    @Override
    public final void onResponse(ArtifactDialog dialog) {

    }

}
