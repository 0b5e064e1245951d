/*
 * Story trigger for mission 113. It starts when the planet named "Otak's World" is viewed while
 * the current stage has level 24 and the game day has reached requiredProgress. Starting
 * deactivates the mission and queues a MissionTask3 with a fixed enemy list and escort list. It
 * then shows the mission's dialog lines with this object as listener. onComplete activates mission
 * 114 with minTurn set to the next day, and requiredProgress is the only saved value.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission113Trigger extends Mission implements ResponseListener {
    public int requiredProgress;
    public final String[] itemNames;

    public StoryMission113Trigger(final StoryMissionManager manager) {
        super(manager);
        // -1 lets the day check pass from day 0 until load replaces it.
        this.requiredProgress = -1;
        this.missionId = 113;
        this.itemNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission113);
    }

    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.requiredProgress, "@", "V1;");
    }

    @Override
    public final void load(final String s) {
        // 59 is the code of ';'. The first '@' token of the parsed text becomes requiredProgress,
        // and a non-numeric token throws NumberFormatException.
        final int index = s.indexOf(59);
        String substring = UiHelpers.parseSubstring(1, index, index, 1, s);
        substring = substring.split("@")[0];
        this.requiredProgress = Integer.parseInt(substring);
    }

    @Override
    public final void onComplete(final int choice, final String text) {
        final StoryMissionManager owner = this.owner;
        final Mission mission = owner.getMission(114);
        // If getMission returns null, nothing is scheduled. Example: completing on day 12 gives
        // mission 114 a minTurn of 13.
        if (mission != null) {
            final StoryMission114 nextMission = (StoryMission114) mission;
            nextMission.minTurn = owner.game.gameState.day + 1;
            owner.setMissionState(nextMission, true);
        }
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onResponse(final ArtifactDialog dialog) {
    }

    @Override
    public final boolean tryStart(final PlanetOverview overview) {
        final GalacticGameScene game = this.owner.game;
        final StoryMissionManager owner = this.owner;
        final GalacticGameScene game2 = owner.game;
        if (game.playerState.currentStage.level != 24 || !overview.viewState.config.planetName.equals("Otak's World")) {
            return false;
        }
        if (game2.gameState.day < this.requiredProgress) {
            return false;
        }
        owner.setMissionActive(this.missionId, false);
        final String[] itemNames = this.itemNames;
        final DialogMessage[] array = new DialogMessage[itemNames.length];
        for (int i = 0; i < itemNames.length; ++i) {
            final DialogMessage message = new DialogMessage();
            array[i] = message;
            message.text = itemNames[i];
            message.kind = 1;
            if (i >= 0) {
                message.portrait = ShipCatalog.characterAtlas2Frame40Sprite;
                message.portraitUvs = ShipCatalog.characterAtlas2Frame40Uvs;
            }
        }
        // Stage 24 is read by index from stagesById. Its level feeds pendingFaction below, and the
        // planet's planetType becomes targetId.
        final SectorInfo sectorInfo = (SectorInfo) game2.playerState.stagesById.get(24);
        final Planet otaksWorld = game2.playerState.findCharacterByName("Otak's World");
        final MissionTask3 task = new MissionTask3(0);
        task.reward = 40000;
        // Nine entries, all at shipLevel 2; repeated ids field several ships of one design.
        task.shipIds = new int[]{ShipCatalog.ferBattleshipSpec.id, ShipCatalog.ferCruiserShip.id, ShipCatalog.ferCruiserShip.id, ShipCatalog.destroyerShip.id, ShipCatalog.destroyerShip.id, ShipCatalog.ferFrigate.id, ShipCatalog.ferFrigate.id, ShipCatalog.escortDesign.id, ShipCatalog.escortDesign.id};
        task.shipLevel = 2;
        // Ten escort entries, all at escortLevel 4, again with repeated ids.
        task.escortIds = new int[]{ShipCatalog.cruiserShip3.id, ShipCatalog.cruiserShip3.id, ShipCatalog.destroyerShip2.id, ShipCatalog.destroyerShip2.id, ShipCatalog.destroyerShip2.id, ShipCatalog.frigateShip5.id, ShipCatalog.frigateShip5.id, ShipCatalog.frigateShip5.id, ShipCatalog.corvetteShip.id, ShipCatalog.corvetteShip.id};
        task.escortLevel = 4;
        task.storyId = this.missionId;
        final GameContext context = GameController.resources;
        task.title = context.activity.getString(R.string.storymission113_missiontitle);
        task.description = context.activity.getString(R.string.storymission113_missiondescription);
        task.successText = context.activity.getString(R.string.storymission113_missionsuccess);
        task.extraData = context.activity.getString(R.string.storymission113_missionbattleover);
        // failText is empty, while the other three texts come from string resources.
        task.failText = "";
        // systemId is fixed at 25, while pendingFaction takes stage 24's level.
        task.systemId = 25;
        task.targetId = otaksWorld.planetType;
        task.pendingFaction = sectorInfo.level;
        game2.storyTracker.addMission(task);
        overview.tutorialOverlay.show(array, this);
        return true;
    }
}
