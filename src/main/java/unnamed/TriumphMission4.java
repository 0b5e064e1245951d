/*
 * Starts a story step on the planet Triumph in stage 12 once the game day reaches requiredCredits,
 * then adds a PirateGoodsMission to the story tracker. tryStart deactivates this mission and shows
 * missionItems with one fixed portrait; onComplete activates mission 64 with a minimum day one
 * past the current one. Only requiredCredits is saved, as the number before "@".
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class TriumphMission4 extends Mission implements ResponseListener {
    /**
     * Compared against the game day in tryStart; the default 0 lets any day of 0 or more pass.
     */
    public int requiredCredits;
    public String[] missionItems;

    public TriumphMission4(StoryMissionManager manager) {
        super(manager);
    }

    @Override
    public final String toSaveString() {
        // Writes the value, "@" and "V1;", matching load.
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.requiredCredits, "@", "V1;");
    }

    @Override
    public final void onResponse(ArtifactDialog dialog) {}

    @Override
    public final void load(String data) {
        int index1 = data.indexOf(';');
        // The text before the first "@" is parsed; a non-number throws NumberFormatException.
        this.requiredCredits = Integer.parseInt(UiHelpers.parseSubstring(1, index1, index1, 1, data).split("@")[0]);
    }

    @Override
    public final void onComplete(int pageIndex, String reward) {
        StoryMissionManager owner = this.owner;
        Mission triumphTask = owner.getMission(64);
        // Mission 64 is skipped when absent and must be a TriumphTask otherwise.
        if (triumphTask != null) {
            TriumphTask typedTask = (TriumphTask) triumphTask;
            // Task 64 then needs a later day than now, e.g. day 40 sets 41.
            typedTask.minDay = owner.game.gameState.day + 1;
            owner.setMissionState(typedTask, true);
        }
    }

    @Override
    public final void onReset() {}

    @Override
    public final boolean tryStart(PlanetOverview overview) {
        String[] messages = this.missionItems;
        StoryMissionManager owner = this.owner;
        GalacticGameScene game = owner.game;
        GalacticGameScene game2 = owner.game;
        if (game.playerState.currentStage.id != 12) return false;
        if (!overview.viewState.config.planetName.equals("Triumph")) return false;
        // E.g. day 9 against a threshold of 10 returns false; day 10 passes.
        if (game2.gameState.day < this.requiredCredits) {
            return false;
        }
        owner.setMissionActive(this.missionId, false);
        DialogMessage[] dialogMessages = new DialogMessage[messages.length];
        for (int i = 0; i < messages.length; i++) {
            DialogMessage message = new DialogMessage();
            dialogMessages[i] = message;
            message.text = messages[i];
            message.kind = 1;
            // Always true, so every page gets the same portrait.
            if (i >= 0) {
                message.portrait = ShipCatalog.auxList;
                message.portraitUvs = ShipCatalog.altUvY2;
            }
        }
        GameContext context = GameController.resources;
        String itemName = context.activity.getString(R.string.storymission14_transportitem);
        SectorInfo sectorInfo = (SectorInfo) game2.playerState.stagesById.get(12);
        Planet planet = game2.playerState.findCharacterByName("Triumph");

        PirateGoodsMission mission = new PirateGoodsMission();
        mission.manifest = itemName;
        // The reward is 30000 credits plus the item with armorUpgrade's id; carried and remaining
        // both start at 3.
        mission.credits = 30000;
        mission.rewardId = ShipCatalog.armorUpgrade.id;
        mission.carried = 3;
        mission.remaining = 3;
        mission.extra = ShipCatalog.prosperoShip.id;
        mission.storyId = this.missionId;
        mission.title = context.activity.getString(R.string.storymission63_missiontitle);
        mission.description = context.activity.getString(R.string.storymission63_missiondescription);
        mission.successMessage = context.activity.getString(R.string.storymission63_missionsuccess);
        // System 9 is fixed, while targetId comes from Triumph's planet type and returnId from the
        // level of stage 12.
        mission.systemId = 9;
        mission.targetId = planet.planetType;
        mission.returnId = sectorInfo.level;
        game2.storyTracker.addMission(mission);

        overview.tutorialOverlay.show(dialogMessages, this);
        return true;
    }
}
