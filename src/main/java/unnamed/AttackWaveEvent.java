/*
 * Drives a timed enemy-wave sequence from onTime ticks, moving through phases 0 to 3. When
 * delayTimer runs out it shows a warning dialog and enters phase 1. During phase 1, each tick with
 * fewer than two active, non-fleeing spawned ships sends a wave of seven ships in a ring around
 * the origin, and the spawned ships and fleetShips are set to target each other. Once warningTimer
 * goes negative the phase moves on to 3. After more than 1000 of further elapsed delta, the event
 * ends the mission stage, sends surviving fleet ships away and restarts the mission script. game,
 * state, spawnedShips and fleetShips must be set before the first tick, and fleetShips must not be
 * empty when a wave spawns.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class AttackWaveEvent
implements TimeListener {
    public GalacticGameScene game;
    /**
     * Once true, onTime returns at once, so the ending block below can run only one time.
     */
    public boolean finished;
    public MissionScript state;
    public ArrayList spawnedShips;
    public ArrayList fleetShips;
    /**
     * Counts down by each tick's delta. Phase 1 starts only on the tick where this first drops to
     * zero or below, so a value that is already zero or less never triggers the warning here.
     */
    public int delayTimer;
    /**
     * Counts down only while phase is 1; when it goes below zero the phase moves to 2.
     */
    public int warningTimer;
    /**
     * Adds up delta only from phase 3 onward; the ending runs once the total is above 1000.
     */
    public int elapsed;
    /**
     * 0 is waiting for the delay, 1 is sending waves, 2 is a one-tick step to 3, and 3 is the
     * ending countdown.
     */
    public int phase;

    @Override
    public void onTime(long delta) {
        MissionScript miss = this.state;
        ArrayList piratesList = this.spawnedShips;
        GalacticGameScene gg = this.game;
        ArrayList fleetShips = this.fleetShips;
        if (this.finished) {
            return;
        }
        if (this.delayTimer > 0) {
            // delta is a long, so the result is narrowed back to int.
            this.delayTimer = (int)((long)this.delayTimer - delta);
            if (this.delayTimer <= 0) {
                this.phase = 1;
                String warningText = GameController.resources.activity.getResources().getString(R.string.storymission166_attackbegins);
                DialogMessage[] msg = new DialogMessage[]{new DialogMessage()};
                msg[0].text = warningText;
                msg[0].kind = 1;
                msg[0].portrait = ShipCatalog.ambientTextures;
                msg[0].portraitUvs = ShipCatalog.angleTable;
                gg.touchOverlay.show(msg, null);
            }
        }
        if (this.phase == 1) {
            this.warningTimer = (int)((long)this.warningTimer - delta);
            // The phase change does not skip the wave check below, so a wave can still spawn on
            // the same tick.
            if (this.warningTimer < 0) {
                this.phase = 2;
            }
            int activePirates = 0;
            for (int i = 0; i < piratesList.size(); ++i) {
                // Ships that are inactive or fleeing do not count, so routed attackers also
                // trigger a new wave.
                if (!((ShipEntity)piratesList.get((int)i)).active || ((ShipEntity)piratesList.get((int)i)).fleeing) continue;
                ++activePirates;
            }
            // Send a new wave when fewer than two attackers remain
            if (activePirates < 2) {
                int[] pirateOrder;
                // The array order is the spawn order: one pirateShip type, three frigates, two
                // prototypes and another pirateShip type.
                int[] pirateShips = new int[7];
                int pirateShipIdx = ShipCatalog.pirateShip.id;
                int frigateIdx = ShipCatalog.frigateSpec.id;
                int ipodIdx = ShipCatalog.prototypeSpec.id;
                pirateShips[0] = pirateShipIdx;
                pirateShips[1] = frigateIdx;
                pirateShips[2] = frigateIdx;
                pirateShips[3] = frigateIdx;
                pirateShips[4] = ipodIdx;
                pirateShips[5] = ipodIdx;
                pirateShips[6] = pirateShipIdx;
                int k = 0;
                while (k < (pirateOrder = pirateShips).length) {
                    int shipTypeIdx = pirateOrder[k];
                    FleetMember pirateDesign = new FleetMember();
                    SceneSettings settings = ShipCatalog.shipTypes[shipTypeIdx];
                    pirateDesign.typeIndex = settings.id;
                    // Equipment always comes from configuration 0, so every wave ship uses that
                    // layout.
                    pirateDesign.equipmentIds = new int[settings.configurations[0].positions.length];
                    for (int l = 0; l < pirateDesign.equipmentIds.length; ++l) {
                        pirateDesign.equipmentIds[l] = settings.configurations[0].positions[l];
                    }
                    // The module budget is a quarter of hull, truncated. For example, hull 810
                    // gives 202.5, and defaultModules receives 202.
                    pirateDesign.slots = ShipCatalog.defaultModules((int)(settings.hull * 0.25f));
                    pirateDesign.ammoLevels = new float[settings.armour.length];
                    for (int s = 0; s < pirateDesign.ammoLevels.length; ++s) {
                        pirateDesign.ammoLevels[s] = settings.armour[s];
                    }
                    pirateDesign.variant = 0;
                    // Spawn position in a ring between 3000 and 4000 units from the origin
                    int positionX = 0;
                    int positionY = 0;
                    int distSq = 0;
                    // This is rejection sampling. Each coordinate is drawn from -5000 to 4999, and
                    // distSq starts at 0, so at least one draw happens. For example, (3000, 2000)
                    // gives 13,000,000 and is accepted, while (1000, 1000) gives 2,000,000 and is
                    // drawn again. The bounds are strict, so a point exactly 3000 away is
                    // rejected.
                    while (true) {
                        if (distSq > 9000000 && distSq < 16000000) break;
                        positionX = GameUtil.random.nextInt(10000) - 5000;
                        positionY = GameUtil.random.nextInt(10000) - 5000;
                        distSq = positionX * positionX + positionY * positionY;
                    }
                    // Each wave ship is arranged as its own one-member fleet under faction 7 at
                    // the sampled point.
                    ShipEntity pirateUnit = gg.entityFactory.arrangeFleet(new FleetMember[]{pirateDesign}, gg.playerState.factions[7], gg, positionX, positionY, true, 300);
                    piratesList.add(pirateUnit);
                    // One random fleet ship is added as a target first, then every fleet ship
                    // including that one, then the player ship. nextInt throws if fleetShips is
                    // empty.
                    ShipEntity fleetTargets = (ShipEntity)fleetShips.get(GameUtil.random.nextInt(fleetShips.size()));
                    pirateUnit.targeting.addTarget(fleetTargets);
                    for (int i10 = 0; i10 < fleetShips.size(); ++i10) {
                        ShipEntity shipEntity = (ShipEntity)fleetShips.get(i10);
                        pirateUnit.targeting.addTarget(shipEntity);
                    }
                    pirateUnit.targeting.addTarget(gg.playerShip);
                    ++k;
                }
                // Each fleet ship gets one random spawned ship first, then every entry in
                // piratesList, which also holds ships from earlier waves that may be inactive or
                // fleeing.
                for (int i3 = 0; i3 < fleetShips.size(); ++i3) {
                    ShipEntity randomPirate = (ShipEntity)UiHelpers.pickRandom(piratesList, GameUtil.random);
                    ((ShipEntity)fleetShips.get(i3)).targeting.addTarget(randomPirate);
                    for (int i4 = 0; i4 < piratesList.size(); ++i4) {
                        ShipEntity shipEntity = (ShipEntity)piratesList.get(i4);
                        ((ShipEntity)fleetShips.get(i3)).targeting.addTarget(shipEntity);
                    }
                }
                GameContext gameContext = GameController.resources;
                // The inbound message names faction 7, the same faction the wave was spawned
                // under.
                String warningMessage = gameContext.activity.getString(R.string.ui_reinforcement_fleet_inbound, new Object[]{gg.playerState.factions[7].name});
                gg.timers.messages.pushMessage(1, warningMessage);
            }
        }
        // Phase 2 lasts no time; it becomes 3 on the same tick it was set.
        if (this.phase == 2) {
            this.phase = 3;
        }
        // The short-circuit means elapsed grows only in phase 3. With a delta of 16 per tick, 62
        // ticks give 992 and 63 ticks give 1008, so the ending runs on the 63rd.
        if (this.phase >= 3 && (this.elapsed = (int)((long)this.elapsed + delta)) > 1000) {
            this.finished = true;
            // The mission script moves to stage 3 before its tryStart is called below.
            miss.stage = 3;
            gg.playerState.enabled = false;
            gg.playerState.visible = false;
            gg.playerState.active = false;
            // The first hull of the current stage is opened for trade.
            gg.playerState.currentStage.hulls[0].isTradeOpen = true;
            String endText = GameController.resources.activity.getString(R.string.storymission166_progress0);
            DialogMessage[] msg = new DialogMessage[]{new DialogMessage()};
            msg[0].text = endText;
            msg[0].kind = 1;
            msg[0].portrait = ShipCatalog.ambientTextures;
            msg[0].portraitUvs = ShipCatalog.angleTable;
            gg.touchOverlay.show(msg, null);
            for (int i5 = 0; i5 < fleetShips.size(); ++i5) {
                ShipEntity shipEntity = (ShipEntity)fleetShips.get(i5);
                // Destroyed or inactive fleet ships are skipped, so only survivors get the
                // departure behaviour.
                if (!shipEntity.active) continue;
                // Each surviving fleet ship receives a fresh NpcBehavior (travel, then warp out) on its own session.
                shipEntity.ownerSession.addBehavior(new NpcBehavior(shipEntity.ownerSession));
            }
            // The target and system are copied from the script's own stored fields before tryStart
            // restarts it against the scene.
            miss.targetId = miss.extraFlag;
            miss.systemId = miss.lastEventId;
            miss.tryStart(gg);
        }
    }
}
