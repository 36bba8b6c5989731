package unnamed;

/** A saver of a value class that is never absent: restore rebuilds it from what was saved. */
public final class NonNullSaver {
    public final UnaryFunction restore;

    public NonNullSaver(UnaryFunction restore) {
        this.restore = restore;
    }
}
