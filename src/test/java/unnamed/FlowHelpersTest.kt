/*
 * One runBlocking test that exercises several flow helpers in stages. The stages share the out
 * list, which is cleared between them. downstream appends each collected value to out, so each
 * assertion reads only what its stage emitted.
 */
package unnamed

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import org.junit.Assert.*
import org.junit.Test

class FlowHelpersTest {
    /** CollectorWrapper, SuspendWorker's steps 2, 3 and 6, collectWhen and runWithCallbacks, each through a collection. */
    @Test
    fun flowHelpers() = runBlocking {
        val out = mutableListOf<Any?>()
        val downstream = FlowCollector<Any?> { out += it }
        // Only consecutive equal values are dropped, nulls included. The final 1 survives because
        // 2 came between.
        DistinctFlow(flowOf(null, null, 1, 1, 2, 1)).collect(downstream)
        assertEquals(listOf(null, 1, 2, 1), out)
        val memo = MemoState(null)
        val boom = IllegalStateException("downstream")
        // The wrapper rethrows the downstream failure and also stores that same instance in memo.
        assertSame(boom, runCatching { flowOf(1).collect(CollectorWrapper(FlowCollector { throw boom }, memo)) }.exceptionOrNull())
        assertSame(boom, memo.value)

        out.clear()
        val below3: suspend (Any?) -> Boolean = { (it as Int) < 3 }
        // Once below3 first returns false, at 3, every later value passes, even the 1 that would
        // satisfy it.
        flowOf(1, 2, 3, 1, 4).collect(SuspendWorker(BooleanRef(), downstream, below3, 2))
        // A limit of two: the counter starts at -1, so the second value is emitted and aborts.
        val owner = Any()
        val abort = runCatching { flowOf(5, 6, 7).collect(SuspendWorker(IntRef().apply { element = -1 }, downstream, owner, 3)) }
        assertEquals(listOf(3, 1, 4, 5, 6), out)
        // The abort exception carries the owner passed in, so a caller can tell its own abort
        // apart from others.
        assertSame(owner, (abort.exceptionOrNull() as AbortFlowException).owner)

        out.clear()
        val local = ThreadLocal<String>()
        val here = suspend { currentCoroutineContext()[CoroutineName]?.name to local.get() }
        // The collector runs inside the given context, so both the coroutine name and the
        // thread-local value are visible.
        flowOf(0).collect(SuspendWorker(FlowCollector { out += here() }, CoroutineName("ui") + local.asContextElement("set")))
        val named = flow { emit(here()) }
        SyncCoroutine.collectWhen(EmptyCoroutineContext, named) { out += it }
        // collectWhen applies its context's name, but the thread-local stays unset in both calls.
        SyncCoroutine.collectWhen(CoroutineName("store"), named) { out += it }
        assertEquals(listOf("ui" to "set", null to null, "store" to null), out)

        out.clear()
        val task = RetryTask({ out += "start" }, { out += "complete" }) {
            out += "try"
            error("offline")
        }
        // With TaskRetryPolicy(2, 1) the block runs twice, start and complete each run once, and
        // the last failure's message reaches the caller.
        assertEquals("offline", runCatching { SyncCoroutine.runWithCallbacks(task, TaskRetryPolicy(2, 1)) }.exceptionOrNull()?.message)
        assertEquals(listOf("start", "try", "try", "complete"), out)
    }
}
