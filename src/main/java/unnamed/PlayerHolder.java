/*
 * Keeps one ExoPlayer, set once at construction and never replaced.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

/** Holds the app's player. */
public final class PlayerHolder {
    public final ExoPlayer player;

    public PlayerHolder(ExoPlayer player) {
        this.player = player;
    }
}
