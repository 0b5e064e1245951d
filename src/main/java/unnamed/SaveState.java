/*
 * Holds the campaign state: counters, lists of cargo, fleet, tiles, pending and reserve ships,
 * effects and events, and a 256-entry slot table indexed by ship type id. The constructor sets
 * defaults and takes two timestamps. loadState replaces these values from a save string whose
 * payload is split on "@" into numbered fields, most of them runs of length-prefixed records. It
 * then compares two check values and, on a mismatch, resets the fleet to one default ship and
 * clears the progress lists. The sum methods walk units to total capacity, size or base mass, and
 * computeNetCoins builds on sumUnitCost.
 */
package unnamed;

import java.util.ArrayList;

/** Save/campaign state, parsed from the game's save-game format. */
public final class SaveState extends ShipCatalog
{

    public int credits;
    public int level;
    public int area;
    public int day;
    public int fuel;
    public int hits;
    public int misses;
    public int streak;
    /** The weapon selector's phase (HudLayout.weaponMount.selected), save field 13. */
    public int barPhase;
    public int rage;
    public int coins = -1;
    public int bonus;
    public int energy;
    public int shield;
    public int tutorialStep;
    public int gems;
    /**
     * Compared at the end of loadState with the session key joined to the fleet's combat rating
     * total; a mismatch triggers the reset and sets credits to 1.
     */
    public String lastKey = "";
    public int startTime;
    public int xp;
    public int deaths = 0;
    public boolean hasStory = false;
    /**
     * Set to level at the end of every loadState, after the reset decision.
     */
    public int lastLevel = -1;
    /**
     * Seconds since the epoch at construction; final, so loadState never changes it, unlike
     * startTime.
     */
    public final int sessionStart;
    public int cursor;
    public int target;
    public ArrayList items;
    public ArrayList units;
    public ArrayList pending;
    /**
     * Final, so loadState appends to it and the reset clears it in place instead of replacing it.
     */
    public final ArrayList reserves;
    public ArrayList effects;
    public ArrayList tiles;
    /**
     * Indexed by ship type id, not by record order; entries stay null until a save record or
     * recordSlot fills them.
     */
    public ModelKey[] slots;
    public ArrayList flags;
    public ArrayList events;
    // the quests taken (MissionManager; the Missions table), apart from events, which field 28 saves
    public ArrayList missions = new ArrayList();
    public FiveIntRecord palette;
    /**
     * Final; loadState overwrites its four parts in place when field 27 is present.
     */
    public final IntQuad stats;
    public int rank;
    public int wins;
    public int losses;
    public int mode;
    public int selectedIndex;
    public String separator;
    public int tick;

    public SaveState()
    {
        // These three start at -1 and keep that value when a save is too short to carry fields 22,
        // 34 or 35.
        selectedIndex = -1;
        cursor = -1;
        target = -1;
        separator = ";";
        slots = new ModelKey[256];
        flags = new ArrayList();
        events = new ArrayList();
        // The same five defaults are applied again in loadState before field 30 overwrites them.
        FiveIntRecord pal = new FiveIntRecord();
        pal.rank = 0;
        pal.level = 0x45;
        pal.slot = 0xc6;
        pal.count = 0xe3;
        pal.index = 0x92;
        palette = pal;
        stats = new IntQuad();
        stats.partA = 0;
        stats.partB = 0;
        stats.partC = 0;
        stats.partD = 0;
        tutorialStep = 0;
        gems = 0;
        rank = 0;
        mode = 0;
        energy = 0;
        fuel = 0;
        xp = 0;
        bonus = 0;
        level = 0;
        area = 0;
        day = 0;
        hits = 0;
        misses = 0;
        streak = 0;
        barPhase = 0;
        rage = 0;
        // currentTimeMillis is called twice, so sessionStart and startTime can differ by one if a
        // second boundary falls between the calls; loadState overwrites startTime from field 4.
        sessionStart = (int)(System.currentTimeMillis() / 1000L);
        startTime = (int)(System.currentTimeMillis() / 1000L);
        wins = 0;
        losses = 0;
        items = new ArrayList();
        units = new ArrayList();
        pending = new ArrayList();
        reserves = new ArrayList();
        effects = new ArrayList();
        tiles = new ArrayList();
    }

    /** Free cargo space: the fleet's cargo space less the mass of carried items of certain kinds. */
    
