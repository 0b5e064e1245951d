/*
 * Builds fixed planet presets, one method per planet. Each method fills a new Planet's scalar
 * fields and flags, builds its defenses list, and creates one or more PlanetCharacter objects, the
 * first one from that list. It then stocks stations with CargoEntry items taken from
 * ShipCatalog.upgrades plus a closing currency entry, and optionally adds traders and ShipDesign
 * entries. Finally it replaces baseValue with calculateCost() and passes the planet to
 * GameDatabase.registerPlanet. All methods share the nextId counter for character wealth and read
 * the sprites array as factions. Calling a preset twice builds a second, separate Planet, and its
 * stock amounts differ because they come from GameUtil.random.
 */
package unnamed;

import java.util.ArrayList;

// Preset builders that create planets with their characters, stock and ship designs,
// and register each finished planet with the game database.
public final class LevelBuilder
{
   /**
    * Counter copied into each character's wealth and then post-incremented, so every character
    * built by this instance gets a distinct value in creation order, starting from whatever the
    * field holds before the first preset runs.
    */
   public int nextId;
   /**
    * Every preset casts this to Faction[] and reads index 2, 6 or 8. It must therefore hold a
    * Faction[] of at least nine elements before any preset is called; any other array type makes
    * the cast throw ClassCastException.
    */
   public Object[] sprites;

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
      takiq.featureType = 2;
      takiq.featureSize = 400;
      takiq.featureScale = 0.6f;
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
      takiq.upgrades = new ArrayList<>();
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
      final PlanetCharacter takiqChar = UiHelpers.createCharacter(52, takiq.defenses);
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
      for (int i = 0; i < 3; i = UiHelpers.appendAndStep(takiqStock[i], list, i, 1))
      {
         final CargoEntry entry = new CargoEntry();
         entry.commodity = ShipCatalog.upgrades[takiqStock[i]];
         // nextInt(4) yields 0 to 3, so each stock amount is 2 to 5 and varies between runs of the
         // preset.
         entry.amount = 2 + GameUtil.random.nextInt(4);
         takiq.stations.add(entry);
         list = takiq.npcs;
      }
      // Added after the loop, so it is always the last station entry, with a fixed amount of 1 and
      // upgrades entry 36.
      final CargoEntry currency = new CargoEntry();
      currency.amount = 1;
      currency.commodity = ShipCatalog.upgrades[36];
      takiq.stations.add(currency);
      takiq.cooldown = 1;
      // The destroyerReserve type id is paired with 30; the same type id also gets the one ship
      // design below.
      takiq.traders.add(new GridPoint(ShipCatalog.destroyerReserve.typeId, 30));
      final int[] takiqDesigns = { ShipCatalog.destroyerReserve.typeId };
      for (int i = 0; i < takiqDesigns.length; ++i)
      {
         final FleetMember upgrade = new FleetMember();
         upgrade.typeIndex = takiqDesigns[i];
         // typeIndex must be a valid index into shipTypes. The value is quartered and truncated by
         // the int cast: a value of 130 gives 32.5, so buildModules receives 32.
         upgrade.slots = ShipCatalog.buildModules((int)(ShipCatalog.shipTypes[upgrade.typeIndex].value * 0.25f));
         // Every design in every preset gets this same constant.
         upgrade.flags = 99999;
         takiq.upgrades.add(upgrade);
      }
      // Runs after every field and list is filled, so the cost is computed from the finished
      // planet, and before registration, so the registered planet carries it.
      takiq.baseValue = takiq.calculateCost();
      GameDatabase.getInstance().registerPlanet(takiq);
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
      maeru.upgrades = new ArrayList<>();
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
      final PlanetCharacter maeruChar = UiHelpers.createCharacter(54, maeru.defenses);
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
      for (int i = 0; i < 3; i = UiHelpers.appendAndStep(maeruStock[i], list, i, 1))
      {
         final CargoEntry entry = new CargoEntry();
         entry.commodity = ShipCatalog.upgrades[maeruStock[i]];
         // The roll is independent for each entry, so the three amounts can differ, each between 2
         // and 5.
         entry.amount = 2 + GameUtil.random.nextInt(4);
         maeru.stations.add(entry);
         list = maeru.npcs;
      }
      final CargoEntry currency = new CargoEntry();
      currency.amount = 1;
      currency.commodity = ShipCatalog.upgrades[36];
      maeru.stations.add(currency);
      maeru.cooldown = 1;
      // Maeru copies Takiq's single trader and design setup exactly: the same ship type and the
      // same value 30.
      maeru.traders.add(new GridPoint(ShipCatalog.destroyerReserve.typeId, 30));
      final int[] maeruDesigns = { ShipCatalog.destroyerReserve.typeId };
      for (int i = 0; i < maeruDesigns.length; ++i)
      {
         final FleetMember upgrade = new FleetMember();
         upgrade.typeIndex = maeruDesigns[i];
         // A type value of 200 gives 50.0 after quartering, so buildModules receives 50.
         upgrade.slots = ShipCatalog.buildModules((int)(ShipCatalog.shipTypes[upgrade.typeIndex].value * 0.25f));
         upgrade.flags = 99999;
         maeru.upgrades.add(upgrade);
      }
      // Computed last, so the cost covers the character, stock, trader and design added above.
      maeru.baseValue = maeru.calculateCost();
      GameDatabase.getInstance().registerPlanet(maeru);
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
      irum.upgrades = new ArrayList<>();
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
      final PlanetCharacter irumChar = UiHelpers.createCharacter(52, irum.defenses);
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
         irum.stations.add(entry);
         irum.npcs.add(irumStock[i]);
      }
      final CargoEntry currency = new CargoEntry();
      currency.amount = 1;
      currency.commodity = ShipCatalog.upgrades[36];
      irum.stations.add(currency);
      // No traders or designs are added, so the computed cost reflects only the character, stock
      // and scalars.
      irum.baseValue = irum.calculateCost();
      GameDatabase.getInstance().registerPlanet(irum);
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
      makat.upgrades = new ArrayList<>();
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
      final PlanetCharacter makatChar = UiHelpers.createCharacter(52, makat.defenses);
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
      for (int i = 0; i < 3; i = UiHelpers.appendAndStep(makatStock[i], list, i, 1))
      {
         final CargoEntry entry = new CargoEntry();
         entry.commodity = ShipCatalog.upgrades[makatStock[i]];
         // Each amount is 2 to 5; with three entries the stock total ranges from 6 to 15.
         entry.amount = 2 + GameUtil.random.nextInt(4);
         makat.stations.add(entry);
         list = makat.npcs;
      }
      final CargoEntry currency = new CargoEntry();
      currency.amount = 1;
      currency.commodity = ShipCatalog.upgrades[36];
      makat.stations.add(currency);
      // Computed after the currency entry is added, so that entry counts toward the result.
      makat.baseValue = makat.calculateCost();
      GameDatabase.getInstance().registerPlanet(makat);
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
      ratoe.upgrades = new ArrayList<>();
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
      final PlanetCharacter ratoeChar = UiHelpers.createCharacter(52, ratoe.defenses);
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
      for (int i = 0; i < 3; i = UiHelpers.appendAndStep(ratoeStock[i], list, i, 1))
      {
         final CargoEntry entry = new CargoEntry();
         entry.commodity = ShipCatalog.upgrades[ratoeStock[i]];
         entry.amount = 2 + GameUtil.random.nextInt(4);
         ratoe.stations.add(entry);
         list = ratoe.npcs;
      }
      final CargoEntry currency = new CargoEntry();
      currency.amount = 1;
      currency.commodity = ShipCatalog.upgrades[36];
      ratoe.stations.add(currency);
      // Ratoe, like Makat and Irum, has an empty upgrades list when its cost is computed.
      ratoe.baseValue = ratoe.calculateCost();
      GameDatabase.getInstance().registerPlanet(ratoe);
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
      athena.upgrades = new ArrayList<>();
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
      final PlanetCharacter athenaChar = UiHelpers.createCharacter(52, athena.defenses);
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
      final PlanetCharacter secondaryChar = UiHelpers.appendCharacter(athena.inFlightShips, athenaChar);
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
      for (int i = 0; i < 7; i = UiHelpers.appendAndStep(athenaStock[i], list, i, 1))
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
         athena.stations.add(entry);
         list = athena.npcs;
      }
      final CargoEntry currency = new CargoEntry();
      currency.amount = 1;
      currency.commodity = ShipCatalog.upgrades[36];
      athena.stations.add(currency);
      athena.cooldown = 11;
      // Ten trader entries. The second GridPoint value is 25 for shipSlotC and altSpriteB and 30
      // for the rest, and brabantShip is not among the designs below.
      athena.traders.add(new GridPoint(ShipCatalog.shipSlotC.typeId, 25));
      athena.traders.add(new GridPoint(ShipCatalog.shipSlotA.typeId, 30));
      athena.traders.add(new GridPoint(ShipCatalog.altSpriteA.typeId, 30));
      athena.traders.add(new GridPoint(ShipCatalog.prosperoShip.typeId, 30));
      athena.traders.add(new GridPoint(ShipCatalog.altSpriteB.typeId, 25));
      athena.traders.add(new GridPoint(ShipCatalog.smallTanker.typeId, 30));
      athena.traders.add(new GridPoint(ShipCatalog.courierShip.typeId, 30));
      athena.traders.add(new GridPoint(ShipCatalog.alternateShip.typeId, 30));
      athena.traders.add(new GridPoint(ShipCatalog.shipCache.typeId, 30));
      athena.traders.add(new GridPoint(ShipCatalog.brabantShip.typeId, 30));
      // Nine design type ids, in a different order from the traders; each also indexes shipTypes
      // inside the loop, so each must be in range.
      final int[] athenaDesigns = { ShipCatalog.shipSlotC.typeId, ShipCatalog.shipSlotA.typeId, ShipCatalog.altSpriteA.typeId, ShipCatalog.shipCache.typeId, ShipCatalog.courierShip.typeId, ShipCatalog.alternateShip.typeId, ShipCatalog.altSpriteB.typeId, ShipCatalog.prosperoShip.typeId, ShipCatalog.smallTanker.typeId };
      for (int i = 0; i < athenaDesigns.length; ++i)
      {
         final FleetMember upgrade = new FleetMember();
         upgrade.typeIndex = athenaDesigns[i];
         // A type value of 400 gives 100, so buildModules receives 100.
         upgrade.slots = ShipCatalog.buildModules((int)(ShipCatalog.shipTypes[upgrade.typeIndex].value * 0.25f));
         upgrade.flags = 99999;
         athena.upgrades.add(upgrade);
      }
      // Computed after all nine designs are added, so all of them are present when the cost is
      // calculated.
      athena.baseValue = athena.calculateCost();
      GameDatabase.getInstance().registerPlanet(athena);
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
      cantar.upgrades = new ArrayList<>();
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
      final PlanetCharacter cantarChar1 = UiHelpers.createCharacter(50, cantar.defenses);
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
      final PlanetCharacter cantarChar3 = UiHelpers.appendCharacter(cantar.inFlightShips, cantarChar2);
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
      for (int i = 0; i < 16; i = UiHelpers.appendAndStep(cantarStock[i], list, i, 1))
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
         cantar.stations.add(entry);
         list = cantar.npcs;
      }
      final CargoEntry currency = new CargoEntry();
      currency.amount = 1;
      // Uses upgrades entry 31, where every other preset uses 36.
      currency.commodity = ShipCatalog.upgrades[31];
      cantar.stations.add(currency);
      // Computed over all sixteen stock entries and the currency entry.
      cantar.baseValue = cantar.calculateCost();
      GameDatabase.getInstance().registerPlanet(cantar);
   }
}
