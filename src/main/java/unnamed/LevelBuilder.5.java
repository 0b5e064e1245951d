/*
 * Builds five fixed planets, one per method, and hands each finished planet to GameDatabase for
 * saving. Every method follows the same order: set the planet's scalar fields, create its empty
 * lists, fill the feature ids, build a character through createCharacter plus more characters by
 * hand, stock cargo from a table of upgrade ids, optionally add ship spawns and ship designs, then
 * recompute population and save. The two fields are shared state across all methods: sprites
 * supplies factions, and nextId hands out character ids. Because nextId keeps counting between
 * calls, the ids each planet's characters receive depend on which builders ran before it and in
 * what order.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Holds no per-planet state; each create method builds a new Planet from scratch, so calling one
 * twice produces and saves two separate planets, with only nextId advancing between them.
 */
public final class LevelBuilder {
	/**
	 * Every character's faction is read by casting this array to Faction[], so it must really be a
	 * Faction array or each create method throws ClassCastException. It also needs at least nine
	 * entries, because createKinsworthLevel reads index 8.
	 */
	public Object[] sprites;
	/**
	 * Post-incremented once per character, so ids are consecutive in the order the statements run.
	 * For example, starting at 10, createSkyhallLevel assigns 10, 11 and 12 and leaves nextId at
	 * 13.
	 */
	public int nextId;

	/**
	 * Vuila gets one hireable character and a cargo list, but no spawns and no ship designs, so
	 * its shipDesigns list stays empty when saved.
	 */
	public void createVuilaLevel() {
		Planet planet = new Planet();
		planet.name = "Vuila";
		planet.posX = 38;
		planet.posY = 71;
		planet.techLevel = 33;
		planet.population = 317850000L;
		planet.economyType = 6;
		planet.offsetX = 0;
		planet.offsetY = 0;
		planet.radius = 64;
		planet.terrainType = 2;

		planet.mapWidth = 1024;
		planet.mapHeight = 128;
		planet.textureIndex = 2;
		// Ten weights, one per resource slot; only slot 7 is non-zero here.
		planet.resourceWeights = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F};
		planet.visitable = true;
		planet.tradeEnabled = false;
		planet.dockingEnabled = true;
		planet.restricted = false;
		planet.stability = 100;
		planet.dimensions = new Dimensions(1, 3, 4, 4, 4, 2);

		// These lists must be created before anything below adds to them. The new featureIds list
		// is the one handed to createCharacter once it is filled.
		planet.hireableCharacters = new ArrayList();
		planet.residentCharacters = new ArrayList();
		planet.shipDesigns = new ArrayList();
		planet.cargo = new ArrayList();
		planet.featureIds = new ArrayList();
		planet.featureIds.add(1);
		planet.featureIds.add(2);
		planet.featureIds.add(9);
		planet.featureIds.add(10);
		planet.featureIds.add(18);
		planet.featureIds.add(26);
		planet.featureIds.add(27);
		planet.featureIds.add(33);
		planet.featureIds.add(37);
		planet.featureIds.add(41);
		planet.featureIds.add(42);
		planet.featureIds.add(49);
		// Called only after all feature ids are added, so createCharacter sees the complete list.
		Character character = UiHelpers.createCharacter( 52, planet.featureIds);

		character.name = "J-655-C";
		// The post-increment gives this character the current counter value and advances the
		// counter for the next character built anywhere in this class.
		character.id = this.nextId++;
		character.planetX = planet.posX;
		character.planetY = planet.posY;
		character.rank = 2;
		character.portrait = 4;
		// Index 7 of sprites; the cast throws if sprites is not a Faction array.
		character.faction = ((Faction[]) this.sprites)[7];
		character.status = 0;
		character.salary = 330;
		character.skill = 5;
		character.gender = 0;
		character.credits = 6167;
		character.abilities = new int[]{7};
		planet.hireableCharacters.add(character);

