/*
 * Builds each predefined planet as a new Planet object, sets its fields to fixed values, gives it
 * its own empty lists and orbit array, and passes it to the GameDatabase singleton through
 * savePlanet. The static register methods are independent of one another: none reads another's
 * planet or the instance fields, so they can run in any order, and every call saves a newly built
 * planet. Two of them, Sanc and Liola, also fill a list and then replace baseValue with the
 * planet's own calculateCost result. The constructor only prepares sprite slots and an id counter
 * on an instance, and the static methods never touch either.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Registers the predefined planets with the game database.
 */
public final class LevelBuilder {
    /**
     * A single DrawLink built with 0, kept apart from every element of sprites rather than shared
     * with one.
     */
    public Object emptySlot;
    /**
     * Starts at -1 in the constructor, and nothing in this class changes it afterwards.
     */
    public int nextId;
    /**
     * Declared as Object[] but always holds the DrawLink[] of length 30 made in the constructor,
     * so storing any other kind of object in it throws ArrayStoreException.
     */
    public Object[] sprites;

    public LevelBuilder() {
        emptySlot = new DrawLink(0);
        nextId = -1;
        // The array is created as DrawLink[], which is the only reason the cast inside the loop
        // below succeeds.
        sprites = new DrawLink[30];
        // Each of the 30 slots gets its own DrawLink(0) instead of one shared instance, so no slot
        // is null and a change to one slot leaves the other 29 as they were.
        for (int i = 0; i < 30; i++)
            { ((DrawLink[])sprites)[i] = new DrawLink(0); }
    }

    /**
     * Every register method follows this pattern: a new Planet on each call, fields set one by
     * one, fresh lists, and savePlanet as the last step. This entry has a negative defenseRating
     * and industryRating and a population of -1, which is kept exactly as given.
     */
    public static void registerHd9251Minor() {
        Planet planet = new Planet();
        planet.planetName = "HD-9251 Minor";
        planet.planetType = 0x35;
        planet.planetSubtype = 0x9A;
        planet.population = -0x01;
        planet.baseValue = 0L;
        planet.level = 0x05;
        planet.defenseRating = -0x7F;
        planet.industryRating = -0x58;
        planet.tradeRating = 0x40;
        planet.fuelStock = 0x01;
        planet.energyStock = 0x400;
        planet.foodStock = 0x100;
        planet.metalStock = 0x0E;
        // A new ten-element array for each planet, so no two planets share orbit storage; all ten
        // entries start at zero.
        planet.orbitPoints = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        planet.isVisited = false;
        planet.isColonized = false;
        planet.isClaimed = false;
        planet.isTradeOpen = true;
        planet.isOpen = false;
        planet.taxRate = 0;
        // Six explicit values go to Metrics here; a few entries further down use the no-argument
        // constructor instead.
        planet.statRatings = new Metrics(0x02, 0x01, 0x05, 0x01, 0x05, 0x00);
        // Each planet gets its own lists, because one list shared across planets would let a
        // change made through one planet show up on all of them.
        planet.dockedShips = new ArrayList<>();
        planet.inFlightShips = new ArrayList<>();
        planet.buildings = new ArrayList<>();
        planet.stations = new ArrayList<>();
        planet.defenses = new ArrayList<>();
        // Called only after every field and list is set, so the planet handed to the database is
        // complete when it arrives.
        GameDatabase.getInstance().savePlanet(planet);
    }

    /**
     * Same shape as the HD-9251 Minor entry, with zero defense and industry ratings, fuelStock 0,
     * and a different set of six Metrics values.
     */
    public static void registerUndonCore() {
        Planet planet = new Planet();
        planet.planetName = "Undon Core";
        planet.planetType = 0x43;
        planet.planetSubtype = 0xCC;
        planet.population = -0x01;
        planet.baseValue = 0L;
        planet.level = 0x04;
        planet.defenseRating = 0;
        planet.industryRating = 0;
        planet.tradeRating = 0x80;
        planet.fuelStock = 0x00;
        planet.energyStock = 0x400;
        planet.foodStock = 0x100;
        planet.metalStock = 0x03;
        planet.orbitPoints = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        planet.isVisited = false;
        planet.isColonized = false;
        planet.isClaimed = false;
        planet.isTradeOpen = true;
        planet.isOpen = false;
        planet.taxRate = 0;
        planet.statRatings = new Metrics(0x03, 0x03, 0x01, 0x02, 0x01, 0x03);
        planet.dockedShips = new ArrayList<>();
        planet.inFlightShips = new ArrayList<>();
        planet.buildings = new ArrayList<>();
        planet.stations = new ArrayList<>();
        planet.defenses = new ArrayList<>();
        GameDatabase.getInstance().savePlanet(planet);
    }

