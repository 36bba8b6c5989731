package unnamed;

import androidx.compose.ui.node.LayoutNode;
import java.util.Arrays;
import java.util.Objects;

/** Shared toolkit values: the structural equality policy and the surface composable. */
public final class SurfaceComposable {
    public static final MutationPolicy STRUCTURAL_EQUALITY = Objects::equals;
    public static final SurfaceComposable INSTANCE = new SurfaceComposable();

    /** Composes a surface node; with a background it draws shape, colours and elevation. */
    public void surface(boolean showBackground, SurfaceShape shape, Object border, SurfaceColors colors, SurfaceElevation elevation, float tonalElevation, float shadowElevation, Composer composer, int changed, int defaults) {
        Modifier modifier = showBackground ? EmptyModifierHolder.EMPTY.then("background", Arrays.asList(shape, border, colors, elevation, tonalElevation, shadowElevation)) : EmptyModifierHolder.EMPTY;
        composer.startNode();
        if (composer.inserting) {
            composer.createNode(LayoutNode.a0);
        } else {
            composer.useNode();
        }
        NodeUpdater.set(LayoutNodeSetters.setMeasurePolicy, composer, SimpleStackMeasurePolicy.INSTANCE);
        NodeUpdater.set(LayoutNodeSetters.setModifier, composer, modifier);
        composer.endNode(true);
    }
}
