/*
 * Builds a static catalogue of ship classes, planet upgrades and strike launchers from fixed
 * values, localized strings and loaded textures, and answers whether another ship sits on the
 * straight path between two ships. Every factory reads Game.context for its activity strings and
 * UI textures, so that context must exist before any factory runs. Each factory keeps its result
 * in a public static field, and the upgrade factories also write into the shared upgrades array at
 * their own id. isPathBlocked works in two phases over the shared SpatialGrid.hashSlots buffer: it
 * first walks grid cells along the segment, then tests the ships found in those cells.
 */
package unnamed;

import java.util.ArrayList;

import com.jaltenex.spacerpg4.R;

/**
 * Holds only static state and static factories, and is declared abstract so it is never
 * instantiated. A factory called twice builds a new object and replaces its field; references
 * taken earlier keep the old instance.
 */
public abstract class ShipCatalog {

    public static ShopItem ultraArmourUpgrade;
    public static ShopItem weaponDistanceUpgrade;
    public static SceneSettings colonyShip;
    public static SceneSettings type1Fighter;
    public static SceneSettings kingfisher;
    public static ShopItem genericFighterHangarUpgrade;
    public static ShopItem genericBomberHangarUpgrade;
    public static ShopItem playerBomberHangarUpgrade;
    /**
     * Indexed directly by upgrade id, so it must be allocated with more than 228 entries before
     * the shown upgrade factories run. Otherwise they fail on the array write after the texture
     * has already loaded.
     */
    public static ShopItem[] upgrades;
    public static SceneSettings shipClassAlpha;
    public static ShopItem upgradeAlpha;
    public static Asset assetAlpha;
    public static ShopItem upgradeBeta;
    public static float[] tileUvsAlpha;
    public static Asset assetBeta;
    public static ShopItem upgradeGamma;
    public static SceneSettings shipClassBeta;
    public static float[] tileUvsBeta;
    public static float[] tileUvsGamma;
    public static ShopItem upgradeDelta;
    public static SceneSettings shipClassGamma;
    public static SceneSettings shipClassDelta;
    public static float[] tileUvsDelta;
    public static float[] tileUvsEpsilon;
    public static ShopItem upgradeEpsilon;
    public static SceneSettings shipClassEpsilon;
    public static SceneSettings shipClassZeta;
    public static Asset assetGamma;
    public static Asset assetDelta;
    public static ShopItem upgradeZeta;
    public static SceneSettings shipClassEta;
    public static SceneSettings shipClassTheta;
    public static Asset assetEpsilon;

