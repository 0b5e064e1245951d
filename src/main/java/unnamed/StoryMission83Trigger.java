/*
 * Trigger 83 starts in sector level 8 when the viewed planet is any planet except the named one,
 * once the day reaches minProgress. It schedules trigger 84 for the next day, switches itself off,
 * writes three slots of sector 14 and flags that sector, and changes relations among factions 8,
 * 4, 3, 2 and 0. It then saves the game, adds a Mission4 aimed at a named planet in sector 29, and
 * shows the dialog.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission83Trigger extends Mission implements ResponseListener {
    public final String[] itemNames;
    public int minProgress;

    public StoryMission83Trigger(StoryMissionManager owner) {
        super(owner);
        this.minProgress = -1;
        this.missionId = 83;
        this.itemNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission83);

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
        RingsBackdrop viewState3 = overlay.viewState;
        // The planet check is negated: the named planet is the one view in sector 8 that does not
        // fire the trigger.
        if (ctx.playerState.currentStage.level == 8 && !viewState3.config.planetName.equals("Kinsworth") && ctx.gameState.day >= this.minProgress) {
            // Trigger 84 is scheduled before this trigger is switched off. On day 5 it becomes
            // eligible on day 6.
            Storymission84Trigger trigger = (Storymission84Trigger) mm.getMission(84);
            trigger.minProgress = ctx.gameState.day + 1;
            mm.setMissionState(trigger, true);

            mm.setMissionActive(this.missionId, false);

            String[] dialogLines = this.itemNames;
            DialogMessage[] messages = new DialogMessage[dialogLines.length];

            for (int i2 = 0; i2 < dialogLines.length; i2++) {
                DialogMessage message2 = new DialogMessage();
                messages[i2] = message2;
                message2.text = dialogLines[i2];
                message2.kind = 1;
                // i2 >= 0 holds for every line, so all lines share one portrait.
                if (i2 >= 0) {
                    message2.portrait = ShipCatalog.characterAtlas2Frame54Sprite;
                    message2.portraitUvs = ShipCatalog.characterAtlas2Frame54Uvs;

                }

            }

            SectorInfo startSector = ctx.playerState.getStage(14);

            // The local is the sector's own slots array, so these writes change sector 14
            // directly.
            int[] galaxySectorSupplyStore = startSector.slots;

            galaxySectorSupplyStore[2] = 587;
            galaxySectorSupplyStore[1] = 286;
            galaxySectorSupplyStore[8] = 2058;
            startSector.flagged = true;

            Faction[] fleetSlots = ctx.playerState.factions;

            Faction fleet2 = fleetSlots[8];

            // Relation edits are made in this order: faction 8 befriends 2, faction 4 turns hostile
            // to 0 and 3, faction 3 to 4.
            fleet2.addRelation(2);

            Faction fleet = fleetSlots[4];

            fleet.setHostileTo(0);

            fleet = fleetSlots[4];

            fleet.setHostileTo(3);

            fleet = fleetSlots[3];

            fleet.setHostileTo(4);

            // The game is saved after the sector and faction edits and before the mission is
            // added, so the save does not include the new mission.
            ctx.saveGame();

            SectorInfo destSector = (SectorInfo) ctx.playerState.stagesById.get(29);
            Planet destPlanet = ctx.playerState.findCharacterByName("Aalo");
            Mission4 cargoMission2;
            {

                // Only the destination's sector level and planet type carry data; title and
                // description are set after the block.
                cargoMission2 = new Mission4(1);
                Mission4 cargoMission4 = cargoMission2;
                cargoMission4.manifest = "";
                cargoMission4.hidden = 0;
                cargoMission4.missionId = -1;
                cargoMission4.storyId = this.missionId;
                cargoMission4.faction = null;
                cargoMission4.systemId = destSector.level;
                cargoMission4.triggerStage = destPlanet.planetType;
                cargoMission4.targetItem = -1;
                cargoMission4.quantity = 0;
                cargoMission4.bonus = 0;
                cargoMission4.failMessage = "";
                cargoMission4.failMessageAlt = "";
                cargoMission4.successMessage = "";

            }
            GameContext res5 = GameController.resources;

            cargoMission2.title = res5.activity.getString(R.string.storymission83_missiontitle);
            cargoMission2.description = res5.activity.getString(R.string.storymission83_missiondescription);
            ctx.storyTracker.addMission(cargoMission2);

            overlay.tutorialOverlay.show(messages, this);
            return true;

        }

        return false;

    }

    @Override
    public final void onComplete(int missionId2, String factionKey2) {

    }

    @Override
    public final void onResponse(ArtifactDialog dialog) {

    }

}
