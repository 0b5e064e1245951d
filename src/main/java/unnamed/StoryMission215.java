/*
 * A two-step story mission at the planet whose type is 378329. tryStart shows the opening dialog
 * with a choice on its third message, sets gameState.cursor to the current system id plus 1000,
 * and adds a task for 50 of altItemG. The reply arrives once in onResponse, which stores 1 or 2 in
 * gameState.target and shows a follow-up line. onComplete branches on the key. The altItemH id
 * clears the cursor and unlocks mission 216. Any other key sets the cursor to the system plus 2000
 * and adds a task for 40 of altItemH.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission215 extends Mission implements ResponseListener {
    public final String[] texts;
    /**
     * Zero lets the day gate pass for any non-negative day until load replaces it.
     */
    public int minProgress = 0;
    public int phase = 0;

    public StoryMission215(StoryMissionManager storyMissionManager) {
        super(storyMissionManager);
        this.missionId = 215;
        GameContext gameContext = GameController.resources;
        this.texts = gameContext.activity.getResources().getStringArray(R.array.storymission215);
    }

    @Override
    public final void onResponse(ArtifactDialog artifactDialog) {
        // phase blocks a second reply. tryStart resets it to 0, so exactly one reply is handled
        // per start.
        if (this.phase != 0) {
            return;
        }
        this.phase = 1;
        boolean pressedRight = artifactDialog.pressedRight;
        StoryMissionManager storyMissionManager = this.owner;
        GalacticGameScene galacticGameScene = storyMissionManager.game;
        int i = 1;
        // The right button keeps 1, and the other button gives 2.
        if (!pressedRight) {
            ++i;
        }
        SaveState st = galacticGameScene.gameState;
        st.target = i;
        galacticGameScene.storeFleet();
        DialogMessage[] messages = new DialogMessage[1];
        messages[0] = new DialogMessage();
        DialogMessage message = messages[0];
        // The follow-up passes this object as listener again, so its own close calls onResponse
        // once more, where phase 1 makes it return at once.
        message.text = this.texts[3];
        message.kind = 1;
        message.portrait = ShipCatalog.characterAtlas2Frame61Sprite;
        message.portraitUvs = ShipCatalog.characterAtlas2Frame61Uvs;
        artifactDialog.show(messages, this);
    }

    @Override
    public final String toSaveString() {
        // load reads minProgress back from the first '@' field.
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minProgress, "@", "V1;");
    }

    @Override
    public final void load(String s) {
        int end = s.indexOf(';');
        String[] split = UiHelpers.parseSubstring(1, end, end, 1, s).split("@");
        this.minProgress = Integer.parseInt(split[0]);
    }

    @Override
    public final void onComplete(int scriptIndex, String key) {
        // The key is compared as the decimal text of the item id, so an id of 42 matches only
        // "42".
        if (key.equals("" + ShipCatalog.altItemH.id)) {
            StoryMissionManager storyMissionManager = this.owner;
            GalacticGameScene galacticGameScene = storyMissionManager.game;
            SaveState st = galacticGameScene.gameState;
            st.cursor = -1;
            Mission next = storyMissionManager.getMission(216);
            if (next != null) {
                StoryMission216 nextMission = (StoryMission216) next;
                GalacticGameScene galacticGameScene2 = storyMissionManager.game;
                // Mission 216 opens from the next day on: day 12 sets 13.
                nextMission.minProgress = galacticGameScene2.gameState.day + 1;
                storyMissionManager.setMissionState(nextMission, true);
            }
        } else {
            StoryMissionManager storyMissionManager = this.owner;
            GalacticGameScene galacticGameScene = storyMissionManager.game;
            SaveState st = galacticGameScene.gameState;
            int stage = galacticGameScene.playerState.currentStage.id;
            // In current system 30 the cursor becomes 2030, against 1030 set by tryStart.
            st.cursor = stage + 2000;
            Mission4 task = new Mission4(0);
            task.quantity = 40;
            task.targetItem = ShipCatalog.altItemH.id;
            task.manifest = "";
            task.bonus = 0;
            // The second task is tied to the same planet type that tryStart requires.
            task.triggerStage = 378329;
            task.systemId = stage;
            task.storyId = this.missionId;
            task.successMessage = "";
            GameContext gameContext = GameController.resources;
            task.title = gameContext.activity.getString(R.string.storymission215_missiontitle2);
            task.description = gameContext.activity.getString(R.string.storymission215_missiondescription2);
            galacticGameScene.storyTracker.addMission(task);
        }
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final boolean tryStart(PlanetOverview planetOverview) {
        RingsBackdrop viewState = planetOverview.viewState;
        if (viewState.config.planetType != 378329) {
            return false;
        }

        StoryMissionManager storyMissionManager = this.owner;
        GalacticGameScene galacticGameScene = storyMissionManager.game;
        GalacticGameScene galacticGameScene2 = storyMissionManager.game;
        // A day below minProgress returns false before phase or the manager are touched.
        if (galacticGameScene.gameState.day < this.minProgress) {
            return false;
        }

        this.phase = 0;
        storyMissionManager.setMissionActive(this.missionId, false);
        String[] texts = this.texts;
        GameContext gameContext;
        // The last text is kept for the reply dialog
        DialogMessage[] messages = new DialogMessage[texts.length - 1];

        // With four texts, messages 0-2 are shown here and texts[3] waits for onResponse.
        for (int count = messages.length, j = 0; j < count; ++j) {
            DialogMessage message = new DialogMessage();
            messages[j] = message;
            message.kind = 1;
            message.text = texts[j];
            // The test holds for every index, so all messages share one portrait.
            if (j >= 0) {
                message.portrait = ShipCatalog.characterAtlas2Frame61Sprite;
                message.portraitUvs = ShipCatalog.characterAtlas2Frame61Uvs;
            }
            // Only index 2 gets the two button labels, and the choice is later read in onResponse
            // through pressedRight.
            if (j != 2) {
                continue;
            }
            gameContext = GameController.resources;
            message.positiveLabel = gameContext.activity.getString(R.string.storymission215_titanattacker);
            messages[j].negativeLabel = gameContext.activity.getString(R.string.storymission215_titanexplorer);
        }

        planetOverview.tutorialOverlay.show(messages, this);

        SaveState st = galacticGameScene2.gameState;
        int stage = galacticGameScene2.playerState.currentStage.id;
        st.cursor = stage + 1000;
        Mission4 task = new Mission4(0);
        task.quantity = 50;
        task.targetItem = ShipCatalog.altItemG.id;
        task.manifest = "";
        task.bonus = 0;
        // By the gate above, this is always 378329.
        task.triggerStage = viewState.config.planetType;
        task.systemId = stage;
        task.storyId = missionId;
        task.successMessage = "";
        gameContext = GameController.resources;
        task.title = gameContext.activity.getString(R.string.storymission215_missiontitle);
        task.description = gameContext.activity.getString(R.string.storymission215_missiondescription);
        galacticGameScene2.storyTracker.addMission(task);
        // target starts at 1 and keeps that value until the reply overwrites it.
        galacticGameScene2.gameState.target = 1;
        return true;
    }
}
