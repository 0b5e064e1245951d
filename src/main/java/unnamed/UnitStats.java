/*
 * Mutable bundle of one unit's weapon and effect data: sprite and effect atlas fields, firing
 * timing, targeting, and optional DrawState, torpedo, particle and two WeaponStats references.
 * getRange, getPower, getSpeed and getMaxAmmo each read from the first of these sources that is
 * set, in their own order, with a fixed fallback when none is. The copy constructor copies every
 * field, so specs and textures are shared by reference, not duplicated.
 */
package unnamed;

public final class UnitStats {
   public int fireDelay = 80;
   public WeaponStats altWeapon;
   public int ammo = 0;
   public int effectFrame;
   public int effectAtlasHeight;
   public int energyCost = 0;
   public int flashDuration = 100;
   public int delay = 0;
   public DrawState drawState;
   public int effectFrameCount;
   public Texture glowTexture;
   public int atlasSize;
   public Texture texture;
   public int kind;
   public boolean isEnabled = true;
   public boolean isHostile;
   public boolean hasFlash = false;
   public int category;
   /**
    * Upgrade level; getPower and getSpeed scale by 1 + 0.2 per level.
    */
   public int level = 0;
   public float cooldown;
   public TorpedoSpec particles;
   public int primaryTarget;
   public int priority;
   public int effectAtlasWidth;
   public int secondaryTarget;
   /**
    * shotIndex and shotsFired feed getMaxAmmo when a DrawState is set.
    */
   public int shotIndex = 0;
   public int shotsFired = 0;
   public int shotsPerVolley;
   public Texture effectTexture;
   public int frameIndex;
   public float damage = 0.0F;
   public int tileSize;
   public TorpedoSpec torpedo;
   public int effectDuration = 50;
   public WeaponStats weapon;
   public float spriteSize;

   public UnitStats(UnitStats other) {
      // These defaults match the no-argument constructor but are all overwritten by the copies
      // below.
      this.priority = 3;
      this.isHostile = false;
      this.primaryTarget = -1;
      this.secondaryTarget = -1;
      this.shotsPerVolley = 3;
      this.kind = other.kind;
      this.category = other.category;
      this.level = other.level;
      this.texture = other.texture;
      this.atlasSize = other.atlasSize;
      this.tileSize = other.tileSize;
      this.frameIndex = other.frameIndex;
      this.spriteSize = other.spriteSize;
      this.cooldown = other.cooldown;
      this.ammo = other.ammo;
      this.shotIndex = other.shotIndex;
      this.shotsFired = other.shotsFired;
      this.isEnabled = other.isEnabled;
      this.damage = other.damage;
      this.fireDelay = other.fireDelay;
      this.energyCost = other.energyCost;
      this.hasFlash = other.hasFlash;
      this.flashDuration = other.flashDuration;
      this.delay = other.delay;
      this.effectTexture = other.effectTexture;
      this.effectAtlasWidth = other.effectAtlasWidth;
      this.effectAtlasHeight = other.effectAtlasHeight;
      this.effectFrame = other.effectFrame;
      this.effectFrameCount = other.effectFrameCount;
      this.effectDuration = other.effectDuration;
      this.priority = other.priority;
      this.isHostile = other.isHostile;
      this.primaryTarget = other.primaryTarget;
      this.secondaryTarget = other.secondaryTarget;
      this.glowTexture = other.glowTexture;
      this.shotsPerVolley = other.shotsPerVolley;
      this.drawState = other.drawState;
      this.torpedo = other.torpedo;
      this.particles = other.particles;
      this.weapon = other.weapon;
      this.altWeapon = other.altWeapon;
   }

