package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission219 extends Mission implements ResponseListener {
   public final String[] dialogLines;
   /**
    * Starts at 0, unlike the -1 default of the other story steps, so before load it needs day 0 or
    * later.
    */
   public int minTurn = 0;

   @Override
   public final void onComplete(int choice, String text) {
      StoryMissionManager owner = this.owner;
      owner.game.storyTracker.removeMissionsByStory(this.missionId);
      // Looks up id 219, this step's own id, so the step schedules itself again: completing on day
      // 20 makes it startable from day 33.
      Mission mission = owner.getMission(219);
      if (mission != null) {
         StoryMission219 repeat = (StoryMission219) mission;
         repeat.minTurn = owner.game.gameState.day + 13;
         owner.setMissionState(repeat, true);
      }
   }

   @Override
   public final String toSaveString() {
      return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minTurn, "@", "V1;");
   }

   @Override
   public final void onReset() {
   }

   @Override
   public final boolean tryStart(PlanetOverview overview) {
      StoryMissionManager owner = this.owner;
      if (owner.game.playerState.currentStage.level == 10) {
         Planet planet = overview.viewState.config;
         if (planet.planetName.equals("Dima I") && owner.game.gameState.day >= this.minTurn) {
            owner.setMissionActive(this.missionId, false);
            String[] dialogLines = this.dialogLines;
            int length = dialogLines.length;
            DialogMessage[] messages = new DialogMessage[length];

            for (int i = 0; i < length; i++) {
               DialogMessage message = new DialogMessage();
               messages[i] = message;
               message.kind = 1;
               message.text = dialogLines[i];
               // i is never negative, so every line gets the frame 15 portrait.
               if (i >= 0) {
                  message.portrait = ShipCatalog.characterAtlas3Frame15Sprite;
                  message.portraitUvs = ShipCatalog.characterAtlas3Frame15Uvs;
               }
            }

            overview.tutorialOverlay.show(messages, this);
            // Index 54 is used both as the npc entry and as the index into ShipCatalog.upgrades
            // for the station cargo.
            planet.npcs.add(Integer.valueOf(54));
            CargoEntry entry = new CargoEntry();
            entry.commodity = ShipCatalog.upgrades[54];
            entry.amount = 1;
            planet.stations.add(entry);
            planet.isHidden = true;
            GameDatabase.getInstance().savePlanet(planet);
            return true;
         }
      }

      return false;
   }

   @Override
   public final void onResponse(ArtifactDialog dialog) {
   }

   public StoryMission219(StoryMissionManager manager) {
      super(manager);
      this.missionId = 219;
      this.dialogLines = GameController.resources.activity.getResources().getStringArray(R.array.storymission219);
   }

   @Override
   public final void load(String data) {
      int separator = data.indexOf(59);
      this.minTurn = Integer.parseInt(UiHelpers.parseSubstring(1, separator, separator, 1, data).split("@")[0]);
   }
}
