/*
 * Builds fixed game templates: one trade upgrade, one weapon with a projectile shared between
 * calls, three ship hulls, and hull and power-plant subsystems chosen by id. Every factory reads
 * the global GameController.context for localized strings from its activity and for textures from
 * its texture store, so that context must be set before any call. The upgrade and ship factories
 * also publish their result through static fields (itemL, upgrades, fighterShip, frigateShip5,
 * destroyerShip), so calling one again replaces the object those fields held. The subsystem
 * factories instead fill a LinkedPool record per id and wrap it in a new component on every call.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Static factories for ship, subsystem, weapon and upgrade templates.
 */
public abstract class ShipCatalog {

    /**
     * Builds the commodity with id 214 and returns nothing, so callers read it back from
     * upgrades[214] or itemL. The upgrades array must already exist with at least 215 slots,
     * because this class never allocates it and the final store would otherwise throw.
     */
    public static void createJumpPointUpgrade(){
        ShopItem newItem = new ShopItem();
        newItem.id = 214;
        GameContext ctx = GameController.context;
        newItem.name = ctx.activity.getString(R.string.ui_planet_item_upgrade_jumppointoptimisation_title);
        newItem.description = ctx.activity.getString(R.string.ui_planet_item_upgrade_jumppointoptimisation_description);
        newItem.basePrice = 15000;
        newItem.category = 10;
        newItem.quantity = 16;
        newItem.icon = ctx.textures.getTexture(R.drawable.upgrade_icon_atlas);
        // A new 12-float buffer per call means no two items share one coordinate array;
        // fillTileUvsRows writes into the buffer passed as its last argument.
        float[] texturedVertices = new float[12];
        GameUtil.fillTileUvsRows(14, 256,  32,texturedVertices);
        newItem.uvs = texturedVertices;
        newItem.weight = 3;
        newItem.rarity = 1;
        // The index matches newItem.id, so a lookup by id lands on this entry.
        upgrades[214] = newItem;
        itemL=newItem;
    }

    /**
     * Returns a new DrawInput on each call, but every one points at the same DrawState held in
     * ProjectileDefinitions.cached. A change to that projectile's fields therefore shows up in
     * every weapon built here.
     */
    public static DrawInput createWeaponDefinition() {

        DrawInput data = new DrawInput();
        data.kind = 0;
        data.subKind = 1;
        GameContext ctx = GameController.context;
        // The shared projectile definition is built once and reused.
        if (ProjectileDefinitions.cached == null) {
            // Only a call that finds the cache null runs this block, so edits to these constants
            // reach the shared projectile only if made before the first call or after the cache is
            // cleared.
            DrawState renderObject = new DrawState();
            ProjectileDefinitions.cached = renderObject;
            renderObject.texture = ctx.textures.getTexture(R.drawable.weapons_projectile_atlas);
            float[] texturedVertices = new float[12];
            GameUtil.fillTileUvsRows(76, 512,  32,texturedVertices);
            renderObject.vertices = texturedVertices;
            renderObject.mode = 3;
            renderObject.x = 16;
            // startTime and y must both be set before speed is derived from them at the end of
            // this block: with 1400 and 300 the result is 1400 / 1000.0 * 300 = 420.
            renderObject.startTime = 1400;
            renderObject.layer = 200;
            renderObject.y = 300;
            renderObject.frameIndex = 23;
            renderObject.velX = 6.0f;
            renderObject.velY = 5.0f;
            renderObject.alpha = 0.0f;
            renderObject.rotation = 2.0f;
            renderObject.scale = 3.5f;
            renderObject.target = ctx.textures.getTexture(R.drawable.explosion_effect_atlas);
            renderObject.hits = 0;
            renderObject.frames = 8;
            renderObject.depth = 20;
            renderObject.overlay = ctx.textures.getTexture(R.drawable.greyglow);
            renderObject.size = 48;
            renderObject.tint = 0x00000000;
            // startTime in seconds multiplied by y
            renderObject.speed = renderObject.startTime / 1000.0f * renderObject.y;
        }
        // Assigned outside the null check, so every call links the shared projectile, not just the
        // first.
        data.projectile = ProjectileDefinitions.cached;
        data.texture = ctx.textures.getTexture(R.drawable.weapons_atlas);
        data.atlasWidth = 512;
        data.atlasHeight = 32;
        data.frameCount = 44;
        data.spread = 16;
        data.maxRange = 120;
        data.minRange = 100;
        data.reload = 36.0f;
        data.cooldown = 12.0f;
        // Fetches the same drawable as the cached projectile's texture, this time through the
        // texture store on every call.
        data.projectileTexture = ctx.textures.getTexture(R.drawable.weapons_projectile_atlas);
        data.projectileAtlasWidth = 512;
        data.projectileAtlasHeight = 32;
        data.projectileFrame = 112;
        data.shots = 1;
        data.lifetime = 100;
        return data;
    }

