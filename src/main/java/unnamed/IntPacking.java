package unnamed;

/** Two ints in one long. */
public final class IntPacking {
    private IntPacking() {}

    public static long packInts(int high, int low) {
        return ((long) high << 32) | (low & 0xffffffffL);
    }
}
