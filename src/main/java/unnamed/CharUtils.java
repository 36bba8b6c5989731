package unnamed;

/** Character helpers. */
public final class CharUtils {
    private CharUtils() {}

    /** The value of a hexadecimal digit; throws for any other character. */
    public static int hexValue(char c) {
        int value = Character.digit(c, 16);
        if (value < 0) {
            throw new IllegalArgumentException("Char " + c + " is not a hexadecimal digit");
        }
        return value;
    }
}
