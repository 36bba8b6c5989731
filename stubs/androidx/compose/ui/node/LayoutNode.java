package androidx.compose.ui.node;

import java.util.ArrayList;

import unnamed.ny2;
import unnamed.x02;

/**
 * Stand-in for Compose UI's LayoutNode (a node of the UI toolkit's layout tree, a renderer part;
 * the served Compose has none of these members): its outer coordinator, its children and its
 * semantics, own (x) and merged with its descendants' (w()).
 */
public class LayoutNode {
    public final x02 outerCoordinator = new x02(this);
    public final ArrayList<LayoutNode> children = new ArrayList<>();
    public ny2 x;
    public ny2 y;

    public x02 getOuterCoordinator$ui() {
        return outerCoordinator;
    }

    /** The semantics merged with the descendants' (the collapsed semantics), or null. */
    public ny2 w() {
        return y;
    }
}
