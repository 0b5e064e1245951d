/*
 * Builds the game's fixed catalogue data: three ship classes, a weapons subsystem, two weapon
 * types and two shop upgrades, each assembled field by field from literal stats, string resources
 * and textures. Every builder reads game.context once, then pulls localized text from its activity
 * and textures from its ui, so that context must be ready before any call. The ship and upgrade
 * builders also publish their result in a static field, and upgrades additionally go into the
 * upgrades array at the item's id. The weapon builders instead share one lazily created Projectile
 * per weapon type through ProjectileHolder. Calling any builder again makes a fresh object and
 * replaces the published one.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Declared abstract with only static members, so it is never instantiated and everything is
 * reached through the class name.
 */
public abstract class ShipCatalog {
    /**
     * Set by createBattleship. Like bomberSpec and corvetteSpec, it holds the most recently built
     * instance and stays null until that builder has run.
     */
    public static SceneSettings battleshipSpec;
    public static ShopItem targetingComputerUpgrade;
    public static SceneSettings bomberSpec;
    public static ShopItem surveyEquipmentUpgrade;
    /**
     * Indexed by ShopItem id. It must be allocated before the upgrade builders run, with length at
     * least 218 because they write slots 208 and 217; otherwise those builders throw.
     */
    public static ShopItem[] upgrades;
    public static ShopItem upgradeItem;
    public static SceneSettings corvetteSpec;
    public static SceneSettings escortSpec;
    public static float[] tileUvs;
    public static float[] iconUvs;
    public static SceneSettings freighterSpec;
    public static float[] spriteUvs;
    public static float[] glowUvs;
    public static ShopItem shopItem;
    public static SceneSettings interceptorSpec;
    public static SceneSettings cruiserSpec;
    public static Preset primaryPreset;
    public static Preset secondaryPreset;
    public static Preset reservePreset;

    /**
     * Builds the strikecraft class, the only one here flagged smallCraft. It has zero shields,
     * zero repair, and a one-entry subsystem capacity array holding 0.
     */
    public static SceneSettings createBomber2() {
        SceneSettings ship;
        (ship = new SceneSettings()).id = 86;
        ship.modelNumber = 3;
        ship.name = "Type1-B Bomber";
        GameContext context;
        // context is assigned inside this expression and reused for every later string and texture
        // lookup, so this must remain the first use of context in the method.
        ship.classLabel = (context = game.context).activity.getString(R.string.ship_class_label_strikecraft);
        ship.description = context.activity.getString(R.string.ship_description_strikecraft);
        ship.price = 25000;
        ship.smallCraft = true;
        ship.sizeCategory = 0;
        ship.classTier = 0;
        ship.cargoCapacity = 25;
        ship.crewCapacity = 20;
        ship.exhaustTexture = context.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        ship.exhaustAtlasOffset = 0;
        ship.exhaustTileSize = 128;
        ship.exhaustFrameCount = 4;
        ship.collisionRadius = 16;
        ship.texture = context.ui.loadTexture(R.drawable.ship_bomber_atlas);
        float[] uvs;
        // Only the bomber computes textureUvs: a fresh 12-float array is passed to
        // MathUtil.fillTileUvsRows with 7, 128 and 32, then stored. The corvette and battleship
        // leave textureUvs as ShipClass initializes it.
        GameUtil.fillTileUvsRows(7, 128, 32, uvs = new float[12]);
        ship.textureUvs = uvs;
        // Explicitly null here, whereas the other two classes load a damage texture, so code
        // reading damageTexture meets a null for this class.
        ship.damageTexture = null;
        ship.shieldTexture = context.ui.loadTexture(R.drawable.ship_independent_shuttle_shields);
        ship.faction = 0;
        ship.subsystemCapacities = new int[]{0};
        ship.startingSubsystem = 0;
        ship.repairRate = 0.0F;
        ship.hullStrength = 25.0F;
        ship.shieldStrength = 0.0F;
        ship.acceleration = 0.04F;
        ship.maxSpeed = 100.0F;
        ship.shieldRegen = 0.0F;
        ship.mass = 10.0F;
        ship.turnSpeed = 64.0F;
        ship.shieldLayers = 0;
        ship.shieldRadius = 0.0F;
        ship.explosionDuration = 1000;
        ship.explosionTexture = context.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        ship.explosionAtlasOffset = 64;
        ship.explosionFrameCount = 8;
        ship.explosionScale = 8.0F;
        ship.debrisCount = 0;
        // Five floats make one exhaust entry. The bomber has one entry; the battleship's 30 floats
        // hold six.
        ship.exhaustPlacements = new float[5];
        ship.exhaustPlacements[0] = 0.0F;
        ship.exhaustPlacements[1] = -1.0F;
        ship.exhaustPlacements[2] = 2.8F;
        ship.exhaustPlacements[3] = 1.2F;
        ship.exhaustPlacements[4] = 0.0F;
        // A single three-float entry. The battleship lists eight such triples in the same array.
        ship.collisionCircles = new float[]{0.0F, 0.0F, 14.0F};
        // One configuration whose one-element slots array holds 77; weaponMounts below has exactly
        // one six-float group to go with it.
        ship.configurations = new FleetLayout[1];
        (ship.configurations[0] = new FleetLayout(1, R.string.ship_configuration_standard)).slots = new int[1];
        ship.configurations[0].slots[0] = 77;
        // Six floats per mount group. The leading 4.0 is the same leading value the battleship
        // uses for the groups that line up with its 69 slots.
        ship.weaponMounts = new float[6];
        ship.weaponMounts[0] = 4.0F;
        ship.weaponMounts[1] = 0.0F;
        ship.weaponMounts[2] = 0.0F;
        ship.weaponMounts[3] = 0.0F;
        ship.weaponMounts[4] = 0.0F;
        ship.weaponMounts[5] = 0.0F;
        ship.boundingRadius = 20.0F;
        ship.threatLevel = 2.0F;
        // Assigned only after every field is set. A second call replaces it with a new object and
        // loads the textures again.
        bomberSpec = ship;
        return ship;
    }

