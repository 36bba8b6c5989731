package unnamed;

/** Placement blocks by kind; kind 19 places an OffsetModifierNode's child at its start and top insets. */
public final class OffsetPlacementLambda implements UnaryFunction {
    public final Object first;
    public final Object second;
    public final byte kind;

    public OffsetPlacementLambda(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        OffsetModifierNode node = (OffsetModifierNode) this.first;
        MeasuredPlaceable placeable = (MeasuredPlaceable) this.second;
        PlacementScope scope = (PlacementScope) obj;
        int x = scope.scope.roundToPx(node.startOffset);
        int y = scope.scope.roundToPx(node.topOffset);
        // Enabled, the start inset follows the layout direction.
        if (node.offsetEnabled) {
            PlacementScope.placeRelative(scope, placeable, x, y);
        } else {
            PlacementScope.place(scope, placeable, x, y);
        }
        return kotlin.Unit.INSTANCE;
    }
}
