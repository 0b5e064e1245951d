/*
 * Story trigger for mission 81 that starts when the planet named Aalo is viewed while the current
 * stage has level 29 and the game day has reached requiredProgress. It deactivates itself and
 * queues a MissionSpawner with a bomber template and two destroyer escorts. It then shows its
 * dialog lines with this object as listener. onReset activates mission 82 through setMissionState,
 * and requiredProgress is the only saved value.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission81Trigger extends Mission implements ResponseListener {
    public int requiredProgress;
    public final String[] itemNames;

    public StoryMission81Trigger(final StoryMissionManager manager) {
        super(manager);
        // -1 lets the day check pass from day 0 until load replaces it.
        this.requiredProgress = -1;
        this.missionId = 81;
        this.itemNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission81);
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
    }

    @Override
    public final void onReset() {
        final StoryMissionManager owner = this.owner;
        // If a mission other than StoryMission82 is stored under id 82, this cast throws
        // ClassCastException.
        final StoryMission82 storyMission82 = (StoryMission82) owner.getMission(82);
        owner.setMissionState(storyMission82, true);
    }

    @Override
    public final void onResponse(final ArtifactDialog dialog) {
    }

    @Override
    public final boolean tryStart(final PlanetOverview overview) {
        final GalacticGameScene game = this.owner.game;
        final StoryMissionManager owner = this.owner;
        final GalacticGameScene game2 = owner.game;
        if (game.playerState.currentStage.level != 29 || !overview.viewState.config.planetName.equals("Aalo")) {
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
                message.portrait = ShipCatalog.characterAtlas2Frame30Sprite;
                message.portraitUvs = ShipCatalog.characterAtlas2Frame30Uvs;
            }
        }
        // Stage 29 is read by index from stagesById. Its level goes to slot below, and Aalo's
        // planetType goes to targetId.
        final SectorInfo sectorInfo = (SectorInfo) game2.playerState.stagesById.get(29);
        final Planet aalo = game2.playerState.findCharacterByName("Aalo");
        final MissionSpawner spawner = new MissionSpawner();
        spawner.reward = 50000;
        spawner.templateIndex = ShipCatalog.bomberShipCache.id;
        spawner.shipIndex = 2;
        final int escortId = ShipCatalog.taDestroyer.id;
        // Two entries with the same id give two escorts of that design.
        spawner.childIds = new int[]{escortId, escortId};
        spawner.spawnSlot = 3;
        spawner.storyId = this.missionId;
        final GameContext context = GameController.resources;
        spawner.title = context.activity.getString(R.string.storymission81_missiontitle);
        spawner.description = context.activity.getString(R.string.storymission81_missiondescription);
        // successText and extraData share one string resource, and failureText stays empty.
        spawner.successText = (spawner.extraData = context.activity.getString(R.string.storymission81_missionbattleover));
        spawner.failureText = "";
        // systemId is fixed at 4, while slot takes stage 29's level.
        spawner.systemId = 4;
        spawner.targetId = aalo.planetType;
        spawner.slot = sectorInfo.level;
        game2.storyTracker.addMission(spawner);
        overview.tutorialOverlay.show(array, this);
        return true;
    }
}