    /**
     * Set by createJumpPointUpgrade to the same commodity it stores in upgrades.
     */
    public static ShopItem itemL;

    public static float[] altUvM2;

    public static ShopItem foodCommodity;
    public static TextStyle ambientTextures;

    public static float[] beamCoords;

    /**
     * Holds the object most recently returned by createFighter.
     */
    public static SceneSettings fighterShip;

    public static SceneSettings courierShip;

    /**
     * Holds the object most recently returned by createFrigate2.
     */
    public static SceneSettings frigateShip5;

    /**
     * Holds the object most recently returned by createDestroyer.
     */
    public static SceneSettings destroyerShip;

    public static SceneSettings bomberShipType;

    public static SceneSettings shipCache;

    public static ShopItem atlasM;

    public static ShopItem atlasN;

    /**
     * Indexed by commodity id. Nothing in this class creates the array, so it must be allocated
     * before createJumpPointUpgrade runs.
     */
    public static ShopItem[] upgrades;

    /**
     * Builds a fresh single-layout template, stores it in fighterShip and returns that same
     * object. Unlike the frigate and destroyer it never sets hullClass, hullSize, exhaustVisible,
     * explosionDelay or weaponSlots, so those keep whatever SceneSettings starts them at.
     */
    public static SceneSettings createFighter() {
        SceneSettings ship = new SceneSettings();
        ship.typeId = 79;
        ship.classId = 3;
        ship.name = "F.E.R. Fighter";
        GameContext ctx = GameController.context;
        ship.label = ctx.activity.getString(R.string.ship_class_label_strikecraft);
        ship.description = ctx.activity.getString(R.string.ship_description_strikecraft);
        ship.price = 15000;
        ship.docked = true;
        ship.maxCrew = 0;
        ship.category = 0;
        ship.width = 25;
        ship.height = 20;
        ship.exhaustAtlas = ctx.textures.getTexture(R.drawable.ship_exhaust_atlas_1);
        ship.exhaustFrame = 0;
        ship.exhaustSize = 128;
        ship.exhaustCount = 4;
        ship.imageSize = 16;
        ship.image = ctx.textures.getTexture(R.drawable.ship_bomber_atlas);
        // The buffer is filled by fillTileUvsRows and then kept as hullPoints, the only ship here
        // that assigns such a buffer.
        float[] texturedVertices = new float[12];
        GameUtil.fillTileUvsRows(0, 128,  32,texturedVertices);
        ship.hullPoints = texturedVertices;
        // Explicitly no damage texture, whereas the other two hulls load one.
        ship.damageImage = null;
        ship.shieldImage = ctx.textures.getTexture(R.drawable.ship_independent_shuttle_shields);
        ship.spawnFlag = 0;
        ship.configIndices = new int[]{0};
        ship.mode = 0;
        ship.drag = 0;
        ship.maxSpeed = 20;
        ship.acceleration = 0;
        ship.turnRate = 0.05f;
        ship.hitRadius = 150;
        ship.shieldRadius = 0;
        ship.sensorRange = 10;
        ship.lockRange = 115;
        ship.lockSlots = 0;
        ship.explosionRadius = 0;
        ship.hitPoints = 1000;
        ship.explosionAtlas = ctx.textures.getTexture(R.drawable.explosion_effect_atlas2);
        ship.explosionSize = 64;
        ship.explosionFrames = 8;
        ship.explosionDuration = 8f;
        ship.explosionCount = 0;
        // Five floats, one group of the five-value layout that the frigate and destroyer repeat
        // four times.
        ship.engineOffsets = new float[]{0.0f, -1.00f, 2.8f, 1.2f, 0.0f};
        ship.turretPoints = new float[]{0.0f, 0.0f, 12.0f};
        // One layout with one position entry. Across all three ships each positions array has one
        // entry per six floats of hardpoints: fighter 1 for 6, frigate 3 for 18, destroyer 7 for
        // 42.
        FleetLayout[] configurations = new FleetLayout[1];
        ship.configurations = configurations;
        ship.configurations[0] = new FleetLayout(1, R.string.ship_configuration_standard);
        ship.configurations[0].positions = new int[] {2};
        ship.hardpoints = new float[] {0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f};
        ship.armour = 20;
        ship.mass = 2;
        // The static field is set just before returning, so it always refers to the newest fighter
        // template.
        fighterShip = ship;
        return ship;
    }

