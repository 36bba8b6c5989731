/*
 * Read-only shared state that keeps a hold on its parent for its whole life: the constructor
 * retains the parent and dispose releases it once. Nested states reuse the same id, invalid set
 * and parent, with their read observers merged.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SharedStateFlow extends SharedState
{
    public final Function1 readObserver;
    public final SharedState parent;
    
    public SharedStateFlow(final long id, final IdSet invalid, final Function1 readObserver, final SharedState parent) {
        super(id, invalid);
        this.readObserver = readObserver;
        this.parent = parent;
        // Balanced by the single release in dispose; each nested state takes its own hold.
        parent.retain();
    }
    
    @Override
    public final Function1 getReadObserver() {
        return this.readObserver;
    }
    
    @Override
    public final boolean isReadOnly() {
        return true;
    }
    
    @Override
    public final void dispose() {
        final SharedState parent = this.parent;
        // Later dispose calls return early, so the parent is released only once.
        if (this.disposed) {
            return;
        }
        // close runs only when the parent's current id differs from this state's id.
        if (this.id != parent.currentId()) {
            this.close();
        }
        parent.release();
        this.disposed = true;
        synchronized (StateRegistry.LOCK) {
            this.onDisposed();
        }
    }
    
    @Override
    public final SharedState takeNested(final Function1 function1) {
        return new SharedStateFlow(this.id, this.invalid, StateRegistry.mergeObservers(function1, this.readObserver, true), this.parent);
    }
}
