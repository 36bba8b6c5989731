/*
 * Converts packed colors from one color space to another by way of XYZ. Construction adapts any
 * RGB-model space through ColorSpaceAdapters and, for intent 3, precomputes per-channel
 * white-point ratios. transform unpacks the color, converts it with the source space, applies the
 * ratios if any, and lets the connector pack the result for the destination.
 */
package unnamed;

public class ColorTransform {
    public final ColorSpec dstSpace;
    public final ColorSpec srcSpace;
    public final ColorSpec connector;
    public final float[] whitePointScale;

    public ColorTransform(ColorSpec src, ColorSpec dst, int intent) {
        // The argument order differs from the four-argument constructor. The unadapted dst stays
        // the target space, while the adapted destination becomes the connector.
        this(dst, toRgb(src), toRgb(dst), whitePointScale(src, dst, intent));
    }

    public ColorTransform(ColorSpec dst, ColorSpec src, ColorSpec connector, float[] whitePointScale) {
        this.dstSpace = dst;
        this.srcSpace = src;
        this.connector = connector;
        this.whitePointScale = whitePointScale;
    }

    private static ColorSpec toRgb(ColorSpec space) {
        boolean isRgb = ValueDecoder.packedEquals(space.model, ColorSpec.RGB_MODEL);
        return isRgb ? ColorSpaceAdapters.adapt(space) : space;
    }

    // Only intent 3 scales between the white points; it applies when exactly one side is RGB.
    private static float[] whitePointScale(ColorSpec src, ColorSpec dst, int intent) {
        float[] d50 = WhitePoints.d50;
        if (intent == 3) {
            boolean srcRgb = ValueDecoder.packedEquals(src.model, ColorSpec.RGB_MODEL);
            boolean dstRgb = ValueDecoder.packedEquals(dst.model, ColorSpec.RGB_MODEL);
            Object rgb;
            if ((srcRgb && dstRgb) || (!srcRgb && !dstRgb)) {
                return null;
            } else if (srcRgb) {
                rgb = src;
            } else {
                rgb = dst;
            }

            WhitePointSpec rgbSpace = ((RgbColorSpec) rgb).whitePoint;
            float[] white = rgbSpace.toXyz();

            // The RGB side uses its own white point and the other side uses D50. For example, an
            // RGB source with white (wx, wy, wz) and a non-RGB destination gives the scale
            // (wx/d50[0], wy/d50[1], wz/d50[2]).
            float[] srcWhite = srcRgb ? white : d50;
            float[] dstWhite = dstRgb ? white : d50;

            return new float[]{
                    srcWhite[0] / dstWhite[0],
                    srcWhite[1] / dstWhite[1],
                    srcWhite[2] / dstWhite[2],
            };
        }

        return null;
    }

    public long transform(long color) {
        float r = PackedColor.red(color);
        float g = PackedColor.green(color);
        float b = PackedColor.blue(color);
        float alpha = PackedColor.alpha(color);

        ColorSpec src = srcSpace;

        // toXy packs x into the high 32 bits and y into the low 32 bits as float bits, which the
        // next two lines unpack. z comes from a separate toZ call on the same inputs.
        long xyz = src.toXy(r, g, b);

        float x = Float.intBitsToFloat((int) (xyz >> 32));
        float y = Float.intBitsToFloat((int) (xyz & 0xffffffffL));
        float z = src.toZ(r, g, b);

        float[] scale = whitePointScale;
        if (scale != null) {
            x *= scale[0];
            y *= scale[1];
            z *= scale[2];
        }

        // Alpha is passed through unchanged.
        return connector.xyzaToColor(x, y, z, alpha, dstSpace);
    }
}
