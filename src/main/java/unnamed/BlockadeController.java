/*
 * Runs a timed blockade mission stage, advanced once per tick by onTime with the elapsed
 * milliseconds. On each tick it watches for a hostile faction-7 ship near the origin and fails the
 * mission after 20 seconds of presence. Meanwhile a phase counter steps through these stages: wait
 * for reinforceTimer, fight four eight-ship waves, spawn two faction-6 titans, light a beacon path
 * once the lead titan is nearly stopped, then finish. The phase checks are sequential ifs, so one
 * tick can pass through several phases. The finished flag stops all further work.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;
import java.util.Random;

public final class BlockadeController implements TimeListener {
    public MissionScript mission;
    public SpriteNode banner;
    public SpriteNode healthBar;
    public GalacticGameScene world;
    /**
     * Ships of the current hostile wave; a wave counts as beaten when none of them is both active
     * and not fleeing.
     */
    public ArrayList enemies;
    public boolean finished;
    /**
     * Escort titans spawned in phase 2; index 0 is the leader whose speed gates the beacon
     * sequence.
     */
    public ArrayList fleet;
    /**
     * Milliseconds counted for the beacon steps in phase 3, then reset and reused for the closing
     * delay in phase 4.
     */
    public int timer;
    /**
     * Number of waves spawned so far; waves 1 to 4 are spawned, and clearing wave 4 moves on to
     * phase 2.
     */
    public int wave;
    /**
     * Last beacon point switched on; it stops at 16, and only then can timer climb to the 8500 ms
     * that ends phase 3.
     */
    public int beaconIndex;
    /**
     * Milliseconds a hostile ship has spent inside the 256-unit radius, capped at 20000 and reset
     * to zero on any tick when none is there.
     */
    public int elapsedMs;
    /**
     * Stays 0 until reinforceTimer runs out; then 1 means waves, 2 spawns titans, 3 lights the
     * beacon path, and 4 or more is the closing delay.
     */
    public int phase;
    /**
     * Countdown in milliseconds; it is only counted while positive, and crossing zero starts phase
     * 1.
     */
    public int reinforceTimer;

    /**
     * Created the first time the leader slows down in phase 3.
     */
    public Waypoints pathMarkers;

    @Override
    public final void onTime(long j) {
        GalacticGameScene game = this.world;
        // entities and entityList both refer to world.objectManager.
        EntityManager entities = this.world.objectManager;
        EntityManager entityList = this.world.objectManager;
        ArtifactDialog dialog = this.world.touchOverlay;
        if (!this.finished) {
            int i = 0;
            while (true) {
                // Reaching the end without finding an intruder restarts the presence timer and
                // turns the banner grey, so the 20 seconds must be continuous.
                if (i >= entities.ships.size()) {
                    this.elapsedMs = 0;
                    this.banner.color = GameUtil.packRgb(110, 110, 110);
                    break;
                }
                ShipEntity ship = (ShipEntity) entityList.ships.get(i);
                // The loop stops at the first active, non-fleeing faction-7 ship within 256 units
                // of the origin (256 squared is 65536).
                if (ship.active && ship.faction.id == 7 && !ship.fleeing && ship.body.positionX * ship.body.positionX + ship.body.positionY * ship.body.positionY <= 65536.0f) {
                    this.elapsedMs = (int) (((long) this.elapsedMs) + j);
                    // Past 20 seconds the mission fails: the timer is clamped so the bar stays
                    // full, a failure dialog is shown, and finished stops later ticks.
                    if (this.elapsedMs > 20000) {
                        this.elapsedMs = 20000;
                        DialogMessage[] messages = new DialogMessage[1];
                        messages[0] = new DialogMessage();
                        messages[0].text = GameController.resources.activity.getString(R.string.storymission169_missionfailed);
                        messages[0].kind = 1;
                        dialog.show(messages, (ResponseListener) null);
                        this.world.playerShip.stats.setBounds(9999.0f, 9999.0f, 9999.0f, 9999.0f, 0.0f, 0.0f);
                        this.world.playerShip.stats.setBounds(9999.0f, 9999.0f, 9999.0f, 9999.0f, 0.0f, 0.0f);
                        this.finished = true;
                    }
                    // The bar grows with the time spent inside: at 5000 ms, i2 is 15000*256/20000
                    // = 192, so the scale is 64; at 20000 ms the scale reaches 256.
                    int i2 = (int) ((20000.0f - this.elapsedMs) * 256.0f / 20000.0f);
                    SpriteNode bar = this.healthBar;
                    int i3 = 256 - i2;
                    bar.scale = i3;
                    bar.scaleY = i3;
                    this.healthBar.onTime(j);
                    this.banner.color = GameUtil.packRgb(255, 0, 0);
                    break;
                } else {
                    i++;
                }
            }
            this.banner.onTime(j);
            // Because the countdown only runs while positive, the step into phase 1 and its dialog
            // happen a single time.
            if (this.reinforceTimer > 0) {
                this.reinforceTimer = (int) (((long) this.reinforceTimer) - j);
                if (this.reinforceTimer <= 0) {
                    this.phase = 1;
                    DialogMessage[] messages2 = new DialogMessage[1];
                    messages2[0] = new DialogMessage();
                    messages2[0].text = GameController.resources.activity.getString(R.string.storymission169_blockade);
                    messages2[0].kind = 1;
                    messages2[0].portrait = ShipCatalog.ambientTextures;
                    messages2[0].portraitUvs = ShipCatalog.angleTable;
                    dialog.show(messages2, (ResponseListener) null);
                }
            }
            // A new wave is spawned only when no ship in enemies is both active and not fleeing;
            // with an empty list that happens at once.
            if (this.phase == 1) {
                int i4 = 0;
                for (int i5 = 0; i5 < this.enemies.size(); i5++) {
                    if (((ShipEntity) this.enemies.get(i5)).active && !((ShipEntity) this.enemies.get(i5)).fleeing) {
                        i4++;
                    }
                }
                if (i4 <= 0) {
                    this.enemies.clear();
                    // wave is incremented before spawning, so the spawns are waves 1 to 4; wave 4
                    // swaps the pirate lead for raiderShip2, and clearing it moves to phase 2.
                    if (this.wave <= 3) {
                        this.wave++;
                        int[] typeIds = {ShipCatalog.pirateShip.id, ShipCatalog.frigateSpec.id, ShipCatalog.frigateSpec.id, ShipCatalog.frigateSpec.id, ShipCatalog.prototypeSpec.id, ShipCatalog.prototypeSpec.id, ShipCatalog.prototypeSpec.id, ShipCatalog.prototypeSpec.id};
                        if (this.wave == 4) {
                            typeIds[0] = ShipCatalog.raiderShip2.id;
                        }
                        // Each design copies configuration 0's positions, gets default modules
                        // sized from a quarter of the hull, and takes the full armour values as
                        // ammoLevels.
                        FleetMember[] designs = new FleetMember[8];
                        for (int i6 = 0; i6 < designs.length; i6++) {
                            FleetMember design = new FleetMember();
                            SceneSettings shipType = ShipCatalog.shipTypes[typeIds[i6]];
                            design.typeIndex = shipType.id;
                            design.equipmentIds = new int[shipType.configurations[0].positions.length];
                            for (int i7 = 0; i7 < design.equipmentIds.length; i7++) {
                                design.equipmentIds[i7] = shipType.configurations[0].positions[i7];
                            }
                            design.slots = ShipCatalog.defaultModules((int) (((float) shipType.hull) * 0.25f));
                            design.ammoLevels = new float[shipType.armour.length];
                            for (int i8 = 0; i8 < design.ammoLevels.length; i8++) {
                                design.ammoLevels[i8] = (float) shipType.armour[i8];
                            }
                            design.variant = 0;
                            designs[i6] = design;
                        }
                        // Spawn the wave in a ring around the centre (distance between 3000 and 4000)
                        int x;
                        int y;
                        int distanceSq;
                        // This is rejection sampling: x and y are drawn from -5000 to 4999 and
                        // redrawn until the point lands in the ring; for example, (3000, 2000)
                        // gives 13000000 and is kept.
                        do {
                            Random random = GameUtil.random;
                            x = random.nextInt(10000) - 5000;
                            y = random.nextInt(10000) - 5000;
                            distanceSq = y * y + x * x;
                        } while (distanceSq <= 9000000 || distanceSq >= 16000000);
                        this.world.entityFactory.arrangeFleet(designs, this.world.playerState.factions[7], this.world, x, y, true, 800);
                        // Each design's owner is read after arrangeFleet has placed the fleet, so
                        // this loop must follow that call.
                        for (int i9 = 0; i9 < 8; i9++) {
                            this.enemies.add(designs[i9].owner);
                        }
                        this.world.timers.messages.pushMessage(0, GameController.resources.activity.getString(R.string.ui_reinforcement_fleet_inbound, new Object[]{this.world.playerState.factions[7].name}));
                    } else {
                        this.phase = 2;
                    }
                }
            }
            // Phase 2 runs for one tick: it spawns titans for faction 6 near (2000, 3200) and
            // (2400, 3000), turns on their AI, and moves straight to phase 3.
            if (this.phase == 2) {
                int[] typeIds2 = {ShipCatalog.irohaemTitan.id, ShipCatalog.irohaemTitan.id};
                for (int i10 = 0; i10 < typeIds2.length; i10++) {
                    FleetMember design2 = new FleetMember();
                    SceneSettings shipType2 = ShipCatalog.shipTypes[typeIds2[i10]];
                    design2.typeIndex = shipType2.id;
                    design2.equipmentIds = new int[shipType2.configurations[0].positions.length];
                    for (int i11 = 0; i11 < design2.equipmentIds.length; i11++) {
                        design2.equipmentIds[i11] = shipType2.configurations[0].positions[i11];
                    }
                    design2.slots = ShipCatalog.defaultModules((int) (((float) shipType2.hull) * 0.25f));
                    design2.ammoLevels = new float[shipType2.armour.length];
                    for (int i12 = 0; i12 < design2.ammoLevels.length; i12++) {
                        design2.ammoLevels[i12] = (float) shipType2.armour[i12];
                    }
                    design2.variant = 0;
                    int i13;
                    int i14;
                    if (i10 == 1) {
                        i13 = 2400;
                        i14 = 3000;
                    } else {
                        i13 = 2000;
                        i14 = 3200;
                    }
                    ShipEntity escort = this.world.entityFactory.arrangeFleet(new FleetMember[]{design2}, this.world.playerState.factions[6], this.world, i13, i14, true, 400);
                    escort.ai.active = true;
                    this.fleet.add(escort);
                }
                this.phase = 3;
            }
            if (this.phase == 3) {
                ShipEntity leader = (ShipEntity) this.fleet.get(0);
                // Speed is the length of the leader's movement delta; nothing in phase 3 advances
                // while it is 0.4 or more.
                float speed = (float) Math.sqrt((double) ((leader.movement.deltaX * leader.movement.deltaX) + (leader.movement.deltaY * leader.movement.deltaY)));
                Math.sqrt((double) ((leader.body.positionX * leader.body.positionX) + (leader.body.positionY * leader.body.positionY)));
                if (speed < 0.4f) {
                    // The markers are created once, kept alive with a large timer, and start with
                    // only point 0 shown.
                    if (this.pathMarkers == null) {
                        this.pathMarkers = new Waypoints(this.world);
                        entities.add(this.pathMarkers);
                        this.pathMarkers.timer = 99999;
                        for (int i16 = 1; i16 < this.pathMarkers.points.length; i16++) {
                            this.pathMarkers.points[i16].enabled = false;
                        }
                    }
                    this.timer = (int) (((long) this.timer) + j);
                    // Every 500 ms one more point is switched on and timer restarts; that restart
                    // keeps timer below 8500 until beaconIndex reaches 16, so the path is fully
                    // lit before the final wait.
                    if (this.beaconIndex < 16 && this.timer > 500) {
                        this.timer = 0;
                        this.beaconIndex++;
                        if (this.beaconIndex < 16) {
                            this.pathMarkers.points[this.beaconIndex].enabled = true;
                        }
                    }
                    // After the last step, 8500 more ms with the leader slow end phase 3: the ring
                    // backdrop is hidden and the markers get a short timer of 10.
                    if (this.timer > 8500) {
                        this.timer = 0;
                        this.phase = 4;
                        ((RingsBackdrop) this.world.clock.particles.get(0)).config.isTradeOpen = false;
                        ((RingsBackdrop) this.world.clock.particles.get(0)).config.isHidden = true;
                        this.pathMarkers.timer = 10;
                    }
                }
            }
            // A further 1000 ms later the mission moves to stage 3, disables and hides
            // playerState, clears the background sprite, shows the progress dialog and reports
            // completion through notifyDone.
            if (this.phase >= 4) {
                this.timer = (int) (((long) this.timer) + j);
                if (this.timer > 1000) {
                    this.finished = true;
                    this.mission.stage = 3;
                    this.mission.counter = 100;
                    this.mission.lastEventId = -1;
                    this.world.playerState.enabled = false;
                    this.world.playerState.visible = false;
                    game.clock.backgroundSprite.radius = 0;
                    game.clock.backgroundSprite.flagged = true;
                    DialogMessage[] messages3 = new DialogMessage[1];
                    messages3[0] = new DialogMessage();
                    messages3[0].text = GameController.resources.activity.getString(R.string.storymission169_blockade_progress0);
                    messages3[0].kind = 1;
                    messages3[0].portrait = ShipCatalog.ambientTextures;
                    messages3[0].portraitUvs = ShipCatalog.angleTable;
                    dialog.show(messages3, (ResponseListener) null);
                    this.mission.notifyDone(this.world);
                }
            }
        }
    }
}
