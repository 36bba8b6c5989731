package unnamed;

import java.util.Map;

/** The measure scope: density for dp to px, the layout direction, and layout(...). */
public final class MeasureScope implements MeasureScopeRef {
    public final float density;
    public final LayoutDirectionKind layoutDirection;

    public MeasureScope(float density, LayoutDirectionKind layoutDirection) {
        this.density = density;
        this.layoutDirection = layoutDirection;
    }

    /** Dp rounded to px; an infinite size stays unbounded. */
    public int roundToPx(float dp) {
        float px = dp * this.density;
        return Float.isInfinite(px) ? Constraints.INFINITY : Math.round(px);
    }

    public MeasureResult layout(int width, int height, Map<?, ?> alignmentLines, UnaryFunction placement) {
        return new MeasureResult(width, height, alignmentLines, placement);
    }

    @Override
    public LayoutDirectionKind getLayoutDirection() {
        return this.layoutDirection;
    }
}
