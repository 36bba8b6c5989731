package unnamed;

import android.os.Build;

/** Shared helpers of the media code. */
public final class MediaUtil {
    /** Device, model, manufacturer and API level, for debug text. */
    public static final String DEVICE_INFO =
            Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private MediaUtil() {}

    /** The bundle key of a field: its number in base 36. */
    public static String fieldKey(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }
}
