package unnamed;

import androidx.compose.ui.node.LayoutNode;

/** The node setters the layouts compose with (the companion of ComposeUiNode). */
public final class LayoutNodeSetters {
    public static final wy0 h = (node, value) -> {
        ((LayoutNode) node).modifier = value;
        return pn3.a;
    };
    public static final wy0 i = (node, value) -> {
        ((LayoutNode) node).compositionLocalMap = value;
        return pn3.a;
    };
    public static final wy0 j = (node, value) -> {
        ((LayoutNode) node).measurePolicy = value;
        return pn3.a;
    };
    public static final wy0 k = (node, value) -> {
        ((LayoutNode) node).compositeKeyHash = (Integer) value;
        return pn3.a;
    };
    /** A deactivated node must not be composed into. */
    public static final wy0 l = (node, unit) -> {
        if (((LayoutNode) node).isDeactivated) {
            throw new IllegalStateException("Apply is called on deactivated node");
        }
        return pn3.a;
    };
}
