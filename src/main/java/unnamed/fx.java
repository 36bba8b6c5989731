package unnamed;

import kotlin.collections.CollectionsKt;

/** Static collection helpers. */
public final class fx {
    private fx() {}

    /** The size of a collection, or the given default for any other iterable. */
    public static int b0(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
