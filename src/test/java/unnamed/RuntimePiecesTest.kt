/*
 * Checks a set of runtime helpers through small recording stubs, such as anonymous objects, local
 * classes and list-appending lambdas. Each test asserts on the exact sequence of recorded calls,
 * so the expected lists fix the order in which the production code calls its collaborators and
 * which arguments it passes. The helpers covered are comparators and pairs, a scope wrapper, flow
 * buffering defaults, a delay scheduler, a cancellation exception, resumable frames, a lazy
 * provider and serialization errors. The tests share no state and can run in any order.
 */
package unnamed

import kotlinx.coroutines.*
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.SerializationException
import org.junit.Assert.*
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.time.Duration.Companion.seconds

class RuntimePiecesTest {
    @Test
    fun comparatorReversesAndPairComparesByIdentity() {
        // The comparator casts both arguments to Int, so only Ints may be sorted with it.
        val natural = object : ChainableComparator() {
            override fun compare(a: Any?, b: Any?) = (a as Int).compareTo(b as Int)
        }
        assertEquals(listOf(3, 2, 1), listOf(2, 3, 1).sortedWith(natural.reverse()))
        // Reversing twice must give back the very same instance, not an equivalent wrapper.
        assertSame(natural, natural.reverse().reverse())
        // Equal but distinct functions: the pair compares them by identity.
        class Same : UnaryFunction {
            // Every Same equals every other Same and all share hash 1, so only an identity check
            // can tell f from a new Same().
            override fun invoke(p: Any?) = p
            override fun equals(other: Any?) = other is Same
            override fun hashCode() = 1
        }
        val f = Same()
        // The third argument selects what the pair drops: with 1 its first is null, and with 4 or
        // 2 (that is, 6) its second is null, although both slots were given f.
        assertNull(ElementPair(f, f, 1).first)
        assertNull(ElementPair(f, f, 4 or 2).second)
        // Pairs built with 0 and 2 compare equal, yet swapping in a separate but equals()-equal
        // Same makes them unequal, which shows the elements are compared by identity.
        assertEquals(ElementPair(f, f, 0), ElementPair(f, f, 2))
        assertNotEquals(ElementPair(f, f, 0), ElementPair(Same(), f, 0))
    }