    /**
     * Builds the corvette, the only class with faction 1 and the only one with several
     * configurations.
     */
    public static SceneSettings createCorvette2() {
        SceneSettings ship;
        (ship = new SceneSettings()).id = 54;
        ship.modelNumber = 66;
        ship.name = "Skiff";
        GameContext context;
        ship.classLabel = (context = game.context).activity.getString(R.string.ship_class_label_corvette);
        ship.description = context.activity.getString(R.string.ship_description_pirate_corvette);
        ship.price = 60000;
        ship.sizeCategory = 0;
        ship.classTier = 1;
        ship.cargoCapacity = 32;
        ship.crewCapacity = 20;
        ship.exhaustTexture = context.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        // Exhaust atlas offsets step by the 128 tile size across the three classes: 0 for the
        // bomber, 128 here, 256 for the battleship.
        ship.exhaustAtlasOffset = 128;
        ship.exhaustTileSize = 128;
        ship.exhaustFrameCount = 4;
        ship.exhaustLooping = false;
        ship.collisionRadius = 16;
        // Texture, damage and shield sheets are all loaded here. No textureUvs are computed,
        // unlike the bomber.
        ship.texture = context.ui.loadTexture(R.drawable.ship_pirate_corvette);
        ship.damageTexture = context.ui.loadTexture(R.drawable.ship_pirate_corvette_damage);
        ship.shieldTexture = context.ui.loadTexture(R.drawable.ship_pirate_corvette_shields);
        ship.faction = 1;
        ship.subsystemCapacities = new int[]{30};
        ship.startingSubsystem = 0;
        ship.repairRate = 0.0F;
        ship.hullStrength = 50.0F;
        ship.shieldStrength = 70.0F;
        ship.acceleration = 0.05F;
        ship.maxSpeed = 180.0F;
        ship.shieldRegen = 10.0F;
        ship.mass = 30.0F;
        ship.turnSpeed = 105.0F;
        ship.shieldLayers = 4;
        ship.shieldRadius = 24.0F;
        ship.explosionDuration = 1000;
        ship.explosionTexture = context.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        ship.explosionAtlasOffset = 0;
        ship.explosionFrameCount = 8;
        ship.explosionScale = 16.0F;
        ship.debrisCount = 0;
        ship.exhaustPlacements = new float[5];
        ship.exhaustPlacements[0] = 0.0F;
        ship.exhaustPlacements[1] = -1.35F;
        ship.exhaustPlacements[2] = 2.8F;
        ship.exhaustPlacements[3] = 1.4F;
        ship.exhaustPlacements[4] = 0.0F;
        ship.collisionCircles = new float[]{0.0F, 0.0F, 14.0F};
        // Four configurations, each with exactly one slot (1, 2, 3 and 8). The first passes 3 as
        // ShipConfiguration's first argument and the rest pass 5; all share the standard label.
        ship.configurations = new FleetLayout[4];
        (ship.configurations[0] = new FleetLayout(3, R.string.ship_configuration_standard)).slots = new int[1];
        ship.configurations[0].slots[0] = 1;
        (ship.configurations[1] = new FleetLayout(5, R.string.ship_configuration_standard)).slots = new int[1];
        ship.configurations[1].slots[0] = 2;
        (ship.configurations[2] = new FleetLayout(5, R.string.ship_configuration_standard)).slots = new int[1];
        ship.configurations[2].slots[0] = 3;
        (ship.configurations[3] = new FleetLayout(5, R.string.ship_configuration_standard)).slots = new int[1];
        ship.configurations[3].slots[0] = 8;
        // A single six-float mount group, matching the one slot each configuration has. Its only
        // non-zero value is the -4.0 in the third position.
        ship.weaponMounts = new float[6];
        ship.weaponMounts[0] = 0.0F;
        ship.weaponMounts[1] = 0.0F;
        ship.weaponMounts[2] = -4.0F;
        ship.weaponMounts[3] = 0.0F;
        ship.weaponMounts[4] = 0.0F;
        ship.weaponMounts[5] = 0.0F;
        ship.boundingRadius = 30.0F;
        // Set per class rather than derived from other stats: 0.4 here, against the bomber's 2.0
        // and the battleship's 7.0.
        ship.threatLevel = 0.4F;
        corvetteSpec = ship;
        return ship;
    }

