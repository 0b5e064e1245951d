/*
 * Builds a fixed catalogue of planets, one static method per planet. Each method fills the public
 * fields of a freshly constructed Planet with literal values and then hands it to the object
 * returned by GameDatabase.getInstance() through savePlanet. The methods keep no state of their
 * own and never call one another, so a caller may run any subset in any order; the only thing they
 * share is that database instance. Each planet gets its own new lists and its own orbitPoints
 * array, so no two planets built here hold the same mutable container. Any field a method does not
 * assign keeps whatever a new Planet holds.
 */
package unnamed;

import java.util.ArrayList;

// Creates the predefined planets and registers each one through GameDatabase.
public final class LevelBuilder {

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
    planet.statRatings = new Dimensions(5, 0, 0, 0, 0, 1);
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
    planet.statRatings = new Dimensions(2, 4, 3, 2, 3, 5);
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
    planet.statRatings = new Dimensions(5, 5, 1, 1, 2, 3);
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
    planet.statRatings = new Dimensions(2, 3, 0, 0, 1, 1);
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
    planet.statRatings = new Dimensions(5, 5, 1, 1, 3, 3);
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
    planet.statRatings = new Dimensions(2, 4, 1, 1, 1, 1);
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
    planet.statRatings = new Dimensions(3, 4, 3, 2, 3, 2);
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
    planet.statRatings = new Dimensions(3, 4, 1, 1, 2, 2);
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
    planet.statRatings = new Dimensions(2, 4, 1, 1, 3, 1);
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
    planet.statRatings = new Dimensions(3, 4, 2, 1, 2, 4);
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
    planet.statRatings = new Dimensions(2, 4, 0, 0, 0, 0);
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
    planet.statRatings = new Dimensions(3, 3, 1, 2, 1, 3);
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
    planet.statRatings = new Dimensions(3, 3, 1, 0, 1, 1);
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
    planet.statRatings = new Dimensions(5, 0, 0, 0, 0, 1);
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
    planet.statRatings = new Dimensions(3, 4, 4, 5, 5, 3);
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
    planet.statRatings = new Dimensions(1, 3, 0, 1, 1, 1);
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
    planet.statRatings = new Dimensions(1, 1, 0, 0, 0, 1);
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
    planet.statRatings = new Dimensions(3, 4, 0, 0, 1, 4);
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
    planet.statRatings = new Dimensions(3, 1, 0, 0, 1, 1);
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
    planet.statRatings = new Dimensions(2, 4, 4, 4, 5, 2);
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
    planet.statRatings = new Dimensions(2, 4, 3, 4, 4, 3);
    planet.dockedShips = new ArrayList();
    planet.inFlightShips = new ArrayList();
    planet.buildings = new ArrayList();
    planet.stations = new ArrayList();
    planet.defenses = new ArrayList();
    // This is the last planet built here. Nothing in the class calls the builders in sequence, so
    // a caller that wants the whole catalogue has to invoke each method itself.
    GameDatabase.getInstance().savePlanet(planet);
  }
}
