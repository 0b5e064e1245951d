/*
 * Runs a story step on the planet Otak's World in stage 24 once the game day reaches the loaded
 * threshold, then hands a one-unit cargo job to the story tracker. tryStart deactivates mission
 * 99, shows the lines of string array storymission99 with one fixed portrait, and adds a
 * CargoMission that loads at Otak's World and delivers to Kinsworth in stage 14. onComplete
 * enables mission 100 with a minimum day one past the current day. Only the threshold is saved, as
 * the number before "@".
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class OtakWorldMission6 extends Mission implements ResponseListener {
    /**
     * Loaded once in the constructor from resources; each entry becomes one dialog page.
     */
    public final String[] missionItems;
    /**
     * With -1, any day of -1 or more passes the check until load sets a value.
     */
    public int requiredCredits = -1;

    public OtakWorldMission6(StoryMissionManager manager) {
        super(manager);
        // Fixed id 99 is what tryStart passes to setMissionActive and what the cargo mission
        // stores as storyId.
        this.missionId = 99;
        this.missionItems =
                GameController.resources.activity.getResources().getStringArray(R.array.storymission99);
    }

    @Override
    public final String toSaveString() {
        // Writes the threshold, then "@" and "V1;", matching the split in load.
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.requiredCredits, "@", "V1;");
    }

    @Override
    public final void onResponse(ArtifactDialog dialog) {}

    @Override
    public final void load(String data) {
        int index1 = data.indexOf(';');
        // Parses the part before the first "@"; a saved -1 restores the pass-all default.
        this.requiredCredits = Integer.parseInt(UiHelpers.parseSubstring(1, index1, index1, 1, data).split("@")[0]);
    }

    @Override
    public final void onComplete(int pageIndex, String reward) {
        StoryMissionManager manager = this.owner;
        // Mission 100 is skipped when absent; when present it must be a StoryEventMission.
        Mission task = manager.getMission(100);
        if (task != null) {
            StoryEventMission otakTask = (StoryEventMission) task;
            // Task 100 then needs a later day than now, e.g. day 12 sets 13.
            otakTask.minDay = manager.game.gameState.day + 1;
            // The state is switched on only after minDay is set, so the task is already gated when
            // it becomes active.
            manager.setMissionState(otakTask, true);
        }
    }

    @Override
    public final void onReset() {}

    @Override
    public final boolean tryStart(PlanetOverview overview) {
        StoryMissionManager manager = this.owner;
        GalacticGameScene game = manager.game;
        GalacticGameScene game2 = manager.game;

        if (game.playerState.currentStage.id != 24) return false;
        if (!overview.viewState.config.planetName.equals("Otak's World")) return false;
        // Compares the current game day with the threshold: day 5 against 7 returns false, and the
        // step is offered again on day 7 or later.
        if (game2.gameState.day < this.requiredCredits) {
            return false;
        }

        // Deactivated before the dialog is built, so the step isn't offered twice.
        manager.setMissionActive(this.missionId, false);
        DialogMessage[] messages = new DialogMessage[this.missionItems.length];
        for (int i = 0; i < this.missionItems.length; i++) {
            DialogMessage message = new DialogMessage();
            messages[i] = message;
            message.text = this.missionItems[i];
            message.kind = 1;
            // The condition always holds, so every page shows the same portrait.
            if (i >= 0) {
                message.portrait = ShipCatalog.characterAtlas2Frame40Sprite;
                message.portraitUvs = ShipCatalog.characterAtlas2Frame40Uvs;
            }
        }

        GameContext context = GameController.resources;
        String itemName =
                context.activity.getString(R.string.storymission99_transportitem);
        SectorInfo originSector =
                (SectorInfo) game2.playerState.stagesById.get(24);
        Planet originPlanet =
                game2.playerState.findCharacterByName("Otak's World");
        SectorInfo destinationSector =
                (SectorInfo) game2.playerState.stagesById.get(14);
        Planet destinationPlanet =
                game2.playerState.findCharacterByName("Kinsworth");

        CargoMission mission = new CargoMission();
        // Cargo loads at the origin (pendingGood is the origin stage's level, pendingFaction the
        // origin planet's type) and goes to Kinsworth via systemId and previousFaction.
        mission.manifest = itemName;
        mission.hidden = 0;
        mission.missionId = -1;
        mission.storyId = this.missionId;
        mission.faction = null;
        mission.systemId = destinationSector.level;
        mission.previousFaction = destinationPlanet.planetType;
        mission.pendingGood = originSector.level;
        mission.pendingFaction = originPlanet.planetType;
        // One unit of the item with armorUpgrade's id, paying a bonus of 10000.
        mission.goodIndex = ShipCatalog.armorUpgrade.id;
        mission.quantity = 1;
        mission.failureText = "";
        mission.failureTextAlt = "";
        mission.progressText =
                context.activity.getString(R.string.storymission99_missionloading);
        mission.successText =
                context.activity.getString(R.string.storymission99_missionsuccess);
        mission.bonus = 10000;
        mission.description =
                context.activity.getString(R.string.storymission99_missiondescription);
        // The title fills the item name and the destination planet's name into the indirect
        // transport template.
        mission.title =
                context.activity.getString(
                        R.string.ui_mission_transport_indirect_title,
                        itemName,
                        destinationPlanet.planetName);

        game2.storyTracker.addMission(mission);
        overview.tutorialOverlay.show(messages, this);
        return true;
    }
}
