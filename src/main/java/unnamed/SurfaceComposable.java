package unnamed;

import androidx.compose.ui.node.LayoutNode;
import java.util.Arrays;
import java.util.Objects;

/** Shared toolkit values: the structural equality policy and the surface composable. */
public final class SurfaceComposable {
    public static final MutationPolicy STRUCTURAL_EQUALITY = Objects::equals;
    public static final SurfaceComposable INSTANCE = new SurfaceComposable();

    /** Composes a surface node; with a background it draws shape, colours and elevation. */
    public void surface(boolean showBackground, zv1 shape, Object border, ie3 colors, p03 elevation, float tonalElevation, float shadowElevation, Composer composer, int changed, int defaults) {
        Modifier modifier = showBackground ? ft1.a.then("background", Arrays.asList(shape, border, colors, elevation, tonalElevation, shadowElevation)) : ft1.a;
        composer.startNode();
        if (composer.inserting) {
            composer.createNode(LayoutNode.a0);
        } else {
            composer.useNode();
        }
        qd1.A(LayoutNodeSetters.setMeasurePolicy, composer, SimpleStackMeasurePolicy.INSTANCE);
        qd1.A(LayoutNodeSetters.setModifier, composer, modifier);
        composer.endNode(true);
    }
}
