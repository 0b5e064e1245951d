/*
 * Stores and restores a space game's saves in an SQLite database, with one table per kind of game
 * object and every row tagged with a save slot. Most objects are flattened into an "@"-separated
 * text record that starts with "V1;", and each loader splits that text back in the same field
 * order, so each save and load pair must change together. List fields are written as "length;text"
 * entries joined by commas, so entries may hold commas of their own. The current state and planets
 * also store keyed HMAC-SHA1 checksums, and planets that fail them are reset on load. All reads
 * and writes use the static saveGameSlot, except deleteSaveSlot.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.jaltenex.ege.environment.MeisterActivity;

import java.util.ArrayList;
import java.util.Random;

public final class GameDatabase extends SQLiteOpenHelper {
   /**
    * Save slot shared by every load and save method. Changing it moves all of them to another
    * slot's rows at once.
    */
   public static int saveGameSlot = 1;
   /**
    * Lazily created singleton, built by getInstance.
    */
   public static GameDatabase instance;
   /**
    * Connection shared by the methods. Most of them refresh it from getWritableDatabase before
    * use, but deleteSaveSlot uses it as it stands.
    */
   public SQLiteDatabase db;
   /**
    * Context for the singleton. It must be set before the first getInstance call, because that
    * call passes it to the helper's constructor.
    */
   public static MeisterActivity act;
   
   public GameDatabase(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
      super(context, name, cursorFactory, version);
   }
   
   /**
    * Reads the CurrentState row of every slot, ordered by slot number, for a slot-selection list.
    * The array has one entry per row, and each entry's record text is parsed by
    * SaveState.loadState.
    */
   public final SaveState[] loadGameStates() {
      this.db = this.getWritableDatabase();
      Cursor cur = this.db.query("CurrentState", null, null, null, null, null, "saveslotid ASC");
      // The cursor count sizes the array, so each row fills exactly one entry and none stay null.
      SaveState[] states = new SaveState[cur.getCount()];
      int i = 0;

      while (cur.moveToNext()) {
         states[i] = new SaveState();
         // The coins field carries the row id here, and saveCurrentState puts it back as "id" so
         // the same row is replaced.
         states[i].coins = cur.getInt(cur.getColumnIndex("id"));
         // The energy field receives the slot number of the row.
         states[i].energy = cur.getInt(cur.getColumnIndex("saveslotid"));
         states[i].deaths = cur.getInt(cur.getColumnIndex("deaths"));
         // The "explore" column holds the short code that saveCurrentState derives, and it is kept
         // as lastKey.
         states[i].lastKey = cur.getString(cur.getColumnIndex("explore"));
         states[i].loadState(cur.getString(cur.getColumnIndex("data")));
         i++;
      }
      cur.close();
      return states;
   }

   /**
    * Flattens the whole SaveState into one "@"-separated record, wraps it with a version prefix
    * and a checksum, and replaces the CurrentState row of the current slot. It also updates play
    * time and the row id on the passed state, so the state object is changed as a side effect.
    */
   public final void saveCurrentState(SaveState state) {
      this.db = this.getWritableDatabase();
      String assetPath = "";
      // This alias of state.reserves is serialised further down, after the bonus field.
      ArrayList units = state.reserves;
      StringBuilder sb = new StringBuilder();

      // The order of fields here is the order SaveState.loadState has to read them in. Inserting
      // or moving a field shifts every later field.
      sb.append(state.credits);
      sb.append("@");
      sb.append(state.level);
      sb.append("@");
      sb.append(state.area);
      sb.append("@");
      // Play time in seconds is added to xp. The count starts at whichever is later, the last save
      // time or the session start, so time before the session began is not counted.
      long now = System.currentTimeMillis() / 1000L;
      // Example: startTime 1000, sessionStart 1200 and now 1500 give safeStart 1200 and delta 300,
      // so xp grows by 300 and startTime becomes 1500.
      int safeStart = state.startTime > state.sessionStart ? state.startTime : state.sessionStart;
      long delta = now - safeStart;
      state.xp = (int) ((long) state.xp + delta);
      // The new startTime makes the next save count only the seconds after this one.
      state.startTime = (int) now;
      sb.append(state.xp);
      sb.append("@");
      sb.append(state.startTime);
      sb.append("@");
      // Each item is written as its text length, ";", and then the text, so "ab,c" becomes
      // "4;ab,c". A null entry becomes "0;". Commas go only between entries.
      if (state.items != null) {
         for (int i = 0; i < state.items.size(); i++) {
            assetPath = state.items.get(i) != null ? state.items.get(i).toString() : "";
            sb.append(assetPath.length());
            sb.append(";");
            sb.append(assetPath);
            if (i != state.items.size() - 1) {
               sb.append(',');
            }
         }
      }

      sb.append("@");
      if (state.units != null) {
         for (int i = 0; i < state.units.size(); i++) {
            assetPath = state.units.get(i) != null ? state.units.get(i).toString() : "";
            sb.append(assetPath.length());
            sb.append(";");
            sb.append(assetPath);
            if (i != state.units.size() - 1) {
               sb.append(',');
            }
         }
      }

      sb.append("@");
      if (state.tiles != null) {
         for (int i = 0; i < state.tiles.size(); i++) {
            assetPath = state.tiles.get(i) != null ? state.tiles.get(i).toString() : "";
            sb.append(assetPath.length());
            sb.append(";");
            sb.append(assetPath);
            if (i != state.tiles.size() - 1) {
               sb.append(',');
            }
         }
      }

      sb.append("@");
      sb.append(state.day);
      sb.append("@");
      sb.append(state.fuel);
      sb.append("@");
      sb.append(state.misses);
      sb.append("@");
      sb.append(state.hits);
      sb.append("@");
      sb.append(state.streak);
      sb.append("@");
      sb.append(state.barPhase);
      sb.append("@");
      sb.append(state.rage);
      sb.append("@");
      // Null array cells are skipped entirely rather than written as "0;". The first flag stops a
      // comma from being placed before the first written entry.
      if (state.slots != null) {
         boolean first = false;

         for (int i = 0; i < state.slots.length; i++) {
            if (state.slots[i] != null) {
               if (!first) {
                  first = true;
               } else {
                  sb.append(",");
               }

               assetPath = state.slots[i] != null ? state.slots[i].toString() : "";
               sb.append(assetPath.length());
               sb.append(";");
               sb.append(assetPath);
            }
         }
      }

      sb.append("@");
      // Flags are written as raw strings with no length prefix, so each must contain no comma or
      // "@" for the record to split back the same way.
      if (state.flags != null) {
         boolean first = false;

         for (int i = 0; i < state.flags.size(); i++) {
            if (state.flags.get(i) != null) {
               if (!first) {
                  first = true;
               } else {
                  sb.append(",");
               }

               assetPath = (String) state.flags.get(i);
               sb.append(assetPath);
            }
         }
      }

      sb.append("@");
      if (state.pending != null) {
         for (int i = 0; i < state.pending.size(); i++) {
            assetPath = state.pending.get(i) != null ? state.pending.get(i).toString() : "";
            sb.append(assetPath.length());
            sb.append(";");
            sb.append(assetPath);
            if (i != state.pending.size() - 1) {
               sb.append(',');
            }
         }
      }

      sb.append("@");
      sb.append(state.bonus);
      sb.append("@");
      if (units != null) {
         for (int i = 0; i < units.size(); i++) {
            assetPath = units.get(i) != null ? units.get(i).toString() : "";
            sb.append(assetPath.length());
            sb.append(";");
            sb.append(assetPath);
            if (i != units.size() - 1) {
               sb.append(',');
            }
         }
      }

      sb.append("@");
      sb.append(state.separator);
      sb.append("@");
      if (state.effects != null) {
         for (int i = 0; i < state.effects.size(); i++) {
            assetPath = state.effects.get(i) != null ? state.effects.get(i).toString() : "";
            sb.append(assetPath.length());
            sb.append(";");
            sb.append(assetPath);
            if (i != state.effects.size() - 1) {
               sb.append(',');
            }
         }
      }

      sb.append("@");
      sb.append(state.selectedIndex);
      sb.append("@");
      sb.append(state.shield);
      sb.append("@");
      sb.append(state.mode);
      sb.append("@");
      sb.append(state.tutorialStep);
      sb.append("@");
      sb.append(state.gems);
      sb.append("@");
      sb.append(state.stats.toString());
      sb.append("@");
      if (state.events != null) {
         for (int i = 0; i < state.events.size(); i++) {
            assetPath = state.events.get(i) != null ? state.events.get(i).toString() : "";
            sb.append(assetPath.length());
            sb.append(";");
            sb.append(assetPath);
            if (i != state.events.size() - 1) {
               sb.append(',');
            }
         }
      }

      sb.append("@");
      sb.append(state.tick);
      sb.append("@");
      sb.append(state.palette.toString());
      sb.append("@");
      sb.append(state.rank);
      sb.append("@");
      sb.append(state.wins);
      sb.append("@");
      sb.append(state.losses);
      sb.append("@");
      sb.append(state.cursor);
      sb.append("@");
      sb.append(state.target);
      // The trailing "-" field follows the last "@". It keeps empty fields before it from being
      // dropped when the record is later split on "@", because String.split removes only trailing
      // empty strings.
      sb.append("@-@");
      String record = sb.toString();
      // checksum is computed over the record without the version prefix
      String data = UiHelpers.newBuilderPair("V1;".concat(record), ";").append(ShipCatalog.hmacSha1Hex(record, "CurrentState")).toString();

      // Sums the combat rating of each unit's ship type. Each entry of state.units is cast to
      // FleetMember and its typeIndex indexes ShipCatalog.shipTypes.
      int explore = 0;

      for (int i = 0; i < state.units.size(); i++) {
         int type = ((FleetMember) state.units.get(i)).typeIndex;
         explore += ShipCatalog.shipTypes[type].combatRating;
      }

      // The code is six hex characters of a second HMAC, taken over the full stored text, followed
      // by the combat sum. For example, a sum of 42 gives those six characters plus "42". It is
      // stored in the "explore" column.
      sb = new StringBuilder(ShipCatalog.hmacSha1Hex(data, "explore").substring(7, 13));
      sb.append(explore);
      String code = sb.toString();
      ContentValues values = new ContentValues();
      // A coins value of -1 means no row exists yet, so no id is given and replace inserts a new
      // row.
      if (state.coins != -1) {
         values.put("id", state.coins);
      }

      values.put("data", data);
      values.put("deaths", state.deaths);
      values.put("explore", code);
      // lastLevel is updated before the write, whatever the outcome of replace.
      state.lastLevel = state.level;
      values.put("saveslotid", saveGameSlot);
      // replace returns the new row id, or -1 on error. On -1 the next save omits the id and
      // inserts again.
      state.coins = (int) this.db.replace("CurrentState", null, values);
   }

   /**
    * Creates the helper on first use with schema version 2 and opens it for writing. Opening for
    * writing runs onCreate or onUpgrade as needed.
    */
   public static GameDatabase getInstance() {
      if (instance == null) {
         GameDatabase db = new GameDatabase(act, "sprpg4data.db", null, 2);
         db.db = db.getWritableDatabase();
         instance = db;
      }

      return instance;
   }

   /**
    * Writes one character to the Character table of the current slot. The id column carries
    * lastSpawn when a row exists already. The record has no trailing "-" field, but its last field
    * is always a number, so nothing trailing is lost on split.
    */
   public final void saveCharacter(PlanetCharacter character) {
      this.db = this.getWritableDatabase();
      StringBuilder sb = new StringBuilder();
      sb.append("V1;");
      StringBuilder inline = new StringBuilder();
      
      inline.append(character.name);
      inline.append("@");
      inline.append(character.seedOffset);
      inline.append("@");
      inline.append(character.role);
      inline.append("@");
      inline.append(character.customRole);
      inline.append("@");
      inline.append(character.kind);
      inline.append("@");
      inline.append(character.relationship);
      inline.append("@");
      String traitList = "";

      // Traits are joined with commas and no length prefix, because they are plain numbers. A null
      // or empty array writes an empty field.
      if (character.traits != null) {
         for (int i = 0; i < character.traits.length; i++) {
            traitList = UiHelpers.newBuilder(traitList).append(character.traits[i]).toString();
            if (i != character.traits.length - 1) {
               traitList = traitList + ",";
            }
         }
      }

      inline.append(traitList);
      inline.append("@");
      inline.append(character.homePlanet);
      inline.append("@");
      inline.append(character.origin);
      inline.append("@");
      inline.append(character.portraitIndex);
      inline.append("@");
      sb.append(inline.toString());
      String data = sb.toString();
      ContentValues values = new ContentValues();
      if (character.lastSpawn != -1) {
         values.put("id", character.lastSpawn);
      }

      // The numeric columns hold wealth, influence, fame and trust. loadCharacters reads them back
      // from the same columns and selects on planetid, which holds influence.
      values.put("gameid", character.wealth);
      values.put("planetid", character.influence);
      values.put("systemid", character.fame);
      // When the character has no faction, no factionid value is put into the row.
      if (character.faction != null) {
         values.put("factionid", character.faction.gameId);
      }

      values.put("type", character.trust);
      values.put("data", data);
      values.put("saveslotid", saveGameSlot);
      // The returned row id is kept in lastSpawn, so the next save of this character replaces the
      // same row. A result of -1 makes the next save insert.
      character.lastSpawn = (int) this.db.replace("Character", null, values);
   }

   /**
    * Loads the characters of one planet in the current slot. Each row's record is split on "@" in
    * saveCharacter's field order, and its faction is looked up in the factions array by the stored
    * factionid.
    */
   public final PlanetCharacter[] loadCharacters(int planetId, Faction[] factions) {
      this.db = this.getWritableDatabase();
      // The selection is built from two ints, so no text is quoted into it.
      Cursor cur = this.db.query("Character", null, "saveslotid=" + saveGameSlot + " AND planetid=" + planetId, null, null, null, null);
      PlanetCharacter[] characters = new PlanetCharacter[cur.getCount()];

      int i = 0;
      while (cur.moveToNext()) {
         characters[i] = new PlanetCharacter();
         characters[i].lastSpawn = cur.getInt(cur.getColumnIndex("id"));
         characters[i].wealth = cur.getInt(cur.getColumnIndex("gameid"));
         characters[i].influence = cur.getInt(cur.getColumnIndex("planetid"));
         characters[i].fame = cur.getInt(cur.getColumnIndex("systemid"));
         characters[i].trust = cur.getInt(cur.getColumnIndex("type"));
         PlanetCharacter character = characters[i];
         String data = cur.getString(cur.getColumnIndex("data"));
         // The record text is taken around its first semicolon, which ends the "V1" prefix that
         // saveCharacter writes, and is then split on "@".
         int indexSecond = data.indexOf(';');
         String[] parts = UiHelpers.parseSubstring(1, indexSecond, indexSecond, 1, data).split("@");
         character.name = parts[0];
         character.seedOffset = Integer.parseInt(parts[1]);
         character.role = Integer.parseInt(parts[2]);
         character.customRole = parts[3];
         character.kind = Integer.parseInt(parts[4]);
         character.relationship = Integer.parseInt(parts[5]);
         String traitData = parts[6];
         int[] traits;
         // An empty trait field gives an empty array instead of parsing "" as a number.
         if (traitData != null && traitData.length() > 0) {
            String[] components = traitData.split(",");
            traits = new int[components.length];
            for (int j = 0; j < components.length; j++) {
               traits[j] = Integer.parseInt(components[j]);
            }
         } else {
            traits = new int[0];
         }
         character.traits = traits;
         character.homePlanet = Integer.parseInt(parts[7]);
         character.origin = Integer.parseInt(parts[8]);
         character.portraitIndex = Integer.parseInt(parts[9]);
         int faction = cur.getInt(cur.getColumnIndex("factionid"));
         // A stored faction id of 1 is read as index 8. Every other id indexes the factions array
         // directly, so the array must be long enough for the ids in use.
         if (faction == 1) {
            faction = 8;
         }

         characters[i].faction = factions[faction];
         i++;
      }
      cur.close();
      return characters;
   }

   /**
    * Loads the current slot's CurrentState row into a new SaveState. It returns null when the slot
    * has no row, and reads only the first row if there are several.
    */
   public final SaveState loadCurrentState() {
      this.db = this.getWritableDatabase();
      Cursor cur = this.db.query("CurrentState", null, "saveslotid=" + saveGameSlot, null, null, null, null);
      SaveState state = new SaveState();
      if (cur.moveToFirst()) {
         state.coins = cur.getInt(cur.getColumnIndex("id"));
         state.energy = cur.getInt(cur.getColumnIndex("saveslotid"));
         state.deaths = cur.getInt(cur.getColumnIndex("deaths"));
         state.lastKey = cur.getString(cur.getColumnIndex("explore"));
         state.loadState(cur.getString(cur.getColumnIndex("data")));
         cur.close();
         return state;
      } else {
         cur.close();
         return null;
      }
   }

   /**
    * Loads every solar system of the current slot, ordered by game id. Each record is parsed in
    * saveSolarSystem's field order, and its faction comes from the factions array indexed by
    * factionid.
    */
   public final SectorInfo[] loadSolarSystems(Faction[] factions) {
      this.db = this.getWritableDatabase();
      Cursor cur = this.db.query("SolarSystem", null, "saveslotid=" + saveGameSlot, null, null, null, "gameid ASC");
      SectorInfo[] systems = new SectorInfo[cur.getCount()];

      int i = 0;
      while (cur.moveToNext()) {
         systems[i] = new SectorInfo();
         // id is the game id too: the story and mission checks compare it with game ids (Sol 0).
         systems[i].id = cur.getInt(cur.getColumnIndex("gameid"));
         // level is also set from gameid. saveSolarSystem writes level back as the gameid, so the
         // pair round-trips.
         systems[i].level = cur.getInt(cur.getColumnIndex("gameid"));
         SectorInfo system = systems[i];
         String code = cur.getString(cur.getColumnIndex("data"));
         int indexSecond = code.indexOf(';');
         // The same "V1;" prefix handling as in loadCharacters applies here, before the split on
         // "@".
         String[] parts = UiHelpers.parseSubstring(1, indexSecond, indexSecond, 1, code).split("@");
         system.label = parts[0];
         system.x = Integer.parseInt(parts[1]);
         system.y = Integer.parseInt(parts[2]);
         system.z = Integer.parseInt(parts[3]);
         system.radius = Integer.parseInt(parts[4]);
         system.size = Integer.parseInt(parts[5]);
         String[] components = parts[6].split(",");
         int[] slots = new int[components.length];
         for (int j = 0; j < components.length; j++) {
            slots[j] = Integer.parseInt(components[j]);
         }
         system.slots = slots;
         system.locked = Boolean.parseBoolean(parts[7]);
         system.hidden = Boolean.parseBoolean(parts[8]);
         system.extra = new BitFlags(Integer.parseInt(parts[9]));
         // A negative count means visited. For example, -5 loads as count 5 with visited true,
         // matching the sign that saveSolarSystem writes.
         int localCount = Integer.parseInt(parts[10]);
         system.count = localCount;
         if (localCount < 0) {
            system.count = -localCount;
            system.visited = true;
         }
         String markerData = parts[11];
         system.records = new ArrayList<MapMarker>();
         // Reads the length-prefixed marker list. For "3;abc,2;de", the first pass reads length 3,
         // takes "abc", and moves the cursor past the length, semicolon, text and comma to index
         // 6, which leaves "2;de" for the next pass.
         while (markerData.length() > 0) {
            int firstindexSecond2rcood = markerData.indexOf(';');
            int markerlength = Integer.parseInt(markerData.substring(0, firstindexSecond2rcood));
            firstindexSecond2rcood++;
            String markerDataFirst = markerData.substring(firstindexSecond2rcood, firstindexSecond2rcood+markerlength);
            MapMarker markerItem = new MapMarker();
            markerItem.kind = 0;
            markerItem.x = 0;
            markerItem.y = 0;
            markerItem.rotation = 0;
            markerItem.data = "";
            int indexSecond2rcood = markerDataFirst.indexOf(';');
            // Each marker's own text is split on "!" into kind, x, y, rotation and data, in that
            // order.
            String[] components1 = UiHelpers.parseSubstring(1, indexSecond2rcood, indexSecond2rcood, 1, markerDataFirst).split("!");
            markerItem.kind = Integer.parseInt(components1[0]);
            markerItem.x = Integer.parseInt(components1[1]);
            markerItem.y = Integer.parseInt(components1[2]);
            markerItem.rotation = Integer.parseInt(components1[3]);
            markerItem.data = components1[4];
            system.records.add(markerItem);
            firstindexSecond2rcood += markerlength+1;
            if (firstindexSecond2rcood < markerData.length()) {
               markerData = markerData.substring(firstindexSecond2rcood);
            } else {
               markerData = "";
            }
         }
         // The name and rank fields are read only when the record is long enough. The "-"
         // terminator that saveSolarSystem writes makes a full record 15 fields long.
         if (parts.length > 13) {
            system.name = new PlanetProfile(parts[12]);
         }
         if (parts.length > 14) {
            system.rank = Integer.parseInt(parts[13]);
         }
         systems[i].stageRef = factions[cur.getInt(cur.getColumnIndex("factionid"))];
         i++;
      }
      cur.close();
      return systems;
   }

   /**
    * Writes one solar system record for the current slot. Any existing row with the same game id
    * in this slot is deleted first.
    */
   public final void saveSolarSystem(SectorInfo solarSystem) {
      this.db = this.getWritableDatabase();
      StringBuilder record = new StringBuilder();
      record.append("V1;");
      StringBuilder inline = new StringBuilder();
      inline.append(solarSystem.label);
      inline.append("@");
      inline.append(solarSystem.x);
      inline.append("@");
      inline.append(solarSystem.y);
      inline.append("@");
      inline.append(solarSystem.z);
      inline.append("@");
      inline.append(solarSystem.radius);
      inline.append("@");
      inline.append(solarSystem.size);
      inline.append("@");
      String itemData = "";
      // Slots are joined with commas. loadSolarSystems parses each one back as an int.
      for (int i = 0; i < solarSystem.slots.length; i++) {
         itemData = UiHelpers.newBuilder(itemData).append(solarSystem.slots[i]).toString();
         if (i != solarSystem.slots.length - 1) {
            itemData = itemData + ",";
         }
      }
      inline.append(itemData);
      inline.append("@");
      inline.append(solarSystem.locked);
      inline.append("@");
      inline.append(solarSystem.hidden);
      inline.append("@");
      inline.append(solarSystem.extra.toString());
      inline.append("@");
      // Visited is stored as the sign of count, so both values fit in one field.
      inline.append(solarSystem.visited ? -solarSystem.count : solarSystem.count);
      inline.append("@");
      // Markers use the same "length;text" scheme that loadSolarSystems reads back.
      if (solarSystem.records != null) {
         for (int i = 0; i < solarSystem.records.size(); i++) {
            String locStr = solarSystem.records.get(i) != null ? solarSystem.records.get(i).toString() : "";
            inline.append(locStr.length());
            inline.append(";");
            inline.append(locStr);
            if (i != solarSystem.records.size() - 1) {
               inline.append(',');
            }
         }
      }
      inline.append("@");
      inline.append(solarSystem.name.toString());
      inline.append("@");
      inline.append(solarSystem.rank);
      inline.append("@-@");
      record.append(inline.toString());
      String data = record.toString();
      ContentValues values = new ContentValues();
      // The slot's row of this game id is written anew (id holds the game id, not the row id).
      this.db.delete("SolarSystem", "saveslotid=? AND gameid=?", new String[] {"" + saveGameSlot, "" + solarSystem.level});
      values.put("gameid", solarSystem.level);
      if (solarSystem.stageRef != null) {
         values.put("factionid", solarSystem.stageRef.gameId);
      }

      values.put("data", data);
      values.put("saveslotid", saveGameSlot);
      // No id is put into the values, so this always inserts a new row after the delete above.
      this.db.replace("SolarSystem", null, values);
   }

   /**
    * Stores an event with the column values it builds itself, tagged with the current slot. The
    * returned row id is written back to the event, so the next save replaces the same row.
    */
   public final void saveEvent(BaseRecord event) {
      this.db = this.getWritableDatabase();
      ContentValues values = event.toContentValues();
      values.put("saveslotid", saveGameSlot);
      event.id = (int) this.db.replace("Events", null, values);
   }

   /**
    * Flattens a faction into a "V1;" record for the current slot, replacing any row with the same
    * game id.
    */
   public final void saveFaction(Faction faction) {
      this.db = this.getWritableDatabase();
      StringBuilder ax = new StringBuilder();
      ax.append(faction.name);
      ax.append("@");
      ax.append(faction.flags);
      ax.append("@");
      ax.append(faction.playable);
      ax.append("@");
      ax.append(faction.description);
      ax.append("@");
      ax.append(faction.color);
      ax.append("@");
      ax.append(faction.level);
      ax.append("@");
      ax.append(faction.relation);
      ax.append("@");
      String data = UiHelpers.appendIntAndConcat(ax, faction.reputation, "@", "V1;");
      ContentValues values = new ContentValues();
      // The slot's row of this game id is written anew (id holds the game id, not the row id).
      this.db.delete("Faction", "saveslotid=? AND gameid=?", new String[] {"" + saveGameSlot, "" + faction.gameId});
      values.put("gameid", faction.gameId);
      values.put("data", data);
      values.put("saveslotid", saveGameSlot);
      this.db.replace("Faction", null, values);
   }

   /**
    * Stores a mission from its own column values, tagged with the current slot. The row id is kept
    * in missionId so a later save replaces the same row.
    */
   public final void saveMission(Quest mission) {
      this.db = this.getWritableDatabase();
      ContentValues values = mission.toContentValues();
      values.put("saveslotid", saveGameSlot);
      mission.missionId = (int) this.db.replace("Missions", null, values);
   }

   /**
    * Loads every planet of one solar system in the current slot, ordered by game id. Each record
    * is checked two ways: against the code in the itemregen column, and against the reversed
    * checksum at its end. Records that parse but fail either check are reset to fixed placeholder
    * values. Records that do not parse throw before the check.
    */
   public final Planet[] loadPlanets(int systemId) {
      this.db = this.getWritableDatabase();
      Cursor cur = this.db.query("Planet", null, "saveslotid=" + saveGameSlot + " AND solarsystemid=" + systemId, null, null, null,
            "gameid");
      Planet[] planets = new Planet[cur.getCount()];

      int planetId = 0;
      while (cur.moveToNext()) {
         planets[planetId] = new Planet();
         planets[planetId].lastFleetId = cur.getInt(cur.getColumnIndex("id"));
         planets[planetId].planetType = cur.getInt(cur.getColumnIndex("gameid"));
         planets[planetId].planetSubtype = cur.getInt(cur.getColumnIndex("solarsystemid"));
         planets[planetId].notes = cur.getString(cur.getColumnIndex("itemregen"));
         Planet planetItem = planets[planetId];
         String data = cur.getString(cur.getColumnIndex("data"));

         // The code is five hex characters of an HMAC over the whole stored text, and must equal
         // the itemregen column that savePlanet wrote.
         String regenCode = ShipCatalog.hmacSha1Hex(data, "regenitem").substring(5, 10);
         int firstSemicolon = data.indexOf(';');
         // version number between the leading "V" and the first semicolon
         Integer.parseInt(data.substring(1, firstSemicolon));

         // The checksum follows the last semicolon, and the record lies between the first and last
         // semicolons. This matches the layout savePlanet builds: "V1;", the record, ";", and the
         // checksum.
         int semicolonIndex1 = data.lastIndexOf(';');

         String hmac = data.substring(semicolonIndex1+1);

         String subcode = data.substring(0, semicolonIndex1).substring(firstSemicolon + 1);
         // The checksum is recomputed over the record followed by the solarsystemid column, then
         // reversed, exactly as savePlanet computes it. Moving a planet's row to another system
         // therefore makes the check fail.
         String hmac1 = ShipCatalog.hmacSha1Hex(UiHelpers.newBuilderPair(subcode, "").append(planetItem.planetSubtype).toString(), "Planet");
         StringBuilder hmac2 = new StringBuilder();

         hmac2.append(hmac1);
         hmac1 = hmac2.reverse().toString();

         // Field indexes below follow savePlanet's append order, from 0 for the name up to 38 for
         // landingCount.
         String[] components = subcode.split("@");
         planetItem.planetName = components[0];
         planetItem.population = Integer.parseInt(components[1]);
         planetItem.baseValue = Long.parseLong(components[2]);

         planetItem.level = Integer.parseInt(components[3]);
         planetItem.fuelStock = Integer.parseInt(components[4]);
         planetItem.metalStock = Integer.parseInt(components[5]);
         planetItem.foodStock = Integer.parseInt(components[6]);
         planetItem.energyStock = Integer.parseInt(components[7]);
         planetItem.isSafe = Boolean.parseBoolean(components[8]);
         planetItem.traffic = Integer.parseInt(components[9]);
         planetItem.visits = Integer.parseInt(components[10]);
         planetItem.priceMultiplier = Float.parseFloat(components[11]);
         planetItem.priceOffset = Float.parseFloat(components[12]);
         planetItem.gateCount = Integer.parseInt(components[13]);
         planetItem.beaconCount = Integer.parseInt(components[14]);
         planetItem.speedMultiplier = Float.parseFloat(components[15]);
         planetItem.defenseRating = Integer.parseInt(components[16]);
         planetItem.industryRating = Integer.parseInt(components[17]);
         planetItem.tradeRating = Integer.parseInt(components[18]);
         planetItem.isTradeOpen = Boolean.parseBoolean(components[19]);
         planetItem.governorId = Integer.parseInt(components[20]);

         // Orbit points are comma-joined floats, and each is parsed back.
         String[] sources = components[21].split(",");
         planetItem.orbitPoints = new float[sources.length];

         for (int ix = 0; ix < sources.length; ix++) {
            planetItem.orbitPoints[ix] = Float.parseFloat(sources[ix]);
         }
         planetItem.isColonized = Boolean.parseBoolean(components[22]);
         planetItem.isVisited = Boolean.parseBoolean(components[23]);
         planetItem.isClaimed = Boolean.parseBoolean(components[24]);

         String code = components[25];
         planetItem.buildings = new ArrayList<FleetMember>();

         // Buildings are length-prefixed entries. next skips the length, the semicolon, the text
         // and the following comma, and the loop stops once next passes the end.
         while (code.length() > 0) {
            int indexSemicolon = code.indexOf(';');
            int length = Integer.parseInt(code.substring(0, indexSemicolon));
            String asd = code.substring(indexSemicolon + 1, indexSemicolon + 1 + length);
            FleetMember building = new FleetMember();
            building.parse(asd);
            planetItem.buildings.add(building);
            int next = indexSemicolon + 1 + length + 1;
            if (next < code.length()) {
               code = code.substring(next);
            } else {
               code = "";
            }
         }

         code = components[26];
         planetItem.stations = new ArrayList<CargoEntry>();

         while (code.length() > 0) {
            int indexSecond2 = code.indexOf(';');
            int length = Integer.parseInt(code.substring(0, indexSecond2));
            String asd = code.substring(indexSecond2 + 1, indexSecond2 + 1 + length);
            CargoEntry item = new CargoEntry(asd);
            planetItem.stations.add(item);
            int next = indexSecond2 + 1 + length + 1;
            if (next < code.length()) {
               code = code.substring(next);
            } else {
               code = "";
            }
         }

         // Defenses and npcs are plain comma-joined ints. An empty field gives an empty list
         // instead of a failed parse.
         planetItem.defenses = new ArrayList<Integer>();
         if (components[27].length() != 0) {
            sources = components[27].split(",");

            for (int ix = 0; ix < sources.length; ix++) {
               planetItem.defenses.add(Integer.parseInt(sources[ix]));
            }
         }

         planetItem.npcs = new ArrayList<Integer>();
         if (components[28].length() != 0) {
            sources = components[28].split(",");

            for (int ix = 0; ix < sources.length; ix++) {
               planetItem.npcs.add(Integer.parseInt(sources[ix]));
            }
         }

         planetItem.traders = new ArrayList<GridPoint>();
         if (components[29].length() != 0) {
            sources = components[29].split(",");

            for (int ix = 0; ix < sources.length; ix++) {
               // Each trader is "column|row". The pipe is escaped because String.split takes a
               // regular expression, where "|" means alternation.
               String[] parts = sources[ix].split("\\|");
               GridPoint coordinate = new GridPoint();
               coordinate.column = Integer.parseInt(parts[0]);
               coordinate.row = Integer.parseInt(parts[1]);
               planetItem.traders.add(coordinate);
            }
         }

         planetItem.cooldown = Integer.parseInt(components[30]);
         planetItem.militaryLevel = Integer.parseInt(components[31]);
         planetItem.ownerId = Integer.parseInt(components[32]);
         planetItem.factionId = Integer.parseInt(components[33]);
         planetItem.isOpen = Boolean.parseBoolean(components[34]);
         Metrics ratings = new Metrics();
         code = components[35];

         int indexSecond2mk = code.indexOf(';');
         // The ratings text is taken around its first semicolon and split on "~" into six ints, in
         // the order shown.
         String[] values = UiHelpers.parseSubstring(1, indexSecond2mk, indexSecond2mk, 1, code).split("~");
         ratings.size = Integer.parseInt(values[0]);
         ratings.developableLand = Integer.parseInt(values[1]);
         ratings.liquidWater = Integer.parseInt(values[2]);
         ratings.soilPotential = Integer.parseInt(values[3]);
         ratings.humanSurvivability = Integer.parseInt(values[4]);
         ratings.naturalResources = Integer.parseInt(values[5]);
         planetItem.statRatings = ratings;
         planetItem.taxRate = Integer.parseInt(components[36]);
         planetItem.isSafeZone = Boolean.parseBoolean(components[37]);

         // landingCount is read only when the record runs past it. The "-" terminator makes a full
         // record 40 fields long.
         if (components.length > 39) {
            planetItem.landingCount = Integer.parseInt(components[38]);
         }
         // checksum mismatch: reset the planet to a blank state
         if (!hmac1.equals(hmac) || !regenCode.equals(planetItem.notes)) {
            // The reset covers most fields but leaves governorId, npcs, traders, cooldown,
            // militaryLevel, ownerId-independent isOpen, isSafe and landingCount with their parsed
            // values, and it marks the planet hidden.
            planetItem.planetName = "";
            planetItem.planetSubtype = 12684;
            planetItem.population = -1;
            planetItem.baseValue = 0L;
            planetItem.level = 10;
            planetItem.defenseRating = 9999;
            planetItem.industryRating = -5894;
            planetItem.tradeRating = 1;
            planetItem.traffic = 0;
            planetItem.visits = 0;
            planetItem.priceMultiplier = 1.0F;
            planetItem.priceOffset = 0.0F;
            planetItem.ownerId = -1;
            planetItem.gateCount = 0;
            planetItem.beaconCount = 0;
            planetItem.speedMultiplier = 1.0F;
            planetItem.factionId = -1;
            planetItem.fuelStock = 6;
            planetItem.energyStock = 1024;
            planetItem.foodStock = 16;
            planetItem.metalStock = 0;
            planetItem.orbitPoints = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
            planetItem.isSafeZone = false;
            planetItem.isVisited = false;
            planetItem.isColonized = false;
            planetItem.isClaimed = false;
            planetItem.isTradeOpen = false;
            planetItem.taxRate = 0;
            planetItem.isHidden = true;
            planetItem.statRatings = new Metrics();
            planetItem.dockedShips = new ArrayList<PlanetCharacter>();
            planetItem.inFlightShips = new ArrayList<PlanetCharacter>();
            planetItem.buildings = new ArrayList<FleetMember>();
            planetItem.stations = new ArrayList<CargoEntry>();
            planetItem.defenses = new ArrayList<Integer>();
         }

         // The index only advances once per row, so the array matches the cursor count.
         ++planetId;
      }
      cur.close();

      return planets;
   }

   /**
    * Saves a planet's docked and in-flight characters through saveCharacter, then writes the
    * planet record with its checksum and its itemregen code. Both lists must be non-null, because
    * they are iterated without checks.
    */
   public final void savePlanet(Planet planet) {
      this.db = this.getWritableDatabase();
      int item;
      for (item = 0; item < planet.dockedShips.size(); item++) {
         this.saveCharacter((PlanetCharacter) planet.dockedShips.get(item));
      }
      for (item = 0; item < planet.inFlightShips.size(); item++) {
         this.saveCharacter((PlanetCharacter) planet.inFlightShips.get(item));
      }
      StringBuilder ax = new StringBuilder();
      ax.append(planet.planetName);
      ax.append("@");
      ax.append(planet.population);
      ax.append("@");
      ax.append(planet.baseValue);
      ax.append("@");
      ax.append(planet.level);
      ax.append("@");
      ax.append(planet.fuelStock);
      ax.append("@");
      ax.append(planet.metalStock);
      ax.append("@");
      ax.append(planet.foodStock);
      ax.append("@");
      ax.append(planet.energyStock);
      ax.append("@");
      ax.append(planet.isSafe);
      ax.append("@");
      ax.append(planet.traffic);
      ax.append("@");
      ax.append(planet.visits);
      ax.append("@");
      ax.append(planet.priceMultiplier);
      ax.append("@");
      ax.append(planet.priceOffset);
      ax.append("@");
      ax.append(planet.gateCount);
      ax.append("@");
      ax.append(planet.beaconCount);
      ax.append("@");
      ax.append(planet.speedMultiplier);
      ax.append("@");
      ax.append(planet.defenseRating);
      ax.append("@");
      ax.append(planet.industryRating);
      ax.append("@");
      ax.append(planet.tradeRating);
      ax.append("@");
      ax.append(planet.isTradeOpen);
      ax.append("@");
      ax.append(planet.governorId);
      ax.append("@");
      // Each field's position here must match the component index that loadPlanets reads, so new
      // fields belong just before the "@-@" terminator.
      if (planet.orbitPoints != null) {
         for (int i = 0; i < planet.orbitPoints.length; i++) {
            ax.append(planet.orbitPoints[i]);
            if (i != planet.orbitPoints.length - 1) {
               ax.append(',');
            }
         }
      }

      ax.append("@");
      ax.append(planet.isColonized);
      ax.append("@");
      ax.append(planet.isVisited);
      ax.append("@");
      ax.append(planet.isClaimed);
      ax.append("@");
      if (planet.buildings != null) {
         for (item = 0; item < planet.buildings.size(); item++) {
            String asd = planet.buildings.get(item) != null ? planet.buildings.get(item).toString() : "";
            ax.append(asd.length());
            ax.append(";");
            ax.append(asd);
            if (item != planet.buildings.size() - 1) {
               ax.append(',');
            }
         }
      }
      ax.append("@");
      if (planet.stations != null) {
         for (item = 0; item < planet.stations.size(); item++) {
            String asd = planet.stations.get(item) != null ? planet.stations.get(item).toString() : "";
            ax.append(asd.length());
            ax.append(";");
            ax.append(asd);
            if (item != planet.stations.size() - 1) {
               ax.append(',');
            }
         }
      }
      ax.append("@");
      // Defenses, npcs and traders are written without length prefixes, because their entries are
      // numbers or "column|row" pairs that contain no comma.
      if (planet.defenses != null) {
         for (item = 0; item < planet.defenses.size(); item++) {
            ax.append(planet.defenses.get(item));
            if (item < planet.defenses.size() - 1) {
               ax.append(",");
            }
         }

      }
      ax.append("@");
      if (planet.npcs != null) {
         for (item = 0; item < planet.npcs.size(); item++) {
            ax.append(planet.npcs.get(item));
            if (item != planet.npcs.size() - 1) {
               ax.append(',');
            }
         }
      }

      ax.append("@");
      if (planet.traders != null) {
         for (item = 0; item < planet.traders.size(); item++) {
            GridPoint coordinate = (GridPoint) planet.traders.get(item);
            ax.append(coordinate.column + "|" + coordinate.row);
            if (item != planet.traders.size() - 1) {
               ax.append(',');
            }
         }
      }

      ax.append("@");
      ax.append(planet.cooldown);
      ax.append("@");
      ax.append(planet.militaryLevel);
      ax.append("@");
      ax.append(planet.ownerId);
      ax.append("@");
      ax.append(planet.factionId);
      ax.append("@");
      ax.append(planet.isOpen);
      ax.append("@");
      ax.append(planet.statRatings.toString());
      ax.append("@");
      ax.append(planet.taxRate);
      ax.append("@");
      ax.append(planet.isSafeZone);
      ax.append("@");
      ax.append(planet.landingCount);
      ax.append("@-@");
      String record = ax.toString();

      // reversed checksum over the record followed by the solar system id
      String hmac = ShipCatalog.hmacSha1Hex(UiHelpers.newBuilderPair(record, "").append(planet.planetSubtype).toString(), "Planet");
      StringBuilder sb = new StringBuilder();
      sb.append(hmac);
      hmac = sb.reverse().toString();
      // The stored text is "V1;", the record, ";", and the reversed checksum. This is the exact
      // string that loadPlanets splits at its first and last semicolons.
      String code = UiHelpers.newBuilderPair("V1;".concat(record), ";").append(hmac).toString();
      // The five-character code is taken from an HMAC over the full stored text, and goes into its
      // own column as a second check.
      String regenCode = ShipCatalog.hmacSha1Hex(code, "regenitem");
      regenCode = regenCode.substring(5, 10);
      ContentValues values = new ContentValues();
      // A lastFleetId of -1 means the planet has no row yet, so replace inserts one. Otherwise it
      // overwrites the row with that id.
      if (planet.lastFleetId != -1) {
         values.put("id", planet.lastFleetId);
      }

      values.put("gameid", planet.planetType);
      values.put("solarsystemid", planet.planetSubtype);
      values.put("data", code);
      values.put("itemregen", regenCode);
      values.put("saveslotid", saveGameSlot);
      // The row id returned by replace, or -1 on error, is kept for the next save.
      planet.lastFleetId = (int) this.db.replace("Planet", null, values);
   }

   /**
    * Removes every row of the given slot from all ten tables in one transaction, so the slot is
    * cleared as a whole. It works on the db field as set by getInstance or an earlier call, and
    * does not depend on saveGameSlot.
    */
   public final void deleteSaveSlot(int slotId) {
      this.db.beginTransaction();
      this.db.execSQL(String.format("DELETE FROM %s WHERE %s=" + slotId, "Faction", "saveslotid"));
      this.db.execSQL(String.format("DELETE FROM %s WHERE %s=" + slotId, "SolarSystem", "saveslotid"));
      this.db.execSQL(String.format("DELETE FROM %s WHERE %s=" + slotId, "Hyperpath", "saveslotid"));
      this.db.execSQL(String.format("DELETE FROM %s WHERE %s=" + slotId, "Character", "saveslotid"));
      this.db.execSQL(String.format("DELETE FROM %s WHERE %s=" + slotId, "Planet", "saveslotid"));
      this.db.execSQL(String.format("DELETE FROM %s WHERE %s=" + slotId, "CurrentState", "saveslotid"));
      this.db.execSQL(String.format("DELETE FROM %s WHERE %s=" + slotId, "BackupState", "saveslotid"));
      this.db.execSQL(String.format("DELETE FROM %s WHERE %s=" + slotId, "Events", "saveslotid"));
      this.db.execSQL(String.format("DELETE FROM %s WHERE %s=" + slotId, "Missions", "saveslotid"));
      this.db.execSQL(String.format("DELETE FROM %s WHERE %s=" + slotId, "StoryMissions", "saveslotid"));
      // The deletes are committed only if every statement ran, because endTransaction without
      // setTransactionSuccessful rolls them back.
      this.db.setTransactionSuccessful();
      this.db.endTransaction();
   }

   /**
    * Builds the schema on first open inside one transaction. Every table has a saveslotid column
    * so that slots share tables, and most tables have a data column for the "V1;" records.
    */
   @Override
   public final void onCreate(SQLiteDatabase db) {
      this.db = db;
      db.beginTransaction();
      db.execSQL("CREATE TABLE Faction (id INTEGER PRIMARY KEY, saveslotid INTEGER, gameid INTEGER, data TEXT)");
      db.execSQL("CREATE INDEX Faction_gameid_idx ON Faction (gameid)");
      db.execSQL("CREATE TABLE SolarSystem (id INTEGER PRIMARY KEY, saveslotid INTEGER, gameid INTEGER, factionid INTEGER, data TEXT)");
      db.execSQL("CREATE INDEX SolarSystem_gameid_idx ON SolarSystem (gameid)");
      db.execSQL("CREATE TABLE Hyperpath (id INTEGER PRIMARY KEY, saveslotid INTEGER, system1gameid INTEGER, system2gameid INTEGER)");
      Random random = PlanetCharacter.random;
      db.execSQL("CREATE TABLE Character (id INTEGER PRIMARY KEY, saveslotid INTEGER, gameid INTEGER, planetid INTEGER, systemid INTEGER, factionid INTEGER, type INTEGER, data TEXT)");
      db.execSQL("CREATE INDEX Character_gameid_idx ON Character (gameid)");
      db.execSQL("CREATE TABLE Planet (id INTEGER PRIMARY KEY, saveslotid INTEGER, gameid INTEGER, solarsystemid INTEGER, data TEXT, itemregen TEXT)");
      db.execSQL("CREATE INDEX Planet_gameid_idx ON Planet (gameid)");
      // CurrentState includes the deaths column here. onUpgrade adds it only for databases created
      // at schema version 1.
      db.execSQL("CREATE TABLE CurrentState (id INTEGER PRIMARY KEY, saveslotid INTEGER, data TEXT, deaths INTEGER, explore TEXT)");
      db.execSQL("CREATE TABLE BackupState (id INTEGER PRIMARY KEY, saveslotid INTEGER, data TEXT)");
      db.execSQL("CREATE TABLE Events (id INTEGER PRIMARY KEY, saveslotid INTEGER, gameid INTEGER, systemid INTEGER, description TEXT, hidden TEXT, type INTEGER, landings INTEGER, playerrelated TEXT, data TEXT)");
      db.execSQL("CREATE TABLE Missions (id INTEGER PRIMARY KEY, saveslotid INTEGER, systemid INTEGER, title TEXT, description TEXT, hidden TEXT, type INTEGER, faction INTEGER, manifest TEXT, story INTEGER, data TEXT)");
      db.execSQL("CREATE TABLE StoryMissions (id INTEGER PRIMARY KEY, saveslotid INTEGER, story INTEGER, active INTEGER, finished INTEGER, data TEXT)");
      db.setTransactionSuccessful();
      this.db.endTransaction();
   }

   /**
    * Runs when the stored schema version is older than the one passed to the constructor, which is
    * 2 in getInstance. Only an upgrade from version 1 changes the schema.
    */
   @Override
   public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	   Log.e("JONAS", "JONAS OnUpgrade "+oldVersion+" , "+newVersion);
       if (oldVersion == 1) {
           try {
               // The SQLException is caught, so a CurrentState table that already has the column
               // does not stop the upgrade.
               db.execSQL("ALTER TABLE CurrentState ADD deaths INTEGER DEFAULT 0");
           } catch (SQLException e) {
               // ignored
           }
       }
	   Log.e("JONAS", "JONAS OnUpgrade complete");
   }
}
