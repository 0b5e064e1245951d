/*
 * Decides, on each tryStart call with a planet view, whether this story step fires: it needs
 * system 29, the planet named Aalo and a day of at least startDay. When all three hold, it arms
 * mission 70 for the following day and switches itself off through the owner. It then queues a
 * Mission4 quest in the story tracker and shows the dialog lines on the tutorial overlay, with
 * itself as the listener. startDay is the only state that survives a save: toSaveString writes it
 * and load reads it back.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Story mission started at Aalo in system 29 once day reaches startDay. It schedules mission 70
 * and adds a quest that targets Dima I.
 */
public final class AaloMission extends Mission implements ResponseListener {

    public int startDay;
    public String[] messages;

    public AaloMission(StoryMissionManager owner) { super(owner); }

    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), startDay, "@", "V1;");
    }

    @Override
    public final void onResponse(ArtifactDialog response) {
    }

    @Override
    public final void load(String flag) {
        // The first "@"-separated field of the trimmed text becomes startDay; a non-integer there
        // makes Integer.parseInt throw NumberFormatException.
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
    }

    @Override
    public final boolean tryStart(PlanetOverview context) {
        String[] dialogs = this.messages;

        StoryMissionManager o = this.owner;
        GalacticGameScene g = o.game;
        GalacticGameScene s = o.game;
        if (g.playerState.currentStage.id != 29) {
            return false;
        }
        if (!context.viewState.config.planetName.equals("Aalo")) {
            return false;
        }
        if (s.gameState.day < this.startDay) {
            return false;
        }

        // Schedule mission 70 from the next day on.
        Mission nextMission = o.getMission(70);
        // When getMission(70) returns null nothing is scheduled, yet this mission is still
        // deactivated below. Example: on day 12, mission 70 gets minDay 13.
        if (nextMission != null) {
            Mission70Dialog x = (Mission70Dialog) nextMission;
            x.minDay = s.gameState.day + 1;
            o.setMissionState(x, true);
        }
        o.setMissionActive(this.missionId, false);

        // Now just apply the message.
        int count = dialogs.length;
        DialogMessage[] lines = new DialogMessage[count];
        for (int i = 0; i < count; i++) {
            DialogMessage dialogLine = new DialogMessage();
            lines[i] = dialogLine;
            lines[i].text = dialogs[i];
            lines[i].kind = 1;
            if (i >= 1) {
                lines[i].portrait = ShipCatalog.characterAtlas2Frame30Sprite;
                lines[i].portraitUvs = ShipCatalog.characterAtlas2Frame30Uvs;
            }
        }

        SectorInfo plantD = (SectorInfo) s.playerState.stagesById.get(10);
        Planet targetPlanet = s.playerState.findCharacterByName("Dima I");
        GameContext ctx = GameController.resources;
        Mission4 quest = new Mission4(1);
        quest.manifest = "";
        quest.hidden = 0;
        quest.description = ctx.activity.getString(R.string.storymission69_missiondescription);
        quest.title = ctx.activity.getString(R.string.storymission69_missiontitle);
        quest.missionId = -1;
        quest.storyId = this.missionId;
        quest.faction = null;
        quest.bonus = 0;
        // The quest's system comes from the level of stage 10 and its trigger from the planet type
        // of Dima I, both read from playerState.
        quest.systemId = plantD.level;
        quest.triggerStage = targetPlanet.planetType;
        quest.failMessage = "";
        quest.failMessageAlt = "";
        quest.successMessage = "";
        quest.quantity = 0;
        quest.targetItem = ShipCatalog.foodCommodity.id;

        s.storyTracker.addMission(quest);

        context.tutorialOverlay.show(lines, this);

        return true;
    }
}
