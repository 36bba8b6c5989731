package unnamed;

import java.io.Closeable;

/** I/O helpers. */
public final class IoUtils {
    private IoUtils() {}

    /** Closes closeable, ignoring checked failures; unchecked ones still propagate. */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
            // Nothing more can be done with a stream that fails to close.
        }
    }
}