    /**
     * Follows the shared pattern with tradeRating 0xC8 and foodStock 0x200, double the 0x100 most
     * entries use.
     */
    public static void registerHd9705Prime() {
        Planet planet = new Planet();
        planet.planetName = "HD-9705 Prime";
        planet.planetType = 0x34;
        planet.planetSubtype = 0x93;
        planet.population = -0x01;
        planet.baseValue = 0L;
        planet.level = 0x06;
        planet.defenseRating = 0;
        planet.industryRating = 0;
        planet.tradeRating = 0xC8;
        planet.fuelStock = 0x03;
        planet.energyStock = 0x400;
        planet.foodStock = 0x200;
        planet.metalStock = 0x03;
        planet.orbitPoints = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        planet.isVisited = false;
        planet.isColonized = false;
        planet.isClaimed = false;
        planet.isTradeOpen = true;
        planet.isOpen = false;
        planet.taxRate = 0;
        planet.statRatings = new Metrics(0x04, 0x05, 0x03, 0x04, 0x04, 0x02);
        planet.dockedShips = new ArrayList<>();
        planet.inFlightShips = new ArrayList<>();
        planet.buildings = new ArrayList<>();
        planet.stations = new ArrayList<>();
        planet.defenses = new ArrayList<>();
        GameDatabase.getInstance().savePlanet(planet);
    }

    /**
     * Differs from the entries above it: isTradeOpen and isOpen are never assigned, so they keep
     * whatever Planet gives them by default, militaryLevel is set, and statRatings comes from the
     * no-argument Metrics constructor.
     */
    public static void registerBounty() {
        Planet planet = new Planet();
        planet.planetName = "Bounty";
        planet.planetType = 0x59;
        planet.planetSubtype = 0xF5;
        // A non-negative population, where most entries in this class use -1.
        planet.population = 0x23;
        planet.baseValue = 0L;
        planet.level = 0x06;
        planet.defenseRating = 0;
        planet.industryRating = 0;
        planet.militaryLevel = 0x05;
        planet.tradeRating = 0x80;
        planet.taxRate = 0;
        planet.statRatings = new Metrics();
        planet.fuelStock = 0x07;
        planet.energyStock = 0x400;
        planet.foodStock = 0x100;
        planet.metalStock = 0x08;
        planet.orbitPoints = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        planet.isVisited = false;
        planet.isColonized = false;
        planet.isClaimed = false;
        planet.dockedShips = new ArrayList<>();
        planet.inFlightShips = new ArrayList<>();
        planet.buildings = new ArrayList<>();
        planet.stations = new ArrayList<>();
        planet.defenses = new ArrayList<>();
        GameDatabase.getInstance().savePlanet(planet);
    }

