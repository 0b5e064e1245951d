/*
 * Starts a transport story step when the player is at the saved stage id and planet type. It
 * deactivates itself, passes both values to mission missionId + 1 and activates that, shows
 * transportItems with one fixed portrait, and adds a Mission4 delivering one unit to Earth in
 * stage 0. systemId and planetId are the only saved state, and tryStart's match depends on them.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class TransportMission3 extends Mission implements ResponseListener {
    /**
     * Compared with the current stage's id, and saved first.
     */
    public int systemId;
    /**
     * Compared with the planet config's type, and saved second.
     */
    public int planetId;
    public String[] transportItems;

    public TransportMission3(StoryMissionManager manager) {
        super(manager);
    }

    @Override
    public final String toSaveString() {
        // The form is systemId, "@", planetId, "@", then "V1;"; load reads the first two "@"
        // parts.
        return UiHelpers.appendIntAndConcat(new StringBuilder().append(this.systemId).append("@"), this.planetId, "@", "V1;");
    }

    @Override
    public final void onResponse(ArtifactDialog unused) {}

    @Override
    public final void load(String data) {
        int index1 = data.indexOf(';');
        String[] parts = UiHelpers.parseSubstring(1, index1, index1, 1, data).split("@");
        this.systemId = Integer.parseInt(parts[0]);
        // A slice without a second "@" part throws ArrayIndexOutOfBoundsException.
        this.planetId = Integer.parseInt(parts[1]);
    }

    @Override
    public final void onComplete(int pageIndex, String reward) {}

    @Override
    public final boolean tryStart(PlanetOverview overview) {
        String[] messages = this.transportItems;
        StoryMissionManager manager = this.owner;
        GalacticGameScene scene = manager.game;
        GalacticGameScene sameScene = manager.game;
        // Either mismatch ends the attempt with no side effects.
        if (scene.playerState.currentStage.id != this.systemId
                || overview.viewState.config.planetType != this.planetId) {
            return false;
        }
        manager.setMissionActive(this.missionId, false);
        // Mission missionId + 1 must exist and be a StoryMission3Task; it gets the stage id and
        // planet type before being switched on.
        StoryMission3Task nextTask = (StoryMission3Task) manager.getMission(this.missionId + 1);
        nextTask.choiceIndex = this.systemId;
        nextTask.choiceValue = this.planetId;
        manager.setMissionState(nextTask, true);
        DialogMessage[] dialogMessages = new DialogMessage[messages.length];
        for (int i = 0; i < messages.length; i++) {
            DialogMessage message = new DialogMessage();
            dialogMessages[i] = message;
            message.text = messages[i];
            message.kind = 1;
            // Always true, so every page shows the same portrait.
            if (i >= 0) {
                message.portrait = ShipCatalog.characterAtlas1Frame38Sprite;
                message.portraitUvs = ShipCatalog.characterAtlas1Frame38Uvs;
            }
        }
        GameContext context = GameController.resources;
        String itemName = context.activity.getString(R.string.storymission2_transportitem);
        SectorInfo sectorInfo = (SectorInfo) sameScene.playerState.stagesById.get(0);
        Planet planet = sameScene.playerState.findCharacterByName("Earth");
        Mission4 mission = new Mission4(1);
        mission.manifest = itemName;
        mission.hidden = 0;
        mission.missionId = -1;
        mission.storyId = this.missionId;
        mission.faction = null;
        mission.systemId = sectorInfo.level;
        mission.triggerStage = planet.planetType;
        // The cargo item is atlasP's id with quantity 1; the bonus stays 0.
        mission.targetItem = ShipCatalog.atlasP.id;
        mission.quantity = 1;
        mission.failMessage = "";
        mission.failMessageAlt = "";
        mission.successMessage = "";
        mission.bonus = 0;
        // The description embeds 25000 formatted by formatMoney; the title fills in the item name
        // and Earth's planet name.
        mission.description = context.activity.getString(
                R.string.storymission2_transportdescription,
                GameUtil.formatMoney(25000));
        mission.title = context.activity.getString(
                R.string.ui_mission_transport_title, itemName, planet.planetName);
        sameScene.storyTracker.addMission(mission);
        overview.tutorialOverlay.show(dialogMessages, this);
        return true;
    }
}
