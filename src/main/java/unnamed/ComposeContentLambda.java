/*
 * Composable content that draws one surface with the stored background flag, shape, colors and
 * elevation.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    public final boolean showBackground;
    public final SurfaceElevation elevation;
    public final SurfaceColors colors;
    public final SurfaceShape shape;

    public ComposeContentLambda(boolean showBackground, SurfaceShape shape, SurfaceColors colors, SurfaceElevation elevation) {
        this.showBackground = showBackground;
        this.shape = shape;
        this.colors = colors;
        this.elevation = elevation;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj1).intValue();
        // The surface is called only when composer.shouldExecute allows it, given bit 0 of the
        // flags and whether the low two bits differ from 2. Otherwise the whole group is skipped.
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
            SurfaceComposable.INSTANCE.surface(this.showBackground, this.shape, null, this.colors, this.elevation, 0.0f, 0.0f, composer, 100663296, 200);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
