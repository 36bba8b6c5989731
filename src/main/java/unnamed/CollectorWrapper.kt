package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards values downstream. Mode 0 skips a value equal to the last one forwarded;
 * mode 1 records an exception thrown downstream before rethrowing it.
 */
class CollectorWrapper private constructor(
    val mode: Byte,
    val state: MemoState,
    val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    constructor(owner: DistinctFlow, state: MemoState, downstream: FlowCollector<Any?>) :
        this(0, state, downstream)

    constructor(downstream: FlowCollector<Any?>, state: MemoState) : this(1, state, downstream)

    override suspend fun emit(value: Any?) {
        if (mode.toInt() == 0) {
            // The UNSET check lets the first value through even when it equals the initial state;
            // later duplicates of the last forwarded value are dropped.
            if (state.value == Launcher.UNSET || state.value != value) {
                state.value = value
                downstream.emit(value)
            }
        } else {
            try {
                downstream.emit(value)
            } catch (e: Throwable) {
                // Stores the downstream exception in state before rethrowing, so the caller can
                // later tell that it came from downstream.
                state.value = e
                throw e
            }
        }
    }
}
