package unnamed;

import kotlin.text.CharsKt;

/** Character helpers. */
public final class CharUtils {
    private CharUtils() {}

    /** The value of a hexadecimal digit (Kotlin's digitToInt); throws for any other character. */
    public static int hexValue(char c) {
        return CharsKt.digitToInt(c, 16);
    }
}
