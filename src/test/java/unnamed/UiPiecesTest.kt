/*
 * Exercises single layout, pointer-input, drawing, animation and composition pieces by calling
 * them directly with hand-built scopes, placeables and coroutines, then reading back sizes,
 * positions, values and modifiers. Layout tests hand a MeasuredPlaceable or a measuring lambda to
 * the piece, place through a PlacementScope and check where the child ended up. The composition
 * tests run a Composer more than once and compare the LayoutNode's modifier objects between runs.
 * The tests share only ltr, a density-2 left-to-right MeasureScope.
 */
package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.Density
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import java.lang.reflect.Proxy

class UiPiecesTest {
    private val ltr = MeasureScope(2f, LayoutDirectionKind.Ltr)

    @Test
    fun forwardingMeasurable() {
        val inner = ForwardingMeasurable(LayoutNodeRef(null, null))
        val ref = LayoutNodeRef(null, NodeCoordinator(inner))
        val node = ForwardingMeasurable(ref)
        val names = listOf("minIntrinsicWidth", "maxIntrinsicWidth", "minIntrinsicHeight", "maxIntrinsicHeight")
        // The proxy answers -1 to any call whose first two arguments are not node and inner, so
        // the exact results checked below also prove what the forwarding measurable passes on.
        // measure answers 150 in the high 32 bits and 40 in the low; an intrinsic call answers its
        // size argument plus the method's index in names, so 10 gives 10, 11, 12 and 13.
        ref.measurePolicy = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MeasurePolicyNode::class.java)) { _, m, a ->
            if (a[0] !== node || a[1] !== inner) -1 else if (m.name == "measure") 150L shl 32 or 40L else a[2] as Int + names.indexOf(m.name)
        } as MeasurePolicyNode
        assertEquals(listOf(10, 11, 12, 13), listOf(node.minIntrinsicWidth(10), node.maxIntrinsicWidth(10), node.minIntrinsicHeight(10), node.maxIntrinsicHeight(10)))
        // Measured 150 x 40 within 0..100 x 0..50.
        assertSame(node, node.measure(Constraints.create(0, 100, 0, 50)))
        // Only the width is clamped, 150 down to 100.
        assertEquals(100 to 40, node.width to node.height)
        val line = AlignmentLineKey("baseline")
        ref.innerCoordinator!!.alignmentLines[line] = 12
        // The 12 set on the inner coordinator comes back through the forwarding node and is also
        // kept in the shared AlignmentCache.
        assertEquals(listOf(12, 12), listOf(node.getAlignmentLine(line), AlignmentCache.lines[line]))
    }

    @Test
    fun offsetNode() {
        val node = OffsetModifierNode().apply { startOffset = 4f; endOffset = 6f; topOffset = 1f; bottomOffset = 3f; offsetEnabled = true }
        var asked = 0L
        // The child lambda records the constraints it receives and clamps its 60 x 100 request to
        // them, giving 60 x 42.
        val result = node.measure(ltr, { c -> asked = c; MeasuredPlaceable(Constraints.constrainWidth(60, c), Constraints.constrainHeight(100, c)) }, Constraints.create(0, 100, 0, 50))
        // At density 2 the insets are 8 + 12 across and 2 + 6 down.
        assertEquals(Constraints.create(0, 80, 0, 42), asked)
        // The result adds the insets back: 60 + 20 = 80 wide, 42 + 8 = 50 tall.
        assertEquals(80 to 50, result.width to result.height)
        val child = (result.placement as OffsetPlacementLambda).second as MeasuredPlaceable
        // Placement shifts the child by the start and top insets in px, 4 and 1 dp at density 2.
        result.placement.invoke(PlacementScope(ltr, 80))
        assertEquals(8 to 2, child.x to child.y)
    }

    @Test
    fun derivedStateReadsKeepTheLowestGeneration() {
        val derived = object : DerivedState {}
        val a = object : StateObjectRef {}
        val b = object : StateObjectRef {}
        val reads = ObjectIntMap().apply { set(4, b) }
        val step = LayoutStepFunction(derived, IntHolder(5), reads, 2, 0.toByte())
        assertSame(Unit, step.invoke(a))
        step.invoke(b)
        // After b is lowered to 1 by hand, a further read of b still leaves 1, so the lower stored
        // value wins over the one the step writes, which for a is 3.
        reads.set(1, b)
        step.invoke(b)
        assertEquals(listOf(3, 1), listOf(reads.values[reads.findIndex(a)], reads.values[reads.findIndex(b)]))
        // Reporting the derived state as its own read fails with IllegalStateException.
        assertTrue(runCatching { step.invoke(derived) }.exceptionOrNull() is IllegalStateException)
    }

    @Test
    fun scrolledTextKeepsTheCursorInView() {
        val scroller = ScrollerPosition()
        val layout = TextLayoutResultValue { RectValue(it * 10f, 0f, it * 10f, 20f) }
        val text = MeasuredPlaceable(300, 20)
        val one = MeasureScope(1f, LayoutDirectionKind.Ltr)
        // The layout maps offset n to a cursor rectangle at x = 10 n, so offset 20 sits at x 200
        // in a 300 px wide text shown through a 120 px viewport at density 1.
        LayoutStepFunction(HorizontalScrollModifier(scroller, 20, { it }, { TextLayoutProxy(layout) }), one, text, 120, 1.toByte())
            .invoke(PlacementScope(one, 120))
        // The cursor at 200..202 ends past the 120 px viewport: scrolled by 82.
        assertEquals(listOf(82f, -82f, 0f), listOf(scroller.offsetState.getFloatValue(), text.x.toFloat(), text.y.toFloat()))
    }

    @Test
    fun rowItemsArePlacedByVerticalBias() {
        // The 60 px item has 40 px to spare in the 100 px row, so bias -1, 0 and 1 put it at 40 *
        // (1 + bias) / 2 = 0, 20 and 40; the 100 px item always sits at 0, and x comes from the 0
        // and 70 offsets.
        for ((bias, y) in listOf(-1f to 0, 0f to 20, 1f to 40)) {
            val items = arrayOf(MeasuredPlaceable(30, 60), MeasuredPlaceable(50, 100))
            LayoutStepFunction(items, RowPolicy(BiasValue(bias)), 100, intArrayOf(0, 70)).invoke(PlacementScope(ltr, 120))
            assertEquals(listOf(0, y, 70, 0), listOf(items[0].x, items[0].y, items[1].x, items[1].y))
        }
    }

    @Test
    fun insetsFromTheEdges() {
        val insets = Insets()
        val setter = InsetsSetter { side, value -> side.value = value }
        // An all-ones word leaves the left inset at 0.
        InsetsMasks.applyInsets(setter, insets, -1L, 1080, 1920)
        assertEquals(0, insets.left.value)
        // The word holds four 16-bit edges, left 10, top 20, right 1040 and bottom 1900; right and
        // bottom become distances from the 1080 x 1920 size, 1080 - 1040 = 40 and 1920 - 1900 =
        // 20.
        InsetsMasks.applyInsets(setter, insets, (10L shl 48) or (20L shl 32) or (1040L shl 16) or 1900L, 1080, 1920)
        assertEquals(listOf(10, 20, 40, 20), listOf(insets.left, insets.top, insets.right, insets.bottom).map { it.value })
    }

    @Test
    fun touchPaddingAndTimeouts() = runBlocking {
        val density = object : Density { override val density = 2f; override val fontScale = 1f }
        // The node's view configuration supplies the 48 dp minimum touch target used below.
        val worker = PointerInputWorker(density, LayoutNode(), this, PointerInputEventHandler {})
        worker.boundsSize = Size(80f, 120f)
        val scope = DensityAwareScope(worker, Continuation<Int>(EmptyCoroutineContext) {})
        // 48 dp at density 2 is 96 px: (96 - 80) / 2 across, nothing down.
        assertEquals(Size(8f, 0f), scope.extendedTouchPadding())
        // No pointer event ever arrives, so the wait for the final pass runs out after 50 ms and
        // yields null, while a block that returns at once yields its value.
        assertNull(scope.runWithTimeoutOrNull(50) { awaitMode(DispatchPass.Final) })
        assertEquals("done", scope.runWithTimeout(50) { "done" })
        // The wait for the main pass is still suspended after 120 ms and must be cancelled, or
        // runBlocking would never finish.
        val wait = async { scope.awaitMode(DispatchPass.Main) }
        delay(120)
        assertTrue(wait.isActive)
        wait.cancel()
    }

    @Test
    fun pointerEventEquality() {
        val pos = (1.5f.toRawBits().toLong() shl 32) or 2.25f.toRawBits().toLong()
        fun event(pressure: Float = 0.5f, history: ArrayList<Any> = arrayListOf()) =
            PointerInputEventData(7, 100, pos, pos, true, pressure, 1, false, history, 0, 1f, 0, pos)
        // Equality covers every field, history included, and treats pressure as Float.equals does:
        // NaN equals NaN while 0 and -0 differ.
        assertEquals(listOf(true, true, false, true, false), listOf(event() == event(), event().hashCode() == event().hashCode(),
            event() == event(history = arrayListOf("h")), event(Float.NaN) == event(Float.NaN), event(0f) == event(-0f)))
        // toString prints 2.25 as 2.3 and type 1 as Touch.
        assertTrue(event().toString().contains("PointerId(value=7), uptime=100, positionOnScreen=Offset(1.5, 2.3), position=Offset(1.5, 2.3), down=true, pressure=0.5, type=Touch,"))
    }

    @Test
    fun viewPredicate() {
        val node = object : ViewNode { override fun accepts(d: Int) = d > 0; override fun acceptsAlternate(d: Int) = d < 0 }
        // With 1, modes 0 to 3 pass and mode 4 fails; with -1, mode 4 passes, matching
        // acceptsAlternate rather than accepts.
        assertEquals(listOf(true, true, true, true, false, true), (0..4).map { ComposeViewPredicate(1, it.toByte()).invoke(node) } + ComposeViewPredicate(-1, 4).invoke(node))
    }

    @Test
    fun shiftedRotatedDraw() {
        val canvas = TransformCanvas()
        val context = DrawContext(canvas, 99L)
        var content = 0
        AnimationFrameLambda(10f, PointPath(floatArrayOf(1f, 0f)), DrawStyle(0f)).invoke(ContentDrawScope(context) { content++ })
        // (1, 0) turned 45 degrees, then moved 10 along x.
        assertArrayEquals(floatArrayOf(10.70711f, 0.70711f), canvas.drawn.single(), 1e-4f)
        // The matrix is back to identity and no save is left open, so the rotation and shift end
        // with this draw; the context size stays 99 and the content ran once.
        assertArrayEquals(floatArrayOf(1f, 0f, 0f, 0f, 1f, 0f), canvas.matrix, 0f)
        assertEquals(listOf<Any>(0, 99L, 1), listOf(canvas.saved.size, context.size, content))
    }

    @Test
    fun frameStepDelta() {
        val animation = RunningAnimation(RunningAnimation.Spec(1_000_000L), 100f)
        val deltas = mutableListOf<Any?>()
        val step = AnimationFrameLambda(animation, 1f) { deltas.add(it) }
        // The first frame, at 5,000, only yields 0; the next, 500,000 later, is half of the spec's
        // 1,000,000 and yields 50 of the 100.
        step.invoke(5_000L)
        step.invoke(505_000L)
        // A second step with factor 0 at 600,000 also reports 50, and the animation's value ends
        // at 0.
        AnimationFrameLambda(animation, 0f) { deltas.add(it) }.invoke(600_000L)
        assertEquals(listOf(0f, 50f, 50f), deltas)
        assertEquals(0f, animation.value)
    }

    @Test
    fun elevationSpecs() = runBlocking {
        val a = DpAnimatable(DpValue(0f))
        suspend fun go(target: Float, animate: Boolean = true, interaction: Interaction? = null): TweenSpec? {
            // Clearing the spec before each run makes go return only what that run set.
            a.spec = null
            ThresholdAnimator(a, target, animate, ButtonElevation(4f), interaction).execute()
            assertEquals(DpValue(target), a.valueState.getValue())
            return a.spec
        }
        // Snapping to 8 and then animating down to 2 set no spec; a press toward 6 uses the
        // incoming spec.
        assertEquals(listOf(null, null, ElevationAnimationSpecs.incomingSpec), listOf(go(8f, animate = false), go(2f), go(6f, interaction = PressInteraction(0L))))
        // Without an interaction, 0 toward 3 uses the outgoing spec and 4 toward 1 the hovered
        // outgoing one.
        a.snapTo(DpValue(0f))
        assertSame(ElevationAnimationSpecs.outgoingSpec, go(3f))
        a.snapTo(DpValue(4f))
        assertSame(ElevationAnimationSpecs.hoveredOutgoingSpec, go(1f))
    }

    @Test
    fun pageUpdate() {
        val animation = Animation("idle")
        val lambda = PageUpdateSuspendLambda(42L, null)
        var done: Result<Unit>? = null
        // Started as a suspend block on an AnimationHolder, the lambda completes before
        // startCoroutine returns, so done is already set.
        @Suppress("UNCHECKED_CAST")
        (lambda as suspend AnimationHolder.() -> Unit).startCoroutine(AnimationHolder(animation), Continuation(EmptyCoroutineContext) { done = it })
        assertTrue(done!!.isSuccess)
        assertEquals(listOf<Any?>("idle", 42L, 1, null), listOf(animation.state, animation.value, animation.steps, lambda.receiver))
    }

    @Test
    fun surfaceSkips() {
        val cp = Composer()
        val content = ComposeContentLambda(true, object : SurfaceShape {}, object : SurfaceColors {}, object : SurfaceElevation {})
        cp.compose(content)
        val node = cp.nodes.single() as LayoutNode
        val modifier = node.modifier as Modifier
        assertNotNull(modifier.get("background"))
        // Recomposing with 2 keeps the very same modifier object; with 3 a new modifier is built
        // on the same single node.
        cp.compose { c, _ -> content.invoke(c, 2) }
        assertSame(modifier, node.modifier)
        cp.compose { c, _ -> content.invoke(c, 3) }
        assertEquals(1, cp.nodes.size)
        assertNotSame(modifier, node.modifier)
    }

    @Test
    fun popupHiddenUntilPositioned() {
        val holder = PopupLayout()
        val locals = mutableListOf<Any?>()
        // The state's content records CompositionLocal.b each time it is composed.
        val state = StateFactory.createMutableState({ c: Any?, _: Any? -> locals.add((c as Composer).currentLocals().get(CompositionLocal.b)) })
        Composer().compose(ProgressIndicatorContent(holder, state, 0))
        assertEquals(listOf<Any>(true), locals)
        val cp = Composer()
        val popup = ProgressIndicatorContent(holder, state, 1)
        cp.compose(popup)
        val node = cp.nodes.single() as LayoutNode
        val first = node.modifier as Modifier
        // Before positioning, the third element of the graphicsLayer entry is 0.
        assertEquals(0f, (first.get("graphicsLayer") as List<*>)[2])
        (first.get("onGloballyPositioned") as UnaryFunction).invoke("parent coordinates")
        // Once the positioned callback has run, recomposing drops graphicsLayer but keeps the same
        // semantics and callback objects; by the end the content has run three times.
        cp.compose(popup)
        val second = node.modifier as Modifier
        assertNull(second.get("graphicsLayer"))
        assertSame(first.get("semantics"), second.get("semantics"))
        assertSame(first.get("onGloballyPositioned"), second.get("onGloballyPositioned"))
        assertEquals(listOf(1, 3), listOf(cp.nodes.size, locals.size))
    }
}
