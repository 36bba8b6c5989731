package unnamed;

/** A text shadow: blur radius, colour and offset (packed); NONE is black, unshifted, sharp. */
public final class ShadowValue {
    public static final ShadowValue NONE = new ShadowValue(0f, 0xff000000L << 32, 0L);

    public final float blurRadius;
    public final long color;
    public final long offset;

    public ShadowValue(float blurRadius, long color, long offset) {
        this.blurRadius = blurRadius;
        this.color = color;
        this.offset = offset;
    }
}
