package unnamed;

import kotlin.Unit;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

/** Builds class descriptors: kotlinx.serialization's buildClassSerialDescriptor. */
public final class Descriptors {
    private Descriptors() {}

    // A class descriptor with the given type parameters and no elements.
    public static TypeDescriptor build(String serialName, DescriptorSpec[] typeParameters) {
        return new TypeDescriptor(SerialDescriptorsKt.buildClassSerialDescriptor(serialName, typeParameters, builder -> Unit.INSTANCE));
    }
}
