/*
 * Keeps a scene's live timed entities and their per-type lists in step, once per time tick. add
 * queues an entity, and at once hands cargo pickups and psychic effects to the scene's overlay
 * markers. onTime then first advances and retires active entities, walking backwards. Only after
 * that does it admit the queue, so an entity admitted in a tick gets only the admit loop's onTime
 * call that tick. Ships that join are announced to every entry in observers. clear empties every
 * list, including both listener lists, and resets emitter flags.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Entities pass through pendingAdd and join the active lists only on the next onTime. ShipEntity
 * goes in ships, Locatable in missiles, CargoPickup in cargoPickups and Debris2 in debris.
 */
public final class EntityManager implements TimeListener {
    public GalacticGameScene game;
    /**
     * In the shown code this list is only emptied, by clear.
     */
    public ArrayList spawnListeners;
    /**
     * Each entry must be a UnitListener: onTime casts it and calls onUnitEvent for every ship it
     * admits.
     */
    public ArrayList observers;
    /**
     * Filled by add and emptied completely at the end of each onTime.
     */
    public ArrayList pendingAdd;
    public ArrayList active;
    public ArrayList ships;
    public ArrayList missiles;
    public ArrayList cargoPickups;
    public ArrayList debris;

    @Override
    public final void onTime(long deltaMs) {
        ArrayList list = this.observers;
        ArrayList queue = this.pendingAdd;
        ArrayList debrisList = this.debris;
        ArrayList explosionList = this.cargoPickups;
        ArrayList missileList = this.missiles;
        ArrayList bulletList = this.ships;
        ArrayList activeList = this.active;
        int activeCount = activeList.size();
        // tick is 0 while the global clock is paused. Active entities then skip onTime but still
        // get update, so they can still be retired while paused.
        byte tick = 1;
        if (GameController.resources.clock.paused) {
            tick = 0;
        }

        // Walks from the end so that remove(i) only shifts entries that were already visited.
        for (int i = activeCount - 1; i >= 0; --i) {
            TimedEntity updatable = (TimedEntity) activeList.get(i);
            if (tick != 0) {
                updatable.onTime(deltaMs);
            }

            updatable.update(deltaMs);
            // An entity whose enabled flag is set after update is retired: it leaves active and
            // its type list, then reset is called. An emitter that reaches the TimedEmitter branch
            // gets its done flag cleared instead of a list removal, so the admit check below will
            // let it in again.
            if (updatable.enabled) {
                activeList.remove(i);
                if (updatable instanceof ShipEntity) {
                    bulletList.remove(updatable);
                } else if (updatable instanceof TimedEmitter) {
                    ((TimedEmitter) updatable).done = false;
                } else if (updatable instanceof Locatable) {
                    missileList.remove(updatable);
                } else if (updatable instanceof CargoPickup) {
                    explosionList.remove(updatable);
                } else if (updatable instanceof Debris2) {
                    debrisList.remove(updatable);
                }

                updatable.reset();
            }
        }

        // Read once, so entries appended to pendingAdd while this loop runs are not visited in it.
        int pendingCount = queue.size();

        // Move queued entities into the active list and their per-type lists
        for (int i = 0; i < pendingCount; ++i) {
            TimedEntity updatable = (TimedEntity) queue.get(i);
            // Each queued entity gets one onTime here even while paused, unlike the active pass
            // above.
            updatable.onTime(deltaMs);
            if (!(updatable instanceof TimedEmitter)) {
                activeList.add(updatable);
                if (updatable instanceof ShipEntity) {
                    ShipEntity unit = (ShipEntity) updatable;
                    bulletList.add(unit);

                    for (int j = 0; j < list.size(); ++j) {
                        ((UnitListener) list.get(j)).onUnitEvent(unit);
                    }
                } else if (updatable instanceof Locatable) {
                    missileList.add((Locatable) updatable);
                } else if (updatable instanceof CargoPickup) {
                    explosionList.add((CargoPickup) updatable);
                } else if (updatable instanceof Debris2) {
                    debrisList.add((Debris2) updatable);
                }
            } else {
                TimedEmitter emitter = (TimedEmitter) updatable;
                // An emitter that is still active is not added twice
                if (emitter.done && activeList.contains(updatable)) {
                    continue;
                }

                // done marks an emitter as being in active; both retirement in onTime and clear
                // set it back to false.
                emitter.done = true;
                activeList.add(updatable);
                if (updatable instanceof ShipEntity) {
                    ShipEntity ship = (ShipEntity) updatable;
                    bulletList.add(ship);

                    for (int k = 0; k < list.size(); ++k) {
                        ((UnitListener) list.get(k)).onUnitEvent(ship);
                    }
                } else if (updatable instanceof Locatable) {
                    missileList.add((Locatable) updatable);
                } else if (updatable instanceof CargoPickup) {
                    explosionList.add((CargoPickup) updatable);
                } else if (updatable instanceof Debris2) {
                    debrisList.add((Debris2) updatable);
                }
            }
        }

        // Everything queued is dropped here, admitted entities and skipped duplicate emitters
        // alike.
        queue.clear();
    }

    public final void clear() {
        this.observers.clear();
        this.spawnListeners.clear();
        ArrayList activeList = this.active;

        // Every emitter leaves with done false, the same state retirement in onTime gives it.
        for (int i = activeList.size() - 1; i >= 0; --i) {
            TimedEntity entity = (TimedEntity) activeList.get(i);
            if (entity instanceof TimedEmitter) {
                ((TimedEmitter) entity).done = false;
            }
        }

        activeList.clear();
        this.pendingAdd.clear();
        this.ships.clear();
        this.missiles.clear();
        this.cargoPickups.clear();
        this.debris.clear();
    }

    public final void add(TimedEntity entity) {
        // Cargo pickups and psychic effects get an overlay marker right away, a tick before they
        // join the active lists.
        if (entity instanceof CargoPickup || entity instanceof PsychicEffect) {
            this.game.overlayEffects.addMarker(entity);
        }

        this.pendingAdd.add(entity);
    }
}
