/*
 * Builds four fixed planet stages, Yurt, Grace, Virma and Jewel, each as one Planet filled field
 * by field and then handed to Database.getInstance().savePlanet. Every builder follows the same
 * path: set the planet's scalar stats and flags, create its lists, fill defenses, create
 * characters and place them in inFlightShips and dockedShips, stock the stations list with
 * CargoEntry items drawn from ShipCatalog.upgrades, and for three stages add trader entries and
 * ShipDesign entries. The builders share the nextId counter, which each character consumes for its
 * wealth, and the sprites array, which must hold a Faction[] to supply factions. Because nextId
 * carries over between calls, the order in which the builders run decides the values each
 * character gets.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Keeps no planet between calls; each builder creates a fresh local Planet, so calling one builder
 * twice saves two separate planets with the same fixed data but new nextId values and new random
 * stock amounts.
 */
public final class LevelBuilder {
    /**
     * Read and post-incremented once per character, so each character's wealth is the value before
     * the increment: if nextId is 10 when buildYurtStage starts, its six characters get 10 through
     * 15 and nextId ends at 16. No bound is checked, so past Integer.MAX_VALUE the int wraps to
     * negative.
     */
    public int nextId;
    /**
     * Declared as Object[] but cast to Faction[] at every use; an array of another runtime type
     * throws ClassCastException at the first cast. It needs at least six entries for Yurt, which
     * reads index 5, and nine for the other stages, which read index 8.
     */
    public Object[] sprites;

