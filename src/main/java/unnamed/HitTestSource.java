package unnamed;

import androidx.compose.ui.node.LayoutNode;

/**
 * A hit-test source: the node kind it collects (d), whether a node takes out-of-bounds child
 * events (b), whether a layout node's children are tested (n), the hit test of a child layout
 * node (g) and whether a hit on a layout node ends the test (m).
 */
public interface HitTestSource {
    int d();

    boolean b(ModifierNode node);

    boolean n(LayoutNode layoutNode);

    void g(LayoutNode layoutNode, long pointerPosition, HitTestResult hitTestResult, int pointerType, boolean isInLayer);

    boolean m(HitTestResult hitTestResult, LayoutNode layoutNode);
}
