package unnamed;

import java.util.List;

/**
 * Stand-in for the player's playlist timeline (part of the player stand-in, see ExoPlayerImpl): one window
 * per entry, in playlist order, fixed when made.
 */
public final class PlaylistTimeline {
    /** The number of windows. */
    public final int windowCount;
    public final ShuffleOrder shuffleOrder;
    private final PlaylistEntrySnapshot[] entries;

    public PlaylistTimeline(List<PlaylistEntrySnapshot> entries, ShuffleOrder shuffleOrder) {
        this.entries = entries.toArray(new PlaylistEntrySnapshot[0]);
        this.windowCount = this.entries.length;
        this.shuffleOrder = shuffleOrder;
    }

    public boolean isEmpty() {
        return windowCount == 0;
    }

    /** Fills the window at an index. */
    public Window getWindow(int index, Window window, long defaultPositionProjectionUs) {
        window.mediaItem = entries[index].source.mediaItem;
        return window;
    }

    public Object uid(int index) {
        return entries[index].uid;
    }

    /** A window of the timeline: its media item. */
    public static final class Window {
        public MediaItem mediaItem;
    }
}
