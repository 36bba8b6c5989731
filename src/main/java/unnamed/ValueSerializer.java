package unnamed;

import kotlinx.serialization.KSerializer;

/** kotlinx.serialization's KSerializer under the name the saved-state serializers use. */
public interface ValueSerializer extends KSerializer {}
