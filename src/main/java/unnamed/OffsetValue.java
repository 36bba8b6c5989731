package unnamed;

/** An offset packed in a long: x's float bits high, y's low; NaN marks it unspecified. */
public final class OffsetValue {
    public static final long UNSPECIFIED = IntPacking.packInts(Float.floatToRawIntBits(Float.NaN), Float.floatToRawIntBits(Float.NaN));

    public final long packedValue;

    public OffsetValue(long packedValue) {
        this.packedValue = packedValue;
    }

    public static boolean equalsPacked(long first, long second) {
        return PackedValues.isEqual(first, second);
    }

    /** "Offset(x, y)" to one decimal, or "Offset.Unspecified". */
    public static String describe(long packed) {
        float x = Float.intBitsToFloat((int) (packed >> 32));
        float y = Float.intBitsToFloat((int) packed);
        if (Float.isNaN(x) || Float.isNaN(y)) {
            return "Offset.Unspecified";
        }
        return "Offset(" + Math.round(x * 10f) / 10f + ", " + Math.round(y * 10f) / 10f + ")";
    }
}
