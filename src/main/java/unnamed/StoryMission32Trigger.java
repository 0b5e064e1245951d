/*
 * Story trigger for the Skyhall visit that also reminds the player. Each tryStart call counts a
 * planet that differs from the one seen on the previous call. Inside stage 6, viewing Skyhall on
 * or after startDay schedules mission 38, deactivates this mission, sets faction 2's relation and
 * standing, saves and shows the Skyhall dialog. Outside stage 6, once more than four new planets
 * have been counted, a one-line reminder is shown and the count restarts. triggered tells
 * onResponse which of the two dialogs was shown.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission32Trigger extends Mission implements ResponseListener {

    public int startDay;
    //count newly visited planets outside the target system
    //once the count exceeds 4, a reminder is shown and the count is reset
    public int reminderCount;
    //to avoid duplicate counting of the planet
    public int lastPlanetId;
    //set when the Skyhall dialog has been shown
    public boolean triggered;
    //Skyhall dialog lines
    public String[] lines;

    public StoryMission32Trigger(StoryMissionManager eg) {
        super(eg);
    }

    /**
     * The fields after the first ';' are startDay, reminderCount and lastPlanetId. With only one
     * field the counter starts at 0 and lastPlanetId at -1, so the next planet counts as new;
     * exactly two fields make split[2] throw.
     */
    @Override
    public final void load(String s) {
        //find the separator
        int sepi = s.indexOf(';');
        //load the substring
        String contents = s.substring(sepi + 1, sepi + 1 + (s.length() - (sepi + 1)));
        String[] split = contents.split("@");
        startDay = Integer.parseInt(split[0]);
        if (split.length > 1) {
            reminderCount = Integer.parseInt(split[1]);
            lastPlanetId = Integer.parseInt(split[2]);
        } else {
            reminderCount = 0;
            lastPlanetId = -1;
        }
    }

    @Override
    public final String toSaveString() {
        StringBuilder result = new StringBuilder();
        result.append(startDay).append("@").append(reminderCount).append("@").append(lastPlanetId).append("@");
        //write 'V1' -> version '1' and separator
        result.append("V1;");
        return result.toString();
    }

    @Override
    public final void onComplete(int result, String note) { }

    @Override
    public final void onReset() { }

    @Override
    public final boolean tryStart(PlanetOverview te) {
        StoryMissionManager eg = owner;
        GalacticGameScene a = eg.game;
        // Cleared on every call so that a later reminder dialog never starts the transition in
        // onResponse.
        triggered = false;
        //check whether the planet is a new one
        boolean nchk = te.viewState.config.planetType != lastPlanetId;
        // Compares the config's planetType with the value from the previous call, so viewing 5,
        // then 5, then 9 adds two to reminderCount.
        if (nchk) {
            lastPlanetId = te.viewState.config.planetType;
            reminderCount++;
        }
        if (a.playerState.currentStage.id == 6) {
            //check planet
            if (te.viewState.config.planetName.equals("Skyhall"))
                //check progress
                if (a.gameState.day >= startDay) {
                    //init the next mission
                    Mission ms = eg.getMission(38);
                    if (ms != null) {
                        StoryEventMission to = (StoryEventMission) ms;
                        to.minDay = a.gameState.day + 1;
                        eg.setMissionState(to, true);
                    }
                    //finish
                    eg.setMissionActive(missionId, false);
                    //alter relationships significantly
                    Faction f = a.playerState.factions[2];
                    f.relation = 850;
                    f.standing = 4;
                    a.saveGame();
                    //create dialog
                    triggered = true;
                    DialogMessage[] l = new DialogMessage[lines.length];
                    for (int i = 0; i < lines.length; i++) {
                        DialogMessage dl = new DialogMessage();
                        l[i] = dl;
                        dl.text = lines[i];
                        dl.kind = 1;
                        if (i >= 0) {
                            dl.portrait = ShipCatalog.characterAtlas2Frame30Sprite;
                            dl.portraitUvs = ShipCatalog.characterAtlas2Frame30Uvs;
                        }
                    }
                    //display
                    te.tutorialOverlay.show(l, this);
                    return true;
                }
        } else
        if (reminderCount > 4) {
            //reset :>
            reminderCount = 0;
            //create reminder dialog
            DialogMessage[] l = new DialogMessage[1];
            // The else belongs to the stage 6 check, so reminders appear only in other stages. The
            // fifth new planet raises the count to 5 and shows one.
            l[0] = new DialogMessage();
            l[0].text = GameController.resources.activity.getString(R.string.storymission32_reminder);
            l[0].kind = 2;
            //display
            te.tutorialOverlay.show(l, this);
            return true;
        }
        // When no dialog is shown, the result reports whether this call saw a new planet.
        return nchk;
    }

    @Override
    public final void onResponse(ArtifactDialog response) {
        // The transition runs only in response to the Skyhall dialog.
        if (triggered)
            response.startTransition(2, 4);
    }
}
