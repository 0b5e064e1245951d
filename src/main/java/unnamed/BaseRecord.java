/*
 * Base for persisted records with game, system, type, visibility and landing fields. Subclasses
 * supply an opaque data string through getData and loadData, and can react to the scene through
 * the empty enter, exit and update hooks. toContentValues flattens the fields into a database row,
 * and equality and hashing use only id.
 */
package unnamed;

import android.content.ContentValues;

public class BaseRecord {
    public int gameId;
    public String description;
    public int systemId;
    public boolean hidden;
    /**
     * -1 marks a record with no stored id, and toContentValues then leaves the id column out of
     * the row.
     */
    public int id = -1;
    public int type;
    public int landings;
    public boolean playerRelated;

    public BaseRecord() {
        this.playerRelated = false;
    }

    public String getData() {
        return "";
    }

    public void loadData(String data) {
    }

    public void onEnter(GalacticGameScene gameState) {
    }

    public void onExit(GalacticGameScene gameState) {
    }

    @Override
    public final boolean equals(Object obj) {
        // Records with the same id are equal even if every other field differs, so any two records
        // that both still have id -1 are equal to each other.
        return (obj instanceof BaseRecord) && ((BaseRecord) obj).id == this.id;
    }

    public void onUpdate(GalacticGameScene gameState) {
    }

    public final ContentValues toContentValues() {
        String data = this.getData();
        ContentValues values = new ContentValues();
        int cid = this.id;
        if (cid != -1) {
            values.put("id", cid);
        }
        values.put("gameid", this.gameId);
        values.put("systemid", this.systemId);
        values.put("description", this.description);
        // Booleans are written as the strings Y and N, not as integers.
        values.put("hidden", this.hidden ? "Y" : "N");
        values.put("type", this.type);
        values.put("landings", this.landings);
        values.put("playerrelated", this.playerRelated ? "Y" : "N");
        values.put("data", data);
        return values;
    }

    @Override
    public final int hashCode() {
        return this.id;
    }
}
