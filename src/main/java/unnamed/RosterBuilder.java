/*
 * Keeps the loaded stages in a SparseArray keyed by stage id and finds Planet entries in them by
 * type id or by name. Two reserved type ids are answered from dedicated fields before any stage is
 * scanned. populateRoster fills the static generatedByType map for the current stage: for each
 * hull it draws a random number of PlanetCharacter entries, each with a faction chosen from a
 * table that depends on the stage level. Factions with gameId 6 or 7 get a one-off character with
 * a built name, while the others pick a role and then a matching character that the planet does
 * not already hold, from a shared fixed pool or a generated list. stagesById, currentStage and
 * factions must be set before these methods run, and the random draws shown here use
 * GameUtil.random.
 */
package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Random;

public final class RosterBuilder {
    public EscortApproach settings;
    public ArrayList listC;
    public ArrayList listE;
    public int index;
    public ShipEntity currentEvent;
    public int count;
    public float scale;
    public ArrayList listD;
    /**
     * Indexed by the type numbers that populateRoster draws and by the fixed indices 2, 3, 5 and 8
     * when the shared pool is built, so it must be long enough for every one of them. The entry at
     * index 8 is also the faction forced onto the fallback character when no candidate is left.
     */
    public Faction[] factions;
    public long timestamp;
    public boolean visible;
    public boolean active;
    public boolean paused;
    public boolean ready;
    public RingsBackdrop profile;
    public boolean locked;
    public boolean changed;
    public StatusEffectRule session;
    /**
     * Maps stage id to SectorInfo. getStage reads it directly, and both find methods walk every
     * entry and every hull, so a lookup that finds nothing costs a full pass over all planets of
     * all stages.
     */
    public SparseArray stagesById;
    /**
     * populateRoster reads its level, its stageRef.level and its hulls array, so it must be
     * non-null, with non-null stageRef and hulls, before that call.
     */
    public SectorInfo currentStage;
    public LinkedList pendingQueue;
    public boolean hasPending;
    public boolean hasOverflow;
    public boolean enabled;
    /**
     * Returned as-is by findCharacterById for its reserved id without any stage being checked, so
     * that call can return null even when a stage holds a planet of that type.
     */
    public Planet primaryCharacter;
    /**
     * Returned directly for the other reserved id in findCharacterById. populateRoster generates
     * nothing for hulls of that type.
     */
    public Planet secondaryCharacter;
    public boolean dirty;
    /** The current system has a planet that sells fuel (set on each system load). */
    public boolean nearFuelPlanet;
    /**
     * Static, so every RosterBuilder shares it. Keys are boxed planet type ids and values are
     * PlanetCharacter arrays, which may be empty. populateRoster creates a new map only when it is
     * null or a full rebuild is requested; otherwise entries from earlier runs stay and an entry
     * for the same type is overwritten.
     */
    public static HashMap generatedByType;

