/*
 * Layout modifier that reserves space around its child. The child is measured with constraints
 * shrunk by the summed start and end offsets and the summed top and bottom offsets. The node's own
 * size adds those sums back, kept within the incoming constraints, and OffsetPlacementLambda
 * places the child.
 */
package unnamed;

public final class OffsetModifierNode extends ModifierNode implements LayoutModifierNode {
    public float bottomOffset;
    public float endOffset;
    public boolean offsetEnabled;
    public float startOffset;
    public float topOffset;

    @Override
    public final MeasureResult measure(MeasureScope measure, Measurable measurable, long j) {
        int startDp = measure.roundToPx(this.startOffset);
        int tlwhStartPxRuntime = measure.roundToPx(this.endOffset) + startDp;
        int tlwhTopPxRuntime = measure.roundToPx(this.topOffset);
        int tlwhBottomPxRuntime = measure.roundToPx(this.bottomOffset) + tlwhTopPxRuntime;
        // For example, start 4 px and end 6 px shrink the child's width constraints by 10. A child
        // 50 px wide then gives a node 60 px wide if the constraints allow it.
        MeasuredPlaceable placeable = measurable.measure(Constraints.offset(-tlwhStartPxRuntime, -tlwhBottomPxRuntime, j));
        int tlwhWidthPxRuntime = Constraints.constrainWidth(placeable.clampedWidth + tlwhStartPxRuntime, j);
        int tlwhHeightPxRuntime = Constraints.constrainHeight(placeable.clampedHeight + tlwhBottomPxRuntime, j);
        return measure.layout(tlwhWidthPxRuntime, tlwhHeightPxRuntime, EmptyMapHolder.INSTANCE, new OffsetPlacementLambda(this, placeable, (byte) 19));
    }
}
