package unnamed;

import android.content.Context;

import com.jaltenex.spacerpg4.R;

/**
 * Story trigger that fires once the fleet is at systemId and planetId. It branches on choice,
 * queues a derelict mission or sets a flag, rewrites the matching journal entries and hands the
 * position on to mission 5.
 */
public final class StoryMission4Trigger extends Mission implements Listener {

    public int systemId;
    public int planetId;
    //1: the player bluffed, otherwise the player told the truth
    public int choice;

    public StoryMission4Trigger(GameContext eg) {
        super(eg);
    }

    @Override
    public final void load(String s) {
        //find the separator
        int sepi = s.indexOf(';');
        //load the substring
        String contents = s.substring(sepi + 1, sepi + 1 + (s.length() - (sepi + 1)));
        String[] split = contents.split("@");
        // Fields are read in the order toSaveString writes them: systemId, planetId, choice. Only
        // the text after the first ';' is split, or the whole string if there is none. A missing
        // field throws ArrayIndexOutOfBoundsException and a non-numeric one throws
        // NumberFormatException.
        systemId = Integer.parseInt(split[0]);
        planetId = Integer.parseInt(split[1]);
        choice = Integer.parseInt(split[2]);
    }

    @Override
    public final String toSaveString() {
        StringBuilder result = new StringBuilder();
        // Keep this order in step with load. Each value is followed by '@', e.g. 3@7@1@V1;.
        result.append(systemId).append("@").append(planetId).append("@").append(choice).append("@");
        //write 'V1' -> version '1' and separator
        result.append("V1;");
        return result.toString();
    }

    @Override
    public final void onComplete(int result, String note) {
        //mark the records of this mission as completed
        MissionList list = game.state.missions;
        int id = missionId;
        GalacticGameScene state = list.state;
        // Every task owned by this mission is marked completed, not just the first. Each entry is
        // cast to MissionRecord, so any other type in the list throws ClassCastException.
        for (int i = 0; i < state.galaxy.tasks.size(); i++) {
            MissionRecord record = (MissionRecord) state.galaxy.tasks.get(i);
            if (record.ownerId == id)
                record.completed = true;
        }
    }

    @Override
    public final void onReset() {
        GameContext eg = game;

        //get the facility
        Facility f = (Facility) eg.state.galaxy.facilities.get(12);
        GalacticGameScene state = eg.state;

        //get the planet
        Planet p = state.galaxy.findPlanet("Triumph");

        //add mission
        Mission2 m = new Mission2(1);
        // findPlanet and facility 12 are used without a null check, so f and p must exist here.
        m.note = "";
        m.mode = 1;
        m.status = -1;
        // The new task is owned by this mission's id.
        m.ownerId = missionId;
        m.target = null;
        m.originId = f.id;
        m.planetId = p.id;
        m.shipClassId = -1;
        m.progress = 0;
        m.startText = "";
        m.progressText = "";
        m.endText = "";
        m.reward = 0;
        m.description = "";
        m.title = "";
        state.missions.insert(m);

        //start the next mission
        StoryMission5Trigger sm5 = (StoryMission5Trigger) eg.findMission(5);
        // The stored system and planet ids are passed on as mission 5's sectorX and sectorY.
        // findMission(5) must return a StoryMission5Trigger or the cast or the field write fails.
        sm5.sectorX = systemId;
        sm5.sectorY = planetId;
        eg.updateMission(sm5, true);

    }

