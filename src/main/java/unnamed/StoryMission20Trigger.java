/*
 * Story mission that waits until the location status allows it and gameState.day has reached
 * requiredHealth. It then plays a dialog and adds a fleet battle task to the story tracker, and on
 * completion arms mission 21. requiredHealth is the only value saved and loaded; dialogLines
 * supplies the dialog text.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission20Trigger extends Mission implements ResponseListener {
    public String[] dialogLines;
    public int requiredHealth;

    @Override
    public final String toSaveString() {
        // Writes requiredHealth with the "@" separator and "V1;" through UiHelpers; load reads it
        // back.
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.requiredHealth, "@", "V1;");
    }

    @Override
    public final void onResponse(ArtifactDialog dialog) {
    }

    @Override
    public final void load(String data) {
        int separator = data.indexOf(';');
        // Takes the text UiHelpers.parseSubstring returns from around the first ';' and parses the
        // part before the first "@" as requiredHealth. A non-numeric part makes Integer.parseInt
        // throw NumberFormatException.
        this.requiredHealth = Integer.parseInt(UiHelpers.parseSubstring(1, separator, separator, 1, data).split("@")[0]);
    }

    @Override
    public final void onComplete(int value, String text) {
        StoryMissionManager manager = this.owner;
        Mission next = manager.getMission(21);
        if (next != null) {
            StoryMission21 mission = (StoryMission21) next;
            // Mission 21's threshold is one above the current gameState.day. Example: 120 makes
            // it 121, so the value must rise before that mission's check passes.
            mission.minDay = manager.game.gameState.day + 1;
            // Mission 21 is passed to setMissionState with true only after its minDay is set.
            manager.setMissionState(mission, true);
        }

    }

    @Override
    public final void onReset() {
    }

    @Override
    public final boolean tryStart(PlanetOverview overview) {
        String[] lines = this.dialogLines;
        StoryMissionManager manager = this.owner;
        GalacticGameScene game = manager.game;
        int status = game.playerState.currentStage.id;
        // Never starts while location status is 0 or 17. gameState.day must be at least
        // requiredHealth.
        if (status != 0 && status != 17 && game.gameState.day >= this.requiredHealth) {
            manager.setMissionActive(this.missionId, false);
            DialogMessage[] messages = new DialogMessage[lines.length];

            // Each line becomes a kind 1 message, and every line gets the same character portrait.
            for (int index = 0; index < lines.length; ++index) {
                messages[index] = new DialogMessage();
                messages[index].text = lines[index];
                messages[index].kind = 1;
                if (index >= 0) {
                    messages[index].portrait = ShipCatalog.characterAtlas1Frame38Sprite;
                    messages[index].portraitUvs = ShipCatalog.characterAtlas1Frame38Uvs;
                }
            }

            // The task's target comes from the stage with id 0 and its faction from the planet
            // named Earth; both are looked up on each start.
            SectorInfo sector = (SectorInfo) game.playerState.stagesById.get(0);
            Planet earth = game.playerState.findCharacterByName("Earth");
            MissionTask3 task = new MissionTask3(0);
            task.reward = 40000;
            // shipIds holds eleven ids at level 4 and escortIds thirteen at level 2; repeated ids
            // give several ships of one design.
            task.shipIds = new int[]{ShipCatalog.cruiserShip3.id, ShipCatalog.destroyerShip2.id, ShipCatalog.destroyerShip2.id, ShipCatalog.destroyerShip2.id, ShipCatalog.frigateShip5.id, ShipCatalog.frigateShip5.id, ShipCatalog.frigateShip5.id, ShipCatalog.frigateShip5.id, ShipCatalog.corvetteShip.id, ShipCatalog.corvetteShip.id, ShipCatalog.corvetteShip.id};
            task.shipLevel = 4;
            task.escortIds = new int[]{ShipCatalog.ferBattleshipSpec.id, ShipCatalog.ferCruiserShip.id, ShipCatalog.destroyerShip.id, ShipCatalog.destroyerShip.id, ShipCatalog.destroyerShip.id, ShipCatalog.ferFrigate.id, ShipCatalog.ferFrigate.id, ShipCatalog.escortDesign.id, ShipCatalog.escortDesign.id, ShipCatalog.escortDesign.id, ShipCatalog.escortDesign.id, ShipCatalog.escortDesign.id, ShipCatalog.escortDesign.id};
            task.escortLevel = 2;
            task.storyId = this.missionId;
            GameContext resources = GameController.resources;
            task.title = resources.activity.getString(R.string.storymission20_missiontitle);
            task.description = resources.activity.getString(R.string.storymission20_missiondescription);
            task.successText = resources.activity.getString(R.string.storymission20_missionsuccess);
            task.failText = "";
            task.systemId = 17;
            task.pendingFaction = earth.planetType;
            task.targetId = sector.level;
            game.storyTracker.addMission(task);
            // The dialog is shown with this object as its ResponseListener, whose onResponse does
            // nothing.
            overview.tutorialOverlay.show(messages, this);
            return true;
        }

        // Nothing is changed on this path, so the same check can run again on a later call.
        return false;
    }

    public StoryMission20Trigger(StoryMissionManager manager) {
        super(manager);
    }
}
