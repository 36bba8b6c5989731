package unnamed;

/**
 * Stand-in for the player's playback info (part of the player stand-in, see ExoPlayerImpl): the timeline,
 * the current entry's uid, the state (1 idle, 2 buffering, 3 ready, 4 ended), the current index
 * and the position.
 */
public final class PlaybackInfo {
    /** The uid of no entry, for an empty timeline. */
    public static final Object NONE = new Object();

    public final PlaylistTimeline timeline;
    public final Period periodId;
    public final int playbackState;
    public final int windowIndex;
    public final long positionMs;

    public PlaybackInfo(PlaylistTimeline timeline, Period period, int state, int windowIndex, long positionMs) {
        this.timeline = timeline;
        this.periodId = period;
        this.playbackState = state;
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }

    /** The current entry, by uid. */
    public static final class Period {
        public final Object uid;

        public Period(Object uid) {
            this.uid = uid;
        }
    }
}