    /**
     * Builds the capital ship. Its 15 configuration slots match the 15 six-float weapon mount
     * groups, so the slot list and mount array must change together; the exhaust and collision
     * arrays have their own counts.
     */
    public static SceneSettings createBattleship() {
        SceneSettings ship;
        (ship = new SceneSettings()).id = 73;
        ship.modelNumber = 6985;
        ship.name = "Kharon";
        GameContext context;
        ship.classLabel = (context = game.context).activity.getString(R.string.ship_class_label_capitalship);
        ship.description = context.activity.getString(R.string.ship_description_player_battleship);
        ship.price = 1930000;
        ship.sizeCategory = 2;
        ship.classTier = 4;
        ship.cargoCapacity = 250;
        ship.crewCapacity = 100;
        ship.exhaustTexture = context.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        ship.exhaustAtlasOffset = 256;
        ship.exhaustTileSize = 128;
        ship.exhaustFrameCount = 4;
        ship.collisionRadius = 128;
        ship.texture = context.ui.loadTexture(R.drawable.ship_player_battleship);
        ship.damageTexture = context.ui.loadTexture(R.drawable.ship_player_battleship_damage);
        ship.shieldTexture = context.ui.loadTexture(R.drawable.ship_player_battleship_shields);
        ship.faction = 0;
        // Four subsystem capacities, where the smaller classes have one.
        ship.subsystemCapacities = new int[]{125, 175, 175, 175};
        ship.startingSubsystem = 0;
        ship.repairRate = 3.0F;
        ship.hullStrength = 700.0F;
        ship.shieldStrength = 600.0F;
        ship.acceleration = 0.007F;
        ship.maxSpeed = 34.0F;
        ship.shieldRegen = 300.0F;
        ship.mass = 600.0F;
        ship.turnSpeed = 35.0F;
        // shieldLayers runs 0, 4 and 40 across the bomber, corvette and battleship, in step with
        // their shieldRadius of 0, 24 and 55.
        ship.shieldLayers = 40;
        ship.shieldRadius = 55.0F;
        ship.explosionDuration = 3000;
        ship.explosionTexture = context.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        ship.explosionAtlasOffset = 256;
        ship.explosionFrameCount = 8;
        ship.explosionScale = 16.0F;
        ship.debrisCount = 5;
        // wreckIndex is set only for this class; the bomber and corvette keep ShipClass's default.
        ship.wreckIndex = -1;
        ship.exhaustLooping = false;
        // 30 floats make six five-float entries, arranged as three pairs. Within each pair the
        // first values are close to mirrored in sign (-0.316/0.317, -0.253/0.256, -0.192/0.196)
        // and the second values match.
        ship.exhaustPlacements = new float[30];
        ship.exhaustPlacements[0] = -0.316F;
        ship.exhaustPlacements[1] = -1.03F;
        ship.exhaustPlacements[2] = 0.5F;
        ship.exhaustPlacements[3] = 0.25F;
        ship.exhaustPlacements[4] = 0.0F;
        ship.exhaustPlacements[5] = 0.317F;
        ship.exhaustPlacements[6] = -1.03F;
        ship.exhaustPlacements[7] = 0.5F;
        ship.exhaustPlacements[8] = 0.25F;
        ship.exhaustPlacements[9] = 0.0F;
        ship.exhaustPlacements[10] = -0.253F;
        ship.exhaustPlacements[11] = -1.05F;
        ship.exhaustPlacements[12] = 0.5F;
        ship.exhaustPlacements[13] = 0.25F;
        ship.exhaustPlacements[14] = 0.0F;
        ship.exhaustPlacements[15] = 0.256F;
        ship.exhaustPlacements[16] = -1.05F;
        ship.exhaustPlacements[17] = 0.5F;
        ship.exhaustPlacements[18] = 0.25F;
        ship.exhaustPlacements[19] = 0.0F;
        ship.exhaustPlacements[20] = -0.192F;
        ship.exhaustPlacements[21] = -1.07F;
        ship.exhaustPlacements[22] = 0.5F;
        ship.exhaustPlacements[23] = 0.25F;
        ship.exhaustPlacements[24] = 0.0F;
        ship.exhaustPlacements[25] = 0.196F;
        ship.exhaustPlacements[26] = -1.07F;
        ship.exhaustPlacements[27] = 0.5F;
        ship.exhaustPlacements[28] = 0.25F;
        ship.exhaustPlacements[29] = 0.0F;
        // 24 floats make eight triples. Four have first value 0; the rest form sign-mirrored
        // pairs, -34/34 at 97 and 51/-51 at -48, all with 20 as the third value.
        ship.collisionCircles = new float[]{0.0F, 85.0F, 35.0F, 0.0F, 34.0F, 35.0F, 0.0F, -11.0F, 40.0F, 0.0F, -68.0F, 50.0F, -34.0F, 97.0F, 20.0F, 34.0F, 97.0F, 20.0F, 51.0F, -48.0F, 20.0F, -51.0F, -48.0F, 20.0F};
        ship.configurations = new FleetLayout[1];
        (ship.configurations[0] = new FleetLayout(1, R.string.ship_configuration_standard)).slots = new int[15];
        ship.configurations[0].slots[0] = 9;
        ship.configurations[0].slots[1] = 9;
        ship.configurations[0].slots[2] = 9;
        ship.configurations[0].slots[3] = 9;
        ship.configurations[0].slots[4] = 11;
        ship.configurations[0].slots[5] = 11;
        ship.configurations[0].slots[6] = 11;
        ship.configurations[0].slots[7] = 11;
        ship.configurations[0].slots[8] = 11;
        ship.configurations[0].slots[9] = 33;
        ship.configurations[0].slots[10] = 33;
        ship.configurations[0].slots[11] = 69;
        ship.configurations[0].slots[12] = 69;
        ship.configurations[0].slots[13] = 69;
        ship.configurations[0].slots[14] = 69;
        // 90 floats make 15 six-float groups, one per slot. The leading values run 0 ×4, 1 ×5, 2
        // ×2, 4 ×4, the same run lengths as slots 9, 11, 33 and 69, so reordering one list without
        // the other breaks the match.
        ship.weaponMounts = new float[90];
        ship.weaponMounts[0] = 0.0F;
        ship.weaponMounts[1] = 22.0F;
        ship.weaponMounts[2] = 110.0F;
        ship.weaponMounts[3] = 0.0F;
        ship.weaponMounts[4] = -30.0F;
        ship.weaponMounts[5] = 210.0F;
        ship.weaponMounts[6] = 0.0F;
        ship.weaponMounts[7] = -22.0F;
        ship.weaponMounts[8] = 110.0F;
        ship.weaponMounts[9] = 0.0F;
        ship.weaponMounts[10] = 30.0F;
        ship.weaponMounts[11] = 210.0F;
        ship.weaponMounts[12] = 0.0F;
        ship.weaponMounts[13] = 20.0F;
        ship.weaponMounts[14] = -100.0F;
        ship.weaponMounts[15] = 0.0F;
        ship.weaponMounts[16] = -120.0F;
        ship.weaponMounts[17] = 240.0F;
        ship.weaponMounts[18] = 0.0F;
        ship.weaponMounts[19] = -20.0F;
        ship.weaponMounts[20] = -100.0F;
        ship.weaponMounts[21] = 0.0F;
        ship.weaponMounts[22] = 120.0F;
        ship.weaponMounts[23] = 240.0F;
        ship.weaponMounts[24] = 1.0F;
        ship.weaponMounts[25] = 36.0F;
        ship.weaponMounts[26] = 95.0F;
        ship.weaponMounts[27] = 0.0F;
        ship.weaponMounts[28] = -30.0F;
        ship.weaponMounts[29] = 210.0F;
        ship.weaponMounts[30] = 1.0F;
        ship.weaponMounts[31] = -36.0F;
        ship.weaponMounts[32] = 95.0F;
        ship.weaponMounts[33] = 0.0F;
        ship.weaponMounts[34] = 30.0F;
        ship.weaponMounts[35] = 210.0F;
        ship.weaponMounts[36] = 1.0F;
        ship.weaponMounts[37] = 0.0F;
        ship.weaponMounts[38] = 95.0F;
        ship.weaponMounts[39] = 0.0F;
        ship.weaponMounts[40] = 0.0F;
        ship.weaponMounts[41] = 210.0F;
        ship.weaponMounts[42] = 1.0F;
        ship.weaponMounts[43] = 40.0F;
        ship.weaponMounts[44] = -80.0F;
        ship.weaponMounts[45] = 0.0F;
        ship.weaponMounts[46] = -60.0F;
        ship.weaponMounts[47] = 180.0F;
        ship.weaponMounts[48] = 1.0F;
        ship.weaponMounts[49] = -40.0F;
        ship.weaponMounts[50] = -80.0F;
        ship.weaponMounts[51] = 0.0F;
        ship.weaponMounts[52] = 60.0F;
        ship.weaponMounts[53] = 180.0F;
        ship.weaponMounts[54] = 2.0F;
        ship.weaponMounts[55] = 46.0F;
        ship.weaponMounts[56] = -43.0F;
        ship.weaponMounts[57] = 0.0F;
        ship.weaponMounts[58] = -60.0F;
        ship.weaponMounts[59] = 180.0F;
        ship.weaponMounts[60] = 2.0F;
        ship.weaponMounts[61] = -46.0F;
        ship.weaponMounts[62] = -43.0F;
        ship.weaponMounts[63] = 0.0F;
        ship.weaponMounts[64] = 60.0F;
        ship.weaponMounts[65] = 180.0F;
        // The last four groups lead with 4.0 and pair up by sign: -30, 90, 90 against 30, -90, -90
        // in their second, fourth and fifth values.
        ship.weaponMounts[66] = 4.0F;
        ship.weaponMounts[67] = -30.0F;
        ship.weaponMounts[68] = 5.0F;
        ship.weaponMounts[69] = 90.0F;
        ship.weaponMounts[70] = 90.0F;
        ship.weaponMounts[71] = 0.0F;
        ship.weaponMounts[72] = 4.0F;
        ship.weaponMounts[73] = 30.0F;
        ship.weaponMounts[74] = 5.0F;
        ship.weaponMounts[75] = -90.0F;
        ship.weaponMounts[76] = -90.0F;
        ship.weaponMounts[77] = 0.0F;
        ship.weaponMounts[78] = 4.0F;
        ship.weaponMounts[79] = -30.0F;
        ship.weaponMounts[80] = 35.0F;
        ship.weaponMounts[81] = 90.0F;
        ship.weaponMounts[82] = 90.0F;
        ship.weaponMounts[83] = 0.0F;
        ship.weaponMounts[84] = 4.0F;
        ship.weaponMounts[85] = 30.0F;
        ship.weaponMounts[86] = 35.0F;
        ship.weaponMounts[87] = -90.0F;
        ship.weaponMounts[88] = -90.0F;
        ship.weaponMounts[89] = 0.0F;
        ship.boundingRadius = 400.0F;
        ship.threatLevel = 7.0F;
        // Assigned only after every field is set; calling again replaces the published battleship
        // with a new instance.
        battleshipSpec = ship;
        return ship;
    }

