package unnamed;

/** Null-safe equality shared by the data classes: two nulls are equal. */
public final class ComparisonKt {
    private ComparisonKt() {}

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** The packed colour of an ARGB int: its bits in the high 32 (the sRGB form). */
    public static long colorOf(Integer argb) {
        return (argb.longValue() & 0xffffffffL) << 32;
    }

    /** Throws the error for a lateinit property read before it was set. */
    public static void throwUninitialized(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
