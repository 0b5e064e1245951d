/*
 * Story trigger that fires when the overview shows the planet with planetType 378329 on or after
 * day minProgress. It unlocks mission 151 for the next day, deactivates itself and shows a
 * portrait dialog. It then restocks and hides that planet, resets flags on its sector, sets
 * faction 0's strength and saves the whole game. minProgress persists as text through toSaveString
 * and load.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class Storymission143Trigger extends Mission implements ResponseListener {
   public int minProgress = -1;
   public final String[] dialogLines;

   public Storymission143Trigger(StoryMissionManager manager) {
      super(manager);
      this.missionId = 143;
      this.dialogLines = GameController.resources.activity
         .getResources()
         .getStringArray(R.array.storymission143);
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
      // This trigger matches the planet by its planetType rather than by stage id and planet name.
      if (event.viewState
            .config
            .planetType
         != 378329) {
         return false;
      } else {
         StoryMissionManager manager = this.owner;
         GalacticGameScene game = manager.game;
         if (game.gameState.day < this.minProgress) {
            return false;
         } else {
            StoryMission151 followUp = (StoryMission151)manager.getMission(151);
            // Mission 151 becomes eligible from tomorrow: on day 40, minProgress becomes 41.
            followUp.minProgress = game.gameState.day + 1;
            manager.setMissionState(followUp, true);
            manager.setMissionActive(this.missionId, false);
            String[] lines = this.dialogLines;
            DialogMessage[] dialog = new DialogMessage[lines.length];

            for(int index = 0; index < lines.length; ++index) {
               dialog[index] = new DialogMessage();
               dialog[index].text = lines[index];
               dialog[index].kind = 1;
               if (index >= 0) {
                  dialog[index].portrait = ShipCatalog.characterAtlas2Frame57Sprite;
                  dialog[index].portraitUvs = ShipCatalog.characterAtlas2Frame57Uvs;
               }
            }

            // The dialog opens before the world changes below, but those changes run in the same
            // call, so the save at the end includes them.
            event.tutorialOverlay.show(dialog, this);
            Planet planet = game.playerState.findCharacterById(378329);
            planet.lastFleetId = 4;
            planet.baseValue += 47L;
            // Each trader entry pairs a ship id with a number: 15, 15 and 50.
            planet.traders.add(new GridPoint(ShipCatalog.prosperoShip.id, 15));
            planet.traders.add(new GridPoint(ShipCatalog.conveyorShipCache.id, 15));
            planet.traders.add(new GridPoint(ShipCatalog.boreasShip.id, 50));
            FleetMember design = new FleetMember();
            SceneSettings ship = ShipCatalog.boreasShip;
            design.typeIndex = ship.id;
            // The design gets default modules for a quarter of the hull: a hull of 200 gives 50.
            design.slots = ShipCatalog.defaultModules((int)(ship.hull * 0.25F));
            // The level is set far past the current day, at today plus 9999.
            design.level = game.gameState.day + 9999;
            planet.buildings.add(design);
            planet.isHidden = true;
            // The sector is found through the planet's planetSubtype; four of its flag bits are
            // cleared, its radius is set to 4 and it is marked visited.
            SectorInfo sector = game.playerState.getStage(planet.planetSubtype);
            BitFlags counters = sector.extra;
            counters.bit0 = false;
            counters.bit1 = false;
            counters.bit4 = false;
            counters.bit5 = false;
            sector.radius = 4;
            sector.visited = true;
            game.playerState.factions[0].strength = 2;
            // saveGame persists the planet, sector and faction changes made above.
            game.saveGame();
            return true;
         }
      }
   }
}
