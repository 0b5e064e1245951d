/*
 * Scripts a timed escort battle and its ending from per-frame ticks, moving the phase field
 * through a chain of if blocks, so one call can pass through several phases. After an opening
 * dialog, waves of five attackers spawn whenever fewer than four remain, and attackers and escorts
 * are set to target each other. After 120000 of battle a weapon sequence runs: the flagship is
 * destroyed, an ion storm and a large glow appear, the attackers are deactivated, and 5000 later
 * the mission is advanced and saved. Losing the flagship during the battle instead ends the script
 * and hits the player ship with heavy damage.
 */
package unnamed;

import android.graphics.PointF;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;
import java.util.Random;

public final class StoryMission45 implements TimeListener {
   public MissionScript mission;
   public GalacticGameScene game;
   public ShipEntity flagship;
   public ArrayList escorts;
   public ArrayList spawnedShips;
   /**
    * Script step: 0 waiting, 2 battle, 3 to 5 weapon sequence, 6 and up wind-down; 1 lasts only
    * until the next check in the same call.
    */
   public int phase;
   /**
    * Countdown to the opening dialog; within this method only this countdown moves phase from 0 to
    * 1.
    */
   public int delayTimer;
   public int elapsedTime;
   /**
    * Shared by phases 4 to 6 and reset to 0 at each step, so each step waits out its own span.
    */
   public int phaseTimer;
   /**
    * Once true, onTime does nothing.
    */
   public boolean finished;

