/*
 * Static helpers that save records through the GameDatabase singleton and fill ContentValues with
 * int columns.
 */
package unnamed;

import android.content.ContentValues;

public abstract class RecordUtils {
    public static SectorInfo newRecord(SectorInfo record) {
        GameDatabase.getInstance().saveSolarSystem(record);
        // Returns a new empty SectorInfo, not the record just saved.
        return new SectorInfo();
    }

    public static void registerPair(Planet planet1, Planet planet2) {
        GameDatabase.getInstance().savePlanet(planet1);
        GameDatabase.getInstance().savePlanet(planet2);
    }

    public static void putIntPair(int firstValue, ContentValues values, String firstKey, int secondValue, String secondKey) {
        // With equal keys only the second value remains, since ContentValues.put replaces an
        // existing entry.
        values.put(firstKey, Integer.valueOf(firstValue));
        values.put(secondKey, Integer.valueOf(secondValue));
    }

    /**
     * A new ContentValues holding key with value as an Integer; the caller adds the rest of the row.
     */
    public static ContentValues createPair(String key, int value) {
        ContentValues values = new ContentValues();
        values.put(key, Integer.valueOf(value));
        return values;
    }
}
