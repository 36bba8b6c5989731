/*
 * Snapshot-aware integer state that can also be written to a Parcel. Values live in a chain of
 * IntStateRecord entries headed by state. Reads go through Snapshots.readableObserved, so the
 * reader is recorded. Writes get a writable record for the current snapshot, change it, and then
 * notify the snapshot system.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableMutableIntState extends StateObjectBase implements MutableIntState, SnapshotMutableState, MutableState, Parcelable {
    public static final Parcelable.Creator<ParcelableMutableIntState> CREATOR = new ParcelCreator((byte) 7);
    public IntStateRecord state;

    public ParcelableMutableIntState(int i) {
        Snapshot snapshot = Snapshots.currentSnapshot();
        IntStateRecord record = new IntStateRecord(snapshot.getId(), i);
        // Outside a GlobalSnapshot snapshot, a second record with id 1 is chained so that older snapshots
        // still see the initial value.
        if (!(snapshot instanceof GlobalSnapshot)) {
            record.next = new IntStateRecord(1L, i);
        }
        this.state = record;
    }

    @Override
    public final MutationPolicy getPolicy() {
        return SurfaceComposable.STRUCTURAL_EQUALITY;
    }

    @Override
    public final void setValue(Object o) {
        setIntValue(((Number) o).intValue());
    }

    @Override
    public final StateRecord mergeRecords(StateRecord previous, StateRecord current, StateRecord applied) {
        if (((IntStateRecord) current).value == ((IntStateRecord) applied).value) {
            return current;
        }
        return null;
    }

    @Override
    public final StateRecord getFirstStateRecord() {
        return this.state;
    }

    @Override
    public final void prependStateRecord(StateRecord record) {
        this.state = (IntStateRecord) record;
    }

    @Override
    public final Object getValue() {
        return getIntValue();
    }

    public final int getIntValue() {
        return ((IntStateRecord) Snapshots.readableObserved(this.state, this)).value;
    }

    public final void setIntValue(int i) {
        IntStateRecord current = (IntStateRecord) Snapshots.readableRecord(this.state);
        // An equal value returns early, so no writable record is created and no write is reported.
        if (current.value != i) {
            IntStateRecord firstRecord = this.state;
            Snapshot snapshot;
            // The writable record is fetched and changed under StateRegistry.LOCK, and notifyWrite
            // runs after the lock is released.
            synchronized (StateRegistry.LOCK) {
                snapshot = Snapshots.currentSnapshot();
                IntStateRecord stateRecord = (IntStateRecord) Snapshots.writableRecord(firstRecord, this, snapshot, current);
                stateRecord.value = i;
            }
            Snapshots.notifyWrite(snapshot, this);
        }
    }

    @Override
    public final String toString() {
        // Uses readableRecord rather than readableObserved, so printing the state does not record
        // a read.
        return StateStrings.formatWithHash("MutableIntState(value=", ((IntStateRecord) Snapshots.readableRecord(this.state)).value, hashCode(), ")@");
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Only the current value is written; the record chain is not parcelled.
        parcel.writeInt(getIntValue());
    }
}
