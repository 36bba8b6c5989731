package unnamed;

/**
 * An RGB colour space: its white point, the matrices between its linear RGB and XYZ (row-major
 * 3x3), and the ICC parametric transfer curve (a, b, c, d, g) between encoded and linear values.
 */
public final class RgbColorSpec extends ColorSpec {
    private static final double[] SRGB_CURVE = {1 / 1.055, 0.055 / 1.055, 1 / 12.92, 0.04045, 2.4};
    public static final RgbColorSpec SRGB = fromPrimaries(
            new float[]{0.640f, 0.330f, 0.300f, 0.600f, 0.150f, 0.060f}, WhitePoints.D65, SRGB_CURVE, 0);
    public static final RgbColorSpec DISPLAY_P3 = fromPrimaries(
            new float[]{0.680f, 0.320f, 0.265f, 0.690f, 0.150f, 0.060f}, WhitePoints.D65, SRGB_CURVE, 7);

    public final WhitePointSpec whitePoint;
    public final float[] toXyz;
    public final float[] fromXyz;
    public final double[] transfer;

    /** A space from its primaries' chromaticities (red x, y, green x, y, blue x, y). */
    public static RgbColorSpec fromPrimaries(float[] primaries, WhitePointSpec whitePoint, double[] transfer, int id) {
        return new RgbColorSpec(primariesToXyz(primaries, whitePoint.toXyz()), whitePoint, transfer, id);
    }

    public RgbColorSpec(float[] toXyz, WhitePointSpec whitePoint, double[] transfer, int id) {
        super(RGB_MODEL, id);
        this.whitePoint = whitePoint;
        this.toXyz = toXyz;
        this.fromXyz = ColorSpaceAdapters.inverse(toXyz);
        this.transfer = transfer;
    }

    // The columns are the primaries' XYZ, each scaled so that RGB (1, 1, 1) gives the white.
    private static float[] primariesToXyz(float[] p, float[] white) {
        float[] columns = new float[9];
        for (int i = 0; i < 3; i++) {
            float x = p[2 * i];
            float y = p[2 * i + 1];
            columns[i] = x / y;
            columns[3 + i] = 1.0f;
            columns[6 + i] = (1.0f - x - y) / y;
        }
        float[] scale = ColorSpaceAdapters.apply(ColorSpaceAdapters.inverse(columns), white);
        for (int i = 0; i < 9; i++) {
            columns[i] *= scale[i % 3];
        }
        return columns;
    }

    private double eotf(double v) {
        double[] t = transfer;
        return v >= t[3] ? Math.pow(t[0] * v + t[1], t[4]) : t[2] * v;
    }

    private double oetf(double v) {
        double[] t = transfer;
        return v >= t[3] * t[2] ? (Math.pow(v, 1.0 / t[4]) - t[1]) / t[0] : v / t[2];
    }

    private float[] linearXyz(float r, float g, float b) {
        return ColorSpaceAdapters.apply(toXyz, new float[]{(float) eotf(r), (float) eotf(g), (float) eotf(b)});
    }

    @Override
    public long toXy(float r, float g, float b) {
        float[] xyz = linearXyz(r, g, b);
        return super.toXy(xyz[0], xyz[1], xyz[2]);
    }

    @Override
    public float toZ(float r, float g, float b) {
        return linearXyz(r, g, b)[2];
    }

    /** The RGB of XYZ values, encoded by the curve and clamped to 0..1. */
    @Override
    public long xyzaToColor(float x, float y, float z, float alpha, ColorSpec colorSpace) {
        float[] rgb = ColorSpaceAdapters.apply(fromXyz, new float[]{x, y, z});
        for (int i = 0; i < 3; i++) {
            rgb[i] = (float) Math.min(1.0, Math.max(0.0, oetf(rgb[i])));
        }
        return PackedColor.pack(rgb[0], rgb[1], rgb[2], alpha, colorSpace);
    }
}
