/*
 * tryStart checks the system, planet name and day, then marks this mission inactive and shows
 * every text with one portrait. It also registers a MissionScript built with 4, aimed at Wayla's
 * planet type with systemId 87 and the level of sector 84. The save string holds only minProgress,
 * which load reads back from the first '@' field.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Story step that opens at planet "Wayla" in system 84 once day reaches minProgress; its reset
 * unlocks mission 185.
 */
public final class StoryMission184 extends Mission implements ResponseListener {
    /**
     * Starting at -1 lets the day gate pass for any day of -1 or more until load replaces
     * it.
     */
    public int minProgress = -1;
    /**
     * Loaded once in the constructor from the mission's string array, and its length sets the
     * number of dialog messages.
     */
    public final String[] texts;

    public StoryMission184(StoryMissionManager storyMissionManager) {
        super(storyMissionManager);
        missionId = 184;
        GameContext gameContext = GameController.resources;
        texts = gameContext.activity.getResources().getStringArray(R.array.storymission184);
    }

    @Override
    public final void onResponse(ArtifactDialog d) {
    }

    @Override
    public final void onComplete(int scriptIndex, String key) {
    }

    @Override
    public final boolean tryStart(PlanetOverview planetOverview) {
        StoryMissionManager storyMissionManager = owner;
        GalacticGameScene galacticGameScene = storyMissionManager.game;
        GalacticGameScene galacticGameScene2 = storyMissionManager.game;
        // Each gate returns false before any state changes, so the mission can be tried again on a
        // later visit.
        if (galacticGameScene.playerState.currentStage.id != 84) {
            return false;
        }
        if (!planetOverview.viewState.config.planetName.equals("Wayla")) {
            return false;
        }
        if (galacticGameScene2.gameState.day < minProgress) {
            return false;
        }

        storyMissionManager.setMissionActive(missionId, false);
        String[] texts = this.texts;
        int count = texts.length;
        DialogMessage[] messages = new DialogMessage[count];

        for (int j = 0; j < count; ++j) {
            DialogMessage message = new DialogMessage();
            messages[j] = message;
            message.kind = 1;
            message.text = texts[j];
            // The test holds for every index, so all messages share the same portrait.
            if (j >= 0) {
                message.portrait = ShipCatalog.characterAtlas3Frame2Sprite;
                message.portraitUvs = ShipCatalog.characterAtlas3Frame2Uvs;
            }
        }

        // This object is passed as the listener, but its onResponse and onComplete do nothing.
        planetOverview.tutorialOverlay.show(messages, this);

        // The entry for system 84 is read as a SectorInfo, and its level becomes the script's
        // stage.
        SectorInfo se = (SectorInfo) galacticGameScene2.playerState.stagesById.get(84);
        Planet pl = galacticGameScene2.playerState.findCharacterByName("Wayla");

        MissionScript ms = new MissionScript(4);
        ms.storyId = missionId;
        ms.lastEventId = -1;
        ms.reward = 0;
        ms.notes = "";
        ms.manifest = "";
        GameContext gameContext = GameController.resources;
        ms.title = gameContext.activity.getString(R.string.storymission184_missiontitle);
        ms.description = gameContext.activity.getString(R.string.storymission184_missiondescription);
        ms.targetId = pl.planetType;
        ms.systemId = 87;
        // extraFlag repeats Wayla's planet type, while systemId points at 87 rather than the
        // current system 84.
        ms.extraFlag = ms.targetId;
        ms.stage = se.level;
        galacticGameScene2.storyTracker.addMission(ms);
        return true;
    }

    @Override
    public final void onReset() {
        StoryMissionManager manager = owner;
        Mission next = manager.getMission(185);
        if (next != null) {
            StoryMission185 nextMission = (StoryMission185) next;
            // Mission 185 waits for day to pass its present value; day 12 makes it 13.
            nextMission.minProgress = manager.game.gameState.day + 1;
            manager.setMissionState(nextMission, true);
        }
    }

    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), minProgress, "@", "V1;");
    }

    @Override
    public final void load(String s) {
        int end = s.indexOf(';');
        String[] split = UiHelpers.parseSubstring(1, end, end, 1, s).split("@");
        minProgress = Integer.parseInt(split[0]);
    }
}
