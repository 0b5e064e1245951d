/*
 * Story trigger for stage 12 and the planet Triumph. Once past its gates it deactivates itself,
 * adds a rewarded tracked mission and shows a dialog with this trigger as listener. When that
 * dialog flow completes, onComplete unlocks the manager's mission 52 from the next day.
 * minProgress persists through toSaveString and load.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class Storymission51Trigger extends Mission implements ResponseListener {
   public String[] dialogLines;
   /**
    * Defaults to 0, so the day gate passes from day 0 until load sets a value.
    */
   public int minProgress;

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
      // Mission 52 is fetched and cast to StoryMission48, and is made eligible from tomorrow only
      // if the manager has it.
      StoryMissionManager manager = this.owner;
      Mission next = manager.getMission(52);
      if (next != null) {
         StoryMission48 followUp = (StoryMission48)next;
         followUp.minDay = manager.game.gameState.day + 1;
         manager.setMissionState(followUp, true);
      }
   }

   @Override
   public final boolean tryStart(PlanetOverview event) {
      String[] lines = this.dialogLines;
      StoryMissionManager manager = this.owner;
      GalacticGameScene game = manager.game;
      // Stage and planet name are tested together, and a mismatch in either rejects.
      if (game.playerState
            .currentStage
            .id
            != 12
         || !event.viewState
            .config
            .planetName
            .equals("Triumph")) {
         return false;
      } else if (game.gameState.day < this.minProgress) {
         return false;
      } else {
         manager.setMissionActive(this.missionId, false);
         DialogMessage[] dialog = new DialogMessage[lines.length];

         for(int index = 0; index < lines.length; ++index) {
            dialog[index] = new DialogMessage();
            dialog[index].text = lines[index];
            dialog[index].kind = 1;
            // Only lines from the second one onward get the portrait; the first line shows none.
            if (index >= 1) {
               dialog[index].portrait = ShipCatalog.characterAtlas2Frame20Sprite;
               dialog[index].portraitUvs = ShipCatalog.characterAtlas2Frame20Uvs;
            }
         }

         SectorInfo sector = (SectorInfo) game.playerState.stagesById.get(12);
         Planet planet = game.playerState.findCharacterByName("Triumph");
         // A type 0 mission with a 10000 reward and 1000 reserved ticks; pendingId holds stage
         // 12's level and targetId holds Triumph's planetType.
         TypedMission mission = new TypedMission(0);
         mission.manifest = "";
         mission.rewardAmount = 10000;
         mission.storyId = this.missionId;
         GameContext context = GameController.resources;
         mission.title = context.activity.getString(R.string.storymission51_missiontitle);
         mission.description = context.activity.getString(R.string.storymission51_missiondescription);
         mission.successText = context.activity.getString(R.string.storymission51_missionsuccess);
         mission.extraText = context.activity.getString(
            R.string.storymission51_missionloading
         );
         mission.systemId = 3;
         mission.secondaryId = 0;
         mission.reservedTicks = 1000;
         mission.targetId = planet.planetType;
         mission.pendingId = sector.level;
         game.storyTracker.addMission(mission);
         event.tutorialOverlay.show(dialog, this);
         return true;
      }
   }

   public Storymission51Trigger(StoryMissionManager manager) {
      super(manager);
   }
}
