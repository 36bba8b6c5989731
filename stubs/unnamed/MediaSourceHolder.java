package unnamed;

/** Stand-in for a playlist entry of the player: its source and a uid of its own. */
public final class MediaSourceHolder {
    public final MediaSource a;
    public final Object b = new Object();
    public final boolean c;

    public MediaSourceHolder(MediaSource source, boolean useLazyPreparation) {
        this.a = source;
        this.c = useLazyPreparation;
    }
}
