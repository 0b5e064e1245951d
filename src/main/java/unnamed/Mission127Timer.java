/*
 * Per-frame countdown that drives a scripted sequence. onTime subtracts the elapsed milliseconds
 * from timerA and timerB. When timerB first goes negative, it shows a dialogue once. While timerA
 * is negative, it removes a random NpcBehavior from ships about every 100 ms and sets its state to
 * 3. Once the list is empty, it disables the player roster and installs a ShipTouchController.
 * Mode 0 shows two messages with a portrait and also zeroes gameState.level; any other mode shows
 * one message without a portrait.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class Mission127Timer implements TimeListener {
    public GalacticGameScene game;
    public int timerA;
    public int timerB;
    /**
     * Holds NpcBehavior entries and must be set, like game, before the first onTime.
     */
    public ArrayList ships;
    /**
     * Fixed in the constructor; 0 selects the first branch and every other value selects the
     * default branch.
     */
    public final int mode;

    public Mission127Timer(int type) {
        this.mode = type;
    }

    @Override
    public void onTime(long elapsedMillis) {
        GameContext rm = GameController.resources;
        switch (this.mode) {
            case 0:
            {
                ArrayList sh = this.ships;
                GalacticGameScene scene2 = this.game;
                this.timerA = (int) (this.timerA - elapsedMillis);
                this.timerB = (int) (this.timerB - elapsedMillis);
                // The window between 0 and -99999 fires once: parking the timer at -999999 keeps
                // it below the window while elapsedMillis stays non-negative.
                if (this.timerB < 0 && this.timerB > -99999) {
                    this.timerB = -999999;
                    DialogMessage[] chatMessages = new DialogMessage[2];
                    chatMessages[0] = new DialogMessage();
                    chatMessages[0].text = rm.activity.getString(R.string.storymission127_progress4);
                    chatMessages[0].kind = 1;
                    chatMessages[0].portrait = ShipCatalog.characterAtlas2Frame57Sprite;
                    chatMessages[0].portraitUvs = ShipCatalog.characterAtlas2Frame57Uvs;
                    chatMessages[1] = new DialogMessage();
                    chatMessages[1].text = rm.activity.getString(R.string.storymission127_progress5);
                    chatMessages[1].kind = 1;
                    chatMessages[1].portrait = ShipCatalog.characterAtlas2Frame57Sprite;
                    chatMessages[1].portraitUvs = ShipCatalog.characterAtlas2Frame57Uvs;
                    scene2.touchOverlay.show(chatMessages, null);
                }
                if (this.timerA < 0 && this.timerA > -99999) {
                    // An empty list ends the sequence: the timer is parked and the player gets a
                    // new touch controller.
                    if (sh.size() == 0) {
                        this.timerA = -999999;
                        RosterBuilder ci2 = scene2.playerState;
                        ci2.enabled = ci2.visible = false;
                        scene2.gameState.level = 0;
                        scene2.controller = new ShipTouchController(scene2, 50.0f);
                    }
                    else {
                        // Adding 100 re-arms the timer. For example, -30 becomes 70 and fires
                        // again after 70 more ms, so roughly one ship is released per 100 ms.
                        this.timerA += 100;
                        // Removing at a random index takes each entry at most once; the cast
                        // requires ships to hold only NpcBehavior.
                        NpcBehavior ration = (NpcBehavior) sh.remove(GameUtil.random.nextInt(sh.size()));
                        ration.state = 3;
                    }
                }
                break;
            }
            default:
            {
                ArrayList sh = this.ships;
                GalacticGameScene scene2 = this.game;
                this.timerA = (int) (this.timerA - elapsedMillis);
                this.timerB = (int) (this.timerB - elapsedMillis);
                if (this.timerB < 0 && this.timerB > -99999) {
                    this.timerB = -999999;
                    DialogMessage[] chatMessages = new DialogMessage[1];
                    chatMessages[0] = new DialogMessage();
                    chatMessages[0].text = rm.activity.getString(R.string.storymission127_progress3);
                    chatMessages[0].kind = 1;
                    scene2.touchOverlay.show(chatMessages, null);
                }
                if (this.timerA < 0 && this.timerA > -99999) {
                    if (sh.size() == 0) {
                        this.timerA = -999999;
                        RosterBuilder ci2 = scene2.playerState;
                        ci2.enabled = ci2.visible = false;
                        scene2.controller = new ShipTouchController(scene2, 50.0f);
                    }
                    else {
                        this.timerA += 100;
                        // Same release step as mode 0; only the dialogue and the gameState.level
                        // reset differ between the branches.
                        NpcBehavior ration = (NpcBehavior) sh.remove(GameUtil.random.nextInt(sh.size()));
                        ration.state = 3;
                    }
                }
                break;
            }
        }
    }
}
