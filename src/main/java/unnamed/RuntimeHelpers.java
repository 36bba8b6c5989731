package unnamed;

import androidx.compose.ui.node.LayoutNode;

/** Static helpers of the runtime code. */
public final class RuntimeHelpers {
    private RuntimeHelpers() {}

    /** The layout node a modifier node is attached to; a detached node throws. */
    public static LayoutNode requireLayoutNode(ModifierNode node) {
        OuterNodeCoordinator coordinator = node.coordinator;
        if (coordinator == null) {
            throw new IllegalStateException("The modifier node is not attached to a layout node");
        }
        return coordinator.layoutNode;
    }
}
