/*
 * Builds and runs the weapon mounts of one ShipEntity. loadLayout fills the entities array from a
 * layout of weapon ids and the ship type's hardpoint records, picks a turret class for each
 * catalog kind, and adds up totals (range, arc, fire-rate sum, ammo cost, flag bits) that
 * missileCount and getShotCount read later. As a TimeListener, onTime counts down the shared
 * timers and moves each turret and its sprites forward by a scaled time step. Mode-2 turrets are
 * handled apart: refreshAll fires them on every call, while assignTargets ranks the other ready
 * turrets by priority and fires them highest first. The other methods read the entities array that
 * loadLayout fills.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.NavigableSet;
import java.util.TreeMap;

/**
 * Every field is public and written directly. loadLayout resets only entities, totalCost,
 * totalWeight and hasHeavy, so maxRange, maxRotation and flags only grow from whatever they held
 * before the call.
 */
public final class ShipSystem implements TimeListener
{
    
    public boolean active;
    /**
     * One entry per layout position, in layout order. An entry is null where the layout holds -1
     * or the catalog kind matches no case in loadLayout, so every loop over this array checks for
     * null first.
     */
    public Turret[] entities;
    /**
     * Largest range of any non-mode-2 turret, raised by loadLayout with Math.max; mode-2 turrets
     * never count toward it.
     */
    public float maxRange;
    /**
     * Widest firing arc over non-mode-2 turrets, taken as max / 2 - min of each hardpoint and
     * capped at 180 by loadLayout.
     */
    public float maxRotation;
    /**
     * Multiplier on elapsed time for turrets whose mode is not 2, applied in onTime before any
     * power-to-weapons factor.
     */
    public float normalSpeed;
    /**
     * Multiplier on elapsed time for mode-2 turrets in onTime, used in place of normalSpeed.
     */
    public float boostSpeed;
    public boolean hasWeapon;
    public boolean hasHeavy;
    public boolean hasShield;
    public boolean hasTarget;
    /**
     * Share of layout positions that hold a mode-2 turret, for example 2 of 8 gives 0.25; left
     * unchanged when the layout is empty.
     */
    public float fillRatio;
    /**
     * Per-type stock that missileCount adds up when the ship is not aggressive.
     */
    public int[] weaponSlots;
    public int[] slotIndices;
    /**
     * Sum of getFireRate() over the non-mode-2 turrets, compared against the power system's energy
     * in getShotCount.
     */
    public float totalWeight;
    /**
     * Sum of weaponType.ammoCost over the mode-2 turrets; missileCount returns it directly for an
     * aggressive ship.
     */
    public int totalCost;
    /**
     * Bitwise OR of the effectId of every mode-2 turret's weapon type, so a bit stays set once any
     * mounted weapon has it.
     */
    public int flags;
    /**
     * Counted down in onTime only while above zero, so it stops at the first value at or below
     * zero.
     */
    public int cooldown;
    public int flashTimer;
    /**
     * Each entry is counted down in onTime while it is at or above zero, so an entry ends one step
     * below zero and stays there until something resets it.
     */
    public int[] cooldowns;
    /**
     * Counted down under the same at-or-above-zero rule as cooldowns, so it settles just below
     * zero.
     */
    public int reloadTimer;
    public byte state;
    public float turnRate;
    /**
     * Raw TreeMap from a probed priority key to an entities index. assignTargets rebuilds it on
     * every call, so it holds nothing between calls that matters.
     */
    public TreeMap slotOrder;
    public ShipEntity ship;
    
    /**
     * Calls reset() on every mounted turret, skipping empty positions.
     */
    public void resetAll() {
        for (int i = 0; i < this.entities.length; ++i) {
            if (this.entities[i] != null) {
                this.entities[i].reset();
            }
        }
    }
    
    /**
     * Fires every mode-2 turret at the ship's current target on each call. There is no readiness
     * check here, so the turret's own fire method has to handle timing and a null target.
     */
    public void refreshAll() {
        for (int i = 0; i < this.entities.length; ++i) {
            if (this.entities[i] != null) {
                if (this.entities[i].mode == 2) {
                    this.entities[i].fire(this.ship.targeting.target);
                }
            }
        }
    }
    
