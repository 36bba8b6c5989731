/*
 * Builds a Kotlin Lazy with the caller's thread-safety mode, such as LazyMode.PUBLICATION, and
 * wraps it in LazyValue.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/** kotlin's lazy(mode, initializer). */
public final class Lazies {
    private Lazies() {}

    public static LazyValue lazy(LazyThreadSafetyMode mode, Function0 initializer) {
        return new LazyValue(LazyKt.lazy(mode, initializer));
    }
}
