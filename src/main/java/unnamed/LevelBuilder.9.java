/*
 * Builds three fixed starting planets, Kydan, Triumph and Dagah, one per method. Each method fills
 * a fresh Planet with its map position, sprite and texture data, resource modifiers and slot ids.
 * It then adds resident and recruit characters, randomized cargo, ship spawn entries and shipyard
 * designs, recomputes population and registers the planet with the GameDatabase singleton. The
 * methods share two fields: nextCharacterId, which advances once per character created, and
 * factions, which must already hold a Faction array before any method runs. Because ids are handed
 * out in call order, calling the methods in another order gives the same characters different ids.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Builds predefined planets with their characters, cargo and ships, and registers them with the game database.
 */
public final class LevelBuilder {
    /**
     * Every character built here takes the current value and bumps it by one, so ids are
     * consecutive within a run. Starting at 0 and calling Kydan, Triumph, then Dagah, Kydan takes
     * ids 0 to 2, Triumph takes 3 to 8 and Dagah takes 9 to 12.
     */
    public int nextCharacterId;
    /**
     * Declared as Object[] but always cast to Faction[] before indexing. It must therefore hold a
     * real Faction[], or the cast throws ClassCastException, with at least nine entries, since
     * index 8 is the highest one read.
     */
    public Object[] factions;

