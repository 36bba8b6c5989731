package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

/** Holds the app's player. */
public final class mb0 {
    public final ExoPlayer a;

    public mb0(ExoPlayer player) {
        this.a = player;
    }
}
