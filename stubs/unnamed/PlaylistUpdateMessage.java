package unnamed;

import java.util.List;

/** Stand-in for the player's message that hands a new playlist to its playback side. */
public final class PlaylistUpdateMessage {
    public final List<MediaSourceHolder> a;
    public final ShuffleOrder b;
    public final int c;
    public final long d;

    public PlaylistUpdateMessage(List<MediaSourceHolder> entries, ShuffleOrder shuffleOrder, int windowIndex, long positionUs) {
        this.a = entries;
        this.b = shuffleOrder;
        this.c = windowIndex;
        this.d = positionUs;
    }
}
