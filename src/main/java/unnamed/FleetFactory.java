/*
 * Generates fleets of ship classes for encounters and guarded spots, then turns each class list
 * into live AI-driven ships. The create methods roll GameUtil.random against percentage brackets,
 * often shifted by flags on gameState.playerState.currentStage, and pass an ArrayList of classes
 * to buildFleet. buildFleet makes one FleetMember per class, with a chosen configuration and
 * randomly halved stats. arrangeFleet places the members in a rotated formation with the first as
 * leader, and spawnShip gives each ship its faction, position and AI behaviors. Every fleet path
 * returns that leader; the class also caches planet textures and preloads drawables.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

/**
 * Holds only static members, so callers reach the factory through the class name, and final stops
 * subclassing. Every random choice here draws from the shared GameUtil.random, so the order of
 * draws in these methods shapes every later roll.
 */
public final class FleetFactory {
    /**
     * Filled on the first call to loadPlanetImages and returned unchanged by later calls; null
     * until then.
     */
    public static Texture[] planetImages;
    public static Texture[] shipImages;
    public static Texture[] explosionImages;
    public static Texture[] backgroundImages;
    public static Texture[] weaponImages;
    public static Texture[] asteroidImages;
    public static Texture[] effectImages;

    // Fixed fleet made of one ship of each listed class
    public static ShipEntity createStarterFleet(Faction zone, GalacticGameScene gameState, float centerX, float centerY) {
        // Order matters: arrangeFleet makes the first entry the leader, and with homebaseShip
        // leading it widens every follower's offset by 1.7. pioneerShip is listed twice, so the
        // list holds ten entries for nine classes, which exactly fills the ten-slot formation
        // table.
        ArrayList<SceneSettings> ships = new ArrayList<>();
        ships.add(ShipCatalog.homebaseShip);
        ships.add(ShipCatalog.frigateShip);
        ships.add(ShipCatalog.pioneerShip);
        ships.add(ShipCatalog.pioneerShip);
        ships.add(ShipCatalog.bulkFreighterShip);
        ships.add(ShipCatalog.bomberShipCache);
        ships.add(ShipCatalog.ventureShip);
        ships.add(ShipCatalog.cruiserShipType);
        ships.add(ShipCatalog.conveyorShipTemplate);
        ships.add(ShipCatalog.shipSlotC);
        // A damage chance of 0 means copyWithDamage never halves a stat, because nextFloat() is
        // never below 0, so no member fails the 60% test and none is worn down in arrangeFleet.
        // defend is false with radius 0, so no patrol or return behavior is added.
        return buildFleet(ships, 0f, zone, gameState, centerX, centerY, false, 0, false);
    }

    // Random fleet for zone kind 2
    public static ShipEntity createRaiderFleet(Faction zone, GalacticGameScene gameState, float centerX, float centerY, boolean defend, int patrolRadius, boolean singleSpawn) {
        // Percentile roll 0–99, where each else-if bracket takes the rolls from the previous bound
        // up to its own. Unmodified odds: 35% one escort, 5% two, 25% ferFrigate, 15% destroyer,
        // 5% destroyer with extras, 10% ferCruiser, 1% rank-2 special, 2–3% cruiser group and 2%
        // capital ship.
        int variant = GameUtil.random.nextInt(100);
        // With flag bit0 the roll is scaled down and truncated, so 99 becomes 75 and only the four
        // cheapest brackets, up to a single destroyer, stay reachable. Example: 50 becomes 38,
        // giving two escorts.
        if (gameState.playerState.currentStage.extra.bit0) variant = (int)((double)variant * 0.76d);
        ArrayList<SceneSettings> ships = new ArrayList<>();
        if (variant < 35) {
            ships.add(ShipCatalog.escortDesign);
        } else if (variant < 40) {
            ships.add(ShipCatalog.escortDesign);
            ships.add(ShipCatalog.escortDesign);
        } else if (variant < 65) {
            ships.add(ShipCatalog.ferFrigate);
        } else if (variant < 80) {
            ships.add(ShipCatalog.destroyerShip);
        } else if (variant < 85) {
            ships.add(ShipCatalog.destroyerShip);
            // escortDesign fills two of the three pool slots, so each extra pick is an escort with
            // odds 2/3 and a ferFrigate with 1/3.
            SceneSettings[] pool = new SceneSettings[]{ShipCatalog.escortDesign, ShipCatalog.escortDesign, ShipCatalog.ferFrigate};
            // One or two extras, so this fleet has two or three ships.
            int extra = GameUtil.random.nextInt(2) + 1;
            for (int i = 0; i < extra; i++) {
                ships.add(pool[GameUtil.random.nextInt(3)]);
            }
        } else if (variant < 95) {
            ships.add(ShipCatalog.ferCruiserShip);
        } else if (variant < 96 && gameState.playerState.currentStage.rank == 2) {
            // Even split between a fixed five-ship group led by two spareShipSlotC and an
            // odysseyCache lead followed by three or four picks from the pool.
            if (GameUtil.random.nextBoolean()) {
                ships.add(ShipCatalog.spareShipSlotC);
                ships.add(ShipCatalog.spareShipSlotC);
                ships.add(ShipCatalog.ferFrigate);
                ships.add(ShipCatalog.escortDesign);
                ships.add(ShipCatalog.escortDesign);
            } else {
                ships.add(ShipCatalog.odysseyCache);
                SceneSettings[] pool = new SceneSettings[]{ShipCatalog.escortDesign, ShipCatalog.escortDesign, ShipCatalog.ferFrigate, ShipCatalog.destroyerShip};
                // nextInt(2) + 3 gives three or four escorts, so this fleet totals four or five
                // ships.
                int extra = GameUtil.random.nextInt(2) + 3;
                for (int i = 0; i < extra; i++) {
                    ships.add(pool[GameUtil.random.nextInt(4)]);
                }
            }
        } else if (variant < 98) {
            ships.add(ShipCatalog.ferCruiserShip);
            SceneSettings[] pool = new SceneSettings[]{ShipCatalog.escortDesign, ShipCatalog.escortDesign, ShipCatalog.ferFrigate, ShipCatalog.destroyerShip};
            // One to four escorts follow the cruiser, two to five ships in all.
            int extra = GameUtil.random.nextInt(4) + 1;
            for (int i = 0; i < extra; i++) {
                ships.add(pool[GameUtil.random.nextInt(4)]);
            }
        } else {
            // nextInt(3) == 2 holds for one roll in three, so the carrier leads a third of these
            // fleets and the battleship the rest.
            if (GameUtil.random.nextInt(3) == 2) {
                ships.add(ShipCatalog.carrierShip);
            } else {
                ships.add(ShipCatalog.ferBattleshipSpec);
            }
            SceneSettings[] pool = new SceneSettings[]{ShipCatalog.escortDesign, ShipCatalog.escortDesign, ShipCatalog.ferFrigate, ShipCatalog.destroyerShip};
            // nextInt(4) allows zero, so the capital ship can appear with no escorts at all.
            int extra = GameUtil.random.nextInt(4);
            for (int i = 0; i < extra; i++) {
                ships.add(pool[GameUtil.random.nextInt(4)]);
            }
        }
        // Flags bit1 and bit4 each allow one support ship, appended last so it never becomes the
        // leader. Fleets of more than two ships get a spareShipSlotC and smaller ones a
        // smallTanker: a lone ferFrigate becomes ferFrigate plus smallTanker.
        BitFlags fac = gameState.playerState.currentStage.extra;
        if (fac.bit1 || fac.bit4) {
            ships.add(ships.size() > 2 ? ShipCatalog.spareShipSlotC : ShipCatalog.smallTanker);
        }
        // Each stat of each member has a 25% chance per round of being halved in copyWithDamage.
        return buildFleet(ships, 0.25f, zone, gameState, centerX, centerY, defend, patrolRadius, singleSpawn);
    }

    // Random fleet for zone kind 8
    public static ShipEntity createPatrolFleet(Faction zone, GalacticGameScene gameState, float centerX, float centerY, boolean defend, int patrolRadius, boolean singleSpawn) {
        // Unmodified odds: 40% one onager, 10% two, 25% one frigateShip2, 10% frigate with onager,
        // 5% frigate with two onagers, 3% two frigates, 4% explorer alone and 3% an explorer-led
        // group of four.
        int variant = GameUtil.random.nextInt(100);
        boolean card12 = gameState.playerState.currentStage.extra.bit1;
        // Scaling by 0.8 caps the roll at 79 (99 × 0.8 = 79.2, truncated), so with bit0 nothing
        // past the frigate-and-onager bracket can be drawn.
        if (gameState.playerState.currentStage.extra.bit0) {
            variant = (int)((double)variant * 0.8d);
        }
        ArrayList<SceneSettings> ships = new ArrayList<>();
        if (variant < 40) {
            ships.add(ShipCatalog.onagerShip);
        } else if (variant < 50) {
            ships.add(ShipCatalog.onagerShip);
            ships.add(ShipCatalog.onagerShip);
        } else if (variant < 75) {
            ships.add(ShipCatalog.frigateShip2);
        } else if (variant < 85) {
            ships.add(ShipCatalog.frigateShip2);
            ships.add(ShipCatalog.onagerShip);
        } else if (variant < 90) {
            ships.add(ShipCatalog.frigateShip2);
            ships.add(ShipCatalog.onagerShip);
            ships.add(ShipCatalog.onagerShip);
        } else if (variant < 93) {
            ships.add(ShipCatalog.frigateShip2);
            ships.add(ShipCatalog.frigateShip2);
        } else if (variant < 97) {
            ships.add(ShipCatalog.explorerShip);
        } else {
            ships.add(ShipCatalog.explorerShip);
            ships.add(ShipCatalog.frigateShip2);
            ships.add(ShipCatalog.onagerShip);
            ships.add(ShipCatalog.onagerShip);
        }
        // Unlike the raider, cruiser, carrier and smuggler builders, this one appends no fuel ship
        // for bit1 or bit4.
        return buildFleet(ships, 0.2f, zone, gameState, centerX, centerY, defend, patrolRadius, singleSpawn);
    }

    // Random fleet for zone kind 6
    public static ShipEntity createScoutFleet(Faction zone, GalacticGameScene gameState, float centerX, float centerY, boolean defend, int patrolRadius, boolean singleSpawn) {
        // No stage flag shifts this roll. Odds: 35% one destroyerReserve, 10% two, 20% bomber, 15%
        // bomber with destroyer, 10% valiant, 5% valiant with destroyer, 4% three-ship group, 1%
        // titan group.
        int variant = GameUtil.random.nextInt(100);
        boolean card12 = gameState.playerState.currentStage.extra.bit1;
        ArrayList<SceneSettings> ships = new ArrayList<>();
        if (variant < 35) {
            ships.add(ShipCatalog.destroyerReserve);
        } else if (variant < 45) {
            ships.add(ShipCatalog.destroyerReserve);
            ships.add(ShipCatalog.destroyerReserve);
        } else if (variant < 65) {
            ships.add(ShipCatalog.bomberShipType);
        } else if (variant < 80) {
            ships.add(ShipCatalog.bomberShipType);
            ships.add(ShipCatalog.destroyerReserve);
        } else if (variant < 90) {
            ships.add(ShipCatalog.valiantShip);
        } else if (variant < 95) {
            ships.add(ShipCatalog.valiantShip);
            ships.add(ShipCatalog.destroyerReserve);
        } else if (variant < 99) {
            ships.add(ShipCatalog.valiantShip);
            ships.add(ShipCatalog.bomberShipType);
            ships.add(ShipCatalog.destroyerReserve);
        } else {
            // Reached only on roll 99; the titan is added first, so it leads and the two
            // destroyers follow it.
            ships.add(ShipCatalog.irohaemTitan);
            ships.add(ShipCatalog.destroyerReserve);
            ships.add(ShipCatalog.destroyerReserve);
        }
        return buildFleet(ships, 0.2f, zone, gameState, centerX, centerY, defend, patrolRadius, singleSpawn);
    }

