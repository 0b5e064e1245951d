/*
 * Counts a 5000 ms delay down by the elapsed values passed to onTime. The first time it drops
 * below zero, it shows one or two mission progress messages through the scene's touch overlay.
 * fired keeps later calls from doing anything.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * One-shot timer that shows a mission progress popup after 5 seconds.
 */
public final class MissionProgressPopup implements TimeListener {
    public final boolean hasPartnerText;
    public final Mission3 mission;
    public final boolean useAltText;
    public final String textOverride;
    public final GalacticGameScene game;
    public int delayMs;
    public boolean fired;

    public MissionProgressPopup(Mission3 mission, boolean useAltText, boolean hasPartnerText,
                                String textOverride, GalacticGameScene game) {
        this.mission = mission;
        this.useAltText = useAltText;
        this.hasPartnerText = hasPartnerText;
        this.textOverride = textOverride;
        this.game = game;
        fired = false;
        delayMs = 5000;
    }

    @Override
    public final void onTime(long elapsed) {
        int remaining;
        if (!fired) {
            // delayMs holds the time left. With 16 ms ticks it is 8 after 312 ticks and -8 after
            // 313, so it fires on tick 313; exactly 0 does not fire.
            remaining = (int) (delayMs - elapsed);
            delayMs = remaining;
            if (remaining < 0) {
                fired = true;
                // Two messages appear only when both flags are set: textOverride first, then the
                // mission's progressMessage. With useAltText alone, only textOverride is shown.
                DialogMessage[] messages = new DialogMessage[useAltText
                        && hasPartnerText ? 2 : 1];
                messages[0] = new DialogMessage();
                messages[0].title = GameController.resources.activity.getString(R.string.ui_popup_missionprogress);
                messages[0].text = useAltText ? textOverride : mission.progressMessage;
                messages[0].kind = 2;
                if (useAltText && hasPartnerText) {
                    messages[1] = new DialogMessage();
                    messages[1].title = GameController.resources.activity.getString(R.string.ui_popup_missionprogress);
                    messages[1].text = mission.progressMessage;
                    messages[1].kind = 2;
                }
                game.touchOverlay.show(messages, null);
            }
        }
    }
}
