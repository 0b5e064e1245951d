/*
 * Presents the backing map's contents as a java.util.Set. Every read and write goes straight to
 * backing.map or to backing.getElement(index, column), where column 0 yields the key and column 1
 * the value at an index, so changes made through the view appear in the map and the reverse.
 * Neither kind supports add. The entry kind accepts bulk puts through addAll but throws
 * UnsupportedOperationException from remove, removeAll, retainAll and both toArray forms, while
 * the key kind supports removal and export to arrays. Both kinds clear the whole map, report the
 * same size and test equality through ArrayMapView.setEquals.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

// Set view over an ArrayMapView: kind 0 is the entry set, any other kind the key set.
public final class MapView implements Set {
    /**
     * The view keeps no state of its own; all contents live in this object's map.
     */
    public final ArrayMapView backing;
    /**
     * 0 selects entry behaviour in every method; any other value selects key behaviour.
     */
    public final int kind;

    public MapView(ArrayMapView backing, int kind) {
        this.kind = kind;
        this.backing = backing;
    }

    @Override
    public final boolean add(Object value) {
        switch (kind) {
            case 0: {
                Map.Entry entry = (Map.Entry) value;
                throw new UnsupportedOperationException();
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    @Override
    public final boolean addAll(Collection values) {
        switch (kind) {
            case 0: {
                // The result compares sizes before and after, so it is true only when new keys
                // arrived: putting a=2 into {a=1} changes the map but returns false. Each element
                // must be a Map.Entry, or the cast throws.
                ArrayMap table = this.backing.map;
                int size = table.size;
                Iterator iterator = values.iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    table.put(key, value);
                }
                return size != this.backing.map.size;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    @Override
    public final void clear() {
        switch (kind) {
            case 0: {
                // Both kinds empty the whole backing map, because the two views share it.
                this.backing.map.clear();
                break;
            }
            default: {
                this.backing.map.clear();
                break;
            }
        }
    }

    @Override
    public final boolean contains(Object keyOrEntry) {
        switch (kind) {
            case 0: {
                // An entry matches only when its key is present and the stored value is the same
                // object or equals it; two nulls match, and an argument that is not an entry is
                // never contained.
                if (keyOrEntry instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) keyOrEntry;
                    Object key = entry.getKey();
                    ArrayMap table = this.backing.map;
                    int index = table.indexOfKey(key);
                    if (index >= 0) {
                        Object entryValue = this.backing.getElement(index, 1);
                        Object value = entry.getValue();
                        if (entryValue == value || ((entryValue != null) && entryValue.equals(value))) {
                            return true;
                        }
                    }
                }
                return false;
            }
            default: {
                ArrayMap table = this.backing.map;
                // Key membership is a lookup through indexOfKey, where a non-negative index means
                // found.
                int keyIndex = table.indexOfKey(keyOrEntry);
                return keyIndex >= 0;
            }
        }
    }

    @Override
    public final boolean containsAll(Collection values) {
        switch (kind) {
            case 0: {
                // Each element goes through contains, so the value must match as well as the key;
                // an empty collection yields true.
                Iterator iterator = values.iterator();
                while (iterator.hasNext()) {
                    Object entry = (Object) iterator.next();
                    if (!this.contains(entry)) {
                        return false;
                    }
                }
                return true;
            }
            default: {
                ArrayMap table = this.backing.map;
                Iterator iterator = values.iterator();
                while (iterator.hasNext()) {
                    Object key = (Object) iterator.next();
                    if (!table.containsKey(key)) {
                        return false;
                    }
                }
                return true;
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        switch (kind) {
            case 0: {
                return ArrayMapView.setEquals(this, other);
            }
            default: {
                return ArrayMapView.setEquals(this, other);
            }
        }
    }

    @Override
    public final int hashCode() {
        switch (kind) {
            case 0: {
                // Sums key hash XOR value hash for each entry, with null counted as 0, the same
                // value Map.Entry.hashCode gives; hashes 3 and 5 add 3^5 = 6. Overflow wraps, and
                // walking from the last index down does not change the sum.
                int hash = 0;
                int index = -1 + this.backing.map.size;
                while (index >= 0) {
                    Object key = this.backing.getElement(index, 0);
                    Object value = this.backing.getElement(index, 1);
                    int keyHash = ((key == null) ? 0 : key.hashCode()) ^ ((value == null) ? 0 : value.hashCode());
                    hash += keyHash;
                    --index;
                }
                return hash;
            }
            default: {
                // Sum of key hashes with null counted as 0, the rule Set.hashCode uses, so equal
                // key sets hash equally.
                int hash = 0;
                int index = -1 + this.backing.map.size;
                while (index >= 0) {
                    Object key = this.backing.getElement(index, 0);
                    hash += ((key == null) ? 0 : key.hashCode());
                    --index;
                }
                return hash;
            }
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (kind) {
            case 0: {
                ArrayMap table = this.backing.map;
                if (table.size == 0) return true;
                return false;
            }
            default: {
                ArrayMap table = this.backing.map;
                if (table.size == 0) return true;
                return false;
            }
        }
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0: {
                // Entries come from ArrayMapEntryIterator, keys from ElementIterator over column
                // 0.
                return new ArrayMapEntryIterator(this.backing);
            }
            default: {
                return new ElementIterator(this.backing, 0);
            }
        }
    }

    @Override
    public final boolean remove(Object key) {
        switch (kind) {
            case 0: {
                throw new UnsupportedOperationException();
            }
            default: {
                ArrayMapView backing = this.backing;
                // Removal goes through backing.removeAt rather than map.remove; false means the
                // key was absent and nothing changed.
                int index = backing.map.indexOfKey(key);
                if (index >= 0) {
                    backing.removeAt(index);
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    @Override
    public final boolean removeAll(Collection keys) {
        switch (kind) {
            case 0: {
                throw new UnsupportedOperationException();
            }
            default: {
                ArrayMap table = this.backing.map;
                // Each key is removed from the map directly; comparing sizes makes duplicate or
                // absent keys harmless, and the result is true only if at least one key was
                // removed.
                int size = table.size;
                Iterator iterator = keys.iterator();
                while (iterator.hasNext()) {
                    Object key = (Object) iterator.next();
                    table.remove(key);
                }
                return size != this.backing.map.size;
            }
        }
    }

    @Override
    public final boolean retainAll(Collection keys) {
        switch (kind) {
            case 0: {
                throw new UnsupportedOperationException();
            }
            default: {
                ArrayMap table = this.backing.map;
                int size = table.size;
                // Walks the map's own key set and drops, through the iterator, each key not in
                // keys, so an empty keys collection empties the map; the result reports whether
                // anything was removed.
                Iterator iterator = ((MapView)table.keySet()).iterator();
                while (iterator.hasNext()) {
                    Object keyOrEntry = iterator.next();
                    if (!keys.contains(keyOrEntry)) {
                        iterator.remove();
                    }
                }
                return size != table.size;
            }
        }
    }

    @Override
    public final int size() {
        switch (kind) {
            case 0: {
                return this.backing.map.size;
            }
            default: {
                return this.backing.map.size;
            }
        }
    }

    @Override
    public final Object[] toArray() {
        switch (kind) {
            case 0: {
                throw new UnsupportedOperationException();
            }
            default: {
                ArrayMapView backing = this.backing;
                // Keys are copied in index order into a new array sized to the map.
                int size = backing.map.size;
                Object[] array = new Object[size];
                for (int i = 0; i < size; i++) {
                    array[i] = backing.getElement(i, 0);
                }
                return array;
            }
        }
    }

    @Override
    public final Object[] toArray(Object[] output) {
        switch (kind) {
            case 0: {
                throw new UnsupportedOperationException();
            }
            default: {
                // Filling or growing the caller's array is left to backing.toArray with column 0.
                return this.backing.toArray(output, 0);
            }
        }
    }
}