    /**
     * Returns true as soon as one eligible ship is close enough to the caller-to-target segment,
     * and false when none is. Both phases share the 64 slots of SpatialGrid.hashSlots, so this
     * call overwrites whatever was there. Two calls running at the same time would corrupt each
     * other's slots.
     */
    public static boolean isPathBlocked(ShipEntity aCaller, ShipEntity aTarget)
    {
        SpatialGrid grid = aCaller.game.grid;
        float startX = aCaller.position.x;
        float startY = aCaller.position.y;
        float endX   = aTarget.position.x;
        float endY   = aTarget.position.y;
        // The same static array that markHashed records into below. Phase two reads only these
        // slots, so any cell not recorded here is never checked.
        int[] markedCells = SpatialGrid.hashSlots;
        int columns = grid.columns;
        // ------------------------------------------------------------
        // 1. Grid-cell walk along the segment caller->target
        // ------------------------------------------------------------
        final int _MAX_MARKED_NODES = 64;
        // Caps the cell walk at 50 moves, so very long segments are only partly covered.
        final int MAX_STEPS = 50; // safety limit to avoid long walks

        // Clears all 64 slots to -1, the value phase two treats as an empty slot. Without this,
        // cells left over from a previous call would be scanned again.
        for (int slot = 0; slot < _MAX_MARKED_NODES; slot++) {
            markedCells[slot] = -1;
        }

        float dnx = endX - startX;
        float dny = endY - startY;

        // Avoid division by zero
        if (dnx == 0.0F) dnx = 0.0001f;

        // Uses the line form y = slope * x + intercept. A vertical segment has its dnx forced to
        // 0.0001 above, which turns it into a very steep line rather than dividing by zero.
        float slope = dny / dnx;
        float intercept = startY - (slope * startX);

        int startCellIdx = grid.cellIndex(startX, startY);
        int endCellIdx   = grid.cellIndex(endX, endY);

        // The target's own cell is recorded before the walk, so it is scanned even when the start
        // and end cells are the same and the walk is skipped.
        SpatialGrid.markHashed(endCellIdx);

        // Quick shortcut: both cells identical
        if (endCellIdx != startCellIdx)
        {
            // world position of the centre of the first grid cell
            int currentCellGridX = startCellIdx % columns;
            int currentCellGridY = startCellIdx / columns;
            // This formula treats cells as 100 units wide, with column 0 starting at -5000. For
            // example, column 51 gives a centre at 51*100 - 5000 + 50 = 150.
            float currentCellCenterX = currentCellGridX * 100 - 5000.0F + 50.0F;
            float currentCellCenterY = currentCellGridY * 100 - 5000.0F + 50.0F;

            // define bounding box for the whole ray
            float x_max = Math.max(startX, endX);
            float x_min = Math.min(startX, endX);
            float y_max = Math.max(startY, endY);
            float y_min = Math.min(startY, endY);

            // The walk steps toward the target in x. This half-cell offset picks the cell edge the
            // line crosses when moving sideways.
            float halfStepX = dnx > 0.0F ? 50.0F : -50.0F;

            // collecting grid ids in walk direction until we reach endCellIdx (or MAX_STEPS)
            int visitedStepsCount = 0;

            int currentCellIdx = startCellIdx;

            // Each move goes one row down, one row up or one column sideways. The choice depends
            // on where the line crosses the leading vertical edge of the current cell.
            while (currentCellIdx != endCellIdx)
            {
                if (visitedStepsCount >= MAX_STEPS) {
                    break;
                }

                // mark the current cell and its eight neighbours
                SpatialGrid.markHashed(currentCellIdx);
                // Records the full 3x3 block around the current cell, so ships standing in cells
                // next to the path are also tested.
                int leftIdx = currentCellIdx - 1;
                SpatialGrid.markHashed(leftIdx - columns);
                int aboveIdx = currentCellIdx - columns;
                SpatialGrid.markHashed(aboveIdx);
                int rightIdx = currentCellIdx + 1;
                SpatialGrid.markHashed(rightIdx - columns);
                SpatialGrid.markHashed(leftIdx);
                SpatialGrid.markHashed(rightIdx);
                SpatialGrid.markHashed(leftIdx + columns);
                int belowIdx = currentCellIdx + columns;
                SpatialGrid.markHashed(belowIdx);
                SpatialGrid.markHashed(rightIdx + columns);

                float currentCellTopY = currentCellCenterY - 50.0F;
                // Computes the line's y at the leading vertical edge. For example, with slope 2,
                // intercept 0 and a cell centred at (150,150) walking right, the edge is at x=200
                // and y=400. That is at least 200, so the walk moves down a row to centre
                // (150,250).
                float currentCellNextYByVLine = (currentCellCenterX + halfStepX) * slope + intercept;

                // A larger y counts as down here: the row below is index + columns, and its centre
                // is 100 higher.
                if (currentCellNextYByVLine >= currentCellCenterY + 50.0F)
                {
                    // line leaves the current cell at the bottom
                    currentCellCenterY += 100.0F;
                    currentCellIdx = belowIdx;
                }else if (currentCellNextYByVLine < currentCellTopY)
                {
                    // line leaves the current cell at the top
                    currentCellCenterY -= 100.0F;
                    currentCellIdx = aboveIdx;
                }else{
                    // The crossing point lies within the cell's vertical extent, so the line exits
                    // through the side and the walk moves one column in the direction of dnx.
                    currentCellIdx += dnx > 0.0F ? 1 : -1;
                    currentCellCenterX += (float) ((dnx > 0.0F ? 1 : -1) * 100);
                }

                // The walk stops when the index leaves the grid, or when the centre strays more
                // than 100 beyond the segment's bounding box. This keeps a stepping error from
                // wandering across the map.
                if (currentCellIdx < 0 || currentCellIdx >= grid.cellCount ||
                        currentCellCenterX > x_max + 100.0F ||
                        currentCellCenterX < x_min - 100.0F ||
                        currentCellCenterY > y_max + 100.0F ||
                        currentCellCenterY < y_min - 100.0F)
                {
                    // Cell 0 is recorded before leaving the loop on this branch.
                    SpatialGrid.markHashed(0);
                    break; // out of the grid or the bounding box
                }
                visitedStepsCount += 1;
            }
        }

        // ------------------------------------------------------------
        // 2. Iterate through the marked grid cells
        // ------------------------------------------------------------
        dnx      = aTarget.position.x - aCaller.position.x;
        // Recomputes the direction from the live positions for the intersection test. A zero dnx
        // again becomes 0.0001.
        dny      = aTarget.position.y - aCaller.position.y;

        // Avoid division by zero
        if (dnx == 0.0F) dnx = 0.0001f;

        float slopePrep = dny / dnx;
        // The negative reciprocal of the path slope gives perpendiculars to the path. When dny is
        // zero it becomes 0.0001, so a horizontal path gets a near-vertical perpendicular.
        float perpSlopePrep = (dnx / (dny == 0.0F ? 0.0001f : dny)) * -1.0F;
        float dneInterceptPrep = aCaller.position.y - (slopePrep * aCaller.position.x);

        float boundingBoxPrepXMax = Math.max(aTarget.position.x, aCaller.position.x);
        // Gives the smaller x of the two endpoints. When both endpoints share an x, the caller's x
        // is used, which is the same value.
        float boundingBoxPrepXMin = (boundingBoxPrepXMax == aCaller.position.x ? aTarget.position.x : aCaller.position.x);
        float boundingBoxPrepYMax = Math.max(aTarget.position.y, aCaller.position.y);
        float boundingBoxPrepYMin = (boundingBoxPrepYMax == aCaller.position.y ? aTarget.position.y : aCaller.position.y);

        // Each grid cell
        for (int possibleCollisionsPerGridIdx = 0; possibleCollisionsPerGridIdx < _MAX_MARKED_NODES; possibleCollisionsPerGridIdx++) {

            // Does not exist
            int gridCellIdx = markedCells[possibleCollisionsPerGridIdx];
            // A -1 slot was never filled during phase one.
            if (gridCellIdx == -1) continue;

            // Is not set
            GridCell gridCell = aCaller.game.grid.cellAt(gridCellIdx);
            if (gridCell == null) continue;

            // Cells may carry a null list, and those are skipped in the same way as a missing
            // cell.
            ArrayList<?> gridCellRefs = (ArrayList<?>) gridCell.ships;
            if (gridCellRefs == null) continue;

            int gridCellRefsCount = gridCellRefs.size();

            // Iterate each ship registered in grid cells
            for (int ci = 0; ci < gridCellRefsCount; ci++) {

                ShipEntity candidate = (ShipEntity) gridCellRefs.get(ci);
                // The caller and the target are never counted as blockers of their own path.
                if (candidate == aCaller || candidate == aTarget) continue; // Exclude self
                if (aCaller.collisionFilter.ignored.contains(candidate)) continue; // Exclude ignored space objects

                // Allied ships are skipped only when both ships have a faction. A ship with no
                // faction is always tested.
                if (aCaller.faction != null && candidate.faction != null && aCaller.faction.isAlliedWith(candidate.faction)) continue; // Ignore allied collisions

                float candidateX = candidate.position.x;
                float candidateY = candidate.position.y;

                // predicted position of the candidate along its heading
                float lookAhead = (float) Math.sqrt(candidateY * candidateY + candidateX * candidateX) / 50.0F;
                Motion motion = candidate.motion;
                float candidateNodeCenterX = motion.headingX * lookAhead + candidateX;
                float candidateNodeCenterY = motion.headingY * lookAhead + candidateY;

                // foot of the perpendicular from the predicted position onto the path
                float intersectionX = (dneInterceptPrep - (candidateNodeCenterY - perpSlopePrep * candidateNodeCenterX)) / (perpSlopePrep - slopePrep);
                float intersectionY = slopePrep * intersectionX + dneInterceptPrep;

                // Rejects points whose foot falls outside the segment's axis-aligned box. Ships
                // beyond either end of the path, or behind the caller, are therefore ignored.
                if (intersectionX < boundingBoxPrepXMin || intersectionX > boundingBoxPrepXMax  || intersectionY > boundingBoxPrepYMax || intersectionY < boundingBoxPrepYMin) continue;

                float offsetX = intersectionX - candidateNodeCenterX;
                float offsetY = intersectionY - candidateNodeCenterY;
                // Requires the ship's collision radius plus a 15-unit margin. For radius 25 the
                // limit is 40, compared as 1600 against the squared offset; the earlier example's
                // 900 counts as blocked.
                int clearance = candidate.shipClass.collisionRadius + 15;
                if (offsetY * offsetY + offsetX * offsetX < clearance * clearance) return true;
            }
        }

        // ------------------------------------------------------------
        // No blockers found
        // ------------------------------------------------------------
        return false;
    }

