/*
 * Escort-style quest whose state round-trips through an '@'-separated save string, and which moves
 * through three calls. tryStart runs when the player's current stage matches systemId: it builds a
 * textured sprite and registers an EnemySpawner in the scene's interdictions. onUpdate runs once
 * the tracked escort ship reports in unjammed, and retargets the success planet type to
 * endEventId. checkCompletion then pays out on arrival at that planet type, or fails the quest
 * after enough changes of planet type. The scene field is filled by tryStart or checkCompletion
 * and read by onUpdate, so one of those must run before onUpdate.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class AtlasMission extends Quest implements RosterListener {
    public int originId = -1;
    public int rewardBonus = 0;
    public int failCounter = 0;
    /**
     * Planet type of the last checkCompletion arrival, so staying on one planet type does not
     * raise failCounter again.
     */
    public int failEventId = -1;

    public int targetEventId;
    public int successEventId;
    public int startEventId;
    public int endEventId;

    public String failMessage = "";
    public String successMessage = "";
    public String missionText = "";
    /**
     * Must be non-null before serialize, which calls its toString; deserialize always replaces it
     * with a freshly parsed FleetMember.
     */
    public FleetMember progressTracker;
    public ShipEntity escortShip;
    public boolean active = true;
    public GalacticGameScene scene;

    public AtlasMission() {
        this.type = 112;
    }

    @Override
    public final String serialize() {
        StringBuilder sb = new StringBuilder();
        // Field order here must match the indices read in deserialize, from 0 for originId to 12
        // for the tracker. Text fields are written raw, so a message containing '@' would shift
        // every later field on load.
        sb.append("V1;");
        sb.append(this.originId).append("@").append(this.rewardBonus).append("@");
        sb.append(this.targetEventId);
        sb.append("@");
        sb.append(this.successEventId);
        sb.append("@");
        sb.append(this.failCounter);
        sb.append("@");
        sb.append(this.failEventId);
        sb.append("@");
        sb.append(this.active);
        sb.append("@");
        sb.append(this.successMessage);
        sb.append("@");
        sb.append(this.failMessage);
        sb.append("@");
        sb.append(this.startEventId);
        sb.append("@");
        sb.append(this.endEventId);
        sb.append("@");
        sb.append(this.missionText);
        sb.append("@");
        FleetMember tracker = this.progressTracker;
        sb.append(tracker.toString());
        sb.append("@");
        return sb.toString();
    }

    @Override
    public final void onUpdate(ShipEntity ship) {
        // Only the escort ship this quest tracks counts, and only while it is not jammed; any
        // other ship, or a jammed escort, leaves the quest untouched.
        if (ship != this.escortShip || ship.jammed) {
            return;
        }
        this.active = false;
        notifyDone(this.scene);
        // Hand-off: endEventId becomes the success planet type and startEventId becomes systemId,
        // then both are cleared to -1, which makes tryStart return false afterwards. Example:
        // startEventId 5 and endEventId 9 give systemId 5 and successEventId 9.
        this.successEventId = this.endEventId;
        this.systemId = this.startEventId;
        this.endEventId = -1;
        this.startEventId = -1;
        // No popup when missionText is null or empty, but the state change above has already
        // happened.
        if (this.missionText == null || this.missionText.length() <= 0) {
            return;
        }
        DialogMessage[] messages = new DialogMessage[1];
        messages[0] = new DialogMessage();
        messages[0].title = GameController.resources.activity.getString(R.string.ui_popup_missionprogress);
        messages[0].text = this.missionText;
        messages[0].kind = 2;
        this.scene.touchOverlay.show(messages, null);
    }

    @Override
    public final int getType() {
        return 0;
    }

    @Override
    public final void deserialize(String str) {
        // indexOf finds the ';' (character code 59) that ends the prefix written by serialize; the
        // text after it is split on '@' into the fields read below.
        int indexOf = str.indexOf(59);
        String[] parts = UiHelpers.parseSubstring(1, indexOf, indexOf, 1, str).split("@");
        this.originId = Integer.parseInt(parts[0]);
        this.rewardBonus = Integer.parseInt(parts[1]);
        this.targetEventId = Integer.parseInt(parts[2]);
        this.successEventId = Integer.parseInt(parts[3]);
        this.failCounter = Integer.parseInt(parts[4]);
        this.failEventId = Integer.parseInt(parts[5]);
        this.active = Boolean.parseBoolean(parts[6]);
        this.successMessage = parts[7];
        this.failMessage = parts[8];
        this.startEventId = Integer.parseInt(parts[9]);
        this.endEventId = Integer.parseInt(parts[10]);
        this.missionText = parts[11];
        this.progressTracker = new FleetMember();
        this.progressTracker.parse(parts[12]);
    }

    @Override
    public final boolean tryStart(GalacticGameScene gameScene) {
        // Starts only while startEventId is set and the player's current stage id equals systemId.
        if (this.startEventId == -1 || this.systemId != gameScene.playerState.currentStage.id) {
            return false;
        }
        this.scene = gameScene;
        // Cleared on each start, so onUpdate ignores every ship until escortShip is assigned
        // again.
        this.escortShip = null;
        Sprite3 sprite = new Sprite3();
        sprite.mirrored = true;
        sprite.positionX = -999.0f;
        sprite.positionY = -999.0f;
        sprite.scale = 20.0f;
        sprite.scaleY = 20.0f;
        sprite.rotation = 0.0f;
        sprite.positionZ = 3800.0f;
        sprite.mode = 1;
        sprite.visible = true;

        Sprite3 sprite2 = sprite;
        GameContext ctx = GameController.resources;
        sprite2.setTexture(ctx.ui.findSlot(R.drawable.mission_type_atlas));
        float[] uvs = new float[12];
        // Twelve floats receive the UVs for the chosen tile of the mission_type_atlas texture.
        GameUtil.fillTileUvsRows(3, 256, 64, uvs);
        sprite2.setTexCoords(uvs);

        SpriteNode player = sprite2.getChild(8);
        GalacticGameScene state = this.scene;
        // The spawner receives this quest in both of its first two argument slots, then the
        // sprite's child node and the scene. Adding it to interdictions is the only lasting effect
        // of a start besides setting scene and clearing escortShip.
        state.interdictions.add(new EnemySpawner(this, this, player, state));

        return true;
    }

    @Override
    public final void update(GalacticGameScene gameScene) {
    }

    @Override
    public final boolean checkCompletion(GalacticGameScene scene, PlanetOverview overview) {
        this.scene = scene;
        int sysid = overview.viewState.config.planetType;
        // Arriving at the success planet type adds rewardBonus to credits, unloads the fleet and
        // gives a 20 roll for a better relationship.
        if (sysid == this.successEventId) {
            GameContext ctx = GameController.resources;
            scene.gameState.credits += this.rewardBonus;
            scene.storeFleet();
            boolean improved = rollBonus(20);
            if (this.successMessage != null && this.successMessage.length() > 0) {
                DialogMessage[] messages = new DialogMessage[1];
                messages[0] = new DialogMessage();
                messages[0].title = ctx.activity.getString(R.string.ui_popup_missionsuccess);
                DialogMessage message = messages[0];
                message.text = this.successMessage;
                if (improved) {
                    // The faction line is appended after a blank line, between the ½[ and ]½
                    // markers, and only when rollBonus reported an improvement.
                    messages[0].text = UiHelpers.appendFormattedString(ctx.activity, R.string.ui_faction_relationship_improved, new Object[]{this.faction.name}, new StringBuilder().append(messages[0].text).append("\n\n½["), "]½");
                }
                messages[0].kind = 2;
                overview.tutorialOverlay.show(messages, null);
            }
            notifyStep(scene, "");
            this.finished = true;
            return true;
        }
        // repeated visits elsewhere count towards failing the mission
        if (this.failEventId != sysid) {
            int i = this.failCounter + 1;
            this.failCounter = i;
            // The quest fails when failCounter goes from 7 to 8, and only when storyId is -1;
            // story quests keep counting without failing. Example: arrivals at types A, A, B
            // starting from failEventId -1 raise the counter to 1, leave it at 1, then raise it to
            // 2.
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
                this.finished = true;
                return true;
            }
        }
        this.failEventId = sysid;
        return false;
    }
}
