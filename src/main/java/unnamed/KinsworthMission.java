/*
 * Story step that fires when the player views the planet named "Kinsworth" while the current stage
 * level is 14. It passes mission 40 to setMissionState, deactivates itself, clears three flags on
 * the player roster, sets the metal stock of two named planets and pairs them, then shows names as
 * a chat. Only progress is saved and loaded.
 */
package unnamed;

public final class KinsworthMission extends Mission implements ResponseListener {

    public String[] names;
    public int progress;

    public KinsworthMission(StoryMissionManager manager) {
        super(manager);
    }

    @Override
    public void load(String data) {
        int colonPos = data.indexOf(';');
        String[] values = UiHelpers.parseSubstring(1, colonPos, colonPos, 1, data).split("@");
        progress = Integer.parseInt(values[0]);
    }

    @Override
    public String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), progress, "@", "V1;");
    }

    @Override
    public boolean tryStart(PlanetOverview tv) {
        // Don't do anything, if current stage and sector's stage don't match
        if (owner.game.playerState.currentStage.level != 14 ||
                !tv.viewState.config.planetName.equals("Kinsworth")) return false;
        Mission sh = owner.getMission(40);
        // The cast requires mission 40, when present, to be a SkyhallMission.
        if (sh != null) owner.setMissionState((SkyhallMission) sh, true);
        owner.setMissionActive(missionId, false);
        RosterBuilder ci = owner.game.playerState;
        ci.enabled = ci.visible = ci.paused = false;

        // names is never assigned in this class, so it must be set before tryStart runs, or
        // names.length throws.
        DialogMessage[] chatMessages2 = new DialogMessage[names.length];
        for (int i = 0; i < names.length; i++) {
            DialogMessage msg = new DialogMessage();
            chatMessages2[i] = msg;
            msg.text = names[i];
            msg.kind = 1;
        }
        // Both name lookups must succeed, or the metalStock writes below throw.
        Planet guardA = ci.findCharacterByName("Agrodome 1");
        Planet guardB = ci.findCharacterByName("Agrodome 2");
        guardA.metalStock = 8;
        guardB.metalStock = 9;
        RecordUtils.registerPair(guardA, guardB);
        tv.tutorialOverlay.show(chatMessages2, this);
        return true;
    }

    @Override
    public void onResponse(ArtifactDialog dialog) {}

    @Override
    public void onComplete(int responseId, String targetSystemName) {}

    @Override
    public void onReset() {}
}
