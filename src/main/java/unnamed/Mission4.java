/*
 * Runs a cargo mission whose behaviour depends on kind. Kind 0 asks the player to bring goods of
 * the target item to triggerStage, while other kinds load mission-tagged cargo in update and check
 * it on arrival there. Each checkCompletion call compares the current stage with triggerStage.
 * Stage changes elsewhere count toward a timeout; at the target, the delivery is settled, bonus is
 * paid, a faction relation change is rolled and dialogs are shown. serialize and deserialize carry
 * the same '@'-separated fields for every kind, timeout counters included, so a reloaded mission
 * keeps its progress.
 */
package unnamed;

import android.content.Context;

import com.jaltenex.spacerpg4.R;

public class Mission4 extends Quest {
    /**
     * Shown in a mission-failed dialog when the mission times out after too many stage changes.
     * With an empty or null text the mission still ends, but no dialog appears.
     */
    public String failMessageAlt = "";
    /**
     * Counts stage changes away from triggerStage. checkCompletion ends the mission once this
     * passes 5, unless storyId is other than -1.
     */
    public int failCount = 0;
    /**
     * The stage of the last away-from-target check, so repeated checks at one stage are counted
     * only once.
     */
    public int lastFailStage = -1;
    /**
     * Units to deliver. Kind 0 subtracts each part delivery from it, so it then holds what is
     * still owed, and that value is also what gets saved.
     */
    public int quantity;
    /**
     * Shown when a mission of non-zero kind reaches triggerStage with too few tagged units.
     */
    public String failMessage = "";
    public String successMessage = "";
    /**
     * Index into ShipCatalog.upgrades, or -1 for no cargo. With -1, arrival at triggerStage
     * succeeds without any goods.
     */
    public int targetItem = -1;
    /**
     * Chooses the branch in every switch. Any value other than 0 and 1 takes the same branches as
     * 1, except in the constructor and tryStart.
     */
    public final int kind;
    /**
     * Compared with planetOverview.viewState.config.planetType in checkCompletion.
     */
    public int triggerStage;
    /**
     * Credits added to gameState.credits, on a successful delivery only.
     */
    public int bonus = 0;

