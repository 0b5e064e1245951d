package unnamed;

/**
 * Bundles three boolean flags.
 */
public final class Flags {

    /**
     * Plain holder; all three fields start false, as Java booleans do.
     */
    public boolean visible;
    public boolean active;
    public boolean locked;

}