    /**
     * Requires factions to have at least two elements, because factions[1] is read directly. A
     * null array throws NullPointerException and a shorter one throws
     * ArrayIndexOutOfBoundsException, and in both cases the planet is never saved.
     */
    public static void registerTolimanOutpost(Faction[] factions) {
        Planet planet = new Planet();
        planet.planetName = "Toliman Outpost";
        // The type and subtype given here are copied into the character's influence and fame
        // below, so changing either one here changes that character too.
        planet.planetType = 0x91CA;
        planet.planetSubtype = 654891;
        planet.population = 0x2F;
        // Unlike the zero or fixed totals elsewhere, baseValue is the literal 1 and is never
        // recomputed in this method.
        planet.baseValue = 0x01L;
        planet.level = 0x14;
        planet.defenseRating = 0x1F4;
        planet.industryRating = -0x1F4;
        planet.militaryLevel = 0x00;
        planet.tradeRating = 0x40;
        planet.taxRate = 0x64;
        planet.statRatings = new Metrics();
        planet.fuelStock = 0x0F;
        planet.energyStock = 0x80;
        planet.foodStock = 0x80;
        planet.metalStock = 0x00;
        planet.orbitPoints = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        planet.isVisited = false;
        planet.isColonized = false;
        planet.isClaimed = false;
        // isSafeZone is set to false while isTradeOpen and isOpen are left unassigned, so those
        // two keep the Planet defaults.
        planet.isSafeZone = false;
        planet.dockedShips = new ArrayList<>();
        planet.inFlightShips = new ArrayList<>();
        // The character is built in full and then added to dockedShips, so this list holds one
        // entry at save time instead of being empty.
        PlanetCharacter character = new PlanetCharacter();
        character.name = "Malcolm Hosana";
        character.wealth = 0x10AA9;
        // influence and fame take their values from the planet fields read at this point, so they
        // are copies taken once, not a live link; a later change to the planet does not reach the
        // character.
        character.influence = planet.planetType;
        character.fame = planet.planetSubtype;
        character.origin = 0x02;
        character.portraitIndex = 12;
        // The second element of the supplied array; the element itself is stored without any null
        // check.
        character.faction = factions[1];
        character.trust = 2;
        character.relationship = 600;
        character.role = 0x09;
        character.kind = 0x00;
        character.seedOffset = 12976;
        // A fixed role string kept alongside the numeric role and kind values set just above.
        character.customRole = "story-malcolmhosana";
        planet.dockedShips.add(character);
        // buildings, stations and defenses are created after the character is added, which is fine
        // because nothing between these steps reads them.
        planet.buildings = new ArrayList<>();
        planet.stations = new ArrayList<>();
        planet.defenses = new ArrayList<>();
        GameDatabase.getInstance().savePlanet(planet);
    }

    /**
     * Adds thirteen integer entries to defenses and derives baseValue from calculateCost after the
     * whole planet is built.
     */
    public static void registerSanc() {
        Planet planet = new Planet();
        planet.planetName = "Sanc";
        planet.planetType = 0x1D;
        planet.planetSubtype = 0x64;
        planet.population = 0x18;
        // This starting value is overwritten by calculateCost at the end of the method, so the
        // saved baseValue never equals 80000.
        planet.baseValue = 80000L;
        planet.level = 0x01;
        planet.defenseRating = 0x96;
        planet.industryRating = 0x64;
        planet.tradeRating = 0x50;
        planet.fuelStock = 0x02;
        planet.energyStock = 0x400;
        planet.foodStock = 0x100;
        planet.metalStock = 0x04;
        planet.orbitPoints = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        planet.isVisited = false;
        planet.isColonized = false;
        planet.isClaimed = false;
        planet.isSafeZone = false;
        planet.taxRate = 0x64;
        planet.statRatings = new Metrics(0x01, 0x02, 0x00, 0x01, 0x01, 0x01);
        planet.dockedShips = new ArrayList<>();
        planet.inFlightShips = new ArrayList<>();
        planet.buildings = new ArrayList<>();
        planet.stations = new ArrayList<>();
        planet.defenses = new ArrayList<>();
        // Thirteen integer entries are appended in ascending order. Liola's list below is
        // identical except that 0x25 takes the place of 0x24.
        planet.defenses.add(0x01);
        planet.defenses.add(0x02);
        planet.defenses.add(0x09);
        planet.defenses.add(0x0A);
        planet.defenses.add(0x12);
        planet.defenses.add(0x1A);
        planet.defenses.add(0x1B);
        planet.defenses.add(0x21);
        planet.defenses.add(0x24);
        planet.defenses.add(0x29);
        planet.defenses.add(0x2A);
        planet.defenses.add(0x31);
        planet.defenses.add(0x34);
        // calculateCost runs only after every field and the defense list are set, so whatever it
        // reads from the planet is already in place; moving it above the additions would price a
        // partly built planet.
        planet.baseValue = planet.calculateCost();
        GameDatabase.getInstance().savePlanet(planet);
    }

