package unnamed;

import androidx.compose.ui.node.LayoutNode;

/**
 * A hit-test source: the node kind it collects, whether a node takes out-of-bounds child
 * events, whether a layout node's children are tested, the hit test of a child layout node and
 * whether a hit on a layout node ends the test.
 */
public interface HitTestSource {
    int entityType();

    boolean interceptOutOfBoundsChildEvents(ModifierNode node);

    boolean shouldHitTestChildren(LayoutNode layoutNode);

    void childHitTest(LayoutNode layoutNode, long pointerPosition, HitTestResult hitTestResult, int pointerType, boolean isInLayer);

    boolean endsHitTest(HitTestResult hitTestResult, LayoutNode layoutNode);
}
