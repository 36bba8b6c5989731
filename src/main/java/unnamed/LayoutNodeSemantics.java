package unnamed;

import androidx.compose.ui.node.LayoutNode;

/** Static helpers of the runtime code. */
public final class LayoutNodeSemantics {
    private LayoutNodeSemantics() {}

    /** A layout node's semantics: merged with its descendants' (collapsed) or its own alone. */
    public static SemanticsConfiguration semanticsOf(LayoutNode layoutNode, boolean collapsed) {
        return collapsed ? layoutNode.w() : layoutNode.x;
    }
}
