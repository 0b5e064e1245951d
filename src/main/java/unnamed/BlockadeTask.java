/*
 * Drives a timed blockade encounter as a TimeListener, advancing an integer phase on each onTime
 * tick until it marks itself finished. The constructor's kind picks one of two scripts. Kind 0
 * only watches the ships list. Any other kind first shows an intro dialog, makes faction 8 hostile
 * to factions 0 and 2, spawns ten ships into ships and makes them target members and the reverse.
 * Both scripts wait for a positive delay to run out, then wait until no ship in ships is active
 * and not fleeing, then let more than 1000 time units pass. At that point they set the mission's
 * stage to 3, open trade on the current stage's first hull, show a closing dialog and run the
 * mission's onStart again.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class BlockadeTask implements TimeListener {
    public final int kind;
    /**
     * Ships whose state decides when the blockade is cleared; the non-zero kind also appends each
     * ship it spawns here.
     */
    public ArrayList ships;
    /**
     * Ships on the defending side; the non-zero kind picks random targets from it and makes each
     * member target every spawned ship.
     */
    public ArrayList members;
    public GalacticGameScene sector;
    /**
     * 0 waits for the delay, 1 is a one-tick setup step, 2 watches ships, and 3 or more counts
     * toward completion.
     */
    public int phase;
    /**
     * Once true, every later onTime call returns at once, so the closing dialog and onStart run a
     * single time.
     */
    public boolean finished;
    /**
     * Countdown in the same units as onTime's time; phase only leaves 0 on the tick where a
     * positive delay drops to zero or below.
     */
    public int delay;
    /**
     * Time accumulated after the ships are gone; completion needs it to exceed 1000.
     */
    public int elapsed;
    /**
     * Cast to MissionScript on each tick, so it must be that type.
     */
    public Quest mission;

    public BlockadeTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onTime(long time) {
        switch (this.kind) {
            case 0:
                MissionScript missionScript = (MissionScript) this.mission;
                ArrayList arrayList = this.ships;
                // A finished task ignores ticks, so the completion effects can't repeat.
                if (this.finished) return;
                if (this.delay > 0) {
                    // The long tick is narrowed back to int after subtracting; e.g. delay 500 with
                    // 16 per tick drops to -12 on the 32nd tick, which sets phase 1.
                    this.delay = (int) ((long) this.delay - time);
                    if (this.delay <= 0) this.phase = 1;
                }
                // Kind 0 has no setup, so phase 1 turns straight into 2 and the ship check below
                // runs in the same tick.
                if (this.phase == 1) {
                    this.phase = 2;
                }
                if (this.phase == 2) {
                    int active = 0;
                    // Null entries are skipped, and one active, non-fleeing ship keeps phase at 2;
                    // an empty list moves to phase 3 on the first check.
                    for (int i = 0; i < arrayList.size(); ++i) {
                        ShipEntity ship = (ShipEntity) arrayList.get(i);
                        if (ship != null && ship.active && !ship.fleeing) {
                            active = 1;
                        }
                    }
                    if (active == 0) this.phase = 3;
                }
                if (this.phase >= 3) {
                    // Counting starts in the same tick phase 3 is reached; with 16 per tick,
                    // elapsed first passes 1000 after 63 ticks (1008).
                    this.elapsed = (int) ((long) this.elapsed + time);
                    if (this.elapsed > 1000) {
                        this.finished = true;
                        missionScript.stage = 3;
                        GalacticGameScene sector = this.sector;
                        RosterBuilder playerState = sector.playerState;
                        // Player state is disabled and hidden before the closing dialog is shown.
                        playerState.enabled = false;
                        playerState.visible = false;
                        playerState.currentStage.hulls[0].isTradeOpen = true;
                        GameContext context = GameController.resources;
                        // The third message sets no portrait, unlike the first two.
                        DialogMessage[] messages = new DialogMessage[3];
                        DialogMessage first = new DialogMessage();
                        messages[0] = first;
                        first.text = context.activity.getString(R.string.storymission126_blockade_progress0);
                        first.kind = 1;
                        first.portrait = ShipCatalog.characterAtlas2Frame46Sprite;
                        first.portraitUvs = ShipCatalog.characterAtlas2Frame46Uvs;
                        DialogMessage second = new DialogMessage();
                        messages[1] = second;
                        second.text = context.activity.getString(R.string.storymission126_blockade_progress1);
                        second.kind = 1;
                        second.portrait = ShipCatalog.characterAtlas2Frame40Sprite;
                        second.portraitUvs = ShipCatalog.characterAtlas2Frame40Uvs;
                        DialogMessage third = new DialogMessage();
                        messages[2] = third;
                        third.text = context.activity.getString(R.string.storymission126_blockade_progress2);
                        third.kind = 1;
                        sector.touchOverlay.show(messages, null);
                        // The mission is retargeted at lastEventId and given a new title and
                        // description before onStart runs it again on the sector.
                        missionScript.systemId = missionScript.lastEventId;
                        missionScript.title = context.activity.getString(R.string.storymission126_missiontitle2);
                        missionScript.description = context.activity.getString(R.string.storymission126_missiondescription2);
                        missionScript.onStart(sector);
                    }
                }
                return;
            default:
                MissionScript script = (MissionScript) this.mission;
                ArrayList arrayList3 = this.ships;
                GalacticGameScene sector2 = this.sector;
                if (this.finished) return;
                if (this.delay > 0) {
                    this.delay = (int) ((long) this.delay - time);
                    // The intro dialog is shown only on the tick the delay ends; it reads the
                    // first two entries of the string array, so the array needs at least two.
                    if (this.delay <= 0) {
                        this.phase = 1;
                        GameContext context2 = GameController.resources;
                        String[] messages2 = context2.activity.getResources().getStringArray(R.array.storymission38_blockade);
                        DialogMessage text1 = new DialogMessage();
                        text1.text = messages2[0];
                        text1.kind = 1;
                        text1.portrait = ShipCatalog.characterAtlas2Frame3Sprite;
                        text1.portraitUvs = ShipCatalog.characterAtlas2Frame3Uvs;
                        DialogMessage text2 = new DialogMessage();
                        DialogMessage[] messages3 = new DialogMessage[]{text1, text2};
                        text2.text = messages2[1];
                        text2.kind = 1;
                        text2.portrait = ShipCatalog.altMeshP2;
                        text2.portraitUvs = ShipCatalog.altUvQ2;
                        sector2.touchOverlay.show(messages3, null);
                    }
                }
                if (this.phase == 1) {
                    // Hostility is set in both directions for each pair: 8 with 2, and 8 with 0.
                    sector2.playerState.factions[8].setHostileTo(2);
                    sector2.playerState.factions[2].setHostileTo(8);
                    sector2.playerState.factions[8].setHostileTo(0);
                    sector2.playerState.factions[0].setHostileTo(8);
                    // Ten type ids, two explorer, four frigate and four onager ships, spawned one
                    // per entry in this order.
                    int[] typeIds = new int[]{
                            ShipCatalog.explorerShip.id, ShipCatalog.explorerShip.id,
                            ShipCatalog.frigateShip2.id, ShipCatalog.frigateShip2.id,
                            ShipCatalog.frigateShip2.id, ShipCatalog.frigateShip2.id,
                            ShipCatalog.onagerShip.id, ShipCatalog.onagerShip.id,
                            ShipCatalog.onagerShip.id, ShipCatalog.onagerShip.id};
                    for (int i = 0; i < typeIds.length; ++i) {
                        int shipClassId = typeIds[i];
                        FleetMember def = new FleetMember();
                        SceneSettings style = ShipCatalog.shipTypes[shipClassId];
                        def.typeIndex = style.id;
                        // Equipment ids and ammo levels are copied element by element, so the new
                        // definition doesn't share these arrays with the catalog type.
                        def.equipmentIds = new int[style.configurations[0].positions.length];
                        for (int j = 0; j < def.equipmentIds.length; ++j) {
                            def.equipmentIds[j] = style.configurations[0].positions[j];
                        }
                        // Module count comes from a quarter of hull, truncated: hull 200 gives 50,
                        // hull 30 gives 7.
                        def.slots = ShipCatalog.defaultModules((int) (style.hull * 0.25f));
                        def.ammoLevels = new float[style.armour.length];
                        for (int j = 0; j < def.ammoLevels.length; ++j) {
                            def.ammoLevels[j] = style.armour[j];
                        }
                        def.variant = 0;
                        // nextInt(300) gives 0..299, so each offset lies in -150..149.
                        int xCoordinate = GameUtil.random.nextInt(300) - 150;
                        int yCoordinate = GameUtil.random.nextInt(300) - 150;
                        FleetFactory factory = sector2.entityFactory;
                        FleetMember[] designs = new FleetMember[]{def};
                        Faction faction = sector2.playerState.factions[1];
                        factory.getClass();
                        // Each ship is arranged alone in faction 1, at the random offset passed as
                        // its coordinates.
                        ShipEntity spawned = FleetFactory.arrangeFleet(designs, faction, sector2, xCoordinate, yCoordinate, false, 0);
                        arrayList3.add(spawned);
                        // The spawned ship targets one random member first, then every member (the
                        // random one again among them), then the player ship.
                        ShipEntity target = (ShipEntity) UiHelpers.pickRandom(this.members, GameUtil.random);
                        spawned.targeting.addTarget(target);
                        for (int j = 0; j < this.members.size(); ++j) {
                            ShipEntity member = (ShipEntity) this.members.get(j);
                            spawned.targeting.addTarget(member);
                        }
                        spawned.targeting.addTarget(sector2.playerShip);
                    }
                    // Runs after all ten ships exist so each member can pick a random spawned ship
                    // and then add all of them.
                    for (int j = 0; j < this.members.size(); ++j) {
                        ShipEntity target = (ShipEntity) UiHelpers.pickRandom(arrayList3, GameUtil.random);
                        ((ShipEntity) this.members.get(j)).targeting.addTarget(target);
                        for (int k = 0; k < arrayList3.size(); ++k) {
                            ShipEntity enemy = (ShipEntity) arrayList3.get(k);
                            ((ShipEntity) this.members.get(j)).targeting.addTarget(enemy);
                        }
                    }
                    // Setup happens once; the ship check below then runs in the same tick.
                    this.phase = 2;
                }
                if (this.phase == 2) {
                    int active = 0;
                    // Unlike kind 0, entries aren't null-checked here, so ships must not hold
                    // null.
                    for (int i = 0; i < arrayList3.size(); ++i) {
                        if (((ShipEntity) arrayList3.get(i)).active
                                && !((ShipEntity) arrayList3.get(i)).fleeing) {
                            active = 1;
                        }
                    }
                    if (active == 0) this.phase = 3;
                }
                if (this.phase >= 3) {
                    this.elapsed = (int) ((long) this.elapsed + time);
                    if (this.elapsed > 1000) {
                        this.finished = true;
                        script.stage = 3;
                        // Unlike kind 0, the player state stays enabled and visible; only trade on
                        // the first hull opens.
                        sector2.playerState.currentStage.hulls[0].isTradeOpen = true;
                        DialogMessage[] messages5 = new DialogMessage[3];
                        DialogMessage text1_5 = new DialogMessage();
                        messages5[0] = text1_5;
                        text1_5.text = GameController.resources.activity.getString(R.string.storymission38_blockade_progress0);
                        text1_5.kind = 1;
                        DialogMessage text2_5 = new DialogMessage();
                        messages5[1] = text2_5;
                        text2_5.text = GameController.resources.activity.getString(R.string.storymission38_blockade_progress1);
                        text2_5.kind = 1;
                        text2_5.portrait = ShipCatalog.altMeshP2;
                        text2_5.portraitUvs = ShipCatalog.altUvQ2;
                        DialogMessage text3_5 = new DialogMessage();
                        messages5[2] = text3_5;
                        text3_5.text = GameController.resources.activity.getString(R.string.storymission38_blockade_progress2);
                        text3_5.kind = 1;
                        text3_5.portrait = ShipCatalog.characterAtlas2Frame3Sprite;
                        text3_5.portraitUvs = ShipCatalog.characterAtlas2Frame3Uvs;
                        sector2.touchOverlay.show(messages5, null);
                        // Here onStart runs without the mission being retargeted first.
                        script.onStart(sector2);
                    }
                }
        }
    }
}
