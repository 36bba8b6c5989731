/*
 * Continuation frame that, on resume, stores the result, sets the sign bit of label and calls
 * collector.emit with null and itself.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object value;
    public int label;
    public final FlowCollector collector;

    public SuspendingContinuation(FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        // The value emit returns is discarded and COROUTINE_SUSPENDED is returned on every resume,
        // so invokeSuspend itself never yields a result.
        this.collector.emit(null, this);
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
