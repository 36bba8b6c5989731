package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** The runtime's ContinuationImpl whose resume step (invokeSuspend) is named n. */
public abstract class d50 extends ContinuationImpl {
    public d50(Continuation completion) {
        super(completion);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return n(result);
    }

    public abstract Object n(Object result);
}
