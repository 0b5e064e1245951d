/*
 * Holds a lock position, a lock id that starts at -1, and a history list that starts empty.
 */
package unnamed;

import java.util.ArrayList;

public final class TargetLock {
    public final ArrayList history;
    public float posX;
    public float posY;
    public int lockId;

    public TargetLock() {
        this.lockId = -1;
        this.history = new ArrayList();
    }
}
