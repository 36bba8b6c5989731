package unnamed;

import androidx.compose.ui.node.LayoutNode;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Static helpers of the runtime code. */
public final class z6 {
    private z6() {}

    /**
     * Launches a coroutine on the scope; bit 0 of defaults means no extra context, bit 1 the
     * default start.
     */
    public static Job z(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaults) {
        if ((defaults & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((defaults & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.launch(scope, context, start, block);
    }

    /** The layout node a modifier node is attached to; a detached node throws. */
    public static LayoutNode L(ht1 node) {
        x02 coordinator = node.h;
        if (coordinator == null) {
            throw new IllegalStateException("The modifier node is not attached to a layout node");
        }
        return coordinator.J;
    }
}
