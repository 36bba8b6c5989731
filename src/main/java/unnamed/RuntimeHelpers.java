package unnamed;

import androidx.compose.ui.node.LayoutNode;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Static helpers of the runtime code. */
public final class RuntimeHelpers {
    private RuntimeHelpers() {}

    /** JobLauncher.launch under the name the runtime code calls. */
    public static Job z(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaults) {
        return JobLauncher.launch(scope, context, start, block, defaults);
    }

    /** The layout node a modifier node is attached to; a detached node throws. */
    public static LayoutNode L(ModifierNode node) {
        OuterNodeCoordinator coordinator = node.h;
        if (coordinator == null) {
            throw new IllegalStateException("The modifier node is not attached to a layout node");
        }
        return coordinator.J;
    }
}
