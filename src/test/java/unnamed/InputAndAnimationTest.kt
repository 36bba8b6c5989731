package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.Density
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test

class InputAndAnimationTest {
    // The file's loop and handler are private: called as the compiler emits them.
    private suspend fun callPrivate(name: String, receiver: Any) = suspendCoroutineUninterceptedOrReturn<Any?> { c ->
        Class.forName("unnamed.PointerInputCoroutineKt").getDeclaredMethod(name, receiver.javaClass, Continuation::class.java)
            .apply { isAccessible = true }.invoke(null, receiver, c)
    }

    @Test
    fun touchPaddingAndTimeouts() = runBlocking {
        val density = object : Density { override val density = 2f; override val fontScale = 1f }
        var handled: Any? = null
        val worker = PointerInputWorker(density, LayoutNode(), this, PointerInputEventHandler { handled = this })
        worker.boundsSize = Size(80f, 120f)
        val scope = DensityAwareScope(worker, Continuation<Int>(EmptyCoroutineContext) {})
        // 48 dp at density 2 is 96 px: (96 - 80) / 2 across, nothing down.
        assertEquals(Size(8f, 0f), scope.extendedTouchPadding())
        assertNull(scope.runWithTimeoutOrNull(50) { awaitMode(DispatchPass.Final) })
        assertEquals("done", scope.runWithTimeout(50) { "done" })
        // The finished block's timer never fails a later wait.
        val wait = async { scope.awaitMode(DispatchPass.Main) }
        delay(120)
        assertTrue(wait.isActive)
        wait.cancel()
        callPrivate("runHandler", worker)
        assertSame(worker, handled)
    }

    @Test
    fun frameLoop() = runBlocking {
        var time = 0L
        val clock = object : FrameClocks {
            override suspend fun <R> awaitFrame(onFrame: (Long) -> R): R = yield().let { onFrame(++time) }
        }
        val signal = CompletableDeferred<Unit>()
        val worker = DownloadWorker(signal, null)
        var frames = 0
        lateinit var loop: Job
        worker.job = JobCanceller { if (++frames == 3) loop.cancel() }
        loop = launch(clock) { callPrivate("runFrameLoop", worker) }
        yield()
        assertEquals(0, frames)
        signal.complete(Unit)
        loop.join()
        assertEquals(3 to 3L, frames to time)
    }

    @Test
    fun pointerEventEquality() {
        val pos = (1.5f.toRawBits().toLong() shl 32) or 2.25f.toRawBits().toLong()
        fun event(pressure: Float = 0.5f, history: ArrayList<Any> = arrayListOf()) =
            PointerInputEventData(7, 100, pos, pos, true, pressure, 1, false, history, 0, 1f, 0, pos)
        assertEquals(listOf(true, true, false, true, false), listOf(event() == event(), event().hashCode() == event().hashCode(),
            event() == event(history = arrayListOf("h")), event(Float.NaN) == event(Float.NaN), event(0f) == event(-0f)))
        assertTrue(event().toString().contains("PointerId(value=7), uptime=100, positionOnScreen=Offset(1.5, 2.3), position=Offset(1.5, 2.3), down=true, pressure=0.5, type=Touch,"))
    }

    @Test
    fun viewPredicate() {
        val node = object : ViewNode { override fun accepts(d: Int) = d > 0; override fun acceptsAlternate(d: Int) = d < 0 }
        assertEquals(listOf(true, true, true, true, false, true), (0..4).map { ComposeViewPredicate(1, it.toByte()).invoke(node) } + ComposeViewPredicate(-1, 4).invoke(node))
    }

    @Test
    fun shiftedRotatedDraw() {
        val canvas = yn1()
        val context = be2(canvas, 99L)
        var content = 0
        AnimationFrameLambda(10f, k8(floatArrayOf(1f, 0f)), yn(0f)).invoke(pg1(context) { content++ })
        // (1, 0) turned 45 degrees, then moved 10 along x.
        assertArrayEquals(floatArrayOf(10.70711f, 0.70711f), canvas.drawn.single(), 1e-4f)
        assertArrayEquals(floatArrayOf(1f, 0f, 0f, 0f, 1f, 0f), canvas.m, 0f)
        assertEquals(listOf<Any>(0, 99L, 1), listOf(canvas.saved.size, context.size, content))
    }

