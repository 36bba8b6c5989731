package unnamed;

import android.net.Uri;

/** Stand-in for the player's media item (part of the player stand-in, see ExoPlayerImpl): its id and file. */
public final class MediaItem {
    public final String a;
    public final Uri b;

    public MediaItem(String mediaId, Uri uri) {
        this.a = mediaId;
        this.b = uri;
    }
}
