/*
 * Quest that tracks goods taken from a spawned convoy, credits them at a drop-off planet and pays
 * out once collection is over. tryStart spawns carried ships of design extra in the quest's system
 * and attaches a MissionStepAction built from this quest to each. onEvent counts each CargoPickup,
 * and when remaining reaches zero it points systemId at returnId and sets returnId to -1.
 * checkCompletion runs at planet targetId: it releases one reward item per delivered unit and,
 * once returnId is -1, pays credits and finishes. The fields survive saves through serialize and
 * deserialize.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class PirateGoodsMission extends Quest implements Listener {
    /**
     * Units picked up but not yet dropped off; checkCompletion resets it to 0.
     */
    public int delivered;
    public int rewardId;
    /**
     * Index into ShipCatalog.shipTypes for the convoy design.
     */
    public int extra;
    public int targetId;
    /**
     * Units still to collect; reaching 0 ends the collection phase.
     */
    public int remaining;
    /**
     * System to return to after collection, or -1 once collection is over; -1 also stops tryStart
     * from spawning.
     */
    public int returnId;
    public int credits;
    /**
     * Convoy size for the next spawn, reduced by one per pickup.
     */
    public int carried;
    public String successMessage;
    /**
     * Scene stored by tryStart, update and checkCompletion; one of them must run before onEvent,
     * which uses it.
     */
    public GalacticGameScene context;

    public PirateGoodsMission() {
        this.credits = 0;
        this.successMessage = "";
        this.remaining = 0;
        this.delivered = 0;
        this.carried = 0;
        this.context = null;
        this.type = 102;
    }

    @Override
    public final void onEvent(CargoPickup event) {
        // Example: remaining 3, carried 3 and delivered 0 become 2, 2 and 1; the third pickup
        // enters the branch below.
        --this.remaining;
        --this.carried;
        ++this.delivered;
        if (this.remaining <= 0) {
            this.context.timers.messages.pushMessage(0, GameController.resources.activity.getString(R.string.ui_mission_acquiredenough, this.manifest));
            // After this, tryStart refuses to spawn and checkCompletion takes its payment branch.
            this.systemId = this.returnId;
            this.returnId = -1;
            this.notifyDone(this.context);
        }
    }

    @Override
    public final String serialize() {
        // Field order here must match the part indices in deserialize; a successMessage containing
        // '@' would shift every later field.
        StringBuilder builder = new StringBuilder().append(credits).append("@").append(targetId).append("@").append(returnId).append("@").append(extra).append("@").append(successMessage).append("@").append(rewardId).append("@").append(remaining).append("@").append(delivered).append("@");
        return UiHelpers.appendIntAndConcat(builder, carried, "@-@", "V1;");
    }

    @Override
    public final int getType() {
        // Example: 3 delivered units give 30.
        return this.delivered * 10;
    }

    @Override
    public final void deserialize(String save) {
        // 59 is ';'
        int separator = save.indexOf(59);
        String values = UiHelpers.parseSubstring(1, separator, separator, 1, save);
        String[] parts = values.split("@");
        credits = Integer.parseInt(parts[0]);
        targetId = Integer.parseInt(parts[1]);
        returnId = Integer.parseInt(parts[2]);
        extra = Integer.parseInt(parts[3]);
        // Kept as text; an empty message reads back as an empty string, because split keeps empty
        // fields that have later fields after them.
        successMessage = parts[4];
        rewardId = Integer.parseInt(parts[5]);
        remaining = Integer.parseInt(parts[6]);
        delivered = Integer.parseInt(parts[7]);
        carried = Integer.parseInt(parts[8]);
    }

    @Override
    public final boolean tryStart(GalacticGameScene state) {
        context = state;
        // context is stored before the guards, so it is set even when false is returned.
        if (returnId == -1) return false;
        if (systemId != state.playerState.currentStage.id) return false;
        if (carried <= 0) return false;
        if (remaining > 0) {
            if (carried > 0) {
                // all ships of the convoy share one heading
                int heading = GameUtil.random.nextInt(360);
                ShipEntity previous = null;

                ShipEntity newShip;
                // Ships are placed 50 units apart along x: i=0 at 0, i=1 at 50, i=2 at 100.
                for(int i = 0; i < carried; ++i) {
                    FleetMember design = new FleetMember();
                    SceneSettings type = ShipCatalog.shipTypes[extra];
                    design.typeIndex = type.id;
                    // Equipment ids come from the design's first configuration, and armour levels
                    // are copied after the modules are set.
                    design.equipmentIds = new int[type.configurations[0].positions.length];

                    int slot;
                    for(slot = 0; slot < design.equipmentIds.length; ++slot) {
                        design.equipmentIds[slot] = type.configurations[0].positions[slot];
                    }

                    // The module budget is a quarter of the hull, truncated: hull 410 gives 102.
                    design.slots = ShipCatalog.defaultModules((int)((float)type.hull * 0.25F));
                    design.ammoLevels = new float[type.armour.length];

                    for(slot = 0; slot < design.ammoLevels.length; ++slot) {
                        design.ammoLevels[slot] = type.armour[slot];
                    }

                    design.variant = 0;
                    newShip = new ShipEntity(design, state);
                    newShip.body.rotation = heading;
                    float offset = newShip.body.positionX = (float)(i * 50);
                    newShip.body.positionY = 0.0F;
                    newShip.noLoot = true;
                    // previous is assigned only for the first ship, so every later ship targets
                    // that lead ship, and only the lead gets an NpcBehavior.
                    if (previous != null) {
                        newShip.isPlayerTarget = true;
                        newShip.target = previous;
                    }

                    Faction faction = state.playerState.factions[1];
                    FleetFactory.spawnShip(newShip, faction, state, offset, 0.0F, false, 0, true);

                    AiController controller = newShip.ownerSession;
                    newShip.aggressive = false;
                    if (previous == null) {
                        controller.setBehavior(new NpcBehavior(controller));
                        previous = newShip;
                    }

                    newShip.listeners.add(new MissionStepAction(this, state, this));
                }
            }

            // true once the convoy has been spawned; a remaining of 0 or less returns false
            // instead.
            return true;
        }
        return false;
    }

    @Override
    public final void update(GalacticGameScene state) {
        context = state;
    }

    @Override
    public final boolean checkCompletion(GalacticGameScene state, PlanetOverview overview) {
        context = state;
        // Nothing happens at any other planet.
        if (overview.viewState.config.planetType != targetId) return false;
        int amount = delivered;
        if (amount > 0) {
            // delivered is zeroed before the rewards are released, so the same units are not
            // rewarded on a later visit.
            delivered = 0;
        }
        if (amount > 0) {
            for(int i = 0; i < amount; i++) {
                // One releaseEntry call per delivered unit, e.g. 3 calls for 3 units, each with
                // rewardId and missionId.
                ShipCatalog.releaseEntry(state.gameState.items, rewardId, missionId);
            }
        }

        int nextId = returnId;
        GameContext context = GameController.resources;
        // A drop-off during collection shows a progress popup and returns true without paying.
        if (nextId != -1 && amount > 0) {
            DialogMessage[] messages = new DialogMessage[1];
            DialogMessage message = new DialogMessage();
            messages[0] = message;
            messages[0].title = context.activity.getString(R.string.ui_popup_missionprogress);
            messages[0].text = context.activity.getString(R.string.ui_mission_pirategoods_dropoff, manifest);
            messages[0].kind = 2;
            overview.tutorialOverlay.show(messages, null);
            return true;
        }

        if (nextId == -1) {
            // Final stage: credits are paid, the fleet is stored, and rollBonus(20) decides
            // whether the faction-relationship line is added to the message.
            state.gameState.credits += credits;
            state.storeFleet();
            boolean hidden = this.rollBonus(20);
            // A null or empty successMessage skips the popup, but the quest still completes.
            if (successMessage != null && successMessage.length() > 0) {
                DialogMessage[] messages = new DialogMessage[1];
                DialogMessage message = new DialogMessage();
                messages[0] = message;
                messages[0].title = context.activity.getString(R.string.ui_popup_missionsuccess);
                messages[0].text = successMessage;
                if (hidden) {
                    StringBuilder builder = new StringBuilder().append(messages[0].text).append("\n\n½[");
                    messages[0].text = UiHelpers.appendFormattedString(context.activity, R.string.ui_faction_relationship_improved, new Object[]{faction.name}, builder, "]½");
                }
                messages[0].kind = 2;
                overview.tutorialOverlay.show(messages, null);
            }
            this.notifyStep(state, "");
            finished = true;
            return true;
        }
        // Reached when returnId is still set but nothing was delivered.
        return false;
    }
}
