/*
 * Runs a mission that, once started in its own star system, closes trading on the stage's hulls,
 * spawns the ships listed in shipIds under the faction at spawnPoint, and queues a ParleyScript
 * interdiction. serialize and deserialize turn the state into a "V1;" record of '@'-separated
 * fields, with slots and shipIds written as '*'-separated integers. deserialize, or some other
 * assignment of slots and shipIds, must come before the other methods, because they read those
 * arrays. checkCompletion runs when a planet overview is shown: it pays out when the viewed planet
 * type equals targetIndex, no slot is filled and successTrigger is -1, and it can fail the mission
 * after repeated visits elsewhere.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;
import java.util.Random;

public final class MissionTask2 extends Quest {
   public int successTrigger;
   public String successMessage;
   public String failureMessage;
   public String extraData;
   public int targetIndex;
   public int rewardAmount;
   public int reward;
   public int filledSlots;
   public int[] slots;
   public int[] shipIds;
   public int failCounter;
   public int lastProgress;
   public int spawnPoint;
   public ArrayList spawnedShips;
   public final ArrayList pendingIds;
   public int originX;
   public int originY;

   /**
    * slots and shipIds stay null here, so serialize, tryStart and spawnShip need them set first,
    * as deserialize does. lastProgress starts at -1, before checkCompletion has recorded any
    * planet type.
    */
   public MissionTask2() {
      this.reward = 0;
      this.successMessage = "";
      this.failureMessage = "";
      this.extraData = "";
      this.filledSlots = 0;
      this.failCounter = 0;
      this.lastProgress = -1;
      this.originX = 0;
      this.originY = 0;
      this.pendingIds = new ArrayList();
      this.type = 111;
   }

   @Override
   public final String serialize() {
      // Field order is reward, targetIndex, successTrigger, the two messages, rewardAmount,
      // failCounter, lastProgress, spawnPoint, slots, shipIds, extraData, originX, originY and a
      // closing "-". For example, slots {4,-1} and shipIds {7} give "...@4*-1@7@...". Text fields
      // are written as they are, so an '@' inside a message or extraData would shift every later
      // field when it is read back.
      StringBuilder result = new StringBuilder("V1;");
      StringBuilder fields = (new StringBuilder()).append(this.reward).append("@").append(this.targetIndex).append("@").append(this.successTrigger).append("@").append(this.successMessage).append("@").append(this.failureMessage).append("@").append(this.rewardAmount).append("@").append(this.failCounter).append("@").append(this.lastProgress).append("@").append(this.spawnPoint).append("@");
      String shipList = "";
      int index = 0;
      String slotList = "";

      // Joins slots with '*' and keeps the -1 entries, so deserialize restores the same length; an
      // empty array leaves the field empty.
      for(int slot = 0; slot < this.slots.length; ++slot) {
         if(slotList.length() > 0) {
            slotList = slotList + "*";
         }

         slotList = UiHelpers.newBuilder(slotList).append(this.slots[slot]).toString();
      }

      StringBuilder withSlots = fields.append(slotList).append("@");

      for(; index < this.shipIds.length; ++index) {
         if(shipList.length() > 0) {
            shipList = shipList + "*";
         }

         shipList = UiHelpers.newBuilder(shipList).append(this.shipIds[index]).toString();
      }

      return result.append(withSlots.append(shipList).append("@").append(this.extraData).append("@").append(this.originX).append("@").append(this.originY).append("@-@").toString()).toString();
   }

   @Override
   public final int getType() {
      return 0;
   }

   @Override
   public final void deserialize(String data) {
      // separator locates the ';' that ends the version prefix written by serialize; parts then
      // holds the '@'-separated fields in serialize's order.
      int separator = data.indexOf(59);
      String[] parts = UiHelpers.parseSubstring(1, separator, separator, 1, data).split("@");
      int index = 0;
      this.reward = Integer.parseInt(parts[0]);
      this.targetIndex = Integer.parseInt(parts[1]);
      this.successTrigger = Integer.parseInt(parts[2]);
      this.successMessage = parts[3];
      this.failureMessage = parts[4];
      this.rewardAmount = Integer.parseInt(parts[5]);
      this.failCounter = Integer.parseInt(parts[6]);
      this.lastProgress = Integer.parseInt(parts[7]);
      this.spawnPoint = Integer.parseInt(parts[8]);
      this.filledSlots = 0;
      // "".split("\\*") returns one empty string, so an empty slots field becomes a single -1 slot
      // and filledSlots stays 0. A field of "4*-1" gives {4,-1} and filledSlots 1.
      String[] slotParts = parts[9].split("\\*");
      this.slots = new int[slotParts.length];

      for(int slot = 0; slot < slotParts.length; ++slot) {
         if(slotParts[slot].length() > 0) {
            this.slots[slot] = Integer.parseInt(slotParts[slot]);
         } else {
            this.slots[slot] = -1;
         }

         if(this.slots[slot] != -1) {
            ++this.filledSlots;
         }
      }

      // A record with no eleventh field leaves shipIds as an empty array, so tryStart spawns no
      // extra ships.
      if(parts.length > 10) {
         String[] shipParts = parts[10].split("\\*");
         this.shipIds = new int[shipParts.length];

         for(; index < shipParts.length; ++index) {
            if(shipParts[index].length() > 0) {
               this.shipIds[index] = Integer.parseInt(shipParts[index]);
            } else {
               this.shipIds[index] = -1;
            }
         }
      } else {
         this.shipIds = new int[0];
      }

      this.extraData = parts[11];
      this.originX = Integer.parseInt(parts[12]);
      this.originY = Integer.parseInt(parts[13]);
   }

   @Override
   public final boolean tryStart(GalacticGameScene state) {
      // Starts only when successTrigger is not -1 and the player is in this mission's system;
      // otherwise nothing changes and false is returned.
      if(this.successTrigger != -1 && this.systemId == state.playerState.currentStage.id) {
         // filledSlots is recounted here, so a mission whose slots are all -1 refuses to start.
         this.filledSlots = 0;

         for(int slot = 0; slot < this.slots.length; ++slot) {
            if(this.slots[slot] != -1) {
               ++this.filledSlots;
            }
         }

         if(this.filledSlots <= 0) {
            return false;
         }

         state.playerState.active = true;
         state.playerState.enabled = true;
         state.playerState.visible = true;
         // pendingIds is cleared and refilled with the index of each hull whose trade was open.
         // Trade is then closed on every hull of the stage, so the list records which hulls were
         // open before the mission.
         ArrayList pending = this.pendingIds;
         pending.clear();

         for(int planet = 0; planet < state.playerState.currentStage.hulls.length; ++planet) {
            if(state.playerState.currentStage.hulls[planet].isTradeOpen) {
               pending.add(Integer.valueOf(planet));
            }

            state.playerState.currentStage.hulls[planet].isTradeOpen = false;
         }

         (this.spawnedShips = new ArrayList()).add(state.playerShip);

         // spawnedShips holds the player ship first, then each ship spawned here. shipIds entries
         // of -1 are skipped, spawnPoint is passed as the faction index, and nearOrigin is false,
         // so the ships appear around the world origin.
         for(int index = 0; index < this.shipIds.length; ++index) {
            int shipType = this.shipIds[index];
            if(shipType != -1) {
               ShipEntity ship = this.spawnShip(shipType, state, this.spawnPoint, false);
               // Only the ship from shipIds[0] can be made invulnerable; if that entry is -1, no
               // ship gets the flag.
               if(this.storyId == 186 && index == 0) {
                  ship.invulnerable = true;
               }

               this.spawnedShips.add(ship);
               ship.listeners.add(new ClearTargetAction(this, 0));
            }
         }

         state.interdictions.add(new ParleyScript(this, state, this));
         return true;
      }

      return false;
   }

   /**
    * Does no per-frame work; the mission's state changes through tryStart, checkCompletion and the
    * objects they register.
    */
   @Override
   public final void update(GalacticGameScene state) {
   }

   @Override
   public final boolean checkCompletion(GalacticGameScene state, PlanetOverview overview) {
      // overview.viewState.config is the planet being viewed, and its planetType is matched
      // against targetIndex.
      Planet planet = overview.viewState.config;
      int planetType = planet.planetType;
      int target = this.targetIndex;
      GameContext context = GameController.resources;
      // Success needs the viewed planet type to equal targetIndex and no filled slots. If
      // successTrigger is not -1, a match returns false without updating lastProgress.
      if(planetType == target && this.filledSlots <= 0) {
         if(this.successTrigger == -1) {
            // Pays reward into credits and stores the fleet; the result of rollBonus(20) decides
            // whether the popup gets a faction-relationship line. The popup appears only when
            // successMessage is non-empty, while notifyStep and finished run either way.
            state.gameState.credits += this.reward;
            state.storeFleet();
            boolean improved = this.rollBonus(20);
            String message = this.successMessage;
            if(message != null && message.length() > 0) {
               DialogMessage[] messages = new DialogMessage[]{new DialogMessage()};
               messages[0].title = context.activity.getString(R.string.ui_popup_missionsuccess);
               messages[0].text = this.successMessage;
               if(improved) {
                  DialogMessage first = messages[0];
                  // The added line is wrapped in '½' characters, one of the colour-toggle
                  // characters that TextLabel.drawBatched handles.
                  StringBuilder prefix = (new StringBuilder()).append(first.text).append("\n\n½[");
                  first.text = UiHelpers.appendFormattedString(context.activity, R.string.ui_faction_relationship_improved, new Object[]{this.faction.name}, prefix, "]½");
               }

               messages[0].kind = 2;
               overview.tutorialOverlay.show(messages, null);
            }

            this.notifyStep(state, "");
            this.finished = true;
            return true;
         }

         return false;
      }

      // The && chain short-circuits, so failCounter only grows when the viewed type differs from
      // the last one, successTrigger is not -1 and the planet's subtype is not systemId. The sixth
      // such view (counter 5 becomes 6, which is > 5) fails the mission, but only when storyId is
      // -1; story missions keep counting without failing.
      if(this.lastProgress != planetType && this.successTrigger != -1 && this.systemId != planet.planetSubtype && ++this.failCounter > 5 && this.storyId == -1) {
         boolean worsened = this.rollPenalty(30);
         // The failure popup mirrors the success one, using rollPenalty(30) and the "worsened"
         // string. finished is set even when failureMessage is empty.
         String message = this.failureMessage;
         if(message != null && message.length() > 0) {
            DialogMessage[] messages = new DialogMessage[]{new DialogMessage()};
            messages[0].title = context.activity.getString(R.string.ui_popup_missionfailed);
            messages[0].text = this.failureMessage;
            if(worsened) {
               DialogMessage first = messages[0];
               StringBuilder prefix = (new StringBuilder()).append(first.text).append("\n\n½[");
               first.text = UiHelpers.appendFormattedString(context.activity, R.string.ui_faction_relationship_worsened, new Object[]{this.faction.name}, prefix, "]½");
            }

            messages[0].kind = 2;
            overview.tutorialOverlay.show(messages, null);
         }

         this.finished = true;
         return true;
      }

      // Remembering the type means viewing the same planet type several times in a row adds to
      // failCounter only once.
      this.lastProgress = planetType;
      return false;
   }

   /**
    * Builds a FleetMember for catalog type typeId, wraps it in a ShipEntity, marks it noLoot and
    * places it through FleetFactory.spawnShip under state.playerState.factions[factionIndex].
    */
   public final ShipEntity spawnShip(int typeId, GalacticGameScene state, int factionIndex, boolean nearOrigin) {
      FleetMember design = new FleetMember();
      SceneSettings shipType = ShipCatalog.shipTypes[typeId];
      design.typeIndex = shipType.id;
      int variant;
      // FleetFactory.pickSpawnIndex chooses the configuration only when this mission has more than
      // three slots; otherwise configuration 0 is used.
      if(this.slots.length > 3) {
         variant = FleetFactory.pickSpawnIndex(shipType);
      } else {
         variant = 0;
      }

      design.equipmentIds = new int[shipType.configurations[variant].positions.length];

      for(int index = 0; index < design.equipmentIds.length; ++index) {
         design.equipmentIds[index] = shipType.configurations[variant].positions[index];
      }

      // Default modules use a quarter of the hull value, truncated: a hull of 210 gives
      // defaultModules(52).
      design.slots = ShipCatalog.defaultModules((int)(shipType.hull * 0.25F));
      design.ammoLevels = new float[shipType.armour.length];

      for(int index = 0; index < design.ammoLevels.length; ++index) {
         design.ammoLevels[index] = shipType.armour[index];
      }

      design.variant = variant;
      Random random = GameUtil.random;
      // Offsets fall in -500..499. With nearOrigin the ship is placed that far from (originX,
      // originY) and the random heading is replaced by GameUtil.angleTo of the position. Otherwise
      // the offset is scaled by 1.5 around (0,0): a nextInt result of 800 gives an offset of 300
      // and an x of 450.
      int offsetX = random.nextInt(1000) - 500;
      int offsetY = random.nextInt(1000) - 500;
      // randomValue, in 0..499, is handed on unchanged to FleetFactory.spawnShip.
      int randomValue = random.nextInt(500);
      float angle = (float)random.nextInt(360);
      int x;
      int y;
      if(nearOrigin) {
         x = offsetX + this.originX;
         y = offsetY + this.originY;
         angle = GameUtil.angleTo(x, y);
      } else {
         x = (int)((float)offsetX * 1.5F);
         y = (int)((float)offsetY * 1.5F);
      }

      ShipEntity ship = new ShipEntity(design, state);
      SpriteNode sprite = ship.body;
      sprite.rotation = angle;
      float positionX = sprite.positionX = (float)x;
      float positionY = sprite.positionY = (float)y;
      ship.noLoot = true;
      Faction faction = state.playerState.factions[factionIndex];
      FleetFactory.spawnShip(ship, faction, state, positionX, positionY, nearOrigin, randomValue, true);
      return ship;
   }
}
