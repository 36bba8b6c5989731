package unnamed;

/** Failure helpers: fail is a failed requirement, failState a failed state check. */
public final class CoroutineLog {
    private CoroutineLog() {}

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failState(String message) {
        throw new IllegalStateException(message);
    }
}
