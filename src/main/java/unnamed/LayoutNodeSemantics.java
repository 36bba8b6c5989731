package unnamed;

import androidx.compose.ui.node.LayoutNode;

/** Static helpers of the runtime code. */
public final class LayoutNodeSemantics {
    private LayoutNodeSemantics() {}

    /** Throws the failure's exception when a resumed result is a failure. */
    public static void G(Object result) {
        ResultUnwrap.throwOnFailure(result);
    }

    /** A layout node's semantics: merged with its descendants' (collapsed) or its own alone. */
    public static SemanticsConfiguration d(LayoutNode layoutNode, boolean collapsed) {
        return collapsed ? layoutNode.w() : layoutNode.x;
    }
}