    /**
     * Follows the same pattern as createFighter but stores into frigateShip5. It adds damage and
     * shield textures, hides the exhaust, and defines two layouts.
     */
    public static SceneSettings createFrigate2() {
        SceneSettings ship = new SceneSettings();
        ship.typeId = 42;
        ship.classId = 14;
        ship.name = "O.S.C. Frigate";
        GameContext ctx = GameController.context;
        ship.label = ctx.activity.getString(R.string.ship_class_label_frigate);
        ship.description = ctx.activity.getString(R.string.ship_description_osc_frigate);
        ship.price = 384000;
        ship.hullClass = 4;
        ship.hullSize = 2;
        ship.maxCrew = 1;
        ship.category = 2;
        ship.width = 60;
        ship.height = 50;
        ship.exhaustAtlas = ctx.textures.getTexture(R.drawable.ship_exhaust_atlas_1);
        ship.exhaustFrame = 128;
        ship.exhaustSize = 128;
        ship.exhaustCount = 4;
        ship.exhaustVisible = false;
        ship.imageSize = 32;
        ship.image = ctx.textures.getTexture(R.drawable.ship_osc_frigate);
        ship.damageImage = ctx.textures.getTexture(R.drawable.ship_osc_frigate_damage);
        ship.shieldImage = ctx.textures.getTexture(R.drawable.ship_osc_frigate_shields);
        ship.spawnFlag = 0;
        ship.configIndices = new int[]{100, 140};
        ship.mode = 0;
        ship.drag = 1;
        ship.maxSpeed = 200;
        ship.acceleration = 65;
        ship.turnRate = 0.012f;
        ship.hitRadius = 48;
        ship.shieldRadius = 30;
        ship.sensorRange = 100;
        ship.lockRange = 48;
        ship.lockSlots = 8;
        ship.explosionRadius = 30;
        ship.hitPoints = 1600;
        ship.explosionAtlas = ctx.textures.getTexture(R.drawable.explosion_effect_atlas2);
        ship.explosionSize = 64;
        ship.explosionFrames = 8;
        ship.explosionDuration = 16f;
        ship.explosionCount = 2;
        ship.explosionDelay = 0;
        // Eight values, laid out as two groups of four that differ only in their second value (255
        // and 254).
        ship.weaponSlots = new int[]{64, 255, 0, 0, 64, 254, 0, 0};
        // Twenty floats in four groups of five, paired by mirrored first values (-0.38 with 0.386,
        // -0.166 with 0.170).
        ship.engineOffsets = new float[]{-0.38f, -1.15f, 1.6f, 0.6f, 0.0f, 0.386f, -1.15f, 1.6f, 0.6f, 0.0f,
                -0.166f, -1.05f, 1.6f, 0.6f, 0.0f, 0.170f, -1.05f, 1.6f, 0.6f, 0.0f};
        ship.turretPoints = new float[]{0.0f, 0.0f, 26.0f};
        FleetLayout[] configurations = new FleetLayout[2];
        ship.configurations = configurations;
        // The two layouts are identical except for the last position entry, 22 here and 21 in the
        // second.
        ship.configurations[0] = new FleetLayout(2, R.string.ship_configuration_standard);
        ship.configurations[0].positions = new int[] {1, 1, 22};
        ship.configurations[1] = new FleetLayout(2, R.string.ship_configuration_standard);
        ship.configurations[1].positions = new int[] {1, 1, 21};
        // Eighteen floats form three six-value mounts, which is why each layout above has three
        // positions. The third mount starts with 1, while the first two start with 0.
        ship.hardpoints = new float[] {0.0f, 12.0f, 18.0f, 0.0f, -30.0f, 90.0f,
                0.0f, -12.0f, 18.0f, 0.0f, 30.0f, 90.0f, 1, 0.0f, -2.0f, 0.0f, 0.0f,
                30.0f};
        ship.armour = 50;
        ship.mass = 1;
        // Overwrites any frigate stored by an earlier call.
        frigateShip5 = ship;
        return ship;
    }

