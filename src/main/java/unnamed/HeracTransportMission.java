/*
 * Starts a story step when the player views Athena on stage 16. It activates mission 35 if it
 * exists and turns itself off. It builds one dialog per line of targets, queues a transport job to
 * Herac's planet in stage 4's system, and gives Agrodome 1 and 2 stock values before pairing them.
 * The dialog is shown last, with this mission as its listener, whose callbacks do nothing. Only
 * sectorX is saved.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/** Story mission started at Athena: gives a transport job to Herac and pairs Agrodome 1 and 2. */
public final class HeracTransportMission extends Mission implements ResponseListener {
    /** Dialog lines shown when the mission starts. */
    public String[] targets;
    /**
     * Stored and restored through the save string; tryStart does not read it.
     */
    public int sectorX;

    public HeracTransportMission(StoryMissionManager manager) { super(manager); }

    @Override
    public final String toSaveString() {
        // The save string holds the single integer sectorX, so load must read back exactly one
        // field.
        return UiHelpers.appendIntAndConcat(
        new StringBuilder(), sectorX, "@", "V1;");
    }

    @Override
    public final void load(String data) {
        int sepIndex = data.indexOf(';');
        // Splits on '@' and parses the first field of the text that parseSubstring cuts around the
        // first ';'. A non-numeric field throws NumberFormatException.
        String payload = UiHelpers.parseSubstring(1, sepIndex, sepIndex, 1, data);
        String[] parts = payload.split("@");
        sectorX = Integer.parseInt(parts[0]);
    }

    @Override
    public final boolean tryStart(PlanetOverview overview) {
        // targets must be assigned before this runs, because its length sizes the dialog array.
        String[] lines = this.targets;
        StoryMissionManager manager = this.owner;
        GalacticGameScene dataInterface = manager.game;
        GalacticGameScene state = manager.game;
        // Both the stage id and the planet name must match, or the call returns false and changes
        // nothing.
        if (dataInterface.playerState.currentStage.id != 16 || !overview.viewState.config.planetName.equals("Athena")) return false;
        Mission other = manager.getMission(35);
        if (other != null) {
            // Whatever is stored under id 35 is cast to HeracMission, so a different type there
            // throws ClassCastException.
            HeracMission heracMission = (HeracMission)other;
            manager.setMissionState(heracMission, true);
        }
        // The mission turns itself off before any dialog is built, so it cannot start twice.
        manager.setMissionActive(super.missionId, false);
        DialogMessage[] dialogs = new DialogMessage[lines.length];
        for (int i = 0; i < lines.length; ++i) {
            DialogMessage dialog = new DialogMessage();
            dialogs[i] = dialog;
            dialog.text = lines[i];
            dialog.kind = 1;
            // The check holds for every index, so every line gets the same portrait.
            if (i >= 0) {
                dialog.portrait = ShipCatalog.altMeshL2;
                dialog.portraitUvs = ShipCatalog.altUvM2;
            }
        }
        String transportItem = GameController.resources.activity.getString(R.string.storymission34_transportitem);
        // Stage 4 must be a SectorInfo. Its level becomes the job's system.
        SectorInfo challengeMission = (SectorInfo)state.playerState.stagesById.get(4);
        // Only the planetType of the Herac entry is used, as the job's destination.
        Planet transportGood3 = state.playerState.findCharacterByName("Herac");
        Mission4 mission = new Mission4(1);
        mission.manifest = transportItem;
        mission.hidden = 0;
        mission.missionId = -1;
        mission.storyId = super.missionId;
        mission.faction = null;
        mission.systemId = challengeMission.level;
        // The destination comes from the named planet rather than from sectorX.
        mission.triggerStage = transportGood3.planetType;
        mission.targetItem = ShipCatalog.cargoItem.id;
        mission.quantity = 1;
        mission.failMessage = "";
        mission.failMessageAlt = "";
        mission.successMessage = "";
        mission.bonus = 0;
        mission.description = GameController.resources.activity.getString(R.string.storymission34_missiondescription);
        mission.title = GameController.resources.activity.getString(R.string.storymission34_missiontitle);
        state.storyTracker.addMission(mission);
        Planet agrodome1 = state.playerState.findCharacterByName("Agrodome 1");
        Planet agrodome2 = state.playerState.findCharacterByName("Agrodome 2");
        agrodome1.metalStock = 1;
        agrodome2.metalStock = 2;
        // Agrodome 1 gets stock 1 and Agrodome 2 gets stock 2 before the two are registered as a
        // pair.
        RecordUtils.registerPair(agrodome1, agrodome2);
        overview.tutorialOverlay.show(dialogs, this);
        return true;
    }

    @Override
    public final void onResponse(ArtifactDialog dialog) {}

    @Override
    public final void onComplete(int code, String data) {}

    @Override
    public final void onReset() {}
}