    @Override
    public final boolean tryStart(PlanetOverview pv) {
        GameContext eg = game;
        GalacticGameScene a = eg.state;
        // Returning false leaves the mission active, so it is checked again on the next event.
        if (a.galaxy.currentSystem.id != systemId || pv.location.planet.id != planetId)
            return false;
        //finish now
        eg.setMissionActive(missionId, false);
        GameContext app = App.current;
        Context context = app.context;
        //create dialog
        DialogMessage[] l;
        String[] contents;
        // Only 1 takes the bluff branch. Every other value, including 0, takes the truth branch.
        if (choice == 1) {
            contents = context.getResources().getStringArray(R.array.storymission4_bluff);
            //bluff -> reduce relationships with both factions
            a.galaxy.factions[2].changeRelation(-150);
            a.galaxy.factions[4].changeRelation(-50);
            //add mission with a derelict ship
            //generate ship
            FleetMember r = new FleetMember();
            SceneSettings s = ShipCatalog.raiderClass;
            r.classId = s.id;
            // Picks one loadout at random and copies its weapons element by element, so the ship
            // has its own array.
            int sz = GameUtil.random.nextInt(s.loadouts.length);
            r.weapons = new int[s.loadouts[sz].weapons.length];
            for (int i = 0; i < r.weapons.length; i++)
                r.weapons[i] = s.loadouts[sz].weapons[i];
            // The module budget is a quarter of the class cost, e.g. cost 4000 gives 1000.
            r.modules = ShipCatalog.randomModules((int) (s.cost * 0.25f));
            r.stats = new float[s.stats.length];
            r.loadoutIndex = sz;
            for (int i = 0; i < s.stats.length; i++)
                r.stats[i] = s.stats[i];
            // Each stat has a 5-in-10 chance of being scaled by randomFactor and is otherwise set
            // to 0.
            for (int i = 0; i < s.stats.length; i++) {
                int cr = GameUtil.random.nextInt(10);
                if (cr < 5)
                    r.stats[i] *= GameUtil.randomFactor();
                else
                    r.stats[i] = 0;
            }
            for (int i = 0; i < r.modules.length; i++) {
                r.modules[i].power *= GameUtil.randomFactor();
                // Per module the condition becomes 0.75 with chance 1/4, 0.5 with 1/8 and 0.25
                // with 1/8. Otherwise it stays as it was.
                if (GameUtil.random.nextBoolean())
                    r.modules[i].condition = GameUtil.random.nextBoolean() ? 0.75f : (GameUtil.random.nextBoolean() ? 0.5f : 0.25f);
            }
            //add mission
            Facility from = (Facility) a.galaxy.facilities.get(0);
            Planet p = a.galaxy.findPlanet("Earth");
            DerelictMission2 m = new DerelictMission2();
            m.note = "";
            m.mode = 0;
            m.status = -1;
            // The owner is fixed at 4 and the origin at 39 rather than this mission's id.
            m.ownerId = 4;
            m.ship = r;
            m.target = null;
            m.originId = 39;
            m.timer = -1;
            m.offsetX = 250;
            m.offsetY = 250;
            m.planetId = p.id;
            m.facilityId = from.id;
            m.loadingText = app.context.getString(R.string.storymission4_loading);
            m.successText = "";
            m.failText = "";
            m.reward = 0;
            m.description = app.context.getString(R.string.storymission4_desc);
            m.title = app.context.getString(R.string.ui_mission_investigate_derelict_title, "Laehu");
            a.missions.add(m);
            //log
            String tag = app.context.getString(R.string.journal_tag_johnson);
            int day = a.fleet.day;
            String display = app.context.getString(R.string.storymission4_journal_lie);
            SaveState f = a.fleet;
            // Every journal entry with the johnson tag is rewritten, so duplicates all get the
            // same text and day.
            for (int i = 0; i < f.journal.size(); i++) {
                JournalEntry entry = (JournalEntry) f.journal.get(i);
                if (entry.tag.equals(tag)) {
                    entry.text = display;
                    entry.day = day;
                    entry.truth = false;
                }
            }
        } else {
            //truth
            contents = context.getResources().getStringArray(R.array.storymission4_truth);
            // The flag is added before refresh so that refresh sees it.
            a.fleet.flags.add("story-canjoin");
            a.refresh();
            //log
            String tag = app.context.getString(R.string.journal_tag_johnson);
            int day = a.fleet.day;
            String display = app.context.getString(R.string.storymission4_journal_truth);
            SaveState f = a.fleet;
            for (int i = 0; i < f.journal.size(); i++) {
                JournalEntry entry = (JournalEntry) f.journal.get(i);
                if (entry.tag.equals(tag)) {
                    entry.text = display;
                    entry.day = day;
                    entry.truth = true;
                }
            }
        }
        l = new DialogMessage[contents.length];
        for (int i = 0; i < contents.length; i++) {
            DialogMessage dl = new DialogMessage();
            l[i] = dl;
            dl.text = contents[i];
            dl.kind = 1;
            // Always true, so every line gets the mission 4 style and colors.
            if (i >= 0) {
                dl.style = ShipCatalog.mission4Style;
                dl.colors = ShipCatalog.mission4Colors;
            }
        }
        // State is saved before the dialog is shown, so the branch's changes are kept whether or
        // not the dialog is finished.
        a.save(false);
        //display
        pv.dialogs.show(l, this);
        return true;
    }

    @Override
    public final void onResponse(ArtifactDialog response) {
    }
}
