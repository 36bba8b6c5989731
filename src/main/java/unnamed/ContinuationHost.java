package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Suspending function whose frame is StateMachineContinuation: a resumed frame re-enters run with
 * null arguments and its own state.
 */
public interface ContinuationHost {
    Object run(OwnerRef owner, Object argument, Continuation continuation);
}
