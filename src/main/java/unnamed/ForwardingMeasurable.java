/*
 * Lets a layout node's parent measure policy answer measurement questions for it. Every
 * intrinsic-size query and every measure call reads the parent's measure policy and inner
 * coordinator at call time and fetches that coordinator's measurable. It then hands the policy
 * both this object and that measurable, so the policy sees the node together with its wrapped
 * content. measure also records the incoming constraints and the resulting size on this object,
 * which is then returned as the placeable.
 */
package unnamed;

public final class ForwardingMeasurable extends LayoutDelegate {
    public final LayoutNodeRef parent;

    @Override
    public final int minIntrinsicWidth(int height) {
        LayoutNodeRef requireParent = this.parent;
        MeasurePolicyNode parentMeasurerPolicy = requireParent.measurePolicy;
        NodeCoordinator innerNodeCoordinator = requireParent.innerCoordinator;
        // Both getClass() calls act as null checks: a missing inner coordinator or measurable
        // throws NullPointerException before the policy runs.
        innerNodeCoordinator.getClass();
        LayoutDelegate intrinsicsMeasurable = innerNodeCoordinator.getMeasurable();
        intrinsicsMeasurable.getClass();
        return parentMeasurerPolicy.minIntrinsicWidth(this, intrinsicsMeasurable, height);
    }

    @Override
    public final int maxIntrinsicWidth(int height) {
        LayoutNodeRef requireParent = this.parent;
        MeasurePolicyNode parentMeasurerPolicy = requireParent.measurePolicy;
        NodeCoordinator innerNodeCoordinator = requireParent.innerCoordinator;
        innerNodeCoordinator.getClass();
        LayoutDelegate intrinsicsMeasurable = innerNodeCoordinator.getMeasurable();
        intrinsicsMeasurable.getClass();
        return parentMeasurerPolicy.maxIntrinsicWidth(this, intrinsicsMeasurable, height);
    }

    @Override
    public final int getAlignmentLine(AlignmentLineKey alignmentLine) {
        // Computes the line against this delegate, then records the value under its key in
        // AlignmentCache before returning it.
        int alignmentLineValue = AlignmentHelpers.computeAlignment(this, alignmentLine);
        AlignmentCache.record(alignmentLineValue, alignmentLine);
        return alignmentLineValue;
    }

    @Override
    public final int minIntrinsicHeight(int width) {
        LayoutNodeRef requireParent = this.parent;
        MeasurePolicyNode parentMeasurerPolicy = requireParent.measurePolicy;
        NodeCoordinator innerNodeCoordinator = requireParent.innerCoordinator;
        innerNodeCoordinator.getClass();
        LayoutDelegate intrinsicsMeasurable = innerNodeCoordinator.getMeasurable();
        intrinsicsMeasurable.getClass();
        return parentMeasurerPolicy.minIntrinsicHeight(this, intrinsicsMeasurable, width);
    }

    @Override
    public final int maxIntrinsicHeight(int width) {
        LayoutNodeRef requireParent = this.parent;
        MeasurePolicyNode parentMeasurerPolicy = requireParent.measurePolicy;
        NodeCoordinator innerNodeCoordinator = requireParent.innerCoordinator;
        innerNodeCoordinator.getClass();
        LayoutDelegate intrinsicsMeasurable = innerNodeCoordinator.getMeasurable();
        intrinsicsMeasurable.getClass();
        return parentMeasurerPolicy.maxIntrinsicHeight(this, intrinsicsMeasurable, width);
    }

    @Override
    public final PlaceableItem measure(long constraints) {
        // Constraints are stored first, so they are already in place when the policy measures.
        this.setMeasurementConstraints(constraints);
        new ConstraintsValue(constraints);
        LayoutNodeRef requireParent = this.parent;
        MeasurePolicyNode parentMeasurerPolicy = requireParent.measurePolicy;
        NodeCoordinator innerNodeCoordinator = requireParent.innerCoordinator;
        innerNodeCoordinator.getClass();
        LayoutDelegate intrinsicsMeasurable = innerNodeCoordinator.getMeasurable();
        intrinsicsMeasurable.getClass();
        // The policy's result becomes this object's measured size, and this object is returned as
        // the placeable.
        this.setMeasuredSize(parentMeasurerPolicy.measure(this, intrinsicsMeasurable, constraints));
        return this;
    }

    /**
     * The same node is passed to the superclass and kept here as parent for the policy lookups.
     */
    public ForwardingMeasurable(LayoutNodeRef parent) {
        super(parent);
        this.parent = parent;
    }
}
