package unnamed;

/** Thrown where an operation is not implemented; kind tells the call. */
public final class UnsupportedCallError extends Error {
    public final int kind;

    public UnsupportedCallError(int kind) {
        super("An operation is not implemented.");
        this.kind = kind;
    }
}