    // Random fleet for zone kind 4
    public static ShipEntity createCruiserFleet(Faction zone, GalacticGameScene gameState, float centerX, float centerY, boolean defend, int patrolRadius, boolean singleSpawn) {
        // Same bracket layout as the raider builder with this faction's classes; with bit0 the
        // roll tops out at 75, so only corvettes, frigateShip5 or a lone destroyerShip2 come out.
        int variant = GameUtil.random.nextInt(100);
        if (gameState.playerState.currentStage.extra.bit0) variant = (int)((double)variant * 0.76d);
        ArrayList<SceneSettings> ships = new ArrayList<>();
        if (variant < 35) {
            ships.add(ShipCatalog.corvetteShip);
        } else if (variant < 40) {
            ships.add(ShipCatalog.corvetteShip);
            ships.add(ShipCatalog.corvetteShip);
        } else if (variant < 65) {
            ships.add(ShipCatalog.frigateShip5);
        } else if (variant < 80) {
            ships.add(ShipCatalog.destroyerShip2);
        } else if (variant < 85) {
            ships.add(ShipCatalog.destroyerShip2);
            SceneSettings[] pool = new SceneSettings[]{ShipCatalog.corvetteShip, ShipCatalog.corvetteShip, ShipCatalog.frigateShip5};
            int extra = GameUtil.random.nextInt(2) + 1;
            for (int i = 0; i < extra; i++) {
                ships.add(pool[GameUtil.random.nextInt(3)]);
            }
        } else if (variant < 95) {
            ships.add(ShipCatalog.cruiserShip3);
        } else if (variant < 96 && gameState.playerState.currentStage.rank == 4) {
            if (GameUtil.random.nextBoolean()) {
                ships.add(ShipCatalog.spareShipSlotC);
                ships.add(ShipCatalog.spareShipSlotC);
                ships.add(ShipCatalog.frigateShip5);
                ships.add(ShipCatalog.corvetteShip);
                ships.add(ShipCatalog.corvetteShip);
            } else {
                ships.add(ShipCatalog.odysseyCache);
                SceneSettings[] pool = new SceneSettings[]{ShipCatalog.corvetteShip, ShipCatalog.corvetteShip, ShipCatalog.frigateShip5, ShipCatalog.destroyerShip2};
                int extra = GameUtil.random.nextInt(2) + 3;
                for (int i = 0; i < extra; i++) {
                    ships.add(pool[GameUtil.random.nextInt(4)]);
                }
            }
        } else if (variant < 98) {
            ships.add(ShipCatalog.cruiserShip3);
            SceneSettings[] pool = new SceneSettings[]{ShipCatalog.corvetteShip, ShipCatalog.corvetteShip, ShipCatalog.frigateShip5, ShipCatalog.destroyerShip2};
            int extra = GameUtil.random.nextInt(4) + 1;
            for (int i = 0; i < extra; i++) {
                ships.add(pool[GameUtil.random.nextInt(4)]);
            }
        } else {
            // One roll in three picks bomberDesign as lead, otherwise battleshipClass.
            if (GameUtil.random.nextInt(3) == 2) {
                ships.add(ShipCatalog.bomberDesign);
            } else {
                ships.add(ShipCatalog.battleshipClass);
            }
            SceneSettings[] pool = new SceneSettings[]{ShipCatalog.corvetteShip, ShipCatalog.corvetteShip, ShipCatalog.frigateShip5, ShipCatalog.destroyerShip2};
            // nextInt(4) + 1 gives one to four escorts, so unlike the raider builder's capital
            // fleet this one never spawns alone.
            int extra = GameUtil.random.nextInt(4) + 1;
            for (int i = 0; i < extra; i++) {
                ships.add(pool[GameUtil.random.nextInt(4)]);
            }
        }
        BitFlags fac = gameState.playerState.currentStage.extra;
        if (fac.bit1 || fac.bit4) {
            ships.add(ships.size() > 2 ? ShipCatalog.spareShipSlotC : ShipCatalog.smallTanker);
        }
        // 0.3 is the highest base damage chance in this class, shared with the battle builder and
        // the zone-4 and zone-5 guards.
        return buildFleet(ships, 0.3f, zone, gameState, centerX, centerY, defend, patrolRadius, singleSpawn);
    }

    // Random fleet for zone kind 5; stronger when the player's ship has a higher tier
    public static ShipEntity createBattleFleet(Faction zone, GalacticGameScene gameState, float centerX, float centerY, boolean defend, int patrolRadius, boolean singleSpawn) {
        // Rolls 0–99 before any shift. Unshifted odds: 10% one corvetteSpec, 10% two, 15% three,
        // 20% raider, 20% two raiders, 3% raider with two corvettes, 4% three raiders, 7% scythe,
        // 5% scythe with extras, 3% dreadhulk, 3% dreadhulk group.
        int variant = GameUtil.random.nextInt(100);
        boolean card12 = gameState.playerState.currentStage.extra.bit1;
        ShipEntity playerShip = gameState.playerShip;
        if (playerShip != null) {
            // Each tier above 1 adds 8, so a tier-4 player's roll of 75 becomes 99 and lands in
            // the dreadhulk group; shifted rolls of 100 or more also fall into that last bracket.
            // Without a player ship the roll is left as drawn.
            variant += (playerShip.shipType.size - 1) * 8;
        }
        ArrayList<SceneSettings> ships = new ArrayList<>();
        if (variant < 10) {
            ships.add(ShipCatalog.corvetteSpec);
        } else if (variant < 20) {
            ships.add(ShipCatalog.corvetteSpec);
            ships.add(ShipCatalog.corvetteSpec);
        } else if (variant < 35) {
            ships.add(ShipCatalog.corvetteSpec);
            ships.add(ShipCatalog.corvetteSpec);
            ships.add(ShipCatalog.corvetteSpec);
        } else if (variant < 55) {
            ships.add(ShipCatalog.raiderShip);
        } else if (variant < 75) {
            ships.add(ShipCatalog.raiderShip);
            ships.add(ShipCatalog.raiderShip);
        } else if (variant < 78) {
            ships.add(ShipCatalog.raiderShip);
            ships.add(ShipCatalog.corvetteSpec);
            ships.add(ShipCatalog.corvetteSpec);
        } else if (variant < 82) {
            ships.add(ShipCatalog.raiderShip);
            ships.add(ShipCatalog.raiderShip);
            ships.add(ShipCatalog.raiderShip);
        } else if (variant < 89) {
            ships.add(ShipCatalog.scytheShip);
        } else if (variant < 94) {
            ships.add(ShipCatalog.scytheShip);
            SceneSettings[] pool = new SceneSettings[]{ShipCatalog.raiderShip, ShipCatalog.corvetteSpec};
            int extra = GameUtil.random.nextInt(2) + 1;
            for (int i = 0; i < extra; i++) {
                ships.add(pool[GameUtil.random.nextInt(2)]);
            }
        } else if (variant < 97) {
            ships.add(ShipCatalog.dreadhulkShip);
        } else {
            ships.add(ShipCatalog.dreadhulkShip);
            // Corvettes fill two of three pool slots, so each of the one to three extras is a
            // corvette with odds 2/3.
            SceneSettings[] pool = new SceneSettings[]{ShipCatalog.raiderShip, ShipCatalog.corvetteSpec, ShipCatalog.corvetteSpec};
            int extra = GameUtil.random.nextInt(3) + 1;
            for (int i = 0; i < extra; i++) {
                ships.add(pool[GameUtil.random.nextInt(3)]);
            }
            // One in three of these fleets also gets a scythe appended last.
            if (GameUtil.random.nextInt(3) == 0) {
                ships.add(ShipCatalog.scytheShip);
            }
        }
        return buildFleet(ships, 0.3f, zone, gameState, centerX, centerY, defend, patrolRadius, singleSpawn);
    }

    // Random fleet for zone kind 0; capped by the tier of the first team
    public static ShipEntity createCarrierFleet(Faction zone, GalacticGameScene gameState, float centerX, float centerY, boolean defend, int patrolRadius, boolean singleSpawn) {
        // Unmodified odds: 50% one hermes, 5% two, 3% three, 22% boreas, 5% boreas with hermes,
        // 10% battleshipSpec, 3% battleship group and 2% a single hermes.
        int variant = GameUtil.random.nextInt(100);
        RosterBuilder ps = gameState.playerState;
        // The modifiers compound: bit0 scales by 0.6 and a first-team level below 2 by 0.57, so
        // roll 99 falls to 59, then to 33, a single hermes. A level below 2 alone caps the roll at
        // 56, at most three hermes.
        if (ps.currentStage.extra.bit0) variant = (int)((double)variant * 0.6d);
        int playerTier = ps.factions[0].level;
        if (playerTier < 2) variant = (int)((double)variant * 0.57d);
        // Below level 3 the roll is capped at 84, the top of the boreas-with-hermes bracket, so
        // battleshipSpec needs level 3 or more.
        if (playerTier < 3) {
            variant = Math.min(variant, 84);
        }
        ArrayList<SceneSettings> ships = new ArrayList<>();
        if (variant < 50) {
            ships.add(ShipCatalog.hermesShip);
        } else if (variant < 55) {
            ships.add(ShipCatalog.hermesShip);
            ships.add(ShipCatalog.hermesShip);
        } else if (variant < 58) {
            ships.add(ShipCatalog.hermesShip);
            ships.add(ShipCatalog.hermesShip);
            ships.add(ShipCatalog.hermesShip);
        } else if (variant < 80) {
            ships.add(ShipCatalog.boreasShip);
        } else if (variant < 85) {
            ships.add(ShipCatalog.boreasShip);
            ships.add(ShipCatalog.hermesShip);
        } else if (variant < 95) {
            ships.add(ShipCatalog.battleshipSpec);
        } else if (variant < 98) {
            ships.add(ShipCatalog.battleshipSpec);
            ships.add(GameUtil.random.nextBoolean() ? ShipCatalog.boreasShip : ShipCatalog.hermesShip);
            ships.add(ShipCatalog.hermesShip);
        } else {
            ships.add(ShipCatalog.hermesShip);
        }
        BitFlags fac = gameState.playerState.currentStage.extra;
        // Here the threshold is three: fleets of up to three ships get a smallTanker and larger
        // ones a spareShipSlotC, while the raider, cruiser and smuggler builders already give a
        // three-ship fleet the spareShipSlotC.
        if (fac.bit1 || fac.bit4) {
            if (ships.size() <= 3) {
                ships.add(ShipCatalog.smallTanker);
            } else {
                ships.add(ShipCatalog.spareShipSlotC);
            }
        }
        return buildFleet(ships, 0.25f, zone, gameState, centerX, centerY, defend, patrolRadius, singleSpawn);
    }

    // Random fleet for zone kind 7
    public static ShipEntity createFreighterFleet(Faction zone, GalacticGameScene gameState, float centerX, float centerY, boolean defend, int patrolRadius, boolean singleSpawn) {
        // No flag shifts this roll. Odds: 20%, 5% and 5% for one to three prototypeSpec, 20% one
        // frigateSpec, 10% two, 10% frigate with two prototypes, 20% pirateShip, 5% pirate with
        // frigate, 3% four-ship group, 1% two pirates, 1% raiderShip2 with three frigates.
        int variant = GameUtil.random.nextInt(100);
        boolean card12 = gameState.playerState.currentStage.extra.bit1;
        ArrayList<SceneSettings> ships = new ArrayList<>();
        if (variant < 20) {
            ships.add(ShipCatalog.prototypeSpec);
        } else if (variant < 25) {
            ships.add(ShipCatalog.prototypeSpec);
            ships.add(ShipCatalog.prototypeSpec);
        } else if (variant < 30) {
            ships.add(ShipCatalog.prototypeSpec);
            ships.add(ShipCatalog.prototypeSpec);
            ships.add(ShipCatalog.prototypeSpec);
        } else if (variant < 50) {
            ships.add(ShipCatalog.frigateSpec);
        } else if (variant < 60) {
            ships.add(ShipCatalog.frigateSpec);
            ships.add(ShipCatalog.frigateSpec);
        } else if (variant < 70) {
            ships.add(ShipCatalog.frigateSpec);
            ships.add(ShipCatalog.prototypeSpec);
            ships.add(ShipCatalog.prototypeSpec);
        } else if (variant < 90) {
            ships.add(ShipCatalog.pirateShip);
        } else if (variant < 95) {
            ships.add(ShipCatalog.pirateShip);
            ships.add(ShipCatalog.frigateSpec);
        } else if (variant < 98) {
            ships.add(ShipCatalog.pirateShip);
            ships.add(ShipCatalog.frigateSpec);
            ships.add(ShipCatalog.prototypeSpec);
            ships.add(ShipCatalog.prototypeSpec);
        } else if (variant < 99) {
            ships.add(ShipCatalog.pirateShip);
            ships.add(ShipCatalog.pirateShip);
        } else {
            ships.add(ShipCatalog.raiderShip2);
            ships.add(ShipCatalog.frigateSpec);
            ships.add(ShipCatalog.frigateSpec);
            ships.add(ShipCatalog.frigateSpec);
        }
        return buildFleet(ships, 0.2f, zone, gameState, centerX, centerY, defend, patrolRadius, singleSpawn);
    }

