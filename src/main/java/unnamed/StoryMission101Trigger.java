package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * At Otak's World in system 24, from startDay onward, this shows the start dialog and adds a scan
 * mission.
 */
public final class StoryMission101Trigger extends Mission implements Listener {

    public int startDay;
    //start lines
    public final String[] lines;

    /**
     * Fixes missionId at 101 and reads lines from resources, so App.current must already hold a
     * context.
     */
    public StoryMission101Trigger(GameContext eg) {
        super(eg);
        // Until load runs, -1 lets any day pass the startDay check.
        startDay = -1;
        missionId = 101;
        lines = App.current.context.getResources().getStringArray(R.array.storymission101);
    }

    @Override
    public final void load(String s) {
        //find the separator
        int sepi = s.indexOf(';');
        //load the substring
        String contents = s.substring(sepi + 1, sepi + 1 + (s.length() - (sepi + 1)));
        String[] split = contents.split("@");
        startDay = Integer.parseInt(split[0]);
    }

    @Override
    public final String toSaveString() {
        StringBuilder result = new StringBuilder();
        result.append(startDay).append("@");
        // Same format as load reads back: startDay@V1;.
        result.append("V1;");
        return result.toString();
    }

    @Override
    public final void onComplete(int result, String note) { }

    @Override
    public final void onReset() {
        // Mission 102 is scheduled from the next day, only if it exists.
        GameContext eg = game;
        //add mission
        Mission ms = eg.findMission(102);
        if (ms != null) {
            StoryMission102Trigger to = (StoryMission102Trigger) ms;
            to.startDay = eg.state.fleet.day + 1;
            eg.updateMission(to, true);
        }
    }

    @Override
    public final boolean tryStart(PlanetOverview te) {
        GameContext eg = game;
        GalacticGameScene a = eg.state;
        //check system
        if (a.galaxy.currentSystem.id == 24) {
            if (a.fleet.day >= startDay)
                //check planet's name
                if (te.location.planet.name.equals("Otak's World")) {
                    //finish
                    eg.setMissionActive(missionId, false);
                    //create dialog
                    DialogMessage[] l = new DialogMessage[lines.length];
                    for (int i = 0; i < lines.length; i++) {
                        DialogMessage dl = new DialogMessage();
                        l[i] = dl;
                        dl.text = lines[i];
                        dl.kind = 1;
                        // The first line keeps the default style. Only lines from index 1 get the
                        // mission 101 style.
                        if (i >= 1) {
                            dl.style = ShipCatalog.mission101Style;
                            dl.colors = ShipCatalog.mission101Colors;
                        }
                    }
                    //get the facility and the planet
                    Facility f = (Facility) a.galaxy.facilities.get(24);
                    Planet p = a.galaxy.findPlanet("Otak's World");
                    //add mission
                    Mission3 m3 = new Mission3(1);
                    m3.note = "";
                    m3.mode = 0;
                    m3.status = -1;
                    m3.ownerId = missionId;
                    m3.target = null;
                    m3.originId = f.id;
                    m3.planetId = p.id;
                    // scanTargets and scanTexts are parallel arrays matched by index and must keep
                    // the same length, 4. Only the third target has its own text.
                    m3.scanTargets = new int[] { 183, 185, 208, 42 };
                    GameContext app = App.current;
                    m3.scanTexts = new String[] { app.context.getString(R.string.storymission101_emptyscan),
                                            app.context.getString(R.string.storymission101_emptyscan),
                                            app.context.getString(R.string.storymission101_dilliscan),
                                            app.context.getString(R.string.storymission101_emptyscan) };
                    m3.startText = "";
                    m3.progressText = app.context.getString(R.string.storymission101_missionprogress);
                    m3.endText = "";
                    m3.duration = 20000;
                    m3.description = app.context.getString(R.string.storymission101_missiondescription);
                    m3.title = app.context.getString(R.string.storymission101_missiontitle);
                    a.missions.add(m3);
                    //display
                    te.dialogs.show(l, this);
                    return true;
                }
        }
        return false;
    }

    @Override
    public final void onResponse(ArtifactDialog response) { }
}
