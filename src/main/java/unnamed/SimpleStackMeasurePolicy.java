package unnamed;

import java.util.ArrayList;

public final class SimpleStackMeasurePolicy {
    /** Stacks the children: each measured with the node's constraints, the node as large as the largest, all at the start. */
    public static final MeasurePolicy INSTANCE = (scope, measurables, constraints) -> {
        ArrayList<MeasuredPlaceable> placeables = new ArrayList<>();
        int width = 0;
        int height = 0;
        for (Measurable measurable : measurables) {
            MeasuredPlaceable placeable = measurable.measure(constraints);
            placeables.add(placeable);
            width = Math.max(width, placeable.width);
            height = Math.max(height, placeable.height);
        }
        return scope.layout(width, height, EmptyMapHolder.INSTANCE, placementScope -> {
            for (MeasuredPlaceable placeable : placeables) {
                PlacementScope.placeRelative((PlacementScope) placementScope, placeable, 0, 0);
            }
            return kotlin.Unit.INSTANCE;
        });
    };
}
