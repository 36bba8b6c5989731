package unnamed;

/** The unit value the toolkit's lambdas return (Kotlin's Unit in the toolkit's own code). */
public final class pn3 {
    public static final pn3 a = new pn3();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
