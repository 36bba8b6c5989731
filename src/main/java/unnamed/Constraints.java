package unnamed;

/**
 * Constraints packed in a long: min width, max width, min height, max height, 16 bits each from
 * the top; 0xFFFF stands for no limit.
 */
public final class Constraints {
    public static final int INFINITY = Integer.MAX_VALUE;

    public static long create(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return (long) pack(minWidth) << 48 | (long) pack(maxWidth) << 32 | (long) pack(minHeight) << 16 | pack(maxHeight);
    }

    private static int pack(int value) {
        return value == INFINITY ? 0xFFFF : value;
    }

    /** Field 0..3 of the packed constraints. */
    public static int get(long constraints, int field) {
        int v = (int) (constraints >>> (48 - 16 * field)) & 0xFFFF;
        return v == 0xFFFF ? INFINITY : v;
    }

    /** Constraints moved by the given amounts, never below 0; no limit stays no limit. */
    public static long offset(int horizontal, int vertical, long constraints) {
        return create(Math.max(0, get(constraints, 0) + horizontal), addMax(get(constraints, 1), horizontal),
                Math.max(0, get(constraints, 2) + vertical), addMax(get(constraints, 3), vertical));
    }

    private static int addMax(int max, int value) {
        return max == INFINITY ? max : Math.max(0, max + value);
    }

    /** The width kept within the constraints. */
    public static int constrainWidth(int width, long constraints) {
        return Math.min(Math.max(width, get(constraints, 0)), get(constraints, 1));
    }

    /** The height kept within the constraints. */
    public static int constrainHeight(int height, long constraints) {
        return Math.min(Math.max(height, get(constraints, 2)), get(constraints, 3));
    }
}
