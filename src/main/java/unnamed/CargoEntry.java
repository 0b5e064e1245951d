/*
 * Holds one cargo line (a commodity from ShipCatalog.upgrades, an amount, a destination and a
 * note) and converts it to and from a "V1;"-prefixed, comma-separated text record. toString writes
 * the record, and the string constructor reads it back. The no-argument constructor gives amount
 * 0, destination -1 and an empty note.
 */
package unnamed;

public final class CargoEntry {
    public int amount;
    public String note;
    // -1 when not set
    public int destination;
    public ShopItem commodity;

    public CargoEntry() {
        this.amount = 0;
        this.destination = -1;
        this.note = "";
    }

    public CargoEntry(final String path) {
        this.amount = 0;
        this.destination = -1;
        this.note = "";
        final int firstSemicolon = path.indexOf(';');
        // The fields are read by position in the order id, amount, destination, note. The trailing
        // "-" that toString writes is never read.
        final String subset = UiHelpers.parseSubstring(1, firstSemicolon, firstSemicolon, 1, path);
        final String[] data = subset.split(",");
        final String id = data[0];
        final int commodityId = Integer.valueOf(id);
        this.commodity = ShipCatalog.upgrades[commodityId];
        final String string2 = data[1];
        this.amount = Integer.valueOf(string2);
        final String string3 = data[2];
        this.destination = Integer.valueOf(string3);
        final String string4 = data[3];
        this.note = string4;
    }

    @Override
    public final String toString() {
        // The commodity's id is written here, and the constructor uses it as an index into
        // ShipCatalog.upgrades, so the round trip needs that id to index the same entry.
        String string = "" + this.commodity.id;
        string = string + "," + this.amount;
        string = string + "," + this.destination;
        string = string + "," + note;
        string = string + "," + "-";
        return "V1;" + string;
    }
}
