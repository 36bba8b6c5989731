/*
 * Tests the non-font behaviours of AndroidFontResolver, chosen by its byte argument. Kind 0
 * hit-tests layout nodes and acts as a semantics predicate. Kind 19 acts as SharingStarted, kinds
 * 15, 16 and 27 print as CreationExtras keys, and kind 28 gives a view-tree tag id. at packs the
 * raw bits of two floats into one Long position, the form the hit test takes.
 */
package unnamed

import androidx.compose.ui.node.LayoutNode
import com.jalralix.signage.R
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** AndroidFontResolver's other kinds. */
class FontResolverKindsTest {
    private val source = AndroidFontResolver(0.toByte())
    private fun at(x: Float, y: Float) = IntPacking.packInts(x.toRawBits(), y.toRawBits())
    /**
     * Builds a square node whose outer coordinator sits at (x, y) and owns a fresh hit-test node.
     */
    private fun node(x: Float, y: Float, size: Int) = LayoutNode().apply {
        outerCoordinator.also { it.position = at(x, y); it.width = size; it.height = size; it.hitTestNode = ModifierNode() }
    }
    /**
     * Probes at height 30 for a given x and lists the coordinators hit, outermost first.
     */
    private fun hits(node: LayoutNode, x: Float) = HitTestResult().also { source.childHitTest(node, at(x, 30f), it, 1, false) }.map { it.coordinator }

    @Test
    fun hitTestsInTheOuterCoordinatorsSpace() {
        val parent = node(10f, 20f, 100)
        val child = node(30f, 5f, 20)
        parent.children += child
        listOf(parent, child).forEach { it.outerCoordinator.hitTestNode.coordinator = it.outerCoordinator }
        // (45, 30) is (35, 10) in the parent and (5, 5) in the child.
        assertEquals(listOf(parent.outerCoordinator, child.outerCoordinator), hits(parent, 45f))
        // x = 5 lies left of the parent's x of 10, so neither node is hit.
        assertEquals(emptyList<OuterNodeCoordinator>(), hits(parent, 5f))
        // A configuration that clears semantics stops the search at the parent, so the child is no
        // longer reported.
        parent.y = SemanticsConfiguration().apply { isClearingSemantics = true }
        assertEquals(listOf(parent.outerCoordinator), hits(parent, 45f))
        // The predicate reads the node's own semantics, not the merged ones.
        assertEquals(false, source.test(parent.outerCoordinator.hitTestNode))
        parent.x = SemanticsConfiguration().apply { isMergingSemanticsOfDescendants = true }
        assertEquals(true, source.test(parent.outerCoordinator.hitTestNode))
    }

    @Test
    fun keysSharingAndViewTreeId() {
        val eager = AndroidFontResolver(19.toByte())
        // Kind 19 prints as eager sharing and emits a single START even with no subscription-count
        // flow.
        assertEquals("SharingStarted.Eagerly", eager.toString())
        assertEquals(listOf(SharingCommand.START), runBlocking { eager.command(null).toList() })
        for ((kind, type) in listOf(15 to "ju2", 16 to "Bundle", 27 to "Application")) {
            val key = AndroidFontResolver(kind.toByte())
            // Each key prints with its identity hash in hex and the type name it was built for.
            assertEquals("CreationExtras.Key@${Integer.toHexString(key.hashCode())}<$type>", key.toString())
        }
        assertEquals(R.id.view_tree_navigation_event_dispatcher_owner, AndroidFontResolver(28.toByte()).getTagId())
    }
}