    // Random fleet for zone kind 3
    public static ShipEntity createSmugglerFleet(Faction zone, GalacticGameScene gameState, float centerX, float centerY, boolean defend, int patrolRadius, boolean singleSpawn) {
        // Unmodified odds: 35% one bomberSpec2, 5% two, 19% cruiserClass, 7% taScorpion, 9%
        // taDestroyer, 5% interceptor, 5% mixed group, 10% cruiserShip4, 1% rank-3 special, 2–3%
        // cruiser group, 2% capital.
        int variant = GameUtil.random.nextInt(100);
        // With bit0 the roll tops out at 79, so only the single-ship brackets and the mixed group
        // stay reachable.
        if (gameState.playerState.currentStage.extra.bit0) variant = (int)((double)variant * 0.8d);
        ArrayList<SceneSettings> ships = new ArrayList<>();
        if (variant < 35) {
            ships.add(ShipCatalog.bomberSpec2);
        } else if (variant < 40) {
            ships.add(ShipCatalog.bomberSpec2);
            ships.add(ShipCatalog.bomberSpec2);
        } else if (variant < 59) {
            ships.add(ShipCatalog.cruiserClass);
        } else if (variant < 66) {
            ships.add(ShipCatalog.taScorpion);
        } else if (variant < 75) {
            ships.add(ShipCatalog.taDestroyer);
        } else if (variant < 80) {
            ships.add(ShipCatalog.interceptorShipType);
        } else if (variant < 85) {
            // The lead is a coin flip between taDestroyer and interceptorShipType.
            ships.add(GameUtil.random.nextBoolean() ? ShipCatalog.taDestroyer : ShipCatalog.interceptorShipType);
            SceneSettings[] pool = new SceneSettings[]{ShipCatalog.bomberSpec2, ShipCatalog.bomberSpec2, ShipCatalog.cruiserClass};
            int extra = GameUtil.random.nextInt(2) + 1;
            for (int i = 0; i < extra; i++) {
                ships.add(pool[GameUtil.random.nextInt(3)]);
            }
        } else if (variant < 95) {
            ships.add(ShipCatalog.cruiserShip4);
        } else if (variant < 96 && gameState.playerState.currentStage.rank == 3) {
            if (GameUtil.random.nextBoolean()) {
                ships.add(ShipCatalog.spareShipSlotC);
                ships.add(ShipCatalog.spareShipSlotC);
                ships.add(ShipCatalog.cruiserClass);
                ships.add(ShipCatalog.bomberSpec2);
                ships.add(ShipCatalog.bomberSpec2);
            } else {
                ships.add(ShipCatalog.odysseyCache);
                // bomberSpec2 fills three of the seven slots, so each extra is a bomber with odds
                // 3/7.
                SceneSettings[] pool = new SceneSettings[]{ShipCatalog.bomberSpec2, ShipCatalog.bomberSpec2, ShipCatalog.bomberSpec2,
                        ShipCatalog.cruiserClass, ShipCatalog.taScorpion, ShipCatalog.taDestroyer, ShipCatalog.interceptorShipType};
                int extra = GameUtil.random.nextInt(2) + 3;
                for (int i = 0; i < extra; i++) {
                    ships.add(pool[GameUtil.random.nextInt(7)]);
                }
            }
        } else if (variant < 98) {
            ships.add(ShipCatalog.cruiserShip4);
            SceneSettings[] pool = new SceneSettings[]{ShipCatalog.bomberSpec2, ShipCatalog.bomberSpec2, ShipCatalog.cruiserClass, ShipCatalog.taScorpion,
                    ShipCatalog.taDestroyer, ShipCatalog.interceptorShipType};
            int extra = GameUtil.random.nextInt(4) + 1;
            for (int i = 0; i < extra; i++) {
                ships.add(pool[GameUtil.random.nextInt(6)]);
            }
        } else {
            if (GameUtil.random.nextInt(3) == 2) {
                ships.add(ShipCatalog.carrierDesign);
            } else {
                ships.add(ShipCatalog.destroyerShipType);
            }
            SceneSettings[] pool = new SceneSettings[]{ShipCatalog.bomberSpec2, ShipCatalog.bomberSpec2, ShipCatalog.cruiserClass, ShipCatalog.taScorpion,
                    ShipCatalog.taDestroyer, ShipCatalog.interceptorShipType};
            // nextInt(4) allows zero extras, so the capital ship may spawn alone.
            int extra = GameUtil.random.nextInt(4);
            for (int i = 0; i < extra; i++) {
                ships.add(pool[GameUtil.random.nextInt(6)]);
            }
        }
        BitFlags fac = gameState.playerState.currentStage.extra;
        if (fac.bit1 || fac.bit4) {
            ships.add(ships.size() > 2 ? ShipCatalog.spareShipSlotC : ShipCatalog.smallTanker);
        }
        return buildFleet(ships, 0.2f, zone, gameState, centerX, centerY, defend, patrolRadius, singleSpawn);
    }

    // Random fleet for zone kind 10
    public static ShipEntity createDroneFleet(Faction zone, GalacticGameScene gameState, float centerX, float centerY, boolean defend, int patrolRadius, boolean singleSpawn) {
        // Odds for the main group: 20% two voidFrigateShip, 10% three, 20% battlecruiser with one
        // frigate, 32% battlecruiser with three, 8% two battlecruisers, 5% two with two frigates,
        // 2% three battlecruisers, 3% altSpriteT1 group.
        int variant = GameUtil.random.nextInt(100);
        ArrayList<SceneSettings> ships = new ArrayList<>();
        // This 5% roll comes before the main fleet and its ship is added first, so it becomes the
        // leader: the Void Interdictor, the armada flagship whose ambush queues an interdiction
        // (first commit cruiserShip5, a name this file gives a class other than its boreasShip).
        // With singleSpawn, it is the only ship spawned.
        if (GameUtil.random.nextInt(100) < 5) {
            ships.add(ShipCatalog.voidInterdictorRef);
        }
        if (variant < 20) {
            ships.add(ShipCatalog.voidFrigateShip);
            ships.add(ShipCatalog.voidFrigateShip);
        } else if (variant < 30) {
            ships.add(ShipCatalog.voidFrigateShip);
            ships.add(ShipCatalog.voidFrigateShip);
            ships.add(ShipCatalog.voidFrigateShip);
        } else if (variant < 50) {
            ships.add(ShipCatalog.battlecruiserShip);
            ships.add(ShipCatalog.voidFrigateShip);
        } else if (variant < 82) {
            ships.add(ShipCatalog.battlecruiserShip);
            ships.add(ShipCatalog.voidFrigateShip);
            ships.add(ShipCatalog.voidFrigateShip);
            ships.add(ShipCatalog.voidFrigateShip);
        } else if (variant < 90) {
            ships.add(ShipCatalog.battlecruiserShip);
            ships.add(ShipCatalog.battlecruiserShip);
        } else if (variant < 95) {
            ships.add(ShipCatalog.battlecruiserShip);
            ships.add(ShipCatalog.battlecruiserShip);
            ships.add(ShipCatalog.voidFrigateShip);
            ships.add(ShipCatalog.voidFrigateShip);
        } else if (variant < 97) {
            ships.add(ShipCatalog.battlecruiserShip);
            ships.add(ShipCatalog.battlecruiserShip);
            ships.add(ShipCatalog.battlecruiserShip);
        } else {
            // On rolls 97–99 altSpriteT1 leads unless the 5% roll above already put a ship first.
            // A coin flip adds three more, so this group has four or seven ships, eight with the
            // extra lead, still within the ten formation slots.
            ships.add(ShipCatalog.altSpriteT1);
            ships.add(ShipCatalog.battlecruiserShip);
            ships.add(ShipCatalog.voidFrigateShip);
            ships.add(ShipCatalog.voidFrigateShip);
            if (GameUtil.random.nextBoolean()) {
                ships.add(ShipCatalog.battlecruiserShip);
                ships.add(ShipCatalog.voidFrigateShip);
                ships.add(ShipCatalog.voidFrigateShip);
            }
        }
        // 0.05 keeps these fleets almost always at full stats.
        return buildFleet(ships, 0.05f, zone, gameState, centerX, centerY, defend, patrolRadius, singleSpawn);
    }

    /**
     * Turns one built ShipEntity into a live ship in gameState: binds it to the scene and faction,
     * places it, rolls decoy and armed flags, and attaches a fresh AiController whose behaviors
     * depend on zone, class, follower status and defend. arrangeFleet calls it for each member in
     * list order, so a leader is fully set up before its followers. Here singleSpawn means the
     * fleet has exactly one ship.
     */
    public static void spawnShip(ShipEntity ship, Faction zone, GalacticGameScene gameState, float x, float y, boolean defend, int patrolRadius, boolean singleSpawn) {
        AiController prevAgent = ship.ownerSession;
        FleetMember fleetMember = ship.spawnData;
        // A ship that already has a session is detached from gameState.aiControllers and its
        // targets are cleared, so no target from that earlier session carries over into the new
        // one.
        if (prevAgent != null) {
            gameState.aiControllers.detach(ship);
            ship.targeting.targets.clear();
            ship.targeting.target = null;
        }
        ship.game = gameState;
        SpriteNode sprite = ship.body;
        // Position and previous position are set to the same point, so anything comparing the two
        // sees no movement at the moment of spawning.
        sprite.positionX = x;
        sprite.positionY = y;
        ShipMovement move = ship.movement;
        move.prevX = x;
        move.prevY = y;
        ship.faction = zone;
        gameState.objectManager.add(ship);
        // Only ships whose target is not the player's ship get these rolls; followers target their
        // leader, so they qualify, and a leader keeps whatever target the ShipEntity constructor
        // gave it.
        if (ship.target != gameState.playerShip) {
            // hasDecoy is OR-ed, so a ship that already has one keeps it. The roll passes when
            // nextInt(7) is below the tier: tier 2 gives odds 2/7, and tier 7 or more always
            // passes.
            ship.hasDecoy = ship.hasDecoy | (GameUtil.random.nextInt(7) < ship.shipType.size);
            // armed needs tier 2 or more, a zone id below 9 and two coin flips, so eligible ships
            // are armed one time in four; any other ship that reaches this line gets armed set to
            // false.
            move.armed = (ship.shipType.size >= 2 && zone.gameId < 9 && GameUtil.random.nextBoolean() && GameUtil.random.nextBoolean());
        }
        // Zones 10 and 11 force a decoy whatever the roll above gave.
        if (zone.gameId == 10 || zone.gameId == 11) {
            ship.hasDecoy = true;
        }
        // A new session is always created, even for a ship just detached from an old one.
        AiController newSession = new AiController(gameState, ship);
        // aggressive marks a ship run by an AI session (the player's ship is the one without).
        ship.aggressive = true;
        // SteeringAi is the first behavior every session gets, added before the session is queued.
        newSession.addBehavior(new SteeringAi(newSession));
        // The session is put on aiControllers.pending rather than attached directly; behaviors
        // added below still reach it because the same object is queued.
        gameState.aiControllers.pending.add(newSession);
        // Passive classes get a single ShipBehavior with argument 0 and none of the pursuit, scan,
        // follow or dock behaviors below; the defend block after this still applies to them.
        if (ship.shipType.passive) {
            newSession.addBehavior(new ShipBehavior(newSession, 0));
        } else {
            // Zone-5 ships also get a PursuitAi with its counters and offsets set to 0 and its
            // targets set to null.
            if (zone.gameId == 5) {
                PursuitAi pursueTask = new PursuitAi(newSession);
                pursueTask.attempts = 0;
                pursueTask.target = null;
                pursueTask.lastTarget = null;
                pursueTask.elapsed = 0;
                pursueTask.offsetX = 0;
                pursueTask.offsetY = 0;
                newSession.addBehavior(pursueTask);
            }
            // This frigate class gets a cargo scan (CorvetteScanState; first commit EvadeTask) in
            // every zone, unlike the four corvette classes checked next, which depend on the sector.
            if (ship.shipType.id == ShipCatalog.frigateShipType.id) {
                newSession.addBehavior(new CorvetteScanState(newSession));
            }
            int tidx = ship.shipType.id;
            // The four listed classes get a scan only as a lone ship (singleSpawn is true only for
            // one-ship fleets) without isPlayerTarget, and only when the current stage id equals
            // this zone's id or is 1. Example: a lone onagerShip in zone 8 gets the scan while
            // stage 8 is current, but not in stage 5.
            if ((tidx == ShipCatalog.onagerShip.id || tidx == ShipCatalog.escortDesign.id
                    || tidx == ShipCatalog.bomberSpec2.id || tidx == ShipCatalog.corvetteShip.id)
                    && !ship.isPlayerTarget && singleSpawn) {
                int sectorId = gameState.playerState.currentStage.id;
                if (sectorId == zone.gameId || sectorId == 1) {
                    newSession.addBehavior(new CorvetteScanState(newSession));
                }
            }
            // arrangeFleet sets isPlayerTarget on every non-leader, so this equips followers with
            // a ChaseController, plus a RetreatTask at distance 2.0 with target index -1 when the
            // leader is aggressive. Leaders are spawned first and marked aggressive above, so
            // followers in fleets built here get the RetreatTask.
            if (ship.isPlayerTarget) {
                newSession.addBehavior(new ChaseController(newSession));
                if (ship.target != null && ship.target.aggressive) {
                    RetreatTask retreatTask = new RetreatTask(newSession);
                    retreatTask.active = false;
                    retreatTask.distance = 2.0f;
                    retreatTask.targetIndex = -1;
                    newSession.addBehavior(retreatTask);
                }
            }
            // Non-passive defaultShip ships get an NpcBehavior starting in state 0 with no wait
            // and both target coordinates at -99999.
            if (ship.shipType.id == ShipCatalog.defaultShip.id) {
                NpcBehavior dockTask = new NpcBehavior(newSession);
                dockTask.targetX = -99999.0f;
                dockTask.targetY = -99999.0f;
                dockTask.state = 0;
                dockTask.waitTimer = 0;
                newSession.addBehavior(dockTask);
            }
        }
        // Defending ships stay near their post: frigateShipType gets a ReturnTask whose speed
        // field receives patrolRadius, and every other class a PatrolTask with that radius.
        // Passive ships get this too.
        if (defend) {
            if (ship.shipType.id == ShipCatalog.frigateShipType.id) {
                ReturnTask retTask = new ReturnTask(newSession);
                retTask.elapsed = 0;
                retTask.speed = patrolRadius;
                newSession.addBehavior(retTask);
            } else {
                PatrolTask patTask = new PatrolTask(newSession);
                patTask.radius = patrolRadius;
                newSession.addBehavior(patTask);
            }
        }
        gameState.selectShip(ship);
        // The equipment id array is created only when missing, sized to ship.ai.entities; an
        // existing array is overwritten entry by entry. Each entry holds the turret's slot, or -1
        // for an empty mount.
        if (fleetMember.equipmentIds == null) {
            fleetMember.equipmentIds = new int[ship.ai.entities.length];
        }
        for (int i = 0; i < ship.ai.entities.length; i++) {
            Turret mod = ship.ai.entities[i];
            if (mod != null) {
                fleetMember.equipmentIds[i] = mod.slot;
            } else {
                fleetMember.equipmentIds[i] = -1;
            }
        }
        // Shields and hull are set to their maximum values, then applyStatus(true) is called with
        // those values in place.
        Shield st = ship.stats;
        st.shieldEnergy = st.maxShield;
        st.hull = st.maxHull;
        ship.applyStatus(true);
    }

