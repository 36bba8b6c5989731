package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A value a collector keeps between emissions. */
class MemoState(@JvmField var value: Any?)

object Launcher {
    /** Marks a [MemoState] that holds no value yet. */
    @JvmField
    val UNSET = Any()
}

/** The upstream's values without consecutive repeats. */
class DistinctFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(CollectorWrapper(this, MemoState(Launcher.UNSET), collector))
    }
}

/** Whether the work is underway. */
typealias BusyState = MutableStateFlow<Boolean>

/** Clears what a finished piece of work left behind. */
fun interface Cleaner {
    fun clean()
}

object ThreadContexts {
    /** The context's thread-context elements, found once for all later emissions in it. */
    fun threadContextElements(context: CoroutineContext): List<ThreadContextElement<Any?>> =
        context.fold(ArrayList()) { elements, element ->
            @Suppress("UNCHECKED_CAST")
            if (element is ThreadContextElement<*>) elements.add(element as ThreadContextElement<Any?>)
            elements
        }
}

object FlowContexts {
    /**
     * Runs [block] with [value] in [context] without a dispatch: on the caller's thread, with the
     * context's thread-context [elements] installed for the call and restored after it.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <V> withContextUndispatched(context: CoroutineContext, value: V, elements: Any?, block: suspend (V) -> Unit) {
        suspendCoroutineUninterceptedOrReturn { caller ->
            val saved = (elements as List<ThreadContextElement<Any?>>).map { it to it.updateThreadContext(context) }
            try {
                block.startCoroutineUninterceptedOrReturn(value, InContext(caller, context))
            } finally {
                saved.asReversed().forEach { (element, old) -> element.restoreThreadContext(context, old) }
            }
        }
    }

    /** The caller's continuation seen from [context]. */
    private class InContext(private val caller: Continuation<Unit>, override val context: CoroutineContext) : Continuation<Unit> {
        override fun resumeWith(result: Result<Unit>) = caller.resumeWith(result)
    }
}

object FlowLimits {
    /** Emits the last value a limit lets through, then stops the upstream. */
    suspend fun emitAbort(downstream: FlowCollector<Any?>, value: Any?, owner: Any?) {
        downstream.emit(value)
        throw AbortFlowException(owner)
    }
}

/** Stops an upstream flow from inside its collector; [owner] tells which limit stopped it. */
class AbortFlowException(@JvmField val owner: Any?) : CancellationException("Flow was aborted, no more elements needed")

/** An opaque selection value, compared by equality. */
typealias Selection = Any

/** The key a selection's per-selection values are kept under. */
data class SelectionKey(val selection: Selection)

/** A selection's owner: [scope] gives its current value, [selection] the current selection. */
class SelectionHolder(@JvmField val scope: Scope, @JvmField val selection: State<Any?>) {
    fun interface Scope {
        fun currentValue(): Any?
    }
}

typealias State<T> = StateFlow<T>

typealias SnapshotStateMap<K, V> = MutableMap<K, V>
