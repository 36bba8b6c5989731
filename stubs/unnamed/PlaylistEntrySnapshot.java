package unnamed;

/** Stand-in for the app side's snapshot of a playlist entry: its uid and source. */
public final class PlaylistEntrySnapshot {
    public final Object uid;
    public final MediaSource source;

    public PlaylistEntrySnapshot(Object uid, MediaSource source) {
        this.uid = uid;
        this.source = source;
    }
}
