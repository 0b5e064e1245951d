/*
 * Uniform grid over the play field that finds what lies under a point. findShipAt checks debris
 * first, then race path points, and only then ships in the 3x3 block of cells around the point.
 * For the first two kinds it returns a shared inactive sentinel ship. cellIndex maps world
 * coordinates to 100-unit cells offset by 5000, and getCell sends out-of-range indices to cell 0.
 * A static 64-entry table records hashed grid indices through markHashed, and onTime does nothing.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class SpatialGrid implements TimeListener {
    public static final ShipEntity sentinelShip;
    public static final int[] hashSlots = new int[64];

    /**
     * Checked first in findShipAt, and every element must be a Debris2.
     */
    public ArrayList shipList;
    /**
     * PathPoint entries, each hit-tested with a fixed 16-unit radius.
     */
    public ArrayList targetList;
    /**
     * Reused scratch for the centre cell and its eight neighbours; findShipAt writes indices 0 to
     * 8 and visits every element.
     */
    public int[] neighborBuf;
    public GridCell[] cells;
    public int cellCount;
    public int columns;
    /**
     * When true, ships skip the player-target, friendliness and engagement filters, and any ship
     * other than excluded is hit-tested.
     */
    public boolean skipCollision;

    static {
        // Placeholder ship returned when a shot hits debris or a practice target
        SceneSettings cls = ShipCatalog.shipSlotC;
        ShipEntity ship = new ShipEntity();
        ship.configIndex = 0;
        ship.escorted = false;
        ship.warnedFar = false;
        ship.scanTimer = 0;
        ship.firstUpdate = true;
        ship.active = true;
        ship.disabled = false;
        ship.fleeing = false;
        ship.duration = -1;
        ship.maxArmor = -1;
        ship.invulnerable = false;
        ship.jammed = false;
        ship.aggressive = false;
        ship.isPlayerTarget = false;
        ship.target = null;
        ship.bankAngle = 0.0f;
        ship.pitchAngle = 0.0f;
        ship.hasJumped = false;
        ship.noLoot = false;
        ship.hasDecoy = false;
        ship.hasBoost = false;
        ship.boostCharge = 0;
        ship.hasAfterburner = false;
        ship.hasPoweredDrive = false;
        ship.hasSpeedBoost = false;
        ship.rotationMatrix = new float[]{1.0f, 0.0f, 0.0f, 1.0f};
        ship.scratchPoint = new float[4];
        ship.offsetScratch = new float[4];
        ship.gridCell = -1;
        ship.overloadTriggered = false;
        ship.nextSparkTime = 0L;
        ship.overloadSprite = null;
        ship.selectionCorners = null;
        ship.hasIlluminatorWings = false;
        ship.flashTimer = 0;
        ship.highSpeed = false;
        ship.lightningTimer1 = 0;
        ship.lastLightningTime1 = 0;
        ship.arcIndexA = -1;
        ship.arcTimerA = -1;
        ship.arcIndexB = -1;
        ship.arcTimerB = -1;
        ship.lightningTimer = 0;
        ship.burnTimer = 0;
        ship.lastLightningTime = 0;
        ship.stunTimer = 0;
        ship.lastStunTime = 0;
        ship.listeners = new ArrayList();
        ship.init(cls, -1);
        // Cleared after init, so the sentinel ends up inactive whatever init set.
        ship.active = false;
        ShipSystem stats = ship.ai;
        stats.maxRange = 2.1474836E09F;
        sentinelShip = ship;
    }

    /**
     * Linear probing over slots (index + n) % 63. An index outside 0..10100 is treated as 0. The
     * first slot holding -1 takes the index, and probing stops early if the index is already
     * present. After 64 tries with no free slot nothing is stored; index 70, for example, starts
     * at slot 7.
     */
    public static void markHashed(int gridIndexToHasn) {
        boolean bl = gridIndexToHasn < 0 || gridIndexToHasn > 10100;
        if (bl) {
            gridIndexToHasn = 0;
        }

        for (int n = 0; n < 64; ++n) {
            int slot = (gridIndexToHasn + n) % 63;
            int value = SpatialGrid.hashSlots[slot];
            if (value == -1) {
                SpatialGrid.hashSlots[slot] = gridIndexToHasn;
                return;
            }
            if (value == gridIndexToHasn) break;
        }
    }
    @Override
    public final void onTime(long deltaTime) {

    }

    /**
     * penalize makes a debris hit cost 25 health, and a debris hit reads excluded.game, so
     * excluded must be non-null whenever a debris hit is possible.
     */
    public final ShipEntity findShipAt(float x, float y, ShipEntity excluded, boolean penalize) {
        float dy;
        float dx;
        GalacticGameScene gameState;
        float radius;
        PathPoint pointA;
        ArrayList targets = this.targetList;
        ArrayList ships = this.shipList;


        for (int i = 0; i < ships.size(); ++i) {
            Debris2 pointDebris2 = (Debris2) ships.get(i);
            dx = pointDebris2.body.positionX - x;
            dy = pointDebris2.body.positionY - y;
            radius = pointDebris2.radius;
            // Strict test, so a point exactly on the radius is a miss.
            if (!(dy * dy + dx * dx < radius * radius)) continue;
            if (penalize) {
                pointDebris2.health -= 25;
            }

            gameState = excluded.game;
            ShipEntity playerShipA = gameState.playerShip;

            // playerHits goes up when the player's ship is the shooter and down for any other
            // shooter.
            if (excluded == playerShipA) {
                pointDebris2.playerHits = pointDebris2.playerHits + 1;
            } else {
                pointDebris2.playerHits = pointDebris2.playerHits - 1;
            }

            return sentinelShip;
        }

        for (int i = 0; i < targets.size(); ++i) {
            pointA = (PathPoint) targets.get(i);
            dx = pointA.posX - x;
            dy = pointA.posY - y;
            radius = 16.0f;
            if (!(dy * dy + dx * dx < radius * radius)) continue;
            TrainingRaceMission mission = pointA.target;
            ArrayList targetA = mission.droneSprites;
            // Only in phase 2 does a hit turn the matching drone green and set its flag, though a
            // hit in any phase returns the sentinel; index k selects the sprite and flag, so
            // droneSprites, sprites and droneFlags must stay aligned.
            if (mission.phase == 2) {
                int k = 0;
                while (k < targetA.size()) {
                    PathPoint pathPointA = (PathPoint) targetA.get(k);
                    if (pathPointA.equals(pointA)) {
                        SpriteNode sprite2A = (SpriteNode) mission.sprites.get(k);
                        GameContext engine = GameController.resources;
                        sprite2A.setTexture(engine.ui.findSlot(R.drawable.target_practice_drone_green));

                        mission.droneFlags[k] = Boolean.TRUE;
                        break;
                    }
                    ++k;
                }
            }
            return sentinelShip;
        }

        // For centre c and w columns the block is c-w-1, c-w, c-w+1, c-1, c+1, c+w-1, c+w, c+w+1;
        // with w = 10 and c = 55 that is 44, 45, 46, 54, 56, 64, 65, 66.
        int center = this.cellIndex(x, y);
        int[] neighbors = this.neighborBuf;
        neighbors[0] = center;
        int left = center - 1;
        int cols = this.columns;
        neighbors[1] = left - cols;
        neighbors[2] = center - cols;
        neighbors[3] = center + 1 - cols;
        int west = center - 1;
        neighbors[4] = west;
        neighbors[5] = center + 1;
        neighbors[6] = west + cols;
        neighbors[7] = center + cols;
        neighbors[8] = center + 1 + cols;

        for (int n = 0; n < neighbors.length; ++n) {
            GridCell cell = this.getCell(neighbors[n]);
            if (cell == null) continue;
            ArrayList cellArr = (ArrayList) cell.items;

            for (int m = 0; m < cellArr.size(); ++m) {
                ShipEntity otherShip = (ShipEntity) cellArr.get(m);
                // With no shooter, the first ship under the point in visiting order is returned
                // without filtering.
                if (excluded == null) {
                    if (otherShip.hitTest(x, y, 0.0f)) return otherShip;
                    continue;
                }
                if (otherShip == excluded) continue;
                // The shooter's current target is always hit-tested; other ships pass through the
                // filters below.
                if (!this.skipCollision && otherShip != excluded.targeting.target) {
                    // Skips a pair where either ship is a player target aimed at the other.
                    if (otherShip.isPlayerTarget && otherShip.target == excluded || excluded.isPlayerTarget && excluded.target == otherShip) {
                        continue;
                    }
                    if (!otherShip.faction.isFriendly(excluded.faction)) {
                        // While the shooter is engaged, only ships that attack it can be hit
                        boolean engaged = false;
                        Iterator iterator = excluded.targeting.targets.iterator();
                        while (iterator.hasNext()) {
                            ShipEntity otherShipA = (ShipEntity) iterator.next();
                            if (otherShipA != null && otherShipA.active) {
                                engaged = true;
                                break;
                            }
                        }
                        if (engaged && !otherShip.targeting.targets.contains(excluded)) {
                            continue;
                        }
                    }
                }
                if (!otherShip.hitTest(x, y, 0.0f)) continue;
                return otherShip;
            }
        }
        return null;
    }

    /**
     * Any index below 0 or at least 10101 becomes 0, so cells needs at least 10101 entries and
     * cell 0 receives every stray lookup.
     */
    public final GridCell getCell(int cellIndex) {
        if (cellIndex < 0 || cellIndex >= 10101) {
            cellIndex = 0;
        }

        return this.cells[cellIndex];
    }

    public final int cellIndex(float x, float y) {
        // Shifts by 5000 and divides into 100-unit bands: x = 250 and y = -4950 give column 52,
        // row 0, index 52; the cast truncates toward zero, so values just below -5000 still land
        // in band 0.
        int column = (int) ((x + 5000.0f) / 100.0f);
        int row = (int) ((y + 5000.0f) / 100.0f);


        int index = row * this.columns + column;
        // Indices from 0 through cellCount pass, and any others become 0.
        if (index < 0 || index > this.cellCount) {
            index = 0;
        }


        return index;
    }
}
