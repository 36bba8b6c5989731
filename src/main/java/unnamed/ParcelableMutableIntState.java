package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableMutableIntState extends StateObjectBase implements MutableIntState, SnapshotMutableState, MutableState, Parcelable {
    public static final Parcelable.Creator<ParcelableMutableIntState> CREATOR = new ParcelCreator((byte) 7);
    public IntStateRecord state;

    public ParcelableMutableIntState(int i) {
        Snapshot snapshot = Snapshots.h();
        IntStateRecord record = new IntStateRecord(snapshot.g(), i);
        // Outside a GlobalSnapshot snapshot, a second record with id 1 is chained so that older snapshots
        // still see the initial value.
        if (!(snapshot instanceof GlobalSnapshot)) {
            record.b = new IntStateRecord(1L, i);
        }
        this.state = record;
    }

    @Override
    public final MutationPolicy b() {
        return SurfaceComposable.W;
    }

    @Override
    public final void setValue(Object o) {
        setIntValue(((Number) o).intValue());
    }

    @Override
    public final StateRecord c(StateRecord previous, StateRecord current, StateRecord applied) {
        // A concurrent change merges only if both sides wrote the same int; otherwise null signals
        // a conflict.
        if (((IntStateRecord) current).c == ((IntStateRecord) applied).c) {
            return current;
        }
        return null;
    }

    @Override
    public final StateRecord a() {
        return this.state;
    }

    @Override
    public final void d(StateRecord record) {
        this.state = (IntStateRecord) record;
    }

    @Override
    public final Object getValue() {
        return getIntValue();
    }

    public final int getIntValue() {
        return ((IntStateRecord) Snapshots.s(this.state, this)).c;
    }

    public final void setIntValue(int i) {
        IntStateRecord current = (IntStateRecord) Snapshots.f(this.state);
        // Writing the value already held is skipped, which avoids a new record and change
        // notifications.
        if (current.c != i) {
            IntStateRecord firstRecord = this.state;
            Snapshot snapshot;
            synchronized (StateRegistry.LOCK) {
                snapshot = Snapshots.h();
                IntStateRecord stateRecord = (IntStateRecord) Snapshots.n(firstRecord, this, snapshot, current);
                stateRecord.c = i;
            }
            // Observers are notified after the lock is released.
            Snapshots.l(snapshot, this);
        }
    }

    @Override
    public final String toString() {
        return a22.f("MutableIntState(value=", ((IntStateRecord) Snapshots.f(this.state)).c, hashCode(), ")@");
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Only the current int is written; snapshot history is not parcelled.
        parcel.writeInt(getIntValue());
    }
}
