package unnamed;

import kotlin.jvm.functions.Function0;

/** A function of no arguments (Kotlin's Function0). */
public interface gy0 extends Function0<Object> {
}
