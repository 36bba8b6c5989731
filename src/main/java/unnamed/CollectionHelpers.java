package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Static collection helpers. */
public final class CollectionHelpers {
    private CollectionHelpers() {}

    /** The first element; an empty list throws NoSuchElementException. */
    public static Object firstItem(List list) {
        return CollectionsKt.first(list);
    }
}
