/*
 * Story transport mission 14 starts when the Earth planet overview is open, the current stage's
 * level is 0 and gameState.day has reached requiredPopulation. tryStart then turns the mission
 * off, queues a PirateGoodsMission and shows one dialog message per unitTypes entry. onComplete
 * sets the Agrodome tax rates to 4 and 5, saves both planets and unlocks mission 19 from the next
 * day. requiredPopulation is compared with the day counter and is the only saved value.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class TransportStoryMission14 extends Mission implements ResponseListener {
    public String[] unitTypes;
    public int requiredPopulation;


    @Override
    public final void onReset() {
    }

    @Override
    public final void onComplete(int type, String result) {
        StoryMissionManager sm = this.owner;
        RosterBuilder ps = sm.game.playerState;
        // Set the Agrodome tax rates and save both planets
        Planet p1 = ps.findCharacterByName("Agrodome 1");
        GalacticGameScene gs = sm.game;
        RosterBuilder ps2 = gs.playerState;
        Planet p2 = ps2.findCharacterByName("Agrodome 2");
        p1.taxRate = 4;
        p2.taxRate = 5;
        GameDatabase.getInstance().savePlanet(p1);
        GameDatabase.getInstance().savePlanet(p2);

        // Unlock mission 19
        Mission next = sm.getMission(19);
        if (next != null) {
            // getMission(19) must return a StoryMission19, or the cast throws. Its
            // requiredPopulation also holds a day threshold.
            StoryMission19 mission = (StoryMission19) next;
            // Mission 19 can fire only from the next step of the counter. Example: day 40 gives
            // 41.
            mission.requiredPopulation = gs.gameState.day + 1;
            sm.setMissionState(mission, true);
        }
    }

    @Override
    public final boolean tryStart(PlanetOverview planetView) {
        // unitTypes must be non-null by the time tryStart runs.
        String[] necessaryUnits = this.unitTypes;
        StoryMissionManager sm = this.owner;
        GalacticGameScene gs1 = sm.game;
        GalacticGameScene gs2 = sm.game;
        RosterBuilder ps = gs1.playerState;

        // Check: system 0, Earth planet, required counter reached
        if (ps.currentStage.level == 0 && planetView.viewState.config.planetName.equals("Earth") && gs2.gameState.day >= this.requiredPopulation) {
            // This test reads currentStage.level rather than its id.
            DialogMessage[] units = null;
            sm.setMissionActive(this.missionId, false);
            units = new DialogMessage[necessaryUnits.length];
            for (int i = 0; i < necessaryUnits.length; i++) {
                DialogMessage dm = new DialogMessage();
                units[i] = dm;
                dm.text = necessaryUnits[i];
                dm.kind = 1;
                // i >= 0 always holds, so every message uses altMesh and altUvs.
                if (i >= 0) {dm.portrait = ShipCatalog.altMesh; dm.portraitUvs = ShipCatalog.altUvs;}
            }

            GameContext context = GameController.resources;
            String mission_desc = context.activity.getString(R.string.storymission14_transportitem);

            RosterBuilder ps2 = gs1.playerState;
            SectorInfo s1 = (SectorInfo) ps2.stagesById.get(0);

            RosterBuilder ps3 = gs2.playerState;
            Planet planet = ps3.findCharacterByName("Earth");

            PirateGoodsMission tmission = new PirateGoodsMission();
            tmission.manifest = mission_desc;
            tmission.credits = 20000;
            tmission.rewardId = ShipCatalog.rewardItem.id;
            // credits 20000, with carried and remaining both starting at 2.
            tmission.carried = 2;
            tmission.remaining = 2;
            tmission.extra = ShipCatalog.extraItem.id;
            tmission.storyId = this.missionId;
            tmission.title = context.activity.getString(R.string.storymission14_missiontitle);
            tmission.description = context.activity.getString(R.string.storymission18_missiondescription);
            tmission.successMessage = context.activity.getString(R.string.storymission18_missionsuccess);
            // systemId 23 is fixed. targetId is Earth's planetType, and returnId is the level of
            // stage 0, which must be in stagesById.
            tmission.systemId = 23;
            tmission.targetId = planet.planetType;
            tmission.returnId = s1.level;

            // Add the mission
            gs2.storyTracker.addMission(tmission);

            // The task is queued before the dialog opens, with this object as the
            // ResponseListener.
            planetView.tutorialOverlay.show(units, this);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void load(String data) {
        int semi = data.indexOf(';');
        String rest = UiHelpers.parseSubstring(1, semi, semi, 1, data);

        // Load args
        String result = rest.split("@")[0];
        // A non-integer first '@' field throws NumberFormatException.
        this.requiredPopulation = Integer.parseInt(result);
    }

    @Override
    public final String toSaveString() {
        // Generate save string
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.requiredPopulation, "@", "V1;");
    }

    @Override
    public final void onResponse(ArtifactDialog artifact) {
    }

    public TransportStoryMission14(StoryMissionManager sm) {
        // requiredPopulation stays 0 here, which permits any day from 0.
        super(sm);
    }
}
