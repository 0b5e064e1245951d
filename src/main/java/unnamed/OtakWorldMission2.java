/*
 * Fires at Otak's World in system 24 once the day reaches startDay. It arms mission 129 to start
 * no earlier than the next day, deactivates itself and plays the storymission128 dialog with a
 * single portrait on every line. No quest is added. Only startDay is saved, and the message array
 * is loaded from resources when the owner constructs this mission.
 */
package unnamed;

import android.content.res.Resources;

import com.jaltenex.spacerpg4.R;

/**
 * Story mission 128, shown on landing at Otak's World; schedules mission 129 for the next day.
 */
public final class OtakWorldMission2 extends Mission implements ResponseListener {

    public final String[] messages;
    public int startDay = -1;

    public OtakWorldMission2(StoryMissionManager owner) {
        super(owner);
        this.missionId = 128;

        Resources res = GameController.resources.activity.getResources();
        this.messages = res.getStringArray(R.array.storymission128);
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
        // Reads back the first "@" field as startDay; a non-integer raises NumberFormatException
        // from Integer.parseInt.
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
        StoryMissionManager o = this.owner;
        GalacticGameScene g = o.game;
        GalacticGameScene s = o.game;
        // Starts only in system 24 at Otak's World once day has reached startDay.
        if (g.playerState.currentStage.id != 24) {
            return false;
        }
        if (!context.viewState.config.planetName.equals("Otak's World")) {
            return false;
        }
        if (s.gameState.day < this.startDay) {
            return false;
        }

        // Schedule mission 129 from the next day on.
        Mission129Trigger trigger = (Mission129Trigger) o.getMission(129);
        // minDay is one past today, e.g. day 40 gives 41, and is set before setMissionState marks
        // mission 129 active.
        trigger.minDay = s.gameState.day + 1;
        o.setMissionState(trigger, true);

        o.setMissionActive(this.missionId, false);

        // Now just apply the message.
        String[] dialogs = this.messages;
        int count = dialogs.length;
        DialogMessage[] lines = new DialogMessage[count];
        for (int i = 0; i < count; i++) {
            DialogMessage dialogLine = new DialogMessage();
            lines[i] = dialogLine;
            lines[i].text = dialogs[i];
            lines[i].kind = 1;
            if (i >= 0) {
                lines[i].portrait = ShipCatalog.characterAtlas2Frame46Sprite;
                lines[i].portraitUvs = ShipCatalog.characterAtlas2Frame46Uvs;
            }
        }

        // The overlay reports back to this object, whose onResponse does nothing.
        context.tutorialOverlay.show(lines, this);

        return true;
    }
}
