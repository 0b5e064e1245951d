package unnamed;

/**
 * Start-up options of the game (GameController.options), set by MeisterActivity.
 */
public final class StartupOptions {
    public boolean enabled;
    public int delay;
}
