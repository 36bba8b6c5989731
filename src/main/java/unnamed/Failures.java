package unnamed;

/**
 * Failed preconditions.
 */
public final class Failures {
    private Failures() {
    }

    /** Throws IllegalArgumentException with the message followed by the value. */
    public static void failWith(Object value, String message) {
        CoroutineLog.fail(message + value);
    }
}
