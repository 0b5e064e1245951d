/*
 * Builds random map markers for a sector and keeps a marker list in step with the objects spawned
 * from them. The static factories create marker arrays: createLargeWave and createSmallWave add a
 * center marker plus either ships from fixed pools via createFromTemplate, or cargo from
 * createRandomEntity. The instance side keeps entityMap, which maps live pickups and ships to
 * their markers. onEvent and onUpdate drop a marker when its object reports, refreshEntity
 * rewrites a ship's marker data, and each of these changes flags currentSector.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public final class SpawnManager implements RosterListener, Listener {
    /**
     * The current sector's markers; entries are removed here once their object is gone.
     */
    public ArrayList markers;
    public GalacticGameScene context;
    public SectorInfo currentSector;
    /**
     * Keys are CargoPickup and ShipEntity objects, and values are the MapMarker each one was
     * spawned from.
     */
    public HashMap entityMap;

    public static MapMarker[] createLargeWave(int x, int y) {
        int[] centerTypes = {0, 1, 4, 5};
        Random random = GameUtil.random;
        int centerType = centerTypes[random.nextInt(4)];
        MapMarker centerMarker = new MapMarker(2, UiHelpers.randomOffset(random, 100, x, 50), UiHelpers.randomOffset(random, 100, y, 50), random.nextInt(360), UiHelpers.concatInt(centerType, "256~0~", "~0~1~-"));
        // roll 0 to 2 (3 in 10) gives two ships, 3 to 6 (4 in 10) gives one ship, and 7 to 9 (3 in
        // 10) gives cargo.
        int roll = random.nextInt(10);
        if (roll < 3) {
            int[] pool = new int[18];
            // Repeated ids weight the pick: courierShip and shipSlotA fill 3 of the 18 slots each,
            // so each comes up 1 time in 6.
            pool[0] = ShipCatalog.escortDesign.id;
            pool[1] = ShipCatalog.corvetteShip.id;
            pool[2] = ShipCatalog.bomberSpec2.id;
            pool[3] = ShipCatalog.shipCache.id;
            pool[4] = ShipCatalog.courierShip.id;
            pool[5] = ShipCatalog.courierShip.id;
            pool[6] = ShipCatalog.courierShip.id;
            pool[7] = ShipCatalog.fighterShip.id;
            pool[8] = ShipCatalog.shipSlotA.id;
            pool[9] = ShipCatalog.shipSlotA.id;
            pool[10] = ShipCatalog.shipSlotA.id;
            pool[11] = ShipCatalog.escortDesign.id;
            pool[12] = ShipCatalog.alternateShip.id;
            pool[13] = ShipCatalog.shipSlotC.id;
            pool[14] = ShipCatalog.smallTanker.id;
            pool[15] = ShipCatalog.smallTanker.id;
            pool[16] = ShipCatalog.corvetteSpec.id;
            pool[17] = ShipCatalog.corvetteSpec.id;
            MapMarker first = createFromTemplate(pool[random.nextInt(18)]);
            // The first ship lands 32 to 131 to the right of x, and the second 32 to 131 to the
            // left, so they never overlap the center on that axis.
            first.x = random.nextInt(100) + x + 32;
            first.y = UiHelpers.randomOffset(random, 160, y, 80);
            MapMarker second = createFromTemplate(pool[random.nextInt(18)]);
            second.x = x - (random.nextInt(100) + 32);
            second.y = UiHelpers.randomOffset(random, 160, y, 80);
            return new MapMarker[]{first, second, centerMarker};
        }
        if (roll < 7) {
            int[] pool = new int[13];
            pool[0] = ShipCatalog.scytheShip.id;
            pool[1] = ShipCatalog.raiderShip.id;
            pool[2] = ShipCatalog.brabantShip.id;
            pool[3] = ShipCatalog.spareShipSlotC.id;
            pool[4] = ShipCatalog.spareShipSlotC.id;
            pool[5] = ShipCatalog.conveyorShipTemplate.id;
            pool[6] = ShipCatalog.courier.id;
            pool[7] = ShipCatalog.courier.id;
            pool[8] = ShipCatalog.defaultShip.id;
            pool[9] = ShipCatalog.defaultShip.id;
            pool[10] = ShipCatalog.prosperoShip.id;
            pool[11] = ShipCatalog.cruiserShipType.id;
            pool[12] = ShipCatalog.cargoShip.id;
            MapMarker ship = createFromTemplate(pool[random.nextInt(13)]);
            ship.x = UiHelpers.randomOffset(random, 100, x, 50);
            ship.y = UiHelpers.randomOffset(random, 100, y, 50);
            return new MapMarker[]{ship, centerMarker};
        }
        // The cargo branch returns 4 or 5 markers: the center first, then 3 or 4 cargo entities;
        // the ship branches put the center last.
        int count = random.nextInt(2) + 4;
        MapMarker[] markers = new MapMarker[count];
        markers[0] = centerMarker;
        for (int i = 1; i < count; i++) {
            MapMarker marker = createRandomEntity(false);
            Random offsetRandom = GameUtil.random;
            marker.x = UiHelpers.randomOffset(offsetRandom, 200, x, 100);
            marker.y = UiHelpers.randomOffset(offsetRandom, 200, y, 100);
            markers[i] = marker;
        }
        return markers;
    }

    public static MapMarker createRandomEntity(boolean empty) {
        String data;
        // An empty request, or 4 draws in 10 otherwise, gives the "-2" data used for an empty
        // entity.
        if (!empty && GameUtil.random.nextInt(10) >= 4) {
            Random random = GameUtil.random;
            // nextInt(99) gives 0 to 98, so the bands hold 26, 20, 15, 12, 10, 10 and 6 values;
            // the last 6 go to a rare sub-roll split 89, 9 and 2 in 100.
            int roll = random.nextInt(99);
            int cargoId;
            if (roll <= 25) {
                cargoId = ShipCatalog.commodities[0].id;
            } else if (roll <= 45) {
                cargoId = ShipCatalog.commodities[1].id;
            } else if (roll <= 60) {
                cargoId = ShipCatalog.commodities[2].id;
            } else if (roll <= 72) {
                cargoId = ShipCatalog.commodities[3].id;
            } else if (roll <= 82) {
                cargoId = ShipCatalog.commodities[4].id;
            } else if (roll <= 92) {
                // -3 marks a pick from the fixed id list below
                cargoId = -3;
            } else {
                int rareRoll = random.nextInt(100);
                if (rareRoll < 89) {
                    cargoId = ShipCatalog.commodities[5].id;
                } else if (rareRoll < 98) {
                    cargoId = ShipCatalog.commodities[6].id;
                } else {
                    cargoId = ShipCatalog.commodities[7].id;
                }
            }
            int quantity = random.nextInt(2) + 1;
            if (cargoId == -3) {
                int index = random.nextInt(35);
                // The list has exactly 35 entries, matching nextInt(35), and picks from it always
                // give a quantity of 1.
                cargoId = (new int[]{1, 2, 3, 4, 5, 6, 7, 8, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 27, 31, 32, 33,
                        34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44})[index];
                quantity = 1;
            }
            // The rarest commodity is capped at one unit; every other pick keeps its 1 or 2.
            int count = cargoId != ShipCatalog.commodities[7].id ? quantity : 1;
            // upgrades holds few of the listed ids (23 only): an id it lacks gives the empty marker.
            data = ShipCatalog.upgrades[cargoId] == null ? "-2"
                    : "V1;" + ShipCatalog.upgrades[cargoId].id + "," + count + ",-1,,-";
        } else {
            data = "-2";
        }
        return new MapMarker(0, 0, 0, GameUtil.random.nextInt(360), data);
    }

    public static MapMarker createFromTemplate(int typeId) {
        FleetMember design = new FleetMember();
        SceneSettings shipClass = ShipCatalog.shipTypes[typeId];
        design.typeIndex = shipClass.id;
        // One configuration is picked at random, and its index is stored as variant so that the
        // equipment ids match it.
        int variant = GameUtil.random.nextInt(shipClass.configurations.length);
        design.equipmentIds = new int[shipClass.configurations[variant].positions.length];
        for (int i = 0; i < design.equipmentIds.length; i++) {
            design.equipmentIds[i] = shipClass.configurations[variant].positions[i];
        }
        // Modules are built from a quarter of the hull.
        design.slots = ShipCatalog.defaultModules((int) (shipClass.hull * 0.25F));
        design.ammoLevels = new float[shipClass.armour.length];
        design.variant = variant;
        for (int i = 0; i < shipClass.armour.length; i++) {
            design.ammoLevels[i] = shipClass.armour[i];
        }
        // Each armour entry has an even chance of being scaled by randomFactor or emptied to zero.
        for (int i = 0; i < shipClass.armour.length; i++) {
            int roll = GameUtil.random.nextInt(10);
            float[] ammoLevels = design.ammoLevels;
            if (roll < 5) {
                float level = ammoLevels[i];
                ammoLevels[i] = GameUtil.randomFactor() * level;
            } else {
                ammoLevels[i] = 0.0F;
            }
        }
        for (int i = 0; i < design.slots.length; i++) {
            Subsystem subsystem = design.slots[i];
            float level = subsystem.level;
            // The level is truncated to an int after scaling, so small levels can drop to 0.
            subsystem.level = (int) (GameUtil.randomFactor() * level);
            Random random = GameUtil.random;
            // Two heads in a row, 1 chance in 4, reduce a slot's scale: 0.75 half the time, 0.5 or
            // 0.25 a quarter each.
            if (random.nextBoolean() && random.nextBoolean()) {
                design.slots[i].scale = random.nextBoolean() ? 0.75F : random.nextBoolean() ? 0.5F : 0.25F;
            }
        }
        // Type 1 ship markers store the serialized design, while cargo markers use type 0 and wave
        // centers use type 2.
        return new MapMarker(1, 0, 0, GameUtil.random.nextInt(360), design.toString());
    }

    public static MapMarker[] createSmallWave(int x, int y) {
        int[] centerTypes = {0, 1, 4, 5};
        Random random = GameUtil.random;
        int centerType = centerTypes[random.nextInt(4)];
        // Unlike the large wave, the center is placed exactly at x and y.
        MapMarker centerMarker = new MapMarker(2, x, y, random.nextInt(360), UiHelpers.concatInt(centerType, "256~0~", "~0~1~-"));
        if (random.nextInt(10) < 3) {
            int[] pool = new int[18];
            pool[0] = ShipCatalog.escortDesign.id;
            pool[1] = ShipCatalog.corvetteShip.id;
            pool[2] = ShipCatalog.bomberSpec2.id;
            pool[3] = ShipCatalog.shipCache.id;
            pool[4] = ShipCatalog.courierShip.id;
            pool[5] = ShipCatalog.courierShip.id;
            pool[6] = ShipCatalog.courierShip.id;
            pool[7] = ShipCatalog.fighterShip.id;
            pool[8] = ShipCatalog.shipSlotA.id;
            pool[9] = ShipCatalog.shipSlotA.id;
            pool[10] = ShipCatalog.shipSlotA.id;
            pool[11] = ShipCatalog.escortDesign.id;
            pool[12] = ShipCatalog.alternateShip.id;
            pool[13] = ShipCatalog.shipSlotC.id;
            pool[14] = ShipCatalog.smallTanker.id;
            pool[15] = ShipCatalog.smallTanker.id;
            pool[16] = ShipCatalog.corvetteSpec.id;
            pool[17] = ShipCatalog.corvetteSpec.id;
            MapMarker ship = createFromTemplate(pool[random.nextInt(18)]);
            ship.x = UiHelpers.randomOffset(random, 64, x, 32);
            ship.y = UiHelpers.randomOffset(random, 64, y, 32);
            return new MapMarker[]{ship, centerMarker};
        }
        // This branch runs 7 times in 10 and returns 2 or 3 markers: the center plus 1 or 2 cargo
        // entities.
        int count = random.nextInt(2) + 2;
        MapMarker[] markers = new MapMarker[count];
        markers[0] = centerMarker;
        for (int i = 1; i < count; i++) {
            MapMarker marker = createRandomEntity(false);
            Random offsetRandom = GameUtil.random;
            marker.x = UiHelpers.randomOffset(offsetRandom, 160, x, 80);
            marker.y = UiHelpers.randomOffset(offsetRandom, 160, y, 80);
            markers[i] = marker;
        }
        return markers;
    }

    /**
     * Markers are keyed by pickup. Unknown pickups are ignored; a known one loses its marker and
     * flags the current sector.
     */
    @Override
    public final void onEvent(CargoPickup pickup) {
        HashMap entityMap = this.entityMap;
        MapMarker marker = (MapMarker) entityMap.get(pickup);
        if (marker == null) {
            return;
        }
        // Removing from both the map and the list keeps them in step, so a second report of the
        // same pickup finds nothing and returns early.
        entityMap.remove(pickup);
        markers.remove(marker);
        currentSector.flagged = true;
    }

    public final void refreshEntity(ShipEntity entity) {
        if (entity != null) {
            MapMarker marker = (MapMarker) entityMap.get(entity);
            if (marker != null) {
                FleetMember design = entity.spawnData;
                // duration and maxArmor are copied into the design before it is serialized, so the
                // marker keeps the ship's current values; a null or unmapped ship changes nothing.
                design.price = entity.duration;
                design.rank = entity.maxArmor;
                marker.data = design.toString();
                currentSector.flagged = true;
                return;
            }
        }
    }

    @Override
    public final void onUpdate(ShipEntity entity) {
        HashMap entityMap = this.entityMap;
        MapMarker marker = (MapMarker) entityMap.get(entity);
        if (marker == null) {
            return;
        }
        entityMap.remove(entity);
        markers.remove(marker);
        currentSector.flagged = true;
    }
}