    /**
     * Builds the generic bomber hangar upgrade and registers it at index 226 and in its named
     * field. Title and description come from the activity's string resources, so the current
     * locale applies.
     */
    public static void createGenericBomberHangarUpgrade()
    {
        ShopItem upgrade = new ShopItem();
        upgrade.id = 226;
        GameContext ctx = Game.context;
        upgrade.title = ctx.activity.getString(R.string.ui_planet_item_upgrade_genericbomberhangar_title);
        upgrade.description = ctx.activity.getString(R.string.ui_planet_item_upgrade_genericbomberhangar_description);
        upgrade.price = 115000;
        upgrade.requiredLevel = 75;
        upgrade.iconSize = 16;
        upgrade.iconTexture = ctx.ui.loadTexture(R.drawable.ship_bomber_atlas);
        upgrade.iconUvs = new float[12];
        // Fills 12 floats of icon coordinates from the 128-wide bomber atlas with 32-size tiles.
        // The same helper and array size are used for ship sprites.
        GameUtil.fillTileUvsRows(7, 128, 32, upgrade.iconUvs);
        upgrade.maxCount = 3;
        upgrade.category = 3;
        // The slot index matches upgrade.id, which is how the upgrades table is keyed.
        upgrades[226] = upgrade;
        genericBomberHangarUpgrade = upgrade;
    }

