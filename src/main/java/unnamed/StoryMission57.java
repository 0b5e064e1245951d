/*
 * A story mission opened at planet "Triumph" in system 12 once the day reaches minProgress.
 * tryStart marks this mission inactive and registers a MissionTask paying 30000 with one default
 * ship as ally. It then shows every text with one portrait, using this object as listener.
 * onComplete unlocks mission 58 with a day threshold. Only minProgress is saved.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission57 extends Mission implements ResponseListener {
    /**
     * This stays at the int default of 0 until load sets it, so the day gate passes for any
     * non-negative day.
     */
    public int minProgress;
    public String[] texts;

    public StoryMission57(StoryMissionManager storyMissionManager) {
        super(storyMissionManager);
    }

    @Override
    public final void onResponse(ArtifactDialog d) {
    }

    @Override
    public final void onComplete(int scriptIndex, String key) {
        StoryMissionManager manager = this.owner;
        Mission m58 = manager.getMission(58);
        // Nothing happens when the manager has no mission 58; otherwise it is cast to
        // Mission58Objective.
        if (m58 != null) {
            Mission58Objective m58Objective = (Mission58Objective) m58;
            // Mission 58 must wait for day to move past its present value; with day 5 it
            // needs at least 6.
            m58Objective.requiredPoints = manager.game.gameState.day + 1;
            manager.setMissionState(m58Objective, true);
        }
    }

    @Override
    public final boolean tryStart(PlanetOverview planetOverview) {
        String[] texts = this.texts;

        StoryMissionManager storyMissionManager = this.owner;
        GalacticGameScene galacticGameScene = storyMissionManager.game;
        GalacticGameScene galacticGameScene2 = storyMissionManager.game;
        RosterBuilder ps = galacticGameScene.playerState;
        if (ps.currentStage.id != 12) {
            return false;
        }
        if (!planetOverview.viewState.config.planetName.equals("Triumph")) {
            return false;
        }
        if (galacticGameScene2.gameState.day < this.minProgress) {
            return false;
        }

        storyMissionManager.setMissionActive(this.missionId, false);
        DialogMessage[] messages = new DialogMessage[texts.length];
        int j = 0;
        while (j < texts.length) {
            DialogMessage message = new DialogMessage();
            messages[j] = message;
            message.text = texts[j];
            message.kind = 1;
            // The test holds for every index, so all messages share one portrait.
            if (j >= 0) {
                message.portrait = ShipCatalog.characterAtlas2Frame20Sprite;
                message.portraitUvs = ShipCatalog.characterAtlas2Frame20Uvs;
            }
            j++;
        }
        // Sector 12's level becomes nextState and Triumph's planet type becomes targetId, while
        // systemId is set to 18.
        SectorInfo se = (SectorInfo) galacticGameScene2.playerState.stagesById.get(12);
        Planet pl = galacticGameScene2.playerState.findCharacterByName("Triumph");
        MissionTask mt = new MissionTask(0);
        mt.reward = 30000;
        mt.allyShips = new int[]{ShipCatalog.defaultShip.id};
        mt.planetIndex = 2;
        mt.extra = new int[0];
        mt.radius = 3;
        mt.storyId = this.missionId;
        GameContext gameContext = GameController.resources;
        mt.title = gameContext.activity.getString(R.string.storymission57_missiontitle);
        mt.description = gameContext.activity.getString(R.string.storymission57_missiondescription);
        mt.successText = gameContext.activity.getString(R.string.storymission57_missionsuccess);
        mt.notes = "";
        mt.tag = "";
        mt.iconId = 1020;
        mt.offsetX = -200;
        mt.offsetY = 900;
        mt.failureText = "";
        mt.systemId = 18;
        mt.targetId = pl.planetType;
        mt.nextState = se.level;
        galacticGameScene2.storyTracker.addMission(mt);
        planetOverview.tutorialOverlay.show(messages, this);
        return true;
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final String toSaveString() {
        // The save holds minProgress alone. load reads it back as the first '@' field and throws
        // if it is not a number.
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minProgress, "@", "V1;");
    }

    @Override
    public final void load(String s) {
        int end = s.indexOf(';');
        String[] split = UiHelpers.parseSubstring(1, end, end, 1, s).split("@");
        this.minProgress = Integer.parseInt(split[0]);
    }
}