    public final int computeNetCoins()
    {
        // The total starts from sumUnitCost. For example, units totalling 100 and one counted item
        // of mass 5 with amount 3 give 85.
        int tCost = sumUnitCost();
        // The result can go below zero when counted cargo mass exceeds the fleet total, and an
        // empty item list returns sumUnitCost unchanged.
        for(int i = 0; i < items.size(); i++)
        {
            CargoEntry e = (CargoEntry)items.get(i);
            ShopItem ec = e.commodity;
            int type = ec.category;
            // Only categories 0, 1, 2, 4, 5 and 7 are subtracted; items of any other category,
            // such as 3 or 6, do not reduce the total.
            if(type != 0 && type != 4 && type != 5 && type != 1 && type != 2 && type != 7)
                continue;
            tCost -= ec.mass * e.amount;
        }

        return tCost;
    }

    public final int sumUnitValue()
    {
        int total = 0;
        for(int i = 0; i < units.size(); i++)
        {
            FleetMember hd = (FleetMember)units.get(i);
            // Each unit adds whatever getCapacity reports; an empty fleet gives 0.
            total += hd.getCapacity();
        }

        return total;
    }

    public final int sumUnitWeight()
    {
        int total = 0;
        for(int i = 0; i < units.size(); i++)
        {
            FleetMember hd = (FleetMember)units.get(i);
            // typeIndex indexes the static shipTypes table directly, so an index outside it
            // throws.
            SceneSettings st = ShipCatalog.shipTypes[hd.typeIndex];
            // fuel per jump of the class (the first commit's ShipType.weight): its size class,
            // 0 for strikecraft up to 6 for titans; scale is the float sprite scale
            total += st.size;
        }

        return total;
    }

    public final int sumUnitCost()
    {
        int total = 0;
        for(int i = 0; i < units.size(); i++)
        {
            FleetMember hd = (FleetMember)units.get(i);
            total += hd.getBaseMass();
        }

        return total;
    }

    public final boolean hasProducer()
    {
        for(int i = 0; i < units.size(); i++)
        {
            FleetMember hd = (FleetMember)units.get(i);
            // Null units and units without an owner are skipped rather than failing. The method
            // returns true at the first unit whose owner's formation has at least one entry in
            // groupsA, and false for an empty fleet.
            if(hd == null || hd.owner == null || hd.owner.formation.groupsA.size() <= 0)
                continue;
            return true;
        }

        return false;
    }

    /** Parses the save-state blob into all campaign fields; progress is reset when the checks fail. */
    
