package unnamed;

/**
 * String concatenation as the Java code calls it.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
