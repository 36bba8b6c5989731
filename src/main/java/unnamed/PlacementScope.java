package unnamed;

/** Where children are placed: in the measure scope's direction, within the parent's width. */
public final class PlacementScope {
    public final MeasureScope scope;
    public final int parentWidth;

    public PlacementScope(MeasureScope scope, int parentWidth) {
        this.scope = scope;
        this.parentWidth = parentWidth;
    }

    public static void place(PlacementScope scope, PlaceableItem item, int x, int y) {
        item.x = x;
        item.y = y;
    }

    /** Like place, but x counts from the right edge in a right-to-left layout. */
    public static void placeRelative(PlacementScope scope, PlaceableItem item, int x, int y) {
        boolean rtl = scope.scope.getLayoutDirection() == LayoutDirectionKind.Rtl;
        place(scope, item, rtl ? scope.parentWidth - item.width - x : x, y);
    }
}
