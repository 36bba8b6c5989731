package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/** Parcel creators by kind; kind 0 is ActivityResult's, kind 7 makes the int state. */
public class ParcelCreator implements Parcelable.Creator {
    public final byte kind;

    public ParcelCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        if (kind == 7) {
            return new ParcelableMutableIntState(in.readInt());
        }
        // Reads what ActivityResult.writeToParcel wrote: the code, the presence flag, then the intent
        // only when the flag is 1.
        int resultCode = in.readInt();
        Intent data = in.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(in);
        return new ActivityResult(data, resultCode);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 7 ? new ParcelableMutableIntState[size] : new ActivityResult[size];
    }
}
