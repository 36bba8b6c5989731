package unnamed;

import kotlin.text.CharsKt;

/** Static helpers of the UI code. */
public final class xz3 {
    private xz3() {}

    /** The radix when it lies in 2..36; otherwise throws. */
    public static int n(int radix) {
        return CharsKt.checkRadix(radix);
    }
}
