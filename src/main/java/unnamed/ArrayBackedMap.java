package unnamed;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * Map whose first entries sit in a sorted list and the rest in an overflow map; its entry
 * iterator (MergedEntryIterator) walks the list, then the map.
 */
public final class ArrayBackedMap {
    // Entries kept in the list before new ones go to the overflow map.
    public static final int stable = 16;
    public final ArrayList list = new ArrayList(stable);
    public final Map map = new TreeMap();
    public boolean immutable;

    public void checkMutable() {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
    }

    // Removes the list entry at index and returns its value; later entries shift down.
    public Object removeEntryAt(int index) {
        checkMutable();
        return ((Map.Entry) list.remove(index)).getValue();
    }
}