    public static void registerMegrezRock() {
        Planet planet = new Planet();
        planet.planetName = "Megrez Rock";
        planet.planetType = 0x4F;
        planet.planetSubtype = 0xB4;
        planet.population = -0x01;
        planet.baseValue = 0L;
        planet.level = 0x10;
        planet.defenseRating = 0;
        planet.industryRating = 0;
        planet.tradeRating = 0x40;
        planet.fuelStock = 0x07;
        planet.energyStock = 0x400;
        planet.foodStock = 0x80;
        planet.metalStock = 0x02;
        planet.orbitPoints = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        planet.isVisited = false;
        planet.isColonized = false;
        planet.isClaimed = false;
        planet.isTradeOpen = true;
        planet.isOpen = false;
        planet.taxRate = 0;
        planet.statRatings = new Metrics(0x02, 0x04, 0x00, 0x00, 0x01, 0x03);
        planet.dockedShips = new ArrayList<>();
        planet.inFlightShips = new ArrayList<>();
        planet.buildings = new ArrayList<>();
        planet.stations = new ArrayList<>();
        planet.defenses = new ArrayList<>();
        GameDatabase.getInstance().savePlanet(planet);
    }

    /**
     * Like Sanc, this fills defenses with thirteen integers. It also fills stations with upgrade
     * cards, some with random amounts, and replaces baseValue with calculateCost at the end.
     */
    public static void registerLiola() {
        Planet planet = new Planet();
        planet.planetName = "Liola";
        planet.planetType = 0x25;
        planet.planetSubtype = 0x5A;
        planet.population = 0x20;
        // Replaced by the calculateCost result before saving, so this literal never reaches the
        // database.
        planet.baseValue = 23950000L;
        planet.level = 0x01;
        planet.defenseRating = -0x190;
        planet.industryRating = 0xC8;
        planet.tradeRating = 0x40;
        planet.fuelStock = 0x02;
        planet.energyStock = 0x400;
        planet.foodStock = 0x80;
        planet.metalStock = 0x00;
        planet.orbitPoints = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        // The only planet in this class marked visited when it is created.
        planet.isVisited = true;
        planet.isColonized = false;
        planet.isClaimed = false;
        planet.isSafeZone = false;
        planet.taxRate = 0x64;
        planet.statRatings = new Metrics(0x01, 0x02, 0x04, 0x02, 0x02, 0x01);
        planet.dockedShips = new ArrayList<>();
        planet.inFlightShips = new ArrayList<>();
        planet.buildings = new ArrayList<>();
        planet.stations = new ArrayList<>();
        planet.defenses = new ArrayList<>();
        planet.defenses.add(0x01);
        planet.defenses.add(0x02);
        planet.defenses.add(0x09);
        planet.defenses.add(0x0A);
        planet.defenses.add(0x12);
        planet.defenses.add(0x1A);
        planet.defenses.add(0x1B);
        planet.defenses.add(0x21);
        // 0x25 here is the one entry that differs from Sanc's otherwise identical defense list.
        planet.defenses.add(0x25);
        planet.defenses.add(0x29);
        planet.defenses.add(0x2A);
        planet.defenses.add(0x31);
        planet.defenses.add(0x34);
        // Five indices into ShipCatalog.upgrades. The loop bound of 5 must match this array's
        // length, or the loop reads past its end.
        int[] upgradeIds = new int[]{0x38, 0x19, 0x20, 0x49, 0x5D};
        // The helper records each id in the planet's list and returns the next index
        for (int i = 0; i < 5; i = ListUtil.addAndAdvance(upgradeIds[i], planet.npcs, i, 1)) {
            CargoEntry card = new CargoEntry();
            // Each index must lie inside ShipCatalog.upgrades, or an
            // ArrayIndexOutOfBoundsException stops the method before the planet is saved.
            card.commodity = ShipCatalog.upgrades[upgradeIds[i]];
            // nextInt(0x04) returns 0 to 3, so each card's amount is 2 to 5, and the totals, and
            // so calculateCost's input, can differ from one run to the next.
            card.amount = GameUtil.random.nextInt(0x04) + 2;
            planet.stations.add(card);
        }
        // A separate card for upgrade 0x24 with a fixed amount of 1. It is added after the loop,
        // so it is always the last entry in stations. The name card can be reused here because the
        // loop's card variable ends with the loop body.
        CargoEntry card = new CargoEntry();
        card.amount = 0x01;
        card.commodity = ShipCatalog.upgrades[0x24];
        planet.stations.add(card);
        // Runs after both the five random cards and the fixed card are in stations, so the value
        // is computed from the full list; the result changes with the random amounts above.
        planet.baseValue = planet.calculateCost();
        GameDatabase.getInstance().savePlanet(planet);
    }

