/*
 * Function reference with no arguments that returns System.nanoTime() boxed as a Long. NANO_TIME
 * is the shared instance, described to FunctionRef as System.nanoTime with signature ()J.
 */
package unnamed;

public final class DefaultSleeper extends FunctionRef implements NullaryFunction {
    public static final DefaultSleeper NANO_TIME = new DefaultSleeper(0, System.class, "nanoTime", "nanoTime()J", 0);

    public DefaultSleeper(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return Long.valueOf(System.nanoTime());
    }
}
