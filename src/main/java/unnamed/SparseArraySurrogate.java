/*
 * Serializable surrogate that holds a sparse array as parallel keys and values lists. A static
 * block builds the class descriptor with the elements keys and values, plus a lazily created
 * serializer for keys. The first constructor takes a presence bitmask and throws
 * MissingFieldsException naming each absent field. The second constructor stores the lists
 * directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

@kotlinx.serialization.Serializable
public final class SparseArraySurrogate<T> {
    public static final SurrogateCompanion Companion = new SurrogateCompanion();
    public static final LazyValue[] childSerializers;
    public static final ClassDescriptor descriptor;
    public final List keys;
    public final List values;

    static {
        SerializerFactory keysFactory = new SerializerFactory((byte) 1);
        // Only keys gets a child serializer entry; the slot for values is null.
        childSerializers = new LazyValue[]{Lazies.lazy(LazyMode.PUBLICATION, keysFactory), null};
        ClassDescriptor classDescriptor = new ClassDescriptor(
                "androidx.savedstate.serialization.serializers.SparseArraySerializer.SparseArraySurrogate", null, 2);
        classDescriptor.addElement("keys");
        classDescriptor.addElement("values");
        descriptor = classDescriptor;
    }

    public SparseArraySurrogate(int type, List keys, List values) {
        // Bit 0 marks keys as present and bit 1 marks values, and both must be set. For example,
        // type 1 gives missingBits 2, so only "values" is listed and the single-field message is
        // used. Type 0 lists both fields and uses the plural message.
        if (3 != (type & 3)) {
            ClassDescriptor classDescriptor = SparseArraySurrogate.descriptor;
            classDescriptor.getClass();
            ArrayList missing = new ArrayList<>();
            int missingBits = ~type & 3;
            // Scans all 32 bits, though only bits 0 and 1 can be set after masking with 3.
            for (int bit = 0; bit < 32; bit++) {
                if ((missingBits & 1) != 0) {
                    missing.add(classDescriptor.elementNames[bit]);
                }
                missingBits >>>= 1;
            }
            String serialName = classDescriptor.serialName;
            String message = missing.size() == 1
                    ? "Field '" + (String) missing.get(0) + "' is required for type with serial name '" + serialName
                    + "', but it was missing"
                    : "Fields " + missing + " are required for type with serial name '" + serialName
                    + "', but they were missing";
            // The exception is created with a null cause.
            throw new MissingFieldsException(message, null);
        }
        this.keys = keys;
        this.values = values;
    }

    public SparseArraySurrogate(ArrayList keys, ArrayList values) {
        this.keys = keys;
        this.values = values;
    }
}
