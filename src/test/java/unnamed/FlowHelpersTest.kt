package unnamed

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class FlowHelpersTest {
    @Test
    fun collectorWrapperSkipsRepeatsAndRecordsDownstreamErrors() = runBlocking {
        assertEquals(listOf(null, 1, 2, 1), DistinctFlow(flowOf(null, null, 1, 1, 2, 1)).toList())

        val memo = MemoState(null)
        val boom = IllegalStateException("downstream")
        val thrown = runCatching { flowOf(1).collect(CollectorWrapper(FlowCollector { throw boom }, memo)) }.exceptionOrNull()
        assertSame(boom, thrown)
        assertSame(boom, memo.value)
    }

    @Test
    fun collectWhenSwitchesOnlyToAGivenContext() = runBlocking {
        val names = mutableListOf<Any?>()
        val named = flow { emit(currentCoroutineContext()[CoroutineName]?.name) }
        SyncCoroutine.collectWhen(EmptyCoroutineContext, named) { names += it }
        SyncCoroutine.collectWhen(CoroutineName("store"), named) { names += it }
        assertEquals(listOf(null, "store"), names)
    }

    @Test
    fun runWithCallbacksCompletesAfterAFailingPolicy() {
        val events = mutableListOf<String>()
        val task = RetryTask({ events += "start" }, { events += "complete" }) {
            events += "try"
            error("offline")
        }
        val thrown = runCatching { runBlocking { SyncCoroutine.runWithCallbacks(task, TaskRetryPolicy(2, 1)) } }.exceptionOrNull()
        assertEquals("offline", thrown?.message)
        assertEquals(listOf("start", "try", "try", "complete"), events)
    }

    @Test
    fun flagDelaySetsBusyAndCleansOnlyWhenAsked() = runBlocking {
        val callback = Provider { Unit }
        val results = listOf(
            Triple(false, callback, false), Triple(false, callback, true), Triple(false, null, false), Triple(true, callback, false),
        ).map { (busy, provider, skip) ->
            var cleaned = false
            val state = MutableStateFlow(busy)
            FlagDelayCoroutine(5, provider, skip, { cleaned = true }, state)(this)
            state.value to cleaned
        }
        assertEquals(listOf(true to true, true to false, true to false, true to false), results)
    }
}
