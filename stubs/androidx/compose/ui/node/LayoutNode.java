package androidx.compose.ui.node;

import androidx.compose.ui.platform.ViewConfiguration;
import java.util.ArrayList;
import kotlin.jvm.functions.Function0;

import unnamed.SemanticsConfiguration;
import unnamed.OuterNodeCoordinator;

/**
 * Stand-in for Compose UI's LayoutNode (a node of the UI toolkit's layout tree, a renderer part;
 * the served Compose has none of these members): its outer coordinator, its children and its
 * semantics, own (x) and merged with its descendants' (w()); what a composition sets on it; its
 * view configuration.
 */
public class LayoutNode {
    /** Makes a new node. */
    public static final Function0<LayoutNode> a0 = LayoutNode::new;
    public final OuterNodeCoordinator outerCoordinator = new OuterNodeCoordinator(this);
    public final ArrayList<LayoutNode> children = new ArrayList<>();
    public SemanticsConfiguration x;
    public SemanticsConfiguration y;
    public Object measurePolicy;
    public Object compositionLocalMap;
    public int compositeKeyHash;
    public Object modifier;
    public boolean isDeactivated;
    public ViewConfiguration viewConfiguration = new ViewConfiguration() {
    };

    public OuterNodeCoordinator getOuterCoordinator$ui() {
        return outerCoordinator;
    }

    /** The semantics merged with the descendants' (the collapsed semantics), or null. */
    public SemanticsConfiguration w() {
        return y;
    }
}
