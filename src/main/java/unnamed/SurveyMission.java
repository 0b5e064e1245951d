/*
 * Survey quest that stores its settings, score and messages in an '@'-separated save string. When
 * started, it builds a MissionProgressTracker with a grey marker sprite and a centred text label,
 * and registers the tracker with the scene's object manager observers and with interdictions.
 * Completion follows planet arrivals: reaching the success planet type pays rewardBonus, while
 * enough changes of planet type elsewhere fail the quest. update simply calls tryStart again.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class SurveyMission extends Quest {
    public int originId = -1;
    public int rewardBonus = 0;
    public int failCounter = 0;
    public int failEventId = -1;
    public int maxScore = 20000;
    public int score = 0;

    public int targetEventId;
    public int successEventId;
    public int startEventId;
    public int endEventId;
    public int timeLimit;

    public String failMessage = "";
    public String successMessage = "";
    public String missionText = "";

    public SurveyMission() {
        this.type = 132;
    }

    @Override
    public final String serialize() {
        StringBuilder sb = new StringBuilder();
        // Field order must match deserialize indices 0 to 13, with originId first and score last;
        // a message containing '@' would shift every following field.
        sb.append(this.originId).append("@").append(this.rewardBonus).append("@");
        sb.append(this.targetEventId).append("@");
        sb.append(this.successEventId).append("@");
        sb.append(this.failCounter).append("@");
        sb.append(this.failEventId).append("@");
        sb.append(this.successMessage).append("@");
        sb.append(this.failMessage).append("@");
        sb.append(this.startEventId).append("@");
        sb.append(this.endEventId).append("@");
        sb.append(this.missionText).append("@");
        sb.append(this.timeLimit).append("@");
        sb.append(this.maxScore).append("@");
        return UiHelpers.appendIntAndConcat(sb, this.score, "@-@", "V1;");
    }

    @Override
    public final int getType() {
        return 0;
    }

    @Override
    public final void deserialize(String str) {
        // Fields are parsed from after the first ';' (character code 59); each of indices 0 to 13
        // must be present, or the array access throws.
        int indexOf = str.indexOf(59);
        String[] parts = UiHelpers.parseSubstring(1, indexOf, indexOf, 1, str).split("@");
        this.originId = Integer.parseInt(parts[0]);
        this.rewardBonus = Integer.parseInt(parts[1]);
        this.targetEventId = Integer.parseInt(parts[2]);
        this.successEventId = Integer.parseInt(parts[3]);
        this.failCounter = Integer.parseInt(parts[4]);
        this.failEventId = Integer.parseInt(parts[5]);
        this.successMessage = parts[6];
        this.failMessage = parts[7];
        this.startEventId = Integer.parseInt(parts[8]);
        this.endEventId = Integer.parseInt(parts[9]);
        this.missionText = parts[10];
        this.timeLimit = Integer.parseInt(parts[11]);
        this.maxScore = Integer.parseInt(parts[12]);
        this.score = Integer.parseInt(parts[13]);
    }

    @Override
    public final boolean tryStart(GalacticGameScene gameScene) {
        // The only precondition is that startEventId is not -1; the player's current stage is not
        // checked.
        if (this.startEventId == -1) {
            return false;
        }
        MissionProgressTracker tracker = new MissionProgressTracker();
        // The tracker begins unfinished, at zero elapsed, with an empty ship list, and keeps
        // references to this quest and the scene.
        tracker.finished = false;
        tracker.elapsed = 0;
        tracker.trackedShips = new ArrayList();
        tracker.mission = this;
        tracker.state = gameScene;

        // Sprite with the plain white texture; its child node 14 becomes the tracker's marker,
        // tinted to RGB 110, 110, 110.
        Sprite3 sp = new Sprite3(false, 0.0f, 0.0f, 200.0f, 200.0f, 3500.0f,
                1, 1.0f, true, false);
        GameContext ctx = GameController.resources;
        sp.setTexture(ctx.ui.findSlot(R.drawable.white));
        sp.setTexCoords(new float[]{
                -1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f,
                -1.0f, -1.0f, 1.0f, 1.0f, 1.0f, -1.0f});
        sp.mode = 4;

        SpriteNode marker = sp.getChild(14);
        tracker.marker = marker;
        marker.rotation = 0.0f;
        marker.color = GameUtil.packRgb(110, 110, 110);

        float scale = ctx.missions.scaleX;
        float cx = ctx.gameState.width / 2.0f;
        // Label anchored at half of gameState.width with centerHorizontally set, at y 16, starting
        // with empty text.
        TextLabel label = GameUtil.createLabel(
                cx, 16.0f, 9999.0f, "", -1);
        label.centerHorizontally = true;

        tracker.label = label.getOrCreateCache(15);
        // The tracker watches new units (observers) and is updated every frame (interdictions).
        gameScene.objectManager.observers.add(tracker);
        gameScene.interdictions.add(tracker);

        return true;
    }

    @Override
    public final void update(GalacticGameScene t) {
        // Each call repeats tryStart, so while startEventId is not -1, every update builds and
        // registers one more tracker.
        tryStart(t);
    }

    @Override
    public final boolean checkCompletion(GalacticGameScene gameScene,
                                         PlanetOverview overview) {
        int sysid = overview.viewState.config.planetType;
        // Arrival at the success planet type adds rewardBonus to credits, unloads the fleet and
        // rolls 20 for a relationship gain.
        if (sysid == this.successEventId) {
            GameContext ctx = GameController.resources;
            gameScene.gameState.credits += this.rewardBonus;
            gameScene.storeFleet();
            // rollBonus(20) decides whether the relationship line is appended to the success text.
            boolean improved = rollBonus(20);
            if (this.successMessage != null && this.successMessage.length() > 0) {
                DialogMessage[] messages = new DialogMessage[1];
                messages[0] = new DialogMessage();
                messages[0].title = ctx.activity.getString(R.string.ui_popup_missionsuccess);
                DialogMessage message = messages[0];
                message.text = this.successMessage;
                if (improved) {
                    messages[0].text = UiHelpers.appendFormattedString(ctx.activity, R.string.ui_faction_relationship_improved, new Object[]{this.faction.name}, new StringBuilder().append(messages[0].text).append("\n\n½["), "]½");
                }
                messages[0].kind = 2;
                overview.tutorialOverlay.show(messages, null);
            }
            notifyStep(gameScene, "");
            this.finished = true;
            return true;
        }
        // repeated visits elsewhere count towards failing the mission
        if (this.failEventId != sysid) {
            int i = this.failCounter + 1;
            this.failCounter = i;
            // failCounter rises only when the planet type differs from the last recorded one. The
            // eighth such change fails a quest with storyId -1, with a rollPenalty(30) roll; a
            // story quest never fails here.
            if (i > 7 && this.storyId == -1) {
                GameContext ctx2 = GameController.resources;
                boolean worsened = rollPenalty(30);
                if (this.failMessage != null && this.failMessage.length() > 0) {
                    DialogMessage[] messages2 = new DialogMessage[1];
                    messages2[0] = new DialogMessage();
                    messages2[0].title = ctx2.activity.getString(R.string.ui_popup_missionfailed);
                    DialogMessage message2 = messages2[0];
                    message2.text = this.failMessage;
                    if (worsened) {
                        messages2[0].text = UiHelpers.appendFormattedString(ctx2.activity, R.string.ui_faction_relationship_worsened, new Object[]{this.faction.name}, new StringBuilder().append(messages2[0].text).append("\n\n½["), "]½");
                    }
                    messages2[0].kind = 2;
                    overview.tutorialOverlay.show(messages2, null);
                }
                // finished is set even when failMessage is empty, so a failure can pass without
                // any popup.
                this.finished = true;
                return true;
            }
        }
        // Both finishing paths return before this, so the arrival type is recorded only while the
        // quest stays open.
        this.failEventId = sysid;
        return false;
    }
}