    /**
     * Only kind 1 gets type 0; any other kind gets 124.
     */
    public Mission4(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                type = 0;
                break;
            default:
                type = 124;
                break;
        }
    }

    private final void reset(GalacticGameScene state) {
    }

    /**
     * Both branches build the same record: targetItem, bonus, quantity, triggerStage, failCount,
     * lastFailStage, failMessage and successMessage joined by '@'. failMessageAlt, "@-@" and "V1;"
     * are then passed to UiHelpers.appendTwoAndConcat. deserialize reads the fields back in this
     * order.
     */
    @Override
    public final String serialize() {
        switch (kind) {
            default:
                return UiHelpers.appendTwoAndConcat(new StringBuilder().append(targetItem).append("@").append(bonus).append("@")
                        .append(quantity).append("@").append(triggerStage).append("@").append(failCount).append("@")
                        .append(lastFailStage).append("@").append(failMessage).append("@").append(successMessage).append("@"),
                        failMessageAlt, "@-@", "V1;");
            case 0:
                return UiHelpers.appendTwoAndConcat(new StringBuilder().append(targetItem).append("@").append(bonus).append("@")
                        .append(quantity).append("@").append(triggerStage).append("@").append(failCount).append("@")
                        .append(lastFailStage).append("@").append(failMessage).append("@").append(successMessage).append("@"),
                        failMessageAlt, "@-@", "V1;");
        }
    }

    /**
     * Kind 0 always reports 0. For other kinds the value matches what update loads: quantity units
     * of targetItem.
     */
    @Override
    public final int getType() {
        switch (kind) {
            default:
                // The space is the item's mass times quantity, e.g. 40 x 3 = 120. A -1 in either field
                // means no value.
                if (quantity == -1 || targetItem == -1)
                    return 0;
                return ShipCatalog.upgrades[targetItem].mass * quantity;
            case 0:
                return 0;
        }
    }

    /**
     * Takes the part of the record picked out around the first ';' and reads its '@'-separated
     * fields by position, in the order serialize writes them. The two branches are identical.
     */
    @Override
    public final void deserialize(String serialized)
    {
        int targetItemEnd;
        switch (kind) {
            default:
                targetItemEnd = serialized.indexOf(';');
                String serialized2 = UiHelpers.parseSubstring(1, targetItemEnd, targetItemEnd, 1, serialized);
                String targetItem = serialized2.split("@")[0];
                this.targetItem = Integer.valueOf(targetItem).intValue();
                String serialized3 = serialized2.split("@")[1];
                this.bonus = Integer.valueOf(serialized3).intValue();
                String quantity = serialized2.split("@")[2];
                this.quantity = Integer.valueOf(quantity).intValue();
                triggerStage = Integer.valueOf(serialized2.split("@")[3]).intValue();
                String serialized4 = serialized2.split("@")[4];
                failCount = Integer.valueOf(serialized4).intValue();
                String serialized5 = serialized2.split("@")[5];
                lastFailStage = Integer.valueOf(serialized5).intValue();
                failMessage = serialized2.split("@")[6];
                successMessage = serialized2.split("@")[7];
                // The ninth field is optional; a record with only eight fields leaves
                // failMessageAlt as it was.
                if (serialized2.split("@").length > 8) {
                    failMessageAlt = serialized2.split("@")[8];
                    return;
                }
                return;
            case 0:
                targetItemEnd = serialized.indexOf(';');
                String serialized6 = UiHelpers.parseSubstring(1, targetItemEnd, targetItemEnd, 1, serialized);
                String targetItem2 = serialized6.split("@")[0];
                this.targetItem = Integer.valueOf(targetItem2).intValue();
                String serialized7 = serialized6.split("@")[1];
                this.bonus = Integer.valueOf(serialized7).intValue();
                String quantity2 = serialized6.split("@")[2];
                this.quantity = Integer.valueOf(quantity2).intValue();
                triggerStage = Integer.valueOf(serialized6.split("@")[3]).intValue();
                String serialized8 = serialized6.split("@")[4];
                failCount = Integer.valueOf(serialized8).intValue();
                String serialized9 = serialized6.split("@")[5];
                lastFailStage = Integer.valueOf(serialized9).intValue();
                failMessage = serialized6.split("@")[6];
                successMessage = serialized6.split("@")[7];
                // Same optional ninth field as in the other branch.
                if (serialized6.split("@").length > 8) {
                    failMessageAlt = serialized6.split("@")[8];
                    return;
                }
                return;
        }
    }

    /**
     * Kind 1 refuses to start; every other kind uses Quest's own check.
     */
    @Override
    public boolean tryStart(GalacticGameScene state) {
        switch (kind) {
            default:
                return super.tryStart(state);
            case 1:
                return false;
        }
    }

    /**
     * Loads quantity units of targetItem into the player's inventory under missionId, the same id
     * that checkCompletion's default branch counts with. Kind 0 loads nothing, and nothing is
     * added when there is no item or quantity is 0.
     */
    @Override
    public final void update(GalacticGameScene state) {
        switch (kind) {
            default:
                if (targetItem == -1 || quantity == 0) {
                    return;
                }
                ShipCatalog.addInventoryItem(ShipCatalog.upgrades[targetItem].id, state.gameState, quantity, missionId);
                return;
            case 0:
                return;
        }
    }

    /**
     * Returns false when this call settles nothing. That happens away from triggerStage before the
     * timeout, or in a kind-0 check at the target where the last catalog entry checked held none.
     * Every other path returns true. Partial kind-0 deliveries return true but leave finished
     * unset.
     */
    @Override
    public final boolean checkCompletion(GalacticGameScene state, PlanetOverview planetOverview) {
        GameContext resources = GameController.resources;
        DialogMessage[] messages;
        switch (kind) {
            case 0: {
                final int currentStage = planetOverview.viewState.config.planetType;
                // ++failCount runs only when the stage differs from lastFailStage, so waiting at
                // one stage adds nothing. For example, visiting stages 3, 4, 3, 5, 6 and 7 away
                // from the target brings failCount to 6 on the last visit, and the mission fails.
                // A story mission still counts but keeps returning false.
                if (currentStage != triggerStage) {
                    // count stage changes away from the target; story missions never time out
                    if (lastFailStage == currentStage || ++failCount <= 5 || storyId != -1) {
                        lastFailStage = currentStage;
                        return false;
                    }
                    // Quantities above 2 pass 30 to rollPenalty instead of 20. A true result
                    // appends the worsened-relation line, naming this.faction, after a blank line.
                    boolean wrecked = rollPenalty(quantity > 2 ? 30 : 20);
                    // A null or empty failMessageAlt skips the dialog, but the mission still ends
                    // below. Unlike the other kinds, this timeout hands no cargo to addEntry.
                    if (failMessageAlt != null && failMessageAlt.length() > 0) {
                        messages = new DialogMessage[1];
                        messages[0] = new DialogMessage();
                        messages[0].title = resources.activity.getString(R.string.ui_popup_missionfailed);
                        messages[0].text = failMessageAlt;
                        if (wrecked) {
                            messages[0].text = UiHelpers.appendFormattedString(resources.activity, R.string.ui_faction_relationship_worsened, new Object[]{this.faction.name}, new StringBuilder().append(messages[0].text).append("\n\n½["), "]½");
                        }
                        messages[0].priority = 2;
                        planetOverview.tutorialOverlay.show(messages, null);
                    }
                    this.finished = true;
                } else {
                    boolean allItemsFound;
                    int numHolds;
                    if (targetItem != -1) {
                        allItemsFound = true;
                        numHolds = 0;
                        // also take the entries 500, 1000 and 1500 places further on in the catalog
                        for (int offset = 0; offset <= 1500; offset += 500) {
                            ShopItem commodity1 = ShipCatalog.upgrades[targetItem + offset];
                            if (commodity1 != null) {
                                // Kind 0 counts with -1 where the other kinds pass missionId, and
                                // the same -1 goes to addEntry below.
                                numHolds = ShipCatalog.countSlots(commodity1, state.gameState, -1);
                                int quantity = this.quantity;
                                // On a shortfall everything held is taken; otherwise only the owed
                                // amount. An entry that covers what is still owed completes the
                                // delivery, even after an earlier short entry.
                                if (numHolds < quantity) {
                                    allItemsFound = false;
                                } else {
                                    numHolds = quantity;
                                    allItemsFound = true;
                                }
                                if (numHolds > 0) {
                                    for (int i1 = 0; i1 < numHolds; ++i1) {
                                        ShipCatalog.addEntry(commodity1.id, state.gameState, -1);
                                    }
                                }
                                // This lowers the field, not the local copy, so later reads of
                                // quantity in this method see the amount still owed. For example,
                                // owing 5 with 3 held in the first entry leaves 2 owed; a next
                                // entry holding 4 then hands over 2, quantity reaches 0 and the
                                // loop stops.
                                this.quantity -= numHolds;
                                if (allItemsFound) {
                                    break;
                                }
                            }
                        }
                    } else {
                        // Without a target item nothing is handed over, so arrival alone counts as
                        // full delivery.
                        allItemsFound = true;
                        numHolds = 0;
                    }
                    // On success: pay bonus, call storeFleet, roll a relation gain, show
                    // successMessage if it is set, then show any story dialog, report to
                    // notifyStep and finish.
                    if (allItemsFound) {
                        // bonus is added to gameState.credits before the fleet is unloaded.
                        state.gameState.credits += bonus;
                        state.storeFleet();
                        // This reads the field, which the loop above has already lowered. Values
                        // above 2 pass 15 rather than 10.
                        boolean improved = rollBonus(quantity > 2 ? 15 : 10);
                        if (successMessage != null && successMessage.length() > 0) {
                            messages = new DialogMessage[1];
                            messages[0] = new DialogMessage();
                            messages[0].title = resources.activity.getString(R.string.ui_popup_missionsuccess);
                            messages[0].text = successMessage;
                            if (improved) {
                                messages[0].text = UiHelpers.appendFormattedString(resources.activity, R.string.ui_faction_relationship_improved, new Object[]{this.faction.name}, new StringBuilder().append(messages[0].text).append("\n\n½["), "]½");
                            }
                            messages[0].priority = 2;
                            planetOverview.tutorialOverlay.show(messages, null);
                        }
                        // Story missions 144, 193, 204, 215, 216 and 218 add a second dialog, with
                        // priority 1 and a character portrait, after the success message.
                        if (storyId == 144) {
                            messages = new DialogMessage[1];
                            messages[0] = new DialogMessage();
                            messages[0].title = resources.activity.getString(R.string.ui_popup_missionsuccess);
                            messages[0].text = resources.activity.getString(R.string.storymission144_missionsuccess2);
                            messages[0].priority = 1;
                            messages[0].portrait = ShipCatalog.characterAtlas3Frame0Sprite;
                            messages[0].portraitUvs = ShipCatalog.characterAtlas3Frame0Uvs;
                            planetOverview.tutorialOverlay.show(messages, null);
                        }
                        if (storyId == 193) {
                            messages = new DialogMessage[1];
                            messages[0] = new DialogMessage();
                            messages[0].title = resources.activity.getString(R.string.ui_popup_missionsuccess);
                            messages[0].text = resources.activity.getString(R.string.storymission193_missionsuccess);
                            messages[0].priority = 1;
                            messages[0].portrait = ShipCatalog.characterAtlas2Frame38Sprite;
                            messages[0].portraitUvs = ShipCatalog.characterAtlas3Frame8Uvs;
                            planetOverview.tutorialOverlay.show(messages, null);
                        }
                        if (storyId == 204) {
                            messages = new DialogMessage[1];
                            messages[0] = new DialogMessage();
                            messages[0].title = resources.activity.getString(R.string.ui_popup_missionsuccess);
                            messages[0].text = resources.activity.getString(R.string.storymission204_missionsuccess);
                            messages[0].priority = 1;
                            messages[0].portrait = ShipCatalog.characterAtlas3Frame15Sprite;
                            messages[0].portraitUvs = ShipCatalog.characterAtlas3Frame15Uvs;
                            planetOverview.tutorialOverlay.show(messages, null);
                        }
                        if (storyId == 215) {
                            // Mission 215 picks its text by whether targetItem equals
                            // ShipCatalog.altItemG's id.
                            if (targetItem == ShipCatalog.altItemG.id) {
                                messages = new DialogMessage[1];
                                messages[0] = new DialogMessage();
                                messages[0].title = resources.activity.getString(R.string.ui_popup_missionsuccess);
                                messages[0].text = resources.activity.getString(R.string.storymission215_missionsuccess);
                                messages[0].priority = 1;
                                messages[0].portrait = ShipCatalog.characterAtlas2Frame60Sprite;
                                messages[0].portraitUvs = ShipCatalog.characterAtlas2Frame60Uvs;
                                planetOverview.tutorialOverlay.show(messages, null);
                            } else {
                                messages = new DialogMessage[1];
                                messages[0] = new DialogMessage();
                                messages[0].title = resources.activity.getString(R.string.ui_popup_missionsuccess);
                                messages[0].text = resources.activity.getString(R.string.storymission215_missionsuccess2);
                                messages[0].priority = 1;
                                messages[0].portrait = ShipCatalog.characterAtlas2Frame60Sprite;
                                messages[0].portraitUvs = ShipCatalog.characterAtlas2Frame60Uvs;
                                planetOverview.tutorialOverlay.show(messages, null);
                            }
                        }
                        if (storyId == 216) {
                            messages = new DialogMessage[1];
                            messages[0] = new DialogMessage();
                            messages[0].title = resources.activity.getString(R.string.ui_popup_missionsuccess);
                            messages[0].text = resources.activity.getString(R.string.storymission216_missionsuccess);
                            messages[0].priority = 1;
                            messages[0].portrait = ShipCatalog.characterAtlas2Frame61Sprite;
                            messages[0].portraitUvs = ShipCatalog.characterAtlas2Frame61Uvs;
                            planetOverview.tutorialOverlay.show(messages, null);
                        }
                        if (storyId == 218) {
                            messages = new DialogMessage[1];
                            messages[0] = new DialogMessage();
                            messages[0].title = resources.activity.getString(R.string.ui_popup_missionsuccess);
                            messages[0].text = resources.activity.getString(R.string.storymission218_missionsuccess);
                            messages[0].priority = 1;
                            messages[0].portrait = ShipCatalog.characterAtlas3Frame15Sprite;
                            messages[0].portraitUvs = ShipCatalog.characterAtlas3Frame15Uvs;
                            planetOverview.tutorialOverlay.show(messages, null);
                        }
                        // This kind passes the target index as text; the other kinds pass an empty
                        // string.
                        notifyStep(state, "" + targetItem);
                        this.finished = true;
                    } else if (numHolds <= 0) {
                        return false;
                    } else {
                        // only part of the goods delivered: report delivered and still requested amounts
                        ShopItem commodity1 = ShipCatalog.upgrades[targetItem];
                        Context context = resources.activity;
                        String messageText;
                        // Category-0 goods are shown in tens: delivering 3 with 2 still owed reads
                        // as 30 and 20. Other categories show raw counts, with the plural form
                        // picked by the delivered count.
                        if (commodity1.category == 0) {
                            final String countResult = context.getString(R.string.ui_missionbringbackgoods_commodity_partial,
                                    numHolds * 10, commodity1.name, quantity * 10);
                            messageText = countResult;
                        } else {
                            final String countResult = context.getResources().getQuantityString(R.plurals.ui_missionbringbackgoods_other_partial,
                                    numHolds, numHolds, commodity1.name, quantity);
                            messageText = countResult;
                        }
                        messages = new DialogMessage[1];
                        messages[0] = new DialogMessage();
                        messages[0].title = resources.activity.getString(R.string.ui_popup_missionprogress);
                        messages[0].text = messageText;
                        messages[0].priority = 2;
                        planetOverview.tutorialOverlay.show(messages, null);
                    }
                }
                return true;
            }
            default: {
                final int currentStage = planetOverview.viewState.config.planetType;
                if (currentStage != triggerStage) {
                    // count stage changes away from the target; story missions never time out
                    if (lastFailStage == currentStage || ++failCount <= 5 || storyId != -1) {
                        lastFailStage = currentStage;
                        return false;
                    }
                    // On timeout, every unit counted under missionId goes to addEntry one by one,
                    // and storeFleet is then called before the dialog.
                    if (targetItem != -1) {
                        ShopItem item1 = ShipCatalog.upgrades[targetItem];
                        int openSlotCount = ShipCatalog.countSlots(item1, state.gameState, missionId);
                        for (int i = 0; i < openSlotCount; ++i) {
                            ShipCatalog.addEntry(item1.id, state.gameState, missionId);
                        }
                    }
                    state.storeFleet();
                    boolean wrecked = rollPenalty(quantity > 2 ? 30 : 20);
                    if (failMessageAlt != null && failMessageAlt.length() > 0) {
                        messages = new DialogMessage[1];
                        messages[0] = new DialogMessage();
                        messages[0].title = resources.activity.getString(R.string.ui_popup_missionfailed);
                        messages[0].text = failMessageAlt;
                        if (wrecked) {
                            messages[0].text = UiHelpers.appendFormattedString(resources.activity, R.string.ui_faction_relationship_worsened, new Object[]{this.faction.name}, new StringBuilder().append(messages[0].text).append("\n\n½["), "]½");
                        }
                        messages[0].priority = 2;
                        planetOverview.tutorialOverlay.show(messages, null);
                    }
                    this.finished = true;
                } else {
                    boolean allItemsFound;
                    if (targetItem != -1) {
                        ShopItem item1 = ShipCatalog.upgrades[targetItem];
                        int openSlotCount = ShipCatalog.countSlots(item1, state.gameState, missionId);
                        // Success needs at least quantity tagged units, yet every counted unit
                        // goes to addEntry either way. For example, holding 2 of 3 still hands
                        // over 2 and then fails.
                        allItemsFound = openSlotCount >= quantity;
                        for (int i = 0; i < openSlotCount; ++i) {
                            ShipCatalog.addEntry(item1.id, state.gameState, missionId);
                        }
                    } else {
                        allItemsFound = true;
                    }
                    if (!allItemsFound) {
                        // A short delivery passes 25 or 15 to rollPenalty and shows failMessage if
                        // it is set; no bonus is paid.
                        boolean wrecked = rollPenalty(quantity > 2 ? 25 : 15);
                        if (failMessage != null && failMessage.length() > 0) {
                            messages = new DialogMessage[1];
                            messages[0] = new DialogMessage();
                            messages[0].title = resources.activity.getString(R.string.ui_popup_missionfailed);
                            messages[0].text = failMessage;
                            if (wrecked) {
                                messages[0].text = UiHelpers.appendFormattedString(resources.activity, R.string.ui_faction_relationship_worsened, new Object[]{this.faction.name}, new StringBuilder().append(messages[0].text).append("\n\n½["), "]½");
                            }
                            messages[0].priority = 2;
                            planetOverview.tutorialOverlay.show(messages, null);
                        }
                    } else {
                        state.gameState.credits += bonus;
                        state.storeFleet();
                        boolean improved = rollBonus(quantity > 2 ? 15 : 10);
                        if (successMessage != null && successMessage.length() > 0) {
                            messages = new DialogMessage[1];
                            messages[0] = new DialogMessage();
                            messages[0].title = resources.activity.getString(R.string.ui_popup_missionsuccess);
                            messages[0].text = successMessage;
                            if (improved) {
                                messages[0].text = UiHelpers.appendFormattedString(resources.activity, R.string.ui_faction_relationship_improved, new Object[]{this.faction.name}, new StringBuilder().append(messages[0].text).append("\n\n½["), "]½");
                            }
                            messages[0].priority = 2;
                            planetOverview.tutorialOverlay.show(messages, null);
                        }
                    }
                    // Arrival at the target ends this kind whether the delivery succeeded or not.
                    notifyStep(state, "");
                    this.finished = true;
                }
                return true;
            }
        }
    }
}
