package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** A Kotlin class reference: a(Class) makes one, d() is the class's simple name. */
public final class eo2 {
    private final KClass kotlinClass;

    private eo2(KClass kotlinClass) {
        this.kotlinClass = kotlinClass;
    }

    public static eo2 a(Class javaClass) {
        return new eo2(Reflection.getOrCreateKotlinClass(javaClass));
    }

    public String d() {
        return kotlinClass.getSimpleName();
    }
}
