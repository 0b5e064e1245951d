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
import java.util.Random;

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
    public static void registerTolimanOutpost(Faction[] sprites) {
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
        character.faction = sprites[1];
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
        for (int i = 0; i < 5; i = UiHelpers.addIntAndSum(upgradeIds[i], planet.npcs, i, 1)) {
            CargoEntry card = new CargoEntry();
            // Each index must lie inside ShipCatalog.upgrades, or an
            // ArrayIndexOutOfBoundsException stops the method before the planet is saved.
            card.commodity = ShipCatalog.upgrades[upgradeIds[i]];
            // nextInt(0x04) returns 0 to 3, so each card's amount is 2 to 5, and the totals, and
            // so calculateCost's input, can differ from one run to the next.
            card.amount = GameUtil.random.nextInt(0x04) + 2;
            // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
            if (card.commodity != null) planet.stations.add(card);
        }
        // A separate card for upgrade 0x24 with a fixed amount of 1. It is added after the loop,
        // so it is always the last entry in stations. The name card can be reused here because the
        // loop's card variable ends with the loop body.
        CargoEntry card = new CargoEntry();
        card.amount = 0x01;
        card.commodity = ShipCatalog.upgrades[0x24];
        // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
        if (card.commodity != null) planet.stations.add(card);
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

  /**
   * Aludra Major and Belel Major are the only planets here with isTradeOpen false. Both also have
   * zero defense and industry ratings and the same statRatings, Dimensions(5, 0, 0, 0, 0, 1). It
   * shares planetSubtype 252 with Aludra Minor, and its planetType, 80, is one below Aludra
   * Minor's 81.
   */
  public static void addAludraMajorTrack() {
    final Planet planet = new Planet();
    planet.planetName = "Aludra Major";
    planet.planetType = 80;
    planet.planetSubtype = 252;
    // Every builder in this class uses the same population -1, baseValue 0, energyStock 1024 and
    // taxRate 0. Only the values around these change from planet to planet.
    planet.population = -1;
    planet.baseValue = 0L;
    planet.level = 10;
    planet.defenseRating = 0;
    planet.industryRating = 0;
    planet.tradeRating = 256;
    planet.fuelStock = 8;
    planet.energyStock = 1024;
    planet.foodStock = 512;
    planet.metalStock = 1;
    planet.militaryLevel = 180;
    // Java zero-fills a new float array, so all ten orbit slots start at 0.0f. Every builder here
    // uses the same length of 10.
    planet.orbitPoints = new float[10];
    // All four flags start false except isTradeOpen, which is the only flag whose value differs
    // between builders.
    planet.isVisited = false;
    planet.isColonized = false;
    planet.isClaimed = false;
    planet.isTradeOpen = false;
    planet.isOpen = false;
    planet.taxRate = 0;
    planet.statRatings = new Metrics(5, 0, 0, 0, 0, 1);
    // Five separate empty lists are created for each planet rather than shared, so adding an entry
    // to one planet's list cannot change another planet's. They are raw ArrayList instances with
    // no element type.
    planet.dockedShips = new ArrayList();
    planet.inFlightShips = new ArrayList();
    planet.buildings = new ArrayList();
    planet.stations = new ArrayList();
    planet.defenses = new ArrayList();
    // savePlanet is called only after every field above is assigned, so the object it receives is
    // already complete. Nothing here catches an exception or checks for a second call, so a
    // failure propagates to the caller, and calling the method twice hands savePlanet two distinct
    // objects with the same name.
    GameDatabase.getInstance().savePlanet(planet);
  }

  /**
   * Pairs with Aludra Major through planetSubtype 252 and the adjacent planetType 81. Unlike
   * Aludra Major, it is trade-open and has positive defense and industry ratings of 200 each.
   */
  public static void addAludraMinorTrack() {
    final Planet planet = new Planet();
    planet.planetName = "Aludra Minor";
    planet.planetType = 81;
    planet.planetSubtype = 252;
    planet.population = -1;
    planet.baseValue = 0L;
    planet.level = 8;
    planet.defenseRating = 200;
    planet.industryRating = 200;
    planet.tradeRating = 64;
    planet.fuelStock = 1;
    planet.energyStock = 1024;
    planet.foodStock = 256;
    planet.metalStock = 4;
    // militaryLevel is assigned in only six builders. Here it equals Aludra Major's 180, the
    // highest value any builder sets.
    planet.militaryLevel = 180;
    planet.orbitPoints = new float[10];
    planet.isVisited = false;
    planet.isColonized = false;
    planet.isClaimed = false;
    planet.isTradeOpen = true;
    planet.isOpen = false;
    planet.taxRate = 0;
    planet.statRatings = new Metrics(2, 4, 3, 2, 3, 5);
    planet.dockedShips = new ArrayList();
    planet.inFlightShips = new ArrayList();
    planet.buildings = new ArrayList();
    planet.stations = new ArrayList();
    planet.defenses = new ArrayList();
    GameDatabase.getInstance().savePlanet(planet);
  }

  /**
   * Rotanev Uncharted and Sarir Uncharted are the only builders that set the full group of
   * traffic, visits, priceMultiplier, priceOffset, gateCount, beaconCount and speedMultiplier.
   */
  public static void addRotanevUnchartedTrack() {
    final Planet planet = new Planet();
    planet.planetName = "Rotanev Uncharted";
    planet.planetType = 64;
    planet.planetSubtype = 140;
    planet.population = -1;
    planet.baseValue = 0L;
    planet.level = 12;
    planet.defenseRating = 0;
    planet.industryRating = 0;
    planet.tradeRating = 256;
    // Within this block the two Uncharted builders differ only in gateCount and beaconCount: 1 and
    // 500 here, 2 and 600 for Sarir Uncharted.
    planet.traffic = 1;
    planet.visits = 600;
    planet.priceMultiplier = 0.8F;
    planet.priceOffset = 1.0F;
    planet.gateCount = 1;
    planet.beaconCount = 500;
    planet.speedMultiplier = 0.8F;
    planet.fuelStock = 7;
    planet.energyStock = 1024;
    planet.foodStock = 512;
    planet.metalStock = 3;
    planet.orbitPoints = new float[10];
    planet.isVisited = false;
    planet.isColonized = false;
    planet.isClaimed = false;
    planet.isTradeOpen = true;
    planet.isOpen = false;
    planet.taxRate = 0;
    planet.statRatings = new Metrics(5, 5, 1, 1, 2, 3);
    planet.dockedShips = new ArrayList();
    planet.inFlightShips = new ArrayList();
    planet.buildings = new ArrayList();
    planet.stations = new ArrayList();
    planet.defenses = new ArrayList();
    GameDatabase.getInstance().savePlanet(planet);
  }

  /**
   * A trade-open planet with industryRating 300 and defenseRating 0. It assigns no traffic,
   * pricing, gate or militaryLevel values, so those keep the new Planet's values.
   */
  public static void addAlyaPrimeTrack() {
    final Planet planet = new Planet();
    planet.planetName = "Alya Prime";
    planet.planetType = 50;
    planet.planetSubtype = 46;
    planet.population = -1;
    planet.baseValue = 0L;
    planet.level = 12;
    planet.defenseRating = 0;
    planet.industryRating = 300;
    planet.tradeRating = 90;
    planet.fuelStock = 5;
    planet.energyStock = 1024;
    planet.foodStock = 256;
    planet.metalStock = 13;
    planet.orbitPoints = new float[10];
    planet.isVisited = false;
    planet.isColonized = false;
    planet.isClaimed = false;
    planet.isTradeOpen = true;
    planet.isOpen = false;
    planet.taxRate = 0;
    planet.statRatings = new Metrics(2, 3, 0, 0, 1, 1);
    planet.dockedShips = new ArrayList();
    planet.inFlightShips = new ArrayList();
    planet.buildings = new ArrayList();
    planet.stations = new ArrayList();
    planet.defenses = new ArrayList();
    GameDatabase.getInstance().savePlanet(planet);
  }

  /**
   * defenseRating is negative here (-100). The ratings are plain ints and this class puts no bound
   * on them; elsewhere they go as low as -639 for defense and -717 for industry.
   */
  public static void addAzmidiMajorTrack() {
    final Planet planet = new Planet();
    planet.planetName = "Azmidi Major";
    planet.planetType = 70;
    planet.planetSubtype = 192;
    planet.population = -1;
    planet.baseValue = 0L;
    planet.level = 12;
    planet.defenseRating = -100;
    planet.industryRating = 50;
    planet.tradeRating = 256;
    planet.fuelStock = 10;
    planet.energyStock = 1024;
    planet.foodStock = 512;
    planet.metalStock = 2;
    planet.orbitPoints = new float[10];
    planet.isVisited = false;
    planet.isColonized = false;
    planet.isClaimed = false;
    planet.isTradeOpen = true;
    planet.isOpen = false;
    planet.taxRate = 0;
    planet.statRatings = new Metrics(5, 5, 1, 1, 3, 3);
    planet.dockedShips = new ArrayList();
    planet.inFlightShips = new ArrayList();
    planet.buildings = new ArrayList();
    planet.stations = new ArrayList();
    planet.defenses = new ArrayList();
    GameDatabase.getInstance().savePlanet(planet);
  }

  /**
   * Shares planetSubtype 192 with Azmidi Major and uses the next planetType, 71.
   */
  public static void addAzmidiMinorTrack() {
    final Planet planet = new Planet();
    planet.planetName = "Azmidi Minor";
    planet.planetType = 71;
    planet.planetSubtype = 192;
    planet.population = -1;
    planet.baseValue = 0L;
    planet.level = 12;
    planet.defenseRating = 450;
    planet.industryRating = -150;
    planet.tradeRating = 64;
    // Sets gateCount, beaconCount and speedMultiplier without traffic, visits or the two price
    // fields, a combination no other builder uses. With speedMultiplier 0.7F it has the lowest
    // speed value assigned in this class.
    planet.gateCount = 2;
    planet.beaconCount = 200;
    planet.speedMultiplier = 0.7F;
    planet.fuelStock = 10;
    planet.energyStock = 1024;
    planet.foodStock = 128;
    planet.metalStock = 10;
    planet.orbitPoints = new float[10];
    planet.isVisited = false;
    planet.isColonized = false;
    planet.isClaimed = false;
    planet.isTradeOpen = true;
    planet.isOpen = false;
    planet.taxRate = 0;
    planet.statRatings = new Metrics(2, 4, 1, 1, 1, 1);
    planet.dockedShips = new ArrayList();
    planet.inFlightShips = new ArrayList();
    planet.buildings = new ArrayList();
    planet.stations = new ArrayList();
    planet.defenses = new ArrayList();
    GameDatabase.getInstance().savePlanet(planet);
  }

  /**
   * At level 2 this is the lowest-level planet built here. It also has the largest metalStock, 15,
   * while its fuelStock is 0.
   */
  public static void addBalrakiPrimeTrack() {
    final Planet planet = new Planet();
    planet.planetName = "Balraki Prime";
    planet.planetType = 68;
    planet.planetSubtype = 189;
    planet.population = -1;
    planet.baseValue = 0L;
    planet.level = 2;
    planet.defenseRating = 0;
    planet.industryRating = 0;
    planet.tradeRating = 128;
    planet.fuelStock = 0;
    planet.energyStock = 1024;
    planet.foodStock = 256;
    planet.metalStock = 15;
    planet.orbitPoints = new float[10];
    planet.isVisited = false;
    planet.isColonized = false;
    planet.isClaimed = false;
    planet.isTradeOpen = true;
    planet.isOpen = false;
    planet.taxRate = 0;
    planet.statRatings = new Metrics(3, 4, 3, 2, 3, 2);
    planet.dockedShips = new ArrayList();
    planet.inFlightShips = new ArrayList();
    planet.buildings = new ArrayList();
    planet.stations = new ArrayList();
    planet.defenses = new ArrayList();
    GameDatabase.getInstance().savePlanet(planet);
  }

  /**
   * Uses the same traffic 1, visits 600, priceMultiplier 0.8F, priceOffset 1.0F and
   * speedMultiplier 0.8F as Rotanev Uncharted, but at level 7.
   */
  public static void addSarirUnchartedTrack() {
    final Planet planet = new Planet();
    planet.planetName = "Sarir Uncharted";
    planet.planetType = 55;
    planet.planetSubtype = 164;
    planet.population = -1;
    planet.baseValue = 0L;
    planet.level = 7;
    planet.defenseRating = 0;
    planet.industryRating = 0;
    planet.tradeRating = 128;
    planet.traffic = 1;
    planet.visits = 600;
    planet.priceMultiplier = 0.8F;
    planet.priceOffset = 1.0F;
    planet.gateCount = 2;
    planet.beaconCount = 600;
    planet.speedMultiplier = 0.8F;
    // A fuelStock of 0 is accepted as is; no builder here checks any stock for a minimum.
    planet.fuelStock = 0;
    planet.energyStock = 1024;
    planet.foodStock = 256;
    planet.metalStock = 7;
    planet.orbitPoints = new float[10];
    planet.isVisited = false;
    planet.isColonized = false;
    planet.isClaimed = false;
    planet.isTradeOpen = true;
    planet.isOpen = false;
    planet.taxRate = 0;
    planet.statRatings = new Metrics(3, 4, 1, 1, 2, 2);
    planet.dockedShips = new ArrayList();
    planet.inFlightShips = new ArrayList();
    planet.buildings = new ArrayList();
    planet.stations = new ArrayList();
    planet.defenses = new ArrayList();
    GameDatabase.getInstance().savePlanet(planet);
  }

  /**
   * Belel Major, Alpha, Beta and Gamma all use planetSubtype 115, with consecutive planetTypes
   * from 59 to 62. Alpha and Beta each set militaryLevel 30, while Gamma and Major leave it unset.
   */
  public static void addBelelAlphaTrack() {
    final Planet planet = new Planet();
    planet.planetName = "Belel Alpha";
    planet.planetType = 60;
    planet.planetSubtype = 115;
    planet.population = -1;
    planet.baseValue = 0L;
    planet.level = 7;
    planet.defenseRating = 75;
    // A negative industryRating (-478) sits next to a positive defenseRating (75); the two ratings
    // are set independently.
    planet.industryRating = -478;
    planet.tradeRating = 64;
    planet.fuelStock = 10;
    planet.energyStock = 1024;
    planet.foodStock = 128;
    planet.metalStock = 9;
    planet.militaryLevel = 30;
    planet.orbitPoints = new float[10];
    planet.isVisited = false;
    planet.isColonized = false;
    planet.isClaimed = false;
    planet.isTradeOpen = true;
    planet.isOpen = false;
    planet.taxRate = 0;
    planet.statRatings = new Metrics(2, 4, 1, 1, 3, 1);
    planet.dockedShips = new ArrayList();
    planet.inFlightShips = new ArrayList();
    planet.buildings = new ArrayList();
    planet.stations = new ArrayList();
    planet.defenses = new ArrayList();
    GameDatabase.getInstance().savePlanet(planet);
  }

  /**
   * Uses only the field set common to every builder. It assigns no militaryLevel, traffic or gate
   * values, and both its defense and industry ratings are 0.
   */
  public static void addSeginPrimeTrack() {
    final Planet planet = new Planet();
    planet.planetName = "Segin Prime";
    planet.planetType = 44;
    planet.planetSubtype = 52;
    planet.population = -1;
    planet.baseValue = 0L;
    planet.level = 8;
    planet.defenseRating = 0;
    planet.industryRating = 0;
    planet.tradeRating = 128;
    planet.fuelStock = 1;
    planet.energyStock = 1024;
    planet.foodStock = 256;
    planet.metalStock = 7;
    planet.orbitPoints = new float[10];
    planet.isVisited = false;
    planet.isColonized = false;
    planet.isClaimed = false;
    planet.isTradeOpen = true;
    planet.isOpen = false;
    planet.taxRate = 0;
    planet.statRatings = new Metrics(3, 4, 2, 1, 2, 4);
    planet.dockedShips = new ArrayList();
    planet.inFlightShips = new ArrayList();
    planet.buildings = new ArrayList();
    planet.stations = new ArrayList();
    planet.defenses = new ArrayList();
    GameDatabase.getInstance().savePlanet(planet);
  }

  /**
   * Has both the lowest defenseRating (-639) and the lowest industryRating (-717) in this class.
   * It also has metalStock 0 and statRatings with four zero components.
   */
  public static void addBelelBetaTrack() {
    final Planet planet = new Planet();
    planet.planetName = "Belel Beta";
    planet.planetType = 61;
    planet.planetSubtype = 115;
    planet.population = -1;
    planet.baseValue = 0L;
    planet.level = 10;
    planet.defenseRating = -639;
    planet.industryRating = -717;
    planet.tradeRating = 64;
    planet.fuelStock = 10;
    planet.energyStock = 1024;
    planet.foodStock = 128;
    planet.metalStock = 0;
    planet.militaryLevel = 30;
    planet.orbitPoints = new float[10];
    planet.isVisited = false;
    planet.isColonized = false;
    planet.isClaimed = false;
    planet.isTradeOpen = true;
    planet.isOpen = false;
    planet.taxRate = 0;
    planet.statRatings = new Metrics(2, 4, 0, 0, 0, 0);
    planet.dockedShips = new ArrayList();
    planet.inFlightShips = new ArrayList();
    planet.buildings = new ArrayList();
    planet.stations = new ArrayList();
    planet.defenses = new ArrayList();
    GameDatabase.getInstance().savePlanet(planet);
  }

  /**
   * Has the highest industryRating in this class, 1072, against a defenseRating of only 20. Like
   * Belel Beta, its metalStock is 0.
   */
  public static void addBelelGammaTrack() {
    final Planet planet = new Planet();
    planet.planetName = "Belel Gamma";
    planet.planetType = 62;
    planet.planetSubtype = 115;
    planet.population = -1;
    planet.baseValue = 0L;
    planet.level = 4;
    planet.defenseRating = 20;
    planet.industryRating = 1072;
    planet.tradeRating = 100;
    planet.fuelStock = 0;
    planet.energyStock = 1024;
    planet.foodStock = 256;
    planet.metalStock = 0;
    planet.orbitPoints = new float[10];
    planet.isVisited = false;
    planet.isColonized = false;
    planet.isClaimed = false;
    planet.isTradeOpen = true;
    planet.isOpen = false;
    planet.taxRate = 0;
    planet.statRatings = new Metrics(3, 3, 1, 2, 1, 3);
    planet.dockedShips = new ArrayList();
    planet.inFlightShips = new ArrayList();
    planet.buildings = new ArrayList();
    planet.stations = new ArrayList();
    planet.defenses = new ArrayList();
    GameDatabase.getInstance().savePlanet(planet);
  }

  /**
   * Syrma Rock is the only builder that explicitly sets militaryLevel to 0.
   */
  public static void addSyrmaRockTrack() {
    final Planet planet = new Planet();
    planet.planetName = "Syrma Rock";
    planet.planetType = 86;
    planet.planetSubtype = 216;
    planet.population = -1;
    planet.baseValue = 0L;
    planet.level = 12;
    planet.defenseRating = 0;
    planet.industryRating = 0;
    planet.tradeRating = 128;
    planet.fuelStock = 7;
    planet.energyStock = 1024;
    planet.foodStock = 256;
    planet.metalStock = 9;
    // Because it is assigned here, this planet's militaryLevel does not depend on whatever a new
    // Planet starts with, unlike the builders that skip the field.
    planet.militaryLevel = 0;
    planet.orbitPoints = new float[10];
    planet.isVisited = false;
    planet.isColonized = false;
    planet.isClaimed = false;
    planet.isTradeOpen = true;
    planet.isOpen = false;
    planet.taxRate = 0;
    planet.statRatings = new Metrics(3, 3, 1, 0, 1, 1);
    planet.dockedShips = new ArrayList();
    planet.inFlightShips = new ArrayList();
    planet.buildings = new ArrayList();
    planet.stations = new ArrayList();
    planet.defenses = new ArrayList();
    GameDatabase.getInstance().savePlanet(planet);
  }

  /**
   * Has the largest tradeRating (512) and the largest foodStock (1024) in this class. Its
   * planetType, 59, is the lowest of the four Belel types.
   */
  public static void addBelelMajorTrack() {
    final Planet planet = new Planet();
    planet.planetName = "Belel Major";
    planet.planetType = 59;
    planet.planetSubtype = 115;
    planet.population = -1;
    planet.baseValue = 0L;
    planet.level = 10;
    planet.defenseRating = 0;
    planet.industryRating = 0;
    planet.tradeRating = 512;
    planet.fuelStock = 9;
    planet.energyStock = 1024;
    planet.foodStock = 1024;
    planet.metalStock = 0;
    planet.orbitPoints = new float[10];
    planet.isVisited = false;
    planet.isColonized = false;
    planet.isClaimed = false;
    planet.isTradeOpen = false;
    planet.isOpen = false;
    planet.taxRate = 0;
    planet.statRatings = new Metrics(5, 0, 0, 0, 0, 1);
    planet.dockedShips = new ArrayList();
    planet.inFlightShips = new ArrayList();
    planet.buildings = new ArrayList();
    planet.stations = new ArrayList();
    planet.defenses = new ArrayList();
    GameDatabase.getInstance().savePlanet(planet);
  }

  /**
   * The apostrophe needs no escaping inside the Java string literal, so it reaches savePlanet
   * unchanged as part of planetName.
   */
  public static void addBosonasWorldTrack() {
    final Planet planet = new Planet();
    planet.planetName = "Bosona's World";
    planet.planetType = 69;
    planet.planetSubtype = 196;
    planet.population = -1;
    planet.baseValue = 0L;
    planet.level = 6;
    planet.defenseRating = 0;
    planet.industryRating = 0;
    planet.tradeRating = 128;
    planet.fuelStock = 0;
    planet.energyStock = 1024;
    planet.foodStock = 256;
    planet.metalStock = 10;
    planet.orbitPoints = new float[10];
    planet.isVisited = false;
    planet.isColonized = false;
    planet.isClaimed = false;
    planet.isTradeOpen = true;
    planet.isOpen = false;
    planet.taxRate = 0;
    // These statRatings components add up to 24 (3 + 4 + 4 + 5 + 5 + 3), the largest total among
    // the planets built here.
    planet.statRatings = new Metrics(3, 4, 4, 5, 5, 3);
    planet.dockedShips = new ArrayList();
    planet.inFlightShips = new ArrayList();
    planet.buildings = new ArrayList();
    planet.stations = new ArrayList();
    planet.defenses = new ArrayList();
    GameDatabase.getInstance().savePlanet(planet);
  }

  /**
   * Sets traffic 2, visits 900 and priceMultiplier 0.82F but leaves priceOffset, gateCount,
   * beaconCount and speedMultiplier unassigned. It is the only builder that assigns part of that
   * group, so its priceOffset comes from the new Planet rather than the 1.0F the Uncharted
   * builders use.
   */
  public static void addCujamRockTrack() {
    final Planet planet = new Planet();
    planet.planetName = "Cujam Rock";
    planet.planetType = 49;
    planet.planetSubtype = 43;
    planet.population = -1;
    planet.baseValue = 0L;
    planet.level = 12;
    planet.defenseRating = 0;
    planet.industryRating = 0;
    // A tradeRating of 32 is the smallest in this class.
    planet.tradeRating = 32;
    planet.traffic = 2;
    planet.visits = 900;
    planet.priceMultiplier = 0.82F;
    planet.fuelStock = 5;
    planet.energyStock = 1024;
    planet.foodStock = 128;
    planet.metalStock = 10;
    planet.orbitPoints = new float[10];
    planet.isVisited = false;
    planet.isColonized = false;
    planet.isClaimed = false;
    planet.isTradeOpen = true;
    planet.isOpen = false;
    planet.taxRate = 0;
    planet.statRatings = new Metrics(1, 3, 0, 1, 1, 1);
    planet.dockedShips = new ArrayList();
    planet.inFlightShips = new ArrayList();
    planet.buildings = new ArrayList();
    planet.stations = new ArrayList();
    planet.defenses = new ArrayList();
    GameDatabase.getInstance().savePlanet(planet);
  }

  /**
   * Tiaki Alpha, Beta and Gamma share planetSubtype 55 and use consecutive planetTypes from 41 to
   * 43. This one pairs defense 480 with industry 250, and its tradeRating of 40 is the lowest
   * after Cujam Rock's.
   */
  public static void addTiakiAlphaTrack() {
    final Planet planet = new Planet();
    planet.planetName = "Tiaki Alpha";
    planet.planetType = 41;
    planet.planetSubtype = 55;
    planet.population = -1;
    planet.baseValue = 0L;
    planet.level = 12;
    planet.defenseRating = 480;
    planet.industryRating = 250;
    planet.tradeRating = 40;
    planet.fuelStock = 5;
    planet.energyStock = 1024;
    planet.foodStock = 128;
    planet.metalStock = 13;
    planet.orbitPoints = new float[10];
    planet.isVisited = false;
    planet.isColonized = false;
    planet.isClaimed = false;
    planet.isTradeOpen = true;
    planet.isOpen = false;
    planet.taxRate = 0;
    planet.statRatings = new Metrics(1, 1, 0, 0, 0, 1);
    planet.dockedShips = new ArrayList();
    planet.inFlightShips = new ArrayList();
    planet.buildings = new ArrayList();
    planet.stations = new ArrayList();
    planet.defenses = new ArrayList();
    GameDatabase.getInstance().savePlanet(planet);
  }

  /**
   * Level 16 ties with Tiaki Beta for the highest level built here. Its defense and industry
   * ratings are both 0.
   */
  public static void addDilliRockTrack() {
    final Planet planet = new Planet();
    planet.planetName = "Dilli Rock";
    planet.planetType = 78;
    planet.planetSubtype = 208;
    planet.population = -1;
    planet.baseValue = 0L;
    planet.level = 16;
    planet.defenseRating = 0;
    planet.industryRating = 0;
    planet.tradeRating = 100;
    planet.fuelStock = 7;
    planet.energyStock = 1024;
    planet.foodStock = 256;
    planet.metalStock = 6;
    planet.orbitPoints = new float[10];
    planet.isVisited = false;
    planet.isColonized = false;
    planet.isClaimed = false;
    planet.isTradeOpen = true;
    planet.isOpen = false;
    planet.taxRate = 0;
    planet.statRatings = new Metrics(3, 4, 0, 0, 1, 4);
    planet.dockedShips = new ArrayList();
    planet.inFlightShips = new ArrayList();
    planet.buildings = new ArrayList();
    planet.stations = new ArrayList();
    planet.defenses = new ArrayList();
    GameDatabase.getInstance().savePlanet(planet);
  }

  /**
   * Both ratings are negative here, -600 for defense and -150 for industry, while its tradeRating
   * is 104.
   */
  public static void addTiakiBetaTrack() {
    final Planet planet = new Planet();
    planet.planetName = "Tiaki Beta";
    planet.planetType = 42;
    planet.planetSubtype = 55;
    planet.population = -1;
    planet.baseValue = 0L;
    planet.level = 16;
    planet.defenseRating = -600;
    planet.industryRating = -150;
    planet.tradeRating = 104;
    planet.fuelStock = 5;
    planet.energyStock = 1024;
    planet.foodStock = 256;
    planet.metalStock = 9;
    planet.orbitPoints = new float[10];
    planet.isVisited = false;
    planet.isColonized = false;
    planet.isClaimed = false;
    planet.isTradeOpen = true;
    planet.isOpen = false;
    planet.taxRate = 0;
    planet.statRatings = new Metrics(3, 1, 0, 0, 1, 1);
    planet.dockedShips = new ArrayList();
    planet.inFlightShips = new ArrayList();
    planet.buildings = new ArrayList();
    planet.stations = new ArrayList();
    planet.defenses = new ArrayList();
    // Like every other builder, it saves with no check that the ratings, stocks or level fall in
    // any range; the literal values above reach savePlanet as written.
    GameDatabase.getInstance().savePlanet(planet);
  }

  /**
   * Has the highest defenseRating in this class, 950, set against an industryRating of -550.
   */
  public static void addTiakiGammaTrack() {
    final Planet planet = new Planet();
    planet.planetName = "Tiaki Gamma";
    planet.planetType = 43;
    planet.planetSubtype = 55;
    planet.population = -1;
    planet.baseValue = 0L;
    planet.level = 6;
    planet.defenseRating = 950;
    planet.industryRating = -550;
    planet.tradeRating = 64;
    planet.fuelStock = 2;
    planet.energyStock = 1024;
    planet.foodStock = 128;
    planet.metalStock = 3;
    planet.orbitPoints = new float[10];
    planet.isVisited = false;
    planet.isColonized = false;
    planet.isClaimed = false;
    planet.isTradeOpen = true;
    planet.isOpen = false;
    planet.taxRate = 0;
    planet.statRatings = new Metrics(2, 4, 4, 4, 5, 2);
    planet.dockedShips = new ArrayList();
    planet.inFlightShips = new ArrayList();
    planet.buildings = new ArrayList();
    planet.stations = new ArrayList();
    planet.defenses = new ArrayList();
    GameDatabase.getInstance().savePlanet(planet);
  }

  /**
   * Level 3, with industryRating 580 and defenseRating 100.
   */
  public static void addTraliaAlphaTrack() {
    final Planet planet = new Planet();
    planet.planetName = "Tralia Alpha";
    planet.planetType = 76;
    planet.planetSubtype = 212;
    planet.population = -1;
    planet.baseValue = 0L;
    planet.level = 3;
    planet.defenseRating = 100;
    planet.industryRating = 580;
    planet.tradeRating = 64;
    planet.fuelStock = 2;
    planet.energyStock = 1024;
    planet.foodStock = 128;
    planet.metalStock = 3;
    // 15 is the smallest positive militaryLevel assigned by any builder in this class.
    planet.militaryLevel = 15;
    planet.orbitPoints = new float[10];
    planet.isVisited = false;
    planet.isColonized = false;
    planet.isClaimed = false;
    planet.isTradeOpen = true;
    planet.isOpen = false;
    planet.taxRate = 0;
    planet.statRatings = new Metrics(2, 4, 3, 4, 4, 3);
    planet.dockedShips = new ArrayList();
    planet.inFlightShips = new ArrayList();
    planet.buildings = new ArrayList();
    planet.stations = new ArrayList();
    planet.defenses = new ArrayList();
    // This is the last planet built here. Nothing in the class calls the builders in sequence, so
    // a caller that wants the whole catalogue has to invoke each method itself.
    GameDatabase.getInstance().savePlanet(planet);
  }

    /**
     * Static, so it reads neither sprites nor nextId. The saved planet has population -1,
     * baseValue 0 and all five lists empty, and militaryLevel is left at Planet's default because
     * it is never assigned here.
     */
    public static void loadDombayPrime() {
        Planet level = new Planet();

        level.planetName = "Dombay Prime";

        level.planetType = 46;
        level.planetSubtype = 65;

        level.population = -1;

        level.baseValue = 0;

        level.level = 6;
        level.defenseRating = 0;
        level.industryRating = 0;
        level.tradeRating = 128;

        level.fuelStock = 10;
        level.energyStock = 1024;
        level.foodStock = 256;
        level.metalStock = 7;

        // Ten slots, all zero here. The instance loaders put nonzero values into one or two of the
        // slots instead.
        level.orbitPoints = new float[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
        level.isVisited = false;
        level.isColonized = false;
        level.isClaimed = false;
        level.isTradeOpen = true;
        level.isOpen = false;

        level.taxRate = 0;

        // Six-argument Dimensions, unlike the rings record in loadTraliaPrime, which uses the
        // no-argument constructor.
        level.statRatings = new Metrics(3, 4, 4, 3, 5, 1);

        // All five lists are created fresh here and nothing is added to them, so the saved record
        // holds empty, non-shared lists rather than whatever Planet starts with.
        level.dockedShips = new ArrayList<>();
        level.inFlightShips = new ArrayList<>();

        level.buildings = new ArrayList<>();
        level.stations = new ArrayList<>();
        level.defenses = new ArrayList<>();

        // Saving is the last step, after every field has been assigned, so savePlanet receives the
        // finished record.
        GameDatabase.getInstance().savePlanet(level);
    }

    public static void loadTraliaBeta() {
        Planet level = new Planet();

        level.planetName = "Tralia Beta";

        level.planetType = 74;
        level.planetSubtype = 212;

        level.population = -1;

        level.baseValue = 0;

        level.level = 6;
        // The rating fields are signed and may be negative, as industryRating is here. Other
        // loaders also use negative defenseRating values.
        level.defenseRating = 450;
        level.industryRating = -700;
        level.tradeRating = 80;

        level.fuelStock = 10;
        level.energyStock = 1024;
        level.foodStock = 256;
        level.metalStock = 6;
        // Unlike loadDombayPrime, this loader assigns militaryLevel explicitly.
        level.militaryLevel = 15;

        level.orbitPoints = new float[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
        level.isVisited = false;
        level.isColonized = false;
        level.isClaimed = false;
        level.isTradeOpen = true;
        level.isOpen = false;

        level.taxRate = 0;

        level.statRatings = new Metrics(2, 4, 4, 3, 4, 3);

        level.dockedShips = new ArrayList<>();
        level.inFlightShips = new ArrayList<>();

        level.buildings = new ArrayList<>();
        level.stations = new ArrayList<>();
        level.defenses = new ArrayList<>();

        GameDatabase.getInstance().savePlanet(level);
    }

    public static void loadFawarisPrime() {
        Planet level = new Planet();

        level.planetName = "Fawaris Prime";

        level.planetType = 85;
        level.planetSubtype = 239;

        level.population = -1;

        level.baseValue = 0;

        level.level = 12;

        level.defenseRating = 0;
        level.industryRating = 0;
        level.tradeRating = 90;

        level.fuelStock = 5;
        level.energyStock = 1024;
        level.foodStock = 256;
        level.metalStock = 8;
        level.militaryLevel = 70;

        level.orbitPoints = new float[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
        level.isVisited = false;
        level.isColonized = false;
        level.isClaimed = false;
        level.isTradeOpen = true;
        level.isOpen = false;

        level.taxRate = 0;

        level.statRatings = new Metrics(2, 4, 1, 1, 1, 4);

        level.dockedShips = new ArrayList<>();
        level.inFlightShips = new ArrayList<>();

        level.buildings = new ArrayList<>();
        level.stations = new ArrayList<>();
        level.defenses = new ArrayList<>();

        GameDatabase.getInstance().savePlanet(level);
    }

    public static void loadTraliaDelta() {
        Planet level = new Planet();

        level.planetName = "Tralia Delta";

        level.planetType = 77;
        level.planetSubtype = 212;

        level.population = -1;

        level.baseValue = 0;

        level.level = 2;

        level.defenseRating = -150;
        level.industryRating = 1140;
        level.tradeRating = 48;

        level.fuelStock = 2;
        level.energyStock = 1024;
        level.foodStock = 128;
        level.metalStock = 1;
        level.militaryLevel = 15;

        level.orbitPoints = new float[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
        level.isVisited = false;
        level.isColonized = false;
        level.isClaimed = false;
        level.isTradeOpen = true;
        level.isOpen = false;

        level.taxRate = 0;

        level.statRatings = new Metrics(1, 3, 4, 2, 2, 1);

        level.dockedShips = new ArrayList<>();
        level.inFlightShips = new ArrayList<>();

        level.buildings = new ArrayList<>();
        level.stations = new ArrayList<>();
        level.defenses = new ArrayList<>();

        GameDatabase.getInstance().savePlanet(level);
    }

    public static void loadFormosaPrime() {
        Planet level = new Planet();

        level.planetName = "Formosa Prime";

        level.planetType = 56;
        level.planetSubtype = 117;

        level.population = -1;

        level.baseValue = 0;

        level.level = 15;

        level.defenseRating = 0;
        level.industryRating = 0;
        level.tradeRating = 128;

        level.fuelStock = 10;
        level.energyStock = 1024;
        level.foodStock = 256;
        level.metalStock = 2;

        level.orbitPoints = new float[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
        level.isVisited = false;
        level.isColonized = false;
        level.isClaimed = false;
        level.isTradeOpen = true;
        level.isOpen = false;

        level.taxRate = 0;

        level.statRatings = new Metrics(3, 2, 2, 1, 1, 1);

        level.dockedShips = new ArrayList<>();
        level.inFlightShips = new ArrayList<>();

        level.buildings = new ArrayList<>();
        level.stations = new ArrayList<>();
        level.defenses = new ArrayList<>();

        GameDatabase.getInstance().savePlanet(level);
    }

    public static void loadTraliaGamma() {
        Planet level = new Planet();

        level.planetName = "Tralia Gamma";

        level.planetType = 75;
        level.planetSubtype = 212;

        level.population = -1;

        level.baseValue = 0;

        level.level = 16;

        level.defenseRating = -1000;
        level.industryRating = -200;
        level.tradeRating = 36;

        level.fuelStock = 10;
        level.energyStock = 1024;
        level.foodStock = 128;
        level.metalStock = 1;
        level.militaryLevel = 15;

        level.orbitPoints = new float[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
        level.isVisited = false;
        level.isColonized = false;
        level.isClaimed = false;
        level.isTradeOpen = true;
        level.isOpen = false;

        level.taxRate = 0;

        level.statRatings = new Metrics(1, 4, 0, 0, 1, 0);

        level.dockedShips = new ArrayList<>();
        level.inFlightShips = new ArrayList<>();

        level.buildings = new ArrayList<>();
        level.stations = new ArrayList<>();
        level.defenses = new ArrayList<>();

        GameDatabase.getInstance().savePlanet(level);
    }

    /**
     * Besides loadTraliaPrime, this is the only loader that assigns gateCount, beaconCount and
     * speedMultiplier. Every other loader leaves them at Planet's defaults.
     */
    public static void loadHd4074Uncharted() {
        Planet level = new Planet();

        level.planetName = "HD-4074 Uncharted";

        level.planetType = 84;
        level.planetSubtype = 231;

        level.population = -1;

        level.baseValue = 0;

        level.level = 16;
        level.defenseRating = 0;
        level.industryRating = 0;
        level.tradeRating = 128;

        // speedMultiplier is a float factor, 0.65 here and 0.70 or 0.85 for the two records in
        // loadTraliaPrime.
        level.gateCount = 2;
        level.beaconCount = 550;
        level.speedMultiplier = 0.65f;

        level.fuelStock = 10;
        level.energyStock = 1024;
        level.foodStock = 256;
        level.metalStock = 4;

        level.militaryLevel = 0;

        level.orbitPoints = new float[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
        level.isVisited = false;
        level.isColonized = false;
        level.isClaimed = false;
        level.isTradeOpen = true;
        level.isOpen = false;

        level.taxRate = 0;

        level.statRatings = new Metrics(3, 4, 0, 0, 1, 1);

        level.dockedShips = new ArrayList<>();
        level.inFlightShips = new ArrayList<>();

        level.buildings = new ArrayList<>();
        level.stations = new ArrayList<>();
        level.defenses = new ArrayList<>();

        GameDatabase.getInstance().savePlanet(level);
    }

    /**
     * Saves two separate Planet objects, the main body first and then a rings record. The two
     * calls do not share any list or array.
     */
    public static void loadTraliaPrime() {
        Planet level = new Planet();

        level.planetName = "Tralia Prime";

        level.planetType = 72;
        level.planetSubtype = 212;

        level.population = -1;

        level.baseValue = 0;

        level.level = 10;
        level.defenseRating = 0;
        level.industryRating = 0;
        level.tradeRating = 256;

        // Only this loader's two records set traffic, visits and priceMultiplier. Both records use
        // priceMultiplier 0.80.
        level.traffic = 1;
        level.visits = 700;
        level.priceMultiplier = 0.80f;

        level.gateCount = 2;
        level.beaconCount = 700;
        level.speedMultiplier = 0.70f;

        level.fuelStock = 8;
        level.energyStock = 1024;
        level.foodStock = 512;
        level.metalStock = 2;

        level.orbitPoints = new float[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
        level.isVisited = false;
        level.isColonized = false;
        level.isClaimed = false;
        // isTradeOpen is false here, while every other static loader sets it to true.
        level.isTradeOpen = false;
        level.isOpen = false;

        level.taxRate = 0;

        level.statRatings = new Metrics(5, 0, 0, 0, 0, 1);

        level.dockedShips = new ArrayList<>();
        level.inFlightShips = new ArrayList<>();

        level.buildings = new ArrayList<>();
        level.stations = new ArrayList<>();
        level.defenses = new ArrayList<>();

        GameDatabase.getInstance().savePlanet(level);

        // Second, independent record. It repeats level 10 and planetSubtype 212, but its name,
        // type and flags differ.
        Planet level2 = new Planet();

        level2.planetName = "Tralia Prime Rings";

        level2.planetType = 73;
        level2.planetSubtype = 212;

        level2.population = -1;

        level2.baseValue = 0;

        level2.level = 10;
        level2.defenseRating = 0;
        level2.industryRating = 0;
        level2.tradeRating = 1;

        level2.traffic = 3;
        level2.visits = 1000;
        level2.priceMultiplier = 0.80f;

        // termNodeId is filled from GameUtil.packRgb with three channel values. No other loader
        // sets this field.
        level2.color = GameUtil.packRgb(140, 200, 255);

        level2.gateCount = 4;
        level2.beaconCount = 1080;
        level2.speedMultiplier = 0.85f;

        level2.fuelStock = 8;
        level2.energyStock = 1024;
        // foodStock 8 and metalStock 0 are the lowest stock values any loader in this class uses.
        level2.foodStock = 8;
        level2.metalStock = 0;

        level2.orbitPoints = new float[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
        level2.isVisited = false;
        level2.isColonized = false;
        level2.isClaimed = false;
        level2.isTradeOpen = false;
        // The only record that sets isOpen to true.
        level2.isOpen = true;

        level2.taxRate = 0;

        // No-argument Dimensions, so statRatings takes whatever that constructor gives instead of
        // six explicit ratings.
        level2.statRatings = new Metrics();

        level2.dockedShips = new ArrayList<>();
        level2.inFlightShips = new ArrayList<>();

        level2.buildings = new ArrayList<>();
        level2.stations = new ArrayList<>();
        level2.defenses = new ArrayList<>();

        GameDatabase.getInstance().savePlanet(level2);
    }

    public static void loadHd9251Major() {
        Planet level = new Planet();

        level.planetName = "HD-9251 Major";

        level.planetType = 54;
        level.planetSubtype = 154;

        level.population = -1;

        level.baseValue = 0;

        level.level = 6;
        level.defenseRating = 0;
        level.industryRating = 0;
        level.tradeRating = 128;

        level.fuelStock = 1;
        level.energyStock = 1024;
        level.foodStock = 256;
        level.metalStock = 1;

        level.orbitPoints = new float[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
        level.isVisited = false;
        level.isColonized = false;
        level.isClaimed = false;
        level.isTradeOpen = true;
        level.isOpen = false;

        level.taxRate = 0;

        level.statRatings = new Metrics(3, 3, 4, 3, 5, 2);

        level.dockedShips = new ArrayList<>();
        level.inFlightShips = new ArrayList<>();

        level.buildings = new ArrayList<>();
        level.stations = new ArrayList<>();
        level.defenses = new ArrayList<>();

        GameDatabase.getInstance().savePlanet(level);
    }

    /**
     * Instance method, because it reads sprites and advances nextId. It fills defenses, creates
     * one character, adds station entries, and only then computes baseValue.
     */
    public void loadYinla() {
        Planet level = new Planet();

        level.planetName = "Yinla";

        level.planetType = 39;
        level.planetSubtype = 78;

        level.population = 33;

        // This literal is replaced by calculateCost() at the end of the method, so the saved
        // baseValue is always the computed one.
        level.baseValue = 19_450_000;
        level.level = 6;
        level.defenseRating = 0;
        level.industryRating = 0;
        level.tradeRating = 64;

        level.fuelStock = 2;
        level.energyStock = 1024;
        level.foodStock = 128;
        level.metalStock = 11;

        // Only slot 7 of the ten orbit slots is nonzero.
        level.orbitPoints = new float[] { 0, 0, 0, 0, 0, 0, 0, .97f, 0, 0 };
        level.isVisited = true;
        level.isColonized = false;
        level.isClaimed = true;
        // isSafeZone is set here, but isTradeOpen and isOpen are never assigned, so they keep
        // Planet's defaults.
        level.isSafeZone = false;

        level.taxRate = 100;

        level.statRatings = new Metrics(1, 3, 3, 3, 4, 2);

        level.dockedShips = new ArrayList<>();
        level.inFlightShips = new ArrayList<>();

        level.buildings = new ArrayList<>();
        level.stations = new ArrayList<>();

        // The integer ids are added in ascending order. The list is filled before it is passed to
        // createCharacter at the next step, so the character is built from the complete list.
        level.defenses = new ArrayList<>();
        level.defenses.add(1);
        level.defenses.add(2);
        level.defenses.add(9);
        level.defenses.add(10);
        level.defenses.add(18);
        level.defenses.add(26);
        level.defenses.add(27);
        level.defenses.add(33);
        level.defenses.add(37);
        level.defenses.add(41);
        level.defenses.add(42);
        level.defenses.add(49);

        PlanetCharacter character = UiHelpers.addIntAndCreateCharacter(51, level.defenses);
        character.name = "J-268-B";
        // Post-increment, so the character gets the current counter value and the field advances
        // by one.
        character.wealth = nextId++;
        // wealth and influence are copied from planetType and planetSubtype, which gives 39 and 78
        // for this planet.
        character.influence = level.planetType;
        character.fame = level.planetSubtype;
        character.origin = 2;
        character.portraitIndex = 4;
        // Casts sprites and takes index 7, so the array must have at least eight elements for this
        // loader.
        character.faction = ((Faction[])sprites)[7];
        character.trust = 0;
        character.relationship = 410;
        character.role = 5;
        character.kind = 0;
        character.seedOffset = 3964;
        character.traits = new int[] { 7 };

        // This character goes into dockedShips, and inFlightShips stays empty for this planet.
        level.dockedShips.add(character);

        int[] commodityIds = { 56, 25, 32, 73, 93 };
        // The loop's update expression passes the current id and level.npcs to
        // UiHelpers.addAndAdvance and stores its return value as the new i. The body therefore
        // adds the station entry for index i before that id reaches addAndAdvance. The loop ends
        // only when the returned index reaches commodityIds.length. level.npcs is never assigned
        // in this class, so it must come from Planet.
        for (int i = 0; i < commodityIds.length; i = UiHelpers.addIntAndSum(commodityIds[i], level.npcs, i, 1)) {
            CargoEntry entry = new CargoEntry();
            entry.commodity = ShipCatalog.upgrades[commodityIds[i]];
            // nextInt(4) yields 0 to 3, so amount ranges from 2 to 5. A draw of 3 gives 5.
            entry.amount = GameUtil.random.nextInt(4) + 2;
            // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
            if (entry.commodity != null) level.stations.add(entry);
        }

        // One extra entry with amount 1 is added after the loop. It is not passed to
        // addAndAdvance.
        CargoEntry entry = new CargoEntry();
        entry.amount = 1;
        entry.commodity = ShipCatalog.upgrades[36];
        // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
        if (entry.commodity != null) level.stations.add(entry);

        // Runs after every stations entry is added and just before saving, so the computed value
        // is what gets stored.
        level.baseValue = level.calculateCost();

        GameDatabase.getInstance().savePlanet(level);
    }

    /**
     * Instance loader that creates four characters, using seeds from nextId in creation order, and
     * fills stations with quantities that depend on the upgrade id.
     */
    public void loadDavin() {
        Planet level = new Planet();

        level.planetName = "Davin";

        level.planetType = 9;
        level.planetSubtype = 19;

        level.population = 7;

        level.baseValue = 501_120_000;
        level.level = 3;
        level.defenseRating = 0;
        level.industryRating = 0;
        level.tradeRating = 128;

        level.fuelStock = 1;
        level.energyStock = 1024;
        level.foodStock = 256;
        level.metalStock = 8;

        // Two adjacent nonzero orbit slots, 1 and 2.
        level.orbitPoints = new float[] { 0, .93f, 1.07f, 0, 0, 0, 0, 0, 0, 0 };
        level.isVisited = true;
        level.isColonized = false;
        level.isClaimed = true;

        level.taxRate = 100;

        level.statRatings = new Metrics(3, 3, 3, 5, 4, 3);

        level.dockedShips = new ArrayList<>();
        level.inFlightShips = new ArrayList<>();

        level.buildings = new ArrayList<>();
        level.stations = new ArrayList<>();

        level.defenses = new ArrayList<>();
        level.defenses.add(0);
        level.defenses.add(1);
        level.defenses.add(8);
        level.defenses.add(9);
        level.defenses.add(10);
        level.defenses.add(16);
        level.defenses.add(17);
        level.defenses.add(25);
        level.defenses.add(26);
        level.defenses.add(32);
        level.defenses.add(34);
        level.defenses.add(40);
        level.defenses.add(41);
        level.defenses.add(48);
        level.defenses.add(49);

        // Passes 52 rather than the 51 used in loadYinla, together with this planet's filled
        // defenses list.
        PlanetCharacter character = UiHelpers.addIntAndCreateCharacter(52, level.defenses);
        character.name = "Jack Ontro";
        character.wealth = nextId++;
        character.influence = level.planetType;
        character.fame = level.planetSubtype;
        character.origin = 0;
        character.portraitIndex = 12;
        character.faction = ((Faction[])sprites)[2];
        character.trust = 2;
        character.relationship = 700;
        character.role = 7;
        character.kind = 0;
        character.seedOffset = 1412;

        // These fields are set on a new object before UiHelpers.addCharacter receives it. From the
        // next call onward, character2 refers to whatever that method returns.
        PlanetCharacter character2 = new PlanetCharacter();
        character2.name = "Rose Jordan";
        character2.wealth = nextId++;
        character2.influence = level.planetType;
        character2.fame = level.planetSubtype;
        character2.origin = 0;
        character2.portraitIndex = 32;
        character2.faction = ((Faction[])sprites)[2];
        character2.trust = 2;
        character2.relationship = 500;
        character2.role = 0;
        character2.kind = 1;
        character2.seedOffset = 682211;

        // The first character is added to inFlightShips before addCharacter is called on the same
        // list, so it is already in the list during that call.
        level.inFlightShips.add(character);
        character2 = UiHelpers.addCharacterAndCreate(level.inFlightShips, character2);
        // These assignments apply to the object returned by addCharacter, and that object is the
        // one later added to dockedShips.
        character2.name = "Daisy Johnson";
        character2.wealth = nextId++;
        character2.influence = level.planetType;
        character2.fame = level.planetSubtype;
        character2.origin = 0;
        character2.portraitIndex = 56;
        character2.faction = ((Faction[])sprites)[8];
        character2.trust = 0;
        character2.relationship = 430;
        character2.role = 5;
        character2.kind = 1;
        character2.seedOffset = 56489;
        character2.traits = new int[] { 1, 2, 5 };

        // A third character, built with new. It is not passed through addCharacter and is added to
        // dockedShips directly.
        PlanetCharacter character3 = new PlanetCharacter();
        character3.name = "Jeb Mandell";
        character3.wealth = nextId++;
        character3.influence = level.planetType;
        character3.fame = level.planetSubtype;
        character3.origin = 0;
        character3.portraitIndex = 52;
        character3.faction = ((Faction[])sprites)[8];
        character3.trust = 0;
        character3.relationship = 430;
        character3.role = 5;
        // sets the kind of character2, not character3
        character2.kind = 0;
        character3.seedOffset = 7413;
        character3.traits = new int[] { 1, 2, 5 };

        // Both end up in dockedShips after the first character went to inFlightShips, so this
        // planet fills both lists.
        level.dockedShips.add(character2);
        level.dockedShips.add(character3);

        // Nine ids. Only 210 and 218 fall in the 200 to 220 band checked below, and 240 falls
        // outside it.
        int[] commodityIds = { 1, 2, 8, 11, 22, 44, 210, 218, 240 };
        for (int i = 0; i < commodityIds.length; i = UiHelpers.addIntAndSum(commodityIds[i], level.npcs, i, 1)) {
            CargoEntry entry = new CargoEntry();
            entry.commodity = ShipCatalog.upgrades[commodityIds[i]];
            // amt is drawn once per entry, so the normal and the raised amount come from the same
            // draw.
            int amt = GameUtil.random.nextInt(4);
            entry.amount = amt + 2;
            // Both bounds are inclusive, so ids in the band get 7 to 10 instead of 2 to 5. For
            // example, amt 1 gives 8 for id 210 but 3 for id 240 or id 22.
            if (commodityIds[i] >= 200 && commodityIds[i] <= 220) {
                entry.amount = amt + 7;
            }
            // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
            if (entry.commodity != null) level.stations.add(entry);
        }

        CargoEntry entry = new CargoEntry();
        entry.amount = 1;
        // Upgrade 44 is also in commodityIds, so stations holds two separate entries for it: one
        // with a random amount and this one with amount 1.
        entry.commodity = ShipCatalog.upgrades[44];
        // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
        if (entry.commodity != null) level.stations.add(entry);

        // Computed after both the loop entries and the fixed entry are in stations.
        level.baseValue = level.calculateCost();

        GameDatabase.getInstance().savePlanet(level);
    }

    /**
     * The largest instance loader. Besides characters and stations, it fills traders with
     * DropEntry items and buildings with ShipDesign objects, and then derives baseValue from the
     * result.
     */
    public void loadNewDouglas() {
        Planet level = new Planet();

        level.planetName = "New Douglas";

        level.planetType = 26;
        level.planetSubtype = 25;

        level.population = 21;

        level.baseValue = 577_005_000;
        level.level = 12;
        level.defenseRating = 0;
        level.industryRating = 0;
        level.tradeRating = 100;

        level.fuelStock = 5;
        level.energyStock = 1024;
        level.foodStock = 256;
        level.metalStock = 3;

        // Slots 0 and 1 are nonzero.
        level.orbitPoints = new float[] { 1.12f, .96f, 0, 0, 0, 0, 0, 0, 0, 0 };
        level.isVisited = true;
        // The only loader that sets isColonized to true.
        level.isColonized = true;
        level.isClaimed = true;

        level.taxRate = 100;

        level.statRatings = new Metrics(2, 3, 1, 2, 2, 3);

        level.dockedShips = new ArrayList<>();
        level.inFlightShips = new ArrayList<>();

        level.buildings = new ArrayList<>();
        level.stations = new ArrayList<>();

        level.defenses = new ArrayList<>();
        level.defenses.add(0);
        level.defenses.add(1);
        level.defenses.add(2);
        level.defenses.add(8);
        level.defenses.add(9);
        level.defenses.add(16);
        level.defenses.add(17);
        level.defenses.add(25);
        level.defenses.add(26);
        level.defenses.add(27);
        level.defenses.add(32);
        level.defenses.add(33);
        level.defenses.add(36);
        level.defenses.add(37);
        level.defenses.add(40);
        level.defenses.add(41);
        level.defenses.add(48);
        level.defenses.add(49);

        PlanetCharacter character = UiHelpers.addIntAndCreateCharacter(52, level.defenses);
        character.name = "Hank Jeffries";
        character.wealth = nextId++;
        character.influence = level.planetType;
        character.fame = level.planetSubtype;
        character.origin = 0;
        character.portraitIndex = 31;
        character.faction = ((Faction[])sprites)[4];
        character.trust = 2;
        character.relationship = 500;
        character.role = 0;
        character.kind = 0;
        // Random in 0 to 99,999, so unlike the other characters this seedOffset differs from run
        // to run.
        character.seedOffset = GameUtil.random.nextInt(100_000);

        // The first character is passed to addCharacter, and the returned object becomes
        // character2. It is this returned object that the later assignments change and that goes
        // into dockedShips.
        PlanetCharacter character2 = UiHelpers.addCharacterAndCreate(level.inFlightShips, character);
        character2.name = "Helen Cox";
        character2.wealth = nextId++;
        character2.influence = level.planetType;
        character2.fame = level.planetSubtype;
        character2.origin = 0;
        character2.portraitIndex = 43;
        character2.faction = ((Faction[])sprites)[4];
        character2.trust = 0;
        character2.relationship = 500;
        character2.role = 5;
        character2.kind = 1;
        character2.seedOffset = 853321;
        character2.traits = new int[] { 0, 1 };

        level.dockedShips.add(character2);

        // Fifteen ids. 210, 200, 206, 216 and 218 fall in the 200 to 220 band and get 7 to 10,
        // while 240 and all ids below 200 get 2 to 5.
        int[] commodityIds = { 13, 20, 21, 72, 92, 65, 85, 68, 88, 210, 200, 206, 216, 218, 240 };
        for (int i = 0; i < commodityIds.length; i = UiHelpers.addIntAndSum(commodityIds[i], level.npcs, i, 1)) {
            CargoEntry entry = new CargoEntry();
            entry.commodity = ShipCatalog.upgrades[commodityIds[i]];
            int amt = GameUtil.random.nextInt(4);
            entry.amount = amt + 2;
            if (commodityIds[i] >= 200 && commodityIds[i] <= 220) {
                entry.amount = amt + 7;
            }
            // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
            if (entry.commodity != null) level.stations.add(entry);
        }

        CargoEntry entry = new CargoEntry();
        entry.amount = 1;
        entry.commodity = ShipCatalog.upgrades[39];
        // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
        if (entry.commodity != null) level.stations.add(entry);

        // Set only in this loader.
        level.cooldown = 11;
        // Twelve DropEntry items are appended to level.traders in this order, each pairing a
        // ShipCatalog id with a second number. traders is never assigned in this class, so the
        // list must come from Planet.
        level.traders.add(new GridPoint(ShipCatalog.smallTanker.id, 50));
        level.traders.add(new GridPoint(ShipCatalog.shipSlotC.id, 25));
        level.traders.add(new GridPoint(ShipCatalog.shipCache.id, 25));
        level.traders.add(new GridPoint(ShipCatalog.shipSlotA.id, 50));
        level.traders.add(new GridPoint(ShipCatalog.courierShip.id, 50));
        level.traders.add(new GridPoint(ShipCatalog.defaultShip.id, 15));
        level.traders.add(new GridPoint(ShipCatalog.superTankerCache.id, 15));
        level.traders.add(new GridPoint(ShipCatalog.mustangShipSlot.id, 25));
        level.traders.add(new GridPoint(ShipCatalog.brabantShip.id, 25));
        level.traders.add(new GridPoint(ShipCatalog.destroyerShip2.id, 20));
        level.traders.add(new GridPoint(ShipCatalog.frigateShip5.id, 20));
        level.traders.add(new GridPoint(ShipCatalog.corvetteShip.id, 20));

        // Nine ids, all of which also appear in traders. brabantShip, destroyerShip2 and
        // corvetteShip appear in traders but get no ShipDesign here.
        int[] traderTypes = { ShipCatalog.frigateShip5.id, ShipCatalog.mustangShipSlot.id, ShipCatalog.shipSlotA.id, ShipCatalog.shipSlotC.id, ShipCatalog.shipCache.id, ShipCatalog.courierShip.id, ShipCatalog.defaultShip.id, ShipCatalog.superTankerCache.id, ShipCatalog.smallTanker.id, };
        for (int i = 0; i < traderTypes.length; ++i) {
            FleetMember trader = new FleetMember();
            trader.typeIndex = traderTypes[i];
            // The catalog value is scaled by 0.25 and then cast, which truncates toward zero. For
            // example, a value of 1001 gives 250.25 and passes 250, and any value below 4 passes
            // 0.
            trader.slots = ShipCatalog.defaultModules((int)(ShipCatalog.shipTypes[trader.typeIndex].hull * .25f));
            trader.flags = 99999;
            // Each design goes into buildings, one per entry in traderTypes, in array order.
            level.buildings.add(trader);
        }

        // Computed last, after stations, traders and buildings are all filled.
        level.baseValue = level.calculateCost();

        GameDatabase.getInstance().savePlanet(level);
    }

   /**
    * Builds and registers Takiq in the order the other presets follow: scalars and flags, fresh
    * lists, defenses, one character, three stock entries plus currency, then one trader and one
    * ship design.
    */
   public void addTakiqPreset()
   {
      final Planet takiq = new Planet();
      takiq.planetName = "Takiq";
      // planetType and planetSubtype are copied into the character's influence and fame further
      // down, so changing them here changes the character as well.
      takiq.planetType = 30;
      takiq.planetSubtype = 91;
      takiq.population = 25;
      // This literal does not survive: the method ends by replacing baseValue with
      // calculateCost(), so the registered planet carries the computed value.
      takiq.baseValue = 5370000L;
      takiq.level = 13;
      takiq.defenseRating = 0;
      takiq.industryRating = 0;
      takiq.tradeRating = 128;
      takiq.gateCount = 2;
      takiq.beaconCount = 400;
      takiq.speedMultiplier = 0.6f;
      takiq.fuelStock = 2;
      takiq.energyStock = 1024;
      takiq.foodStock = 256;
      takiq.metalStock = 5;
      // Ten slots with only index 7 nonzero; a new array is created per planet, so presets never
      // share one.
      takiq.orbitPoints = new float[] { 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.985f, 0.0f, 0.0f };
      takiq.isVisited = true;
      takiq.isColonized = true;
      takiq.isClaimed = true;
      takiq.isSafeZone = false;
      takiq.taxRate = 100;
      takiq.statRatings = new Metrics(3, 4, 1, 2, 3, 4);
      // These five lists are assigned fresh here, replacing whatever the Planet held. traders and
      // npcs are never assigned in these methods, so they must already be non-null, or the later
      // add calls throw NullPointerException.
      takiq.dockedShips = new ArrayList<>();
      takiq.inFlightShips = new ArrayList<>();
      takiq.buildings = new ArrayList<>();
      takiq.stations = new ArrayList<>();
      takiq.defenses = new ArrayList<>();
      // The defense entries must be in place before createCharacter runs, because it receives this
      // list as an argument.
      takiq.defenses.add(1);
      takiq.defenses.add(2);
      takiq.defenses.add(9);
      takiq.defenses.add(10);
      takiq.defenses.add(18);
      takiq.defenses.add(26);
      takiq.defenses.add(27);
      takiq.defenses.add(33);
      takiq.defenses.add(37);
      takiq.defenses.add(41);
      takiq.defenses.add(42);
      takiq.defenses.add(49);
      // The first argument is 52 here; other presets pass 50 or 54. Most of the returned
      // character's fields are then set one by one below.
      final PlanetCharacter takiqChar = UiHelpers.addIntAndCreateCharacter(52, takiq.defenses);
      takiqChar.name = "Irmaehatchar";
      // Post-increment: if nextId is 10 here, this character gets wealth 10 and nextId becomes 11,
      // ready for the next character built.
      takiqChar.wealth = this.nextId++;
      takiqChar.influence = takiq.planetType;
      takiqChar.fame = takiq.planetSubtype;
      takiqChar.origin = 2;
      takiqChar.portraitIndex = 1;
      // Index 6 of sprites read as a Faction; Takiq, Maeru, Irum, Makat and Ratoe all use this
      // same entry.
      takiqChar.faction = ((Faction[])this.sprites)[6];
      takiqChar.trust = 0;
      takiqChar.relationship = 450;
      takiqChar.role = 5;
      takiqChar.kind = 0;
      takiqChar.seedOffset = 110;
      takiqChar.traits = new int[] { 7 };
      // The character goes into dockedShips; inFlightShips stays empty for this planet.
      takiq.dockedShips.add(takiqChar);
      // Each value indexes ShipCatalog.upgrades and must lie within that array, or the lookup
      // throws ArrayIndexOutOfBoundsException.
      final int[] takiqStock = { 10, 24, 45 };
      ArrayList list;
      // The index advances to whatever appendAndStep returns, not through ++i, so the loop ends
      // only once that return value reaches 3. The body sets list to takiq.npcs before the update
      // first runs, so the helper is always handed the planet's npcs list together with the
      // current stock value.
      for (int i = 0; i < 3; i = UiHelpers.addIntAndSum(takiqStock[i], list, i, 1))
      {
         final CargoEntry entry = new CargoEntry();
         entry.commodity = ShipCatalog.upgrades[takiqStock[i]];
         // nextInt(4) yields 0 to 3, so each stock amount is 2 to 5 and varies between runs of the
         // preset.
         entry.amount = 2 + GameUtil.random.nextInt(4);
         // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
         if (entry.commodity != null) takiq.stations.add(entry);
         list = takiq.npcs;
      }
      // Added after the loop, so it is always the last station entry, with a fixed amount of 1 and
      // upgrades entry 36.
      final CargoEntry currency = new CargoEntry();
      currency.amount = 1;
      currency.commodity = ShipCatalog.upgrades[36];
      // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
      if (currency.commodity != null) takiq.stations.add(currency);
      takiq.cooldown = 1;
      // The destroyerReserve type id is paired with 30; the same type id also gets the one ship
      // design below.
      takiq.traders.add(new GridPoint(ShipCatalog.destroyerReserve.id, 30));
      final int[] takiqDesigns = { ShipCatalog.destroyerReserve.id };
      for (int i = 0; i < takiqDesigns.length; ++i)
      {
         final FleetMember upgrade = new FleetMember();
         upgrade.typeIndex = takiqDesigns[i];
         // typeIndex must be a valid index into shipTypes. The value is quartered and truncated by
         // the int cast: a value of 130 gives 32.5, so buildModules receives 32.
         upgrade.slots = ShipCatalog.defaultModules((int)(ShipCatalog.shipTypes[upgrade.typeIndex].hull * 0.25f));
         // Every design in every preset gets this same constant.
         upgrade.flags = 99999;
         takiq.buildings.add(upgrade);
      }
      // Runs after every field and list is filled, so the cost is computed from the finished
      // planet, and before registration, so the registered planet carries it.
      takiq.baseValue = takiq.calculateCost();
      GameDatabase.getInstance().savePlanet(takiq);
   }

   /**
    * Same construction as Takiq with different scalars. It also sets isTradeOpen and governorId,
    * which Takiq never assigns, and uses negative defense and industry ratings.
    */
   public void addMaeruPreset()
   {
      final Planet maeru = new Planet();
      maeru.planetName = "Maeru";
      maeru.planetType = 28;
      maeru.planetSubtype = 100;
      maeru.population = 23;
      maeru.baseValue = 8640000L;
      maeru.level = 0;
      maeru.defenseRating = -250;
      maeru.industryRating = -100;
      maeru.tradeRating = 256;
      maeru.fuelStock = 2;
      maeru.energyStock = 1024;
      maeru.foodStock = 512;
      maeru.metalStock = 2;
      maeru.orbitPoints = new float[] { 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f };
      maeru.isVisited = true;
      maeru.isColonized = true;
      maeru.isClaimed = true;
      maeru.isSafeZone = false;
      maeru.isTradeOpen = true;
      maeru.governorId = 0;
      maeru.taxRate = 100;
      maeru.statRatings = new Metrics(5, 5, 2, 2, 3, 5);
      maeru.dockedShips = new ArrayList<>();
      maeru.inFlightShips = new ArrayList<>();
      maeru.buildings = new ArrayList<>();
      maeru.stations = new ArrayList<>();
      maeru.defenses = new ArrayList<>();
      maeru.defenses.add(1);
      maeru.defenses.add(2);
      maeru.defenses.add(9);
      maeru.defenses.add(10);
      maeru.defenses.add(18);
      maeru.defenses.add(26);
      maeru.defenses.add(27);
      maeru.defenses.add(33);
      maeru.defenses.add(36);
      maeru.defenses.add(41);
      maeru.defenses.add(42);
      maeru.defenses.add(49);
      // Maeru passes 54 where most presets pass 52.
      final PlanetCharacter maeruChar = UiHelpers.addIntAndCreateCharacter(54, maeru.defenses);
      maeruChar.name = "Irwakitae";
      // Draws the next counter value, so calling the Takiq preset and then this one gives
      // consecutive wealth values, for example 10 and 11.
      maeruChar.wealth = this.nextId++;
      maeruChar.influence = maeru.planetType;
      maeruChar.fame = maeru.planetSubtype;
      maeruChar.origin = 2;
      maeruChar.portraitIndex = 1;
      maeruChar.faction = ((Faction[])this.sprites)[6];
      maeruChar.trust = 0;
      maeruChar.relationship = 400;
      maeruChar.role = 5;
      maeruChar.kind = 0;
      maeruChar.seedOffset = 186;
      maeruChar.traits = new int[] { 7 };
      maeru.dockedShips.add(maeruChar);
      final int[] maeruStock = { 10, 24, 45 };
      ArrayList list;
      // Same stepping as in the Takiq preset: appendAndStep's return value becomes the next index,
      // and npcs is the list it is handed.
      for (int i = 0; i < 3; i = UiHelpers.addIntAndSum(maeruStock[i], list, i, 1))
      {
         final CargoEntry entry = new CargoEntry();
         entry.commodity = ShipCatalog.upgrades[maeruStock[i]];
         // The roll is independent for each entry, so the three amounts can differ, each between 2
         // and 5.
         entry.amount = 2 + GameUtil.random.nextInt(4);
         // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
         if (entry.commodity != null) maeru.stations.add(entry);
         list = maeru.npcs;
      }
      final CargoEntry currency = new CargoEntry();
      currency.amount = 1;
      currency.commodity = ShipCatalog.upgrades[36];
      // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
      if (currency.commodity != null) maeru.stations.add(currency);
      maeru.cooldown = 1;
      // Maeru copies Takiq's single trader and design setup exactly: the same ship type and the
      // same value 30.
      maeru.traders.add(new GridPoint(ShipCatalog.destroyerReserve.id, 30));
      final int[] maeruDesigns = { ShipCatalog.destroyerReserve.id };
      for (int i = 0; i < maeruDesigns.length; ++i)
      {
         final FleetMember upgrade = new FleetMember();
         upgrade.typeIndex = maeruDesigns[i];
         // A type value of 200 gives 50.0 after quartering, so buildModules receives 50.
         upgrade.slots = ShipCatalog.defaultModules((int)(ShipCatalog.shipTypes[upgrade.typeIndex].hull * 0.25f));
         upgrade.flags = 99999;
         maeru.buildings.add(upgrade);
      }
      // Computed last, so the cost covers the character, stock, trader and design added above.
      maeru.baseValue = maeru.calculateCost();
      GameDatabase.getInstance().savePlanet(maeru);
   }

   /**
    * The smallest preset: one stock entry, isColonized false, and no cooldown, traders or ship
    * designs. Its stock loop adds to npcs directly instead of going through appendAndStep.
    */
   public void addIrumPreset()
   {
      final Planet irum = new Planet();
      irum.planetName = "Irum";
      irum.planetType = 33;
      irum.planetSubtype = 106;
      irum.population = 28;
      // Replaced by calculateCost() at the end, like every other preset's literal.
      irum.baseValue = 19000L;
      irum.level = 12;
      irum.defenseRating = 0;
      irum.industryRating = 0;
      irum.tradeRating = 64;
      irum.fuelStock = 2;
      irum.energyStock = 1024;
      irum.foodStock = 128;
      irum.metalStock = 9;
      irum.orbitPoints = new float[] { 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.03f, 0.0f, 0.0f };
      irum.isVisited = true;
      irum.isColonized = false;
      irum.isClaimed = true;
      irum.isSafeZone = false;
      irum.taxRate = 100;
      irum.statRatings = new Metrics(1, 3, 1, 1, 2, 2);
      irum.dockedShips = new ArrayList<>();
      irum.inFlightShips = new ArrayList<>();
      irum.buildings = new ArrayList<>();
      irum.stations = new ArrayList<>();
      irum.defenses = new ArrayList<>();
      irum.defenses.add(1);
      irum.defenses.add(2);
      irum.defenses.add(9);
      irum.defenses.add(10);
      irum.defenses.add(18);
      irum.defenses.add(26);
      irum.defenses.add(27);
      irum.defenses.add(33);
      irum.defenses.add(36);
      irum.defenses.add(41);
      irum.defenses.add(42);
      irum.defenses.add(49);
      // The defenses list is complete at this point; it matches Maeru's entries rather than
      // Takiq's.
      final PlanetCharacter irumChar = UiHelpers.addIntAndCreateCharacter(52, irum.defenses);
      irumChar.name = "Iruwhalachar";
      irumChar.wealth = this.nextId++;
      irumChar.influence = irum.planetType;
      irumChar.fame = irum.planetSubtype;
      irumChar.origin = 2;
      irumChar.portraitIndex = 1;
      irumChar.faction = ((Faction[])this.sprites)[6];
      irumChar.trust = 0;
      irumChar.relationship = 340;
      irumChar.role = 5;
      irumChar.kind = 0;
      irumChar.seedOffset = 317;
      irumChar.traits = new int[] { 7 };
      irum.dockedShips.add(irumChar);
      // A single stock index, so stations ends up with exactly two entries: this one and the
      // currency.
      final int[] irumStock = { 10 };
      // Plain single pass; the body itself adds the stock index to npcs, so npcs gains exactly one
      // value, 10.
      for (int i = 0; i < 1; ++i)
      {
         final CargoEntry entry = new CargoEntry();
         entry.commodity = ShipCatalog.upgrades[irumStock[i]];
         // With one entry the whole stock amount is one roll, between 2 and 5.
         entry.amount = 2 + GameUtil.random.nextInt(4);
         // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
         if (entry.commodity != null) irum.stations.add(entry);
         irum.npcs.add(irumStock[i]);
      }
      final CargoEntry currency = new CargoEntry();
      currency.amount = 1;
      currency.commodity = ShipCatalog.upgrades[36];
      // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
      if (currency.commodity != null) irum.stations.add(currency);
      // No traders or designs are added, so the computed cost reflects only the character, stock
      // and scalars.
      irum.baseValue = irum.calculateCost();
      GameDatabase.getInstance().savePlanet(irum);
   }

   /**
    * Like Takiq but without the cooldown, trader and design steps, so its upgrades list stays
    * empty.
    */
   public void addMakatPreset()
   {
      final Planet makat = new Planet();
      makat.planetName = "Makat";
      makat.planetType = 32;
      makat.planetSubtype = 102;
      makat.population = 27;
      makat.baseValue = 7350000L;
      makat.level = 13;
      makat.defenseRating = 0;
      makat.industryRating = 0;
      makat.tradeRating = 128;
      makat.fuelStock = 2;
      makat.energyStock = 1024;
      makat.foodStock = 256;
      makat.metalStock = 7;
      makat.orbitPoints = new float[] { 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.01f, 0.0f, 0.0f };
      makat.isVisited = true;
      makat.isColonized = false;
      makat.isClaimed = true;
      makat.isSafeZone = false;
      makat.taxRate = 100;
      makat.statRatings = new Metrics(3, 4, 1, 2, 3, 4);
      makat.dockedShips = new ArrayList<>();
      makat.inFlightShips = new ArrayList<>();
      makat.buildings = new ArrayList<>();
      makat.stations = new ArrayList<>();
      makat.defenses = new ArrayList<>();
      makat.defenses.add(1);
      makat.defenses.add(2);
      makat.defenses.add(9);
      makat.defenses.add(10);
      makat.defenses.add(18);
      makat.defenses.add(26);
      makat.defenses.add(27);
      makat.defenses.add(33);
      makat.defenses.add(37);
      makat.defenses.add(41);
      makat.defenses.add(42);
      makat.defenses.add(49);
      final PlanetCharacter makatChar = UiHelpers.addIntAndCreateCharacter(52, makat.defenses);
      makatChar.name = "Irchajatak";
      // Takes the next counter value after whichever preset ran before.
      makatChar.wealth = this.nextId++;
      makatChar.influence = makat.planetType;
      makatChar.fame = makat.planetSubtype;
      makatChar.origin = 2;
      makatChar.portraitIndex = 1;
      makatChar.faction = ((Faction[])this.sprites)[6];
      makatChar.trust = 0;
      makatChar.relationship = 450;
      makatChar.role = 5;
      makatChar.kind = 0;
      makatChar.seedOffset = 1317;
      makatChar.traits = new int[] { 7 };
      makat.dockedShips.add(makatChar);
      final int[] makatStock = { 10, 24, 45 };
      ArrayList list;
      // Advances by appendAndStep's return value, with npcs as the list it is handed, exactly as
      // in the Takiq preset.
      for (int i = 0; i < 3; i = UiHelpers.addIntAndSum(makatStock[i], list, i, 1))
      {
         final CargoEntry entry = new CargoEntry();
         entry.commodity = ShipCatalog.upgrades[makatStock[i]];
         // Each amount is 2 to 5; with three entries the stock total ranges from 6 to 15.
         entry.amount = 2 + GameUtil.random.nextInt(4);
         // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
         if (entry.commodity != null) makat.stations.add(entry);
         list = makat.npcs;
      }
      final CargoEntry currency = new CargoEntry();
      currency.amount = 1;
      currency.commodity = ShipCatalog.upgrades[36];
      // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
      if (currency.commodity != null) makat.stations.add(currency);
      // Computed after the currency entry is added, so that entry counts toward the result.
      makat.baseValue = makat.calculateCost();
      GameDatabase.getInstance().savePlanet(makat);
   }

   /**
    * Differs from Makat only in scalar values, defense entry 34 in place of 37, and character
    * fields; it has the same three-entry stock and no designs.
    */
   public void addRatoePreset()
   {
      final Planet ratoe = new Planet();
      ratoe.planetName = "Ratoe";
      ratoe.planetType = 31;
      ratoe.planetSubtype = 95;
      ratoe.population = 26;
      ratoe.baseValue = 2440000L;
      ratoe.level = 13;
      ratoe.defenseRating = 0;
      ratoe.industryRating = 0;
      ratoe.tradeRating = 100;
      ratoe.fuelStock = 2;
      ratoe.energyStock = 1024;
      ratoe.foodStock = 256;
      ratoe.metalStock = 6;
      ratoe.orbitPoints = new float[] { 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.975f, 0.0f, 0.0f };
      ratoe.isVisited = true;
      ratoe.isColonized = false;
      ratoe.isClaimed = true;
      ratoe.isSafeZone = false;
      ratoe.taxRate = 100;
      ratoe.statRatings = new Metrics(2, 3, 1, 2, 3, 3);
      ratoe.dockedShips = new ArrayList<>();
      ratoe.inFlightShips = new ArrayList<>();
      ratoe.buildings = new ArrayList<>();
      ratoe.stations = new ArrayList<>();
      ratoe.defenses = new ArrayList<>();
      ratoe.defenses.add(1);
      ratoe.defenses.add(2);
      ratoe.defenses.add(9);
      ratoe.defenses.add(10);
      ratoe.defenses.add(18);
      ratoe.defenses.add(26);
      ratoe.defenses.add(27);
      ratoe.defenses.add(33);
      ratoe.defenses.add(34);
      ratoe.defenses.add(41);
      ratoe.defenses.add(42);
      ratoe.defenses.add(49);
      final PlanetCharacter ratoeChar = UiHelpers.addIntAndCreateCharacter(52, ratoe.defenses);
      ratoeChar.name = "Irjacharu";
      // Consecutive presets give consecutive wealth values, because each one increments the shared
      // counter once.
      ratoeChar.wealth = this.nextId++;
      ratoeChar.influence = ratoe.planetType;
      ratoeChar.fame = ratoe.planetSubtype;
      ratoeChar.origin = 2;
      ratoeChar.portraitIndex = 1;
      ratoeChar.faction = ((Faction[])this.sprites)[6];
      ratoeChar.trust = 0;
      ratoeChar.relationship = 450;
      ratoeChar.role = 5;
      ratoeChar.kind = 0;
      ratoeChar.seedOffset = 1310;
      ratoeChar.traits = new int[] { 7 };
      ratoe.dockedShips.add(ratoeChar);
      final int[] ratoeStock = { 10, 24, 45 };
      ArrayList list;
      // The loop ends only when appendAndStep's return value reaches 3.
      for (int i = 0; i < 3; i = UiHelpers.addIntAndSum(ratoeStock[i], list, i, 1))
      {
         final CargoEntry entry = new CargoEntry();
         entry.commodity = ShipCatalog.upgrades[ratoeStock[i]];
         entry.amount = 2 + GameUtil.random.nextInt(4);
         // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
         if (entry.commodity != null) ratoe.stations.add(entry);
         list = ratoe.npcs;
      }
      final CargoEntry currency = new CargoEntry();
      currency.amount = 1;
      currency.commodity = ShipCatalog.upgrades[36];
      // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
      if (currency.commodity != null) ratoe.stations.add(currency);
      // Ratoe, like Makat and Irum, has an empty upgrades list when its cost is computed.
      ratoe.baseValue = ratoe.calculateCost();
      GameDatabase.getInstance().savePlanet(ratoe);
   }

   /**
    * The largest trading preset: three characters from factions 2 and 8, seven stock entries with
    * a larger amount for high indexes, ten traders and nine ship designs.
    */
   public void addAthenaPreset()
   {
      final Planet athena = new Planet();
      athena.planetName = "Athena";
      athena.planetType = 8;
      athena.planetSubtype = 16;
      athena.population = 6;
      athena.baseValue = 350482000L;
      athena.level = 8;
      athena.defenseRating = 0;
      athena.industryRating = 0;
      athena.tradeRating = 128;
      athena.fuelStock = 1;
      athena.energyStock = 1024;
      athena.foodStock = 256;
      athena.metalStock = 4;
      // Unlike the earlier presets, the nonzero orbit values sit in slots 0 to 2.
      athena.orbitPoints = new float[] { 1.06f, 0.91f, 1.08f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f };
      athena.isVisited = true;
      athena.isColonized = true;
      athena.isClaimed = true;
      athena.taxRate = 100;
      athena.statRatings = new Metrics(3, 3, 3, 2, 3, 4);
      athena.dockedShips = new ArrayList<>();
      athena.inFlightShips = new ArrayList<>();
      athena.buildings = new ArrayList<>();
      athena.stations = new ArrayList<>();
      athena.defenses = new ArrayList<>();
      athena.defenses.add(1);
      athena.defenses.add(8);
      athena.defenses.add(9);
      athena.defenses.add(10);
      athena.defenses.add(16);
      athena.defenses.add(17);
      athena.defenses.add(25);
      athena.defenses.add(26);
      athena.defenses.add(27);
      athena.defenses.add(32);
      athena.defenses.add(33);
      athena.defenses.add(37);
      athena.defenses.add(40);
      athena.defenses.add(41);
      athena.defenses.add(48);
      athena.defenses.add(49);
      // Built from a sixteen-entry defenses list; this method never sets traits on this character.
      final PlanetCharacter athenaChar = UiHelpers.addIntAndCreateCharacter(52, athena.defenses);
      athenaChar.name = "Dax Orlen";
      athenaChar.wealth = this.nextId++;
      athenaChar.influence = athena.planetType;
      athenaChar.fame = athena.planetSubtype;
      athenaChar.origin = 0;
      athenaChar.portraitIndex = 13;
      athenaChar.faction = ((Faction[])this.sprites)[2];
      athenaChar.trust = 2;
      athenaChar.relationship = 500;
      athenaChar.role = 5;
      athenaChar.kind = 0;
      athenaChar.seedOffset = 65652;
      // appendCharacter receives inFlightShips and athenaChar, and its return value becomes the
      // second character. This method never adds athenaChar to a list directly.
      final PlanetCharacter secondaryChar = UiHelpers.addCharacterAndCreate(athena.inFlightShips, athenaChar);
      secondaryChar.name = "Vel Marrow";
      secondaryChar.wealth = this.nextId++;
      secondaryChar.influence = athena.planetType;
      secondaryChar.fame = athena.planetSubtype;
      secondaryChar.origin = 0;
      secondaryChar.portraitIndex = 42;
      secondaryChar.faction = ((Faction[])this.sprites)[2];
      secondaryChar.trust = 0;
      secondaryChar.relationship = 550;
      secondaryChar.role = 5;
      secondaryChar.kind = 0;
      secondaryChar.seedOffset = 8546;
      secondaryChar.traits = new int[] { 0, 1 };
      // Created with new rather than createCharacter, so this character never receives the
      // defenses list; it also uses faction 8 instead of 2.
      final PlanetCharacter thirdChar = new PlanetCharacter();
      thirdChar.name = "Tobin Quell";
      thirdChar.wealth = this.nextId++;
      thirdChar.influence = athena.planetType;
      thirdChar.fame = athena.planetSubtype;
      thirdChar.origin = 0;
      thirdChar.portraitIndex = 47;
      thirdChar.faction = ((Faction[])this.sprites)[8];
      thirdChar.trust = 0;
      thirdChar.relationship = 500;
      thirdChar.role = 5;
      thirdChar.kind = 0;
      thirdChar.seedOffset = 22;
      thirdChar.traits = new int[] { 1, 2, 5 };
      // Only the second and third characters are added to dockedShips, in this order.
      athena.dockedShips.add(secondaryChar);
      athena.dockedShips.add(thirdChar);
      // 212 falls in the 200 to 220 range checked below, so it gets the larger amount.
      final int[] athenaStock = { 9, 21, 22, 40, 41, 42, 212 };
      ArrayList list;
      for (int i = 0; i < 7; i = UiHelpers.addIntAndSum(athenaStock[i], list, i, 1))
      {
         final CargoEntry entry = new CargoEntry();
         entry.commodity = ShipCatalog.upgrades[athenaStock[i]];
         final int roll = GameUtil.random.nextInt(4);
         entry.amount = 2 + roll;
         final int si = athenaStock[i];
         // Indexes 200 through 220 inclusive get 7 + roll, that is 7 to 10, instead of 2 to 5.
         // Both formulas share one draw: a roll of 2 gives 9 for index 212 and 4 for index 9.
         if (si >= 200 && si <= 220)
         {
            entry.amount = 7 + roll;
         }
         // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
         if (entry.commodity != null) athena.stations.add(entry);
         list = athena.npcs;
      }
      final CargoEntry currency = new CargoEntry();
      currency.amount = 1;
      currency.commodity = ShipCatalog.upgrades[36];
      // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
      if (currency.commodity != null) athena.stations.add(currency);
      athena.cooldown = 11;
      // Ten trader entries. The second GridPoint value is 25 for shipSlotC and altSpriteB and 30
      // for the rest, and brabantShip is not among the designs below.
      athena.traders.add(new GridPoint(ShipCatalog.shipSlotC.id, 25));
      athena.traders.add(new GridPoint(ShipCatalog.shipSlotA.id, 30));
      athena.traders.add(new GridPoint(ShipCatalog.dawnstarShip.id, 30));
      athena.traders.add(new GridPoint(ShipCatalog.prosperoShip.id, 30));
      athena.traders.add(new GridPoint(ShipCatalog.frigateShip6.id, 25));
      athena.traders.add(new GridPoint(ShipCatalog.smallTanker.id, 30));
      athena.traders.add(new GridPoint(ShipCatalog.courierShip.id, 30));
      athena.traders.add(new GridPoint(ShipCatalog.alternateShip.id, 30));
      athena.traders.add(new GridPoint(ShipCatalog.shipCache.id, 30));
      athena.traders.add(new GridPoint(ShipCatalog.brabantShip.id, 30));
      // Nine design type ids, in a different order from the traders; each also indexes shipTypes
      // inside the loop, so each must be in range.
      final int[] athenaDesigns = { ShipCatalog.shipSlotC.id, ShipCatalog.shipSlotA.id, ShipCatalog.dawnstarShip.id, ShipCatalog.shipCache.id, ShipCatalog.courierShip.id, ShipCatalog.alternateShip.id, ShipCatalog.frigateShip6.id, ShipCatalog.prosperoShip.id, ShipCatalog.smallTanker.id };
      for (int i = 0; i < athenaDesigns.length; ++i)
      {
         final FleetMember upgrade = new FleetMember();
         upgrade.typeIndex = athenaDesigns[i];
         // A type value of 400 gives 100, so buildModules receives 100.
         upgrade.slots = ShipCatalog.defaultModules((int)(ShipCatalog.shipTypes[upgrade.typeIndex].hull * 0.25f));
         upgrade.flags = 99999;
         athena.buildings.add(upgrade);
      }
      // Computed after all nine designs are added, so all of them are present when the cost is
      // calculated.
      athena.baseValue = athena.calculateCost();
      GameDatabase.getInstance().savePlanet(athena);
   }

   public void addCantarPreset()
   {
      final Planet cantar = new Planet();
      cantar.planetName = "Cantar I";
      cantar.planetType = 6;
      cantar.planetSubtype = 17;
      cantar.population = 5;
      cantar.baseValue = 513116000L;
      cantar.level = 1;
      cantar.defenseRating = -500;
      cantar.industryRating = 50;
      cantar.tradeRating = 90;
      cantar.fuelStock = 7;
      cantar.energyStock = 1024;
      cantar.foodStock = 256;
      cantar.metalStock = 2;
      // The nonzero orbit values sit in slots 1 and 4.
      cantar.orbitPoints = new float[] { 0.0f, 1.0f, 0.0f, 0.0f, 1.085f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f };
      cantar.isVisited = true;
      cantar.isColonized = false;
      cantar.isClaimed = true;
      cantar.taxRate = 100;
      cantar.statRatings = new Metrics(2, 2, 3, 3, 3, 2);
      cantar.dockedShips = new ArrayList<>();
      cantar.inFlightShips = new ArrayList<>();
      cantar.buildings = new ArrayList<>();
      cantar.stations = new ArrayList<>();
      cantar.defenses = new ArrayList<>();
      cantar.defenses.add(0);
      cantar.defenses.add(1);
      cantar.defenses.add(8);
      cantar.defenses.add(9);
      cantar.defenses.add(16);
      cantar.defenses.add(17);
      cantar.defenses.add(25);
      cantar.defenses.add(26);
      cantar.defenses.add(32);
      cantar.defenses.add(33);
      cantar.defenses.add(34);
      cantar.defenses.add(40);
      cantar.defenses.add(41);
      cantar.defenses.add(48);
      cantar.defenses.add(49);
      // Passes 50 to createCharacter; this character alone in the preset gets role 3.
      final PlanetCharacter cantarChar1 = UiHelpers.addIntAndCreateCharacter(50, cantar.defenses);
      cantarChar1.name = "Mira Solten";
      cantarChar1.wealth = this.nextId++;
      cantarChar1.influence = cantar.planetType;
      cantarChar1.fame = cantar.planetSubtype;
      cantarChar1.origin = 0;
      cantarChar1.portraitIndex = 33;
      cantarChar1.faction = ((Faction[])this.sprites)[8];
      cantarChar1.trust = 2;
      cantarChar1.relationship = 500;
      cantarChar1.role = 3;
      cantarChar1.kind = 1;
      cantarChar1.seedOffset = 3966;
      final PlanetCharacter cantarChar2 = new PlanetCharacter();
      cantarChar2.name = "Rook Ambery";
      cantarChar2.wealth = this.nextId++;
      cantarChar2.influence = cantar.planetType;
      cantarChar2.fame = cantar.planetSubtype;
      cantarChar2.origin = 0;
      cantarChar2.portraitIndex = 29;
      cantarChar2.faction = ((Faction[])this.sprites)[8];
      cantarChar2.trust = 2;
      cantarChar2.relationship = 600;
      cantarChar2.role = 1;
      cantarChar2.kind = 0;
      cantarChar2.seedOffset = 8545;
      // cantarChar1 is added before appendCharacter is called on the same list with cantarChar2,
      // so the list already holds it when that call runs.
      cantar.inFlightShips.add(cantarChar1);
      // The return value of appendCharacter becomes the third character, and its fields are then
      // overwritten below.
      final PlanetCharacter cantarChar3 = UiHelpers.addCharacterAndCreate(cantar.inFlightShips, cantarChar2);
      cantarChar3.name = "Sela Varro";
      cantarChar3.wealth = this.nextId++;
      cantarChar3.influence = cantar.planetType;
      cantarChar3.fame = cantar.planetSubtype;
      cantarChar3.origin = 0;
      cantarChar3.portraitIndex = 17;
      cantarChar3.faction = ((Faction[])this.sprites)[2];
      cantarChar3.trust = 0;
      cantarChar3.relationship = 350;
      cantarChar3.role = 5;
      cantarChar3.kind = 1;
      cantarChar3.seedOffset = 418946;
      cantarChar3.traits = new int[] { 1, 4, 5 };
      // Created with new, like cantarChar2, so it never receives the defenses list.
      final PlanetCharacter cantarChar4 = new PlanetCharacter();
      cantarChar4.name = "Orin Talbeck";
      cantarChar4.wealth = this.nextId++;
      cantarChar4.influence = cantar.planetType;
      cantarChar4.fame = cantar.planetSubtype;
      cantarChar4.origin = 0;
      cantarChar4.portraitIndex = 39;
      cantarChar4.faction = ((Faction[])this.sprites)[8];
      cantarChar4.trust = 0;
      cantarChar4.relationship = 350;
      cantarChar4.role = 5;
      cantarChar4.kind = 1;
      cantarChar4.seedOffset = 26889;
      cantarChar4.traits = new int[] { 1, 4 };
      // Only the third and fourth characters are added to dockedShips; the first two are handled
      // through inFlightShips above.
      cantar.dockedShips.add(cantarChar3);
      cantar.dockedShips.add(cantarChar4);
      // Sixteen indexes, not in ascending order. 217 and 206 fall in the 200 to 220 range and get
      // the larger amount.
      final int[] cantarStock = { 8, 13, 14, 21, 22, 27, 61, 81, 68, 88, 69, 89, 72, 92, 217, 206 };
      ArrayList list;
      // The literal bound 16 must match cantarStock's length, because the body indexes the array
      // with i.
      for (int i = 0; i < 16; i = UiHelpers.addIntAndSum(cantarStock[i], list, i, 1))
      {
         final CargoEntry entry = new CargoEntry();
         entry.commodity = ShipCatalog.upgrades[cantarStock[i]];
         final int roll = GameUtil.random.nextInt(4);
         entry.amount = 2 + roll;
         final int si = cantarStock[i];
         // The same inclusive range as in the Athena preset: for example, 217 with a roll of 3
         // gets 10.
         if (si >= 200 && si <= 220)
         {
            entry.amount = 7 + roll;
         }
         // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
         if (entry.commodity != null) cantar.stations.add(entry);
         list = cantar.npcs;
      }
      final CargoEntry currency = new CargoEntry();
      currency.amount = 1;
      // Uses upgrades entry 31, where every other preset uses 36.
      currency.commodity = ShipCatalog.upgrades[31];
      // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
      if (currency.commodity != null) cantar.stations.add(currency);
      // Computed over all sixteen stock entries and the currency entry.
      cantar.baseValue = cantar.calculateCost();
      GameDatabase.getInstance().savePlanet(cantar);
   }

	/**
	 * Vuila gets one hireable character and a cargo list, but no spawns and no ship designs, so
	 * its shipDesigns list stays empty when saved.
	 */
	public void createVuilaLevel() {
		Planet planet = new Planet();
		planet.planetName = "Vuila";
		planet.planetType = 38;
		planet.planetSubtype = 71;
		planet.population = 33;
		planet.baseValue = 317850000L;
		planet.level = 6;
		planet.defenseRating = 0;
		planet.industryRating = 0;
		planet.tradeRating = 64;
		planet.fuelStock = 2;

		planet.energyStock = 1024;
		planet.foodStock = 128;
		planet.metalStock = 2;
		// Ten weights, one per resource slot; only slot 7 is non-zero here.
		planet.orbitPoints = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F};
		planet.isVisited = true;
		planet.isColonized = false;
		planet.isClaimed = true;
		planet.isTradeOpen = false;
		planet.taxRate = 100;
		planet.statRatings = new Metrics(1, 3, 4, 4, 4, 2);

		// These lists must be created before anything below adds to them. The new featureIds list
		// is the one handed to createCharacter once it is filled.
		planet.dockedShips = new ArrayList();
		planet.inFlightShips = new ArrayList();
		planet.buildings = new ArrayList();
		planet.stations = new ArrayList();
		planet.defenses = new ArrayList();
		planet.defenses.add(1);
		planet.defenses.add(2);
		planet.defenses.add(9);
		planet.defenses.add(10);
		planet.defenses.add(18);
		planet.defenses.add(26);
		planet.defenses.add(27);
		planet.defenses.add(33);
		planet.defenses.add(37);
		planet.defenses.add(41);
		planet.defenses.add(42);
		planet.defenses.add(49);
		// Called only after all feature ids are added, so createCharacter sees the complete list.
		PlanetCharacter character = UiHelpers.addIntAndCreateCharacter( 52, planet.defenses);

		character.name = "J-655-C";
		// The post-increment gives this character the current counter value and advances the
		// counter for the next character built anywhere in this class.
		character.wealth = this.nextId++;
		character.influence = planet.planetType;
		character.fame = planet.planetSubtype;
		character.origin = 2;
		character.portraitIndex = 4;
		// Index 7 of sprites; the cast throws if sprites is not a Faction array.
		character.faction = ((Faction[]) this.sprites)[7];
		character.trust = 0;
		character.relationship = 330;
		character.role = 5;
		character.kind = 0;
		character.seedOffset = 6167;
		character.traits = new int[]{7};
		planet.dockedShips.add(character);

		int[] upgradeIds = {56, 25, 32, 73, 93};
		// The index advances only through the value appendItem returns, so the loop depends on it
		// returning a larger index. It also writes into planet.itemIds, which this method never
		// creates, so that list must already exist on a new Planet.
		for (int index = 0; index < 5; index = UiHelpers.addIntAndSum(upgradeIds[index], planet.npcs, index, 1)) {
			CargoEntry entry = new CargoEntry();
			entry.commodity = ShipCatalog.upgrades[upgradeIds[index]];
			// nextInt(4) yields 0 to 3, so each normal stock entry holds 2 to 5 units, drawn fresh
			// on every call.
			entry.amount = GameUtil.random.nextInt(4) + 2;
			// only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
			if (entry.commodity != null) planet.stations.add(entry);
		}

		// Added after the loop, so this fixed single-unit entry always ends the cargo list.
		CargoEntry extraEntry = new CargoEntry();
		extraEntry.amount = 1;
		extraEntry.commodity = ShipCatalog.upgrades[36];
		// only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
		if (extraEntry.commodity != null) planet.stations.add(extraEntry);
		// Runs after every field, list and cargo entry is set. The literal population assigned
		// above is replaced by this result before saving.
		planet.baseValue = planet.calculateCost();
		// The planet is stored only here; nothing above persists partial state.
		GameDatabase.getInstance().savePlanet(planet);
	}

	/**
	 * Skyhall has two resident characters, one hireable character, mixed normal and bulk cargo,
	 * nine spawn entries and five prebuilt ship designs.
	 */
	public void createSkyhallLevel() {
		Planet level = new Planet();
		level.planetName = "Skyhall";
		level.planetType = 4;
		level.planetSubtype = 6;
		level.population = 4;
		level.baseValue = 840912000L;
		level.level = 2;
		level.defenseRating = 0;
		level.industryRating = 0;
		level.tradeRating = 100;
		level.taxRate = 100;
		level.statRatings = new Metrics(2, 3, 4, 2, 3, 2);
		level.fuelStock = 0;

		level.energyStock = 1024;
		level.foodStock = 256;
		level.metalStock = 12;
		// The only non-zero weight sits in slot 0 and is above 1.
		level.orbitPoints = new float[]{1.11F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
		level.isVisited = true;
		level.isColonized = true;
		level.isClaimed = true;
		level.dockedShips = new ArrayList();
		level.inFlightShips = new ArrayList();
		level.buildings = new ArrayList();
		level.stations = new ArrayList();
		level.defenses = new ArrayList();
		level.defenses.add(0);
		level.defenses.add(1);
		level.defenses.add(8);
		level.defenses.add(9);
		level.defenses.add(16);
		level.defenses.add(25);
		level.defenses.add(26);
		level.defenses.add(32);
		level.defenses.add(33);
		level.defenses.add(36);
		level.defenses.add(37);
		level.defenses.add(40);
		level.defenses.add(41);
		level.defenses.add(48);
		level.defenses.add(49);
		PlanetCharacter character = UiHelpers.addIntAndCreateCharacter( 52, level.defenses);

		character.name = "Mira Castell";
		character.wealth = this.nextId++;
		character.influence = level.planetType;
		character.fame = level.planetSubtype;
		character.origin = 1;
		character.portraitIndex = 11;
		character.faction = ((Faction[]) this.sprites)[2];
		character.trust = 2;
		character.relationship = 500;
		character.role = 4;
		character.kind = 1;
		character.seedOffset = 839;
		// Built with plain new rather than createCharacter. Its only use is as an argument to
		// appendCharacter below.
		PlanetCharacter character1 = new PlanetCharacter();
		character1.name = "Tobias Wren";
		character1.wealth = this.nextId++;
		character1.influence = level.planetType;
		character1.fame = level.planetSubtype;
		character1.origin = 0;
		character1.portraitIndex = 58;
		character1.faction = ((Faction[]) this.sprites)[2];
		character1.trust = 2;
		character1.relationship = 500;
		character1.role = 0;
		character1.kind = 0;
		character1.seedOffset = 178;
		// The createCharacter result goes into the residents, not the hireables, unlike Vuila.
		level.inFlightShips.add(character);
		// The returned Character is not character1; it is filled in below as a third character and
		// ends up hireable. character1 is passed together with the resident list, so whatever
		// appendCharacter does with it happens before character2 is set up.
		PlanetCharacter character2 = UiHelpers.addCharacterAndCreate(level.inFlightShips, character1);

		character2.name = "Dale Ferrow";
		character2.wealth = this.nextId++;
		character2.influence = level.planetType;
		character2.fame = level.planetSubtype;
		character2.origin = 0;
		character2.portraitIndex = 26;
		character2.faction = ((Faction[]) this.sprites)[2];
		character2.trust = 0;
		character2.relationship = 500;
		character2.role = 5;
		character2.kind = 0;
		character2.seedOffset = 6521;
		character2.traits = new int[]{0};
		level.dockedShips.add(character2);

		int[] upgradeIds = {1, 2, 11, 12, 27, 207, 217};
		// Seven ids, so the loop bound 7 must change with the table. In this table, 207 and 217
		// fall in the bulk range.
		for (int index = 0; index < 7; index = UiHelpers.addIntAndSum(upgradeIds[index], level.npcs, index, 1)) {
			int upgradeId;
			// upgrades 200 to 220 are stocked with 7 to 10 units instead of 2 to 5
			if ((upgradeId = upgradeIds[index]) >= 200 && upgradeId <= 220) {
				CargoEntry bulkEntry = new CargoEntry();
				bulkEntry.commodity = ShipCatalog.upgrades[upgradeId];
				// The two-step form gives the same result as nextInt(4) + 7: a draw of 2 gives 9
				// units, so bulk entries range from 7 to 10.
				bulkEntry.amount = GameUtil.random.nextInt(4);
				bulkEntry.amount += 7;
				// only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
				if (bulkEntry.commodity != null) level.stations.add(bulkEntry);
			} else {
				CargoEntry entry = new CargoEntry();
				entry.commodity = ShipCatalog.upgrades[upgradeId];
				entry.amount = GameUtil.random.nextInt(4) + 2;
				// only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
				if (entry.commodity != null) level.stations.add(entry);
			}
		}

		CargoEntry extraEntry = new CargoEntry();
		extraEntry.amount = 1;
		extraEntry.commodity = ShipCatalog.upgrades[19];
		// only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
		if (extraEntry.commodity != null) level.stations.add(extraEntry);
		// shipSpawns is never created in this method, so Planet must supply it already non-null or
		// the adds below throw.
		level.cooldown = 6;
		// Each spawn pairs a ship type's index with a second number. The list order matches the
		// order of these adds.
		level.traders.add(new GridPoint(ShipCatalog.patrolShip.id, 10));
		level.traders.add(new GridPoint(ShipCatalog.cruiserShipType.id, 30));
		level.traders.add(new GridPoint(ShipCatalog.prosperoShip.id, 50));
		level.traders.add(new GridPoint(ShipCatalog.shipSlotC.id, 50));
		level.traders.add(new GridPoint(ShipCatalog.strikecraftSpec.id, 30));
		level.traders.add(new GridPoint(ShipCatalog.cargoShip.id, 10));
		level.traders.add(new GridPoint(ShipCatalog.destroyerShip.id, 30));
		level.traders.add(new GridPoint(ShipCatalog.ferFrigate.id, 30));
		level.traders.add(new GridPoint(ShipCatalog.escortDesign.id, 30));
		int[] shipTypeIds;
		int typeIndex;

		// The condition rebuilds the id array on every test, but its contents and length of 5
		// never change, so each pass reads the same table.
		for (int designIndex = 0; designIndex < (shipTypeIds = new int[]{ShipCatalog.prosperoShip.id, ShipCatalog.cruiserShipType.id, ShipCatalog.strikecraftSpec.id, ShipCatalog.patrolShip.id, ShipCatalog.cargoShip.id}).length; ++designIndex) {
			FleetMember design;
			(design = new FleetMember()).typeIndex = typeIndex = shipTypeIds[designIndex];
			// The module count is a quarter of the type's value, truncated toward zero by the int
			// cast. For example, a value of 130 gives 32.5, which becomes 32, and any value below
			// 4 gives 0.
			design.slots = ShipCatalog.defaultModules((int) (ShipCatalog.shipTypes[typeIndex].hull * 0.25F));
			design.flags = 99999;
			// Each design is a new object, so designs for the same type index on other planets are
			// never shared.
			level.buildings.add(design);
		}

		// Recomputed only after the cargo, spawns and designs are in place.
		level.baseValue = level.calculateCost();
		GameDatabase.getInstance().savePlanet(level);
	}

	/**
	 * Lienla sets the atmosphere fields that Vuila leaves at their defaults. It also offsets its
	 * position and gets one hireable character, normal cargo only, and two spawns with matching
	 * designs.
	 */
	public void createLienlaLevel() {
		Planet planet = new Planet();
		planet.planetName = "Lienla";
		planet.planetType = 36;
		planet.planetSubtype = 90;
		planet.population = 31;
		planet.baseValue = 207100000L;
		planet.level = 6;
		// Unlike the other planets here, Lienla has non-zero offsets, one positive and one
		// negative.
		planet.defenseRating = 200;
		planet.industryRating = -200;
		planet.tradeRating = 128;
		planet.gateCount = 4;
		planet.beaconCount = 360;
		planet.speedMultiplier = 0.75F;
		// The colour is packed from three 0 to 255 channel values by GameUtil.packRgb.
		planet.color = GameUtil.packRgb(180, 235, 255);
		planet.fuelStock = 2;
		planet.energyStock = 1024;
		planet.foodStock = 256;
		planet.metalStock = 3;
		planet.orbitPoints = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.01F, 0.0F, 0.0F};
		planet.isVisited = true;
		planet.isColonized = true;
		planet.isClaimed = true;
		planet.isTradeOpen = false;
		planet.taxRate = 100;
		planet.statRatings = new Metrics(3, 4, 4, 4, 4, 3);
		planet.dockedShips = new ArrayList();
		planet.inFlightShips = new ArrayList();
		planet.buildings = new ArrayList();
		planet.stations = new ArrayList();
		planet.defenses = new ArrayList();
		planet.defenses.add(1);
		planet.defenses.add(2);
		planet.defenses.add(9);
		planet.defenses.add(10);
		planet.defenses.add(18);
		planet.defenses.add(26);
		planet.defenses.add(27);
		planet.defenses.add(33);
		planet.defenses.add(35);
		planet.defenses.add(41);
		planet.defenses.add(42);
		planet.defenses.add(49);
		// Passes 53 where Vuila passes 52, with a feature list that differs from Vuila's only in
		// 35 replacing 37.
		PlanetCharacter character = UiHelpers.addIntAndCreateCharacter( 53, planet.defenses);

		character.name = "J-969-B";
		character.wealth = this.nextId++;
		character.influence = planet.planetType;
		character.fame = planet.planetSubtype;
		character.origin = 2;
		character.portraitIndex = 4;
		character.faction = ((Faction[]) this.sprites)[7];
		character.trust = 0;
		character.relationship = 400;
		character.role = 5;
		character.kind = 0;
		character.seedOffset = 17;
		character.traits = new int[]{7};
		planet.dockedShips.add(character);

		int[] upgradeIds = {56, 25, 32, 73, 93};
		for (int index = 0; index < 5; index = UiHelpers.addIntAndSum(upgradeIds[index], planet.npcs, index, 1)) {
			CargoEntry entry = new CargoEntry();
			entry.commodity = ShipCatalog.upgrades[upgradeIds[index]];
			entry.amount = GameUtil.random.nextInt(4) + 2;
			// only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
			if (entry.commodity != null) planet.stations.add(entry);
		}

		CargoEntry extraEntry = new CargoEntry();
		extraEntry.amount = 1;
		extraEntry.commodity = ShipCatalog.upgrades[36];
		// only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
		if (extraEntry.commodity != null) planet.stations.add(extraEntry);
		// Two spawn entries follow, and the same two ship types get designs below.
		planet.cooldown = 2;
		planet.traders.add(new GridPoint(ShipCatalog.prototypeSpec.id, 30));
		planet.traders.add(new GridPoint(ShipCatalog.frigateSpec.id, 30));
		int[] shipTypeIds;
		int typeIndex;
		FleetMember design;

		// Same design recipe as Skyhall: a quarter of the type value as the module count,
		// truncated.
		for (int designIndex = 0; designIndex < (shipTypeIds = new int[]{ShipCatalog.prototypeSpec.id, ShipCatalog.frigateSpec.id}).length; ++designIndex) {
			(design = new FleetMember()).typeIndex = typeIndex = shipTypeIds[designIndex];
			design.slots = ShipCatalog.defaultModules((int) (ShipCatalog.shipTypes[typeIndex].hull * 0.25F));
			design.flags = 99999;
			planet.buildings.add(design);
		}

		planet.baseValue = planet.calculateCost();
		GameDatabase.getInstance().savePlanet(planet);
	}

	/**
	 * Mog gives both residents random credits and has the largest bulk share of any cargo table
	 * here. It gets no spawns or designs.
	 */
	public void createMogLevel() {
		Planet planet = new Planet();
		planet.planetName = "Mog";
		planet.planetType = 23;
		planet.planetSubtype = 32;
		planet.population = 19;
		planet.baseValue = 402160000L;
		planet.level = 11;
		planet.defenseRating = 0;
		planet.industryRating = 0;
		planet.tradeRating = 128;
		planet.fuelStock = 7;

		planet.energyStock = 1024;
		planet.foodStock = 256;
		planet.metalStock = 13;
		planet.orbitPoints = new float[]{0.92F, 0.0F, 0.0F, 0.0F, 0.9F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
		planet.isVisited = true;
		planet.isColonized = false;
		planet.isClaimed = true;
		planet.taxRate = 100;
		planet.statRatings = new Metrics(3, 2, 3, 2, 3, 2);
		planet.dockedShips = new ArrayList();
		planet.inFlightShips = new ArrayList();
		planet.buildings = new ArrayList();
		planet.stations = new ArrayList();
		planet.defenses = new ArrayList();
		planet.defenses.add(0);
		planet.defenses.add(1);
		planet.defenses.add(8);
		planet.defenses.add(9);
		planet.defenses.add(16);
		planet.defenses.add(17);
		planet.defenses.add(25);
		planet.defenses.add(26);
		planet.defenses.add(32);
		planet.defenses.add(33);
		planet.defenses.add(36);
		planet.defenses.add(40);
		planet.defenses.add(41);
		planet.defenses.add(48);
		planet.defenses.add(49);
		planet.defenses.add(50);
		PlanetCharacter character = UiHelpers.addIntAndCreateCharacter( 51, planet.defenses);

		character.name = "Ilse Varden";
		character.wealth = this.nextId++;
		character.influence = planet.planetType;
		character.fame = planet.planetSubtype;
		character.origin = 0;
		character.portraitIndex = 18;
		character.faction = ((Faction[]) this.sprites)[4];
		character.trust = 2;
		character.relationship = 500;
		character.role = 5;
		character.kind = 1;
		// Drawn fresh on each call, from 0 to 99999 inclusive, so this character's credits differ
		// between runs.
		character.seedOffset = GameUtil.random.nextInt(100000);
		PlanetCharacter character1 = new PlanetCharacter();
		character1.name = "Marcus Elling";
		character1.wealth = this.nextId++;
		character1.influence = planet.planetType;
		character1.fame = planet.planetSubtype;
		character1.origin = 0;
		character1.portraitIndex = 22;
		character1.faction = ((Faction[]) this.sprites)[4];
		character1.trust = 2;
		character1.relationship = 500;
		character1.role = 7;
		character1.kind = 0;
		character1.seedOffset = GameUtil.random.nextInt(100000);
		planet.inFlightShips.add(character);
		// As in Skyhall, the returned object is a new target that is filled in as the hireable
		// character, not character1.
		PlanetCharacter character2 = UiHelpers.addCharacterAndCreate(planet.inFlightShips, character1);

		character2.name = "Nadia Brook";
		character2.wealth = this.nextId++;
		character2.influence = planet.planetType;
		character2.fame = planet.planetSubtype;
		character2.origin = 0;
		character2.portraitIndex = 2;
		character2.faction = ((Faction[]) this.sprites)[4];
		character2.trust = 0;
		character2.relationship = 610;
		character2.role = 5;
		character2.kind = 1;
		character2.seedOffset = 568965;
		character2.traits = new int[]{0, 4};
		planet.dockedShips.add(character2);

		// Fourteen ids, matched by the loop bound. The last five are 200 to 220, so each gets 7 to
		// 10 units; the rest get 2 to 5.
		int[] upgradeIds = {2, 7, 11, 14, 16, 22, 27, 65, 85, 214, 212, 217, 207, 218};
		for (int index = 0; index < 14; index = UiHelpers.addIntAndSum(upgradeIds[index], planet.npcs, index, 1)) {
			int upgradeId;
			// upgrades 200 to 220 are stocked with 7 to 10 units instead of 2 to 5
			if ((upgradeId = upgradeIds[index]) >= 200 && upgradeId <= 220) {
				CargoEntry bulkEntry = new CargoEntry();
				bulkEntry.commodity = ShipCatalog.upgrades[upgradeId];
				bulkEntry.amount = GameUtil.random.nextInt(4);
				bulkEntry.amount += 7;
				// only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
				if (bulkEntry.commodity != null) planet.stations.add(bulkEntry);
			} else {
				CargoEntry entry = new CargoEntry();
				entry.commodity = ShipCatalog.upgrades[upgradeId];
				entry.amount = GameUtil.random.nextInt(4) + 2;
				// only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
				if (entry.commodity != null) planet.stations.add(entry);
			}
		}

		CargoEntry extraEntry = new CargoEntry();
		// This is the only builder whose closing fixed entry has 2 units rather than 1.
		extraEntry.amount = 2;
		extraEntry.commodity = ShipCatalog.upgrades[33];
		// only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
		if (extraEntry.commodity != null) planet.stations.add(extraEntry);
		planet.baseValue = planet.calculateCost();
		GameDatabase.getInstance().savePlanet(planet);
	}

	/**
	 * Kinsworth has the most of everything: two residents, three hireables from mixed factions, 21
	 * cargo ids, fifteen spawn entries and eleven designs.
	 */
	public void createKinsworthLevel() {
		Planet planet = new Planet();
		planet.planetName = "Kinsworth";
		planet.planetType = 13;
		planet.planetSubtype = 14;
		planet.population = 10;
		// This value exceeds the int range, which is why population is a long literal; the
		// computed value replaces it before saving.
		planet.baseValue = 3530440000L;
		planet.level = 6;
		planet.defenseRating = 0;
		planet.industryRating = 0;
		planet.tradeRating = 256;
		planet.gateCount = 4;
		planet.beaconCount = 500;
		planet.speedMultiplier = 0.8F;
		planet.speedMultiplier = 1.0F;
		planet.fuelStock = 3;
		planet.energyStock = 1024;
		planet.foodStock = 512;
		planet.metalStock = 1;
		planet.orbitPoints = new float[]{0.91F, 0.0F, 1.0F, 0.94F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
		planet.isVisited = true;
		planet.isColonized = true;
		planet.isClaimed = true;
		planet.taxRate = 100;
		planet.statRatings = new Metrics(4, 4, 5, 5, 5, 3);
		planet.dockedShips = new ArrayList();
		planet.inFlightShips = new ArrayList();
		planet.buildings = new ArrayList();
		planet.stations = new ArrayList();
		planet.defenses = new ArrayList();
		planet.defenses.add(0);
		planet.defenses.add(1);
		planet.defenses.add(4);
		planet.defenses.add(8);
		planet.defenses.add(9);
		planet.defenses.add(10);
		planet.defenses.add(16);
		planet.defenses.add(17);
		planet.defenses.add(18);
		planet.defenses.add(25);
		planet.defenses.add(26);
		planet.defenses.add(35);
		planet.defenses.add(36);
		planet.defenses.add(40);
		planet.defenses.add(41);
		planet.defenses.add(48);
		planet.defenses.add(49);
		planet.defenses.add(52);
		PlanetCharacter character = UiHelpers.addIntAndCreateCharacter( 53, planet.defenses);

		character.name = "Kenji Arima";
		character.wealth = this.nextId++;
		character.influence = planet.planetType;
		character.fame = planet.planetSubtype;
		character.origin = 0;
		character.portraitIndex = 25;
		character.faction = ((Faction[]) this.sprites)[8];
		character.trust = 2;
		character.relationship = 600;
		character.role = 2;
		character.kind = 0;
		character.seedOffset = 8485;
		PlanetCharacter character1 = new PlanetCharacter();
		character1.name = "Otto Brenner";
		character1.wealth = this.nextId++;
		character1.influence = planet.planetType;
		character1.fame = planet.planetSubtype;
		character1.origin = 0;
		character1.portraitIndex = 46;
		// Residents and hireables here come from several different factions (indices 8, 3, 2 and
		// 4), unlike the single-faction planets above.
		character1.faction = ((Faction[]) this.sprites)[3];
		character1.trust = 2;
		character1.relationship = 350;
		character1.role = 0;
		character1.kind = 0;
		character1.seedOffset = 2015;
		planet.inFlightShips.add(character);
		PlanetCharacter character2 = UiHelpers.addCharacterAndCreate(planet.inFlightShips, character1);

		character2.name = "Greta Vale";
		character2.wealth = this.nextId++;
		character2.influence = planet.planetType;
		character2.fame = planet.planetSubtype;
		character2.origin = 0;
		character2.portraitIndex = 2;
		character2.faction = ((Faction[]) this.sprites)[3];
		character2.trust = 0;
		character2.relationship = 350;
		character2.role = 5;
		character2.kind = 1;
		character2.seedOffset = 498216;
		character2.traits = new int[]{0, 2};
		PlanetCharacter character3;
		(character3 = new PlanetCharacter()).name = "Clara Dunmore";
		character3.wealth = this.nextId++;
		character3.influence = planet.planetType;
		character3.fame = planet.planetSubtype;
		character3.origin = 0;
		character3.portraitIndex = 33;
		character3.faction = ((Faction[]) this.sprites)[2];
		character3.trust = 0;
		character3.relationship = 400;
		character3.role = 5;
		character3.kind = 1;
		character3.seedOffset = 546;
		character3.traits = new int[]{0, 3};
		(character = new PlanetCharacter()).name = "Felix Rowan";
		character.wealth = this.nextId++;
		character.influence = planet.planetType;
		character.fame = planet.planetSubtype;
		character.origin = 0;
		character.portraitIndex = 27;
		character.faction = ((Faction[]) this.sprites)[4];
		character.trust = 0;
		character.relationship = 450;
		character.role = 5;
		character.kind = 0;
		character.seedOffset = 45888;
		character.traits = new int[]{0};
		// Hireables are added in this order, so the list reads character2, character3, then the
		// reassigned character.
		planet.dockedShips.add(character2);
		planet.dockedShips.add(character3);
		planet.dockedShips.add(character);

		// Twenty-one ids, matching the loop bound. 200, 206, 217, 207 and 208 are stocked as bulk;
		// every other id gets the normal 2 to 5 units.
		int[] upgradeIds = {1, 3, 5, 6, 7, 9, 11, 12, 19, 23, 27, 35, 68, 88, 71, 91, 200, 206, 217, 207, 208};
		for (int index = 0; index < 21; index = UiHelpers.addIntAndSum(upgradeIds[index], planet.npcs, index, 1)) {
			int upgradeId;
			// upgrades 200 to 220 are stocked with 7 to 10 units instead of 2 to 5
			if ((upgradeId = upgradeIds[index]) >= 200 && upgradeId <= 220) {
				CargoEntry bulkEntry = new CargoEntry();
				bulkEntry.commodity = ShipCatalog.upgrades[upgradeId];
				bulkEntry.amount = GameUtil.random.nextInt(4);
				bulkEntry.amount += 7;
				// only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
				if (bulkEntry.commodity != null) planet.stations.add(bulkEntry);
			} else {
				CargoEntry entry = new CargoEntry();
				entry.commodity = ShipCatalog.upgrades[upgradeId];
				entry.amount = GameUtil.random.nextInt(4) + 2;
				// only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
				if (entry.commodity != null) planet.stations.add(entry);
			}
		}

		CargoEntry extraEntry = new CargoEntry();
		extraEntry.amount = 1;
		extraEntry.commodity = ShipCatalog.upgrades[44];
		// only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
		if (extraEntry.commodity != null) planet.stations.add(extraEntry);
		// The spawn count is set separately from the number of entries added below; nothing here
		// ties the two together.
		planet.cooldown = 13;
		planet.traders.add(new GridPoint(ShipCatalog.shipSlotC.id, 25));
		planet.traders.add(new GridPoint(ShipCatalog.shipSlotA.id, 30));
		planet.traders.add(new GridPoint(ShipCatalog.bruiserShip.id, 30));
		planet.traders.add(new GridPoint(ShipCatalog.courierShip.id, 30));
		planet.traders.add(new GridPoint(ShipCatalog.strikecraftSpec.id, 30));
		planet.traders.add(new GridPoint(ShipCatalog.raiderShip.id, 25));
		planet.traders.add(new GridPoint(ShipCatalog.bomberShipCache.id, 8));
		planet.traders.add(new GridPoint(ShipCatalog.conveyorShipTemplate.id, 8));
		planet.traders.add(new GridPoint(ShipCatalog.bulkFreighterShip.id, 8));
		planet.traders.add(new GridPoint(ShipCatalog.conveyorShipCache.id, 15));
		planet.traders.add(new GridPoint(ShipCatalog.smallTanker.id, 25));
		planet.traders.add(new GridPoint(ShipCatalog.spareShipSlotC.id, 25));
		planet.traders.add(new GridPoint(ShipCatalog.explorerShip.id, 4));
		planet.traders.add(new GridPoint(ShipCatalog.frigateShip2.id, 20));
		planet.traders.add(new GridPoint(ShipCatalog.onagerShip.id, 30));
		int[] shipTypeIds;
		int designIndex;
		int typeIndex;
		FleetMember design;

		// The design table is a separate list from the spawn entries above, with eleven types.
		// Each type gets a module count of a quarter of its value, truncated, and the same flags
		// value as the other planets.
		for (designIndex = 0; designIndex < (shipTypeIds = new int[]{ShipCatalog.conveyorShipCache.id, ShipCatalog.bomberShipCache.id, ShipCatalog.shipSlotA.id, ShipCatalog.shipSlotC.id, ShipCatalog.courierShip.id, ShipCatalog.strikecraftSpec.id, ShipCatalog.raiderShip.id, ShipCatalog.bulkFreighterShip.id, ShipCatalog.conveyorShipTemplate.id, ShipCatalog.smallTanker.id, ShipCatalog.spareShipSlotC.id}).length; ++designIndex) {
			(design = new FleetMember()).typeIndex = typeIndex = shipTypeIds[designIndex];
			design.slots = ShipCatalog.defaultModules((int) (ShipCatalog.shipTypes[typeIndex].hull * 0.25F));
			design.flags = 99999;
			planet.buildings.add(design);
		}

		// As in every builder, population is recomputed last and the planet is saved right after,
		// so a change added below this point would not reach the save.
		planet.baseValue = planet.calculateCost();
		GameDatabase.getInstance().savePlanet(planet);
	}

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
        PlanetCharacter jacob = UiHelpers.addIntAndCreateCharacter(51, homebase.defenses );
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
        PlanetCharacter jame = UiHelpers.addCharacterAndCreate(homebase.inFlightShips, anton);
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
        for(int i = 0; i < hqItems.length; i = UiHelpers.addIntAndSum(hqItems[i], homebase.npcs, i, 1)) {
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
            // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
            if (hqCargo.commodity != null) homebase.stations.add(hqCargo);
        }

        // fixed extra stock
        CargoEntry hqCargoBat = new CargoEntry();
        // These five entries have fixed amounts with no random part and are appended after the
        // looped cargo, so they always follow it in the stations list.
        hqCargoBat.amount = 2;
        hqCargoBat.commodity = ShipCatalog.upgrades[16];
        // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
        if (hqCargoBat.commodity != null) homebase.stations.add(hqCargoBat);

        CargoEntry hqCargoIonCellCharger = new CargoEntry();
        hqCargoIonCellCharger.amount = 1;
        hqCargoIonCellCharger.commodity = ShipCatalog.upgrades[20];
        // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
        if (hqCargoIonCellCharger.commodity != null) homebase.stations.add(hqCargoIonCellCharger);

        CargoEntry hqCargoNano = new CargoEntry();
        hqCargoNano.amount = 1;
        hqCargoNano.commodity = ShipCatalog.upgrades[37];
        // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
        if (hqCargoNano.commodity != null) homebase.stations.add(hqCargoNano);

        CargoEntry hqCargoMarsCP = new CargoEntry();
        hqCargoMarsCP.amount = 1;
        // Indices 533 and 512 require ShipCatalog.upgrades to hold at least 534 entries; a shorter
        // table throws before Earth is saved.
        hqCargoMarsCP.commodity = ShipCatalog.upgrades[533];
        // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
        if (hqCargoMarsCP.commodity != null) homebase.stations.add(hqCargoMarsCP);

        CargoEntry hqCargoEC = new CargoEntry();
        hqCargoEC.amount = 1;
        hqCargoEC.commodity = ShipCatalog.upgrades[512];
        // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
        if (hqCargoEC.commodity != null) homebase.stations.add(hqCargoEC);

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
        homebase.traders.add(new GridPoint(ShipCatalog.mustangShipSlot.id, (int)(100 * .25f) ));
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
        shipsMyMonitor[3] = ShipCatalog.mustangShipSlot.id;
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
            int myCoolSlots = (int)( (float)ShipCatalog.shipTypes[newShip.typeIndex].hull * myOffset);
            newShip.slots = ShipCatalog.defaultModules(myCoolSlots);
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
        PlanetCharacter obQue = UiHelpers.addIntAndCreateCharacter(52, h1.defenses );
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
        PlanetCharacter bobbyJones = UiHelpers.addCharacterAndCreate(h1.inFlightShips, page);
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
        for(int i = 0; i < hopeItems.length; i = UiHelpers.addIntAndSum(hopeItems[i], h1.npcs, i, 1)) {
            CargoEntry hopeCargo = new CargoEntry();
            hopeCargo.commodity = ShipCatalog.upgrades[hopeItems[i]];
            int deltaNano = GameUtil.random.nextInt(4);
            hopeCargo.amount = 2 + deltaNano;
            if(hopeItems[i] >= 200 && hopeItems[i] <= 220) {
                hopeCargo.amount = 7 + deltaNano;
            }
            // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
            if (hopeCargo.commodity != null) h1.stations.add(hopeCargo);
        }
        // One fixed entry of two units is appended after the random cargo.
        CargoEntry hopeCargoIonCellCharger = new CargoEntry();
        hopeCargoIonCellCharger.amount = 2;
        hopeCargoIonCellCharger.commodity = ShipCatalog.upgrades[31];
        // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
        if (hopeCargoIonCellCharger.commodity != null) h1.stations.add(hopeCargoIonCellCharger);

        // Computed after all of Hope's lists are filled, then saved.
        h1.baseValue = h1.calculateCost();
        GameDatabase.getInstance().savePlanet(h1);
        // These two calls run only after Hope is saved, so Hope is already in the database when
        // they start.
        createSkyhallLevel();
        buildJewelStage();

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
        addCantarPreset();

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
        addAthenaPreset();
        buildDagahRace();
        buildGraceStage();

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
        createKinsworthLevel();
        loadDavin();
        addRatoePreset();
        buildOtaksWorld();
        buildVirmaStage();
        registerLiola();
        addIrumPreset();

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
        buildPethMinor();
        buildDimaILevel();
        buildDimaIILevel();
        buildTriumphRace();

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
        createMogLevel();
        buildKydanRace();
        buildAaloLevel();
        buildYurtStage();
        createVuilaLevel();
        loadYinla();
        createLienlaLevel();
        addTakiqPreset();
        addMaeruPreset();
        addMakatPreset();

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
        addSarirUnchartedTrack();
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
        PlanetCharacter keith = UiHelpers.addIntAndCreateCharacter(52, planet.defenses);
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
        PlanetCharacter gwyn = UiHelpers.addCharacterAndCreate(planet.inFlightShips, clair);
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
        for (int j = 0; j < stationSubtypes.length; j = UiHelpers.addIntAndSum(stationSubtypes[j], planet.npcs, j, 1)) {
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
            // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
            if (entry.commodity != null) planet.stations.add(entry);
        }
        // Added after the loop, so this fixed entry always follows the rolled ones.
        CargoEntry defenseEntry = new CargoEntry();
        defenseEntry.amount = 1;
        defenseEntry.commodity = ShipCatalog.upgrades[36];
        // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
        if (defenseEntry.commodity != null) planet.stations.add(defenseEntry);
        CargoEntry repairKit = new CargoEntry();
        repairKit.amount = 2;
        // Index 521 requires ShipCatalog.upgrades to have at least 522 entries, or
        // ArrayIndexOutOfBoundsException is thrown.
        repairKit.commodity = ShipCatalog.upgrades[521];
        // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
        if (repairKit.commodity != null) planet.stations.add(repairKit);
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
            preset.slots = ShipCatalog.defaultModules((int) (ShipCatalog.shipTypes[preset.typeIndex].hull * 0.25F));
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
        PlanetCharacter john = UiHelpers.addIntAndCreateCharacter(50, peth.defenses);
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
        PlanetCharacter barbara = UiHelpers.addCharacterAndCreate(peth.inFlightShips, john);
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
        for (int j = 0; j < stationSubtypes.length; j = UiHelpers.addIntAndSum(stationSubtypes[j], peth.npcs, j, 1)) {
            CargoEntry entry = new CargoEntry();
            entry.commodity = ShipCatalog.upgrades[stationSubtypes[j]];
            int roll = GameUtil.random.nextInt(4);
            entry.amount = roll + 2;
            if (stationSubtypes[j] >= 200 && stationSubtypes[j] <= 220) {
                roll += 7;
                entry.amount = roll;
            }
            // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
            if (entry.commodity != null) peth.stations.add(entry);
        }
        CargoEntry defenseEntry = new CargoEntry();
        // Fixed amount of 2, placed after all the rolled entries.
        defenseEntry.amount = 2;
        defenseEntry.commodity = ShipCatalog.upgrades[40];
        // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
        if (defenseEntry.commodity != null) peth.stations.add(defenseEntry);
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
        PlanetCharacter jBot = UiHelpers.addIntAndCreateCharacter(55, wayla.defenses);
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
        for (int j = 0; j < stationSubtypes.length; j = UiHelpers.addIntAndSum(stationSubtypes[j], wayla.npcs, j, 1)) {
            CargoEntry entry = new CargoEntry();
            entry.commodity = ShipCatalog.upgrades[stationSubtypes[j]];
            // Same 2-plus-roll rule as the other loops, written as a single expression.
            entry.amount = 2 + GameUtil.random.nextInt(4);
            // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
            if (entry.commodity != null) wayla.stations.add(entry);
        }
        CargoEntry defenseEntry = new CargoEntry();
        defenseEntry.amount = 1;
        defenseEntry.commodity = ShipCatalog.upgrades[36];
        // Fixed entry of 1, appended after the rolled ones.
        // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
        if (defenseEntry.commodity != null) wayla.stations.add(defenseEntry);
        wayla.cooldown = 2;
        wayla.traders.add(new GridPoint(ShipCatalog.prototypeSpec.id, 30));
        wayla.traders.add(new GridPoint(ShipCatalog.frigateSpec.id, 30));
        // The same two ids as the trader entries above, so each traded type also gets one preset.
        int[] fleetPresets = {ShipCatalog.prototypeSpec.id, ShipCatalog.frigateSpec.id};
        for (int k = 0; k < fleetPresets.length; k++) {
            FleetMember preset = new FleetMember();
            preset.typeIndex = fleetPresets[k];
            // Same quarter-of-value module rule, truncated by the cast.
            preset.slots = ShipCatalog.defaultModules((int) (ShipCatalog.shipTypes[preset.typeIndex].hull * 0.25F));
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
        PlanetCharacter ray = UiHelpers.addIntAndCreateCharacter(52, herac.defenses);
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
        PlanetCharacter tobias = UiHelpers.addCharacterAndCreate(herac.inFlightShips, trent);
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
        for (int j = 0; j < stationSubtypes.length; j = UiHelpers.addIntAndSum(stationSubtypes[j], herac.npcs, j, 1)) {
            CargoEntry entry = new CargoEntry();
            entry.commodity = ShipCatalog.upgrades[stationSubtypes[j]];
            entry.amount = 2 + GameUtil.random.nextInt(4);
            // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
            if (entry.commodity != null) herac.stations.add(entry);
        }
        // Two fixed entries follow the rolled ones, in this order, with amounts 2 and 1.
        CargoEntry accessoryEntry = new CargoEntry();
        accessoryEntry.amount = 2;
        accessoryEntry.commodity = ShipCatalog.upgrades[43];
        // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
        if (accessoryEntry.commodity != null) herac.stations.add(accessoryEntry);
        CargoEntry techEntry = new CargoEntry();
        techEntry.amount = 1;
        techEntry.commodity = ShipCatalog.upgrades[42];
        // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
        if (techEntry.commodity != null) herac.stations.add(techEntry);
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
            preset.slots = ShipCatalog.defaultModules((int) (ShipCatalog.shipTypes[preset.typeIndex].hull * 0.25F));
            preset.flags = 99999;
            herac.buildings.add(preset);
        }
        // The computed cost replaces the literal 9130959000L before savePlanet runs.
        herac.baseValue = herac.calculateCost();
        GameDatabase.getInstance().savePlanet(herac);
    }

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
        PlanetCharacter character38 = UiHelpers.addIntAndCreateCharacter(52, planetUpvest27.defenses);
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
        PlanetCharacter character42 = UiHelpers.addCharacterAndCreate(planetUpvest27.inFlightShips, character41);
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
        for(int i = 0; i < items.length; i = UiHelpers.addIntAndSum(items[i], planetUpvest27.npcs, i, 1)) {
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
            // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
            if (item.commodity != null) planetUpvest27.stations.add(item);
        }
        // After the loop one more CargoEntry is stocked with a fixed amount of 1 and upgrades
        // index 36, outside the random rule; the variable is reused but points to a new object, so
        // the last looped entry is left unchanged.
        item = new CargoEntry();
        item.amount = 1;
        item.commodity = ShipCatalog.upgrades[36];
        // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
        if (item.commodity != null) planetUpvest27.stations.add(item);
        planetUpvest27.cooldown = 18;
        // Each GridPoint pairs a ship type id, the a field of a ShipCatalog entry, with a second
        // integer; entries keep their add order and the same id could be added twice without any
        // check.
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.pioneerShip.id, 50));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.spareShipSlotC.id, 60));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.odysseyCache.id, 10));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.shipSlotC.id, 25));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.shipSlotA.id, 50));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.ventureShip.id, 50));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.bomberShipCache.id, 30));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.scoutShip.id, 20));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.shipCache.id, 50));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.courierShip.id, 40));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.strikecraftSpec.id, 40));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.altSpriteU0.id, 25));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.altSpriteS0.id, 30));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.tankerCache.id, 50));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.freighterShip.id, 50));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.frigateShip.id, 30));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.princepsShip.id, 5));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.salvagerShipCache.id, 25));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.princepsShipSlot.id, 10));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.superTankerCache.id, 50));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.brabantShip.id, 50));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.bulkFreighterShip.id, 50));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.prosperoShip.id, 50));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.defaultShip.id, 50));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.cruiserShipType.id, 50));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.dreadhulkShip.id, 50));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.scytheShip.id, 100));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.raiderShip.id, 100));
        planetUpvest27.traders.add(new GridPoint(ShipCatalog.corvetteSpec.id, 50));
        // These six ids all appear among the trader entries above; each becomes a ShipDesign in
        // buildings, and typeIndex must be a valid index into ShipCatalog.shipTypes.
        int[] traders = new int[] {ShipCatalog.corvetteSpec.id, ShipCatalog.raiderShip.id, ShipCatalog.scytheShip.id, ShipCatalog.dreadhulkShip.id, ShipCatalog.superTankerCache.id, ShipCatalog.salvagerShipCache.id};
        for(int i2 = 0; i2 < traders.length; i2 += 1) {
            FleetMember ship2 = new FleetMember();
            ship2.typeIndex = traders[i2];
            // The value passed to ShipCatalog.buildModules is a quarter of the ship type's v, cast
            // to int, which truncates toward zero: v = 40 gives 10, and v = 7 gives 1.75, so 1.
            ship2.slots = ShipCatalog.defaultModules((int) (ShipCatalog.shipTypes[ship2.typeIndex].hull * 0.25f));
            ship2.flags = 99999;
            planetUpvest27.buildings.add(ship2);
        }
        // The baseValue literal set at the top is overwritten here, so the saved value is whatever
        // calculateCost returns; it runs after every list is filled and before the save.
        planetUpvest27.baseValue = planetUpvest27.calculateCost();
        // Saving is the last step; the Planet is never stored in a field, so after this call the
        // builder keeps no reference to it.
        GameDatabase.getInstance().savePlanet(planetUpvest27);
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
        PlanetCharacter character36 = UiHelpers.addIntAndCreateCharacter(52, planetUpvest26.defenses);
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
        PlanetCharacter character3 = UiHelpers.addCharacterAndCreate(planetUpvest26.inFlightShips, character37);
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
        for(int i = 0; i < items.length; i = UiHelpers.addIntAndSum(items[i], planetUpvest26.npcs, i, 1)) {
            item = new CargoEntry();
            item.commodity = ShipCatalog.upgrades[items[i]];
            int r = GameUtil.random.nextInt(4);
            item.amount = 2 + r;
            // upgrades 200..220 are stocked in larger amounts
            if (items[i] >= 200 && items[i] <= 220) {
              item.amount = 7 + r;
            }
            // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
            if (item.commodity != null) planetUpvest26.stations.add(item);
        }
        // As in Yurt, one extra unit is stocked outside the loop, here upgrades index 38 with
        // amount fixed at 1.
        item = new CargoEntry();
        item.amount = 1;
        item.commodity = ShipCatalog.upgrades[38];
        // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
        if (item.commodity != null) planetUpvest26.stations.add(item);
        planetUpvest26.cooldown = 10;
        planetUpvest26.traders.add(new GridPoint(ShipCatalog.shipSlotC.id, 10));
        planetUpvest26.traders.add(new GridPoint(ShipCatalog.shipSlotA.id, 10));
        planetUpvest26.traders.add(new GridPoint(ShipCatalog.ventureShip.id, 30));
        planetUpvest26.traders.add(new GridPoint(ShipCatalog.valiantShip.id, 20));
        planetUpvest26.traders.add(new GridPoint(ShipCatalog.frigateShip6.id, 20));
        planetUpvest26.traders.add(new GridPoint(ShipCatalog.altSpriteS0.id, 4));
        planetUpvest26.traders.add(new GridPoint(ShipCatalog.cruiserShipType.id, 15));
        planetUpvest26.traders.add(new GridPoint(ShipCatalog.bulkFreighterShip.id, 15));
        planetUpvest26.traders.add(new GridPoint(ShipCatalog.princepsShipSlot.id, 10));
        planetUpvest26.traders.add(new GridPoint(ShipCatalog.cargoShip.id, 8));
        planetUpvest26.traders.add(new GridPoint(ShipCatalog.frigateShip2.id, 10));
        planetUpvest26.traders.add(new GridPoint(ShipCatalog.onagerShip.id, 20));
        // Nine of the twelve trader ids also get a ShipDesign; altSpriteS0, frigateShip2 and
        // onagerShip appear only among the trader entries.
        int[] traders2 = new int[] {ShipCatalog.cruiserShipType.id, ShipCatalog.ventureShip.id, ShipCatalog.shipSlotA.id, ShipCatalog.shipSlotC.id, ShipCatalog.valiantShip.id, ShipCatalog.frigateShip6.id, ShipCatalog.bulkFreighterShip.id, ShipCatalog.cargoShip.id, ShipCatalog.princepsShipSlot.id};
        for(int i3 = 0; i3 < traders2.length; i3 += 1) {
            FleetMember ship3 = new FleetMember();
            ship3.typeIndex = traders2[i3];
            ship3.slots = ShipCatalog.defaultModules((int) (ShipCatalog.shipTypes[ship3.typeIndex].hull * 0.25f));
            ship3.flags = 99999;
            planetUpvest26.buildings.add(ship3);
        }
        planetUpvest26.baseValue = planetUpvest26.calculateCost();
        GameDatabase.getInstance().savePlanet(planetUpvest26);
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
        PlanetCharacter character32 = UiHelpers.addIntAndCreateCharacter(50, planetUpvest25.defenses);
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
        PlanetCharacter character3 = UiHelpers.addCharacterAndCreate(planetUpvest25.inFlightShips, character33);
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
        for(int i = 0; i < items.length; i = UiHelpers.addIntAndSum(items[i], planetUpvest25.npcs, i, 1)) {
            item = new CargoEntry();
            item.commodity = ShipCatalog.upgrades[items[i]];
            int r = GameUtil.random.nextInt(4);
            item.amount = 2 + r;
            // upgrades 200..220 are stocked in larger amounts
            if (items[i] >= 200 && items[i] <= 220) {
              item.amount = 7 + r;
            }
            // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
            if (item.commodity != null) planetUpvest25.stations.add(item);
        }
        item = new CargoEntry();
        item.amount = 1;
        item.commodity = ShipCatalog.upgrades[39];
        // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
        if (item.commodity != null) planetUpvest25.stations.add(item);
        planetUpvest25.cooldown = 7;
        planetUpvest25.traders.add(new GridPoint(ShipCatalog.shipSlotC.id, 25));
        planetUpvest25.traders.add(new GridPoint(ShipCatalog.shipSlotA.id, 30));
        planetUpvest25.traders.add(new GridPoint(ShipCatalog.ventureShip.id, 30));
        planetUpvest25.traders.add(new GridPoint(ShipCatalog.courierShip.id, 30));
        planetUpvest25.traders.add(new GridPoint(ShipCatalog.alternateShip.id, 30));
        planetUpvest25.traders.add(new GridPoint(ShipCatalog.pioneerShip.id, 50));
        planetUpvest25.traders.add(new GridPoint(ShipCatalog.destroyerShip.id, 20));
        planetUpvest25.traders.add(new GridPoint(ShipCatalog.ferFrigate.id, 20));
        planetUpvest25.traders.add(new GridPoint(ShipCatalog.escortDesign.id, 20));
        // All six ids also appear among the nine trader entries; destroyerShip, ferFrigate and
        // escortDesign get trader entries only.
        int[] traders3 = new int[] {ShipCatalog.alternateShip.id, ShipCatalog.ventureShip.id, ShipCatalog.shipSlotA.id, ShipCatalog.shipSlotC.id, ShipCatalog.courierShip.id, ShipCatalog.pioneerShip.id};
        for(int i4 = 0; i4 < traders3.length; i4 += 1) {
            FleetMember ship4 = new FleetMember();
            ship4.typeIndex = traders3[i4];
            ship4.slots = ShipCatalog.defaultModules((int) (ShipCatalog.shipTypes[ship4.typeIndex].hull * 0.25f));
            ship4.flags = 99999;
            planetUpvest25.buildings.add(ship4);
        }
        planetUpvest25.baseValue = planetUpvest25.calculateCost();
        GameDatabase.getInstance().savePlanet(planetUpvest25);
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
        PlanetCharacter character29 = UiHelpers.addIntAndCreateCharacter(51, planetUpvest24.defenses);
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
        PlanetCharacter character30 = UiHelpers.addCharacterAndCreate(planetUpvest24.inFlightShips, character29);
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
        for(int i = 0; i < items.length; i = UiHelpers.addIntAndSum(items[i], planetUpvest24.npcs, i, 1)) {
            item = new CargoEntry();
            item.commodity = ShipCatalog.upgrades[items[i]];
            int r = GameUtil.random.nextInt(4);
            item.amount = 2 + r;
            // upgrades 200..220 are stocked in larger amounts
            if (items[i] >= 200 && items[i] <= 220) {
              item.amount = 7 + r;
            }
            // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
            if (item.commodity != null) planetUpvest24.stations.add(item);
        }
        // buildings was created empty above and nothing is added to it in this stage, so it is
        // still empty when calculateCost runs and the planet is saved.
        planetUpvest24.baseValue = planetUpvest24.calculateCost();
        GameDatabase.getInstance().savePlanet(planetUpvest24);
    }

    /**
     * Kydan gets 17 slot ids, three characters, 14 rolled cargo ids, eight spawn entries and eight
     * shipyard designs. Two of its characters have fixed seeds and one a random seed.
     */
    public void buildKydanRace() {
        Planet start = new Planet();
        start.planetName = "Kydan";
        start.planetType = 22;
        start.planetSubtype = 27;
        start.population = 18;
        // This literal is only the starting value; the field is reassigned from
        // computePopulation() just before the planet is registered.
        start.baseValue = 217563000L;
        start.level = 7;
        start.defenseRating = 0;
        start.industryRating = 0;

        start.tradeRating = 128;

        start.fuelStock = 0;

        start.energyStock = 1024;
        start.foodStock = 256;
        start.metalStock = 6;
        start.orbitPoints = new float[] {0.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.2F, 0.0F, 0.0F, 0.0F, 0.0F};

        start.isVisited = true;

        start.isColonized = true;

        start.isClaimed = true;
        start.taxRate = 100;
        start.statRatings = new Metrics(3, 4, 0, 1, 2, 3);
        // All five lists are created before anything is added, because the adds and the helper
        // calls below read them.
        start.dockedShips = new ArrayList<PlanetCharacter>();
        start.inFlightShips = new ArrayList<PlanetCharacter>();
        start.buildings = new ArrayList<FleetMember>();
        start.stations = new ArrayList<CargoEntry>();
        start.defenses = new ArrayList<Integer>();

        // Slot ids go in ascending order with no duplicates. The finished list is passed to
        // createCharacter, so every slot id must be added before that call.
        start.defenses.add(0);

        start.defenses.add(1);

        start.defenses.add(4);

        start.defenses.add(8);

        start.defenses.add(9);

        start.defenses.add(16);

        start.defenses.add(17);

        start.defenses.add(25);

        start.defenses.add(26);

        start.defenses.add(27);

        start.defenses.add(32);

        start.defenses.add(34);

        start.defenses.add(35);

        start.defenses.add(40);

        start.defenses.add(41);

        start.defenses.add(48);

        start.defenses.add(49);
        // createCharacter receives 50 and the slot list, and the returned character is then filled
        // in field by field. Its seed comes from nextInt(100000), so it lies in 0..99999 and
        // differs between runs.
        PlanetCharacter pc0 = UiHelpers.addIntAndCreateCharacter(50, start.defenses);
        pc0.name = "Liora Tesk";
        // Post-increment: this character takes the current counter and the field moves on by one
        // for the next character.
        pc0.wealth = this.nextId++;
        pc0.influence = start.planetType;
        pc0.fame = start.planetSubtype;

        pc0.origin = 0;
        pc0.portraitIndex = 45;
        // Reads faction index 4 of the shared array.
        pc0.faction = ((Faction[])this.sprites)[4];
        pc0.trust = 2;
        pc0.relationship = 500;
        pc0.role = 0;
        pc0.kind = 1;
        pc0.seedOffset = GameUtil.random.nextInt(100000);
        // pc0 is never added to a list directly here. It is handed to addCharacter together with
        // the residents list, and the object returned becomes pc1, which is filled in below and
        // later added to recruits.
        PlanetCharacter pc1 = UiHelpers.addCharacterAndCreate(start.inFlightShips, pc0);
        pc1.name = "Bastian Vore";
        pc1.wealth = this.nextId++;
        pc1.influence = start.planetType;
        pc1.fame = start.planetSubtype;

        pc1.origin = 0;
        pc1.portraitIndex = 48;
        pc1.faction = ((Faction[])this.sprites)[4];
        pc1.trust = 0;
        pc1.relationship = 500;
        pc1.role = 5;
        pc1.kind = 0;
        pc1.seedOffset = 7897;
        pc1.traits = new int[] {1, 2};
        // Built with the plain constructor, so every field the character uses is set explicitly
        // below, including its skills array.
        PlanetCharacter pc2 = new PlanetCharacter();
        pc2.name = "Corwin Hale";
        pc2.wealth = this.nextId++;
        pc2.influence = start.planetType;
        pc2.fame = start.planetSubtype;

        pc2.origin = 0;
        pc2.portraitIndex = 9;
        pc2.faction = ((Faction[])this.sprites)[8];
        pc2.trust = 0;
        pc2.relationship = 310;
        pc2.role = 5;
        pc2.kind = 0;
        pc2.seedOffset = 45875;
        pc2.traits = new int[] {1, 5};
        // Recruits are added in the order they were built, pc1 then pc2.
        start.dockedShips.add(pc1);
        start.dockedShips.add(pc2);
        // Each id indexes ShipCatalog.upgrades directly, so every value must be a valid index into
        // that array.
        int[] cargoIds = new int[] {2, 8, 14, 21, 27, 71, 91, 72, 92, 200, 210, 211, 206, 203};
        // The counter is not advanced with c++. It is replaced by whatever addIntAndSum returns
        // for the current id, the planet's stockedItemIds, c and a step of 1, so the loop only
        // moves on as that return value grows.
        for (int c = 0; c < cargoIds.length; c = UiHelpers.addIntAndSum(cargoIds[c], start.npcs, c, 1)) {
            CargoEntry ce = new CargoEntry();
            ce.commodity = ShipCatalog.upgrades[cargoIds[c]];
            // roll lies in 0..3, so ordinary items stock 2 to 5 units. Ids 200 to 220 inclusive
            // get 7 to 10 instead: id 210 with roll 3 gets 10, while id 27 with roll 0 gets 2.
            int roll = GameUtil.random.nextInt(4);
            ce.amount = roll + 2;
            if (cargoIds[c] >= 200 && cargoIds[c] <= 220) {
                ce.amount = roll + 7;
            }
            // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
            if (ce.commodity != null) start.stations.add(ce);
        }

        start.cooldown = 11;
        // Each GridPoint pairs a ship type id with a second number, which is 25 for every Kydan
        // entry.
        start.traders.add(new GridPoint(ShipCatalog.spareShipSlotC.id, 25));
        start.traders.add(new GridPoint(ShipCatalog.smallTanker.id, 25));
        start.traders.add(new GridPoint(ShipCatalog.shipSlotC.id, 25));
        start.traders.add(new GridPoint(ShipCatalog.shipCache.id, 25));
        start.traders.add(new GridPoint(ShipCatalog.shipSlotA.id, 25));
        start.traders.add(new GridPoint(ShipCatalog.courierShip.id, 25));
        start.traders.add(new GridPoint(ShipCatalog.strikecraftSpec.id, 25));
        start.traders.add(new GridPoint(ShipCatalog.ventureShip.id, 25));
        // These are the same eight type ids as the spawn entries, in a different order, and the
        // designs are created in this array's order.
        int[] types = new int[] {
            ShipCatalog.smallTanker.id, ShipCatalog.shipSlotC.id, ShipCatalog.ventureShip.id, ShipCatalog.shipSlotA.id,
            ShipCatalog.shipCache.id, ShipCatalog.courierShip.id, ShipCatalog.strikecraftSpec.id, ShipCatalog.spareShipSlotC.id
        };
        for (int ti = 0; ti < types.length; ti++) {
            FleetMember sd = new FleetMember();
            sd.typeIndex = types[ti];
            // Starting modules come from a quarter of the type's baseCost, truncated by the int
            // cast. A baseCost of 1001 gives 250.25, which is passed as 250. typeId must be a
            // valid index into shipTypes.
            sd.slots = ShipCatalog.defaultModules((int)(ShipCatalog.shipTypes[sd.typeIndex].hull * 0.25F));
            // Every design built in this class gets the same stock of 99999.
            sd.flags = 99999;
            start.buildings.add(sd);
        }

        // Population is recomputed only after everything else is set, and the planet goes to the
        // database last, so nothing is added to it here after registration.
        start.baseValue = start.calculateCost();
        GameDatabase.getInstance().savePlanet(start);
    }
    /**
     * Triumph has the largest roster here: 19 slot ids, six characters (four residents and two
     * recruits), 31 rolled cargo ids plus four fixed entries, 19 spawn entries and 14 designs.
     */
    public void buildTriumphRace() {
        Planet start = new Planet();
        start.planetName = "Triumph";
        start.planetType = 18;
        start.planetSubtype = 12;
        start.population = 15;
        start.baseValue = 1439213000L;
        start.level = 2;
        start.defenseRating = 0;
        start.industryRating = 0;

        start.tradeRating = 256;

        start.fuelStock = 4;

        start.energyStock = 1024;
        start.foodStock = 512;
        start.metalStock = 2;
        start.orbitPoints = new float[] {0.0F, 1.06F, 0.95F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};

        start.isVisited = true;

        start.isColonized = true;

        start.isClaimed = true;
        start.taxRate = 100;
        start.statRatings = new Metrics(5, 4, 2, 1, 1, 4);
        start.dockedShips = new ArrayList<PlanetCharacter>();
        start.inFlightShips = new ArrayList<PlanetCharacter>();
        start.buildings = new ArrayList<FleetMember>();
        start.stations = new ArrayList<CargoEntry>();
        start.defenses = new ArrayList<Integer>();

        start.defenses.add(1);

        start.defenses.add(2);

        start.defenses.add(3);

        start.defenses.add(8);

        start.defenses.add(9);

        start.defenses.add(10);

        start.defenses.add(17);

        start.defenses.add(18);

        start.defenses.add(25);

        start.defenses.add(26);

        start.defenses.add(32);

        start.defenses.add(33);

        start.defenses.add(36);

        start.defenses.add(37);

        start.defenses.add(40);

        start.defenses.add(41);

        start.defenses.add(49);

        start.defenses.add(51);

        start.defenses.add(52);
        // Same helper as in the other methods, but given 53 and this planet's 19-entry slot list.
        PlanetCharacter pc0 = UiHelpers.addIntAndCreateCharacter(53, start.defenses);
        pc0.name = "Edric Palm";
        pc0.wealth = this.nextId++;
        pc0.influence = start.planetType;
        pc0.fame = start.planetSubtype;

        pc0.origin = 1;
        pc0.portraitIndex = 29;
        pc0.faction = ((Faction[])this.sprites)[3];
        pc0.trust = 2;
        pc0.relationship = 500;
        pc0.role = 2;
        pc0.kind = 0;
        // Unlike Kydan, the four resident characters here all take random seeds in 0..99999.
        pc0.seedOffset = GameUtil.random.nextInt(100000);
        PlanetCharacter pc1 = new PlanetCharacter();
        pc1.name = "Orin Vask";
        pc1.wealth = this.nextId++;
        pc1.influence = start.planetType;
        pc1.fame = start.planetSubtype;

        pc1.origin = 0;
        pc1.portraitIndex = 50;
        pc1.faction = ((Faction[])this.sprites)[8];
        pc1.trust = 2;
        pc1.relationship = 50;
        pc1.role = 0;
        pc1.kind = 0;
        pc1.seedOffset = GameUtil.random.nextInt(100000);
        PlanetCharacter pc2 = new PlanetCharacter();
        pc2.name = "Petra Quill";
        pc2.wealth = this.nextId++;
        pc2.influence = start.planetType;
        pc2.fame = start.planetSubtype;

        pc2.origin = 0;
        pc2.portraitIndex = 19;
        pc2.faction = ((Faction[])this.sprites)[3];
        pc2.trust = 2;
        pc2.relationship = 800;
        pc2.role = 7;
        pc1.kind = 1;
        pc2.seedOffset = GameUtil.random.nextInt(100000);
        PlanetCharacter pc3 = new PlanetCharacter();
        pc3.name = "Yara Denn";
        pc3.wealth = this.nextId++;
        pc3.influence = start.planetType;
        pc3.fame = start.planetSubtype;

        pc3.origin = 1;
        pc3.portraitIndex = 21;
        pc3.faction = ((Faction[])this.sprites)[3];
        pc3.trust = 2;
        pc3.relationship = 450;
        pc3.role = 6;
        pc3.kind = 1;
        pc3.seedOffset = GameUtil.random.nextInt(100000);
        // Residents are added directly in the order pc3, pc0, pc1. pc2 instead goes through
        // addCharacter below.
        start.inFlightShips.add(pc3);
        start.inFlightShips.add(pc0);
        start.inFlightShips.add(pc1);
        // pc2 is handed to addCharacter with the residents list, and the returned object becomes
        // pc4, the first recruit.
        PlanetCharacter pc4 = UiHelpers.addCharacterAndCreate(start.inFlightShips, pc2);
        pc4.name = "Tobin Marsh";
        pc4.wealth = this.nextId++;
        pc4.influence = start.planetType;
        pc4.fame = start.planetSubtype;

        pc4.origin = 0;
        pc4.portraitIndex = 63;
        pc4.faction = ((Faction[])this.sprites)[3];
        pc4.trust = 0;
        pc4.relationship = 350;
        pc4.role = 5;
        pc4.kind = 0;
        pc4.seedOffset = 89621;
        pc4.traits = new int[] {1, 2, 3};
        PlanetCharacter pc5 = new PlanetCharacter();
        pc5.name = "Selka Ruun";
        pc5.wealth = this.nextId++;
        pc5.influence = start.planetType;
        pc5.fame = start.planetSubtype;

        pc5.origin = 0;
        pc5.portraitIndex = 62;
        pc5.faction = ((Faction[])this.sprites)[8];
        pc5.trust = 0;
        pc5.relationship = 440;
        pc5.role = 5;
        pc5.kind = 1;
        pc5.seedOffset = 5422;
        pc5.traits = new int[] {2, 3};
        start.dockedShips.add(pc4);
        start.dockedShips.add(pc5);
        // Ids 225 and 226 fall outside 200..220 and so get 2 to 5 units, while 202 through 218 get
        // 7 to 10.
        int[] cargoIds = new int[] {
            3, 4, 5, 6, 9, 12, 15, 18, 19, 23, 38, 34, 35, 61, 81, 62, 82, 70, 90, 64, 84, 202, 207, 213, 214, 217, 215,
            216, 218, 225, 226
        };
        for (int c = 0; c < cargoIds.length; c = UiHelpers.addIntAndSum(cargoIds[c], start.npcs, c, 1)) {
            CargoEntry ce = new CargoEntry();
            ce.commodity = ShipCatalog.upgrades[cargoIds[c]];
            int roll = GameUtil.random.nextInt(4);
            ce.amount = roll + 2;
            if (cargoIds[c] >= 200 && cargoIds[c] <= 220) {
                ce.amount = roll + 7;
            }
            // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
            if (ce.commodity != null) start.stations.add(ce);
        }

        // Four entries with fixed quantities follow the rolled loop. Indexes 515, 534 and 1023
        // require ShipCatalog.upgrades to hold at least 1024 entries.
        CargoEntry ce = new CargoEntry();
        ce.amount = 2;
        ce.commodity = ShipCatalog.upgrades[44];
        // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
        if (ce.commodity != null) start.stations.add(ce);
        // The variable is pointed at a new CargoEntry before each add, so the list holds four
        // distinct objects rather than one object edited four times.
        ce = new CargoEntry();
        ce.amount = 1;
        ce.commodity = ShipCatalog.upgrades[515];
        // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
        if (ce.commodity != null) start.stations.add(ce);
        ce = new CargoEntry();
        ce.amount = 1;
        ce.commodity = ShipCatalog.upgrades[534];
        // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
        if (ce.commodity != null) start.stations.add(ce);
        ce = new CargoEntry();
        ce.amount = 1;
        ce.commodity = ShipCatalog.upgrades[1023];
        // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
        if (ce.commodity != null) start.stations.add(ce);
        start.cooldown = 17;
        // Unlike Kydan, the second number varies by type here, from 3 up to 80.
        start.traders.add(new GridPoint(ShipCatalog.valiantShip.id, 25));
        start.traders.add(new GridPoint(ShipCatalog.frigateShip6.id, 25));
        start.traders.add(new GridPoint(ShipCatalog.altSpriteS0.id, 5));
        start.traders.add(new GridPoint(ShipCatalog.cruiserShipType.id, 25));
        start.traders.add(new GridPoint(ShipCatalog.defaultShip.id, 25));
        start.traders.add(new GridPoint(ShipCatalog.princepsShip.id, 3));
        start.traders.add(new GridPoint(ShipCatalog.princepsShipSlot.id, 3));
        start.traders.add(new GridPoint(ShipCatalog.frigateShip.id, 5));
        start.traders.add(new GridPoint(ShipCatalog.pioneerShip.id, 5));
        start.traders.add(new GridPoint(ShipCatalog.salvagerShipCache.id, 25));
        start.traders.add(new GridPoint(ShipCatalog.tankerCache.id, 5));
        start.traders.add(new GridPoint(ShipCatalog.cargoShip.id, 25));
        start.traders.add(new GridPoint(ShipCatalog.destroyerShipType.id, 40));
        start.traders.add(new GridPoint(ShipCatalog.cruiserShip4.id, 80));
        start.traders.add(new GridPoint(ShipCatalog.taDestroyer.id, 50));
        start.traders.add(new GridPoint(ShipCatalog.interceptorShipType.id, 80));
        start.traders.add(new GridPoint(ShipCatalog.taScorpion.id, 40));
        start.traders.add(new GridPoint(ShipCatalog.cruiserClass.id, 40));
        start.traders.add(new GridPoint(ShipCatalog.bomberSpec2.id, 50));
        // Covers 14 of the 19 spawned types. princepsShip, princepsShipSlot, taScorpion,
        // cruiserClass and bomberSpec2 are spawned but get no design.
        int[] allTypes = new int[] {
            ShipCatalog.destroyerShipType.id, ShipCatalog.cruiserShip4.id, ShipCatalog.interceptorShipType.id, ShipCatalog.taDestroyer.id, ShipCatalog.valiantShip.id,
            ShipCatalog.frigateShip6.id, ShipCatalog.altSpriteS0.id, ShipCatalog.cruiserShipType.id, ShipCatalog.salvagerShipCache.id, ShipCatalog.cargoShip.id,
            ShipCatalog.defaultShip.id, ShipCatalog.tankerCache.id, ShipCatalog.pioneerShip.id, ShipCatalog.frigateShip.id
        };
        for (int ti = 0; ti < allTypes.length; ti++) {
            FleetMember sd = new FleetMember();
            sd.typeIndex = allTypes[ti];
            // Uses the same quarter-of-baseCost module budget as the other planets, so a baseCost
            // of 400 yields a budget of 100.
            sd.slots = ShipCatalog.defaultModules((int)(ShipCatalog.shipTypes[sd.typeIndex].hull * 0.25F));
            sd.flags = 99999;
            start.buildings.add(sd);
        }

        // As in the other methods, population is recomputed before registration.
        start.baseValue = start.calculateCost();
        GameDatabase.getInstance().savePlanet(start);
    }
    /**
     * Dagah gets 16 slot ids, four characters whose seeds are all fixed literals, 19 rolled cargo
     * ids plus one fixed entry, 15 spawn entries and 12 designs.
     */
    public void buildDagahRace() {
        Planet start = new Planet();
        start.planetName = "Dagah";
        start.planetType = 14;
        start.planetSubtype = 20;
        start.population = 11;
        start.baseValue = 910013000L;
        start.level = 6;
        start.defenseRating = 0;
        start.industryRating = 0;

        start.tradeRating = 116;

        start.fuelStock = 0;

        start.energyStock = 1024;
        start.foodStock = 256;
        start.metalStock = 11;
        start.orbitPoints = new float[] {0.92F, 0.0F, 0.0F, 0.93F, 1.08F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};

        start.isVisited = true;

        start.isColonized = true;

        start.isClaimed = true;
        start.taxRate = 100;
        start.statRatings = new Metrics(2, 3, 5, 4, 5, 2);
        start.dockedShips = new ArrayList<PlanetCharacter>();
        start.inFlightShips = new ArrayList<PlanetCharacter>();
        start.buildings = new ArrayList<FleetMember>();
        start.stations = new ArrayList<CargoEntry>();
        start.defenses = new ArrayList<Integer>();

        start.defenses.add(0);

        start.defenses.add(1);

        start.defenses.add(9);

        start.defenses.add(16);

        start.defenses.add(17);

        start.defenses.add(25);

        start.defenses.add(26);

        start.defenses.add(32);

        start.defenses.add(33);

        start.defenses.add(34);

        start.defenses.add(40);

        start.defenses.add(41);

        start.defenses.add(42);

        start.defenses.add(48);

        start.defenses.add(49);

        start.defenses.add(50);
        // Gets 51 and the 16-entry slot list, filled in completely just above.
        PlanetCharacter pc0 = UiHelpers.addIntAndCreateCharacter(51, start.defenses);
        pc0.name = "Daro Pell";
        pc0.wealth = this.nextId++;
        pc0.influence = start.planetType;
        pc0.fame = start.planetSubtype;

        pc0.origin = 0;
        pc0.portraitIndex = 41;
        pc0.faction = ((Faction[])this.sprites)[8];
        pc0.trust = 2;
        pc0.relationship = 600;
        pc0.role = 4;
        pc0.kind = 0;
        pc0.seedOffset = 1255;
        // Here the helper-created pc0 is added to residents directly, and pc1 is the one passed to
        // addCharacter.
        start.inFlightShips.add(pc0);
        PlanetCharacter pc1 = new PlanetCharacter();
        pc1.name = "Mira Voss";
        pc1.wealth = this.nextId++;
        pc1.influence = start.planetType;
        pc1.fame = start.planetSubtype;

        pc1.origin = 0;
        pc1.portraitIndex = 40;
        pc1.faction = ((Faction[])this.sprites)[4];
        pc1.trust = 2;
        pc1.relationship = 450;
        pc1.role = 0;
        pc1.kind = 1;
        pc1.seedOffset = 9452;
        // The object returned for pc1 becomes pc2, which is filled in below and then added to
        // recruits ahead of pc3.
        PlanetCharacter pc2 = UiHelpers.addCharacterAndCreate(start.inFlightShips, pc1);
        pc2.name = "Garrick Thorne";
        pc2.wealth = this.nextId++;
        pc2.influence = start.planetType;
        pc2.fame = start.planetSubtype;

        pc2.origin = 0;
        pc2.portraitIndex = 44;
        pc2.faction = ((Faction[])this.sprites)[8];
        pc2.trust = 0;
        pc2.relationship = 500;
        pc2.role = 5;
        pc2.kind = 0;
        pc2.seedOffset = 64444;
        pc2.traits = new int[] {0, 3};
        PlanetCharacter pc3 = new PlanetCharacter();
        pc3.name = "Fenna Dray";
        pc3.wealth = this.nextId++;
        pc3.influence = start.planetType;
        pc3.fame = start.planetSubtype;

        pc3.origin = 0;
        pc3.portraitIndex = 49;
        // This recruit draws faction index 3, while the other three Dagah characters use 8, 4 and
        // 8.
        pc3.faction = ((Faction[])this.sprites)[3];
        pc3.trust = 0;
        pc3.relationship = 220;
        pc3.role = 5;
        pc3.kind = 0;
        pc3.seedOffset = 900;
        pc3.traits = new int[] {3, 4};
        start.dockedShips.add(pc2);
        start.dockedShips.add(pc3);
        int[] cargoIds = new int[] {
            1, 7, 8, 9, 13, 19, 20, 27, 36, 37, 71, 91, 63, 83, 210, 211, 212, 205, 217
        };
        for (int c = 0; c < cargoIds.length; c = UiHelpers.addIntAndSum(cargoIds[c], start.npcs, c, 1)) {
            CargoEntry ce = new CargoEntry();
            ce.commodity = ShipCatalog.upgrades[cargoIds[c]];
            int roll = GameUtil.random.nextInt(4);
            ce.amount = roll + 2;
            // Ids 210, 211, 212, 205 and 217 fall in the range and stock 7 to 10 units.
            if (cargoIds[c] >= 200 && cargoIds[c] <= 220) {
                ce.amount = roll + 7;
            }
            // This check runs after the roll and the range check, so it overrides both. Id 37
            // always ends at exactly 2, whatever roll was drawn.
            if (cargoIds[c] == 37) {
                ce.amount = 2;
            }
            // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
            if (ce.commodity != null) start.stations.add(ce);
        }

        // Adds one fixed unit of upgrade 18, which is not in the rolled list above.
        CargoEntry ce = new CargoEntry();
        ce.amount = 1;
        ce.commodity = ShipCatalog.upgrades[18];
        // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
        if (ce.commodity != null) start.stations.add(ce);
        start.cooldown = 14;
        // The second numbers here range from 2 for explorerShip up to 50.
        start.traders.add(new GridPoint(ShipCatalog.shipSlotA.id, 30));
        start.traders.add(new GridPoint(ShipCatalog.ventureShip.id, 30));
        start.traders.add(new GridPoint(ShipCatalog.valiantShip.id, 50));
        start.traders.add(new GridPoint(ShipCatalog.frigateShip6.id, 50));
        start.traders.add(new GridPoint(ShipCatalog.altSpriteS0.id, 8));
        start.traders.add(new GridPoint(ShipCatalog.cruiserShipType.id, 20));
        start.traders.add(new GridPoint(ShipCatalog.strikecraftSpec.id, 20));
        start.traders.add(new GridPoint(ShipCatalog.prosperoShip.id, 15));
        start.traders.add(new GridPoint(ShipCatalog.pioneerShip.id, 15));
        start.traders.add(new GridPoint(ShipCatalog.conveyorShipCache.id, 15));
        start.traders.add(new GridPoint(ShipCatalog.cargoShip.id, 15));
        start.traders.add(new GridPoint(ShipCatalog.smallTanker.id, 25));
        start.traders.add(new GridPoint(ShipCatalog.explorerShip.id, 2));
        start.traders.add(new GridPoint(ShipCatalog.frigateShip2.id, 20));
        start.traders.add(new GridPoint(ShipCatalog.onagerShip.id, 30));
        // Covers 12 of the 15 spawned types. explorerShip, frigateShip2 and onagerShip are spawned
        // but get no design.
        int[] types = new int[] {
            ShipCatalog.valiantShip.id, ShipCatalog.ventureShip.id, ShipCatalog.shipSlotA.id, ShipCatalog.frigateShip6.id, ShipCatalog.strikecraftSpec.id,
            ShipCatalog.altSpriteS0.id, ShipCatalog.cruiserShipType.id, ShipCatalog.prosperoShip.id, ShipCatalog.conveyorShipCache.id, ShipCatalog.cargoShip.id,
            ShipCatalog.pioneerShip.id, ShipCatalog.smallTanker.id
        };
        for (int ti = 0; ti < types.length; ti++) {
            FleetMember sd = new FleetMember();
            sd.typeIndex = types[ti];
            // The same budget rule applies here: a baseCost of 602 gives 150.5, passed as 150.
            sd.slots = ShipCatalog.defaultModules((int)(ShipCatalog.shipTypes[sd.typeIndex].hull * 0.25F));
            sd.flags = 99999;
            start.buildings.add(sd);
        }

        start.baseValue = start.calculateCost();
        // Registration is the final step, after population has been recomputed.
        GameDatabase.getInstance().savePlanet(start);
    }

  /**
   * Builds and saves Aalo with three characters, 26 randomly sized item stacks plus one single
   * item, twelve trade goods and seven FleetMember entries; each call builds a fresh Planet and
   * consumes three character ids.
   */
  public void buildAaloLevel()
  {
    Planet planet = new Planet();
    planet.planetName = "Aalo";
    planet.planetType = 21;
    planet.planetSubtype = 29;
    planet.population = 17;
    // This value is provisional: calculateCost() overwrites it just before saving.
    planet.baseValue = 743525000L;
    planet.level = 2;
    planet.defenseRating = 0;
    planet.industryRating = 0;
    planet.tradeRating = 128;
    planet.fuelStock = 0;
    planet.energyStock = 1024;
    planet.foodStock = 256;
    planet.metalStock = 13;
    planet.orbitPoints = new float[]
    {0.0F, 0.0F, 0.0F, 0.0F, 0.93F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
    planet.isVisited = true;
    planet.isColonized = true;
    planet.isClaimed = true;
    planet.taxRate = 100;
    planet.statRatings = new Metrics(3, 3, 4, 2, 2, 3);
    // Every list this method fills is created here, before any add. tradeGoods and stockedItemIds
    // are used below but never assigned, so a new Planet must already hold them or the first use
    // throws NullPointerException.
    planet.dockedShips = new ArrayList<>();
    planet.inFlightShips = new ArrayList<>();
    planet.buildings = new ArrayList<>();
    planet.stations = new ArrayList<>();
    planet.defenses = new ArrayList<>();
    // The defenses list is filled completely before createCharacter receives it together with 52.
    planet.defenses.add(1);
    planet.defenses.add(2);
    planet.defenses.add(4);
    planet.defenses.add(8);
    planet.defenses.add(9);
    planet.defenses.add(10);
    planet.defenses.add(16);
    planet.defenses.add(17);
    planet.defenses.add(25);
    planet.defenses.add(26);
    planet.defenses.add(33);
    planet.defenses.add(34);
    planet.defenses.add(37);
    planet.defenses.add(40);
    planet.defenses.add(41);
    planet.defenses.add(48);
    planet.defenses.add(49);
    planet.defenses.add(50);
    // The first character comes from PlanetSetup.createCharacter rather than a constructor, and
    // every field assigned after this call replaces whatever that call set.
    PlanetCharacter first = UiHelpers.addIntAndCreateCharacter(52, planet.defenses);
    first.name = "Brian Sully";
    // Post-increment gives the character the current counter and then advances it: with
    // nextCharacterId at 10, the three characters here get 10, 11 and 12, and the field ends at
    // 13.
    first.wealth = this.nextId++;
    first.influence = planet.planetType;
    first.fame = planet.planetSubtype;
    first.origin = 0;
    first.portraitIndex = 63;
    // The cast needs factions to be a real Faction[] at run time, not an Object[] that merely
    // holds Faction objects, or it throws ClassCastException; index 8 below also needs at least
    // nine entries.
    first.faction = ((Faction[]) sprites)[3];
    first.trust = 2;
    first.relationship = 500;
    first.role = 0;
    first.kind = 0;
    // One generator reference serves both random seeds, and nextInt(100000) yields 0 to 99999.
    Random random = GameUtil.random;
    first.seedOffset = random.nextInt(100000);
    PlanetCharacter second = new PlanetCharacter();
    second.name = "Kathy Simmons";
    second.wealth = this.nextId++;
    second.influence = planet.planetType;
    second.fame = planet.planetSubtype;
    second.origin = 0;
    second.portraitIndex = 62;
    second.faction = ((Faction[]) sprites)[8];
    second.trust = 2;
    second.relationship = 500;
    second.role = 0;
    second.kind = 1;
    second.seedOffset = random.nextInt(100000);
    // Only the first character is added to inFlightShips directly. The second goes to
    // PlanetSetup.addCharacter with that list, and the character it returns is configured as the
    // third and docked.
    planet.inFlightShips.add(first);
    PlanetCharacter third = UiHelpers.addCharacterAndCreate(planet.inFlightShips, second);
    third.name = "Samuel Bell";
    third.wealth = this.nextId++;
    third.influence = planet.planetType;
    third.fame = planet.planetSubtype;
    third.origin = 0;
    third.portraitIndex = 23;
    third.faction = ((Faction[]) sprites)[3];
    third.trust = 0;
    third.relationship = 460;
    third.role = 5;
    // Unlike the other two, this character gets a fixed seed and a specialties array, and its
    // gender is never assigned.
    third.seedOffset = 34897;
    third.traits = new int[] {4};
    planet.dockedShips.add(third);
    int[] itemIds = {4, 5, 6, 9, 15, 16, 18, 23, 27, 36, 38, 61, 81, 64, 84, 66, 86, 206, 207, 208, 210, 211, 213, 217,
      218, 240};
    // The index advances only through the value addStockedItem returns, called after each body
    // with the item id, stockedItemIds, the index and 1. The bound 26 equals the length of
    // itemIds, so the loop depends on that return value to stay in range and to end.
    for (int idx = 0; idx < 26;
         idx = UiHelpers.addIntAndSum(itemIds[idx], planet.npcs, idx, 1))
    {
      CargoEntry cargoEntry = new CargoEntry();
      cargoEntry.commodity = ShipCatalog.upgrades[itemIds[idx]];
      // roll is 0 to 3, so ordinary stacks hold 2 to 5.
      int roll = GameUtil.random.nextInt(4);
      cargoEntry.amount = roll + 2;
      int itemId = itemIds[idx];
      // Items in the 200-220 range come in larger stacks.
      if (itemId >= 200 && itemId <= 220)
      {
        // Bumped stacks hold 7 to 10: a roll of 3 gives 5 for item 84 but 10 for item 210, while
        // item 240 lies outside the range and keeps 2 to 5.
        roll += 7;
        cargoEntry.amount = roll;
      }
      // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
      if (cargoEntry.commodity != null) planet.stations.add(cargoEntry);
    }
    // This entry is added after the loop, so the single unit is always the last entry in stations.
    CargoEntry single = new CargoEntry();
    single.amount = 1;
    single.commodity = ShipCatalog.upgrades[39];
    // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
    if (single.commodity != null) planet.stations.add(single);
    planet.cooldown = 7;
    planet.traders.add(new GridPoint(ShipCatalog.courierShip.id, 25));
    planet.traders.add(new GridPoint(ShipCatalog.smallTanker.id, 10));
    planet.traders.add(new GridPoint(ShipCatalog.bulkFreighterShip.id, 10));
    planet.traders.add(new GridPoint(ShipCatalog.tankerCache.id, 5));
    planet.traders.add(new GridPoint(ShipCatalog.brabantShip.id, 25));
    planet.traders.add(new GridPoint(ShipCatalog.defaultShip.id, 10));
    planet.traders.add(new GridPoint(ShipCatalog.conveyorShipCache.id, 10));
    planet.traders.add(new GridPoint(ShipCatalog.raiderShip.id, 5));
    planet.traders.add(new GridPoint(ShipCatalog.prosperoShip.id, 10));
    planet.traders.add(new GridPoint(ShipCatalog.ventureShip.id, 20));
    planet.traders.add(new GridPoint(ShipCatalog.pioneerShip.id, 20));
    planet.traders.add(new GridPoint(ShipCatalog.corvetteSpec.id, 30));
    int[] memberTypes = {ShipCatalog.prosperoShip.id, ShipCatalog.ventureShip.id, ShipCatalog.brabantShip.id, ShipCatalog.bulkFreighterShip.id,
      ShipCatalog.conveyorShipCache.id, ShipCatalog.smallTanker.id, ShipCatalog.courierShip.id};
    // The bound 7 matches the length of memberTypes; changing one without the other stops the loop
    // short or throws ArrayIndexOutOfBoundsException.
    for (int memberIdx = 0; memberIdx < 7; memberIdx++)
    {
      FleetMember member = new FleetMember();
      int typeIndex = member.typeIndex = memberTypes[memberIdx];
      // The module level is a quarter of the class's hull, truncated toward zero by the int cast
      // before defaultModules sees it: a value of 130 becomes 32.5 and then 32.
      member.slots = ShipCatalog.defaultModules((int) (ShipCatalog.shipTypes[typeIndex].hull * 0.25F));
      member.flags = 99999;
      planet.buildings.add(member);
    }
    // This runs last so the cost is computed from the finished planet, and the saved planet
    // carries that value instead of the literal set at the top.
    planet.baseValue = planet.calculateCost();
    GameDatabase.getInstance().savePlanet(planet);
  }

  public void buildDimaILevel()
  {
    Planet planet = new Planet();
    planet.planetName = "Dima I";
    planet.planetType = 15;
    planet.planetSubtype = 10;
    planet.population = 12;
    planet.baseValue = 1211943000L;
    planet.level = 9;
    planet.defenseRating = 0;
    planet.industryRating = 0;
    planet.tradeRating = 128;
    planet.fuelStock = 7;
    planet.energyStock = 1024;
    planet.foodStock = 256;
    planet.metalStock = 3;
    planet.orbitPoints = new float[]
    {1.1F, 1.1F, 0.86F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
    planet.isVisited = true;
    planet.isColonized = true;
    planet.isClaimed = true;
    planet.taxRate = 100;
    planet.statRatings = new Metrics(3, 4, 2, 2, 4, 5);
    planet.dockedShips = new ArrayList<>();
    planet.inFlightShips = new ArrayList<>();
    planet.buildings = new ArrayList<>();
    planet.stations = new ArrayList<>();
    planet.defenses = new ArrayList<>();
    planet.defenses.add(0);
    planet.defenses.add(3);
    planet.defenses.add(9);
    planet.defenses.add(10);
    planet.defenses.add(16);
    planet.defenses.add(17);
    planet.defenses.add(24);
    planet.defenses.add(25);
    planet.defenses.add(26);
    planet.defenses.add(27);
    planet.defenses.add(32);
    planet.defenses.add(33);
    planet.defenses.add(34);
    planet.defenses.add(37);
    planet.defenses.add(40);
    planet.defenses.add(41);
    planet.defenses.add(48);
    planet.defenses.add(49);
    PlanetCharacter first = UiHelpers.addIntAndCreateCharacter(52, planet.defenses);
    first.name = "Sally Moore";
    first.wealth = this.nextId++;
    first.influence = planet.planetType;
    first.fame = planet.planetSubtype;
    first.origin = 0;
    first.portraitIndex = 43;
    first.faction = ((Faction[]) sprites)[8];
    first.trust = 2;
    first.relationship = 500;
    first.role = 0;
    first.kind = 1;
    // seedOffset values are fixed here rather than drawn from Rng.random.
    first.seedOffset = 865;
    PlanetCharacter second = new PlanetCharacter();
    second.name = "Greg Baker";
    second.wealth = this.nextId++;
    second.influence = planet.planetType;
    second.fame = planet.planetSubtype;
    second.origin = 0;
    second.portraitIndex = 44;
    second.faction = ((Faction[]) sprites)[8];
    second.trust = 2;
    second.relationship = 500;
    second.role = 5;
    second.kind = 0;
    second.seedOffset = 4512;
    planet.inFlightShips.add(first);
    PlanetCharacter third = UiHelpers.addCharacterAndCreate(planet.inFlightShips, second);
    third.name = "Mathew Low";
    third.wealth = this.nextId++;
    third.influence = planet.planetType;
    third.fame = planet.planetSubtype;
    third.origin = 0;
    third.portraitIndex = 51;
    third.faction = ((Faction[]) sprites)[4];
    third.trust = 0;
    third.relationship = 520;
    third.role = 5;
    third.kind = 0;
    third.seedOffset = 5467;
    third.traits = new int[] {0, 2};
    // The fourth character is built with a plain constructor and docked directly, without passing
    // through PlanetSetup.
    PlanetCharacter fourth = new PlanetCharacter();
    fourth.name = "Dana Kim";
    fourth.wealth = this.nextId++;
    fourth.influence = planet.planetType;
    fourth.fame = planet.planetSubtype;
    fourth.origin = 0;
    fourth.portraitIndex = 15;
    fourth.faction = ((Faction[]) sprites)[8];
    fourth.trust = 0;
    fourth.relationship = 400;
    fourth.role = 5;
    fourth.kind = 1;
    fourth.seedOffset = 12968;
    fourth.traits = new int[] {0, 1};
    planet.dockedShips.add(third);
    planet.dockedShips.add(fourth);
    // The four ids from 213 to 216 fall in the 200-220 range, so their stacks hold 7 to 10, while
    // the other sixteen hold 2 to 5.
    int[] itemIds = {1, 3, 5, 6, 9, 15, 20, 27, 33, 37, 69, 89, 72, 92, 65, 85, 215, 216, 213, 214};
    for (int idx = 0; idx < 20;
         idx = UiHelpers.addIntAndSum(itemIds[idx], planet.npcs, idx, 1))
    {
      CargoEntry cargoEntry = new CargoEntry();
      cargoEntry.commodity = ShipCatalog.upgrades[itemIds[idx]];
      int roll = GameUtil.random.nextInt(4);
      cargoEntry.amount = roll + 2;
      int itemId = itemIds[idx];
      // Items in the 200-220 range come in larger stacks.
      if (itemId >= 200 && itemId <= 220)
      {
        roll += 7;
        cargoEntry.amount = roll;
      }
      // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
      if (cargoEntry.commodity != null) planet.stations.add(cargoEntry);
    }
    CargoEntry single = new CargoEntry();
    single.amount = 1;
    // The single unit here is item 19, where Aalo uses item 39.
    single.commodity = ShipCatalog.upgrades[19];
    // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
    if (single.commodity != null) planet.stations.add(single);
    planet.cooldown = 18;
    planet.traders.add(new GridPoint(ShipCatalog.prototypeSpec.id, 10));
    planet.traders.add(new GridPoint(ShipCatalog.brabantShip.id, 30));
    planet.traders.add(new GridPoint(ShipCatalog.valiantShip.id, 30));
    planet.traders.add(new GridPoint(ShipCatalog.dawnstarShip.id, 8));
    planet.traders.add(new GridPoint(ShipCatalog.superTankerCache.id, 7));
    planet.traders.add(new GridPoint(ShipCatalog.retrieverShip.id, 4));
    planet.traders.add(new GridPoint(ShipCatalog.strikecraftSpec.id, 4));
    planet.traders.add(new GridPoint(ShipCatalog.mustangShipSlot.id, 20));
    planet.traders.add(new GridPoint(ShipCatalog.homebaseShip.id, 20));
    planet.traders.add(new GridPoint(ShipCatalog.tankerCache.id, 8));
    planet.traders.add(new GridPoint(ShipCatalog.colonyShip.id, 10));
    planet.traders.add(new GridPoint(ShipCatalog.cargoShip.id, 25));
    planet.traders.add(new GridPoint(ShipCatalog.bruiserShip.id, 15));
    planet.traders.add(new GridPoint(ShipCatalog.alternateShip.id, 15));
    planet.traders.add(new GridPoint(ShipCatalog.princepsShip.id, 15));
    planet.traders.add(new GridPoint(ShipCatalog.onagerShip.id, 15));
    planet.traders.add(new GridPoint(ShipCatalog.courierShip.id, 25));
    planet.traders.add(new GridPoint(ShipCatalog.odysseyShip.id, 4));
    planet.traders.add(new GridPoint(ShipCatalog.frigateShip6.id, 20));
    planet.traders.add(new GridPoint(ShipCatalog.cruiserShipType.id, 30));
    int[] memberTypes = {ShipCatalog.brabantShip.id, ShipCatalog.valiantShip.id, ShipCatalog.dawnstarShip.id, ShipCatalog.prototypeSpec.id,
      ShipCatalog.mustangShipSlot.id, ShipCatalog.homebaseShip.id, ShipCatalog.colonyShip.id, ShipCatalog.alternateShip.id, ShipCatalog.cargoShip.id,
      ShipCatalog.princepsShip.id, ShipCatalog.bruiserShip.id, ShipCatalog.retrieverShip.id, ShipCatalog.courierShip.id, ShipCatalog.superTankerCache.id};
    // Fourteen entries to match memberTypes, each priced at a quarter of its value with flags
    // 99999, exactly as in buildAaloLevel.
    for (int memberIdx = 0; memberIdx < 14; memberIdx++)
    {
      FleetMember member = new FleetMember();
      int typeIndex = member.typeIndex = memberTypes[memberIdx];
      member.slots = ShipCatalog.defaultModules((int) (ShipCatalog.shipTypes[typeIndex].hull * 0.25F));
      member.flags = 99999;
      planet.buildings.add(member);
    }
    planet.baseValue = planet.calculateCost();
    GameDatabase.getInstance().savePlanet(planet);
  }

  /**
   * Builds and saves Dima II, the only planet here with nonzero defense and industry ratings; it
   * has two characters and two item stacks, and no trade goods or FleetMember entries.
   */
  public void buildDimaIILevel()
  {
    Planet planet = new Planet();
    planet.planetName = "Dima II";
    planet.planetType = 16;
    planet.planetSubtype = 10;
    planet.population = 13;
    planet.baseValue = 11563L;
    planet.level = 3;
    planet.defenseRating = 350;
    planet.industryRating = 50;
    planet.tradeRating = 50;
    planet.fuelStock = 1;
    planet.energyStock = 1024;
    planet.foodStock = 256;
    planet.metalStock = 9;
    planet.orbitPoints = new float[]
    {0.0F, 0.0F, 0.0F, 1.14F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
    planet.isVisited = true;
    planet.isColonized = false;
    planet.isClaimed = true;
    planet.taxRate = 100;
    planet.statRatings = new Metrics(1, 1, 2, 3, 1, 1);
    planet.dockedShips = new ArrayList<>();
    planet.inFlightShips = new ArrayList<>();
    planet.buildings = new ArrayList<>();
    planet.stations = new ArrayList<>();
    planet.defenses = new ArrayList<>();
    planet.defenses.add(0);
    planet.defenses.add(8);
    planet.defenses.add(16);
    planet.defenses.add(24);
    planet.defenses.add(32);
    planet.defenses.add(40);
    // The defenses list holds only six entries here, and createCharacter receives 48 rather than
    // 52.
    PlanetCharacter first = UiHelpers.addIntAndCreateCharacter(48, planet.defenses);
    first.name = "Joe Boly";
    first.wealth = this.nextId++;
    first.influence = planet.planetType;
    first.fame = planet.planetSubtype;
    first.origin = 0;
    first.portraitIndex = 26;
    first.faction = ((Faction[]) sprites)[8];
    first.trust = 2;
    first.relationship = 500;
    first.role = 5;
    first.kind = 0;
    // nextInt(10000) gives 0 to 9999, a tenth of the range Aalo uses.
    first.seedOffset = GameUtil.random.nextInt(10000);
    // Here the first character itself goes through addCharacter and is never added to
    // inFlightShips directly; the character returned is the one docked.
    PlanetCharacter second = UiHelpers.addCharacterAndCreate(planet.inFlightShips, first);
    second.name = "Kent Douglas";
    second.wealth = this.nextId++;
    second.influence = planet.planetType;
    second.fame = planet.planetSubtype;
    second.origin = 0;
    second.portraitIndex = 14;
    second.faction = ((Faction[]) sprites)[8];
    second.trust = 0;
    second.relationship = 400;
    second.role = 5;
    second.kind = 0;
    second.seedOffset = 12968;
    second.traits = new int[] {3};
    planet.dockedShips.add(second);
    // Ids 1 and 2 are below 200, so the loop omits the range bump and both stacks hold 2 to 5.
    int[] itemIds = {1, 2};
    for (int idx = 0; idx < 2;
         idx = UiHelpers.addIntAndSum(itemIds[idx], planet.npcs, idx, 1))
    {
      CargoEntry cargoEntry = new CargoEntry();
      cargoEntry.commodity = ShipCatalog.upgrades[itemIds[idx]];
      cargoEntry.amount = GameUtil.random.nextInt(4) + 2;
      // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
      if (cargoEntry.commodity != null) planet.stations.add(cargoEntry);
    }
    planet.baseValue = planet.calculateCost();
    GameDatabase.getInstance().savePlanet(planet);
  }

  /**
   * Builds and saves Kaila with one character, five item stacks and one single item, and no trade
   * goods or FleetMember entries. It is the only builder that sets isHidden, and it consumes just
   * one character id.
   */
  public void buildKailaLevel()
  {
    Planet planet = new Planet();
    planet.planetName = "Kaila";
    planet.planetType = 35;
    planet.planetSubtype = 86;
    planet.population = 30;
    planet.baseValue = 600280000L;
    planet.level = 6;
    planet.defenseRating = 0;
    planet.industryRating = 0;
    planet.tradeRating = 128;
    planet.fuelStock = 2;
    planet.energyStock = 1024;
    planet.foodStock = 256;
    planet.metalStock = 2;
    planet.orbitPoints = new float[]
    {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.99F, 0.0F, 0.0F};
    planet.isVisited = true;
    planet.isColonized = false;
    planet.isClaimed = true;
    planet.isHidden = false;
    planet.taxRate = 100;
    planet.statRatings = new Metrics(3, 4, 4, 5, 4, 3);
    planet.dockedShips = new ArrayList<>();
    planet.inFlightShips = new ArrayList<>();
    planet.buildings = new ArrayList<>();
    planet.stations = new ArrayList<>();
    planet.defenses = new ArrayList<>();
    planet.defenses.add(1);
    planet.defenses.add(2);
    planet.defenses.add(9);
    planet.defenses.add(10);
    planet.defenses.add(18);
    planet.defenses.add(24);
    planet.defenses.add(26);
    planet.defenses.add(27);
    planet.defenses.add(33);
    planet.defenses.add(34);
    planet.defenses.add(41);
    planet.defenses.add(42);
    planet.defenses.add(49);
    // The only character is created by createCharacter and docked directly; nothing is added to
    // inFlightShips, which stays empty.
    PlanetCharacter first = UiHelpers.addIntAndCreateCharacter(51, planet.defenses);
    first.name = "J-173-C";
    first.wealth = this.nextId++;
    first.influence = planet.planetType;
    first.fame = planet.planetSubtype;
    // origin is 2 here, while every other character in this class has 0.
    first.origin = 2;
    first.portraitIndex = 4;
    first.faction = ((Faction[]) sprites)[7];
    first.trust = 0;
    first.relationship = 300;
    first.role = 5;
    first.kind = 0;
    first.seedOffset = 875;
    first.traits = new int[] {7};
    planet.dockedShips.add(first);
    // None of these ids is in the 200-220 range, so each stack holds 2 to 5.
    int[] itemIds = {56, 25, 32, 73, 93};
    for (int idx = 0; idx < 5;
         idx = UiHelpers.addIntAndSum(itemIds[idx], planet.npcs, idx, 1))
    {
      CargoEntry cargoEntry = new CargoEntry();
      cargoEntry.commodity = ShipCatalog.upgrades[itemIds[idx]];
      cargoEntry.amount = GameUtil.random.nextInt(4) + 2;
      // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
      if (cargoEntry.commodity != null) planet.stations.add(cargoEntry);
    }
    CargoEntry single = new CargoEntry();
    single.amount = 1;
    single.commodity = ShipCatalog.upgrades[36];
    // only if the catalogue has this item (no builder in the source fills the gun items 1..60 or ids 512..1023)
    if (single.commodity != null) planet.stations.add(single);
    planet.baseValue = planet.calculateCost();
    GameDatabase.getInstance().savePlanet(planet);
  }

  /**
   * The argument is not used, so nextCharacterId starts at 0 and factions stays null until
   * assigned. Every build method indexes factions, so a null array throws NullPointerException at
   * the first faction lookup.
   */
  public LevelBuilder(int i)
  {
  }

}