    /**
     * Builds the Kingfisher strike craft, stores it in kingfisher and returns it. It uses the same
     * bomber atlas as the fighter upgrades, with its sprite taken from tile 9, the same tile as
     * the player bomber hangar icon.
     */
    public static SceneSettings createKingfisher()
    {
        // Create
        SceneSettings ship = new SceneSettings();
        // Common
        ship.id = 88;
        ship.typeFlags = 3;

        ship.name = "Kingfisher";
        GameContext ctx = Game.context;
        ship.classLabel = ctx.activity.getString(R.string.ship_class_label_strikecraft);
        ship.description = ctx.activity.getString(R.string.ship_description_strikecraft);
        ship.price = 25000;
        ship.smallCraft = true;

        ship.tier = 0;
        ship.hullType = 0;

        ship.collisionRadius = 25;
        ship.shieldRadius = 20;

        ship.exhaustTexture = ctx.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        // Uses an exhaust offset of 256 into the shared exhaust atlas, while the Type1 fighter
        // uses 0 in the same atlas.
        ship.exhaustOffset = 256;
        ship.exhaustFrameSize = 128;
        ship.exhaustFrameCount = 4;

        ship.spriteSize = 16;
        ship.texture = ctx.ui.loadTexture(R.drawable.ship_bomber_atlas);
        ship.textureUvs = new float[12];
        GameUtil.fillTileUvsRows(9, 128, 32, ship.textureUvs);
        ship.damageTexture = null;
        ship.shieldTexture = ctx.ui.loadTexture(R.drawable.ship_independent_shuttle_shields);

        ship.factionId = 0;
        ship.cargoSlots = new int[] { 0 };

        ship.crewCount = 0;
        ship.baseMass = 0;

        ship.hullPoints = 32; // Ship HP
        ship.shieldCapacity = 0;
        ship.shieldRecharge = .05f;
        ship.maxSpeed = 105;

        ship.boostSpeed = 0;
        ship.acceleration = 10;
        ship.turnRate = 74;

        ship.shieldZones = 0; // Shield additional zones
        ship.shieldZoneRadius = 0;

        ship.explosionDuration = 1000;
        ship.explosionTexture = ctx.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        ship.explosionFrameSize = 64;
        ship.explosionFrameCount = 8;
        ship.explosionScale = 8;

        ship.flags = 1;

        // Gun hardpoint, five values
        ship.gunHardpoints = new float[5];
        // A single gun hardpoint of five floats, centred on the hull.
        ship.gunHardpoints[0] = 0;    ship.gunHardpoints[1] = -1; ship.gunHardpoints[2] = 2.8f;  ship.gunHardpoints[3] = 1.2f; ship.gunHardpoints[4] = 0; // Center

        // One missile hardpoint of three floats.
        ship.missileHardpoints = new float[] { 0, 0, 14 }; // Missile hardpoint

        // Configurations
        ship.configurations = new FleetLayout[] { new FleetLayout(  1, R.string.ship_configuration_standard), };
        // The only configuration carries one weapon id. magazines has six entries, and only the
        // first is non-zero, at 4.
        ship.configurations[0].weaponIds = new int[] { 77 };
        ship.magazines = new float[] { 4, 0, 0, 0, 0, 0, };

        // Thruster scaling
        ship.thrusterScale = 20.0f;
        ship.thrusterSpeed = 2.0f;

        kingfisher = ship;
        return ship;
    }

