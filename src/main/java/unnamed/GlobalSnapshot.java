package unnamed;

import kotlin.jvm.functions.Function1;

/** The global snapshot: writes made outside any other snapshot go to it. */
public final class GlobalSnapshot extends SharedState {
    /** Told of every write to the global snapshot. */
    public Function1 writeObserver;

    public GlobalSnapshot(long id, IdSet invalid) {
        super(id, invalid);
    }

    @Override
    public Function1 getReadObserver() {
        return null;
    }

    @Override
    public Function1 getWriteObserver() {
        return this.writeObserver;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public void dispose() {
        synchronized (StateRegistry.LOCK) {
            onDisposed();
        }
    }

    @Override
    public SharedState takeNested(Function1 readObserver) {
        return new SharedStateFlow(this.id, this.invalid, readObserver, this);
    }
}
