/*
 * Builds a fixed set of planet records one at a time, and each loader ends by handing its Planet
 * to GameDatabase.getInstance().savePlanet. The static loaders set only scalar fields and create
 * empty lists. The instance loaders also read sprites as a Faction[] and consume nextId to create
 * characters, fill defenses, stations and other lists, and overwrite baseValue with
 * calculateCost() just before saving. Every call builds a new Planet, so calling a loader twice
 * passes two separate objects to savePlanet. The instance loaders need sprites to hold a Faction[]
 * with at least nine elements before they run.
 */
package unnamed;

import java.util.ArrayList;

public final class LevelBuilder {

    /**
     * Declared as Object[] but read only through a cast to Faction[], at indices 2, 4, 7 and 8. A
     * null array makes the indexing throw NullPointerException. An array of any other runtime type
     * makes the cast throw ClassCastException, and a shorter array makes the indexing throw
     * ArrayIndexOutOfBoundsException.
     */
    public Object[] sprites;
    /**
     * Counter that the instance loaders hand out as character seeds. Each use is a post-increment,
     * so a character gets the current value and the field moves up by one. loadYinla uses one
     * value, loadDavin four and loadNewDouglas two. For example, starting at 10, loadDavin assigns
     * seeds 10 to 13 and leaves the field at 14.
     */
    public int nextId;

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
        level.statRatings = new Dimensions(3, 4, 4, 3, 5, 1);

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

        level.statRatings = new Dimensions(2, 4, 4, 3, 4, 3);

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

        level.statRatings = new Dimensions(2, 4, 1, 1, 1, 4);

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

        level.statRatings = new Dimensions(1, 3, 4, 2, 2, 1);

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

        level.statRatings = new Dimensions(3, 2, 2, 1, 1, 1);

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

        level.statRatings = new Dimensions(1, 4, 0, 0, 1, 0);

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

        level.statRatings = new Dimensions(3, 4, 0, 0, 1, 1);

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

        level.statRatings = new Dimensions(5, 0, 0, 0, 0, 1);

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
        level2.termNodeId = GameUtil.packRgb(140, 200, 255);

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
        level2.statRatings = new Dimensions();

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

        level.statRatings = new Dimensions(3, 3, 4, 3, 5, 2);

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

        level.statRatings = new Dimensions(1, 3, 3, 3, 4, 2);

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

        PlanetCharacter character = UiHelpers.createCharacter(51, level.defenses);
        character.name = "J-268-B";
        // Post-increment, so the character gets the current counter value and the field advances
        // by one.
        character.seed = nextId++;
        // wealth and influence are copied from planetType and planetSubtype, which gives 39 and 78
        // for this planet.
        character.wealth = level.planetType;
        character.influence = level.planetSubtype;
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
        for (int i = 0; i < commodityIds.length; i = UiHelpers.addAndAdvance(commodityIds[i], level.npcs, i, 1)) {
            CargoEntry entry = new CargoEntry();
            entry.commodity = ShipCatalog.upgrades[commodityIds[i]];
            // nextInt(4) yields 0 to 3, so amount ranges from 2 to 5. A draw of 3 gives 5.
            entry.amount = GameUtil.random.nextInt(4) + 2;
            level.stations.add(entry);
        }

        // One extra entry with amount 1 is added after the loop. It is not passed to
        // addAndAdvance.
        CargoEntry entry = new CargoEntry();
        entry.amount = 1;
        entry.commodity = ShipCatalog.upgrades[36];
        level.stations.add(entry);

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

