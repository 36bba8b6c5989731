package unnamed;

import android.net.Uri;

/** Stand-in for the player's media item (part of the player stand-in, see rp0): its id and file. */
public final class xq1 {
    public final String a;
    public final Uri b;

    public xq1(String mediaId, Uri uri) {
        this.a = mediaId;
        this.b = uri;
    }
}