    /**
     * Kydan gets 17 slot ids, three characters, 14 rolled cargo ids, eight spawn entries and eight
     * shipyard designs. Two of its characters have fixed seeds and one a random seed.
     */
    public void buildKydanRace() {
        Planet start = new Planet();
        start.name = "Kydan";
        start.x = 22;
        start.y = 27;
        start.size = 18;
        // This literal is only the starting value; the field is reassigned from
        // computePopulation() just before the planet is registered.
        start.population = 217563000L;
        start.planetType = 7;
        start.offsetX = 0;
        start.offsetY = 0;

        start.spriteSize = 128;

        start.spriteVariant = 0;

        start.textureWidth = 1024;
        start.textureHeight = 256;
        start.textureIndex = 6;
        start.resourceModifiers = new float[] {0.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.2F, 0.0F, 0.0F, 0.0F, 0.0F};

        start.hasMarket = true;

        start.hasShipyard = true;

        start.hasRecruits = true;
        start.stability = 100;
        start.metrics = new Metrics(3, 4, 0, 1, 2, 3);
        // All five lists are created before anything is added, because the adds and the helper
        // calls below read them.
        start.recruits = new ArrayList<PlanetCharacter>();
        start.residents = new ArrayList<PlanetCharacter>();
        start.shipDesigns = new ArrayList<FleetMember>();
        start.cargo = new ArrayList<CargoEntry>();
        start.slotIds = new ArrayList<Integer>();

        // Slot ids go in ascending order with no duplicates. The finished list is passed to
        // createCharacter, so every slot id must be added before that call.
        start.slotIds.add(0);

        start.slotIds.add(1);

        start.slotIds.add(4);

        start.slotIds.add(8);

        start.slotIds.add(9);

        start.slotIds.add(16);

        start.slotIds.add(17);

        start.slotIds.add(25);

        start.slotIds.add(26);

        start.slotIds.add(27);

        start.slotIds.add(32);

        start.slotIds.add(34);

        start.slotIds.add(35);

        start.slotIds.add(40);

        start.slotIds.add(41);

        start.slotIds.add(48);

        start.slotIds.add(49);
        // createCharacter receives 50 and the slot list, and the returned character is then filled
        // in field by field. Its seed comes from nextInt(100000), so it lies in 0..99999 and
        // differs between runs.
        PlanetCharacter pc0 = UiHelpers.createCharacter(50, start.slotIds);
        pc0.name = "Liora Tesk";
        // Post-increment: this character takes the current counter and the field moves on by one
        // for the next character.
        pc0.id = this.nextCharacterId++;
        pc0.homeX = start.x;
        pc0.homeY = start.y;

        pc0.trait = 0;
        pc0.portrait = 45;
        // Reads faction index 4 of the shared array.
        pc0.faction = ((Faction[])this.factions)[4];
        pc0.status = 2;
        pc0.credits = 500;
        pc0.rank = 0;
        pc0.mood = 1;
        pc0.seed = GameUtil.random.nextInt(100000);
        // pc0 is never added to a list directly here. It is handed to addCharacter together with
        // the residents list, and the object returned becomes pc1, which is filled in below and
        // later added to recruits.
        PlanetCharacter pc1 = UiHelpers.addCharacter(start.residents, pc0);
        pc1.name = "Bastian Vore";
        pc1.id = this.nextCharacterId++;
        pc1.homeX = start.x;
        pc1.homeY = start.y;

        pc1.trait = 0;
        pc1.portrait = 48;
        pc1.faction = ((Faction[])this.factions)[4];
        pc1.status = 0;
        pc1.credits = 500;
        pc1.rank = 5;
        pc1.mood = 0;
        pc1.seed = 7897;
        pc1.skills = new int[] {1, 2};
        // Built with the plain constructor, so every field the character uses is set explicitly
        // below, including its skills array.
        PlanetCharacter pc2 = new PlanetCharacter();
        pc2.name = "Corwin Hale";
        pc2.id = this.nextCharacterId++;
        pc2.homeX = start.x;
        pc2.homeY = start.y;

        pc2.trait = 0;
        pc2.portrait = 9;
        pc2.faction = ((Faction[])this.factions)[8];
        pc2.status = 0;
        pc2.credits = 310;
        pc2.rank = 5;
        pc2.mood = 0;
        pc2.seed = 45875;
        pc2.skills = new int[] {1, 5};
        // Recruits are added in the order they were built, pc1 then pc2.
        start.recruits.add(pc1);
        start.recruits.add(pc2);
        // Each id indexes ShipCatalog.upgrades directly, so every value must be a valid index into
        // that array.
        int[] cargoIds = new int[] {2, 8, 14, 21, 27, 71, 91, 72, 92, 200, 210, 211, 206, 203};
        // The counter is not advanced with c++. It is replaced by whatever addIntAndSum returns
        // for the current id, the planet's stockedItemIds, c and a step of 1, so the loop only
        // moves on as that return value grows.
        for (int c = 0; c < cargoIds.length; c = UiHelpers.addIntAndSum(cargoIds[c], start.stockedItemIds, c, 1)) {
            CargoEntry ce = new CargoEntry();
            ce.item = ShipCatalog.upgrades[cargoIds[c]];
            // roll lies in 0..3, so ordinary items stock 2 to 5 units. Ids 200 to 220 inclusive
            // get 7 to 10 instead: id 210 with roll 3 gets 10, while id 27 with roll 0 gets 2.
            int roll = GameUtil.random.nextInt(4);
            ce.quantity = roll + 2;
            if (cargoIds[c] >= 200 && cargoIds[c] <= 220) {
                ce.quantity = roll + 7;
            }
            start.cargo.add(ce);
        }

        start.shipSpawnCount = 11;
        // Each GridPoint pairs a ship type id with a second number, which is 25 for every Kydan
        // entry.
        start.shipSpawns.add(new GridPoint(ShipCatalog.spareShipSlotC.id, 25));
        start.shipSpawns.add(new GridPoint(ShipCatalog.smallTanker.id, 25));
        start.shipSpawns.add(new GridPoint(ShipCatalog.shipSlotC.id, 25));
        start.shipSpawns.add(new GridPoint(ShipCatalog.shipCache.id, 25));
        start.shipSpawns.add(new GridPoint(ShipCatalog.shipSlotA.id, 25));
        start.shipSpawns.add(new GridPoint(ShipCatalog.courierShip.id, 25));
        start.shipSpawns.add(new GridPoint(ShipCatalog.strikecraftSpec.id, 25));
        start.shipSpawns.add(new GridPoint(ShipCatalog.altSpriteJ0.id, 25));
        // These are the same eight type ids as the spawn entries, in a different order, and the
        // designs are created in this array's order.
        int[] types = new int[] {
            ShipCatalog.smallTanker.id, ShipCatalog.shipSlotC.id, ShipCatalog.altSpriteJ0.id, ShipCatalog.shipSlotA.id,
            ShipCatalog.shipCache.id, ShipCatalog.courierShip.id, ShipCatalog.strikecraftSpec.id, ShipCatalog.spareShipSlotC.id
        };
        for (int ti = 0; ti < types.length; ti++) {
            FleetMember sd = new FleetMember();
            sd.typeId = types[ti];
            // Starting modules come from a quarter of the type's baseCost, truncated by the int
            // cast. A baseCost of 1001 gives 250.25, which is passed as 250. typeId must be a
            // valid index into shipTypes.
            sd.modules = ShipCatalog.buildModules((int)(ShipCatalog.shipTypes[sd.typeId].baseCost * 0.25F));
            // Every design built in this class gets the same stock of 99999.
            sd.stock = 99999;
            start.shipDesigns.add(sd);
        }

        // Population is recomputed only after everything else is set, and the planet goes to the
        // database last, so nothing is added to it here after registration.
        start.population = start.computePopulation();
        GameDatabase.getInstance().addPlanet(start);
    }
    /**
     * Triumph has the largest roster here: 19 slot ids, six characters (four residents and two
     * recruits), 31 rolled cargo ids plus four fixed entries, 19 spawn entries and 14 designs.
     */
    public void buildTriumphRace() {
        Planet start = new Planet();
        start.name = "Triumph";
        start.x = 18;
        start.y = 12;
        start.size = 15;
        start.population = 1439213000L;
        start.planetType = 2;
        start.offsetX = 0;
        start.offsetY = 0;

        start.spriteSize = 256;

        start.spriteVariant = 4;

        start.textureWidth = 1024;
        start.textureHeight = 512;
        start.textureIndex = 2;
        start.resourceModifiers = new float[] {0.0F, 1.06F, 0.95F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};

        start.hasMarket = true;

        start.hasShipyard = true;

        start.hasRecruits = true;
        start.stability = 100;
        start.metrics = new Metrics(5, 4, 2, 1, 1, 4);
        start.recruits = new ArrayList<PlanetCharacter>();
        start.residents = new ArrayList<PlanetCharacter>();
        start.shipDesigns = new ArrayList<FleetMember>();
        start.cargo = new ArrayList<CargoEntry>();
        start.slotIds = new ArrayList<Integer>();

        start.slotIds.add(1);

        start.slotIds.add(2);

        start.slotIds.add(3);

        start.slotIds.add(8);

        start.slotIds.add(9);

        start.slotIds.add(10);

        start.slotIds.add(17);

        start.slotIds.add(18);

        start.slotIds.add(25);

        start.slotIds.add(26);

        start.slotIds.add(32);

        start.slotIds.add(33);

        start.slotIds.add(36);

        start.slotIds.add(37);

        start.slotIds.add(40);

        start.slotIds.add(41);

        start.slotIds.add(49);

        start.slotIds.add(51);

        start.slotIds.add(52);
        // Same helper as in the other methods, but given 53 and this planet's 19-entry slot list.
        PlanetCharacter pc0 = UiHelpers.createCharacter(53, start.slotIds);
        pc0.name = "Edric Palm";
        pc0.id = this.nextCharacterId++;
        pc0.homeX = start.x;
        pc0.homeY = start.y;

        pc0.trait = 1;
        pc0.portrait = 29;
        pc0.faction = ((Faction[])this.factions)[3];
        pc0.status = 2;
        pc0.credits = 500;
        pc0.rank = 2;
        pc0.mood = 0;
        // Unlike Kydan, the four resident characters here all take random seeds in 0..99999.
        pc0.seed = GameUtil.random.nextInt(100000);
        PlanetCharacter pc1 = new PlanetCharacter();
        pc1.name = "Orin Vask";
        pc1.id = this.nextCharacterId++;
        pc1.homeX = start.x;
        pc1.homeY = start.y;

        pc1.trait = 0;
        pc1.portrait = 50;
        pc1.faction = ((Faction[])this.factions)[8];
        pc1.status = 2;
        pc1.credits = 50;
        pc1.rank = 0;
        pc1.mood = 0;
        pc1.seed = GameUtil.random.nextInt(100000);
        PlanetCharacter pc2 = new PlanetCharacter();
        pc2.name = "Petra Quill";
        pc2.id = this.nextCharacterId++;
        pc2.homeX = start.x;
        pc2.homeY = start.y;

        pc2.trait = 0;
        pc2.portrait = 19;
        pc2.faction = ((Faction[])this.factions)[3];
        pc2.status = 2;
        pc2.credits = 800;
        pc2.rank = 7;
        pc1.mood = 1;
        pc2.seed = GameUtil.random.nextInt(100000);
        PlanetCharacter pc3 = new PlanetCharacter();
        pc3.name = "Yara Denn";
        pc3.id = this.nextCharacterId++;
        pc3.homeX = start.x;
        pc3.homeY = start.y;

        pc3.trait = 1;
        pc3.portrait = 21;
        pc3.faction = ((Faction[])this.factions)[3];
        pc3.status = 2;
        pc3.credits = 450;
        pc3.rank = 6;
        pc3.mood = 1;
        pc3.seed = GameUtil.random.nextInt(100000);
        // Residents are added directly in the order pc3, pc0, pc1. pc2 instead goes through
        // addCharacter below.
        start.residents.add(pc3);
        start.residents.add(pc0);
        start.residents.add(pc1);
        // pc2 is handed to addCharacter with the residents list, and the returned object becomes
        // pc4, the first recruit.
        PlanetCharacter pc4 = UiHelpers.addCharacter(start.residents, pc2);
        pc4.name = "Tobin Marsh";
        pc4.id = this.nextCharacterId++;
        pc4.homeX = start.x;
        pc4.homeY = start.y;

        pc4.trait = 0;
        pc4.portrait = 63;
        pc4.faction = ((Faction[])this.factions)[3];
        pc4.status = 0;
        pc4.credits = 350;
        pc4.rank = 5;
        pc4.mood = 0;
        pc4.seed = 89621;
        pc4.skills = new int[] {1, 2, 3};
        PlanetCharacter pc5 = new PlanetCharacter();
        pc5.name = "Selka Ruun";
        pc5.id = this.nextCharacterId++;
        pc5.homeX = start.x;
        pc5.homeY = start.y;

        pc5.trait = 0;
        pc5.portrait = 62;
        pc5.faction = ((Faction[])this.factions)[8];
        pc5.status = 0;
        pc5.credits = 440;
        pc5.rank = 5;
        pc5.mood = 1;
        pc5.seed = 5422;
        pc5.skills = new int[] {2, 3};
        start.recruits.add(pc4);
        start.recruits.add(pc5);
        // Ids 225 and 226 fall outside 200..220 and so get 2 to 5 units, while 202 through 218 get
        // 7 to 10.
        int[] cargoIds = new int[] {
            3, 4, 5, 6, 9, 12, 15, 18, 19, 23, 38, 34, 35, 61, 81, 62, 82, 70, 90, 64, 84, 202, 207, 213, 214, 217, 215,
            216, 218, 225, 226
        };
        for (int c = 0; c < cargoIds.length; c = UiHelpers.addIntAndSum(cargoIds[c], start.stockedItemIds, c, 1)) {
            CargoEntry ce = new CargoEntry();
            ce.item = ShipCatalog.upgrades[cargoIds[c]];
            int roll = GameUtil.random.nextInt(4);
            ce.quantity = roll + 2;
            if (cargoIds[c] >= 200 && cargoIds[c] <= 220) {
                ce.quantity = roll + 7;
            }
            start.cargo.add(ce);
        }

        // Four entries with fixed quantities follow the rolled loop. Indexes 515, 534 and 1023
        // require ShipCatalog.upgrades to hold at least 1024 entries.
        CargoEntry ce = new CargoEntry();
        ce.quantity = 2;
        ce.item = ShipCatalog.upgrades[44];
        start.cargo.add(ce);
        // The variable is pointed at a new CargoEntry before each add, so the list holds four
        // distinct objects rather than one object edited four times.
        ce = new CargoEntry();
        ce.quantity = 1;
        ce.item = ShipCatalog.upgrades[515];
        start.cargo.add(ce);
        ce = new CargoEntry();
        ce.quantity = 1;
        ce.item = ShipCatalog.upgrades[534];
        start.cargo.add(ce);
        ce = new CargoEntry();
        ce.quantity = 1;
        ce.item = ShipCatalog.upgrades[1023];
        start.cargo.add(ce);
        start.shipSpawnCount = 17;
        // Unlike Kydan, the second number varies by type here, from 3 up to 80.
        start.shipSpawns.add(new GridPoint(ShipCatalog.altSpriteO0.id, 25));
        start.shipSpawns.add(new GridPoint(ShipCatalog.frigateShip6.id, 25));
        start.shipSpawns.add(new GridPoint(ShipCatalog.altSpriteS0.id, 5));
        start.shipSpawns.add(new GridPoint(ShipCatalog.cruiserShipType.id, 25));
        start.shipSpawns.add(new GridPoint(ShipCatalog.defaultShip.id, 25));
        start.shipSpawns.add(new GridPoint(ShipCatalog.princepsShip.id, 3));
        start.shipSpawns.add(new GridPoint(ShipCatalog.princepsShipSlot.id, 3));
        start.shipSpawns.add(new GridPoint(ShipCatalog.frigateShip.id, 5));
        start.shipSpawns.add(new GridPoint(ShipCatalog.pioneerShip.id, 5));
        start.shipSpawns.add(new GridPoint(ShipCatalog.salvagerShipCache.id, 25));
        start.shipSpawns.add(new GridPoint(ShipCatalog.tankerCache.id, 5));
        start.shipSpawns.add(new GridPoint(ShipCatalog.cargoShip.id, 25));
        start.shipSpawns.add(new GridPoint(ShipCatalog.destroyerShipType.id, 40));
        start.shipSpawns.add(new GridPoint(ShipCatalog.cruiserShip4.id, 80));
        start.shipSpawns.add(new GridPoint(ShipCatalog.taDestroyer.id, 50));
        start.shipSpawns.add(new GridPoint(ShipCatalog.interceptorShipType.id, 80));
        start.shipSpawns.add(new GridPoint(ShipCatalog.taScorpion.id, 40));
        start.shipSpawns.add(new GridPoint(ShipCatalog.cruiserClass.id, 40));
        start.shipSpawns.add(new GridPoint(ShipCatalog.bomberSpec2.id, 50));
        // Covers 14 of the 19 spawned types. princepsShip, princepsShipSlot, taScorpion,
        // cruiserClass and bomberSpec2 are spawned but get no design.
        int[] allTypes = new int[] {
            ShipCatalog.destroyerShipType.id, ShipCatalog.cruiserShip4.id, ShipCatalog.interceptorShipType.id, ShipCatalog.taDestroyer.id, ShipCatalog.altSpriteO0.id,
            ShipCatalog.frigateShip6.id, ShipCatalog.altSpriteS0.id, ShipCatalog.cruiserShipType.id, ShipCatalog.salvagerShipCache.id, ShipCatalog.cargoShip.id,
            ShipCatalog.defaultShip.id, ShipCatalog.tankerCache.id, ShipCatalog.pioneerShip.id, ShipCatalog.frigateShip.id
        };
        for (int ti = 0; ti < allTypes.length; ti++) {
            FleetMember sd = new FleetMember();
            sd.typeId = allTypes[ti];
            // Uses the same quarter-of-baseCost module budget as the other planets, so a baseCost
            // of 400 yields a budget of 100.
            sd.modules = ShipCatalog.buildModules((int)(ShipCatalog.shipTypes[sd.typeId].baseCost * 0.25F));
            sd.stock = 99999;
            start.shipDesigns.add(sd);
        }

        // As in the other methods, population is recomputed before registration.
        start.population = start.computePopulation();
        GameDatabase.getInstance().addPlanet(start);
    }
    /**
     * Dagah gets 16 slot ids, four characters whose seeds are all fixed literals, 19 rolled cargo
     * ids plus one fixed entry, 15 spawn entries and 12 designs.
     */
    public void buildDagahRace() {
        Planet start = new Planet();
        start.name = "Dagah";
        start.x = 14;
        start.y = 20;
        start.size = 11;
        start.population = 910013000L;
        start.planetType = 6;
        start.offsetX = 0;
        start.offsetY = 0;

        start.spriteSize = 116;

        start.spriteVariant = 0;

        start.textureWidth = 1024;
        start.textureHeight = 256;
        start.textureIndex = 11;
        start.resourceModifiers = new float[] {0.92F, 0.0F, 0.0F, 0.93F, 1.08F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};

        start.hasMarket = true;

        start.hasShipyard = true;

        start.hasRecruits = true;
        start.stability = 100;
        start.metrics = new Metrics(2, 3, 5, 4, 5, 2);
        start.recruits = new ArrayList<PlanetCharacter>();
        start.residents = new ArrayList<PlanetCharacter>();
        start.shipDesigns = new ArrayList<FleetMember>();
        start.cargo = new ArrayList<CargoEntry>();
        start.slotIds = new ArrayList<Integer>();

        start.slotIds.add(0);

        start.slotIds.add(1);

        start.slotIds.add(9);

        start.slotIds.add(16);

        start.slotIds.add(17);

        start.slotIds.add(25);

        start.slotIds.add(26);

        start.slotIds.add(32);

        start.slotIds.add(33);

        start.slotIds.add(34);

        start.slotIds.add(40);

        start.slotIds.add(41);

        start.slotIds.add(42);

        start.slotIds.add(48);

        start.slotIds.add(49);

        start.slotIds.add(50);
        // Gets 51 and the 16-entry slot list, filled in completely just above.
        PlanetCharacter pc0 = UiHelpers.createCharacter(51, start.slotIds);
        pc0.name = "Daro Pell";
        pc0.id = this.nextCharacterId++;
        pc0.homeX = start.x;
        pc0.homeY = start.y;

        pc0.trait = 0;
        pc0.portrait = 41;
        pc0.faction = ((Faction[])this.factions)[8];
        pc0.status = 2;
        pc0.credits = 600;
        pc0.rank = 4;
        pc0.mood = 0;
        pc0.seed = 1255;
        // Here the helper-created pc0 is added to residents directly, and pc1 is the one passed to
        // addCharacter.
        start.residents.add(pc0);
        PlanetCharacter pc1 = new PlanetCharacter();
        pc1.name = "Mira Voss";
        pc1.id = this.nextCharacterId++;
        pc1.homeX = start.x;
        pc1.homeY = start.y;

        pc1.trait = 0;
        pc1.portrait = 40;
        pc1.faction = ((Faction[])this.factions)[4];
        pc1.status = 2;
        pc1.credits = 450;
        pc1.rank = 0;
        pc1.mood = 1;
        pc1.seed = 9452;
        // The object returned for pc1 becomes pc2, which is filled in below and then added to
        // recruits ahead of pc3.
        PlanetCharacter pc2 = UiHelpers.addCharacter(start.residents, pc1);
        pc2.name = "Garrick Thorne";
        pc2.id = this.nextCharacterId++;
        pc2.homeX = start.x;
        pc2.homeY = start.y;

        pc2.trait = 0;
        pc2.portrait = 44;
        pc2.faction = ((Faction[])this.factions)[8];
        pc2.status = 0;
        pc2.credits = 500;
        pc2.rank = 5;
        pc2.mood = 0;
        pc2.seed = 64444;
        pc2.skills = new int[] {0, 3};
        PlanetCharacter pc3 = new PlanetCharacter();
        pc3.name = "Fenna Dray";
        pc3.id = this.nextCharacterId++;
        pc3.homeX = start.x;
        pc3.homeY = start.y;

        pc3.trait = 0;
        pc3.portrait = 49;
        // This recruit draws faction index 3, while the other three Dagah characters use 8, 4 and
        // 8.
        pc3.faction = ((Faction[])this.factions)[3];
        pc3.status = 0;
        pc3.credits = 220;
        pc3.rank = 5;
        pc3.mood = 0;
        pc3.seed = 900;
        pc3.skills = new int[] {3, 4};
        start.recruits.add(pc2);
        start.recruits.add(pc3);
        int[] cargoIds = new int[] {
            1, 7, 8, 9, 13, 19, 20, 27, 36, 37, 71, 91, 63, 83, 210, 211, 212, 205, 217
        };
        for (int c = 0; c < cargoIds.length; c = UiHelpers.addIntAndSum(cargoIds[c], start.stockedItemIds, c, 1)) {
            CargoEntry ce = new CargoEntry();
            ce.item = ShipCatalog.upgrades[cargoIds[c]];
            int roll = GameUtil.random.nextInt(4);
            ce.quantity = roll + 2;
            // Ids 210, 211, 212, 205 and 217 fall in the range and stock 7 to 10 units.
            if (cargoIds[c] >= 200 && cargoIds[c] <= 220) {
                ce.quantity = roll + 7;
            }
            // This check runs after the roll and the range check, so it overrides both. Id 37
            // always ends at exactly 2, whatever roll was drawn.
            if (cargoIds[c] == 37) {
                ce.quantity = 2;
            }
            start.cargo.add(ce);
        }

        // Adds one fixed unit of upgrade 18, which is not in the rolled list above.
        CargoEntry ce = new CargoEntry();
        ce.quantity = 1;
        ce.item = ShipCatalog.upgrades[18];
        start.cargo.add(ce);
        start.shipSpawnCount = 14;
        // The second numbers here range from 2 for explorerShip up to 50.
        start.shipSpawns.add(new GridPoint(ShipCatalog.shipSlotA.id, 30));
        start.shipSpawns.add(new GridPoint(ShipCatalog.altSpriteJ0.id, 30));
        start.shipSpawns.add(new GridPoint(ShipCatalog.altSpriteO0.id, 50));
        start.shipSpawns.add(new GridPoint(ShipCatalog.frigateShip6.id, 50));
        start.shipSpawns.add(new GridPoint(ShipCatalog.altSpriteS0.id, 8));
        start.shipSpawns.add(new GridPoint(ShipCatalog.cruiserShipType.id, 20));
        start.shipSpawns.add(new GridPoint(ShipCatalog.strikecraftSpec.id, 20));
        start.shipSpawns.add(new GridPoint(ShipCatalog.prosperoShip.id, 15));
        start.shipSpawns.add(new GridPoint(ShipCatalog.pioneerShip.id, 15));
        start.shipSpawns.add(new GridPoint(ShipCatalog.conveyorShipCache.id, 15));
        start.shipSpawns.add(new GridPoint(ShipCatalog.cargoShip.id, 15));
        start.shipSpawns.add(new GridPoint(ShipCatalog.smallTanker.id, 25));
        start.shipSpawns.add(new GridPoint(ShipCatalog.explorerShip.id, 2));
        start.shipSpawns.add(new GridPoint(ShipCatalog.frigateShip2.id, 20));
        start.shipSpawns.add(new GridPoint(ShipCatalog.onagerShip.id, 30));
        // Covers 12 of the 15 spawned types. explorerShip, frigateShip2 and onagerShip are spawned
        // but get no design.
        int[] types = new int[] {
            ShipCatalog.altSpriteO0.id, ShipCatalog.altSpriteJ0.id, ShipCatalog.shipSlotA.id, ShipCatalog.frigateShip6.id, ShipCatalog.strikecraftSpec.id,
            ShipCatalog.altSpriteS0.id, ShipCatalog.cruiserShipType.id, ShipCatalog.prosperoShip.id, ShipCatalog.conveyorShipCache.id, ShipCatalog.cargoShip.id,
            ShipCatalog.pioneerShip.id, ShipCatalog.smallTanker.id
        };
        for (int ti = 0; ti < types.length; ti++) {
            FleetMember sd = new FleetMember();
            sd.typeId = types[ti];
            // The same budget rule applies here: a baseCost of 602 gives 150.5, passed as 150.
            sd.modules = ShipCatalog.buildModules((int)(ShipCatalog.shipTypes[sd.typeId].baseCost * 0.25F));
            sd.stock = 99999;
            start.shipDesigns.add(sd);
        }

        start.population = start.computePopulation();
        // Registration is the final step, after population has been recomputed.
        GameDatabase.getInstance().addPlanet(start);
    }
}
