/*
 * Builds four fixed planets, one per public method, and saves each through GameDatabase. Every
 * method runs the same steps in order: it sets the planet's scalar fields and flags, creates its
 * lists, fills the defenses list with small integers, creates and places characters, and stocks
 * items. The larger planets also get trade goods and FleetMember entries before the cost is
 * recomputed and the planet is saved. The only state the methods share is the running character id
 * and the faction array, so ids rise across calls in the order the methods run. Stack sizes, and
 * some character seeds, come from the shared Rng.random generator, so the results differ from run
 * to run.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Random;

/**
 * Builds premade planet records: each planet is configured field by field,
 * given its resident characters, its stock and its trade goods, and saved to
 * the game database.
 */
public final class LevelBuilder
{
  // Id handed to the next character created here.
  public int nextCharacterId;
  // Holds Faction instances, indexed by faction number.
  public Object[] factions;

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
    PlanetCharacter first = PlanetSetup.createCharacter(52, planet.defenses);
    first.name = "Brian Sully";
    // Post-increment gives the character the current counter and then advances it: with
    // nextCharacterId at 10, the three characters here get 10, 11 and 12, and the field ends at
    // 13.
    first.id = this.nextCharacterId++;
    first.planetType = planet.planetType;
    first.planetSubtype = planet.planetSubtype;
    first.origin = 0;
    first.portraitIndex = 63;
    // The cast needs factions to be a real Faction[] at run time, not an Object[] that merely
    // holds Faction objects, or it throws ClassCastException; index 8 below also needs at least
    // nine entries.
    first.faction = ((Faction[]) factions)[3];
    first.role = 2;
    first.wage = 500;
    first.rank = 0;
    first.gender = 0;
    // One generator reference serves both random seeds, and nextInt(100000) yields 0 to 99999.
    Random random = Rng.random;
    first.seedOffset = random.nextInt(100000);
    PlanetCharacter second = new PlanetCharacter();
    second.name = "Kathy Simmons";
    second.id = this.nextCharacterId++;
    second.planetType = planet.planetType;
    second.planetSubtype = planet.planetSubtype;
    second.origin = 0;
    second.portraitIndex = 62;
    second.faction = ((Faction[]) factions)[8];
    second.role = 2;
    second.wage = 500;
    second.rank = 0;
    second.gender = 1;
    second.seedOffset = random.nextInt(100000);
    // Only the first character is added to inFlightShips directly. The second goes to
    // PlanetSetup.addCharacter with that list, and the character it returns is configured as the
    // third and docked.
    planet.inFlightShips.add(first);
    PlanetCharacter third = PlanetSetup.addCharacter(planet.inFlightShips, second);
    third.name = "Samuel Bell";
    third.id = this.nextCharacterId++;
    third.planetType = planet.planetType;
    third.planetSubtype = planet.planetSubtype;
    third.origin = 0;
    third.portraitIndex = 23;
    third.faction = ((Faction[]) factions)[3];
    third.role = 0;
    third.wage = 460;
    third.rank = 5;
    // Unlike the other two, this character gets a fixed seed and a specialties array, and its
    // gender is never assigned.
    third.seedOffset = 34897;
    third.specialties = new int[] {4};
    planet.dockedShips.add(third);
    int[] itemIds = {4, 5, 6, 9, 15, 16, 18, 23, 27, 36, 38, 61, 81, 64, 84, 66, 86, 206, 207, 208, 210, 211, 213, 217,
      218, 240};
    // The index advances only through the value addStockedItem returns, called after each body
    // with the item id, stockedItemIds, the index and 1. The bound 26 equals the length of
    // itemIds, so the loop depends on that return value to stay in range and to end.
    for (int idx = 0; idx < 26;
         idx = PlanetSetup.addStockedItem(itemIds[idx], planet.stockedItemIds, idx, 1))
    {
      CargoEntry cargoEntry = new CargoEntry();
      cargoEntry.commodity = Items.byIndex[itemIds[idx]];
      // roll is 0 to 3, so ordinary stacks hold 2 to 5.
      int roll = Rng.random.nextInt(4);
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
      planet.stations.add(cargoEntry);
    }
    // This entry is added after the loop, so the single unit is always the last entry in stations.
    CargoEntry single = new CargoEntry();
    single.amount = 1;
    single.commodity = Items.byIndex[39];
    planet.stations.add(single);
    planet.tradeSlots = 7;
    planet.tradeGoods.add(new TradeGood(Items.FOOD.id, 25));
    planet.tradeGoods.add(new TradeGood(Items.WATER.id, 10));
    planet.tradeGoods.add(new TradeGood(Items.ORE.id, 10));
    planet.tradeGoods.add(new TradeGood(Items.FUEL.id, 5));
    planet.tradeGoods.add(new TradeGood(Items.METAL.id, 25));
    planet.tradeGoods.add(new TradeGood(Items.MEDICINE.id, 10));
    planet.tradeGoods.add(new TradeGood(Items.TEXTILES.id, 10));
    planet.tradeGoods.add(new TradeGood(Items.WEAPONS.id, 5));
    planet.tradeGoods.add(new TradeGood(Items.ELECTRONICS.id, 10));
    planet.tradeGoods.add(new TradeGood(Items.MACHINERY.id, 20));
    planet.tradeGoods.add(new TradeGood(Items.LUXURIES.id, 20));
    planet.tradeGoods.add(new TradeGood(Items.NARCOTICS.id, 30));
    int[] memberTypes = {Items.ELECTRONICS.id, Items.MACHINERY.id, Items.METAL.id, Items.ORE.id,
      Items.TEXTILES.id, Items.WATER.id, Items.FOOD.id};
    // The bound 7 matches the length of memberTypes; changing one without the other stops the loop
    // short or throws ArrayIndexOutOfBoundsException.
    for (int memberIdx = 0; memberIdx < 7; memberIdx++)
    {
      FleetMember member = new FleetMember();
      int typeIndex = member.typeIndex = memberTypes[memberIdx];
      // The price is a quarter of the item's value, truncated toward zero by the int cast before
      // toPrice sees it: a value of 130 becomes 32.5 and then 32.
      member.slots = Items.toPrice((int) (Items.definitions[typeIndex].value * 0.25F));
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
    PlanetCharacter first = PlanetSetup.createCharacter(52, planet.defenses);
    first.name = "Sally Moore";
    first.id = this.nextCharacterId++;
    first.planetType = planet.planetType;
    first.planetSubtype = planet.planetSubtype;
    first.origin = 0;
    first.portraitIndex = 43;
    first.faction = ((Faction[]) factions)[8];
    first.role = 2;
    first.wage = 500;
    first.rank = 0;
    first.gender = 1;
    // seedOffset values are fixed here rather than drawn from Rng.random.
    first.seedOffset = 865;
    PlanetCharacter second = new PlanetCharacter();
    second.name = "Greg Baker";
    second.id = this.nextCharacterId++;
    second.planetType = planet.planetType;
    second.planetSubtype = planet.planetSubtype;
    second.origin = 0;
    second.portraitIndex = 44;
    second.faction = ((Faction[]) factions)[8];
    second.role = 2;
    second.wage = 500;
    second.rank = 5;
    second.gender = 0;
    second.seedOffset = 4512;
    planet.inFlightShips.add(first);
    PlanetCharacter third = PlanetSetup.addCharacter(planet.inFlightShips, second);
    third.name = "Mathew Low";
    third.id = this.nextCharacterId++;
    third.planetType = planet.planetType;
    third.planetSubtype = planet.planetSubtype;
    third.origin = 0;
    third.portraitIndex = 51;
    third.faction = ((Faction[]) factions)[4];
    third.role = 0;
    third.wage = 520;
    third.rank = 5;
    third.gender = 0;
    third.seedOffset = 5467;
    third.specialties = new int[] {0, 2};
    // The fourth character is built with a plain constructor and docked directly, without passing
    // through PlanetSetup.
    PlanetCharacter fourth = new PlanetCharacter();
    fourth.name = "Dana Kim";
    fourth.id = this.nextCharacterId++;
    fourth.planetType = planet.planetType;
    fourth.planetSubtype = planet.planetSubtype;
    fourth.origin = 0;
    fourth.portraitIndex = 15;
    fourth.faction = ((Faction[]) factions)[8];
    fourth.role = 0;
    fourth.wage = 400;
    fourth.rank = 5;
    fourth.gender = 1;
    fourth.seedOffset = 12968;
    fourth.specialties = new int[] {0, 1};
    planet.dockedShips.add(third);
    planet.dockedShips.add(fourth);
    // The four ids from 213 to 216 fall in the 200-220 range, so their stacks hold 7 to 10, while
    // the other sixteen hold 2 to 5.
    int[] itemIds = {1, 3, 5, 6, 9, 15, 20, 27, 33, 37, 69, 89, 72, 92, 65, 85, 215, 216, 213, 214};
    for (int idx = 0; idx < 20;
         idx = PlanetSetup.addStockedItem(itemIds[idx], planet.stockedItemIds, idx, 1))
    {
      CargoEntry cargoEntry = new CargoEntry();
      cargoEntry.commodity = Items.byIndex[itemIds[idx]];
      int roll = Rng.random.nextInt(4);
      cargoEntry.amount = roll + 2;
      int itemId = itemIds[idx];
      // Items in the 200-220 range come in larger stacks.
      if (itemId >= 200 && itemId <= 220)
      {
        roll += 7;
        cargoEntry.amount = roll;
      }
      planet.stations.add(cargoEntry);
    }
    CargoEntry single = new CargoEntry();
    single.amount = 1;
    // The single unit here is item 19, where Aalo uses item 39.
    single.commodity = Items.byIndex[19];
    planet.stations.add(single);
    planet.tradeSlots = 18;
    planet.tradeGoods.add(new TradeGood(Items.CRYSTALS.id, 10));
    planet.tradeGoods.add(new TradeGood(Items.METAL.id, 30));
    planet.tradeGoods.add(new TradeGood(Items.ALLOYS.id, 30));
    planet.tradeGoods.add(new TradeGood(Items.GAS.id, 8));
    planet.tradeGoods.add(new TradeGood(Items.CHEMICALS.id, 7));
    planet.tradeGoods.add(new TradeGood(Items.ROBOTS.id, 4));
    planet.tradeGoods.add(new TradeGood(Items.PLASTICS.id, 4));
    planet.tradeGoods.add(new TradeGood(Items.GRAIN.id, 20));
    planet.tradeGoods.add(new TradeGood(Items.LIVESTOCK.id, 20));
    planet.tradeGoods.add(new TradeGood(Items.FUEL.id, 8));
    planet.tradeGoods.add(new TradeGood(Items.TIMBER.id, 10));
    planet.tradeGoods.add(new TradeGood(Items.SPICES.id, 25));
    planet.tradeGoods.add(new TradeGood(Items.SILICON.id, 15));
    planet.tradeGoods.add(new TradeGood(Items.COPPER.id, 15));
    planet.tradeGoods.add(new TradeGood(Items.GOLD.id, 15));
    planet.tradeGoods.add(new TradeGood(Items.SILVER.id, 15));
    planet.tradeGoods.add(new TradeGood(Items.FOOD.id, 25));
    planet.tradeGoods.add(new TradeGood(Items.ARTIFACTS.id, 4));
    planet.tradeGoods.add(new TradeGood(Items.ICE.id, 20));
    planet.tradeGoods.add(new TradeGood(Items.SALT.id, 30));
    int[] memberTypes = {Items.METAL.id, Items.ALLOYS.id, Items.GAS.id, Items.CRYSTALS.id,
      Items.GRAIN.id, Items.LIVESTOCK.id, Items.TIMBER.id, Items.COPPER.id, Items.SPICES.id,
      Items.GOLD.id, Items.SILICON.id, Items.ROBOTS.id, Items.FOOD.id, Items.CHEMICALS.id};
    // Fourteen entries to match memberTypes, each priced at a quarter of its value with flags
    // 99999, exactly as in buildAaloLevel.
    for (int memberIdx = 0; memberIdx < 14; memberIdx++)
    {
      FleetMember member = new FleetMember();
      int typeIndex = member.typeIndex = memberTypes[memberIdx];
      member.slots = Items.toPrice((int) (Items.definitions[typeIndex].value * 0.25F));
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
    PlanetCharacter first = PlanetSetup.createCharacter(48, planet.defenses);
    first.name = "Joe Boly";
    first.id = this.nextCharacterId++;
    first.planetType = planet.planetType;
    first.planetSubtype = planet.planetSubtype;
    first.origin = 0;
    first.portraitIndex = 26;
    first.faction = ((Faction[]) factions)[8];
    first.role = 2;
    first.wage = 500;
    first.rank = 5;
    first.gender = 0;
    // nextInt(10000) gives 0 to 9999, a tenth of the range Aalo uses.
    first.seedOffset = Rng.random.nextInt(10000);
    // Here the first character itself goes through addCharacter and is never added to
    // inFlightShips directly; the character returned is the one docked.
    PlanetCharacter second = PlanetSetup.addCharacter(planet.inFlightShips, first);
    second.name = "Kent Douglas";
    second.id = this.nextCharacterId++;
    second.planetType = planet.planetType;
    second.planetSubtype = planet.planetSubtype;
    second.origin = 0;
    second.portraitIndex = 14;
    second.faction = ((Faction[]) factions)[8];
    second.role = 0;
    second.wage = 400;
    second.rank = 5;
    second.gender = 0;
    second.seedOffset = 12968;
    second.specialties = new int[] {3};
    planet.dockedShips.add(second);
    // Ids 1 and 2 are below 200, so the loop omits the range bump and both stacks hold 2 to 5.
    int[] itemIds = {1, 2};
    for (int idx = 0; idx < 2;
         idx = PlanetSetup.addStockedItem(itemIds[idx], planet.stockedItemIds, idx, 1))
    {
      CargoEntry cargoEntry = new CargoEntry();
      cargoEntry.commodity = Items.byIndex[itemIds[idx]];
      cargoEntry.amount = Rng.random.nextInt(4) + 2;
      planet.stations.add(cargoEntry);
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
    PlanetCharacter first = PlanetSetup.createCharacter(51, planet.defenses);
    first.name = "J-173-C";
    first.id = this.nextCharacterId++;
    first.planetType = planet.planetType;
    first.planetSubtype = planet.planetSubtype;
    // origin is 2 here, while every other character in this class has 0.
    first.origin = 2;
    first.portraitIndex = 4;
    first.faction = ((Faction[]) factions)[7];
    first.role = 0;
    first.wage = 300;
    first.rank = 5;
    first.gender = 0;
    first.seedOffset = 875;
    first.specialties = new int[] {7};
    planet.dockedShips.add(first);
    // None of these ids is in the 200-220 range, so each stack holds 2 to 5.
    int[] itemIds = {56, 25, 32, 73, 93};
    for (int idx = 0; idx < 5;
         idx = PlanetSetup.addStockedItem(itemIds[idx], planet.stockedItemIds, idx, 1))
    {
      CargoEntry cargoEntry = new CargoEntry();
      cargoEntry.commodity = Items.byIndex[itemIds[idx]];
      cargoEntry.amount = Rng.random.nextInt(4) + 2;
      planet.stations.add(cargoEntry);
    }
    CargoEntry single = new CargoEntry();
    single.amount = 1;
    single.commodity = Items.byIndex[36];
    planet.stations.add(single);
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
