package unnamed;

/** Null-safe equality shared by the data classes: two nulls are equal. */
public final class ComparisonKt {
    private ComparisonKt() {}

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