    /**
     * Builds a weapons-category subsystem descriptor of type 0 to 4 and wraps it, with level and
     * condition, in a new SubsystemInstance. Types outside 0 to 4 match no case, so name,
     * description, priceFactor, category and tier keep the ScreenSize defaults and both
     * multipliers stay at 1.0.
     */
    public static SubsystemInstance createSubsystem(int type, int level, float condition) {
        ScreenSize subsystem = new ScreenSize();
        subsystem.type = type;
        GameContext context = game.context;
        // Both multipliers start at 1.0 and change only where a case overrides them. Type 1 keeps
        // both at 1.0, and type 4 keeps fireSpeed at 1.0 but raises thrusterTurn to 1.75.
        float fireSpeed = 1.0F;
        float thrusterTurn = 1.0F;
        // Every case sets category 0. Tier is 0 for type 0, 1 for type 1, and 2 for types 2, 3 and
        // 4, which differ only in priceFactor (1.4, 1.5, 1.35) and their multipliers.
        switch (type) {
            case 0:
                subsystem.name = context.activity.getString(R.string.subsystem_weapons_handcrank_name);
                subsystem.description = context.activity.getString(R.string.subsystem_weapons_handcrank_description);
                subsystem.priceFactor = 0.5F;
                subsystem.category = 0;
                subsystem.tier = 0;
                // The weakest option scales both values down. For example, type 0 yields fireSpeed
                // 0.6 and thrusterTurn 0.6 at priceFactor 0.5.
                fireSpeed = 0.6F;
                thrusterTurn = 0.6F;
                break;
            case 1:
                subsystem.name = context.activity.getString(R.string.subsystem_weapons_standard_name);
                subsystem.description = context.activity.getString(R.string.subsystem_weapons_standard_description);
                subsystem.priceFactor = 1.0F;
                subsystem.category = 0;
                subsystem.tier = 1;
                break;
            case 2:
                subsystem.name = context.activity.getString(R.string.subsystem_weapons_nanometer_name);
                subsystem.description = context.activity.getString(R.string.subsystem_weapons_nanometer_description);
                subsystem.priceFactor = 1.4F;
                subsystem.category = 0;
                subsystem.tier = 2;
                thrusterTurn = 1.25F;
                fireSpeed = 1.25F;
                break;
            case 3:
                subsystem.name = context.activity.getString(R.string.subsystem_weapons_streamtech_name);
                subsystem.description = context.activity.getString(R.string.subsystem_weapons_streamtech_description);
                subsystem.priceFactor = 1.5F;
                subsystem.category = 0;
                subsystem.tier = 2;
                fireSpeed = 1.35F;
                thrusterTurn = 1.0F;
                break;
            case 4:
                subsystem.name = context.activity.getString(R.string.subsystem_weapons_repulsiongimbals_name);
                subsystem.description = context.activity.getString(R.string.subsystem_weapons_repulsiongimbals_description);
                subsystem.priceFactor = 1.35F;
                subsystem.category = 0;
                subsystem.tier = 2;
                // This last case has no break, which has no effect because nothing follows it. A
                // case added below it would make type 4 fall through into that case.
                thrusterTurn = 1.75F;
        }

        // The multipliers are written after construction, so they replace whatever the
        // SubsystemInstance constructor sets for those fields.
        SubsystemInstance instance = new SubsystemInstance(subsystem, level, condition);
        instance.fireSpeed = fireSpeed;
        instance.thrusterTurn = thrusterTurn;
        return instance;
    }

