/*
 * Triggers story mission 129 with the same checks as the other Otak's World trigger. When they
 * pass, it enables mission 130 with a day threshold and switches itself off. It also builds a
 * destroyer with a random configuration, adds it to pending and spawns it beside the player ship.
 * It then queues a travel mission to Kydan, stores the fleet and shows the dialog. The only saved
 * state is minDay, handled by toSaveString and load.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

// ============================================================================
// Mission129Trigger - Trigger mission at Otak's World
// ============================================================================

public final class Mission129Trigger
extends Mission
implements ResponseListener {
    /**
     * Starts at -1, so before load runs, any day of -1 or more passes the threshold.
     */
    public int minDay = -1;
    /**
     * Filled once in the constructor; each entry becomes one dialog line.
     */
    public final String[] itemNames;

    public Mission129Trigger(StoryMissionManager storyMissionManager) {
        super(storyMissionManager);
        this.missionId = 129;
        this.itemNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission129);
    }

    @Override
    public String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minDay, "@", "V1;");
    }

    @Override
    public void onResponse(ArtifactDialog artifactDialog) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public boolean tryStart(PlanetOverview planetOverview) {
        StoryMissionManager storyMissionManager = this.owner;
        GalacticGameScene galacticGameScene = storyMissionManager.game;
        // Fires only at stage level 24, on Otak's World, with day at least minDay.
        if (galacticGameScene.playerState.currentStage.level != 24 || !planetOverview.viewState.config.planetName.equals("Otak's World") || galacticGameScene.gameState.day < this.minDay) {
            return false;
        }
        // Activate mission 130
        StoryMission130 m = (StoryMission130)storyMissionManager.getMission(130);
        // Unlock threshold is one above the current day.
        m.minProgress = galacticGameScene.gameState.day + 1;
        storyMissionManager.setMissionState(m, true);
        // The trigger switches itself off so the ship and mission are granted only once.
        storyMissionManager.setMissionActive(this.missionId, false);
        // Show dialog
        DialogMessage[] arrdialogLine = new DialogMessage[this.itemNames.length];
        for (int i2 = 0; i2 < this.itemNames.length; i2++) {
            DialogMessage dialogLine = new DialogMessage();
            arrdialogLine[i2] = dialogLine;
            dialogLine.text = this.itemNames[i2];
            dialogLine.kind = 1;
            if (i2 == 0 || i2 == 2 || i2 >= 4) {
                dialogLine.portrait = ShipCatalog.characterAtlas2Frame40Sprite;
                dialogLine.portraitUvs = ShipCatalog.characterAtlas2Frame40Uvs;
                continue;
            }
            dialogLine.portrait = ShipCatalog.characterAtlas2Frame46Sprite;
            dialogLine.portraitUvs = ShipCatalog.characterAtlas2Frame46Uvs;
        }
        // Give the player a ship with a random variant
        FleetMember shipDesign = new FleetMember();
        SceneSettings sceneSettings = ShipCatalog.destroyerShip2;
        shipDesign.typeIndex = sceneSettings.id;
        // The random index picks a configuration from 0 to length minus 1. The same index is
        // stored as variant, so the equipment and the variant match.
        int n3 = GameUtil.random.nextInt(sceneSettings.configurations.length);
        shipDesign.equipmentIds = new int[sceneSettings.configurations[n3].positions.length];
        for (int i3 = 0; i3 < shipDesign.equipmentIds.length; ++i3) {
            shipDesign.equipmentIds[i3] = sceneSettings.configurations[n3].positions[i3];
        }
        // The module budget is a quarter of hull, truncated toward zero.
        shipDesign.slots = ShipCatalog.defaultModules((int)(sceneSettings.hull * 0.25f));
        shipDesign.ammoLevels = new float[sceneSettings.armour.length];
        shipDesign.variant = n3;
        for (int i4 = 0; i4 < sceneSettings.armour.length; ++i4) {
            shipDesign.ammoLevels[i4] = sceneSettings.armour[i4];
        }
        // Add it to the pending ships, then spawn it at the player's position
        galacticGameScene.gameState.pending.add(shipDesign);
        float f2 = galacticGameScene.playerShip.body.positionX;
        float f3 = galacticGameScene.playerShip.body.positionY;
        int n5 = galacticGameScene.gameState.units.size();
        // The index passed is counted after the add. For example, 2 units and 1 pending give 3.
        galacticGameScene.spawnEscort(shipDesign, f2, f3, galacticGameScene.gameState.pending.size() + n5);

        // Mission to travel to Kydan
        SectorInfo sectorInfo = (SectorInfo)galacticGameScene.playerState.stagesById.get(27);
        // The mission's systemId is sector 27's level, and its triggerStage is Kydan's planetType.
        Planet planet = galacticGameScene.playerState.findCharacterByName("Kydan");
        Mission4 mission4 = new Mission4(1);
        mission4.manifest = "";
        mission4.hidden = 0;
        // missionId -1 marks it as having no regular mission entry; storyId ties it back to
        // mission 129.
        mission4.missionId = -1;
        mission4.storyId = this.missionId;
        mission4.faction = null;
        mission4.systemId = sectorInfo.level;
        mission4.triggerStage = planet.planetType;
        mission4.targetItem = ShipCatalog.cargoItem.id;
        mission4.quantity = 0;
        mission4.failMessage = "";
        mission4.failMessageAlt = "";
        mission4.successMessage = "";
        mission4.bonus = 0;
        GameContext gameContext = GameController.resources;
        mission4.description = gameContext.activity.getString(R.string.storymission129_missiondescription);
        mission4.title = gameContext.activity.getString(R.string.storymission129_missiontitle);
        galacticGameScene.storyTracker.addMission(mission4);

        // The fleet is stored after the new escort is spawned, so the granted ship is included.
        galacticGameScene.storeFleet();
        planetOverview.tutorialOverlay.show(arrdialogLine, this);
        return true;
    }

    @Override
    public void onComplete(int n2, String string2) {
    }

    @Override
    public void load(String string2) {
        // The text after the ';' is read up to the first '@' and parsed as minDay.
        int n2 = string2.indexOf(59);
        this.minDay = Integer.parseInt(UiHelpers.parseSubstring(1, n2, n2, 1, string2).split("@")[0]);
    }
}
