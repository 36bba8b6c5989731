package unnamed;

import kotlin.text.StringsKt;

/** Static string helpers. */
public final class z83 {
    private z83() {}

    public static boolean h0(String string, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(string, prefix, ignoreCase);
    }
}
