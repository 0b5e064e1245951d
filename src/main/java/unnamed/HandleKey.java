/*
 * Map key whose equality and hash use only key, so keys that differ only in tag or level match.
 */
package unnamed;

public final class HandleKey {
    public int tag;
    public int key;
    public int level;

    @Override
    public final boolean equals(Object other) {
        return other instanceof HandleKey && ((HandleKey) other).key == this.key;
    }

    @Override
    public final int hashCode() {
        return this.key;
    }
}
