/*
 * Trigger 50 starts when the player views the named planet in sector level 12 on or after day
 * minProgress. It switches itself off, adds a CargoMission that carries one armor upgrade from
 * that planet to a named planet in sector 20, and then shows its dialog. When the mission
 * completes, onComplete schedules trigger 51 for the next day and enables it. minProgress is saved
 * and reloaded.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission50Trigger extends Mission implements ResponseListener {
    public String[] itemNames;
    public int minProgress;

    public StoryMission50Trigger(StoryMissionManager owner) {
        super(owner);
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
        RingsBackdrop viewState2 = overlay.viewState;
        if (ctx.playerState.currentStage.level == 12 && viewState2.config.planetName.equals("Triumph") && ctx.gameState.day >= this.minProgress) {
            mm.setMissionActive(this.missionId, false);

            String[] dialogLines = this.itemNames;
            DialogMessage[] messages = new DialogMessage[dialogLines.length];

            for (int i = 0; i < dialogLines.length; i++) {
                DialogMessage message = new DialogMessage();
                messages[i] = message;
                message.text = dialogLines[i];
                message.kind = 1;
                // i >= 0 holds for every line, so all lines share one portrait.
                if (i >= 0) {
                    message.portrait = ShipCatalog.characterAtlas2Frame20Sprite;
                    message.portraitUvs = ShipCatalog.characterAtlas2Frame20Uvs;

                }

            }

            GameContext res2 = GameController.resources;

            String title = res2.activity.getString(R.string.storymission50_transportitem);

            // The sector entries supply levels, and the two planets, looked up by name, supply
            // planetType values.
            SectorInfo startSector = (SectorInfo) ctx.playerState.stagesById.get(12);
            Planet startPlanet = ctx.playerState.findCharacterByName("Triumph");
            SectorInfo destSector = (SectorInfo) ctx.playerState.stagesById.get(20);
            Planet destPlanet = ctx.playerState.findCharacterByName("Dagah");

            CargoMission cargoMission;
            {

                cargoMission = new CargoMission();

                CargoMission cargoMission4 = cargoMission;
                cargoMission4.manifest = title;
                cargoMission4.hidden = 0;
                cargoMission4.missionId = -1;
                cargoMission4.storyId = this.missionId;
                cargoMission4.faction = null;
                // systemId and previousFaction take the destination's sector level and planet
                // type; pendingGood and pendingFaction take the start's.
                cargoMission4.systemId = destSector.level;
                cargoMission4.previousFaction = destPlanet.planetType;
                cargoMission4.pendingGood = startSector.level;
                cargoMission4.pendingFaction = startPlanet.planetType;
                // The cargo is one unit of the armor upgrade, paying a bonus of 10000.
                cargoMission4.goodIndex = ShipCatalog.armorUpgrade.id;
                cargoMission4.quantity = 1;
                cargoMission4.failureText = "";
                cargoMission4.failureTextAlt = "";
                cargoMission4.progressText = res2.activity.getString(R.string.storymission50_transportloading);
                cargoMission4.successText = res2.activity.getString(R.string.storymission50_transportsuccess);
                cargoMission4.bonus = 10000;
                cargoMission4.description = res2.activity.getString(R.string.storymission50_transportdescription);
                // The title is formatted from the transport item's name and the destination
                // planet's name.
                cargoMission4.title = res2.activity.getString(R.string.ui_mission_transport_indirect_title, title, destPlanet.planetName);

            }
            ctx.storyTracker.addMission(cargoMission);

            // The dialog is shown only after the mission is in the tracker.
            overlay.tutorialOverlay.show(messages, this);
            return true;

        }

        return false;

    }

    @Override
    public final void onComplete(int missionId, String factionKey) {
        StoryMissionManager mm = this.owner;

        // A missing trigger 51 is skipped. On day 7 it gets minProgress 8, so it becomes eligible
        // the next day.
        Storymission51Trigger trigger = (Storymission51Trigger) mm.getMission(51);
        if (trigger != null) {
            trigger.minProgress = mm.game.gameState.day + 1;
            mm.setMissionState(trigger, true);

        }

    }

    @Override
    public final void onResponse(ArtifactDialog dialog) {

    }

}