    /**
     * Resolves a type id to a Planet. Two reserved ids go straight to the dedicated fields. Any
     * other id is compared with planetType across all stages, and the first hit in stage key
     * order, then hull order, is returned. If nothing matches, the result is null.
     */
    public final Planet findCharacterById(int id) {
        if (id == 37322) {
            return secondaryCharacter;
        }
        if (id == 36456) {
            return primaryCharacter;
        }
        // SparseArray keeps its keys sorted, so stages are searched from the lowest id upward. If
        // two stages hold planets of the same type, the one in the stage with the lower id is
        // returned.
        for (int i = 0; i < stagesById.size(); i++) {
            int key = stagesById.keyAt(i);
            SectorInfo sectorInfo = (SectorInfo) stagesById.get(key);
            // A stage whose hulls array is null or empty is skipped instead of failing. Each
            // element inside a non-empty array is dereferenced, so none may be null.
            if (sectorInfo.hulls != null && sectorInfo.hulls.length != 0) {
                for (int j = 0; j < sectorInfo.hulls.length; j++) {
                    Planet planet = sectorInfo.hulls[j];
                    if (planet.planetType == id) {
                        return planet;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive name search in the same stage and hull order as findCharacterById,
     * returning the first match or null. The two reserved-id fields are not consulted, so those
     * planets are found only if they also sit in some stage's hulls.
     */
    public final Planet findCharacterByName(String str) {
        for (int i = 0; i < stagesById.size(); i++) {
            int key = stagesById.keyAt(i);
            SectorInfo sectorInfo = (SectorInfo) stagesById.get(key);
            if (sectorInfo.hulls != null && sectorInfo.hulls.length != 0) {
                for (int j = 0; j < sectorInfo.hulls.length; j++) {
                    // equals is called on the stored name, so a null str never matches and the
                    // method ends with null. Every hull reached must have a non-null planetName.
                    if (sectorInfo.hulls[j].planetName.equals(str)) {
                        return sectorInfo.hulls[j];
                    }
                }
            }
        }
        return null;
    }

    /**
     * SparseArray.get returns null for an id that was never stored, so callers must handle a
     * missing stage.
     */
    public final SectorInfo getStage(int id) {
        return (SectorInfo) stagesById.get(id);
    }

    /**
     * Passing true discards every previously generated array before this run. Passing false keeps
     * arrays for types that do not appear on the current stage, so the map can hold entries from
     * several stages.
     */
    public final void populateRoster(boolean allTypes) {
        int[] types;
        if (generatedByType == null || allTypes) {
            generatedByType = new HashMap();
        }
        // The table lists the faction indices to draw from, and it depends on stageRef.level.
        // Level 8 mixes four indices, levels 6 and 7 use only their own level, and any other level
        // pairs index 1 with the level itself. For example, level 3 gives {1, 3}, so each
        // character has a one-in-two chance of factions[1] or factions[3].
        if(currentStage.stageRef.level == 8)
            types = new int[] {1, 3, 4, 2};
        else if (currentStage.stageRef.level == 7 || currentStage.stageRef.level == 6) {
            // With a single entry, nextInt(1) always returns 0, so every character on these stages
            // uses factions[level].
            types = new int[] {currentStage.stageRef.level};
        } else {
            types = new int[] {1, currentStage.stageRef.level};
        }

        // One array is produced per hull and stored under that hull's planetType. Two hulls of the
        // same type therefore leave only the later array in the map.
        for (int hi = 0; hi < currentStage.hulls.length; hi++) {
            int gt = currentStage.hulls[hi].planetType;

            if (gt == 37322)
                continue; // Nothing is generated for the secondary character.

            // nextInt's bound is exclusive. A count of zero still stores an empty array, so the
            // type becomes present in the map with no characters.
            int count = GameUtil.random.nextInt(3); // Count is between 0, 1, 2

            // Stage level 34 gets two more
            if (currentStage.level == 34)
                count = 2 + count; // Will be 2, 3, or 4

            // Every slot is filled, because both branches below assign p before it is stored.
            PlanetCharacter[] dudes = new PlanetCharacter[count];
            for (int ci = 0; ci < count; ci++) {
                // Each character draws its own faction, so one planet can mix factions. With the
                // level 8 table, each of the four indices has a one-in-four chance.
                int ti = GameUtil.random.nextInt(types.length);
                Faction f = factions[types[ti]];
                Planet current = currentStage.hulls[hi];

                Random characterRandom = PlanetCharacter.random;
                // Factions with gameId 6 or 7 get a freshly built one-off character instead of a
                // pick from a candidate list. The fields set below differ only by which of the two
                // it is.
                boolean isGod = f.gameId == 6 || f.gameId == 7;

                PlanetCharacter p = null;
                if (isGod) {
                    p = new PlanetCharacter();
                    p.wealth = -1;
                    p.influence = -1;
                    p.fame = -1;

                    p.faction = f;
                    p.trust = 3;
                    // nextInt's bound is exclusive, so relationship falls in 200 to 499 and
                    // seedOffset in 8291 to 18290.
                    p.relationship = 200 + (GameUtil.random.nextInt(300));
                    // gameId 6 gives role 11 and portrait 1. gameId 7 gives role 12 and portrait
                    // 2.
                    p.role = f.gameId == 6 ? 11 : 12;
                    p.seedOffset = 8291 + (GameUtil.random.nextInt(10000));
                    p.origin = 2;
                    p.portraitIndex = f.gameId == 6 ? 1 : 2;
                    p.kind = 2;

                    if(f.gameId == 6) {
                        // The name is "Ir" followed by one syllable from each of the three arrays.
                        // The loops below replace a repeat: v becomes "la" if it equals g, and
                        // authr becomes "lae" if it equals v. Neither replacement can equal what
                        // it is compared with, so each loop runs at most once. For example, g "ta"
                        // and v "ta" give v "la", and with authr "kar" the name is "Irtalakar".
                        String[] gods = {"ta", "cha", "che", "ko", "to", "ti", "bo", "ba", "pa", "ja", "jo"};
                        String[] vowels = {"chae", "tae", "kri", "ta", "jur", "ja", "hui", "kae"};
                        String[] auths = {"kae", "kar", "tae", "tar", "jae", "jar", "bae", "bar", "hae", "har"};

                        // The bounds 11, 8 and 10 are the lengths of the three arrays. An array
                        // changed without its bound either leaves entries unused or throws
                        // ArrayIndexOutOfBoundsException.
                        String g = gods[GameUtil.random.nextInt(11)];
                        String v = vowels[GameUtil.random.nextInt(8)];
                        while (v.equals(g)) {
                            v = "la";
                        }
                        String authr = auths[GameUtil.random.nextInt(10)];
                        while (authr.equals(v)) {
                            authr = "lae";
                        }
                        p.name = "Ir" + g + v + authr;
                    }
                    else {
                        // The name is two syllables from this seven-entry array, which may repeat,
                        // plus one of three endings. For example, "ya" + "ri" + "tun" gives
                        // "yaritun". No repeat check is made here.
                        String[] gods = {"yi", "ye", "ya", "tya", "ri", "ra", "tra"};
                        String[] auths = {"tun", "tan", "bun"};

                        p.name = gods[GameUtil.random.nextInt(7)] + gods[GameUtil.random.nextInt(7)] + auths[GameUtil.random.nextInt(3)];
                    }
                    // This replaces the -1 set above with the hull's type and subtype. The other
                    // branch does the same at its end, so every generated character records the
                    // planet it was made for.
                    p.influence = current.planetType;
                    p.fame = current.planetSubtype;
                } else {
                    // Roles 1, 3, 4 and 2 each fill two of the 11 slots, so each has odds of 2/11.
                    // Roles 5, 0 and 7 each have 1/11.
                    int roleIndex = GameUtil.random.nextInt(11);
                    int[] rolesRemovedAdmiral = new int[]{1, 1, 3, 3, 4, 4, 2, 2, 5, 0, 7};
                    int role = rolesRemovedAdmiral[roleIndex];
                    // For a faction with gameId 5, a coin flip replaces the drawn role with 8,
                    // which then takes the generateCharacters path below.
                    if (f.gameId == 5 && GameUtil.random.nextBoolean()) {
                        role = 8;
                    }
                    // Collects the filtered matches for this one character and is rebuilt for each
                    // character.
                    ArrayList candidates = new ArrayList();
                    ArrayList characters;
                    // Roles 1 to 4 draw from the fixed shared pool. Every other role, including 8,
                    // gets a list from generateCharacters for this faction and role.
                    if (role == 1 || role == 3 || role == 4 || role == 2) {
                        characters = PlanetCharacter.characters;

                        // Build the shared list of fixed characters once
                        if (characters == null) {
                            // The finished list is stored in the static
                            // PlanetCharacter.characters, so later calls from any RosterBuilder
                            // reuse it. It keeps the Faction objects taken from this builder's
                            // factions array at build time.
                            characters = new ArrayList();

                            // Every pool entry follows the same steps: set wealth, influence and
                            // fame to -1 and trust to 3, then faction, relationship, role,
                            // seedOffset, origin, portraitIndex, kind and name. The entry is then
                            // passed to UiHelpers.addCharacterAndCreate, and the next block fills
                            // the object that call returns.
                            PlanetCharacter entry = new PlanetCharacter();
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            // The first 21 entries use factions[8] with origin 0: six with role 1,
                            // then five each with roles 3, 4 and 2.
                            entry.faction = factions[8];
                            entry.trust = 3;
                            entry.relationship = 600;
                            entry.role = 1;
                            entry.seedOffset = 85222647;
                            entry.origin = 0;
                            entry.portraitIndex = 6;
                            entry.kind = 0;
                            entry.name = "Roger Flume";
                            // The helper receives the pool list and the filled entry. Its return
                            // value replaces entry, so each block works on the object returned by
                            // the call before it.
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[8];
                            entry.trust = 3;
                            entry.relationship = 640;
                            entry.role = 1;
                            entry.seedOffset = 12897465;
                            entry.origin = 0;
                            entry.portraitIndex = 22;
                            entry.kind = 0;
                            entry.name = "Jon Caster";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[8];
                            entry.trust = 3;
                            entry.relationship = 687;
                            entry.role = 1;
                            entry.seedOffset = 1487956;
                            entry.origin = 0;
                            entry.portraitIndex = 54;
                            entry.kind = 0;
                            entry.name = "Liam White";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[8];
                            entry.trust = 3;
                            entry.relationship = 469;
                            entry.role = 1;
                            entry.seedOffset = 1487956;
                            entry.origin = 0;
                            entry.portraitIndex = 18;
                            entry.kind = 1;
                            entry.name = "Niesha Jordo";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[8];
                            entry.trust = 3;
                            entry.relationship = 511;
                            entry.role = 1;
                            entry.seedOffset = 145697522;
                            entry.origin = 0;
                            entry.portraitIndex = 28;
                            entry.kind = 0;
                            entry.name = "Jason Muldoon";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[8];
                            entry.trust = 3;
                            entry.relationship = 322;
                            entry.role = 1;
                            entry.seedOffset = 32456;
                            entry.origin = 0;
                            entry.portraitIndex = 48;
                            entry.kind = 1;
                            entry.name = "Lauren Smith";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[8];
                            entry.trust = 3;
                            entry.relationship = 502;
                            entry.role = 3;
                            entry.seedOffset = 4132;
                            entry.origin = 0;
                            entry.portraitIndex = 3;
                            entry.kind = 0;
                            entry.name = "Loran Untol";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[8];
                            entry.trust = 3;
                            entry.relationship = 621;
                            entry.role = 3;
                            entry.seedOffset = 4132;
                            entry.origin = 0;
                            entry.portraitIndex = 4;
                            entry.kind = 1;
                            entry.name = "Anna Peters";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[8];
                            entry.trust = 3;
                            entry.relationship = 450;
                            entry.role = 3;
                            entry.seedOffset = 98756;
                            entry.origin = 0;
                            entry.portraitIndex = 9;
                            entry.kind = 0;
                            entry.name = "Roberto Hayes";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[8];
                            entry.trust = 3;
                            entry.relationship = 532;
                            entry.role = 3;
                            entry.seedOffset = 12141;
                            entry.origin = 0;
                            entry.portraitIndex = 31;
                            entry.kind = 0;
                            entry.name = "Mark Milton";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[8];
                            entry.trust = 3;
                            entry.relationship = 500;
                            entry.role = 3;
                            entry.seedOffset = 879364;
                            entry.origin = 0;
                            entry.portraitIndex = 37;
                            entry.kind = 1;
                            entry.name = "Edna Lee";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[8];
                            entry.trust = 3;
                            entry.relationship = 300;
                            entry.role = 4;
                            entry.seedOffset = 879364;
                            entry.origin = 0;
                            entry.portraitIndex = 34;
                            entry.kind = 1;
                            entry.name = "Jill Boltsman";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[8];
                            entry.trust = 3;
                            entry.relationship = 490;
                            entry.role = 4;
                            entry.seedOffset = 8843321;
                            entry.origin = 0;
                            entry.portraitIndex = 58;
                            entry.kind = 0;
                            entry.name = "Trent Hills";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[8];
                            entry.trust = 3;
                            entry.relationship = 490;
                            entry.role = 4;
                            entry.seedOffset = 36986;
                            entry.origin = 0;
                            entry.portraitIndex = 52;
                            entry.kind = 0;
                            entry.name = "Loken Brevor";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[8];
                            entry.trust = 3;
                            entry.relationship = 531;
                            entry.role = 4;
                            entry.seedOffset = 871420;
                            entry.origin = 0;
                            entry.portraitIndex = 25;
                            entry.kind = 1;
                            entry.name = "Emma Harris";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[8];
                            entry.trust = 3;
                            entry.relationship = 750;
                            entry.role = 4;
                            entry.seedOffset = 3252;
                            entry.origin = 0;
                            entry.portraitIndex = 47;
                            entry.kind = 0;
                            entry.name = "Punit Jadaun";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[8];
                            entry.trust = 3;
                            entry.relationship = 565;
                            entry.role = 2;
                            entry.seedOffset = 475123;
                            entry.origin = 0;
                            entry.portraitIndex = 6;
                            entry.kind = 0;
                            entry.name = "Cody Clark";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[8];
                            entry.trust = 3;
                            entry.relationship = 425;
                            entry.role = 2;
                            entry.seedOffset = 14587;
                            entry.origin = 0;
                            entry.portraitIndex = 8;
                            entry.kind = 0;
                            entry.name = "Tony Boone";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[8];
                            entry.trust = 3;
                            entry.relationship = 450;
                            entry.role = 2;
                            entry.seedOffset = 79642;
                            entry.origin = 0;
                            entry.portraitIndex = 16;
                            entry.kind = 0;
                            entry.name = "Julian Allard";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[8];
                            entry.trust = 3;
                            entry.relationship = 500;
                            entry.role = 2;
                            entry.seedOffset = 741321;
                            entry.origin = 0;
                            entry.portraitIndex = 20;
                            entry.kind = 1;
                            entry.name = "Evelyn Ward";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[8];
                            entry.trust = 3;
                            entry.relationship = 500;
                            entry.role = 2;
                            entry.seedOffset = 6681;
                            entry.origin = 0;
                            entry.portraitIndex = 51;
                            entry.kind = 0;
                            entry.name = "Salim Tan";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            // The next 11 entries use factions[2] with origin 1: two with role 1,
                            // three with role 3, two with role 4 and four with role 2.
                            entry.faction = factions[2];
                            entry.trust = 3;
                            entry.relationship = 550;
                            entry.role = 1;
                            entry.seedOffset = 124786;
                            entry.origin = 1;
                            entry.portraitIndex = 5;
                            entry.kind = 0;
                            entry.name = "Andrew Poe";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[2];
                            entry.trust = 3;
                            entry.relationship = 550;
                            entry.role = 1;
                            entry.seedOffset = 1986;
                            entry.origin = 1;
                            entry.portraitIndex = 7;
                            entry.kind = 1;
                            entry.name = "Kate Volan";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[2];
                            entry.trust = 3;
                            entry.relationship = 500;
                            entry.role = 3;
                            entry.seedOffset = 4656871;
                            entry.origin = 1;
                            entry.portraitIndex = 2;
                            entry.kind = 0;
                            entry.name = "Teddy Galang";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[2];
                            entry.trust = 3;
                            entry.relationship = 500;
                            entry.role = 3;
                            entry.seedOffset = 98658;
                            entry.origin = 1;
                            entry.portraitIndex = 4;
                            entry.kind = 0;
                            entry.name = "Jack Halyard";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[2];
                            entry.trust = 3;
                            entry.relationship = 500;
                            entry.role = 3;
                            entry.seedOffset = 98658;
                            entry.origin = 1;
                            entry.portraitIndex = 9;
                            entry.kind = 0;
                            entry.name = "Tony Dewan";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[2];
                            entry.trust = 3;
                            entry.relationship = 500;
                            entry.role = 4;
                            entry.seedOffset = 12422;
                            entry.origin = 1;
                            entry.portraitIndex = 6;
                            entry.kind = 1;
                            entry.name = "Judy Losua";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[2];
                            entry.trust = 3;
                            entry.relationship = 500;
                            entry.role = 4;
                            entry.seedOffset = 14532;
                            entry.origin = 1;
                            entry.portraitIndex = 1;
                            entry.kind = 0;
                            entry.name = "Joseph Kang";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[2];
                            entry.trust = 3;
                            entry.relationship = 500;
                            entry.role = 2;
                            entry.seedOffset = 57911;
                            entry.origin = 1;
                            entry.portraitIndex = 10;
                            entry.kind = 1;
                            entry.name = "Sara Bolly";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[2];
                            entry.trust = 3;
                            entry.relationship = 450;
                            entry.role = 2;
                            entry.seedOffset = 3659782;
                            entry.origin = 1;
                            entry.portraitIndex = 3;
                            entry.kind = 0;
                            entry.name = "Rob Stone";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[2];
                            entry.trust = 3;
                            entry.relationship = 500;
                            entry.role = 2;
                            entry.seedOffset = 3659782;
                            entry.origin = 1;
                            entry.portraitIndex = 0;
                            entry.kind = 0;
                            entry.name = "Rick Holden";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[2];
                            entry.trust = 3;
                            entry.relationship = 500;
                            entry.role = 2;
                            entry.seedOffset = 28523;
                            entry.origin = 1;
                            entry.portraitIndex = 14;
                            entry.kind = 1;
                            entry.name = "Sandy Piterman";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            // The next 9 entries use factions[3] with origin 1 and relationship
                            // 400: three with role 3, two with role 4 and four with role 2. None
                            // of them has role 1.
                            entry.faction = factions[3];
                            entry.trust = 3;
                            entry.relationship = 400;
                            entry.role = 3;
                            entry.seedOffset = 55;
                            entry.origin = 1;
                            entry.portraitIndex = 22;
                            entry.kind = 1;
                            entry.name = "Jessica Keo";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[3];
                            entry.trust = 3;
                            entry.relationship = 400;
                            entry.role = 3;
                            entry.seedOffset = 76214;
                            entry.origin = 1;
                            entry.portraitIndex = 25;
                            entry.kind = 0;
                            entry.name = "Toby Williams";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[3];
                            entry.trust = 3;
                            entry.relationship = 400;
                            entry.role = 3;
                            entry.seedOffset = 600;
                            entry.origin = 1;
                            entry.portraitIndex = 26;
                            entry.kind = 0;
                            entry.name = "Max Atria";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[3];
                            entry.trust = 3;
                            entry.relationship = 400;
                            entry.role = 4;
                            entry.seedOffset = 2975;
                            entry.origin = 1;
                            entry.portraitIndex = 23;
                            entry.kind = 1;
                            entry.name = "Mandy Rohner";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[3];
                            entry.trust = 3;
                            entry.relationship = 400;
                            entry.role = 4;
                            entry.seedOffset = 885662;
                            entry.origin = 1;
                            entry.portraitIndex = 17;
                            entry.kind = 0;
                            entry.name = "Troy Draston";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[3];
                            entry.trust = 3;
                            entry.relationship = 400;
                            entry.role = 2;
                            entry.seedOffset = 9625474;
                            entry.origin = 1;
                            entry.portraitIndex = 31;
                            entry.kind = 1;
                            entry.name = "Anna Pedroni";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[3];
                            entry.trust = 3;
                            entry.relationship = 400;
                            entry.role = 2;
                            entry.seedOffset = 885662;
                            entry.origin = 1;
                            entry.portraitIndex = 16;
                            entry.kind = 0;
                            entry.name = "Callum Truby";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[3];
                            entry.trust = 3;
                            entry.relationship = 400;
                            entry.role = 2;
                            entry.seedOffset = 55554;
                            entry.origin = 1;
                            entry.portraitIndex = 17;
                            entry.kind = 0;
                            entry.name = "Jared Baxter";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[3];
                            entry.trust = 3;
                            entry.relationship = 400;
                            entry.role = 2;
                            entry.seedOffset = 8754369;
                            entry.origin = 1;
                            entry.portraitIndex = 19;
                            entry.kind = 0;
                            entry.name = "Josh Neuhaus";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            // The last 4 entries use factions[5] with origin 0, one each for roles
                            // 1, 2, 4 and 3.
                            entry.faction = factions[5];
                            entry.trust = 3;
                            entry.relationship = 600;
                            entry.role = 1;
                            entry.seedOffset = 256421;
                            entry.origin = 0;
                            entry.portraitIndex = 11;
                            entry.kind = 0;
                            entry.name = "Aleks Tuvalov";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[5];
                            entry.trust = 3;
                            entry.relationship = 640;
                            entry.role = 2;
                            entry.seedOffset = 842137;
                            entry.origin = 0;
                            entry.portraitIndex = 36;
                            entry.kind = 0;
                            entry.name = "Jake Donovan";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[5];
                            entry.trust = 3;
                            entry.relationship = 580;
                            entry.role = 4;
                            entry.seedOffset = 1478223;
                            entry.origin = 0;
                            entry.portraitIndex = 37;
                            entry.kind = 1;
                            entry.name = "Ning Hui";
                            entry = UiHelpers.addCharacterAndCreate(characters, entry);
                            entry.wealth = -1;
                            entry.influence = -1;
                            entry.fame = -1;
                            entry.faction = factions[5];
                            entry.trust = 3;
                            entry.relationship = 610;
                            entry.role = 3;
                            entry.seedOffset = 75473;
                            entry.origin = 0;
                            entry.portraitIndex = 4;
                            entry.kind = 1;
                            entry.name = "Janice Lowen";
                            // The final entry is added with characters.add directly rather than
                            // through the helper, so the list ends without another helper call.
                            characters.add(entry);

                            // The list is published only after it is complete, so the null check
                            // above stays true until every entry is in place.
                            PlanetCharacter.characters = characters;
                        }
                    } else {
                        // This list is built per call for this faction and role and is filtered
                        // below exactly like the shared pool.
                        characters = PlanetCharacter.generateCharacters(f, role, factions);
                    }

                    // Keep characters of this faction and role that the planet does not already have
                    eDupeCheck:
                    for (int cci = 0; cci < characters.size(); cci++) {
                        PlanetCharacter candidate = (PlanetCharacter)characters.get(cci);
                        // An entry qualifies only if its faction has the same gameId as the drawn
                        // faction and its role equals the drawn role. Faction matching is by
                        // gameId, not by object identity.
                        if (candidate.faction.gameId == f.gameId && candidate.role == role) {

                            // A planet with a null inFlightShips list skips the duplicate check.
                            // Every element of that list is cast to PlanetCharacter, so the list
                            // must hold only those.
                            if (current.inFlightShips != null) {
                                for (int eci = 0; eci < current.inFlightShips.size(); eci++) {
                                    PlanetCharacter existing = (PlanetCharacter)current.inFlightShips.get(eci);
                                    // Two characters count as the same when both origin and
                                    // portraitIndex match, whatever their names. For example, two
                                    // factions[8] entries both have origin 0 and portrait 6, so
                                    // once either is on the planet the other is excluded too. The
                                    // labelled continue moves straight on to the next pool entry.
                                    if (existing.origin == candidate.origin && existing.portraitIndex == candidate.portraitIndex) {
                                        continue eDupeCheck;
                                    }
                                }
                            }

                            candidates.add(candidate);
                        }
                    }

                    // When nothing is left, for example because every match is already on the
                    // planet, the first entry of a fresh generateCharacters list is used and its
                    // faction is forced to factions[8]. generateCharacters must return a non-empty
                    // list here.
                    if (candidates.size() == 0) {
                        p = (PlanetCharacter)PlanetCharacter.generateCharacters(f, role, factions).get(0);
                        p.faction = factions[8];
                    }
                    else {
                        // candidates is non-empty on this path, and the pick uses GameUtil.random,
                        // the same source as the other draws here.
                        p = (PlanetCharacter)UiHelpers.pickRandom(candidates, GameUtil.random);
                    }
                    p.influence = current.planetType;
                    p.fame = current.planetSubtype;
                }
                dudes[ci] = p;
            }
            // Stored only after all count characters are built. Hulls of the skipped reserved type
            // keep whatever array an earlier run stored for them.
            generatedByType.put(gt, dudes);
        }
    }
}
