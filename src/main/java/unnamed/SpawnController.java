/*
 * Launches and tracks ships that spawn from a parent ship and fly alongside it, driven by onTime
 * ticks. While the ship has targets, groupsA release combat ships in waves at most once per 600
 * time units, each group only if its flag's side is enabled. While it has none and spawning is
 * set, groupsB release ships that each get a SpawnRecord behavior tied to the nearest free cargo
 * pickup. Each SpawnState group has a timer of slots left and a spawned ceiling; a launch uses a
 * slot and one of remainingSpawns or pendingSpawns, and onEntityRemoved gives both back. A
 * controller whose ship has isPlayerTarget set copies spawning and side flags from its target's
 * controller.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class SpawnController implements TimeListener {
    public ShipEntity ship;
    /**
     * Maps a cargo pickup to the ship sent for it; findNearestTarget treats a pickup as taken only
     * while the mapped ship is active.
     */
    public HashMap activeSpawns;
    /**
     * Groups launched while the ship has targets; also the only groups countActive looks at.
     */
    public ArrayList groupsA;
    /**
     * Groups launched for cargo collection while the ship has no targets.
     */
    public ArrayList groupsB;
    /**
     * Cooldown between groupsA waves; reset to 600 after each wave and after each cargo launch
     * check that finds a pickup.
     */
    public int citi;
    /**
     * Counts down only while spawning is on and the ship isn't following a live target; dropping
     * below 0 turns spawning off and resets it to 500.
     */
    public int spawnTimer;
    public boolean spawning;
    /**
     * Only ever copied from the leader's controller in this class.
     */
    public ShipEntity lastTarget;
    /**
     * Budget for groupsB launches; each launch takes one and each removal from a groupsB group
     * returns one.
     */
    public int pendingSpawns;
    /**
     * Budget for groupsA launches; a wave is considered only while it is above 0.
     */
    public int remainingSpawns;
    /**
     * spawnSideA enables groups whose flag is false, spawnSideB those whose flag is true.
     */
    public boolean spawnSideA;
    public boolean spawnSideB;

    @Override
    public final void onTime(long time) {
        ShipEntity selectedEntityAlt = this.ship;
        // Nothing happens without a live ship.
        if (selectedEntityAlt != null && selectedEntityAlt.active) {
            // The leader is the target for a following ship, else the ship itself; a
            // non-aggressive leader freezes this controller while combat is active.
            ShipEntity leader = selectedEntityAlt.isPlayerTarget
                    ? selectedEntityAlt.target
                    : selectedEntityAlt;
            if (!leader.aggressive && selectedEntityAlt.game.combatActive) return;

            // Escorts mirror the state of the ship they follow
            if (selectedEntityAlt.isPlayerTarget
                    && selectedEntityAlt.target != null
                    && selectedEntityAlt.target.active) {
                // A follower copies without counting down, so the leader's timer decides when
                // spawning ends for both.
                SpawnController formation = selectedEntityAlt.target.formation;
                this.spawning = formation.spawning;
                this.spawnSideA = formation.spawnSideA;
                this.spawnSideB = formation.spawnSideB;
                this.lastTarget = formation.lastTarget;
            } else if (this.spawning) {
                this.spawnTimer = (int) ((long) this.spawnTimer - time);
                // Strictly below 0: a timer of exactly 0 keeps spawning for one more tick.
                if (this.spawnTimer < 0) {
                    this.spawning = false;
                    this.spawnTimer = 500;
                }
            }

            if (selectedEntityAlt.targeting.targets.size() > 0
                    && (this.spawnSideA || this.spawnSideB)
                    && this.remainingSpawns > 0) {
                // When citi is below 0 a wave runs and citi resets to 600; otherwise time is
                // subtracted, e.g. at 16 per tick citi reaches -8 after 38 ticks and the wave runs
                // on the next tick.
                if (this.citi < 0) {
                    ArrayList objs = this.groupsA;

                    this.citi = 600;

                    for (int index = 0; index < objs.size(); ++index) {
                        SpawnState group = (SpawnState) objs.get(index);
                        // A group with flag true needs spawnSideB, one with flag false needs
                        // spawnSideA.
                        if (group.flag && !this.spawnSideB
                                || !group.flag && !this.spawnSideA) continue;
                        // remainingSpawns is checked only before the wave, so one wave can launch
                        // a ship from every eligible group with slots left.
                        if (group.timer > 0) {
                            --group.timer;
                            --this.remainingSpawns;
                            // nextInt(4) - 2 gives -2, -1, 0 or 1; 0 becomes 1, then 1.5 is added
                            // away from zero: -2 to -3.5, -1 to -2.5, 1 to 2.5 (twice as likely).
                            float v = GameUtil.random.nextInt(4) - 2.0f;
                            if (v == 0.0f) v = 1.0f;
                            v += 1.5f * ((float) (v / Math.abs(v)));

                            // Rotation in degrees, shifted by 90 and converted to radians by
                            // 0.017453292.
                            float heading = (float) (0.017453292f
                                            * (selectedEntityAlt.body.rotation - 90.0f));

                            FleetMember def = new FleetMember();
                            SceneSettings style = ShipCatalog.shipTypes[group.rate];
                            def.typeIndex = style.id;
                            // The equipment array is the catalog's own, not a copy, so changing it
                            // through def changes the type.
                            def.equipmentIds = style.configurations[0].positions;
                            // A quarter of hull, truncated: hull 120 gives 30.
                            def.slots = ShipCatalog.defaultModules((int) (style.hull * 0.25f));
                            def.ammoLevels = new float[style.armour.length];
                            int slot = 0;
                            for (; slot < def.ammoLevels.length; ++slot)
                                def.ammoLevels[slot] = style.armour[slot];
                            def.variant = 0;

                            ShipEntity form =
                                    new ShipEntity(def, selectedEntityAlt.game);
                            form.body.rotation = selectedEntityAlt.body.rotation;
                            form.body.positionX = selectedEntityAlt.body.positionX;
                            form.body.positionY = selectedEntityAlt.body.positionY;
                            // No loot, and isPlayerTarget with the parent as target makes the new
                            // ship mirror the parent's controller state.
                            form.noLoot = true;
                            form.isPlayerTarget = true;
                            form.target = selectedEntityAlt;
                            FleetFactory
                                    factory =
                                    selectedEntityAlt.game.entityFactory;
                            Faction faction = selectedEntityAlt.faction;
                            GalacticGameScene scene = selectedEntityAlt.game;
                            float spawnX = selectedEntityAlt.body.positionX;
                            float spawnY = selectedEntityAlt.body.positionY;
                            factory.getClass();
                            FleetFactory.spawnShip(
                                    form, faction, scene, spawnX, spawnY, false, 0, true);
                            // The previous position is set off from the spawn point by v along
                            // (sin h, -cos h), h being the heading above, so the sign of v picks
                            // one of two opposite sides.
                            form.movement.prevX = form.body.positionX
                                    - (float) Math.sin(heading) * v;
                            form.movement.prevY = v * (float) Math.cos(heading)
                                    + form.body.positionY;
                            // Recorded so onEntityRemoved can find this ship and return its slot.
                            group.items.add(form);
                        }
                    }

                } else {
                    this.citi = (int) ((long) this.citi - time);
                }
            }

            // Collection runs only when the ship has no targets, spawning is on, pendingSpawns is
            // above 0 and at least one cargo pickup exists.
            if (selectedEntityAlt.targeting.targets.size() == 0
                    && this.spawning
                    && this.pendingSpawns > 0
                    && selectedEntityAlt.game.objectManager.cargoPickups.size() > 0) {
                // A following ship uses its leader's controller to choose pickups and record
                // claims, so ships under one leader share claims.
                SpawnController formation1 = this;
                if (selectedEntityAlt.isPlayerTarget && selectedEntityAlt.target != null)
                    formation1 = selectedEntityAlt.target.formation;

                SpriteNode sprite = selectedEntityAlt.body;
                CargoPickup cargoPickup =
                        formation1.findNearestTarget(sprite.positionX, sprite.positionY);
                if (cargoPickup != null) {
                    ArrayList results = this.groupsB;
                    // Unlike the combat wave, this block doesn't wait on citi; it only resets it
                    // to 600.
                    this.citi = 600;

                    for (int index = 0; index < results.size(); ++index) {
                        SpawnState group = (SpawnState) results.get(index);
                        // Every groupsB group with slots left launches one ship for the same
                        // pickup in this pass.
                        if (group.timer > 0) {
                            --group.timer;
                            --this.pendingSpawns;
                            float angle =
                                    GameUtil.random.nextInt(4) - 2.0f;
                            if (angle == 0.0f) angle = 1.0f;

                            angle += 1.5f * (angle / Math.abs(angle));
                            float shipSize =
                                    (float) (0.017453292f
                                            * (selectedEntityAlt.body.rotation - 90.0f));

                            FleetMember accentsX = new FleetMember();
                            SceneSettings flashType = ShipCatalog.shipTypes[group.rate];
                            accentsX.typeIndex = flashType.id;
                            accentsX.equipmentIds = flashType.configurations[0].positions;
                            accentsX.slots = ShipCatalog.defaultModules((int) (flashType.hull * 0.25f));
                            accentsX.ammoLevels =
                                    new float[flashType.armour.length];
                            int flashThickness = 0;

                            for (;
                                    flashThickness < accentsX.ammoLevels.length;
                                    ++flashThickness) {
                                accentsX.ammoLevels[flashThickness] =
                                        flashType.armour[flashThickness];
                            }

                            accentsX.variant = 0;
                            ShipEntity escort =
                                    new ShipEntity(accentsX, selectedEntityAlt.game);
                            escort.body.rotation = selectedEntityAlt.body.rotation;
                            escort.body.positionX = selectedEntityAlt.body.positionX;
                            escort.body.positionY = selectedEntityAlt.body.positionY;
                            escort.noLoot = true;
                            escort.isPlayerTarget = true;
                            escort.target = selectedEntityAlt;
                            FleetFactory
                                    fleetFactory =
                                    selectedEntityAlt.game.entityFactory;
                            GalacticGameScene spawningIntervals =
                                    selectedEntityAlt.game;
                            float arcLength2 = selectedEntityAlt.body.positionX;
                            float aggression =
                                    selectedEntityAlt.body.positionY;
                            fleetFactory.getClass();
                            FleetFactory.spawnShip(
                                    escort,
                                    selectedEntityAlt.faction,
                                    spawningIntervals,
                                    arcLength2,
                                    aggression,
                                    false,
                                    0,
                                    true);
                            escort.movement.prevX =
                                    escort.body.positionX
                                            - (float) Math.sin(shipSize) * angle;
                            escort.movement.prevY =
                                    angle * (float) Math.cos(shipSize)
                                            + escort.body.positionY;
                            AiController ai = escort.ownerSession;
                            // The AI of the session's ship is switched on before the behavior is
                            // attached.
                            ai.ship.ai.active = true;
                            SpawnRecord record = new SpawnRecord(ai);
                            record.pickup = cargoPickup;
                            record.owner = formation1;
                            // The claim is recorded in formation1 so later searches skip this
                            // pickup while the ship is active; a later launch for the same pickup
                            // overwrites the entry.
                            formation1.activeSpawns.put(cargoPickup, escort);
                            escort.ownerSession.addBehavior(record);
                            group.items.add(escort);
                        }
                    }
                }
            }
        }
    }

    /**
     * Gives back one slot to the first group holding the removed ship, checking groupsA before
     * groupsB and stopping at the first match.
     */
    public final void onEntityRemoved(ShipEntity ship) {
        int index = 0;
        ArrayList secondary = this.groupsB;
        ArrayList primary = this.groupsA;

        for (int i = 0; i < primary.size(); ++i) {
            SpawnState group = (SpawnState) primary.get(i);
            // The group must match the ship's type id and have a timer below its spawned ceiling,
            // so a slot never goes back past the ceiling.
            if (group.rate == ship.shipType.id
                    && group.timer < group.spawned
                    && group.items.size() > 0
                    && group.items.contains(ship)) {
                group.items.remove(ship);
                ++group.timer;
                // A groupsA return refunds remainingSpawns; a groupsB return below refunds
                // pendingSpawns.
                ++this.remainingSpawns;
                return;
            }
        }

        for (; index < secondary.size(); ++index) {
            SpawnState group = (SpawnState) secondary.get(index);
            if (group.rate == ship.shipType.id
                    && group.timer < group.spawned
                    && group.items.size() > 0
                    && group.items.contains(ship)) {
                group.items.remove(ship);
                ++group.timer;
                ++this.pendingSpawns;
                return;
            }
        }
    }

    /**
     * Returns the closest pickup by squared distance, skipping null pickups, enabled ones and
     * those claimed by an active ship; ties keep the earlier one, and null comes back when none
     * qualify.
     */
    public final CargoPickup findNearestTarget(float referenceX, float referenceY) {
        float closestDistance = Float.MAX_VALUE;
        CargoPickup result = null;
        for (int i = 0; i < this.ship.game.objectManager.cargoPickups.size(); i++) {
            CargoPickup pickup = (CargoPickup) this.ship.game.objectManager.cargoPickups.get(i);
            if (pickup == null || pickup.enabled) continue;
            // Skip pickups already claimed by a live escort
            if (this.activeSpawns.containsKey(pickup)) {
                ShipEntity mapped = (ShipEntity) this.activeSpawns.get(pickup);
                // A claim held by an inactive or null ship no longer blocks the pickup.
                if (mapped != null && mapped.active) continue;
            }
            float dx = pickup.body.positionX - referenceX;
            float dy = pickup.body.positionY - referenceY;
            // Squared distance keeps the ordering without a square root: offsets (3, 4) give 25.
            float distSq = dx * dx + dy * dy;
            if (distSq < closestDistance) {
                closestDistance = distSq;
                result = pickup;
            }
        }
        return result;
    }

    /**
     * Counts only active ships in groupsA; ships launched from groupsB aren't included.
     */
    public final int countActive() {
        int total = 0;
        for (int i = 0; i < this.groupsA.size(); i++) {
            SpawnState state = (SpawnState) this.groupsA.get(i);
            for (int j = 0; j < state.items.size(); j++) {
                ShipEntity member = (ShipEntity) state.items.get(j);
                if (member.active) {
                    total++;
                }
            }
        }
        return total;
    }
}
