/*
 * Runs pollSessionStatus as a suspend-lambda state machine: invoke creates a fresh copy bound to
 * the given completion and starts it, and invokeSuspend either hands back the suspension marker or
 * finishes with Unit. The label field records progress across a suspension.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** The session monitor's body: one UpdateManager.pollSessionStatus run for the session. */
public final class SessionMonitorBlock extends ContinuationImpl implements SuspendFunction {
    public final UpdateManager manager;
    public final int sessionId;
    public int label;

    public SessionMonitorBlock(UpdateManager manager, int sessionId, Continuation completion) {
        super(2, completion);
        this.manager = manager;
        this.sessionId = sessionId;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Going through create gives each invocation its own state, so label starts at 0.
        return ((SessionMonitorBlock) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new SessionMonitorBlock(manager, sessionId, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Label 0 starts the poll; label 1 is its resumption after it suspended.
        switch (label) {
            case 0:
                ResultUnwrap.throwOnFailure(result);
                // Set before the call so that, if the poll suspends, the later resume lands in
                // case 1 instead of polling again.
                label = 1;
                Object polled = manager.pollSessionStatus(sessionId, this);
                if (polled == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return polled;
                }
                break;
            case 1:
                // A failed resumption rethrows the poll's exception here rather than returning
                // Unit.
                ResultUnwrap.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
