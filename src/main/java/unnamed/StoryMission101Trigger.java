/*
 * Story trigger that fires when the player views the planet named Otak's World in stage 24 on or
 * after startDay. When it fires, tryStart deactivates this mission, builds a dialog from the
 * storymission101 string array and registers a Mission3 scan task with the story tracker. It then
 * shows the dialog with this object as the response listener. onReset separately schedules story
 * mission 102 for the next day. startDay is the only state that is saved.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission101Trigger extends Mission implements ResponseListener {

    /**
     * Earliest game day tryStart accepts; the constructor's -1 lets any day pass until load sets a
     * value.
     */
    public int startDay;
    //start lines
    public final String[] lines;

    /**
     * Fixes missionId at 101 and reads lines from resources, so GameController.resources must already hold a
     * context.
     */
    public StoryMission101Trigger(StoryMissionManager eg) {
        super(eg);
        startDay = -1;
        missionId = 101;
        lines = GameController.resources.activity.getResources().getStringArray(R.array.storymission101);
    }

    /**
     * Parses startDay from the first '@'-separated field after the first ';'. With no ';', indexOf
     * gives -1 and the whole string is parsed, so "7@" gives 7. A non-numeric first field makes
     * parseInt throw.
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

    /**
     * Writes startDay, then '@', then the V1; marker, e.g. 7@V1; for day 7.
     */
    @Override
    public final String toSaveString() {
        StringBuilder result = new StringBuilder();
        result.append(startDay).append("@");
        result.append("V1;");
        return result.toString();
    }

    @Override
    public final void onComplete(int result, String note) { }

    /**
     * Mission 102's minDay is set to the day after the current one before it is activated, so it
     * cannot start on the same day. Nothing happens if the manager has no mission 102.
     */
    @Override
    public final void onReset() {
        StoryMissionManager eg = owner;
        //add mission
        Mission ms = eg.getMission(102);
        if (ms != null) {
            StoryEventMission to = (StoryEventMission) ms;
            to.minDay = eg.game.gameState.day + 1;
            eg.setMissionState(to, true);
        }
    }

    @Override
    public final boolean tryStart(PlanetOverview te) {
        StoryMissionManager eg = owner;
        GalacticGameScene a = eg.game;
        //check system
        if (a.playerState.currentStage.id == 24) {
            if (a.gameState.day >= startDay)
                //check planet's name
                if (te.viewState.config.planetName.equals("Otak's World")) {
                    //finish
                    eg.setMissionActive(missionId, false);
                    //create dialog
                    DialogMessage[] l = new DialogMessage[lines.length];
                    for (int i = 0; i < lines.length; i++) {
                        DialogMessage dl = new DialogMessage();
                        l[i] = dl;
                        dl.text = lines[i];
                        dl.kind = 1;
                        // The first line keeps the default portrait and every later line shows the
                        // same character portrait.
                        if (i >= 1) {
                            dl.portrait = ShipCatalog.characterAtlas2Frame40Sprite;
                            dl.portraitUvs = ShipCatalog.characterAtlas2Frame40Uvs;
                        }
                    }
                    //get the facility and the planet
                    SectorInfo f = (SectorInfo) a.playerState.stagesById.get(24);
                    Planet p = a.playerState.findCharacterByName("Otak's World");
                    //add mission
                    Mission3 m3 = new Mission3(1);
                    m3.manifest = "";
                    m3.hidden = 0;
                    m3.missionId = -1;
                    m3.storyId = missionId;
                    m3.faction = null;
                    m3.systemId = f.id;
                    m3.targetId = p.planetType;
                    // targetIds and labels both have four entries, and the third label differs
                    // from the other three.
                    m3.targetIds = new int[] { 183, 185, 208, 42 };
                    GameContext app = GameController.resources;
                    m3.labels = new String[] { app.activity.getString(R.string.storymission101_emptyscan),
                                            app.activity.getString(R.string.storymission101_emptyscan),
                                            app.activity.getString(R.string.storymission101_dilliscan),
                                            app.activity.getString(R.string.storymission101_emptyscan) };
                    m3.successMessage = "";
                    m3.progressMessage = app.activity.getString(R.string.storymission101_missionprogress);
                    m3.failureMessage = "";
                    m3.rewardAmount = 20000;
                    m3.description = app.activity.getString(R.string.storymission101_missiondescription);
                    m3.title = app.activity.getString(R.string.storymission101_missiontitle);
                    a.storyTracker.addMission(m3);
                    //display
                    te.tutorialOverlay.show(l, this);
                    // True tells the caller a dialog was shown; every other path returns false
                    // without changing any state.
                    return true;
                }
        }
        return false;
    }

    @Override
    public final void onResponse(ArtifactDialog response) { }
}
