package unnamed;

/** Static string checks. */
public final class StringChecks {
    private StringChecks() {}

    /** True when empty or only whitespace (StringUtils.isBlank). */
    public static boolean isBlank(String string) {
        return StringUtils.isBlank(string);
    }
}