   @Override
   public final void onTime(long elapsed) {
      MissionScript mission = this.mission;
      GalacticGameScene game = this.game;
      if (!this.finished) {
         GameContext context = GameController.resources;
         // Fires once, on the call that takes the timer to zero or below, and shows two lines with
         // the same portrait.
         if (this.delayTimer > 0) {
            this.delayTimer = (int)((long)this.delayTimer - elapsed);
            if (this.delayTimer <= 0) {
               this.phase = 1;
               String[] lines = context.activity.getResources().getStringArray(R.array.storymission45_equina);
               DialogMessage first = new DialogMessage();
               first.text = lines[0];
               first.kind = 1;
               Texture portrait = first.portrait = ShipCatalog.characterAtlas3Frame11Sprite;
               float[] portraitUv = first.portraitUvs = ShipCatalog.characterAtlas3Frame11Uvs;
               DialogMessage second = new DialogMessage();
               DialogMessage[] messages = new DialogMessage[]{first, second};
               second.text = lines[1];
               second.kind = 1;
               second.portrait = portrait;
               second.portraitUvs = portraitUv;
               game.touchOverlay.show(messages, null);
            }
         }

         if (this.phase == 1) {
            this.phase = 2;
         }

         if (this.phase == 2) {
            this.elapsedTime = (int)((long)this.elapsedTime + elapsed);
            // Reaching the limit still runs the rest of this call's phase-2 work before phase 3
            // runs in the same call.
            if (this.elapsedTime > 120000) {
               this.phase = 3;
            }

            // spawnedShips keeps every wave, so dead and fleeing ships stay listed but are not
            // counted.
            int aliveCount = 0;

            for(int i = 0; i < this.spawnedShips.size(); ++i) {
               if (((ShipEntity)this.spawnedShips.get(i)).active && !((ShipEntity)this.spawnedShips.get(i)).fleeing) {
                  ++aliveCount;
               }
            }

            // keep the attack going with a fresh wave while fewer than four attackers remain
            if (aliveCount < 4) {
               int[] typeIds = new int[]{ShipCatalog.cruiserShip4.id, ShipCatalog.destroyerShip2.id, ShipCatalog.interceptorShipType.id, ShipCatalog.frigateShip5.id, ShipCatalog.bomberSpec2.id};

               // Each wave is five ships, one of each listed type, built from configuration 0 with
               // modules sized to a quarter of the hull, and placed at x -3000 with y from -200 to
               // 199.
               for(int n = 0; n < 5; ++n) {
                  int typeId = typeIds[n];
                  FleetMember design = new FleetMember();
                  SceneSettings type = ShipCatalog.shipTypes[typeId];
                  design.typeIndex = type.id;
                  design.equipmentIds = new int[type.configurations[0].positions.length];

                  for(int k = 0; k < design.equipmentIds.length; ++k) {
                     design.equipmentIds[k] = type.configurations[0].positions[k];
                  }

                  design.slots = ShipCatalog.defaultModules((int)((float)type.hull * 0.25F));
                  design.ammoLevels = new float[type.armour.length];

                  for(int k = 0; k < design.ammoLevels.length; ++k) {
                     design.ammoLevels[k] = type.armour[k];
                  }

                  design.variant = 0;
                  Random random = GameUtil.random;
                  int offsetY = random.nextInt(400) - 200;
                  ShipEntity spawned = game.entityFactory.arrangeFleet(new FleetMember[]{design}, game.playerState.factions[3], game, -3000.0F, offsetY, true, 330);
                  this.spawnedShips.add(spawned);
                  // Each new ship targets a random escort first, then each active escort, then the
                  // player.
                  ShipEntity escort = (ShipEntity)UiHelpers.pickRandom(this.escorts, random);
                  spawned.targeting.addTarget(escort);

                  for(int k = 0; k < this.escorts.size(); ++k) {
                     ShipEntity other = (ShipEntity)this.escorts.get(k);
                     if (other != null && other.active) {
                        spawned.targeting.addTarget(other);
                     }
                  }

                  spawned.targeting.addTarget(game.playerShip);
               }

               // Each active escort then targets a random spawned ship, followed by every ship in
               // spawnedShips, earlier waves included.
               for(int n = 0; n < this.escorts.size(); ++n) {
                  ShipEntity attacker = (ShipEntity)UiHelpers.pickRandom(this.spawnedShips, GameUtil.random);
                  ShipEntity escort = (ShipEntity)this.escorts.get(n);
                  if (escort.active) {
                     escort.targeting.addTarget(attacker);

                     for(int k = 0; k < this.spawnedShips.size(); ++k) {
                        escort.targeting.addTarget((ShipEntity)this.spawnedShips.get(k));
                     }
                  }
               }
            }

            // Losing the flagship sets finished, shows the loss message and hits the player ship
            // twice with 9999 damage.
            if (!this.flagship.active) {
               this.finished = true;
               DialogMessage[] messages = new DialogMessage[]{new DialogMessage()};
               messages[0].text = context.activity.getString(R.string.storymission45_flagshipdied);
               messages[0].kind = 1;
               game.touchOverlay.show(messages, null);
               game.playerShip.stats.applyDamage(9999.0F, 9999.0F, 9999.0F, 9999.0F, 0.0F, 0.0F);
               game.playerShip.stats.applyDamage(9999.0F, 9999.0F, 9999.0F, 9999.0F, 0.0F, 0.0F);
            }
         }

         if (this.phase == 3) {
            // Runs once: the flagship, if still active, loses its emergency floor and takes two
            // 9999 hits, the pre-weapon message shows with its button label, and phase moves to 4
            // in the same call.
            game.playerState.currentEvent = game.playerShip;
            ShipEntity flagship = this.flagship;
            if (flagship.active) {
               flagship.stats.emergencyFloor = false;
               flagship.stats.applyDamage(9999.0F, 9999.0F, 9999.0F, 9999.0F, 0.0F, 0.0F);
               this.flagship.stats.applyDamage(9999.0F, 9999.0F, 9999.0F, 9999.0F, 0.0F, 0.0F);
            }

            DialogMessage[] messages = new DialogMessage[]{new DialogMessage()};
            messages[0].text = context.activity.getString(R.string.storymission45_preweapon);
            messages[0].kind = 1;
            messages[0].positiveLabel = context.activity.getString(R.string.storymission45_preweapon_button);
            messages[0].portrait = ShipCatalog.characterAtlas3Frame11Sprite;
            messages[0].portraitUvs = ShipCatalog.characterAtlas3Frame11Uvs;
            game.touchOverlay.show(messages, null);
            this.phase = 4;
         }

         if (this.phase == 4) {
            this.phaseTimer = (int)((long)this.phaseTimer + elapsed);
            // The check is strictly greater than 500, so with steps of 16 it fires at 512. The
            // storm comes from the pool, starts on the player ship, follows it and draws on layer
            // 8.
            if (this.phaseTimer > 500) {
               this.phaseTimer = 0;
               this.phase = 5;
               TimedEmitter storm = ObjectPool.getInstance().next();
               storm.reset(context.ui.findSlot(R.drawable.ionstorm_atlas), 1024, 256, 0, 0, 16, 300.0F, GameUtil.random.nextInt(360), 100L, 2000L, 3);
               SpriteNode sprite = storm.body;
               sprite.alwaysVisible = true;
               sprite.layer = 8;
               sprite.alpha = 1.0F;
               storm.heatRate = 1.01F;
               SpriteNode playerSprite = game.playerShip.body;
               sprite.positionX = playerSprite.positionX;
               sprite.positionY = playerSprite.positionY;
               storm.followTarget = playerSprite;
               game.objectManager.add(storm);
            }
         }

         if (this.phase == 5) {
            this.phaseTimer = (int)((long)this.phaseTimer + elapsed);
            if (this.phaseTimer > 500) {
               this.phaseTimer = 0;
               this.phase = 6;
               // Weight is capped at 0.3 here, and again for the first 3500 of phase 6.
               context.gameState.weight = Math.min(0.3F, context.gameState.weight);
               TimedEmitter glow = ObjectPool.getInstance().next();
               // The glow starts at the screen centre, scaled to 4050, then follows the player
               // ship.
               glow.reset(context.ui.findSlot(R.drawable.ship_death_glow), 256, 256, 0, 0, 1, 1512.0F, 0.0F, 40L, 4500L, 3);
               glow.alphaFallRate = 0.02F;
               glow.delayTimer = 2000;
               SpriteNode sprite = glow.body;
               PointF center = context.assets.center;
               sprite.positionX = center.x;
               sprite.positionY = center.y;
               sprite.scale = 4050.0F;
               sprite.forceDraw = true;
               glow.followTarget = game.playerShip.body;
               game.objectManager.add(glow);

               // the weapon wipes out every spawned attacker
               for(int i = 0; i < this.spawnedShips.size(); ++i) {
                  ShipEntity ship = (ShipEntity)this.spawnedShips.get(i);
                  ship.active = false;
                  ship.enabled = true;
               }
            }
         }

         if (this.phase >= 6) {
            this.phaseTimer = (int)((long)this.phaseTimer + elapsed);
            if (this.phaseTimer < 3500) {
               context.gameState.weight = Math.min(0.3F, context.gameState.weight);
            }

            // After 5000 the script ends: the current event is cleared, the player state is
            // disabled and hidden, and the post-weapon message is shown.
            if (this.phaseTimer > 5000) {
               game.playerState.currentEvent = null;
               game.playerState.enabled = false;
               game.playerState.visible = false;
               this.finished = true;
               // Stage, counter, title and description are all set before the mission is saved.
               mission.stage = 3;
               mission.counter = 0;
               mission.title = context.activity.getString(R.string.storymission45_title2);
               mission.description = context.activity.getString(R.string.storymission45_description2);
               DialogMessage[] messages = new DialogMessage[]{new DialogMessage()};
               messages[0].text = context.activity.getString(R.string.storymission45_postweapon);
               messages[0].kind = 1;
               game.touchOverlay.show(messages, null);
               GameDatabase.getInstance().saveMission(mission);
            }
         }
      }

   }
}
