/*
 * Per-frame countdown with three timers. timerC shows one dialogue once. timerA releases ships
 * from ships, one roughly every 100 ms, until the list is empty. When timerB goes negative, it
 * shows a warning and disables the player roster on its first firing, then releases ships from
 * reserve at the same pace. Once reserve is empty, finished is set and onTime returns at once from
 * then on.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class Mission90Timer implements TimeListener {
    public GalacticGameScene game;
    public boolean warned;
    public boolean finished;
    public int timerA;
    public int timerB;
    public int timerC;
    public ArrayList ships;
    public ArrayList reserve;

    @Override
    public void onTime(long elapsedMillis) {
        ArrayList sh = this.ships;
        GalacticGameScene scene2 = this.game;
        ArtifactDialog dl = scene2.touchOverlay;
        // Checked before the timers are decremented, so a finished timer keeps its last values.
        if (finished) return;
        this.timerA = (int) (this.timerA - elapsedMillis);
        this.timerB = (int) (this.timerB - elapsedMillis);
        this.timerC = (int) (this.timerC - elapsedMillis);
        GameContext rm = GameController.resources;
        if (this.timerC < 0 && this.timerC > -99999) {
            this.timerC = -999999;
            DialogMessage[] chatMessages = new DialogMessage[1];
            chatMessages[0] = new DialogMessage();
            chatMessages[0].text = rm.activity.getString(R.string.storymission90_progress3);
            chatMessages[0].kind = 1;
            chatMessages[0].portrait = ShipCatalog.characterAtlas2Frame20Sprite;
            chatMessages[0].portraitUvs = ShipCatalog.characterAtlas2Frame20Uvs;
            dl.show(chatMessages, null);
        }
        if (this.timerA < 0 && this.timerA > -99999) {
            if (sh.size() == 0) {
                // Parking timerA does not set finished; only an empty reserve ends the sequence.
                this.timerA = -999999;
            } else {
                this.timerA += 100;
                NpcBehavior ration = (NpcBehavior) sh.remove(GameUtil.random.nextInt(sh.size()));
                ration.state = 3;
            }
        }

        // Unlike timerA and timerC, this has no lower bound, so it fires on every frame timerB is
        // negative until reserve runs out.
        if (this.timerB < 0) {
            // warned makes the warning and the roster change happen only on timerB's first firing.
            if (!warned) {
                warned = true;
                DialogMessage[] chatMessages = new DialogMessage[1];
                chatMessages[0] = new DialogMessage();
                chatMessages[0].text = rm.activity.getString(R.string.storymission90_progress4);
                chatMessages[0].kind = 1;
                chatMessages[0].portrait = ShipCatalog.characterAtlas2Frame20Sprite;
                chatMessages[0].portraitUvs = ShipCatalog.characterAtlas2Frame20Uvs;
                dl.show(chatMessages, null);
                RosterBuilder ci2 = scene2.playerState;
                ci2.enabled = ci2.visible = false;
            }
            // Activate a random ship from the reserve
            if (this.reserve.size() == 0) {
                finished = true;
            } else {
                this.timerB += 100;
                ArrayList l = this.reserve;
                NpcBehavior ration = (NpcBehavior) l.remove(GameUtil.random.nextInt(l.size()));
                ration.state = 3;
            }
        }
    }
}
