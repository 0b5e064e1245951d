/*
 * Story mission 103, started from the planet named "Otak's World" at stage level 24. It
 * deactivates itself, builds a dialogue with two alternating portraits, queues a MissionTask3
 * battle task with fixed fleets and a reward of 30000, and then shows the dialogue. onComplete
 * sets mission 104's startDay and passes it to setMissionState. minPoints is the only saved field.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class OtakWorldMission extends Mission implements ResponseListener {

    public int minPoints = -1;
    public final String[] names;

    public OtakWorldMission(StoryMissionManager manager) {
        super(manager);
        // The id is fixed here; load only restores minPoints. With the default of -1, any day
        // of -1 or more passes the check below.
        missionId = 103;
        names = GameController.resources.activity.getResources().getStringArray(R.array.storymission103);
    }

    @Override
    public void load(String data) {
        int colonPos = data.indexOf(';');
        String[] tokens = UiHelpers.parseSubstring(1, colonPos, colonPos, 1, data).split("@");
        // A non-numeric first '@' token makes parseInt throw.
        minPoints = Integer.parseInt(tokens[0]);
    }

    @Override
    public String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), minPoints, "@", "V1;");
    }

    @Override
    public boolean tryStart(PlanetOverview tv) {
        // Don't do anything, if current stage and sector's stage don't match
        if (owner.game.playerState.currentStage.level != 24 ||
                !tv.viewState.config.planetName.equals("Otak's World")) return false;
        // Unlike the stage and name check, a low day returns false without changing any state.
        if (owner.game.gameState.day < minPoints) return false;
        owner.setMissionActive(missionId, false);
        DialogMessage[] chatMessages2 = new DialogMessage[names.length];
        for (int i = 0; i < names.length; i++) {
            DialogMessage msg = new DialogMessage();
            chatMessages2[i] = msg;
            msg.text = names[i];
            msg.kind = 1;
            if (i == 0 || i >= 3) {
                msg.portrait = ShipCatalog.characterAtlas2Frame40Sprite;
                msg.portraitUvs = ShipCatalog.characterAtlas2Frame40Uvs;
            }
            else if (i == 1 || i == 2) {
                msg.portrait = ShipCatalog.characterAtlas2Frame57Sprite;
                msg.portraitUvs = ShipCatalog.characterAtlas2Frame57Uvs;
            }
        }
        // Stage 24's level becomes pendingFaction and the planet's planetType becomes targetId;
        // both lookups must succeed, or the field reads throw.
        SectorInfo ss1 = (SectorInfo) owner.game.playerState.stagesById.get(24);
        Planet otak = owner.game.playerState.findCharacterByName("Otak's World");
        MissionTask3 t = new MissionTask3(0);
        t.reward = 30000;
        t.description = GameController.resources.activity.getString(R.string.storymission103_missiondescription);
        t.title = GameController.resources.activity.getString(R.string.storymission103_missiontitle);
        t.successText = GameController.resources.activity.getString(R.string.storymission103_missionsuccess);
        t.extraData = GameController.resources.activity.getString(R.string.storymission103_missionbattleover);
        t.failText = "";
        t.systemId = 20;
        // Eleven entries at shipLevel 5, including repeats; escortIds below has six entries at
        // escortLevel 4.
        t.shipIds = new int[] {
                ShipCatalog.dreadhulkShip.id,
                ShipCatalog.scytheShip.id,
                ShipCatalog.scytheShip.id,
                ShipCatalog.scytheShip.id,
                ShipCatalog.raiderShip.id,
                ShipCatalog.raiderShip.id,
                ShipCatalog.raiderShip.id,
                ShipCatalog.raiderShip.id,
                ShipCatalog.corvetteSpec.id,
                ShipCatalog.corvetteSpec.id,
                ShipCatalog.corvetteSpec.id
        };
        t.shipLevel = 5;
        t.escortIds = new int[] {
                ShipCatalog.cruiserShip3.id,
                ShipCatalog.frigateShip5.id,
                ShipCatalog.frigateShip5.id,
                ShipCatalog.frigateShip5.id,
                ShipCatalog.corvetteShip.id,
                ShipCatalog.corvetteShip.id
        };
        t.escortLevel = 4;
        t.targetId = otak.planetType;
        t.pendingFaction = ss1.level;
        t.missionId = missionId;
        owner.game.storyTracker.addMission(t);
        // Show messages
        tv.tutorialOverlay.show(chatMessages2, this);
        return true;
    }

    @Override
    public void onResponse(ArtifactDialog dialog) {}

    @Override
    public void onComplete(int responseId, String targetSystemName) {
        StoryMissionManager stMan = owner;
        Mission sm = stMan.getMission(104);
        if (sm != null) {
            // The cast requires mission 104 to be an AgrodomeMission.
            AgrodomeMission t = (AgrodomeMission) sm;
            GalacticGameScene scene = stMan.game;
            // One past the current day, e.g. 40 gives a startDay of 41.
            t.startDay = scene.gameState.day + 1;
            stMan.setMissionState(t, true);
        }
    }

    @Override
    public void onReset() {}
}
