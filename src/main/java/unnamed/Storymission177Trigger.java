/*
 * Story trigger for stage 84 and the planet Wayla. On or after day minProgress it deactivates
 * itself, shows a portrait dialog and adds a tracked mission aimed at that planet. Unlike the
 * sibling triggers, tryStart unlocks no follow-up; mission 178 is unlocked from onReset instead,
 * starting the next day. minProgress persists through toSaveString and load.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class Storymission177Trigger extends Mission implements ResponseListener {
   public int minProgress = -1;
   public final String[] dialogLines;

   public Storymission177Trigger(StoryMissionManager manager) {
      super(manager);
      this.missionId = 177;
      this.dialogLines = GameController.resources.activity
         .getResources()
         .getStringArray(R.array.storymission177);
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
      // Mission 178 is unlocked only if the manager holds it, with minDay one past today; a null
      // lookup skips the cast.
      StoryMissionManager manager = this.owner;
      Mission next = manager.getMission(178);
      if (next != null) {
         StoryMission178 followUp = (StoryMission178)next;
         followUp.minDay = manager.game.gameState.day + 1;
         manager.setMissionState(followUp, true);
      }
   }

   @Override
   public final boolean tryStart(PlanetOverview event) {
      StoryMissionManager manager = this.owner;
      GalacticGameScene game = manager.game;
      if (game.playerState
            .currentStage
            .id
            != 84) {
         return false;
      } else if (!event.viewState
         .config
         .planetName
         .equals("Wayla")) {
         return false;
      } else if (game.gameState.day < this.minProgress) {
         return false;
      } else {
         // No follow-up mission is scheduled here; see onReset.
         manager.setMissionActive(this.missionId, false);
         String[] lines = this.dialogLines;
         int length = lines.length;
         DialogMessage[] dialog = new DialogMessage[length];

         for(int index = 0; index < length; ++index) {
            dialog[index] = new DialogMessage();
            dialog[index].kind = 1;
            dialog[index].text = lines[index];
            if (index >= 0) {
               dialog[index].portrait = ShipCatalog.characterAtlas3Frame13Sprite;
               dialog[index].portraitUvs = ShipCatalog.characterAtlas3Frame13Uvs;
            }
         }

         // Here the dialog is shown before the mission is built, with this trigger as listener.
         event.tutorialOverlay.show(dialog, this);
         SectorInfo sector = (SectorInfo) game.playerState.stagesById.get(84);
         Planet planet = game.playerState.findCharacterByName("Wayla");
         TypedMission mission = new TypedMission(1);
         mission.lastFaction = -1;
         mission.rewardAmount = 0;
         mission.manifest = "";
         mission.storyId = this.missionId;
         mission.pendingId = 0;
         mission.secondaryId = 0;
         // The planet id is stored both as targetId and as phase.
         int planetId = mission.targetId = planet.planetType;
         mission.systemId3 = 76;
         mission.phase = planetId;
         // systemId takes the sector's id, where the other triggers store a sector level.
         mission.systemId = sector.id;
         mission.successText = "";
         mission.failureText = "";
         mission.extraText = "";
         GameContext context = GameController.resources;
         mission.title = context.activity.getString(R.string.storymission177_missiontitle);
         mission.description = context.activity.getString(
            R.string.storymission177_missiondescription
         );
         // The mission is handed to storyTracker with empty success, failure and extra texts, and
         // its title and description come from string resources.
         game.storyTracker.addMission(mission);
         return true;
      }
   }
}
