package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission163Trigger extends Mission implements Listener {

    public int startDay;
    //start lines
    public final String[] lines;

    public StoryMission163Trigger(GameContext eg) {
        super(eg);
        startDay = -1;
        missionId = 163;
        lines = App.current.context.getResources().getStringArray(R.array.storymission163);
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
        result.append("V1;");
        return result.toString();
    }

    @Override
    public final void onComplete(int result, String note) { }

    @Override
    public final void onReset() { }

    @Override
    public final boolean tryStart(PlanetOverview te) {
        GameContext eg = game;
        GalacticGameScene a = eg.state;
        //check system
        if (a.galaxy.currentSystem.id == 100) {
            //check progress
            if (a.fleet.day >= startDay)
                //check planet's name
                if (te.location.planet.name.equals("Maeru")) {
                    //activate the following mission
                    eg.setMissionActive(missionId + 1, true);
                    //finish
                    eg.setMissionActive(missionId, false);
                    //create dialog
                    DialogMessage[] l = new DialogMessage[lines.length];
                    for (int i = 0; i < lines.length; i++) {
                        DialogMessage dl = new DialogMessage();
                        l[i] = dl;
                        dl.kind = 1;
                        dl.text = lines[i];
                        if (i >= 0) {
                            dl.style = ShipCatalog.mission163Style;
                            dl.colors = ShipCatalog.mission163Colors;
                        }
                    }
                    //display
                    te.dialogs.show(l, this);
                    //add mission
                    Facility f = (Facility) a.galaxy.facilities.get(102);
                    Planet p = a.galaxy.findPlanet("Makat");
                    Mission2 m2 = new Mission2(1);
                    m2.note = "";
                    m2.mode = 0;
                    m2.status = -1;
                    m2.ownerId = missionId;
                    m2.target = null;
                    m2.originId = f.id;
                    m2.planetId = p.id;
                    m2.shipClassId = ShipCatalog.escortClass.id;
                    m2.progress = 0;
                    m2.startText = "";
                    m2.progressText = "";
                    m2.endText = "";
                    m2.reward = 0;
                    GameContext app = App.current;
                    m2.description = app.context.getString(R.string.storymission163_missiondescription);
                    m2.title = app.context.getString(R.string.storymission163_missiontitle);
                    a.missions.add(m2);
                    return true;
                }
        }
        return false;
    }

    @Override
    public final void onResponse(ArtifactDialog response) { }
}
