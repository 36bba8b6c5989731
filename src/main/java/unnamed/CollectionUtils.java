package unnamed;

import java.util.Collection;

/**
 * Collection sizing helpers.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The size of a collection, or the default for other iterables. */
    public static int sizeOrDefault(Iterable items, int defaultSize) {
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }
}
