/*
 * Runs one staged mission whose kind, fixed at construction, picks its type number, its stage
 * script and its finish rule. tryStart hands each call to the script for that kind. A script acts
 * only when the stage field and game.playerState.currentStage.id match one of its branches; it
 * then builds ships from ShipCatalog through game.entityFactory, attaches behaviors or targets,
 * and adds a task object to game.interdictions. Most branches that move the mission on raise stage
 * by one and set systemId and lastEventId, so the next call waits for another system.
 * checkCompletion tests stage, and for most kinds the planet type against targetId, before it pays
 * reward, calls storeFleet, shows the optional message and sets finished. serialize and
 * deserialize keep the fields in one '@'-separated string and rely on the constructor for kind.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

/**
 * A state machine that determines the status of
 * a quest and determines when it has been completed.
 */
public final class MissionScript extends Quest {
    /**
     * Every field from Counter to Notes, but not kind, is written by serialize and read back by
     * deserialize at a fixed index. A new field has to go into both places at the same index.
     */
    public int counter;
    /**
     * Compared with planet.viewState.config.planetType by the onComplete methods of kinds 0, 1, 3, 4, 6,
     * 8 and the default. Those missions finish only when the two values are equal.
     */
    public int targetId;
    /**
     * Set to -1 whenever a stage script moves Stage forward and names a new systemId. The first
     * stage of ruleSet leaves it as it is.
     */
    public int lastEventId;
    /**
     * Carried through save and load at slot 9 of the '@'-separated string; starts at the int
     * default 0 because the constructor does not set it.
     */
    public int extraFlag;
    /**
     * Chosen once at construction and final, so one object keeps one script for its whole life. It
     * picks the type number in the constructor, the stage script in tryStart and the finish rule
     * in checkCompletion. It is not in the save string, so a loaded mission takes it from whoever
     * constructed the object.
     */
    public final int kind;
    /**
     * Every advance method branches on this together with the current system. Most branches move
     * it up by one and set systemId to the next system. The onComplete methods need it at 3, 4 or
     * 5, depending on kind.
     */
    public int stage;
    /**
     * Added to game.gameState.credits by each finish rule when that rule's test passes; saved at
     * slot 1. It starts at 0, so a mission whose reward is never set pays nothing.
     */
    public int reward;
    /**
     * Saved at slot 4 and restored on load. The finish rules name this.faction in the dialog text,
     * not this number.
     */
    public int factionId;
    /**
     * Starts at -1 in the constructor and is saved at slot 5. Integer.parseInt accepts the minus
     * sign, so -1 survives a save and load unchanged.
     */
    public int phase;
    /**
     * Free text kept at slot 7 of the save string. The loader splits on '@', so a value that holds
     * '@' breaks into extra parts and moves every later slot along by one.
     */
    public String title3;
    /**
     * Body of the success dialog. When it is null or empty, the finish rules skip the dialog but
     * still pay, store the fleet and finish. Saved at slot 6; StringBuilder.append writes a null
     * as the four letters null, which then loads back as that text.
     */
    public String message;
    /**
     * Last value read on load, from slot 10. serialize hands it to appendTwoAndConcat rather than
     * appending it with the other fields.
     */
    public String notes;

    /**
     * Sets the starting values that serialize writes out. Kinds 1 to 9 each get their own type.
     * Kind 0 and every other number get 118. tryStart and checkCompletion name only kinds 0 to 8,
     * so kind 9 keeps type 120 here but runs the default script and finish rule.
     */
    public MissionScript(int kind) {
        // kind is set first so the switch below can read it; being final, it can only be set here.
        this.kind = kind;
        stage = 0;
        reward = 0;
        factionId = 0;
        // The value -1 stays until a load or another class changes phase; none of the stage
        // scripts here touch it.
        phase = -1;
        // Strings start as empty text, not null, so a fresh save writes empty slots between the
        // '@' marks and a finish rule shows no dialog until message is filled.
        title3 = "";
        message = "";
        notes = "";
        // type is not declared in this class; it is the inherited field from Quest. Each numbered
        // case sets it once and breaks.
        switch (kind) {
            case 1: type = 119; break;
            case 2: type = 121; break;
            case 3: type = 128; break;
            case 4: type = 129; break;
            case 5: type = 131; break;
            case 6: type = 135; break;
            case 7: type = 106; break;
            case 8: type = 107; break;
            // Kind 9 is the only kind with its own type here but no case of its own in tryStart or
            // checkCompletion.
            case 9: type = 120; break;
            default: type = 118; break;
        }
    }

    /**
     * Each reservedHook method from here to reservedHook10 has an empty body, takes the scene and
     * returns without touching it or any field.
     */
    private final void reservedHook1(GalacticGameScene game) {
    }

    private final void reservedHook2(GalacticGameScene game) {
    }

    private final void reservedHook3(GalacticGameScene game) {
    }

    private final void reservedHook4(GalacticGameScene game) {
    }

    private final void reservedHook5(GalacticGameScene game) {
    }

    private final void reservedHook6(GalacticGameScene game) {
    }

    private final void reservedHook7(GalacticGameScene game) {
    }

    private final void reservedHook8(GalacticGameScene game) {
    }

    private final void reservedHook9(GalacticGameScene game) {
    }

    private final void reservedHook10(GalacticGameScene game) {
    }

    /** Spawns a damaged ship of the given type at a random spot and adds it to the list. */
    public static void spawnShip(GalacticGameScene game, int[] typeIdArray, int index, ArrayList ships, Faction faction) {
        // One FleetMember is filled from the catalog entry and later passed to arrangeFleet
        // wrapped in a one-element array.
        FleetMember member = new FleetMember();
        // typeIdArray[index] is used as an index into ShipCatalog.shipTypes; an index outside
        // either array throws ArrayIndexOutOfBoundsException before anything is added to ships.
        SceneSettings shipType = ShipCatalog.shipTypes[typeIdArray[index]];
        member.typeIndex = shipType.id;
        // A new array sized to the first configuration's positions, then filled element by
        // element, so the member holds its own equipment list apart from the catalog entry.
        member.equipmentIds = new int[shipType.configurations[0].positions.length];
        for (int e = 0; e < member.equipmentIds.length; e++) {
            member.equipmentIds[e] = shipType.configurations[0].positions[e];
        }
        // Modules come from a quarter of the hull value, truncated to int: a hull of 400 gives
        // 100, a hull of 10 gives 2, and a hull below 4 gives 0.
        member.slots = ShipCatalog.defaultModules((int) (shipType.hull * 0.25f));
        // ammoLevels starts as a fresh copy of shipType.armour. The copy matters because the loop
        // below scales and zeroes these values in place; writing into armour itself would weaken
        // every later ship of this type.
        member.ammoLevels = new float[shipType.armour.length];
        for (int j = 0; j < member.ammoLevels.length; j++) {
            member.ammoLevels[j] = shipType.armour[j];
        }
        // variant 0 is set on every ship this helper builds.
        member.variant = 0;

        // Randomly deplete the ammunition.
        boolean b = GameUtil.random.nextBoolean();
        // b and b2 are drawn once per ship, before the loop, so every entry of this ship gets the
        // same pair of 0.75 cuts.
        boolean b2 = GameUtil.random.nextBoolean();
        for (int j = 0; j < member.ammoLevels.length; j++) {
            float a = member.ammoLevels[j];
            // Each entry first drops to a random share below its full value. Example: armour 100
            // with a draw of 0.8 gives 80; with b and b2 both true it becomes 80 * 0.75 * 0.75 =
            // 45.
            member.ammoLevels[j] = GameUtil.random.nextFloat() * a;
            if (b) {
                // The two cuts stack: one applied leaves 75 percent of the drawn share, both leave
                // 56.25 percent.
                member.ammoLevels[j] *= 0.75f;
            }
            if (b2) {
                member.ammoLevels[j] *= 0.75f;
            }
            // Only when at least one cut applied does a further coin flip per entry set that entry
            // to 0. With b and b2 both false, no entry is zeroed here; it stays above 0 unless the
            // float draw itself is 0.
            if (b || b2) {
                if (GameUtil.random.nextBoolean()) {
                    member.ammoLevels[j] = 0.0f;
                }
            }
        }
        // Lower the level of one to three random subsystems.
        if (GameUtil.random.nextInt(4) <= 2) {
            // The block runs on three of the four values nextInt(4) can return (0, 1 and 2), and
            // then touches between 1 and 3 slots.
            int count = GameUtil.random.nextInt(3) + 1;
            for (int f = 0; f < count; f++) {
                // Slots are drawn with replacement, so one slot can be cut twice and its factors
                // multiply. nextInt throws IllegalArgumentException if slots has length 0.
                int slot = GameUtil.random.nextInt(member.slots.length);
                Subsystem subsystem = member.slots[slot];
                float level = subsystem.level;
                // The factor lies in [0.4, 0.9) and the product is truncated to int: level 50 with
                // a draw of 0.5 gives 0.65 * 50 = 32.5, stored as 32.
                subsystem.level = (int) ((GameUtil.random.nextFloat() * 0.5f + 0.4f) * level);
            }
        }

        // Both coordinates are whole numbers in [-900, 899], drawn after all damage rolls.
        float midX = GameUtil.random.nextInt(1800) - 900;
        float midY = GameUtil.random.nextInt(1800) - 900;
        // game.entityFactory builds the ShipEntity; this helper only prepares the member and the
        // spot.
        FleetFactory factory = game.entityFactory;
        // The last two arguments are false and 0 here as in every arrangeFleet call in this class,
        // so ships built here differ from the scripts' ships only in the member and the spot.
        ShipEntity s = factory.arrangeFleet(new FleetMember[] {member}, faction, game, midX, midY, false, 0);
        // Rotation is a whole number from 0 to 359, set after arrangeFleet returns the entity.
        s.body.rotation = GameUtil.random.nextInt(360);
        // The ShipEntity, not the member, goes into ships; callers later cast the entries back to
        // ShipEntity to wire targets.
        ships.add(s);
    }

    /**
     * Builds, damages and places one ship with the same steps, ranges and random draws as
     * spawnShip, then adds the resulting ShipEntity to ships. advanceDefaultMission uses it for
     * both fleets of its last battle.
     */
    public static void spawnShipOffset(GalacticGameScene game, int[] typeIdArray, int index, ArrayList ships, Faction faction) {
        // The member is filled exactly as in spawnShip before it reaches arrangeFleet.
        FleetMember member = new FleetMember();
        SceneSettings shipType = ShipCatalog.shipTypes[typeIdArray[index]];
        member.typeIndex = shipType.id;
        member.equipmentIds = new int[shipType.configurations[0].positions.length];
        for (int e = 0; e < member.equipmentIds.length; e++) {
            member.equipmentIds[e] = shipType.configurations[0].positions[e];
        }
        // Same quarter-hull rule as spawnShip: (int) (hull * 0.25f).
        member.slots = ShipCatalog.defaultModules((int) (shipType.hull * 0.25f));
        member.ammoLevels = new float[shipType.armour.length];
        for (int j = 0; j < member.ammoLevels.length; j++) {
            member.ammoLevels[j] = shipType.armour[j];
        }
        member.variant = 0;

        // As in spawnShip, the two shared cut flags are drawn once per ship before the per-entry
        // loop.
        boolean b = GameUtil.random.nextBoolean();
        boolean b2 = GameUtil.random.nextBoolean();
        for (int j = 0; j < member.ammoLevels.length; j++) {
            float a = member.ammoLevels[j];
            // The first scale draws a share of the copied armour value; the cuts and the zeroing
            // coin flip follow.
            member.ammoLevels[j] = GameUtil.random.nextFloat() * a;
            if (b) {
                member.ammoLevels[j] *= 0.75f;
            }
            if (b2) {
                member.ammoLevels[j] *= 0.75f;
            }
            if (b || b2) {
                if (GameUtil.random.nextBoolean()) {
                    member.ammoLevels[j] = 0.0f;
                }
            }
        }
        // Three chances in four of lowering one to three subsystem levels.
        if (GameUtil.random.nextInt(4) <= 2) {
            int count = GameUtil.random.nextInt(3) + 1;
            for (int f = 0; f < count; f++) {
                // The slot index is redrawn on each pass, so a slot can be picked more than once.
                int slot = GameUtil.random.nextInt(member.slots.length);
                Subsystem subsystem = member.slots[slot];
                float level = subsystem.level;
                // New level is between 40 and 90 percent of the old, truncated: level 20 with a
                // draw of 0 gives 8.
                subsystem.level = (int) ((GameUtil.random.nextFloat() * 0.5f + 0.4f) * level);
            }
        }

        // Position range is [-900, 899] on each axis, the same as spawnShip.
        float midX = GameUtil.random.nextInt(1800) - 900;
        float midY = GameUtil.random.nextInt(1800) - 900;
        FleetFactory factory = game.entityFactory;
        // One ship per call; the factory result is rotated and then added to ships.
        ShipEntity s = factory.arrangeFleet(new FleetMember[] {member}, faction, game, midX, midY, false, 0);
        s.body.rotation = GameUtil.random.nextInt(360);
        ships.add(s);
    }

