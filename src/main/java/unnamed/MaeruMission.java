/*
 * Fires when the player views Maeru in system 100 on or after startDay. It deactivates mission
 * 166, shows its dialog from string array storymission166 and then queues a MissionScript quest
 * aimed at Maeru. onReset switches on mission 167 when the owner holds it. Only startDay is
 * persisted, through toSaveString and load.
 */
package unnamed;

import android.content.res.Resources;

import com.jaltenex.spacerpg4.R;

/**
 * Story mission 166, shown on landing at Maeru.
 */
public final class MaeruMission extends Mission implements ResponseListener {

    public final String[] messages;
    /**
     * Starts at -1 so the day check passes until load restores a saved value.
     */
    public int startDay = -1;

    public MaeruMission(StoryMissionManager owner) {
        super(owner);
        this.missionId = 166;

        Resources res = GameController.resources.activity.getResources();
        this.messages = res.getStringArray(R.array.storymission166);
    }

    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), startDay, "@", "V1;");
    }

    @Override
    public final void onResponse(ArtifactDialog response) {
    }

    @Override
    public final void load(String flag) {
        int separator = flag.indexOf(';');
        flag = UiHelpers.parseSubstring(1, separator, separator, 1, flag);
        String[] split = flag.split("@");
        this.startDay = Integer.parseInt(split[0]);
    }

    @Override
    public final void onComplete(int missionId, String uniqueId) {
    }

    @Override
    public final void onReset() {
        // Activate mission 167.
        StoryMissionManager o = this.owner;
        // A null from getMission(167) leaves the follow-up untouched; otherwise the result is cast
        // to StoryMission167 before being marked active.
        Mission nextMission = o.getMission(167);
        if (nextMission != null) {
            StoryMission167 follow = (StoryMission167) nextMission;
            o.setMissionState(follow, true);
        }
    }

    @Override
    public final boolean tryStart(PlanetOverview context) {
        StoryMissionManager o = this.owner;
        GalacticGameScene g = o.game;
        GalacticGameScene s = o.game;
        if (g.playerState.currentStage.id != 100) {
            return false;
        }
        // The same name is used for the view check here and for the planet lookup further down.
        String sym = "Maeru";
        if (!context.viewState.config.planetName.equals(sym)) {
            return false;
        }
        if (s.gameState.day < this.startDay) {
            return false;
        }

        o.setMissionActive(this.missionId, false);

        String[] dialogs = this.messages;
        int count = dialogs.length;
        DialogMessage[] lines = new DialogMessage[count];
        for (int i = 0; i < count; i++) {
            DialogMessage dialogLine = new DialogMessage();
            lines[i] = dialogLine;
            lines[i].kind = 1;
            lines[i].text = dialogs[i];
            // Every line gets the same portrait and UV table.
            if (i >= 0) {
                lines[i].portrait = ShipCatalog.ambientTextures;
                lines[i].portraitUvs = ShipCatalog.angleTable;
            }
        }

        context.tutorialOverlay.show(lines, this);

        SectorInfo plantD = (SectorInfo) s.playerState.stagesById.get(100);
        Planet maeru = s.playerState.findCharacterByName(sym);
        GameContext ctx = GameController.resources;
        MissionScript quest = new MissionScript(3);
        quest.reward = 0;
        quest.manifest = "";
        quest.storyId = this.missionId;
        quest.missionId = -1;
        // targetId and extraFlag both take Maeru's planet type, while systemId 71 and lastEventId
        // 100 are fixed numbers rather than read from a stage.
        quest.targetId = maeru.planetType;
        quest.systemId = 71;
        quest.extraFlag = maeru.planetType;
        quest.lastEventId = 100;
        quest.message = "";
        quest.notes = "";
        quest.title = ctx.activity.getString(R.string.storymission166_missiontitle);
        quest.description = ctx.activity.getString(R.string.storymission166_missiondescription);

        s.storyTracker.addMission(quest);

        return true;
    }
}
