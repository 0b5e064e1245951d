/*
 * Story trigger that starts when the planet named Earth is viewed while the current stage has
 * level 0 and the game day has reached requiredProgress. It activates mission 16 and deactivates
 * itself. It queues a Mission4 aimed at the planet named Bounty, in the system taken from stage
 * 245, and shows the itemNames dialog with this object as listener. requiredProgress is the only
 * saved value.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission15Trigger extends Mission implements ResponseListener {
    public String[] itemNames;
    /**
     * No constructor sets it, so it stays 0 until load runs, and the day check passes from day 0.
     */
    public int requiredProgress;

    public StoryMission15Trigger(StoryMissionManager manager) {
        super(manager);
    }

    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.requiredProgress, "@", "V1;");
    }

    @Override
    public final void load(String data) {
        // The first '@' token of the parsed text becomes requiredProgress; a missing or
        // non-numeric token throws NumberFormatException.
        int separator = data.indexOf(';');
        data = UiHelpers.parseSubstring(1, separator, separator, 1, data);
        String[] tokens = data.split("@");
        this.requiredProgress = Integer.parseInt(tokens[0]);
    }

    @Override
    public final void onComplete(int choice, String text) {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onResponse(ArtifactDialog dialog) {
    }

    @Override
    public final boolean tryStart(PlanetOverview overview) {
        String[] itemNames = this.itemNames;
        GalacticGameScene game = this.owner.game;
        GalacticGameScene game2 = this.owner.game;
        SectorInfo sector;
        Planet planet;
        if (game.playerState.currentStage.level == 0 && overview.viewState.config.planetName.equals("Earth") && game2.gameState.day >= this.requiredProgress) {
            // Mission 16 is activated before this one is deactivated.
            this.owner.setMissionActive(16, true);
            this.owner.setMissionActive(this.missionId, false);
            DialogMessage[] messages = new DialogMessage[itemNames.length];

            for (int i = 0; i < itemNames.length; ++i) {
                DialogMessage message = new DialogMessage();
                messages[i] = message;
                message.text = itemNames[i];
                message.kind = 1;
                if (i >= 0) {
                    message.portrait = ShipCatalog.characterAtlas1Frame38Sprite;
                    message.portraitUvs = ShipCatalog.characterAtlas1Frame38Uvs;
                }
            }

            // Stage 245 is read by index from stagesById. Its level becomes the mission's
            // systemId, and Bounty's planetType becomes its triggerStage.
            sector = (SectorInfo) game2.playerState.stagesById.get(245);
            planet = game2.playerState.findCharacterByName("Bounty");
            Mission4 mission = new Mission4(1);
            mission.manifest = "";
            mission.hidden = 0;
            // The task's own missionId is -1, while storyId takes this trigger's missionId.
            mission.missionId = -1;
            mission.storyId = this.missionId;
            mission.faction = null;
            mission.systemId = sector.level;
            mission.triggerStage = planet.planetType;
            mission.lastFailStage = -1;
            mission.failCount = 0;
            mission.successMessage = "";
            mission.failMessage = "";
            mission.failMessageAlt = "";
            mission.bonus = 0;
            GameContext context = GameController.resources;
            mission.description = context.activity.getString(R.string.storymission15_missiondescription);
            mission.title = context.activity.getString(R.string.storymission15_missiontitle);
            game2.storyTracker.addMission(mission);
            overview.tutorialOverlay.show(messages, this);
            return true;
        } else {
            return false;
        }
    }
}
