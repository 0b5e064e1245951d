/*
 * Story trigger for stage 29 and the planet Aalo, gated by day minProgress. When it fires, it
 * unlocks mission 85 for the next day and deactivates itself. It then links the two agrodome
 * planets as a pair, adds a cargo run of food from Triumph to Otak's World and shows a portrait
 * dialog. minProgress persists through toSaveString and load, and the callbacks do nothing.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class Storymission84Trigger extends Mission implements ResponseListener {
   public int minProgress = -1;
   public final String[] dialogLines;

   public Storymission84Trigger(StoryMissionManager manager) {
      super(manager);
      this.missionId = 84;
      this.dialogLines = GameController.resources.activity
         .getResources()
         .getStringArray(R.array.storymission84);
   }

   @Override
   public final String toSaveString() {
      return UiHelpers.appendIntAndConcat(
         new StringBuilder(), this.minProgress, "@", "V1;"
      );
   }

   @Override
   public final void onResponse(ArtifactDialog data) {
   }

   @Override
   public final void load(String saved) {
      int separator = saved.indexOf(59);
      this.minProgress = Integer.parseInt(UiHelpers.parseSubstring(1, separator, separator, 1, saved).split("@")[0]);
   }

   @Override
   public final void onComplete(int result, String response) {
   }

   @Override
   public final void onReset() {
   }

   @Override
   public final boolean tryStart(PlanetOverview event) {
      StoryMissionManager manager = this.owner;
      GalacticGameScene game = manager.game;
      if (game.playerState
            .currentStage
            .id
            != 29) {
         return false;
      } else if (!event.viewState
         .config
         .planetName
         .equals("Aalo")) {
         return false;
      } else if (game.gameState.day < this.minProgress) {
         return false;
      } else {
         StoryMission85 followUp = (StoryMission85)manager.getMission(85);
         // Mission 85 becomes eligible from the next day: on day 10 its minDay is 11.
         followUp.minDay = game.gameState.day + 1;
         manager.setMissionState(followUp, true);
         manager.setMissionActive(this.missionId, false);
         String[] lines = this.dialogLines;
         DialogMessage[] dialog = new DialogMessage[lines.length];

         for(int index = 0; index < lines.length; ++index) {
            dialog[index] = new DialogMessage();
            dialog[index].text = lines[index];
            dialog[index].kind = 1;
            // The index check holds for every line, so each line shows the same portrait.
            if (index >= 0) {
               dialog[index].portrait = ShipCatalog.characterAtlas2Frame30Sprite;
               dialog[index].portraitUvs = ShipCatalog.characterAtlas2Frame30Uvs;
            }
         }

         Planet firstDome = game.playerState.findCharacterByName("Agrodome 1");
         Planet secondDome = game.playerState.findCharacterByName("Agrodome 2");
         // The two agrodomes get metalStock 8 and 9 before being registered as a pair.
         firstDome.metalStock = 8;
         secondDome.metalStock = 9;
         RecordUtils.registerPair(firstDome, secondDome);
         GameContext context = GameController.resources;
         String transportItem = context.activity.getString(R.string.storymission84_transportitem);
         SectorInfo destinationSector = (SectorInfo) game.playerState.stagesById.get(24);
         Planet destination = game.playerState.findCharacterByName("Otak's World");
         // The cargo run goes from Triumph in stage 12 to Otak's World in stage 24, the same stage
         // and planet that Storymission116Trigger waits for.
         SectorInfo originSector = (SectorInfo) game.playerState.stagesById.get(12);
         Planet origin = game.playerState.findCharacterByName("Triumph");
         CargoMission mission = new CargoMission();
         mission.manifest = transportItem;
         mission.hidden = 0;
         mission.missionId = -1;
         mission.storyId = this.missionId;
         mission.faction = null;
         // Origin and destination are each stored as a stage level plus a planetType.
         mission.systemId = originSector.level;
         mission.previousFaction = origin.planetType;
         mission.pendingGood = destinationSector.level;
         mission.pendingFaction = destination.planetType;
         // The cargo is five units of the food commodity, shown under the transportitem string,
         // with a 50000 bonus.
         mission.goodIndex = ShipCatalog.foodCommodity.id;
         mission.quantity = 5;
         mission.failureText = "";
         mission.failureTextAlt = "";
         // progressText uses the transport loading string, while the failure and success texts
         // stay empty.
         mission.progressText = context.activity.getString(R.string.storymission84_transportloading);
         mission.successText = "";
         mission.bonus = 50000;
         mission.description = context.activity.getString(
            R.string.storymission84_missiondescription
         );
         mission.title = context.activity.getString(
            R.string.storymission84_missiontitle
         );
         game.storyTracker.addMission(mission);
         // The dialog appears only after the mission has been added.
         event.tutorialOverlay.show(dialog, this);
         return true;
      }
   }
}
