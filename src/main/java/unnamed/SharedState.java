package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A snapshot that can be shared by nested snapshots: they retain it while active, and disposing
 * it closes its id and releases its pin.
 */
public abstract class SharedState extends Snapshot {
    public boolean disposed;
    public int retained;

    protected SharedState(long id, IdSet invalid) {
        super(id, invalid);
        synchronized (StateRegistry.LOCK) {
            StateRegistry.open.set(id);
            StateRegistry.pins.merge(id, 1, Integer::sum);
        }
    }

    public abstract boolean isReadOnly();

    public abstract void dispose();

    public abstract SharedState takeNested(Function1 readObserver);

    public final void retain() {
        this.retained++;
    }

    public final void release() {
        this.retained--;
    }

    public long currentId() {
        return this.id;
    }

    /** Takes this id off the open ids. */
    public final void close() {
        synchronized (StateRegistry.LOCK) {
            StateRegistry.open.clear(this.id);
        }
    }

    /** Releases this snapshot's pin on its id; callers hold the lock. */
    public final void onDisposed() {
        StateRegistry.pins.computeIfPresent(this.id, (id, count) -> count == 1 ? null : count - 1);
    }
}
