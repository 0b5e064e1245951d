/*
 * Holds one shared integer constant, NO_VALUE, which a static initializer sets to 0.
 */
package unnamed;

public abstract class Constants {
    public static final int NO_VALUE;

    static {
        NO_VALUE = 0;
        Constants.class.getClassLoader();
    }
}
