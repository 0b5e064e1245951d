package unnamed;

/** A faction of the galaxy: one row of the Faction table, with its relations to the other factions. */
public class Faction {
    public int id = -1;
    public int gameId;
    public String name;
    // one character per faction gameId: 'Y' at peace with it, 'N' hostile to it.
    public String flags = "YYYYYYYYYYYYYYYYYYYY";
    public boolean playable;
    public String description;
    public int color;
    public int level;
    public int relation;
    public int reputation;
    public int standing;
    public boolean locked;
    public int strength;
    public int credits;
    public int score;
    // bit flags of what the player has learned about the faction (1: a system of it is on the map)
    public int knowledge;

    /** Adds value to reputation, kept within -1000..1000; true when the reputation changed. */
    public boolean changeRelation(int value) {
        int old = this.reputation;
        this.reputation = Math.max(-1000, Math.min(1000, this.reputation + value));
        return this.reputation != old;
    }

    /** A locked faction keeps its standing: trades and missions move it less. */
    public boolean hasFixedStanding() {
        return this.locked;
    }

    /** Makes this faction hostile to the faction with the given gameId. */
    public void setHostileTo(int other) {
        setRelationFlag(other, 'N');
    }

    /** Makes this faction at peace with the faction with the given gameId. */
    public void addRelation(int other) {
        setRelationFlag(other, 'Y');
    }

    private void setRelationFlag(int other, char value) {
        StringBuilder b = new StringBuilder(this.flags);
        while (b.length() <= other) {
            b.append('Y');
        }
        b.setCharAt(other, value);
        this.flags = b.toString();
    }

    public boolean isHostileTo(Faction other) {
        return other != null && other != this && other.gameId < this.flags.length()
                && this.flags.charAt(other.gameId) == 'N';
    }

    public boolean isFriendly(Faction other) {
        return !isHostileTo(other);
    }
}
