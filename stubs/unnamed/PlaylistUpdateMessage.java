package unnamed;

import java.util.List;

/** Stand-in for the player's message that hands a new playlist to its playback side. */
public final class PlaylistUpdateMessage {
    public final List<MediaSourceHolder> entries;
    public final ShuffleOrder shuffleOrder;
    public final int windowIndex;
    public final long positionUs;

    public PlaylistUpdateMessage(List<MediaSourceHolder> entries, ShuffleOrder shuffleOrder, int windowIndex, long positionUs) {
        this.entries = entries;
        this.shuffleOrder = shuffleOrder;
        this.windowIndex = windowIndex;
        this.positionUs = positionUs;
    }
}
