package unnamed;

import java.util.ArrayList;

/** Once the timer runs out, removes random entries from the list and sets their status to 3, until the list is empty. */
public final class TimedShipRemover implements TimeListener {
    public ArrayList ships;
    public int timer;
    public boolean done;
    public final int type;

    public TimedShipRemover(int type) {
        this.type = type;
    }

    public TimedShipRemover(GalacticGameScene state, ArrayList shipList, int type) {
        this.type = type;
        this.ships = shipList;
        this.done = false;
        // The first removal happens only after 7000 ms.
        this.timer = 7000;
    }

    @Override
    public final void onTime(long dt) {
        ArrayList ships = this.ships;
        if (!this.done) {
            this.timer = (int)(this.timer - dt);
            if (this.timer < 0) {
                // done is set on the call after the last ship is removed, once the list is found
                // empty.
                if (ships.size() == 0) {
                    this.done = true;
                } else {
                    // Each removal adds back only 100 ms. A frame longer than that leaves the
                    // timer negative, so the next call removes another ship at once.
                    this.timer += 100;
                    NpcBehavior ship = (NpcBehavior)ships.remove(GameUtil.random.nextInt(ships.size()));
                    ship.state = 3;
                }
            }
        }
    }
}