    /**
     * Yurt is the largest stage: 21 defense entries, six characters (three added straight to
     * inFlightShips, one passed to UiHelpers.appendCharacter, two docked), 30 randomized stock
     * items plus one single unit, 29 trader entries and six ShipDesign entries.
     */
    public void buildYurtStage() {
        Planet planetUpvest27 = new Planet();
        planetUpvest27.planetName = "Yurt";
        planetUpvest27.planetType = 0x1b;
        planetUpvest27.planetSubtype = 34;
        planetUpvest27.population = 22;
        planetUpvest27.baseValue = 22600000;
        planetUpvest27.level = 12;
        planetUpvest27.defenseRating = 0;
        planetUpvest27.industryRating = 0;
        planetUpvest27.tradeRating = 64;
        planetUpvest27.fuelStock = 5;
        planetUpvest27.metalStock = 0;
        planetUpvest27.energyStock = 1024;
        planetUpvest27.foodStock = 128;
        planetUpvest27.orbitPoints = new float[] {1.06f, 1.06f, 0.9f, 1.1f, 0.9f, 0, 0, 0, 0, 0};
        planetUpvest27.isVisited = true;
        planetUpvest27.isColonized = true;
        planetUpvest27.isClaimed = true;
        planetUpvest27.taxRate = 100;
        planetUpvest27.statRatings = new Metrics(0x1, 0x3, 0x1, 0x2, 0x2, 0x2);
        planetUpvest27.dockedShips = new ArrayList();
        planetUpvest27.inFlightShips = new ArrayList();
        planetUpvest27.buildings = new ArrayList();
        planetUpvest27.stations = new ArrayList();
        planetUpvest27.defenses = new ArrayList();
        // Each add autoboxes an int into the raw ArrayList, so no element type is checked; the
        // list keeps the order of the adds and nothing here filters duplicates.
        planetUpvest27.defenses.add(0);
        planetUpvest27.defenses.add(1);
        planetUpvest27.defenses.add(2);
        planetUpvest27.defenses.add(3);
        planetUpvest27.defenses.add(4);
        planetUpvest27.defenses.add(8);
        planetUpvest27.defenses.add(9);
        planetUpvest27.defenses.add(10);
        planetUpvest27.defenses.add(16);
        planetUpvest27.defenses.add(17);
        planetUpvest27.defenses.add(18);
        planetUpvest27.defenses.add(24);
        planetUpvest27.defenses.add(25);
        planetUpvest27.defenses.add(26);
        planetUpvest27.defenses.add(32);
        planetUpvest27.defenses.add(33);
        planetUpvest27.defenses.add(37);
        planetUpvest27.defenses.add(40);
        planetUpvest27.defenses.add(41);
        planetUpvest27.defenses.add(48);
        planetUpvest27.defenses.add(49);
        // The number 52 and the defenses list are passed to UiHelpers.newCharacter only after all
        // 21 adds, so the helper receives the full list; the character it returns is filled in
        // below like the others.
        PlanetCharacter character38 = UiHelpers.newCharacter(52, planetUpvest27.defenses);
        character38.name = "Ironblood Ben";
        // Post-increment: this character takes the current nextId and leaves it one higher for the
        // next character, so the six Yurt characters get consecutive values in creation order.
        character38.wealth = this.nextId++;
        // influence and fame copy planetType and planetSubtype by value at this moment, so those
        // two fields must be set above first; changing the planet's type later would not update
        // characters already built.
        character38.influence = planetUpvest27.planetType;
        character38.fame = planetUpvest27.planetSubtype;
        character38.origin = 0;
        character38.portraitIndex = 6;
        // The cast and index run once per character, so a sprites array of the wrong type or too
        // short fails at this first character before any list gets a character.
        character38.faction = ((Faction[]) sprites)[5];
        character38.trust = 2;
        character38.relationship = 610;
        character38.role = 8;
        character38.kind = 0;
        character38.seedOffset = 82156;
        PlanetCharacter character39 = new PlanetCharacter();
        character39.name = "Slicer";
        character39.wealth = this.nextId++;
        character39.influence = planetUpvest27.planetType;
        character39.fame = planetUpvest27.planetSubtype;
        character39.origin = 0;
        character39.portraitIndex = 21;
        character39.faction = ((Faction[]) sprites)[5];
        character39.trust = 2;
        character39.relationship = 390;
        character39.role = 8;
        character39.kind = 1;
        character39.seedOffset = 54927;
        PlanetCharacter character40 = new PlanetCharacter();
        character40.name = "Old Mark";
        character40.wealth = this.nextId++;
        character40.influence = planetUpvest27.planetType;
        character40.fame = planetUpvest27.planetSubtype;
        character40.origin = 0;
        character40.portraitIndex = 10;
        character40.faction = ((Faction[]) sprites)[5];
        character40.trust = 2;
        character40.relationship = 510;
        character40.role = 8;
        character40.kind = 0;
        character40.seedOffset = 202384;
        PlanetCharacter character41 = new PlanetCharacter();
        character41.name = "Smooth Billy-J";
        character41.wealth = this.nextId++;
        character41.influence = planetUpvest27.planetType;
        character41.fame = planetUpvest27.planetSubtype;
        character41.origin = 0;
        character41.portraitIndex = 14;
        character41.faction = ((Faction[]) sprites)[5];
        character41.trust = 2;
        character41.relationship = 450;
        character41.role = 8;
        character41.kind = 0;
        character41.seedOffset = 124773;
        // The order of these adds fixes list order: character38, character39 and character40 take
        // the first three inFlightShips positions.
        planetUpvest27.inFlightShips.add(character38);
        planetUpvest27.inFlightShips.add(character39);
        planetUpvest27.inFlightShips.add(character40);
        // character41 is not added directly but passed with inFlightShips to
        // UiHelpers.appendCharacter; the PlanetCharacter that helper returns is the object filled
        // in next as Rob the Golden and later docked.
        PlanetCharacter character42 = UiHelpers.appendCharacter(planetUpvest27.inFlightShips, character41);
        character42.name = "Rob the Golden";
        character42.wealth = this.nextId++;
        character42.influence = planetUpvest27.planetType;
        character42.fame = planetUpvest27.planetSubtype;
        character42.origin = 0;
        character42.portraitIndex = 8;
        character42.faction = ((Faction[]) sprites)[5];
        character42.trust = 0;
        character42.relationship = 500;
        character42.role = 5;
        character42.kind = 0;
        character42.seedOffset = 14359;
        // Across all four stages only characters given role 5 get a traits array; the role 8
        // characters above leave traits unset.
        character42.traits = new int[] {0x2, 0x3, 0x4};
        PlanetCharacter character43 = new PlanetCharacter();
        character43.name = "Mover";
        character43.wealth = this.nextId++;
        character43.influence = planetUpvest27.planetType;
        character43.fame = planetUpvest27.planetSubtype;
        character43.origin = 0;
        character43.portraitIndex = 52;
        character43.faction = ((Faction[]) sprites)[5];
        character43.trust = 0;
        character43.relationship = 500;
        character43.role = 5;
        character43.kind = 0;
        character43.seedOffset = 98566;
        character43.traits = new int[] {0, 1, 3};
        // Docked order is character42 then character43, the two role 5 characters built last.
        planetUpvest27.dockedShips.add(character42);
        planetUpvest27.dockedShips.add(character43);
        CargoEntry item;
        // Each id indexes ShipCatalog.upgrades directly, so every id must be a valid index into
        // that array; 240 needs at least 241 entries. A repeated id would simply add a second
        // CargoEntry.
        int[] items = new int[] {154, 2, 5, 8, 14, 21, 22, 27, 40, 41, 42, 43, 71, 91, 72, 92, 65, 85, 68, 88, 66, 86, 217, 201, 209, 212, 203, 206, 200, 240};
        // The loop never increments i itself: i is replaced by whatever UiHelpers.addAndAdvance
        // returns when given the current id, the planet's npcs list, i and 1, and the loop ends
        // only once that value reaches items.length. The body runs before that call, so each
        // visited index gets its CargoEntry first.
        for(int i = 0; i < items.length; i = UiHelpers.addAndAdvance(items[i], planetUpvest27.npcs, i, 1)) {
            item = new CargoEntry();
            item.commodity = ShipCatalog.upgrades[items[i]];
            // nextInt(4) yields 0 to 3 and the same r feeds both formulas, so ordinary ids get 2
            // to 5 units and ids 200 through 220 get 7 to 10; for example 217 with r = 1 ends at
            // 8, while 240 stays at 2 to 5 because the range stops at 220.
            int r = GameUtil.random.nextInt(4);
            item.amount = 2 + r;
            // upgrades 200..220 are stocked in larger amounts
            if (items[i] >= 200 && items[i] <= 220) {
              item.amount = 7 + r;
            }
            planetUpvest27.stations.add(item);
        }
        // After the loop one more CargoEntry is stocked with a fixed amount of 1 and upgrades
        // index 36, outside the random rule; the variable is reused but points to a new object, so
        // the last looped entry is left unchanged.
        item = new CargoEntry();
        item.amount = 1;
        item.commodity = ShipCatalog.upgrades[36];
        planetUpvest27.stations.add(item);
        planetUpvest27.cooldown = 18;
        // Each GridPoint pairs a ship type id, the a field of a ShipCatalog entry, with a second
        // integer; entries keep their add order and the same id could be added twice without any
        // check.
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.pioneerShip.a, 50));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.spareShipSlotC.a, 60));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.odysseyCache.a, 10));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.shipSlotC.a, 25));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.shipSlotA.a, 50));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.altSpriteJ0.a, 50));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.bomberShipCache.a, 30));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.scoutShip.a, 20));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.shipCache.a, 50));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.courierShip.a, 40));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.strikecraftSpec.a, 40));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.altSpriteU0.a, 25));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.altSpriteS0.a, 30));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.tankerCache.a, 50));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.freighterShip.a, 50));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.frigateShip.a, 30));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.princepsShip.a, 5));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.salvagerShipCache.a, 25));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.princepsShipSlot.a, 10));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.superTankerCache.a, 50));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.brabantShip.a, 50));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.bulkFreighterShip.a, 50));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.prosperoShip.a, 50));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.defaultShip.a, 50));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.cruiserShipType.a, 50));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.dreadhulkShip.a, 50));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.scytheShip.a, 100));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.raiderShip.a, 100));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.corvetteSpec.a, 50));
        // These six ids all appear among the trader entries above; each becomes a ShipDesign in
        // buildings, and typeIndex must be a valid index into ShipCatalog.shipTypes.
        int[] traders = new int[] {ShipCatalog.corvetteSpec.a, ShipCatalog.raiderShip.a, ShipCatalog.scytheShip.a, ShipCatalog.dreadhulkShip.a, ShipCatalog.superTankerCache.a, ShipCatalog.salvagerShipCache.a};
        for(int i2 = 0; i2 < traders.length; i2 += 1) {
            FleetMember ship2 = new FleetMember();
            ship2.typeIndex = traders[i2];
            // The value passed to ShipCatalog.buildModules is a quarter of the ship type's v, cast
            // to int, which truncates toward zero: v = 40 gives 10, and v = 7 gives 1.75, so 1.
            ship2.slots = ShipCatalog.buildModules((int) (ShipCatalog.shipTypes[ship2.typeIndex].v * 0.25f));
            ship2.flags = 99999;
            planetUpvest27.buildings.add(ship2);
        }
        // The baseValue literal set at the top is overwritten here, so the saved value is whatever
        // calculateCost returns; it runs after every list is filled and before the save.
        planetUpvest27.baseValue = planetUpvest27.calculateCost();
        // Saving is the last step; the Planet is never stored in a field, so after this call the
        // builder keeps no reference to it.
        Database.getInstance().savePlanet(planetUpvest27);
    }

    /**
     * Grace follows the Yurt sequence with its own data: 15 defense entries, four characters from
     * factions 8 and 2, 14 randomized stock items plus one unit of upgrade 38, 12 trader entries
     * and nine ShipDesign entries.
     */
    public void buildGraceStage() {
        Planet planetUpvest26 = new Planet();
        planetUpvest26.planetName = "Grace";
        planetUpvest26.planetType = 0x11;
        planetUpvest26.planetSubtype = 26;
        planetUpvest26.population = 14;
        planetUpvest26.baseValue = 870200000;
        planetUpvest26.level = 6;
        planetUpvest26.defenseRating = 0;
        planetUpvest26.industryRating = 0;
        planetUpvest26.tradeRating = 100;
        // Only Grace sets traffic, visits, priceMultiplier, priceOffset and ownerId; the other
        // builders leave these at whatever Planet starts with.
        planetUpvest26.traffic = 3;
        planetUpvest26.visits = 350;
        planetUpvest26.priceMultiplier = 0.8f;
        planetUpvest26.priceOffset = 0;
        // ownerId holds the int that GameUtil.packRgb builds from the three channel values 200,
        // 255 and 230.
        planetUpvest26.ownerId = GameUtil.packRgb(200, 255, 230);
        planetUpvest26.fuelStock = 1;
        planetUpvest26.metalStock = 3;
        planetUpvest26.energyStock = 1024;
        planetUpvest26.foodStock = 256;
        planetUpvest26.orbitPoints = new float[] {1, 0, 0, 0, 1, 0, 0, 0, 0, 0};
        planetUpvest26.isVisited = true;
        planetUpvest26.isColonized = true;
        planetUpvest26.isClaimed = true;
        planetUpvest26.taxRate = 100;
        planetUpvest26.statRatings = new Metrics(0x2, 0x3, 0x3, 0x3, 0x4, 0x1);
        planetUpvest26.dockedShips = new ArrayList();
        planetUpvest26.inFlightShips = new ArrayList();
        planetUpvest26.buildings = new ArrayList();
        planetUpvest26.stations = new ArrayList();
        planetUpvest26.defenses = new ArrayList();
        planetUpvest26.defenses.add(0);
        planetUpvest26.defenses.add(1);
        planetUpvest26.defenses.add(8);
        planetUpvest26.defenses.add(9);
        planetUpvest26.defenses.add(16);
        planetUpvest26.defenses.add(17);
        planetUpvest26.defenses.add(25);
        planetUpvest26.defenses.add(26);
        planetUpvest26.defenses.add(32);
        planetUpvest26.defenses.add(34);
        planetUpvest26.defenses.add(35);
        planetUpvest26.defenses.add(40);
        planetUpvest26.defenses.add(41);
        planetUpvest26.defenses.add(48);
        planetUpvest26.defenses.add(49);
        // As in Yurt, 52 and the filled defenses list, here 15 entries, go to
        // UiHelpers.newCharacter after the last add.
        PlanetCharacter character36 = UiHelpers.newCharacter(52, planetUpvest26.defenses);
        character36.name = "Maureen Hill";
        character36.wealth = this.nextId++;
        character36.influence = planetUpvest26.planetType;
        character36.fame = planetUpvest26.planetSubtype;
        character36.origin = 0;
        character36.portraitIndex = 37;
        character36.faction = ((Faction[]) sprites)[8];
        character36.trust = 2;
        character36.relationship = 500;
        character36.role = 0;
        character36.kind = 1;
        // Unlike the fixed seeds elsewhere, the first two Grace characters draw seedOffset from
        // nextInt(100000), 0 through 99999, so each call gives them new values.
        character36.seedOffset = GameUtil.random.nextInt(100000);
        PlanetCharacter character37 = new PlanetCharacter();
        character37.name = "Kara Evans";
        character37.wealth = this.nextId++;
        character37.influence = planetUpvest26.planetType;
        character37.fame = planetUpvest26.planetSubtype;
        character37.origin = 0;
        character37.portraitIndex = 20;
        character37.faction = ((Faction[]) sprites)[8];
        character37.trust = 2;
        character37.relationship = 500;
        character37.role = 1;
        character37.kind = 1;
        character37.seedOffset = GameUtil.random.nextInt(100000);
        planetUpvest26.inFlightShips.add(character36);
        // character37 is passed with inFlightShips to UiHelpers.appendCharacter instead of being
        // added directly; the character returned becomes Tim Martin, docked below.
        PlanetCharacter character3 = UiHelpers.appendCharacter(planetUpvest26.inFlightShips, character37);
        character3.name = "Tim Martin";
        character3.wealth = this.nextId++;
        character3.influence = planetUpvest26.planetType;
        character3.fame = planetUpvest26.planetSubtype;
        character3.origin = 0;
        character3.portraitIndex = 30;
        character3.faction = ((Faction[]) sprites)[8];
        character3.trust = 0;
        character3.relationship = 700;
        character3.role = 5;
        character3.kind = 0;
        character3.seedOffset = 7865;
        character3.traits = new int[] {0};
        PlanetCharacter character2 = new PlanetCharacter();
        character2.name = "Nick Truli";
        character2.wealth = this.nextId++;
        character2.influence = planetUpvest26.planetType;
        character2.fame = planetUpvest26.planetSubtype;
        character2.origin = 0;
        character2.portraitIndex = 12;
        // Nick Truli takes faction index 2, while every other Grace character uses index 8.
        character2.faction = ((Faction[]) sprites)[2];
        character2.trust = 0;
        character2.relationship = 400;
        character2.role = 5;
        character2.kind = 0;
        character2.seedOffset = 5465;
        character2.traits = new int[] {0, 4};
        planetUpvest26.dockedShips.add(character3);
        planetUpvest26.dockedShips.add(character2);
        CargoEntry item;
        // Six ids here, 202, 217, 207, 208, 203 and 218, fall in 200 to 220 and get 7 to 10 units;
        // the other eight get 2 to 5.
        int[] items = new int[] {1, 2, 3, 9, 14, 16, 27, 34, 202, 217, 207, 208, 203, 218};
        for(int i = 0; i < items.length; i = UiHelpers.addAndAdvance(items[i], planetUpvest26.npcs, i, 1)) {
            item = new CargoEntry();
            item.commodity = ShipCatalog.upgrades[items[i]];
            int r = GameUtil.random.nextInt(4);
            item.amount = 2 + r;
            // upgrades 200..220 are stocked in larger amounts
            if (items[i] >= 200 && items[i] <= 220) {
              item.amount = 7 + r;
            }
            planetUpvest26.stations.add(item);
        }
        // As in Yurt, one extra unit is stocked outside the loop, here upgrades index 38 with
        // amount fixed at 1.
        item = new CargoEntry();
        item.amount = 1;
        item.commodity = ShipCatalog.upgrades[38];
        planetUpvest26.stations.add(item);
        planetUpvest26.cooldown = 10;
        planetUpvest26.traders.add(new GridPoint(ShipCatalog.shipSlotC.a, 10));
        planetUpvest26.traders.add(new GridPoint(ShipCatalog.shipSlotA.a, 10));
        planetUpvest26.traders.add(new GridPoint(ShipCatalog.altSpriteJ0.a, 30));
        planetUpvest26.traders.add(new GridPoint(ShipCatalog.altSpriteO0.a, 20));
        planetUpvest26.traders.add(new GridPoint(ShipCatalog.frigateShip6.a, 20));
        planetUpvest26.traders.add(new GridPoint(ShipCatalog.altSpriteS0.a, 4));
        planetUpvest26.traders.add(new GridPoint(ShipCatalog.cruiserShipType.a, 15));
        planetUpvest26.traders.add(new GridPoint(ShipCatalog.bulkFreighterShip.a, 15));
        planetUpvest26.traders.add(new GridPoint(ShipCatalog.princepsShipSlot.a, 10));
        planetUpvest26.traders.add(new GridPoint(ShipCatalog.cargoShip.a, 8));
        planetUpvest26.traders.add(new GridPoint(ShipCatalog.frigateShip2.a, 10));
        planetUpvest26.traders.add(new GridPoint(ShipCatalog.onagerShip.a, 20));
        // Nine of the twelve trader ids also get a ShipDesign; altSpriteS0, frigateShip2 and
        // onagerShip appear only among the trader entries.
        int[] traders2 = new int[] {ShipCatalog.cruiserShipType.a, ShipCatalog.altSpriteJ0.a, ShipCatalog.shipSlotA.a, ShipCatalog.shipSlotC.a, ShipCatalog.altSpriteO0.a, ShipCatalog.frigateShip6.a, ShipCatalog.bulkFreighterShip.a, ShipCatalog.cargoShip.a, ShipCatalog.princepsShipSlot.a};
        for(int i3 = 0; i3 < traders2.length; i3 += 1) {
            FleetMember ship3 = new FleetMember();
            ship3.typeIndex = traders2[i3];
            ship3.slots = ShipCatalog.buildModules((int) (ShipCatalog.shipTypes[ship3.typeIndex].v * 0.25f));
            ship3.flags = 99999;
            planetUpvest26.buildings.add(ship3);
        }
        planetUpvest26.baseValue = planetUpvest26.calculateCost();
        Database.getInstance().savePlanet(planetUpvest26);
    }

    /**
     * Virma follows the same sequence: 18 defense entries, four characters, 17 randomized stock
     * items plus one unit of upgrade 39, nine trader entries and six ShipDesign entries.
     */
    public void buildVirmaStage() {
        Planet planetUpvest25 = new Planet();
        planetUpvest25.planetName = "Virma";
        planetUpvest25.planetType = 10;
        planetUpvest25.planetSubtype = 2;
        planetUpvest25.population = 8;
        // The L suffix makes this a long literal, since 13,619,480,000 exceeds Integer.MAX_VALUE
        // (2,147,483,647) and would not compile as an int literal; calculateCost replaces it
        // before saving.
        planetUpvest25.baseValue = 13619480000L;
        planetUpvest25.level = 6;
        planetUpvest25.defenseRating = 0;
        planetUpvest25.industryRating = 0;
        planetUpvest25.tradeRating = 128;
        planetUpvest25.fuelStock = 1;
        planetUpvest25.metalStock = 2;
        planetUpvest25.energyStock = 1024;
        planetUpvest25.foodStock = 256;
        planetUpvest25.orbitPoints = new float[] {0.93f, 0, 0, 1.08f, 0, 0, 0, 0, 0, 0};
        planetUpvest25.isVisited = true;
        planetUpvest25.isColonized = true;
        planetUpvest25.isClaimed = true;
        planetUpvest25.taxRate = 100;
        planetUpvest25.statRatings = new Metrics(0x3, 0x3, 0x4, 0x4, 0x5, 0x3);
        planetUpvest25.dockedShips = new ArrayList();
        planetUpvest25.inFlightShips = new ArrayList();
        planetUpvest25.buildings = new ArrayList();
        planetUpvest25.stations = new ArrayList();
        planetUpvest25.defenses = new ArrayList();
        planetUpvest25.defenses.add(0);
        planetUpvest25.defenses.add(1);
        planetUpvest25.defenses.add(4);
        planetUpvest25.defenses.add(8);
        planetUpvest25.defenses.add(9);
        planetUpvest25.defenses.add(10);
        planetUpvest25.defenses.add(16);
        planetUpvest25.defenses.add(17);
        planetUpvest25.defenses.add(25);
        planetUpvest25.defenses.add(26);
        planetUpvest25.defenses.add(27);
        planetUpvest25.defenses.add(32);
        planetUpvest25.defenses.add(33);
        planetUpvest25.defenses.add(37);
        planetUpvest25.defenses.add(40);
        planetUpvest25.defenses.add(41);
        planetUpvest25.defenses.add(48);
        planetUpvest25.defenses.add(49);
        // Virma passes 50 rather than 52 to UiHelpers.newCharacter, together with its 18 defense
        // entries.
        PlanetCharacter character32 = UiHelpers.newCharacter(50, planetUpvest25.defenses);
        character32.name = "Gus Simpson";
        character32.wealth = this.nextId++;
        character32.influence = planetUpvest25.planetType;
        character32.fame = planetUpvest25.planetSubtype;
        character32.origin = 0;
        character32.portraitIndex = 8;
        character32.faction = ((Faction[]) sprites)[8];
        character32.trust = 2;
        character32.relationship = 500;
        character32.role = 3;
        character32.kind = 0;
        character32.seedOffset = 63;
        PlanetCharacter character33 = new PlanetCharacter();
        character33.name = "Matt Palmer";
        character33.wealth = this.nextId++;
        character33.influence = planetUpvest25.planetType;
        character33.fame = planetUpvest25.planetSubtype;
        character33.origin = 0;
        character33.portraitIndex = 55;
        // Matt Palmer and the two docked characters use faction index 2; only Gus Simpson uses
        // index 8.
        character33.faction = ((Faction[]) sprites)[2];
        character33.trust = 2;
        character33.relationship = 450;
        character33.role = 0;
        character33.kind = 0;
        character33.seedOffset = 99;
        planetUpvest25.inFlightShips.add(character32);
        // character33 goes through UiHelpers.appendCharacter with inFlightShips, and the returned
        // character becomes Alber Ingham, the first docked entry.
        PlanetCharacter character3 = UiHelpers.appendCharacter(planetUpvest25.inFlightShips, character33);
        character3.name = "Alber Ingham";
        character3.wealth = this.nextId++;
        character3.influence = planetUpvest25.planetType;
        character3.fame = planetUpvest25.planetSubtype;
        character3.origin = 0;
        character3.portraitIndex = 5;
        character3.faction = ((Faction[]) sprites)[2];
        character3.trust = 0;
        character3.relationship = 200;
        character3.role = 5;
        character3.kind = 0;
        character3.seedOffset = 26458;
        character3.traits = new int[] {0};
        PlanetCharacter character2 = new PlanetCharacter();
        character2.name = "Dan Prescott";
        character2.wealth = this.nextId++;
        character2.influence = planetUpvest25.planetType;
        character2.fame = planetUpvest25.planetSubtype;
        character2.origin = 0;
        character2.portraitIndex = 13;
        character2.faction = ((Faction[]) sprites)[2];
        character2.trust = 0;
        character2.relationship = 600;
        character2.role = 5;
        character2.kind = 0;
        character2.seedOffset = 894536;
        character2.traits = new int[] {0x3};
        planetUpvest25.dockedShips.add(character3);
        planetUpvest25.dockedShips.add(character2);
        CargoEntry item;
        // Four ids here, 211, 217, 203 and 204, fall in 200 to 220 and get 7 to 10 units; the
        // other thirteen get 2 to 5.
        int[] items = new int[] {6, 7, 9, 12, 14, 22, 33, 34, 37, 69, 89, 72, 92, 211, 217, 203, 204};
        for(int i = 0; i < items.length; i = UiHelpers.addAndAdvance(items[i], planetUpvest25.npcs, i, 1)) {
            item = new CargoEntry();
            item.commodity = ShipCatalog.upgrades[items[i]];
            int r = GameUtil.random.nextInt(4);
            item.amount = 2 + r;
            // upgrades 200..220 are stocked in larger amounts
            if (items[i] >= 200 && items[i] <= 220) {
              item.amount = 7 + r;
            }
            planetUpvest25.stations.add(item);
        }
        item = new CargoEntry();
        item.amount = 1;
        item.commodity = ShipCatalog.upgrades[39];
        planetUpvest25.stations.add(item);
        planetUpvest25.cooldown = 7;
        planetUpvest25.traders.add(new GridPoint(ShipCatalog.shipSlotC.a, 25));
        planetUpvest25.traders.add(new GridPoint(ShipCatalog.shipSlotA.a, 30));
        planetUpvest25.traders.add(new GridPoint(ShipCatalog.altSpriteJ0.a, 30));
        planetUpvest25.traders.add(new GridPoint(ShipCatalog.courierShip.a, 30));
        planetUpvest25.traders.add(new GridPoint(ShipCatalog.alternateShip.a, 30));
        planetUpvest25.traders.add(new GridPoint(ShipCatalog.pioneerShip.a, 50));
        planetUpvest25.traders.add(new GridPoint(ShipCatalog.destroyerShip.a, 20));
        planetUpvest25.traders.add(new GridPoint(ShipCatalog.ferFrigate.a, 20));
        planetUpvest25.traders.add(new GridPoint(ShipCatalog.escortDesign.a, 20));
        // All six ids also appear among the nine trader entries; destroyerShip, ferFrigate and
        // escortDesign get trader entries only.
        int[] traders3 = new int[] {ShipCatalog.alternateShip.a, ShipCatalog.altSpriteJ0.a, ShipCatalog.shipSlotA.a, ShipCatalog.shipSlotC.a, ShipCatalog.courierShip.a, ShipCatalog.pioneerShip.a};
        for(int i4 = 0; i4 < traders3.length; i4 += 1) {
            FleetMember ship4 = new FleetMember();
            ship4.typeIndex = traders3[i4];
            ship4.slots = ShipCatalog.buildModules((int) (ShipCatalog.shipTypes[ship4.typeIndex].v * 0.25f));
            ship4.flags = 99999;
            planetUpvest25.buildings.add(ship4);
        }
        planetUpvest25.baseValue = planetUpvest25.calculateCost();
        Database.getInstance().savePlanet(planetUpvest25);
    }

    /**
     * Jewel is the smallest stage and the only one saved with isColonized false; after stocking it
     * adds no single-unit entry, no trader entries and no ShipDesign entries, going straight to
     * calculateCost.
     */
    public void buildJewelStage() {
        Planet planetUpvest24 = new Planet();
        planetUpvest24.planetName = "Jewel";
        planetUpvest24.planetType = 0xc;
        planetUpvest24.planetSubtype = 3;
        planetUpvest24.population = 9;
        planetUpvest24.baseValue = 600820000;
        planetUpvest24.level = 5;
        planetUpvest24.defenseRating = 0;
        planetUpvest24.industryRating = 0;
        planetUpvest24.tradeRating = 128;
        planetUpvest24.fuelStock = 1;
        planetUpvest24.metalStock = 12;
        planetUpvest24.energyStock = 1024;
        planetUpvest24.foodStock = 256;
        planetUpvest24.orbitPoints = new float[] {0.0f, 1.08f, 1.08f, 0, 0, 0.68f, 0, 0, 0, 0};
        planetUpvest24.isVisited = true;
        planetUpvest24.isColonized = false;
        planetUpvest24.isClaimed = true;
        planetUpvest24.taxRate = 100;
        planetUpvest24.statRatings = new Metrics(0x3, 0x1, 0x5, 0x1, 0x4, 0x1);
        planetUpvest24.dockedShips = new ArrayList();
        planetUpvest24.inFlightShips = new ArrayList();
        planetUpvest24.buildings = new ArrayList();
        planetUpvest24.stations = new ArrayList();
        planetUpvest24.defenses = new ArrayList();
        planetUpvest24.defenses.add(0);
        planetUpvest24.defenses.add(1);
        planetUpvest24.defenses.add(8);
        planetUpvest24.defenses.add(9);
        planetUpvest24.defenses.add(10);
        planetUpvest24.defenses.add(16);
        planetUpvest24.defenses.add(25);
        planetUpvest24.defenses.add(26);
        planetUpvest24.defenses.add(32);
        planetUpvest24.defenses.add(33);
        planetUpvest24.defenses.add(34);
        planetUpvest24.defenses.add(35);
        planetUpvest24.defenses.add(36);
        planetUpvest24.defenses.add(37);
        planetUpvest24.defenses.add(40);
        planetUpvest24.defenses.add(41);
        planetUpvest24.defenses.add(48);
        planetUpvest24.defenses.add(49);
        planetUpvest24.defenses.add(50);
        // Jewel passes 51 and its 19 defense entries to UiHelpers.newCharacter; the character
        // returned is never added to a list directly here but passed to UiHelpers.appendCharacter
        // below.
        PlanetCharacter character29 = UiHelpers.newCharacter(51, planetUpvest24.defenses);
        character29.name = "Arthur Brown";
        character29.wealth = this.nextId++;
        character29.influence = planetUpvest24.planetType;
        character29.fame = planetUpvest24.planetSubtype;
        character29.origin = 0;
        character29.portraitIndex = 36;
        character29.faction = ((Faction[]) sprites)[8];
        character29.trust = 2;
        character29.relationship = 550;
        character29.role = 0;
        character29.kind = 0;
        character29.seedOffset = 5124;
        // The character appendCharacter returns becomes Haru Takahashi, the first entry added to
        // dockedShips.
        PlanetCharacter character30 = UiHelpers.appendCharacter(planetUpvest24.inFlightShips, character29);
        character30.name = "Haru Takahashi";
        character30.wealth = this.nextId++;
        character30.influence = planetUpvest24.planetType;
        character30.fame = planetUpvest24.planetSubtype;
        character30.origin = 0;
        character30.portraitIndex = 25;
        character30.faction = ((Faction[]) sprites)[8];
        character30.trust = 0;
        character30.relationship = 500;
        character30.role = 5;
        character30.kind = 0;
        character30.seedOffset = 7777;
        character30.traits = new int[] {0x1, 0x2};
        PlanetCharacter character31 = new PlanetCharacter();
        character31.name = "John";
        character31.wealth = this.nextId++;
        character31.influence = planetUpvest24.planetType;
        character31.fame = planetUpvest24.planetSubtype;
        character31.origin = 0;
        character31.portraitIndex = 35;
        character31.faction = ((Faction[]) sprites)[8];
        character31.trust = 0;
        character31.relationship = 250;
        character31.role = 5;
        character30.kind = 0;
        character31.seedOffset = 36542;
        character31.traits = new int[] {0x5};
        planetUpvest24.dockedShips.add(character30);
        planetUpvest24.dockedShips.add(character31);
        CargoEntry item;
        // Three of these eight ids, 200, 210 and 218, lie in 200 to 220 and get 7 to 10 units; 240
        // sits just outside, so it gets 2 to 5 like 1, 3, 5 and 20.
        int[] items = new int[] {1, 3, 5, 20, 200, 210, 218, 240};
        for(int i = 0; i < items.length; i = UiHelpers.addAndAdvance(items[i], planetUpvest24.npcs, i, 1)) {
            item = new CargoEntry();
            item.commodity = ShipCatalog.upgrades[items[i]];
            int r = GameUtil.random.nextInt(4);
            item.amount = 2 + r;
            // upgrades 200..220 are stocked in larger amounts
            if (items[i] >= 200 && items[i] <= 220) {
              item.amount = 7 + r;
            }
            planetUpvest24.stations.add(item);
        }
        // buildings was created empty above and nothing is added to it in this stage, so it is
        // still empty when calculateCost runs and the planet is saved.
        planetUpvest24.baseValue = planetUpvest24.calculateCost();
        Database.getInstance().savePlanet(planetUpvest24);
    }
}
