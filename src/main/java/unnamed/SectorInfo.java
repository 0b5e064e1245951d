/*
 * Plain data record for a sector whose public fields are filled and read elsewhere; equality and
 * hashing rest on id alone.
 */
package unnamed;

import java.util.ArrayList;

public final class SectorInfo {
    public Faction stageRef;
    public int x;
    public int y;
    public String label;
    public int radius;
    public int rank;
    public int level;
    public int z;
    public final ArrayList entries = new ArrayList<>();
    public int size = 0;
    public PlanetProfile name = new PlanetProfile("");
    public boolean locked = false;
    public boolean hidden = false;
    public boolean visited = false;
    public boolean flagged = false;
    public int id = -1;
    public BitFlags extra = new BitFlags(0);
    public Planet[] hulls;
    public int[] slots = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public boolean active;
    public String displayName;
    public int tag;
    public int[] indices;
    public ArrayList records = new ArrayList<>();
    public int count = 0;

    @Override
    public final boolean equals(Object obj) {
        // Records with the same id are equal whatever their other fields hold, so every record
        // still at the default id -1 equals every other; hashCode returns id to match.
        return (obj instanceof SectorInfo) && ((SectorInfo) obj).id == id;
    }

    @Override
    public final int hashCode() {
        return id;
    }
}
