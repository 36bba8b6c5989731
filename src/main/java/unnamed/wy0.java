package unnamed;

/** The toolkit's two-argument lambda type (composables take the composer and the changed flags). */
public interface wy0 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
