package unnamed;

/** Exception tests. */
public final class ExceptionUtils {
    private ExceptionUtils() {}

    /**
     * Android's socket code throws an AssertionError with "getsockname failed" when the socket is
     * already gone; that is an I/O failure, not a bug.
     */
    public static boolean isSocketNameError(AssertionError e) {
        String message = e.getMessage();
        return e.getCause() != null && message != null && message.contains("getsockname failed");
    }
}
