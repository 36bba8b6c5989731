package unnamed

import androidx.compose.ui.node.LayoutNode
import com.jalralix.signage.R
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** AndroidFontResolver's other kinds: semantics hit test, node predicate, sharing, keys, view id. */
class FontResolverKindsTest {
    private val source = AndroidFontResolver(0.toByte())
    private fun at(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    private fun node(x: Float, y: Float, size: Int) = LayoutNode().apply {
        outerCoordinator.a = at(x, y)
        outerCoordinator.b = size
        outerCoordinator.c = size
        outerCoordinator.d = ht1()
    }
    private fun hits(node: LayoutNode, x: Float, y: Float) = w31().also { source.g(node, at(x, y), it, 1, false) }

    @Test
    fun hitTestsInTheOuterCoordinatorsSpace() {
        val parent = node(10f, 20f, 100)
        val child = node(30f, 5f, 20)
        parent.children += child
        // (45, 30) is (35, 10) in the parent and (5, 5) in the child.
        assertEquals(listOf(parent.outerCoordinator.d, child.outerCoordinator.d), hits(parent, 45f, 30f))
        assertEquals(emptyList<ht1>(), hits(parent, 5f, 30f))
        parent.y = ny2().apply { d = true }
        assertEquals(listOf(parent.outerCoordinator.d), hits(parent, 45f, 30f))
    }

    @Test
    fun nodePredicate() {
        val layoutNode = node(0f, 0f, 1)
        val modifierNode = ht1().apply { h = layoutNode.outerCoordinator }
        layoutNode.y = ny2().apply { c = true }
        assertEquals(false, source.e(modifierNode))
        layoutNode.x = ny2().apply { c = true }
        assertEquals(true, source.e(modifierNode))
    }

    @Test
    fun keysSharingAndViewTreeId() {
        val eager = AndroidFontResolver(19.toByte())
        assertEquals("SharingStarted.Eagerly", eager.toString())
        assertEquals(listOf(SharingCommand.START), runBlocking { eager.a(null).toList() })
        for ((kind, type) in listOf(15 to "ju2", 16 to "Bundle", 27 to "Application")) {
            val key = AndroidFontResolver(kind.toByte())
            assertEquals("CreationExtras.Key@${Integer.toHexString(key.hashCode())}<$type>", key.toString())
        }
        assertEquals(R.id.view_tree_navigation_event_dispatcher_owner, AndroidFontResolver(28.toByte()).l())
    }
}
