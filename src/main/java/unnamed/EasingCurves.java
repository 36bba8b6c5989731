package unnamed;

/** Easing as a cubic Bezier curve from (0, 0) to (1, 1) by its two control points. */
public final class EasingCurves {
    /** The standard (fast out, slow in) curve. */
    public static final EasingCurves STANDARD = new EasingCurves(0.4f, 0.0f, 0.2f, 1.0f);

    public final float a;
    public final float b;
    public final float c;
    public final float d;

    public EasingCurves(float a, float b, float c, float d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