    /**
     * Builds the largest hull here: four engine groups, five turret triples, seven mounts and six
     * layouts. The result is stored in destroyerShip and returned.
     */
    public static SceneSettings createDestroyer() {
        SceneSettings ship = new SceneSettings();
        ship.typeId = 35;
        ship.classId = 491;
        ship.name = "F.E.R. Destroyer";
        GameContext ctx = GameController.context;
        ship.label = ctx.activity.getString(R.string.ship_class_label_destroyer);
        ship.description = ctx.activity.getString(R.string.ship_description_fer_destroyer);
        ship.price = 800000;
        ship.hullClass = 2;
        ship.hullSize = 2;
        ship.maxCrew = 2;
        ship.category = 3;
        ship.width = 110;
        ship.height = 40;
        ship.exhaustAtlas = ctx.textures.getTexture(R.drawable.ship_exhaust_atlas_1);
        ship.exhaustFrame = 0;
        ship.exhaustSize = 128;
        ship.exhaustCount = 4;
        ship.exhaustVisible = true;
        ship.imageSize = 64;
        ship.image = ctx.textures.getTexture(R.drawable.ship_fer_destroyer);
        ship.damageImage = ctx.textures.getTexture(R.drawable.ship_fer_destroyer_damage);
        ship.shieldImage = ctx.textures.getTexture(R.drawable.ship_fer_destroyer_shields);
        ship.spawnFlag = 0;
        ship.configIndices = new int[]{80, 120, 120, 120};
        ship.mode = 0;
        ship.drag = 0;
        ship.maxSpeed = 240;
        ship.acceleration = 280;
        ship.turnRate = 0.012f;
        ship.hitRadius = 52;
        ship.shieldRadius = 40;
        ship.sensorRange = 150;
        ship.lockRange = 40;
        ship.lockSlots = 18;
        ship.explosionRadius = 40;
        ship.hitPoints = 2250;
        ship.explosionAtlas = ctx.textures.getTexture(R.drawable.explosion_effect_atlas2);
        ship.explosionSize = 64;
        ship.explosionFrames = 8;
        ship.explosionDuration = 16f;
        ship.explosionCount = 2;
        ship.explosionDelay = 0;
        // Two groups of four values that differ only in their second value (12 and 13).
        ship.weaponSlots = new int[]{128, 12, 0, 0, 128, 13, 0, 0};
        ship.engineOffsets = new float[]{-0.157f, -0.96f, 1f, 0.5f, 0.0f, 0.163f, -0.96f, 1f, 0.5f, 0.0f,
                -0.09f, -0.96f, 1f, 0.5f, 0.0f, 0.095f, -0.96f, 1f, 0.5f, 0.0f};
        // Fifteen floats, five groups of three, where the other hulls have a single triple.
        ship.turretPoints = new float[]{0.0f, 36.0f, 18.0f, 0.0f, 20.0f, 25.0f, 0.0f, 0.0f, 26.0f,
                0.0f, -20.0f, 28.0f, 0.0f, -36.0f, 23.0f};
        // Each of the six layouts has seven positions, one per hardpoint mount below. Layouts 0 to
        // 2 use -1 in their first two slots, and layouts 3 to 5 use it in their last.
        FleetLayout[] configurations = new FleetLayout[6];
        ship.configurations = configurations;
        ship.configurations[0] = new FleetLayout(4, R.string.ship_configuration_standard);
        ship.configurations[0].positions = new int[] {-1, -1, 1, 1, 21, 21, 69};
        ship.configurations[1] = new FleetLayout(4, R.string.ship_configuration_standard);
        ship.configurations[1].positions = new int[] {-1, -1, 1, 1, 22, 22, 61};
        ship.configurations[2] = new FleetLayout(5, R.string.ship_configuration_antiarmour);
        ship.configurations[2].positions = new int[] {-1, -1, 5, 5, 12, 12, 63};
        // Writing index 6 needs the FleetLayout constructor to have allocated slotTargets with at
        // least seven entries. Only this anti-armour layout changes it.
        ship.configurations[2].slotTargets[6] = 52;
        ship.configurations[3] = new FleetLayout(5, R.string.ship_configuration_projectile_heavy);
        ship.configurations[3].positions = new int[] {1, 1, 5, 5, 21, 21, -1};
        ship.configurations[4] = new FleetLayout(5, R.string.ship_configuration_projectile_heavy);
        ship.configurations[4].positions = new int[] {1, 1, 5, 5, 22, 22, -1};
        ship.configurations[5] = new FleetLayout(5, R.string.ship_configuration_nonstandard);
        ship.configurations[5].positions = new int[] {9, 9, 5, 5, 22, 22, -1};
        // Forty-two floats give seven six-value mounts. The first four start with 0, the next two
        // with 1, and the last with 4.
        ship.hardpoints = new float[] {0.0f, 11.0f, 17.0f, 0.0f, -60.0f, 180.0f,
                0.0f, -11.0f, 17.0f, 0.0f, 60.0f, 180.0f, 0.0f, -18.0f, -24.0f, 0.0f, 90.0f,
                180.0f, 0.0f, 18.0f, -24.0f, 0.0f, -90.0f, 180.0f, 1, 0.0f, 41.0f, 0.0f,
                0.0f, 240.0f, 1, 0.0f, -6.0f, 0.0f, 0.0f, 240.0f, 4, 0.0f, -37.0f, 0.0f,
                0.0f, 0.0f};
        ship.armour = 140;
        ship.mass = 2.5f;
        // Overwrites any destroyer stored by an earlier call.
        destroyerShip = ship;
        return ship;
    }

