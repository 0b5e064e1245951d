/*
 * Starts a scripted story mission when the player views Maeru in stage 100 on or after the stored
 * day threshold. tryStart deactivates the mission and shows a dialog from a string array. It then
 * registers a MissionScript in system 87 tied to Maeru and stage 100. onReset arms mission 168 for
 * the next game day, and minProgress is the only saved state.
 */
package unnamed;

import com.jaltenex.ege.environment.MeisterActivity;

import android.content.res.Resources;

import com.jaltenex.spacerpg4.R;

public final class StoryMission167 extends Mission implements ResponseListener {
    /**
     * Earliest game day on which tryStart may fire; -1 lets any day of 0 or more pass.
     */
    public int minProgress;
    public final String[] itemNames;

    public StoryMission167(StoryMissionManager missionManager) {
        super(missionManager);
        this.minProgress = -1;
        missionId = 167;
        GameContext context = GameController.resources;
        MeisterActivity activity = context.activity;
        Resources resources = activity.getResources();
        String[] names = resources.getStringArray(R.array.storymission167);
        this.itemNames = names;
    }

    @Override
    public void onResponse(ArtifactDialog gameEvent) {
    }

    @Override
    public boolean tryStart(PlanetOverview gameEvent) {
        StoryMissionManager manager = owner;
        GalacticGameScene current = manager.game;
        GalacticGameScene next = manager.game;
        int index = 0;
        int locationId = current.playerState.currentStage.id;
        if (locationId == 100) {
            String planetName = "Maeru";
            if (gameEvent.viewState.config.planetName.equals(planetName)) {
                if (next.gameState.day >= minProgress) {
                    // Marks this mission inactive before the dialog and the new script are
                    // created.
                    manager.setMissionActive(missionId, false);
                    String[] names = itemNames;
                    int length = names.length;
                    DialogMessage[] messages = new DialogMessage[length];
                    while (index < length) {
                        DialogMessage message = new DialogMessage();
                        messages[index] = message;
                        message.kind = 1;
                        message.text = names[index];
                        // index is never negative, so every line uses the frame 8 portrait.
                        if (index >= 0) {
                            message.portrait = ShipCatalog.characterAtlas3Frame8Sprite;
                            message.portraitUvs = ShipCatalog.characterAtlas3Frame8Uvs;
                        }
                        ++index;
                    }

                    // The dialog opens before the mission is built and registered.
                    gameEvent.tutorialOverlay.show(messages, this);
                    SectorInfo sectorInfo = ((SectorInfo) next.playerState.stagesById.get(100));
                    Planet planet = next.playerState.findCharacterByName("Maeru");
                    // The script starts at phase 0, with lastEventId -1 and an empty message and
                    // notes.
                    MissionScript mission = new MissionScript(4);
                    mission.storyId = this.missionId;
                    mission.lastEventId = -1;
                    mission.phase = 0;
                    mission.message = "";
                    mission.notes = "";
                    GameContext context = GameController.resources;
                    MeisterActivity activity = context.activity;
                    int titleRes = R.string.storymission167_missiontitle;
                    mission.title = activity.getString(titleRes);
                    mission.description = context.activity.getString(R.string.storymission167_missiondescription);
                    // targetId and extraFlag both receive planet.planetType, and stage takes the
                    // sector level.
                    int planetType = mission.targetId = planet.planetType;
                    mission.systemId = 87;
                    mission.extraFlag = planetType;
                    mission.stage = sectorInfo.level;
                    next.storyTracker.addMission(mission);
                    return true;
                }
            }
        }


        // Returns false and changes nothing when the stage, planet name or day check fails.
        return false;
    }

    @Override
    public void onReset() {
        StoryMissionManager manager = this.owner;
        GalacticGameScene game = manager.game;
        int nextMissionId = 168;
        // A null result means mission 168 is absent, and nothing is armed.
        Mission nextMission = manager.getMission(nextMissionId);
        if (nextMission != null) {
            // The cast throws ClassCastException if mission 168 is a different type.
            Mission168Trigger stepMissionFour = ((Mission168Trigger) nextMission);
            // requiredStep becomes tomorrow, e.g. day 7 gives 8.
            int nextDay = game.gameState.day + 1;
            stepMissionFour.requiredStep = nextDay;
            manager.setMissionState(stepMissionFour, true);
        }
    }

    @Override
    public void onComplete(int code, String text) {
    }

    @Override
    public String toSaveString() {
        // Writes minProgress together with the "V1;" and "@" pieces that load expects.
        return UiHelpers.appendIntAndConcat(new StringBuilder(), minProgress, "@", "V1;");
    }

    @Override
    public void load(String data) {
        // Parses the first '@'-separated piece of parseSubstring's result; a non-numeric piece
        // throws NumberFormatException.
        int separator = data.indexOf(';');
        String[] parts = UiHelpers.parseSubstring(1, separator, separator, 1, data).split("@");
        int first = 0;
        int value = Integer.parseInt(parts[first]);
        minProgress = value;
    }
}
