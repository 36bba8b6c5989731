package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableMutableIntState extends d83 implements m43, u73, ww1, Parcelable {
    public static final Parcelable.Creator<ParcelableMutableIntState> CREATOR = new x2((byte) 7);
    public k43 state;

    public ParcelableMutableIntState(int i) {
        a43 snapshot = h43.h();
        k43 record = new k43(snapshot.g(), i);
        // Outside a u01 snapshot, a second record with id 1 is chained so that older snapshots
        // still see the initial value.
        if (!(snapshot instanceof u01)) {
            record.b = new k43(1L, i);
        }
        this.state = record;
    }

    @Override
    public final o43 b() {
        return h11.W;
    }

    @Override
    public final void setValue(Object o) {
        setIntValue(((Number) o).intValue());
    }

    @Override
    public final e83 c(e83 previous, e83 current, e83 applied) {
        // A concurrent change merges only if both sides wrote the same int; otherwise null signals
        // a conflict.
        if (((k43) current).c == ((k43) applied).c) {
            return current;
        }
        return null;
    }

    @Override
    public final e83 a() {
        return this.state;
    }

    @Override
    public final void d(e83 record) {
        this.state = (k43) record;
    }

    @Override
    public final Object getValue() {
        return getIntValue();
    }

    public final int getIntValue() {
        return ((k43) h43.s(this.state, this)).c;
    }

    public final void setIntValue(int i) {
        k43 current = (k43) h43.f(this.state);
        // Writing the value already held is skipped, which avoids a new record and change
        // notifications.
        if (current.c != i) {
            k43 firstRecord = this.state;
            a43 snapshot;
            synchronized (h43.c) {
                snapshot = h43.h();
                k43 stateRecord = (k43) h43.n(firstRecord, this, snapshot, current);
                stateRecord.c = i;
            }
            // Observers are notified after the lock is released.
            h43.l(snapshot, this);
        }
    }

    @Override
    public final String toString() {
        return a22.f("MutableIntState(value=", ((k43) h43.f(this.state)).c, hashCode(), ")@");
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
