package unnamed;

/** A saver of a value class that is never absent: a SaverImpl under the name those savers use. */
public final class NonNullSaver extends SaverImpl {
    public NonNullSaver(UnaryFunction restore) {
        super(restore);
    }
}
