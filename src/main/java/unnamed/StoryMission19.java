/*
 * Story mission that waits until the player views Earth with zero credits on or after a stored day
 * number. It then shows a dialog, registers a fight against two raiders and deactivates itself.
 * When the dialog completes, it sets up and activates mission 20. The day threshold is the only
 * saved state, written by toSaveString and read back by load.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission19 extends Mission implements ResponseListener {
   public String[] unitTypes;
   public int requiredPopulation;

   public StoryMission19(StoryMissionManager mr) {
      super(mr);
   }

   @Override
   public final void load(String data) {
      // 59 is the ';' character that ends the 'V1;' tag written by toSaveString; the text before
      // '@' is the threshold. parseInt throws on text that is not a number.
      int separator = data.indexOf(59);
      String part = UiHelpers.parseSubstring(1, separator, separator, 1, data);
      this.requiredPopulation = Integer.parseInt(part.split("@")[0]);
   }

   @Override
   public final String toSaveString() {
      return UiHelpers.appendIntAndConcat(new StringBuilder(), this.requiredPopulation, "@", "V1;");
   }

   @Override
   public final void onReset() {
   }

   @Override
   public final void onResponse(ArtifactDialog dialog) {
   }

   @Override
   public final void onComplete(int choice, String response) {
      // The choice and response text are ignored; if mission 20 is absent, nothing happens.
      StoryMissionManager manager = this.owner;
      Mission next = manager.getMission(20);
      if (next != null) {
         StoryMission20Trigger trigger = (StoryMission20Trigger)next;
         // Mission 20 asks for one more than the current day value at the moment this dialog
         // completes.
         trigger.requiredHealth = manager.game.gameState.day + 1;
         manager.setMissionState(trigger, true);
      }

   }

   @Override
   public final boolean tryStart(PlanetOverview viewer) {
      String[] types = this.unitTypes;
      StoryMissionManager state = this.owner;
      GalacticGameScene scene = state.game;
      RosterBuilder player = scene.playerState;
      // All three conditions must hold at once: balance exactly 0, the viewed planet named
      // "Earth", and day at least requiredPopulation.
      if (scene.gameState.credits == 0 && viewer.viewState.config.planetName.equals("Earth")) {
         if (scene.gameState.day >= this.requiredPopulation) {
            // The mission is deactivated before anything else, so after this call the dialog and
            // task are not created again.
            state.setMissionActive(this.missionId, false);
            DialogMessage[] messages = new DialogMessage[types.length];

            // One dialog message per unitTypes entry, all shown with the same portrait; the
            // strings serve as the dialog text.
            for(int i = 0; i < types.length; ++i) {
               DialogMessage message = new DialogMessage();
               messages[i] = message;
               message.text = types[i];
               message.kind = 1;
               if (i >= 0) {
                  message.portrait = ShipCatalog.characterAtlas1Frame38Sprite;
                  message.portraitUvs = ShipCatalog.characterAtlas1Frame38Uvs;
               }
            }

            // The task takes its pendingFaction from the level of stage 0 and its target from
            // Earth's planetType.
            SectorInfo sector = (SectorInfo)scene.playerState.stagesById.get(0);
            Planet earth = scene.playerState.findCharacterByName("Earth");
            MissionTask3 task = new MissionTask3(0);
            task.reward = 30000;
            // Two raider ships at level 5 and an empty escort list, for a reward of 30000.
            int[] shipIds = new int[2];
            shipIds[1] = shipIds[0] = ShipCatalog.raiderShip.id;
            task.shipIds = shipIds;
            task.shipLevel = 5;
            task.escortIds = new int[0];
            task.escortLevel = 2;
            task.storyId = this.missionId;
            GameContext ctx = GameController.resources;
            task.title = ctx.activity.getString(R.string.storymission19_missiontitle);
            task.description = ctx.activity.getString(R.string.storymission19_missiondescription);
            task.successText = ctx.activity.getString(R.string.storymission19_missionsuccess);
            task.failText = "";
            task.systemId = 41;
            task.targetId = earth.planetType;
            task.pendingFaction = sector.level;
            scene.storyTracker.addMission(task);
            // Passes this mission as the dialog's ResponseListener; returning true reports that
            // the mission started.
            viewer.tutorialOverlay.show(messages, this);
            return true;
         }
      }

      return false;
   }
}