    /**
     * Fills a LinkedPool with a localized name and description plus bonus, generation and risk for
     * ids 24 to 27. It wraps that record with quality and armor in a HullSubsystem, then sets
     * hullRatio from the per-id modifier. Any other id matches no case, which leaves the strings
     * and stats unset and the modifier at 1.0.
     */
    public static HullSubsystem createHullSubsystem(int id, int quality, float armor) {
        ScreenSize data = new ScreenSize();
        data.id = id;
        GameContext ctx = GameController.context;
        // Default for ids outside 24 to 27, where no case changes it.
        float modifier = 1.0f;
        switch (id) {
            case 24: {
                data.name = ctx.activity.getString(R.string.subsystem_hull_ducttape_name);
                data.description = ctx.activity.getString(R.string.subsystem_hull_ducttape_description);
                data.bonus = 0.1f;
                data.generation = 0;
                data.risk = 0;
                modifier = 0.25f;
            } break;
            case 25: {
                data.name = ctx.activity.getString(R.string.subsystem_hull_aluminium_name);
                data.description = ctx.activity.getString(R.string.subsystem_hull_aluminium_description);
                data.bonus = 0.6f;
                data.generation = 0;
                data.risk = 0;
                modifier = 0.75f;
            } break;
            case 26: {
                data.name = ctx.activity.getString(R.string.subsystem_hull_titaniumalloy_name);
                data.description = ctx.activity.getString(R.string.subsystem_hull_titaniumalloy_description);
                data.bonus = 1.0f;
                data.generation = 0;
                data.risk = 1;
                modifier = 1.0f;
            } break;
            case 27: {
                data.name = ctx.activity.getString(R.string.subsystem_hull_reinforcedlaminate_name);
                data.description = ctx.activity.getString(R.string.subsystem_hull_reinforcedlaminate_description);
                data.bonus = 1.6f;
                data.generation = 0;
                data.risk = 2;
                modifier = 1.25f;
            }
            break;
        }
        // hullRatio is assigned after construction, so it replaces whatever the constructor put
        // there. Example: id 25 gives bonus 0.6 and hullRatio 0.75, and id 27 gives bonus 1.6 and
        // hullRatio 1.25.
        HullSubsystem hull = new HullSubsystem(data, quality, armor);
        hull.hullRatio = modifier;
        return hull;
    }