    @Test
    fun scopeBufferAndDelayDefaults() = runBlocking {
        val job = Job()
        // The scope keeps the whole context it is given, so a coroutine started in it sees the
        // name, and cancelling the scope cancels the job that was part of that context.
        val scope = ContextScope(Dispatchers.Unconfined + job + CoroutineName("n"))
        assertEquals("n", scope.async { coroutineContext[CoroutineName]?.name }.await())
        scope.cancel()
        assertTrue(job.isCancelled)

        val calls = mutableListOf<Any?>()
        // The stub buffer records its three arguments and returns itself, so each bufferDefault
        // call adds exactly three entries to calls.
        val flow = object : BufferableFlow {
            override suspend fun collect(collector: FlowCollector<Any?>) {}
            override fun buffer(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<*> {
                calls.addAll(listOf(context, capacity, onBufferOverflow))
                return this
            }
        }
        val ctx = CoroutineName("c")
        // Traced against the expected list: mask 0 passes context, 8 and DROP_OLDEST through; mask
        // 7 replaces all three with EmptyCoroutineContext, -3 and SUSPEND; mask 10 (2 or 8)
        // replaces only the capacity with -3.
        for (mask in listOf(0, 7, 2 or 8)) BufferableFlow.bufferDefault(flow, ctx, 8, BufferOverflow.DROP_OLDEST, mask)
        assertEquals(listOf(ctx, 8, BufferOverflow.DROP_OLDEST, EmptyCoroutineContext, -3, BufferOverflow.SUSPEND,
            ctx, -3, BufferOverflow.DROP_OLDEST), calls)

        val ran = CompletableDeferred<Unit>()
        // The scheduler lambda ignores its arguments, yet scheduleDelayed still runs the block;
        // withTimeout turns a block that never runs into a failure instead of a hang.
        DelayScheduler { _, _ -> }.scheduleDelayed(10, { ran.complete(Unit) }, EmptyCoroutineContext)
        withTimeout(5000) { ran.await() }
    }

    @Test
    @Suppress("DEPRECATION_ERROR")
    @OptIn(InternalCoroutinesApi::class)
    fun jobCancellationEqualityHashStackAndText() {
        val cause = RuntimeException("c")
        // The constructor takes a ChildJob, so a plain Job is cast to that interface.
        val job = Job() as kotlinx.coroutines.ChildJob
        val e = JobCancellationException("m", cause, job)
        // Equality and hash follow message, cause and job together: the same three give equal
        // exceptions with equal hashes, while another job gives an unequal one.
        assertEquals(e, JobCancellationException("m", cause, job))
        assertEquals(e.hashCode(), JobCancellationException("m", cause, job).hashCode())
        assertNotEquals(e, JobCancellationException("m", cause, Job() as kotlinx.coroutines.ChildJob))
        // The exception carries no stack frames.
        assertEquals(0, e.stackTrace.size)
        // The text is class name, message and "; job=", and a null job prints as NonCancellable.
        assertEquals("unnamed.JobCancellationException: m; job=NonCancellable", JobCancellationException("m", null, null).toString())
    }

    @Test
    fun resumedFramesSetTheSignBitAndReenterTheirHosts() = runBlocking {
        val gate = CompletableDeferred<String>()
        val calls = mutableListOf<Any?>()
        // UNDISPATCHED runs the body up to its first suspension before launch returns, so forward
        // is already waiting on gate and nothing has been recorded yet.
        val drain = launch(start = CoroutineStart.UNDISPATCHED) {
            suspendCoroutineUninterceptedOrReturn<Any?> { ValueForwarding.forward(SuspendingSource { gate.await() }, ValueSink { v -> calls += v }, it) }
        }
        assertTrue(calls.isEmpty())
        gate.complete("v")
        drain.join()
        // done fails the test if resumed: both hosts below suspend, so neither frame may complete.
        val done = Continuation<Any?>(EmptyCoroutineContext) { fail("completed") }
        // Kotlin sees both hosts as suspend functions; a tail call hands them the frame itself.
        val frame = SuspendingContinuation(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?): Unit = suspendCoroutineUninterceptedOrReturn { c -> calls.addAll(listOf(value, c)); COROUTINE_SUSPENDED }
        }, done)
        // Resuming stores "x" in the frame and re-enters emit, which records a null value and the
        // frame itself as its continuation.
        frame.resumeWith(Result.success("x"))
        val machine = StateMachineContinuation(object : ContinuationHost {
            override suspend fun run(owner: OwnerRef?, argument: Any?): Any? = suspendCoroutineUninterceptedOrReturn { c -> calls.addAll(listOf(owner, argument, c)); COROUTINE_SUSPENDED }
        }, done)
        // The machine re-enters run with a null owner and a null argument and passes itself as
        // continuation; "y" is kept in its result field.
        machine.resumeWith(Result.success("y"))
        // Traced: "v" comes from the drained source, then null and frame come from emit, then
        // null, null and machine come from run.
        assertEquals(listOf("v", null, frame, null, null, machine), calls)
        // After a resume each label ends as Int.MIN_VALUE, with only the sign bit set.
        assertEquals(listOf("x", Int.MIN_VALUE, "y", Int.MIN_VALUE), listOf(frame.value, frame.label, machine.result, machine.label))
    }

    @Test
    fun lazyValueProviderModes() {
        // Modes 0 and 1 both return the lazy value unchanged.
        assertEquals(listOf(5.seconds, 5.seconds), listOf<Byte>(0, 1).map { LazyValueProvider(LazyValue { 5.seconds }, it).invoke() })
        // Modes 2 and 3 turn the float into a Boolean: of these four inputs only 0.5f gives true,
        // while zero, NaN and a negative give false.
        for (mode in 2..3) assertEquals(listOf(true, false, false, false),
            listOf(0.5f, 0f, Float.NaN, -1f).map { LazyValueProvider(lazyOf(it), mode.toByte()).invoke() })
    }

    @Test
    fun surrogateNeedsBothFieldsAndParseErrorsCompareCauses() {
        // Type 3 with both lists given constructs without throwing.
        SparseArraySurrogate<Any>(3, listOf(1), listOf("a"))
        // With both lists null, type 1 reports only values missing, type 6 only keys, and type 0
        // both.
        val messages = listOf(1, 6, 0).map { type ->
            assertThrows(SerializationException::class.java) { SparseArraySurrogate<Any>(type, null, null) }.message!!
        }
        assertEquals("Field 'values' is required for type with serial name " +
            "'androidx.savedstate.serialization.serializers.SparseArraySerializer.SparseArraySurrogate', but it was missing", messages[0])
        assertEquals(listOf("Field 'keys' is required", "Fields [keys, values] are required"), messages.drop(1).map { it.substringBefore(" for") })

        val cause = IllegalStateException("bad")
        // ParseError equality follows its cause, and exceptions compare by identity, so two
        // IllegalStateExceptions with the same message do not match.
        assertEquals(ParseError(cause), ParseError(cause))
        assertNotEquals(ParseError(cause), ParseError(IllegalStateException("bad")))
    }
}
