package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcel creators by kind; kind 7 makes the int state. */
public final class x2 implements Parcelable.Creator<ParcelableMutableIntState> {
    public final byte kind;

    public x2(byte kind) {
        this.kind = kind;
    }

    @Override
    public ParcelableMutableIntState createFromParcel(Parcel parcel) {
        return new ParcelableMutableIntState(parcel.readInt());
    }

    @Override
    public ParcelableMutableIntState[] newArray(int size) {
        return new ParcelableMutableIntState[size];
    }
}
