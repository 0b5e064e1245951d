/*
 * Builds a fixed set of named planets, one method each, by filling a new Planet field by field,
 * attaching PlanetCharacter objects to its docked and in-flight lists, and saving it through
 * GameDatabase.getInstance().savePlanet as the final step. The methods share two fields. sprites
 * is cast to Faction[] to pick each character's faction. nextId is post-incremented once per
 * numbered character, so the order in which callers run the builders decides which values each
 * character gets. All builders except the homebase one stock stations through a loop driven by
 * UiHelpers.addAndAdvance and replace the literal baseValue with calculateCost() before saving.
 */
package unnamed;

import java.util.ArrayList;

/**
 * There is no constructor logic, so callers must assign sprites before any build method runs, and
 * should set nextId if its starting value matters.
 */
public final class LevelBuilder {
    /**
     * Source of each character's wealth value; it is read with post-increment, so a character
     * takes the current value and leaves it one higher. Example: at 10, buildPethMinor assigns 10
     * and 11 and leaves 12.
     */
    public int nextId;
    /**
     * Declared as Object[] but always cast to Faction[] before indexing, so the runtime array must
     * really be a Faction[] or the cast throws ClassCastException; index 8 is read, so at least
     * nine entries are needed.
     */
    public Object[] sprites;

