/*
 * Holds five public ints and renders them as one "V1;"-prefixed, tilde-separated line whose last
 * field is a dash.
 */
package unnamed;

public final class FiveIntRecord {
    public int rank;
    public int level;
    public int slot;
    public int count;
    public int index;

    @Override
    public final String toString() {
        return "V1;" + this.rank + "~" + this.level + "~" + this.slot + "~" + this.count + "~" + this.index + "~" + "-";
    }
}