    /**
     * Builds the ultra armour upgrade for slot 205 and its named field. It shares category 1 and
     * the upgrade icon atlas with the weapon distance upgrade.
     */
    public static void createUltraArmourUpgrade()
    {
        ShopItem upgrade = new ShopItem();
        upgrade.id = 205;
        GameContext ctx = Game.context;
        upgrade.title = ctx.activity.getString(R.string.ui_planet_item_upgrade_ultraarmour_title);
        upgrade.description = ctx.activity.getString(R.string.ui_planet_item_upgrade_ultraarmour_description);
        upgrade.price = 80000;
        upgrade.requiredLevel = 25;
        upgrade.iconSize = 16;
        upgrade.iconTexture = ctx.ui.loadTexture(R.drawable.upgrade_icon_atlas);
        upgrade.iconUvs = new float[12];
        // Tile 5 of the 256-wide upgrade icon atlas, next to the weapon distance icon at tile 6.
        GameUtil.fillTileUvsRows(5, 256, 32, upgrade.iconUvs);
        upgrade.maxCount = 3;
        upgrade.category = 1;
        upgrades[205] = upgrade;
        ultraArmourUpgrade = upgrade;
    }

    /**
     * Returns a new strike launcher on every call. All launchers share one ProjectileType held in
     * ProjectileCatalog.strikeProjectile, so changing that projectile changes every strike
     * launcher.
     */
    public static WeaponType createStrikeLauncher()
    {
        WeaponType weapon = new WeaponType();
        weapon.slotType = 0;
        weapon.mountType = 1;
        ProjectileType existing = ProjectileCatalog.strikeProjectile;
        GameContext ctx = Game.context;
        // The projectile definition is shared and built on first use
        if (existing == null) {
            ProjectileType projectile = new ProjectileType();
            // The shared instance is published before its fields are set. The rest of this block
            // must therefore finish before anything else reads it.
            ProjectileCatalog.strikeProjectile = projectile;
            projectile.texture = ctx.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            projectile.uvs = new float[12];
            GameUtil.fillTileUvsRows(72, 512, 32, projectile.uvs);
            projectile.frameCount = 3;
            projectile.size = 16.0F;
            projectile.lifetimeMs = 1500L;
            projectile.damage = 1400;
            projectile.speed = 312.0F;
            projectile.id = 18;
            projectile.hitRadius = 14.0F;
            projectile.blastRadius = 14.0F;
            projectile.splashRadius = 0.0F;
            projectile.trailWidth = 14.0F;
            projectile.impactForce = 5.0F;
            projectile.explosionTexture = ctx.ui.loadTexture(R.drawable.explosion_effect_atlas);
            projectile.explosionStartFrame = 0;
            projectile.explosionFrameCount = 8;
            projectile.explosionSize = 26.0F;
            projectile.glowTexture = ctx.ui.loadTexture(R.drawable.greyglow);
            projectile.glowSize = 48.0F;
            projectile.glowAlpha = 256;
            // Range is flight time multiplied by speed: 1500 ms / 1000 * 312 = 468 units.
            projectile.range = projectile.lifetimeMs / 1000.0F * projectile.speed;
        }
        // Reads the catalogue field rather than the local, so an instance built by an earlier call
        // is reused.
        weapon.projectile = ProjectileCatalog.strikeProjectile;
        weapon.texture = ctx.ui.loadTexture(R.drawable.weapons_atlas);
        weapon.atlasWidth = 512;
        weapon.tileSize = 32;
        // Tile 39 of the 512-wide weapon atlas; the heavy launcher uses tile 40.
        weapon.tileIndex = 39;
        weapon.iconSize = 16.0F;
        weapon.reloadTime = 200;
        weapon.ammoCapacity = 100;
        weapon.mountOffset = 30.0F;
        weapon.muzzleOffset = 22.0F;
        weapon.muzzleTexture = ctx.ui.loadTexture(R.drawable.weapons_projectile_atlas);
        weapon.muzzleAtlasWidth = 512;
        weapon.muzzleTileSize = 32;
        // The muzzle flash comes from the projectile atlas rather than the weapon atlas, starting
        // at tile 105 and running for two frames.
        weapon.muzzleTileIndex = 105;
        weapon.muzzleFrameCount = 2;
        weapon.muzzleDuration = 60;
        return weapon;
    }

    /**
     * Returns the squared distance, avoiding a square root; callers compare it against squared
     * thresholds. A ship without a position yields 0, the same result as a point sitting exactly
     * on it.
     */
    public static float distanceSquared(ShipEntity ship, float px, float py)
    {
        Vector2 position = ship.position;
        if (position == null) return 0.0F;
        float diffX = px - position.x;
        float diffY = py - position.y;
        return diffY * diffY + diffX * diffX;
    }

