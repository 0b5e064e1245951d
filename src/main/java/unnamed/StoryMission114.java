/*
 * Story mission 114 starts from the planet overview of Otak's World while the current stage id is
 * 24 and gameState.day has reached minTurn. tryStart then turns the mission off, sets the two
 * Agrodome tax rates, queues a TypedMission with reward 30000 and shows one dialog message per
 * storymission114 entry. onReset unlocks mission 115 from the next day. minTurn is the only saved
 * state.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission114 extends Mission implements ResponseListener {
    /**
     * Earliest gameState.day for tryStart. -1 lets it start on any non-negative day.
     */
    public int minTurn = -1;
    public final String[] itemNames;

    @Override
    public final void onReset() {
        StoryMissionManager sm = this.owner;
        // Unlock mission 115
        Mission next = sm.getMission(115);
        if (next != null) {
            StoryMission115Trigger trigger = (StoryMission115Trigger) next;
            GalacticGameScene gs = sm.game;
            // Example: day 90 lets mission 115 fire from 91.
            trigger.minProgress = gs.gameState.day + 1;
            sm.setMissionState(trigger, true);
        }
    }

    @Override
    public final void onComplete(int success, String message) {
    }

    @Override
    public final boolean tryStart(PlanetOverview screen) {
        StoryMissionManager sm = this.owner;
        GalacticGameScene gs1 = sm.game;
        GalacticGameScene gs2 = sm.game;
        RosterBuilder ps = gs1.playerState;

        // Trigger at Otak's World in system 24
        if (ps.currentStage.id != 24 || !screen.viewState.config.planetName.equals("Otak's World") || gs2.gameState.day < this.minTurn) {
            // Any failed check leaves the mission untouched, so it can be tried again later.
            return false;
        }
        sm.setMissionActive(this.missionId, false);

        DialogMessage[] dialogMessages = null;
        String[] template = this.itemNames;
        dialogMessages = new DialogMessage[template.length];

        for (int i = 0; i < template.length; i++) {
            DialogMessage dm = new DialogMessage();
            dialogMessages[i] = dm;
            dm.text = template[i];
            dm.kind = 1;
            // i >= 0 always holds, so every message uses the same portrait.
            if (i >= 0) {dm.portrait = ShipCatalog.characterAtlas2Frame40Sprite; dm.portraitUvs = ShipCatalog.characterAtlas2Frame40Uvs;}
        }

        RosterBuilder ps2 = gs1.playerState;
        Planet originPlanet = ps2.findCharacterByName("Agrodome 1"); Planet p2 = ps2.findCharacterByName("Agrodome 2");
        // Both Agrodome names must resolve, or these assignments throw. Rates 3 and 4 are set
        // before both planets go to RecordUtils.registerPair.
        originPlanet.taxRate = 3;
        p2.taxRate = 4;
        RecordUtils.registerPair(originPlanet, p2);
        RosterBuilder ps3 = gs1.playerState;

        // Sector 24 must be in stagesById. Its level becomes pendingId, and Otak's World's
        // planetType becomes targetId.
        SectorInfo s = (SectorInfo) ps3.stagesById.get(24); RosterBuilder ps4 = gs2.playerState;
        Planet p3 = ps4.findCharacterByName("Otak's World"); TypedMission q = new TypedMission(0);
        GameContext context = GameController.resources;
        q.manifest = "";
        q.rewardAmount = 30000; q.storyId = this.missionId; q.title = context.activity.getString(R.string.storymission114_missiontitle);

        q.description = context.activity.getString(R.string.storymission114_missiondescription);
        q.successText = "";
        q.failureText = context.activity.getString(R.string.storymission114_missionloading);

        q.systemId = 18;
        // secondaryId starts at 0 and reservedTicks at 1000.
        q.secondaryId = 0; q.reservedTicks = 1000;
        q.targetId = p3.planetType;
        q.pendingId = s.level;

        // Add quest
        gs2.storyTracker.addMission(q);

        // The dialog opens after the quest is queued, with this object as the ResponseListener,
        // whose onResponse does nothing.
        screen.tutorialOverlay.show(dialogMessages, this);
        return true;
    }

    // Load StoryMission114 from save
    @Override
    public final void load(String fileEntry) {
        int semi = fileEntry.indexOf(';');
        String rest = UiHelpers.parseSubstring(1, semi, semi, 1, fileEntry);

        // Load args
        String[] parts = rest.split("@");
        String result = parts[0];

        // minTurn comes from the first '@' field of the text returned by parseSubstring. A
        // non-integer throws NumberFormatException.
        this.minTurn = Integer.parseInt(result);
    }

    @Override
    public final String toSaveString() {
            // Counterpart of load: writes minTurn with the '@' separator and the 'V1;' marker.
            return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minTurn, "@", "V1;");
    }

    @Override
    public final void onResponse(ArtifactDialog alert) {
    }

    public StoryMission114(StoryMissionManager sm){
        super(sm);
        this.missionId = 114;
        this.itemNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission114);
    }
}
