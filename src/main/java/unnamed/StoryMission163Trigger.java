/*
 * Story trigger for mission 163 that fires when the player views the planet Maeru in stage 100 on
 * or after startDay. On firing it activates mission 164, deactivates itself and shows the
 * storymission163 lines with a single character portrait. It then adds a Mission4 task tied to the
 * planet Makat in stage 102. startDay is saved and loaded in the form V1;day@.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission163Trigger extends Mission implements ResponseListener {

    public int startDay;
    //start lines
    public final String[] lines;

    public StoryMission163Trigger(StoryMissionManager eg) {
        super(eg);
        startDay = -1;
        missionId = 163;
        lines = GameController.resources.activity.getResources().getStringArray(R.array.storymission163);
    }

    /**
     * Takes the text after the first ';' and parses its first '@' field, so V1;12@ written by
     * toSaveString yields startDay 12.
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
        result.append("V1;");
        result.append(startDay).append("@");
        return result.toString();
    }

    @Override
    public final void onComplete(int result, String note) { }

    @Override
    public final void onReset() { }

    /**
     * Only a matching stage, day and planet name get past the checks. The missionId + 1 activation
     * and this mission's deactivation come first, then the dialog, then the Mission4 registration,
     * and true is returned.
     */
    @Override
    public final boolean tryStart(PlanetOverview te) {
        StoryMissionManager eg = owner;
        GalacticGameScene a = eg.game;
        //check system
        if (a.playerState.currentStage.id == 100) {
            //check progress
            if (a.gameState.day >= startDay)
                //check planet's name
                if (te.viewState.config.planetName.equals("Maeru")) {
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
                        // i >= 0 holds for every index, so all lines get the same portrait.
                        if (i >= 0) {
                            dl.portrait = ShipCatalog.characterAtlas3Frame2Sprite;
                            dl.portraitUvs = ShipCatalog.characterAtlas3Frame2Uvs;
                        }
                    }
                    //display
                    te.tutorialOverlay.show(l, this);
                    //add mission
                    SectorInfo f = (SectorInfo) a.playerState.stagesById.get(102);
                    // Stage 102 and Makat are used without null checks. The task's triggerStage is
                    // Makat's planetType and its targetItem is the escort design's id.
                    Planet p = a.playerState.findCharacterByName("Makat");
                    Mission4 m2 = new Mission4(1);
                    m2.manifest = "";
                    m2.hidden = 0;
                    m2.missionId = -1;
                    m2.storyId = missionId;
                    m2.faction = null;
                    m2.systemId = f.id;
                    m2.triggerStage = p.planetType;
                    m2.targetItem = ShipCatalog.escortDesign.id;
                    m2.quantity = 0;
                    m2.failMessageAlt = "";
                    m2.failMessage = "";
                    m2.successMessage = "";
                    m2.bonus = 0;
                    GameContext app = GameController.resources;
                    m2.description = app.activity.getString(R.string.storymission163_missiondescription);
                    m2.title = app.activity.getString(R.string.storymission163_missiontitle);
                    a.storyTracker.addMission(m2);
                    return true;
                }
        }
        return false;
    }

    @Override
    public final void onResponse(ArtifactDialog response) { }
}
