/*
 * Holds spawn counters: rate starts at 1, timer and spawned at zero.
 */
package unnamed;

import java.util.ArrayList;

public final class SpawnState {
    public int rate = 1;
    public boolean flag = false;
    public int timer = 0;
    public final ArrayList items = new ArrayList<>();
    public int spawned = 0;
}
