package unnamed;

/** Stand-in for the app side's snapshot of a playlist entry: its uid and source. */
public final class PlaylistEntrySnapshot {
    public final Object a;
    public final MediaSource b;

    public PlaylistEntrySnapshot(Object uid, MediaSource source) {
        this.a = uid;
        this.b = source;
    }
}
