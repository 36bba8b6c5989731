/*
 * Holds the result code and optional Intent that an activity returns, and writes them to a Parcel.
 * The int code goes first, then a presence flag, then the Intent only when one is set. toString
 * spells out the two standard codes.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResult implements Parcelable {
    public static final Parcelable.Creator<ActivityResult> CREATOR = new ParcelCreator((byte) 0);
    public final Intent data;
    public final int resultCode;

    public ActivityResult(Intent data, int resultCode) {
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        String code;
        int rc = this.resultCode;
        // -1 prints as RESULT_OK and 0 as RESULT_CANCELED. Any other code prints as its number;
        // for example, 5 prints "5".
        if (rc == -1) {
            code = "RESULT_OK";
        } else if (rc != 0) {
            code = String.valueOf(rc);
        } else {
            code = "RESULT_CANCELED";
        }
        return "ActivityResult{resultCode=" + code + ", data=" + data + '}';
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.getClass();
        out.writeInt(resultCode);
        Intent d = data;
        // 1 means Intent data follows and 0 means the Parcel ends after this flag, so the read
        // side can tell the two cases apart.
        out.writeInt(d == null ? 0 : 1);
        if (d != null) {
            d.writeToParcel(out, flags);
        }
    }
}
