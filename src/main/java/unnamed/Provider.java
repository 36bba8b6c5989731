package unnamed;

import kotlin.jvm.functions.Function0;

/** Gives a value on each call (Kotlin's Function0). */
public interface Provider extends Function0<Object> {
}