    /**
     * Builds slotOrder from the ready non-mode-2 turrets, then walks it from the highest key down.
     * Each turret that passes the aim check fires at the ship's target, and the walk stops at the
     * first fire call that returns 2.
     */
    public void assignTargets() {
        // Clearing first keeps turrets that were ready on an earlier call from being fired again
        // through stale keys.
        this.slotOrder.clear();
        for (int i = 0; i < this.entities.length; ++i) {
            if (this.entities[i] != null && this.entities[i].mode != 2 && this.entities[i].isReady()) {
                // The priority is cast to int to form the map key, so any fractional or very large
                // part of the priority is lost in the ranking.
                int weight = (int)this.entities[i].priority;
                // Linear probing keeps turrets with equal priority from overwriting each other.
                // With priorities 5, 5 and 3 in index order, the keys become 5, 6 and 3, so the
                // second turret of the tie ranks first.
                while (this.slotOrder.containsKey(weight)) {
                    ++weight;
                }
                this.slotOrder.put(weight, i);
            }
        }
        // Descending keys give highest priority first; a LanceWeapon at priority 10000 comes
        // before any turret whose key is lower.
        for (final int j : (NavigableSet<Integer>) this.slotOrder.descendingKeySet()) {
            final int index = (Integer) this.slotOrder.get(j);
            final Turret turret = this.entities[index];
            // A turret fires without a target only while its sprite rotation is within 70 degrees
            // either side of zero. With a target set, any rotation is accepted. Readiness was
            // checked while the map was built, not here.
            if (turret != null && turret.mode != 2 && (Math.abs(turret.sprite.rotation) < 70.0f || this.ship.targeting.target != null) && this.entities[index].fire(this.ship.targeting.target) == 2) {
                break;
            }
        }
    }
    
    /** Torpedoes left: the shared stock of an AI-run ship, or the player's per-type stock. */
    public int missileCount() {
        // totalCost is filled by loadLayout from the ammoCost of the mode-2 turrets, so this
        // branch depends on loadLayout having run.
        if (this.ship.aggressive) {
            return this.totalCost;
        }
        int count = 0;
        // Adds every entry of weaponSlots; an empty array gives 0.
        for (int i = 0; i < this.weaponSlots.length; ++i) {
            count += this.weaponSlots[i];
        }
        return count;
    }

    /**
     * Returns 10 outright for the burst-energy configuration. Otherwise it compares the fire-rate
     * sum in totalWeight with rechargeRate plus maxEnergy at two scales, giving 10, 5 or 1.
     */
    public int getShotCount() {
        // The configuration's height field is compared with a string resource id, so the check
        // depends on that field holding a resource id.
        if (this.ship.shipType.configurations[this.ship.configIndex].height != R.string.ship_configuration_burst_energy) {
            int burstCount = 0;
            // With rechargeRate 1 and maxEnergy 8: totalWeight 3 gives 15 > 13, so 10. totalWeight
            // 2 gives 10 ≤ 13 but 20 > 18, so 5. totalWeight 1 fails both tests, so 1.
            if (!(this.totalWeight * 5.0f > 5.0f * this.ship.powerSystem.rechargeRate + this.ship.powerSystem.maxEnergy)) {
                burstCount = 1;
                if (this.totalWeight * 10.0f > 10.0f * this.ship.powerSystem.rechargeRate + this.ship.powerSystem.maxEnergy) {
                    burstCount = 5;
                }
            }
            else {
                burstCount = 10;
            }
            return burstCount;
        }
        return 10;
    }
    
