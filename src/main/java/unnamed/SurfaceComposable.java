package unnamed;

import androidx.compose.ui.node.LayoutNode;
import java.util.Arrays;
import java.util.Objects;

/** Shared toolkit values: W the structural equality policy, J the surface composable. */
public final class SurfaceComposable {
    public static final MutationPolicy W = Objects::equals;
    public static final SurfaceComposable J = new SurfaceComposable();

    /** Composes a surface node; with a background it draws shape, colours and elevation. */
    public void h(boolean showBackground, zv1 shape, Object border, ie3 colors, p03 elevation, float tonalElevation, float shadowElevation, Composer composer, int changed, int defaults) {
        Modifier modifier = showBackground ? ft1.a.then("background", Arrays.asList(shape, border, colors, elevation, tonalElevation, shadowElevation)) : ft1.a;
        composer.c0();
        if (composer.inserting) {
            composer.k(LayoutNode.a0);
        } else {
            composer.l0();
        }
        qd1.A(LayoutNodeSetters.j, composer, SimpleStackMeasurePolicy.c);
        qd1.A(LayoutNodeSetters.h, composer, modifier);
        composer.r(true);
    }
}
