/*
 * Builds ship class definitions and one weapon definition by filling the public fields of new
 * objects field by field, and also looks up a card value in a list. Every builder reads localized
 * text and textures from the shared Game.current context, so it must run only after that context
 * and its context and textures members are set. Each ship builder stores its result in a matching
 * static field before returning it. Calling a builder again loads the textures again and replaces
 * the cached instance with a new one.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public abstract class ShipCatalog {

    /**
     * Scans the list front to back and returns the value of the first Card whose item id equals
     * location_id, whose category matches and whose tag is the empty string. Later duplicates are
     * never reached. An empty list, or no match, returns 0, so a matching card that stores 0 looks
     * the same as no match. Every element must be a Card or the cast throws ClassCastException,
     * and a card with a null tag throws NullPointerException. Example: a card with id 5, category
     * 2, tag "" and value 7 gives 7 for (5, 2); with tag "x" it is skipped and the result is 0.
     */
    public static int findEntryValue(ArrayList cardStack, int location_id, int category) {
        for (int i = 0; i < cardStack.size(); i++) {
            CargoEntry c = (CargoEntry) cardStack.get(i);
            if ((c.item.id == location_id) && (c.category == category) && (c.tag.equals(""))) {
                return c.value;
            }
        }
        // if we're here we haven't found anything
        return 0;
    }

    /**
     * Holds the instance from the most recent createCruiser5 call and stays null until that method
     * has run.
     */
    public static SceneSettings cruiserShip5;

    /**
     * Returns a new ShipClass on every call and caches it in cruiserShip5 only after every field
     * is set.
     */
    public static SceneSettings createCruiser5() {
        SceneSettings sc = new SceneSettings();
        sc.id = 72;
        sc.typeCode = 714;
        sc.name = "Boreas";
        GameContext gc = Game.current;
        // Both strings come from Android resources through gc.context, so a null context fails
        // here before any texture is loaded.
        sc.classLabel = gc.context.getString(R.string.ship_class_label_cruiser);
        sc.description = gc.context.getString(R.string.ship_description_player_cruiser);
        sc.price = 1215000;
        sc.hullSize = 2;
        sc.tier = 4;
        sc.armor = 150;
        sc.cargo = 60;
        sc.exhaustTexture = gc.textures.load(R.drawable.ship_exhaust_atlas_1);
        sc.exhaustAtlasOffset = 256;
        sc.exhaustFrameSize = 128;
        sc.exhaustFrameCount = 4;
        sc.spriteSize = 128;
        sc.shipTexture = gc.textures.load(R.drawable.ship_player_cruiser);
        sc.damageTexture = gc.textures.load(R.drawable.ship_player_cruiser_damage);
        sc.shieldsTexture = gc.textures.load(R.drawable.ship_player_cruiser_shields);
        sc.paletteIndex = 0;
        // The number of entries differs between classes: four here and two on the frigate, so code
        // reading this array cannot assume a fixed length.
        sc.statLevels = new int[]{125, 175, 175, 175};
        sc.startLevel = 0; sc.levelMultiplier = 3f;
        sc.thrust = 450f; sc.maxSpeed = 400f; sc.turnAcceleration = 0.01f;
        sc.maxTurnSpeed = 40; sc.energyCapacity = 200f; sc.shieldCapacity = 320; sc.shieldRegen = 40;
        sc.crewCapacity = 32; sc.energyRegen = 50f;
        sc.explosionDuration = 3000;
        sc.explosionTexture = gc.textures.load(R.drawable.explosion_effect_atlas2);
        sc.explosionAtlasOffset = 256; sc.explosionFrameCount = 8; sc.explosionFrameRate = 16;
        sc.explosionCount = 5;
        sc.sensorIndex = -1;
        sc.raiderFaction = false;
        // Five floats per exhaust record, giving six records and 30 values. The first value of
        // each pair of records differs only in sign, which places them as mirror images.
        sc.exhaustPoints = new float[]{
                -0.222f, -0.81f, 0.5f, 0.25f, 0,
                0.227f, -0.81f, 0.5f, 0.25f, 0,
                -0.147f, -0.79f, 0.5f, 0.25f, 0,
                0.153f, -0.79f, 0.5f, 0.25f, 0,
                -0.050f, -0.77f, 0.5f, -0.25f, 0,
                0.056f, -0.77f, 0.5f, -0.25f, 0,
                };
        // Three floats per point, giving seven points. The middle value steps down from 64 to -58.
        sc.explosionPoints = new float[]{
                0,64,30,
                0,40,30,
                0,20,30,
                0,-5,35,
                0,-20, 30,
                0,-40, 35,
                0,-58, 35
        };
        sc.configurations = new FleetLayout[1];
        // A single configuration, so index 0 is the only valid configuration index for this class.
        sc.configurations[0] = new FleetLayout(1, R.string.ship_configuration_standard);
        // Nine entries, matching the nine six-float rows in mountPoints below. Every class in this
        // file keeps that one-to-one count.
        sc.configurations[0].loadout = new int[]{9, 9, 9, 11, 11, 33, 33, 69, 69};
        // Six floats per row. The leading value (0, 1, 2 or 4) groups the rows, and each group
        // lists its two mirrored rows with opposite signs in the second and fifth values.
        sc.mountPoints = new float[]{
          0, 28, 33, 0, -60, 240,
          0, -28, 33, 0, 60, 240,
          0, 0, 80, 0, 0, 330,

          1, 20, 52, 0, -60, 180,
          1, -20, 52, 0, 60, 180,

          2, 16, -10, 0, -60, 180,
          2, -16, -10, 0, 60, 180,

          4, -16, -60, 90, 90, 0,
          4, 16, -60, -90, -90, 0,
        };
        // The static is assigned only after collisionRadius and massFactor, the last fields, so
        // the cached reference is never set to a partly filled object on this thread.
        sc.collisionRadius = 280; sc.massFactor = 5;
        cruiserShip5 = sc;
        return sc;
    }


    public static SceneSettings bulkFreighterShip;
    /**
     * Builds a new instance on every call, like createCruiser5, but caches it in
     * bulkFreighterShip. raiderFaction is never set here, so it keeps the ShipClass default.
     */
    public static SceneSettings createHauler2() {
        SceneSettings sc = new SceneSettings();
        sc.id = 20;
        sc.typeCode = 301;
        sc.name = "F.T. Brabant";
        GameContext gc = Game.current;
        sc.classLabel = gc.context.getString(R.string.ship_class_label_cargohauler);
        sc.description = gc.context.getString(R.string.ship_description_brabant);
        sc.price = 730000;
        sc.hullSize = 2;
        sc.tier = 3;
        sc.armor = 80;
        sc.cargo = 80;
        sc.exhaustTexture = gc.textures.load(R.drawable.ship_exhaust_atlas_1);
        sc.exhaustAtlasOffset = 0; sc.exhaustFrameSize = 128; sc.exhaustFrameCount = 4;
        sc.spriteSize = 64;
        sc.shipTexture = gc.textures.load(R.drawable.ship_independent_brabant);
        sc.damageTexture = gc.textures.load(R.drawable.ship_independent_brabant_damage);
        sc.shieldsTexture = gc.textures.load(R.drawable.ship_independent_brabant_shields);
        sc.paletteIndex = 4;
        sc.statLevels = new int[]{100, 140,140,140};
        sc.startLevel = 0; sc.levelMultiplier = 3f;
        sc.thrust = 300f; sc.maxSpeed = 250f; sc.turnAcceleration = 0.01f;
        sc.maxTurnSpeed = 45; sc.energyCapacity = 400f; sc.shieldCapacity = 120; sc.shieldRegen = 40;
        sc.crewCapacity = 12; sc.energyRegen = 40f;
        sc.explosionDuration = 3000;
        sc.explosionTexture = gc.textures.load(R.drawable.explosion_effect_atlas2);
        sc.explosionAtlasOffset = 64; sc.explosionFrameCount = 8; sc.explosionFrameRate = 16;
        sc.explosionCount = 2;
        sc.sensorIndex = 0;
        // Eight ints. Among the classes in this file, only this one sets iconRegions; the others
        // leave the ShipClass default.
        sc.iconRegions = new int[]{128, 6, 0, 0, 64, 76, 0, 0};
        sc.exhaustPoints = new float[]{
                -0.053f, -0.94f, 0.8f, 0.5f, 0,
                0.059f, -0.94f, 0.8f, 0.5f, 0,
                -0.143f, -0.86f, 0.8f, 0.5f, 0,
                0.149f, -0.86f, 0.8f, 0.5f, 0,
                };
        sc.explosionPoints = new float[]{
                0,20,30,
                0,-20,30
        };
        // Six configurations. Each loadout has three entries, matching the three mountPoints rows.
        // The first constructor argument is 3, 7 or 4, and configurations 0, 4 and 5 reuse the
        // same standard label resource.
        sc.configurations = new FleetLayout[6];
        sc.configurations[0] = new FleetLayout(3, R.string.ship_configuration_standard);
        sc.configurations[0].loadout = new int[]{1,1,13};
        sc.configurations[1] = new FleetLayout(7, R.string.ship_configuration_mining);  // mining configuration
        sc.configurations[1].loadout = new int[]{1,1,27};
        sc.configurations[2] = new FleetLayout(4, R.string.ship_configuration_high_energy);  // high energy configuration
        sc.configurations[2].loadout = new int[]{6,6,18};
        // slotOverrides is never allocated in this file, so the ShipConfiguration constructor must
        // create it. Index 6 must fall within its length or this line throws
        // ArrayIndexOutOfBoundsException.
        sc.configurations[2].slotOverrides[6] = 52;
        sc.configurations[3] = new FleetLayout(4, R.string.ship_configuration_low_energy); // low energy configuration
        sc.configurations[3].loadout = new int[]{8,8,22};
        sc.configurations[4] = new FleetLayout(4, R.string.ship_configuration_standard);
        sc.configurations[4].loadout = new int[]{2,2,13};
        // Configurations 4 and 5 use the same third loadout entry (13) as configuration 0. They
        // differ from it through the override set here and the one on configuration 5, and
        // configuration 4 also through its first two loadout entries.
        sc.configurations[4].slotOverrides[1] = 10;
        sc.configurations[5] = new FleetLayout(4, R.string.ship_configuration_standard);
        sc.configurations[5].loadout = new int[]{1,1,13};
        sc.configurations[5].slotOverrides[4] = 37;
        // Only three mount rows, matching the three-entry loadouts: two mirrored rows in group 0
        // and one row in group 1.
        sc.mountPoints = new float[] {
                0, 20, 0, 0, -90, 210,
                0, -20, 0, 0, 90, 210,
                1, 0, -20, 0, 0, 210
        };
        sc.collisionRadius = 60; sc.massFactor = 1.5f;
        bulkFreighterShip = sc;
        return sc;
    }

    public static float[] angleTable;

    public static SceneSettings battlecruiserShip;
    /**
     * Caches its result in battlecruiserShip. It uses the cruiser's exhaust atlas offset (256) but
     * explosion atlas offset 64, and a lower levelMultiplier of 2.
     */
    public static SceneSettings createBattlecruiser() {
        SceneSettings sc = new SceneSettings();
        sc.id = 65;
        sc.typeCode = 631;
        sc.name = "Void Battlecruiser";
        GameContext gc = Game.current;
        sc.classLabel = gc.context.getString(R.string.ship_class_label_capitalship);
        sc.description = gc.context.getString(R.string.ship_description_voidraider_battlecruiser);
        sc.price = 3400000;
        sc.hullSize = 2;
        sc.tier = 5;
        sc.armor = 174;
        sc.cargo = 100;
        sc.exhaustTexture = gc.textures.load(R.drawable.ship_exhaust_atlas_1);
        sc.exhaustAtlasOffset = 256; sc.exhaustFrameSize = 128; sc.exhaustFrameCount = 4;
        sc.raiderFaction = true;
        sc.spriteSize = 128;
        sc.shipTexture = gc.textures.load(R.drawable.ship_vr_battlecruiser);
        sc.damageTexture = gc.textures.load(R.drawable.ship_vr_battlecruiser_damage);
        sc.shieldsTexture = gc.textures.load(R.drawable.ship_vr_battlecruiser_shields);
        sc.paletteIndex = 2;
        sc.statLevels = new int[]{75, 100, 100, 100};
        sc.startLevel = 0; sc.levelMultiplier = 2f;
        sc.thrust = 450f; sc.maxSpeed = 750f; sc.turnAcceleration = 0.02f;
        sc.maxTurnSpeed = 40; sc.energyCapacity = 200f; sc.shieldCapacity = 580; sc.shieldRegen = 40;
        sc.crewCapacity = 60; sc.energyRegen = 60f;
        sc.explosionDuration = 2600;
        sc.explosionTexture = gc.textures.load(R.drawable.explosion_effect_atlas2);
        sc.explosionAtlasOffset = 64; sc.explosionFrameCount = 8; sc.explosionFrameRate = 16;
        sc.explosionCount = 5;
        // Ten five-float exhaust records, giving 50 values. They form five mirrored pairs whose x
        // magnitude steps from 0.240 down to 0.040 by 0.05.
        sc.exhaustPoints = new float[]{
                -0.240f, -0.650f, 0.4f, 0.25f, 0,
                0.240f, -0.650f, 0.4f, 0.25f, 0,
                -0.190f, -0.680f, 0.4f, 0.25f, 0,
                0.190f, -0.680f, 0.4f, 0.25f, 0,
                -0.140f, -0.700f, 0.4f, 0.25f, 0,
                0.140f, -0.700f, 0.4f, 0.25f, 0,
                -0.090f, -0.720f, 0.4f, 0.25f, 0,
                0.090f, -0.720f, 0.4f, 0.25f, 0,
                -0.040f, -0.740f, 0.4f, 0.25f, 0,
                0.040f, -0.740f, 0.4f, 0.25f, 0,
                };
        // Five three-float points with the same middle-value ordering as the other classes, from
        // front (104) to back (-71).
        sc.explosionPoints = new float[]{
                0,104,15,
                0,64,30,
                0,20,30,
                0,-20,45,
                0,-71,45
        };
        sc.configurations = new FleetLayout[1];
        sc.configurations[0] = new FleetLayout(1, R.string.ship_configuration_standard);
        // Fourteen entries, one for each six-float row in mountPoints: 3 in group 0, 6 in group 1,
        // 3 in group 2 and 2 in group 4.
        sc.configurations[0].loadout = new int[]{56,56,56,26,26,26,26,26,26,47,47,47,74,74};
        sc.mountPoints = new float[]{
                0, 31, -34, 0, -90, 210,
                0, -31, -34, 0, 90, 210,
                0, 0, -116, 0, 0, 360,

                1, 18, 56, 0, -90, 210,
                1, -18, 56, 0, 90, 210,
                1, 21, -5, 0, -90, 210,
                1, -21, -5, 0, 90, 210,
                1, 26, -63, 0, -90, 210,
                1, -26, -63, 0, 90, 210,

                2, 0, 79, 0, -30, 270,
                2, 0, 20, 0, 30, 270,
                2, 0, -39, 0, 0, 270,

                4, 12, -90, -90, -90, 0,
                4, -12, -90, 90, 90, 0,
        };
        sc.collisionRadius = 450; sc.massFactor = 7;
        battlecruiserShip = sc;
        return sc;
    }

    public static SceneSettings voidFrigateShip;

    /**
     * Caches its result in voidFrigateShip. It is the only builder here that sets hullSize 1 and a
     * levelMultiplier of 0.
     */
    public static SceneSettings createFrigate4() {
        SceneSettings sc = new SceneSettings();
        sc.id = 67;
        sc.typeCode = 61;
        sc.name = "Void Frigate";
        GameContext gc = Game.current;
        sc.classLabel = gc.context.getString(R.string.ship_class_label_frigate);
        sc.description = gc.context.getString(R.string.ship_description_voidraider_frigate);
        sc.price = 400000;
        sc.hullSize = 1;
        sc.tier = 2;
        sc.armor = 90;
        sc.cargo = 40;
        sc.exhaustTexture = gc.textures.load(R.drawable.ship_exhaust_atlas_1);
        sc.exhaustAtlasOffset = 256; sc.exhaustFrameSize = 128; sc.exhaustFrameCount = 4;
        sc.raiderFaction = true;
        sc.spriteSize = 64;
        sc.shipTexture = gc.textures.load(R.drawable.ship_vr_frigate);
        sc.damageTexture = gc.textures.load(R.drawable.ship_vr_frigate_damage);
        sc.shieldsTexture = gc.textures.load(R.drawable.ship_vr_frigate_shields);
        sc.paletteIndex = 0;
        // Only two stat levels. Code that indexes statLevels by a fixed position beyond 1 would go
        // out of bounds for this class.
        sc.statLevels = new int[]{50,60};
        sc.startLevel = 0; sc.levelMultiplier = 0f;
        sc.thrust = 115f; sc.maxSpeed = 170f; sc.turnAcceleration = 0.032f;
        sc.maxTurnSpeed = 84; sc.energyCapacity = 40f; sc.shieldCapacity = 80; sc.shieldRegen = 65;
        sc.crewCapacity = 16; sc.energyRegen = 45f;
        sc.explosionDuration = 1500;
        sc.explosionTexture = gc.textures.load(R.drawable.explosion_effect_atlas2);
        sc.explosionAtlasOffset = 256; sc.explosionFrameCount = 8; sc.explosionFrameRate = 16;
        sc.explosionCount = 3;
        sc.exhaustPoints = new float[]{
                -0.080f, -0.650f, 0.7f, 0.44f, 0,
                0.083f, -0.650f, 0.7f, 0.44f, 0,
                0.000f, -0.680f, 0.7f, 0.44f, 0,
                };
        // Five explosion points with smaller third values (8 to 18) than the larger classes use.
        sc.explosionPoints = new float[]{
                0,36,8,
                0,19,12,
                0,2,12,
                0,-16,18,
                0,-37,8
        };
        sc.configurations = new FleetLayout[1];
        sc.configurations[0] = new FleetLayout(1, R.string.ship_configuration_standard);
        sc.configurations[0].loadout = new int[]{56,26,26};
        // Three mount rows for the three loadout entries. The group 0 row has a full 360 in its
        // last value, and both group 1 rows sit on the centre line with x 0.
        sc.mountPoints = new float[]{
                0,0,-30,0,0,360,
                1,0,23,0,0,270,
                1,0,-2,0,0,270,
        };
        sc.collisionRadius = 100; sc.massFactor = 2.5f;
        voidFrigateShip = sc;
        return sc;
    }

    public static Sprite3 characterAtlas2Frame24Sprite;
    public static float[] characterAtlas2Frame63Uvs;

    public static ShopItem atlasY;
    public static ShopItem alienMetalItem;

    public static float[] characterAtlas1Frame7Uvs;

    /**
     * Returns a new Weapon on every call and, unlike the ship builders, caches nothing. It also
     * reads Game.current, so the same context precondition applies.
     */
    public static Weapon createWeapon4() {
        Weapon w = new Weapon();
        w.id = 4; w.type = 0;
        GameContext gc = Game.current;
        w.atlasTexture = gc.textures.load(R.drawable.weapons_atlas);
        // The animation reads 12 frames of 32 units each, starting at offset 512 in the weapons
        // atlas. That spans 384 units past the offset.
        w.atlasOffset = 512; w.frameSize = 32; w.frameCount = 12;
        w.frameRate = 16f;
        w.soundIndex = 0; w.effectIndex = 0; w.range = 100;
        w.damage = 13;
        // Set explicitly to null so that this weapon carries no projectile data.
        w.projectileData = null;
        return w;
    }
}