    @Test
    fun frameStepDelta() {
        val animation = ko3(ko3.Spec(1_000_000L), 100f)
        val deltas = mutableListOf<Any?>()
        val step = AnimationFrameLambda(animation, 1f) { deltas.add(it) }
        step.invoke(5_000L)
        step.invoke(505_000L)
        // A zero scale jumps to the end.
        AnimationFrameLambda(animation, 0f) { deltas.add(it) }.invoke(600_000L)
        assertEquals(listOf(0f, 50f, 50f), deltas)
        assertEquals(0f, animation.e)
    }

    @Test
    fun elevationSpecs() = runBlocking {
        val animatable = wb(uh0(0f))
        suspend fun go(target: Float, animate: Boolean = true, interaction: hb1? = null): pl3? {
            animatable.spec = null
            ThresholdAnimator(animatable, target, animate, fr(4f), interaction).execute()
            assertEquals(uh0(target), animatable.e.getValue())
            return animatable.spec
        }
        assertEquals(listOf(null, null, tl0.a), listOf(go(8f, animate = false), go(2f), go(6f, interaction = oi2(0L))))
        animatable.c(uh0(0f))
        assertSame(tl0.b, go(3f))
        animatable.c(uh0(4f))
        assertSame(tl0.c, go(1f))
    }

    @Test
    fun pageUpdate() {
        val animation = Animation("idle")
        val lambda = PageUpdateSuspendLambda(42L, null)
        var done: Result<Unit>? = null
        @Suppress("UNCHECKED_CAST")
        (lambda as suspend AnimationHolder.() -> Unit).startCoroutine(AnimationHolder(animation), Continuation(EmptyCoroutineContext) { done = it })
        assertTrue(done!!.isSuccess)
        assertEquals(listOf<Any?>("idle", 42L, 1, null), listOf(animation.state, animation.value, animation.steps, lambda.receiver))
    }

    @Test
    fun surfaceSkips() {
        val composer = rz0()
        val content = ComposeContentLambda(true, object : zv1 {}, object : ie3 {}, object : p03 {})
        composer.compose(content)
        val node = composer.nodes.single() as LayoutNode
        val modifier = node.modifier as it1
        assertNotNull(modifier.get("background"))
        composer.compose { c, _ -> content.invoke(c, 2) }
        assertSame(modifier, node.modifier)
        composer.compose { c, _ -> content.invoke(c, 3) }
        assertEquals(1, composer.nodes.size)
        assertNotSame(modifier, node.modifier)
    }

    @Test
    fun popupHiddenUntilPositioned() {
        val holder = fh2()
        val locals = mutableListOf<Any?>()
        val state = StateFactory.createMutableState(wy0 { c, _ -> locals.add((c as rz0).l().get(v9.b)) })
        rz0().compose(ProgressIndicatorContent(holder, state, 0))
        assertEquals(listOf<Any>(true), locals)
        val composer = rz0()
        val popup = ProgressIndicatorContent(holder, state, 1)
        composer.compose(popup)
        val node = composer.nodes.single() as LayoutNode
        val first = node.modifier as it1
        assertEquals(0f, (first.get("graphicsLayer") as List<*>)[2])
        (first.get("onGloballyPositioned") as iy0).invoke("parent coordinates")
        composer.compose(popup)
        val second = node.modifier as it1
        assertNull(second.get("graphicsLayer"))
        assertSame(first.get("semantics"), second.get("semantics"))
        assertSame(first.get("onGloballyPositioned"), second.get("onGloballyPositioned"))
        composer.compose(ProgressIndicatorContent(fh2(), state, 1))
        assertNotSame(first.get("onGloballyPositioned"), (node.modifier as it1).get("onGloballyPositioned"))
        assertEquals(listOf(1, 4), listOf(composer.nodes.size, locals.size))
    }
}
