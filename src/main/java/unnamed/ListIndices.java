/*
 * Validates list indices before sub-list views use them, throwing IndexOutOfBoundsException with a
 * message that names the index and the list size.
 */
package unnamed;

import java.util.List;

/** Index checks of the mode-0 sub-list views. */
public final class ListIndices {
    private ListIndices() {}

    public static void checkElementIndex(int index, List list) {
        int size = list.size();
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index " + index + " is out of bounds. The list has " + size + " elements.");
        }
    }

    /**
     * A position index may equal the size, the slot after the last element: with 3 elements, 3
     * passes and 4 throws.
     */
    public static void checkPositionIndex(int index, List list) {
        int size = list.size();
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("Index " + index + " is out of bounds. The list has " + size + " elements.");
        }
    }

    public static void checkRangeIndexes(int fromIndex, int toIndex, List list) {
        // An inverted range is an IllegalArgumentException checked before the bounds, so (5, 2) on
        // an empty list reports the order.
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex (" + fromIndex + ") is greater than toIndex (" + toIndex + ").");
        }
        if (fromIndex < 0) {
            throw new IndexOutOfBoundsException("fromIndex (" + fromIndex + ") is less than 0.");
        }
        if (toIndex > list.size()) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is more than the list size (" + list.size() + ")");
        }
    }
}
