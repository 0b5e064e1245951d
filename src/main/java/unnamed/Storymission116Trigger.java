/*
 * Story trigger checked when a planet overview opens. Once the player is in stage 24 viewing
 * Otak's World on or after day minProgress, it unlocks mission 117 and deactivates itself. It then
 * docks a new character at the planet named Mog, sets a story flag, adds a tracked mission and
 * shows a portrait dialog. minProgress round-trips through toSaveString and load, and the response
 * callbacks do nothing.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class Storymission116Trigger extends Mission implements ResponseListener {
   /**
    * At -1 the day gate passes for any day from -1 up, so the trigger has no day limit until load
    * sets a value.
    */
   public int minProgress = -1;
   public final String[] dialogLines;

   public Storymission116Trigger(StoryMissionManager manager) {
      super(manager);
      this.missionId = 116;
      this.dialogLines = GameController.resources.activity
         .getResources()
         .getStringArray(R.array.storymission116);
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
      // 59 is the ';' character, so separator is the position of the first ';' in the saved
      // string.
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
      if (game.playerState.currentStage.id != 24) {
         return false;
      } else if (!event.viewState.config.planetName.equals("Otak's World")) {
         return false;
      } else if (game.gameState.day < this.minProgress) {
         return false;
      } else {
         // Mission 117 is unlocked with minDay equal to today, so it may fire on the same day.
         StoryMission117 followUp = (StoryMission117)manager.getMission(117);
         followUp.minDay = game.gameState.day;
         manager.setMissionState(followUp, true);
         manager.setMissionActive(this.missionId, false);
         String[] lines = this.dialogLines;
         DialogMessage[] dialog = new DialogMessage[lines.length];

         // The index check holds for every line, so each line carries the same portrait.
         for(int index = 0; index < lines.length; ++index) {
            dialog[index] = new DialogMessage();
            dialog[index].text = lines[index];
            dialog[index].kind = 1;
            if (index >= 0) {
               dialog[index].portrait = ShipCatalog.characterAtlas2Frame46Sprite;
               dialog[index].portraitUvs = ShipCatalog.characterAtlas2Frame46Uvs;
            }
         }

         SectorInfo sector = (SectorInfo) game.playerState.stagesById.get(32);
         // The lookup returns the planet named Mog; its planetType and planetSubtype are copied
         // onto the new character's influence and fame.
         Planet planet = game.playerState.findCharacterByName("Mog");
         PlanetCharacter character = new PlanetCharacter();
         character.name = "Bill Sage";
         character.wealth = 572672;
         character.influence = planet.planetType;
         character.fame = planet.planetSubtype;
         character.trust = 1;
         character.portraitIndex = 58;
         character.faction = game.playerState.factions[4];
         character.role = 2;
         character.relationship = 490;
         character.origin = 0;
         character.kind = 0;
         character.seedOffset = 754478;
         character.customRole = "story-char2";
         // The character is docked and the planet hidden, then the planet is written to
         // GameDatabase straight away rather than waiting for a full game save.
         planet.dockedShips.add(character);
         planet.isHidden = true;
         GameDatabase.getInstance().savePlanet(planet);
         // Checks elsewhere on flags depend on this exact spelling.
         game.gameState.flags.add("story-oscpowers");
         TypedMission mission = new TypedMission(1);
         mission.manifest = "";
         mission.hidden = 0;
         mission.missionId = -1;
         mission.storyId = this.missionId;
         mission.waypoint = null;
         // The tracked mission points at stage 32's level and at Mog's planetType.
         mission.systemId = sector.level;
         mission.targetId = planet.planetType;
         mission.secondaryId = ShipCatalog.atlasP.category;
         mission.pendingId = 0;
         mission.successText = "";
         mission.failureText = "";
         mission.extraText = "";
         mission.reservedTicks = 0;
         GameContext context = GameController.resources;
         mission.description = context.activity.getString(
            R.string.storymission116_missiondescription
         );
         mission.title = context.activity.getString(
            R.string.storymission116_missiontitle
         );
         game.storyTracker.addMission(mission);
         // The dialog is shown last, with this trigger as listener, after all world changes are
         // made.
         event.tutorialOverlay.show(dialog, this);
         return true;
      }
   }
}
