/*
 * Runs a cargo delivery quest in two phases that share systemId, quantity, grade and targetCell.
 * tryStart spawns a CargoPickup while the cargo is uncollected and registers this object as its
 * listener. onEvent for that pickup moves the quest to its delivery stop and sets quantity to -1
 * to mark the cargo collected. checkCompletion pays out when a viewed planet's type equals
 * targetCell, and fails the quest after too many planet changes. serialize and deserialize share
 * one fixed '@'-separated field order.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.Random;

public final class MissionObjective extends Quest implements Listener {
    /**
     * The pickup spawned by tryStart; onEvent reacts only to this exact object, compared by
     * reference.
     */
    public CargoPickup item;
    public CargoEntry manifestEntry;
    public GalacticGameScene ctx;
    /**
     * summary is the popup text on pickup, sign the success text and title0 the failure text; a
     * null or empty sign or title0 suppresses its popup.
     */
    public String summary = "";
    public String title0 = "";
    public String sign = "";
    public int targetType = -1;
    public int targetQty = 0;
    public int cargoCapacity;
    public int targetCell;
    /**
     * you counts planet-type changes seen by checkCompletion, and phase holds the last planet type
     * seen; phase starts at -1, so the first view already counts as a change.
     */
    public int you = 0;
    public int phase = -1;
    /**
     * Before pickup, quantity holds the system id the cargo must then go to and grade the planet
     * type to reach; onEvent copies them into systemId and targetCell, and quantity -1 afterwards
     * means collected.
     */
    public int quantity;
    public int grade;
    public boolean enabled = true;

    @Override
    public final void onEvent(CargoPickup obj) {
        if (obj == item && quantity != -1) {
            targetCell = grade;
            systemId = quantity;
            quantity = -1;
            DialogMessage[] messages = new DialogMessage[1];
            messages[0] = new DialogMessage();
            messages[0].title = GameController.resources.activity.getString(R.string.ui_popup_missionprogress);
            messages[0].text = summary;
            messages[0].kind = 2;
            ctx.touchOverlay.show(messages, null);
            notifyDone(ctx);
        }
    }

    @Override
    public final String serialize() {
        return "V1;" + (targetType + "@" + targetQty + "@" + cargoCapacity + "@" + targetCell + "@" + you + "@" + phase + "@" + enabled + "@" + sign + "@" + title0 + "@" + quantity + "@" + grade + "@" + summary + "@" + manifestEntry.toString() + "@-@");
    }

    @Override
    public final int getType() {
        // Yields 0 while the cargo is uncollected, otherwise price times amount; price 12 and
        // amount 5 give 60.
        if (quantity != -1) return 0;
        return manifestEntry.commodity.price * manifestEntry.amount;
    }

    @Override
    public final void deserialize(String q) {
        // Fields are read by position, so this index order must match serialize; piece 12 goes
        // whole to the CargoEntry constructor.
        String[] temp = UiHelpers.parseSubstring(1, q.indexOf(';'), q.indexOf(';'), 1, q).split("@");
        targetType = Integer.parseInt(temp[0]);
        targetQty = Integer.parseInt(temp[1]);
        cargoCapacity = Integer.parseInt(temp[2]);
        targetCell = Integer.parseInt(temp[3]);
        you = Integer.parseInt(temp[4]);
        phase = Integer.parseInt(temp[5]);
        enabled = Boolean.parseBoolean(temp[6]);
        sign = temp[7];
        title0 = temp[8];
        quantity = Integer.parseInt(temp[9]);
        grade = Integer.parseInt(temp[10]);
        summary = temp[11];
        manifestEntry = new CargoEntry(temp[12]);
    }

    @Override
    public final boolean tryStart(GalacticGameScene ctx) {
        // Spawns the cargo only while it is uncollected and the player is at the location whose id
        // equals systemId.
        if (quantity != -1 && systemId == ctx.playerState.currentStage.id) {
            this.ctx = ctx;
            Random rng = GameUtil.random;
            // direction is +2 or -2, so drift ranges in magnitude from 30 to just under 150;
            // nextFloat 0.5 with a false coin gives 0.75 * -2 * 60 = -90.
            float direction = (rng.nextBoolean() ? 1 : -1) * 2.0f;
            float drift = (rng.nextFloat() + 0.25f) * direction * 60.0f;
            CargoPickup pickup = new CargoPickup(targetType, cargoCapacity, 0.0f, 0.0f, drift, false, ctx);
            if (storyId == 25 || storyId == 43 || storyId == 66) {
                pickup.animator = new FrameAnimation(pickup.body, GameController.resources.ui.findSlot(R.drawable.pickup_object_atlas2), 128, 64, 0, 0, 2, 500L, true, 0);
            }
            pickup.itemType = manifestEntry.commodity.id;
            pickup.quantity = manifestEntry.amount;
            pickup.cargoName = manifest;
            pickup.cargoSlot = missionId;
            ctx.objectManager.add(pickup);
            pickup.listeners.add(this);
            item = pickup;
            Sprite3 map = new Sprite3();
            map.mirrored = true;
            map.scale = -999.0f;
            map.scaleY = -999.0f;
            map.positionY = 20.0f;
            map.rotation = 20.0f;
            map.positionX = 0.0f;
            map.alpha = 3800.0f;
            map.positionZ = 1;
            map.cameraSpace = true;
            map.setTexture(GameController.resources.ui.findSlot(R.drawable.mission_type_atlas));
            float[] f = new float[12];
            GameUtil.fillTileUvsRows(6, 256, 64, f);
            map.setTexCoords(f);
            // The marker sprite is not added to the scene itself; only its child at index 8 goes,
            // with the pickup, to a ConditionalUpdater in interdictions.
            ctx.interdictions.add(new ConditionalUpdater(pickup, map.getChild(8), 0));
            return true;
        }
        return false;
    }

    @Override
    public final boolean checkCompletion(GalacticGameScene s, PlanetOverview ps) {
        // On success, the reward is added and storeFleet runs before the manifest entries are
        // added, one addEntry call per unit of amount.
        if (ps.viewState.config.planetType == targetCell) {
            s.gameState.credits += targetQty;
            s.storeFleet();
            int j = 0;
            for (; j < manifestEntry.amount; j++) {
                ShipCatalog.addEntry(manifestEntry.commodity.id, s.gameState, missionId);
            }
            boolean fac = rollBonus(20);
            if (sign != null && sign.length() > 0) {
                DialogMessage[] dialogs = new DialogMessage[1];
                dialogs[0] = new DialogMessage();
                dialogs[0].title = GameController.resources.activity.getString(R.string.ui_popup_missionsuccess);
                dialogs[0].text = sign;
                if (fac) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(dialogs[0].text).append("\n\n½[");
                    dialogs[0].text = UiHelpers.appendFormattedString(GameController.resources.activity, R.string.ui_faction_relationship_improved, new Object[]{faction.id}, stringBuilder, "]½");
                }
                dialogs[0].kind = 2;
                ps.tutorialOverlay.show(dialogs, null);
            }
            notifyStep(s, "");
            finished = true;
            return true;
        } else if (phase != ps.viewState.config.planetType && ++you > 7 && this.storyId == -1) {
            boolean rollPenalty = rollPenalty(30);
            if (title0 != null && title0.length() > 0) {
                DialogMessage[] dialogs = new DialogMessage[1];
                dialogs[0] = new DialogMessage();
                dialogs[0].title = GameController.resources.activity.getString(R.string.ui_popup_missionfailed);
                dialogs[0].text = title0;
                if (rollPenalty) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(dialogs[0].text).append("\n\n½[");
                    dialogs[0].text = UiHelpers.appendFormattedString(GameController.resources.activity, R.string.ui_faction_relationship_worsened, new Object[]{faction.id}, stringBuilder, "]½");
                }
                dialogs[0].kind = 2;
                ps.tutorialOverlay.show(dialogs, null);
            }
            finished = true;
            return true;
        } else {
            phase = ps.viewState.config.planetType;
            return false;
        }
    }

    @Override
    public final void update(GalacticGameScene s) {
    }

    public MissionObjective() {
        this.type = 104;
    }
}
