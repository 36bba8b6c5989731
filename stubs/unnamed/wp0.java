package unnamed;

import java.util.List;

/** Stand-in for the player's message that hands a new playlist to its playback side. */
public final class wp0 {
    public final List<xr1> a;
    public final k13 b;
    public final int c;
    public final long d;

    public wp0(List<xr1> entries, k13 shuffleOrder, int windowIndex, long positionUs) {
        this.a = entries;
        this.b = shuffleOrder;
        this.c = windowIndex;
        this.d = positionUs;
    }
}
