/*
 * Story trigger for a fleet battle at Triumph in stage 12. tryStart, on or after startDay,
 * deactivates this mission and adds a MissionTask2 battle. It also switches the two agrodome
 * planets to factions 3 and 4 and shows the mission's dialog. onComplete applies the outcome: it
 * rewrites and stores the planet DSR-01, reassigns stage 40 when its stageRef id is nonzero, and
 * schedules mission 66 for the next day. startDay is saved and loaded in the form V1;day@.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission65Trigger extends Mission implements ResponseListener {

    public int startDay;
    //storyline lines
    public String[] lines;

    public StoryMission65Trigger(StoryMissionManager eg) {
        super(eg);
    }

    /**
     * Parses startDay from the first '@' field after the first ';', so V1;30@ gives 30.
     */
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
        //write 'V1' -> version '1' and separator
        result.append("V1;");
        result.append(startDay).append("@");
        return result.toString();
    }

    @Override
    public final void onComplete(int result, String note) {
        StoryMissionManager eg = owner;
        // The lookup result is used without a null check, so DSR-01 must exist; its changes are
        // written through GameDatabase at once.
        Planet p = eg.game.playerState.findCharacterByName("DSR-01");
        p.factionId = 12;
        p.level = 100;
        p.population = 184;
        GameDatabase.getInstance().savePlanet(p);

        GalacticGameScene state = eg.game;
        SectorInfo facDocks = (SectorInfo) state.playerState.stagesById.get(40);
        // A stageRef id of 0 leaves stage 40 untouched. Otherwise its owner, level, two extra
        // flags, slots 1 to 3 and flagged are set, and the system is saved.
        if (facDocks.stageRef.id != 0) {
            //hand the docks over to faction 3
            facDocks.stageRef = state.playerState.factions[3];
            facDocks.level = 4;
            BitFlags fs = facDocks.extra;
            fs.bit0 = true;
            fs.bit1 = false;
            facDocks.slots[2] = 522;
            facDocks.slots[3] = 808;
            facDocks.slots[1] = 296;
            facDocks.flagged = true;
            GameDatabase.getInstance().saveSolarSystem(facDocks);
        }

        //start the next mission
        Mission ms = eg.getMission(66);
        // minDay is set to the next day so mission 66 cannot start on the day this one completes;
        // a missing mission 66 is skipped.
        if (ms != null) {
            StoryEventMission to = (StoryEventMission) ms;
            to.minDay = state.gameState.day + 1;
            eg.setMissionState(to, true);
        }
    }

    @Override
    public final void onReset() { }

    @Override
    public final boolean tryStart(PlanetOverview te) {
        StoryMissionManager eg = owner;
        GalacticGameScene a = eg.game;
        //check system
        if (a.playerState.currentStage.id == 12) {
            //check planet name
            if (te.viewState.config.planetName.equals("Triumph")) {
                //check progress
                if (a.gameState.day >= startDay) {
                    //finish
                    eg.setMissionActive(missionId, false);
                    //create dialog
                    DialogMessage[] l = new DialogMessage[lines.length];
                    for (int i = 0; i < lines.length; i++) {
                        DialogMessage dl = new DialogMessage();
                        l[i] = dl;
                        dl.text = lines[i];
                        dl.kind = 1;
                        if (i >= 0) {
                            dl.portrait = ShipCatalog.characterAtlas2Frame20Sprite;
                            dl.portraitUvs = ShipCatalog.characterAtlas2Frame20Uvs;
                        }
                    }
                    //get Docks
                    SectorInfo f = (SectorInfo) a.playerState.stagesById.get(12);
                    // Triumph's planetType becomes the task's targetIndex and stage 12's id its
                    // rewardAmount.
                    Planet p = a.playerState.findCharacterByName("Triumph");
                    //add mission
                    MissionTask2 ms = new MissionTask2();
                    ms.successTrigger = 40000;
                    // shipIds holds eleven ids: one flagship, three ferCruiserShip, four
                    // ferFrigate and three escortDesign. slots holds ten: two cruiserShip4, two
                    // interceptorShipType, one carrierDesign, one taBattleship, two taFrigate and
                    // two taScorpion.
                    ms.shipIds = new int[] { ShipCatalog.flagship.id, ShipCatalog.ferCruiserShip.id, ShipCatalog.ferCruiserShip.id, ShipCatalog.ferCruiserShip.id,
                            ShipCatalog.ferFrigate.id, ShipCatalog.ferFrigate.id, ShipCatalog.ferFrigate.id, ShipCatalog.ferFrigate.id, ShipCatalog.escortDesign.id,
                            ShipCatalog.escortDesign.id, ShipCatalog.escortDesign.id };
                    ms.spawnPoint = 5;
                    ms.slots = new int[] { ShipCatalog.cruiserShip4.id, ShipCatalog.cruiserShip4.id, ShipCatalog.interceptorShipType.id, ShipCatalog.interceptorShipType.id,
                            ShipCatalog.carrierDesign.id, ShipCatalog.taBattleship.id, ShipCatalog.taFrigate.id, ShipCatalog.taFrigate.id,
                            ShipCatalog.taScorpion.id, ShipCatalog.taScorpion.id };
                    ms.lastProgress = 3;
                    ms.storyId = missionId;
                    GameContext app = GameController.resources;
                    ms.title = app.activity.getString(R.string.storymission65_missiontitle);
                    ms.description = app.activity.getString(R.string.storymission65_missiondescription);
                    ms.successMessage = app.activity.getString(R.string.storymission65_missionsuccess);
                    ms.extraData = app.activity.getString(R.string.storymission65_missionbattleover);
                    ms.failureMessage = "";
                    ms.systemId = 10;
                    ms.targetIndex = p.planetType;
                    ms.rewardAmount = f.id;
                    ms.originX = -3500;
                    ms.originY = -3500;
                    a.storyTracker.addMission(ms);
                    //update the factions of both agrodomes
                    Planet pA = a.playerState.findCharacterByName("Agrodome 1");
                    // Both agrodomes must exist because no null check is made, and their factions
                    // are changed before registerPair is called.
                    Planet pB = a.playerState.findCharacterByName("Agrodome 2");
                    pA.factionId = 3;
                    pB.factionId = 4;
                    RecordUtils.registerPair(pA, pB);
                    //display
                    te.tutorialOverlay.show(l, this);
                    // The dialog is shown last, after all mission and planet changes.
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onResponse(ArtifactDialog response) { }
}
