/*
 * Story step started from the planet named "Triumph" at stage level 12 once the day reaches
 * minPoints. It activates the next mission id and deactivates itself, sets faction 3's score and
 * strength, and saves the factions. It then queues a Mission4 task at stage 29 aimed at the planet
 * named "Aalo" and shows the names dialogue. A response to that dialogue calls startTransition(3,
 * 4) on it.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class TriumphMission extends Mission implements ResponseListener {

    public String[] names;
    /**
     * Defaults to 0, so any non-negative day passes until load sets it.
     */
    public int minPoints;

    public TriumphMission(StoryMissionManager manager) {
        super(manager);
    }

    @Override
    public void load(String data) {
        int colonPos = data.indexOf(';');
        String[] values = UiHelpers.parseSubstring(1, colonPos, colonPos, 1, data).split("@");
        minPoints = Integer.parseInt(values[0]);
    }

    @Override
    public String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), minPoints, "@", "V1;");
    }

    @Override
    public boolean tryStart(PlanetOverview tv ) {
        GameContext rm = GameController.resources;
        // Don't do anything, if current stage and sector's stage don't match
        if (owner.game.playerState.currentStage.level != 12 ||
                !tv.viewState.config.planetName.equals("Triumph")) return false;
        // A day below minPoints returns false before any state changes.
        if (owner.game.gameState.day >= minPoints) {
            owner.setMissionActive(missionId + 1, true);
            owner.setMissionActive(missionId, false);
        }
        else return false;
        // names is never assigned in this class and must be set before tryStart, or names.length
        // throws.
        DialogMessage[] chatMessages2 = new DialogMessage[names.length];
        for (int i = 0; i < names.length; i++) {
            DialogMessage msg = new DialogMessage();
            chatMessages2[i] = msg;
            msg.text = names[i];
            msg.kind = 1;
            if (i == 1 || i == 3) {
                msg.portrait = ShipCatalog.auxList;
                msg.portraitUvs = ShipCatalog.altUvY2;
            }
            else if (i == 2 || i >= 4) {
                msg.portrait = ShipCatalog.characterAtlas2Frame20Sprite;
                msg.portraitUvs = ShipCatalog.characterAtlas2Frame20Uvs;
            }
        }
        // Faction 3 must exist in the factions array, or this index throws.
        Faction si = owner.game.playerState.factions[3];
        si.score = 850;
        si.strength = 4;
        GalacticGameScene scene = owner.game;
        scene.saveFactions(false);
        SectorInfo ss1 = (SectorInfo) scene.playerState.stagesById.get(29);
        Planet lv = scene.playerState.findCharacterByName("Aalo");
        Mission4 mt = new Mission4(1);
        mt.manifest = "";
        mt.hidden = 0;
        mt.missionId = -1;
        mt.storyId = missionId;
        mt.faction = null;
        // Stage 29's level becomes systemId and Aalo's planetType becomes triggerStage; both
        // lookups must succeed, or the field reads throw.
        mt.systemId = ss1.level;
        mt.triggerStage = lv.planetType;
        mt.targetItem = ShipCatalog.cargoItem.id;
        mt.quantity = 0;
        mt.failMessage = "";
        mt.failMessageAlt = "";
        mt.successMessage = "";
        mt.bonus = 0;
        mt.description = rm.activity.getString(R.string.storymission67_missiondescription);
        mt.title = rm.activity.getString(R.string.storymission67_missiontitle);
        scene.storyTracker.addMission(mt);
        tv.tutorialOverlay.show(chatMessages2, this);
        return true;
    }

    @Override
    public void onReset() {}

    @Override
    public void onResponse(ArtifactDialog dialog) {
        // Runs for any response on this dialogue, since the dialogue is the only input it reads.
        dialog.startTransition(3, 4);
    }

    @Override
    public void onComplete(int responseId, String targetSystemName) {}
}
