package unnamed;

/** Stand-in for an update of the event queue's value; kind 3 replaces it with the task's value. */
public final class IntTaggedTask {
    public final int value;
    public final byte kind;

    public IntTaggedTask(int value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    public Object apply(Object previous) {
        return value;
    }
}
