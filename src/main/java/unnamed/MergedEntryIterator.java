/*
 * Iterates an ArrayBackedMap's entries, first the list-held entries by index and then the overflow
 * map's entries. The map iterator is created only when first needed. index is the position of the
 * last entry returned from the list and starts at -1.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MergedEntryIterator implements Iterator {
    public final ArrayBackedMap owner;
    public Iterator mapIterator;
    public int index;
    public boolean nextCalled;

    public MergedEntryIterator(ArrayBackedMap owner) {
        this.owner = owner;
        index = -1;
    }

    // Lazily creates the iterator over the overflow map entries.
    public final Iterator getEntryIterator() {
        Iterator map = mapIterator;
        if (map == null) {
            map = owner.map.entrySet().iterator();
            mapIterator = map;
        }
        return map;
    }

    @Override
    public final boolean hasNext() {
        // The overflow iterator is created only once the list is exhausted and the map is
        // non-empty.
        return (index + 1 < owner.list.size()) || (!owner.map.isEmpty() && getEntryIterator().hasNext());
    }

    @Override
    public final Object next() {
        nextCalled = true;
        int i = ++index;
        int size = owner.list.size();
        ArrayBackedMap owner = this.owner;
        // Once index reaches the list size, entries come from the map iterator. index keeps
        // growing but is no longer used for lookup.
        return i < size ? (Map.Entry) owner.list.get(index) : (Map.Entry) getEntryIterator().next();
    }

    @Override
    public final void remove() {
        // Only one remove is allowed per next. A second call, or a call before any next, reaches
        // failState.
        if (nextCalled) {
            nextCalled = false;
            int stable = ArrayBackedMap.stable;
            owner.checkMutable();
            if (index < owner.list.size()) {
                // The post-decrement moves index back one, so the following next reads the same
                // list slot again. For example, removing at index 2 leaves index 1, and next then
                // reads slot 2.
                owner.removeEntryAt(index--);
                return;
            } else {
                getEntryIterator().remove();
                return;
            }
        }
        CoroutineLog.failState("remove() was called before next()");
    }
}
