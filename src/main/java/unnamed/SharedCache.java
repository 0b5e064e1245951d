package unnamed;

/**
 * The current and previous objects shared across a restart of the activity; cleared on create.
 */
public final class SharedCache {
    public static Object current;
    public static Object previous;
}
