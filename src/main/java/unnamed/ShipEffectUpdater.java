/*
 * Updates, once per tick, an effect sprite that follows the player ship, in one of two modes fixed
 * at construction. A non-zero mode keeps the effect on the player for just over 10000 delta units.
 * In that mode it fades the effect in, holds playerState.hasPending true and damages qualifying
 * nearby ships each tick. Mode 0 shrinks the effect for just over 1000 units, then fires a
 * lightning bolt at the player's target and stuns that target. In either mode nothing happens once
 * finished is set, or while the scene, player ship, its body or the effect is null.
 */
package unnamed;

import java.util.Random;

public final class ShipEffectUpdater implements TimeListener {
   public final int mode;
   public final ShipFlightController owner;
   public final SpriteNode effectBody;
   public boolean finished;
   public int elapsed;

   public ShipEffectUpdater(ShipFlightController owner, SpriteNode effectBody, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.effectBody = effectBody;
      this.finished = false;
      this.elapsed = 0;
   }

   @Override
   public final void onTime(long delta) {
      int mode = this.mode;
      ShipFlightController owner = this.owner;
      SpriteNode effect = this.effectBody;
      if (mode != 0) {
         GalacticGameScene scene = owner.gameState;
         if (!this.finished && scene != null && scene.playerShip != null && scene.playerShip.body != null && effect != null) {
            SpriteNode playerBody = scene.playerShip.body;
            this.elapsed = (int)((long)this.elapsed + delta);
            scene.playerState.hasPending = true;
            effect.positionX = playerBody.positionX;
            effect.positionY = playerBody.positionY;
            // Alpha rises by 0.05 per tick until it reaches 1, so starting from 0 it takes 20
            // ticks.
            if (effect.alpha < 1.0F) {
               effect.alpha = (float)((double)effect.alpha + 0.05D);
            }

            effect.onTime(delta);
            // Damage scales with frame time: a frameTime of 0.02 gives 1 point for each damage
            // argument each tick.
            float damage = GameController.resources.clock.frameTime * 50.0F;

            // Damage hostile ships near the effect that are targeting the player
            for(int i = 0; i < scene.objectManager.ships.size(); ++i) {
               ShipEntity ship = (ShipEntity)scene.objectManager.ships.get(i);
               // (ShipCatalog declares no excluded ship type, so no type is spared.) Hits active ships within 210 that list the player among their
               // members but whose target is not the player.
               if (ship != null && ship.shipType != null && ship.stats != null && ship.targeting != null && ship.targeting.targets != null && ship.target != scene.playerShip && ship.active && ship.targeting.targets.contains(scene.playerShip) && ship.hitTest(effect.positionX, effect.positionY, 210.0F)) {
                  Random random = GameUtil.random;
                  // The last two arguments are Gaussian offsets scaled by the ship's collision
                  // radius.
                  ship.stats.applyDamage(damage, damage, 999.0F, damage, (float)(random.nextGaussian() * ship.shipType.collisionRadius), (float)(random.nextGaussian() * ship.shipType.collisionRadius));
               }
            }

            // hasPending is set again on every tick, so clearing it here lasts only because
            // finished blocks any later ticks.
            if (this.elapsed > 10000) {
               scene.playerState.hasPending = false;
               this.finished = true;
            }
         }
      } else {
         GalacticGameScene scene = owner.gameState;
         if (!this.finished && scene != null && scene.playerShip != null && scene.playerShip.body != null && effect != null) {
            SpriteNode playerBody = scene.playerShip.body;
            this.elapsed = (int)((long)this.elapsed + delta);
            effect.positionX = playerBody.positionX;
            effect.positionY = playerBody.positionY;
            effect.alpha = (float)((double)effect.alpha + 0.05D);
            // Scale drops by one unit per tick with no lower bound.
            effect.scale = effect.scale - 1.0F;
            effect.scaleY = effect.scaleY - 1.0F;
            effect.onTime(delta);
            if (this.elapsed > 1000) {
               Random random = GameUtil.random;
               random.nextInt(10000);
               random.nextBoolean();
               random.nextInt(10000);
               random.nextBoolean();
               ShipEntity player = scene.playerShip;
               TimedEntity target = player.targeting.target;
               // Without a player target no bolt is fired, but the effect still finishes.
               if (target != null && target.body != null) {
                  float targetX = target.body.positionX;
                  float targetY = target.body.positionY;
                  LightningBolt bolt = new LightningBolt(player.body.positionX, player.body.positionY, targetX, targetY);
                  scene.objectManager.add(bolt);
                  ShipEntity playerShip = scene.playerShip;
                  ShipEntity stunned = playerShip.targeting.target;
                  // Stuns the player's target for 14000 and turns its targeting onto the player.
                  stunned.stunTimer = 14000;
                  stunned.targeting.setTarget(playerShip);
               }

               this.finished = true;
            }
         }
      }

   }
}