    /**
     * Follows the shared pattern with level 0x10, zero defense and industry ratings, and six
     * explicit Metrics values.
     */
    public static void registerMinchirCore() {
        Planet planet = new Planet();
        planet.planetName = "Minchir Core";
        planet.planetType = 0x41;
        planet.planetSubtype = 0x88;
        planet.population = -0x01;
        planet.baseValue = 0L;
        planet.level = 0x10;
        planet.defenseRating = 0;
        planet.industryRating = 0;
        planet.tradeRating = 0x70;
        planet.fuelStock = 0x05;
        planet.energyStock = 0x400;
        planet.foodStock = 0x100;
        planet.metalStock = 0x06;
        planet.orbitPoints = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        planet.isVisited = false;
        planet.isColonized = false;
        planet.isClaimed = false;
        planet.isTradeOpen = true;
        planet.isOpen = false;
        planet.taxRate = 0;
        planet.statRatings = new Metrics(0x03, 0x03, 0x00, 0x00, 0x01, 0x01);
        planet.dockedShips = new ArrayList<>();
        planet.inFlightShips = new ArrayList<>();
        planet.buildings = new ArrayList<>();
        planet.stations = new ArrayList<>();
        planet.defenses = new ArrayList<>();
        GameDatabase.getInstance().savePlanet(planet);
    }

    /**
     * Follows the shared pattern; fuelStock and metalStock are both 0x07.
     */
    public static void registerMisamCore() {
        Planet planet = new Planet();
        planet.planetName = "Misam Core";
        planet.planetType = 0x33;
        planet.planetSubtype = 0x3C;
        planet.population = -0x01;
        planet.baseValue = 0L;
        planet.level = 0x0C;
        planet.defenseRating = 0;
        planet.industryRating = 0;
        planet.tradeRating = 0x80;
        planet.fuelStock = 0x07;
        planet.energyStock = 0x400;
        planet.foodStock = 0x100;
        planet.metalStock = 0x07;
        planet.orbitPoints = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        planet.isVisited = false;
        planet.isColonized = false;
        planet.isClaimed = false;
        planet.isTradeOpen = true;
        planet.isOpen = false;
        planet.taxRate = 0;
        planet.statRatings = new Metrics(0x03, 0x04, 0x01, 0x01, 0x01, 0x02);
        planet.dockedShips = new ArrayList<>();
        planet.inFlightShips = new ArrayList<>();
        planet.buildings = new ArrayList<>();
        planet.stations = new ArrayList<>();
        planet.defenses = new ArrayList<>();
        GameDatabase.getInstance().savePlanet(planet);
    }

    /**
     * Its tradeRating of 0x100 is the largest in this class, and foodStock is 0x200 rather than
     * the usual 0x100.
     */
    public static void registerNembusMajor() {
        Planet planet = new Planet();
        planet.planetName = "Nembus Major";
        planet.planetType = 0x39;
        planet.planetSubtype = 0x7E;
        planet.population = -0x01;
        planet.baseValue = 0L;
        planet.level = 0x10;
        planet.defenseRating = 0;
        planet.industryRating = 0;
        planet.tradeRating = 0x100;
        planet.fuelStock = 0x0A;
        planet.energyStock = 0x400;
        planet.foodStock = 0x200;
        planet.metalStock = 0x03;
        planet.orbitPoints = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        planet.isVisited = false;
        planet.isColonized = false;
        planet.isClaimed = false;
        planet.isTradeOpen = true;
        planet.isOpen = false;
        planet.taxRate = 0;
        planet.statRatings = new Metrics(0x05, 0x04, 0x01, 0x01, 0x01, 0x01);
        planet.dockedShips = new ArrayList<>();
        planet.inFlightShips = new ArrayList<>();
        planet.buildings = new ArrayList<>();
        planet.stations = new ArrayList<>();
        planet.defenses = new ArrayList<>();
        GameDatabase.getInstance().savePlanet(planet);
    }

