package unnamed;

/** Kotlin's Unit under the toolkit's short name: the value its lambdas return. */
public final class pn3 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private pn3() {}
}
