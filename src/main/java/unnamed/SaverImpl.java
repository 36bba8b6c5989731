package unnamed;

/** A saver of a value that may be absent: restore rebuilds the value from what was saved. */
public class SaverImpl {
    public final UnaryFunction restore;

    public SaverImpl(UnaryFunction restore) {
        this.restore = restore;
    }
}
