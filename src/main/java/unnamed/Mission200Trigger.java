/*
 * Story mission 200, started from a planet whose config.planetType is 36456 once the day reaches
 * minPoints. It deactivates itself, shows the storymission200 dialogue, queues a Mission4 task for
 * 4 of the alien metal item, and adds 1000 to gameState.tick. onComplete hands mission 201 on and
 * adds another 1000. The save string carries only minPoints.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class Mission200Trigger extends Mission implements ResponseListener {

    /**
     * With the default of 0, any non-negative day passes the check in tryStart.
     */
    public int minPoints = 0;
    public final String[] names;

    public Mission200Trigger(StoryMissionManager manager) {
        super(manager);
        missionId = 200;
        names = GameController.resources.activity.getResources().getStringArray(R.array.storymission200);
    }

    @Override
    public void load(String data) {
        int colonPos = data.indexOf(';');
        String[] tokens = UiHelpers.parseSubstring(1, colonPos, colonPos, 1, data).split("@");
        // A non-numeric first '@' token makes parseInt throw.
        minPoints = Integer.parseInt(tokens[0]);
    }

    @Override
    public String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), minPoints, "@", "V1;");
    }

    @Override
    public boolean tryStart(PlanetOverview tv) {
        // Only the planet type is checked here, not the current stage or the planet name.
        if (tv.viewState.config.planetType != 36456) return false;
        if (owner.game.gameState.day < minPoints) return false;
        // From this point tryStart always returns true.
        owner.setMissionActive(missionId, false);
        // Display chat
        DialogMessage[] chatMessages2 = new DialogMessage[names.length];
        for (int i = 0; i < names.length; i++) {
            DialogMessage msg = new DialogMessage();
            chatMessages2[i] = msg;
            msg.kind = 1;
            msg.text = names[i];
            // The condition holds for every index, so every line gets the same portrait.
            if (i >= 0) {
                msg.portrait = ShipCatalog.characterAtlas2Frame60Sprite;
                msg.portraitUvs = ShipCatalog.characterAtlas2Frame60Uvs;
            }
        }
        tv.tutorialOverlay.show(chatMessages2, this);
        Mission4 mt = new Mission4(0);
        mt.quantity = 4;
        mt.targetItem = ShipCatalog.alienMetalItem.id;
        mt.manifest = "";
        mt.bonus = 0;
        mt.triggerStage = 36456;
        // The task's system is the game state's level at the moment the mission starts.
        mt.systemId = owner.game.gameState.level;
        mt.storyId = 200;
        mt.successMessage = GameController.resources.activity.getString(R.string.storymission200_missionsuccess);
        mt.title = GameController.resources.activity.getString(R.string.storymission200_missiontitle);
        mt.description = GameController.resources.activity.getString(R.string.storymission200_missiondescription);
        owner.game.storyTracker.addMission(mt);
        // tick rises by 1000 here and by another 1000 in onComplete, 2000 in all once both run.
        owner.game.gameState.tick += 1000;
        return true;
    }

    @Override
    public void onResponse(ArtifactDialog dialog) {}

    @Override
    public void onComplete(int responseId, String targetSystemName) {
        StoryMissionManager stMan = owner;
        // Enabled only if registered; the cast expects a StoryMission201. Its unlockTurn is set to
        // the current day.
        Mission m = stMan.getMission(201);
        if (m != null) {
            StoryMission201 t = (StoryMission201) m;
            t.unlockTurn = owner.game.gameState.day;
            stMan.setMissionState(t, true);
        }
        owner.game.gameState.tick += 1000;
    }

    @Override
    public void onReset() {}
}
