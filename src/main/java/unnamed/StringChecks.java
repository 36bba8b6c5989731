package unnamed;

import kotlin.text.StringsKt;

/** Static string checks. */
public final class StringChecks {
    private StringChecks() {}

    /** True when empty or only whitespace. */
    public static boolean isBlank(String string) {
        return StringsKt.isBlank(string);
    }
}
