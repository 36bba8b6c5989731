package unnamed;

import androidx.compose.ui.node.LayoutNode;
import java.util.Arrays;
import java.util.Objects;

/** Shared toolkit values: W the structural equality policy, J the surface composable. */
public final class h11 {
    public static final o43 W = Objects::equals;
    public static final h11 J = new h11();

    /** Composes a surface node; with a background it draws shape, colours and elevation. */
    public void h(boolean showBackground, zv1 shape, Object border, ie3 colors, p03 elevation, float tonalElevation, float shadowElevation, rz0 composer, int changed, int defaults) {
        it1 modifier = showBackground ? ft1.a.then("background", Arrays.asList(shape, border, colors, elevation, tonalElevation, shadowElevation)) : ft1.a;
        composer.c0();
        if (composer.inserting) {
            composer.k(LayoutNode.a0);
        } else {
            composer.l0();
        }
        qd1.A(pl2.j, composer, t7.c);
        qd1.A(pl2.h, composer, modifier);
        composer.r(true);
    }
}
