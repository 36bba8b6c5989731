package unnamed;

import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/** List iterator of a sub-list view; every step goes through the view, so its end stays right. */
public final class SubListIterator implements ListIterator {
    public final List list;
    public final byte mode;
    public int index;
    // Index last returned by next or previous; -1 after add or remove, so set and remove need a
    // fresh next or previous.
    public int last = -1;

    public SubListIterator(List list, int index, byte mode) {
        // The mode picks the same index check as the view's own get and set.
        if (mode == 0) {
            ListIndices.checkPositionIndex(index, list);
        } else {
            ListIndicesChecked.checkPositionIndex(index, list);
        }
        this.list = list;
        this.index = index;
        this.mode = mode;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        last = index++;
        return list.get(last);
    }

    @Override
    public boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        last = --index;
        return list.get(last);
    }

    @Override
    public int nextIndex() {
        return index;
    }

    @Override
    public int previousIndex() {
        return index - 1;
    }

    @Override
    public void remove() {
        if (last < 0) {
            throw new IllegalStateException("remove() needs a call to next() or previous() first");
        }
        list.remove(last);
        // After next() the cursor stood past the removed element; after previous() it stood on it.
        index = last;
        last = -1;
    }

    @Override
    public void set(Object element) {
        if (last < 0) {
            throw new IllegalStateException("set() needs a call to next() or previous() first");
        }
        list.set(last, element);
    }

    @Override
    public void add(Object element) {
        list.add(index++, element);
        last = -1;
    }
}
