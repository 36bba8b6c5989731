/*
 * Wraps Kotlin's listOf to build a read-only list holding the one given element.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Static list helpers. */
public final class ListUtils {
    private ListUtils() {}

    public static List listOf(Object element) {
        return CollectionsKt.listOf(element);
    }
}
