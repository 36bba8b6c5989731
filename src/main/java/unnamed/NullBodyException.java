package unnamed;

/** A successful answer without the body the service method declared non-null. */
public final class NullBodyException extends NullPointerException {
    public NullBodyException(String message) {
        super(message);
    }
}
