/*
 * Reacts to a ship reported through RosterListener.onUpdate in one of several ways, picked by the
 * kind code fixed at construction. Kinds 0 to 3 and every other value except 4 count down the
 * target quest's tally of ships still to remove. When that tally reaches zero, the branch moves
 * the quest to its next system, hides or disables the player state, posts the "attack complete"
 * message, shows a dialog if the quest has text for one, and then tells the successor quest it is
 * done. Kind 4 instead drops a cargo pickup at the ship's position and wires it to the target
 * quest.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.Random;

public final class MissionStepAction implements RosterListener {
   /**
    * Selects the onUpdate branch: 0 to 4 have their own cases, and any other value runs the
    * default branch.
    */
   public final int kind;
   /**
    * Quest told via notifyDone once the target's count reaches zero; for kind 4 it instead
    * supplies the pickup's reward id and manifest.
    */
   public final Quest successor;
   public final GalacticGameScene context;
   /**
    * Quest whose counters and id arrays each update changes.
    */
   public final Quest target;

   /**
    * Fixes kind 4 so that the casts to PirateGoodsMission in that branch hold; the other
    * constructor with kind 4 needs PirateGoodsMission arguments too, or those casts throw
    * ClassCastException.
    */
   public MissionStepAction(PirateGoodsMission successor, GalacticGameScene context, PirateGoodsMission target) {
      this.kind = 4;
      this.successor = successor;
      this.context = context;
      this.target = target;
   }

   public MissionStepAction(Quest successor, Quest target, GalacticGameScene context, int kind) {
      this.kind = kind;
      this.successor = successor;
      this.target = target;
      this.context = context;
   }

   @Override
   public final void onUpdate(ShipEntity ship) {
      int kind = this.kind;
      GameContext game = GameController.resources;
      GalacticGameScene scene = this.context;
      Quest successor = this.successor;
      Quest target = this.target;
      switch (kind) {
         case 0: {
            MissionTask task = (MissionTask)target;
            // The decrement only runs when the ship is inactive and is not a fled ship with zero
            // hull, because && short-circuits; unlike cases 1 to 3, this case clears no ids.
            if (!ship.active && (!ship.fleeing || !(ship.stats.hull <= 0.0F)) && --task.activeCount <= 0) {
               // Unlike the other branches, this one sends the task to the fixed system 20 rather
               // than a stored value, and still resets nextState to -1.
               task.systemId = 20;
               task.nextState = -1;
               scene.timers.messages.pushMessage(2, game.activity.getString(R.string.ui_mission_attack_complete));
               scene.playerState.visible = false;
               scene.playerState.ready = false;
               scene.playerState.enabled = false;
               String notes = task.notes;
               // The dialog only appears for non-empty notes, so a null or empty string gives just
               // the pushed message.
               if (notes != null && notes.length() > 0) {
                  DialogMessage[] messages = {new DialogMessage()};
                  messages[0].title = game.activity.getString(R.string.ui_mission_attack_complete);
                  DialogMessage message = messages[0];
                  message.text = task.notes;
                  message.kind = 1;
                  scene.touchOverlay.show(messages, null);
               }

               successor.notifyDone(scene);
            }

            return;
         }
         case 1: {
            TargetMission mission = (TargetMission)target;
            if (ship.active) {
               return;
            }

            // A ship that fled and has no hull left is skipped, so it neither lowers the count nor
            // clears its id.
            if (ship.fleeing && ship.stats.hull <= 0.0F) {
               return;
            }

            --mission.remaining;
            // Every entry equal to the ship's type id is cleared, not just the first: targetIds
            // {5, 5, 7} with a type-5 ship becomes {-1, -1, 7}, while remaining drops by only one.
            for(int i = 0; i < mission.targetIds.length; ++i) {
               if (mission.targetIds[i] == ship.shipType.id) {
                  mission.targetIds[i] = -1;
               }
            }

            if (mission.remaining <= 0) {
               // requiredCount is read as the next system before being reset to -1, so this order
               // must stay.
               mission.systemId = mission.requiredCount;
               mission.requiredCount = -1;
               scene.playerState.visible = false;
               scene.playerState.ready = false;
               scene.playerState.enabled = false;
               scene.timers.messages.pushMessage(2, game.activity.getString(R.string.ui_mission_attack_complete));
               String rewardText = mission.rewardText;
               if (rewardText != null && rewardText.length() > 0) {
                  DialogMessage[] messages = {new DialogMessage()};
                  messages[0].title = game.activity.getString(R.string.ui_mission_attack_complete);
                  DialogMessage message = messages[0];
                  message.text = mission.rewardText;
                  message.kind = 1;
                  scene.touchOverlay.show(messages, null);
               }

               successor.notifyDone(scene);
            }

            return;
         }
         case 2: {
            MissionTask3 task = (MissionTask3)target;
            if (ship.active) {
               return;
            }

            if (ship.fleeing && ship.stats.hull <= 0.0F) {
               return;
            }

            --task.activeCount;
            for(int i = 0; i < task.shipIds.length; ++i) {
               if (task.shipIds[i] == ship.shipType.id) {
                  task.shipIds[i] = -1;
               }
            }

            if (task.activeCount <= 0) {
               // Only playerState.enabled is cleared here; visible and ready keep their values,
               // unlike the default branch.
               task.systemId = task.pendingFaction;
               task.pendingFaction = -1;
               scene.playerState.enabled = false;
               scene.timers.messages.pushMessage(2, game.activity.getString(R.string.ui_mission_attack_complete));
               String extraData = task.extraData;
               if (extraData != null && extraData.length() > 0) {
                  DialogMessage[] messages = {new DialogMessage()};
                  messages[0].title = game.activity.getString(R.string.ui_mission_attack_complete);
                  DialogMessage message = messages[0];
                  message.text = task.extraData;
                  message.kind = 1;
                  scene.touchOverlay.show(messages, null);
               }

               successor.notifyDone(scene);
            }

            return;
         }
         case 3: {
            MissionTask task = (MissionTask)target;
            if (ship.active) {
               return;
            }

            if (ship.fleeing && ship.stats.hull <= 0.0F) {
               return;
            }

            --task.activeCount;
            // Clears matching entries in allyShips the same way case 1 clears targetIds.
            for(int i = 0; i < task.allyShips.length; ++i) {
               if (task.allyShips[i] == ship.shipType.id) {
                  task.allyShips[i] = -1;
               }
            }

            if (task.activeCount <= 0) {
               // nextState is copied into systemId before being set to -1, so swapping these lines
               // would send the task to -1.
               task.systemId = task.nextState;
               task.nextState = -1;
               scene.timers.messages.pushMessage(2, game.activity.getString(R.string.ui_mission_attack_complete));
               scene.playerState.visible = false;
               scene.playerState.ready = false;
               scene.playerState.enabled = false;
               String notes = task.notes;
               if (notes != null && notes.length() > 0) {
                  DialogMessage[] messages = {new DialogMessage()};
                  messages[0].title = game.activity.getString(R.string.ui_mission_attack_complete);
                  DialogMessage message = messages[0];
                  message.text = task.notes;
                  message.kind = 1;
                  scene.touchOverlay.show(messages, null);
               }

               successor.notifyDone(scene);
            }

            return;
         }
         case 4: {
            // A pickup drops only for a ship that is neither active nor disabled.
            if (!ship.active && !ship.disabled) {
               Random random = GameUtil.random;
               // nextFloat gives [0, 1), a random sign and 60 * 0.25 = 15 scale it, so each
               // velocity part falls in (-15, 15); for example 0.5 with a positive sign gives 7.5.
               float velocityX = random.nextFloat() * (random.nextBoolean() ? 1 : -1) * 60.0F * 0.25F;
               float velocityY = random.nextFloat() * (random.nextBoolean() ? 1 : -1) * 60.0F * 0.25F;
               float direction = (random.nextBoolean() ? 1 : -1) * 2.0F;
               // The spin magnitude is (nextFloat + 0.25) * 2 * 60, in [30, 150); for example 0.5
               // gives 0.75 * 120 = 90, with the sign taken from direction.
               float spin = (random.nextFloat() + 0.25F) * direction * 60.0F;
               CargoPickup pickup = new CargoPickup(ship.body.positionX, ship.body.positionY, velocityX, velocityY, spin, false, this.context);
               PirateGoodsMission mission = (PirateGoodsMission)successor;
               pickup.itemType = mission.rewardId;
               pickup.quantity = 1;
               pickup.cargoName = mission.manifest;
               Quest targetQuest = (PirateGoodsMission)target;
               pickup.cargoSlot = targetQuest.missionId;
               // Registering the target quest lets it hear this pickup's events, and the pickup's
               // slot is the target's missionId.
               pickup.listeners.add(targetQuest);
               this.context.objectManager.add(pickup);
            }

            return;
         }
         default: {
            // Runs for every kind outside 0 to 4 and works like case 2, but also clears
            // playerState.visible and ready.
            MissionTask3 task = (MissionTask3)target;
            if (ship.active) {
               return;
            }

            if (ship.fleeing && ship.stats.hull <= 0.0F) {
               return;
            }

            --task.activeCount;
            for(int i = 0; i < task.shipIds.length; ++i) {
               if (task.shipIds[i] == ship.shipType.id) {
                  task.shipIds[i] = -1;
               }
            }

            if (task.activeCount <= 0) {
               task.systemId = task.pendingFaction;
               task.pendingFaction = -1;
               scene.playerState.enabled = false;
               scene.playerState.visible = false;
               scene.playerState.ready = false;
               scene.timers.messages.pushMessage(2, game.activity.getString(R.string.ui_mission_attack_complete));
               String extraData = task.extraData;
               if (extraData != null && extraData.length() > 0) {
                  DialogMessage[] messages = {new DialogMessage()};
                  messages[0].title = game.activity.getString(R.string.ui_mission_attack_complete);
                  DialogMessage message = messages[0];
                  message.text = task.extraData;
                  message.kind = 1;
                  scene.touchOverlay.show(messages, null);
               }

               successor.notifyDone(scene);
            }

            return;
         }
      }
   }
}
