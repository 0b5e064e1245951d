/*
 * Reacts to a ship update by removing that ship's type id from a list held by a mission object,
 * with kind choosing both the type target is cast to and the array that is scanned. The clearing
 * kinds act only once the ship is neither active nor disabled, and they overwrite every match with
 * -1. Kind 1 instead counts down a parley task's filled slots, and at zero it finishes the attack:
 * it hides the player state, opens trade on pending hulls, posts a completion message, may show a
 * dialog, and notifies the owning task. Kind 7 drops cargo. A target that does not match its kind
 * makes the cast throw ClassCastException.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class ClearTargetAction implements RosterListener {
    public final int kind;
    public final Object target;

    public ClearTargetAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onUpdate(ShipEntity ship) {
        int i;
        switch (this.kind) {
            case 0:
                // Acts only on a ship that is neither active nor disabled.
                if (!ship.active && !ship.disabled) {
                    for (i = 0; i < ((MissionTask2) target).shipIds.length; i++) {
                        // Every matching entry is replaced, so duplicate ids all go and a later
                        // call for the same ship finds nothing left to clear.
                        if (((MissionTask2) target).shipIds[i] == ship.shipType.id) {
                            ((MissionTask2) target).shipIds[i] = -1;
                        }
                    }
                }
                return;
            case 1:
                ParleyScript parleyScript = (ParleyScript) target;
                MissionTask2 task2 = (MissionTask2) parleyScript.owner;
                MissionTask2 task = (MissionTask2) parleyScript.target;
                GalacticGameScene game = parleyScript.game;
                // Unlike the clearing kinds, this counts disabled ships; it skips only a ship that
                // is still active or is fleeing with its hull at or below zero.
                if (!ship.active && (!ship.fleeing || !(ship.stats.hull <= 0.0f))) {
                    // The count drops on every qualifying call, whether or not a slot matched the
                    // ship's id.
                    task.filledSlots--;
                    for (i = 0; i < task.slots.length; i++) {
                        if (task.slots[i] == ship.shipType.id) {
                            task.slots[i] = -1;
                        }
                    }
                    // filledSlots falling from 1 to 0 completes the attack; the <= test also
                    // catches a count pushed below zero.
                    if (task.filledSlots <= 0) {
                        // successTrigger moves to targetIndex (the planet to report back to) and is
                        // then cleared to -1, which checkCompletion requires.
                        task.targetIndex = task.successTrigger;
                        task.successTrigger = -1;
                        game.playerState.enabled = false;
                        game.playerState.visible = false;
                        i = 0;
                        while (i < task2.pendingIds.size()) {
                            // Each pending id is a boxed Integer indexing a hull in the current
                            // stage, whose trade flag is opened.
                            game.playerState.currentStage.hulls[((Integer) task2.pendingIds.get(i)).intValue()].isTradeOpen = true;
                            i++;
                        }
                        game.timers.messages.pushMessage(2, GameController.resources.activity.getString(R.string.ui_mission_attack_complete));
                        // A dialog follows only when extraData is non-empty; its title repeats the
                        // completion string.
                        if (task.extraData != null && task.extraData.length() > 0) {
                            DialogMessage[] messageArr = new DialogMessage[1];
                            messageArr[0] = new DialogMessage();
                            messageArr[0].title = GameController.resources.activity.getString(R.string.ui_mission_attack_complete);
                            messageArr[0].text = task.extraData;
                            messageArr[0].kind = 1;
                            // Mission 186 is the only one that adds a portrait to this dialog.
                            if (task.missionId == 186) {
                                messageArr[0].portrait = ShipCatalog.characterAtlas3Frame2Sprite;
                                messageArr[0].portraitUvs = ShipCatalog.characterAtlas3Frame2Uvs;
                            }
                            game.touchOverlay.show(messageArr, null);
                        }
                        // The owning task is notified only after all of the state above has been
                        // set.
                        task2.notifyStep(game, "");
                        return;
                    }
                    return;
                }
                return;
            case 2:
                if (!ship.active && !ship.disabled) {
                    for (i = 0; i < ((MissionTask3) target).escortIds.length; i++) {
                        if (((MissionTask3) target).escortIds[i] == ship.shipType.id) {
                            ((MissionTask3) target).escortIds[i] = -1;
                        }
                    }
                }
                return;
            case 3:
                if (!ship.active && !ship.disabled) {
                    for (i = 0; i < ((FleetAmbushMission) target).reinforcementShipIds.length; i++) {
                        if (((FleetAmbushMission) target).reinforcementShipIds[i] == ship.shipType.id) {
                            ((FleetAmbushMission) target).reinforcementShipIds[i] = -1;
                        }
                    }
                }
                return;
            case 4:
                if (!ship.active && !ship.disabled) {
                    for (i = 0; i < ((BattleQuest) target).reserveFleet.length; i++) {
                        if (((BattleQuest) target).reserveFleet[i] == ship.shipType.id) {
                            ((BattleQuest) target).reserveFleet[i] = -1;
                        }
                    }
                }
                return;
            case 5:
                if (!ship.active && !ship.disabled) {
                    for (i = 0; i < ((FleetSpawner) target).target.spawnTypes.length; i++) {
                        if (((FleetSpawner) target).target.spawnTypes[i] == ship.shipType.id) {
                            ((FleetSpawner) target).target.spawnTypes[i] = -1;
                        }
                    }
                }
                return;
            case 6:
                if (!ship.active && !ship.disabled) {
                    // Kinds 6 and 8 behave the same, and both need the task's extra field to hold
                    // an int[].
                    for (i = 0; i < ((int[]) ((MissionTask) target).extra).length; i++) {
                        if (((int[]) ((MissionTask) target).extra)[i] == ship.shipType.id) {
                            ((int[]) ((MissionTask) target).extra)[i] = -1;
                        }
                    }
                }
                return;
            case 7:
                GalacticGameScene scene = (GalacticGameScene) target;
                if (!ship.active && (!ship.fleeing || !(ship.stats.hull <= 0.0f))) {
                    // Kind 7 uses the same test as kind 1 and drops one Ion Cannon pickup, item
                    // type 49, at the ship's position.
                    CargoPickup cargo = new CargoPickup(ship.body.positionX, ship.body.positionY, 0.0f, 0.0f, 0.0f, false, scene);
                    cargo.itemType = 49;
                    cargo.quantity = 1;
                    cargo.cargoName = "Ion Cannon";
                    scene.objectManager.add(cargo);
                    return;
                }
                return;
            case 8:
                if (!ship.active && !ship.disabled) {
                    for (i = 0; i < ((int[]) ((MissionTask) target).extra).length; i++) {
                        if (((int[]) ((MissionTask) target).extra)[i] == ship.shipType.id) {
                            ((int[]) ((MissionTask) target).extra)[i] = -1;
                        }
                    }
                }
                return;
            case 9:
                if (!ship.active && !ship.disabled) {
                    // Kind 9 repeats kind 2.
                    for (i = 0; i < ((MissionTask3) target).escortIds.length; i++) {
                        if (((MissionTask3) target).escortIds[i] == ship.shipType.id) {
                            ((MissionTask3) target).escortIds[i] = -1;
                        }
                    }
                }
                return;
            // Any other kind, negatives included, treats target as a BattleQuest, exactly as kind
            // 4 does.
            default:
                if (!ship.active && !ship.disabled) {
                    for (i = 0; i < ((BattleQuest) target).reserveFleet.length; i++) {
                        if (((BattleQuest) target).reserveFleet[i] == ship.shipType.id) {
                            ((BattleQuest) target).reserveFleet[i] = -1;
                        }
                    }
                }
                return;
        }
    }
}
