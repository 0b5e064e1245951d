/*
 * Spawns one wave of ships after a delay and points them at the player and selected fleet members.
 * Each onTime call counts the timer down by the elapsed milliseconds. Once it falls below zero,
 * the wave is built once from template.levels, skipping -1 entries, and each new ship gets a
 * ClearTargetAction tied to this spawner. The target list is then the player plus the owners of
 * pending fleet members whose level equals target.missionId. It is shuffled once and added to
 * every spawned ship's targeting.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public final class FleetSpawner implements TimeListener
{
   
   public final EscortMission target;
   public final GalacticGameScene world;  
   public final EscortMission template;              
   public final boolean spawnFarFromPlayer;
   public boolean spawned;
   public int timer;
	
   public FleetSpawner(EscortMission template, boolean spawnFarFromPlayer, GalacticGameScene world, EscortMission target) 	
   {
      this.template = template;
      this.spawnFarFromPlayer = spawnFarFromPlayer;
      this.world = world;
      this.target = target;
      // A far spawn waits 2000 ms. With a 0 timer, the first call with a positive elapsed time
      // spawns, because the test is strictly below zero.
      timer = spawnFarFromPlayer ? 2000 : 0;
      spawned = false;
   }
   
   @Override
   public void onTime(long elapsedMilliseconds)
   {
   	   GalacticGameScene scene = world;

       if (!spawned)
       {
          // The compound subtraction narrows the long result back to int.
          timer -= elapsedMilliseconds;                        
          if (timer < 0)
          {
            spawned = true;
            ArrayList spawnedShips = new ArrayList();
            for (int i = 0; i < template.levels.length; i++)
            {
               int shipClass = template.levels[i];
               if (shipClass == -1)
                  continue;
               // The default position is uniform in -200 to 199 on each axis around the origin.
               int locationX = GameUtil.random.nextInt(400) - 200;
               int locationY = GameUtil.random.nextInt(400) - 200;
               if (this.spawnFarFromPlayer)
               {
            	   // Adds the player's position repeatedly until the point is at least 3000 units
            	   // from the origin. For example, a player at (1000, 0) gives 1000, then 2000,
            	   // then 3000, so the ship is placed at (3000, 0).
            	   float actualx = 0;
            	   float actualy = 0;
            	   float length;
            	   do
            	   {
            		   actualx += scene.playerShip.body.positionX;
            		   actualy += scene.playerShip.body.positionY;
                       length = (float)Math.sqrt(actualx * actualx + actualy * actualy);
            	   }
                   while (length < 3000);
                   locationX = (int)actualx;
                   locationY = (int)actualy;
               }
               int rank = template.rank;
               FleetMember design = new FleetMember();
               SceneSettings type = ShipCatalog.shipTypes[shipClass];
       	       design.typeIndex = type.id;
               int var = 0;
         	   // Templates with three or fewer levels use configuration 0. Longer ones pick a
         	   // configuration through FleetFactory.pickSpawnIndex.
         	   if (template.levels.length > 3)
         		   var = FleetFactory.pickSpawnIndex(type); 
       	       design.equipmentIds = new int[type.configurations[var].positions.length];
       	       for (int j = 0; j < design.equipmentIds.length; j++)
       		       design.equipmentIds[j] = type.configurations[var].positions[j];
               // The module count is a quarter of the hull, truncated; a hull of 200 gives
               // defaultModules(50).
               design.slots = ShipCatalog.defaultModules((int)(type.hull * 0.25f));
       	       design.ammoLevels = new float[type.armour.length];
       	       for (int k = 0; k < design.ammoLevels.length; k++)
       	       	  design.ammoLevels[k] = type.armour[k];
       		   design.variant = var;
          	   ShipEntity ship = new ShipEntity(design, scene);
                ship.body.rotation = GameUtil.random.nextInt(360);
               ship.body.positionX = locationX;
               ship.body.positionY = locationY;
               ship.noLoot = true;
               // template.rank indexes the player's faction table, so it must be a valid index
               // there.
               Faction teamNumber = scene.playerState.factions[rank];
         	   FleetFactory.spawnShip(ship, teamNumber, scene, locationX, locationY, this.spawnFarFromPlayer, 300, true);
               spawnedShips.add(ship);
               ship.listeners.add(new ClearTargetAction(this, 5));                        
            }
            ArrayList nodesTarg = new ArrayList();
            // The player is always a target. Owners are added only for designs whose level equals
            // target.missionId.
            nodesTarg.add(scene.playerShip);
            for (int i2 = 0; i2 < scene.gameState.pending.size(); i2++)
            {
               FleetMember ship = (FleetMember)scene.gameState.pending.get(i2);
               if (ship != null)
                  if (ship.owner != null)
                     if (ship.level == target.missionId)
                        nodesTarg.add(ship.owner);
            }
            // Shuffled once, so every spawned ship receives the targets in the same random order.
            Collections.shuffle(nodesTarg);
            for (int i2 = 0; i2 < spawnedShips.size(); i2++)
            {
               ShipEntity extra = (ShipEntity)spawnedShips.get(i2);
               for (int i3 = 0; i3 < nodesTarg.size(); i3++)
                  extra.targeting.addTarget((ShipEntity)nodesTarg.get(i3));
            }
          } 
       }
   }
}
