/*
 * Runs a timed encounter with one ship. onTime, called each tick, focuses the view on the ship and
 * offers a deal in a two-button dialog, then watches the outcome; onResponse applies the player's
 * choice. The two methods share stage: onResponse moves it to 1 (refused) or 2 (paid), and the
 * next onTime tick turns those into 10 or 20. Stage 10 ends the task at once. Stage 20 ends it
 * with a message once the ship's hull falls under 30% of its maximum. finished stops all further
 * tick work.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission195Trigger implements TimeListener, ResponseListener {

    public ShipEntity ship;
    public MissionTask task;
    public GalacticGameScene state;
    //elapsed time
    public int elapsed;

    public boolean finished;
    //stage
    //0: start
    //1: refused
    //2: paid
    //10, 20: follow-up stages of 1 and 2
    public int stage;
    //portrait of the sender
    public Texture portrait;

    @Override
    public final void onTime(long ms) {
        ShipEntity ea = ship;
        MissionTask eb = task;
        GalacticGameScene ec = state;
        //nothing left to do
        if (finished)
            return;

        GameContext app = GameController.resources;
        // Stages 0, 1 and 2 still run the timed part; higher stages only check the outcome.
        if (stage <= 2) {
            // elapsed is an int and ms a long, so the compound += narrows the sum back to int.
            elapsed += ms;
            //focus on the ship
            if (elapsed > 1_000)
                ec.playerState.currentEvent = ea;
            //send the message in the right time
            if (elapsed > 3_000 && elapsed < 9_000) {
                // The offer appears only on a tick where elapsed lands strictly between 3000 and
                // 9000, and only if the task has a non-empty tag. The portrait tile keeps the last
                // three digits of iconId, e.g. 2017 gives tile 17.
                int id1 = eb.iconId % 1000;
                if (eb.tag != null && eb.tag.length() != 0) {
                    //send message
                    DialogMessage[] l = new DialogMessage[1];
                    l[0] = new DialogMessage();
                    l[0].text = eb.tag;
                    l[0].kind = 1;
                    l[0].portrait = portrait;
                    float[] cf = new float[12];
                    GameUtil.fillTileUvsRows(id1, 1024, 128, cf);
                    l[0].portraitUvs = cf;
                    l[0].confirmDelay = 25;
                    l[0].positiveLabel = app.activity.getString(R.string.storymission195_positivebutton);
                    l[0].negativeLabel = app.activity.getString(R.string.storymission195_negativebutton);
                    ec.touchOverlay.show(l, this);
                }
                //don't look back
                elapsed = 999999;
            }
            // After the jump to 999999 this holds on the same tick, so the focus on the ship is
            // released as soon as the offer has been made.
            if (elapsed > 9_999)
                ec.playerState.currentEvent = null;
            //update stage
            if (stage == 1)
                stage = 10;
            if (stage == 2)
                stage = 20;
        } else {
            if (stage == 10) {
                finished = true;
            } else {
                //once the ship's health drops below 30, post a message and stop
                if (stage == 20) {
                    // With maxHull 400, for example, the message is posted once hull drops below
                    // 120; until then the check repeats every tick.
                    if (ea.stats.hull < ea.stats.maxHull * 0.3f) {
                        ec.timers.messages.pushMessage(0, app.activity.getString(R.string.storymission195_wehadadeal));
                        finished = true;
                    }
                }
            }
        }
    }

    @Override
    public final void onResponse(ArtifactDialog response) {
        ShipEntity ea = ship;
        GalacticGameScene ec = state;
        int ed = stage;
        // pressedRight decides the branch. In stage 0 it accepts the first offer; in any other
        // stage it accepts the second, larger one.
        boolean ef = response.pressedRight;
        GameContext app = GameController.resources;

        if (ed == 0) {
            if (ef) {
                //accepted (60000 credits)
                ec.gameState.credits += 60_000;
                ec.timers.messages.pushMessage(1, app.activity.getString(R.string.storymission195_paid));
                stage = 2;
            } else {
                //refused: send a "plea"
                stage = 1;
                // The plea reuses the first dialog's portrait tile and positive label but has its
                // own negative label, and this object is again its listener.
                int id1 = task.iconId % 1000;
                //send message
                DialogMessage[] l = new DialogMessage[1];
                l[0] = new DialogMessage();
                l[0].text = app.activity.getString(R.string.storymission195_plea);
                l[0].kind = 1;
                l[0].portrait = portrait;
                float[] cf = new float[12];
                GameUtil.fillTileUvsRows(id1, 1024, 128, cf);
                l[0].portraitUvs = cf;
                l[0].confirmDelay = 25;
                l[0].positiveLabel = app.activity.getString(R.string.storymission195_positivebutton);
                l[0].negativeLabel = app.activity.getString(R.string.storymission195_negativebutton2);
                ec.touchOverlay.show(l, this);
            }
        } else {
            if (ef) {
                //higher offer (120000 credits)
                ec.gameState.credits += 120_000;
                ec.timers.messages.pushMessage(1, app.activity.getString(R.string.storymission195_paid));
                stage = 2;
            } else {
                //refused again: the ships become enemies
                stage = 1;
                // Refusing twice makes the player ship and this ship target each other. Stage is
                // set to 1, so the next tick sets 10 and ends the task.
                ec.playerShip.targeting.addTarget(ea);
                ea.targeting.addTarget(ec.playerShip);
            }
        }
    }
}
