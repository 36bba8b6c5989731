package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope

/**
 * A pointer-input node: runs its handler in its coroutine scope; the handler's scopes waiting
 * for events are registered in handlers.
 */
class PointerInputWorker(
    density: Density,
    val layoutNode: LayoutNode,
    val coroutineScope: CoroutineScope,
    val handler: PointerInputEventHandler,
) : PointerInputScope, Density by density {
    val handlersLock = Any()
    val handlers = mutableListOf<DensityAwareScope<*>>()

    /** The node's size in px. */
    var boundsSize = Size(0f, 0f)
}

/** The layout node a pointer-input node sits on. */
fun layoutNodeOf(worker: PointerInputWorker): LayoutNode = worker.layoutNode
