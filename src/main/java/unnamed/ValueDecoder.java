package unnamed;

import kotlinx.serialization.encoding.Decoder;

/** kotlinx.serialization's Decoder under the name these files use. */
public interface ValueDecoder extends Decoder {
    // Equality of packed long values (for instance a colour model's packed id).
    static boolean packedEquals(long first, long second) {
        return PackedValues.isEqual(first, second);
    }
}
