/*
 * Iterates over the elements of an ArrayMapView, fetching each one through view.getElement with
 * the fixed mode as offset. The size is read from view.map.size once, at construction, and is
 * lowered only by this iterator's own remove, so hasNext reflects removals made through the
 * iterator and nothing else.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ElementIterator implements Iterator {
    public int index;
    public final ArrayMapView view;
    public boolean canRemove;
    public final int mode;
    public int size;

    public ElementIterator(ArrayMapView view, int mode) {
        this.view = view;
        canRemove = false;
        this.mode = mode;
        size = view.map.size;
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int current = this.index;
        int offset = this.mode;
        Object element = view.getElement(current, offset);
        this.index++;
        canRemove = true;
        return element;
    }

    @Override
    public final void remove() {
        if (!canRemove) {
            throw new IllegalStateException();
        }
        // The element returned last sits at index - 1, so stepping back makes the next call to
        // next read the slot that now holds what followed it. Clearing canRemove allows only one
        // removal per next.
        int removed = --index;
        size--;
        canRemove = false;
        view.removeAt(removed);
    }
}