    /**
     * Advances all countdowns by n times the speed factor, then steps each mounted turret. Turret
     * logic runs only while the game clock is not paused. Sprite animation runs whether paused or
     * not, but is skipped for hidden ship types.
     */
    @Override
    public void onTime(final long n) {
        float n2;
        // Time runs 1.3 times faster only for a non-aggressive ship with a powered drive while the
        // weapon selector is on slot 2 (power to weapons). Every timer and turret step below uses
        // this factor.
        if (!this.ship.aggressive && this.ship.hasPoweredDrive && this.ship.game.timers.weaponMount.selected == 2) {
            n2 = 1.3f;
        }
        else {
            n2 = 1.0f;
        }
        // The compound assignment subtracts a float and casts back to int. With n = 16 and factor
        // 1.3, a cooldown of 100 becomes 79.2, truncated to 79.
        if (this.cooldown > 0) {
            this.cooldown -= n * n2;
        }
        if (this.flashTimer > 0) {
            this.flashTimer -= n * n2;
        }
        for (int i = 0; i < this.cooldowns.length; ++i) {
            // The test is at or above zero rather than above zero, so an entry that reaches
            // exactly 0 takes one more step and goes negative.
            if (this.cooldowns[i] >= 0) {
                final int[] cooldowns = this.cooldowns;
                final int n3 = i;
                cooldowns[n3] -= n * n2;
            }
        }
        if (this.reloadTimer >= 0) {
            this.reloadTimer -= n * n2;
        }
        for (int j = 0; j < this.entities.length; ++j) {
            if (this.entities[j] != null) {
                // Mode-2 turrets run on boostSpeed and all others on normalSpeed, so the two
                // groups can age at different rates.
                final float n4 = (this.entities[j].mode == 2) ? this.boostSpeed : this.normalSpeed;
                // The product is truncated twice. With n = 16, speed 1.0 and factor 1.3: 16
                // becomes 16, then 20.8 becomes 20.
                final long n5 = (long) ((long) (n * n4) * n2);
                // A paused clock holds the turrets' aiming and firing logic, but the sprite steps
                // below still run.
                if (!GameController.resources.clock.paused) {
                    final Turret turret = this.entities[j];
                    // While the ship is invulnerable, turrets are updated with a null target
                    // rather than the ship's current one.
                    turret.update(n5, this.ship.invulnerable ? null : this.ship.targeting.target);
                }
                // Sprite and overlay animation is skipped for hidden ship types. Disabled overlay
                // sprites are skipped too, so they don't advance while off.
                if (!this.ship.shipType.hidden) {
                    final Turret turret = this.entities[j];
                    turret.sprite.onTime(n5);
                    final SpriteNode flash = turret.pivotSprite;
                    if (flash != null && flash.enabled) {
                        flash.onTime(n5);
                    }
                    final SpriteNode overlay = turret.flashSprite;
                    if (overlay != null && overlay.enabled) {
                        overlay.onTime(n5);
                    }
                }
            }
        }
    }
    
