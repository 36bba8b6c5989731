package unnamed;

/** A text size: the unit's mask in the high bits, the value's float bits in the low 32. */
public final class TextUnitValue {
    public static final TextUnitType[] TYPES = TextUnitType.values();
    public static final TextUnitValue UNSPECIFIED = new TextUnitValue(Float.NaN, TextUnitType.UNSPECIFIED);

    public final long packedValue;

    public TextUnitValue(float value, TextUnitType type) {
        this.packedValue = type.mask | (Float.floatToRawIntBits(value) & 0xffffffffL);
    }
}
