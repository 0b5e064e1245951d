/*
 * Starts a story stage when the player views the planet named "Earth" at location 0 once day has
 * reached rank. It activates the next mission id, deactivates this one, queues a Mission4
 * transport task and shows the itemNames dialog. The dialog listener does nothing, and rank is the
 * only saved value.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class TransportMissionStage extends Mission implements ResponseListener {
    public int rank;
    public String[] itemNames;

    @Override
    public final void onResponse(ArtifactDialog art) {
    }

    public TransportMissionStage(StoryMissionManager m) {
        super(m);
    }

    @Override
    public final void onComplete(int artifactId, String receipt) {
    }

    @Override
    public final String toSaveString() {
        // rank is saved as one field and load reads back only the first '@' piece, so a stored
        // rank sets the earliest day this stage can start.
        return UiHelpers.appendIntAndConcat(new StringBuilder(), rank, "@", "V1;");
    }

    @Override
    public final void load(String s) {
        int sep = s.indexOf(';');
        rank = Integer.parseInt(UiHelpers.parseSubstring(1, sep, sep, 1, s).split("@")[0]);
    }

    @Override
    public final boolean tryStart(PlanetOverview ps) {
        String[] itemNames = this.itemNames;
        StoryMissionManager mt = owner;
        GalacticGameScene s = mt.game;
        // Starts only at location 0, on the planet named "Earth", with day of at least rank.
        if (s.playerState.currentStage.id != 0 || !ps.viewState.config.planetName.equals("Earth") || s.gameState.day < rank) {
            return false;
        }
        mt.setMissionActive(missionId + 1, true);
        mt.setMissionActive(missionId, false);
        DialogMessage[] dialogMessages = new DialogMessage[itemNames.length];
        int i = 0;
        while (i < itemNames.length) {
            DialogMessage dialogMessage = new DialogMessage();
            dialogMessages[i] = dialogMessage;
            dialogMessage.text = itemNames[i];
            dialogMessages[i].kind = 1;
            // The check holds for every index, so every message, including the first, gets the
            // altMeshB2 portrait.
            if (i >= 0) {
                DialogMessage p = dialogMessages[i];
                p.portrait = ShipCatalog.altMeshB2;
                p.portraitUvs = ShipCatalog.altUvC2;
            }
            i++;
        }
        GameContext ctx = GameController.resources;
        String itemName = ctx.activity.getString(R.string.storymission8_transportitem);
        // The task's systemId comes from stage 14's level and its triggerStage from the type of
        // the planet named "Kinsworth"; storyId links the task back to this mission.
        SectorInfo hemisphere = (SectorInfo) s.playerState.stagesById.get(14);
        Planet planet = s.playerState.findCharacterByName("Kinsworth");
        Mission4 mission4 = new Mission4(1);
        mission4.manifest = itemName;
        mission4.hidden = 0;
        mission4.missionId = -1;
        mission4.storyId = missionId;
        mission4.faction = null;
        mission4.systemId = hemisphere.level;
        mission4.triggerStage = planet.planetType;
        mission4.targetItem = -1;
        mission4.quantity = 0;
        mission4.bonus = 0;
        mission4.failMessage = "";
        mission4.failMessageAlt = "";
        mission4.successMessage = "";
        mission4.description = ctx.activity.getString(R.string.storymission9_transportdescription);
        mission4.title = ctx.activity.getString(R.string.storymission9_title);
        s.storyTracker.addMission(mission4);
        ps.tutorialOverlay.show(dialogMessages, this);
        return true;
    }
}