    /**
     * Shares subtype 0x7E with Nembus Major but has a positive defenseRating and a negative
     * industryRating, where Nembus Major has zeros.
     */
    public static void registerNembusMinor() {
        Planet planet = new Planet();
        planet.planetName = "Nembus Minor";
        planet.planetType = 0x3A;
        planet.planetSubtype = 0x7E;
        planet.population = -0x01;
        planet.baseValue = 0L;
        planet.level = 0x07;
        planet.defenseRating = 0x115;
        planet.industryRating = -0x149;
        planet.tradeRating = 0x40;
        planet.fuelStock = 0x0A;
        planet.energyStock = 0x400;
        planet.foodStock = 0x80;
        planet.metalStock = 0x08;
        planet.orbitPoints = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        planet.isVisited = false;
        planet.isColonized = false;
        planet.isClaimed = false;
        planet.isTradeOpen = true;
        planet.isOpen = false;
        planet.taxRate = 0;
        planet.statRatings = new Metrics(0x02, 0x04, 0x01, 0x01, 0x02, 0x01);
        planet.dockedShips = new ArrayList<>();
        planet.inFlightShips = new ArrayList<>();
        planet.buildings = new ArrayList<>();
        planet.stations = new ArrayList<>();
        planet.defenses = new ArrayList<>();
        GameDatabase.getInstance().savePlanet(planet);
    }

    /**
     * Sets four fields most entries leave alone: gateCount, beaconCount, speedMultiplier and
     * factionId.
     */
    public static void registerNyamienAlpha() {
        Planet planet = new Planet();
        planet.planetName = "Nyamien Alpha";
        planet.planetType = 0x52;
        planet.planetSubtype = 0x103;
        planet.population = -0x01;
        planet.baseValue = 0L;
        planet.level = 0x05;
        planet.defenseRating = -0xC8;
        planet.industryRating = 0xC8;
        planet.tradeRating = 0x80;
        planet.gateCount = 0x04;
        planet.beaconCount = 0x12C;
        planet.speedMultiplier = 0.7F;
        // factionId takes whatever packRgb returns for these three components, not a literal, so
        // it depends on how GameUtil packs them.
        planet.factionId = GameUtil.packRgb(0x00, 0xB4, 0xFF);
        planet.fuelStock = 0x01;
        planet.energyStock = 0x400;
        planet.foodStock = 0x100;
        planet.metalStock = 0x0F;
        planet.militaryLevel = 0x00;
        planet.orbitPoints = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        planet.isVisited = false;
        planet.isColonized = false;
        planet.isClaimed = false;
        planet.isTradeOpen = true;
        planet.isOpen = false;
        planet.taxRate = 0;
        planet.statRatings = new Metrics(0x03, 0x01, 0x05, 0x01, 0x05, 0x01);
        planet.dockedShips = new ArrayList<>();
        planet.inFlightShips = new ArrayList<>();
        planet.buildings = new ArrayList<>();
        planet.stations = new ArrayList<>();
        planet.defenses = new ArrayList<>();
        GameDatabase.getInstance().savePlanet(planet);
    }

