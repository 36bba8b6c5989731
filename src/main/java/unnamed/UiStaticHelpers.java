package unnamed;

import kotlin.text.CharsKt;

/** Static helpers of the UI code. */
public final class UiStaticHelpers {
    private UiStaticHelpers() {}

    /** The radix when it lies in 2..36; otherwise throws. */
    public static int n(int radix) {
        return CharsKt.checkRadix(radix);
    }

    /** The modifier as the node gets it; no element here needs composing, so the chain as is. */
    public static Modifier L(Composer composer, Modifier modifier) {
        return modifier;
    }
}
