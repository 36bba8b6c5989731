package unnamed;

import kotlin.jvm.functions.Function1;

/** A one-argument function: kotlin's Function1 under the name these files use. */
public interface UnaryFunction extends Function1 {}
