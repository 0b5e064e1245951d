package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * At Triumph in system 12, from startDay onward, this shows the story dialog and queues a battle
 * task. On completion it changes DSR-01 and the docks and schedules mission 66.
 */
public final class StoryMission65Trigger extends Mission implements Listener {

    public int startDay;
    //storyline lines
    public String[] lines;

    public StoryMission65Trigger(GameContext eg) {
        super(eg);
    }

    @Override
    public final void load(String s) {
        //find the separator
        int sepi = s.indexOf(';');
        //load the substring
        String contents = s.substring(sepi + 1, sepi + 1 + (s.length() - (sepi + 1)));
        String[] split = contents.split("@");
        // Only startDay is stored. lines has to be set elsewhere before tryStart.
        startDay = Integer.parseInt(split[0]);
    }

    @Override
    public final String toSaveString() {
        StringBuilder result = new StringBuilder();
        result.append(startDay).append("@");
        //write 'V1' -> version '1' and separator
        result.append("V1;");
        return result.toString();
    }

    @Override
    public final void onComplete(int result, String note) {
        GameContext eg = game;
        // The planet must exist. Its new values are written to the database straight away.
        Planet p = eg.state.galaxy.findPlanet("DSR-01");
        p.faction = 12;
        p.level = 100;
        p.population = 184;
        GameDatabase.getInstance().savePlanet(p);

        GalacticGameScene state = eg.state;
        Facility facDocks = (Facility) state.galaxy.facilities.get(40);
        // The docks change hands only when their current owner's id is not 0.
        if (facDocks.owner.id != 0) {
            //hand the docks over to faction 3
            facDocks.owner = state.galaxy.factions[3];
            facDocks.level = 4;
            BitFlags fs = facDocks.status;
            fs.active = true;
            fs.damaged = false;
            facDocks.stock[2] = 522;
            facDocks.stock[3] = 808;
            facDocks.stock[1] = 296;
            // Marked changed before being saved to the database.
            facDocks.changed = true;
            GameDatabase.getInstance().saveFacility(facDocks);
        }

        //start the next mission
        Mission ms = eg.findMission(66);
        // Mission 66 may not exist, so it is only scheduled when found, and then from the next
        // day.
        if (ms != null) {
            StoryMission66Trigger to = (StoryMission66Trigger) ms;
            to.startDay = state.fleet.day + 1;
            eg.updateMission(to, true);
        }
    }

    @Override
    public final void onReset() { }

    @Override
    public final boolean tryStart(PlanetOverview te) {
        GameContext eg = game;
        GalacticGameScene a = eg.state;
        //check system
        if (a.galaxy.currentSystem.id == 12) {
            //check planet name
            if (te.location.planet.name.equals("Triumph")) {
                //check progress
                if (a.fleet.day >= startDay) {
                    //finish
                    eg.setMissionActive(missionId, false);
                    //create dialog
                    DialogMessage[] l = new DialogMessage[lines.length];
                    for (int i = 0; i < lines.length; i++) {
                        DialogMessage dl = new DialogMessage();
                        l[i] = dl;
                        dl.text = lines[i];
                        dl.kind = 1;
                        // Always true, so every line gets the mission 65 style and colors.
                        if (i >= 0) {
                            dl.style = ShipCatalog.mission65Style;
                            dl.colors = ShipCatalog.mission65Colors;
                        }
                    }
                    //get Docks
                    Facility f = (Facility) a.galaxy.facilities.get(12);
                    Planet p = a.galaxy.findPlanet("Triumph");
                    //add mission
                    MissionTask2 ms = new MissionTask2();
                    ms.timeLimit = 40000;
                    ms.allyClasses = new int[] { ShipCatalog.allyLeaderClass.id, ShipCatalog.allyHeavyClass.id, ShipCatalog.allyHeavyClass.id, ShipCatalog.allyHeavyClass.id,
                            ShipCatalog.allyMediumClass.id, ShipCatalog.allyMediumClass.id, ShipCatalog.allyMediumClass.id, ShipCatalog.allyMediumClass.id, ShipCatalog.allyLightClass.id,
                            ShipCatalog.allyLightClass.id, ShipCatalog.allyLightClass.id };
                    // allyCount and enemyCount are set apart from the class lists, which hold 11
                    // and 10 entries.
                    ms.allyCount = 5;
                    ms.enemyClasses = new int[] { ShipCatalog.enemyHeavyClass.id, ShipCatalog.enemyHeavyClass.id, ShipCatalog.enemyCruiserClass.id, ShipCatalog.enemyCruiserClass.id,
                            ShipCatalog.enemyCarrierClass.id, ShipCatalog.enemyBattleshipClass.id, ShipCatalog.enemyFrigateClass.id, ShipCatalog.enemyFrigateClass.id,
                            ShipCatalog.raiderClass.id, ShipCatalog.raiderClass.id };
                    ms.enemyCount = 3;
                    // The battle task is owned by this mission.
                    ms.ownerId = missionId;
                    GameContext app = App.current;
                    ms.title = app.context.getString(R.string.storymission65_missiontitle);
                    ms.description = app.context.getString(R.string.storymission65_missiondescription);
                    ms.successText = app.context.getString(R.string.storymission65_missionsuccess);
                    ms.battleOverText = app.context.getString(R.string.storymission65_missionbattleover);
                    ms.failText = "";
                    ms.originId = 10;
                    ms.planetId = p.id;
                    ms.facilityId = f.id;
                    ms.spawnX = -3500;
                    ms.spawnY = -3500;
                    a.missions.add(ms);
                    //update the factions of both agrodomes
                    Planet pA = a.galaxy.findPlanet("Agrodome 1");
                    Planet pB = a.galaxy.findPlanet("Agrodome 2");
                    // Factions are set before connect is called on the two planets.
                    pA.faction = 3;
                    pB.faction = 4;
                    BattleHelper.connect(pA, pB);
                    //display
                    te.dialogs.show(l, this);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onResponse(ArtifactDialog response) { }
}
