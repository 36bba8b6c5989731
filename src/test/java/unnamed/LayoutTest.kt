package unnamed

import java.lang.reflect.Proxy
import org.junit.Assert.*
import org.junit.Test

class LayoutTest {
    private val ltr = rp1(2f, LayoutDirectionKind.Ltr)
    private fun item(w: Int, h: Int) = eb2(w, h)

    @Test
    fun forwardingMeasurable() {
        val inner = ForwardingMeasurable(LayoutNodeRef(null, null))
        val ref = LayoutNodeRef(null, NodeCoordinator(inner))
        val node = ForwardingMeasurable(ref)
        val names = listOf("minIntrinsicWidth", "maxIntrinsicWidth", "minIntrinsicHeight", "maxIntrinsicHeight")
        ref.measurePolicy = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MeasurePolicyNode::class.java)) { _, m, a ->
            if (a[0] !== node || a[1] !== inner) -1 else if (m.name == "measure") 150L shl 32 or 40L else a[2] as Int + names.indexOf(m.name)
        } as MeasurePolicyNode
        assertEquals(listOf(10, 11, 12, 13), listOf(node.minIntrinsicWidth(10), node.maxIntrinsicWidth(10), node.minIntrinsicHeight(10), node.maxIntrinsicHeight(10)))
        // Measured 150 x 40 within 0..100 x 0..50.
        assertSame(node, node.measure(s30.e(0, 100, 0, 50)))
        assertEquals(100 to 40, node.width to node.height)
        val line = AlignmentLineKey("baseline")
        ref.innerCoordinator!!.alignmentLines[line] = 12
        assertEquals(listOf(12, 12), listOf(node.getAlignmentLine(line), AlignmentCache.lines[line]))
    }

    @Test
    fun offsetNode() {
        val node = OffsetModifierNode().apply { startOffset = 4f; endOffset = 6f; topOffset = 1f; bottomOffset = 3f; offsetEnabled = true }
        var asked = 0L
        val result = node.b(ltr, { c -> asked = c; eb2(s30.g(60, c), s30.f(100, c)) }, s30.e(0, 100, 0, 50))
        // At density 2 the insets are 8 + 12 across and 2 + 6 down.
        assertEquals(s30.e(0, 80, 0, 42), asked)
        assertEquals(80 to 50, result.width to result.height)
        val child = (result.placement as g).second as eb2
        result.placement.invoke(PlacementScope(ltr, 80))
        assertEquals(8 to 2, child.x to child.y)
        result.placement.invoke(PlacementScope(rp1(2f, LayoutDirectionKind.Rtl), 80))
        assertEquals(12, child.x)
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
        reads.set(1, b)
        step.invoke(b)
        assertEquals(listOf(3, 1), listOf(reads.values[reads.findIndex(a)], reads.values[reads.findIndex(b)]))
        assertTrue(runCatching { step.invoke(derived) }.exceptionOrNull() is IllegalStateException)
    }

    @Test
    fun scrolledTextKeepsTheCursorInView() {
        val scroller = ScrollerPosition()
        val layout = TextLayoutResultValue { RectValue(it * 10f, 0f, it * 10f, 20f) }
        val text = item(300, 20)
        val one = rp1(1f, LayoutDirectionKind.Ltr)
        LayoutStepFunction(HorizontalScrollModifier(scroller, 20, { it }, { TextLayoutProxy(layout) }), one, text, 120, 1.toByte())
            .invoke(PlacementScope(one, 120))
        // The cursor at 200..202 ends past the 120 px viewport: scrolled by 82.
        assertEquals(listOf(82f, -82f, 0f), listOf(scroller.offsetState.getFloatValue(), text.x.toFloat(), text.y.toFloat()))
    }

    @Test
    fun rowItemsArePlacedByVerticalBias() {
        for ((bias, y) in listOf(-1f to 0, 0f to 20, 1f to 40)) {
            val items = arrayOf(item(30, 60), item(50, 100))
            LayoutStepFunction(items, RowPolicy(BiasValue(bias)), 100, intArrayOf(0, 70)).invoke(PlacementScope(ltr, 120))
            assertEquals(listOf(0, y, 70, 0), listOf(items[0].x, items[0].y, items[1].x, items[1].y))
        }
    }

    @Test
    fun insetsFromTheEdges() {
        val insets = Insets()
        val setter = InsetsSetter { side, value -> side.value = value }
        InsetsMasks.applyInsets(setter, insets, -1L, 1080, 1920)
        assertEquals(0, insets.left.value)
        InsetsMasks.applyInsets(setter, insets, (10L shl 48) or (20L shl 32) or (1040L shl 16) or 1900L, 1080, 1920)
        assertEquals(listOf(10, 20, 40, 20), listOf(insets.left, insets.top, insets.right, insets.bottom).map { it.value })
    }
}
