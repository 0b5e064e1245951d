/*
 * Starts a probe mission when the player views Athena while the current stage has level 16, with
 * no day check. tryStart marks this mission inactive and builds a Squadron probe from the
 * storymission33 texts that lists six ship type ids. It adds the probe to the story tracker, then
 * shows the messages as a dialog with one portrait on every line. onReset re-enables mission 34.
 * stage is the only value saved and restored.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class AthenaStoryTask extends Mission implements ResponseListener {
    public String[] messages;
    /**
     * Only saved and loaded. tryStart never reads it.
     */
    public int stage;

    public AthenaStoryTask(StoryMissionManager storyMissionManager) {
        super(storyMissionManager);
    }

    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.stage, "@", "V1;");
    }

    @Override
    public final void onResponse(ArtifactDialog artifactDialog) {
    }

    @Override
    public final void load(String string) {
        int n = string.indexOf(59);
        // Finds the first ';' (character code 59) and splits the substring from parseSubstring on
        // '@'. Field 0 must be an integer, or parseInt throws.
        this.stage = Integer.parseInt(UiHelpers.parseSubstring(1, n, n, 1, string).split("@")[0]);
    }

    @Override
    public final void onComplete(int n, String string2) {
    }

    @Override
    public final void onReset() {
        Mission mission = this.owner.getMission(34);
        if (mission != null) {
            // Mission 34 must be a HeracTransportMission, or the cast throws ClassCastException.
            // When mission 34 is absent, nothing happens.
            this.owner.setMissionState((HeracTransportMission) mission, true);
        }
    }

    @Override
    public final boolean tryStart(PlanetOverview planetOverview) {
        String[] arrstring = this.messages;
        StoryMissionManager storyTracker = this.owner;
        GalacticGameScene galacticGameScene = storyTracker.game;
        if (galacticGameScene.playerState.currentStage.level != 16 || !planetOverview.viewState.config.planetName.equals("Athena")) return false;
        storyTracker.setMissionActive(this.missionId, false);
        DialogMessage[] dialogMessages = new DialogMessage[arrstring.length];
        int n = 0;
        while (n < arrstring.length) {
            dialogMessages[n] = new DialogMessage();
            dialogMessages[n].text = arrstring[n];
            dialogMessages[n].kind = 1;
            // n is never negative, so every dialog line gets the altMeshL2 portrait.
            if (n >= 0) {
                dialogMessages[n].portrait = ShipCatalog.altMeshL2;
                dialogMessages[n].portraitUvs = ShipCatalog.altUvM2;
            }
            ++n;
        }
        SectorInfo sectorInfo = (SectorInfo) galacticGameScene.playerState.stagesById.get(16);
        Planet planet = galacticGameScene.playerState.findCharacterByName("Athena");
        Squadron probeMission = new Squadron(0);
        probeMission.manifest = "";
        probeMission.hidden = 0;
        probeMission.missionId = -1;
        // storyId is the fixed 33 rather than this.missionId, which the constructor leaves as the
        // superclass sets it.
        probeMission.storyId = 33;
        // The ids of six ShipCatalog entries are stored in this fixed order.
        probeMission.probeFlags = new int[]{ShipCatalog.courierShip.id, ShipCatalog.cruiserShipType.id, ShipCatalog.bomberShipCache.id, ShipCatalog.shipSlotA.id, ShipCatalog.shipCache.id, ShipCatalog.shipSlotC.id};
        probeMission.faction = null;
        probeMission.systemId = 16;
        probeMission.targetCode = -1;
        probeMission.missionId3 = 0;
        probeMission.progress = 0;
        // counter takes Athena's planetType and requiredState takes the level of stage 16. A null
        // from either lookup makes these reads throw.
        probeMission.counter = planet.planetType;
        probeMission.requiredState = sectorInfo.level;
        GameContext context = GameController.resources;
        probeMission.summaryText = context.activity.getString(R.string.storymission33_missionprogress);
        probeMission.successText = "";
        probeMission.failureText = "";
        probeMission.reward = 0;
        probeMission.description = context.activity.getString(R.string.storymission33_missiondescription);
        probeMission.title = context.activity.getString(R.string.storymission33_missiontitle);
        galacticGameScene.storyTracker.addMission(probeMission);
        planetOverview.tutorialOverlay.show(dialogMessages, this);
        return true;
    }
}
