package unnamed;

import kotlin.jvm.functions.Function1;

/** The snapshot statics: the current snapshot h(), record selection and write notices. */
public final class Snapshots {
    /** Id 1 is the global snapshot's first id; records made with it are seen by every snapshot. */
    static final GlobalSnapshot global = new GlobalSnapshot(1L, new IdSet());

    /** The current snapshot: no other is entered here, so the global one. */
    public static Snapshot h() {
        return global;
    }

    /** The readable record, after telling the snapshot's read observer of the read. */
    public static StateRecord s(StateRecord first, StateObjectRef state) {
        Snapshot snapshot = h();
        Function1 observer = snapshot.getReadObserver();
        if (observer != null) {
            observer.invoke(state);
        }
        return readable(first, snapshot);
    }

    /** The readable record without observing the read. */
    public static StateRecord f(StateRecord first) {
        return readable(first, h());
    }

    // The newest record written at or before the snapshot's id and not invalid for it.
    private static StateRecord readable(StateRecord first, Snapshot snapshot) {
        StateRecord found = null;
        for (StateRecord r = first; r != null; r = r.b) {
            if (r.a <= snapshot.id && !snapshot.invalid.get(r.a) && (found == null || r.a > found.a)) {
                found = r;
            }
        }
        if (found == null) {
            throw new IllegalStateException("Reading a state that was created after the snapshot was taken or in a snapshot that has not yet been applied");
        }
        return found;
    }

    /** The record to write in this snapshot: the candidate if it is this snapshot's, else a new copy prepended. */
    public static StateRecord n(StateRecord first, StateObjectBase state, Snapshot snapshot, StateRecord candidate) {
        if (candidate.a == snapshot.id) {
            return candidate;
        }
        StateRecord record = candidate.create(snapshot.id);
        record.b = first;
        state.d(record);
        return record;
    }

    /** Tells the snapshot's write observer of a write. */
    public static void l(Snapshot snapshot, StateObjectRef state) {
        Function1 observer = snapshot.getWriteObserver();
        if (observer != null) {
            observer.invoke(state);
        }
    }
}