    /**
     * Has the same shape as createHullSubsystem for ids 48 to 55, except that each id yields two
     * scales instead of one. The pair is applied to the PowerPlantComponent after it is built from
     * the pool record, quality and difficulty.
     */
    public static PowerPlantComponent createPowerPlantSubsystem(int id, int quality, float difficulty) {
        ScreenSize data = new ScreenSize();
        data.id = id;

        // Starting values are kept by the cases that do not set them; unknown ids reset both to 1.
        float recharge = 2.0f;
        float regen = 1.25f;
        GameContext ctx = GameController.context;

        // Example: id 51 sets regen to 0.5 and leaves recharge at its starting 2.0, while id 52
        // sets recharge to 1.25 and leaves regen at its starting 1.25.
        switch (id) {
            case 48: {
                data.name = ctx.activity.getString(R.string.subsystem_powerplant_fission_name);
                data.description = ctx.activity.getString(R.string.subsystem_powerplant_fission_description);
                data.bonus = 0.7f;
                data.generation = 0;
                data.risk = 0;
                recharge = 0.75f;
                regen = 0.75f;
            }
            break;
            case 49: {
                data.name = ctx.activity.getString(R.string.subsystem_powerplant_fusion_name);
                data.description = ctx.activity.getString(R.string.subsystem_powerplant_fusion_description);
                data.bonus = 1.1f;
                data.generation = 0;
                data.risk = 1;
                recharge = 1.0f;
                regen = 1.0f;
            }
            break;
            case 50: {
                data.name = ctx.activity.getString(R.string.subsystem_powerplant_acceleratedfusion_name);
                data.description = ctx.activity.getString(R.string.subsystem_powerplant_acceleratedfusion_description);
                data.bonus = 1.15f;
                data.generation = 0;
                data.risk = 1;
                regen = 0.8f;
                recharge = 1.25f;
            }break;
            case 51: {
                data.name = ctx.activity.getString(R.string.subsystem_powerplant_antimatter_name);
                data.description = ctx.activity.getString(R.string.subsystem_powerplant_antimatter_description);
                data.bonus = 1.7f;
                data.generation = 0;
                data.risk = 2;
                regen = 0.5f;
            }
            break;
            case 52: {
                data.name = ctx.activity.getString(R.string.subsystem_powerplant_hypercore_name);
                data.description = ctx.activity.getString(R.string.subsystem_powerplant_hypercore_description);
                data.bonus = 1.75f;
                data.generation = 0;
                data.risk = 2;
                recharge = 1.25f;
            }
            break;
            case 53: {
                data.name = ctx.activity.getString(R.string.subsystem_powerplant_quantumsingularity_name);
                data.description = ctx.activity.getString(R.string.subsystem_powerplant_quantumsingularity_description);
                data.bonus = 1.85f;
                data.generation = 0;
                data.risk = 2;
                regen = 1.6f;
                recharge = 0.6f;
            }
            break;
            case 54: {
                data.name = ctx.activity.getString(R.string.subsystem_powerplant_exotic1_name);
                data.description = ctx.activity.getString(R.string.subsystem_powerplant_exotic1_description);
                data.bonus = 2.0f;
                // Only ids 54 and 55 give a nonzero generation, 10; every other case sets 0.
                data.generation = 10;
                data.risk = 2;
                regen = 1.0f;
                recharge = 2.25f;
            }
            break;
            case 55: {
                data.name = ctx.activity.getString(R.string.subsystem_powerplant_exotic2_name);
                data.description = ctx.activity.getString(R.string.subsystem_powerplant_exotic2_description);
                data.bonus = 2.0f;
                data.generation = 10;
                data.risk = 2;
                regen = 1.45f;
                recharge = 1.25f;
            }
            break;
            // An unknown id also leaves the pool's name, description, bonus, generation and risk
            // unset, as in the hull factory.
            default:
                recharge = 1.0f;
                regen = 1.0f;
                break;
        }
        // regen is stored as capacityScale and recharge as rechargeScale. Both are set after
        // construction and replace the constructor's values.
        PowerPlantComponent powerPlant = new PowerPlantComponent(data, quality, difficulty);
        powerPlant.capacityScale = regen;
        powerPlant.rechargeScale = recharge;
        return powerPlant;
    }
}
