package unnamed;

import kotlin.jvm.functions.Function1;

/** A saver of a value that may be absent: restore rebuilds the value from what was saved. */
public final class SaverImpl {
    public final Function1 restore;

    public SaverImpl(Function1 restore) {
        this.restore = restore;
    }
}
