package unnamed;

/** A text range, its start in the high 32 bits and its end in the low ones. */
public final class TextRangeValue {
    public final long packedValue;

    public TextRangeValue(long packedValue) {
        this.packedValue = packedValue;
    }
}
