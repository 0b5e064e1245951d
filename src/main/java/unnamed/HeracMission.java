/*
 * Starts a story step when the player visits the planet Herac in stage 4. It puts mission 36 into
 * the true state, deactivates itself, shows missionItems as a dialog and adds a Mission4 aimed at
 * the planet named Bounty in stage 245. requiredLevel is the only value saved and loaded, and the
 * dialog gets this object as its listener.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class HeracMission extends Mission implements ResponseListener {
    public int requiredLevel;
    public String[] missionItems;

    public HeracMission(StoryMissionManager manager) {
        super(manager);
    }

    @Override
    public final String toSaveString() {
        // The saved form is requiredLevel followed by "@" and "V1;", which load reads back.
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.requiredLevel, "@", "V1;");
    }

    @Override
    public final void onComplete(int pageIndex, String reward) {}

    @Override
    public final void onReset() {}

    @Override
    public final void onResponse(ArtifactDialog dialog) {}

    @Override
    public final void load(String data) {
        int index1 = data.indexOf(';');
        // Only the text before the first "@" in the slice is parsed; a non-numeric value throws
        // NumberFormatException.
        this.requiredLevel = Integer.parseInt(UiHelpers.parseSubstring(1, index1, index1, 1, data).split("@")[0]);
    }

    @Override
    public final boolean tryStart(PlanetOverview overview) {
        String[] lines = this.missionItems;
        StoryMissionManager owner = this.owner;
        GalacticGameScene ownerGame = owner.game;

        // Both checks must pass: current stage id 4 and a planet config named exactly "Herac".
        if (ownerGame.playerState.currentStage.id != 4) return false;
        if (!overview.viewState.config.planetName.equals("Herac")) return false;

        Mission bountyMission = owner.getMission(36);
        // Mission 36 is skipped when absent; when present it must be a BountyTask.
        if (bountyMission != null)
            owner.setMissionState((BountyTask) bountyMission, true);

        owner.setMissionActive(this.missionId, false);
        DialogMessage[] array = new DialogMessage[lines.length];
        for (int i = 0; i < lines.length; i++) {
            DialogMessage entry = new DialogMessage();
            array[i] = entry;
            entry.text = lines[i];
            entry.kind = 1;
            // The last line gets the H2 portrait, lines from index 1 up get L2, and the first line
            // gets none unless it is also the last; a single line gets H2.
            if (i == lines.length - 1) {
                entry.portrait = ShipCatalog.altMeshH2;
                entry.portraitUvs = ShipCatalog.altUvI2;
            } else if (i >= 1) {
                entry.portrait = ShipCatalog.altMeshL2;
                entry.portraitUvs = ShipCatalog.altUvM2;
            }
        }

        SectorInfo targetSector = (SectorInfo) ownerGame.playerState.stagesById.get(245);
        Planet targetPlanet = ownerGame.playerState.findCharacterByName("Bounty");

        Mission4 mission = new Mission4(1);
        // Empty texts, no faction, no target item, and zero quantity and bonus; only the
        // destination and the localized texts carry information.
        mission.manifest = "";
        mission.hidden = 0;
        mission.missionId = -1;
        mission.storyId = this.missionId;
        mission.faction = null;
        // Destination is the level of stage 245 and the type of the planet named "Bounty".
        mission.systemId = targetSector.level;
        mission.triggerStage = targetPlanet.planetType;
        mission.targetItem = -1;
        mission.quantity = 0;
        mission.failMessage = "";
        mission.failMessageAlt = "";
        mission.successMessage = "";
        mission.bonus = 0;

        GameContext context = GameController.resources;
        mission.description =
                context.activity.getString(R.string.storymission35_missiondescription);
        mission.title = context.activity.getString(R.string.storymission35_missiontitle);

        ownerGame.storyTracker.addMission(mission);
        overview.tutorialOverlay.show(array, this);
        return true;
    }
}
