package unnamed;

/** An object placed in a star system (a fleet, a station...), saved with its system. */
public class MapMarker {
    public int kind;
    public int x;
    public int y;
    public int rotation;
    public String data = "";

    public MapMarker() {
    }

    public MapMarker(int kind, int x, int y, int rotation, String data) {
        this.kind = kind;
        this.x = x;
        this.y = y;
        this.rotation = rotation;
        this.data = data;
    }

    /** "V1;kind!x!y!rotation!data", as GameDatabase.loadSolarSystems reads it back. */
    @Override
    public String toString() {
        return "V1;" + this.kind + "!" + this.x + "!" + this.y + "!" + this.rotation + "!" + this.data;
    }
}
