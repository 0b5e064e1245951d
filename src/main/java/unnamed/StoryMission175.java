/*
 * Story mission 175 starts from the planet overview of Wayla while the current stage id is 84 and
 * gameState.day has reached minTurn. tryStart then turns the mission off, shows its dialog and
 * queues a MissionTask3 battle with three destroyer entries and no escorts. onReset unlocks
 * mission 176 from the next day. Only minTurn is saved.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission175 extends Mission implements ResponseListener {
    /**
     * Earliest gameState.day for tryStart. -1 allows any non-negative day.
     */
    public int minTurn = -1;
    public final String[] itemNames;

    @Override
    public final void onReset() {
        StoryMissionManager sm = this.owner;
        // Unlock mission 176
        Mission next = sm.getMission(176);
        if (next != null) {
            // getMission(176) must return a StoryMission176Trigger, or this cast throws
            // ClassCastException.
            StoryMission176Trigger trigger = (StoryMission176Trigger) next;
            GalacticGameScene gs = sm.game;
            // Example: day 150 lets mission 176 fire from 151.
            trigger.minProgress = gs.gameState.day + 1;
            sm.setMissionState(trigger, true);
        }
    }

    public StoryMission175(StoryMissionManager sm){
        super(sm);
        this.missionId = 175;
        this.itemNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission175);
    }

    @Override
    public final void onComplete(int success, String error) {
    }

    @Override
    public final boolean tryStart(PlanetOverview screen) {
        StoryMissionManager sm = this.owner;
        GalacticGameScene gs1 = sm.game;
        GalacticGameScene gs2 = sm.game;
        RosterBuilder ps = gs1.playerState;
        if (ps.currentStage.id != 84 || !screen.viewState.config.planetName.equals("Wayla") || gs2.gameState.day < this.minTurn) {
            // A failed check changes nothing, so the mission stays available for later tries.
            return false;
        }

        // Deactivate this mission
        sm.setMissionActive(this.missionId, false);

        // Show dialog
        DialogMessage[] dialogMessages = null;
        String[] template = this.itemNames;
        dialogMessages = new DialogMessage[template.length];
        for (int i = 0; i < template.length; i++) {
            DialogMessage dm = new DialogMessage();
            dialogMessages[i] = dm;
            dm.kind = 1;
            dm.text = template[i];
            // Entry 0 uses atlas-3 frame 4 and entries 1 to 4 use frame 2. Entries from 5 onward
            // keep the DialogMessage defaults.
            if (i == 0) {
                dm.portrait = ShipCatalog.characterAtlas3Frame4Sprite;
                dm.portraitUvs = ShipCatalog.characterAtlas3Frame4Uvs;
            } else if (i >= 1 && i < 5) {
                dm.portrait = ShipCatalog.characterAtlas3Frame2Sprite;
                dm.portraitUvs = ShipCatalog.characterAtlas3Frame2Uvs;
            }
        }
        // Here the dialog is shown before the encounter is built and queued.
        screen.tutorialOverlay.show(dialogMessages, this);

        // Set up encounter
        MissionTask3 st = new MissionTask3(0);
        st.reward = 0;
        int[] reward = new int[3];
        reward[0] = ShipCatalog.destroyerShipType.id;
        // The chained assignment puts destroyerReserve's id in both slot 1 and slot 2, after
        // destroyerShipType in slot 0.
        reward[1] = reward[2] = ShipCatalog.destroyerReserve.id;
        st.shipIds = reward;
        st.escortLevel = 6;
        // Escort level 6 with an empty escortIds array, so no escort ships are listed.
        st.escortIds = new int[0];
        st.targetId = 7;
        st.storyId = this.missionId;
        st.title = GameController.resources.activity.getString(R.string.storymission175_missiontitle);
        st.description = GameController.resources.activity.getString(R.string.storymission175_missiondescription);
        st.successText = "";
        st.failText = GameController.resources.activity.getString(R.string.storymission175_missionbattleover);
        st.extraData = "";
        // The fixed ids (targetId 7, systemId 93) are combined below with Wayla's planetType and
        // sector 84's level.
        st.systemId = 93;
        RosterBuilder ps2 = gs1.playerState;
        SectorInfo s = (SectorInfo) ps2.stagesById.get(84);

        RosterBuilder ps3 = gs2.playerState;
        Planet originPlanet = ps3.findCharacterByName("Wayla");

        st.pendingFaction = originPlanet.planetType;
        // Sector 84 must be in stagesById and Wayla must be found by name, or these reads throw.
        st.shipLevel = s.level;
        // Add encounter
        gs2.storyTracker.addMission(st);
        return true;
    }

    @Override
    public final void load(String fileEntry) {
        // Load StoryMission175 state from save string
        int semi = fileEntry.indexOf(';');
        String rest = UiHelpers.parseSubstring(1, semi, semi, 1, fileEntry);

        String[] parts = rest.split("@");
        // A non-integer first field throws NumberFormatException.
        this.minTurn = Integer.parseInt(parts[0]);
    }

    @Override
    public final String toSaveString() {
            // Serialize using parts
            return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minTurn, "@", "V1;");
    }

    @Override
    public final void onResponse(ArtifactDialog alert) {
    }
}
