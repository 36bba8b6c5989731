package unnamed;

import android.os.Bundle;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.AbstractDecoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleKt;

/** Decodes a value from a Bundle: each element is read under its element name as key. */
public final class BundleDecoder extends AbstractDecoder implements ValueDecoder {
    public final Bundle bundle;
    public String key = "";
    public int index;

    public BundleDecoder(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public SerializersModule getSerializersModule() {
        return SerializersModuleKt.getEmptySerializersModule();
    }

    // Steps to the next element that the bundle holds and makes its name the key; elements the
    // bundle lacks are skipped.
    @Override
    public int decodeElementIndex(SerialDescriptor descriptor) {
        while (index < descriptor.getElementsCount()) {
            String name = descriptor.getElementName(index++);
            if (bundle.containsKey(name)) {
                key = name;
                return index - 1;
            }
        }
        return CompositeDecoder.DECODE_DONE;
    }
}
