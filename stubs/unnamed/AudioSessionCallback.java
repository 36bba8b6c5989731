package unnamed;

/**
 * Stand-in for the player's audio session callback (part of the player stand-in): a new value
 * from the audio side is queued on the player's event queue, on that queue's looper.
 */
public final class AudioSessionCallback {
    public final PlayerInternals player;

    public AudioSessionCallback(PlayerInternals player) {
        this.player = player;
    }

    public void a(int value) {
        ((HandlerWrapper) player.core.eventQueue.handlerWrapper).handler.post(new TaggedRunnable(this, value, (byte) 2));
    }
}