    /**
     * Script for kind 2. When Stage and the current system match a branch, that branch spawns the
     * stage's ships, queues a task on game.interdictions and returns true. Stages 0 to 3 move
     * Stage up by one. Stage 4 leaves Stage and systemId unchanged. Returns false when nothing
     * matched.
     */
    private final boolean advanceAllianceMission(GalacticGameScene game) {
        // places is the scene's interdictions list; each matched branch adds exactly one task
        // object to it.
        ArrayList places = game.interdictions;
        // The factory is fetched once and reused by every ship built below.
        FleetFactory factory = game.entityFactory;
        // Stage selects the branch; within it the current system id must also match, or the method
        // falls through to return false.
        if (stage == 0) {
            // currentStage.id is compared with a fixed system number; for Stage 0 only 14 counts.
            if (game.playerState.currentStage.id == 14) {
                game.playerState.active = true;
                // paused is raised only in this first stage and in stage 4 of this script.
                game.playerState.paused = true;
                // Stage, systemId and lastEventId change before the fleet is built, so the next
                // call, now at Stage 1, waits for system 13.
                stage = 1;
                systemId = 13;
                lastEventId = -1;
                // The 18 ids mix two groups; the faction test below sends five of these types to
                // factions[4] and the rest to factions[3].
                int[] typeIdArray = new int[18];
                typeIdArray[0] = ShipCatalog.destroyerShipType.id;
                typeIdArray[1] = ShipCatalog.destroyerShipType.id;
                typeIdArray[2] = ShipCatalog.battleshipClass.id;
                typeIdArray[3] = ShipCatalog.cruiserShip4.id;
                typeIdArray[4] = ShipCatalog.cruiserShip4.id;
                typeIdArray[5] = ShipCatalog.cruiserShip3.id;
                typeIdArray[6] = ShipCatalog.cruiserShip3.id;
                typeIdArray[7] = ShipCatalog.taDestroyer.id;
                typeIdArray[8] = ShipCatalog.taDestroyer.id;
                typeIdArray[9] = ShipCatalog.destroyerShip2.id;
                typeIdArray[10] = ShipCatalog.frigateShip5.id;
                typeIdArray[11] = ShipCatalog.frigateShip5.id;
                typeIdArray[12] = ShipCatalog.cruiserClass.id;
                typeIdArray[13] = ShipCatalog.bomberSpec2.id;
                typeIdArray[14] = ShipCatalog.bomberSpec2.id;
                typeIdArray[15] = ShipCatalog.corvetteShip.id;
                typeIdArray[16] = ShipCatalog.corvetteShip.id;
                typeIdArray[17] = ShipCatalog.corvetteShip.id;
                // At 180 degrees sin is about 0 and cos is -1, so each move target sits about 5
                // units along +y from its ship: midX 100, midY 50 gives a target near (100, 55).
                float angle = (float) Math.toRadians(180.0);
                ArrayList enemies = new ArrayList<>();
                // One pass per id; the entity of each pass goes nowhere but the factory, while its
                // behavior is kept.
                for (int i = 0; i < 18; i++) {
                    FleetMember member = new FleetMember();
                    SceneSettings shipType = ShipCatalog.shipTypes[typeIdArray[i]];
                    member.typeIndex = shipType.id;
                    // Equipment is copied from configuration 0, as in spawnShip, so the catalog
                    // arrays are not shared.
                    member.equipmentIds = new int[shipType.configurations[0].positions.length];
                    for (int e = 0; e < member.equipmentIds.length; e++) {
                        member.equipmentIds[e] = shipType.configurations[0].positions[e];
                    }
                    // Ships here are built at full armour; only the helper methods and stage 1 of
                    // the siege apply damage.
                    member.slots = ShipCatalog.defaultModules((int) (shipType.hull * 0.25f));
                    member.ammoLevels = new float[shipType.armour.length];
                    for (int j = 0; j < member.ammoLevels.length; j++) {
                        member.ammoLevels[j] = shipType.armour[j];
                    }
                    member.variant = 0;
                    float midX = 0;
                    float midY = 0;
                    // Ship 0 stays at the origin; the others spread over [-600, 599] on x.
                    if (i == 0) {
                    } else {
                        midX = GameUtil.random.nextInt(1200) - 600;
                        int roll = GameUtil.random.nextInt(1200);
                        midY = roll - 600;
                        // Hull sizes of 2 or less move the y range up by 200, from [-600, 599] to
                        // [-400, 799]. Example: roll 100 gives y -500 for a large hull and -300
                        // for a small one.
                        if (shipType.size <= 2)
                            midY = roll - 400;
                    }
                    // These ship types belong to the second faction.
                    Faction faction = game.playerState.factions[3];
                    // Five types go to factions[4]: battleshipClass, cruiserShip3, destroyerShip2,
                    // frigateShip5 and corvetteShip. In this list that is 9 of the 18 ships, at
                    // indices 2, 5, 6, 9, 10, 11, 15, 16 and 17.
                    if (member.typeIndex == ShipCatalog.battleshipClass.id) {
                        faction = game.playerState.factions[4];
                    } else if (member.typeIndex == ShipCatalog.cruiserShip3.id) {
                        faction = game.playerState.factions[4];
                    } else if (member.typeIndex == ShipCatalog.destroyerShip2.id) {
                        faction = game.playerState.factions[4];
                    } else if (member.typeIndex == ShipCatalog.frigateShip5.id) {
                        faction = game.playerState.factions[4];
                    } else if (member.typeIndex == ShipCatalog.corvetteShip.id) {
                        faction = game.playerState.factions[4];
                    }
                    // Each ship is placed as a one-member fleet at its own spot.
                    ShipEntity s = factory.arrangeFleet(new FleetMember[] {member}, faction, game, midX, midY, false, 0);
                    // The NpcBehavior is added to the ship's ownerSession first, then its target
                    // is filled in, and the same object is kept in enemies.
                    NpcBehavior command = new NpcBehavior(s.ownerSession);
                    s.ownerSession.addBehavior(command);
                    // Heading is random in 180..359 and is not tied to the fixed move target set
                    // below.
                    s.body.rotation = GameUtil.random.nextInt(180) + 180;
                    // The target is 5 units against the (sin, cos) direction of the stage angle
                    // from the ship's spot.
                    command.targetX = midX - (float) Math.sin(angle) * 5.0f;
                    command.targetY = midY - (float) Math.cos(angle) * 5.0f;
                    enemies.add(command);
                }
                // The task receives the NpcBehavior objects, not the ships.
                places.add(new TimedEventTask(game, enemies, 0));
                // True is returned only from a matched branch, after the task has been added.
                return true;
            }
        }
        else if (stage == 1) {
            // Stage 1 runs in system 13 and points systemId at 9.
            if (game.playerState.currentStage.id == 13) {
                // Unlike stage 0, paused is not raised here.
                game.playerState.active = true;
                stage = 2;
                systemId = 9;
                lastEventId = -1;
                // Same 18 types as stage 0, so the same nine go to factions[4].
                int[] typeIdArray = new int[18];
                typeIdArray[0] = ShipCatalog.destroyerShipType.id;
                typeIdArray[1] = ShipCatalog.destroyerShipType.id;
                typeIdArray[2] = ShipCatalog.battleshipClass.id;
                typeIdArray[3] = ShipCatalog.cruiserShip4.id;
                typeIdArray[4] = ShipCatalog.cruiserShip4.id;
                typeIdArray[5] = ShipCatalog.cruiserShip3.id;
                typeIdArray[6] = ShipCatalog.cruiserShip3.id;
                typeIdArray[7] = ShipCatalog.taDestroyer.id;
                typeIdArray[8] = ShipCatalog.taDestroyer.id;
                typeIdArray[9] = ShipCatalog.destroyerShip2.id;
                typeIdArray[10] = ShipCatalog.frigateShip5.id;
                typeIdArray[11] = ShipCatalog.frigateShip5.id;
                typeIdArray[12] = ShipCatalog.cruiserClass.id;
                typeIdArray[13] = ShipCatalog.bomberSpec2.id;
                typeIdArray[14] = ShipCatalog.bomberSpec2.id;
                typeIdArray[15] = ShipCatalog.corvetteShip.id;
                typeIdArray[16] = ShipCatalog.corvetteShip.id;
                typeIdArray[17] = ShipCatalog.corvetteShip.id;
                // At 95 degrees sin is about 0.996 and cos about -0.087, so each target lies about
                // 4.98 units toward -x and 0.44 toward +y of its ship.
                float angle = (float) Math.toRadians(95.0);
                ArrayList enemies = new ArrayList<>();
                for (int i = 0; i < 18; i++) {
                    FleetMember member = new FleetMember();
                    SceneSettings shipType = ShipCatalog.shipTypes[typeIdArray[i]];
                    member.typeIndex = shipType.id;
                    member.equipmentIds = new int[shipType.configurations[0].positions.length];
                    for (int e = 0; e < member.equipmentIds.length; e++) {
                        member.equipmentIds[e] = shipType.configurations[0].positions[e];
                    }
                    member.slots = ShipCatalog.defaultModules((int) (shipType.hull * 0.25f));
                    member.ammoLevels = new float[shipType.armour.length];
                    for (int j = 0; j < member.ammoLevels.length; j++) {
                        member.ammoLevels[j] = shipType.armour[j];
                    }
                    member.variant = 0;
                    float midX = 0;
                    float midY = 0;
                    if (i == 0) {
                    } else {
                        // Here the x roll is kept so that small hulls can shift it: size 2 or less
                        // gives x in [-800, 399] instead of [-600, 599]; y stays in [-600, 599].
                        int roll = GameUtil.random.nextInt(1200);
                        midX = roll - 600;
                        midY = GameUtil.random.nextInt(1200) - 600;
                        if (shipType.size <= 2)
                            midX = roll - 800;
                    }
                    // The faction rule is the same five-type test as in stage 0.
                    Faction faction = game.playerState.factions[3];
                    if (member.typeIndex == ShipCatalog.battleshipClass.id) {
                        faction = game.playerState.factions[4];
                    } else if (member.typeIndex == ShipCatalog.cruiserShip3.id) {
                        faction = game.playerState.factions[4];
                    } else if (member.typeIndex == ShipCatalog.destroyerShip2.id) {
                        faction = game.playerState.factions[4];
                    } else if (member.typeIndex == ShipCatalog.frigateShip5.id) {
                        faction = game.playerState.factions[4];
                    } else if (member.typeIndex == ShipCatalog.corvetteShip.id) {
                        faction = game.playerState.factions[4];
                    }
                    ShipEntity s = factory.arrangeFleet(new FleetMember[] {member}, faction, game, midX, midY, false, 0);
                    NpcBehavior command = new NpcBehavior(s.ownerSession);
                    s.ownerSession.addBehavior(command);
                    // Every ship faces 95 degrees, the same angle the move targets use.
                    s.body.rotation = 95.0f;
                    command.targetX = midX - (float) Math.sin(angle) * 5.0f;
                    command.targetY = midY - (float) Math.cos(angle) * 5.0f;
                    enemies.add(command);
                }
                // This TimedShipRemover is built with argument 1 and then filled field by field:
                // done false, timer 7000 and the 18 behaviors as its ships.
                TimedShipRemover remover = new TimedShipRemover(1);
                remover.done = false;
                // A timer of 7000 is passed; its unit is whatever TimedShipRemover counts in.
                remover.timer = 7000;
                remover.ships = enemies;
                places.add(remover);
                // The next call needs Stage 2 and system 9.
                return true;
            }
        }
        else if (stage == 2) {
            // Stage 2 runs in system 9 and sets systemId to 0.
            if (game.playerState.currentStage.id == 9) {
                // As in stage 1, only active is raised before the fleet is built.
                game.playerState.active = true;
                stage = 3;
                systemId = 0;
                lastEventId = -1;
                int[] typeIdArray = new int[18];
                typeIdArray[0] = ShipCatalog.destroyerShipType.id;
                typeIdArray[1] = ShipCatalog.destroyerShipType.id;
                typeIdArray[2] = ShipCatalog.battleshipClass.id;
                typeIdArray[3] = ShipCatalog.cruiserShip4.id;
                typeIdArray[4] = ShipCatalog.cruiserShip4.id;
                typeIdArray[5] = ShipCatalog.cruiserShip3.id;
                typeIdArray[6] = ShipCatalog.cruiserShip3.id;
                typeIdArray[7] = ShipCatalog.taDestroyer.id;
                typeIdArray[8] = ShipCatalog.taDestroyer.id;
                typeIdArray[9] = ShipCatalog.destroyerShip2.id;
                typeIdArray[10] = ShipCatalog.frigateShip5.id;
                typeIdArray[11] = ShipCatalog.frigateShip5.id;
                typeIdArray[12] = ShipCatalog.cruiserClass.id;
                typeIdArray[13] = ShipCatalog.bomberSpec2.id;
                typeIdArray[14] = ShipCatalog.bomberSpec2.id;
                typeIdArray[15] = ShipCatalog.corvetteShip.id;
                typeIdArray[16] = ShipCatalog.corvetteShip.id;
                typeIdArray[17] = ShipCatalog.corvetteShip.id;
                // At 48 degrees sin is about 0.743 and cos about 0.669, so each target lies about
                // 3.72 units toward -x and 3.35 toward -y.
                float angle = (float) Math.toRadians(48.0);
                // The two lists split the 18 behaviors by the same five-type test that picks the
                // faction.
                ArrayList allies = new ArrayList<>();
                ArrayList enemies = new ArrayList<>();
                for (int i = 0; i < 18; i++) {
                    FleetMember member = new FleetMember();
                    SceneSettings shipType = ShipCatalog.shipTypes[typeIdArray[i]];
                    member.typeIndex = shipType.id;
                    member.equipmentIds = new int[shipType.configurations[0].positions.length];
                    for (int e = 0; e < member.equipmentIds.length; e++) {
                        member.equipmentIds[e] = shipType.configurations[0].positions[e];
                    }
                    member.slots = ShipCatalog.defaultModules((int) (shipType.hull * 0.25f));
                    member.ammoLevels = new float[shipType.armour.length];
                    for (int j = 0; j < member.ammoLevels.length; j++) {
                        member.ammoLevels[j] = shipType.armour[j];
                    }
                    member.variant = 0;
                    float midX = 0;
                    float midY = 0;
                    if (i == 0) {
                    } else {
                        // x reuses one roll for both ranges: [-800, 399] for size 2 or less,
                        // otherwise [-600, 599]; y is [-600, 599].
                        int roll = GameUtil.random.nextInt(1200);
                        midY = GameUtil.random.nextInt(1200) - 600;
                        if (shipType.size <= 2)
                            midX = roll - 800;
                        else
                            midX = roll - 600;
                    }
                    Faction faction = game.playerState.factions[3];
                    // allied marks the same five factions[4] types and decides which list the
                    // behavior joins.
                    boolean allied = false;
                    if (member.typeIndex == ShipCatalog.battleshipClass.id) {
                        faction = game.playerState.factions[4];
                        allied = true;
                    } else if (member.typeIndex == ShipCatalog.cruiserShip3.id) {
                        faction = game.playerState.factions[4];
                        allied = true;
                    } else if (member.typeIndex == ShipCatalog.destroyerShip2.id) {
                        faction = game.playerState.factions[4];
                        allied = true;
                    } else if (member.typeIndex == ShipCatalog.frigateShip5.id) {
                        faction = game.playerState.factions[4];
                        allied = true;
                    } else if (member.typeIndex == ShipCatalog.corvetteShip.id) {
                        faction = game.playerState.factions[4];
                        allied = true;
                    }
                    // Faction and spot are settled before the entity exists, since arrangeFleet
                    // takes both.
                    ShipEntity s = factory.arrangeFleet(new FleetMember[] {member}, faction, game, midX, midY, false, 0);
                    NpcBehavior command = new NpcBehavior(s.ownerSession);
                    s.ownerSession.addBehavior(command);
                    s.body.rotation = 48.0f;
                    command.targetX = midX - (float) Math.sin(angle) * 5.0f;
                    command.targetY = midY - (float) Math.cos(angle) * 5.0f;
                    if (allied) {
                        allies.add(command);
                    } else {
                        // Ships left in factions[3] get a second behavior, a ShipBehavior with
                        // argument 1, on top of the NpcBehavior.
                        s.ownerSession.addBehavior(new ShipBehavior(s.ownerSession, 1));
                        enemies.add(command);
                    }
                }
                // Mission127Timer is built with 1 and takes only the factions[4] behaviors, with
                // timerA 5000, timerB 3000 and the game reference.
                Mission127Timer timer = new Mission127Timer(1);
                timer.timerA = 5000;
                timer.timerB = 3000;
                timer.game = game;
                timer.ships = allies;
                // enabled and visible are raised together just before the timer is queued.
                game.playerState.enabled = true;
                game.playerState.visible = true;
                places.add(timer);
                return true;
            }
        }
        else if (stage == 3) {
            // Stage 3 is also tested against system 9. It moves to Stage 4 with systemId 0.
            if (game.playerState.currentStage.id == 9) {
                // Stage 3 needs system 9 as well, so it can run only after stage 2 has already
                // moved Stage on.
                game.playerState.active = true;
                stage = 4;
                systemId = 0;
                lastEventId = -1;
                // Only the nine factions[4] types are rebuilt, with the battleshipClass at index 0
                // placed at the origin.
                int[] typeIdArray = new int[9];
                typeIdArray[0] = ShipCatalog.battleshipClass.id;
                typeIdArray[1] = ShipCatalog.cruiserShip3.id;
                typeIdArray[2] = ShipCatalog.cruiserShip3.id;
                typeIdArray[3] = ShipCatalog.destroyerShip2.id;
                typeIdArray[4] = ShipCatalog.frigateShip5.id;
                typeIdArray[5] = ShipCatalog.frigateShip5.id;
                typeIdArray[6] = ShipCatalog.corvetteShip.id;
                typeIdArray[7] = ShipCatalog.corvetteShip.id;
                typeIdArray[8] = ShipCatalog.corvetteShip.id;
                float angle = (float) Math.toRadians(48.0);
                ArrayList allies = new ArrayList<>();
                // The same placement and target rules as stage 2, minus the faction test.
                for (int i = 0; i < 9; i++) {
                    FleetMember member = new FleetMember();
                    SceneSettings shipType = ShipCatalog.shipTypes[typeIdArray[i]];
                    member.typeIndex = shipType.id;
                    member.equipmentIds = new int[shipType.configurations[0].positions.length];
                    for (int e = 0; e < member.equipmentIds.length; e++) {
                        member.equipmentIds[e] = shipType.configurations[0].positions[e];
                    }
                    member.slots = ShipCatalog.defaultModules((int) (shipType.hull * 0.25f));
                    member.ammoLevels = new float[shipType.armour.length];
                    for (int j = 0; j < member.ammoLevels.length; j++) {
                        member.ammoLevels[j] = shipType.armour[j];
                    }
                    member.variant = 0;
                    float midX = 0;
                    float midY = 0;
                    // Small hulls again take x from [-800, 399]; the rest from [-600, 599].
                    if (i == 0) {
                    } else {
                        int roll = GameUtil.random.nextInt(1200);
                        midX = roll - 600;
                        midY = GameUtil.random.nextInt(1200) - 600;
                        if (shipType.size <= 2)
                            midX = roll - 800;
                    }
                    // Every ship of this stage is in factions[4].
                    Faction faction = game.playerState.factions[4];
                    ShipEntity s = factory.arrangeFleet(new FleetMember[] {member}, faction, game, midX, midY, false, 0);
                    NpcBehavior command = new NpcBehavior(s.ownerSession);
                    s.ownerSession.addBehavior(command);
                    // The heading matches the 48-degree angle used for the targets.
                    s.body.rotation = 48.0f;
                    command.targetX = midX - (float) Math.sin(angle) * 5.0f;
                    command.targetY = midY - (float) Math.cos(angle) * 5.0f;
                    allies.add(command);
                }
                // Same timer values as stage 2, but built with argument 0 and given all nine
                // behaviors.
                Mission127Timer timer = new Mission127Timer(0);
                timer.timerA = 5000;
                timer.timerB = 3000;
                timer.game = game;
                timer.ships = allies;
                game.playerState.enabled = true;
                game.playerState.visible = true;
                places.add(timer);
                return true;
            }
        }
        else if (stage == 4) {
            // Last stage of this script. Stage and systemId are left as they are.
            if (game.playerState.currentStage.id == 0) {
                // The four setHostileTo calls run before any ship of this fight exists, on faction
                // entries 4, 3, 3 and 0 with arguments 3, 0, 4 and 3.
                game.playerState.factions[4].setHostileTo(3);
                game.playerState.factions[3].setHostileTo(0);
                game.playerState.factions[3].setHostileTo(4);
                game.playerState.factions[0].setHostileTo(3);
                // playerSide holds ShipEntity objects this time, not behaviors, because their
                // targeting objects are wired below.
                ArrayList playerSide = new ArrayList<>();
                int[] typeIdArray = new int[9];
                typeIdArray[0] = ShipCatalog.battleshipClass.id;
                typeIdArray[1] = ShipCatalog.cruiserShip3.id;
                typeIdArray[2] = ShipCatalog.cruiserShip3.id;
                typeIdArray[3] = ShipCatalog.destroyerShip2.id;
                typeIdArray[4] = ShipCatalog.frigateShip5.id;
                typeIdArray[5] = ShipCatalog.frigateShip5.id;
                typeIdArray[6] = ShipCatalog.corvetteShip.id;
                typeIdArray[7] = ShipCatalog.corvetteShip.id;
                typeIdArray[8] = ShipCatalog.corvetteShip.id;
                for (int i = 0; i < 9; i++) {
                    FleetMember member = new FleetMember();
                    SceneSettings shipType = ShipCatalog.shipTypes[typeIdArray[i]];
                    member.typeIndex = shipType.id;
                    member.equipmentIds = new int[shipType.configurations[0].positions.length];
                    for (int e = 0; e < member.equipmentIds.length; e++) {
                        member.equipmentIds[e] = shipType.configurations[0].positions[e];
                    }
                    member.slots = ShipCatalog.defaultModules((int) (shipType.hull * 0.25f));
                    member.ammoLevels = new float[shipType.armour.length];
                    for (int j = 0; j < member.ammoLevels.length; j++) {
                        member.ammoLevels[j] = shipType.armour[j];
                    }
                    member.variant = 0;

                    // x lies in [-999, 0] and y in [-1000, 999], so this group spawns on the left
                    // of the origin.
                    float midX = -GameUtil.random.nextInt(1000);
                    float midY = GameUtil.random.nextInt(2000) - 1000;
                    // All nine ships join factions[4] and are built at full armour, unlike the two
                    // spawnShip groups below.
                    ShipEntity s = factory.arrangeFleet(new FleetMember[] {member}, game.playerState.factions[4], game, midX, midY, false, 0);
                    s.body.rotation = GameUtil.random.nextInt(360);
                    playerSide.add(s);
                    // The NpcBehavior is attached but not kept, and no move target is given to it.
                    s.ownerSession.addBehavior(new NpcBehavior(s.ownerSession));

                    // Only the first ship, the battleshipClass, is flagged reinforced.
                    if (i == 0) {
                        s.stats.reinforced = true;
                    }
                }

                // enemies and allies are filled by spawnShip, which damages each ship and places
                // it in [-900, 899] on both axes.
                ArrayList enemies = new ArrayList<>();
                int[] enemyTypes = new int[9];
                enemyTypes[0] = ShipCatalog.flagship.id;
                enemyTypes[1] = ShipCatalog.ferBattleshipSpec.id;
                enemyTypes[2] = ShipCatalog.ferCruiserShip.id;
                enemyTypes[3] = ShipCatalog.ferCruiserShip.id;
                enemyTypes[4] = ShipCatalog.destroyerShip.id;
                enemyTypes[5] = ShipCatalog.destroyerShip.id;
                enemyTypes[6] = ShipCatalog.ferFrigate.id;
                enemyTypes[7] = ShipCatalog.escortDesign.id;
                enemyTypes[8] = ShipCatalog.escortDesign.id;
                for (int i = 0; i < 9; i++) {
                    // All nine enemies join factions[2].
                    spawnShip(game, enemyTypes, i, enemies, game.playerState.factions[2]);
                }

                // The allied group is built the same way, in factions[3].
                ArrayList allies = new ArrayList<>();
                int[] allyTypes = new int[9];
                allyTypes[0] = ShipCatalog.destroyerShipType.id;
                allyTypes[1] = ShipCatalog.cruiserShip4.id;
                allyTypes[2] = ShipCatalog.cruiserShip4.id;
                allyTypes[3] = ShipCatalog.taDestroyer.id;
                allyTypes[4] = ShipCatalog.cruiserClass.id;
                allyTypes[5] = ShipCatalog.cruiserClass.id;
                allyTypes[6] = ShipCatalog.interceptorShipType.id;
                allyTypes[7] = ShipCatalog.bomberSpec2.id;
                allyTypes[8] = ShipCatalog.bomberSpec2.id;
                for (int i = 0; i < 9; i++) {
                    // spawnShip adds each ShipEntity to allies itself; nothing is returned.
                    spawnShip(game, allyTypes, i, allies, game.playerState.factions[3]);
                }

                // Each playerSide ship and each enemy and ally gain one another as targets, in
                // both directions: 9 x (9 + 9) pairs, so 324 addTarget calls. Enemies and allies
                // are not given each other here.
                for (int i = 0; i < playerSide.size(); i++) {
                    ShipEntity f = (ShipEntity) playerSide.get(i);
                    for (int e = 0; e < enemies.size(); e++) {
                        ShipEntity enemy = (ShipEntity) enemies.get(e);
                        // Both directions are added inside the same pass, so neither side starts
                        // the fight without the other in its list.
                        f.targeting.addTarget(enemy);
                        enemy.targeting.addTarget(f);
                    }
                    for (int f2 = 0; f2 < allies.size(); f2++) {
                        ShipEntity ally = (ShipEntity) allies.get(f2);
                        f.targeting.addTarget(ally);
                        ally.targeting.addTarget(f);
                    }
                }
                // refresh runs only after every addTarget call has finished, so each ship
                // refreshes over its complete list.
                for (int i = 0; i < playerSide.size(); i++) {
                    ((ShipEntity) playerSide.get(i)).targeting.refresh();
                }
                for (int i = 0; i < enemies.size(); i++) {
                    ((ShipEntity) enemies.get(i)).targeting.refresh();
                }
                for (int i = 0; i < allies.size(); i++) {
                    ((ShipEntity) allies.get(i)).targeting.refresh();
                }
                // FleetBattleTask is built with 0, gets a timer of 4000 and phase 0, and holds
                // this mission as missionLog and the game as state.
                FleetBattleTask battle = new FleetBattleTask(0);
                battle.finished = false;
                new ArrayList<>();
                battle.elapsed = 0;
                // elapsed and phase start at 0 so the task begins from its first phase.
                battle.timer = 4000;
                battle.phase = 0;
                // The task keeps a reference back to this mission object.
                battle.missionLog = this;
                battle.state = game;
                game.playerState.enabled = true;
                game.playerState.visible = true;
                game.playerState.active = true;
                // All four playerState flags are raised just before the lists are handed over.
                game.playerState.paused = true;
                battle.escorts = playerSide;
                battle.hostiles = enemies;
                battle.allies = allies;
                // Stage and systemId stay at 4 and 0 after this branch, so a later call in system
                // 0 would match it again.
                places.add(battle);
                return true;
            }
        }

        // Reached when no branch matched: no field is changed and nothing is queued.
        return false;
    }