    /**
     * Shares subtype 0x103 and speedMultiplier 0.7 with Nyamien Alpha, but factionId is never
     * assigned, so it keeps the Planet default.
     */
    public static void registerNyamienBeta() {
        Planet planet = new Planet();
        planet.planetName = "Nyamien Beta";
        planet.planetType = 0x53;
        planet.planetSubtype = 0x103;
        planet.population = -0x01;
        planet.baseValue = 0L;
        planet.level = 0x06;
        planet.defenseRating = 0x12C;
        planet.industryRating = -0xC8;
        planet.tradeRating = 0x50;
        planet.gateCount = 0x01;
        planet.beaconCount = 0xFA;
        planet.speedMultiplier = 0.7F;
        // fuelStock is 0 here, as it is for Undon Core.
        planet.fuelStock = 0x00;
        planet.energyStock = 0x400;
        planet.foodStock = 0x100;
        planet.metalStock = 0x09;
        planet.militaryLevel = 0x00;
        planet.orbitPoints = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        planet.isVisited = false;
        planet.isColonized = false;
        planet.isClaimed = false;
        planet.isTradeOpen = true;
        planet.isOpen = false;
        planet.taxRate = 0;
        planet.statRatings = new Metrics(0x02, 0x04, 0x04, 0x04, 0x05, 0x03);
        planet.dockedShips = new ArrayList<>();
        planet.inFlightShips = new ArrayList<>();
        planet.buildings = new ArrayList<>();
        planet.stations = new ArrayList<>();
        planet.defenses = new ArrayList<>();
        GameDatabase.getInstance().savePlanet(planet);
    }

    /**
     * Follows the shared pattern with level 0x0E and fuelStock 0x0A.
     */
    public static void registerOkabePrime() {
        Planet planet = new Planet();
        planet.planetName = "Okabe Prime";
        planet.planetType = 0x2D;
        planet.planetSubtype = 0x3E;
        planet.population = -0x01;
        planet.baseValue = 0L;
        planet.level = 0x0E;
        planet.defenseRating = 0;
        planet.industryRating = 0;
        planet.tradeRating = 0x40;
        planet.fuelStock = 0x0A;
        planet.energyStock = 0x400;
        planet.foodStock = 0x80;
        planet.metalStock = 0x03;
        planet.orbitPoints = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        planet.isVisited = false;
        planet.isColonized = false;
        planet.isClaimed = false;
        planet.isTradeOpen = true;
        planet.isOpen = false;
        planet.taxRate = 0;
        planet.statRatings = new Metrics(0x02, 0x05, 0x03, 0x04, 0x04, 0x01);
        planet.dockedShips = new ArrayList<>();
        planet.inFlightShips = new ArrayList<>();
        planet.buildings = new ArrayList<>();
        planet.stations = new ArrayList<>();
        planet.defenses = new ArrayList<>();
        GameDatabase.getInstance().savePlanet(planet);
    }

    /**
     * Follows the shared pattern; its last three Metrics values are 0x00, 0x00 and 0x03.
     */
    public static void registerAlhenaRock() {
        Planet planet = new Planet();
        planet.planetName = "Alhena Rock";
        planet.planetType = 0x3F;
        planet.planetSubtype = 0x85;
        planet.population = -0x01;
        planet.baseValue = 0L;
        planet.level = 0x0A;
        planet.defenseRating = 0;
        planet.industryRating = 0;
        planet.tradeRating = 0x40;
        planet.fuelStock = 0x05;
        planet.energyStock = 0x400;
        planet.foodStock = 0x80;
        planet.metalStock = 0x04;
        planet.orbitPoints = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        planet.isVisited = false;
        planet.isColonized = false;
        planet.isClaimed = false;
        planet.isTradeOpen = true;
        planet.isOpen = false;
        planet.taxRate = 0;
        planet.statRatings = new Metrics(0x02, 0x04, 0x00, 0x00, 0x00, 0x03);
        planet.dockedShips = new ArrayList<>();
        planet.inFlightShips = new ArrayList<>();
        planet.buildings = new ArrayList<>();
        planet.stations = new ArrayList<>();
        planet.defenses = new ArrayList<>();
        GameDatabase.getInstance().savePlanet(planet);
    }