    /**
     * Each call returns a new Weapon, but its projectile is one shared object, so changing its
     * damage or speed affects every default weapon already handed out.
     */
    public static Weapon createDefaultWeapon() {
        Weapon weapon;
        (weapon = new Weapon()).type = 0;
        weapon.level = 1;
        GameContext context = game.context;
        // One-time setup of the shared projectile. The range line must come after lifetimeMs and
        // speed are set; here it gives 1500 / 1000 × 300 = 450.
        if (Projectile.defaultWeaponProjectile == null) {
            Projectile.defaultWeaponProjectile = new Projectile();
            Projectile.defaultWeaponProjectile.texture = context.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            GameUtil.fillTileUvsRows(69, 512, 32, Projectile.defaultWeaponProjectile.textureUvs = new float[12]);
            Projectile.defaultWeaponProjectile.frameCount = 3;
            Projectile.defaultWeaponProjectile.size = 16.0F;
            Projectile.defaultWeaponProjectile.lifetimeMs = 1500L;
            Projectile.defaultWeaponProjectile.reloadTime = 2400;
            Projectile.defaultWeaponProjectile.speed = 300.0F;
            Projectile.defaultWeaponProjectile.id = 15;
            Projectile.defaultWeaponProjectile.shieldDamage = 22.0F;
            Projectile.defaultWeaponProjectile.hullDamage = 25.0F;
            Projectile.defaultWeaponProjectile.spread = 1.0F;
            Projectile.defaultWeaponProjectile.knockback = 10.0F;
            Projectile.defaultWeaponProjectile.hitRadius = 6.0F;
            Projectile.defaultWeaponProjectile.explosionTexture = context.ui.loadTexture(R.drawable.explosion_effect_atlas);
            Projectile.defaultWeaponProjectile.explosionAtlasOffset = 0;
            Projectile.defaultWeaponProjectile.explosionFrameCount = 8;
            Projectile.defaultWeaponProjectile.explosionSize = 30.0F;
            Projectile.defaultWeaponProjectile.glowTexture = context.ui.loadTexture(R.drawable.greyglow);
            Projectile.defaultWeaponProjectile.glowSize = 48.0F;
            Projectile.defaultWeaponProjectile.glowAtlasOffset = 384;
            // distance covered over the projectile's lifetime
            Projectile.defaultWeaponProjectile.range = (float) Projectile.defaultWeaponProjectile.lifetimeMs / 1000.0F * Projectile.defaultWeaponProjectile.speed;
        }

        weapon.projectile = Projectile.defaultWeaponProjectile;
        // The weapon's texture and projectileTexture are looked up again on every call, whereas
        // the shared projectile's textures are fetched only once.
        weapon.texture = context.ui.loadTexture(R.drawable.weapons_atlas);
        weapon.atlasSize = 512;
        weapon.tileSize = 32;
        weapon.atlasIndex = 36;
        weapon.drawSize = 16.0F;
        weapon.energyCost = 120;
        weapon.accuracy = 100;
        weapon.mountRadius = 20.0F;
        weapon.muzzleOffset = 19.0F;
        weapon.projectileTexture = context.ui.loadTexture(R.drawable.weapons_projectile_atlas);
        weapon.projectileAtlasSize = 512;
        weapon.projectileTileSize = 32;
        weapon.projectileAtlasIndex = 101;
        weapon.projectileCount = 1;
        weapon.projectileAlpha = 100;
        return weapon;
    }