        level.statRatings = new Dimensions(3, 3, 3, 5, 4, 3);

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
        PlanetCharacter character = UiHelpers.createCharacter(52, level.defenses);
        character.name = "Jack Ontro";
        character.seed = nextId++;
        character.wealth = level.planetType;
        character.influence = level.planetSubtype;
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
        character2.seed = nextId++;
        character2.wealth = level.planetType;
        character2.influence = level.planetSubtype;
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
        character2 = UiHelpers.addCharacter(level.inFlightShips, character2);
        // These assignments apply to the object returned by addCharacter, and that object is the
        // one later added to dockedShips.
        character2.name = "Daisy Johnson";
        character2.seed = nextId++;
        character2.wealth = level.planetType;
        character2.influence = level.planetSubtype;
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
        character3.seed = nextId++;
        character3.wealth = level.planetType;
        character3.influence = level.planetSubtype;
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
        for (int i = 0; i < commodityIds.length; i = UiHelpers.addAndAdvance(commodityIds[i], level.npcs, i, 1)) {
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
            level.stations.add(entry);
        }

        CargoEntry entry = new CargoEntry();
        entry.amount = 1;
        // Upgrade 44 is also in commodityIds, so stations holds two separate entries for it: one
        // with a random amount and this one with amount 1.
        entry.commodity = ShipCatalog.upgrades[44];
        level.stations.add(entry);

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

        level.statRatings = new Dimensions(2, 3, 1, 2, 2, 3);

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

        PlanetCharacter character = UiHelpers.createCharacter(52, level.defenses);
        character.name = "Hank Jeffries";
        character.seed = nextId++;
        character.wealth = level.planetType;
        character.influence = level.planetSubtype;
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
        PlanetCharacter character2 = UiHelpers.addCharacter(level.inFlightShips, character);
        character2.name = "Helen Cox";
        character2.seed = nextId++;
        character2.wealth = level.planetType;
        character2.influence = level.planetSubtype;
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
        for (int i = 0; i < commodityIds.length; i = UiHelpers.addAndAdvance(commodityIds[i], level.npcs, i, 1)) {
            CargoEntry entry = new CargoEntry();
            entry.commodity = ShipCatalog.upgrades[commodityIds[i]];
            int amt = GameUtil.random.nextInt(4);
            entry.amount = amt + 2;
            if (commodityIds[i] >= 200 && commodityIds[i] <= 220) {
                entry.amount = amt + 7;
            }
            level.stations.add(entry);
        }

        CargoEntry entry = new CargoEntry();
        entry.amount = 1;
        entry.commodity = ShipCatalog.upgrades[39];
        level.stations.add(entry);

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
        level.traders.add(new GridPoint(ShipCatalog.altSpriteShip.id, 25));
        level.traders.add(new GridPoint(ShipCatalog.brabantShip.id, 25));
        level.traders.add(new GridPoint(ShipCatalog.destroyerShip2.id, 20));
        level.traders.add(new GridPoint(ShipCatalog.frigateShip5.id, 20));
        level.traders.add(new GridPoint(ShipCatalog.corvetteShip.id, 20));

        // Nine ids, all of which also appear in traders. brabantShip, destroyerShip2 and
        // corvetteShip appear in traders but get no ShipDesign here.
        int[] traderTypes = { ShipCatalog.frigateShip5.id, ShipCatalog.altSpriteShip.id, ShipCatalog.shipSlotA.id, ShipCatalog.shipSlotC.id, ShipCatalog.shipCache.id, ShipCatalog.courierShip.id, ShipCatalog.defaultShip.id, ShipCatalog.superTankerCache.id, ShipCatalog.smallTanker.id, };
        for (int i = 0; i < traderTypes.length; ++i) {
            FleetMember trader = new FleetMember();
            trader.typeIndex = traderTypes[i];
            // The catalog value is scaled by 0.25 and then cast, which truncates toward zero. For
            // example, a value of 1001 gives 250.25 and passes 250, and any value below 4 passes
            // 0.
            trader.slots = ShipCatalog.buildModules((int)(ShipCatalog.shipTypes[trader.typeIndex].value * .25f));
            trader.flags = 99999;
            // Each design goes into buildings, one per entry in traderTypes, in array order.
            level.buildings.add(trader);
        }

        // Computed last, after stations, traders and buildings are all filled.
        level.baseValue = level.calculateCost();

        GameDatabase.getInstance().savePlanet(level);
    }

}
