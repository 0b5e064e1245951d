/*
 * Drives an interdiction on each tick, keeping a sprite on the ship's position and rotation. After
 * 500 ticks the ship and the owner's player ship target each other, and after another 1000 an
 * interdiction dialog appears on the pursuer's overlay. The timer ends once the ship is inactive
 * or enabled.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class InterdictionTimer implements TimeListener
{
    public final GalacticGameScene owner, target;
    public final ShipEntity ship;
    public final SpriteNode positionTracker;
    public long timeLeft;
    public final GalacticGameScene pursuer;
    public int phase;
    public boolean finished;

    public InterdictionTimer(GalacticGameScene owner, GalacticGameScene target, SpriteNode positionTracker, ShipEntity ship)
    {
        this.owner = owner;
        this.target = target;
        this.positionTracker = positionTracker;
        this.ship = ship;
        // pursuer is always the target scene, so both names refer to the same object.
        this.pursuer = this.target;
        timeLeft = 500l;
        phase = 0;
        finished = false;
    }

    @Override
    public void onTime(long elapsedTicks)
    {
        if (!finished)
        {
            ShipEntity sh = this.ship;
            this.positionTracker.positionX = sh.body.positionX;
            this.positionTracker.positionY = sh.body.positionY;
            this.positionTracker.rotation = sh.body.rotation;
            positionTracker.onTime(elapsedTicks);
            GalacticGameScene other = this.owner;

            GameContext g = GameController.resources;
            if (phase == 0)
            {
                // timeLeft can overshoot below zero before the phase changes: 500 minus ticks of
                // 300 reaches -100 on the second call.
                timeLeft -= elapsedTicks;
                if (timeLeft < 0)
                {
                    phase++;
                    timeLeft = 1000;
                    sh.targeting.addTarget(other.playerShip);
                    other.playerShip.targeting.addTarget(sh);
                }
            }
            else if (phase == 1)
            {
                timeLeft -= elapsedTicks;
                if (timeLeft < 0)
                {
                    phase++;
                    timeLeft = 0;
                    DialogMessage line = new DialogMessage();
                    line.title = g.activity.getString(R.string.ui_interdiction_title);
                    line.text = g.activity.getString(R.string.ui_interdiction_start);
                    line.kind = 2;
                    line.portrait = g.ui.findSlot(R.drawable.interdiction);
                    this.pursuer.touchOverlay.show(new DialogMessage[] { line }, null);
                }
            }

            // Checked in every phase. Disabling the owner's player state and posting the end
            // message happen once, since finished stops all later ticks, sprite updates included.
            if (!sh.active || sh.enabled)
            {
                other.playerState.enabled = false;
                this.target.timers.messages.pushMessage(0, g.activity.getString(R.string.ui_interdiction_over));

                this.finished = true;
            }
        }
    }
}