    public final void loadState(String data)
    {
        // Six characters, positions 7 through 12, of the hmacSha1Hex result for the whole input
        // string; a result shorter than 13 characters throws.
        String sessionKey = hmacSha1Hex(data, "explore").substring(7, 13);
        int col = data.indexOf(';');
        // The header between the first character and the first ';' must parse as an int or a
        // NumberFormatException ends the load; the value itself is not kept.
        Integer.parseInt(data.substring(1, col));
        int sc = data.lastIndexOf(';');
        String hash = data.substring(sc + 1);
        // The payload lies between the first and the last ';', so the inner ';' characters that
        // records use stay inside it, while the text after the last ';' is the stored check value.
        String payload = data.substring(0, sc).substring(col + 1);
        String hp2 = hmacSha1Hex(payload, "CurrentState");
        // String.split drops trailing empty strings, so empty fields at the end shorten arr2 and
        // make the optional-field length checks below skip them.
        String arr2[] = payload.split("@");
        credits = Integer.parseInt(arr2[0]);
        level = Integer.parseInt(arr2[1]);
        area = Integer.parseInt(arr2[2]);
        xp = Integer.parseInt(arr2[3]);
        startTime = Integer.parseInt(arr2[4]);
        String tStr = arr2[5];
        items = new ArrayList();
        // each section is a run of "<length>;<entry>" records separated by one character
        do
        {
            if(tStr.length() <= 0)
                break;
            int s = tStr.indexOf(';');
            int len = Integer.parseInt(tStr.substring(0, s));
            // A length prefix that runs past the end of the section makes substring throw, ending
            // the load.
            String entry = tStr.substring(s + 1, len + (s + 1));
            CargoEntry item = new CargoEntry(entry);
            items.add(item);
            // Skips the prefix, the entry and one separator character; for "3;abc,5;hello", s is
            // 1, len is 3, entry is "abc", next is 6, and "5;hello" remains.
            int next = len + (s + 1) + 1;
            if(next >= tStr.length())
                tStr = "";
            else
                tStr = tStr.substring(next);
        } while(true);
        tStr = arr2[6];
        units = new ArrayList();
        do
        {
            if(tStr.length() <= 0)
                break;
            int s = tStr.indexOf(';');
            int len = Integer.parseInt(tStr.substring(0, s));
            String entry = tStr.substring(s + 1, len + (s + 1));
            FleetMember hd = new FleetMember();
            hd.parse(entry);
            units.add(hd);
            int next = len + (s + 1) + 1;
            if(next >= tStr.length())
                tStr = "";
            else
                tStr = tStr.substring(next);
        } while(true);
        tStr = arr2[7];
        tiles = new ArrayList();
        do
        {
            if(tStr.length() <= 0)
                break;
            int s = tStr.indexOf(';');
            int len = Integer.parseInt(tStr.substring(0, s));
            String entry = tStr.substring(s + 1, len + (s + 1));
            PackedIntRecord md = new PackedIntRecord();
            int z = entry.indexOf(';');
            // Each tile entry must hold at least five comma-separated integers, or indexing nr
            // throws.
            String nr[] = UiHelpers.parseSubstring(1, z, z, 1, entry).split(",");
            md.first = Integer.parseInt(nr[0]);
            md.second = Integer.parseInt(nr[1]);
            md.third = Integer.parseInt(nr[2]);
            md.fourth = Integer.parseInt(nr[3]);
            md.fifth = Integer.parseInt(nr[4]);
            tiles.add(md);
            int next = len + (s + 1) + 1;
            if(next >= tStr.length())
                tStr = "";
            else
                tStr = tStr.substring(next);
        } while(true);
        day = Integer.parseInt(arr2[8]);
        fuel = Integer.parseInt(arr2[9]);
        misses = Integer.parseInt(arr2[10]);
        hits = Integer.parseInt(arr2[11]);
        streak = Integer.parseInt(arr2[12]);
        barPhase = Integer.parseInt(arr2[13]);
        rage = Integer.parseInt(arr2[14]);
        tStr = arr2[15];
        // A fresh table, so any type without a record in field 15 ends up null after loading.
        slots = new ModelKey[0x100];
        do
        {
            if(tStr.length() <= 0)
                break;
            int s = tStr.indexOf(';');
            int len = Integer.parseInt(tStr.substring(0, s));
            String entry = tStr.substring(s + 1, len + (s + 1));
            ModelKey mode = new ModelKey();
            mode.level = 0;
            mode.parts = new ArrayList();
            int z = entry.indexOf(';');
            entry = UiHelpers.parseSubstring(1, z, z, 1, entry);
            mode.parts.clear();
            String mode_arr[] = entry.split("~");
            int id = Integer.parseInt(mode_arr[0]);
            mode.type = ShipCatalog.shipTypes[id];
            mode.level = Integer.parseInt(mode_arr[1]);
            String sections[] = mode_arr[2].split(",");
            for(int i = 0; i < sections.length; i++)
            {
                String section = sections[i];
                // Empty pieces, such as those from an empty third "~" value, are skipped so that
                // parseInt is never given an empty string.
                if(section == null || section.length() <= 0)
                    continue;
                mode.parts.add(Integer.parseInt(sections[i]));
            }

            // A later record for the same type overwrites an earlier one.
            slots[mode.type.id] = mode;
            int next = len + (s + 1) + 1;
            if(next >= tStr.length())
                tStr = "";
            else
                tStr = tStr.substring(next);
        } while(true);
        flags = new ArrayList();
        // An empty field 16 still yields one empty string, so flags then holds a single "" entry.
        String fStrings[] = arr2[16].split(",");
        for(int i = 0; i < fStrings.length; i++)
            flags.add(fStrings[i]);

        tStr = arr2[17];
        pending = new ArrayList();
        do
        {
            if(tStr.length() <= 0)
                break;
            int s = tStr.indexOf(';');
            int len = Integer.parseInt(tStr.substring(0, s));
            String entry = tStr.substring(s + 1, len + (s + 1));
            FleetMember hd = new FleetMember();
            hd.parse(entry);
            pending.add(hd);
            int next = len + (s + 1) + 1;
            if(next >= tStr.length())
                tStr = "";
            else
                tStr = tStr.substring(next);
        } while(true);
        // From field 18 on, each field is read only when arr2 is long enough, so shorter saves
        // keep the constructor defaults.
        if(arr2.length > 19)
            bonus = Integer.parseInt(arr2[18]);
        if(arr2.length > 20)
        {
            tStr = arr2[19];
            pending = new ArrayList();
            do
            {
                if(tStr.length() <= 0)
                    break;
                int s = tStr.indexOf(';');
                int len = Integer.parseInt(tStr.substring(0, s));
                String entry = tStr.substring(s + 1, len + (s + 1));
                FleetMember hd = new FleetMember();
                hd.parse(entry);
                // Records go into the final reserves list, appended after anything it already
                // holds.
                reserves.add(hd);
                int next = len + (s + 1) + 1;
                if(next >= tStr.length())
                    tStr = "";
                else
                    tStr = tStr.substring(next);
            } while(true);
        }
        if(arr2.length > 21)
            separator = arr2[20];
        if(arr2.length > 22)
        {
            tStr = arr2[21];
            effects = new ArrayList();
            do
            {
                if(tStr.length() <= 0)
                    break;
                int s = tStr.indexOf(';');
                int len = Integer.parseInt(tStr.substring(0, s));
                String entry = tStr.substring(s + 1, len + (s + 1));
                TripleId dfr = new TripleId();
                int z = entry.indexOf(';');
                // Each effect entry needs three "~"-separated integers.
                String nr[] = UiHelpers.parseSubstring(1, z, z, 1, entry).split("~");
                dfr.major = Integer.parseInt(nr[0]);
                dfr.minor = Integer.parseInt(nr[1]);
                dfr.patch = Integer.parseInt(nr[2]);
                effects.add(dfr);
                int next = len + (s + 1) + 1;
                if(next >= tStr.length())
                    tStr = "";
                else
                    tStr = tStr.substring(next);
            } while(true);
        }
        if(arr2.length > 23)
            selectedIndex = Integer.parseInt(arr2[22]);
        if(arr2.length > 24)
            shield = Integer.parseInt(arr2[23]);
        if(arr2.length > 25)
            mode = Integer.parseInt(arr2[24]);
        if(arr2.length > 26)
            tutorialStep = Integer.parseInt(arr2[25]);
        if(arr2.length > 27)
            gems = Integer.parseInt(arr2[26]);
        if(arr2.length > 28)
        {
            tStr = arr2[27];
            // Works on the final stats object directly, so its parts change in place and no new
            // object is made.
            IntQuad m = stats;
            int z = tStr.indexOf(';');
            tStr = UiHelpers.parseSubstring(1, z, z, 1, tStr);
            String mode_arr[] = tStr.split("~");
            m.partA = Integer.parseInt(mode_arr[0]);
            m.partB = Integer.parseInt(mode_arr[1]);
            m.partC = Integer.parseInt(mode_arr[2]);
            m.partD = Integer.parseInt(mode_arr[3]);
        }
        if(arr2.length > 29)
        {
            tStr = arr2[28];
            events = new ArrayList();
            do
            {
                if(tStr.length() <= 0)
                    break;
                int s = tStr.indexOf(';');
                int len = Integer.parseInt(tStr.substring(0, s));
                String entry = tStr.substring(s + 1, len + (s + 1));
                SaveRecord ga = new SaveRecord();
                ga.autoSave = false;
                int z = entry.indexOf(';');
                String ga_arr[] = UiHelpers.parseSubstring(1, z, z, 1, entry).split("~");
                ga.slotId = Integer.parseInt(ga_arr[0]);
                ga.gameId = ga_arr[1];
                ga.timestamp = ga_arr[2];
                ga.level = Integer.parseInt(ga_arr[3]);
                // autoSave is true only when the fifth value is exactly "1"; any other text gives
                // false.
                ga.autoSave = ga_arr[4].equals("1");
                events.add(ga);
                int next = len + (s + 1) + 1;
                if(next >= tStr.length())
                    tStr = "";
                else
                    tStr = tStr.substring(next);
            } while(true);
        }
        if(arr2.length > 30)
            tick = Integer.parseInt(arr2[29]);
        if(arr2.length > 31)
        {
            tStr = arr2[30];
            // A new record is built, and palette is replaced only after all five values parse.
            FiveIntRecord py = new FiveIntRecord();
            py.rank = 0;
            py.level = 0x45;
            py.slot = 0xc6;
            py.count = 0xe3;
            py.index = 0x92;
            int z = tStr.indexOf(';');
            tStr = UiHelpers.parseSubstring(1, z, z, 1, tStr);
            String mode_arr[] = tStr.split("~");
            py.rank = Integer.parseInt(mode_arr[0]);
            py.level = Integer.parseInt(mode_arr[1]);
            py.slot = Integer.parseInt(mode_arr[2]);
            py.count = Integer.parseInt(mode_arr[3]);
            py.index = Integer.parseInt(mode_arr[4]);
            palette = py;
        }
        if(arr2.length > 32)
            rank = Integer.parseInt(arr2[31]);
        if(arr2.length > 33)
            wins = Integer.parseInt(arr2[32]);
        if(arr2.length > 34)
            losses = Integer.parseInt(arr2[33]);
        if(arr2.length > 35)
            cursor = Integer.parseInt(arr2[34]);
        if(arr2.length > 36)
            target = Integer.parseInt(arr2[35]);
        // The combat rating total is taken from the loaded units before any reset replaces them.
        int power = 0;
        for(int i = 0; i < units.size(); i++)
        {
            FleetMember simpleship = (FleetMember)units.get(i);
            SceneSettings st = ShipCatalog.shipTypes[simpleship.typeIndex];
            power += st.combatRating;
        }

        // Plain string concatenation of the key and the decimal total; for example a key "abc123"
        // and a power of 42 give "abc12342".
        tStr = (sessionKey + power).toString();
        // failed checks: start over with a single default ship
        if(!hp2.equals(hash) || !tStr.equals(lastKey))
        {
            // Only the fields below are reset. Level, area, xp, day, rage, tiles, slots and
            // most optional fields keep their parsed values.
            FleetMember sh = new FleetMember();
            // The replacement ship uses shipSlotC's first configuration and a module set sized at
            // a quarter of its hull, truncated by the cast; a hull of 201 gives 50.
            SceneSettings alt = ShipCatalog.shipSlotC;
            sh.typeIndex = alt.id;
            sh.equipmentIds = alt.configurations[0].positions;
            sh.slots = ShipCatalog.defaultModules((int)(alt.hull * 0.25F));
            // A new array filled element by element from armour, so later changes to the ship's
            // levels leave the type's armour array untouched.
            sh.ammoLevels = new float[alt.armour.length];
            for(int i = 0; i < alt.armour.length; i++)
                sh.ammoLevels[i] = alt.armour[i];

            sh.variant = 0;
            // credits become 1 when the key check failed and 0 when only the hash check failed.
            credits = !tStr.equals(lastKey)?1:0;
            fuel = 0;
            pending.clear();
            reserves.clear();
            effects.clear();
            // Replaced rather than cleared, so the single default ship is the whole fleet after a
            // reset.
            units = new ArrayList();
            units.add(sh);
            items.clear();
            bonus = 0;
            hits = 0;
            misses = 0;
            streak = 0;
            barPhase = 0;
            flags.clear();
        }
        lastLevel = level;
        // Tested after the possible reset, so a reset always leaves hasStory false because flags
        // has been cleared.
        hasStory = flags.contains("story-kalokill");
    }

    /** Records a level and optional part for a slot; returns whether anything changed. */
    
    public final boolean recordSlot(int slot, int typeId, int variant)
    {
        // slot indexes both this table and shipTypes, so it must be a valid ship type id below
        // 256.
        ModelKey sm = slots[slot];
        boolean changed = false;
        if(sm == null)
        {
            sm = new ModelKey();
            sm.level = 0;
            sm.parts = new ArrayList();
            sm.type = ShipCatalog.shipTypes[slot];
            slots[slot] = sm;
        }
        sm = slots[slot];
        // The level is only raised; with a stored level of 3, a typeId of 2 leaves it at 3 and
        // changed false.
        if(sm.level < typeId)
        {
            sm.level = typeId;
            changed = true;
        }
        // A variant of -1 adds no part. A new part returns true even when the level did not rise;
        // for example, a stored level of 3 with parts [1], called with typeId 2 and variant 4,
        // returns true and leaves parts [1, 4].
        if(variant != -1 && !sm.parts.contains(variant))
        {
            slots[slot].parts.add(variant);
            return true;
        }
        return changed;
    }
}