    /**
     * Builds the Type1-F fighter, stores it in type1Fighter and returns it. Its sprite is tile 6
     * of the bomber atlas, the same tile as the generic fighter hangar icon.
     */
    public static SceneSettings createType1Fighter()
    {
        // Create
        SceneSettings ship = new SceneSettings();
        // Common
        ship.id = 85;
        ship.typeFlags = 3;

        ship.name = "Type1-F Fighter";
        GameContext ctx = Game.context;
        ship.classLabel = ctx.activity.getString(R.string.ship_class_label_strikecraft);
        ship.description = ctx.activity.getString(R.string.ship_description_strikecraft);
        ship.price = 12_000;
        ship.smallCraft = true;

        ship.tier = 0;
        ship.hullType = 0;

        ship.collisionRadius = 25;
        ship.shieldRadius = 20;

        ship.exhaustTexture = ctx.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        ship.exhaustOffset = 0;
        ship.exhaustFrameSize = 128;
        ship.exhaustFrameCount = 4;

        ship.spriteSize = 16;
        ship.texture = ctx.ui.loadTexture(R.drawable.ship_bomber_atlas);
        ship.textureUvs = new float[12];
        GameUtil.fillTileUvsRows(6, 128, 32, ship.textureUvs);
        ship.damageTexture = null;
        ship.shieldTexture = ctx.ui.loadTexture(R.drawable.ship_independent_shuttle_shields);

        ship.factionId = 0;
        ship.cargoSlots = new int[] { 0 };

        ship.crewCount = 0;
        ship.baseMass = 0;

        ship.hullPoints = 15;
        ship.shieldCapacity = 0;
        ship.shieldRecharge = .05f;
        ship.maxSpeed = 140;

        ship.boostSpeed = 0;
        ship.acceleration = 10;
        ship.turnRate = 105;

        ship.shieldZones = 0; // Shield additional zones
        ship.shieldZoneRadius = 0;

        ship.explosionDuration = 1000;
        ship.explosionTexture = ctx.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        ship.explosionFrameSize = 64;
        ship.explosionFrameCount = 8;
        ship.explosionScale = 8;

        ship.flags = 0;

        // Gun hardpoint, five values
        ship.gunHardpoints = new float[5];
        // One centred gun hardpoint of five floats, identical to the Kingfisher's.
        ship.gunHardpoints[0] = 0;    ship.gunHardpoints[1] = -1; ship.gunHardpoints[2] = 2.8f;  ship.gunHardpoints[3] = 1.2f; ship.gunHardpoints[4] = 0; // Center

        ship.missileHardpoints = new float[] { 0, 0, 12 }; // Missile hardpoint

        // Configurations
        ship.configurations = new FleetLayout[] { new FleetLayout(  1, R.string.ship_configuration_standard), };
        // The standard configuration holds weapon id 2, and all six magazine entries are zero.
        ship.configurations[0].weaponIds = new int[] { 2 };
        ship.magazines = new float[] { 0, 0, 0, 0, 0, 0, };

        // Thruster scaling
        ship.thrusterScale = 20.0f;
        ship.thrusterSpeed = 2.0f;

        type1Fighter = ship;
        return ship;
    }

    /**
     * Builds the player bomber hangar upgrade at slot 228. Its icon uses tile 9 of the bomber
     * atlas, the same tile as the Kingfisher sprite.
     */
    public static void createPlayerBomberHangarUpgrade()
    {
        ShopItem upgrade = new ShopItem();
        upgrade.id = 228;
        GameContext ctx = Game.context;
        upgrade.title = ctx.activity.getString(R.string.ui_planet_item_upgrade_playerbomberhangar_title);
        upgrade.description = ctx.activity.getString(R.string.ui_planet_item_upgrade_playerbomberhangar_description);
        upgrade.price = 130000;
        upgrade.requiredLevel = 80;
        upgrade.iconSize = 16;
        upgrade.iconTexture = ctx.ui.loadTexture(R.drawable.ship_bomber_atlas);
        upgrade.iconUvs = new float[12];
        GameUtil.fillTileUvsRows(9, 128, 32, upgrade.iconUvs);
        upgrade.maxCount = 3;
        upgrade.category = 3;
        upgrades[228] = upgrade;
        playerBomberHangarUpgrade = upgrade;
    }

    /**
     * Builds the weapon distance upgrade at slot 206, the cheapest and lowest-level upgrade shown,
     * with a price of 30000 at level 15.
     */
    public static void createWeaponDistanceUpgrade()
    {
        ShopItem upgrade = new ShopItem();
        upgrade.id = 206;
        GameContext ctx = Game.context;
        upgrade.title = ctx.activity.getString(R.string.ui_planet_item_upgrade_weapondistance_title);
        upgrade.description = ctx.activity.getString(R.string.ui_planet_item_upgrade_weapondistance_description);
        upgrade.price = 30000;
        upgrade.requiredLevel = 15;
        upgrade.iconSize = 16;
        upgrade.iconTexture = ctx.ui.loadTexture(R.drawable.upgrade_icon_atlas);
        upgrade.iconUvs = new float[12];
        GameUtil.fillTileUvsRows(6, 256, 32, upgrade.iconUvs);
        upgrade.maxCount = 3;
        upgrade.category = 1;
        upgrades[206] = upgrade;
        weaponDistanceUpgrade = upgrade;
    }

