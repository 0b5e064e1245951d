/*
 * Moves a torpedo on each update: it may wander at random, turns toward a target ship, speeds up
 * to a cap, drags an eight-node trail and checks for a ship at its position through the owner's
 * game. A hit applies damage in the struck ship's local frame, hides the sprites, adds one or two
 * pooled explosion emitters to the scene and sets locked, so the next update sets enabled. After
 * the spec lifetime the body fades by 0.1 alpha per update, and enabled is set once alpha reaches
 * 0. update only advances the body and trail animations; onTime holds all the logic and reads the
 * shared GameUtil.random and the GameController.resources clock.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.Random;

public final class HomingMissile extends TimedEntity implements Locatable {
   public static TorpedoSpec sharedTemplate;
   public TorpedoSpec spec;
   /**
    * Trail nodes, with index 0 nearest the body; onTime reads indices 0 through 7, so the array
    * needs at least eight entries.
    */
   public SpriteNode[] segments;
   /**
    * Heading in degrees; it is multiplied by 0.017453292 (pi/180) for sin and cos, and copied into
    * body.rotation whenever the missile turns.
    */
   public float heading;
   public float speed;
   public float velocityX;
   public ShipEntity target;
   public ShipEntity hitTarget;
   public ShipEntity parent;
   /**
    * Set on impact; on the following onTime the not-locked branch is skipped and enabled is set.
    */
   public boolean locked;
   /**
    * Signed offset in degrees added to the homing aim; in wild mode it alone picks the turn
    * direction.
    */
   public int turnAmount;
   public int turnTimer;
   /**
    * 0 disables wandering; 100 is a lasting wild mode, because the roll at each timer expiry is
    * skipped once the value is 100.
    */
   public int turnChance;
   /**
    * Sum of elapsed times since launch, compared with the spec lifetime for steering, hits and
    * fading.
    */
   public long age;
   public float positionX;
   public float positionY;
   public GalacticGameScene scene;

   @Override
   public final boolean isAlive() {
      return true;
   }

   /**
    * Heading changes from outside are ignored; onTime steers through the heading field instead.
    */
   @Override
   public final void setHeading(float heading) {
   }

   @Override
   public final float getX() {
      return this.positionX;
   }

   @Override
   public final float getY() {
      return this.positionY;
   }

   @Override
   public final ShipEntity getParent() {
      return this.parent;
   }

   /**
    * Advances only sprite animation, for the body when present and for every trail segment;
    * movement and hits happen in onTime.
    */
   @Override
   public final void update(long elapsed) {
      if (this.body != null) {
         this.body.onTime(elapsed);
      }

      for(int index = 0; index < this.segments.length; ++index) {
         this.segments[index].onTime(elapsed);
      }

   }

   @Override
   public final void onTime(long elapsed) {
      SpriteNode[] trail = this.segments;
      TorpedoSpec missileSpec = this.spec;
      ShipEntity owner = this.parent;
      // Without an owner ship or its game, the missile sets enabled at once and does nothing else.
      if (owner != null && owner.game != null) {
         this.age += elapsed;
         SpriteNode ownBody = this.body;
         // Cached before this update's move, so getX and getY lag the body by one update.
         this.positionX = ownBody.positionX;
         this.positionY = ownBody.positionY;
         if (!this.locked) {
            if (this.turnChance != 0) {
               // Wander: while turnTimer is positive it only counts down by elapsed; when it
               // expires a new turn is rolled.
               if (this.turnTimer > 0) {
                  this.turnTimer = (int)((long)this.turnTimer - elapsed);
               } else {
                  // With turnChance 20, nextInt(400) falls below 20 one time in 20, so each expiry
                  // has a 5% chance of entering wild mode; otherwise the next turn lasts 100 to
                  // 599 with an offset of up to 19 degrees either way.
                  if (this.turnChance != 100 && GameUtil.random.nextInt(400) >= this.turnChance) {
                     this.turnTimer = GameUtil.random.nextInt(500) + 100;
                     this.turnAmount = GameUtil.random.nextInt(this.turnChance) * (GameUtil.random.nextBoolean() ? 1 : -1);
                  } else {
                     // Wild mode: turns last 0 to 249 with an offset of plus or minus 100, and
                     // when nextInt(6) returns 1 the offset is 0.
                     this.turnChance = 100;
                     Random random = GameUtil.random;
                     this.turnTimer = random.nextInt(250);
                     this.turnAmount = 100 * (random.nextBoolean() ? 1 : -1);
                     if (random.nextInt(6) == 1) {
                        this.turnAmount = 0;
                     }
                  }
               }
            }

            GameContext context = GameController.resources;
            // Movement and the trail continue until five lifetimes have passed, so the body keeps
            // flying while it fades after the first lifetime.
            if (this.age < (long)missileSpec.lifetime * 5L) {
               // Speed grows 4% per update while it is below spec.size; the check comes before the
               // multiply, so speed can end up to 4% above the cap.
               if (this.speed < missileSpec.size) {
                  this.speed *= 1.04F;
               }

               if (missileSpec.homing && this.target != null) {
                  SpriteNode targetBody = this.target.body;
                  if (targetBody != null) {
                     float turnStep = 60.0F * context.clock.timeScale;
                     // The angle is taken from the body minus the target position and then shifted
                     // by turnAmount.
                     float desired = GameUtil.angleTo(this.body.positionX - targetBody.positionX, this.body.positionY - targetBody.positionY) + (float)this.turnAmount;
                     float difference = GameUtil.angleDifference(desired, this.heading);
                     // In wild mode the target direction is ignored and the sign of turnAmount
                     // alone picks the turn; an offset of 0 means straight flight.
                     if (this.turnChance == 100) {
                        difference = (float)this.turnAmount;
                     }

                     // Each turn is a fixed 60 degrees scaled by timeScale; a difference inside
                     // (-1, 1) leaves the heading unchanged.
                     if (difference <= -1.0F) {
                        this.heading -= turnStep;
                        this.body.rotation = this.heading;
                     } else if (difference >= 1.0F) {
                        this.heading += turnStep;
                        this.body.rotation = this.heading;
                     }
                  }
               }

               // Heading 0 gives velocityX 0 and velocityY -speed, so subtracting both moves the
               // body speed*timeScale along +Y; heading 90 moves it along -X.
               this.velocityX = (float)((double)this.speed * Math.sin((double)(this.heading * 0.017453292F)));
               float velocityY = -((float)((double)this.speed * Math.cos((double)(this.heading * 0.017453292F))));
               SpriteNode movedBody = this.body;
               float timeScale = context.clock.timeScale;
               movedBody.positionX = movedBody.positionX - this.velocityX * timeScale;
               movedBody.positionY -= velocityY * timeScale;
               SpriteNode head = trail[0];
               float offsetX = movedBody.positionX - head.positionX;
               float offsetY = movedBody.positionY - head.positionY;
               // shift the trail one segment back once the missile has moved far enough
               if (offsetY * offsetY + offsetX * offsetX > 60.0F) {
                  // The squared test above passes at about 7.75 units; copying runs from the tail
                  // forward, so each node takes its neighbour's old value before that neighbour is
                  // overwritten.
                  trail[7].positionX = trail[6].positionX;
                  trail[7].positionY = trail[6].positionY;
                  trail[6].positionX = trail[5].positionX;
                  trail[6].positionY = trail[5].positionY;
                  trail[5].positionX = trail[4].positionX;
                  trail[5].positionY = trail[4].positionY;
                  trail[4].positionX = trail[3].positionX;
                  trail[4].positionY = trail[3].positionY;
                  trail[3].positionX = trail[2].positionX;
                  trail[3].positionY = trail[2].positionY;
                  trail[2].positionX = trail[1].positionX;
                  trail[2].positionY = trail[1].positionY;
                  trail[1].positionX = head.positionX;
                  trail[1].positionY = head.positionY;
                  head.positionX = this.body.positionX;
                  head.positionY = this.body.positionY;
                  // Rotations shift in the same way, so each node keeps the angle the body had
                  // when it was at that spot.
                  trail[7].rotation = trail[6].rotation;
                  trail[6].rotation = trail[5].rotation;
                  trail[5].rotation = trail[4].rotation;
                  trail[4].rotation = trail[3].rotation;
                  trail[3].rotation = trail[2].rotation;
                  trail[2].rotation = trail[1].rotation;
                  trail[1].rotation = head.rotation;
                  head.rotation = this.body.rotation;
               }
            }

            // After one lifetime the body loses 0.1 alpha per update, so from 1.0 it takes about
            // ten updates before alpha is clamped to 0 and enabled is set; hit checks stop from
            // this point.
            if (this.age > (long)missileSpec.lifetime) {
               if (this.body != null) {
                  float alpha = this.body.alpha;
                  if (alpha > 0.0F) {
                     this.body.alpha = alpha - 0.1F;
                     return;
                  }

                  this.body.alpha = 0.0F;
                  this.enabled = true;
                  return;
               }
            } else {
               SpriteNode missileBody = this.body;
               ShipEntity hit = owner.game.particleSystem.findShipAt(missileBody.positionX, missileBody.positionY, owner, false);
               if (hit != null) {
                  boolean friendly;
                  // A hit counts as friendly only when both factions exist, share an id and the
                  // owner is not targeting the struck ship; a friendly hit deals 1.0 in place of
                  // both spec damages.
                  if (owner.faction != null) {
                     Faction hitFaction = hit.faction;
                     if (hitFaction != null && owner.faction.id == hitFaction.id && owner.targeting.target != hit) {
                        friendly = true;
                     } else {
                        friendly = false;
                     }
                  } else {
                     friendly = false;
                  }

                  SpriteNode hitBody = hit.body;
                  float relativeX = this.body.positionX - hitBody.positionX;
                  float relativeY = this.body.positionY - hitBody.positionY;
                  // impact point in the struck ship's local frame
                  double radians = -hitBody.rotation * 0.017453292F;
                  // Rotating the offset by minus the ship's rotation gives coordinates that do not
                  // depend on which way the ship faces; with rotation 90, an offset of (10, 0)
                  // becomes about (0, -10).
                  float sin = (float)Math.sin(radians);
                  float cos = (float)Math.cos(radians);
                  hit.stats.applyDamage(friendly ? 1.0F : missileSpec.splashDamage, friendly ? 1.0F : missileSpec.damage, 0.0F, 0.0F, relativeX * cos - relativeY * sin, relativeY * cos + relativeX * sin);
                  // Spec kind 2 also drains 50 energy from a non-friendly target, clamped so the
                  // energy never goes below 0.
                  if (missileSpec.kind == 2 && !friendly) {
                     hit.powerSystem.energy = Math.max(0.0F, hit.powerSystem.energy - 50.0F);
                  }

                  // Passes the firing ship to the struck ship's targeting; this also runs for
                  // friendly hits.
                  hit.targeting.refresh(owner);
                  this.hitTarget = hit;
                  GalacticGameScene gameScene = this.scene;
                  // Body and trail are hidden at once; locked makes the next update set enabled.
                  this.locked = true;
                  this.body.alpha = 0.0F;

                  for(int index = 0; index < trail.length; ++index) {
                     trail[index].alpha = 0.0F;
                  }

                  if (owner.game != null) {
                     // A pooled emitter is placed at the impact with a random angle from 0 to 359
                     // and a random value from 800 to 1299 as its tenth argument.
                     TimedEmitter explosion = ObjectPool.getInstance().next();
                     Random random = GameUtil.random;
                     explosion.reset(missileSpec.explosionTexture, 512, 64, (int) missileSpec.explosionDuration, 0, missileSpec.explosionFrameCount, missileSpec.explosionSize, random.nextInt(360), 40L, (long)(random.nextInt(500) + 800), 3);
                     SpriteNode explosionBody = explosion.body;
                     explosionBody.positionX = this.body.positionX;
                     explosionBody.positionY = this.body.positionY;
                     gameScene.objectManager.add(explosion);
                     ShipEntity struck = this.hitTarget;
                     // A second burst is added when the struck ship's shield energy is at least
                     // 1.0.
                     if (struck != null && struck.stats.shieldEnergy >= 1.0F) {
                        TimedEmitter shieldBurst = ObjectPool.getInstance().next();
                        // The shield burst uses twice the spec explosion size and is forced
                        // visible on layer 7.
                        shieldBurst.reset(context.ui.findSlot(R.drawable.shield_explosion_atlas), 256, 128, 0, 0, 4, missileSpec.explosionSize * 2.0F, random.nextInt(360), 40L, 160L, 3);
                        SpriteNode burstBody = shieldBurst.body;
                        burstBody.visible = true;
                        burstBody.layer = 7;
                        burstBody.positionX = this.body.positionX;
                        burstBody.positionY = this.body.positionY;
                        gameScene.objectManager.add(shieldBurst);
                     }
                  }
               }
            }
         } else {
            this.enabled = true;
         }
      } else {
         this.enabled = true;
      }
   }
}
