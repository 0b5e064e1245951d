/*
 * Cargo delivery quest that carries goods between stops and rewards or penalises on arrival.
 * checkCompletion is called with the current map. When the map matches previousFaction, it either
 * loads the goods for a two-stop run (while pendingFaction and pendingGood are still set) or
 * settles the final delivery; any other map counts toward a timeout. serialize and deserialize
 * write and read the same '@'-separated field order, and getType reports mass times quantity once
 * the cargo is aboard. State lives in public fields next to those inherited from Quest, and
 * saveMission stores it after the first leg.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class CargoMission extends Quest {
   /**
    * Index into ShipCatalog.upgrades; -1 means no goods, so nothing is loaded, counted or checked
    * on delivery.
    */
   public int goodIndex = -1;
   public int bonus = 0;
   public int quantity;
   /**
    * Map value compared with overview.viewState.config.planetType; after the first leg it takes
    * the value of pendingFaction.
    */
   public int previousFaction;
   /**
    * elapsedTurns counts map changes seen away from the stop; lastTurn starts at -1 so the first
    * check away from the stop always counts.
    */
   public int elapsedTurns = 0;
   public int lastTurn = -1;
   public String failureText = "";
   public String failureTextAlt = "";
   public String successText = "";
   public String progressText = "";
   /**
    * Both stay -1 for a single-leg mission; on the first leg pendingFaction becomes the next stop
    * and pendingGood moves into systemId.
    */
   public int pendingGood;
   public int pendingFaction;

   /**
    * Sets the inherited type field to 1.
    */
   public CargoMission() {
      this.type = 1;
   }

   /**
    * Writes indexes 0 to 5 as ints, 6 to 8 as texts, 9 to 10 as ints, then passes progressText
    * with "@-@" and "V1;" to UiHelpers.appendTwoAndConcat; deserialize reads the same order.
    */
   @Override
   public final String serialize() {
      return UiHelpers.appendTwoAndConcat(
         new StringBuilder().append(this.goodIndex).append("@").append(this.bonus).append("@").append(this.quantity).append("@").append(this.previousFaction).append("@").append(this.elapsedTurns).append("@")
            .append(this.lastTurn)
            .append("@")
            .append(this.failureText)
            .append("@")
            .append(this.successText)
            .append("@")
            .append(this.failureTextAlt)
            .append("@")
            .append(this.pendingGood)
            .append("@")
            .append(this.pendingFaction)
            .append("@"),
         this.progressText,
         "@-@",
         "V1;"
      );
   }

   @Override
   public final int getType() {
      // The value counts only once the goods are on board, that is after the first leg has cleared
      // `pendingGood`. Example: mass 40 × quantity 3 gives 120.
      if (this.quantity != -1 && this.goodIndex != -1 && this.pendingGood == -1) {
         ShopItem good = ShipCatalog.upgrades[this.goodIndex];
         return good.mass * this.quantity;
      } else {
         return 0;
      }
   }

   @Override
   public final void deserialize(String data) {
      // 59 is the ASCII code of ';'; its first position is passed to UiHelpers.parseSubstring
      // before the '@' split.
      int separator = data.indexOf(59);
      data = UiHelpers.parseSubstring(1, separator, separator, 1, data);
      // Each text field must hold no '@', since one would shift every later index.
      String[] parts = data.split("@");
      this.goodIndex = Integer.parseInt(parts[0]);
      this.bonus = Integer.parseInt(parts[1]);
      this.quantity = Integer.parseInt(parts[2]);
      this.previousFaction = Integer.parseInt(parts[3]);
      this.elapsedTurns = Integer.parseInt(parts[4]);
      this.lastTurn = Integer.parseInt(parts[5]);
      this.failureText = parts[6];
      this.successText = parts[7];
      this.failureTextAlt = parts[8];
      this.pendingGood = Integer.parseInt(parts[9]);
      this.pendingFaction = Integer.parseInt(parts[10]);
      // A record with only 11 parts gets an empty progressText.
      if (parts.length > 11) {
         this.progressText = parts[11];
      } else {
         this.progressText = "";
      }
   }

   /**
    * Nothing here; every change to mission state is made in checkCompletion.
    */
   @Override
   public final void update(GalacticGameScene scene) {
   }

   /**
    * Returns true after a space warning, after the first leg, or when the mission ends; returns
    * false when a first leg has goodIndex -1, or when the player is elsewhere and the timeout has
    * not been reached.
    */
   @Override
   public final boolean checkCompletion(GalacticGameScene scene, PlanetOverview overview) {
      int currentMap = overview.viewState.config.planetType;
      GameContext resources = GameController.resources;
      if (currentMap == this.previousFaction) {
         if (this.pendingFaction != -1) {
            // first leg of a two-stop delivery: load the goods and head on
            if (this.goodIndex != -1) {
               ShopItem good = ShipCatalog.upgrades[this.goodIndex];
               int required = good.mass * this.quantity;
               // Loading needs free cargo space of at least mass × quantity. Returning true here
               // changes no mission state, so the check repeats on the next visit.
               if (scene.gameState.computeNetCoins() < required) {
                  DialogMessage[] messages = new DialogMessage[]{new DialogMessage()};
                  messages[0].title = resources.activity.getString(R.string.ui_popup_needmorespace);
                  messages[0].text = resources.activity.getString(R.string.ui_popup_indirect_mission_needmorespace);
                  messages[0].kind = 2;
                  messages[0].priority = 1;
                  overview.tutorialOverlay.show(messages, null);
                  return true;
               }

               // The items carry missionId, the same key countSlots uses later to count only this
               // mission's cargo.
               ShipCatalog.addInventoryItem(good.id, scene.gameState, this.quantity, this.missionId);
               scene.storeFleet();
               // Swaps the legs so the next match at the new stop takes the delivery branch;
               // clearing pendingGood also makes getType start returning mass times quantity.
               this.previousFaction = this.pendingFaction;
               this.pendingFaction = -1;
               this.systemId = this.pendingGood;
               this.pendingGood = -1;
               // Stores the swapped legs at once, before any message or notification.
               GameDatabase.getInstance().saveMission(this);
               if (this.progressText != null && this.progressText.length() != 0) {
                  DialogMessage[] messages = new DialogMessage[]{new DialogMessage()};
                  messages[0].title = resources.activity.getString(R.string.ui_popup_missionprogress);
                  messages[0].text = this.progressText;
                  messages[0].kind = 2;
                  overview.tutorialOverlay.show(messages, null);
               }

               this.notifyDone(scene);
               return true;
            }

            return false;
         }

         // Starts true so a mission with goodIndex -1 always counts as delivered.
         boolean delivered = true;
         if (this.goodIndex != -1) {
            ShopItem good = ShipCatalog.upgrades[this.goodIndex];
            // Fewer tagged units than quantity fails the delivery; for example, 2 carried of 3 is
            // a failure.
            int carried = ShipCatalog.countSlots(good, scene.gameState, this.missionId);
            if (carried < this.quantity) {
               delivered = false;
            }

            // addEntry runs once per carried unit on success and failure alike.
            for (int i = 0; i < carried; i++) {
               ShipCatalog.addEntry(good.id, scene.gameState, this.missionId);
            }
         }

         if (!delivered) {
            // The argument is 30 when quantity exceeds 2, else 25; a true result adds the
            // worsened-relationship line.
            boolean worsened = this.rollPenalty(this.quantity > 2 ? 30 : 25);
            if (this.failureText != null && this.failureText.length() > 0) {
               DialogMessage[] messages = new DialogMessage[]{new DialogMessage()};
               messages[0].title = resources.activity.getString(R.string.ui_popup_missionfailed);
               messages[0].text = this.failureText;
               if (worsened) {
                  StringBuilder builder = new StringBuilder();
                  DialogMessage message = messages[0];
                  StringBuilder prefix = builder.append(message.text).append("\n\n\u00bd[");
                  message.text = UiHelpers.appendFormattedString(resources.activity, R.string.ui_faction_relationship_worsened, new Object[]{this.faction.name}, prefix, "]\u00bd");
               }

               messages[0].kind = 2;
               messages[0].priority = 1;
               overview.tutorialOverlay.show(messages, null);
            }
         } else {
            // `bonus` is added to `gameState.credits` only on a full delivery.
            scene.gameState.credits += this.bonus;
            scene.storeFleet();
            // The argument is 20 for more than two units, else 15; a true result adds the
            // improved-relationship line.
            boolean improved = this.rollBonus(this.quantity > 2 ? 20 : 15);
            if (this.successText != null && this.successText.length() > 0) {
               DialogMessage[] messages = new DialogMessage[]{new DialogMessage()};
               messages[0].title = resources.activity.getString(R.string.ui_popup_missionsuccess);
               messages[0].text = this.successText;
               if (improved) {
                  StringBuilder builder = new StringBuilder();
                  DialogMessage message = messages[0];
                  StringBuilder prefix = builder.append(message.text).append("\n\n\u00bd[");
                  message.text = UiHelpers.appendFormattedString(resources.activity, R.string.ui_faction_relationship_improved, new Object[]{this.faction.name}, prefix, "]\u00bd");
               }

               messages[0].kind = 2;
               overview.tutorialOverlay.show(messages, null);
            }
         }

         // Reached from both success and failure: the step is reported with empty text, then the
         // mission is marked finished.
         this.notifyStep(scene, "");
         this.finished = true;
         return true;
      }

      // the mission fails after more than five visits elsewhere
      if (this.lastTurn != currentMap && ++this.elapsedTurns > 5 && this.storyId == -1) {
         ShopItem good = ShipCatalog.upgrades[this.goodIndex];
         int carried = ShipCatalog.countSlots(good, scene.gameState, this.missionId);

         for (int i = 0; i < carried; i++) {
            ShipCatalog.addEntry(good.id, scene.gameState, this.missionId);
         }

         scene.storeFleet();
         boolean worsened = this.rollPenalty(this.quantity > 2 ? 30 : 25);
         // The timeout uses failureTextAlt instead of failureText and sets no priority.
         if (this.failureTextAlt != null && this.failureTextAlt.length() > 0) {
            DialogMessage[] messages = new DialogMessage[]{new DialogMessage()};
            messages[0].title = resources.activity.getString(R.string.ui_popup_missionfailed);
            messages[0].text = this.failureTextAlt;
            if (worsened) {
               StringBuilder builder = new StringBuilder();
               DialogMessage message = messages[0];
               StringBuilder prefix = builder.append(message.text).append("\n\n\u00bd[");
               message.text = UiHelpers.appendFormattedString(resources.activity, R.string.ui_faction_relationship_worsened, new Object[]{this.faction.name}, prefix, "]\u00bd");
            }

            messages[0].kind = 2;
            overview.tutorialOverlay.show(messages, null);
         }

         this.finished = true;
         return true;
      }

      // Records the map so further checks on the same map add no turn.
      this.lastTurn = currentMap;
      return false;
   }
}
