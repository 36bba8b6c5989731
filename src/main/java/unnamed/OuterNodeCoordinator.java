package unnamed;

import androidx.compose.ui.node.LayoutNode;

/**
 * Places one layout node in its parent: its position in the parent (an offset packed as two
 * float bit patterns, x high), its width and height, and the modifier node a hit test finds here
 * (null when there is none).
 */
public final class OuterNodeCoordinator {
    public static final NodeCoordinatorCompanion c0 = new NodeCoordinatorCompanion();
    /** The hit-test source of semantics nodes. */
    public static final HitTestSource semanticsSource = new AndroidFontResolver((byte) 0);

    public final LayoutNode layoutNode;
    public long position;
    public int width;
    public int height;
    public ModifierNode hitTestNode;

    public OuterNodeCoordinator(LayoutNode layoutNode) {
        this.layoutNode = layoutNode;
    }

    /** A position in the parent's space moved into this coordinator's space. */
    public long fromParentPosition(long position) {
        float x = Float.intBitsToFloat((int) (position >> 32)) - Float.intBitsToFloat((int) (this.position >> 32));
        float y = Float.intBitsToFloat((int) position) - Float.intBitsToFloat((int) this.position);
        return IntPacking.packInts(Float.floatToRawIntBits(x), Float.floatToRawIntBits(y));
    }

    /**
     * Hit-tests a position in this coordinator's space: outside the bounds nothing is hit;
     * inside, this coordinator's node is kept, and the children are tested in turn when the
     * source allows.
     */
    public void hitTest(HitTestSource source, long position, HitTestResult hitTestResult, int pointerType, boolean isInLayer) {
        float x = Float.intBitsToFloat((int) (position >> 32));
        float y = Float.intBitsToFloat((int) position);
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return;
        }
        if (hitTestNode != null) {
            hitTestResult.add(hitTestNode);
        }
        if (source.shouldHitTestChildren(layoutNode)) {
            for (LayoutNode child : layoutNode.children) {
                source.childHitTest(child, position, hitTestResult, pointerType, isInLayer);
            }
        }
    }
}