   /**
    * Source order: drawState.scale, then weapon.range, altWeapon.range, a fixed 2 when only
    * particles is set, else 0; torpedo is not consulted.
    */
   public final float getRange() {
      DrawState drawState = this.drawState;
      if (drawState != null) {
         return drawState.scale;
      }
      WeaponStats weapon = this.weapon;
      if (weapon != null) {
         return weapon.range;
      }
      WeaponStats altWeapon = this.altWeapon;
      if (altWeapon != null) {
         return altWeapon.range;
      }
      if (this.particles != null) {
         return 2.0F;
      }
      return 0.0F;
   }

   public final float getPower() {
      // Each level adds 20 percent
      float multiplier = this.level * 0.2F + 1.0F;
      float base;
      // Base order: drawState.velY, torpedo.damage, particles.damage, weapon.power,
      // altWeapon.power; with none set it returns 0 before scaling.
      DrawState drawState = this.drawState;
      if (drawState != null) {
         base = drawState.velY;
      } else {
         TorpedoSpec torpedo = this.torpedo;
         if (torpedo != null) {
            base = torpedo.damage;
         } else {
            TorpedoSpec particles = this.particles;
            if (particles != null) {
               base = particles.damage;
            } else {
               WeaponStats weapon = this.weapon;
               if (weapon != null) {
                  base = weapon.power;
               } else {
                  WeaponStats altWeapon = this.altWeapon;
                  if (altWeapon == null) {
                     return 0.0F;
                  }
                  base = altWeapon.power;
               }
            }
         }
      }

      // Level 3 gives 1 + 0.6 = 1.6, so a base of 50 returns 80; level 0 returns the base
      // unchanged.
      return base * multiplier;
   }

   /**
    * Same level multiplier and source order as getPower, but it reads drawState.velX and the
    * splashDamage of torpedo or particles; the weapon fallbacks read power as well.
    */
   public final float getSpeed() {
      float multiplier = this.level * 0.2F + 1.0F;
      float base;
      DrawState drawState = this.drawState;
      if (drawState != null) {
         base = drawState.velX;
      } else {
         TorpedoSpec torpedo = this.torpedo;
         if (torpedo != null) {
            base = torpedo.splashDamage;
         } else {
            TorpedoSpec particles = this.particles;
            if (particles != null) {
               base = particles.splashDamage;
            } else {
               WeaponStats weapon = this.weapon;
               if (weapon != null) {
                  base = weapon.power;
               } else {
                  WeaponStats altWeapon = this.altWeapon;
                  if (altWeapon == null) {
                     return 0.0F;
                  }
                  base = altWeapon.power;
               }
            }
         }
      }

      return base * multiplier;
   }

   /**
    * With a DrawState, shotsFired 3, layer 10 and shotIndex 4 give (3 - 1) * 10 + 4 = 24, and
    * shotsFired of 0 or less gives just the layer; otherwise it falls back to weapon.maxRange,
    * altWeapon.maxRange, torpedo.ammoCost, 4000 for particles and 5000 when nothing is set, so
    * torpedo comes after the weapons here.
    */
   public final int getMaxAmmo() {
      DrawState drawState = this.drawState;
      if (drawState != null) {
         int shotsFired = this.shotsFired;
         if (shotsFired > 0) {
            return (shotsFired - 1) * drawState.layer + this.shotIndex;
         }
         return drawState.layer;
      }
      WeaponStats weapon = this.weapon;
      if (weapon != null) {
         return weapon.maxRange;
      }
      WeaponStats altWeapon = this.altWeapon;
      if (altWeapon != null) {
         return altWeapon.maxRange;
      }
      TorpedoSpec torpedo = this.torpedo;
      if (torpedo != null) {
         return torpedo.ammoCost;
      }
      if (this.particles != null) {
         return 4000;
      }
      return 5000;
   }

   /**
    * Leaves every reference null, so the getters return their fallbacks: range 0, power and speed
    * 0, max ammo 5000.
    */
   public UnitStats() {
      this.priority = 3;
      this.isHostile = false;
      this.primaryTarget = -1;
      this.secondaryTarget = -1;
      this.shotsPerVolley = 3;
   }
}
