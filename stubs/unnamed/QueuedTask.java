package unnamed;

/**
 * Stand-in for an update queued on the event queue's background handler (kind 6): applies the
 * task there, then on the foreground counts the update done and, when none is pending, shows the
 * background value.
 */
public final class QueuedTask implements Runnable {
    public final EventQueue queue;
    public final IntTaggedTask task;
    public final byte kind;

    public QueuedTask(EventQueue queue, IntTaggedTask task, byte kind) {
        this.queue = queue;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object value = task.apply(queue.backgroundValue);
        queue.backgroundValue = value;
        ((HandlerWrapper) queue.handlerWrapper).handler.post(() -> {
            queue.pendingOperations--;
            if (queue.pendingOperations == 0) {
                queue.setValue((Integer) value);
            }
        });
    }
}
