package unnamed;

/** Static failure helpers. */
public final class lp0 {
    private lp0() {}

    /** Reports a value the code cannot take: always throws (CoroutineLog.fail). */
    public static void k(String message) {
        CoroutineLog.fail(message);
    }
}
