package unnamed;

import kotlin.coroutines.Continuation;

/** A suspend lambda whose create is l (completion first) and whose resume step is n. */
public abstract class wa3 extends ContinuationImpl {
    public wa3(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation l(Continuation completion, Object value);

    public abstract Object n(Object result);

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return l(completion, value);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return n(result);
    }
}