    /**
     * Works like createStrikeLauncher but shares ProjectileCatalog.heavyStrikeProjectile. It is
     * slower and shorter-lived, and adds splash and a larger blast radius.
     */
    public static WeaponType createHeavyStrikeLauncher()
    {
        WeaponType weapon = new WeaponType();
        weapon.slotType = 0;
        weapon.mountType = 1;
        ProjectileType existing = ProjectileCatalog.heavyStrikeProjectile;
        GameContext ctx = Game.context;
        // The projectile definition is shared and built on first use
        if (existing == null) {
            ProjectileType projectile = new ProjectileType();
            ProjectileCatalog.heavyStrikeProjectile = projectile;
            projectile.texture = ctx.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            projectile.uvs = new float[12];
            GameUtil.fillTileUvsRows(73, 512, 32, projectile.uvs);
            projectile.frameCount = 3;
            projectile.size = 16.0F;
            projectile.lifetimeMs = 1400L;
            projectile.damage = 3800;
            projectile.speed = 288.0F;
            projectile.id = 19;
            projectile.hitRadius = 15.0F;
            projectile.blastRadius = 60.0F;
            projectile.splashRadius = 20.0F;
            projectile.trailWidth = 14.0F;
            projectile.impactForce = 18.0F;
            projectile.explosionTexture = ctx.ui.loadTexture(R.drawable.explosion_effect_atlas);
            projectile.explosionStartFrame = 0;
            projectile.explosionFrameCount = 8;
            projectile.explosionSize = 32.0F;
            projectile.glowTexture = ctx.ui.loadTexture(R.drawable.greyglow);
            projectile.glowSize = 48.0F;
            projectile.glowAlpha = 128;
            // Range is 1400 / 1000 * 288 = 403.2 units, shorter than the strike projectile's 468.
            projectile.range = projectile.lifetimeMs / 1000.0F * projectile.speed;
        }
        weapon.projectile = ProjectileCatalog.heavyStrikeProjectile;
        weapon.texture = ctx.ui.loadTexture(R.drawable.weapons_atlas);
        weapon.atlasWidth = 512;
        weapon.tileSize = 32;
        weapon.tileIndex = 40;
        weapon.iconSize = 16.0F;
        // A reload value of 140, lower than the strike launcher's 200.
        weapon.reloadTime = 140;
        weapon.ammoCapacity = 100;
        weapon.mountOffset = 24.0F;
        weapon.muzzleOffset = 18.0F;
        weapon.muzzleTexture = ctx.ui.loadTexture(R.drawable.weapons_projectile_atlas);
        weapon.muzzleAtlasWidth = 512;
        weapon.muzzleTileSize = 32;
        weapon.muzzleTileIndex = 107;
        weapon.muzzleFrameCount = 1;
        weapon.muzzleDuration = 60;
        return weapon;
    }

    /**
     * Measures from the position of from to the position of to. A null from, or a from without a
     * position, yields 0; to must be non-null, because distanceSquared reads its position
     * directly.
     */
    public static float distanceSquaredBetween(ShipEntity from, ShipEntity to)
    {
        if (from == null) return 0.0F;
        Vector2 position = from.position;
        if (position == null) return 0.0F;
        return distanceSquared(to, position.x, position.y);
    }

    /**
     * Builds the generic fighter hangar upgrade at slot 225. Its icon matches the Type1 fighter
     * sprite at tile 6 of the bomber atlas.
     */
    public static void createGenericFighterHangarUpgrade()
    {
        ShopItem upgrade = new ShopItem();
        upgrade.id = 225;
        GameContext ctx = Game.context;
        upgrade.title = ctx.activity.getString(R.string.ui_planet_item_upgrade_genericfighterhangar_title);
        upgrade.description = ctx.activity.getString(R.string.ui_planet_item_upgrade_genericfighterhangar_description);
        upgrade.price = 95000;
        upgrade.requiredLevel = 65;
        upgrade.iconSize = 16;
        upgrade.iconTexture = ctx.ui.loadTexture(R.drawable.ship_bomber_atlas);
        upgrade.iconUvs = new float[12];
        GameUtil.fillTileUvsRows(6, 128, 32, upgrade.iconUvs);
        upgrade.maxCount = 3;
        upgrade.category = 3;
        upgrades[225] = upgrade;
        genericFighterHangarUpgrade = upgrade;
    }