    /**
     * Builds the only planet with no station, trader or preset entries, and the only one whose
     * literal baseValue is saved unchanged, since calculateCost is never called; its single
     * character has a fixed wealth, so this method never touches nextId.
     */
    public void buildHomebase() {
        Planet homebase = new Planet();
        homebase.planetName = "Homebase";
        homebase.planetType = 0x8e68;
        homebase.planetSubtype = 398751;
        homebase.population = 41;
        homebase.baseValue = 1683L;
        homebase.level = 19;
        homebase.defenseRating = 0;
        homebase.industryRating = 0;
        homebase.militaryLevel = 0;
        homebase.tradeRating = 0x80;
        homebase.taxRate = 100;
        // Uses the no-argument Metrics constructor, whereas every other builder passes six values.
        homebase.statRatings = new Metrics();
        homebase.fuelStock = 12;
        homebase.energyStock = 0x100;
        homebase.foodStock = 0x100;
        homebase.metalStock = 0;
        homebase.orbitPoints = new float[]{1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
        homebase.isVisited = false;
        homebase.isColonized = false;
        homebase.isClaimed = true;
        homebase.isSafeZone = false;
        homebase.dockedShips = new ArrayList<>();
        PlanetCharacter theo = new PlanetCharacter();
        theo.name = "Theo Othonos";
        // Fixed wealth instead of nextId++, so running this builder leaves the counter where it
        // was.
        theo.wealth = 0x10AA8;
        // Every character in this class copies the planet's planetType and planetSubtype into
        // influence and fame, so both values must be set on the planet before the character is
        // built.
        theo.influence = homebase.planetType;
        theo.fame = homebase.planetSubtype;
        theo.origin = 1;
        theo.portraitIndex = 60;
        // Index 1 of sprites; this throws if sprites is not actually a Faction[].
        theo.faction = ((Faction[]) this.sprites)[1];
        theo.trust = 0;
        theo.relationship = 800;
        theo.role = 3;
        theo.kind = 0;
        theo.seedOffset = 0x61f;
        theo.traits = new int[]{0, 1, 2, 3, 4, 5};
        // The single character goes to dockedShips, and inFlightShips is created empty right
        // after.
        homebase.dockedShips.add(theo);
        homebase.inFlightShips = new ArrayList<>();
        homebase.buildings = new ArrayList<>();
        homebase.stations = new ArrayList<>();
        homebase.defenses = new ArrayList<>();
        // Runs only after all five lists have been assigned, so none of them is saved as null.
        GameDatabase.getInstance().savePlanet(homebase);
    }

    /**
     * Builds the most heavily stocked planet: twenty defense ids, five characters, a station list
     * with random amounts, seventeen trader entries and fifteen ShipDesign presets, then derives
     * baseValue from calculateCost before saving.
     */
    public void buildOtaksWorld() {
        Planet planet = new Planet();
        planet.planetName = "Otak's World";
        planet.planetType = 0x19;
        planet.planetSubtype = 0x18;
        planet.population = 20;
        // This literal is replaced by calculateCost() near the end of the method, so it never
        // reaches savePlanet.
        planet.baseValue = 980135000L;
        planet.level = 8;
        planet.defenseRating = 0;
        planet.industryRating = 0;
        planet.tradeRating = 0x100;
        planet.fuelStock = 3;
        planet.energyStock = 0x400;
        planet.foodStock = 0x200;
        planet.metalStock = 0;
        planet.orbitPoints = new float[]{0.0F, 0.94F, 1.11F, 1.08F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
        planet.isVisited = true;
        planet.isColonized = true;
        planet.isClaimed = true;
        planet.taxRate = 100;
        planet.statRatings = new Metrics(4, 4, 1, 2, 3, 5);
        planet.dockedShips = new ArrayList<>();
        planet.inFlightShips = new ArrayList<>();
        planet.buildings = new ArrayList<>();
        planet.stations = new ArrayList<>();
        planet.defenses = new ArrayList<>();
        // The defense list is filled completely before createCharacter receives it, so the helper
        // sees all twenty ids in this order.
        planet.defenses.add(0);
        planet.defenses.add(1);
        planet.defenses.add(2);
        planet.defenses.add(3);
        planet.defenses.add(4);
        planet.defenses.add(8);
        planet.defenses.add(9);
        planet.defenses.add(10);
        planet.defenses.add(16);
        planet.defenses.add(17);
        planet.defenses.add(25);
        planet.defenses.add(26);
        planet.defenses.add(27);
        planet.defenses.add(32);
        planet.defenses.add(33);
        planet.defenses.add(37);
        planet.defenses.add(40);
        planet.defenses.add(41);
        planet.defenses.add(48);
        planet.defenses.add(49);
        // The only character here that comes from a helper rather than new; it is handed the
        // finished defenses list.
        PlanetCharacter keith = UiHelpers.createCharacter(52, planet.defenses);
        keith.name = "Keith Baker";
        // Post-increment: this character takes the current nextId and the next four characters
        // take the following four values, so this method advances nextId by five.
        keith.wealth = this.nextId++;
        keith.influence = planet.planetType;
        keith.fame = planet.planetSubtype;
        keith.origin = 0;
        keith.portraitIndex = 14;
        keith.faction = ((Faction[]) this.sprites)[4];
        keith.trust = 2;
        keith.relationship = 500;
        keith.role = 0;
        keith.kind = 0;
        // A fresh offset from nextInt(100000) on every build; characters given literal offsets
        // further down get the same value every time.
        keith.seedOffset = GameUtil.random.nextInt(100000);
        PlanetCharacter clair = new PlanetCharacter();
        clair.name = "Clair Butler";
        clair.wealth = this.nextId++;
        clair.influence = planet.planetType;
        clair.fame = planet.planetSubtype;
        clair.origin = 0;
        clair.portraitIndex = 21;
        clair.faction = ((Faction[]) this.sprites)[4];
        clair.trust = 2;
        clair.relationship = 350;
        clair.role = 5;
        clair.kind = 1;
        clair.seedOffset = GameUtil.random.nextInt(100000);
        PlanetCharacter sophia = new PlanetCharacter();
        sophia.name = "Sophia Trent";
        sophia.wealth = this.nextId++;
        sophia.influence = planet.planetType;
        sophia.fame = planet.planetSubtype;
        sophia.origin = 1;
        sophia.portraitIndex = 40;
        sophia.faction = ((Faction[]) this.sprites)[4];
        sophia.trust = 2;
        sophia.relationship = 500;
        sophia.role = 6;
        sophia.kind = 1;
        sophia.seedOffset = GameUtil.random.nextInt(100000);
        // The two directly added characters enter inFlightShips in this order, the third-built one
        // before the createCharacter one.
        planet.inFlightShips.add(sophia);
        planet.inFlightShips.add(keith);
        // The second-built character is only passed to appendCharacter with inFlightShips and is
        // never added directly; the character this call returns is the one docked below.
        PlanetCharacter gwyn = UiHelpers.appendCharacter(planet.inFlightShips, clair);
        gwyn.name = "Gwyn Evans";
        gwyn.wealth = this.nextId++;
        gwyn.influence = planet.planetType;
        gwyn.fame = planet.planetSubtype;
        gwyn.origin = 0;
        gwyn.portraitIndex = 17;
        gwyn.faction = ((Faction[]) this.sprites)[4];
        gwyn.trust = 0;
        gwyn.relationship = 500;
        gwyn.role = 5;
        gwyn.kind = 1;
        gwyn.seedOffset = 0x1e68;
        gwyn.traits = new int[]{1, 2};
        PlanetCharacter damian = new PlanetCharacter();
        damian.name = "Damian Clark";
        damian.wealth = this.nextId++;
        damian.influence = planet.planetType;
        damian.fame = planet.planetSubtype;
        damian.origin = 0;
        damian.portraitIndex = 55;
        // Faction index 8, while the other four characters in this method use index 4.
        damian.faction = ((Faction[]) this.sprites)[8];
        damian.trust = 0;
        damian.relationship = 500;
        damian.role = 5;
        damian.kind = 0;
        damian.seedOffset = 78985;
        damian.traits = new int[]{2, 3};
        planet.dockedShips.add(gwyn);
        planet.dockedShips.add(damian);
        // Each id indexes ShipCatalog.upgrades and yields one station entry in this order. 0xcb,
        // 0xcc, 0xcd, 0xd6, 0xd7 and 0xd9 lie inside 200..220 and take the larger stock branch,
        // while 0xe1 and 0xe2 (225, 226) fall outside and get the normal amount.
        int[] stationSubtypes = {1, 2, 5, 8, 9, 0xe, 0x15, 0x16, 0x1b, 0x28, 0x29, 0x2a, 0x2b, 0x40, 0x54, 0x42, 0x56, 0x47, 0x5b, 0x3f, 0x53, 0xcb, 0xcc, 0xcd, 0xd6, 0xd7, 0xd9, 0xe1, 0xe2};
        // The counter moves only by what addAndAdvance returns, called after each body with the
        // same stationSubtypes[j], upgradeIds, the index and a step of 1. upgradeIds is never
        // assigned in this class, so Planet must already hold it.
        for (int j = 0; j < stationSubtypes.length; j = UiHelpers.addAndAdvance(stationSubtypes[j], planet.upgradeIds, j, 1)) {
            CargoEntry entry = new CargoEntry();
            entry.commodity = ShipCatalog.upgrades[stationSubtypes[j]];
            // A roll of 0 to 3, giving a normal amount of 2 to 5.
            int roll = GameUtil.random.nextInt(4);
            entry.amount = roll + 2;
            // Inclusive 200..220 check; inside it the amount becomes roll + 7, so 7 to 10.
            // Example: id 0xcd (205) with roll 1 stores 8, while 0xe1 (225) with roll 1 keeps 3.
            if (stationSubtypes[j] >= 200 && stationSubtypes[j] <= 220) {
                roll += 7;
                entry.amount = roll;
            }
            planet.stations.add(entry);
        }
        // Added after the loop, so this fixed entry always follows the rolled ones.
        CargoEntry defenseEntry = new CargoEntry();
        defenseEntry.amount = 1;
        defenseEntry.commodity = ShipCatalog.upgrades[36];
        planet.stations.add(defenseEntry);
        CargoEntry repairKit = new CargoEntry();
        repairKit.amount = 2;
        // Index 521 requires ShipCatalog.upgrades to have at least 522 entries, or
        // ArrayIndexOutOfBoundsException is thrown.
        repairKit.commodity = ShipCatalog.upgrades[521];
        planet.stations.add(repairKit);
        planet.cooldown = 18;
        // traders is never assigned in this class, so these adds depend on Planet already holding
        // a list; each GridPoint pairs a ship type id with a number.
        planet.traders.add(new GridPoint(ShipCatalog.odysseyCache.id, 5));
        planet.traders.add(new GridPoint(ShipCatalog.shipSlotC.id, 25));
        planet.traders.add(new GridPoint(ShipCatalog.shipCache.id, 25));
        planet.traders.add(new GridPoint(ShipCatalog.shipSlotA.id, 25));
        planet.traders.add(new GridPoint(ShipCatalog.courierShip.id, 25));
        planet.traders.add(new GridPoint(ShipCatalog.patrolShip.id, 25));
        planet.traders.add(new GridPoint(ShipCatalog.strikecraftSpec.id, 25));
        planet.traders.add(new GridPoint(ShipCatalog.tankerCache.id, 10));
        planet.traders.add(new GridPoint(ShipCatalog.salvagerShipCache.id, 25));
        planet.traders.add(new GridPoint(ShipCatalog.raiderShip.id, 25));
        planet.traders.add(new GridPoint(ShipCatalog.bulkFreighterShip.id, 15));
        planet.traders.add(new GridPoint(ShipCatalog.bomberShipCache.id, 10));
        planet.traders.add(new GridPoint(ShipCatalog.battleshipClass.id, 20));
        planet.traders.add(new GridPoint(ShipCatalog.cruiserShip3.id, 25));
        planet.traders.add(new GridPoint(ShipCatalog.destroyerShip2.id, 30));
        planet.traders.add(new GridPoint(ShipCatalog.frigateShip5.id, 40));
        planet.traders.add(new GridPoint(ShipCatalog.corvetteShip.id, 50));
        // Each id here is also used below as an index into ShipCatalog.shipTypes, so it must lie
        // within that array.
        int[] fleetPresets = {ShipCatalog.battleshipClass.id, ShipCatalog.cruiserShip3.id, ShipCatalog.corvetteShip.id, ShipCatalog.bomberShipCache.id, ShipCatalog.raiderShip.id, ShipCatalog.shipSlotA.id, ShipCatalog.shipSlotC.id, ShipCatalog.shipCache.id, ShipCatalog.courierShip.id, ShipCatalog.strikecraftSpec.id, ShipCatalog.patrolShip.id, ShipCatalog.salvagerShipCache.id, ShipCatalog.bulkFreighterShip.id, ShipCatalog.frigateShip.id, ShipCatalog.odysseyCache.id};
        for (int k = 0; k < fleetPresets.length; k++) {
            FleetMember preset = new FleetMember();
            preset.typeIndex = fleetPresets[k];
            // The module count is a quarter of the type's value, truncated by the int cast: a
            // value of 130 gives 32.5, then 32.
            preset.slots = ShipCatalog.buildModules((int) (ShipCatalog.shipTypes[preset.typeIndex].value * 0.25F));
            // Every preset built in this class gets this same literal.
            preset.flags = 99999;
            planet.buildings.add(preset);
        }
        // Runs after stations, traders and buildings are all filled, so it sees the finished
        // planet; its result overwrites the literal baseValue set at the top.
        planet.baseValue = planet.calculateCost();
        GameDatabase.getInstance().savePlanet(planet);
    }

    /**
     * Builds a smaller planet with fourteen defense ids, two characters numbered from nextId,
     * eleven rolled station entries plus one fixed entry, and no traders or presets, then replaces
     * baseValue with calculateCost.
     */
    public void buildPethMinor() {
        Planet peth = new Planet();
        peth.planetName = "Peth Minor";
        peth.planetType = 20;
        peth.planetSubtype = 0x8;
        peth.population = 16;
        peth.baseValue = 390655000L;
        peth.level = 4;
        peth.defenseRating = 400;
        peth.industryRating = -100;
        peth.tradeRating = 100;
        peth.fuelStock = 0;
        peth.energyStock = 0x400;
        peth.foodStock = 0x100;
        peth.metalStock = 1;
        peth.orbitPoints = new float[]{0.0F, 0.98F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
        peth.isVisited = true;
        peth.isColonized = false;
        peth.isClaimed = true;
        peth.taxRate = 100;
        peth.statRatings = new Metrics(2, 3, 1, 3, 1, 3);
        peth.dockedShips = new ArrayList<>();
        peth.inFlightShips = new ArrayList<>();
        peth.buildings = new ArrayList<>();
        peth.stations = new ArrayList<>();
        peth.defenses = new ArrayList<>();
        peth.defenses.add(0);
        peth.defenses.add(1);
        peth.defenses.add(8);
        peth.defenses.add(9);
        peth.defenses.add(16);
        peth.defenses.add(17);
        peth.defenses.add(25);
        peth.defenses.add(26);
        peth.defenses.add(32);
        peth.defenses.add(34);
        peth.defenses.add(40);
        peth.defenses.add(41);
        peth.defenses.add(48);
        peth.defenses.add(49);
        // As in the other builders, createCharacter receives the defense list only after all
        // fourteen ids are added.
        PlanetCharacter john = UiHelpers.createCharacter(50, peth.defenses);
        john.name = "John Harris";
        // The first of this method's two nextId values.
        john.wealth = this.nextId++;
        john.influence = peth.planetType;
        john.fame = peth.planetSubtype;
        john.origin = 0;
        john.portraitIndex = 30;
        john.faction = ((Faction[]) this.sprites)[3];
        john.trust = 2;
        john.relationship = 500;
        john.role = 5;
        john.kind = 0;
        john.seedOffset = GameUtil.random.nextInt(100000);
        // The createCharacter result is only passed to appendCharacter with inFlightShips and is
        // never added directly; the returned character is the one docked below.
        PlanetCharacter barbara = UiHelpers.appendCharacter(peth.inFlightShips, john);
        barbara.name = "Barbara Kant";
        barbara.wealth = this.nextId++;
        barbara.influence = peth.planetType;
        barbara.fame = peth.planetSubtype;
        barbara.origin = 0;
        barbara.portraitIndex = 61;
        barbara.faction = ((Faction[]) this.sprites)[3];
        barbara.trust = 0;
        barbara.relationship = 500;
        barbara.role = 5;
        barbara.kind = 1;
        barbara.seedOffset = 0x1632;
        barbara.traits = new int[]{1};
        peth.dockedShips.add(barbara);
        // Five of these ids (200, 203, 204, 208, 212) fall in 200..220 and get 7 to 10 units; the
        // other six get 2 to 5.
        int[] stationSubtypes = {1, 2, 36, 39, 65, 85, 200, 203, 204, 208, 212};
        // The loop advances only through addAndAdvance's return value, as in buildOtaksWorld.
        for (int j = 0; j < stationSubtypes.length; j = UiHelpers.addAndAdvance(stationSubtypes[j], peth.upgradeIds, j, 1)) {
            CargoEntry entry = new CargoEntry();
            entry.commodity = ShipCatalog.upgrades[stationSubtypes[j]];
            int roll = GameUtil.random.nextInt(4);
            entry.amount = roll + 2;
            if (stationSubtypes[j] >= 200 && stationSubtypes[j] <= 220) {
                roll += 7;
                entry.amount = roll;
            }
            peth.stations.add(entry);
        }
        CargoEntry defenseEntry = new CargoEntry();
        // Fixed amount of 2, placed after all the rolled entries.
        defenseEntry.amount = 2;
        defenseEntry.commodity = ShipCatalog.upgrades[40];
        peth.stations.add(defenseEntry);
        // The literal 390655000L set above is overwritten here, so only the computed cost is
        // saved.
        peth.baseValue = peth.calculateCost();
        GameDatabase.getInstance().savePlanet(peth);
    }

    /**
     * Builds a planet with one docked character, five rolled station entries, one fixed entry, and
     * two trader entries with a matching preset for each. It is the only builder here that sets
     * isTradeOpen and governorId.
     */
    public void buildWayla() {
        Planet wayla = new Planet();
        wayla.planetName = "Wayla";
        wayla.planetType = 0x22;
        wayla.planetSubtype = 0x54;
        wayla.population = 29;
        wayla.baseValue = 1129860000L;
        wayla.level = 0;
        wayla.defenseRating = 0;
        wayla.industryRating = 0;
        wayla.tradeRating = 0x100;
        wayla.fuelStock = 2;
        wayla.energyStock = 0x400;
        wayla.foodStock = 0x200;
        wayla.metalStock = 3;
        wayla.orbitPoints = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F};
        wayla.isVisited = true;
        wayla.isColonized = true;
        wayla.isClaimed = true;
        wayla.isSafeZone = false;
        wayla.isTradeOpen = true;
        wayla.governorId = 0;
        wayla.taxRate = 100;
        wayla.statRatings = new Metrics(5, 5, 5, 5, 5, 4);
        wayla.dockedShips = new ArrayList<>();
        wayla.inFlightShips = new ArrayList<>();
        wayla.buildings = new ArrayList<>();
        wayla.stations = new ArrayList<>();
        wayla.defenses = new ArrayList<>();
        wayla.defenses.add(1);
        wayla.defenses.add(2);
        wayla.defenses.add(9);
        wayla.defenses.add(10);
        wayla.defenses.add(18);
        wayla.defenses.add(26);
        wayla.defenses.add(27);
        wayla.defenses.add(33);
        wayla.defenses.add(37);
        wayla.defenses.add(41);
        wayla.defenses.add(42);
        wayla.defenses.add(49);
        // createCharacter receives the finished twelve-id defense list; this is the only character
        // numbered by this method, so nextId advances by one.
        PlanetCharacter jBot = UiHelpers.createCharacter(55, wayla.defenses);
        jBot.name = "J-328-A";
        jBot.wealth = this.nextId++;
        jBot.influence = wayla.planetType;
        jBot.fame = wayla.planetSubtype;
        jBot.origin = 2;
        jBot.portraitIndex = 4;
        jBot.faction = ((Faction[]) this.sprites)[7];
        jBot.trust = 0;
        jBot.relationship = 500;
        jBot.role = 5;
        jBot.kind = 0;
        // Literal offset, so this character's seedOffset is the same on every build.
        jBot.seedOffset = 0x9a3;
        jBot.traits = new int[]{7};
        wayla.dockedShips.add(jBot);
        // None of these ids reaches 200 and the loop has no large-stock branch, so every amount is
        // 2 to 5.
        int[] stationSubtypes = {56, 25, 32, 73, 93};
        // The counter again moves only by what addAndAdvance returns.
        for (int j = 0; j < stationSubtypes.length; j = UiHelpers.addAndAdvance(stationSubtypes[j], wayla.upgradeIds, j, 1)) {
            CargoEntry entry = new CargoEntry();
            entry.commodity = ShipCatalog.upgrades[stationSubtypes[j]];
            // Same 2-plus-roll rule as the other loops, written as a single expression.
            entry.amount = 2 + GameUtil.random.nextInt(4);
            wayla.stations.add(entry);
        }
        CargoEntry defenseEntry = new CargoEntry();
        defenseEntry.amount = 1;
        defenseEntry.commodity = ShipCatalog.upgrades[36];
        // Fixed entry of 1, appended after the rolled ones.
        wayla.stations.add(defenseEntry);
        wayla.cooldown = 2;
        wayla.traders.add(new GridPoint(ShipCatalog.prototypeSpec.id, 30));
        wayla.traders.add(new GridPoint(ShipCatalog.frigateSpec.id, 30));
        // The same two ids as the trader entries above, so each traded type also gets one preset.
        int[] fleetPresets = {ShipCatalog.prototypeSpec.id, ShipCatalog.frigateSpec.id};
        for (int k = 0; k < fleetPresets.length; k++) {
            FleetMember preset = new FleetMember();
            preset.typeIndex = fleetPresets[k];
            // Same quarter-of-value module rule, truncated by the cast.
            preset.slots = ShipCatalog.buildModules((int) (ShipCatalog.shipTypes[preset.typeIndex].value * 0.25F));
            preset.flags = 99999;
            wayla.buildings.add(preset);
        }
        // Computed after all lists are filled; it replaces the literal set at the top before
        // saving.
        wayla.baseValue = wayla.calculateCost();
        GameDatabase.getInstance().savePlanet(wayla);
    }

    /**
     * Builds a planet with four characters all numbered from nextId, twenty-three rolled station
     * entries, two fixed entries, fifteen trader entries and thirteen presets. It is the only
     * builder that sets traffic, visits, the price, gate and beacon counts and speedMultiplier.
     */
    public void buildHerac() {
        Planet herac = new Planet();
        herac.planetName = "Herac";
        herac.planetType = 3;
        herac.planetSubtype = 4;
        herac.population = 3;
        herac.baseValue = 9130959000L;
        herac.level = 9;
        herac.defenseRating = 0;
        herac.industryRating = 0;
        herac.tradeRating = 0x100;
        herac.taxRate = 100;
        herac.statRatings = new Metrics(4, 3, 1, 2, 3, 5);
        herac.traffic = 1;
        herac.visits = 600;
        herac.priceMultiplier = 0.8F;
        herac.priceOffset = 1.0F;
        herac.gateCount = 1;
        herac.beaconCount = 500;
        herac.speedMultiplier = 0.8F;
        herac.fuelStock = 4;
        herac.energyStock = 0x400;
        herac.foodStock = 0x200;
        herac.metalStock = 3;
        herac.orbitPoints = new float[]{0.0F, 1.13F, 0.0F, 1.1F, 0.94F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
        herac.isVisited = true;
        herac.isColonized = true;
        herac.isClaimed = true;
        herac.dockedShips = new ArrayList<>();
        herac.inFlightShips = new ArrayList<>();
        herac.buildings = new ArrayList<>();
        herac.stations = new ArrayList<>();
        herac.defenses = new ArrayList<>();
        herac.defenses.add(0);
        herac.defenses.add(1);
        herac.defenses.add(2);
        herac.defenses.add(8);
        herac.defenses.add(9);
        herac.defenses.add(10);
        herac.defenses.add(16);
        herac.defenses.add(17);
        herac.defenses.add(25);
        herac.defenses.add(26);
        herac.defenses.add(27);
        herac.defenses.add(32);
        herac.defenses.add(33);
        herac.defenses.add(37);
        herac.defenses.add(40);
        herac.defenses.add(41);
        herac.defenses.add(48);
        herac.defenses.add(49);
        // createCharacter receives the finished eighteen-id defense list.
        PlanetCharacter ray = UiHelpers.createCharacter(52, herac.defenses);
        ray.name = "Ray Kelly";
        // The first of four nextId values used here, so this method advances the counter by four.
        ray.wealth = this.nextId++;
        ray.influence = herac.planetType;
        ray.fame = herac.planetSubtype;
        ray.origin = 0;
        ray.portraitIndex = 28;
        // The first and fourth characters use faction index 8, and the two in between use index 2.
        ray.faction = ((Faction[]) this.sprites)[8];
        ray.trust = 2;
        ray.relationship = 600;
        ray.role = 1;
        ray.kind = 0;
        ray.seedOffset = 5821;
        PlanetCharacter trent = new PlanetCharacter();
        trent.name = "Trent Simmons";
        trent.wealth = this.nextId++;
        trent.influence = herac.planetType;
        trent.fame = herac.planetSubtype;
        trent.origin = 0;
        trent.portraitIndex = 11;
        trent.faction = ((Faction[]) this.sprites)[2];
        trent.trust = 2;
        trent.relationship = 150;
        trent.role = 5;
        trent.kind = 0;
        trent.seedOffset = 89321;
        // This is the only character added to inFlightShips directly; the next-built one reaches
        // that list only through appendCharacter.
        herac.inFlightShips.add(ray);
        // The character passed in is never added directly; the returned character is the one
        // docked below with the fourth.
        PlanetCharacter tobias = UiHelpers.appendCharacter(herac.inFlightShips, trent);
        tobias.name = "Tobias Fritz";
        tobias.wealth = this.nextId++;
        tobias.influence = herac.planetType;
        tobias.fame = herac.planetSubtype;
        tobias.origin = 0;
        tobias.portraitIndex = 8;
        tobias.faction = ((Faction[]) this.sprites)[2];
        tobias.trust = 0;
        tobias.relationship = 450;
        tobias.role = 5;
        tobias.kind = 0;
        tobias.seedOffset = 0x3d9;
        tobias.traits = new int[]{1};
        PlanetCharacter red = new PlanetCharacter();
        red.name = "Red Kanar";
        red.wealth = this.nextId++;
        red.influence = herac.planetType;
        red.fame = herac.planetSubtype;
        red.origin = 0;
        red.portraitIndex = 16;
        red.faction = ((Faction[]) this.sprites)[8];
        red.trust = 0;
        red.relationship = 300;
        red.role = 5;
        red.kind = 0;
        red.seedOffset = 0x93;
        red.traits = new int[]{3, 4, 5};
        herac.dockedShips.add(tobias);
        herac.dockedShips.add(red);
        // The ids from 0xc8 upward lie in or past 200..220, but this loop has no large-stock
        // branch, so every entry, these included, gets 2 to 5.
        int[] stationSubtypes = {3, 6, 8, 9, 0xc, 0x11, 0x14, 0x15, 0x17, 0x21, 0x25, 0x28, 0x3d, 0x51, 0x45, 0x59, 0xc8, 0xcc, 0xce, 0xd0, 0xd4, 0xda, 0xf0};
        for (int j = 0; j < stationSubtypes.length; j = UiHelpers.addAndAdvance(stationSubtypes[j], herac.upgradeIds, j, 1)) {
            CargoEntry entry = new CargoEntry();
            entry.commodity = ShipCatalog.upgrades[stationSubtypes[j]];
            entry.amount = 2 + GameUtil.random.nextInt(4);
            herac.stations.add(entry);
        }
        // Two fixed entries follow the rolled ones, in this order, with amounts 2 and 1.
        CargoEntry accessoryEntry = new CargoEntry();
        accessoryEntry.amount = 2;
        accessoryEntry.commodity = ShipCatalog.upgrades[43];
        herac.stations.add(accessoryEntry);
        CargoEntry techEntry = new CargoEntry();
        techEntry.amount = 1;
        techEntry.commodity = ShipCatalog.upgrades[42];
        herac.stations.add(techEntry);
        herac.cooldown = 15;
        herac.traders.add(new GridPoint(ShipCatalog.odysseyCache.id, 10));
        herac.traders.add(new GridPoint(ShipCatalog.spareShipSlotC.id, 20));
        herac.traders.add(new GridPoint(ShipCatalog.bomberShipCache.id, 20));
        herac.traders.add(new GridPoint(ShipCatalog.raiderShip.id, 20));
        herac.traders.add(new GridPoint(ShipCatalog.scoutShip.id, 10));
        herac.traders.add(new GridPoint(ShipCatalog.bulkFreighterShip.id, 25));
        herac.traders.add(new GridPoint(ShipCatalog.pioneerShip.id, 25));
        herac.traders.add(new GridPoint(ShipCatalog.princepsShip.id, 10));
        herac.traders.add(new GridPoint(ShipCatalog.frigateShip.id, 10));
        herac.traders.add(new GridPoint(ShipCatalog.tankerCache.id, 15));
        herac.traders.add(new GridPoint(ShipCatalog.superTankerCache.id, 15));
        herac.traders.add(new GridPoint(ShipCatalog.brabantShip.id, 15));
        herac.traders.add(new GridPoint(ShipCatalog.ferBattleshipSpec.id, 20));
        herac.traders.add(new GridPoint(ShipCatalog.ferCruiserShip.id, 30));
        herac.traders.add(new GridPoint(ShipCatalog.destroyerShip.id, 30));
        // The same ids as the trader entries except tankerCache and destroyerShip, so thirteen
        // presets are built.
        int[] fleetPresets = {ShipCatalog.raiderShip.id, ShipCatalog.bomberShipCache.id, ShipCatalog.scoutShip.id, ShipCatalog.pioneerShip.id, ShipCatalog.ferBattleshipSpec.id, ShipCatalog.ferCruiserShip.id, ShipCatalog.bulkFreighterShip.id, ShipCatalog.brabantShip.id, ShipCatalog.superTankerCache.id, ShipCatalog.frigateShip.id, ShipCatalog.princepsShip.id, ShipCatalog.spareShipSlotC.id, ShipCatalog.odysseyCache.id};
        for (int k = 0; k < fleetPresets.length; k++) {
            FleetMember preset = new FleetMember();
            preset.typeIndex = fleetPresets[k];
            preset.slots = ShipCatalog.buildModules((int) (ShipCatalog.shipTypes[preset.typeIndex].value * 0.25F));
            preset.flags = 99999;
            herac.buildings.add(preset);
        }
        // The computed cost replaces the literal 9130959000L before savePlanet runs.
        herac.baseValue = herac.calculateCost();
        GameDatabase.getInstance().savePlanet(herac);
    }
}
