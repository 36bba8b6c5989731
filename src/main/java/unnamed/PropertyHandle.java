package unnamed;

import kotlin.reflect.KProperty;

/** A property reference: kotlin's KProperty under the name these files use. */
public interface PropertyHandle extends KProperty {}
