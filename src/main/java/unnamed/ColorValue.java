package unnamed;

/** A colour packed as PackedColor describes; UNSPECIFIED is the colour of the unspecified space. */
public final class ColorValue {
    /** The id of the unspecified colour space. */
    public static final int UNSPECIFIED_INT = 16;
    public static final long UNSPECIFIED = UNSPECIFIED_INT;

    public final long packedValue;

    public ColorValue(long packedValue) {
        this.packedValue = packedValue;
    }
}
