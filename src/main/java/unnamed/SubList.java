/*
 * Shows part of a backing list as a list of its own. Each view index is shifted by offset, and
 * every change is written straight through to the backing list. end is the only field that
 * changes: each insertion or removal made through this view adjusts it, so size stays end minus
 * offset. Changes made to the backing list directly are not tracked. mode picks which index-check
 * helper is used and is passed on to iterators and nested views; apart from extra null checks on
 * collection arguments in mode 0, both branches do the same work.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

// Mutable view over the range [offset, end) of a parent list.
public final class SubList implements List, RandomAccessMarker {
    /**
     * 0 selects the ListIndices checks, any other value selects ListIndicesChecked.
     */
    public final byte mode;
    /**
     * Backing list; every read and write goes through it at shifted indexes.
     */
    public final List list;
    /**
     * Position in the backing list of this view's element 0; it never changes.
     */
    public final int offset;
    /**
     * Exclusive end position in the backing list; it moves with every add or remove made through
     * this view.
     */
    public int end;
    
    @Override
    public final void add(final int index, final Object element) {
        switch (this.mode) {
            case (0): {
                this.list.add(index + this.offset, element);
                this.end++;
                break;
            }
            default: {
                this.list.add(index + this.offset, element);
                this.end++;
                break;
            }
        }
    }
    
    @Override
    public final boolean addAll(final int index, final Collection collection) {
        switch (this.mode) {
            case (0): {
                collection.getClass();
                // end grows by the collection's size; the result is true only for a non-empty
                // collection.
                this.list.addAll(index + this.offset, collection);
                this.end += collection.size();
                return collection.size() > 0;
            }
            default: {
                this.list.addAll(index + this.offset, collection);
                final int size = collection.size();
                this.end += size;
                return size > 0;
            }
        }
    }
    
    @Override
    public final void clear() {
        switch (this.mode) {
            case (0): {
                // Removes from the last covered position down to offset, so positions not yet
                // removed stay valid. Example: offset 2 and end 5 remove 4, 3 and 2, leaving end
                // at 2.
                int i = this.end - 1;
                int n = this.offset;
                if (n <= i) {
                    do {
                        this.list.remove(i);
                        if (i == n) {
                            break;
                        }
                        i = i - 1;
                    } while (true);
                }
                this.end = n;
                break;
            }
            default: {
                int i = this.end - 1;
                int n = this.offset;
                if (n <= i) {
                    do {
                        this.list.remove(i);
                        if (i == n) {
                            break;
                        }
                        i = i - 1;
                    } while (true);
                }
                this.end = n;
                break;
            }
        }
    }
    
    @Override
    public final boolean contains(final Object o) {
        switch (this.mode) {
            case (0): {
                // Linear scan over list positions offset to end - 1, comparing with
                // ComparisonKt.areEqual.
                int i = this.offset;
                final int end = this.end;
                while (i < end) {
                    if (ComparisonKt.areEqual(this.list.get(i), o)) {
                        return true;
                    }
                    ++i;
                }
                return false;
            }
            default: {
                int i = this.offset;
                final int end = this.end;
                while (i < end) {
                    if (ComparisonKt.areEqual(this.list.get(i), o)) {
                        return true;
                    }
                    ++i;
                }
                return false;
            }
        }
    }
    
    @Override
    public final boolean containsAll(final Collection collection) {
        switch (this.mode) {
            case (0): {
                collection.getClass();
                // Each element is looked up with contains, so the cost is the collection size
                // times the view size; an empty collection gives true.
                for (final Object next : collection) {
                    if (this.contains(next)) {
                        continue;
                    }
                    return false;
                }
                return true;
            }
            default: {
                for (final Object next2 : collection) {
                    if (this.contains(next2)) {
                        continue;
                    }
                    return false;
                }
                return true;
            }
        }
    }
    
    @Override
    public final Object get(final int index) {
        switch (this.mode) {
            case (0): {
                // The index is checked against this view by ListIndices.checkElementIndex before
                // being shifted by offset.
                ListIndices.checkElementIndex(index, this);
                return this.list.get(index + this.offset);
            }
            default: {
                ListIndicesChecked.checkElementIndex(index, this);
                return this.list.get(index + this.offset);
            }
        }
    }
    
    @Override
    public final int indexOf(final Object o) {
        switch (this.mode) {
            case (0): {
                final int offset = this.offset;
                final int end = this.end;
                for (int i = offset; i < end; ++i) {
                    if (ComparisonKt.areEqual(this.list.get(i), o)) {
                        // Converts the backing-list position back to a view index. Example: offset
                        // 3 with a match at list index 5 returns 2.
                        return i - this.offset;
                    }
                }
                return -1;
            }
            default: {
                final int offset = this.offset;
                final int end = this.end;
                for (int i = offset; i < end; ++i) {
                    if (ComparisonKt.areEqual(this.list.get(i), o)) {
                        return i - this.offset;
                    }
                }
                return -1;
            }
        }
    }
    
    @Override
    public final boolean isEmpty() {
        return this.end == this.offset;
    }
    
    @Override
    public final Iterator iterator() {
        switch (this.mode) {
            case (0): {
                // Iterators start at view index 0 and carry the same mode.
                return new SubListIterator(this, 0, (byte) 0);
            }
            default: {
                return new SubListIterator(this, 0, (byte) 1);
            }
        }
    }
    
    @Override
    public final int lastIndexOf(final Object o) {
        switch (this.mode) {
            case (0): {
                // Scans backwards from end - 1 and stops after checking offset. An empty view
                // returns -1 at once.
                int i = this.end - 1;
                final int n = this.offset;
                if (n > i) {
                    return -1;
                }
                while (true) {
                    if (ComparisonKt.areEqual(this.list.get(i), o)) {
                        return i - this.offset;
                    }
                    if (i == n) {
                        return -1;
                    }
                    i = i - 1;
                }
            }
            default: {
                int i = this.end - 1;
                final int n = this.offset;
                if (n > i) {
                    return -1;
                }
                while (true) {
                    if (ComparisonKt.areEqual(this.list.get(i), o)) {
                        return i - this.offset;
                    }
                    if (i == n) {
                        return -1;
                    }
                    i = i - 1;
                }
            }
        }
    }
    
    @Override
    public final ListIterator listIterator() {
        switch (this.mode) {
            case (0): {
                return new SubListIterator(this, 0, (byte) 0);
            }
            default: {
                return new SubListIterator(this, 0, (byte) 1);
            }
        }
    }
    
    @Override
    public final boolean remove(final Object o) {
        switch (this.mode) {
            case (0): {
                int i = this.offset;
                final int end = this.end;
                while (i < end) {
                    if (ComparisonKt.areEqual(this.list.get(i), o)) {
                        // Only the first match is removed, and end shrinks by one so the window
                        // still ends after the same remaining elements.
                        this.list.remove(i);
                        this.end--;
                        return true;
                    }
                    ++i;
                }
                return false;
            }
            default: {
                int i = this.offset;
                final int end = this.end;
                while (i < end) {
                    if (ComparisonKt.areEqual(this.list.get(i), o)) {
                        this.list.remove(i);
                        this.end--;
                        return true;
                    }
                    ++i;
                }
                return false;
            }
        }
    }
    
    @Override
    public final boolean removeAll(final Collection collection) {
        switch (this.mode) {
            case (0): {
                collection.getClass();
                // Whether anything changed is found by comparing end before and after removing
                // each element of the collection.
                final int end = this.end;
                final Iterator iterator = collection.iterator();
                while (iterator.hasNext()) {
                    this.remove(iterator.next());
                }
                return end != this.end;
            }
            default: {
                final int end2 = this.end;
                final Iterator iterator2 = collection.iterator();
                while (iterator2.hasNext()) {
                    this.remove(iterator2.next());
                }
                return end2 != this.end;
            }
        }
    }
    
    @Override
    public final boolean retainAll(final Collection collection) {
        switch (this.mode) {
            case (0): {
                collection.getClass();
                final int end = this.end;
                // Walks backwards, so removals do not shift elements not yet visited. Membership
                // comes from collection.contains, and change is reported by comparing end.
                int i = this.end - 1;
                final int n = this.offset;
                if (n <= i) {
                    do {
                        if (!collection.contains(this.list.get(i))) {
                            this.list.remove(i);
                            --this.end;
                        }
                        if (i == n) {
                            break;
                        }
                        i = i - 1;
                    } while (true);
                }
                return end != this.end;
            }
            default: {
                final int end2 = this.end;
                int i2 = this.end - 1;
                final int n2 = this.offset;
                if (n2 <= i2) {
                    do {
                        if (!collection.contains(this.list.get(i2))) {
                            this.list.remove(i2);
                            --this.end;
                        }
                        if (i2 == n2) {
                            break;
                        }
                        i2 = i2 - 1;
                    } while (true);
                }
                return end2 != this.end;
            }
        }
    }
    
    @Override
    public final Object set(final int index, final Object element) {
        switch (this.mode) {
            case (0): {
                ListIndices.checkElementIndex(index, this);
                // Returns the element previously at that position, as given back by the backing
                // list's set.
                return this.list.set(index + this.offset, element);
            }
            default: {
                ListIndicesChecked.checkElementIndex(index, this);
                return this.list.set(index + this.offset, element);
            }
        }
    }
    
    @Override
    public final int size() {
        return this.end - this.offset;
    }
    
    @Override
    public final List subList(final int fromIndex, final int toIndex) {
        switch (this.mode) {
            case (0): {
                // The range is checked against this view. The new SubList wraps this view itself,
                // not the backing list, so its changes pass through here and also update this end.
                // Example: on a view with offset 2, subList(1, 3) covers list positions 3 and 4.
                ListIndices.checkRangeIndexes(fromIndex, toIndex, this);
                return new SubList(this, fromIndex, toIndex, (byte) 0);
            }
            default: {
                ListIndicesChecked.checkRangeIndexes(fromIndex, toIndex, this);
                return new SubList(this, fromIndex, toIndex, (byte) 1);
            }
        }
    }
    
    @Override
    public final Object[] toArray(final Object[] array) {
        switch (this.mode) {
            case (0): {
                array.getClass();
                // Both toArray forms copy through this view with DelayUtils helpers, so only the
                // window's elements are included.
                return DelayUtils.collectionToTypedArray(this, array);
            }
            default: {
                return DelayUtils.collectionToTypedArray(this, array);
            }
        }
    }
    
    @Override
    public final Object[] toArray() {
        switch (this.mode) {
            case (0): {
                return DelayUtils.collectionToArray(this);
            }
            default: {
                return DelayUtils.collectionToArray(this);
            }
        }
    }
    
    /**
     * No checks are made here; callers must pass 0 <= offset <= end <= list.size().
     */
    public SubList(final List list, final int offset, final int end, final byte mode) {
        this.mode = mode;
        this.list = list;
        this.offset = offset;
        this.end = end;
    }
    
    @Override
    public final ListIterator listIterator(final int index) {
        switch (this.mode) {
            case (0): {
                // The start index is passed to the iterator without being checked here.
                return new SubListIterator(this, index, (byte) 0);
            }
            default: {
                return new SubListIterator(this, index, (byte) 1);
            }
        }
    }
    
    @Override
    public final boolean add(final Object element) {
        switch (this.mode) {
            case (0): {
                // Appends at list position end, just after the window, then advances end; backing
                // elements beyond the window shift right.
                this.list.add(this.end++, element);
                return true;
            }
            default: {
                this.list.add(this.end++, element);
                return true;
            }
        }
    }
    
    @Override
    public final boolean addAll(final Collection collection) {
        switch (this.mode) {
            case (0): {
                collection.getClass();
                // Inserts the whole collection right after the window, then widens end by its
                // size.
                this.list.addAll(this.end, collection);
                this.end += collection.size();
                return collection.size() > 0;
            }
            default: {
                this.list.addAll(this.end, collection);
                final int size = collection.size();
                this.end += size;
                return size > 0;
            }
        }
    }
    
    @Override
    public final Object remove(final int index) {
        switch (this.mode) {
            case (0): {
                ListIndices.checkElementIndex(index, this);
                // Returns the removed element and shrinks end by one.
                final Object remove = this.list.remove(index + this.offset);
                --this.end;
                return remove;
            }
            default: {
                ListIndicesChecked.checkElementIndex(index, this);
                final Object remove2 = this.list.remove(index + this.offset);
                --this.end;
                return remove2;
            }
        }
    }
}