    /**
     * Script for kind 3. Stage 0 sends nine faction-6 ships past on fixed move targets and queues
     * a TimedShipRemover. Stage 1, in system 71, sets up a fight around an AttackWaveEvent and
     * leaves Stage and systemId as they are. Any other Stage or system returns false.
     */
    private final boolean advanceRaidMission(GalacticGameScene game) {
        ArrayList places = game.interdictions;
        FleetFactory factory = game.entityFactory;
        if (stage == 0) {
            // Stage 0 runs in system 70 and points systemId at 71.
            if (game.playerState.currentStage.id == 70) {
                stage = 1;
                systemId = 71;
                lastEventId = -1;
                // Nine ships: two raiderShip, three bomberShipType, four destroyerReserve.
                int[] typeIdArray = new int[9];
                typeIdArray[0] = ShipCatalog.raiderShip.id;
                typeIdArray[1] = ShipCatalog.raiderShip.id;
                typeIdArray[2] = ShipCatalog.bomberShipType.id;
                typeIdArray[3] = ShipCatalog.bomberShipType.id;
                typeIdArray[4] = ShipCatalog.bomberShipType.id;
                typeIdArray[5] = ShipCatalog.destroyerReserve.id;
                typeIdArray[6] = ShipCatalog.destroyerReserve.id;
                typeIdArray[7] = ShipCatalog.destroyerReserve.id;
                typeIdArray[8] = ShipCatalog.destroyerReserve.id;
                // At 150 degrees sin is 0.5 and cos about -0.866, so each target lies 2.5 units
                // toward -x and about 4.33 toward +y.
                float angle = (float) Math.toRadians(150.0);
                ArrayList enemies = new ArrayList<>();
                for (int i = 0; i < 9; i++) {
                    FleetMember member = new FleetMember();
                    SceneSettings shipType = ShipCatalog.shipTypes[typeIdArray[i]];
                    member.typeIndex = shipType.id;
                    member.equipmentIds = new int[shipType.configurations[0].positions.length];
                    for (int e = 0; e < member.equipmentIds.length; e++) {
                        member.equipmentIds[e] = shipType.configurations[0].positions[e];
                    }
                    member.slots = ShipCatalog.defaultModules((int) (shipType.hull * 0.25f));
                    member.ammoLevels = new float[shipType.armour.length];
                    for (int j = 0; j < member.ammoLevels.length; j++) {
                        member.ammoLevels[j] = shipType.armour[j];
                    }
                    member.variant = 0;
                    float midX = 0;
                    float midY = 0;
                    if (i == 0) {
                    } else {
                        // x is roll - 200, in [-200, 799], or roll - 300, in [-300, 699], for size
                        // 2 or less; y is in [-500, 499].
                        int roll = GameUtil.random.nextInt(1000);
                        midX = roll - 200;
                        midY = GameUtil.random.nextInt(1000) - 500;
                        if (shipType.size <= 2)
                            midX = roll - 300;
                    }
                    // Position at offset.
                    midX -= 250;
                    // All nine ships join factions[6].
                    ShipEntity s = factory.arrangeFleet(new FleetMember[] {member}, game.playerState.factions[6], game, midX, midY, false, 0);
                    NpcBehavior command = new NpcBehavior(s.ownerSession);
                    s.ownerSession.addBehavior(command);
                    s.body.rotation = 150.0f;
                    command.targetX = midX - (float) Math.sin(angle) * 5.0f;
                    command.targetY = midY - (float) Math.cos(angle) * 5.0f;
                    enemies.add(command);
                }
                // This TimedShipRemover constructor takes the game, the behavior list and the
                // value 2.
                places.add(new TimedShipRemover(game, enemies, 2));
                return true;
            }
        }
        else if (stage == 1) {
            if (game.playerState.currentStage.id == 71) {
                // spawnedShips here holds the defending faction-6 group, which the wave later
                // stores as fleetShips.
                ArrayList spawnedShips = new ArrayList<>();
                int[] typeIdArray = new int[9];
                typeIdArray[0] = ShipCatalog.raiderShip.id;
                typeIdArray[1] = ShipCatalog.raiderShip.id;
                typeIdArray[2] = ShipCatalog.bomberShipType.id;
                typeIdArray[3] = ShipCatalog.bomberShipType.id;
                typeIdArray[4] = ShipCatalog.bomberShipType.id;
                typeIdArray[5] = ShipCatalog.destroyerReserve.id;
                typeIdArray[6] = ShipCatalog.destroyerReserve.id;
                typeIdArray[7] = ShipCatalog.destroyerReserve.id;
                typeIdArray[8] = ShipCatalog.destroyerReserve.id;
                for (int i = 0; i < 9; i++) {
                    FleetMember member = new FleetMember();
                    SceneSettings shipType = ShipCatalog.shipTypes[typeIdArray[i]];
                    member.typeIndex = shipType.id;
                    member.equipmentIds = new int[shipType.configurations[0].positions.length];
                    for (int e = 0; e < member.equipmentIds.length; e++) {
                        member.equipmentIds[e] = shipType.configurations[0].positions[e];
                    }
                    member.slots = ShipCatalog.defaultModules((int) (shipType.hull * 0.25f));
                    member.ammoLevels = new float[shipType.armour.length];
                    for (int j = 0; j < member.ammoLevels.length; j++) {
                        member.ammoLevels[j] = shipType.armour[j];
                    }
                    member.variant = 0;
                    // Positions fall in [-250, 249] on both axes, a tighter cluster than stage 0.
                    float midX = GameUtil.random.nextInt(500) - 250;
                    float midY = GameUtil.random.nextInt(500) - 250;
                    ShipEntity s = factory.arrangeFleet(new FleetMember[] {member}, game.playerState.factions[6], game, midX, midY, false, 0);
                    s.body.rotation = GameUtil.random.nextInt(360);
                    spawnedShips.add(s);
                    // Each defender gets a bare NpcBehavior with no move target.
                    s.ownerSession.addBehavior(new NpcBehavior(s.ownerSession));

                    if (i == 0) {
                        // Only ship 0, the first raiderShip, is flagged reinforced.
                        s.stats.reinforced = true;
                    }
                }

                // The wave starts unfinished, with a fresh list for its own attackers, elapsed 0
                // and phase 0.
                AttackWaveEvent wave = new AttackWaveEvent();
                wave.finished = false;
                wave.spawnedShips = new ArrayList<>();
                wave.elapsed = 0;
                // warningTimer 180000 and delayTimer 4000 are handed over as they are.
                wave.warningTimer = 180000;
                wave.delayTimer = 4000;
                wave.phase = 0;
                // wave.state is this mission, so the wave holds a reference back to it.
                wave.state = this;
                // fleetShips has to be set here, before the attacker loop, because pickRandom
                // below reads it.
                wave.fleetShips = spawnedShips;
                wave.game = game;
                game.playerState.enabled = true;
                game.playerState.visible = true;
                game.playerState.active = true;
                // The player ship is made uncontrollable, and this method does not set
                // it back.
                game.playerShip.active = false;

                // Seven faction-7 attackers: two pirateShip, three frigateSpec and two
                // prototypeSpec.
                int[] typeArray = new int[7];
                typeArray[0] = ShipCatalog.pirateShip.id;
                typeArray[1] = ShipCatalog.frigateSpec.id;
                typeArray[2] = ShipCatalog.frigateSpec.id;
                typeArray[3] = ShipCatalog.frigateSpec.id;
                typeArray[4] = ShipCatalog.prototypeSpec.id;
                typeArray[5] = ShipCatalog.prototypeSpec.id;
                typeArray[6] = ShipCatalog.pirateShip.id;
                for (int i = 0; i < 7; i++) {
                    int typeId = typeArray[i];
                    FleetMember member = new FleetMember();
                    SceneSettings shipType = ShipCatalog.shipTypes[typeId];
                    member.typeIndex = shipType.id;
                    member.equipmentIds = new int[shipType.configurations[0].positions.length];
                    for (int e = 0; e < member.equipmentIds.length; e++) {
                        member.equipmentIds[e] = shipType.configurations[0].positions[e];
                    }
                    member.slots = ShipCatalog.defaultModules((int) (shipType.hull * 0.25f));
                    member.ammoLevels = new float[shipType.armour.length];
                    for (int j = 0; j < member.ammoLevels.length; j++) {
                        member.ammoLevels[j] = shipType.armour[j];
                    }
                    member.variant = 0;
                    // Attackers spawn in [-500, 499] on both axes, overlapping the defenders'
                    // cluster.
                    float midX = GameUtil.random.nextInt(1000) - 500;
                    float midY = GameUtil.random.nextInt(1000) - 500;
                    // wave.game is the same game assigned just above, so the attackers join this
                    // scene.
                    ShipEntity s = factory.arrangeFleet(new FleetMember[] {member}, wave.game.playerState.factions[7], wave.game, midX, midY, false, 0);
                    // The attacker goes into the wave's own list right after creation, so the
                    // reverse wiring below can reach it.
                    wave.spawnedShips.add(s);
                    // One defender is picked at random and added first, then again in the full
                    // pass, so each attacker holds all nine defenders with the picked one added
                    // twice.
                    ShipEntity picked = (ShipEntity) UiHelpers.pickRandom(wave.fleetShips, GameUtil.random);
                    s.targeting.addTarget(picked);
                    for (int f = 0; f < wave.fleetShips.size(); f++) {
                        ShipEntity f2 = (ShipEntity) wave.fleetShips.get(f);
                        s.targeting.addTarget(f2);
                    }
                    // The player ship is added last to every attacker.
                    s.targeting.addTarget(wave.game.playerShip);
                }
                // Defenders get the reverse: one random attacker, then all seven. spawnedShips is
                // not empty here because the loop above added seven.
                for (int f = 0; f < wave.fleetShips.size(); f++) {
                    ShipEntity s = (ShipEntity) UiHelpers.pickRandom(wave.spawnedShips, GameUtil.random);
                    ((ShipEntity) wave.fleetShips.get(f)).targeting.addTarget(s);
                    for (int h = 0; h < wave.spawnedShips.size(); h++) {
                        ShipEntity f2 = (ShipEntity) wave.spawnedShips.get(h);
                        ((ShipEntity) wave.fleetShips.get(f)).targeting.addTarget(f2);
                    }
                }
                // The wave is queued only after both sides are wired.
                places.add(wave);

                return true;
            }
        }

        return false;
    }

    /**
     * Script for kind 5. Stage 0, in system 81, lines up ten faction-7 ships aimed at the player
     * ship and hands them to a DelayedEvent. Stage 1, in system 86, spawns seven faction-6 ships
     * and a BlockadeController with two hidden sprites. Neither branch changes Stage or systemId,
     * and any other case returns false.
     */
    private final boolean advanceSiegeMission(GalacticGameScene game) {
        ArrayList places = game.interdictions;
        FleetFactory factory = game.entityFactory;
        if (stage == 0) {
            if (game.playerState.currentStage.id == 81) {
                game.playerState.active = true;
                game.playerState.enabled = true;
                game.playerState.visible = true;
                ArrayList walls = new ArrayList<>();
                // Ten ships: one pirateShip, four frigateSpec and five prototypeSpec.
                int[] typeIdArray = new int[10];
                typeIdArray[0] = ShipCatalog.pirateShip.id;
                typeIdArray[1] = ShipCatalog.frigateSpec.id;
                typeIdArray[2] = ShipCatalog.frigateSpec.id;
                typeIdArray[3] = ShipCatalog.frigateSpec.id;
                typeIdArray[4] = ShipCatalog.frigateSpec.id;
                typeIdArray[5] = ShipCatalog.prototypeSpec.id;
                typeIdArray[6] = ShipCatalog.prototypeSpec.id;
                typeIdArray[7] = ShipCatalog.prototypeSpec.id;
                typeIdArray[8] = ShipCatalog.prototypeSpec.id;
                typeIdArray[9] = ShipCatalog.prototypeSpec.id;
                for (int i = 0; i < 10; i++) {
                    FleetMember member = new FleetMember();
                    SceneSettings shipType = ShipCatalog.shipTypes[typeIdArray[i]];
                    member.typeIndex = shipType.id;
                    member.equipmentIds = new int[shipType.configurations[0].positions.length];
                    for (int e = 0; e < member.equipmentIds.length; e++) {
                        member.equipmentIds[e] = shipType.configurations[0].positions[e];
                    }
                    member.slots = ShipCatalog.defaultModules((int) (shipType.hull * 0.25f));
                    member.ammoLevels = new float[shipType.armour.length];
                    for (int j = 0; j < member.ammoLevels.length; j++) {
                        member.ammoLevels[j] = shipType.armour[j];
                    }
                    member.variant = 0;
                    float midX = 0;
                    float midY = 0;
                    if (i == 0) {
                    } else {
                        // Ship 0 sits at the origin; the others lie to its right, with x in [500,
                        // 799] and y in [-250, 249].
                        midX = GameUtil.random.nextInt(300) + 500;
                        midY = GameUtil.random.nextInt(500) - 250;
                    }
                    // The ships join factions[7] and are built at full armour.
                    ShipEntity wall = factory.arrangeFleet(new FleetMember[] {member}, game.playerState.factions[7], game, midX, midY, false, 0);
                    // All walls face 270 degrees and target only the player ship; no behavior is
                    // attached to them.
                    wall.body.rotation = 270.0f;
                    walls.add(wall);
                    wall.targeting.addTarget(game.playerShip);
                }
                // The DelayedEvent gets the game, the ten walls, this mission and the game again,
                // in that order.
                places.add(new DelayedEvent(game, walls, this, game));
                return true;
            }
        }
        else if (stage == 1) {
            if (game.playerState.currentStage.id == 86) {
                ArrayList siege = new ArrayList<>();
                // Seven ships: two raiderShip, two bomberShipType and three destroyerReserve.
                int[] typeIdArray = new int[7];
                typeIdArray[0] = ShipCatalog.raiderShip.id;
                typeIdArray[1] = ShipCatalog.raiderShip.id;
                typeIdArray[2] = ShipCatalog.bomberShipType.id;
                typeIdArray[3] = ShipCatalog.bomberShipType.id;
                typeIdArray[4] = ShipCatalog.destroyerReserve.id;
                typeIdArray[5] = ShipCatalog.destroyerReserve.id;
                typeIdArray[6] = ShipCatalog.destroyerReserve.id;
                for (int i = 0; i < 7; i++) {
                    FleetMember member = new FleetMember();
                    SceneSettings shipType = ShipCatalog.shipTypes[typeIdArray[i]];
                    member.typeIndex = shipType.id;
                    member.equipmentIds = new int[shipType.configurations[0].positions.length];
                    for (int e = 0; e < member.equipmentIds.length; e++) {
                        member.equipmentIds[e] = shipType.configurations[0].positions[e];
                    }
                    member.slots = ShipCatalog.defaultModules((int) (shipType.hull * 0.25f));
                    member.ammoLevels = new float[shipType.armour.length];
                    for (int j = 0; j < member.ammoLevels.length; j++) {
                        // Each entry starts full. The first nested pair halves it with chance 1/4
                        // and the next three flips halve it again with chance 1/8; both together,
                        // chance 1/32, take 100 down to 25.
                        member.ammoLevels[j] = shipType.armour[j];
                        if (GameUtil.random.nextBoolean()) {
                            if (GameUtil.random.nextBoolean()) {
                                member.ammoLevels[j] *= 0.5f;
                            }
                        }
                        if (GameUtil.random.nextBoolean()) {
                            if (GameUtil.random.nextBoolean()) {
                                if (GameUtil.random.nextBoolean())
                                    member.ammoLevels[j] *= 0.5f;
                            }
                        }
                    }
                    member.variant = 0;
                    // Positions fall in [-400, 399] on both axes.
                    float midX = GameUtil.random.nextInt(800) - 400;
                    float midY = GameUtil.random.nextInt(800) - 400;
                    // All seven join factions[6].
                    ShipEntity besieger = factory.arrangeFleet(new FleetMember[] {member}, game.playerState.factions[6], game, midX, midY, false, 0);
                    besieger.body.rotation = GameUtil.random.nextInt(360);
                    siege.add(besieger);
                    besieger.ownerSession.addBehavior(new NpcBehavior(besieger.ownerSession));
                }

                // The controller starts unfinished, with empty enemy and fleet lists and every
                // counter at 0.
                BlockadeController controller = new BlockadeController();
                controller.finished = false;
                controller.enemies = new ArrayList<>();
                controller.fleet = new ArrayList<>();
                controller.timer = 0;
                controller.wave = 0;
                controller.beaconIndex = 0;
                controller.elapsedMs = 0;
                // reinforceTimer starts at 4000 while timer and elapsedMs start at 0.
                controller.reinforceTimer = 4000;
                controller.phase = 0;
                // mission and world point back to this mission and to the game.
                controller.mission = this;
                controller.world = game;
                game.playerState.enabled = true;
                game.playerState.visible = true;
                game.playerState.active = true;
                game.playerState.paused = true;

                // bodyA is textured with R.drawable.white, put on layer 4, and its child 14
                // becomes the banner.
                Sprite3 bodyA = new Sprite3(false, 0, 0, 256, 256, 3500, 1, 100, true, false);
                GameContext resources = GameController.resources;
                bodyA.setTexture(resources.ui.findSlot(R.drawable.white));
                bodyA.setTexCoords(new float[] {-1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f, -1.0f});
                bodyA.layer = 4;
                controller.banner = bodyA.getChild(14);
                // The banner starts at alpha 0 and gray (110, 110, 110).
                controller.banner.alpha = 0;
                controller.banner.color = GameUtil.packRgb(110, 110, 110);
                // bodyH repeats bodyA's setup with size arguments 1 instead of 256; setTexCoords
                // and setTexture come in the opposite order.
                Sprite3 bodyH = new Sprite3(false, 0, 0, 1, 1, 3500, 1, 100, true, false);
                bodyH.setTexCoords(new float[] {-1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f, -1.0f});
                bodyH.setTexture(resources.ui.findSlot(R.drawable.white));
                bodyH.layer = 4;
                controller.healthBar = bodyH.getChild(14);
                // The health bar also starts at alpha 0, in pure red.
                controller.healthBar.alpha = 0;
                controller.healthBar.color = GameUtil.packRgb(255, 0, 0);
                // The seven siege ships are not handed to the controller here; its own lists start
                // empty.
                places.add(controller);
                return true;
            }
        }
        return false;
    }

