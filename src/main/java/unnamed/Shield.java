/*
 * Simulates a ship's shield and hull each frame and applies incoming hits. onTime fades the
 * hit-flash channels, places the two HUD bars under the ship and runs the shield state machine:
 * ACTIVE regenerates, DISABLED waits for hitCooldown to run out, and RECHARGING_BLOCKED fills
 * rechargeProgress and then restores the full shield. applyDamage feeds that machine by setting
 * hitCooldown from regenDelay and switching to DISABLED when the shield breaks. It then passes any
 * excess through sector armor, hull and random weapons. updateDamageMask turns per-sector armor
 * ratios into bitmasks and picks cached mask textures for the ship's shot emitter.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class Shield implements TimeListener {

    public ShipEntity ship;
    public float shieldEnergy;
    public float maxShield;
    public float rechargeRate;
    public float hull;
    public float maxHull;
    /**
     * Full armor per sector, and the divisor for every armor ratio below.
     */
    public float[] layerCapacity;
    /**
     * Remaining armor per sector, lowered by applyDamage and clamped at zero; it is indexed in
     * step with layerCapacity.
     */
    public float[] sectorDamage;
    /**
     * Flash intensities from 0 to 255. onTime reads entries 0 to 2 as RGB and entry 3 as alpha,
     * while applyDamage lights the entry of the hit sector.
     */
    public int[] hitFlash;
    public int baseColor;

    /**
     * States for the shield machine in onTime; applyDamage only ever sets STATE_DISABLED.
     */
    static final int STATE_ACTIVE             = 0;
    static final int STATE_DISABLED           = 1;
    static final int STATE_RECHARGING_BLOCKED = 2;

    /**
     * Copied into hitCooldown on each hit the shield takes, which pauses regeneration for that
     * many milliseconds.
     */
    public float regenDelay;
    /**
     * Scales how much a full armor sector shaves off a hit before the quadratic absorption in
     * applyDamage.
     */
    public float layerScale;
    public float hitCooldown;
    public float rechargeProgress;
    /**
     * While positive, both HUD bars are shown. It is set to 1000 on every accepted hit and during
     * blocked recharging, and to 500 by normal regeneration.
     */
    public float shieldFlashTimer;
    public int   state;
    /**
     * While positive, onTime forces a white flash and a purple fill, and applyDamage ignores hits.
     */
    public int   flashTimer;
    public int   flashColor;
    /**
     * When set, applyDamage lifts the hull back to min(43, maxHull) whenever it falls below 43.
     */
    public boolean emergencyFloor;
    public boolean reinforced;
    public int lastHitSector;
    public int hitCooldownIndex;

    @Override
    public final void onTime(long elapsedMs) {
        ShipEntity ship = this.ship;
        int[] channels = hitFlash;
        // fade the per-sector hit flash channels
        for (int i = 0; i < channels.length; i++) {
            // Each channel fades by frameTime * 300, truncated to int: a frameTime of 0.016 gives
            // 4 per tick, and anything under 1/300 gives no fade at all.
            channels[i] -= (int)(GameController.resources.clock.frameTime * 300.0F);
            if (channels[i] < 0) channels[i] = 0;
        }
        // Channel 3 becomes the alpha byte on top of the packed RGB of channels 0 to 2.
        flashColor = (channels[3] & 0xFF) << 24
                | GameUtil.packRgb(channels[0], channels[1], channels[2]);
        int fillColor = baseColor;
        // The flash override replaces both colors for as long as flashTimer stays positive; the
        // compound subtraction narrows the long elapsedMs to int.
        if (flashTimer > 0) {
            flashTimer -= elapsedMs;
            flashColor = 0xFF000000 | GameUtil.packRgb(255, 255, 255);
            fillColor = GameUtil.packRgb(164, 68, 255);
        }
        ShotEmitter es = ship.shieldEffect;
        SpriteNode bs = ship.body;
        // The shield effect follows the body every frame, and its priority field receives the fill
        // color.
        es.positionX = bs.positionX;
        es.positionY = bs.positionY;
        es.color = flashColor;
        es.priority = fillColor;

        // shieldFlashTimer alone decides whether the two HUD bars are visible.
        if (shieldFlashTimer > 0.0F) {
            shieldFlashTimer -= elapsedMs;
            ship.hudIndicators[0].enabled = true;
            ship.hudIndicators[1].enabled = true;
        } else {
            ship.hudIndicators[0].enabled = false;
            ship.hudIndicators[1].enabled = false;
        }

        SpriteNode[] hudIndicators = ship.hudIndicators;
        // Bars sit three quarters of the body's scaleY below it, but at least 32 away: scaleY 64
        // gives 48, and scaleY 40 gives 30, which is raised to 32.
        float barOffset = bs.scaleY - bs.scaleY / 4.0F;
        if (barOffset < 32.0F) barOffset = 32.0F;
        // During blocked recharging the shield bar shows rechargeProgress, so it refills from zero
        // while shieldEnergy stays at 0.
        float shieldRatio = state == STATE_RECHARGING_BLOCKED ? rechargeProgress : shieldEnergy;
        // Bars are at most 16 wide: 50 of 100 shield gives scale 8 drawn at bodyX - 8, and a full
        // bar gives 16 at bodyX. maxShield and maxHull are divisors here.
        float shieldFill = shieldRatio / maxShield * 16.0F;
        SpriteNode hudShieldBar = hudIndicators[0];
        hudShieldBar.positionY    = bs.positionY - barOffset;
        hudShieldBar.positionX    = bs.positionX - (16.0F - shieldFill);
        hudShieldBar.scale = shieldFill;

        SpriteNode hudHullBar = hudIndicators[1];
        // The hull bar sits 4 units below the shield bar and scales the same way.
        hudHullBar.positionY    = bs.positionY - barOffset - 4.0F;
        float hullFill = hull / maxHull * 16.0F;
        hudHullBar.positionX    = bs.positionX - (16.0F - hullFill);
        hudHullBar.scale = hullFill;

        // hitCooldown counts down on every tick, before any of the branches below.
        if (hitCooldown > 0.0F) hitCooldown -= elapsedMs;
        SectorInfo sector = ship.game.playerState.currentStage;
        // In a visited sector with a nonzero count the shield only drains; none of the state
        // transitions below run there.
        if (sector.count > 0 && sector.visited) {
            // the sector drains the shield over time
            if (shieldEnergy > 0.0F && GameUtil.random.nextInt(100) < 4) {
                channels[GameUtil.random.nextInt(channels.length)] = 255;
            }
            // The shield loses a quarter of count per second: count 2 over 500 ms gives drain 1.0
            // and takes 0.25 off the shield, clamped at zero.
            float drain = (elapsedMs / 1000.0F) * ship.game.playerState.currentStage.count;
            if ((shieldEnergy -= 0.25F * drain) < 0.0F) shieldEnergy = 0.0F;
        } else if (state == STATE_ACTIVE) {
            // Regeneration waits out hitCooldown, and the clamp at maxShield catches the one-tick
            // overshoot that the addition below can cause.
            if (hitCooldown > 0.0F) return;
            if (shieldEnergy >= maxShield) {
                shieldEnergy = maxShield;
                return;
            }
            // rechargeRate is per second, so a rate of 10 over 100 ms adds 1.
            shieldEnergy += (elapsedMs / 1000.0F) * rechargeRate;
            shieldFlashTimer = 500.0F;
        } else if (state == STATE_DISABLED) {
            // Once the cooldown ends, a broken shield starts blocked recharging from zero
            // progress, and the shield bar switches to the hudUvB transform.
            if (hitCooldown > 0.0F) return;
            rechargeProgress = 0.0F;
            state = STATE_RECHARGING_BLOCKED;
            hudShieldBar.setTransform(ShipEntity.hudUvB);
        } else if (state == STATE_RECHARGING_BLOCKED) {
            // Progress grows at 70 percent of rechargeRate. With maxShield 100 and rate 10 it
            // passes 100 after about 14.3 s; the shield is then restored in full at once, the bar
            // transform reverts and every channel flashes.
            rechargeProgress += (elapsedMs / 1000.0F) * (rechargeRate * 0.7F);
            shieldFlashTimer = 1000.0F;
            if (rechargeProgress > maxShield) {
                shieldEnergy = maxShield;
                rechargeProgress = 0.0F;
                state = STATE_ACTIVE;
                hudShieldBar.setTransform(ShipEntity.hudUvA);
                for (int i = 0; i < channels.length; i++) channels[i] = 255;
            }
        }
    }

    /**
     * Returns 2 when the ship is inactive or the hull took damage, 1 when damage got past the
     * shield but armor absorbed all of it, and 0 when the hit was ignored or the shield took it
     * all. Shield impact is spent on the shield, and hull damage reaches armor only if the shield
     * was already empty. If the shield breaks, its overflow replaces hull damage.
     */
    public final int applyDamage(float shieldImpact, float hullDamage, float armorRate,
                    float armorFlat, float hitDx, float hitDy) {
        ShipEntity ship = this.ship;
        // An inactive ship loses hull only while disabled, taking hullDamage unscaled. The floor
        // is applied before the zero check, reaching zero clears disabled and stamps spawnTime,
        // and the method returns 2 either way.
        if (!ship.active) {
            if (ship.disabled) {
                if ((hull -= hullDamage) < 43.0F && emergencyFloor) {
                    hull = Math.min(43.0F, maxHull);
                }
                if (hull < 0.0F) {
                    hull = 0.0F;
                    ship.spawnTime = GameController.resources.clock.time;
                    ship.disabled  = false;
                    return 2;
                }
            }
            return 2;
        }
        // Hits are ignored outright during the white flash and for invulnerable aggressive ships.
        if (flashTimer > 0) return 0;
        if (ship.invulnerable && ship.aggressive) return 0;

        // Every accepted hit shows the HUD bars for a second, even one the shield fully absorbs.
        shieldFlashTimer = 1000.0F;
        float shield = shieldImpact;
        float hull2  = hullDamage;

        // The reductions stack multiplicatively. For a reinforced, non-aggressive ship with
        // GalacticGameScene.enabled set and no drive bonus, a shield impact of 100 becomes 100 *
        // 0.85 * 0.7 = 59.5, and 40 hull damage becomes 28.
        if (reinforced) shield *= 0.85F;

        boolean cloaked = false;
        if (!ship.aggressive && ship.hasPoweredDrive
                && ship.game.timers.weaponMount.selected == 1) {
            shield *= 0.85F;
        }

        // cloaked records this case, so the 0.7 reduction below also applies to aggressive ships
        // that qualified here.
        if (ship.aggressive && ship.isPlayerTarget && ship.target != null
                && !ship.target.aggressive) {
            shield *= 0.75F;
            hull2  *= 0.75F;
            cloaked = true;
        }

        if (GalacticGameScene.enabled && (cloaked || !ship.aggressive)) {
            shield *= 0.7F;
            hull2  *= 0.7F;
        }

        // pick the hit sector from the hit offset and the ship's layout
        int sectorIdx = 0;
        SceneSettings shipType = ship.shipType;
        // Category 2 ships have four sectors and category 1 ships two (sector 1 when hit from
        // positive Y); any other category uses only sector 0.
        if (shipType.category == 2) {
            int mode = shipType.armourLayout;
            int size = shipType.size;
            if (mode < 2) {
                // Layouts 0 and 1 split on a quarter of size. Size 40 gives threshold 10, so hitDy
                // 12 picks sector 2, hitDy -12 picks sector 0, and hitDy 5 with hitDx -3 picks
                // sector 3.
                float thresh = size / 2.0F * 0.5F;
                if      (hitDy > thresh)  sectorIdx = 2;
                else if (hitDy < -thresh) sectorIdx = 0;
                else                      sectorIdx = hitDx < 0.0F ? 3 : 1;
            } else {
                float dead = (float) size * 0.3F;
                // Other layouts split by angle, treated as degrees in [0, 360). Sector 0 also
                // needs hitDy below -0.3 * size; otherwise its arc falls through to sector 3. The
                // shared 135 boundary goes to sector 1 because it is tested first.
                float deg = GameUtil.angleTo(hitDx, hitDy);
                if (deg < 0.0F) deg += 360.0F;
                if ((deg > 315.0F || deg < 45.0F) && hitDy < -dead) sectorIdx = 0;
                else if (deg >= 45.0F && deg <= 135.0F)             sectorIdx = 1;
                else if (deg >= 135.0F && deg <= 225.0F)            sectorIdx = 2;
                else                                                sectorIdx = 3;
            }
        } else if (shipType.category == 1) {
            if (hitDy > 0.0F) sectorIdx = 1;
        }

        // A charged shield takes the whole scaled impact and blocks hull damage entirely, so only
        // breaking it lets damage through. A shield of 20 hit by 50 leaves hull2 = 30, whatever
        // hullDamage was. Each such hit also restarts hitCooldown from regenDelay.
        if (shieldEnergy > 0.0F) {
            hitCooldown      = regenDelay;
            hitFlash[sectorIdx] = 255;
            if ((shieldEnergy -= shield) <= 0.0F) {
                state        = STATE_DISABLED;
                hull2        = -shieldEnergy;
                shieldEnergy = 0.0F;
            } else {
                hull2 = 0.0F;
            }
        }

        if (hull2 > 0.0F) {
            // A sector with no armor left passes damage straight to the hull.
            float sectorReserve = sectorDamage[sectorIdx];
            if (sectorReserve > 0.0F) {
                // the sector's remaining armor absorbs part of the damage
                float pct = sectorReserve / layerCapacity[sectorIdx] * layerScale - armorRate;
                hull2 -= pct < 0.0F ? 0.0F : pct;
                if (hull2 < 0.0F) hull2 = 0.0F;
                if (hull2 + armorFlat > 0.0F) {
                    // Then hull2 becomes hull2² / (0.35 * reserve + hull2), so fuller armor
                    // absorbs more, and the armor pays the result plus armorFlat. Example with
                    // reserve 50 of 100, layerScale 10, armorRate 2, armorFlat 1 and hull2 30: the
                    // cut leaves 27, then 729 / 44.5 ≈ 16.38, and the reserve falls to ≈ 32.62.
                    hull2 = hull2 / (0.35F * sectorReserve + hull2) * hull2;
                    sectorReserve -= hull2 + armorFlat;
                    sectorDamage[sectorIdx] = sectorReserve;
                    // Overflow past the armor passes in full, while the part the armor took is cut
                    // to 60 percent.
                    if (sectorReserve < 0.0F) {
                        float overflow = -sectorReserve;
                        sectorDamage[sectorIdx] = 0.0F;
                        hull2 = (hull2 - overflow) * 0.6F + overflow;
                    } else {
                        // If armor remains, a ratio of 0.65 or more blocks everything; otherwise
                        // (0.7 - ratio) of the damage passes. In the example the ratio ≈ 0.326
                        // lets ≈ 6.13 through.
                        float ratio = sectorReserve / layerCapacity[sectorIdx];
                        hull2 = ratio >= 0.65 ? 0.0F : ((0.7F - ratio) * hull2);
                    }
                    // The masks are refreshed only when this sector's armor actually changed.
                    updateDamageMask(ship.shipType, sectorDamage, layerCapacity, ship.damageMask);
                }
            }

            if (hull2 > 0.0F) {
                // The hull takes the full amount before it is split among weapons, so the loop
                // below only wears down weapon levels.
                hull -= hull2;
                // spread the hull damage over random weapons in chunks of at most 25
                int guard = 0;
                // guard caps the loop at 20 chunks, so at most 500 damage reaches weapons; 60
                // damage becomes chunks of 25, 25 and 10. weapons must be non-empty or nextInt
                // throws, and a chunk that lands on a null slot is lost.
                while (hull2 > 0.0F && guard++ < 20) {
                    float residual = 0.0F;
                    if (hull2 > 25.0F) {
                        residual = hull2 - 25.0F;
                        hull2    = 25.0F;
                    }
                    int slot = GameUtil.random.nextInt(ship.weapons.length);
                    Subsystem module = ship.weapons[slot];
                    if (module != null) {
                        // A nonzero tier cuts the chunk but leaves at least 1: a chunk of 25 with
                        // tier 3 becomes 22, and with tier 30 it becomes 1.
                        if (module.owner.tier != 0) {
                            hull2 -= module.owner.tier;
                            if (hull2 < 1.0F) hull2 = 1.0F;
                        }
                        module.level -= Math.round(hull2);
                        if (ship.weapons[slot].level < 0) {
                            ship.weapons[slot].level = 0;
                            // A weapon driven below zero is clamped to 0. With 6-in-10 odds its
                            // scale is then cut to 0.75 (half the time) or to 0.5 or 0.25 (a
                            // quarter of the time each).
                            if (GameUtil.random.nextInt(10) > 3) {
                                ship.weapons[slot].scale *=
                                        GameUtil.random.nextBoolean() ? 0.75F
                                                : GameUtil.random.nextBoolean() ? 0.5F : 0.25F;
                            }
                        }
                    }
                    hull2 = residual;
                }
                ship.applyStatus(false);
                // The floor runs before the destruction check, so with emergencyFloor set and
                // maxHull at least zero the ship is never destroyed here.
                if (hull < 43.0F && emergencyFloor) {
                    hull = Math.min(43.0F, maxHull);
                }
                if (hull < 0.0F) {
                    // threat keeps the overkill amount. The ship is then stopped and made
                    // inactive, so later hits go to the inactive branch at the top.
                    ship.threat     = -hull;
                    hull            = 0.0F;
                    ship.ai.resetAll();
                    ship.disableCollision();
                    ship.movement.speed = 0.0F;
                    ship.active     = false;
                    ship.spawnTime  = GameController.resources.clock.time;
                }
                return 2;
            }
            return 1;
        }
        return 0;
    }

    /** Sets shield and hull outright (story scenes make the player's ship all but indestructible). */
    public final void setBounds(float shieldEnergy, float maxShield, float hull, float maxHull, float rechargeRate, float regenDelay) {
        // state, rechargeProgress and sector armor are left as they are.
        this.shieldEnergy = shieldEnergy;
        this.maxShield = maxShield;
        this.hull = hull;
        this.maxHull = maxHull;
        this.rechargeRate = rechargeRate;
        this.regenDelay = regenDelay;
    }

    /**
     * Ratios 0.9, 0.5, 0.2 and 0.7 give damaged bits 6 and critical bits 4. Both masks index the
     * texture tables directly, so category 0 tables cover one sector, category 1 two and category
     * 2 four.
     */
    public static void updateDamageMask(SceneSettings definition, float[] damageArray, float[] capacityArray, ShotEmitter emitter) {
        if (emitter == null || definition.collisionCircles == null) return;
        // one bit per sector whose armor is below the damaged / critical thresholds
        byte damagedBits = 0, criticalBits = 0;
        for (int i = 0; i < damageArray.length; i++) {
            double ratio = damageArray[i] / capacityArray[i];
            if (ratio < 0.65) damagedBits |= (1 << i);
            if (ratio < 0.35) criticalBits |= (1 << i);
        }
        Texture mainTexture;
        Texture criticalTexture;
        if(definition.category==0)
        {
            SlotCache dc = GameController.resources.ui;
            // Each table is a static cache filled on first use. Entry 0 is the black texture for
            // no damage, and each other entry's drawable name spells its index in binary.
            if (DamageMasks.singleMasks == null) {
                (DamageMasks.singleMasks = new Texture[2])[0] = dc.findSlot(R.drawable.black);
                DamageMasks.singleMasks[1] = dc.findSlot(R.drawable.white);
            }

            mainTexture = DamageMasks.singleMasks[damagedBits];
            criticalTexture = DamageMasks.singleMasks[criticalBits];
        } else {
            // Categories other than 0, 1 and 2 end with both textures null.
            mainTexture = null;
            criticalTexture = null;
        }
        if (definition.category == 1) {
            SlotCache dc = GameController.resources.ui;
            if (DamageMasks.dualMasks == null) {
                (DamageMasks.dualMasks = new Texture[4])[0] = dc.findSlot(R.drawable.black);
                DamageMasks.dualMasks[1] = dc.findSlot(R.drawable.mask_damage_dual_01);
                DamageMasks.dualMasks[2] = dc.findSlot(R.drawable.mask_damage_dual_10);
                DamageMasks.dualMasks[3] = dc.findSlot(R.drawable.mask_damage_dual_11);
            }

            mainTexture = DamageMasks.dualMasks[damagedBits];
            criticalTexture = DamageMasks.dualMasks[criticalBits];
        }
        else if (definition.category == 2) {
            if (definition.armourLayout == 0) {
                SlotCache dc = GameController.resources.ui;
                if (DamageMasks.quadMasks == null) {
                    (DamageMasks.quadMasks = new Texture[16])[0] = dc.findSlot(R.drawable.black);
                    DamageMasks.quadMasks[1] = dc.findSlot(R.drawable.mask_damage_quad_0001);
                    DamageMasks.quadMasks[2] = dc.findSlot(R.drawable.mask_damage_quad_0010);
                    DamageMasks.quadMasks[3] = dc.findSlot(R.drawable.mask_damage_quad_0011);
                    DamageMasks.quadMasks[4] = dc.findSlot(R.drawable.mask_damage_quad_0100);
                    DamageMasks.quadMasks[5] = dc.findSlot(R.drawable.mask_damage_quad_0101);
                    DamageMasks.quadMasks[6] = dc.findSlot(R.drawable.mask_damage_quad_0110);
                    DamageMasks.quadMasks[7] = dc.findSlot(R.drawable.mask_damage_quad_0111);
                    DamageMasks.quadMasks[8] = dc.findSlot(R.drawable.mask_damage_quad_1000);
                    DamageMasks.quadMasks[9] = dc.findSlot(R.drawable.mask_damage_quad_1001);
                    DamageMasks.quadMasks[10] = dc.findSlot(R.drawable.mask_damage_quad_1010);
                    DamageMasks.quadMasks[11] = dc.findSlot(R.drawable.mask_damage_quad_1011);
                    DamageMasks.quadMasks[12] = dc.findSlot(R.drawable.mask_damage_quad_1100);
                    DamageMasks.quadMasks[13] = dc.findSlot(R.drawable.mask_damage_quad_1101);
                    DamageMasks.quadMasks[14] = dc.findSlot(R.drawable.mask_damage_quad_1110);
                    DamageMasks.quadMasks[15] = dc.findSlot(R.drawable.mask_damage_quad_1111);
                }
                mainTexture = DamageMasks.quadMasks[damagedBits];
                criticalTexture = DamageMasks.quadMasks[criticalBits];
            } else if (definition.armourLayout == 1) {
                SlotCache dc = GameController.resources.ui;
                if (DamageMasks.quadMasks2 == null) {
                    (DamageMasks.quadMasks2 = new Texture[16])[0] = dc.findSlot(R.drawable.black);
                    DamageMasks.quadMasks2[1] = dc.findSlot(R.drawable.mask_damage_quad2_0001);
                    DamageMasks.quadMasks2[2] = dc.findSlot(R.drawable.mask_damage_quad2_0010);
                    DamageMasks.quadMasks2[3] = dc.findSlot(R.drawable.mask_damage_quad2_0011);
                    DamageMasks.quadMasks2[4] = dc.findSlot(R.drawable.mask_damage_quad2_0100);
                    DamageMasks.quadMasks2[5] = dc.findSlot(R.drawable.mask_damage_quad2_0101);
                    DamageMasks.quadMasks2[6] = dc.findSlot(R.drawable.mask_damage_quad2_0110);
                    DamageMasks.quadMasks2[7] = dc.findSlot(R.drawable.mask_damage_quad2_0111);
                    DamageMasks.quadMasks2[8] = dc.findSlot(R.drawable.mask_damage_quad2_1000);
                    DamageMasks.quadMasks2[9] = dc.findSlot(R.drawable.mask_damage_quad2_1001);
                    DamageMasks.quadMasks2[10] = dc.findSlot(R.drawable.mask_damage_quad2_1010);
                    DamageMasks.quadMasks2[11] = dc.findSlot(R.drawable.mask_damage_quad2_1011);
                    DamageMasks.quadMasks2[12] = dc.findSlot(R.drawable.mask_damage_quad2_1100);
                    DamageMasks.quadMasks2[13] = dc.findSlot(R.drawable.mask_damage_quad2_1101);
                    DamageMasks.quadMasks2[14] = dc.findSlot(R.drawable.mask_damage_quad2_1110);
                    DamageMasks.quadMasks2[15] = dc.findSlot(R.drawable.mask_damage_quad2_1111);
                }
                mainTexture = DamageMasks.quadMasks2[damagedBits];
                criticalTexture = DamageMasks.quadMasks2[criticalBits];
            } else {
                int typeId=definition.id;
                SlotCache dc = GameController.resources.ui;
                // Freighters reuse the quad3 masks, except entries 4 to 7, 12 and 13, which use
                // quad4 drawables.
                if (typeId == ShipCatalog.freighterShip.id) {
                    if (DamageMasks.freighterQuadMasks == null) {
                        (DamageMasks.freighterQuadMasks = new Texture[16])[0] = dc.findSlot(R.drawable.black);
                        DamageMasks.freighterQuadMasks[1] = dc.findSlot(R.drawable.mask_damage_quad3_0001);
                        DamageMasks.freighterQuadMasks[2] = dc.findSlot(R.drawable.mask_damage_quad3_0010);
                        DamageMasks.freighterQuadMasks[3] = dc.findSlot(R.drawable.mask_damage_quad3_0011);
                        DamageMasks.freighterQuadMasks[4] = dc.findSlot(R.drawable.mask_damage_quad4_0100);
                        DamageMasks.freighterQuadMasks[5] = dc.findSlot(R.drawable.mask_damage_quad4_0101);
                        DamageMasks.freighterQuadMasks[6] = dc.findSlot(R.drawable.mask_damage_quad4_0110);
                        DamageMasks.freighterQuadMasks[7] = dc.findSlot(R.drawable.mask_damage_quad4_0111);
                        DamageMasks.freighterQuadMasks[8] = dc.findSlot(R.drawable.mask_damage_quad3_1000);
                        DamageMasks.freighterQuadMasks[9] = dc.findSlot(R.drawable.mask_damage_quad3_1001);
                        DamageMasks.freighterQuadMasks[10] = dc.findSlot(R.drawable.mask_damage_quad3_1010);
                        DamageMasks.freighterQuadMasks[11] = dc.findSlot(R.drawable.mask_damage_quad3_1011);
                        DamageMasks.freighterQuadMasks[12] = dc.findSlot(R.drawable.mask_damage_quad4_1100);
                        DamageMasks.freighterQuadMasks[13] = dc.findSlot(R.drawable.mask_damage_quad4_1101);
                        DamageMasks.freighterQuadMasks[14] = dc.findSlot(R.drawable.mask_damage_quad3_1110);
                        DamageMasks.freighterQuadMasks[15] = dc.findSlot(R.drawable.mask_damage_quad3_1111);
                    }
                    mainTexture = DamageMasks.freighterQuadMasks[damagedBits];
                    criticalTexture = DamageMasks.freighterQuadMasks[criticalBits];
                } else {
                    if (DamageMasks.quadMasks3 == null) {
                        (DamageMasks.quadMasks3 = new Texture[16])[0] = dc.findSlot(R.drawable.black);
                        DamageMasks.quadMasks3[1] = dc.findSlot(R.drawable.mask_damage_quad3_0001);
                        DamageMasks.quadMasks3[2] = dc.findSlot(R.drawable.mask_damage_quad3_0010);
                        DamageMasks.quadMasks3[3] = dc.findSlot(R.drawable.mask_damage_quad3_0011);
                        DamageMasks.quadMasks3[4] = dc.findSlot(R.drawable.mask_damage_quad3_0100);
                        DamageMasks.quadMasks3[5] = dc.findSlot(R.drawable.mask_damage_quad3_0101);
                        DamageMasks.quadMasks3[6] = dc.findSlot(R.drawable.mask_damage_quad3_0110);
                        DamageMasks.quadMasks3[7] = dc.findSlot(R.drawable.mask_damage_quad3_0111);
                        DamageMasks.quadMasks3[8] = dc.findSlot(R.drawable.mask_damage_quad3_1000);
                        DamageMasks.quadMasks3[9] = dc.findSlot(R.drawable.mask_damage_quad3_1001);
                        DamageMasks.quadMasks3[10] = dc.findSlot(R.drawable.mask_damage_quad3_1010);
                        DamageMasks.quadMasks3[11] = dc.findSlot(R.drawable.mask_damage_quad3_1011);
                        DamageMasks.quadMasks3[12] = dc.findSlot(R.drawable.mask_damage_quad3_1100);
                        DamageMasks.quadMasks3[13] = dc.findSlot(R.drawable.mask_damage_quad3_1101);
                        DamageMasks.quadMasks3[14] = dc.findSlot(R.drawable.mask_damage_quad3_1110);
                        DamageMasks.quadMasks3[15] = dc.findSlot(R.drawable.mask_damage_quad3_1111);
                    }
                    mainTexture = DamageMasks.quadMasks3[damagedBits];
                    criticalTexture = DamageMasks.quadMasks3[criticalBits];
                }
            }
        }

        Texture currentMain = emitter.firstTarget;
        Texture currentCritical = emitter.secondTarget;
        Texture currentThird = emitter.thirdTarget;

        // setTargets runs only when a texture changed, and the third target is passed back
        // unchanged.
        if (currentMain != mainTexture|| currentCritical != criticalTexture) {
            emitter.setTargets(mainTexture, criticalTexture, currentThird);
        }
    }
}
