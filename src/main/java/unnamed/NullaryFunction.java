package unnamed;

/** Kotlin's function of no arguments, as the Java code implements it. */
public interface NullaryFunction extends kotlin.jvm.functions.Function0 {
}
