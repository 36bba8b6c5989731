package unnamed;

/** Whitespace helpers for char sequences. */
public final class StringUtils {
    private StringUtils() {}

    /** The sequence without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence value) {
        int start = 0;
        int end = value.length();
        while (start < end && Character.isWhitespace(value.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(value.charAt(end - 1))) {
            end--;
        }
        return value.subSequence(start, end);
    }

    public static boolean isBlank(CharSequence value) {
        return trim(value).length() == 0;
    }
}
