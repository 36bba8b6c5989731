package unnamed;

import kotlin.jvm.functions.Function1;

/** The snapshot statics: the current snapshot, record selection and write notices. */
public final class Snapshots {
    /** Id 1 is the global snapshot's first id; records made with it are seen by every snapshot. */
    static final GlobalSnapshot global = new GlobalSnapshot(1L, new IdSet());

    /** The current snapshot: no other is entered here, so the global one. */
    public static Snapshot currentSnapshot() {
        return global;
    }

    /** The readable record, after telling the snapshot's read observer of the read. */
    public static StateRecord readableObserved(StateRecord first, StateObjectRef state) {
        Snapshot snapshot = currentSnapshot();
        Function1 observer = snapshot.getReadObserver();
        if (observer != null) {
            observer.invoke(state);
        }
        return readable(first, snapshot);
    }

    /** The readable record without observing the read. */
    public static StateRecord readableRecord(StateRecord first) {
        return readable(first, currentSnapshot());
    }

    // The newest record written at or before the snapshot's id and not invalid for it.
    private static StateRecord readable(StateRecord first, Snapshot snapshot) {
        StateRecord found = null;
        for (StateRecord r = first; r != null; r = r.next) {
            if (r.snapshotId <= snapshot.id && !snapshot.invalid.get(r.snapshotId) && (found == null || r.snapshotId > found.snapshotId)) {
                found = r;
            }
        }
        if (found == null) {
            throw new IllegalStateException("Reading a state that was created after the snapshot was taken or in a snapshot that has not yet been applied");
        }
        return found;
    }

    /** The record to write in this snapshot: the candidate if it is this snapshot's, else a new copy prepended. */
    public static StateRecord writableRecord(StateRecord first, StateObjectBase state, Snapshot snapshot, StateRecord candidate) {
        if (candidate.snapshotId == snapshot.id) {
            return candidate;
        }
        StateRecord record = candidate.create(snapshot.id);
        record.next = first;
        state.prependStateRecord(record);
        return record;
    }

    /** Tells the snapshot's write observer of a write. */
    public static void notifyWrite(Snapshot snapshot, StateObjectRef state) {
        Function1 observer = snapshot.getWriteObserver();
        if (observer != null) {
            observer.invoke(state);
        }
    }
}