		int[] upgradeIds = {56, 25, 32, 73, 93};
		// The index advances only through the value appendItem returns, so the loop depends on it
		// returning a larger index. It also writes into planet.itemIds, which this method never
		// creates, so that list must already exist on a new Planet.
		for (int index = 0; index < 5; index = UiHelpers.appendItem(upgradeIds[index], planet.itemIds, index, 1)) {
			CargoEntry entry = new CargoEntry();
			entry.item = ShipCatalog.upgrades[upgradeIds[index]];
			// nextInt(4) yields 0 to 3, so each normal stock entry holds 2 to 5 units, drawn fresh
			// on every call.
			entry.quantity = GameUtil.random.nextInt(4) + 2;
			planet.cargo.add(entry);
		}

		// Added after the loop, so this fixed single-unit entry always ends the cargo list.
		CargoEntry extraEntry = new CargoEntry();
		extraEntry.quantity = 1;
		extraEntry.item = ShipCatalog.upgrades[36];
		planet.cargo.add(extraEntry);
		// Runs after every field, list and cargo entry is set. The literal population assigned
		// above is replaced by this result before saving.
		planet.population = planet.computePopulation();
		// The planet is stored only here; nothing above persists partial state.
		GameDatabase.getInstance().savePlanet(planet);
	}

	/**
	 * Skyhall has two resident characters, one hireable character, mixed normal and bulk cargo,
	 * nine spawn entries and five prebuilt ship designs.
	 */
	public void createSkyhallLevel() {
		Planet level = new Planet();
		level.name = "Skyhall";
		level.posX = 4;
		level.posY = 6;
		level.techLevel = 4;
		level.population = 840912000L;
		level.economyType = 2;
		level.offsetX = 0;
		level.offsetY = 0;
		level.radius = 100;
		level.stability = 100;
		level.dimensions = new Dimensions(2, 3, 4, 2, 3, 2);
		level.terrainType = 0;

		level.mapWidth = 1024;
		level.mapHeight = 256;
		level.textureIndex = 12;
		// The only non-zero weight sits in slot 0 and is above 1.
		level.resourceWeights = new float[]{1.11F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
		level.visitable = true;
		level.tradeEnabled = true;
		level.dockingEnabled = true;
		level.hireableCharacters = new ArrayList();
		level.residentCharacters = new ArrayList();
		level.shipDesigns = new ArrayList();
		level.cargo = new ArrayList();
		level.featureIds = new ArrayList();
		level.featureIds.add(0);
		level.featureIds.add(1);
		level.featureIds.add(8);
		level.featureIds.add(9);
		level.featureIds.add(16);
		level.featureIds.add(25);
		level.featureIds.add(26);
		level.featureIds.add(32);
		level.featureIds.add(33);
		level.featureIds.add(36);
		level.featureIds.add(37);
		level.featureIds.add(40);
		level.featureIds.add(41);
		level.featureIds.add(48);
		level.featureIds.add(49);
		Character character = UiHelpers.createCharacter( 52, level.featureIds);

		character.name = "Mira Castell";
		character.id = this.nextId++;
		character.planetX = level.posX;
		character.planetY = level.posY;
		character.rank = 1;
		character.portrait = 11;
		character.faction = ((Faction[]) this.sprites)[2];
		character.status = 2;
		character.salary = 500;
		character.skill = 4;
		character.gender = 1;
		character.credits = 839;
		// Built with plain new rather than createCharacter. Its only use is as an argument to
		// appendCharacter below.
		Character character1 = new Character();
		character1.name = "Tobias Wren";
		character1.id = this.nextId++;
		character1.planetX = level.posX;
		character1.planetY = level.posY;
		character1.rank = 0;
		character1.portrait = 58;
		character1.faction = ((Faction[]) this.sprites)[2];
		character1.status = 2;
		character1.salary = 500;
		character1.skill = 0;
		character1.gender = 0;
		character1.credits = 178;
		// The createCharacter result goes into the residents, not the hireables, unlike Vuila.
		level.residentCharacters.add(character);
		// The returned Character is not character1; it is filled in below as a third character and
		// ends up hireable. character1 is passed together with the resident list, so whatever
		// appendCharacter does with it happens before character2 is set up.
		Character character2 = UiHelpers.appendCharacter(level.residentCharacters, character1);

		character2.name = "Dale Ferrow";
		character2.id = this.nextId++;
		character2.planetX = level.posX;
		character2.planetY = level.posY;
		character2.rank = 0;
		character2.portrait = 26;
		character2.faction = ((Faction[]) this.sprites)[2];
		character2.status = 0;
		character2.salary = 500;
		character2.skill = 5;
		character2.gender = 0;
		character2.credits = 6521;
		character2.abilities = new int[]{0};
		level.hireableCharacters.add(character2);

		int[] upgradeIds = {1, 2, 11, 12, 27, 207, 217};
		// Seven ids, so the loop bound 7 must change with the table. In this table, 207 and 217
		// fall in the bulk range.
		for (int index = 0; index < 7; index = UiHelpers.appendItem(upgradeIds[index], level.itemIds, index, 1)) {
			int upgradeId;
			// upgrades 200 to 220 are stocked with 7 to 10 units instead of 2 to 5
			if ((upgradeId = upgradeIds[index]) >= 200 && upgradeId <= 220) {
				CargoEntry bulkEntry = new CargoEntry();
				bulkEntry.item = ShipCatalog.upgrades[upgradeId];
				// The two-step form gives the same result as nextInt(4) + 7: a draw of 2 gives 9
				// units, so bulk entries range from 7 to 10.
				bulkEntry.quantity = GameUtil.random.nextInt(4);
				bulkEntry.quantity += 7;
				level.cargo.add(bulkEntry);
			} else {
				CargoEntry entry = new CargoEntry();
				entry.item = ShipCatalog.upgrades[upgradeId];
				entry.quantity = GameUtil.random.nextInt(4) + 2;
				level.cargo.add(entry);
			}
		}

		CargoEntry extraEntry = new CargoEntry();
		extraEntry.quantity = 1;
		extraEntry.item = ShipCatalog.upgrades[19];
		level.cargo.add(extraEntry);
		// shipSpawns is never created in this method, so Planet must supply it already non-null or
		// the adds below throw.
		level.spawnCount = 6;
		// Each spawn pairs a ship type's index with a second number. The list order matches the
		// order of these adds.
		level.shipSpawns.add(new GridPoint(ShipCatalog.patrolShip.index, 10));
		level.shipSpawns.add(new GridPoint(ShipCatalog.cruiserShipType.index, 30));
		level.shipSpawns.add(new GridPoint(ShipCatalog.prosperoShip.index, 50));
		level.shipSpawns.add(new GridPoint(ShipCatalog.shipSlotC.index, 50));
		level.shipSpawns.add(new GridPoint(ShipCatalog.strikecraftSpec.index, 30));
		level.shipSpawns.add(new GridPoint(ShipCatalog.cargoShip.index, 10));
		level.shipSpawns.add(new GridPoint(ShipCatalog.destroyerShip.index, 30));
		level.shipSpawns.add(new GridPoint(ShipCatalog.ferFrigate.index, 30));
		level.shipSpawns.add(new GridPoint(ShipCatalog.escortDesign.index, 30));
		int[] shipTypeIds;
		int typeIndex;

		// The condition rebuilds the id array on every test, but its contents and length of 5
		// never change, so each pass reads the same table.
		for (int designIndex = 0; designIndex < (shipTypeIds = new int[]{ShipCatalog.prosperoShip.index, ShipCatalog.cruiserShipType.index, ShipCatalog.strikecraftSpec.index, ShipCatalog.patrolShip.index, ShipCatalog.cargoShip.index}).length; ++designIndex) {
			FleetMember design;
			(design = new FleetMember()).typeIndex = typeIndex = shipTypeIds[designIndex];
			// The module count is a quarter of the type's value, truncated toward zero by the int
			// cast. For example, a value of 130 gives 32.5, which becomes 32, and any value below
			// 4 gives 0.
			design.slots = ShipCatalog.buildModules((int) (ShipCatalog.shipTypes[typeIndex].value * 0.25F));
			design.flags = 99999;
			// Each design is a new object, so designs for the same type index on other planets are
			// never shared.
			level.shipDesigns.add(design);
		}

		// Recomputed only after the cargo, spawns and designs are in place.
		level.population = level.computePopulation();
		GameDatabase.getInstance().savePlanet(level);
	}

	/**
	 * Lienla sets the atmosphere fields that Vuila leaves at their defaults. It also offsets its
	 * position and gets one hireable character, normal cargo only, and two spawns with matching
	 * designs.
	 */
	public void createLienlaLevel() {
		Planet planet = new Planet();
		planet.name = "Lienla";
		planet.posX = 36;
		planet.posY = 90;
		planet.techLevel = 31;
		planet.population = 207100000L;
		planet.economyType = 6;
		// Unlike the other planets here, Lienla has non-zero offsets, one positive and one
		// negative.
		planet.offsetX = 200;
		planet.offsetY = -200;
		planet.radius = 128;
		planet.atmosphereLayers = 4;
		planet.atmosphereHeight = 360;
		planet.atmosphereDensity = 0.75F;
		// The colour is packed from three 0 to 255 channel values by GameUtil.packRgb.
		planet.atmosphereColor = GameUtil.packRgb(180, 235, 255);
		planet.terrainType = 2;
		planet.mapWidth = 1024;
		planet.mapHeight = 256;
		planet.textureIndex = 3;
		planet.resourceWeights = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.01F, 0.0F, 0.0F};
		planet.visitable = true;
		planet.tradeEnabled = true;
		planet.dockingEnabled = true;
		planet.restricted = false;
		planet.stability = 100;
		planet.dimensions = new Dimensions(3, 4, 4, 4, 4, 3);
		planet.hireableCharacters = new ArrayList();
		planet.residentCharacters = new ArrayList();
		planet.shipDesigns = new ArrayList();
		planet.cargo = new ArrayList();
		planet.featureIds = new ArrayList();
		planet.featureIds.add(1);
		planet.featureIds.add(2);
		planet.featureIds.add(9);
		planet.featureIds.add(10);
		planet.featureIds.add(18);
		planet.featureIds.add(26);
		planet.featureIds.add(27);
		planet.featureIds.add(33);
		planet.featureIds.add(35);
		planet.featureIds.add(41);
		planet.featureIds.add(42);
		planet.featureIds.add(49);
		// Passes 53 where Vuila passes 52, with a feature list that differs from Vuila's only in
		// 35 replacing 37.
		Character character = UiHelpers.createCharacter( 53, planet.featureIds);

		character.name = "J-969-B";
		character.id = this.nextId++;
		character.planetX = planet.posX;
		character.planetY = planet.posY;
		character.rank = 2;
		character.portrait = 4;
		character.faction = ((Faction[]) this.sprites)[7];
		character.status = 0;
		character.salary = 400;
		character.skill = 5;
		character.gender = 0;
		character.credits = 17;
		character.abilities = new int[]{7};
		planet.hireableCharacters.add(character);

		int[] upgradeIds = {56, 25, 32, 73, 93};
		for (int index = 0; index < 5; index = UiHelpers.appendItem(upgradeIds[index], planet.itemIds, index, 1)) {
			CargoEntry entry = new CargoEntry();
			entry.item = ShipCatalog.upgrades[upgradeIds[index]];
			entry.quantity = GameUtil.random.nextInt(4) + 2;
			planet.cargo.add(entry);
		}

		CargoEntry extraEntry = new CargoEntry();
		extraEntry.quantity = 1;
		extraEntry.item = ShipCatalog.upgrades[36];
		planet.cargo.add(extraEntry);
		// Two spawn entries follow, and the same two ship types get designs below.
		planet.spawnCount = 2;
		planet.shipSpawns.add(new GridPoint(ShipCatalog.prototypeSpec.index, 30));
		planet.shipSpawns.add(new GridPoint(ShipCatalog.frigateSpec.index, 30));
		int[] shipTypeIds;
		int typeIndex;
		FleetMember design;

		// Same design recipe as Skyhall: a quarter of the type value as the module count,
		// truncated.
		for (int designIndex = 0; designIndex < (shipTypeIds = new int[]{ShipCatalog.prototypeSpec.index, ShipCatalog.frigateSpec.index}).length; ++designIndex) {
			(design = new FleetMember()).typeIndex = typeIndex = shipTypeIds[designIndex];
			design.slots = ShipCatalog.buildModules((int) (ShipCatalog.shipTypes[typeIndex].value * 0.25F));
			design.flags = 99999;
			planet.shipDesigns.add(design);
		}

		planet.population = planet.computePopulation();
		GameDatabase.getInstance().savePlanet(planet);
	}

	/**
	 * Mog gives both residents random credits and has the largest bulk share of any cargo table
	 * here. It gets no spawns or designs.
	 */
	public void createMogLevel() {
		Planet planet = new Planet();
		planet.name = "Mog";
		planet.posX = 23;
		planet.posY = 32;
		planet.techLevel = 19;
		planet.population = 402160000L;
		planet.economyType = 11;
		planet.offsetX = 0;
		planet.offsetY = 0;
		planet.radius = 128;
		planet.terrainType = 7;

		planet.mapWidth = 1024;
		planet.mapHeight = 256;
		planet.textureIndex = 13;
		planet.resourceWeights = new float[]{0.92F, 0.0F, 0.0F, 0.0F, 0.9F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
		planet.visitable = true;
		planet.tradeEnabled = false;
		planet.dockingEnabled = true;
		planet.stability = 100;
		planet.dimensions = new Dimensions(3, 2, 3, 2, 3, 2);
		planet.hireableCharacters = new ArrayList();
		planet.residentCharacters = new ArrayList();
		planet.shipDesigns = new ArrayList();
		planet.cargo = new ArrayList();
		planet.featureIds = new ArrayList();
		planet.featureIds.add(0);
		planet.featureIds.add(1);
		planet.featureIds.add(8);
		planet.featureIds.add(9);
		planet.featureIds.add(16);
		planet.featureIds.add(17);
		planet.featureIds.add(25);
		planet.featureIds.add(26);
		planet.featureIds.add(32);
		planet.featureIds.add(33);
		planet.featureIds.add(36);
		planet.featureIds.add(40);
		planet.featureIds.add(41);
		planet.featureIds.add(48);
		planet.featureIds.add(49);
		planet.featureIds.add(50);
		Character character = UiHelpers.createCharacter( 51, planet.featureIds);

		character.name = "Ilse Varden";
		character.id = this.nextId++;
		character.planetX = planet.posX;
		character.planetY = planet.posY;
		character.rank = 0;
		character.portrait = 18;
		character.faction = ((Faction[]) this.sprites)[4];
		character.status = 2;
		character.salary = 500;
		character.skill = 5;
		character.gender = 1;
		// Drawn fresh on each call, from 0 to 99999 inclusive, so this character's credits differ
		// between runs.
		character.credits = GameUtil.random.nextInt(100000);
		Character character1 = new Character();
		character1.name = "Marcus Elling";
		character1.id = this.nextId++;
		character1.planetX = planet.posX;
		character1.planetY = planet.posY;
		character1.rank = 0;
		character1.portrait = 22;
		character1.faction = ((Faction[]) this.sprites)[4];
		character1.status = 2;
		character1.salary = 500;
		character1.skill = 7;
		character1.gender = 0;
		character1.credits = GameUtil.random.nextInt(100000);
		planet.residentCharacters.add(character);
		// As in Skyhall, the returned object is a new target that is filled in as the hireable
		// character, not character1.
		Character character2 = UiHelpers.appendCharacter(planet.residentCharacters, character1);

		character2.name = "Nadia Brook";
		character2.id = this.nextId++;
		character2.planetX = planet.posX;
		character2.planetY = planet.posY;
		character2.rank = 0;
		character2.portrait = 2;
		character2.faction = ((Faction[]) this.sprites)[4];
		character2.status = 0;
		character2.salary = 610;
		character2.skill = 5;
		character2.gender = 1;
		character2.credits = 568965;
		character2.abilities = new int[]{0, 4};
		planet.hireableCharacters.add(character2);

		// Fourteen ids, matched by the loop bound. The last five are 200 to 220, so each gets 7 to
		// 10 units; the rest get 2 to 5.
		int[] upgradeIds = {2, 7, 11, 14, 16, 22, 27, 65, 85, 214, 212, 217, 207, 218};
		for (int index = 0; index < 14; index = UiHelpers.appendItem(upgradeIds[index], planet.itemIds, index, 1)) {
			int upgradeId;
			// upgrades 200 to 220 are stocked with 7 to 10 units instead of 2 to 5
			if ((upgradeId = upgradeIds[index]) >= 200 && upgradeId <= 220) {
				CargoEntry bulkEntry = new CargoEntry();
				bulkEntry.item = ShipCatalog.upgrades[upgradeId];
				bulkEntry.quantity = GameUtil.random.nextInt(4);
				bulkEntry.quantity += 7;
				planet.cargo.add(bulkEntry);
			} else {
				CargoEntry entry = new CargoEntry();
				entry.item = ShipCatalog.upgrades[upgradeId];
				entry.quantity = GameUtil.random.nextInt(4) + 2;
				planet.cargo.add(entry);
			}
		}

		CargoEntry extraEntry = new CargoEntry();
		// This is the only builder whose closing fixed entry has 2 units rather than 1.
		extraEntry.quantity = 2;
		extraEntry.item = ShipCatalog.upgrades[33];
		planet.cargo.add(extraEntry);
		planet.population = planet.computePopulation();
		GameDatabase.getInstance().savePlanet(planet);
	}

	/**
	 * Kinsworth has the most of everything: two residents, three hireables from mixed factions, 21
	 * cargo ids, fifteen spawn entries and eleven designs.
	 */
	public void createKinsworthLevel() {
		Planet planet = new Planet();
		planet.name = "Kinsworth";
		planet.posX = 13;
		planet.posY = 14;
		planet.techLevel = 10;
		// This value exceeds the int range, which is why population is a long literal; the
		// computed value replaces it before saving.
		planet.population = 3530440000L;
		planet.economyType = 6;
		planet.offsetX = 0;
		planet.offsetY = 0;
		planet.radius = 256;
		planet.atmosphereLayers = 4;
		planet.atmosphereHeight = 500;
		planet.atmosphereDensity = 0.8F;
		planet.atmosphereIntensity = 1.0F;
		planet.terrainType = 3;
		planet.mapWidth = 1024;
		planet.mapHeight = 512;
		planet.textureIndex = 1;
		planet.resourceWeights = new float[]{0.91F, 0.0F, 1.0F, 0.94F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
		planet.visitable = true;
		planet.tradeEnabled = true;
		planet.dockingEnabled = true;
		planet.stability = 100;
		planet.dimensions = new Dimensions(4, 4, 5, 5, 5, 3);
		planet.hireableCharacters = new ArrayList();
		planet.residentCharacters = new ArrayList();
		planet.shipDesigns = new ArrayList();
		planet.cargo = new ArrayList();
		planet.featureIds = new ArrayList();
		planet.featureIds.add(0);
		planet.featureIds.add(1);
		planet.featureIds.add(4);
		planet.featureIds.add(8);
		planet.featureIds.add(9);
		planet.featureIds.add(10);
		planet.featureIds.add(16);
		planet.featureIds.add(17);
		planet.featureIds.add(18);
		planet.featureIds.add(25);
		planet.featureIds.add(26);
		planet.featureIds.add(35);
		planet.featureIds.add(36);
		planet.featureIds.add(40);
		planet.featureIds.add(41);
		planet.featureIds.add(48);
		planet.featureIds.add(49);
		planet.featureIds.add(52);
		Character character = UiHelpers.createCharacter( 53, planet.featureIds);

		character.name = "Kenji Arima";
		character.id = this.nextId++;
		character.planetX = planet.posX;
		character.planetY = planet.posY;
		character.rank = 0;
		character.portrait = 25;
		character.faction = ((Faction[]) this.sprites)[8];
		character.status = 2;
		character.salary = 600;
		character.skill = 2;
		character.gender = 0;
		character.credits = 8485;
		Character character1 = new Character();
		character1.name = "Otto Brenner";
		character1.id = this.nextId++;
		character1.planetX = planet.posX;
		character1.planetY = planet.posY;
		character1.rank = 0;
		character1.portrait = 46;
		// Residents and hireables here come from several different factions (indices 8, 3, 2 and
		// 4), unlike the single-faction planets above.
		character1.faction = ((Faction[]) this.sprites)[3];
		character1.status = 2;
		character1.salary = 350;
		character1.skill = 0;
		character1.gender = 0;
		character1.credits = 2015;
		planet.residentCharacters.add(character);
		Character character2 = UiHelpers.appendCharacter(planet.residentCharacters, character1);

		character2.name = "Greta Vale";
		character2.id = this.nextId++;
		character2.planetX = planet.posX;
		character2.planetY = planet.posY;
		character2.rank = 0;
		character2.portrait = 2;
		character2.faction = ((Faction[]) this.sprites)[3];
		character2.status = 0;
		character2.salary = 350;
		character2.skill = 5;
		character2.gender = 1;
		character2.credits = 498216;
		character2.abilities = new int[]{0, 2};
		Character character3;
		(character3 = new Character()).name = "Clara Dunmore";
		character3.id = this.nextId++;
		character3.planetX = planet.posX;
		character3.planetY = planet.posY;
		character3.rank = 0;
		character3.portrait = 33;
		character3.faction = ((Faction[]) this.sprites)[2];
		character3.status = 0;
		character3.salary = 400;
		character3.skill = 5;
		character3.gender = 1;
		character3.credits = 546;
		character3.abilities = new int[]{0, 3};
		(character = new Character()).name = "Felix Rowan";
		character.id = this.nextId++;
		character.planetX = planet.posX;
		character.planetY = planet.posY;
		character.rank = 0;
		character.portrait = 27;
		character.faction = ((Faction[]) this.sprites)[4];
		character.status = 0;
		character.salary = 450;
		character.skill = 5;
		character.gender = 0;
		character.credits = 45888;
		character.abilities = new int[]{0};
		// Hireables are added in this order, so the list reads character2, character3, then the
		// reassigned character.
		planet.hireableCharacters.add(character2);
		planet.hireableCharacters.add(character3);
		planet.hireableCharacters.add(character);

		// Twenty-one ids, matching the loop bound. 200, 206, 217, 207 and 208 are stocked as bulk;
		// every other id gets the normal 2 to 5 units.
		int[] upgradeIds = {1, 3, 5, 6, 7, 9, 11, 12, 19, 23, 27, 35, 68, 88, 71, 91, 200, 206, 217, 207, 208};
		for (int index = 0; index < 21; index = UiHelpers.appendItem(upgradeIds[index], planet.itemIds, index, 1)) {
			int upgradeId;
			// upgrades 200 to 220 are stocked with 7 to 10 units instead of 2 to 5
			if ((upgradeId = upgradeIds[index]) >= 200 && upgradeId <= 220) {
				CargoEntry bulkEntry = new CargoEntry();
				bulkEntry.item = ShipCatalog.upgrades[upgradeId];
				bulkEntry.quantity = GameUtil.random.nextInt(4);
				bulkEntry.quantity += 7;
				planet.cargo.add(bulkEntry);
			} else {
				CargoEntry entry = new CargoEntry();
				entry.item = ShipCatalog.upgrades[upgradeId];
				entry.quantity = GameUtil.random.nextInt(4) + 2;
				planet.cargo.add(entry);
			}
		}

		CargoEntry extraEntry = new CargoEntry();
		extraEntry.quantity = 1;
		extraEntry.item = ShipCatalog.upgrades[44];
		planet.cargo.add(extraEntry);
		// The spawn count is set separately from the number of entries added below; nothing here
		// ties the two together.
		planet.spawnCount = 13;
		planet.shipSpawns.add(new GridPoint(ShipCatalog.shipSlotC.index, 25));
		planet.shipSpawns.add(new GridPoint(ShipCatalog.shipSlotA.index, 30));
		planet.shipSpawns.add(new GridPoint(ShipCatalog.gunboatShip.index, 30));
		planet.shipSpawns.add(new GridPoint(ShipCatalog.courierShip.index, 30));
		planet.shipSpawns.add(new GridPoint(ShipCatalog.strikecraftSpec.index, 30));
		planet.shipSpawns.add(new GridPoint(ShipCatalog.raiderShip.index, 25));
		planet.shipSpawns.add(new GridPoint(ShipCatalog.bomberShipCache.index, 8));
		planet.shipSpawns.add(new GridPoint(ShipCatalog.conveyorShipTemplate.index, 8));
		planet.shipSpawns.add(new GridPoint(ShipCatalog.bulkFreighterShip.index, 8));
		planet.shipSpawns.add(new GridPoint(ShipCatalog.conveyorShipCache.index, 15));
		planet.shipSpawns.add(new GridPoint(ShipCatalog.smallTanker.index, 25));
		planet.shipSpawns.add(new GridPoint(ShipCatalog.spareShipSlotC.index, 25));
		planet.shipSpawns.add(new GridPoint(ShipCatalog.explorerShip.index, 4));
		planet.shipSpawns.add(new GridPoint(ShipCatalog.frigateShip2.index, 20));
		planet.shipSpawns.add(new GridPoint(ShipCatalog.onagerShip.index, 30));
		int[] shipTypeIds;
		int designIndex;
		int typeIndex;
		FleetMember design;

		// The design table is a separate list from the spawn entries above, with eleven types.
		// Each type gets a module count of a quarter of its value, truncated, and the same flags
		// value as the other planets.
		for (designIndex = 0; designIndex < (shipTypeIds = new int[]{ShipCatalog.conveyorShipCache.index, ShipCatalog.bomberShipCache.index, ShipCatalog.shipSlotA.index, ShipCatalog.shipSlotC.index, ShipCatalog.courierShip.index, ShipCatalog.strikecraftSpec.index, ShipCatalog.raiderShip.index, ShipCatalog.bulkFreighterShip.index, ShipCatalog.conveyorShipTemplate.index, ShipCatalog.smallTanker.index, ShipCatalog.spareShipSlotC.index}).length; ++designIndex) {
			(design = new FleetMember()).typeIndex = typeIndex = shipTypeIds[designIndex];
			design.slots = ShipCatalog.buildModules((int) (ShipCatalog.shipTypes[typeIndex].value * 0.25F));
			design.flags = 99999;
			planet.shipDesigns.add(design);
		}

		// As in every builder, population is recomputed last and the planet is saved right after,
		// so a change added below this point would not reach the save.
		planet.population = planet.computePopulation();
		GameDatabase.getInstance().savePlanet(planet);
	}

}
