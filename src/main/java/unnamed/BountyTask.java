/*
 * Story mission step that fires on the planet named "Bounty" in a level-245 sector. It activates
 * mission 37, deactivates itself, sets the save's bonus to 1, stores the fleet and opens a dialog
 * built from options. requiredCount is the only value written to and read back from the save
 * string.
 */
package unnamed;

public final class BountyTask extends Mission implements ResponseListener {

    public String[] options;
    public int requiredCount;

    public BountyTask(final StoryMissionManager m) {
        super(m);
    }

    @Override
    public final boolean tryStart(final PlanetOverview event) {
        String myopt[] = this.options;
        StoryMissionManager mgr = this.owner;
        GalacticGameScene x = mgr.game;
        // x and s are the same scene, since both are read from owner.game.
        GalacticGameScene s = this.owner.game;
        boolean valid = false;
        if (x.playerState.currentStage.level == 245 && event.viewState.config.planetName.equals("Bounty")) {
            valid = true;
        }
        if (!valid) return false;
        Mission next = this.owner.getMission(37);
        if (next != null)
        {
            // The cast assumes mission 37 is a StoryMission32Trigger; any other type throws
            // ClassCastException.
            StoryMission32Trigger triggerObj = (StoryMission32Trigger) next;
            StoryMissionManager manager = this.owner;
            manager.setMissionState(triggerObj, true);
        }
        StoryMissionManager parent = this.owner;
        parent.setMissionActive(this.missionId, false);
        DialogMessage[] lines = new DialogMessage[myopt.length];
        for (int i = 0; i < myopt.length; i++) {
            DialogMessage entry = new DialogMessage();
            lines[i] = entry;
            entry.text = myopt[i];
            entry.kind = 1;
            // Only the lines after the first carry the alternate portrait; the first line has
            // none.
            if (i >= 1) {
                entry.portrait = ShipCatalog.altMeshH2;
                entry.portraitUvs = ShipCatalog.altUvI2;
            }
        }
        GalacticGameScene game = s;
        SaveState palState = game.gameState;
        palState.bonus = 1;
        s.storeFleet();
        ArtifactDialog dlg = event.tutorialOverlay;
        dlg.show(lines, this);
        return true;
    }

    @Override
    public final void load(final String saveData) {
        // indexOf(59) finds the first ';' and parseSubstring cuts the payload around it. Only the
        // first '@' token is parsed, so a non-numeric token throws NumberFormatException.
        int sep = saveData.indexOf(59);
        String payload = UiHelpers.parseSubstring(1, sep, sep, 1, saveData);
        String[] tokens = payload.split("@");
        this.requiredCount = Integer.parseInt(tokens[0]);
    }

    @Override
    public final void onResponse(final ArtifactDialog response) {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.requiredCount, "@", "V1;");
    }

    @Override
    public final void onComplete(final int choiceMade, final String text) {
    }
}
