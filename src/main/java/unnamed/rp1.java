package unnamed;

import java.util.Map;

/** The measure scope: density for dp to px, the layout direction, and layout(...) as E. */
public final class rp1 implements MeasureScopeRef {
    public final float density;
    public final LayoutDirectionKind layoutDirection;

    public rp1(float density, LayoutDirectionKind layoutDirection) {
        this.density = density;
        this.layoutDirection = layoutDirection;
    }

    /** Dp rounded to px; an infinite size stays unbounded. */
    public int k0(float dp) {
        float px = dp * this.density;
        return Float.isInfinite(px) ? s30.INFINITY : Math.round(px);
    }

    public qp1 E(int width, int height, Map<?, ?> alignmentLines, iy0 placement) {
        return new qp1(width, height, alignmentLines, placement);
    }

    @Override
    public LayoutDirectionKind getLayoutDirection() {
        return this.layoutDirection;
    }
}
