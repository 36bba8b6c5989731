package unnamed;

/**
 * Runs a function as a Runnable; kind 0 is the analytics executor's task.
 */
public final class TaskRunnable implements Runnable {
    public final NullaryFunction block;
    public final byte kind;

    public TaskRunnable(NullaryFunction block, byte kind) {
        this.block = block;
        this.kind = kind;
    }

    @Override
    public final void run() {
        block.invoke();
    }
}
