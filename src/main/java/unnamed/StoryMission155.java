/*
 * Story step for the planet Maeru in stage level 100. Once the game day reaches minTurn it
 * deactivates itself, shows its dialog and queues a battle mission in the story tracker, tagged
 * with this mission's id as storyId. Resetting it through onReset schedules mission 156 for the
 * next day when the manager has one. minTurn is saved and restored in the same format as the other
 * story steps.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission155 extends Mission implements ResponseListener {
   public final String[] dialogLines;
   public int minTurn = -1;

   @Override
   public final void onComplete(int choice, String text) {
   }

   @Override
   public final boolean tryStart(PlanetOverview overview) {
      StoryMissionManager owner = this.owner;
      GalacticGameScene game = owner.game;
      if (game.playerState.currentStage.level != 100 || !overview.viewState.config.planetName.equals("Maeru") || game.gameState.day < this.minTurn) {
         return false;
      }
      owner.setMissionActive(this.missionId, false);
      String[] dialogLines = this.dialogLines;
      int length = dialogLines.length;
      DialogMessage[] messages = new DialogMessage[length];

      for (int i = 0; i < length; i++) {
         DialogMessage message = new DialogMessage();
         messages[i] = message;
         message.kind = 1;
         message.text = dialogLines[i];
         // Only indices 1 to 4 get the frame 8 portrait; index 0 and any index after 4 show none.
         if (i >= 1 && i < 5) {
            message.portrait = ShipCatalog.characterAtlas3Frame8Sprite;
            message.portraitUvs = ShipCatalog.characterAtlas3Frame8Uvs;
         }
      }

      overview.tutorialOverlay.show(messages, this);
      SectorInfo sector = (SectorInfo) game.playerState.stagesById.get(100);
      Planet planet = game.playerState.findCharacterByName("Maeru");
      MissionTask3 battle = new MissionTask3(0);
      battle.reward = 0;
      // Enemy roster of four ships: a pirate ship, a frigate and two prototypes, all at ship level
      // 7; escortIds is left empty.
      int[] shipIds = new int[4];
      shipIds[0] = ShipCatalog.pirateShip.id;
      shipIds[1] = ShipCatalog.frigateSpec.id;
      shipIds[3] = shipIds[2] = ShipCatalog.prototypeSpec.id;
      battle.shipIds = shipIds;
      battle.shipLevel = 7;
      battle.escortIds = new int[0];
      battle.escortLevel = 6;
      battle.storyId = this.missionId;
      GameContext resources = GameController.resources;
      battle.title = resources.activity.getString(R.string.storymission155_missiontitle);
      battle.description = resources.activity.getString(R.string.storymission155_missiondescription);
      battle.successText = "";
      battle.extraData = resources.activity.getString(R.string.storymission155_missionbattleover);
      battle.failText = "";
      // The battle is placed in system 89 against the planet found by the name Maeru, with
      // pendingFaction taken from sector 100's level.
      battle.systemId = 89;
      battle.targetId = planet.planetType;
      battle.pendingFaction = sector.level;
      game.storyTracker.addMission(battle);
      return true;
   }

   public StoryMission155(StoryMissionManager manager) {
      super(manager);
      this.missionId = 155;
      this.dialogLines = GameController.resources.activity.getResources().getStringArray(R.array.storymission155);
   }

   @Override
   public final String toSaveString() {
      return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minTurn, "@", "V1;");
   }

   @Override
   public final void load(String data) {
      int separator = data.indexOf(59);
      this.minTurn = Integer.parseInt(UiHelpers.parseSubstring(1, separator, separator, 1, data).split("@")[0]);
   }

   @Override
   public final void onReset() {
      StoryMissionManager owner = this.owner;
      Mission mission = owner.getMission(156);
      // Skipped when no mission 156 exists; otherwise the cast assumes a MaeruStoryTask, and a
      // reset on day 40 lets it progress from day 41.
      if (mission != null) {
         MaeruStoryTask task = (MaeruStoryTask) mission;
         task.minProgress = owner.game.gameState.day + 1;
         owner.setMissionState(task, true);
      }
   }

   @Override
   public final void onResponse(ArtifactDialog dialog) {
   }
}
