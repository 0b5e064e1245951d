package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Fires on the planet whose type is 378329, in any stage and with no name check. It arms mission
 * 151, shows the dialog, then reworks that planet and its sector.
 */
public final class Storymission143Trigger extends Mission implements Listener {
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
      return UiHelpers.appendHeader(
         new StringBuilder(), this.minProgress, "@", "V1;"
      );
   }

   @Override
   public final void onResponse(ArtifactDialog data) {
   }

   @Override
   public final void load(String saved) {
      int separator = saved.indexOf(59);
      this.minProgress = Integer.parseInt(UiHelpers.sliceSection(1, separator, separator, 1, saved).split("@")[0]);
   }

   @Override
   public final void onComplete(int result, String response) {
   }

   @Override
   public final void onReset() {
   }

   @Override
   public final boolean tryStart(PlanetOverview event) {
      if (event.target
            .planet
            .planetType
         != 378329) {
         return false;
      } else {
         StoryMissionManager manager = this.owner;
         GalacticGameScene game = manager.game;
         if (game.gameState.progress < this.minProgress) {
            return false;
         } else {
            // Mission 151 must be registered, because the cast result is used without a null
            // check. It can start only from the next progress step.
            StoryMission151 followUp = (StoryMission151)manager.getMission(151);
            followUp.minProgress = game.gameState.progress + 1;
            manager.setMissionState(followUp, true);
            manager.setMissionActive(this.missionId, false);
            String[] lines = this.dialogLines;
            DialogMessage[] dialog = new DialogMessage[lines.length];

            for(int index = 0; index < lines.length; ++index) {
               dialog[index] = new DialogMessage();
               dialog[index].text = lines[index];
               dialog[index].kind = 1;
               if (index >= 0) {
                  dialog[index].iconSprite = ShipCatalog.characterAtlas2Frame57Sprite;
                  dialog[index].iconUvs = ShipCatalog.characterAtlas2Frame57Uvs;
               }
            }

            event.game.show(dialog, this);
            // Looks up the same id the target check used, so that planet must be known to
            // playerState.
            Planet planet = game.playerState.getPlanet(378329);
            planet.lastFleetId = 4;
            planet.population += 47L;
            planet.traders.add(new GridPoint(ShipCatalog.prosperoShip.typeId, 15));
            planet.traders.add(new GridPoint(ShipCatalog.conveyorShipCache.typeId, 15));
            planet.traders.add(new GridPoint(ShipCatalog.boreasShip.typeId, 50));
            FleetMember design = new FleetMember();
            SceneSettings ship = ShipCatalog.boreasShip;
            design.shipType = ship.typeId;
            // The argument is a quarter of speedMultiplier, truncated toward zero: 10 gives 2, and
            // 3 gives 0.
            design.slots = ShipCatalog.buildModules((int)(ship.speedMultiplier * 0.25F));
            // Expires 9999 progress steps after the trigger fires.
            design.expiry = game.gameState.progress + 9999;
            planet.buildings.add(design);
            planet.isHidden = true;
            SectorInfo sector = game.playerState.getSector(planet.planetSubtype);
            BitFlags counters = sector.counters;
            counters.flagOne = false;
            counters.flagTwo = false;
            counters.flagFive = false;
            counters.flagSix = false;
            sector.state = 4;
            sector.visited = true;
            game.playerState.fleets[0].cooldown = 2;
            // Runs last so every change above is included. An exception earlier in this block
            // skips the save.
            game.persistState();
            return true;
         }
      }
   }
}
