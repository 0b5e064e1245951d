/*
 * Spawns enemy waves against the player ship until a spawn budget runs out, then announces the end
 * of the battle. onTime acts only in state 1. It waits out a 4000 ms cooldown after each wave and
 * spawns another once two or fewer spawned ships remain. Each ship targets the player and
 * registers this spawner, so onUpdate can lower activeCount when the ship leaves play.
 * applyMissionIds separately records sector ids of a given tag in gameState.separator.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;
import java.util.Random;

public final class WaveSpawner implements TimeListener, RosterListener {
   public GalacticGameScene playerTarget;
   public ArrayList spawnPoints;
   /**
    * Ships still to spawn; each spawn lowers it, and waves are capped by it.
    */
   public int remainingSpawns;
   public int activeCount;
   /**
    * 1 means running; it is set to 2 after the end-of-battle message, which stops all further
    * spawning.
    */
   public int state;
   public int spawnCooldown;

   @Override
   public final void onTime(long delta) {
      GalacticGameScene scene = this.playerTarget;
      // An inactive player ship pauses everything, including the cooldown.
      if (this.state == 1 && scene.playerShip.active) {
         if (this.remainingSpawns <= 0 && this.activeCount <= 0) {
            DialogMessage[] messages = new DialogMessage[]{new DialogMessage()};
            messages[0].title = "";
            messages[0].text = GameController.resources.activity.getString(R.string.ui_conquer_battleover);
            messages[0].kind = 2;
            scene.touchOverlay.show(messages, null);
            this.state = 2;
            return;
         }

         int cooldown = this.spawnCooldown;
         if (cooldown > 0) {
            this.spawnCooldown = (int)(cooldown - delta);
            return;
         }

         if (this.activeCount <= 2) {
            // Between 2 and 5 ships, fixed at 3 for gameId 11, capped by remainingSpawns; for
            // example, a roll of 5 with 2 remaining spawns 2.
            int count = GameUtil.random.nextInt(4) + 2;
            if (scene.playerState.currentStage.stageRef.gameId == 11) {
               count = 3;
            }

            int remaining = this.remainingSpawns;
            if (remaining < count) {
               count = remaining;
            }

            this.spawnCooldown = 4000;

            for (int n = 0; n < count; n++) {
               Random random = GameUtil.random;
               // The offset is −200 to 199 on each axis around a randomly picked spawn point.
               int offsetX = random.nextInt(400) - 200;
               int offsetY = random.nextInt(400) - 200;
               SpriteNode point = ((RingsBackdrop)UiHelpers.pickRandom(this.spawnPoints, random)).body;
               int x = (int)(offsetX + point.positionX);
               int y = (int)(offsetY + point.positionY);
               Faction faction = scene.playerState.currentStage.stageRef;
               float spawnX = (float)x;
               float spawnY = (float)y;
               ShipEntity ship;
               // gameIds 9 and 11 build from one fixed design through buildFleet; any id not
               // listed gets a patrol fleet.
               switch(faction.gameId) {
               case 0:
                  ship = FleetFactory.createCarrierFleet(faction, scene, spawnX, spawnY, false, 300, true);
                  break;
               case 2:
                  ship = FleetFactory.createRaiderFleet(faction, scene, spawnX, spawnY, false, 300, true);
                  break;
               case 3:
                  ship = FleetFactory.createSmugglerFleet(faction, scene, spawnX, spawnY, false, 300, true);
                  break;
               case 4:
                  ship = FleetFactory.createCruiserFleet(faction, scene, spawnX, spawnY, false, 300, true);
                  break;
               case 5:
                  ship = FleetFactory.createBattleFleet(faction, scene, spawnX, spawnY, false, 300, true);
                  break;
               case 6:
                  ship = FleetFactory.createScoutFleet(faction, scene, spawnX, spawnY, false, 300, true);
                  break;
               case 7:
                  ship = FleetFactory.createFreighterFleet(faction, scene, spawnX, spawnY, false, 300, true);
                  break;
               case 9: {
                  ArrayList designs = new ArrayList();
                  designs.add(ShipCatalog.raiderShip);
                  ship = FleetFactory.buildFleet(designs, 0.02F, faction, scene, spawnX, spawnY, false, 300, true);
                  break;
               }
               case 10:
                  ship = FleetFactory.createDroneFleet(faction, scene, spawnX, spawnY, false, 300, true);
                  break;
               case 11: {
                  ArrayList designs = new ArrayList();
                  designs.add(ShipCatalog.cruiserShip);
                  ship = FleetFactory.buildFleet(designs, 0.0F, faction, scene, spawnX, spawnY, false, 300, true);
                  break;
               }
               default:
                  ship = FleetFactory.createPatrolFleet(faction, scene, spawnX, spawnY, false, 300, true);
                  break;
               }

               ship.targeting.setTarget(scene.playerShip);
               ship.listeners.add(this);
               this.activeCount++;
               this.remainingSpawns--;
            }
         }
      }
   }

   /**
    * Returns true only when no new id was added; parts whose sector is null or whose tag differs
    * from kind are ignored, and a null separator adds nothing. For example, separator ";4;" with a
    * matching id 7 becomes ";4;7;" and the method returns false.
    */
   public final boolean applyMissionIds(int kind, String ids) {
      GalacticGameScene scene = this.playerTarget;
      String[] parts = ids.split(";");
      boolean allKnown = true;

      for (int i = 0; i < parts.length; i++) {
         String part = parts[i];
         if (part != null && part.length() != 0) {
            // Integer.parseInt throws on a non-numeric part.
            int sectorId = Integer.parseInt(parts[i]);
            SectorInfo sector = scene.playerState.getStage(sectorId);
            if (sector != null && sector.tag == kind) {
               String known = scene.gameState.separator;
               // Matching ";id;" needs the list delimited on both sides; appending "id;" keeps
               // that form.
               if (known != null && known.indexOf(";" + sectorId + ";") == -1) {
                  scene.gameState.separator = scene.gameState.separator + sectorId + ";";
                  allKnown = false;
               }
            }
         }
      }

      return allKnown;
   }

   @Override
   public final void onUpdate(ShipEntity ship) {
      // Counts an inactive ship as gone unless it is fleeing with hull at or below zero.
      if (!ship.active && (!ship.fleeing || !(ship.stats.hull <= 0.0F))) {
         this.activeCount--;
      }
   }
}
