/*
 * Collection view of the values held by an ArrayMapView. Reads and removals go straight to the
 * owner's map, so removing a value here removes its whole entry there. add and addAll throw
 * UnsupportedOperationException. Values are read by index with getElement(i, 1), and iteration
 * uses ElementIterator with the same selector 1.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public final class ValueCollectionView implements Collection {
    public final ArrayMapView owner;

    public ValueCollectionView(final ArrayMapView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean add(final Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(final Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.owner.map.clear();
    }

    @Override
    public final boolean contains(final Object o) {
        return this.owner.map.indexOfValue(o) >= 0;
    }

    @Override
    public final boolean containsAll(final Collection collection) {
        // An empty argument returns true.
        for (final Object o : collection) {
            if (!this.contains(o)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return this.owner.map.size == 0;
    }

    @Override
    public final Iterator iterator() {
        return new ElementIterator(this.owner, 1);
    }

    @Override
    public final boolean remove(final Object o) {
        final ArrayMapView map = this.owner;
        // Only the one index that indexOfValue reports is removed, so a value stored under several
        // keys loses one entry per call.
        final int index = map.map.indexOfValue(o);
        if (index < 0) {
            return false;
        }
        map.removeAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(final Collection collection) {
        boolean changed = false;
        final ArrayMapView map = this.owner;
        int count = map.map.size;
        int i = 0;
        while (i < count) {
            if (collection.contains(map.getElement(i, 1))) {
                map.removeAt(i);
                changed = true;
                // After a removal, i is stepped back and count reduced, so the same index is
                // checked again. Example: values [a, b, c] with collection {a, b}: a is removed at
                // 0, then b sits at 0 and is removed, leaving [c].
                --i;
                --count;
            }
            ++i;
        }
        return changed;
    }

    @Override
    public final boolean retainAll(final Collection collection) {
        boolean changed = false;
        final ArrayMapView map = this.owner;
        int count = map.map.size;
        int i = 0;
        while (i < count) {
            // Same walk as removeAll with the test inverted: entries whose value the collection
            // lacks are removed.
            if (!collection.contains(map.getElement(i, 1))) {
                map.removeAt(i);
                changed = true;
                --i;
                --count;
            }
            ++i;
        }
        return changed;
    }

    @Override
    public final int size() {
        return this.owner.map.size;
    }

    @Override
    public final Object[] toArray() {
        final ArrayMapView map = this.owner;
        final Object[] array = new Object[map.map.size];
        for (int i = 0; i < array.length; ++i) {
            array[i] = map.getElement(i, 1);
        }
        return array;
    }

    @Override
    public final Object[] toArray(final Object[] array) {
        return this.owner.toArray(array, 1);
    }
}
