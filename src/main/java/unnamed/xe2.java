package unnamed;

/** What the playlist is played with: the player, and whether playback is paused. */
public final class xe2 {
    public final mb0 a;
    private final boolean paused;

    public xe2(mb0 player, boolean paused) {
        this.a = player;
        this.paused = paused;
    }

    public boolean b() {
        return paused;
    }
}