    /**
     * Script for kind 6. Stage 0, in system 150, places four faction-10 ships at fixed points and
     * starts a ParleyScript. Stage 3, in system 222, adds a TimedEvent. Stages 1 and 2 have no
     * branch here, and nothing in this method changes Stage.
     */
    private final boolean advanceParleyMission(GalacticGameScene game) {
        ArrayList places = game.interdictions;
        if (stage == 0) {
            if (game.playerState.currentStage.id == 150) {
                // paused, active, enabled and visible are all raised before the ships are built.
                game.playerState.paused = true;
                game.playerState.active = true;
                game.playerState.enabled = true;
                game.playerState.visible = true;
                ArrayList allyFleet = new ArrayList<>();
                // Four ships: one battlecruiserShip, one voidInterdictorRef and two
                // voidFrigateShip.
                int[] typeIdArray = new int[4];
                typeIdArray[0] = ShipCatalog.battlecruiserShip.id;
                typeIdArray[1] = ShipCatalog.voidInterdictorRef.id;
                typeIdArray[2] = ShipCatalog.voidFrigateShip.id;
                typeIdArray[3] = ShipCatalog.voidFrigateShip.id;
                for (int i = 0; i < 4; i++) {
                    FleetMember member = new FleetMember();
                    SceneSettings shipType = ShipCatalog.shipTypes[typeIdArray[i]];
                    member.typeIndex = shipType.id;
                    member.equipmentIds = new int[shipType.configurations[0].positions.length];
                    for (int e = 0; e < member.equipmentIds.length; e++) {
                        member.equipmentIds[e] = shipType.configurations[0].positions[e];
                    }
                    member.slots = ShipCatalog.defaultModules((int) (shipType.hull * 0.25f));
                    member.ammoLevels = new float[shipType.armour.length];
                    for (int j = 0; j < member.ammoLevels.length; j++) {
                        member.ammoLevels[j] = shipType.armour[j];
                    }
                    member.variant = 0;
                    float midX = 0;
                    float midY = 0;
                    // Fixed spots by index: (200, -200), (-15, -286), (272, -72), and (357, -104)
                    // for the last.
                    if (i == 0) {
                        midX = 200;
                        midY = -200;
                    }
                    else if (i == 1) {
                        midX = -15;
                        midY = -286;
                    }
                    else if (i == 2) {
                        midX = 272;
                        midY = -72;
                    }
                    else {
                        midX = 357;
                        midY = -104;
                    }
                    // The factory is read inside the loop, once per ship; it is the same
                    // game.entityFactory each time.
                    FleetFactory factory = game.entityFactory;
                    ShipEntity s = factory.arrangeFleet(new FleetMember[] {member}, game.playerState.factions[10], game, midX, midY, false, 0);
                    // All four face 45 degrees.
                    s.body.rotation = 45.0f;
                    allyFleet.add(s);
                    // Each ship gets a ShipBehavior with argument 1 and no NpcBehavior.
                    s.ownerSession.addBehavior(new ShipBehavior(s.ownerSession, 1));
                }
                // ParleyScript is built with 2 and starts undone, at timer 0 and step 1; owner is
                // this mission and target is the four ships.
                ParleyScript parley = new ParleyScript(2);
                parley.done = false;
                parley.timer = 0;
                parley.step = 1;
                parley.owner = this;
                parley.target = allyFleet;
                parley.game = game;
                places.add(parley);
                return true;
            }
        }
        else if (stage == 3) {
            if (game.playerState.currentStage.id == 222) {
                game.playerState.active = true;
                // TimedEvent gets this mission and the game; no ships are built in this branch.
                places.add(new TimedEvent(this, game));
                return true;
            }
        }
        return false;
    }

    /**
     * Script for kind 7. Stage 0 sends sixteen faction-2 ships past on fixed move targets, queues
     * a TimedShipRemover and moves Stage to 1. Stage 1, in system 14, builds a blockade with
     * BlockadeTask(1) and keeps Stage at 1. Returns false when no branch matches.
     */
    private final boolean advanceInterceptMission(GalacticGameScene game) {
        ArrayList places = game.interdictions;
        FleetFactory factory = game.entityFactory;
        if (stage == 0) {
            // Stage 0 runs in system 15 and points systemId at 14.
            if (game.playerState.currentStage.id == 15) {
                stage = 1;
                systemId = 14;
                lastEventId = -1;
                // Sixteen ships: three ferBattleshipSpec, two ferCruiserShip, three destroyerShip,
                // three ferFrigate and five escortDesign.
                int[] typeIdArray = new int[16];
                typeIdArray[0] = ShipCatalog.ferBattleshipSpec.id;
                typeIdArray[1] = ShipCatalog.ferBattleshipSpec.id;
                typeIdArray[2] = ShipCatalog.ferBattleshipSpec.id;
                typeIdArray[3] = ShipCatalog.ferCruiserShip.id;
                typeIdArray[4] = ShipCatalog.ferCruiserShip.id;
                typeIdArray[5] = ShipCatalog.destroyerShip.id;
                typeIdArray[6] = ShipCatalog.destroyerShip.id;
                typeIdArray[7] = ShipCatalog.destroyerShip.id;
                typeIdArray[8] = ShipCatalog.ferFrigate.id;
                typeIdArray[9] = ShipCatalog.ferFrigate.id;
                typeIdArray[10] = ShipCatalog.ferFrigate.id;
                typeIdArray[11] = ShipCatalog.escortDesign.id;
                typeIdArray[12] = ShipCatalog.escortDesign.id;
                typeIdArray[13] = ShipCatalog.escortDesign.id;
                typeIdArray[14] = ShipCatalog.escortDesign.id;
                typeIdArray[15] = ShipCatalog.escortDesign.id;
                // At 250 degrees sin is about -0.940 and cos about -0.342, so each target lies
                // about 4.70 units toward +x and 1.71 toward +y.
                float angle = (float) Math.toRadians(250.0);
                ArrayList enemies = new ArrayList<>();
                for (int i = 0; i < 16; i++) {
                    FleetMember member = new FleetMember();
                    SceneSettings shipType = ShipCatalog.shipTypes[typeIdArray[i]];
                    member.typeIndex = shipType.id;
                    member.equipmentIds = new int[shipType.configurations[0].positions.length];
                    for (int e = 0; e < member.equipmentIds.length; e++) {
                        member.equipmentIds[e] = shipType.configurations[0].positions[e];
                    }
                    member.slots = ShipCatalog.defaultModules((int) (shipType.hull * 0.25f));
                    member.ammoLevels = new float[shipType.armour.length];
                    for (int j = 0; j < member.ammoLevels.length; j++) {
                        member.ammoLevels[j] = shipType.armour[j];
                    }
                    member.variant = 0;
                    float midX = 0;
                    float midY = 0;
                    if (i == 0) {
                    } else {
                        // x is roll - 200, in [-200, 799], or roll - 100, in [-100, 899], for size
                        // 2 or less; y is in [-500, 499].
                        int roll = GameUtil.random.nextInt(1000);
                        midX = roll - 200;
                        midY = GameUtil.random.nextInt(1000) - 500;
                        if (shipType.size <= 2)
                            midX = roll - 100;
                    }
                    // All sixteen join factions[2].
                    ShipEntity s = factory.arrangeFleet(new FleetMember[] {member}, game.playerState.factions[2], game, midX, midY, false, 0);
                    NpcBehavior command = new NpcBehavior(s.ownerSession);
                    s.ownerSession.addBehavior(command);
                    s.body.rotation = 250.0f;
                    command.targetX = midX - (float) Math.sin(angle) * 5.0f;
                    command.targetY = midY - (float) Math.cos(angle) * 5.0f;
                    enemies.add(command);
                }
                // The remover takes the game, the sixteen behaviors and the value 3.
                places.add(new TimedShipRemover(game, enemies, 3));
                return true;
            }
        }
        else if (stage == 1) {
            if (game.playerState.currentStage.id == 14) {
                ArrayList enemies = new ArrayList<>();
                int[] typeIdArray = new int[16];
                typeIdArray[0] = ShipCatalog.ferBattleshipSpec.id;
                typeIdArray[1] = ShipCatalog.ferBattleshipSpec.id;
                typeIdArray[2] = ShipCatalog.ferBattleshipSpec.id;
                typeIdArray[3] = ShipCatalog.ferCruiserShip.id;
                typeIdArray[4] = ShipCatalog.ferCruiserShip.id;
                typeIdArray[5] = ShipCatalog.destroyerShip.id;
                typeIdArray[6] = ShipCatalog.destroyerShip.id;
                typeIdArray[7] = ShipCatalog.destroyerShip.id;
                typeIdArray[8] = ShipCatalog.ferFrigate.id;
                typeIdArray[9] = ShipCatalog.ferFrigate.id;
                typeIdArray[10] = ShipCatalog.ferFrigate.id;
                typeIdArray[11] = ShipCatalog.escortDesign.id;
                typeIdArray[12] = ShipCatalog.escortDesign.id;
                typeIdArray[13] = ShipCatalog.escortDesign.id;
                typeIdArray[14] = ShipCatalog.escortDesign.id;
                typeIdArray[15] = ShipCatalog.escortDesign.id;
                for (int i = 0; i < 16; i++) {
                    FleetMember member = new FleetMember();
                    SceneSettings shipType = ShipCatalog.shipTypes[typeIdArray[i]];
                    member.typeIndex = shipType.id;
                    member.equipmentIds = new int[shipType.configurations[0].positions.length];
                    for (int e = 0; e < member.equipmentIds.length; e++) {
                        member.equipmentIds[e] = shipType.configurations[0].positions[e];
                    }
                    member.slots = ShipCatalog.defaultModules((int) (shipType.hull * 0.25f));
                    member.ammoLevels = new float[shipType.armour.length];
                    for (int j = 0; j < member.ammoLevels.length; j++) {
                        member.ammoLevels[j] = shipType.armour[j];
                    }
                    member.variant = 0;
                    // Positions fall in [-500, 499] on both axes.
                    float midX = GameUtil.random.nextInt(1000) - 500;
                    float midY = GameUtil.random.nextInt(1000) - 500;
                    ShipEntity s = factory.arrangeFleet(new FleetMember[] {member}, game.playerState.factions[2], game, midX, midY, false, 0);
                    s.body.rotation = GameUtil.random.nextInt(360);
                    enemies.add(s);
                    // Each ship gets a bare NpcBehavior with no move target.
                    s.ownerSession.addBehavior(new NpcBehavior(s.ownerSession));
                }
                // BlockadeTask is built with 1 and a delay of 4000. task.ships starts empty and
                // this branch adds no ships to it, unlike ruleSet, which fills it with attackers.
                BlockadeTask task = new BlockadeTask(1);
                task.finished = false;
                task.ships = new ArrayList<>();
                task.elapsed = 0;
                task.delay = 4000;
                task.phase = 0;
                task.mission = this;
                // sector is the game, stored so the task can reach the scene.
                task.sector = game;
                game.playerState.enabled = true;
                game.playerState.visible = true;
                game.playerState.active = true;
                // The player ship is made uncontrollable, and this method does not set
                // it back.
                game.playerShip.active = false;
                // The sixteen ShipEntity objects become the task's members.
                task.members = enemies;
                places.add(task);
                return true;
            }
        }
        return false;
    }

    /**
     * Script for kind 0. Stage 0, in system 15, sends sixteen faction-2 ships drifting away, adds
     * one ship that targets the player, queues a StoryEvent, replaces title and description, and
     * moves Stage to 1. Stage 1, in system 14, starts a BlockadeMission123 and keeps Stage at 1.
     * Any other case returns false.
     */
    private final boolean advanceStoryMission(GalacticGameScene game) {
        ArrayList places = game.interdictions;
        FleetFactory factory = game.entityFactory;
        if (stage == 0) {
            // Stage 0 runs only in system 15 and points systemId at 14.
            if (game.playerState.currentStage.id != 15) {
                return false;
            }
            // Stage, systemId and lastEventId change before any ship is built.
            stage = 1;
            systemId = 14;
            lastEventId = -1;
            // Same sixteen types as advanceInterceptMission's stage 0.
            int[] typeIdArray = new int[16];
            typeIdArray[0] = ShipCatalog.ferBattleshipSpec.id;
            typeIdArray[1] = ShipCatalog.ferBattleshipSpec.id;
            typeIdArray[2] = ShipCatalog.ferBattleshipSpec.id;
            typeIdArray[3] = ShipCatalog.ferCruiserShip.id;
            typeIdArray[4] = ShipCatalog.ferCruiserShip.id;
            typeIdArray[5] = ShipCatalog.destroyerShip.id;
            typeIdArray[6] = ShipCatalog.destroyerShip.id;
            typeIdArray[7] = ShipCatalog.destroyerShip.id;
            typeIdArray[8] = ShipCatalog.ferFrigate.id;
            typeIdArray[9] = ShipCatalog.ferFrigate.id;
            typeIdArray[10] = ShipCatalog.ferFrigate.id;
            typeIdArray[11] = ShipCatalog.escortDesign.id;
            typeIdArray[12] = ShipCatalog.escortDesign.id;
            typeIdArray[13] = ShipCatalog.escortDesign.id;
            typeIdArray[14] = ShipCatalog.escortDesign.id;
            typeIdArray[15] = ShipCatalog.escortDesign.id;
            float angle = (float) Math.toRadians(250.0);
            ArrayList drifters = new ArrayList<>();
            for (int i = 0; i < 16; i++) {
                FleetMember member = new FleetMember();
                SceneSettings shipType = ShipCatalog.shipTypes[typeIdArray[i]];
                member.typeIndex = shipType.id;
                member.equipmentIds = new int[shipType.configurations[0].positions.length];
                for (int e = 0; e < member.equipmentIds.length; e++) {
                    member.equipmentIds[e] = shipType.configurations[0].positions[e];
                }
                member.slots = ShipCatalog.defaultModules((int) (shipType.hull * 0.25f));
                member.ammoLevels = new float[shipType.armour.length];
                for (int j = 0; j < member.ammoLevels.length; j++) {
                    member.ammoLevels[j] = shipType.armour[j];
                }
                member.variant = 0;
                float midX = 0;
                float midY = 0;
                if (i == 0) {
                } else {
                    // x is roll - 200, in [-200, 799], or roll - 100, in [-100, 899], for size 2
                    // or less; y is in [-500, 499].
                    int roll = GameUtil.random.nextInt(1000);
                    midX = roll - 200;
                    midY = GameUtil.random.nextInt(1000) - 500;
                    if (shipType.size <= 2)
                        midX = roll - 100;
                }
                // Position at offset.
                midX += 250;
                ShipEntity s = factory.arrangeFleet(new FleetMember[] {member}, game.playerState.factions[2], game, midX, midY, false, 0);
                // The NpcBehavior kept in drifters is the one whose target is set to the far point
                // below.
                NpcBehavior drift = new NpcBehavior(s.ownerSession);
                s.ownerSession.addBehavior(drift);
                // The heading matches the 250-degree angle used for the drift target.
                s.body.rotation = 250.0f;
                // The drift target is 5000 units along +(sin a, cos a), the opposite sign to the
                // NpcBehavior targets. At 250 degrees that is x minus 4698 and y minus 1710.
                drift.targetX = (float) Math.sin(angle) * 5000.0f + midX;
                drift.targetY = (float) Math.cos(angle) * 5000.0f + midY;
                drifters.add(drift);
            }
            // One extra ferBattleshipSpec is built outside the loop at (-250, 0), to the left of
            // the drifting group.
            FleetMember member = new FleetMember();
            SceneSettings shipType = ShipCatalog.shipTypes[ShipCatalog.ferBattleshipSpec.id];
            member.typeIndex = shipType.id;
            member.equipmentIds = new int[shipType.configurations[0].positions.length];
            for (int e = 0; e < member.equipmentIds.length; e++) {
                member.equipmentIds[e] = shipType.configurations[0].positions[e];
            }
            member.slots = ShipCatalog.defaultModules((int) (shipType.hull * 0.25f));
            member.ammoLevels = new float[shipType.armour.length];
            for (int j = 0; j < member.ammoLevels.length; j++) {
                member.ammoLevels[j] = shipType.armour[j];
            }
            member.variant = 0;
            // The extra ship's entity is used only to add the player ship as its target and is not
            // kept in any list.
            factory.arrangeFleet(new FleetMember[] {member}, game.playerState.factions[2], game, -250.0f, 0.0f, false, 0).targeting.addTarget(game.playerShip);
            // StoryEvent is built with 0, holds the game as owner and starts with timer 5000.
            StoryEvent event = new StoryEvent(0);
            event.owner = game;
            event.finished = false;
            event.timer = 5000;
            places.add(event);
            GameContext resources = GameController.resources;
            // title and description are replaced with text read from string resources through
            // resources.activity.
            title = resources.activity.getString(R.string.storymission123_missiontitle2);
            description = resources.activity.getString(R.string.storymission123_missiondescription2);
            return true;
        }
        // Reached only when Stage is not 0; anything but Stage 1 in system 14 stops here.
        if (stage != 1 || game.playerState.currentStage.id != 14) {
            return false;
        }
        // The blockade gets this mission and the game, with warningDelayMs 4000 and phase 0; no
        // ships are built in this branch.
        BlockadeMission123 blockade = new BlockadeMission123();
        blockade.finished = false;
        new ArrayList<>();
        blockade.elapsedMs = 0;
        blockade.warningDelayMs = 4000;
        blockade.phase = 0;
        blockade.mission = this;
        blockade.game = game;
        game.playerState.active = true;
        // active and paused are raised just before the task is queued.
        game.playerState.paused = true;
        places.add(blockade);
        return true;
    }

