package unnamed;

/** Stand-in for the player's media source of one item (part of the player stand-in, see ExoPlayerImpl). */
public final class MediaSource {
    public final MediaItem mediaItem;

    public MediaSource(MediaItem item) {
        this.mediaItem = item;
    }

    /** Makes the source of an item. */
    public static final class Factory {
        public MediaSource createMediaSource(MediaItem item) {
            return new MediaSource(item);
        }
    }
}
