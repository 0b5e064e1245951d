/*
 * Implements Map over two parallel arrays: hashes holds each key's hash code in ascending order,
 * and array holds the matching key and value side by side at slots 2i and 2i+1. Lookups
 * binary-search hashes and then scan the run of equal hashes, comparing keys with equals; a null
 * key is stored under hash 0. Inserts and removals shift both arrays to keep that order, growing
 * or shrinking them as needed. Storage for 4 or 8 entries is taken from and returned to two small
 * static caches, shared by all instances under the class lock. Size checks after each structural
 * step turn a detected concurrent change into ConcurrentModificationException.
 */
package unnamed;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Map;
import java.util.Set;

public final class ArrayMap implements Map {

    // Recycled arrays for a capacity of 4.
    public static Object[] baseCache;
    /**
     * Number of arrays in baseCache, kept below 10 by freeArrays.
     */
    public static int baseCacheSize;

    // Recycled arrays for a capacity of 8.
    public static Object[] twiceBaseCache;
    /**
     * Counts twiceBaseCache in the same way, with the same cap of 10.
     */
    public static int twiceBaseCacheSize;

    /**
     * Created on the first call to keySet, values or entrySet and then reused, so the views it
     * caches are shared across calls.
     */
    public ArrayMapView collections;

    /**
     * Searches the first stepPosition entries of a sorted array, reusing that parameter as the
     * probe position. Returns the index of a match, or the bitwise complement of the insertion
     * point, so a miss is always negative: searching [2,5,9] for 6 ends with index 2 and returns
     * ~2 = -3.
     */
    public static int binarySearch(final int[] ints, int stepPosition, final int targetInt) {
        int index = 0;
        int high = stepPosition - 1;
        while (index <= high) {
            // Addition binds before the shift, and the unsigned shift halves the sum correctly
            // even if the addition overflows into the sign bit.
            stepPosition = index + high >>> 1;
            int value;
            try {
                value = ints[stepPosition];
            } catch (ArrayIndexOutOfBoundsException e) {
                throw new ConcurrentModificationException();
            }
            if (value < targetInt) {
                index = stepPosition + 1;
                continue;
            }
            if (value > targetInt) {
                high = stepPosition - 1;
                continue;
            }
            return stepPosition;
        }
        return ~index;
    }

    /**
     * Returns arrays to a cache only when the hash array has length 4 or 8 and that cache holds
     * fewer than 10; arrays of other sizes are dropped. The entry array itself becomes the list
     * node, so its first two slots are overwritten. Slots 2 through 2n-1 are nulled so that cached
     * storage keeps no keys or values alive. Callers must not use either array afterwards.
     */
    public static void freeArrays(final int[] ints, final Object[] objects, final int n) {
        if (ints.length == 8) {
            synchronized (ArrayMap.class) {
                if (twiceBaseCacheSize < 10) {
                    objects[0] = twiceBaseCache;
                    objects[1] = ints;
                    for (int i = (n << 1) - 1; i >= 2; --i) {
                        objects[i] = null;
                    }
                    twiceBaseCache = objects;
                    ++twiceBaseCacheSize;
                }
            }
        } else if (ints.length == 4) {
            synchronized (ArrayMap.class) {
                if (baseCacheSize < 10) {
                    objects[0] = baseCache;
                    objects[1] = ints;
                    for (int i = (n << 1) - 1; i >= 2; --i) {
                        objects[i] = null;
                    }
                    baseCache = objects;
                    ++baseCacheSize;
                }
            }
        }
    }

    /**
     * Both start as the shared empty arrays from ShipCatalog, so the first insert always
     * allocates.
     */
    public int[] hashes = ShipCatalog.emptyInts;
    public Object[] array = ShipCatalog.emptyObjects;
    /**
     * Count of live entries. Capacity is hashes.length, and only the first size slots of hashes
     * and the first 2*size slots of array hold entries.
     */
    public int size = 0;

