/*
 * Holds Function2 setters that write one value into a LayoutNode field and return Unit, covering
 * the modifier, composition locals, measure policy and key hash; the last entry throws instead of
 * writing when the node is deactivated.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode;
import kotlin.jvm.functions.Function2;

/** The node setters the layouts compose with (the companion of ComposeUiNode). */
public final class LayoutNodeSetters {
    public static final Function2 setModifier = (node, value) -> {
        ((LayoutNode) node).modifier = value;
        return kotlin.Unit.INSTANCE;
    };
    public static final Function2 setCompositionLocalMap = (node, value) -> {
        ((LayoutNode) node).compositionLocalMap = value;
        return kotlin.Unit.INSTANCE;
    };
    public static final Function2 setMeasurePolicy = (node, value) -> {
        ((LayoutNode) node).measurePolicy = value;
        return kotlin.Unit.INSTANCE;
    };
    /**
     * The value arrives boxed; a value that is not an Integer throws ClassCastException here.
     */
    public static final Function2 setCompositeKeyHash = (node, value) -> {
        ((LayoutNode) node).compositeKeyHash = (Integer) value;
        return kotlin.Unit.INSTANCE;
    };
    /** A deactivated node must not be composed into. */
    public static final Function2 assertNotDeactivated = (node, unit) -> {
        if (((LayoutNode) node).isDeactivated) {
            throw new IllegalStateException("Apply is called on deactivated node");
        }
        return kotlin.Unit.INSTANCE;
    };
}
