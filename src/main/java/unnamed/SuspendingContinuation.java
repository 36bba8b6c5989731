package unnamed;

public final class SuspendingContinuation extends d50 {
    public Object value;
    public int label;
    public final m30 collector;

    public SuspendingContinuation(m30 collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object n(Object obj) {
        this.value = obj;
        // Setting the sign bit tells the state machine it is being resumed; the collector is then
        // re-entered with this continuation.
        this.label |= Integer.MIN_VALUE;
        this.collector.a(null, this);
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
