package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

/** A serial descriptor with its serial name at hand. */
public final class TypeDescriptor {
    public final SerialDescriptor descriptor;
    public final String serialName;

    public TypeDescriptor(SerialDescriptor descriptor) {
        this.descriptor = descriptor;
        this.serialName = descriptor.getSerialName();
    }
}
