package unnamed;

/** Stand-in for a playlist entry of the player: its source and a uid of its own. */
public final class MediaSourceHolder {
    public final MediaSource mediaSource;
    public final Object uid = new Object();
    public final boolean useLazyPreparation;

    public MediaSourceHolder(MediaSource source, boolean useLazyPreparation) {
        this.mediaSource = source;
        this.useLazyPreparation = useLazyPreparation;
    }
}