    /**
     * Turns a list of class templates into FleetMember records and hands them to arrangeFleet,
     * returning its leader. With singleSpawn only members.get(0) is used, so the list must hold at
     * least one class in that case; with singleSpawn false an empty list gives no members and a
     * null result. dmgChance is the per-round chance that copyWithDamage halves a stat.
     */
    public static ShipEntity buildFleet(ArrayList<SceneSettings> members, float dmgChance, Faction zone, GalacticGameScene gameState, float centerX, float centerY, boolean defend, int patrolRadius, boolean singleSpawn) {
        int count = singleSpawn ? 1 : members.size();
        FleetMember[] fleet = new FleetMember[count];
        // Set only while handling the first member; once true, every later member uses dmgChance +
        // 0.25, capped at 0.75, so 0.2 becomes 0.45 and 0.6 becomes 0.75.
        boolean leaderDamaged = false;
        int i = 0;
        while (i < count) {
            SceneSettings shipClass = members.get(i);
            // Once the leader is damaged, the rest of the fleet gets a higher damage chance
            float baseDmg = leaderDamaged ? Math.min(dmgChance + 0.25f, 0.75f) : dmgChance;
            FleetMember member = new FleetMember();
            // arrangeFleet looks the class up again through ShipCatalog.shipTypes[typeIndex], so
            // each class id must be its index in shipTypes.
            member.typeIndex = shipClass.id;
            int level = gameState.playerState.currentStage.level;
            // One configuration index drives both the module list and the cargo queue below, so
            // the two always come from the same configuration.
            member.variant = pickSpawnIndex(shipClass);
            // A quarter of the class hull, truncated: hull 130 gives 32.5, stored as 32, and that
            // is the cap handed to configuredModules.
            int cap = (int)((float)shipClass.hull * 0.25f);
            member.slots = ShipCatalog.configuredModules(cap, shipClass.configurations[member.variant]);
            // Per-stat values start from the class's armour array and may be halved; buildFleet
            // and arrangeFleet both judge damage against that same armour array.
            member.ammoLevels = copyWithDamage(shipClass, baseDmg);
            // Each id in the configuration's queue is added into member.upgrades through
            // ShipCatalog.addCargoItem; an empty queue adds nothing.
            int[] mods = shipClass.configurations[member.variant].queue;
            if (mods.length > 0) {
                for (int m = 0; m < mods.length; m++) {
                    ShipCatalog.addCargoItem(mods[m], member.upgrades);
                }
            }
            boolean weak = false;
            // One stat below 60% of its base marks the member weak, and a single halving is
            // enough: base 10 halved is 5, under 6.
            for (int s = 0; s < member.ammoLevels.length; s++) {
                if (member.ammoLevels[s] < shipClass.armour[s] * 0.6f) {
                    weak = true;
                }
            }
            // Only the first member can raise leaderDamaged; a weak follower changes nothing for
            // the members after it.
            if (weak && i == 0) {
                leaderDamaged = true;
            }
            fleet[i] = member;
            i++;
        }
        // Records go to the formation pass in list order, so the first class in the list stays the
        // leader.
        return arrangeFleet(fleet, zone, gameState, centerX, centerY, defend, patrolRadius);
    }

    /**
     * Places each member around (centerX, centerY) in list order, builds its ShipEntity, wears
     * down damaged ones and spawns it. The first member becomes the root: it sits at offset (0,
     * 0), and every later ship records it as target and stores its rotated offset in bankAngle and
     * pitchAngle. Returns the root, or null for an empty array.
     */
    public static ShipEntity arrangeFleet(FleetMember[] members, Faction zone, GalacticGameScene gameState, float centerX, float centerY, boolean defend, int patrolRadius) {
        // Formation offsets for the first ten ships, rotated by the fleet heading
        float[] dx = new float[]{0.0f, 1.0f, 1.0f, 0.0f, -1.0f, 0.0f, -1.0f, 0.0f, -2.0f, 2.0f};
        // Slot 0 is (0, 0) for the leader; slot 2 puts a follower at (+offsetX, -offsetY) before
        // rotation, and slot 8 at (-2·offsetX, -2·offsetY).
        float[] dy = new float[]{0.0f, 0.0f, -1.0f, -1.0f, 0.0f, 1.0f, -1.0f, -2.0f, -2.0f, 2.0f};
        // Random heading of 0–359 degrees, used both to rotate follower offsets and as every
        // ship's starting body rotation.
        float spread = (float)GameUtil.random.nextInt(360);
        if (defend) {
            // Defending fleets take their heading from GameUtil.angleTo of the center point
            // instead of the random roll, which is still drawn first.
            spread = GameUtil.angleTo(centerX, centerY);
        }
        ShipEntity root = null;
        for (int i = 0; i < members.length; i++) {
            FleetMember member = members[i];
            SceneSettings cls = ShipCatalog.shipTypes[member.typeIndex];
            // Base gap of 10–49 units on each axis, rolled separately for every ship.
            float offsetX = GameUtil.random.nextInt(40) + 10;
            float offsetY = GameUtil.random.nextInt(40) + 10;
            if (root != null) {
                // Half the root's size plus half this ship's size is added, so larger ships sit
                // further out: root width 100 and ship width 40 add 70, giving 80–119.
                offsetX += (root.shipType.width + cls.width) / 2.0f;
                offsetY += (root.shipType.height + cls.height) / 2.0f;
                // A homebaseShip leader pushes followers 1.7 times further out, so 80 becomes 136.
                if (root.shipType == ShipCatalog.homebaseShip) {
                    offsetX *= 1.7f;
                    offsetY *= 1.7f;
                }
            }
            float px;
            float py;
            // Only the first ten members use the formation table; an eleventh, possible only in
            // the largest bit4 encounter fleets, gets a random offset from -100 to 99 on each
            // axis, whatever the ship sizes.
            if (i < 10) {
                px = offsetX * dx[i];
                py = offsetY * dy[i];
            } else {
                px = GameUtil.random.nextInt(200) - 100;
                py = GameUtil.random.nextInt(200) - 100;
            }
            // Follower offsets are rotated by the heading; 0.017453292 is π/180, turning degrees
            // into radians. Example: heading 90 turns (80, 0) into about (0, 80). The leader stays
            // at (0, 0) and skips this.
            if (root != null) {
                double sin = Math.sin(0.017453292f * spread);
                float localY = (float)(Math.sin(0.017453292f * spread) * px + Math.cos(0.017453292f * spread) * py);
                float localX = (float)(px * Math.cos(0.017453292f * spread) - py * sin);
                px = localX;
                py = localY;
            }
            ShipEntity ship = new ShipEntity(member, gameState);
            if (root != null) {
                // Followers are flagged with isPlayerTarget and bound to the root, with their
                // rotated offset in bankAngle and pitchAngle; for non-passive ships spawnShip uses
                // the flag to add chase and retreat behaviors.
                ship.isPlayerTarget = true;
                ship.target = root;
                ship.bankAngle = px;
                ship.pitchAngle = py;
            }
            // Every ship, leader included, starts facing the fleet heading.
            ship.body.rotation = spread;
            boolean damaged = false;
            // Same 60% test as in buildFleet, run again on the stored per-stat values.
            for (int s = 0; s < member.ammoLevels.length; s++) {
                if (member.ammoLevels[s] < cls.armour[s] * 0.6f) {
                    damaged = true;
                }
            }
            if (damaged) {
                // Damaged ships keep 50% to just under 100% of their hull. Example: maxHull 200 at
                // full hull with ratio 0.7 gives 140 and 60 missing points.
                float dmgRatio = GameUtil.random.nextFloat() / 2.0f + 0.5f;
                Shield st = ship.stats;
                st.hull *= dmgRatio;
                int missing = (int)(st.maxHull - st.hull);
                // Spread the lost hull over random subsystems
                while (missing > 0) {
                    // ship.weapons must not be empty here, since nextInt(0) throws.
                    int sys = GameUtil.random.nextInt(ship.weapons.length);
                    // The missing points are spent on random subsystems in chunks of 1 up to the
                    // remainder, so the loop ends within missing rounds. Example: 60 missing could
                    // go as 25, then 30, then 5.
                    int dmg = GameUtil.random.nextInt(missing) + 1;
                    missing -= dmg;
                    Subsystem weapon = ship.weapons[sys];
                    weapon.level -= dmg;
                    // A level pushed below zero is set to 2, so no subsystem level stays negative.
                    if (weapon.level < 0) ship.weapons[sys].level = 2;
                }
                // Called after the subsystem cuts so the ship's status reflects them.
                ship.applyStatus(true);
            }
            // The root is assigned after the follower setup above, so the first ship never targets
            // itself; hasJumped is true on the root only when it has followers.
            if (root == null) {
                ship.hasJumped = members.length > 1;
                root = ship;
            }
            // The last argument is true only for one-member fleets, which is what gates the
            // lone-ship scan in spawnShip.
            spawnShip(ship, zone, gameState, centerX + px, centerY + py, defend, patrolRadius, members.length == 1);
        }
        return root;
    }

