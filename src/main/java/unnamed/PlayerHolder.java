package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

/** Holds the app's player. */
public final class PlayerHolder {
    public final ExoPlayer a;

    public PlayerHolder(ExoPlayer player) {
        this.a = player;
    }
}
