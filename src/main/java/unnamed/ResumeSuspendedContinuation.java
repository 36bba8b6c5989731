/*
 * Resume frame for ValueForwarding.forward. On resume it records the result, sets the sign bit of
 * label and calls forward again with null arguments and itself. L$0 and L$1 keep a
 * SuspendingSource and a ValueSink between calls.
 */
package unnamed;

public final class ResumeSuspendedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SuspendingSource L$0;
    public ValueSink L$1;
    public Object result;
    public int label;

    public ResumeSuspendedContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ValueForwarding.forward(null, null, this);
    }
}
