package unnamed;

/** A text's horizontal scale and skew. */
public final class GeometricTransformValue {
    public final float scaleX;
    public final float skewX;

    public GeometricTransformValue(float scaleX, float skewX) {
        this.scaleX = scaleX;
        this.skewX = skewX;
    }
}
