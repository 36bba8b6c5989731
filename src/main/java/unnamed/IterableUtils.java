package unnamed;

import java.util.Comparator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Kotlin's iterable helpers as the Java code calls them.
 */
public final class IterableUtils {
    private IterableUtils() {
    }

    public static Iterable sortedWith(Iterable items, Comparator comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    /**
     * Kotlin's joinToString; the mask's bits 1 and 2 mark prefix and postfix as defaulted (empty),
     * and limit and truncation always keep their defaults.
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix, -1, "...", transform);
    }
}
