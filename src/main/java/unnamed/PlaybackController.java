package unnamed;

/** What the playlist is played with: the player, and whether playback is paused. */
public final class PlaybackController {
    public final PlayerHolder playerHolder;
    private final boolean paused;

    public PlaybackController(PlayerHolder player, boolean paused) {
        this.playerHolder = player;
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }
}
