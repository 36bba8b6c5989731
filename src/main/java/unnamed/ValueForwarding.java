package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/** Shared static helpers. */
public final class ValueForwarding {
    private ValueForwarding() {}

    /**
     * Suspends until the source gives a value, then hands it to the sink. The frame keeps source
     * and sink across the suspension; a frame resumed by the runtime has the sign bit set in its
     * label and re-enters here with null arguments.
     */
    public static Object forward(SuspendingSource source, ValueSink sink, Continuation continuation) {
        ResumeSuspendedContinuation frame;
        if (continuation instanceof ResumeSuspendedContinuation
                && (((ResumeSuspendedContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (ResumeSuspendedContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ResumeSuspendedContinuation(continuation);
        }
        Object value;
        if (frame.label == 0) {
            frame.L$0 = source;
            frame.L$1 = sink;
            frame.label = 1;
            value = source.next(frame);
            if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return value;
            }
        } else {
            // Resumed: the result is the source's value, or its failure, which is thrown here.
            ResultKt.throwOnFailure(frame.result);
            value = frame.result;
            sink = frame.L$1;
        }
        sink.accept(value);
        return Unit.INSTANCE;
    }
}