    /**
     * Script for kind 1. Stage 0, in system 22, sends sixteen faction-4 ships past and moves Stage
     * to 1 with systemId 14. Stage 1, in system 14, builds a blockade with sixteen faction-4 ships
     * as task.members and nine faction-2 attackers as task.ships. Both matched branches reach the
     * final return true; other cases return false.
     */
    private final boolean ruleSet(GalacticGameScene game) {
        ArrayList places = game.interdictions;
        FleetFactory factory = game.entityFactory;
        if (stage == 0) {
            // Stage 0 runs in system 22 and points systemId at 14. LastEventId is left as it is
            // here.
            if (game.playerState.currentStage.id == 22) {
                stage = 1;
                systemId = 14;
                // Sixteen ships; the list matches the alliance list without the two cruiserShip4
                // entries.
                int[] typeIdArray = new int[16];
                typeIdArray[0] = ShipCatalog.destroyerShipType.id;
                typeIdArray[1] = ShipCatalog.destroyerShipType.id;
                typeIdArray[2] = ShipCatalog.battleshipClass.id;
                typeIdArray[3] = ShipCatalog.cruiserShip3.id;
                typeIdArray[4] = ShipCatalog.cruiserShip3.id;
                typeIdArray[5] = ShipCatalog.taDestroyer.id;
                typeIdArray[6] = ShipCatalog.taDestroyer.id;
                typeIdArray[7] = ShipCatalog.destroyerShip2.id;
                typeIdArray[8] = ShipCatalog.frigateShip5.id;
                typeIdArray[9] = ShipCatalog.frigateShip5.id;
                typeIdArray[10] = ShipCatalog.cruiserClass.id;
                typeIdArray[11] = ShipCatalog.bomberSpec2.id;
                typeIdArray[12] = ShipCatalog.bomberSpec2.id;
                typeIdArray[13] = ShipCatalog.corvetteShip.id;
                typeIdArray[14] = ShipCatalog.corvetteShip.id;
                typeIdArray[15] = ShipCatalog.corvetteShip.id;
                // At 140 degrees sin is about 0.643 and cos about -0.766, so each target lies
                // about 3.21 units toward -x and 3.83 toward +y.
                float angle = (float) Math.toRadians(140.0);
                ArrayList enemies = new ArrayList<>();
                for (int i = 0; i < 16; i++) {
                    FleetMember member = new FleetMember();
                    SceneSettings shipType = ShipCatalog.shipTypes[typeIdArray[i]];
                    member.typeIndex = shipType.id;
                    member.equipmentIds = new int[shipType.configurations[0].positions.length];
                    for (int e = 0; e < member.equipmentIds.length; e++) {
                        member.equipmentIds[e] = shipType.configurations[0].positions[e];
                    }
                    member.slots = ShipCatalog.defaultModules((int) (shipType.hull * 0.25f));
                    member.ammoLevels = new float[shipType.armour.length];
                    for (int j = 0; j < member.ammoLevels.length; j++) {
                        member.ammoLevels[j] = shipType.armour[j];
                    }
                    member.variant = 0;
                    float midX = 0;
                    float midY = 0;
                    if (i == 0) {
                    } else {
                        // x is the negated roll offset, in [-799, 200]; y is negated the same way,
                        // in [-499, 500]. Example: roll 300 gives x -100, or -200 for a hull of
                        // size 2 or less.
                        int offsetX = -(GameUtil.random.nextInt(1000) - 200);
                        midY = -(GameUtil.random.nextInt(1000) - 500);
                        if (shipType.size <= 2)
                            offsetX -= 100;
                        midX = offsetX;
                    }
                    // All sixteen join factions[4].
                    ShipEntity s = factory.arrangeFleet(new FleetMember[] {member}, game.playerState.factions[4], game, midX, midY, false, 0);
                    NpcBehavior command = new NpcBehavior(s.ownerSession);
                    s.ownerSession.addBehavior(command);
                    s.body.rotation = 140.0f;
                    command.targetX = midX - (float) Math.sin(angle) * 5.0f;
                    command.targetY = midY - (float) Math.cos(angle) * 5.0f;
                    enemies.add(command);
                }
                // The remover takes the game, the behaviors and the value 0; the branch then falls
                // through to the final return true.
                places.add(new TimedShipRemover(game, enemies, 0));
            }
            else {
                return false;
            }
        }
        else {
            // Any Stage other than 0 or 1, or Stage 1 outside system 14, stops here.
            if (stage != 1 || game.playerState.currentStage.id != 14) {
                return false;
            }
            ArrayList enemies = new ArrayList<>();
            int[] typeIdArray = new int[16];
            typeIdArray[0] = ShipCatalog.destroyerShipType.id;
            typeIdArray[1] = ShipCatalog.destroyerShipType.id;
            typeIdArray[2] = ShipCatalog.battleshipClass.id;
            typeIdArray[3] = ShipCatalog.cruiserShip3.id;
            typeIdArray[4] = ShipCatalog.cruiserShip3.id;
            typeIdArray[5] = ShipCatalog.taDestroyer.id;
            typeIdArray[6] = ShipCatalog.taDestroyer.id;
            typeIdArray[7] = ShipCatalog.destroyerShip2.id;
            typeIdArray[8] = ShipCatalog.frigateShip5.id;
            typeIdArray[9] = ShipCatalog.frigateShip5.id;
            typeIdArray[10] = ShipCatalog.cruiserClass.id;
            typeIdArray[11] = ShipCatalog.bomberSpec2.id;
            typeIdArray[12] = ShipCatalog.bomberSpec2.id;
            typeIdArray[13] = ShipCatalog.corvetteShip.id;
            typeIdArray[14] = ShipCatalog.corvetteShip.id;
            typeIdArray[15] = ShipCatalog.corvetteShip.id;
            for (int i = 0; i < 16; i++) {
                FleetMember member = new FleetMember();
                SceneSettings shipType = ShipCatalog.shipTypes[typeIdArray[i]];
                member.typeIndex = shipType.id;
                member.equipmentIds = new int[shipType.configurations[0].positions.length];
                for (int e = 0; e < member.equipmentIds.length; e++) {
                    member.equipmentIds[e] = shipType.configurations[0].positions[e];
                }
                member.slots = ShipCatalog.defaultModules((int) (shipType.hull * 0.25f));
                member.ammoLevels = new float[shipType.armour.length];
                for (int j = 0; j < member.ammoLevels.length; j++) {
                    member.ammoLevels[j] = shipType.armour[j];
                }
                member.variant = 0;
                // Members spread over [-500, 499] on both axes.
                float midX = GameUtil.random.nextInt(1000) - 500;
                float midY = GameUtil.random.nextInt(1000) - 500;
                ShipEntity s = factory.arrangeFleet(new FleetMember[] {member}, game.playerState.factions[4], game, midX, midY, false, 0);
                s.body.rotation = GameUtil.random.nextInt(360);
                enemies.add(s);
                s.ownerSession.addBehavior(new NpcBehavior(s.ownerSession));
            }
            // BlockadeTask is built with 0, starts unfinished with an empty ships list, elapsed 0,
            // delay 4000 and phase 0.
            BlockadeTask task = new BlockadeTask(0);
            task.finished = false;
            task.ships = new ArrayList<>();
            task.elapsed = 0;
            task.delay = 4000;
            task.phase = 0;
            task.mission = this;
            task.sector = game;
            // enabled, visible and active are raised before the attackers are wired.
            game.playerState.enabled = true;
            game.playerState.visible = true;
            game.playerState.active = true;
            // The player ship is made uncontrollable, and this method does not set it
            // back.
            game.playerShip.active = false;
            // members must be set here, before the attacker loop, because pickRandom below reads
            // it.
            task.members = enemies;
            // Nine attackers: one ferBattleshipSpec, three ferCruiserShip, two destroyerShip and
            // three ferFrigate.
            int[] typeA = new int[9];
            typeA[0] = ShipCatalog.ferBattleshipSpec.id;
            typeA[1] = ShipCatalog.ferCruiserShip.id;
            typeA[2] = ShipCatalog.ferCruiserShip.id;
            typeA[3] = ShipCatalog.ferCruiserShip.id;
            typeA[4] = ShipCatalog.destroyerShip.id;
            typeA[5] = ShipCatalog.destroyerShip.id;
            typeA[6] = ShipCatalog.ferFrigate.id;
            typeA[7] = ShipCatalog.ferFrigate.id;
            typeA[8] = ShipCatalog.ferFrigate.id;

            for (int i = 0; i < 9; i++) {
                int typeId = typeA[i];
                FleetMember member = new FleetMember();
                SceneSettings shipType = ShipCatalog.shipTypes[typeId];
                member.typeIndex = shipType.id;
                member.equipmentIds = new int[shipType.configurations[0].positions.length];
                for (int e = 0; e < member.equipmentIds.length; e++) {
                    member.equipmentIds[e] = shipType.configurations[0].positions[e];
                }
                member.slots = ShipCatalog.defaultModules((int) (shipType.hull * 0.25f));
                member.ammoLevels = new float[shipType.armour.length];
                for (int j = 0; j < member.ammoLevels.length; j++) {
                    member.ammoLevels[j] = shipType.armour[j];
                }
                member.variant = 0;
                float midX = GameUtil.random.nextInt(1000) - 500;
                float midY = GameUtil.random.nextInt(1000) - 500;
                // task.sector is the game stored just above, so the attackers join this scene in
                // factions[2].
                ShipEntity s = factory.arrangeFleet(new FleetMember[] {member}, task.sector.playerState.factions[2], task.sector, midX, midY, false, 0);
                // Each attacker enters task.ships as soon as it exists, so the reverse wiring can
                // reach all nine.
                task.ships.add(s);
                // The randomly picked member is added first and then again in the full pass, so
                // each attacker holds all sixteen members with one of them twice.
                ShipEntity picked = (ShipEntity) UiHelpers.pickRandom(task.members, GameUtil.random);
                s.targeting.addTarget(picked);
                for (int f = 0; f < task.members.size(); f++) {
                    ShipEntity f2 = (ShipEntity) task.members.get(f);
                    s.targeting.addTarget(f2);
                }
                // The player ship is added last to every attacker.
                s.targeting.addTarget(task.sector.playerShip);
            }
            // Members get the reverse: one random attacker, then all nine; task.ships is not empty
            // here because the loop above added nine.
            for (int f = 0; f < task.members.size(); f++) {
                ShipEntity s = (ShipEntity) UiHelpers.pickRandom(task.ships, GameUtil.random);
                ((ShipEntity) task.members.get(f)).targeting.addTarget(s);
                for (int h = 0; h < task.ships.size(); h++) {
                    ShipEntity f2 = (ShipEntity) task.ships.get(h);
                    ((ShipEntity) task.members.get(f)).targeting.addTarget(f2);
                }
            }
            places.add(task);
        }
        // Stage 0 in system 22 and Stage 1 in system 14 both end here.
        return true;
    }

    /**
     * Script for kind 4. Only Stage 0 in system 87 acts: it places two ships facing each other and
     * starts a ParleyScript built with 1. Stage is not changed here, and every other case returns
     * false.
     */
    private final boolean boost(GalacticGameScene game) {
        if (stage == 0) {
            if (game.playerState.currentStage.id == 87) {
                game.playerState.paused = true;
                game.playerState.active = true;
                ArrayList ships = new ArrayList<>();
                // Two ships: destroyerShipType at index 0 and pirateShip at index 1.
                int[] typeIdArray = new int[2];
                typeIdArray[0] = ShipCatalog.destroyerShipType.id;
                typeIdArray[1] = ShipCatalog.pirateShip.id;
                for (int i = 0; i < 2; i++) {
                    FleetMember member = new FleetMember();
                    SceneSettings shipType = ShipCatalog.shipTypes[typeIdArray[i]];
                    member.typeIndex = shipType.id;
                    member.equipmentIds = new int[shipType.configurations[0].positions.length];
                    for (int e = 0; e < member.equipmentIds.length; e++) {
                        member.equipmentIds[e] = shipType.configurations[0].positions[e];
                    }
                    member.slots = ShipCatalog.defaultModules((int) (shipType.hull * 0.25f));
                    member.ammoLevels = new float[shipType.armour.length];
                    for (int j = 0; j < member.ammoLevels.length; j++) {
                        member.ammoLevels[j] = shipType.armour[j];
                    }
                    member.variant = 0;
                    // Ship 0 goes to (-200, 200); ship 1 overrides both values and goes to (200,
                    // -200).
                    float midX = -200;
                    float midY;
                    if (i == 0) {
                        midY = 200;
                    }
                    else {
                        midX = 200;
                        midY = -200;
                    }
                    FleetFactory factory = game.entityFactory;
                    // Ship 0 joins factions[6] and ship 1 factions[7].
                    ShipEntity s = factory.arrangeFleet(new FleetMember[] {member}, (i == 0) ? game.playerState.factions[6] : game.playerState.factions[7], game, midX, midY, false, 0);
                    // The headings, 135 and -45 degrees, point the two ships in opposite
                    // directions.
                    s.body.rotation = (i == 0) ? 135.0f : -45.0f;
                    ships.add(s);
                    // Both get a ShipBehavior with argument 1 and no NpcBehavior.
                    s.ownerSession.addBehavior(new ShipBehavior(s.ownerSession, 1));
                }
                // ParleyScript starts undone at timer 0 and step 1, with this mission as owner and
                // the two ships as target.
                ParleyScript parley = new ParleyScript(1);
                parley.done = false;
                parley.timer = 0;
                parley.step = 1;
                parley.owner = this;
                parley.target = ships;
                parley.game = game;
                // game.interdictions is the list the other scripts call places.
                game.interdictions.add(parley);
                return true;
            }
        }
        return false;
    }

