package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's whitespace helpers for char sequences, as the Java code calls them. */
public final class StringUtils {
    private StringUtils() {}

    /** The sequence without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence value) {
        return StringsKt.trim(value);
    }

    public static boolean isBlank(CharSequence value) {
        return StringsKt.isBlank(value);
    }
}