    /**
     * Picks the encounter fleet by zone.gameId: most ids go to their builder, zones 9 and 11 get
     * one fixed ship, and any id without a case falls through to the mixed fleets below. Every
     * call passes singleSpawn false, so whole fleets spawn.
     */
    public static ShipEntity createEncounterFleet(Faction zone, GalacticGameScene gameState, float centerX, float centerY, boolean defend, int patrolRadius) {
        switch (zone.gameId) {
            case 0:
                return createCarrierFleet(zone, gameState, centerX, centerY, defend, patrolRadius, false);
            case 8:
                return createPatrolFleet(zone, gameState, centerX, centerY, defend, patrolRadius, false);
            case 2:
                return createRaiderFleet(zone, gameState, centerX, centerY, defend, patrolRadius, false);
            case 3:
                return createSmugglerFleet(zone, gameState, centerX, centerY, defend, patrolRadius, false);
            case 4:
                return createCruiserFleet(zone, gameState, centerX, centerY, defend, patrolRadius, false);
            case 5:
                return createBattleFleet(zone, gameState, centerX, centerY, defend, patrolRadius, false);
            case 6:
                return createScoutFleet(zone, gameState, centerX, centerY, defend, patrolRadius, false);
            case 7:
                return createFreighterFleet(zone, gameState, centerX, centerY, defend, patrolRadius, false);
            case 9: {
                ArrayList<SceneSettings> ships = new ArrayList<>();
                ships.add(ShipCatalog.frigateShipType);
                // 0.02 gives each stat only a 2% chance per round of being halved.
                return buildFleet(ships, 0.02f, zone, gameState, centerX, centerY, defend, patrolRadius, false);
            }
            case 10:
                return createDroneFleet(zone, gameState, centerX, centerY, defend, patrolRadius, false);
            case 11: {
                ArrayList<SceneSettings> ships = new ArrayList<>();
                ships.add(ShipCatalog.cruiserShip);
                // Damage chance 0, so this ship always spawns with full stats.
                return buildFleet(ships, 0.0f, zone, gameState, centerX, centerY, defend, patrolRadius, false);
            }
            default:
                break;
        }
        // Drawn before the bit4 test, so a random number is used up on both paths; the bit4 path
        // picks its bracket with its own idx roll.
        int variant = GameUtil.random.nextInt(100);
        BitFlags fac = gameState.playerState.currentStage.extra;
        // Stage flag bit4 replaces the normal mix: 35% one ship, 40% two or three, 17% four to
        // six, 5% five to eight, 3% nine to eleven ships.
        if (fac.bit4) {
            int idx = GameUtil.random.nextInt(100);
            ArrayList<SceneSettings> ships = new ArrayList<>();
            if (idx < 35) {
                // Of fourteen slots, five are defaultShip, three superTankerCache, three
                // pioneerShip, two frigateShip and one princepsShipSlot, so the lone ship is most
                // often a defaultShip.
                SceneSettings[] pool = new SceneSettings[]{ShipCatalog.defaultShip, ShipCatalog.defaultShip, ShipCatalog.defaultShip,
                        ShipCatalog.defaultShip, ShipCatalog.defaultShip, ShipCatalog.superTankerCache, ShipCatalog.superTankerCache, ShipCatalog.superTankerCache,
                        ShipCatalog.pioneerShip, ShipCatalog.pioneerShip, ShipCatalog.pioneerShip, ShipCatalog.frigateShip, ShipCatalog.frigateShip,
                        ShipCatalog.princepsShipSlot};
                ships.add(pool[GameUtil.random.nextInt(14)]);
            } else if (idx < 75) {
                SceneSettings[] pool = new SceneSettings[]{ShipCatalog.defaultShip, ShipCatalog.superTankerCache, ShipCatalog.pioneerShip,
                        ShipCatalog.defaultShip, ShipCatalog.superTankerCache, ShipCatalog.pioneerShip, ShipCatalog.strikecraftSpec};
                ships.add(pool[GameUtil.random.nextInt(7)]);
                // Two rolls in three add a smallTanker, otherwise a spareShipSlotC.
                ships.add(GameUtil.random.nextInt(3) != 0 ? ShipCatalog.smallTanker : ShipCatalog.spareShipSlotC);
                // Two fleets in three in this bracket get a third ship from the six-class list.
                if (GameUtil.random.nextInt(3) != 0) {
                    ships.add(new SceneSettings[]{ShipCatalog.courierShip, ShipCatalog.defaultShip,
                            ShipCatalog.shipSlotC, ShipCatalog.shipSlotA, ShipCatalog.strikecraftSpec, ShipCatalog.smallTanker}[GameUtil.random.nextInt(6)]);
                }
            } else if (idx < 92) {
                SceneSettings[] pool = new SceneSettings[]{ShipCatalog.pioneerShip, ShipCatalog.frigateShip, ShipCatalog.pioneerShip,
                        ShipCatalog.frigateShip, ShipCatalog.conveyorShipTemplate, ShipCatalog.bomberShipCache, ShipCatalog.princepsShipSlot};
                ships.add(pool[GameUtil.random.nextInt(7)]);
                ships.add(GameUtil.random.nextInt(3) != 0 ? ShipCatalog.smallTanker : ShipCatalog.spareShipSlotC);
                ships.add(GameUtil.random.nextInt(3) != 0 ? ShipCatalog.spareShipSlotC : ShipCatalog.smallTanker);
                // One utility ship always, a second on a coin flip, and a salvager one time in
                // five.
                SceneSettings[] utility = new SceneSettings[]{
                        ShipCatalog.cargoShip, ShipCatalog.conveyorShipCache, ShipCatalog.courierShip,
                        ShipCatalog.defaultShip, ShipCatalog.shipSlotC, ShipCatalog.shipSlotA,
                        ShipCatalog.strikecraftSpec, ShipCatalog.smallTanker
                };
                ships.add(utility[GameUtil.random.nextInt(8)]);
                if (GameUtil.random.nextBoolean()) {
                    ships.add(utility[GameUtil.random.nextInt(8)]);
                }
                if (GameUtil.random.nextInt(5) == 0) {
                    ships.add(ShipCatalog.salvagerShipCache);
                }
            } else if (idx < 97) {
                SceneSettings[] pool = new SceneSettings[]{ShipCatalog.pioneerShip, ShipCatalog.frigateShip, ShipCatalog.princepsShip, ShipCatalog.princepsShipSlot};
                ships.add(pool[GameUtil.random.nextInt(4)]);
                ships.add(GameUtil.random.nextInt(3) != 0 ? ShipCatalog.odysseyCache : ShipCatalog.spareShipSlotC);
                ships.add(GameUtil.random.nextInt(3) != 0 ? ShipCatalog.spareShipSlotC : ShipCatalog.smallTanker);
                SceneSettings[] utility = new SceneSettings[]{
                        ShipCatalog.cargoShip, ShipCatalog.tankerCache, ShipCatalog.conveyorShipCache,
                        ShipCatalog.courierShip, ShipCatalog.defaultShip, ShipCatalog.shipSlotC,
                        ShipCatalog.shipSlotA, ShipCatalog.bulkFreighterShip,
                        ShipCatalog.strikecraftSpec, ShipCatalog.smallTanker
                };
                // Two to four utility picks, each of the ten classes equally likely, duplicates
                // allowed.
                int count = GameUtil.random.nextInt(3) + 2;
                for (int i = 0; i < count; i++) {
                    int u = GameUtil.random.nextInt(10);
                    ships.add(utility[u]);
                }
                if (GameUtil.random.nextInt(4) == 0) {
                    ships.add(ShipCatalog.salvagerShipCache);
                }
            } else {
                // The top 3% of bit4 rolls build the largest fleet, nine to eleven ships; an
                // eleventh is past the ten-slot formation table and is placed at random around the
                // center.
                SceneSettings[] pool = new SceneSettings[]{ShipCatalog.princepsShip, ShipCatalog.frigateShip, ShipCatalog.princepsShipSlot};
                ships.add(pool[GameUtil.random.nextInt(3)]);
                if (GameUtil.random.nextBoolean()) {
                    ships.add(ShipCatalog.spareShipSlotC);
                    ships.add(ShipCatalog.spareShipSlotC);
                    ships.add(ShipCatalog.spareShipSlotC);
                } else {
                    ships.add(ShipCatalog.odysseyCache);
                    ships.add(ShipCatalog.spareShipSlotC);
                }
                SceneSettings[] utility = new SceneSettings[]{ShipCatalog.princepsShip, ShipCatalog.tankerCache, ShipCatalog.frigateShip};
                ships.add(utility[GameUtil.random.nextInt(3)]);
                ships.add(utility[GameUtil.random.nextInt(3)]);
                SceneSettings[] utility2 = new SceneSettings[]{ShipCatalog.conveyorShipTemplate, ShipCatalog.brabantShip,
                        ShipCatalog.bulkFreighterShip, ShipCatalog.bomberShipCache};
                ships.add(utility2[GameUtil.random.nextInt(4)]);
                SceneSettings[] utility3 = new SceneSettings[]{ShipCatalog.conveyorShipCache, ShipCatalog.cargoShip,
                        ShipCatalog.pioneerShip, ShipCatalog.defaultShip};
                ships.add(utility3[GameUtil.random.nextInt(4)]);
                if (GameUtil.random.nextInt(4) == 0) {
                    ships.add(ShipCatalog.salvagerShipCache);
                }
                ships.add(ShipCatalog.strikecraftSpec);
                ships.add(ShipCatalog.strikecraftSpec);
            }
            return buildFleet(ships, 0.25f, zone, gameState, centerX, centerY, defend, patrolRadius, false);
        }
        // Without bit4, bit0 scales the roll by 0.82, topping it at 81 (99 × 0.82 = 81.18), so
        // only the brackets below 88 can be reached.
        if (fac.bit0) variant = (int)((double)variant * 0.82d);
        ArrayList<SceneSettings> ships = new ArrayList<>();
        // Unmodified odds: 58% one light ship, 3% one of three rarer singles, 5% a matched pair,
        // 22% one freighter, 2% tankers only, 3% freighter with escorts, 2% bomber-led group, 2%
        // tanker-led group, 1% bomberShipCache with cargo, 1% princeps-led group, 1% single heavy.
        if (variant < 58) {
            // shipSlotC and shipSlotA each fill two of the eleven slots, every other class one.
            SceneSettings[] pool = new SceneSettings[]{ShipCatalog.shipSlotC, ShipCatalog.shipSlotC, ShipCatalog.shipSlotA, ShipCatalog.shipSlotA,
                    ShipCatalog.courierShip, ShipCatalog.alternateShip, ShipCatalog.strikecraftSpec, ShipCatalog.cruiserShipType,
                    ShipCatalog.shipCache, ShipCatalog.prosperoShip, ShipCatalog.retrieverShip};
            ships.add(pool[GameUtil.random.nextInt(11)]);
        } else if (variant < 61) {
            SceneSettings[] pool = new SceneSettings[]{ShipCatalog.ventureShip, ShipCatalog.odysseyShip, ShipCatalog.frigateShip6};
            ships.add(pool[GameUtil.random.nextInt(3)]);
        } else if (variant < 66) {
            SceneSettings[] pool = new SceneSettings[]{ShipCatalog.courierShip, ShipCatalog.alternateShip, ShipCatalog.shipCache,
                    ShipCatalog.shipSlotC, ShipCatalog.shipSlotA, ShipCatalog.smallTanker};
            // The same index is added twice, so the first two ships share a class; each of the two
            // follow-up checks adds another with odds 1/4.
            int chosen = GameUtil.random.nextInt(6);
            ships.add(pool[chosen]);
            ships.add(pool[chosen]);
            if (GameUtil.random.nextBoolean() && GameUtil.random.nextBoolean()) {
                ships.add(pool[GameUtil.random.nextInt(6)]);
            }
            if (GameUtil.random.nextBoolean() && GameUtil.random.nextBoolean()) {
                ships.add(pool[GameUtil.random.nextInt(6)]);
            }
        } else if (variant < 88) {
            SceneSettings[] pool = new SceneSettings[]{ShipCatalog.bulkFreighterShip, ShipCatalog.bulkFreighterShip, ShipCatalog.brabantShip,
                    ShipCatalog.conveyorShipTemplate, ShipCatalog.defaultShip, ShipCatalog.conveyorShipCache, ShipCatalog.cargoShip,
                    ShipCatalog.bulkFreighterShip};
            ships.add(pool[GameUtil.random.nextInt(8)]);
        } else if (variant < 90) {
            // One to three ships, each a smallTanker with odds 2/3, otherwise a spareShipSlotC.
            SceneSettings[] pool = new SceneSettings[]{ShipCatalog.smallTanker, ShipCatalog.smallTanker, ShipCatalog.spareShipSlotC};
            int extra = GameUtil.random.nextInt(3) + 1;
            for (int i = 0; i < extra; i++) {
                ships.add(pool[GameUtil.random.nextInt(3)]);
            }
        } else if (variant < 93) {
            SceneSettings[] pool = new SceneSettings[]{ShipCatalog.bulkFreighterShip, ShipCatalog.bulkFreighterShip, ShipCatalog.brabantShip,
                    ShipCatalog.conveyorShipTemplate, ShipCatalog.bulkFreighterShip};
            ships.add(pool[GameUtil.random.nextInt(5)]);
            // Each of the first four classes fills two of the nine slots and retrieverShip one.
            SceneSettings[] pool2 = new SceneSettings[]{ShipCatalog.shipSlotC, ShipCatalog.courierShip, ShipCatalog.shipSlotA, ShipCatalog.prosperoShip,
                    ShipCatalog.shipSlotC, ShipCatalog.courierShip, ShipCatalog.shipSlotA, ShipCatalog.prosperoShip,
                    ShipCatalog.retrieverShip};
            int extra = GameUtil.random.nextInt(2) + 1;
            for (int i = 0; i < extra; i++) {
                ships.add(pool2[GameUtil.random.nextInt(9)]);
            }
            // nextInt(4) == 1 gives a one-in-four chance of a trailing smallTanker.
            if (GameUtil.random.nextInt(4) == 1) {
                ships.add(ShipCatalog.smallTanker);
            }
        } else if (variant < 95) {
            SceneSettings[] pool = new SceneSettings[]{ShipCatalog.bomberShipCache, ShipCatalog.bomberShipCache, ShipCatalog.bulkFreighterShip, ShipCatalog.conveyorShipTemplate};
            ships.add(pool[GameUtil.random.nextInt(4)]);
            SceneSettings[] pool2 = new SceneSettings[]{ShipCatalog.shipSlotC, ShipCatalog.courierShip, ShipCatalog.shipSlotA, ShipCatalog.prosperoShip,
                    ShipCatalog.bulkFreighterShip, ShipCatalog.brabantShip, ShipCatalog.conveyorShipCache, ShipCatalog.cargoShip, ShipCatalog.retrieverShip};
            int extra = GameUtil.random.nextInt(2) + 2;
            for (int i = 0; i < extra; i++) {
                ships.add(pool2[GameUtil.random.nextInt(9)]);
            }
            if (GameUtil.random.nextInt(4) == 1) {
                if (GameUtil.random.nextBoolean()) {
                    ships.add(ShipCatalog.spareShipSlotC);
                } else {
                    ships.add(ShipCatalog.smallTanker);
                }
            }
        } else if (variant < 97) {
            SceneSettings[] pool = new SceneSettings[]{ShipCatalog.tankerCache, ShipCatalog.superTankerCache, ShipCatalog.pioneerShip, ShipCatalog.defaultShip};
            ships.add(pool[GameUtil.random.nextInt(4)]);
            SceneSettings[] pool2 = new SceneSettings[]{ShipCatalog.courierShip, ShipCatalog.shipSlotA, ShipCatalog.prosperoShip,
                    ShipCatalog.defaultShip, ShipCatalog.conveyorShipCache, ShipCatalog.strikecraftSpec, ShipCatalog.cargoShip, ShipCatalog.retrieverShip};
            int count = GameUtil.random.nextInt(2) + 1;
            for (int i = 0; i < count; i++) {
                ships.add(pool2[GameUtil.random.nextInt(8)]);
            }
            if (GameUtil.random.nextInt(3) == 1) {
                if (GameUtil.random.nextBoolean()) {
                    ships.add(ShipCatalog.spareShipSlotC);
                } else {
                    ships.add(ShipCatalog.smallTanker);
                }
            }
        } else if (variant < 98) {
            ships.add(ShipCatalog.bomberShipCache);
            if (GameUtil.random.nextBoolean()) {
                ships.add(ShipCatalog.cargoShip);
            } else {
                ships.add(ShipCatalog.retrieverShip);
            }
            SceneSettings[] pool2 = new SceneSettings[]{ShipCatalog.shipSlotC, ShipCatalog.courierShip, ShipCatalog.shipSlotA, ShipCatalog.prosperoShip,
                    ShipCatalog.defaultShip, ShipCatalog.brabantShip, ShipCatalog.conveyorShipCache,
                    ShipCatalog.cargoShip, ShipCatalog.bulkFreighterShip, ShipCatalog.retrieverShip};
            int extra = GameUtil.random.nextInt(2) + 1;
            for (int i = 0; i < extra; i++) {
                ships.add(pool2[GameUtil.random.nextInt(10)]);
            }
            if (GameUtil.random.nextInt(4) == 1) {
                if (GameUtil.random.nextBoolean()) {
                    ships.add(ShipCatalog.spareShipSlotC);
                } else {
                    ships.add(ShipCatalog.smallTanker);
                }
            }
        } else if (variant < 99) {
            SceneSettings[] pool = new SceneSettings[]{ShipCatalog.princepsShipSlot, ShipCatalog.princepsShip, ShipCatalog.frigateShip};
            ships.add(pool[GameUtil.random.nextInt(3)]);
            SceneSettings[] pool2 = new SceneSettings[]{ShipCatalog.courierShip, ShipCatalog.shipSlotA, ShipCatalog.prosperoShip,
                    ShipCatalog.defaultShip, ShipCatalog.strikecraftSpec, ShipCatalog.retrieverShip, ShipCatalog.cargoShip};
            int extra = GameUtil.random.nextInt(2) + 1;
            for (int i = 0; i < extra; i++) {
                ships.add(pool2[GameUtil.random.nextInt(7)]);
            }
            if (GameUtil.random.nextInt(3) == 1) {
                if (GameUtil.random.nextBoolean()) {
                    ships.add(ShipCatalog.spareShipSlotC);
                } else {
                    ships.add(ShipCatalog.smallTanker);
                    ships.add(ShipCatalog.smallTanker);
                }
            }
            // One fleet in six in this bracket gets an extra hauler from six equally likely
            // classes.
            if (GameUtil.random.nextInt(6) == 1) {
                ships.add(new SceneSettings[]{
                                ShipCatalog.pioneerShip,
                                ShipCatalog.superTankerCache,
                                ShipCatalog.tankerCache,
                                ShipCatalog.conveyorShipTemplate,
                                ShipCatalog.conveyorShipCache,
                                ShipCatalog.brabantShip
                        }[GameUtil.random.nextInt(6)]);
            }
        } else {
            SceneSettings[] pool = new SceneSettings[]{ShipCatalog.tankerCache, ShipCatalog.superTankerCache, ShipCatalog.pioneerShip,
                    ShipCatalog.frigateShip, ShipCatalog.princepsShip, ShipCatalog.princepsShipSlot, ShipCatalog.bomberShipCache};
            ships.add(pool[GameUtil.random.nextInt(7)]);
        }
        // Stage flag bit1 adds fuel support by fleet size: two or three ships get a smallTanker,
        // more than three a spareShipSlotC, and a single ship is handled by its class below.
        if (gameState.playerState.currentStage.extra.bit1) {
            if (ships.size() <= 3) {
                if (ships.size() != 1) {
                    ships.add(ShipCatalog.smallTanker);
                } else {
                    SceneSettings single = ships.get(0);
                    // Tier 3 and above go through the fuel test; a lone shipSlotC is swapped out;
                    // any other lone ship of tier 2 or below gets a smallTanker.
                    if (single.size > 2) {
                        // A lone ship above tier 2 gets a tanker only if its fuel store lasts 5
                        // jumps or fewer (fuel per jump is the tier). Store 15 at tier 3 qualifies.
                        // Store 18 at tier 3 gives 6 and does not.
                        if (single.fuelStore / single.size <= 5) {
                            ships.add(ShipCatalog.smallTanker);
                        }
                    } else if (single == ShipCatalog.shipSlotC) {
                        // The lone shipSlotC is removed and replaced by one of strikecraftSpec,
                        // ventureShip or defaultShip, and no tanker is added.
                        ships.clear();
                        SceneSettings[] pool = new SceneSettings[]{ShipCatalog.strikecraftSpec, ShipCatalog.ventureShip, ShipCatalog.defaultShip};
                        ships.add(pool[GameUtil.random.nextInt(3)]);
                    } else {
                        ships.add(ShipCatalog.smallTanker);
                    }
                }
            } else {
                ships.add(ShipCatalog.spareShipSlotC);
            }
        }
        return buildFleet(ships, 0.25f, zone, gameState, centerX, centerY, defend, patrolRadius, false);
    }

