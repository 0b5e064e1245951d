/*
 * Runs a mission that spawns ships in the mission system which target the player ship, and pays
 * out or fails as the player moves between systems. tryStart checks the start conditions, resets
 * activeCount, sets player state flags, calls spawnWave and registers a TimedEventAction in the
 * scene's interdictions. spawnWave resumes at nextWaveIndex, so repeated calls work through the
 * slots until totalShips attackers exist. Each ship is built by spawnShip from a ShipCatalog
 * entry. checkCompletion settles the mission on system changes, and all public fields round-trip
 * through serialize and deserialize as one '@'-separated record.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public final class FleetAmbushMission extends Quest
{
    /**
     * fleetIndex picks the playerState.factions entry that attackers join. targetSystemId is the
     * system where checkCompletion can pay out. A factionId of -1 blocks tryStart and is required
     * by the success branch.
     */
    public int fleetIndex, targetSystemId, factionId;
    /**
     * Per-slot indexes into ShipCatalog.shipTypes for attackers; -1 marks an empty slot that
     * spawnWave steps over without spawning.
     */
    public int[] fleetIndexes;
    public int reward;
    public String successText, failureText, extraText;
    /**
     * failTicks counts system changes toward failure. lastFaction holds the previous destination,
     * so repeated checks in one system count once. activeCount is the number of slots in
     * fleetIndexes that are not -1. totalShips caps the attackers spawnWave creates over all of
     * its calls.
     */
    public int failTicks, lastFaction, activeCount, totalShips;

    /**
     * pendingShips collects every attacker spawned so far, and pendingReinforcements holds the
     * player ship plus allied ships; both only grow, so later waves re-target earlier attackers
     * too.
     */
    public ArrayList pendingShips = new ArrayList(), pendingReinforcements = new ArrayList();
    /**
     * waveCounter is incremented per spawnWave call and forced to -1 when a call reaches the last
     * slot. It is not saved, so it starts at 0 on each instance. nextWaveIndex is the slot the
     * next call resumes at, and totalShips - spawnedCount is the remaining attacker budget.
     */
    public int waveCounter, nextWaveIndex, spawnedCount;
    public int reinforcementFleetIndex;
    /**
     * Catalog indexes of allied ships spawned on the first wave, with -1 for empty entries;
     * reinforcementFleetIndex chooses their faction.
     */
    public int[] reinforcementShipIds;
    /**
     * Only carried through serialize and deserialize in this class.
     */
    public int stage;

    /**
     * Added to each attacker's random spawn position; reinforcements are placed without it.
     */
    public int spawnOffsetX, spawnOffsetY;

    @Override
    public int getType()
    {
        return 0;
    }

    @Override
    public void deserialize(String s)
    {
        // The fields are '@'-separated, in the order serialize writes them, after the ';' that
        // ends the "V1" header; String.split drops the empty piece after the final '@'.
        int indexOf = s.indexOf(';');
        String[] fields = UiHelpers.parseSubstring(1, indexOf, indexOf, 1, s).split("@");
        reward = Integer.parseInt(fields[0]);
        targetSystemId = Integer.parseInt(fields[1]);
        factionId = Integer.parseInt(fields[2]);
        successText = fields[3];
        failureText = fields[4];
        fleetIndex = Integer.parseInt(fields[5]);
        failTicks = Integer.parseInt(fields[6]);
        lastFaction = Integer.parseInt(fields[7]);
        reinforcementFleetIndex = Integer.parseInt(fields[8]);
        activeCount = 0;
        // Entries are '*'-separated. An empty entry becomes -1, as does a written "-1", and only
        // other values add to activeCount: "4**7" gives [4, -1, 7] with activeCount 2.
        String[] fleetList = fields[9].split("\\*");
        fleetIndexes = new int[fleetList.length];
        for (int i = 0; i < fleetList.length; i++)
        {
            fleetIndexes[i] = fleetList[i].length() > 0 ? Integer.parseInt(fleetList[i]) : -1;
            if (fleetIndexes[i] != -1)
                activeCount++;
        }
        // serialize always writes the reinforcement list, even when empty, so its own output takes
        // this branch. An empty list splits into one empty entry and becomes [-1].
        if (fields.length > 10)
        {
            String[] reinfList = fields[10].split("\\*");
            reinforcementShipIds = new int[reinfList.length];
            for (int i = 0; i < reinfList.length; i++)
            {
                reinforcementShipIds[i] = reinfList[i].length() > 0 ? Integer.parseInt(reinfList[i]) : -1;
            }
        }
        else
        {
            reinforcementShipIds = new int[0];
        }
        extraText = fields[11];
        totalShips = Integer.parseInt(fields[12]);
        stage = Integer.parseInt(fields[13]);
        spawnOffsetX = Integer.parseInt(fields[14]);
        spawnOffsetY = Integer.parseInt(fields[15]);
    }

    @Override
    public String serialize()
    {
        // Writes 16 values and a trailing "-" field that deserialize does not read, each followed
        // by '@'. Lists are joined with '*', and -1 entries are written as "-1".
        StringBuilder sb = new StringBuilder("V1;");
        sb.append(reward); sb.append('@');
        sb.append(targetSystemId); sb.append('@');
        sb.append(factionId); sb.append('@');
        sb.append(successText); sb.append('@');
        sb.append(failureText); sb.append('@');
        sb.append(fleetIndex); sb.append('@');
        sb.append(failTicks); sb.append('@');
        sb.append(lastFaction); sb.append('@');
        sb.append(reinforcementFleetIndex); sb.append('@');
        String fleetList = "";
        for (int i = 0; i < fleetIndexes.length; i++)
        {
            if (fleetList.length() > 0)
                fleetList = fleetList + "*";
            fleetList = UiHelpers.newBuilder(fleetList).append(fleetIndexes[i]).toString();
        }
        sb.append(fleetList); sb.append('@');
        String reinfList = "";
        for (int i = 0; i < reinforcementShipIds.length; i++)
        {
            if (reinfList.length() > 0)
                reinfList = reinfList + "*";
            reinfList = UiHelpers.newBuilder(reinfList).append(reinforcementShipIds[i]).toString();
        }
        sb.append(reinfList); sb.append('@');
        sb.append(extraText); sb.append('@');
        sb.append(totalShips); sb.append('@');
        sb.append(stage); sb.append('@');
        sb.append(spawnOffsetX); sb.append('@');
        sb.append(spawnOffsetY); sb.append('@');
        sb.append("-");
        sb.append('@');
        return sb.toString();
    }

    @Override
    public boolean tryStart(GalacticGameScene state)
    {
        // Refuses to start while factionId is -1, outside the mission's own system, or when no
        // slot holds a ship.
        if (factionId == -1)
            return false;
        if (systemId != state.playerState.currentStage.id)
            return false;

        activeCount = 0;
        for (int i = 0; i < fleetIndexes.length; i++)
            if (fleetIndexes[i] != -1)
                activeCount++;

        if (activeCount <= 0)
            return false;

        state.playerState.active = true;

        state.playerState.enabled = true;
        state.playerState.visible = true;
        state.playerState.paused = true;
        
        // The first wave spawns before the TimedEventAction, which receives this mission and the
        // scene, is added to interdictions.
        spawnWave(state);
        
        state.interdictions.add(new TimedEventAction(this, state));

        return true;
    }
    
    /**
     * Spawns attackers from nextWaveIndex until the budget totalShips - spawnedCount reaches zero
     * or the slots run out. It adds allies on the first call, then has each live, non-fleeing
     * attacker target each live, non-fleeing entry of pendingReinforcements. Example: totalShips
     * 3, nothing spawned, slots [4, -1, 7, 9, 2]. Slots 0, 2 and 3 spawn, slot 1 is skipped, and
     * nextWaveIndex ends at 4, so a later call has a budget of 0 and spawns nothing.
     */
    public void spawnWave(GalacticGameScene gs)
    {
        ArrayList activeShips = pendingShips, reinforcementShips = pendingReinforcements;
        waveCounter++;
        int n = totalShips - spawnedCount;
        for (int i = nextWaveIndex; i < fleetIndexes.length && n > 0; i++)
        {
            // Advanced for every slot visited, empty or not, so the next call resumes right after
            // the last slot looked at.
            nextWaveIndex++;
            // Reaching the final slot sets waveCounter to -1, which keeps the reinforcement block
            // below from running on this call.
            if (i == fleetIndexes.length - 1)
            {
                waveCounter = -1;
            }
            if (fleetIndexes[i] != -1)
            {
                spawnedCount++;
                // Attackers spawn within 800 units of the spawn offset in the faction at
                // fleetIndex, and each gets an AttackMissionListener tied to this mission.
                ShipEntity ship = spawnShip(fleetIndexes[i], gs, fleetIndex, 800, true);
                activeShips.add(ship);
                ship.listeners.add(new AttackMissionListener(this, gs, 0));
                n--;
            }
        }
        // True only on the first call, and only if that call did not reach the last slot.
        if (waveCounter == 1)
        {

            // The player ship joins the same list, so attackers target it along with the allies.
            reinforcementShips.add(gs.playerShip);

            for (int i = 0; i < reinforcementShipIds.length; i++)
            {
                if (reinforcementShipIds[i] != -1)
                {
                    // Allies spawn within 1200 units of the origin, without the spawn offset, in
                    // the faction at reinforcementFleetIndex.
                    ShipEntity reinforcement = spawnShip(reinforcementShipIds[i], gs, reinforcementFleetIndex, 1200, false);
                    reinforcementShips.add(reinforcement);
                    reinforcement.listeners.add(new ClearTargetAction(this, 3));
                }
            }
        }
        // Shuffling changes the order in which targets are added to each attacker's targeting.
        Collections.shuffle(reinforcementShips);
        for (int i = 0; i < activeShips.size(); i++)
        {
            ShipEntity as = (ShipEntity) activeShips.get(i);
            if (!as.active)
                continue;
            if (as.fleeing)
                continue;
            for (int j = 0; j < reinforcementShips.size(); j++)
            {
                ShipEntity rs = (ShipEntity) reinforcementShips.get(j);
                if (!rs.active)
                    continue;
                if (rs.fleeing)
                    continue;
                as.targeting.addTarget(rs);
            }
        }
    }

    /**
     * Builds a FleetMember from the catalog entry at shipTypeIndex, places it at a random point
     * and hands it to the scene's FleetFactory. The fleetIndex parameter hides the field of the
     * same name and picks the faction from playerState.factions.
     */
    private ShipEntity spawnShip(int shipTypeIndex, GalacticGameScene gs, int fleetIndex, int dispersalRadius, boolean disperse)
    {
        FleetFactory bs = gs.entityFactory;
        FleetMember ffs = new FleetMember();
        SceneSettings as = ShipCatalog.shipTypes[shipTypeIndex];
        ffs.typeIndex = as.id;
        int bestWeaponAlt = 0;
        // With more than three slots, the weapon configuration comes from
        // FleetFactory.pickSpawnIndex; otherwise configuration 0 is used. The same index is stored
        // as the variant.
        if (fleetIndexes.length > 3)
        {
            bestWeaponAlt = FleetFactory.pickSpawnIndex(as);
        }
        ffs.equipmentIds = new int[as.configurations[bestWeaponAlt].positions.length];
        for (int j = 0; j < ffs.equipmentIds.length; j++)
        {
            ffs.equipmentIds[j] = as.configurations[bestWeaponAlt].positions[j];
        }
        // Module slots are derived from a quarter of the hull value, truncated: hull 210 gives
        // defaultModules(52).
        ffs.slots = ShipCatalog.defaultModules((int) (as.hull * 0.25f));
        // ammoLevels copies the catalog armour values one to one, so both arrays have the same
        // length.
        ffs.ammoLevels = new float[as.armour.length];
        for (int j = 0; j < ffs.ammoLevels.length; j++)
        {
            ffs.ammoLevels[j] = as.armour[j];
        }
        ffs.variant = bestWeaponAlt;
        Random rng = GameUtil.random;
        // nextInt(r) - r/2 spreads over [-r/2, r/2): for 800 that is -400 to 399, then shifted by
        // the spawn offset when disperse is set.
        float sx = rng.nextInt(dispersalRadius) - (dispersalRadius / 2);
        float sy = rng.nextInt(dispersalRadius) - (dispersalRadius / 2);
        if (disperse)
        {
            sx += this.spawnOffsetX;
            sy += this.spawnOffsetY;
        }
        ShipEntity ship = new ShipEntity(ffs, gs);
        ship.body.rotation = rng.nextInt(360);
        ship.body.positionX = sx;
        ship.body.positionY = sy;
        ship.noLoot = true;
        Faction targetFaction = gs.playerState.factions[fleetIndex];
        bs.spawnShip(ship, targetFaction, gs, sx, sy, disperse, 400, true);
        return ship;
    }

    /**
     * No per-tick work happens here; ongoing behaviour is left to the listeners and the timed
     * action added in tryStart.
     */
    @Override
    public void update(GalacticGameScene gs)
    {
    }
    
    @Override
    public boolean checkCompletion(GalacticGameScene gsx, PlanetOverview c)
    {
        GameContext g = GameController.resources;
        // The planetType of the viewed config serves as the destination system for both the
        // success and the failure checks.
        int destinationSystemId = c.viewState.config.planetType;
        if (destinationSystemId == targetSystemId && activeCount <= 0)
        {
            if (factionId == -1) // mission complete!
            {
                // Payment and finishing happen even when successText is empty; only the dialog
                // depends on it. rollBonus(20) decides whether the relationship note is added.
                gsx.gameState.credits += reward;
                gsx.storeFleet();

                boolean relationsBoost = rollBonus(20);

                if (successText != null && successText.length() > 0)
                {
                    DialogMessage line = new DialogMessage();
                    line.title = g.activity.getString(R.string.ui_popup_missionsuccess);
                    line.text = successText;
                    if (relationsBoost)
                    {
                        // Appends, after a blank line, the formatted relationship note naming this
                        // mission's faction.
                        line.text = UiHelpers.appendFormattedString(g.activity, R.string.ui_faction_relationship_improved, new Object[] { this.faction.name }, new StringBuilder().append(line.text).append("\n\n\u00bd["), "]\u00bd");
                    }
                    line.kind = 2;
                    c.tutorialOverlay.show(new DialogMessage[] { line }, null);
                }

                notifyStep(gsx, "");
                this.finished = true;
                return true;
            }
            // At the target with factionId not -1, this returns before lastFaction is updated, so
            // the next check there is not counted as a move either.
            return false;
        }
        else if ((lastFaction != destinationSystemId) && factionId != -1 && systemId != c.viewState.config.planetSubtype)
        {
            // Counts moves into a new system outside the issuer's storyId. The sixth such move
            // fails the mission, but only when storyId is -1; otherwise the count keeps growing.
            failTicks++;
            if (failTicks > 5)
            {
                if ((storyId == -1))
                {
                    // mission failed
                    boolean relationsReduction = rollPenalty(30);

                    if (failureText != null && failureText.length() > 0)
                    {
                        DialogMessage line = new DialogMessage();
                        line.title = g.activity.getString(R.string.ui_popup_missionfailed);
                        line.text = failureText;
                        if (relationsReduction)
                        {
                            line.text = UiHelpers.appendFormattedString(g.activity, R.string.ui_faction_relationship_worsened, new Object[] { this.faction.name }, new StringBuilder().append(line.text).append("\n\n\u00bd["), "]\u00bd");
                        }
                        line.kind = 2;
                        c.tutorialOverlay.show(new DialogMessage[] { line }, null);
                    }

                    this.finished = true;
                    return true;
                }
            }
        }
        // Recording the destination means a later check in the same system skips the failure
        // count.
        this.lastFaction = destinationSystemId;
        return false;
    }
}
