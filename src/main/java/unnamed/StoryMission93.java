package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission93 extends Mission implements ResponseListener {
   public int minTurn = -1;
   public final String[] dialogLines;

   @Override
   public final void onComplete(int choice, String text) {
      StoryMissionManager owner = this.owner;
      Mission mission = owner.getMission(94);
      if (mission != null) {
         FinalScanStoryTask task = (FinalScanStoryTask) mission;
         // Completing on day 30 lets mission 94 progress from day 31; the cast assumes id 94 is a
         // FinalScanStoryTask.
         task.minProgress = owner.game.gameState.day + 1;
         owner.setMissionState(task, true);
      }
   }

   @Override
   public final String toSaveString() {
      return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minTurn, "@", "V1;");
   }

   @Override
   public final boolean tryStart(PlanetOverview overview) {
      StoryMissionManager owner = this.owner;
      GalacticGameScene game = owner.game;
      if (game.playerState.currentStage.level != 24 || !overview.viewState.config.planetName.equals("Otak's World") || game.gameState.day < this.minTurn) {
         return false;
      }
      owner.setMissionActive(this.missionId, false);
      String[] dialogLines = this.dialogLines;
      DialogMessage[] messages = new DialogMessage[dialogLines.length];
      for (int i = 0; i < dialogLines.length; i++) {
         DialogMessage message = new DialogMessage();
         messages[i] = message;
         message.text = dialogLines[i];
         message.kind = 1;
         // Always true, so every line shows the frame 40 portrait.
         if (i >= 0) {
            message.portrait = ShipCatalog.characterAtlas2Frame40Sprite;
            message.portraitUvs = ShipCatalog.characterAtlas2Frame40Uvs;
         }
      }

      GameContext resources = GameController.resources;
      String itemName = resources.activity.getString(R.string.storymission93_transportitem);
      SectorInfo destinationSector = (SectorInfo) game.playerState.stagesById.get(24);
      Planet destinationPlanet = game.playerState.findCharacterByName("Otak's World");
      SectorInfo sourceSector = (SectorInfo) game.playerState.stagesById.get(10);
      Planet sourcePlanet = game.playerState.findCharacterByName("Dima I");
      CargoMission cargo = new CargoMission();
      cargo.manifest = itemName;
      cargo.hidden = 0;
      cargo.missionId = -1;
      cargo.storyId = this.missionId;
      cargo.faction = null;
      // systemId and previousFaction describe the pickup at Dima I, pendingGood and pendingFaction
      // the drop at Otak's World, each as a sector level plus a planetType.
      cargo.systemId = sourceSector.level;
      cargo.previousFaction = sourcePlanet.planetType;
      cargo.pendingGood = destinationSector.level;
      cargo.pendingFaction = destinationPlanet.planetType;
      cargo.goodIndex = ShipCatalog.atlasP.id;
      cargo.quantity = 1;
      cargo.failureText = "";
      cargo.failureTextAlt = "";
      cargo.progressText = resources.activity.getString(R.string.storymission93_transportloading);
      cargo.successText = resources.activity.getString(R.string.storymission93_transportsuccess);
      // bonus is set to 10000 for one unit of the good ShipCatalog.atlasP.
      cargo.bonus = 10000;
      cargo.description = resources.activity.getString(R.string.storymission93_transportdescription);
      // The title string is formatted with the item name and the pickup planet's name as its two
      // arguments.
      cargo.title = resources.activity.getString(R.string.ui_mission_transport_indirect_title, itemName, sourcePlanet.planetName);
      game.storyTracker.addMission(cargo);
      // Here the mission is added to the tracker before the dialog opens, while the other steps
      // show the dialog first.
      overview.tutorialOverlay.show(messages, this);
      return true;
   }

   public StoryMission93(StoryMissionManager manager) {
      super(manager);
      this.missionId = 93;
      this.dialogLines = GameController.resources.activity.getResources().getStringArray(R.array.storymission93);
   }

   @Override
   public final void onReset() {
   }

   @Override
   public final void load(String data) {
      int separator = data.indexOf(59);
      this.minTurn = Integer.parseInt(UiHelpers.parseSubstring(1, separator, separator, 1, data).split("@")[0]);
   }

   @Override
   public final void onResponse(ArtifactDialog dialog) {
   }
}
