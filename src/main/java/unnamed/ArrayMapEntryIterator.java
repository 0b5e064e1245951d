/*
 * Iterates over the entries of an ArrayMapView and also serves as the Map.Entry it returns, so
 * next() hands back this same object positioned at cursor. Keys and values are read through
 * getElement with column 0 or 1, while setValue writes straight into the backing array. The entry
 * methods work only between next() and remove(); at any other time they throw
 * IllegalStateException, so an entry cannot be kept past the following step.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ArrayMapEntryIterator implements Iterator, Map.Entry {
    public final ArrayMapView map;
    public boolean canRemove;
    public int lastIndex;
    public int cursor;

    public ArrayMapEntryIterator(ArrayMapView view) {
        this.map = view;
        this.canRemove = false;
        // Captured once from the map size: a size of 3 gives 2, so hasNext stops after index 2.
        this.lastIndex = this.map.map.size - 1;
        // Starts one before the first entry; the first next() moves it to 0.
        this.cursor = -1;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            this.cursor++;
            this.canRemove = true;
            // Returns the iterator itself, so an entry returned earlier now reports the new
            // position.
            return this;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        if (this.canRemove) {
            this.map.removeAt(this.cursor);
            int i = this.cursor - 1;
            // Cursor and lastIndex both step back by one, so the next next() lands on the same
            // index again: cursor 1 with lastIndex 4 becomes 0 and 3.
            this.cursor = i;
            this.lastIndex--;
            // Blocks a second remove and every entry accessor until next() runs again.
            this.canRemove = false;
            return;
        }
        throw new IllegalStateException();
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.lastIndex;
    }

    @Override
    public final int hashCode() {
        if (this.canRemove) {
            int i;
            Object key = this.map.getElement(this.cursor, 0);
            Object value = this.map.getElement(this.cursor, 1);
            int i2 = key == null ? 0 : key.hashCode();
            if (value != null) {
                i = value.hashCode();
            } else {
                i = 0;
            }
            // Key hash XOR value hash, with null counting as 0, as the Map.Entry contract
            // requires.
            return i2 ^ i;
        }
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }

    @Override
    public final boolean equals(Object o) {
        if (!this.canRemove) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        } else if (!(o instanceof Map.Entry)) {
            return false;
        } else {
            Map.Entry entry = (Map.Entry) o;
            Object key = entry.getKey();
            Object key2 = this.map.getElement(this.cursor, 0);
            // Matches on identity or equals, so two null keys or two null values also match.
            if (key == key2 || (key != null && key.equals(key2))) {
                Object value = entry.getValue();
                Object value2 = this.map.getElement(this.cursor, 1);
                if (value == value2 || (value != null && value.equals(value2))) {
                    return true;
                }
                return false;
            }
            return false;
        }
    }

    @Override
    public final String toString() {
        return new StringBuilder().append(getKey()).append("=").append(getValue()).toString();
    }

    @Override
    public final Object setValue(Object obj) {
        if (this.canRemove) {
            Object[] obj2 = this.map.map.array;
            // Values sit at odd slots of the backing array: cursor 2 writes slot 5.
            int i = (this.cursor << 1) + 1;
            Object obj3 = obj2[i];
            obj2[i] = obj;
            return obj3;
        }
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }

    @Override
    public final Object getKey() {
        if (this.canRemove) {
            return this.map.getElement(this.cursor, 0);
        }
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }

    @Override
    public final Object getValue() {
        if (this.canRemove) {
            return this.map.getElement(this.cursor, 1);
        }
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }
}
