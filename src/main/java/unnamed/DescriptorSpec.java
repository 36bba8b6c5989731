package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

/** kotlinx.serialization's SerialDescriptor, as a type parameter of a built descriptor. */
public interface DescriptorSpec extends SerialDescriptor {}