    /**
     * Builds a fleet that guards a spot, chosen by zone.gameId; defend is always true, so every
     * ship gets a PatrolTask, or a ReturnTask for frigateShipType, with patrolRadius. Ids without
     * a case, such as 11, return null and spawn nothing.
     */
    public static ShipEntity createGuardFleet(Faction zone, GalacticGameScene gameState, float centerX, float centerY, int patrolRadius) {
        switch (zone.gameId) {
            case 0: {
                int variant = GameUtil.random.nextInt(100);
                ArrayList<SceneSettings> ships = new ArrayList<>();
                // flag decides whether the hermes core is added; it is cleared only by a second
                // battleship on a coin flip or by a third boreas.
                boolean flag = true;
                // With first-team level 3 or more, rolls 31–99 add a battleshipSpec and rolls
                // 96–99 a second one.
                if (gameState.playerState.factions[0].level >= 3 && variant > 30) {
                    ships.add(ShipCatalog.battleshipSpec);
                    if (variant > 95) {
                        ships.add(ShipCatalog.battleshipSpec);
                        if (GameUtil.random.nextBoolean()) {
                            flag = false;
                        }
                    }
                }
                // Boreas ships come only when fewer than two battleships were added and the level
                // is 2 or more: one always, a second on a coin flip, a third with odds 1/4, and
                // that third also drops the hermes core.
                if (ships.size() < 2 && gameState.playerState.factions[0].level >= 2) {
                    ships.add(ShipCatalog.boreasShip);
                    if (GameUtil.random.nextBoolean()) {
                        ships.add(ShipCatalog.boreasShip);
                    }
                    if (GameUtil.random.nextBoolean() && GameUtil.random.nextBoolean()) {
                        ships.add(ShipCatalog.boreasShip);
                        flag = false;
                    }
                }
                // Example: level 1 gives only two to four hermes; level 3 with roll 97 and flag
                // kept gives two battleships, no boreas, then two to four hermes.
                if (flag) {
                    ships.add(ShipCatalog.hermesShip);
                    ships.add(ShipCatalog.hermesShip);
                    int extra = GameUtil.random.nextInt(3);
                    for (int i = 0; i < extra; i++) {
                        ships.add(ShipCatalog.hermesShip);
                    }
                }
                return buildFleet(ships, 0.2f, zone, gameState, centerX, centerY, true, patrolRadius, false);
            }
            case 1:
            case 8: {
                GameUtil.random.nextInt(100);
                ArrayList<SceneSettings> ships = new ArrayList<>();
                // One fleet in seven gets a leading explorerShip; a coin flip then adds another
                // explorer or two frigateShip2, and two to four picks follow, each an onagerShip
                // with odds 2/3. Fleets hold three to seven ships.
                if (GameUtil.random.nextInt(7) == 1) {
                    ships.add(ShipCatalog.explorerShip);
                }
                if (GameUtil.random.nextInt(2) == 1) {
                    ships.add(ShipCatalog.explorerShip);
                } else {
                    ships.add(ShipCatalog.frigateShip2);
                    ships.add(ShipCatalog.frigateShip2);
                }
                SceneSettings[] pool = new SceneSettings[]{ShipCatalog.frigateShip2, ShipCatalog.onagerShip, ShipCatalog.onagerShip};
                int extra = GameUtil.random.nextInt(3) + 2;
                for (int i = 0; i < extra; i++) {
                    ships.add(pool[GameUtil.random.nextInt(3)]);
                }
                return buildFleet(ships, 0.2f, zone, gameState, centerX, centerY, true, patrolRadius, false);
            }
            case 2: {
                ArrayList<SceneSettings> ships = new ArrayList<>();
                // One fleet in ten gets a leading capital ship, a carrier for one roll in three
                // and a battleship otherwise.
                if (GameUtil.random.nextInt(10) == 1) {
                    ships.add(GameUtil.random.nextInt(3) == 2
                            ? ShipCatalog.carrierShip
                            : ShipCatalog.ferBattleshipSpec);
                }
                // Then one in four adds another capital, otherwise one ferCruiserShip and a second
                // on a coin flip.
                if (GameUtil.random.nextInt(4) == 1) {
                    ships.add(GameUtil.random.nextInt(3) == 2
                            ? ShipCatalog.carrierShip
                            : ShipCatalog.ferBattleshipSpec);
                } else {
                    ships.add(ShipCatalog.ferCruiserShip);
                    if (GameUtil.random.nextBoolean()) {
                        ships.add(ShipCatalog.ferCruiserShip);
                    }
                }
                // Of nine slots, escorts fill four, ferFrigate and destroyer two each and
                // ferCruiserShip one; two to four picks bring the fleet to three to seven ships.
                SceneSettings[] pool = new SceneSettings[]{ShipCatalog.escortDesign, ShipCatalog.escortDesign, ShipCatalog.ferFrigate, ShipCatalog.destroyerShip, ShipCatalog.escortDesign, ShipCatalog.escortDesign, ShipCatalog.ferFrigate, ShipCatalog.destroyerShip, ShipCatalog.ferCruiserShip};
                int cur = GameUtil.random.nextInt(3) + 2;
                for (int i = 0; i < cur; i++) {
                    ships.add(pool[GameUtil.random.nextInt(9)]);
                }
                return buildFleet(ships, 0.25f, zone, gameState, centerX, centerY, true, patrolRadius, false);
            }
            case 3: {
                ArrayList<SceneSettings> ships = new ArrayList<>();
                // Same structure as zone 2 with this faction's classes: a one-in-ten leading
                // capital, then one in four another capital or one to two cruiserShip4, then two
                // to four picks from six slots.
                if (GameUtil.random.nextInt(10) == 1) {
                    ships.add(GameUtil.random.nextInt(3) == 2
                            ? ShipCatalog.carrierDesign
                            : ShipCatalog.destroyerShipType);
                }
                if (GameUtil.random.nextInt(4) == 1) {
                    ships.add(GameUtil.random.nextInt(3) == 2
                            ? ShipCatalog.carrierDesign
                            : ShipCatalog.destroyerShipType);
                } else {
                    ships.add(ShipCatalog.cruiserShip4);
                    if (GameUtil.random.nextBoolean()) {
                        ships.add(ShipCatalog.cruiserShip4);
                    }
                }
                SceneSettings[] pool = new SceneSettings[]{ShipCatalog.bomberSpec2, ShipCatalog.bomberSpec2, ShipCatalog.cruiserClass, ShipCatalog.taScorpion, ShipCatalog.taDestroyer, ShipCatalog.interceptorShipType};
                int cur = GameUtil.random.nextInt(3) + 2;
                for (int i = 0; i < cur; i++) {
                    ships.add(pool[GameUtil.random.nextInt(6)]);
                }
                return buildFleet(ships, 0.2f, zone, gameState, centerX, centerY, true, patrolRadius, false);
            }
            case 4: {
                ArrayList<SceneSettings> ships = new ArrayList<>();
                // Same structure again for zone 4, with destroyerShip2, frigateShip5 and two
                // corvette slots in the pool and the higher 0.3 damage chance.
                if (GameUtil.random.nextInt(10) == 1) {
                    ships.add(GameUtil.random.nextInt(3) == 2
                            ? ShipCatalog.bomberDesign
                            : ShipCatalog.battleshipClass);
                }
                if (GameUtil.random.nextInt(4) == 1) {
                    ships.add(GameUtil.random.nextInt(3) == 2
                            ? ShipCatalog.bomberDesign
                            : ShipCatalog.battleshipClass);
                } else {
                    ships.add(ShipCatalog.cruiserShip3);
                    if (GameUtil.random.nextBoolean()) {
                        ships.add(ShipCatalog.cruiserShip3);
                    }
                }
                SceneSettings[] pool = new SceneSettings[]{ShipCatalog.destroyerShip2, ShipCatalog.frigateShip5, ShipCatalog.corvetteShip, ShipCatalog.corvetteShip};
                int cur = GameUtil.random.nextInt(3) + 2;
                for (int i = 0; i < cur; i++) {
                    ships.add(pool[GameUtil.random.nextInt(4)]);
                }
                return buildFleet(ships, 0.3f, zone, gameState, centerX, centerY, true, patrolRadius, false);
            }
            case 5: {
                ArrayList<SceneSettings> ships = new ArrayList<>();
                // One fleet in five gets a leading dreadhulk; a coin flip adds another dreadhulk
                // or two scythes, and two to four picks follow, each a corvetteSpec with odds 4/7.
                if (GameUtil.random.nextInt(5) == 1) {
                    ships.add(ShipCatalog.dreadhulkShip);
                }
                if (GameUtil.random.nextInt(2) == 1) {
                    ships.add(ShipCatalog.dreadhulkShip);
                } else {
                    ships.add(ShipCatalog.scytheShip);
                    ships.add(ShipCatalog.scytheShip);
                }
                SceneSettings[] pool = new SceneSettings[]{ShipCatalog.scytheShip, ShipCatalog.raiderShip, ShipCatalog.corvetteSpec, ShipCatalog.corvetteSpec, ShipCatalog.raiderShip, ShipCatalog.corvetteSpec, ShipCatalog.corvetteSpec};
                int cur = GameUtil.random.nextInt(3) + 2;
                for (int i = 0; i < cur; i++) {
                    ships.add(pool[GameUtil.random.nextInt(7)]);
                }
                return buildFleet(ships, 0.3f, zone, gameState, centerX, centerY, true, patrolRadius, false);
            }
            case 6: {
                ArrayList<SceneSettings> ships = new ArrayList<>();
                // The rare leads stack: a titan one time in thirty and a valiant one in eight,
                // both before the main pick, so one fleet can hold a titan and two valiants; two
                // or three picks follow.
                if (GameUtil.random.nextInt(30) == 1) {
                    ships.add(ShipCatalog.irohaemTitan);
                }
                if (GameUtil.random.nextInt(8) == 1) {
                    ships.add(ShipCatalog.valiantShip);
                }
                if (GameUtil.random.nextInt(4) == 1) {
                    ships.add(ShipCatalog.valiantShip);
                } else {
                    ships.add(ShipCatalog.bomberShipType);
                    ships.add(ShipCatalog.bomberShipType);
                }
                SceneSettings[] pool = new SceneSettings[]{ShipCatalog.bomberShipType, ShipCatalog.destroyerReserve, ShipCatalog.destroyerReserve};
                int cur = GameUtil.random.nextInt(2) + 2;
                for (int i = 0; i < cur; i++) {
                    ships.add(pool[GameUtil.random.nextInt(3)]);
                }
                return buildFleet(ships, 0.2f, zone, gameState, centerX, centerY, true, patrolRadius, false);
            }
            case 7: {
                ArrayList<SceneSettings> ships = new ArrayList<>();
                // Same stacking as zone 6: raiderShip2 one in thirty, pirateShip one in eight,
                // then a pirate or three frigateSpec, and two to four picks, each a prototypeSpec
                // with odds 2/3.
                if (GameUtil.random.nextInt(30) == 1) {
                    ships.add(ShipCatalog.raiderShip2);
                }
                if (GameUtil.random.nextInt(8) == 1) {
                    ships.add(ShipCatalog.pirateShip);
                }
                if (GameUtil.random.nextInt(4) == 1) {
                    ships.add(ShipCatalog.pirateShip);
                } else {
                    ships.add(ShipCatalog.frigateSpec);
                    ships.add(ShipCatalog.frigateSpec);
                    ships.add(ShipCatalog.frigateSpec);
                }
                SceneSettings[] pool = new SceneSettings[]{ShipCatalog.frigateSpec, ShipCatalog.prototypeSpec, ShipCatalog.prototypeSpec};
                int cur = GameUtil.random.nextInt(3) + 2;
                for (int i = 0; i < cur; i++) {
                    ships.add(pool[GameUtil.random.nextInt(3)]);
                }
                return buildFleet(ships, 0.2f, zone, gameState, centerX, centerY, true, patrolRadius, false);
            }
            case 9: {
                ArrayList<SceneSettings> ships = new ArrayList<>();
                ships.add(ShipCatalog.frigateShipType);
                return buildFleet(ships, 0.02f, zone, gameState, centerX, centerY, true, patrolRadius, false);
            }
            case 10: {
                ArrayList<SceneSettings> ships = new ArrayList<>();
                // One in five adds an extra battlecruiser ahead of the fixed four ships, giving
                // four or five ships.
                if (GameUtil.random.nextInt(5) == 1) {
                    ships.add(ShipCatalog.battlecruiserShip);
                }
                ships.add(ShipCatalog.battlecruiserShip);
                ships.add(ShipCatalog.voidFrigateShip);
                ships.add(ShipCatalog.voidFrigateShip);
                ships.add(ShipCatalog.voidFrigateShip);
                return buildFleet(ships, 0.05f, zone, gameState, centerX, centerY, true, patrolRadius, false);
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Fills the 16-slot planetImages cache from loader on the first call only; later calls return
     * the same array and ignore the loader passed. Callers depend on the fixed index order, such
     * as index 12 for the itinerant homebase sprite and 13–14 for the player stations.
     */
    public static Texture[] loadPlanetImages(SlotCache loader) {
        if (planetImages == null) {
            planetImages = new Texture[16];
            planetImages[0] = loader.findSlot(R.drawable.planetmap_habitable1);
            planetImages[1] = loader.findSlot(R.drawable.planetmap_habitable2);
            planetImages[2] = loader.findSlot(R.drawable.planetmap_habitable3);
            planetImages[3] = loader.findSlot(R.drawable.planetmap_large1);
            planetImages[4] = loader.findSlot(R.drawable.planetmap_large2);
            planetImages[5] = loader.findSlot(R.drawable.planetmap_uninhabitable1);
            planetImages[6] = loader.findSlot(R.drawable.planetmap_uninhabitable2);
            planetImages[7] = loader.findSlot(R.drawable.planetmap_uninhabitable3);
            planetImages[8] = loader.findSlot(R.drawable.planetmap_uninhabitable4);
            planetImages[9] = loader.findSlot(R.drawable.planetmap_gassupergiant);
            planetImages[10] = loader.findSlot(R.drawable.planetmap_habitable4);
            planetImages[11] = loader.findSlot(R.drawable.planetmap_stations_1);
            planetImages[12] = loader.findSlot(R.drawable.ship_itinerant_homebase);
            planetImages[13] = loader.findSlot(R.drawable.planetmap_playerstation1);
            planetImages[14] = loader.findSlot(R.drawable.planetmap_playerstation2);
            planetImages[15] = loader.findSlot(R.drawable.planet_outpost);
        }
        return planetImages;
    }

    // Copies the base stats and keeps halving a random one while the damage roll succeeds
    public static float[] copyWithDamage(SceneSettings cls, float dmgChance) {
        // An empty armour array only works with dmgChance 0, since a successful roll would call
        // nextInt(0), which throws.
        int count = cls.armour.length;
        float[] result = new float[count];
        for (int i = 0; i < count; i++) {
            result[i] = cls.armour[i];
        }
        // Each round passes with probability dmgChance, so at least k halvings happen with odds
        // dmgChance^k: at 0.25 that is 25% for one and about 6% for two. The same index can be hit
        // again, taking 8 to 4 to 2. The loop ends only for chances below 1; values from this
        // class stay at or below 0.55.
        while (GameUtil.random.nextFloat() < dmgChance) {
            int idx = GameUtil.random.nextInt(count);
            result[idx] = result[idx] * 0.5f;
        }
        return result;
    }

    // Weighted pick of a configuration; falls back to the first after ten rounds
    public static int pickSpawnIndex(SceneSettings cls) {
        for (int rolls = 0; rolls < 10; rolls++) {
            for (int i = 0; i < cls.configurations.length; i++) {
                // Configuration i passes with odds 1/width each time it is reached, and earlier
                // entries are tried first in every round, so a width of 1 wins on sight and widths
                // must be at least 1. Example widths {2, 4}: the first round picks 0 with odds 1/2
                // and 1 with 1/8.
                if (GameUtil.random.nextInt(cls.configurations[i].width) == 0) {
                    return i;
                }
            }
        }
        // After ten full rounds without a hit, the first configuration is used.
        return 0;
    }

    /**
     * Asks the loader for every listed drawable, four per UiHelpers.findSlots call, then the two
     * ion storm atlases, and finally fills the planet cache through loadPlanetImages.
     */
    public static void preloadImages(SlotCache loader) {
        UiHelpers.findSlots(loader,
                R.drawable.planetmap_habitable1,
                R.drawable.planetmap_habitable2,
                R.drawable.planetmap_uninhabitable1,
                R.drawable.planetmap_uninhabitable2);
        UiHelpers.findSlots(loader,
                R.drawable.planetmap_uninhabitable3,
                R.drawable.planetmap_large1,
                R.drawable.planetmap_large2,
                R.drawable.background_blue);
        UiHelpers.findSlots(loader,
                R.drawable.background_orange,
                R.drawable.background_blue2,
                R.drawable.background_orange2,
                R.drawable.background_red2);
        UiHelpers.findSlots(loader,
                R.drawable.background_yellow2,
                R.drawable.background6,
                R.drawable.background_newgame,
                R.drawable.galaxy);
        UiHelpers.findSlots(loader,
                R.drawable.background_star,
                R.drawable.font_lettergothicstd_large_white,
                R.drawable.ship_iconography,
                R.drawable.ship_iconography_close);
        UiHelpers.findSlots(loader,
                R.drawable.action_icons,
                R.drawable.white,
                R.drawable.black,
                R.drawable.button_mainmenu_half);
        UiHelpers.findSlots(loader,
                R.drawable.button_mainmenu_small,
                R.drawable.noise1,
                R.drawable.noise2,
                R.drawable.noise3);
        UiHelpers.findSlots(loader,
                R.drawable.noise4,
                R.drawable.noise5,
                R.drawable.noise6,
                R.drawable.ui_survey_graphic);
        UiHelpers.findSlots(loader,
                R.drawable.ship_debrisfield_backgrounds_atlas,
                R.drawable.ui_hud_additive_buttons_atlas,
                R.drawable.ui_hud_indicators_atlas,
                R.drawable.ui_hud_alpha_atlas);
        UiHelpers.findSlots(loader,
                R.drawable.ui_planet_icons,
                R.drawable.ui_section_wall,
                R.drawable.ui_square_button,
                R.drawable.ui_grid_background_black);
        UiHelpers.findSlots(loader,
                R.drawable.ui_button_next,
                R.drawable.ui_checkbox_checked,
                R.drawable.ui_checkbox_unchecked,
                R.drawable.ui_selection_arrow);
        UiHelpers.findSlots(loader,
                R.drawable.ui_buttons_atlas,
                R.drawable.ui_no_weapon,
                R.drawable.ui_planetmenu_selectioncircle,
                R.drawable.ui_planetmenu_selectionsquare);
        UiHelpers.findSlots(loader,
                R.drawable.ui_map_system_circle,
                R.drawable.ui_map_system_selected_box,
                R.drawable.ui_map_current_arrow,
                R.drawable.ui_map_mission_arrow);
        UiHelpers.findSlots(loader,
                R.drawable.ui_map_selection_arrow,
                R.drawable.ui_map_selection_arrow_darker,
                R.drawable.faction_emblems_atlas,
                R.drawable.upgrade_icon_atlas);
        UiHelpers.findSlots(loader,
                R.drawable.map_asteroids,
                R.drawable.map_nebula,
                R.drawable.mission_type_atlas,
                R.drawable.mission_target_lock);
        UiHelpers.findSlots(loader,
                R.drawable.character_atlas,
                R.drawable.character_atlas2,
                R.drawable.trading_commodity_atlas,
                R.drawable.ui_subsystem_options_atlas);
        UiHelpers.findSlots(loader,
                R.drawable.ui_planetmenu_angleline,
                R.drawable.ui_planetmenu_arc30,
                R.drawable.ui_popup_atlas,
                R.drawable.pickup_object_atlas);
        UiHelpers.findSlots(loader,
                R.drawable.ui_planetmenu_weaponicon_large,
                R.drawable.ui_planetmenu_weaponicon_largemissile,
                R.drawable.ui_planetmenu_weaponicon_medium,
                R.drawable.ui_planetmenu_weaponicon_small);
        UiHelpers.findSlots(loader,
                R.drawable.ui_planetmenu_weaponicon_smallmissile,
                R.drawable.white_circle_512,
                R.drawable.ring,
                R.drawable.bluering);
        UiHelpers.findSlots(loader,
                R.drawable.blueglow,
                R.drawable.redring,
                R.drawable.redglow,
                R.drawable.orangeglow);
        UiHelpers.findSlots(loader,
                R.drawable.greyglow,
                R.drawable.ship_death_glow,
                R.drawable.smoke_atlas,
                R.drawable.greenbeam);
        UiHelpers.findSlots(loader,
                R.drawable.greenbeam_start,
                R.drawable.greenexplosion_2,
                R.drawable.micromissile_trail_particle,
                R.drawable.weapon_superheavy_1_atlas);
        UiHelpers.findSlots(loader,
                R.drawable.weapon_superheavy_1_flames,
                R.drawable.core_overload,
                R.drawable.ship_death_smoke_red,
                R.drawable.ship_death_smoke_blue);
        UiHelpers.findSlots(loader,
                R.drawable.ship_debris_atlas_1,
                R.drawable.ship_debris_atlas_2,
                R.drawable.ship_independent_supercargo,
                R.drawable.ship_independent_supercargo_damage);
        UiHelpers.findSlots(loader,
                R.drawable.ship_independent_supercargo_shields,
                R.drawable.ship_independent_largecargo,
                R.drawable.ship_independent_largecargo_damage,
                R.drawable.ship_independent_largecargo_shields);
        UiHelpers.findSlots(loader,
                R.drawable.ship_independent_mediumcargo,
                R.drawable.ship_independent_mediumcargo_damage,
                R.drawable.ship_independent_mediumcargo_shields,
                R.drawable.ship_independent_smallcargo);
        UiHelpers.findSlots(loader,
                R.drawable.ship_independent_smallcargo_damage,
                R.drawable.ship_independent_smallcargo_shields,
                R.drawable.ship_independent_shuttle,
                R.drawable.ship_independent_shuttle_damage);
        UiHelpers.findSlots(loader,
                R.drawable.ship_independent_shuttle_shields,
                R.drawable.ship_independent_amigo,
                R.drawable.ship_independent_amigo_damage,
                R.drawable.ship_independent_amigo_shields);
        UiHelpers.findSlots(loader,
                R.drawable.ship_independent_courier,
                R.drawable.ship_independent_courier_damage,
                R.drawable.ship_independent_courier_shields,
                R.drawable.ship_independent_mustang);
        UiHelpers.findSlots(loader,
                R.drawable.ship_independent_mustang_damage,
                R.drawable.ship_independent_mustang_shields,
                R.drawable.ship_independent_reliant_mk1,
                R.drawable.ship_independent_reliant_mk2);
        UiHelpers.findSlots(loader,
                R.drawable.ship_independent_reliant_police,
                R.drawable.ship_independent_reliant_damage,
                R.drawable.ship_independent_reliant_shields,
                R.drawable.ship_independent_wander);
        UiHelpers.findSlots(loader,
                R.drawable.ship_independent_wander_damage,
                R.drawable.ship_independent_wander_shields,
                R.drawable.ship_independent_dawnstar,
                R.drawable.ship_independent_dawnstar_damage);
        UiHelpers.findSlots(loader,
                R.drawable.ship_independent_dawnstar_shields,
                R.drawable.ship_independent_gryllidae,
                R.drawable.ship_independent_gryllidae_damage,
                R.drawable.ship_independent_gryllidae_shields);
        UiHelpers.findSlots(loader,
                R.drawable.ship_independent_bruiser,
                R.drawable.ship_independent_bruiser_damage,
                R.drawable.ship_independent_bruiser_shields,
                R.drawable.ship_independent_pioneer);
        UiHelpers.findSlots(loader,
                R.drawable.ship_independent_pioneer_damage,
                R.drawable.ship_independent_pioneer_shields,
                R.drawable.ship_independent_sovereign,
                R.drawable.ship_independent_sovereign_damage);
        UiHelpers.findSlots(loader,
                R.drawable.ship_independent_sovereign_shields,
                R.drawable.ship_independent_princeps,
                R.drawable.ship_independent_princeps_police,
                R.drawable.ship_independent_princeps_damage);
        UiHelpers.findSlots(loader,
                R.drawable.ship_independent_princeps_shields,
                R.drawable.ship_independent_prospero,
                R.drawable.ship_independent_prospero_damage,
                R.drawable.ship_independent_prospero_shields);
        UiHelpers.findSlots(loader,
                R.drawable.ship_independent_odyssey,
                R.drawable.ship_independent_odyssey_damage,
                R.drawable.ship_independent_odyssey_shields,
                R.drawable.ship_independent_valiant);
        UiHelpers.findSlots(loader,
                R.drawable.ship_independent_valiant_damage,
                R.drawable.ship_independent_valiant_shields,
                R.drawable.ship_independent_brabant,
                R.drawable.ship_independent_brabant_damage);
        UiHelpers.findSlots(loader,
                R.drawable.ship_independent_brabant_shields,
                R.drawable.ship_independent_intrepid,
                R.drawable.ship_independent_intrepid_damage,
                R.drawable.ship_independent_intrepid_shields);
        UiHelpers.findSlots(loader,
                R.drawable.ship_independent_onager,
                R.drawable.ship_independent_onager_police,
                R.drawable.ship_independent_onager_damage,
                R.drawable.ship_independent_onager_shields);
        UiHelpers.findSlots(loader,
                R.drawable.ship_independent_voidstalker,
                R.drawable.ship_independent_voidstalker_damage,
                R.drawable.ship_independent_voidstalker_shields,
                R.drawable.ship_independent_bulkfreighter);
        UiHelpers.findSlots(loader,
                R.drawable.ship_independent_bulkfreighter_damage,
                R.drawable.ship_independent_bulkfreighter_shields,
                R.drawable.ship_independent_venture,
                R.drawable.ship_independent_venture_damage);
        UiHelpers.findSlots(loader,
                R.drawable.ship_independent_venture_shields,
                R.drawable.ship_independent_conveyor,
                R.drawable.ship_independent_conveyor_damage,
                R.drawable.ship_independent_conveyor_shields);
        UiHelpers.findSlots(loader,
                R.drawable.ship_fuel_smalltanker,
                R.drawable.ship_fuel_smalltanker_damage,
                R.drawable.ship_fuel_smalltanker_shields,
                R.drawable.ship_fuel_tanker);
        UiHelpers.findSlots(loader,
                R.drawable.ship_fuel_tanker_damage,
                R.drawable.ship_fuel_tanker_shields,
                R.drawable.ship_fuel_supertanker,
                R.drawable.ship_fuel_supertanker_damage);
        UiHelpers.findSlots(loader,
                R.drawable.ship_fuel_supertanker_shields,
                R.drawable.ship_fer_battleship,
                R.drawable.ship_fer_battleship_damage,
                R.drawable.ship_fer_battleship_shields);
        UiHelpers.findSlots(loader,
                R.drawable.ship_fer_cruiser,
                R.drawable.ship_fer_cruiser_damage,
                R.drawable.ship_fer_cruiser_shields,
                R.drawable.ship_fer_destroyer);
        UiHelpers.findSlots(loader,
                R.drawable.ship_fer_destroyer_damage,
                R.drawable.ship_fer_destroyer_shields,
                R.drawable.ship_fer_frigate,
                R.drawable.ship_fer_frigate_damage);
        UiHelpers.findSlots(loader,
                R.drawable.ship_fer_frigate_shields,
                R.drawable.ship_fer_corvette,
                R.drawable.ship_fer_corvette_damage,
                R.drawable.ship_fer_corvette_shields);
        UiHelpers.findSlots(loader,
                R.drawable.ship_osc_battleship,
                R.drawable.ship_osc_battleship_damage,
                R.drawable.ship_osc_battleship_shields,
                R.drawable.ship_osc_cruiser);
        UiHelpers.findSlots(loader,
                R.drawable.ship_osc_cruiser_damage,
                R.drawable.ship_osc_cruiser_shields,
                R.drawable.ship_osc_destroyer,
                R.drawable.ship_osc_destroyer_damage);
        UiHelpers.findSlots(loader,
                R.drawable.ship_osc_destroyer_shields,
                R.drawable.ship_osc_frigate,
                R.drawable.ship_osc_frigate_damage,
                R.drawable.ship_osc_frigate_shields);
        UiHelpers.findSlots(loader,
                R.drawable.ship_osc_corvette,
                R.drawable.ship_osc_corvette_damage,
                R.drawable.ship_osc_corvette_shields,
                R.drawable.ship_ta_battleship);
        UiHelpers.findSlots(loader,
                R.drawable.ship_ta_battleship_damage,
                R.drawable.ship_ta_battleship_shields,
                R.drawable.ship_ta_cruiser,
                R.drawable.ship_ta_cruiser_damage);
        UiHelpers.findSlots(loader,
                R.drawable.ship_ta_cruiser_shields,
                R.drawable.ship_ta_destroyer,
                R.drawable.ship_ta_destroyer_damage,
                R.drawable.ship_ta_destroyer_shields);
        UiHelpers.findSlots(loader,
                R.drawable.ship_ta_aggressor,
                R.drawable.ship_ta_aggressor_damage,
                R.drawable.ship_ta_aggressor_shields,
                R.drawable.ship_ta_scorpion);
        UiHelpers.findSlots(loader,
                R.drawable.ship_ta_scorpion_damage,
                R.drawable.ship_ta_scorpion_shields,
                R.drawable.ship_ta_frigate,
                R.drawable.ship_ta_frigate_damage);
        UiHelpers.findSlots(loader,
                R.drawable.ship_ta_frigate_shields,
                R.drawable.ship_ta_corvette,
                R.drawable.ship_ta_corvette_damage,
                R.drawable.ship_ta_corvette_shields);
        UiHelpers.findSlots(loader,
                R.drawable.ship_pirate_corvette,
                R.drawable.ship_pirate_corvette_damage,
                R.drawable.ship_pirate_corvette_shields,
                R.drawable.ship_pirate_raider);
        UiHelpers.findSlots(loader,
                R.drawable.ship_pirate_raider_damage,
                R.drawable.ship_pirate_raider_shields,
                R.drawable.ship_pirate_destroyer,
                R.drawable.ship_pirate_destroyer_damage);
        UiHelpers.findSlots(loader,
                R.drawable.ship_pirate_destroyer_shields,
                R.drawable.ship_pirate_cruiser,
                R.drawable.ship_pirate_cruiser_damage,
                R.drawable.ship_pirate_cruiser_shields);
        UiHelpers.findSlots(loader,
                R.drawable.ship_irohaem_titan,
                R.drawable.ship_irohaem_titan_damage,
                R.drawable.ship_irohaem_titan_shields,
                R.drawable.ship_irohaem_battleship);
        UiHelpers.findSlots(loader,
                R.drawable.ship_irohaem_battleship_damage,
                R.drawable.ship_irohaem_battleship_shields,
                R.drawable.ship_irohaem_cruiser,
                R.drawable.ship_irohaem_cruiser_damage);
        UiHelpers.findSlots(loader,
                R.drawable.ship_irohaem_cruiser_shields,
                R.drawable.ship_irohaem_destroyer,
                R.drawable.ship_irohaem_destroyer_damage,
                R.drawable.ship_irohaem_destroyer_shields);
        UiHelpers.findSlots(loader,
                R.drawable.ship_quilentya_titan,
                R.drawable.ship_quilentya_titan_damage,
                R.drawable.ship_quilentya_titan_shields,
                R.drawable.ship_kalo_1);
        UiHelpers.findSlots(loader,
                R.drawable.ship_kalo_2,
                R.drawable.ship_kalo_3,
                R.drawable.ship_kalo_4,
                R.drawable.ship_kalo_5);
        UiHelpers.findSlots(loader,
                R.drawable.ship_kalo_6,
                R.drawable.ship_kalo_7,
                R.drawable.ship_kalo_8,
                R.drawable.ship_kalo_9);
        UiHelpers.findSlots(loader,
                R.drawable.ship_kalo_10,
                R.drawable.ship_kalo_11,
                R.drawable.ship_kalo_damage,
                R.drawable.ship_kalo_shields);
        UiHelpers.findSlots(loader,
                R.drawable.ship_vr_titan,
                R.drawable.ship_vr_titan_damage,
                R.drawable.ship_vr_titan_shields,
                R.drawable.ship_vr_battlecruiser);
        UiHelpers.findSlots(loader,
                R.drawable.ship_vr_battlecruiser_damage,
                R.drawable.ship_vr_battlecruiser_shields,
                R.drawable.ship_vr_battlecruiser_interdictor,
                R.drawable.ship_vr_frigate);
        UiHelpers.findSlots(loader,
                R.drawable.ship_vr_frigate_damage,
                R.drawable.ship_vr_frigate_shields,
                R.drawable.interdiction,
                R.drawable.ship_player_battleship);
        UiHelpers.findSlots(loader,
                R.drawable.ship_player_battleship_damage,
                R.drawable.ship_player_battleship_shields,
                R.drawable.ship_player_cruiser,
                R.drawable.ship_player_cruiser_damage);
        UiHelpers.findSlots(loader,
                R.drawable.ship_player_cruiser_shields,
                R.drawable.asteroidmap80,
                R.drawable.asteroidmap80_debris,
                R.drawable.asteroidmap80_debrisred1);
        UiHelpers.findSlots(loader,
                R.drawable.asteroidmap80_debrisred2,
                R.drawable.asteroidmap80red1,
                R.drawable.asteroidmap80red2,
                R.drawable.lance_fire_atlas);
        UiHelpers.findSlots(loader,
                R.drawable.lance_strike,
                R.drawable.lance_beam,
                R.drawable.lance_start,
                R.drawable.mask_damage_dual_01);
        UiHelpers.findSlots(loader,
                R.drawable.mask_damage_dual_10,
                R.drawable.mask_damage_dual_11,
                R.drawable.mask_damage_quad_0000,
                R.drawable.mask_damage_quad_0001);
        UiHelpers.findSlots(loader,
                R.drawable.mask_damage_quad_0010,
                R.drawable.mask_damage_quad_0011,
                R.drawable.mask_damage_quad_0100,
                R.drawable.mask_damage_quad_0101);
        UiHelpers.findSlots(loader,
                R.drawable.mask_damage_quad_0110,
                R.drawable.mask_damage_quad_0111,
                R.drawable.mask_damage_quad_1000,
                R.drawable.mask_damage_quad_1001);
        UiHelpers.findSlots(loader,
                R.drawable.mask_damage_quad_1010,
                R.drawable.mask_damage_quad_1011,
                R.drawable.mask_damage_quad_1100,
                R.drawable.mask_damage_quad_1101);
        UiHelpers.findSlots(loader,
                R.drawable.mask_damage_quad_1110,
                R.drawable.mask_damage_quad_1111,
                R.drawable.mask_damage_quad2_0000,
                R.drawable.mask_damage_quad2_0001);
        UiHelpers.findSlots(loader,
                R.drawable.mask_damage_quad2_0010,
                R.drawable.mask_damage_quad2_0011,
                R.drawable.mask_damage_quad2_0100,
                R.drawable.mask_damage_quad2_0101);
        UiHelpers.findSlots(loader,
                R.drawable.mask_damage_quad2_0110,
                R.drawable.mask_damage_quad2_0111,
                R.drawable.mask_damage_quad2_1000,
                R.drawable.mask_damage_quad2_1001);
        UiHelpers.findSlots(loader,
                R.drawable.mask_damage_quad2_1010,
                R.drawable.mask_damage_quad2_1011,
                R.drawable.mask_damage_quad2_1100,
                R.drawable.mask_damage_quad2_1101);
        UiHelpers.findSlots(loader,
                R.drawable.mask_damage_quad2_1110,
                R.drawable.mask_damage_quad2_1111,
                R.drawable.ship_exhaust_atlas_1,
                R.drawable.ship_exhaust_atlas_2);
        UiHelpers.findSlots(loader,
                R.drawable.auxpoweratlas,
                R.drawable.psypoweratlas,
                R.drawable.effect_collapse_atlas,
                R.drawable.circle500);
        UiHelpers.findSlots(loader,
                R.drawable.explosion_effect_atlas,
                R.drawable.explosion_effect_atlas2,
                R.drawable.emp_explosion_atlas,
                R.drawable.lightning_atlas_green);
        UiHelpers.findSlots(loader,
                R.drawable.lightning_atlas_purple,
                R.drawable.purpleglow,
                R.drawable.psylightning,
                R.drawable.psylightning2);
        UiHelpers.findSlots(loader,
                R.drawable.weapons_atlas,
                R.drawable.weapons_projectile_atlas,
                R.drawable.weapons_torpedo_atlas,
                R.drawable.weapons_largefx_atlas);
        UiHelpers.findSlots(loader,
                R.drawable.weapons_largefx_atlas2,
                R.drawable.weapons_medium_6_cooldown,
                R.drawable.rings,
                R.drawable.rings2);
        UiHelpers.findSlots(loader,
                R.drawable.rings3,
                R.drawable.weapon_large_turret2_fire,
                R.drawable.weapon_large_turret2_cooldown,
                R.drawable.shield_explosion_atlas);
        loader.findSlot(R.drawable.ionstorm_atlas);
        loader.findSlot(R.drawable.ionstorm_atlas2);
        // loadPlanetImages requests its sixteen drawables only while the cache is still empty, so
        // a second preload does not refill planetImages.
        loadPlanetImages(loader);
    }
}
