package unnamed;

import android.os.Handler;

import java.util.Objects;
import java.util.function.IntConsumer;

/**
 * Stand-in for the player's event queue (part of the player stand-in): a value kept on a
 * background handler and mirrored on the foreground one. An update sets the foreground value at
 * once and queues the same update for the background; the background value comes back to the
 * foreground when no update is pending. Each change of the foreground value goes to the listener.
 */
public final class EventQueue {
    /** The foreground HandlerWrapper. */
    public final Object handlerWrapper;
    public int pendingOperations;
    /** The value as the foreground sees it. */
    public Object lastValue;
    public Object backgroundValue;
    private final Handler background;
    private final IntConsumer listener;

    public EventQueue(HandlerWrapper foreground, Handler background, int initialValue, IntConsumer listener) {
        this.handlerWrapper = foreground;
        this.background = background;
        this.lastValue = initialValue;
        this.backgroundValue = initialValue;
        this.listener = listener;
    }

    public void enqueue(Runnable task) {
        background.post(task);
    }

    public void setValue(int value) {
        if (!Objects.equals(lastValue, value)) {
            lastValue = value;
            listener.accept(value);
        }
    }
}
