/*
 * Holds three ints, each -1 until set, that toString joins with tildes and extra markers through
 * UiHelpers into one serialized string.
 */
package unnamed;

public final class TripleId {
    public int major = -1;
    public int minor = -1;
    public int patch = -1;

    @Override
    public String toString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder().append(major).append("~").append(minor).append("~"), patch, "~-~", "V1;");
    }
}
