package unnamed;

import android.net.Uri;

/** Stand-in for the player's media item (part of the player stand-in, see ExoPlayerImpl): its id and file. */
public final class MediaItem {
    public final String mediaId;
    public final Uri uri;

    public MediaItem(String mediaId, Uri uri) {
        this.mediaId = mediaId;
        this.uri = uri;
    }
}