    /**
     * Points hashes and array at storage for size entries. For 4 or 8 it pops the head of the
     * matching cache and clears the two link slots; otherwise it allocates new arrays, with array
     * twice as long. Existing contents are not copied, so callers keep the old arrays and copy
     * from them.
     */
    public final void allocArrays(int size) {
        if (size == 8) {
            synchronized (ArrayMap.class) {
                if (twiceBaseCache != null) {
                    final Object[] cached = twiceBaseCache;
                    this.array = cached;
                    twiceBaseCache = (Object[]) cached[0];
                    this.hashes = (int[]) cached[1];
                    cached[1] = null;
                    cached[0] = null;
                    --twiceBaseCacheSize;
                    return;
                }
            }
        } else if (size == 4) {
            synchronized (ArrayMap.class) {
                if (baseCache != null) {
                    final Object[] cached = baseCache;
                    this.array = cached;
                    baseCache = (Object[]) cached[0];
                    this.hashes = (int[]) cached[1];
                    cached[1] = null;
                    cached[0] = null;
                    --baseCacheSize;
                    return;
                }
            }
        }
        this.hashes = new int[size];
        this.array = new Object[size << 1];
    }

    @Override
    public final void clear() {
        // The fields are reset before the old arrays go back to the cache, so this map stops
        // referring to storage that the cache may hand to another map.
        if (this.size > 0) {
            final int[] hashes = this.hashes;
            final Object[] array = this.array;
            final int size = this.size;
            this.hashes = ShipCatalog.emptyInts;
            this.array = ShipCatalog.emptyObjects;
            this.size = 0;
            freeArrays(hashes, array, size);
        }

        // A nonzero size here means entries were added by another thread during the clear.
        if (this.size > 0) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean containsKey(Object key) {
        return this.indexOfKey(key) >= 0;
    }

    @Override
    public final boolean containsValue(Object value) {
        return this.indexOfValue(value) >= 0;
    }

    /**
     * Finds the entry whose key equals key and whose stored hash is hash. Several keys can share a
     * hash, so the binary search may land anywhere in a run of equal hashes; the code tests that
     * slot, then walks forward and back through the run. The key must not be null.
     */
    public final int indexOf(Object key, int hash) {
        final int size = this.size;
        if (size == 0) {
            return -1;
        } else {
            int index = binarySearch(this.hashes, size, hash);
            if (index >= 0 && !key.equals(this.array[index << 1])) {
                int end;
                // Example: hashes [3,5,5,7] with no matching key under 5. The forward walk stops
                // with end 3, the backward walk finds nothing, and the result is ~3, so put
                // inserts at index 3, after both 5s.
                for (end = index + 1; end < size && this.hashes[end] == hash; ++end) {
                    if (key.equals(this.array[end << 1])) {
                        return end;
                    }
                }

                for (int i = index - 1; i >= 0 && this.hashes[i] == hash; --i) {
                    if (key.equals(this.array[i << 1])) {
                        return i;
                    }
                }

                // Not found: encode the insertion point after the run of equal hashes.
                return ~end;
            } else {
                // Either a direct hit, or a negative insertion point taken straight from the
                // search when no entry has this hash.
                return index;
            }
        }
    }

    /**
     * Null keys need their own search because equals cannot be called on them. Other keys are
     * found by hashCode, so a key's hash must not change while the key is in the map.
     */
    public final int indexOfKey(Object key) {
        if (key == null) {
            return this.indexOfNull();
        }
        int hashCode = key.hashCode();
        final int index = indexOf(key, hashCode);
        return index;
    }

    /**
     * Same walk as indexOf but for the null key, which put stores under hash 0 and which is
     * matched by comparison with null; non-null keys whose hash is 0 share that run.
     */
    public final int indexOfNull() {
        int size = this.size;
        if (size == 0) {
            return -1;
        } else {
            int index = binarySearch(this.hashes, size, 0);
            if (index >= 0 && this.array[index << 1] != null) {
                int end;
                for (end = index + 1; end < size && this.hashes[end] == 0; ++end) {
                    if (this.array[end << 1] == null) {
                        return end;
                    }
                }

                for (int i = index - 1; i >= 0 && this.hashes[i] == 0; --i) {
                    if (this.array[i << 1] == null) {
                        return i;
                    }
                }

                return ~end;
            } else {
                return index;
            }
        }
    }

    /**
     * Linear scan over the value slots, which are the odd indexes of array. Halving the slot gives
     * the entry index, e.g. slot 5 is entry 2. Returns the first match in hash order, or -1.
     */
    public final int indexOfValue(Object value) {
        int length = this.size * 2;
        Object[] array = this.array;
        int i;
        if (value == null) {
            for (i = 1; i < length; i += 2) {
                if (array[i] == null) {
                    return i >> 1;
                }
            }
        } else {
            for (i = 1; i < length; i += 2) {
                if (value.equals(array[i])) {
                    return i >> 1;
                }
            }
        }

        return -1;
    }

    @Override
    public final Object get(Object key) {
        return this.getOrDefault(key, null);
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        // A key mapped to null returns null rather than defaultValue, because only a negative
        // index selects the default.
        int index = this.indexOfKey(key);
        return index >= 0 ? this.array[(index << 1) + 1] : defaultValue;
    }

    @Override
    public final int hashCode() {
        int[] hashes = this.hashes;
        Object[] array = this.array;
        int size = this.size;
        int i = 0;
        int result = 0;

        for (int valueIndex = 1; i < size; ++i) {
            Object value = array[valueIndex];
            result += hashes[i] ^ (value == null ? 0 : value.hashCode());
            valueIndex += 2;
        }

        return result;
    }

    @Override
    public final boolean isEmpty() {
        return this.size <= 0;
    }

    @Override
    public final Set keySet() {
        if (this.collections == null) {
            this.collections = new ArrayMapView(this);
        }
        final ArrayMapView views = this.collections;
        if (views.keySetView == null) {
            // The int argument tells MapView which view it serves: keySet passes 1 and entrySet
            // passes 0. Both the holder and each view are created lazily and reused on later
            // calls.
            views.keySetView = new MapView(views, 1);
        }
        return views.keySetView;
    }

    @Override
    public final Object put(Object key, Object val) {
        // Saved so that a change by another thread across the allocation and the copies below can
        // be detected.
        final int oldSize = this.size;
        int index;
        int hash;
        if (key == null) {
            index = this.indexOfNull();
            hash = 0;
        } else {
            hash = key.hashCode();
            index = this.indexOf(key, hash);
        }

        // Existing key: the value is overwritten in place and the old value returned, with no
        // structural change.
        if (index >= 0) {
            final int valueIndex = (index << 1) + 1;
            final Object[] array = this.array;
            final Object old = array[valueIndex];
            array[valueIndex] = val;
            return old;
        }

        // Converts the encoded miss back into the insertion index.
        index = ~index;
        final int[] oldHashes = this.hashes;
        if (oldSize >= oldHashes.length) {
            // Growth rule: a map with fewer than 4 entries gets capacity 4, one with 4 to 7 gets
            // 8, and from 8 up the capacity grows by half, e.g. 8 becomes 12 and 12 becomes 18.
            // Capacities 4 and 8 can come from the caches.
            int newSize = 8;
            if (oldSize >= 8) {
                newSize = (oldSize >> 1) + oldSize;
            } else if (oldSize < 4) {
                newSize = 4;
            }

            final Object[] oldArray = this.array;
            this.allocArrays(newSize);
            if (oldSize != this.size) {
                throw new ConcurrentModificationException();
            }

            final int[] newHashes = this.hashes;
            if (newHashes.length > 0) {
                // Copying the full old length is enough because the new arrays are longer.
                System.arraycopy(oldHashes, 0, newHashes, 0, oldHashes.length);
                System.arraycopy(oldArray, 0, this.array, 0, oldArray.length);
            }

            // The old arrays go back to a cache if their capacity is 4 or 8.
            freeArrays(oldHashes, oldArray, oldSize);
        }

        // Opens a gap at index by shifting the later hashes and key/value pairs one place to the
        // right.
        if (index < oldSize) {
            final int[] hashes = this.hashes;
            System.arraycopy(hashes, index, hashes, index + 1, oldSize - index);
            final Object[] array = this.array;
            System.arraycopy(array, index << 1, array, index + 1 << 1, this.size - index << 1);
        }

        final int currentSize = this.size;
        // The entry is written only if no other thread changed size meanwhile and the gap lies
        // inside capacity; otherwise the map is reported as concurrently modified.
        if (oldSize == currentSize) {
            final int[] hashes = this.hashes;
            if (index < hashes.length) {
                hashes[index] = hash;
                final Object[] array = this.array;
                array[index << 1] = key;
                array[(index << 1) + 1] = val;
                this.size = currentSize + 1;
                return null;
            }
        }
        throw new ConcurrentModificationException();
    }

    @Override
    public final void putAll(Map map) {
        int currentSize = this.size;
        int required = map.size() + currentSize;
        final int sz = this.size;
        final int[] hashes_ = this.hashes;
        if (hashes_.length < required) {
            final Object[] val = this.array;
            this.allocArrays(required);
            if (this.size > 0) {
                System.arraycopy(hashes_, 0, this.hashes, 0, sz);
                System.arraycopy(val, 0, this.array, 0, sz << 1);
            }

            freeArrays(hashes_, val, sz);
        }

        if (this.size != sz) {
            throw new ConcurrentModificationException();
        }

        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            this.put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Object putIfAbsent(Object key, Object val) {
        final Object existing = getOrDefault(key, null);
        if (existing == null) {
            return this.put(key, val);
        }
        return existing;
    }

    @Override
    public final Object remove(Object key) {
        int index = this.indexOfKey(key);
        return index >= 0 ? this.removeAt(index) : null;
    }

    /**
     * Removes the entry only when its current value equals val, or both are null.
     */
    @Override
    public final boolean remove(Object key, Object val) {
        int idx = this.indexOfKey(key);
        if (idx >= 0) {
            final Object current = this.array[(idx << 1) + 1];
            if (val == current || val != null && val.equals(current)) {
                this.removeAt(idx);
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the entry at index and returns its value. Removing the last remaining entry frees
     * both arrays. Otherwise the entry is squeezed out, either by copying the rest into smaller
     * storage or by shifting in place.
     */
    public final Object removeAt(int index) {
        final Object[] oldArray = this.array;
        final int arrayIndex = index << 1;
        final Object old = oldArray[arrayIndex + 1];
        final int oldSize = this.size;
        final int[] oldHashes = this.hashes;
        int newSize = 0;
        if (oldSize <= 1) {
            freeArrays(oldHashes, oldArray, oldSize);
            this.hashes = ShipCatalog.emptyInts;
            this.array = ShipCatalog.emptyObjects;
        } else {
            newSize = oldSize - 1;
            // Shrinks when capacity exceeds 8 and less than a third of it is used. The new
            // capacity is 1.5 times the old size, or 8 at least: capacity 36 with 11 entries
            // passes the test (11 < 12) and becomes 16.
            if (oldHashes.length > 8 && oldSize < oldHashes.length / 3) {
                // Shrink the storage when it is mostly unused.
                this.allocArrays(oldSize > 8 ? oldSize + (oldSize >> 1) : 8);
                if (oldSize != this.size) {
                    throw new ConcurrentModificationException();
                }

                // Copies the entries before index, then those after it one place to the left,
                // leaving out index.
                if (index > 0) {
                    System.arraycopy(oldHashes, 0, this.hashes, 0, index);
                    System.arraycopy(oldArray, 0, this.array, 0, arrayIndex);
                }

                if (index < newSize) {
                    System.arraycopy(oldHashes, index + 1, this.hashes, index, newSize - index);
                    System.arraycopy(oldArray, index + 1 << 1, this.array, arrayIndex, newSize - index << 1);
                }
            } else {
                if (index < newSize) {
                    System.arraycopy(oldHashes, index + 1, oldHashes, index, newSize - index);
                    final Object[] shifted = this.array;
                    System.arraycopy(shifted, index + 1 << 1, shifted, arrayIndex, newSize - index << 1);
                }

                final Object[] array = this.array;
                final int lastIndex = newSize << 1;
                // Clears the now unused last pair so the removed key and value are not held.
                array[lastIndex] = null;
                array[lastIndex + 1] = null;
            }
        }

        if (oldSize != this.size) {
            throw new ConcurrentModificationException();
        }
        this.size = newSize;
        return old;
    }

    /**
     * Only updates an existing mapping; an absent key is not added, and null is returned.
     */
    @Override
    public final Object replace(Object key, Object value) {
        int index = this.indexOfKey(key);
        if (index >= 0) {
            Object[] array = this.array;
            index = (index << 1) + 1;
            final Object old = array[index];
            array[index] = value;
            return old;
        }
        return null;
    }

    /**
     * Swaps in newValue only when the current value equals oldValue or both are null.
     */
    @Override
    public final boolean replace(Object key, Object oldValue, Object newValue) {
        int index = this.indexOfKey(key);
        if (index >= 0) {
            Object[] array = this.array;
            index = (index << 1) + 1;
            Object current = array[index];
            if (current == oldValue || oldValue != null && oldValue.equals(current)) {
                array = this.array;
                current = array[index];
                array[index] = newValue;
                return true;
            }
        }

        return false;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final String toString() {
        if (this.isEmpty()) {
            return "{}";
        } else {
            // Capacity is an estimate of 28 characters per entry; the builder grows if more are
            // needed.
            StringBuilder builder = new StringBuilder(this.size * 28);
            builder.append('{');

            for (int i = 0; i < this.size; ++i) {
                if (i > 0) {
                    builder.append(", ");
                }

                Object item = this.array[i << 1];
                // A map that holds itself prints a placeholder instead of recursing into its own
                // toString.
                if (item != this) {
                    builder.append(item);
                } else {
                    builder.append("(this Map)");
                }

                builder.append('=');
                item = this.array[(i << 1) + 1];
                if (item != this) {
                    builder.append(item);
                } else {
                    builder.append("(this Map)");
                }
            }

            builder.append('}');
            return builder.toString();
        }
    }

    @Override
    public final Collection values() {
        if (this.collections == null) {
            this.collections = new ArrayMapView(this);
        }
        final ArrayMapView views = this.collections;
        if (views.valuesView == null) {
            views.valuesView = new ValueCollectionView(views);
        }
        return views.valuesView;
    }

    @Override
    public final Set entrySet() {
        if (this.collections == null) {
            this.collections = new ArrayMapView(this);
        }
        final ArrayMapView views = this.collections;
        if (views.entrySetView == null) {
            views.entrySetView = new MapView(views, 0);
        }
        return views.entrySetView;
    }

    /**
     * Compares entry by entry against any Map of the same size. For a null value the other map
     * must also contain the key, so an absent key and a key mapped to null are told apart. A
     * NullPointerException or ClassCastException from the other map's lookup counts as not equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Another ArrayMap is read through getOrDefault; any other map through get.
        if (other instanceof ArrayMap) {
            ArrayMap otherMap = (ArrayMap) other;
            if (this.size == otherMap.size) {
                try {
                    for (int i = 0; i < this.size; ++i) {
                        final Object key = this.array[i << 1];
                        final Object value = this.array[(i << 1) + 1];
                        final Object otherValue = otherMap.getOrDefault(key, null);
                        if (value == null ? otherValue != null || !otherMap.containsKey(key) : !value.equals(otherValue)) {
                            return false;
                        }
                    }
                    return true;
                } catch (NullPointerException | ClassCastException e) {
                    return false;
                }
            }
        } else if (other instanceof Map) {
            Map otherMap = (Map) other;
            if (this.size == otherMap.size()) {
                try {
                    for (int i = 0; i < this.size; ++i) {
                        final Object key = this.array[i << 1];
                        final Object value = this.array[(i << 1) + 1];
                        final Object otherValue = otherMap.get(key);
                        if (value == null ? otherValue != null || !otherMap.containsKey(key) : !value.equals(otherValue)) {
                            return false;
                        }
                    }
                    return true;
                } catch (NullPointerException | ClassCastException e) {
                    return false;
                }
            }
        }
        return false;
    }
}
