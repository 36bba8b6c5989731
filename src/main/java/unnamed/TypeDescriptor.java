package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

/** A serial descriptor, seen by its serial name. */
public final class TypeDescriptor {
    public final String serialName;

    public TypeDescriptor(SerialDescriptor descriptor) {
        this.serialName = descriptor.getSerialName();
    }
}
