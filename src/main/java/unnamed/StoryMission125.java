/*
 * Story step that fires on the planet screen of Otak's World in stage level 24 once the game day
 * reaches minTurn. It schedules mission 126 for the next day, deactivates itself and plays its
 * dialog lines in the tutorial overlay with itself as listener. Its only saved state is minTurn,
 * written by toSaveString and read back by load; the other callbacks do nothing.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission125 extends Mission implements ResponseListener {
   public final String[] dialogLines;
   public int minTurn = -1;

   @Override
   public final void onComplete(int choice, String text) {
   }

   @Override
   public final void load(String data) {
      // Position of the first character with code 59; the piece parseSubstring returns around it
      // is split at '@', and its first part must be a plain integer, or parseInt throws
      // NumberFormatException.
      int separator = data.indexOf(59);
      this.minTurn = Integer.parseInt(UiHelpers.parseSubstring(1, separator, separator, 1, data).split("@")[0]);
   }

   @Override
   public final boolean tryStart(PlanetOverview overview) {
      StoryMissionManager owner = this.owner;
      GalacticGameScene game = owner.game;
      // minTurn starts at -1, so until load sets it the day test passes on any day of 0 or more.
      if (game.playerState.currentStage.level != 24 || !overview.viewState.config.planetName.equals("Otak's World") || game.gameState.day < this.minTurn) {
         return false;
      }
      AgrodomeStoryTask nextMission = (AgrodomeStoryTask) owner.getMission(126);
      // Triggered on day 12, mission 126 can progress from day 13 on.
      nextMission.minProgress = game.gameState.day + 1;
      owner.setMissionState(nextMission, true);
      owner.setMissionActive(this.missionId, false);
      String[] dialogLines = this.dialogLines;
      DialogMessage[] messages = new DialogMessage[dialogLines.length];

      for (int i = 0; i < dialogLines.length; i++) {
         DialogMessage message = new DialogMessage();
         messages[i] = message;
         message.text = dialogLines[i];
         message.kind = 1;
         // Indices 0 and 3 use the frame 46 portrait, indices 1 and 2 the frame 27 portrait with
         // UVs computed here into a 12-float array; index 4 and later get no portrait.
         if (i != 0 && i != 3) {
            if (i == 1 || i == 2) {
               message.portrait = ShipCatalog.characterAtlas2Frame27Sprite;
               float[] uvs = new float[12];
               GameUtil.fillTileUvsRows(28, 1024, 128, uvs);
               message.portraitUvs = uvs;
            }
         } else {
            message.portrait = ShipCatalog.characterAtlas2Frame46Sprite;
            message.portraitUvs = ShipCatalog.characterAtlas2Frame46Uvs;
         }
      }

      overview.tutorialOverlay.show(messages, this);
      return true;
   }

   @Override
   public final void onReset() {
   }

   @Override
   public final void onResponse(ArtifactDialog dialog) {
   }

   public StoryMission125(StoryMissionManager manager) {
      super(manager);
      this.missionId = 125;
      this.dialogLines = GameController.resources.activity.getResources().getStringArray(R.array.storymission125);
   }

   @Override
   public final String toSaveString() {
      return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minTurn, "@", "V1;");
   }
}
