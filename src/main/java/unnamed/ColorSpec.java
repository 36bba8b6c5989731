package unnamed;

/**
 * A colour space: its model (component count in the high 32 bits, model id in the low ones; RGB
 * is 3 << 32) and its id, which non-sRGB colours carry in their low 6 bits. This class is the
 * CIE XYZ space itself, whose three components are the XYZ values.
 */
public class ColorSpec {
    public static final long RGB_MODEL = 12884901888L;
    public static final ColorSpec XYZ = new ColorSpec(RGB_MODEL + 1, 14);

    public final long model;
    public final int id;

    public ColorSpec(long model, int id) {
        this.model = model;
        this.id = id;
    }

    /** The X and Y of three components, packed as float bits with X high. */
    public long toXy(float v0, float v1, float v2) {
        return IntPacking.packInts(Float.floatToRawIntBits(v0), Float.floatToRawIntBits(v1));
    }

    /** The Z of three components. */
    public float toZ(float v0, float v1, float v2) {
        return v2;
    }

    /** A colour of colorSpace from XYZ values (relative to this space's white) and alpha. */
    public long xyzaToColor(float x, float y, float z, float alpha, ColorSpec colorSpace) {
        return PackedColor.pack(x, y, z, alpha, colorSpace);
    }
}
