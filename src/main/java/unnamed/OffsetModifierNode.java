package unnamed;

public final class OffsetModifierNode extends ht1 implements gg1 {
    public float bottomOffset;
    public float endOffset;
    public boolean offsetEnabled;
    public float startOffset;
    public float topOffset;

    @Override
    public final qp1 b(rp1 measure, kp1 measurable, long j) {
        // Start and end insets are summed into one horizontal total, and top and bottom into one
        // vertical total.
        int startDp = measure.k0(this.startOffset);
        int tlwhStartPxRuntime = measure.k0(this.endOffset) + startDp;
        int tlwhTopPxRuntime = measure.k0(this.topOffset);
        int tlwhBottomPxRuntime = measure.k0(this.bottomOffset) + tlwhTopPxRuntime;
        // The child is measured in constraints shrunk by the insets, then the layout grows by
        // them, clamped to the incoming constraints.
        eb2 placeable = measurable.t(s30.i(-tlwhStartPxRuntime, -tlwhBottomPxRuntime, j));
        int tlwhWidthPxRuntime = s30.g(placeable.a + tlwhStartPxRuntime, j);
        int tlwhHeightPxRuntime = s30.f(placeable.b + tlwhBottomPxRuntime, j);
        return measure.E(tlwhWidthPxRuntime, tlwhHeightPxRuntime, om0.a, new g(this, placeable, (byte) 19));
    }
}