    /**
     * Script for kind 8. Stage 0, in system 6, queues a StoryEvent and moves Stage to 1 with
     * systemId 13. Stage 1, in system 13, sets up an escort fight and moves Stage to 2 at the end,
     * leaving systemId and lastEventId as they are. Stage 2 and above return false here.
     */
    private final boolean advanceConvoyMission(GalacticGameScene game) {
        ArrayList places = game.interdictions;
        FleetFactory factory = game.entityFactory;
        if (stage == 0) {
            // Stage 0 runs in system 6 and points systemId at 13. No ships are spawned.
            if (game.playerState.currentStage.id == 6) {
                stage = 1;
                systemId = 13;
                lastEventId = -1;
                // StoryEvent is built with 1, holds the game as owner and starts with timer 3000.
                StoryEvent event = new StoryEvent(1);
                event.owner = game;
                event.finished = false;
                event.timer = 3000;
                places.add(event);
                return true;
            }
        }
        else if (stage == 1) {
            if (game.playerState.currentStage.id == 13) {
                ArrayList playerSide = new ArrayList<>();
                ArrayList enemies = new ArrayList<>();
                // Thirteen ships led by the flagship: one ferBattleshipSpec, two ferCruiserShip,
                // two destroyerShip, two ferFrigate and five escortDesign.
                int[] typeIdArray = new int[13];
                typeIdArray[0] = ShipCatalog.flagship.id;
                typeIdArray[1] = ShipCatalog.ferBattleshipSpec.id;
                typeIdArray[2] = ShipCatalog.ferCruiserShip.id;
                typeIdArray[3] = ShipCatalog.ferCruiserShip.id;
                typeIdArray[4] = ShipCatalog.destroyerShip.id;
                typeIdArray[5] = ShipCatalog.destroyerShip.id;
                typeIdArray[6] = ShipCatalog.ferFrigate.id;
                typeIdArray[7] = ShipCatalog.ferFrigate.id;
                typeIdArray[8] = ShipCatalog.escortDesign.id;
                typeIdArray[9] = ShipCatalog.escortDesign.id;
                typeIdArray[10] = ShipCatalog.escortDesign.id;
                typeIdArray[11] = ShipCatalog.escortDesign.id;
                typeIdArray[12] = ShipCatalog.escortDesign.id;
                // leader stays null until ship 0 is built; ship 0 is always built, so it is set
                // before use.
                ShipEntity leader = null;
                for (int i = 0; i < 13; i++) {
                    FleetMember member = new FleetMember();
                    SceneSettings shipType = ShipCatalog.shipTypes[typeIdArray[i]];
                    member.typeIndex = shipType.id;
                    member.equipmentIds = new int[shipType.configurations[0].positions.length];
                    for (int e = 0; e < member.equipmentIds.length; e++) {
                        member.equipmentIds[e] = shipType.configurations[0].positions[e];
                    }
                    member.slots = ShipCatalog.defaultModules((int) (shipType.hull * 0.25f));
                    member.ammoLevels = new float[shipType.armour.length];
                    for (int j = 0; j < member.ammoLevels.length; j++) {
                        member.ammoLevels[j] = shipType.armour[j];
                    }
                    member.variant = 0;

                    // x is in [500, 999] and y in [-1000, 999]; ship 0 still makes both draws,
                    // then overrides them with (500, 200).
                    float midX = GameUtil.random.nextInt(500) + 500;
                    float midY = GameUtil.random.nextInt(2000) - 1000;
                    if (i == 0) {
                        midY = 200;
                        midX = 500;
                    }
                    // All thirteen join factions[2] and face 90 degrees.
                    ShipEntity s = factory.arrangeFleet(new FleetMember[] {member}, game.playerState.factions[2], game, midX, midY, false, 0);
                    s.body.rotation = 90.0f;
                    playerSide.add(s);
                    s.ownerSession.addBehavior(new NpcBehavior(s.ownerSession));
                    if (i == 0) {
                        // The lead ship gets ai.active, reinforced and hasDecoy, and is kept as
                        // leader for the marker and the task.
                        s.ai.active = true;
                        s.stats.reinforced = true;
                        s.hasDecoy = true;
                        leader = s;
                    }
                    // Hulls above class 2 get ai.active. The lead has it in any case.
                    if (s.shipType.size > 2)
                        s.ai.active = true;
                }

                // Marker shown over the leading ship.
                Sprite3 marker = new Sprite3();
                // The marker starts at (-999, -999) with scale 20 on both axes, z 3800, layer 1,
                // and is visible.
                marker.mirrored = true;
                marker.positionX = -999;
                marker.positionY = -999;
                marker.scale = 20;
                marker.scaleY = 20;
                marker.rotation = 0;
                marker.positionZ = 3800;
                marker.layer = 1;
                marker.visible = true;
                // The texture comes from R.drawable.mission_type_atlas through the UI slot lookup.
                marker.setTexture(GameController.resources.ui.findSlot(R.drawable.mission_type_atlas));
                float[] texCoords = new float[12];
                // fillTileUvsRows writes into the 12-entry array, which is then handed to
                // setTexCoords.
                GameUtil.fillTileUvsRows(15, 256, 64, texCoords);
                marker.setTexCoords(texCoords);
                // Child 8 of the marker is the node handed to ObjectiveEvent.
                SpriteNode markerNode = marker.getChild(8);
                // ObjectiveEvent gets the leader, the marker node and the value 2.
                places.add(new ObjectiveEvent(leader, markerNode, 2));
                // Seventeen ships join factions[3], including two battleshipClass and two
                // interceptorShipType.
                int[] typeIdArr = new int[17];
                typeIdArr[0] = ShipCatalog.destroyerShipType.id;
                typeIdArr[1] = ShipCatalog.destroyerShipType.id;
                typeIdArr[2] = ShipCatalog.battleshipClass.id;
                typeIdArr[3] = ShipCatalog.battleshipClass.id;
                typeIdArr[4] = ShipCatalog.cruiserShip4.id;
                typeIdArr[5] = ShipCatalog.cruiserShip4.id;
                typeIdArr[6] = ShipCatalog.cruiserShip3.id;
                typeIdArr[7] = ShipCatalog.cruiserShip3.id;
                typeIdArr[8] = ShipCatalog.taDestroyer.id;
                typeIdArr[9] = ShipCatalog.taDestroyer.id;
                typeIdArr[10] = ShipCatalog.destroyerShip2.id;
                typeIdArr[11] = ShipCatalog.interceptorShipType.id;
                typeIdArr[12] = ShipCatalog.interceptorShipType.id;
                typeIdArr[13] = ShipCatalog.frigateShip5.id;
                typeIdArr[14] = ShipCatalog.cruiserClass.id;
                typeIdArr[15] = ShipCatalog.cruiserClass.id;
                typeIdArr[16] = ShipCatalog.frigateShip5.id;
                for (int i = 0; i < 17; i++) {
                    int typeId = typeIdArr[i];
                    FleetMember member = new FleetMember();
                    SceneSettings shipType = ShipCatalog.shipTypes[typeId];
                    member.typeIndex = shipType.id;
                    member.equipmentIds = new int[shipType.configurations[0].positions.length];
                    for (int e = 0; e < member.equipmentIds.length; e++) {
                        member.equipmentIds[e] = shipType.configurations[0].positions[e];
                    }
                    member.slots = ShipCatalog.defaultModules((int) (shipType.hull * 0.25f));
                    member.ammoLevels = new float[shipType.armour.length];
                    for (int j = 0; j < member.ammoLevels.length; j++) {
                        member.ammoLevels[j] = shipType.armour[j];
                    }
                    member.variant = 0;
                    // x is in [-1299, -800] and y in [-1100, 1099], so this group spawns to the
                    // left while the escorts spawn to the right.
                    float midX = -GameUtil.random.nextInt(500) - 800;
                    float midY = GameUtil.random.nextInt(2200) - 1100;
                    ShipEntity s = factory.arrangeFleet(new FleetMember[] {member}, game.playerState.factions[3], game, midX, midY, false, 0);
                    enemies.add(s);
                    // The heading of -90 degrees is opposite to the escorts' 90.
                    s.body.rotation = -90.0f;
                    // playerSide already holds thirteen ships, so pickRandom has a list to pick
                    // from; the picked ship ends up added twice.
                    ShipEntity picked = (ShipEntity) UiHelpers.pickRandom(playerSide, GameUtil.random);
                    s.targeting.addTarget(picked);
                    for (int g = 0; g < playerSide.size(); g++) {
                        ShipEntity g2 = (ShipEntity) playerSide.get(g);
                        s.targeting.addTarget(g2);
                    }
                    // The player ship is added last to every attacker.
                    s.targeting.addTarget(game.playerShip);
                    // As with the escorts, only hulls above size 2 get ai.active.
                    if (s.shipType.size > 2)
                        s.ai.active = true;
                }
                // Escorts get the reverse: one random attacker, then all seventeen.
                for (int g = 0; g < playerSide.size(); g++) {
                    ShipEntity s = (ShipEntity) UiHelpers.pickRandom(enemies, GameUtil.random);
                    ((ShipEntity) playerSide.get(g)).targeting.addTarget(s);
                    for (int h2 = 0; h2 < enemies.size(); h2++) {
                        ShipEntity g2 = (ShipEntity) enemies.get(h2);
                        ((ShipEntity) playerSide.get(g)).targeting.addTarget(g2);
                    }
                }
                // StoryMission45 starts unfinished with elapsedTime 0, phase 0, delayTimer 3000
                // and phaseTimer 0, and holds this mission and the game.
                StoryMission45 defense = new StoryMission45();
                defense.finished = false;
                defense.spawnedShips = new ArrayList<>();
                defense.elapsedTime = 0;
                defense.phase = 0;
                defense.delayTimer = 3000;
                defense.phaseTimer = 0;
                defense.mission = this;
                defense.game = game;
                game.playerState.enabled = true;
                game.playerState.visible = true;
                game.playerState.active = true;
                defense.escorts = playerSide;
                // spawnedShips, set to a new list a few lines up, is replaced here by the enemies
                // list.
                defense.spawnedShips = enemies;
                // The flagship field receives leader, the ship carrying the marker.
                defense.flagship = leader;
                places.add(defense);
                // Stage moves to 2 only after the task is queued; systemId stays 13.
                stage = 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Script for kind 9 and any kind outside 0 to 8. Its stages 0 to 2 build the same ships, spots
     * and targets as advanceAllianceMission's stages 0 to 2 but queue different tasks. Stage 3, in
     * system 0, starts a final battle and leaves Stage at 3. Each matched branch falls through to
     * the final return true.
     */
    private final boolean advanceDefaultMission(GalacticGameScene game) {
        ArrayList places = game.interdictions;
        FleetFactory factory = game.entityFactory;
        if (stage == 0) {
            if (game.playerState.currentStage.id != 14) {
                return false;
            }
            // Stage 0 runs only in system 14 and points systemId at 13.
            game.playerState.active = true;
            game.playerState.paused = true;
            stage = 1;
            systemId = 13;
            lastEventId = -1;
            int[] typeIdArray = new int[18];
            typeIdArray[0] = ShipCatalog.destroyerShipType.id;
            typeIdArray[1] = ShipCatalog.destroyerShipType.id;
            typeIdArray[2] = ShipCatalog.battleshipClass.id;
            typeIdArray[3] = ShipCatalog.cruiserShip4.id;
            typeIdArray[4] = ShipCatalog.cruiserShip4.id;
            typeIdArray[5] = ShipCatalog.cruiserShip3.id;
            typeIdArray[6] = ShipCatalog.cruiserShip3.id;
            typeIdArray[7] = ShipCatalog.taDestroyer.id;
            typeIdArray[8] = ShipCatalog.taDestroyer.id;
            typeIdArray[9] = ShipCatalog.destroyerShip2.id;
            typeIdArray[10] = ShipCatalog.frigateShip5.id;
            typeIdArray[11] = ShipCatalog.frigateShip5.id;
            typeIdArray[12] = ShipCatalog.cruiserClass.id;
            typeIdArray[13] = ShipCatalog.bomberSpec2.id;
            typeIdArray[14] = ShipCatalog.bomberSpec2.id;
            typeIdArray[15] = ShipCatalog.corvetteShip.id;
            typeIdArray[16] = ShipCatalog.corvetteShip.id;
            typeIdArray[17] = ShipCatalog.corvetteShip.id;
            // At 180 degrees each target sits about 5 units along +y from its ship, as in the
            // alliance script.
            float angle = (float) Math.toRadians(180.0);
            ArrayList enemies = new ArrayList<>();
            for (int i = 0; i < 18; i++) {
                FleetMember member = new FleetMember();
                SceneSettings shipType = ShipCatalog.shipTypes[typeIdArray[i]];
                member.typeIndex = shipType.id;
                member.equipmentIds = new int[shipType.configurations[0].positions.length];
                for (int e = 0; e < member.equipmentIds.length; e++) {
                    member.equipmentIds[e] = shipType.configurations[0].positions[e];
                }
                member.slots = ShipCatalog.defaultModules((int) (shipType.hull * 0.25f));
                member.ammoLevels = new float[shipType.armour.length];
                for (int j = 0; j < member.ammoLevels.length; j++) {
                    member.ammoLevels[j] = shipType.armour[j];
                }
                member.variant = 0;
                float midX = 0;
                float midY = 0;
                if (i == 0) {
                } else {
                    // x is in [-600, 599]; y is in [-600, 599], or [-400, 799] for size 2 or less.
                    midX = GameUtil.random.nextInt(1200) - 600;
                    int roll = GameUtil.random.nextInt(1200);
                    midY = roll - 600;
                    if (shipType.size <= 2)
                        midY = roll - 400;
                }
                // The same five types go to factions[4] as in the alliance script; the other nine
                // stay in factions[3].
                Faction faction = game.playerState.factions[3];
                if (member.typeIndex == ShipCatalog.battleshipClass.id) {
                    faction = game.playerState.factions[4];
                } else if (member.typeIndex == ShipCatalog.cruiserShip3.id) {
                    faction = game.playerState.factions[4];
                } else if (member.typeIndex == ShipCatalog.destroyerShip2.id) {
                    faction = game.playerState.factions[4];
                } else if (member.typeIndex == ShipCatalog.frigateShip5.id) {
                    faction = game.playerState.factions[4];
                } else if (member.typeIndex == ShipCatalog.corvetteShip.id) {
                    faction = game.playerState.factions[4];
                }
                ShipEntity s = factory.arrangeFleet(new FleetMember[] {member}, faction, game, midX, midY, false, 0);
                NpcBehavior command = new NpcBehavior(s.ownerSession);
                s.ownerSession.addBehavior(command);
                // Heading is random in 180..359.
                s.body.rotation = GameUtil.random.nextInt(180) + 180;
                command.targetX = midX - (float) Math.sin(angle) * 5.0f;
                command.targetY = midY - (float) Math.cos(angle) * 5.0f;
                enemies.add(command);
            }
            // The task is built with 1 here, where the alliance script uses 0.
            places.add(new TimedEventTask(game, enemies, 1));
        }
        else if (stage == 1) {
            if (game.playerState.currentStage.id != 13) {
                return false;
            }
            // Stage 1 runs only in system 13 and points systemId at 9.
            game.playerState.active = true;
            // The next call needs Stage 2 and system 9.
            stage = 2;
            systemId = 9;
            lastEventId = -1;
            int[] typeIdArray = new int[18];
            typeIdArray[0] = ShipCatalog.destroyerShipType.id;
            typeIdArray[1] = ShipCatalog.destroyerShipType.id;
            typeIdArray[2] = ShipCatalog.battleshipClass.id;
            typeIdArray[3] = ShipCatalog.cruiserShip4.id;
            typeIdArray[4] = ShipCatalog.cruiserShip4.id;
            typeIdArray[5] = ShipCatalog.cruiserShip3.id;
            typeIdArray[6] = ShipCatalog.cruiserShip3.id;
            typeIdArray[7] = ShipCatalog.taDestroyer.id;
            typeIdArray[8] = ShipCatalog.taDestroyer.id;
            typeIdArray[9] = ShipCatalog.destroyerShip2.id;
            typeIdArray[10] = ShipCatalog.frigateShip5.id;
            typeIdArray[11] = ShipCatalog.frigateShip5.id;
            typeIdArray[12] = ShipCatalog.cruiserClass.id;
            typeIdArray[13] = ShipCatalog.bomberSpec2.id;
            typeIdArray[14] = ShipCatalog.bomberSpec2.id;
            typeIdArray[15] = ShipCatalog.corvetteShip.id;
            typeIdArray[16] = ShipCatalog.corvetteShip.id;
            typeIdArray[17] = ShipCatalog.corvetteShip.id;
            // At 95 degrees each target lies about 4.98 units toward -x and 0.44 toward +y.
            float angle = (float) Math.toRadians(95.0);
            ArrayList enemies = new ArrayList<>();
            for (int i = 0; i < 18; i++) {
                FleetMember member = new FleetMember();
                SceneSettings shipType = ShipCatalog.shipTypes[typeIdArray[i]];
                member.typeIndex = shipType.id;
                member.equipmentIds = new int[shipType.configurations[0].positions.length];
                for (int e = 0; e < member.equipmentIds.length; e++) {
                    member.equipmentIds[e] = shipType.configurations[0].positions[e];
                }
                member.slots = ShipCatalog.defaultModules((int) (shipType.hull * 0.25f));
                member.ammoLevels = new float[shipType.armour.length];
                for (int j = 0; j < member.ammoLevels.length; j++) {
                    member.ammoLevels[j] = shipType.armour[j];
                }
                member.variant = 0;
                float midX = 0;
                float midY = 0;
                if (i == 0) {
                } else {
                    int roll = GameUtil.random.nextInt(1200);
                    midX = roll - 600;
                    midY = GameUtil.random.nextInt(1200) - 600;
                    // Small hulls take x from [-800, 399] instead of [-600, 599].
                    if (shipType.size <= 2)
                        midX = roll - 800;
                }
                Faction faction = game.playerState.factions[3];
                if (member.typeIndex == ShipCatalog.battleshipClass.id) {
                    faction = game.playerState.factions[4];
                } else if (member.typeIndex == ShipCatalog.cruiserShip3.id) {
                    faction = game.playerState.factions[4];
                } else if (member.typeIndex == ShipCatalog.destroyerShip2.id) {
                    faction = game.playerState.factions[4];
                } else if (member.typeIndex == ShipCatalog.frigateShip5.id) {
                    faction = game.playerState.factions[4];
                } else if (member.typeIndex == ShipCatalog.corvetteShip.id) {
                    faction = game.playerState.factions[4];
                }
                ShipEntity s = factory.arrangeFleet(new FleetMember[] {member}, faction, game, midX, midY, false, 0);
                NpcBehavior command = new NpcBehavior(s.ownerSession);
                s.ownerSession.addBehavior(command);
                s.body.rotation = 95.0f;
                command.targetX = midX - (float) Math.sin(angle) * 5.0f;
                command.targetY = midY - (float) Math.cos(angle) * 5.0f;
                enemies.add(command);
            }
            // The remover is built with 4 here, with done false, timer 7000 and the 18 behaviors.
            TimedShipRemover remover = new TimedShipRemover(4);
            remover.done = false;
            remover.timer = 7000;
            remover.ships = enemies;
            places.add(remover);
        }
        else if (stage == 2) {
            if (game.playerState.currentStage.id != 9) {
                return false;
            }
            // Stage 2 runs only in system 9 and points systemId at 0.
            game.playerState.active = true;
            // The next call needs Stage 3 and system 0.
            stage = 3;
            systemId = 0;
            lastEventId = -1;
            int[] typeIdArray = new int[18];
            typeIdArray[0] = ShipCatalog.destroyerShipType.id;
            typeIdArray[1] = ShipCatalog.destroyerShipType.id;
            typeIdArray[2] = ShipCatalog.battleshipClass.id;
            typeIdArray[3] = ShipCatalog.cruiserShip4.id;
            typeIdArray[4] = ShipCatalog.cruiserShip4.id;
            typeIdArray[5] = ShipCatalog.cruiserShip3.id;
            typeIdArray[6] = ShipCatalog.cruiserShip3.id;
            typeIdArray[7] = ShipCatalog.taDestroyer.id;
            typeIdArray[8] = ShipCatalog.taDestroyer.id;
            typeIdArray[9] = ShipCatalog.destroyerShip2.id;
            typeIdArray[10] = ShipCatalog.frigateShip5.id;
            typeIdArray[11] = ShipCatalog.frigateShip5.id;
            typeIdArray[12] = ShipCatalog.cruiserClass.id;
            typeIdArray[13] = ShipCatalog.bomberSpec2.id;
            typeIdArray[14] = ShipCatalog.bomberSpec2.id;
            typeIdArray[15] = ShipCatalog.corvetteShip.id;
            typeIdArray[16] = ShipCatalog.corvetteShip.id;
            typeIdArray[17] = ShipCatalog.corvetteShip.id;
            // At 48 degrees each target lies about 3.72 units toward -x and 3.35 toward -y.
            float angle = (float) Math.toRadians(48.0);
            ArrayList allies = new ArrayList<>();
            ArrayList enemies = new ArrayList<>();
            for (int i = 0; i < 18; i++) {
                FleetMember member = new FleetMember();
                SceneSettings shipType = ShipCatalog.shipTypes[typeIdArray[i]];
                member.typeIndex = shipType.id;
                member.equipmentIds = new int[shipType.configurations[0].positions.length];
                for (int e = 0; e < member.equipmentIds.length; e++) {
                    member.equipmentIds[e] = shipType.configurations[0].positions[e];
                }
                member.slots = ShipCatalog.defaultModules((int) (shipType.hull * 0.25f));
                member.ammoLevels = new float[shipType.armour.length];
                for (int j = 0; j < member.ammoLevels.length; j++) {
                    member.ammoLevels[j] = shipType.armour[j];
                }
                member.variant = 0;
                float midX = 0;
                float midY = 0;
                if (i == 0) {
                } else {
                    int roll = GameUtil.random.nextInt(1200);
                    midX = roll - 600;
                    midY = GameUtil.random.nextInt(1200) - 600;
                    if (shipType.size <= 2)
                        midX = roll - 800;
                }
                Faction faction = game.playerState.factions[3];
                // allied marks the factions[4] types and decides which list the behavior joins.
                boolean allied = false;
                if (member.typeIndex == ShipCatalog.battleshipClass.id) {
                    faction = game.playerState.factions[4];
                    allied = true;
                } else if (member.typeIndex == ShipCatalog.cruiserShip3.id) {
                    faction = game.playerState.factions[4];
                    allied = true;
                } else if (member.typeIndex == ShipCatalog.destroyerShip2.id) {
                    faction = game.playerState.factions[4];
                    allied = true;
                } else if (member.typeIndex == ShipCatalog.frigateShip5.id) {
                    faction = game.playerState.factions[4];
                    allied = true;
                } else if (member.typeIndex == ShipCatalog.corvetteShip.id) {
                    faction = game.playerState.factions[4];
                    allied = true;
                }
                ShipEntity s = factory.arrangeFleet(new FleetMember[] {member}, faction, game, midX, midY, false, 0);
                NpcBehavior command = new NpcBehavior(s.ownerSession);
                s.ownerSession.addBehavior(command);
                s.body.rotation = 48.0f;
                command.targetX = midX - (float) Math.sin(angle) * 5.0f;
                command.targetY = midY - (float) Math.cos(angle) * 5.0f;
                if (allied) {
                    allies.add(command);
                } else {
                    // Ships left in factions[3] get an extra ShipBehavior with argument 1.
                    s.ownerSession.addBehavior(new ShipBehavior(s.ownerSession, 1));
                    enemies.add(command);
                }
            }
            // SiegeCountdownTask receives both lists, with warningDelay 5000, duration 20000,
            // spawnDelay 3000 and triggered false.
            SiegeCountdownTask countdown = new SiegeCountdownTask();
            countdown.finished = false;
            countdown.warningDelay = 5000;
            countdown.duration = 20000;
            countdown.spawnDelay = 3000;
            countdown.triggered = false;
            countdown.game = game;
            countdown.allies = allies;
            countdown.enemies = enemies;
            // enabled and visible are raised just before the countdown is queued.
            game.playerState.enabled = true;
            game.playerState.visible = true;
            places.add(countdown);
        }
        else {
            // Only Stage 3 in system 0 passes; it is also the only stage of this script that does
            // not move Stage.
            if (stage != 3 || game.playerState.currentStage.id != 0) {
                return false;
            }
            // The four setHostileTo calls run on faction entries 4, 4, 3 and 0 with arguments 3,
            // 0, 4 and 4, before any ship of this fight exists.
            game.playerState.factions[4].setHostileTo(3);
            game.playerState.factions[4].setHostileTo(0);
            game.playerState.factions[3].setHostileTo(4);
            game.playerState.factions[0].setHostileTo(4);
            ArrayList playerSide = new ArrayList<>();
            // Nine ships for the player's side, all from the factions[3] types of the earlier
            // stages.
            int[] typeIdArray = new int[9];
            typeIdArray[0] = ShipCatalog.destroyerShipType.id;
            typeIdArray[1] = ShipCatalog.destroyerShipType.id;
            typeIdArray[2] = ShipCatalog.cruiserShip4.id;
            typeIdArray[3] = ShipCatalog.cruiserShip4.id;
            typeIdArray[4] = ShipCatalog.taDestroyer.id;
            typeIdArray[5] = ShipCatalog.taDestroyer.id;
            typeIdArray[6] = ShipCatalog.cruiserClass.id;
            typeIdArray[7] = ShipCatalog.bomberSpec2.id;
            typeIdArray[8] = ShipCatalog.bomberSpec2.id;
            for (int i = 0; i < 9; i++) {
                FleetMember member = new FleetMember();
                SceneSettings shipType = ShipCatalog.shipTypes[typeIdArray[i]];
                member.typeIndex = shipType.id;
                member.equipmentIds = new int[shipType.configurations[0].positions.length];
                for (int e = 0; e < member.equipmentIds.length; e++) {
                    member.equipmentIds[e] = shipType.configurations[0].positions[e];
                }
                member.slots = ShipCatalog.defaultModules((int) (shipType.hull * 0.25f));
                member.ammoLevels = new float[shipType.armour.length];
                for (int j = 0; j < member.ammoLevels.length; j++) {
                    member.ammoLevels[j] = shipType.armour[j];
                }
                member.variant = 0;
                // Both coordinates fall in [-1000, 999].
                float midX = GameUtil.random.nextInt(2000) - 1000;
                float midY = GameUtil.random.nextInt(2000) - 1000;
                // This group joins factions[3] and is built at full armour.
                ShipEntity s = factory.arrangeFleet(new FleetMember[] {member}, game.playerState.factions[3], game, midX, midY, false, 0);
                s.body.rotation = GameUtil.random.nextInt(360);
                playerSide.add(s);
                // The NpcBehavior is attached but not kept, and no move target is set.
                s.ownerSession.addBehavior(new NpcBehavior(s.ownerSession));
            }

            ArrayList enemies = new ArrayList<>();
            int[] enemyTypes = new int[9];
            enemyTypes[0] = ShipCatalog.ferBattleshipSpec.id;
            enemyTypes[1] = ShipCatalog.ferBattleshipSpec.id;
            enemyTypes[2] = ShipCatalog.ferCruiserShip.id;
            enemyTypes[3] = ShipCatalog.ferCruiserShip.id;
            enemyTypes[4] = ShipCatalog.destroyerShip.id;
            enemyTypes[5] = ShipCatalog.destroyerShip.id;
            enemyTypes[6] = ShipCatalog.ferFrigate.id;
            enemyTypes[7] = ShipCatalog.escortDesign.id;
            enemyTypes[8] = ShipCatalog.escortDesign.id;
            for (int i = 0; i < 9; i++) {
                // Nine damaged ships in factions[2], placed in [-900, 899] on both axes.
                spawnShipOffset(game, enemyTypes, i, enemies, game.playerState.factions[2]);
            }

            ArrayList allies = new ArrayList<>();
            int[] allyTypes = new int[9];
            allyTypes[0] = ShipCatalog.battleshipClass.id;
            allyTypes[1] = ShipCatalog.cruiserShip3.id;
            allyTypes[2] = ShipCatalog.cruiserShip3.id;
            allyTypes[3] = ShipCatalog.destroyerShip2.id;
            allyTypes[4] = ShipCatalog.frigateShip5.id;
            allyTypes[5] = ShipCatalog.frigateShip5.id;
            allyTypes[6] = ShipCatalog.corvetteShip.id;
            allyTypes[7] = ShipCatalog.corvetteShip.id;
            allyTypes[8] = ShipCatalog.corvetteShip.id;
            for (int i = 0; i < 9; i++) {
                // Nine damaged ships in factions[4], built from the five factions[4] types.
                spawnShipOffset(game, allyTypes, i, allies, game.playerState.factions[4]);
            }

            // Each playerSide ship and each enemy and ally gain one another as targets, both ways:
            // 324 addTarget calls in all. Enemies and allies are not given each other.
            for (int i = 0; i < playerSide.size(); i++) {
                ShipEntity f = (ShipEntity) playerSide.get(i);
                for (int e = 0; e < enemies.size(); e++) {
                    ShipEntity enemy = (ShipEntity) enemies.get(e);
                    f.targeting.addTarget(enemy);
                    enemy.targeting.addTarget(f);
                }
                for (int f2 = 0; f2 < allies.size(); f2++) {
                    ShipEntity ally = (ShipEntity) allies.get(f2);
                    f.targeting.addTarget(ally);
                    ally.targeting.addTarget(f);
                }
            }
            // refresh runs after all targets are added so that each ship works from its full list.
            for (int i = 0; i < playerSide.size(); i++) {
                ((ShipEntity) playerSide.get(i)).targeting.refresh();
            }
            for (int i = 0; i < enemies.size(); i++) {
                ((ShipEntity) enemies.get(i)).targeting.refresh();
            }
            for (int i = 0; i < allies.size(); i++) {
                ((ShipEntity) allies.get(i)).targeting.refresh();
            }
            // FleetBattleTask is built with 1 here, with timer 4000, phase 0, this mission as
            // missionLog and the game as state.
            FleetBattleTask battle = new FleetBattleTask(1);
            battle.finished = false;
            new ArrayList<>();
            battle.elapsed = 0;
            battle.timer = 4000;
            battle.phase = 0;
            battle.missionLog = this;
            battle.state = game;
            game.playerState.enabled = true;
            game.playerState.visible = true;
            game.playerState.active = true;
            // All four playerState flags are raised before the lists are handed to the task.
            game.playerState.paused = true;
            battle.escorts = playerSide;
            battle.hostiles = enemies;
            battle.allies = allies;
            places.add(battle);
        }
        // Stage 0, 1, 2 and 3 branches that pass their system test all end here.
        return true;
    }

    @Override
    public final int getType() {
        // Every case, the default included, returns 0, so the result is 0 for any kind.
        switch (this.kind) {
            case 0: return 0;
            case 1: return 0;
            case 2: return 0;
            case 3: return 0;
            case 4: return 0;
            case 5: return 0;
            case 6: return 0;
            case 7: return 0;
            case 8: return 0;
            default: return 0;
        }
    }

    /**
     * Sends the call to the stage script for this kind and returns that script's result, true when
     * a branch acted. Kind 9 and any number outside 0 to 8 use advanceDefaultMission.
     */
    @Override
    public final boolean tryStart(GalacticGameScene game) {
        switch (this.kind) {
            case 0: return this.advanceStoryMission(game);
            case 1: return this.ruleSet(game);
            case 2: return this.advanceAllianceMission(game);
            case 3: return this.advanceRaidMission(game);
            case 4: return this.boost(game);
            case 5: return this.advanceSiegeMission(game);
            case 6: return this.advanceParleyMission(game);
            case 7: return this.advanceInterceptMission(game);
            case 8: return this.advanceConvoyMission(game);
            default: return this.advanceDefaultMission(game);
        }
    }

    /**
     * Empty override; starting the quest runs nothing here.
     */
    @Override
    public final void onStart(GalacticGameScene game) {
    }

    /**
     * Picks the finish rule by kind. Kinds 0, 1, 3, 4 and 8 need Stage 3 and a matching planet
     * type; kind 6 needs Stage 4 and a match; kind 9 and other numbers need Stage 5 and a match;
     * kind 2 needs only Stage 5; kinds 5 and 7 need only Stage 3.
     */
    @Override
    public final boolean checkCompletion(GalacticGameScene game, PlanetOverview entity) {
        switch (this.kind) {
            case 0: return this.onCompleteI(game, entity);
            case 1: return this.onCompleteA(game, entity);
            case 2: return this.onCompleteB(game, entity);
            case 3: return this.onCompleteC(game, entity);
            case 4: return this.onCompleteD(game, entity);
            case 5: return this.onCompleteE(game, entity);
            case 6: return this.onCompleteF(game, entity);
            case 7: return this.onCompleteG(game, entity);
            case 8: return this.onCompleteH(game, entity);
            default: return this.onCompleteZ(game, entity);
        }
    }

    /**
     * Finish rule for kind 0: the planet's type must equal targetId and Stage must be 3. On
     * success it pays, stores the fleet, may show a dialog, notifies and sets finished.
     */
    private final boolean onCompleteI(GalacticGameScene game, PlanetOverview planet) {
        // Both parts must hold; with either one false the method returns false and changes
        // nothing.
        if ((planet.viewState.config.planetType == targetId) && (this.stage == 3)) {
            // reward is added as it stands, so a negative reward lowers credits.
            game.gameState.credits += this.reward;
            // storeFleet runs right after the payout, before any dialog is built.
            game.storeFleet();
            GameContext resources = GameController.resources;
            // rollBonus(20) runs before the message check, so it is called on each passing finish
            // even when no dialog is shown; its result only changes the dialog text.
            boolean rel = rollBonus(20);
            // A null or empty message skips the whole dialog block, including the bonus note.
            if (this.message != null && this.message.length() > 0) {
                DialogMessage[] messages = new DialogMessage[] {
                        new DialogMessage()
                };
                // The title is the shared mission-success string from resources.
                messages[0].title = resources.activity.getString(R.string.ui_popup_missionsuccess);
                messages[0].text = this.message;

                if (rel) {
                    StringBuilder sB = new StringBuilder();
                    // The message gains two line breaks and an opening marker, then
                    // appendFormattedString adds the formatted relationship line naming
                    // this.faction and the closing marker.
                    sB.append(messages[0].text).append("\n\n½[");
                    messages[0].text = UiHelpers.appendFormattedString(resources.activity, R.string.ui_faction_relationship_improved, new Object[] {this.faction.name}, sB, "]½");
                }

                // kind 2 is set on the dialog just before it is shown.
                messages[0].kind = 2;
                // The dialog array is shown through the planet's tutorialOverlay with null as the
                // second argument.
                planet.tutorialOverlay.show(messages, null);
            }
            // notifyStep is called with an empty string, whether or not a dialog was shown.
            notifyStep(game, "");
            // finished is set last, after payout, storage and notification.
            this.finished = true;
            return true;
        }
        return false;
    }

    /**
     * Finish rule for kind 1, with the same test as kind 0: matching planet type and Stage 3.
     */
    private final boolean onCompleteA(GalacticGameScene game, PlanetOverview planet) {
        if ((planet.viewState.config.planetType == targetId) && (this.stage == 3)) {
            // Example: reward 500 with 1200 credits leaves 1700.
            game.gameState.credits += this.reward;
            game.storeFleet();
            GameContext resources = GameController.resources;
            // The roll happens here even when message turns out empty.
            boolean rel = rollBonus(20);
            if (this.message != null && this.message.length() > 0) {
                DialogMessage[] messages = new DialogMessage[] {
                        new DialogMessage()
                };
                messages[0].title = resources.activity.getString(R.string.ui_popup_missionsuccess);
                messages[0].text = this.message;

                if (rel) {
                    StringBuilder sB = new StringBuilder();
                    // The relationship note is built on a copy of the message text; the message
                    // field itself keeps its old value.
                    sB.append(messages[0].text).append("\n\n½[");
                    messages[0].text = UiHelpers.appendFormattedString(resources.activity, R.string.ui_faction_relationship_improved, new Object[] {this.faction.name}, sB, "]½");
                }

                messages[0].kind = 2;
                planet.tutorialOverlay.show(messages, null);
            }
            // notifyStep follows the dialog and comes before finished is set.
            notifyStep(game, "");
            this.finished = true;
            return true;
        }
        return false;
    }

    /**
     * Finish rule for kind 2: only Stage 5 is tested, so the planet passed in is used only to show
     * the dialog.
     */
    private final boolean onCompleteB(GalacticGameScene game, PlanetOverview planet) {
        if ((this.stage == 5)) {
            // Payout comes first, as in the other rules.
            game.gameState.credits += this.reward;
            game.storeFleet();
            GameContext resources = GameController.resources;
            boolean rel = rollBonus(20);
            // With no message, the planet argument is not touched at all.
            if (this.message != null && this.message.length() > 0) {
                DialogMessage[] messages = new DialogMessage[] {
                        new DialogMessage()
                };
                messages[0].title = resources.activity.getString(R.string.ui_popup_missionsuccess);
                messages[0].text = this.message;

                if (rel) {
                    StringBuilder sB = new StringBuilder();
                    sB.append(messages[0].text).append("\n\n½[");
                    messages[0].text = UiHelpers.appendFormattedString(resources.activity, R.string.ui_faction_relationship_improved, new Object[] {this.faction.name}, sB, "]½");
                }

                messages[0].kind = 2;
                planet.tutorialOverlay.show(messages, null);
            }
            notifyStep(game, "");
            // finished is set only on this passing path.
            this.finished = true;
            return true;
        }
        return false;
    }

    /**
     * Finish rule for kind 3: matching planet type and Stage 3.
     */
    private final boolean onCompleteC(GalacticGameScene game, PlanetOverview planet) {
        if ((planet.viewState.config.planetType == targetId) && (this.stage == 3)) {
            game.gameState.credits += this.reward;
            // storeFleet is called once per passing call.
            game.storeFleet();
            GameContext resources = GameController.resources;
            boolean rel = rollBonus(20);
            if (this.message != null && this.message.length() > 0) {
                DialogMessage[] messages = new DialogMessage[] {
                        new DialogMessage()
                };
                messages[0].title = resources.activity.getString(R.string.ui_popup_missionsuccess);
                messages[0].text = this.message;

                // The bonus note is added only when rollBonus returned true.
                if (rel) {
                    StringBuilder sB = new StringBuilder();
                    sB.append(messages[0].text).append("\n\n½[");
                    messages[0].text = UiHelpers.appendFormattedString(resources.activity, R.string.ui_faction_relationship_improved, new Object[] {this.faction.name}, sB, "]½");
                }

                messages[0].kind = 2;
                planet.tutorialOverlay.show(messages, null);
            }
            notifyStep(game, "");
            // The return of true follows right after finished is set.
            this.finished = true;
            return true;
        }
        return false;
    }

    /**
     * Finish rule for kind 4: matching planet type and Stage 3.
     */
    private final boolean onCompleteD(GalacticGameScene game, PlanetOverview planet) {
        if ((planet.viewState.config.planetType == targetId) && (this.stage == 3)) {
            game.gameState.credits += this.reward;
            game.storeFleet();
            GameContext resources = GameController.resources;
            // rollBonus is called with 20, as in every finish rule here.
            boolean rel = rollBonus(20);
            if (this.message != null && this.message.length() > 0) {
                DialogMessage[] messages = new DialogMessage[] {
                        new DialogMessage()
                };
                messages[0].title = resources.activity.getString(R.string.ui_popup_missionsuccess);
                messages[0].text = this.message;

                if (rel) {
                    StringBuilder sB = new StringBuilder();
                    sB.append(messages[0].text).append("\n\n½[");
                    messages[0].text = UiHelpers.appendFormattedString(resources.activity, R.string.ui_faction_relationship_improved, new Object[] {this.faction.name}, sB, "]½");
                }

                messages[0].kind = 2;
                // The single-entry array is the whole dialog.
                planet.tutorialOverlay.show(messages, null);
            }
            notifyStep(game, "");
            this.finished = true;
            return true;
        }
        return false;
    }

    /**
     * Finish rule for kind 5: only Stage 3 is tested, so the planet's type does not matter.
     */
    private final boolean onCompleteE(GalacticGameScene game, PlanetOverview planet) {
        if ((this.stage == 3)) {
            game.gameState.credits += this.reward;
            game.storeFleet();
            GameContext resources = GameController.resources;
            // The bonus roll runs on each passing call.
            boolean rel = rollBonus(20);
            if (this.message != null && this.message.length() > 0) {
                DialogMessage[] messages = new DialogMessage[] {
                        new DialogMessage()
                };
                messages[0].title = resources.activity.getString(R.string.ui_popup_missionsuccess);
                messages[0].text = this.message;

                if (rel) {
                    StringBuilder sB = new StringBuilder();
                    sB.append(messages[0].text).append("\n\n½[");
                    messages[0].text = UiHelpers.appendFormattedString(resources.activity, R.string.ui_faction_relationship_improved, new Object[] {this.faction.name}, sB, "]½");
                }

                messages[0].kind = 2;
                // The planet argument is used only here, to reach its tutorialOverlay.
                planet.tutorialOverlay.show(messages, null);
            }
            notifyStep(game, "");
            this.finished = true;
            return true;
        }
        return false;
    }

    /**
     * Finish rule for kind 6: matching planet type and Stage 4, the only rule that needs Stage 4.
     */
    private final boolean onCompleteF(GalacticGameScene game, PlanetOverview planet) {
        if ((planet.viewState.config.planetType == targetId) && (this.stage == 4)) {
            game.gameState.credits += this.reward;
            game.storeFleet();
            GameContext resources = GameController.resources;
            // The roll result is only read inside the message block.
            boolean rel = rollBonus(20);
            if (this.message != null && this.message.length() > 0) {
                DialogMessage[] messages = new DialogMessage[] {
                        new DialogMessage()
                };
                messages[0].title = resources.activity.getString(R.string.ui_popup_missionsuccess);
                messages[0].text = this.message;

                if (rel) {
                    StringBuilder sB = new StringBuilder();
                    sB.append(messages[0].text).append("\n\n½[");
                    messages[0].text = UiHelpers.appendFormattedString(resources.activity, R.string.ui_faction_relationship_improved, new Object[] {this.faction.name}, sB, "]½");
                }

                messages[0].kind = 2;
                // The dialog is shown after the text is final.
                planet.tutorialOverlay.show(messages, null);
            }
            notifyStep(game, "");
            this.finished = true;
            return true;
        }
        return false;
    }

    /**
     * Finish rule for kind 7: only Stage 3 is tested, so the planet's type does not matter.
     */
    private final boolean onCompleteG(GalacticGameScene game, PlanetOverview planet) {
        if ((this.stage == 3)) {
            game.gameState.credits += this.reward;
            game.storeFleet();
            GameContext resources = GameController.resources;
            // The bonus roll happens before the message check.
            boolean rel = rollBonus(20);
            if (this.message != null && this.message.length() > 0) {
                DialogMessage[] messages = new DialogMessage[] {
                        new DialogMessage()
                };
                messages[0].title = resources.activity.getString(R.string.ui_popup_missionsuccess);
                messages[0].text = this.message;

                if (rel) {
                    StringBuilder sB = new StringBuilder();
                    sB.append(messages[0].text).append("\n\n½[");
                    messages[0].text = UiHelpers.appendFormattedString(resources.activity, R.string.ui_faction_relationship_improved, new Object[] {this.faction.name}, sB, "]½");
                }

                messages[0].kind = 2;
                planet.tutorialOverlay.show(messages, null);
            }
            notifyStep(game, "");
            // finished is set after notifyStep.
            this.finished = true;
            return true;
        }
        return false;
    }

    /**
     * Finish rule for kind 8: matching planet type and Stage 3.
     */
    private final boolean onCompleteH(GalacticGameScene game, PlanetOverview planet) {
        if ((planet.viewState.config.planetType == targetId) && (this.stage == 3)) {
            game.gameState.credits += this.reward;
            game.storeFleet();
            GameContext resources = GameController.resources;
            // The roll runs whether or not a dialog follows.
            boolean rel = rollBonus(20);
            if (this.message != null && this.message.length() > 0) {
                DialogMessage[] messages = new DialogMessage[] {
                        new DialogMessage()
                };
                messages[0].title = resources.activity.getString(R.string.ui_popup_missionsuccess);
                messages[0].text = this.message;

                if (rel) {
                    StringBuilder sB = new StringBuilder();
                    sB.append(messages[0].text).append("\n\n½[");
                    messages[0].text = UiHelpers.appendFormattedString(resources.activity, R.string.ui_faction_relationship_improved, new Object[] {this.faction.name}, sB, "]½");
                }

                messages[0].kind = 2;
                planet.tutorialOverlay.show(messages, null);
            }
            // The same empty-string notifyStep call as in the other rules.
            notifyStep(game, "");
            this.finished = true;
            return true;
        }
        return false;
    }

    /**
     * Finish rule for kind 9 and any kind outside 0 to 8: matching planet type and Stage 5.
     */
    private final boolean onCompleteZ(GalacticGameScene game, PlanetOverview planet) {
        if ((planet.viewState.config.planetType == targetId) && (this.stage == 5)) {
            game.gameState.credits += this.reward;
            game.storeFleet();
            GameContext resources = GameController.resources;
            // Same bonus roll and message handling as the other rules.
            boolean rel = rollBonus(20);
            if (this.message != null && this.message.length() > 0) {
                DialogMessage[] messages = new DialogMessage[] {
                        new DialogMessage()
                };
                messages[0].title = resources.activity.getString(R.string.ui_popup_missionsuccess);
                messages[0].text = this.message;

                if (rel) {
                    StringBuilder sB = new StringBuilder();
                    sB.append(messages[0].text).append("\n\n½[");
                    messages[0].text = UiHelpers.appendFormattedString(resources.activity, R.string.ui_faction_relationship_improved, new Object[] {this.faction.name}, sB, "]½");
                }

                messages[0].kind = 2;
                planet.tutorialOverlay.show(messages, null);
            }
            notifyStep(game, "");
            // finished is set on the passing path only.
            this.finished = true;
            return true;
        }
        return false;
    }


    /**
     * Writes stage, reward, counter, targetId, factionId, phase, message, title3, lastEventId and
     * extraFlag, each followed by '@', then hands the builder, notes, "@-@" and "V1;" to
     * appendTwoAndConcat for the final text. Every case builds the same layout, so the output does
     * not depend on kind.
     */
    @Override
    public final String serialize() {
        switch (this.kind) {
            // Example for a fresh object: stage 0, reward 0, counter 0, targetId 0, factionId 0,
            // phase -1, empty message and title3, lastEventId 0 and extraFlag 0 give
            // 0@0@0@0@0@-1@@@0@0@ before notes is handed on.
            case 0: return UiHelpers.appendTwoAndConcat(new StringBuilder().append(stage).append("@").append(reward).append("@").append(counter).append("@").append(targetId).append("@").append(factionId).append("@").append(phase).append("@").append(message).append("@").append(title3).append("@").append(lastEventId).append("@").append(extraFlag).append("@"), notes, "@-@", "V1;");
            case 1: return UiHelpers.appendTwoAndConcat(new StringBuilder().append(stage).append("@").append(reward).append("@").append(counter).append("@").append(targetId).append("@").append(factionId).append("@").append(phase).append("@").append(message).append("@").append(title3).append("@").append(lastEventId).append("@").append(extraFlag).append("@"), notes, "@-@", "V1;");
            case 2: return UiHelpers.appendTwoAndConcat(new StringBuilder().append(stage).append("@").append(reward).append("@").append(counter).append("@").append(targetId).append("@").append(factionId).append("@").append(phase).append("@").append(message).append("@").append(title3).append("@").append(lastEventId).append("@").append(extraFlag).append("@"), notes, "@-@", "V1;");
            case 3: return UiHelpers.appendTwoAndConcat(new StringBuilder().append(stage).append("@").append(reward).append("@").append(counter).append("@").append(targetId).append("@").append(factionId).append("@").append(phase).append("@").append(message).append("@").append(title3).append("@").append(lastEventId).append("@").append(extraFlag).append("@"), notes, "@-@", "V1;");
            case 4: return UiHelpers.appendTwoAndConcat(new StringBuilder().append(stage).append("@").append(reward).append("@").append(counter).append("@").append(targetId).append("@").append(factionId).append("@").append(phase).append("@").append(message).append("@").append(title3).append("@").append(lastEventId).append("@").append(extraFlag).append("@"), notes, "@-@", "V1;");
            case 5: return UiHelpers.appendTwoAndConcat(new StringBuilder().append(stage).append("@").append(reward).append("@").append(counter).append("@").append(targetId).append("@").append(factionId).append("@").append(phase).append("@").append(message).append("@").append(title3).append("@").append(lastEventId).append("@").append(extraFlag).append("@"), notes, "@-@", "V1;");
            case 6: return UiHelpers.appendTwoAndConcat(new StringBuilder().append(stage).append("@").append(reward).append("@").append(counter).append("@").append(targetId).append("@").append(factionId).append("@").append(phase).append("@").append(message).append("@").append(title3).append("@").append(lastEventId).append("@").append(extraFlag).append("@"), notes, "@-@", "V1;");
            case 7: return UiHelpers.appendTwoAndConcat(new StringBuilder().append(stage).append("@").append(reward).append("@").append(counter).append("@").append(targetId).append("@").append(factionId).append("@").append(phase).append("@").append(message).append("@").append(title3).append("@").append(lastEventId).append("@").append(extraFlag).append("@"), notes, "@-@", "V1;");
            case 8: return UiHelpers.appendTwoAndConcat(new StringBuilder().append(stage).append("@").append(reward).append("@").append(counter).append("@").append(targetId).append("@").append(factionId).append("@").append(phase).append("@").append(message).append("@").append(title3).append("@").append(lastEventId).append("@").append(extraFlag).append("@"), notes, "@-@", "V1;");
            // The default case covers kind 9 and any other number with the same layout.
            default: return UiHelpers.appendTwoAndConcat(new StringBuilder().append(stage).append("@").append(reward).append("@").append(counter).append("@").append(targetId).append("@").append(factionId).append("@").append(phase).append("@").append(message).append("@").append(title3).append("@").append(lastEventId).append("@").append(extraFlag).append("@"), notes, "@-@", "V1;");
        }
    }

    /**
     * Reads back the layout written by serialize, in the same order. kind is not in the string,
     * so the constructor must already have been given the right kind. The split must yield at
     * least 11 parts: fewer throws ArrayIndexOutOfBoundsException, and text in a numeric slot
     * throws NumberFormatException. Fields assigned before the failing one keep their new values.
     */
    @Override
    public final void deserialize(String data) {
        // Every case runs the same parsing; only kind 0 adds a step after it.
        switch (this.kind) {
            case 0: {
                // Position of the first ';' in data; with no ';' indexOf returns -1 and that value
                // is passed on as is.
                int s = data.indexOf(';');
                // parseSubstring receives 1, the ';' position twice, 1 and the data; the text it
                // returns is what gets split.
                String sub = UiHelpers.parseSubstring(1, s, s, 1, data);
                // split on "@" keeps empty parts between two '@' marks but drops empty parts at
                // the end, so the empty message and title3 of a fresh save still land at slots 6
                // and 7.
                String[] sp = sub.split("@");
                // Slots are read in the order serialize writes them, starting with stage.
                this.stage = Integer.parseInt(sp[0]);
                this.reward = Integer.parseInt(sp[1]);
                this.counter = Integer.parseInt(sp[2]);
                this.targetId = Integer.parseInt(sp[3]);
                this.factionId = Integer.parseInt(sp[4]);
                // Integer.parseInt accepts a leading minus, so a phase of -1 reads back as -1.
                this.phase = Integer.parseInt(sp[5]);
                // message and title3 are taken as text without parsing, so an empty slot loads as
                // empty text.
                this.message = sp[6];
                this.title3 = sp[7];
                this.lastEventId = Integer.parseInt(sp[8]);
                this.extraFlag = Integer.parseInt(sp[9]);
                // notes is the eleventh slot and the last read.
                this.notes = sp[10];
                // Applies to kind 0 only. systemId is not in the save string, so this tests
                // whatever systemId this object already holds. When it is 24, the loaded Stage
                // becomes 3, which is the stage onCompleteI needs before it can finish.
                if ((systemId == 24) && (stage != 3)) {
                    stage = 3;
                }
                // The kind 0 adjustment runs after every slot is read, so it sees the loaded
                // stage.
                break;
            }
            // Kind 1 reads the same eleven slots and has no systemId step.
            case 1: {
                int s = data.indexOf(';');
                String sub = UiHelpers.parseSubstring(1, s, s, 1, data);
                String[] sp = sub.split("@");
                this.stage = Integer.parseInt(sp[0]);
                this.reward = Integer.parseInt(sp[1]);
                this.counter = Integer.parseInt(sp[2]);
                this.targetId = Integer.parseInt(sp[3]);
                this.factionId = Integer.parseInt(sp[4]);
                this.phase = Integer.parseInt(sp[5]);
                this.message = sp[6];
                this.title3 = sp[7];
                this.lastEventId = Integer.parseInt(sp[8]);
                this.extraFlag = Integer.parseInt(sp[9]);
                this.notes = sp[10];
                break;
            }
            // Kind 2 uses the same slot layout.
            case 2: {
                int s = data.indexOf(';');
                String sub = UiHelpers.parseSubstring(1, s, s, 1, data);
                String[] sp = sub.split("@");
                this.stage = Integer.parseInt(sp[0]);
                this.reward = Integer.parseInt(sp[1]);
                this.counter = Integer.parseInt(sp[2]);
                this.targetId = Integer.parseInt(sp[3]);
                this.factionId = Integer.parseInt(sp[4]);
                this.phase = Integer.parseInt(sp[5]);
                this.message = sp[6];
                this.title3 = sp[7];
                this.lastEventId = Integer.parseInt(sp[8]);
                this.extraFlag = Integer.parseInt(sp[9]);
                this.notes = sp[10];
                break;
            }
            // Kind 3 uses the same slot layout.
            case 3: {
                int s = data.indexOf(';');
                String sub = UiHelpers.parseSubstring(1, s, s, 1, data);
                String[] sp = sub.split("@");
                this.stage = Integer.parseInt(sp[0]);
                this.reward = Integer.parseInt(sp[1]);
                this.counter = Integer.parseInt(sp[2]);
                this.targetId = Integer.parseInt(sp[3]);
                this.factionId = Integer.parseInt(sp[4]);
                this.phase = Integer.parseInt(sp[5]);
                this.message = sp[6];
                this.title3 = sp[7];
                this.lastEventId = Integer.parseInt(sp[8]);
                this.extraFlag = Integer.parseInt(sp[9]);
                this.notes = sp[10];
                break;
            }
            // Kind 4 uses the same slot layout.
            case 4: {
                int s = data.indexOf(';');
                String sub = UiHelpers.parseSubstring(1, s, s, 1, data);
                String[] sp = sub.split("@");
                this.stage = Integer.parseInt(sp[0]);
                this.reward = Integer.parseInt(sp[1]);
                this.counter = Integer.parseInt(sp[2]);
                this.targetId = Integer.parseInt(sp[3]);
                this.factionId = Integer.parseInt(sp[4]);
                this.phase = Integer.parseInt(sp[5]);
                this.message = sp[6];
                this.title3 = sp[7];
                this.lastEventId = Integer.parseInt(sp[8]);
                this.extraFlag = Integer.parseInt(sp[9]);
                this.notes = sp[10];
                break;
            }
            // Kind 5 uses the same slot layout.
            case 5: {
                int s = data.indexOf(';');
                String sub = UiHelpers.parseSubstring(1, s, s, 1, data);
                String[] sp = sub.split("@");
                this.stage = Integer.parseInt(sp[0]);
                this.reward = Integer.parseInt(sp[1]);
                this.counter = Integer.parseInt(sp[2]);
                this.targetId = Integer.parseInt(sp[3]);
                this.factionId = Integer.parseInt(sp[4]);
                this.phase = Integer.parseInt(sp[5]);
                this.message = sp[6];
                this.title3 = sp[7];
                this.lastEventId = Integer.parseInt(sp[8]);
                this.extraFlag = Integer.parseInt(sp[9]);
                this.notes = sp[10];
                break;
            }
            // Kind 6 uses the same slot layout.
            case 6: {
                int s = data.indexOf(';');
                String sub = UiHelpers.parseSubstring(1, s, s, 1, data);
                String[] sp = sub.split("@");
                this.stage = Integer.parseInt(sp[0]);
                this.reward = Integer.parseInt(sp[1]);
                this.counter = Integer.parseInt(sp[2]);
                this.targetId = Integer.parseInt(sp[3]);
                this.factionId = Integer.parseInt(sp[4]);
                this.phase = Integer.parseInt(sp[5]);
                this.message = sp[6];
                this.title3 = sp[7];
                this.lastEventId = Integer.parseInt(sp[8]);
                this.extraFlag = Integer.parseInt(sp[9]);
                this.notes = sp[10];
                break;
            }
            // Kind 7 uses the same slot layout.
            case 7: {
                int s = data.indexOf(';');
                String sub = UiHelpers.parseSubstring(1, s, s, 1, data);
                String[] sp = sub.split("@");
                this.stage = Integer.parseInt(sp[0]);
                this.reward = Integer.parseInt(sp[1]);
                this.counter = Integer.parseInt(sp[2]);
                this.targetId = Integer.parseInt(sp[3]);
                this.factionId = Integer.parseInt(sp[4]);
                this.phase = Integer.parseInt(sp[5]);
                this.message = sp[6];
                this.title3 = sp[7];
                this.lastEventId = Integer.parseInt(sp[8]);
                this.extraFlag = Integer.parseInt(sp[9]);
                this.notes = sp[10];
                break;
            }
            // Kind 8 uses the same slot layout.
            case 8: {
                int s = data.indexOf(';');
                String sub = UiHelpers.parseSubstring(1, s, s, 1, data);
                String[] sp = sub.split("@");
                this.stage = Integer.parseInt(sp[0]);
                this.reward = Integer.parseInt(sp[1]);
                this.counter = Integer.parseInt(sp[2]);
                this.targetId = Integer.parseInt(sp[3]);
                this.factionId = Integer.parseInt(sp[4]);
                this.phase = Integer.parseInt(sp[5]);
                this.message = sp[6];
                this.title3 = sp[7];
                this.lastEventId = Integer.parseInt(sp[8]);
                this.extraFlag = Integer.parseInt(sp[9]);
                this.notes = sp[10];
                break;
            }
            // Kind 9 and any number outside 0 to 8 read the same eleven slots.
            default: {
                int s = data.indexOf(';');
                String sub = UiHelpers.parseSubstring(1, s, s, 1, data);
                String[] sp = sub.split("@");
                this.stage = Integer.parseInt(sp[0]);
                this.reward = Integer.parseInt(sp[1]);
                this.counter = Integer.parseInt(sp[2]);
                this.targetId = Integer.parseInt(sp[3]);
                this.factionId = Integer.parseInt(sp[4]);
                this.phase = Integer.parseInt(sp[5]);
                this.message = sp[6];
                this.title3 = sp[7];
                this.lastEventId = Integer.parseInt(sp[8]);
                this.extraFlag = Integer.parseInt(sp[9]);
                this.notes = sp[10];
                break;
            }
        }
    }
}
