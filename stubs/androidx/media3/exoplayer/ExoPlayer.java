package androidx.media3.exoplayer;

/**
 * Stand-in for media3's ExoPlayer, the media player (a renderer/device, not built here): the app
 * holds the player under this type and drives it as unnamed.ExoPlayerImpl, which decodes nothing.
 */
public interface ExoPlayer {
}