    /**
     * Shares subtype 0x4B with Alkes Minor below. Here the defense and industry ratings are
     * positive, and there they are negative.
     */
    public static void registerAlkesMajor() {
        Planet planet = new Planet();
        planet.planetName = "Alkes Major";
        planet.planetType = 0x2F;
        planet.planetSubtype = 0x4B;
        planet.population = -0x01;
        planet.baseValue = 0L;
        planet.level = 0x0C;
        planet.defenseRating = 0xFA;
        planet.industryRating = 0xC8;
        planet.tradeRating = 0x80;
        planet.fuelStock = 0x05;
        planet.energyStock = 0x400;
        planet.foodStock = 0x100;
        planet.metalStock = 0x07;
        planet.orbitPoints = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        planet.isVisited = false;
        planet.isColonized = false;
        planet.isClaimed = false;
        planet.isTradeOpen = true;
        planet.isOpen = false;
        planet.taxRate = 0;
        planet.statRatings = new Metrics(0x03, 0x03, 0x00, 0x00, 0x01, 0x03);
        planet.dockedShips = new ArrayList<>();
        planet.inFlightShips = new ArrayList<>();
        planet.buildings = new ArrayList<>();
        planet.stations = new ArrayList<>();
        planet.defenses = new ArrayList<>();
        GameDatabase.getInstance().savePlanet(planet);
    }

    /**
     * Follows the shared pattern with metalStock 0x0A, the highest of the entries that use zero
     * ratings.
     */
    public static void registerPhecdaCore() {
        Planet planet = new Planet();
        planet.planetName = "Phecda Core";
        planet.planetType = 0x42;
        planet.planetSubtype = 0x8F;
        planet.population = -0x01;
        planet.baseValue = 0L;
        planet.level = 0x0C;
        planet.defenseRating = 0;
        planet.industryRating = 0;
        planet.tradeRating = 0x40;
        planet.fuelStock = 0x02;
        planet.energyStock = 0x400;
        planet.foodStock = 0x80;
        planet.metalStock = 0x0A;
        planet.orbitPoints = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        planet.isVisited = false;
        planet.isColonized = false;
        planet.isClaimed = false;
        planet.isTradeOpen = true;
        planet.isOpen = false;
        planet.taxRate = 0;
        planet.statRatings = new Metrics(0x02, 0x03, 0x01, 0x01, 0x01, 0x01);
        planet.dockedShips = new ArrayList<>();
        planet.inFlightShips = new ArrayList<>();
        planet.buildings = new ArrayList<>();
        planet.stations = new ArrayList<>();
        planet.defenses = new ArrayList<>();
        GameDatabase.getInstance().savePlanet(planet);
    }

    /**
     * Sets traffic, visits, priceMultiplier and ownerId, a different group of extra fields from
     * the gateCount, beaconCount, speedMultiplier and factionId set on Nyamien Alpha.
     */
    public static void registerAlkesMinor() {
        Planet planet = new Planet();
        planet.planetName = "Alkes Minor";
        planet.planetType = 0x30;
        planet.planetSubtype = 0x4B;
        planet.population = -0x01;
        planet.baseValue = 0L;
        planet.level = 0x0C;
        planet.defenseRating = -0xFA;
        planet.industryRating = -0xC8;
        planet.tradeRating = 0x40;
        planet.traffic = 0x04;
        planet.visits = 0xFA;
        planet.priceMultiplier = 0.8F;
        // ownerId, like factionId on Nyamien Alpha, is whatever packRgb returns for these three
        // components.
        planet.ownerId = GameUtil.packRgb(0xFF, 0xC8, 0xB4);
        planet.fuelStock = 0x05;
        planet.energyStock = 0x400;
        planet.foodStock = 0x80;
        planet.metalStock = 0x0C;
        planet.orbitPoints = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        planet.isVisited = false;
        planet.isColonized = false;
        planet.isClaimed = false;
        planet.isTradeOpen = true;
        planet.isOpen = false;
        planet.taxRate = 0;
        planet.statRatings = new Metrics(0x02, 0x03, 0x00, 0x00, 0x01, 0x03);
        planet.dockedShips = new ArrayList<>();
        planet.inFlightShips = new ArrayList<>();
        planet.buildings = new ArrayList<>();
        planet.stations = new ArrayList<>();
        planet.defenses = new ArrayList<>();
        // As in every other entry, saving comes last, so the extra fields set above are in place
        // when the planet is handed over.
        GameDatabase.getInstance().savePlanet(planet);
    }

}
