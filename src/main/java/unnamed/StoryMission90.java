/*
 * A story mission at planet "Aalo" in system 29. tryStart is gated by the day against minProgress.
 * It marks this mission inactive, registers a MissionScript built with 9 aimed at Triumph's planet
 * type in system 14 at stage 12, and shows the texts. onReset applies the outcome to shared state.
 * It unlocks mission 91, adds a story flag, hands sector 0 to faction entry 3 with fixed slot
 * values, rewrites slot values across levelled sectors and hides Earth.
 */
package unnamed;

import android.util.SparseArray;

import com.jaltenex.spacerpg4.R;

public final class StoryMission90 extends Mission implements ResponseListener {
    public final String[] texts;
    public int minProgress;

    public StoryMission90(StoryMissionManager storyMissionManager) {
        super(storyMissionManager);
        // Starting at -1 lets the day gate pass for any day of -1 or more until load
        // replaces it.
        this.minProgress = -1;
        this.missionId = 90;
        GameContext gameContext = GameController.resources;
        this.texts = gameContext.activity.getResources().getStringArray(R.array.storymission90);
    }

    @Override
    public final void onResponse(ArtifactDialog d) {
    }

    @Override
    public final void onComplete(int scriptIndex, String key) {
    }

    @Override
    public final boolean tryStart(PlanetOverview planetOverview) {
        StoryMissionManager storyMissionManager = this.owner;
        GalacticGameScene galacticGameScene = storyMissionManager.game;
        GalacticGameScene galacticGameScene2 = storyMissionManager.game;
        if (galacticGameScene.playerState.currentStage.id != 29) {
            return false;
        }
        if (!planetOverview.viewState.config.planetName.equals("Aalo")) {
            return false;
        }
        // A day below minProgress returns false before anything changes, so a later visit can
        // retry.
        if (galacticGameScene2.gameState.day < this.minProgress) {
            return false;
        }

        storyMissionManager.setMissionActive(this.missionId, false);
        String[] texts = this.texts;
        DialogMessage[] messages = new DialogMessage[texts.length];
        int j = 0;
        while (j < texts.length) {
            DialogMessage message = new DialogMessage();
            messages[j] = message;
            message.text = texts[j];
            message.kind = 1;
            // The test holds for every index, so all messages share one portrait.
            if (j >= 0) {
                message.portrait = ShipCatalog.characterAtlas2Frame30Sprite;
                message.portraitUvs = ShipCatalog.characterAtlas2Frame30Uvs;
            }
            j++;
        }
        MissionScript ms = new MissionScript(9);
        ms.reward = 0;
        ms.systemId = 14;
        ms.storyId = this.missionId;
        // The chained assignment gives both targetId and extraFlag Triumph's planet type.
        ms.extraFlag = ms.targetId = galacticGameScene2.playerState.findCharacterByName("Triumph").planetType;
        ms.stage = 12;
        ms.notes = "";
        ms.title3 = "";
        ms.message = "";
        ms.manifest = "";
        GameContext gameContext = GameController.resources;
        ms.title = gameContext.activity.getString(R.string.storymission90_missiontitle);
        ms.description = gameContext.activity.getString(R.string.storymission90_missiondescription);
        galacticGameScene2.storyTracker.addMission(ms);
        planetOverview.tutorialOverlay.show(messages, this);
        return true;
    }

    @Override
    public final void onReset() {
        StoryMissionManager manager = this.owner;
        // Mission 91 only opens after day rises past its present value.
        Mission91Objective next = (Mission91Objective) manager.getMission(91);
        GalacticGameScene galacticGameScene = manager.game;
        // Day 20 gives minDay 21.
        next.minDay = galacticGameScene.gameState.day + 1;
        manager.setMissionState(next, true);
        galacticGameScene.gameState.flags.add("story-ta-solconquered");
        SparseArray sectors = galacticGameScene.playerState.stagesById;
        SectorInfo se = (SectorInfo) sectors.get(0);
        // Sector 0 passes to factions[3] and gets slots 2, 3 and 4 set to 522, 818 and 1029.
        se.stageRef = galacticGameScene.playerState.factions[3];
        int[] outputs = se.slots;
        outputs[3] = 818;
        outputs[4] = 1029;
        outputs[2] = 522;
        se.flagged = true;
        // Rebuild the slot values of every other levelled sector from its current ones
        for (int i = 0; i < galacticGameScene.playerState.stagesById.size(); i++) {
            int key = galacticGameScene.playerState.stagesById.keyAt(i);
            se = (SectorInfo) galacticGameScene.playerState.stagesById.get(key);
            // Sector 0 is not skipped. When its level is non-zero, its fresh values are rewritten
            // as well: 1029 becomes 1026 and slot 3 becomes 773.
            if (se.level != 0) {
                int[] slots = se.slots;
                // Slot 4 keeps half its low byte under 1024, and slot 3 takes half of slot 2's low
                // byte under 768. For example, slot 4 of 1030 becomes 1027, and slot 2 of 522
                // gives slot 3 the value 773. The halved byte is at most 127, so the results stay
                // within 1024-1151 and 768-895.
                int low4 = (slots[4] & 255) >> 1;
                int low2 = (slots[2] & 255) >> 1;
                slots[4] = low4 | 1024;
                slots[3] = low2 | 768;
                se.flagged = true;
            }
        }
        Planet pl = galacticGameScene.playerState.findCharacterByName("Earth");
        // Earth ends with population 37 and isHidden set.
        pl.population = 37;
        pl.isHidden = true;
    }

    @Override
    public final String toSaveString() {
        // The save holds minProgress alone. load reads it back from the first '@' field and throws
        // if that field is not a number.
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minProgress, "@", "V1;");
    }

    @Override
    public final void load(String s) {
        int end = s.indexOf(';');
        String[] split = UiHelpers.parseSubstring(1, end, end, 1, s).split("@");
        this.minProgress = Integer.parseInt(split[0]);
    }
}
