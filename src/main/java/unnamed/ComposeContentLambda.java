package unnamed;

import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    public final boolean showBackground;
    public final p03 elevation;
    public final ie3 colors;
    public final zv1 shape;

    public ComposeContentLambda(boolean showBackground, zv1 shape, ie3 colors, p03 elevation) {
        this.showBackground = showBackground;
        this.shape = shape;
        this.colors = colors;
        this.elevation = elevation;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj1).intValue();
        // Bit 0 and whether the low two bits differ from 2 decide whether to compose. Otherwise
        // the composer is told to skip.
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
            SurfaceComposable.INSTANCE.surface(this.showBackground, this.shape, null, this.colors, this.elevation, 0.0f, 0.0f, composer, 100663296, 200);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
