/*
 * A quest of type 125 that releases a psychic ball effect and then resolves on planet visits.
 * tryStart succeeds only in the quest's own system with a target set. It spawns a PsychicEffect at
 * originX/spawnY that lists this quest as a target, and registers a StoryEvent in the scene's
 * interdictions. checkCompletion runs per planet overview. The planet whose type equals triggerId
 * pays rewardAmount and may improve faction standing, while too many other planets end the quest
 * as failed. serialize and deserialize carry twelve '@'-separated fields by position.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;
import java.util.Random;

public final class PsyBallProjectile extends Quest {
    public int originX;
    public int rewardAmount;
    public int spawnY;
    public int missCount;
    public int lastId;
    public boolean homing;
    public String failText;
    public String successText;
    public int penalty;
    public int targetId;
    public String bodyText;
    public GalacticGameScene game;
    public PsychicEffect body;
    public int triggerId;

    public PsyBallProjectile() {
        this.originX = -1;
        this.rewardAmount = 0;
        this.missCount = 0;
        this.lastId = -1;
        this.homing = true;
        this.failText = "";
        this.successText = "";
        this.bodyText = "";
        this.type = 125;
    }

    @Override
    public final String serialize() {
        // The field order here is the index order deserialize uses: originX, rewardAmount, spawnY,
        // triggerId, missCount, lastId, homing, successText, failText, targetId, penalty,
        // bodyText. Reordering one side breaks loading.
        return UiHelpers.appendTwoAndConcat(new StringBuilder().append(this.originX).append("@").append(this.rewardAmount)
                .append("@").append(this.spawnY).append("@").append(this.triggerId).append("@").append(this.missCount)
                .append("@").append(this.lastId).append("@").append(this.homing).append("@").append(this.successText)
                .append("@").append(this.failText).append("@").append(this.targetId).append("@").append(this.penalty)
                .append("@"), this.bodyText, "@-@", "V1;");
    }

    @Override
    public final void deserialize(String s) {
        int end = s.indexOf(';');
        // Fields are read strictly by index. A non-numeric value in any numeric slot makes
        // Integer.parseInt throw, and homing becomes false for anything but "true".
        String[] split = UiHelpers.parseSubstring(1, end, end, 1, s).split("@");
        this.originX = Integer.parseInt(split[0]);
        this.rewardAmount = Integer.parseInt(split[1]);
        this.spawnY = Integer.parseInt(split[2]);
        this.triggerId = Integer.parseInt(split[3]);
        this.missCount = Integer.parseInt(split[4]);
        this.lastId = Integer.parseInt(split[5]);
        this.homing = Boolean.parseBoolean(split[6]);
        this.successText = split[7];
        this.failText = split[8];
        this.targetId = Integer.parseInt(split[9]);
        this.penalty = Integer.parseInt(split[10]);
        this.bodyText = split[11];
    }

    @Override
    public final boolean tryStart(GalacticGameScene galacticGameScene) {
        // A targetId of -1, or any system other than systemId, returns false before any state is
        // touched.
        if (this.targetId == -1 || this.systemId != galacticGameScene.playerState.currentStage.id) {
            return false;
        }
        this.game = galacticGameScene;

        Random random = GameUtil.random;
        // Direction is plus or minus 2, so the speed magnitude runs from 30 to 150. For example,
        // nextFloat 0.5 with direction -2 gives 0.75 × -2 × 60 = -90.
        float direction = (random.nextBoolean() ? 1 : -1) * 2.0f;
        float speed = (random.nextFloat() + 0.25f) * direction * 60.0f;
        float x = (float) this.originX;
        float y = (float) this.spawnY;

        PsychicEffect psi = new PsychicEffect();

        psi.strikeTimer = 0;
        psi.cooldown = 0;
        ArrayList targets = new ArrayList<>();
        psi.targets = targets;
        psi.fallSpeed = speed;
        psi.game = this.game;

        Texture tex = GameController.resources.ui.findSlot(R.drawable.psyball);
        Sprite3 node = new Sprite3();
        node.mirrored = true;
        // Depth is random in -4700 to -3901, and the node starts hidden.
        node.positionZ = random.nextInt(800) - 4700;
        node.visible = false;
        node.positionX = x;
        node.positionY = y;
        node.rotation = random.nextInt(360);
        node.scale = 32.0f;
        node.scaleY = 32.0f;
        node.layer = 1;
        node.setTexture(tex);
        psi.body = node.getChild(13);
        galacticGameScene.objectManager.add(psi);

        // The effect holds this quest in its targets list, and the quest holds the effect in body,
        // so each can reach the other.
        psi.targets.add(this);
        this.body = psi;
        this.game.interdictions.add(new StoryEvent(this));
        return true;
    }

    @Override
    public final int getType() {
        return 0;
    }

    @Override
    public final void update(GalacticGameScene galacticGameScene) {
    }

    @Override
    public final boolean checkCompletion(GalacticGameScene galacticGameScene, PlanetOverview planetOverview) {
        int planetType = planetOverview.viewState.config.planetType;
        GameContext gameContext = GameController.resources;
        if (planetType == this.triggerId) {
            // The reward is added to gameState.credits.
            galacticGameScene.gameState.credits += this.rewardAmount;
            galacticGameScene.storeFleet();
            // rollBonus(20) decides whether a relationship note for this.faction is appended to
            // the success text.
            boolean improved = this.rollBonus(20);
            // With a null or empty successText no dialog appears, but the credits, storeFleet,
            // notifyStep and finished steps still run.
            if (this.successText != null && this.successText.length() > 0) {
                DialogMessage[] messages = {new DialogMessage()};
                messages[0].title = gameContext.activity.getString(R.string.ui_popup_missionsuccess);
                messages[0].text = this.successText;
                if (improved) {
                    StringBuilder builder = new StringBuilder();
                    DialogMessage message = messages[0];
                    // The relationship note follows a blank line and is wrapped in the same marker
                    // pair used for the failure note.
                    StringBuilder prefix = builder.append(message.text).append("\n\n\u00bd[");
                    message.text = UiHelpers.appendFormattedString(gameContext.activity, R.string.ui_faction_relationship_improved, new Object[]{this.faction.name}, prefix, "]\u00bd");
                }
                messages[0].kind = 2;
                planetOverview.tutorialOverlay.show(messages, null);
            }
            notifyStep(galacticGameScene, "");
            this.finished = true;
            return true;
        } else {
            // Fails after more than seven visits to other planets, unless it belongs to a story mission
            if (this.lastId != planetType && ++this.missCount > 7 && this.missionId == -1) {
                // This is reached only once missCount has just passed 7. missionId is tested last,
                // so story-owned quests keep counting misses but never fail here.
                boolean worsened = this.rollPenalty(30);
                if (this.failText != null && this.failText.length() > 0) {
                    DialogMessage[] messages = {new DialogMessage()};
                    messages[0].title = gameContext.activity.getString(R.string.ui_popup_missionfailed);
                    messages[0].text = this.failText;
                    if (worsened) {
                        StringBuilder builder = new StringBuilder();
                        DialogMessage message = messages[0];
                        StringBuilder prefix = builder.append(message.text).append("\n\n\u00bd[");
                        message.text = UiHelpers.appendFormattedString(gameContext.activity, R.string.ui_faction_relationship_worsened, new Object[]{this.faction.name}, prefix, "]\u00bd");
                    }
                    messages[0].kind = 2;
                    planetOverview.tutorialOverlay.show(messages, null);
                }
                this.finished = true;
                return true;
            }
        }
        // lastId changes only on visits that don't end the quest. Because the miss test compares
        // against it, reopening the same planet back to back adds nothing. The eighth change to a
        // different planet brings missCount to 8 and fails the quest.
        this.lastId = planetType;
        return false;
    }
}
