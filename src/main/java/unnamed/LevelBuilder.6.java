/*
 * Builds the opening galaxy in one pass. buildScenario creates each hand-made planet, fills its
 * ratings, stock, character lists, cargo and ship lists, saves it through GameDatabase.savePlanet,
 * and then calls the builder methods for the planets grouped after it. Characters take sequential
 * numbers from the shared nextId counter and read their factions from the sprites array, so both
 * fields must be set before the call. Earth and Hope get random cargo amounts from
 * GameUtil.random, and Earth, Luna and Hope replace their literal baseValue with calculateCost
 * once their lists are complete. Planets reach the database in the order their savePlanet calls
 * run.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Seeds the starting planets, their characters, stock and shipyards.
 */
public final class LevelBuilder {

    public Object emptySlot;

    // increased when a new character gets initialized
    public int nextId;

    /**
     * Must hold a Faction[] at run time. buildScenario casts it on every character and reads
     * indices 2 and 8, so the array needs at least nine entries. Otherwise the cast throws
     * ClassCastException, or the read throws ArrayIndexOutOfBoundsException, partway through
     * setup, after some planets are already saved.
     */
    public Object[] sprites;

    /**
     * Runs as a single linear script with no branching beyond the cargo range checks. Each planet
     * is built field by field, its lists are created before anything is added to them, and it is
     * saved before the next planet or builder call. Calling it twice builds and saves every planet
     * again, and nextId keeps counting from where the first call left it.
     */
    public void buildScenario() {
        Planet homebase = new Planet();
        homebase.planetName = "Earth";
        homebase.planetType = 0;
        homebase.planetSubtype = 0;
        homebase.population = 0;
        // This literal does not survive: once Earth's lists are filled, calculateCost overwrites
        // baseValue before the save, so only the computed figure is stored.
        homebase.baseValue = 73432938000L;
        homebase.level = 0;
        homebase.defenseRating = 0;
        homebase.industryRating = 0;
        homebase.tradeRating = 256;
        homebase.taxRate = 100;
        homebase.statRatings = new Metrics(5,5,5,5,5,5);
        homebase.fuelStock = 4;
        homebase.energyStock = 1024;
        homebase.foodStock = 512;
        homebase.metalStock = 0;
        // Ten orbit slots, of which only the first four are non-zero for Earth; the other planets
        // here use all-zero arrays, apart from Hope's third slot.
        homebase.orbitPoints = new float[] {1.14f,1.1f,.98f,1.02f,0f,0f,0f,0f,0f,0f};
        homebase.isVisited = true;
        homebase.isColonized = true;
        homebase.isClaimed = true;
        // All five lists must be fresh ArrayLists before the defenses, characters, cargo and ship
        // designs below are added to them; a null list would throw on the first add.
        homebase.dockedShips = new ArrayList<>();
        homebase.inFlightShips = new ArrayList<>();
        homebase.buildings = new ArrayList<>();
        homebase.stations = new ArrayList<>();

        // Defenses
        homebase.defenses = new ArrayList<>();
        // Earth gets twenty defense ids in ascending order, grouped into three runs (six, nine and
        // five ids). The list is complete before createTaggedCharacter receives it.
        homebase.defenses.add(0);
        homebase.defenses.add(1);
        homebase.defenses.add(2);
        homebase.defenses.add(8);
        homebase.defenses.add(9);
        homebase.defenses.add(10);

        homebase.defenses.add(16);
        homebase.defenses.add(17);
        homebase.defenses.add(25);
        homebase.defenses.add(26);
        homebase.defenses.add(27);
        homebase.defenses.add(32);
        homebase.defenses.add(33);
        homebase.defenses.add(34);
        homebase.defenses.add(37);

        homebase.defenses.add(40);
        homebase.defenses.add(41);
        homebase.defenses.add(48);
        homebase.defenses.add(49);
        homebase.defenses.add(50);

        // Characters
        PlanetCharacter jacob = UiHelpers.createTaggedCharacter(51, homebase.defenses );
        // jacob comes from createTaggedCharacter, which is given tag 51 and the finished defense
        // list. The fields set below are assigned after that call, so they replace whatever values
        // it placed in the same fields.
        jacob.name = "Jacob Darman";
        // Post-increment hands out the current counter and then advances it. Starting from nextId
        // 0, jacob gets 0, brad 1, anton 2, bush 3, jame 4, jazz 5, isaac 6, obQue 7, page 8 and
        // bobbyJones 9, leaving nextId at 10.
        jacob.wealth = nextId++;
        // influence and fame copy the home planet's type and subtype. On Earth both are 0; on Hope
        // the same lines give 2 and 5.
        jacob.influence = homebase.planetType;
        jacob.fame = homebase.planetSubtype;
        jacob.origin = 0;
        jacob.portraitIndex = 6;
        // Index 8 of sprites goes to jacob, jame and isaac; every other character here takes index
        // 2.
        jacob.faction = ((Faction[]) sprites)[8];
        jacob.trust = 2;
        jacob.relationship = 600;
        jacob.role = 2;
        jacob.kind = 0;
        // Fixed seeds give the same value on every run, except for bush, whose seed is drawn at
        // random.
        jacob.seedOffset = 213;

        PlanetCharacter brad = new PlanetCharacter();
        brad.name = "Ryan Bradford";
        brad.wealth = nextId++;
        brad.influence = homebase.planetType;
        brad.fame = homebase.planetSubtype;
        brad.origin = 0;
        brad.portraitIndex = 1;
        brad.faction = ((Faction[]) sprites)[2];
        brad.trust = 2;
        brad.relationship = 500;
        brad.role = 0;
        brad.kind = 0;
        brad.seedOffset = 332121;

        PlanetCharacter anton = new PlanetCharacter();
        anton.name = "Anton Slade";
        anton.wealth = nextId++;
        anton.influence = homebase.planetType;
        anton.fame = homebase.planetSubtype;
        anton.origin = 1;
        anton.portraitIndex = 15;
        anton.faction = ((Faction[]) sprites)[2];
        anton.trust = 2;
        anton.relationship = 500;
        anton.role = 3;
        anton.kind = 0;
        anton.seedOffset = 2;

        PlanetCharacter bush = new PlanetCharacter();
        bush.name = "Blake Kybar";
        bush.wealth = nextId++;
        bush.influence = homebase.planetType;
        bush.fame = homebase.planetSubtype;
        bush.origin = 1;
        bush.portraitIndex = 8;
        bush.faction = ((Faction[]) sprites)[2];
        bush.trust = 2;
        bush.relationship = 500;
        bush.role = 6;
        bush.kind = 0;
        // nextInt(100000) returns 0 to 99999, so this one character differs between new games.
        bush.seedOffset = GameUtil.random.nextInt(100000);

        // bush, jacob and brad enter inFlightShips in that order, before the list is passed to
        // createCharacterFrom together with anton.
        homebase.inFlightShips.add(bush);
        homebase.inFlightShips.add(jacob);
        homebase.inFlightShips.add(brad);

        // jame is produced from the current in-flight list and anton, then overwritten field by
        // field below. Like jazz, it ends up in dockedShips rather than inFlightShips.
        PlanetCharacter jame = UiHelpers.createCharacterFrom(homebase.inFlightShips, anton);
        jame.name = "Henry Brunt";
        jame.wealth = nextId++;
        jame.influence = homebase.planetType;
        jame.fame = homebase.planetSubtype;
        jame.origin = 0;
        jame.portraitIndex = 42;
        jame.faction = ((Faction[]) sprites)[8];
        jame.trust = 0;
        jame.relationship = 400;
        jame.role = 5;
        jame.kind = 0;
        jame.seedOffset = 754;
        // jame and jazz are the only Earth characters given explicit trait arrays; jazz is also
        // the only one with kind 1.
        jame.traits = new int[] { 0, 1, 3, 5 };

        PlanetCharacter jazz = new PlanetCharacter();
        jazz.name = "Jasmine Smith";
        jazz.wealth = nextId++;
        jazz.influence = homebase.planetType;
        jazz.fame = homebase.planetSubtype;
        jazz.origin = 0;
        jazz.portraitIndex = 2;
        jazz.faction = ((Faction[]) sprites)[2];
        jazz.trust = 0;
        jazz.relationship = 400;
        jazz.role = 5;
        jazz.kind = 1;
        jazz.seedOffset = 755;
        jazz.traits = new int[] { 1, 2, 3 };

        // The docked characters are added after the in-flight ones, so createCharacterFrom above
        // saw an empty docked list on Earth.
        homebase.dockedShips.add(jame);
        homebase.dockedShips.add(jazz);

        // Cargo: each listed item gets a random amount, items 200..220 get more
        int[] hqItems = {1, 2, 3, 7, 8, 9, 11, 12, 13, 21, 22, 27, 33, 40, 61, 81, 69, 89, 68, 88,
                200, 203, 204, 210, 211, 214, 217, 218, 225, 226
        };
        // The counter does not use i++: the next index is whatever addAndAdvance returns when
        // given the current item id, the npcs collection, i and a step of 1. The loop stops only
        // once that returned index reaches hqItems.length. npcs is not created in this method, so
        // it must already exist on a new Planet.
        for(int i = 0; i < hqItems.length; i = UiHelpers.addAndAdvance(hqItems[i], homebase.npcs, i, 1)) {
            CargoEntry hqCargo = new CargoEntry();
            hqCargo.commodity = ShipCatalog.upgrades[hqItems[i]];
            // nextInt(4) yields 0 to 3, so ordinary items get 2 to 5 units. For example, item 22
            // with a draw of 3 gets 5.
            int deltaNano = GameUtil.random.nextInt(4);
            hqCargo.amount = 2 + deltaNano;
            // The range is inclusive at both ends: ids 200, 203, 204, 210, 211, 214, 217 and 218
            // get 7 to 10 units. Item 203 with a draw of 2 gets 9. The listed 225 and 226 fall
            // outside the range and stay at 2 to 5.
            if(hqItems[i] >= 200 && hqItems[i] <= 220) {
                hqCargo.amount = 7 + deltaNano;
            }
            homebase.stations.add(hqCargo);
        }

        // fixed extra stock
        CargoEntry hqCargoBat = new CargoEntry();
        // These five entries have fixed amounts with no random part and are appended after the
        // looped cargo, so they always follow it in the stations list.
        hqCargoBat.amount = 2;
        hqCargoBat.commodity = ShipCatalog.upgrades[16];
        homebase.stations.add(hqCargoBat);

        CargoEntry hqCargoIonCellCharger = new CargoEntry();
        hqCargoIonCellCharger.amount = 1;
        hqCargoIonCellCharger.commodity = ShipCatalog.upgrades[20];
        homebase.stations.add(hqCargoIonCellCharger);

        CargoEntry hqCargoNano = new CargoEntry();
        hqCargoNano.amount = 1;
        hqCargoNano.commodity = ShipCatalog.upgrades[37];
        homebase.stations.add(hqCargoNano);

        CargoEntry hqCargoMarsCP = new CargoEntry();
        hqCargoMarsCP.amount = 1;
        // Indices 533 and 512 require ShipCatalog.upgrades to hold at least 534 entries; a shorter
        // table throws before Earth is saved.
        hqCargoMarsCP.commodity = ShipCatalog.upgrades[533];
        homebase.stations.add(hqCargoMarsCP);

        CargoEntry hqCargoEC = new CargoEntry();
        hqCargoEC.amount = 1;
        hqCargoEC.commodity = ShipCatalog.upgrades[512];
        homebase.stations.add(hqCargoEC);

// ship bays
        int hqSpawnTime = 18;
        // The cooldown is set once from the local value 18 and is not changed anywhere else in
        // this method.
        homebase.cooldown = hqSpawnTime;
        // traders is not created in this method, so it must already exist on a new Planet. Each
        // entry pairs a ship type id with an integer; twenty pairs are added in a fixed order.
        homebase.traders.add(new GridPoint(ShipCatalog.shipSlotC.id, 30 ));
        // 100 * .25f is 25.0f, and the cast gives 25, the value shared by most of the types below.
        homebase.traders.add(new GridPoint(ShipCatalog.shipCache.id, (int)(100 * .25f) ));
        homebase.traders.add(new GridPoint(ShipCatalog.courierShip.id, 30 ));
        homebase.traders.add(new GridPoint(ShipCatalog.strikecraftSpec.id, (int)(100 * .25f) ));
        homebase.traders.add(new GridPoint(ShipCatalog.prosperoShip.id, (int)(100 * .25f) ));
        homebase.traders.add(new GridPoint(ShipCatalog.altSpriteShip.id, (int)(100 * .25f) ));
        homebase.traders.add(new GridPoint(ShipCatalog.conveyorShipTemplate.id, (int)(100 * .25f) ));
        // 100 * .15f rounds to 15.0f in float arithmetic, and the cast gives 15, the only
        // fractional entry not equal to 25.
        homebase.traders.add(new GridPoint(ShipCatalog.tankerCache.id, (int)(100 * .15f) ));
        homebase.traders.add(new GridPoint(ShipCatalog.superTankerCache.id, (int)(100 * .25f) ));
        homebase.traders.add(new GridPoint(ShipCatalog.defaultShip.id, (int)(100 * .25f) ));
        homebase.traders.add(new GridPoint(ShipCatalog.salvagerShipCache.id, (int)(100 * .25f) ));
        homebase.traders.add(new GridPoint(ShipCatalog.pioneerShip.id, (int)(100 * .25f) ));
        homebase.traders.add(new GridPoint(ShipCatalog.princepsShipSlot.id, 4 ));
        homebase.traders.add(new GridPoint(ShipCatalog.smallTanker.id, 30 ));
        homebase.traders.add(new GridPoint(ShipCatalog.spareShipSlotC.id, 20 ));
        homebase.traders.add(new GridPoint(ShipCatalog.ferBattleshipSpec.id, 5 ));
        homebase.traders.add(new GridPoint(ShipCatalog.ferCruiserShip.id, 10 ));
        homebase.traders.add(new GridPoint(ShipCatalog.destroyerShip.id, 40 ));
        homebase.traders.add(new GridPoint(ShipCatalog.ferFrigate.id, 40 ));
        homebase.traders.add(new GridPoint(ShipCatalog.escortDesign.id, 50 ));
        // Shipyard
        int[] shipsMyMonitor = new int[16];
        // Sixteen of the twenty trader type ids, in a different order. tankerCache,
        // superTankerCache, ferBattleshipSpec and ferCruiserShip are left out, so they get trader
        // entries but no prebuilt design.
        shipsMyMonitor[0] = ShipCatalog.shipSlotC.id;
        shipsMyMonitor[1] = ShipCatalog.shipCache.id;
        shipsMyMonitor[2] = ShipCatalog.courierShip.id;
        shipsMyMonitor[3] = ShipCatalog.altSpriteShip.id;
        shipsMyMonitor[4] = ShipCatalog.princepsShipSlot.id;
        shipsMyMonitor[5] = ShipCatalog.strikecraftSpec.id;
        shipsMyMonitor[6] = ShipCatalog.conveyorShipTemplate.id;
        shipsMyMonitor[7] = ShipCatalog.prosperoShip.id;
        shipsMyMonitor[8] = ShipCatalog.salvagerShipCache.id;
        shipsMyMonitor[9] = ShipCatalog.defaultShip.id;
        shipsMyMonitor[10] = ShipCatalog.pioneerShip.id;
        shipsMyMonitor[11] = ShipCatalog.smallTanker.id;
        shipsMyMonitor[12] = ShipCatalog.spareShipSlotC.id;
        shipsMyMonitor[13] = ShipCatalog.destroyerShip.id;
        shipsMyMonitor[14] = ShipCatalog.ferFrigate.id;
        shipsMyMonitor[15] = ShipCatalog.escortDesign.id;

        // The bound 16 matches the array length; each slot produces one ShipDesign appended to
        // buildings in array order.
        for(int i = 0; i < 16; i++) {
            FleetMember newShip = new FleetMember();
            newShip.typeIndex = shipsMyMonitor[i];
            // modules worth a quarter of the ship type's value
            float myOffset = 0.25f;
            // The type id is used directly as an index into shipTypes, so every id above must be a
            // valid index. The product is truncated: a value of 1000 gives a module budget of 250,
            // and a value of 3 gives 0.
            int myCoolSlots = (int)( (float)ShipCatalog.shipTypes[newShip.typeIndex].value * myOffset);
            newShip.slots = ShipCatalog.buildModules(myCoolSlots);
            // Every prebuilt design receives the same flags value.
            newShip.flags = 99999;
            homebase.buildings.add(newShip);
        }
        // Runs after defenses, characters, cargo and designs are all in place, so the computed
        // value reflects Earth's finished contents and replaces the literal set at the start.
        homebase.baseValue = homebase.calculateCost();
        // Earth is the first planet saved; everything after it, including the builder calls,
        // reaches the database later.
        GameDatabase.getInstance().savePlanet(homebase);

        // Luna follows the same pattern with lower stock and negative industry and military
        // levels. It starts unvisited and unclaimed and holds a single in-flight character.
        Planet l1 = new Planet();
        l1.planetName = "Luna";
        l1.planetType = 1;
        l1.planetSubtype = 0;
        l1.population = 1;
        l1.baseValue = 129611000L;
        l1.level = 1;
        l1.defenseRating = 350;
        // Ratings may be negative here and on later planets; -150 and -95 are stored as given with
        // no clamping.
        l1.industryRating = -150;
        l1.militaryLevel = -95;
        l1.tradeRating = 64;
        l1.taxRate = 100;
        l1.statRatings = new Metrics(1,1,0,0,1,2);
        l1.fuelStock = 7;
        l1.energyStock = 1024;
        l1.foodStock = 128;
        l1.metalStock = 3;
        l1.orbitPoints = new float[] {0,0,0,0,0,0,0,0,0,0};
        l1.isVisited = false;
        l1.isColonized = false;
        l1.isClaimed = false;
        l1.dockedShips = new ArrayList<>();
        l1.inFlightShips = new ArrayList<>();
        l1.buildings = new ArrayList<>();
        l1.stations = new ArrayList<>();
        l1.defenses = new ArrayList<>();
        // isaac takes the next nextId value after Earth's six characters and copies Luna's type 1
        // and subtype 0.
        PlanetCharacter isaac = new PlanetCharacter();
        isaac.name = "Isaac Fontain";
        isaac.wealth = nextId++;
        isaac.influence = l1.planetType;
        isaac.fame = l1.planetSubtype;
        isaac.origin = 0;
        isaac.portraitIndex = 10;
        isaac.faction = ((Faction[]) sprites)[8];
        isaac.trust = 0;
        isaac.relationship = 600;
        isaac.role = 7;
        isaac.kind = 0;
        isaac.seedOffset = 687;
        l1.inFlightShips.add(isaac);
        // Recomputed after isaac is added, so the saved value includes him rather than the literal
        // above.
        l1.baseValue = l1.calculateCost();
        GameDatabase.getInstance().savePlanet(l1);

        // Agrodome 1 has population -1 and no-argument Metrics. Because calculateCost is not
        // called, it is saved with baseValue 0 and empty lists.
        Planet agro1 = new Planet();
        agro1.planetName = "Agrodome 1";
        agro1.planetType = 87;
        agro1.planetSubtype = 0;
        agro1.population = -1;
        agro1.baseValue = 0L;
        agro1.level = 17;
        agro1.defenseRating = -500;
        agro1.industryRating = -300;
        agro1.militaryLevel = -95;
        agro1.tradeRating = 128;
        agro1.taxRate = 100;
        agro1.isTradeOpen = false;
        agro1.statRatings = new Metrics();
        agro1.fuelStock = 11;
        agro1.energyStock = 1024;
        agro1.foodStock = 256;
        agro1.metalStock = 7;
        agro1.orbitPoints = new float[] {0,0,0,0,0,0,0,0,0,0};
        agro1.isVisited = false;
        agro1.isColonized = false;
        agro1.isClaimed = false;
        agro1.dockedShips = new ArrayList<>();
        agro1.inFlightShips = new ArrayList<>();
        agro1.buildings = new ArrayList<>();
        agro1.stations = new ArrayList<>();
        agro1.defenses = new ArrayList<>();
        GameDatabase.getInstance().savePlanet(agro1);

        // Agrodome 2 differs from Agrodome 1 only in name, type 88 and its defense and industry
        // ratings; it is likewise saved with baseValue 0.
        Planet agro2 = new Planet();
        agro2.planetName = "Agrodome 2";
        agro2.planetType = 88;
        agro2.planetSubtype = 0;
        agro2.population = -1;
        agro2.baseValue = 0L;
        agro2.level = 17;
        agro2.defenseRating = -380;
        agro2.industryRating = -410;
        agro2.militaryLevel = -95;
        agro2.tradeRating = 128;
        agro2.taxRate = 100;
        agro2.isTradeOpen = false;
        agro2.statRatings = new Metrics();
        agro2.fuelStock = 11;
        agro2.energyStock = 1024;
        agro2.foodStock = 256;
        agro2.metalStock = 7;
        agro2.orbitPoints = new float[] {0,0,0,0,0,0,0,0,0,0};
        agro2.isVisited = false;
        agro2.isColonized = false;
        agro2.isClaimed = false;
        agro2.dockedShips = new ArrayList<>();
        agro2.inFlightShips = new ArrayList<>();
        agro2.buildings = new ArrayList<>();
        agro2.stations = new ArrayList<>();
        agro2.defenses = new ArrayList<>();
        GameDatabase.getInstance().savePlanet(agro2);

        // Hope is marked visited and claimed but not colonized, unlike Earth, which has all three
        // flags set.
        Planet h1 = new Planet();
        h1.planetName = "Hope";
        h1.planetType = 2;
        h1.planetSubtype = 5;
        h1.population = 2;
        h1.baseValue = 766447000L;
        h1.level = 7;
        h1.defenseRating = 0;
        h1.industryRating = 0;
        h1.tradeRating = 128;
        h1.taxRate = 100;
        h1.statRatings = new Metrics(3, 1, 1, 2, 2, 3);
        h1.fuelStock = 0;
        h1.energyStock = 1024;
        h1.foodStock = 256;
        h1.metalStock = 4;
        h1.orbitPoints = new float[]{0, 0, 1.035f, 0, 0, 0, 0, 0, 0, 0};
        h1.isVisited = true;
        h1.isColonized = false;
        h1.isClaimed = true;
        h1.dockedShips = new ArrayList<>();
        h1.inFlightShips = new ArrayList<>();
        h1.buildings = new ArrayList<>();
        h1.stations = new ArrayList<>();
        h1.defenses = new ArrayList<>();
        // Hope gets seventeen defense ids in three ascending runs. Like Earth's list, it is
        // complete before createTaggedCharacter receives it.
        h1.defenses.add(0);
        h1.defenses.add(3);
        h1.defenses.add(4);
        h1.defenses.add(8);
        h1.defenses.add(9);
        h1.defenses.add(10);

        h1.defenses.add(16);
        h1.defenses.add(17);
        h1.defenses.add(25);
        h1.defenses.add(26);
        h1.defenses.add(32);
        h1.defenses.add(34);
        h1.defenses.add(35);

        h1.defenses.add(40);
        h1.defenses.add(41);
        h1.defenses.add(48);
        h1.defenses.add(49);

        // Built from tag 52 and Hope's defense list; every field set below is assigned after that
        // call returns.
        PlanetCharacter obQue = UiHelpers.createTaggedCharacter(52, h1.defenses );
        obQue.name = "Luke Narrow";
        obQue.wealth = nextId++;
        obQue.influence = h1.planetType;
        obQue.fame = h1.planetSubtype;
        obQue.origin = 1;
        obQue.portraitIndex = 15;
        obQue.faction = ((Faction[]) sprites)[2];
        obQue.trust = 2;
        obQue.relationship = 500;
        obQue.role = 3;
        obQue.kind = 0;
        obQue.seedOffset = 215;

        PlanetCharacter page = new PlanetCharacter();
        page.name = "Kohl Weber";
        page.wealth = nextId++;
        page.influence = h1.planetType;
        page.fame = h1.planetSubtype;
        page.origin = 0;
        page.portraitIndex = 24;
        page.faction = ((Faction[]) sprites)[2];
        page.trust = 2;
        page.relationship = 500;
        page.role = 0;
        page.kind = 0;
        page.seedOffset = 387421;

        // Only obQue is in the in-flight list when it is passed to createCharacterFrom together
        // with page.
        h1.inFlightShips.add(obQue);
        // bobbyJones is built from that list and page, overwritten below, and then docked, so Hope
        // ends with one in-flight and one docked character from this method.
        PlanetCharacter bobbyJones = UiHelpers.createCharacterFrom(h1.inFlightShips, page);
        bobbyJones.name = "Elizabeth Jones";
        bobbyJones.wealth = nextId++;
        bobbyJones.influence = h1.planetType;
        bobbyJones.fame = h1.planetSubtype;
        bobbyJones.origin = 0;
        bobbyJones.portraitIndex = 4;
        bobbyJones.faction = ((Faction[]) sprites)[2];
        bobbyJones.trust = 0;
        bobbyJones.relationship = 500;
        bobbyJones.role = 5;
        bobbyJones.seedOffset = 756;
        bobbyJones.kind = 1;
        // kind 1 and an explicit trait array match the docked pattern used for jazz on Earth.
        bobbyJones.traits = new int[] { 2, 5 };


        h1.dockedShips.add(bobbyJones);

        // CARGO to Hope
        int[] hopeItems = {1, 2, 6, 17, 22, 41, 63, 83, 217, 208, 210, 211, 215};
        // Uses the same addAndAdvance-driven loop as Earth. Here 217, 208, 210, 211 and 215 fall
        // in 200 to 220 and get 7 to 10 units, while the eight lower ids get 2 to 5.
        for(int i = 0; i < hopeItems.length; i = UiHelpers.addAndAdvance(hopeItems[i], h1.npcs, i, 1)) {
            CargoEntry hopeCargo = new CargoEntry();
            hopeCargo.commodity = ShipCatalog.upgrades[hopeItems[i]];
            int deltaNano = GameUtil.random.nextInt(4);
            hopeCargo.amount = 2 + deltaNano;
            if(hopeItems[i] >= 200 && hopeItems[i] <= 220) {
                hopeCargo.amount = 7 + deltaNano;
            }
            h1.stations.add(hopeCargo);
        }
        // One fixed entry of two units is appended after the random cargo.
        CargoEntry hopeCargoIonCellCharger = new CargoEntry();
        hopeCargoIonCellCharger.amount = 2;
        hopeCargoIonCellCharger.commodity = ShipCatalog.upgrades[31];
        h1.stations.add(hopeCargoIonCellCharger);

        // Computed after all of Hope's lists are filled, then saved.
        h1.baseValue = h1.calculateCost();
        GameDatabase.getInstance().savePlanet(h1);
        // These two calls run only after Hope is saved, so Hope is already in the database when
        // they start.
        addLevelNoteE();
        buildHopeNeighbours();

        // Cantar is unvisited, closed to trade and has a tax rate of 0. Without calculateCost it
        // is saved with baseValue 0.
        Planet cp1 = new Planet();
        cp1.planetName = "Cantar";
        cp1.planetType = 5;
        cp1.planetSubtype = 17;
        cp1.population = -1;
        cp1.baseValue = 0;
        cp1.level = 10;
        cp1.defenseRating = 0;
        cp1.industryRating = 0;
        cp1.militaryLevel = 0;
        cp1.tradeRating = 256;
        cp1.fuelStock = 6;
        cp1.energyStock = 1024;
        cp1.foodStock = 512;
        cp1.metalStock = 0;
        cp1.orbitPoints = new float[] {0,0,0,0,0,0,0,0,0,0};
        cp1.isVisited = false;
        cp1.isColonized = false;
        cp1.isClaimed = false;
        cp1.isTradeOpen = false;
        cp1.taxRate = 0;
        cp1.statRatings = new Metrics();
        cp1.dockedShips = new ArrayList<>();
        cp1.inFlightShips = new ArrayList<>();
        cp1.buildings = new ArrayList<>();
        cp1.stations = new ArrayList<>();
        cp1.defenses = new ArrayList<>();
        GameDatabase.getInstance().savePlanet(cp1);

        // Runs between the two Cantar planets, after Cantar is saved and before Cantar II is
        // built.
        addMissionTrack();

        // Cantar II shares Cantar's subtype and level but has positive defense and industry
        // ratings.
        Planet cp2 = new Planet();
        cp2.planetName = "Cantar II";
        cp2.planetType = 7;
        cp2.planetSubtype = 17;
        cp2.population = -1;
        cp2.baseValue = 0;
        cp2.level = 10;
        cp2.defenseRating = 600;
        cp2.industryRating = 280;
        cp2.militaryLevel = 0;
        cp2.tradeRating = 64;
        cp2.fuelStock = 5;
        cp2.energyStock = 1024;
        cp2.foodStock = 256;
        cp2.metalStock = 4;
        cp2.orbitPoints = new float[] {0,0,0,0,0,0,0,0,0};
        cp2.isVisited = false;
        cp2.isColonized = false;
        cp2.isClaimed = false;
        cp2.isTradeOpen = false;
        cp2.taxRate = 0;
        cp2.statRatings = new Metrics();
        cp2.dockedShips = new ArrayList<>();
        cp2.inFlightShips = new ArrayList<>();
        cp2.buildings = new ArrayList<>();
        cp2.stations = new ArrayList<>();
        cp2.defenses = new ArrayList<>();
        GameDatabase.getInstance().savePlanet(cp2);
        // The three Cantar builders run after both Cantar planets are saved and before Virma is
        // created.
        buildCantarNeighbours();
        buildCantarOutskirts();
        buildCantarFrontier();

        // Virma is the only planet after Earth with all three flags true, yet it gets no
        // characters or cargo and keeps baseValue 0.
        Planet vr1 = new Planet();
        vr1.planetName = "Virma";
        vr1.planetType = 11;
        vr1.planetSubtype = 2;
        vr1.population = -1;
        vr1.baseValue = 0;
        vr1.level = 1;
        vr1.defenseRating = -400;
        vr1.industryRating = 100;
        vr1.tradeRating = 32;
        vr1.fuelStock = 5;
        vr1.energyStock = 1024;
        vr1.foodStock = 128;
        vr1.metalStock = 2;
        vr1.orbitPoints = new float[] {0,0,0,0,0,0,0,0,0,0};
        vr1.isVisited = true;
        vr1.isColonized = true;
        vr1.isClaimed = true;
        vr1.isTradeOpen = false;
        vr1.taxRate = 0;
        vr1.statRatings = new Metrics();
        vr1.dockedShips = new ArrayList<>();
        vr1.inFlightShips = new ArrayList<>();
        vr1.buildings = new ArrayList<>();
        vr1.stations = new ArrayList<>();
        vr1.defenses = new ArrayList<>();
        GameDatabase.getInstance().savePlanet(vr1);
        // Seven builder calls follow in a fixed sequence, all after Virma is saved.
        buildKinsworth();
        loadDavin();
        buildRatoe();
        buildOtaksWorld();
        buildVirmaNeighbours();
        buildVirmaOutskirts();
        buildVirmaFrontier();

        // Peth Major follows the same bare template: no characters, no cargo, and baseValue 0 at
        // save.
        Planet peth = new Planet();
        peth.planetName = "Peth Major";
        peth.planetType = 19;
        peth.planetSubtype = 8;
        peth.population = -1;
        peth.baseValue = 0;
        peth.level = 10;
        peth.defenseRating = -250;
        peth.industryRating = 120;
        peth.tradeRating = 256;
        peth.fuelStock = 6;
        peth.energyStock = 1024;
        peth.foodStock = 512;
        peth.metalStock = 3;
        peth.orbitPoints = new float[] {0,0,0,0,0,0,0,0,0,0};
        peth.isVisited = false;
        peth.isColonized = false;
        peth.isClaimed = false;
        peth.isTradeOpen = false;
        peth.taxRate = 0;
        peth.statRatings = new Metrics();
        peth.dockedShips = new ArrayList<>();
        peth.inFlightShips = new ArrayList<>();
        peth.buildings = new ArrayList<>();
        peth.stations = new ArrayList<>();
        peth.defenses = new ArrayList<>();
        GameDatabase.getInstance().savePlanet(peth);
        // Four builders run after Peth Major is saved and before Mog Moon is created.
        buildPethNeighbours();
        buildPethOutskirts();
        buildPethFrontier();
        buildPethRim();

        // Mog Moon has the highest metal stock set in this method and a small negative military
        // level.
        Planet mg1 = new Planet();
        mg1.planetName = "Mog Moon";
        mg1.planetType = 24;
        mg1.planetSubtype = 32;
        mg1.population = -1;
        mg1.baseValue = 0;
        mg1.level = 1;
        mg1.defenseRating = -70;
        mg1.industryRating = 320;
        mg1.tradeRating = 25;
        mg1.militaryLevel = -10;
        mg1.fuelStock = 5;
        mg1.energyStock = 1024;
        mg1.foodStock = 128;
        mg1.metalStock = 12;
        mg1.orbitPoints = new float[] {0,0,0,0,0,0,0,0,0,0};
        mg1.isVisited = false;
        mg1.isColonized = false;
        mg1.isClaimed = false;
        mg1.isTradeOpen = false;
        mg1.taxRate = 0;
        mg1.statRatings = new Metrics();
        mg1.dockedShips = new ArrayList<>();
        mg1.inFlightShips = new ArrayList<>();
        mg1.buildings = new ArrayList<>();
        mg1.stations = new ArrayList<>();
        mg1.defenses = new ArrayList<>();
        GameDatabase.getInstance().savePlanet(mg1);
        // The longest group of builder calls for a single hub; all of them run after Mog Moon is
        // saved.
        loadNewDouglas();
        registerSanc();
        buildWayla();
        buildHerac();
        buildKailaLevel();
        buildMogNeighbours();
        buildMogOutskirts();
        buildMogFrontier();
        buildMogRim();
        buildMogBelt();
        buildMogFringe();
        buildMogReaches();
        buildMogCluster();
        buildMogExpanse();
        buildMogDeepSpace();

        // Tiaki Major is the only planet here whose isOpen is set, and it is set to false. Its
        // Metrics puts 5 in the first position and 0 in the rest.
        Planet kallesh = new Planet();
        kallesh.planetName = "Tiaki Major";
        kallesh.planetType = 40;
        kallesh.planetSubtype = 55;
        kallesh.population = -1;
        kallesh.baseValue = 0;
        kallesh.level = 10;
        kallesh.defenseRating = 0;
        kallesh.industryRating = 0;
        kallesh.tradeRating = 256;
        kallesh.fuelStock = 8;
        kallesh.energyStock = 1024;
        kallesh.foodStock = 512;
        kallesh.metalStock = 0;
        kallesh.orbitPoints = new float[] {0,0,0,0,0,0,0,0,0,0};
        kallesh.isVisited = false;
        kallesh.isColonized = false;
        kallesh.isClaimed = false;
        kallesh.isTradeOpen = false;
        kallesh.isOpen = false;
        kallesh.taxRate = 0;
        kallesh.statRatings = new Metrics(5,0,0,0,0,0);
        kallesh.dockedShips = new ArrayList<>();
        kallesh.inFlightShips = new ArrayList<>();
        kallesh.buildings = new ArrayList<>();
        kallesh.stations = new ArrayList<>();
        kallesh.defenses = new ArrayList<>();
        GameDatabase.getInstance().savePlanet(kallesh);
        // A long fixed sequence of track, register and load calls that all run after Tiaki Major
        // is saved. Their order determines the order in which anything they save reaches the
        // database.
        addTiakiAlphaTrack();
        addTiakiBetaTrack();
        addTiakiGammaTrack();
        addSeginPrimeTrack();
        registerOkabePrime();
        loadDombayPrime();
        registerAlkesMajor();
        registerAlkesMinor();
        addCujamRockTrack();
        addAlyaPrimeTrack();
        registerMisamCore();
        registerHd9705Prime();
        registerHd9251Minor();
        loadHd9251Major();
        registerMinchirCore();
        loadFormosaPrime();
        registerNembusMajor();
        registerNembusMinor();
        addBelelMajorTrack();
        addBelelAlphaTrack();
        addBelelBetaTrack();
        addBelelGammaTrack();
        registerAlhenaRock();
        addRotanevUnchartedTrack();
        addTwentyThreeReptaUnchartedTrack();
        registerPhecdaCore();
        registerUndonCore();
        addBalrakiPrimeTrack();
        addBosonasWorldTrack();
        addAzmidiMajorTrack();
        addAzmidiMinorTrack();
        loadTraliaPrime();
        addTraliaAlphaTrack();
        loadTraliaBeta();
        loadTraliaGamma();
        loadTraliaDelta();
        addDilliRockTrack();
        registerMegrezRock();
        addAludraMajorTrack();
        addAludraMinorTrack();
        registerNyamienAlpha();
        registerNyamienBeta();
        loadHd4074Uncharted();
        loadFawarisPrime();
        addSyrmaRockTrack();
        registerBounty();
        // buildHomebase runs near the end, after every hub and its neighbours, so it follows
        // Earth's own setup above rather than replacing it.
        buildHomebase();
        // The last call receives sprites cast to Faction[], so the same run-time type requirement
        // applies once more at the very end.
        registerTolimanOutpost((Faction[]) sprites);
    }
}
