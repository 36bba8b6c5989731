package unnamed;

/** Static helpers of the UI code. */
public final class UiStaticHelpers {
    private UiStaticHelpers() {}

    /** The modifier as the node gets it; no element here needs composing, so the chain as is. */
    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return modifier;
    }
}
