package unnamed;

import java.util.NoSuchElementException;

/** Throws the errors of the collection helpers. */
public final class ErrorHelper {
    private ErrorHelper() {}

    public static void noSuchElement(String message) {
        throw new NoSuchElementException(message);
    }
}
