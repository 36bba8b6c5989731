package unnamed;

import androidx.compose.ui.node.LayoutNode;

/**
 * Places one layout node in its parent: J is the node, a its position in the parent (an offset
 * packed as two float bit patterns, x high), b and c its width and height, and d the modifier
 * node a hit test finds here (null when there is none).
 */
public final class OuterNodeCoordinator {
    public static final NodeCoordinatorCompanion c0 = new NodeCoordinatorCompanion();
    /** The hit-test source of semantics nodes. */
    public static final HitTestSource i0 = new AndroidFontResolver((byte) 0);

    public final LayoutNode J;
    public long a;
    public int b;
    public int c;
    public ModifierNode d;

    public OuterNodeCoordinator(LayoutNode layoutNode) {
        this.J = layoutNode;
    }

    /** A position in the parent's space moved into this coordinator's space. */
    public long P0(long position) {
        float x = Float.intBitsToFloat((int) (position >> 32)) - Float.intBitsToFloat((int) (a >> 32));
        float y = Float.intBitsToFloat((int) position) - Float.intBitsToFloat((int) a);
        return IntPacking.packInts(Float.floatToRawIntBits(x), Float.floatToRawIntBits(y));
    }

    /**
     * Hit-tests a position in this coordinator's space: outside the bounds nothing is hit;
     * inside, this coordinator's node is kept, and the children are tested in turn when the
     * source allows.
     */
    public void Y0(HitTestSource source, long position, HitTestResult hitTestResult, int pointerType, boolean isInLayer) {
        float x = Float.intBitsToFloat((int) (position >> 32));
        float y = Float.intBitsToFloat((int) position);
        if (x < 0 || y < 0 || x >= b || y >= c) {
            return;
        }
        if (d != null) {
            hitTestResult.add(d);
        }
        if (source.n(J)) {
            for (LayoutNode child : J.children) {
                source.g(child, position, hitTestResult, pointerType, isInLayer);
            }
        }
    }
}