    /**
     * Same shape as createDefaultWeapon, with its own cached projectile. It has a shorter reload
     * (2000 against 2400), lower damage, wider spread, and is the only weapon here with cooldown
     * frames.
     */
    public static Weapon createMediumWeapon() {
        Weapon weapon;
        (weapon = new Weapon()).type = 0;
        weapon.level = 1;
        GameContext context = game.context;
        // Range works out to 1580 / 1000 × 294 = 464.52, slightly longer than the default weapon's
        // 450 despite the lower speed.
        if (Projectile.mediumWeaponProjectile == null) {
            Projectile.mediumWeaponProjectile = new Projectile();
            Projectile.mediumWeaponProjectile.texture = context.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            GameUtil.fillTileUvsRows(70, 512, 32, Projectile.mediumWeaponProjectile.textureUvs = new float[12]);
            Projectile.mediumWeaponProjectile.frameCount = 3;
            Projectile.mediumWeaponProjectile.size = 16.0F;
            Projectile.mediumWeaponProjectile.lifetimeMs = 1580L;
            Projectile.mediumWeaponProjectile.reloadTime = 2000;
            Projectile.mediumWeaponProjectile.speed = 294.0F;
            Projectile.mediumWeaponProjectile.id = 16;
            Projectile.mediumWeaponProjectile.shieldDamage = 14.0F;
            Projectile.mediumWeaponProjectile.hullDamage = 20.0F;
            Projectile.mediumWeaponProjectile.spread = 4.0F;
            Projectile.mediumWeaponProjectile.knockback = 4.0F;
            Projectile.mediumWeaponProjectile.hitRadius = 5.0F;
            Projectile.mediumWeaponProjectile.explosionTexture = context.ui.loadTexture(R.drawable.explosion_effect_atlas);
            Projectile.mediumWeaponProjectile.explosionAtlasOffset = 0;
            Projectile.mediumWeaponProjectile.explosionFrameCount = 8;
            Projectile.mediumWeaponProjectile.explosionSize = 28.0F;
            Projectile.mediumWeaponProjectile.glowTexture = context.ui.loadTexture(R.drawable.greyglow);
            Projectile.mediumWeaponProjectile.glowSize = 48.0F;
            Projectile.mediumWeaponProjectile.glowAtlasOffset = 0;
            // distance covered over the projectile's lifetime
            Projectile.mediumWeaponProjectile.range = (float) Projectile.mediumWeaponProjectile.lifetimeMs / 1000.0F * Projectile.mediumWeaponProjectile.speed;
        }

        weapon.projectile = Projectile.mediumWeaponProjectile;
        weapon.texture = context.ui.loadTexture(R.drawable.weapons_atlas);
        weapon.atlasSize = 512;
        weapon.tileSize = 32;
        weapon.atlasIndex = 37;
        weapon.drawSize = 16.0F;
        weapon.energyCost = 100;
        weapon.accuracy = 100;
        weapon.mountRadius = 32.0F;
        weapon.muzzleOffset = 21.0F;
        // Only this weapon sets the cooldown fields; weapons from createDefaultWeapon keep
        // Weapon's defaults for them.
        weapon.cooldownTexture = context.ui.loadTexture(R.drawable.weapons_medium_6_cooldown);
        weapon.cooldownFrameCount = 3;
        weapon.cooldownDuration = 300;
        weapon.projectileTexture = context.ui.loadTexture(R.drawable.weapons_projectile_atlas);
        weapon.projectileAtlasSize = 512;
        weapon.projectileTileSize = 32;
        weapon.projectileAtlasIndex = 102;
        weapon.projectileCount = 1;
        weapon.projectileAlpha = 100;
        return weapon;
    }

