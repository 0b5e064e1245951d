package unnamed;

/**
 * Allied reinforcements: ready once the story has unlocked them; a call spends it. The tables
 * count the ships sent per slot in the current system.
 */
public final class LaunchRequest {
    public boolean ready;
    public int[] slots;
    public int[] counts;
    public int count;
    public GalacticGameScene mission;
}