    /**
     * Builds the colony ship, stores it in colonyShip and returns it. Unlike the small craft, it
     * loads dedicated base, damage and shield textures instead of atlas tiles.
     */
    public static SceneSettings createColonyShip()
    {
        // Create
        SceneSettings ship = new SceneSettings();
        // Common
        ship.id = 75;
        // The typeFlags value is taken as is; the other shown classes use 3.
        ship.typeFlags = 8234;

        ship.name = "Colony Ship";

        GameContext ctx = Game.context;
        ship.classLabel = ctx.activity.getString(R.string.ship_class_label_colonyship);
        ship.description = ctx.activity.getString(R.string.ship_description_player_colonyship);
        ship.price = 100_000;

        ship.tier = 0;
        ship.hullType = 1;

        ship.collisionRadius = 60; // Collision
        ship.shieldRadius = 35; // Shield gen plate

        ship.exhaustTexture = ctx.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        ship.exhaustOffset = 256;
        ship.exhaustFrameSize = 128;
        ship.exhaustFrameCount = 4; // Steps - frames to loop

        ship.spriteSize = 32;
        ship.texture = ctx.ui.loadTexture(R.drawable.ship_player_colonyship); // Base ship texture
        // Optionals
        ship.damageTexture = ctx.ui.loadTexture(R.drawable.ship_player_colonyship_damage);
        ship.shieldTexture = ctx.ui.loadTexture(R.drawable.ship_player_colonyship_shields);

        ship.factionId = 0;
        // The only shown class with non-zero cargo, at 50.
        ship.cargoSlots = new int[] { 50 };

        ship.crewCount = 0;
        ship.baseMass = 0;

        ship.hullPoints = 80;
        ship.shieldCapacity = 80.0f;
        ship.shieldRecharge = .03f;
        ship.maxSpeed = 63.0f; // max speed non warp

        ship.boostSpeed = 0;
        ship.acceleration = 20.0f;
        ship.turnRate = 35.0f;

        // Ten extra shield zones of radius 32 around the hull.
        ship.shieldZones = 10; // Shield additional zones
        ship.shieldZoneRadius = 32;

        ship.explosionDuration = 1000;
        ship.explosionTexture = ctx.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        ship.explosionFrameSize = 64;
        ship.explosionFrameCount = 8;
        ship.explosionScale = 12;

        ship.flags = 1;

        ship.turretMode = 0;

        // Four ints per turret, two turrets in total; the left and right entries differ in their
        // second and fourth values.
        ship.turrets = new int[] {  32,0,0,-5,   // Turret C0  Left
                32,1,0,5,   // Turret C1  Right
        };

        // Gun hardpoints, five values each
        ship.gunHardpoints = new float[15];
        ship.gunHardpoints[0] = 0.15f;    ship.gunHardpoints[1] = -.95f; ship.gunHardpoints[2] = 1.2f;  ship.gunHardpoints[3] = 0.6f; ship.gunHardpoints[4] = 0; // Side left
        ship.gunHardpoints[5] = -0.15f;   ship.gunHardpoints[6] = -.95f; ship.gunHardpoints[7] = 1.2f;  ship.gunHardpoints[8] = 0.6f; ship.gunHardpoints[9] = 0; // Side right
        ship.gunHardpoints[10] = -0f;     ship.gunHardpoints[11] = -.95f; ship.gunHardpoints[12] = 1.2f;  ship.gunHardpoints[13] = 0.6f; ship.gunHardpoints[14] = 0; // Center

        // Missile hardpoints, three values each
        ship.missileHardpoints = new float[6];
        ship.missileHardpoints[0] = 0; ship.missileHardpoints[1] = 10; ship.missileHardpoints[2] = 16;   // Left slot
        ship.missileHardpoints[3] = 0; ship.missileHardpoints[4] = -10; ship.missileHardpoints[5] = 16;  // Right slot

        // Configurations
        ship.configurations = new FleetLayout[] { new FleetLayout(  1, R.string.ship_configuration_standard), };
        // The standard configuration has no weapon ids and no magazines, so this class is built
        // unarmed apart from the turret data.
        ship.configurations[0].weaponIds = new int[0];
        ship.magazines = new float[0];

        // Thruster scaling
        ship.thrusterScale = 20.0f;
        // A thruster speed of 0.5, a quarter of the small craft's 2.0, at the same thruster scale.
        ship.thrusterSpeed = .5f;

        colonyShip = ship;
        return ship;
    }
}