    /**
     * Rebuilds entities from a layout holding one catalog weapon id per position, with -1 for an
     * empty one. Each position's hardpoint record gives its offsets and arc limits. The shipType
     * hardpoints array must hold at least six values per layout position, and every id must index
     * ShipCatalog.weaponTable.
     */
    public void loadLayout(final int[] array) {
        int[] layout = array;
        // A null layout means the current configuration's default positions. They are copied into
        // a new array, so the configuration's own array is never stored here.
        if (array == null) {
            layout = new int[this.ship.shipType.configurations[this.ship.configIndex].positions.length];
            for (int i = 0; i < this.ship.shipType.configurations[this.ship.configIndex].positions.length; ++i) {
                layout[i] = this.ship.shipType.configurations[this.ship.configIndex].positions[i];
            }
        }
        int k = 0;
        int statIdx = 0;
        int turretCount = 0;
        this.totalCost = 0;
        this.totalWeight = 0.0f;
        // A new array replaces the old turrets outright; nothing here resets or releases the
        // previous ones.
        this.entities = new Turret[layout.length];
        this.hasHeavy = false;
        while (k < layout.length)
        {
            final int weaponId = layout[k];
            // every slot occupies six entries of the stat table, empty ones included
            if (weaponId == -1)
            {
                statIdx += 6;
            }
            else
            {
                // A slot's record runs: type at +0 (4.0 marks a heavy mount), x offset at +1,
                // rotation at +2, aim offset at +3, arc min at +4, arc max at +5. For k = 2 it
                // reads hardpoints[12] to hardpoints[17].
                final float entityType = this.ship.shipType.hardpoints[statIdx];
                if (entityType == 4.0f) {
                    this.hasHeavy = true;
                }
                final float min = this.ship.shipType.hardpoints[statIdx + 4];
                final float max = this.ship.shipType.hardpoints[statIdx + 5];
                final Turret[] entities = this.entities;
                final int index = k;
                final ShipEntity game = this.ship;
                GalacticGameScene world = game.game;
                float xOffset = this.ship.shipType.hardpoints[statIdx + 1];
                float rotation = this.ship.shipType.hardpoints[statIdx + 2];
                float aimOffset = this.ship.shipType.hardpoints[statIdx + 3];
                // The catalog record picks the turret class through its kind and supplies the
                // texture, sprite and stat values copied below.
                final UnitStats proto = ShipCatalog.weaponTable[weaponId];
                Turret newTurret = null;
                
                // Kinds 0 to 7 each build a different turret class. Any other kind leaves
                // newTurret null, so that position stays empty, but statIdx still moves on by six.
                switch(proto.kind) {
                    case 0:  {
                        // Kind 0 builds a Turret2 in mode 1. Every field gets a default first, and
                        // the catalog's drawState and stat values then overwrite most of them.
                        Turret2 newTurret2 = new Turret2(game, xOffset, rotation,
                                proto.texture, proto.atlasSize, proto.tileSize, proto.frameIndex,
                                proto.spriteSize, aimOffset, min, max, proto.cooldown);
                        newTurret = newTurret2;
                        newTurret2.spread = 0;
                        newTurret2.reloadTime = 0;
                        newTurret2.effectId = -1;
                        newTurret2.chargeable = false;
                        newTurret2.chargeTimer = 0;
                        newTurret2.chargeDuration = 100;
                        newTurret2.savedMode = 0;
                        newTurret2.maxShots = 0;
                        newTurret2.burstCooldown = 0;
                        newTurret2.shotCount = 0;
                        newTurret2.cooldownTimer = 0;
                        newTurret2.piercing = false;
                        newTurret2.spinRate = 0;
                        newTurret2.listener = null;
                        newTurret2.radius = -1;
                        newTurret2.delayTimer = -1;
                        newTurret2.mode = 1;
                        newTurret2.world = world;
                        newTurret2.cooldownTime = proto.drawState.layer;
                        newTurret2.weaponType = proto.drawState;
                        newTurret2.range = proto.drawState.speed;


                        // laserSmall1 is the fallback sound for any drawState frame index the
                        // switch below doesn't list, such as 24, 25 or 50.
                        newTurret2.effectId = SoundManager.laserSmall1;
                        // Picks the firing sound from the drawState frame index; several indices
                        // share one sound.
                        switch (proto.drawState.frameIndex) {
                            case 49:  newTurret2.effectId = SoundManager.laserLarge19; break;
                            case 48:  newTurret2.effectId = SoundManager.laserLarge18; break;
                            case 47:  newTurret2.effectId = SoundManager.laserLarge17; break;
                            case 46:  newTurret2.effectId = SoundManager.laserLarge16; break;
                            case 45:  newTurret2.effectId = SoundManager.laserLarge15; break;
                            case 44:  newTurret2.effectId = SoundManager.laserLarge14; break;
                            case 43:  newTurret2.effectId = SoundManager.laserLarge13; break;
                            case 42:  newTurret2.effectId = SoundManager.laserLarge12; break;
                            case 41:  newTurret2.effectId = SoundManager.laserLarge11; break;
                            case 40:  newTurret2.effectId = SoundManager.laserMedium11; break;
                            case 39:  newTurret2.effectId = SoundManager.laserLarge9; break;
                            case 38:  newTurret2.effectId = SoundManager.laserLarge8; break;
                            case 37:  newTurret2.effectId = SoundManager.laserLarge7; break;
                            case 36:  newTurret2.effectId = SoundManager.laserLarge6; break;
                            case 35:  newTurret2.effectId = SoundManager.laserLarge5; break;
                            case 34:  newTurret2.effectId = SoundManager.laserLarge4; break;
                            case 33:  newTurret2.effectId = SoundManager.laserLarge3; break;
                            case 32:  newTurret2.effectId = SoundManager.laserLarge2; break;
                            case 31:  newTurret2.effectId = SoundManager.laserLarge1; break;
                            case 30:
                            case 29:
                            case 28:
                            case 27:  newTurret2.effectId = SoundManager.laserMedium17; break;
                            case 26:  newTurret2.effectId = SoundManager.laserMedium16; break;
                            case 23:  newTurret2.effectId = SoundManager.laserMedium13; break;
                            case 22:  newTurret2.effectId = SoundManager.laserMedium12; break;
                            case 21:  newTurret2.effectId = SoundManager.laserMedium11; break;
                            case 20:  newTurret2.effectId = SoundManager.laserMedium10; break;
                            case 19:  newTurret2.effectId = SoundManager.laserMedium9; break;
                            case 18:  newTurret2.effectId = SoundManager.laserMedium8; break;
                            case 17:  newTurret2.effectId = SoundManager.laserMedium7; break;
                            case 16:  newTurret2.effectId = SoundManager.laserMedium6; break;
                            case 15:  newTurret2.effectId = SoundManager.laserMedium5; break;
                            case 14:  newTurret2.effectId = SoundManager.laserMedium4; break;
                            case 13:  newTurret2.effectId = SoundManager.laserMedium3; break;
                            case 12:  newTurret2.effectId = SoundManager.laserMedium2; break;
                            case 11:  newTurret2.effectId = SoundManager.laserMedium1; break;
                            case 10:
                            case 9:  newTurret2.effectId = SoundManager.laserSmall7; break;
                            case 8:  newTurret2.effectId = SoundManager.laserSmall8; break;
                            case 7:  newTurret2.effectId = SoundManager.laserSmall7; break;
                            case 6:  newTurret2.effectId = SoundManager.laserSmall6; break;
                            case 5:  newTurret2.effectId = SoundManager.laserSmall5; break;
                            case 4:  newTurret2.effectId = SoundManager.laserSmall4; break;
                            case 3:  newTurret2.effectId = SoundManager.laserSmall3; break;
                            case 2:  newTurret2.effectId = SoundManager.laserSmall2; break;
                            case 51:  newTurret2.effectId = SoundManager.laserLarge18; break;
                            case 54:  newTurret2.effectId = SoundManager.tsapSuper; break;
                            case 57:  newTurret2.effectId = SoundManager.laserSmall3; break;
                        }


                        // Catalog stats go over the defaults; damage is truncated to int for
                        // spread.
                        newTurret2.spread = (int) proto.damage;
                        newTurret2.burstCooldown = proto.shotIndex;
                        newTurret2.maxShots = proto.shotsFired;
                        newTurret2.animEnabled = proto.isEnabled;
                        newTurret2.fireRate = proto.fireDelay;
                        newTurret2.slot = proto.category;
                        newTurret2.reloadTime = proto.energyCost;
                        newTurret2.chargeable = proto.hasFlash;
                        newTurret2.chargeDuration = proto.flashDuration;
                        newTurret2.spinRate = proto.delay;

                        // Piercing depends on the weapon id modulo 500, so ids 27, 527 and 1027
                        // all pierce.
                        if ((weaponId % 500) == 27) {
                            newTurret2.piercing = true;
                        }


                        // When the catalog has an effect texture, a mirrored overlay at half the
                        // effect atlas height is made, placed 3 units above the ship body's z and
                        // left disabled until needed.
                        if (proto.effectTexture != null) {
                            Sprite3 main = new Sprite3();
                            main.mirrored = true;
                            main.scaleY = main.scale = proto.effectAtlasHeight / 2.0f;
                            main.positionZ = game.body.positionZ + 3.0f;
                            main.setTexture(proto.effectTexture);
                            final SpriteNode overlay = main
                                    .getChild(10);
                            newTurret2.flashSprite = overlay;
                            newTurret2.flashSprite.enabled = false;
                            // An animation is built only for a multi-frame or non-square effect
                            // atlas. Tiles per row are width / height, so with width 256, height
                            // 64 and effectFrame 4, the start coordinates are 64 and 0.
                            if (proto.effectFrameCount > 1 || proto.effectAtlasWidth != proto.effectAtlasHeight) {
                                newTurret2.animation = new FrameAnimation(overlay, proto.effectTexture, proto.effectAtlasWidth, proto.effectAtlasHeight, proto.effectAtlasHeight * (proto.effectFrame / (proto.effectAtlasWidth / proto.effectAtlasHeight)), proto.effectAtlasHeight * (proto.effectFrame % (proto.effectAtlasWidth / proto.effectAtlasHeight)), proto.effectFrameCount, proto.effectDuration, false, 0);
                            }
                        }


                        // A level of -1 means no turret-sprite animation. Otherwise the animation
                        // has level frames and is set straight to its last one.
                        if (proto.level != -1) {
                            newTurret2.listener = new FrameAnimation(newTurret2.sprite, proto.texture, proto.atlasSize, proto.tileSize, 0, 0, proto.level, 100L, false, 0);
                            newTurret2.listener.setFrame(proto.level - 1);
                        }
                        newTurret2.radius = -1;
                        // A second, unmirrored effect sprite scaled to spriteSize becomes the
                        // pivot sprite; it is also disabled at first and sits at the same z as the
                        // overlay.
                        if (proto.effectTexture != null) {
                            Sprite3 flash = new Sprite3();
                            flash.mirrored = false;
                            flash.scaleY = flash.scale = proto.spriteSize;
                            flash.positionZ = game.body.positionZ + 3.0f;
                            flash.setTexture(proto.effectTexture);
                            newTurret2.pivotSprite = flash.getChild(10);
                            newTurret2.pivotSprite.enabled = false;
                        }
                        // Weight takes the catalog level, so a weapon without a level animation
                        // gets weight -1.
                        newTurret2.weight = proto.level;

                        break;
                    }
                    case 1: // TurretShooter
                    {
                        // Kind 1 builds a TurretShooter in mode 2, which puts it in the
                        // refreshAll, boostSpeed, totalCost, flags and fillRatio paths instead of
                        // assignTargets.
                        TurretShooter newTurret3 = new TurretShooter(game, xOffset, rotation,
                                proto.texture, 0, 0, 0, proto.spriteSize, aimOffset, 0.0f, 0.0f, 0.0f);
                        newTurret3.cooldown = 500;
                        newTurret3.burstTimer = -9999;
                        newTurret3.mode = 2;
                        newTurret3.game = world;
                        newTurret3.cooldownTime = proto.torpedo.lifetime;
                        newTurret3.weaponType = proto.torpedo;
                        // The -9999 set just above is replaced here: -1 when the torpedo's
                        // burstMode is nonzero, else -9999.
                        newTurret3.burstTimer = newTurret3.weaponType.burstMode != 0 ? -1 : -9999;
                        newTurret3.range = proto.torpedo.range;
                        newTurret3.burstValues = new float[12];
                        // Two 12-float texture coordinate sets are filled from neighbouring atlas
                        // tiles, frameIndex and frameIndex - 1. The sprite starts on the second
                        // set.
                        GameUtil.fillTileUvsRows(proto.frameIndex, proto.atlasSize, proto.tileSize, newTurret3.burstValues);
                        float[] aimOffsets = new float[12];
                        GameUtil.fillTileUvsRows(proto.frameIndex - 1, proto.atlasSize, proto.tileSize, aimOffsets);
                        newTurret3.aimOffsets = aimOffsets;
                        newTurret3.sprite.setTransform(aimOffsets);
                        newTurret3.weight = proto.level;
                        newTurret = newTurret3;
                        break;
                    }
                    case 2: // --------------------- TurretController
                    {
                        // Kind 2 builds a TurretController in mode 4. Its cooldown, weapon and
                        // range come from drawState, and its damage, shots and fire delay from the
                        // catalog record.
                        TurretController newTurret4 = new TurretController(
                                game, xOffset, rotation, proto.texture,
                                proto.atlasSize, proto.tileSize, proto.frameIndex,
                                proto.spriteSize, aimOffset, min, max, proto.cooldown);
                        newTurret = newTurret4;
                        newTurret4.spread = 0;
                        newTurret4.maxShots = 0;
                        newTurret4.shotsFired = 0;
                        newTurret4.target = null;
                        newTurret4.mode = 4;
                        newTurret4.spawnQueue = world;
                        newTurret4.cooldownTime = proto.drawState.layer;
                        newTurret4.weapon = proto.drawState;
                        newTurret4.range = proto.drawState.speed;


                        newTurret4.spread = (int) proto.damage;
                        newTurret4.maxShots = proto.shotsFired;
                        newTurret4.animEnabled = proto.isEnabled;
                        newTurret4.fireRate = proto.fireDelay;


                        newTurret4.slot = proto.category;
                        newTurret4.weight = proto.level;
                        break;
                    }
                    case 3: // ----------------------- TorpedoLauncher
                    {
                        // Kind 3 builds a MissileTurret in mode 1, fed by the catalog torpedo. Its
                        // cooldown is a fixed 4000 and its sound index is always launch1.
                        MissileTurret launcher = new MissileTurret(
                                game, xOffset, rotation, proto.texture,
                                proto.atlasSize, proto.tileSize, proto.frameIndex,
                                proto.spriteSize, aimOffset, min, max, proto.cooldown);
                        newTurret = launcher;
                        launcher.fireCount = 0;
                        launcher.burstCount = 0;
                        launcher.burstIndex = -1;
                        launcher.burstSize = 0;
                        launcher.burstCooldown = 0;
                        launcher.shotCount = 0;
                        launcher.lastShotTime = 0L;
                        launcher.shotCounter = 0;
                        launcher.mode = 1;
                        launcher.scene = world;
                        launcher.cooldownTime = 4000L;
                        launcher.spec = proto.torpedo;
                        launcher.range = proto.torpedo.range;
                        // The side of the hull sets this to 1 for a positive x offset and to -1
                        // for zero or negative.
                        launcher.shotCounter = (xOffset > 0 ? 1 : -1);

                        launcher.burstIndex = SoundManager.launch1;

                        launcher.fireCount = (int) proto.damage;

                        launcher.burstCooldown = proto.shotIndex;

                        launcher.burstSize = proto.shotsFired;

                        launcher.animEnabled = proto.isEnabled;


                        launcher.fireRate = proto.fireDelay;
                        launcher.slot = proto.category;


                        launcher.burstCount = proto.energyCost;
                        launcher.weight = proto.level;

                        break;
                    }
                    case 4: // BeamWeapon
                    {
                        Object random = BeamWeapon.random;
                        // Kind 4 builds a BeamWeapon whose cooldown, range, damage and fire rate
                        // are fixed values, not catalog values. Only its weight comes from the
                        // catalog level.
                        BeamWeapon newTurret6 = new BeamWeapon(
                                game, xOffset, rotation, proto.texture,
                                proto.atlasSize, proto.tileSize, proto.frameIndex,
                                proto.spriteSize, aimOffset, min, max, proto.cooldown);
                        newTurret6.beamLine = null;
                        newTurret6.beamBurst = null;
                        newTurret6.beamStart = null;
                        newTurret6.firing = false;
                        newTurret6.wasFiring = false;
                        newTurret6.target = null;
                        newTurret6.beamVertices = new float[]{0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f};
                        newTurret6.world = world;
                        newTurret6.cooldownTime = 2500;
                        newTurret6.lastShot = 2000;
                        newTurret6.range = 400.0f;
                        newTurret6.damage = 10.1f;
                        newTurret6.range = 400.0f;
                        newTurret6.initialised = false;
                        newTurret6.onTarget = false;
                        newTurret6.mode = 4;
                        newTurret6.fireRate = 10.0f;

                        newTurret6.weight = proto.level;
                        newTurret = newTurret6;
                        break;
                    }
                    case 5: // BeamWeapon3
                    {
                        // Kind 5 builds a BeamWeapon3 in mode 3 from proto.weapon. Both
                        // cooldownTime and retargetDelay take the weapon lifetime, and the base
                        // range mirrors maxRange.
                        BeamWeapon3 newTurret7 = new BeamWeapon3(
                                game, xOffset, rotation, proto.texture,
                                proto.atlasSize, proto.tileSize, proto.frameIndex,
                                proto.spriteSize, aimOffset, min, max, proto.cooldown);
                        newTurret = newTurret7;
                        newTurret7.targetOffset = new float[4];
                        newTurret7.maxRange = 0.0f;
                        newTurret7.beamSprite = null;
                        newTurret7.explosionSprite = null;
                        newTurret7.startSprite = null;
                        (newTurret7).firing = false;
                        newTurret7.targetLocked = false;
                        newTurret7.effectsCreated = false;
                        newTurret7.soundPlaying = false;
                        newTurret7.beamPoints = new float[]{0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f};
                        newTurret7.beamSound = null;
                        newTurret7.lockDistance = -1.0f;
                        newTurret7.weaponStats = proto.weapon;
                        newTurret7.world = world;
                        newTurret7.cooldownTime = proto.weapon.lifetime;
                        newTurret7.retargetDelay = proto.weapon.lifetime;
                        newTurret7.maxRange = proto.weapon.range;
                        newTurret7.damagePerSecond = proto.weapon.power;
                        newTurret7.range = newTurret7.maxRange;
                        newTurret7.effectsCreated = false;
                        newTurret7.mode = 3;
                        // When the catalog gives a level, a frame animation is added on its last
                        // frame and lockDistance becomes 0.4; otherwise lockDistance stays -1.
                        if (proto.level != -1) {
                            newTurret7.beamSound = new FrameAnimation(newTurret7.sprite, proto.texture, proto.atlasSize, proto.tileSize, 0, 0, proto.level, 100L, false, 0);
                            newTurret7.beamSound.setFrame(proto.level - 1);
                            newTurret7.lockDistance = 0.4f;
                        }
                        newTurret7.fireRate = proto.fireDelay;
                        newTurret7.weight = proto.level;
                        break;
                    }
                    case 6: // LanceWeapon -----------------------------------------
                    {
                        // Kind 6 builds a LanceWeapon in mode 3 from proto.altWeapon. Lifetime
                        // sets both cooldownTime and delay, and power sets impactForce.
                        LanceWeapon newTurret8 = new LanceWeapon(
                                game, xOffset, rotation, proto.texture,
                                proto.atlasSize, proto.tileSize, proto.frameIndex,
                                proto.spriteSize, aimOffset, min, max, proto.cooldown);
                        newTurret = newTurret8;
                        newTurret8.targetOffset = new float[4];
                        newTurret8.range = 0;
                        newTurret8.beamSprite = null;
                        newTurret8.strikeSprite = null;
                        newTurret8.startSprite = null;
                        newTurret8.firing = false;
                        newTurret8.locked = false;
                        newTurret8.strikePending = false;
                        newTurret8.soundId = -1;
                        newTurret8.initialized = false;
                        newTurret8.beamScale = 2.0f;
                        newTurret8.beamPoints = new float[]{0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f};
                        newTurret8.fireAnimation = null;
                        newTurret8.timeScale = -1.0f;
                        newTurret8.customStats = proto.altWeapon;
                        newTurret8.effects = world;
                        newTurret8.cooldownTime = proto.altWeapon.lifetime;
                        newTurret8.delay = proto.altWeapon.lifetime;
                        newTurret8.range = proto.altWeapon.range;
                        newTurret8.impactForce = proto.altWeapon.power;
                        ((Turret) newTurret8).range = newTurret8.range;
                        newTurret8.initialized = false;
                        // A priority of 10000 gives this turret key 10000 in assignTargets, ahead
                        // of any turret whose priority is below that.
                        newTurret8.priority = 10000L;
                        newTurret8.mode = 3;
                        if (proto.level != -1) {
                            newTurret8.coolAnimation = new FrameAnimation(newTurret8.sprite, proto.texture, proto.atlasSize, proto.tileSize, 0, 0, proto.level, 100L, false, 0);
                            newTurret8.coolAnimation.setFrame(proto.level - 1);
                            newTurret8.timeScale = 0.4f;
                        }
                        newTurret8.fireRate = proto.fireDelay;
                        newTurret8.weight = proto.level;
                        break;
                    }
                    case 7: // BeamWeapon2
                    {
                        // Kind 7 builds a BeamWeapon2 in mode 3 from proto.weapon, using the same
                        // level-animation pattern as kind 5, with maxDistance 0.4 when present.
                        BeamWeapon2 newTurret9 = new BeamWeapon2(
                                game, xOffset, rotation, proto.texture,
                                proto.atlasSize, proto.tileSize, proto.frameIndex,
                                proto.spriteSize, aimOffset, min, max, proto.cooldown);
                        newTurret = newTurret9;
                        newTurret9.beam = null;
                        newTurret9.impact = null;
                        newTurret9.muzzle = null;
                        newTurret9.firing = false;
                        newTurret9.sfxPlaying = false;

                        newTurret9.initialized = false;
                        newTurret9.beamUvs = new float[]{0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f};
                        newTurret9.animation = null;
                        newTurret9.maxDistance = -1.0f;
                        newTurret9.weaponStats = proto.weapon;
                        newTurret9.scene = world;
                        newTurret9.cooldownTime = proto.weapon.lifetime;
                        newTurret9.fireDelay = proto.weapon.lifetime;
                        newTurret9.beamWidth = proto.weapon.power;
                        newTurret9.range = proto.weapon.range;
                        newTurret9.initialized = false;
                        newTurret9.mode = 3;
                        if (proto.level != -1) {
                            newTurret9.animation = new FrameAnimation(newTurret9.sprite, proto.texture, proto.atlasSize, proto.tileSize, 0, 0, proto.level, 100L, false, 0);
                            newTurret9.animation.setFrame(proto.level - 1);
                            newTurret9.maxDistance = 0.4f;
                        }
                        newTurret9.fireRate = proto.fireDelay;
                        newTurret9.weight = proto.level;

                        break;
                    }
                }
                entities[index] = newTurret;
                // The stat index moves on after every built slot, matching the six-value step
                // taken for empty slots.
                statIdx += 6;
                Turret turret = this.entities[k];
                 if (turret != null) {
                    // Keeps the catalog id on the turret so its source entry can be found later.
                    turret.configId = weaponId;
                 }
                 // Non-mode-2 turrets feed maxRange, maxRotation and totalWeight; a null entry
                 // feeds nothing.
                 if (this.entities[k] != null && this.entities[k].mode != 2) {
                     this.maxRange = Math.max(this.entities[k].range, this.maxRange);
                     // With hardpoint min 10 and max 300 the arc is 140. With min -90 and max 360
                     // it would be 270, so it is capped at 180.
                     float maxRotation = max / 2.0f - min;
                     if (maxRotation > 180.0f) {
                         maxRotation = 180.0f;
                     }
                     this.maxRotation = Math.max(this.maxRotation, maxRotation);
                     this.totalWeight += this.entities[k].getFireRate();
                 }
                turret = this.entities[k];
                 // Each mode-2 turret adds one to turretCount, its ammo cost to totalCost and its
                 // effect bits to flags; the cast assumes mode 2 only ever comes from
                 // TurretShooter.
                 if (turret != null && turret.mode == 2) {
                    ++turretCount;
                     this.totalCost += ((TurretShooter) turret).weaponType.ammoCost;
                    this.flags |= ((TurretShooter) turret).weaponType.effectId;
                 }
            }
            ++k;
        }
        // The length check avoids dividing by zero; with an empty layout, fillRatio keeps its
        // earlier value.
        if (this.entities.length > 0) {
            this.fillRatio = turretCount / (float)this.entities.length;
        }
    }
}
