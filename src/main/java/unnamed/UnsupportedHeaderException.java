package unnamed;

/** A stream header that needs a feature the decoder lacks. */
public final class UnsupportedHeaderException extends Exception {
    public UnsupportedHeaderException() {
        super("Header not supported by the decoder");
    }
}
