package unnamed;

import kotlin.jvm.functions.Function1;

/** A snapshot: its id, the ids it must not see, and the observers of its reads and writes. */
public abstract class Snapshot {
    public final long id;
    public final IdSet invalid;

    protected Snapshot(long id, IdSet invalid) {
        this.id = id;
        this.invalid = invalid;
    }

    public final long getId() {
        return this.id;
    }

    public abstract Function1 getReadObserver();

    public Function1 getWriteObserver() {
        return null;
    }
}
