/*
 * Timed clean-up that shows a three-line progress dialog after 3 seconds and, from 7 seconds on,
 * removes ships one by one at random until none are left. mode 0 uses the storymission127 texts
 * and any other mode the storymission90 texts; otherwise the two branches are the same. Each
 * removed entry is taken out of the shared list and its state set to 3. When the list is empty on
 * a due tick, the task finishes and clears playerState.locked.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class TimedEventTask implements TimeListener {

    public final int mode;

    //set once no ships are left
    public boolean finished;
    //time until the next ship is removed
    public int removeTimer;
    //count down for dialog message
    public int messageTimer;
    //gamestate
    public final GalacticGameScene state;
    //targets: the NpcBehavior of each ship (MissionScript hands those in, not the ships)
    public final ArrayList ships;

    /**
     * Keeps the caller's list itself and removes from it, so the caller sees the list shrink. The
     * timers start at 7000 and 3000 ms.
     */
    public TimedEventTask(GalacticGameScene gs, ArrayList ships, int mode) {
        this.mode = mode;
        state = gs;
        this.ships = ships;
        finished = false;
        removeTimer = 7000;
        messageTimer = 3000;
    }

    /**
     * removeTimer and messageTimer are ints, so subtracting the long ms narrows the result back to
     * int.
     */
    @Override
    public final void onTime(long ms) {
        GameContext app = GameController.resources;
        switch (mode) {
            case 0:
                TimedEventTask te = this;

                if (te.finished)
                    return;

                //reduce removal counter
                te.removeTimer -= ms;
                //reduce text-message counter
                te.messageTimer -= ms;

                //progress dialog
                if (te.messageTimer < 0) {
                    // The large reload value keeps the dialog from repeating. No listener is
                    // passed, so no response is handled.
                    te.messageTimer = 9999999;
                    //send message
                    DialogMessage[] l = new DialogMessage[3];
                    l[0] = new DialogMessage();
                    l[0].text = app.activity.getString(R.string.storymission127_progress0);
                    l[0].kind = 1;
                    l[0].portrait = ShipCatalog.characterAtlas2Frame20Sprite;
                    l[0].portraitUvs = ShipCatalog.characterAtlas2Frame20Uvs;
                    l[1] = new DialogMessage();
                    l[1].text = app.activity.getString(R.string.storymission127_progress1);
                    l[1].kind = 1;
                    l[1].portrait = ShipCatalog.characterAtlas2Frame57Sprite;
                    l[1].portraitUvs = ShipCatalog.characterAtlas2Frame57Uvs;
                    l[2] = new DialogMessage();
                    l[2].text = app.activity.getString(R.string.storymission127_progress2);
                    l[2].kind = 1;
                    l[2].portrait = ShipCatalog.characterAtlas2Frame20Sprite;
                    l[2].portraitUvs = ShipCatalog.characterAtlas2Frame20Uvs;
                    te.state.touchOverlay.show(l, null);
                }

                // Each removal gives the timer back only 100 ms, e.g. -16 becomes 84, so later
                // ships go roughly every 100 ms; any overshoot carries over into the next wait.
                if (te.removeTimer < 0) {
                    // An empty list is noticed only on a due tick, so the task finishes up to
                    // about 100 ms after the last removal.
                    if (te.ships.size() == 0) {
                        //stop the task
                        te.finished = true;
                        te.state.playerState.locked = false;
                        return;
                    }
                    //reset counter
                    te.removeTimer += 100;

                    //remove a ship from the list
                    NpcBehavior s = (NpcBehavior) te.ships.remove(GameUtil.random.nextInt(te.ships.size()));
                    // The ship's behaviour is already out of the list when its state is set to 3.
                    s.state = 3;
                }
                return;
            // Any mode other than 0 lands here, with the same timing and removal rules but the
            // storymission90 texts.
            default:
                TimedEventTask te2 = this;

                if (te2.finished)
                    return;

                //reduce removal counter
                te2.removeTimer -= ms;
                //reduce text-message counter
                te2.messageTimer -= ms;

                //progress dialog
                if (te2.messageTimer < 0) {
                    te2.messageTimer = 9999999;
                    //send message
                    DialogMessage[] l = new DialogMessage[3];
                    l[0] = new DialogMessage();
                    l[0].text = app.activity.getString(R.string.storymission90_progress0);
                    l[0].kind = 1;
                    l[0].portrait = ShipCatalog.characterAtlas2Frame20Sprite;
                    l[0].portraitUvs = ShipCatalog.characterAtlas2Frame20Uvs;
                    l[1] = new DialogMessage();
                    l[1].text = app.activity.getString(R.string.storymission90_progress1);
                    l[1].kind = 1;
                    l[1].portrait = ShipCatalog.characterAtlas2Frame57Sprite;
                    l[1].portraitUvs = ShipCatalog.characterAtlas2Frame57Uvs;
                    l[2] = new DialogMessage();
                    l[2].text = app.activity.getString(R.string.storymission90_progress2);
                    l[2].kind = 1;
                    l[2].portrait = ShipCatalog.characterAtlas2Frame20Sprite;
                    l[2].portraitUvs = ShipCatalog.characterAtlas2Frame20Uvs;
                    te2.state.touchOverlay.show(l, null);
                }

                if (te2.removeTimer < 0) {
                    if (te2.ships.size() == 0) {
                        //stop the task
                        te2.finished = true;
                        te2.state.playerState.locked = false;
                        return;
                    }
                    //reset counter
                    te2.removeTimer += 100;

                    //remove a ship from the list
                    NpcBehavior s2 = (NpcBehavior) te2.ships.remove(GameUtil.random.nextInt(te2.ships.size()));
                    s2.state = 3;
                }
                return;
        }
    }
}
