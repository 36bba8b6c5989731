package unnamed;

/** A suspending lambda of a receiver and a continuation, as coroutine builders call it. */
public interface SuspendFunction extends kotlin.jvm.functions.Function2<Object, Object, Object>,
        kotlin.coroutines.jvm.internal.SuspendFunction {
}