    /**
     * Builds the targeting computer shop entry and stores it both in upgrades at index 208, equal
     * to its id, and in targetingComputerUpgrade. Returns nothing, so callers read it from those
     * statics.
     */
    public static void createTargetingComputerUpgrade() {
        ShopItem item;
        (item = new ShopItem()).id = 208;
        GameContext context;
        item.title = (context = game.context).activity.getString(R.string.ui_planet_item_upgrade_targetingcomputer_title);
        item.description = context.activity.getString(R.string.ui_planet_item_upgrade_targetingcomputer_description);
        item.price = 20000;
        item.stock = 10;
        item.iconSize = 16;
        item.iconTexture = context.ui.loadTexture(R.drawable.upgrade_icon_atlas);
        // Each item gets a fresh 12-float icon UV array, filled by MathUtil.fillTileUvsRows with
        // 8, 256 and 32. The survey equipment passes 17 with the same 256 and 32.
        GameUtil.fillTileUvsRows(8, 256, 32, item.iconUvs = new float[12]);
        item.category = 3;
        // stock and maxOwned are separate limits, 10 and 1 here, and both upgrades use the same
        // pair.
        item.maxOwned = 1;
        upgrades[208] = item;
        targetingComputerUpgrade = item;
    }

    /**
     * Same shape as the targeting computer builder at half the price. Its id, 217, is also its
     * upgrades index, so the id and the array slot must be changed together.
     */
    public static void createSurveyEquipmentUpgrade() {
        ShopItem item;
        (item = new ShopItem()).id = 217;
        GameContext context;
        item.title = (context = game.context).activity.getString(R.string.ui_planet_item_upgrade_surveyequipment_title);
        item.description = context.activity.getString(R.string.ui_planet_item_upgrade_surveyequipment_description);
        item.price = 10000;
        item.stock = 10;
        item.iconSize = 16;
        item.iconTexture = context.ui.loadTexture(R.drawable.upgrade_icon_atlas);
        GameUtil.fillTileUvsRows(17, 256, 32, item.iconUvs = new float[12]);
        item.category = 3;
        item.maxOwned = 1;
        // Throws if upgrades is null or shorter than 218, so that array must be created before
        // this builder runs.
        upgrades[217] = item;
        surveyEquipmentUpgrade = item;
    }
}
