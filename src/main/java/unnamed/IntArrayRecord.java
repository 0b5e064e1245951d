/*
 * Converts between a pipe-separated string and an id plus an int array, in both directions.
 */
package unnamed;

public final class IntArrayRecord {
    public int id;
    public int[] values;

    public IntArrayRecord(String data) {
        this.id = -1;
        String[] parts = data.split("\\|");
        this.id = Integer.parseInt(parts[0]);
        // For example, "7|3|5" gives id 7 and values {3, 5}, and a lone "7" gives an empty array.
        this.values = new int[parts.length - 1];
        for (int i = 1; i < parts.length; i++)
            this.values[i - 1] = Integer.parseInt(parts[i]);
    }

    @Override
    public final String toString() {
        String v = "";
        for (int i = 0; i < this.values.length; i++) {
            v = UiHelpers.newBuilder(v).append(this.values[i]).toString();
            if (i != this.values.length - 1) v += "|";
        }
        return id + "|" + v;
    }

    public IntArrayRecord() {}
}
