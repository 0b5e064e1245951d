/*
 * tryStart checks for the current stage id 29, the planet name Aalo and minTurn. It then enables
 * mission 83 from the next day, turns itself off and shows its dialog. It queues no task, and
 * onReset does nothing. minTurn is the only saved value.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

// Story mission 82: dialog at Aalo that unlocks mission 83
public final class StoryMission82 extends Mission implements ResponseListener {
    /**
     * Earliest gameState.day for tryStart. -1 allows any non-negative day.
     */
    public int minTurn = -1;
    public final String[] itemNames;

    public StoryMission82(StoryMissionManager sm) {
        super(sm);
        this.missionId = 82;
        this.itemNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission82);
    }

    @Override
    public final void onComplete(int type, String result) {
        // No completion handler
    }

    @Override
    public final boolean tryStart(PlanetOverview screen) {
        StoryMissionManager sm = this.owner;
        GalacticGameScene gameState = sm.game;
        GalacticGameScene gameState2 = sm.game;
        RosterBuilder ps = gameState.playerState;

        // Check: system 29 and Aalo planet
        if (ps.currentStage.id != 29 || !screen.viewState.config.planetName.equals("Aalo") || gameState2.gameState.day < this.minTurn) {
            // A failed check changes nothing.
            return false;
        }

        // Unlock mission 83
        StoryMission83Trigger trigger = (StoryMission83Trigger) sm.getMission(83);
        // Mission 83 can fire only from the next step of the counter. Example: day 70 gives 71.
        trigger.minProgress = gameState2.gameState.day + 1;
        // getMission(83) is neither null-checked nor type-checked, so mission 83 must exist as a
        // StoryMission83Trigger.
        sm.setMissionState(trigger, true);
        // Mission 83 is unlocked before 82 is turned off, and both happen before the dialog is
        // built.
        sm.setMissionActive(this.missionId, false);

        // Show dialog
        String[] template = this.itemNames;
        DialogMessage[] dialogMessages = new DialogMessage[template.length];

        for (int i = 0; i < template.length; i++) {
            DialogMessage dm = new DialogMessage();
            dialogMessages[i] = dm;
            dm.text = template[i];
            dm.kind = 1;
            // Entries 0 and 3 onward use atlas-2 frame 30, while entries 1 and 2 use frame 54.
            if (i == 0 || i >= 3) {
                dm.portrait = ShipCatalog.characterAtlas2Frame30Sprite;
                dm.portraitUvs = ShipCatalog.characterAtlas2Frame30Uvs;
            } else {
                dm.portrait = ShipCatalog.characterAtlas2Frame54Sprite;
                dm.portraitUvs = ShipCatalog.characterAtlas2Frame54Uvs;
            }
        }

        screen.tutorialOverlay.show(dialogMessages, this);
        return true;
    }

    @Override
    public final void onResponse(ArtifactDialog alert) {
        // No response handler
    }

    @Override
    public final void onReset() {
        // No reset handler
    }

    @Override
    public final void load(String fileEntry) {

        int semi = fileEntry.indexOf(';');
        String rest = UiHelpers.parseSubstring(1, semi, semi, 1, fileEntry);

        // Deserialize using parts
        String[] parts = rest.split("@");
        String result = parts[0];

        // parts[0] must parse as an int, or load throws NumberFormatException.
        this.minTurn = Integer.parseInt(result);
    }

    @Override
    public final String toSaveString() {
            // Serialize using parts
            return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minTurn, "@", "V1;");
    }
}
