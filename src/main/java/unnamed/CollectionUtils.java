package unnamed;

import kotlin.collections.CollectionsKt;

/**
 * Collection sizing helpers.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The size of a collection, or the default for other iterables. */
    public static int sizeOrDefault(Iterable items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }
}
