package unnamed;

import kotlin.LazyThreadSafetyMode;

/** The lazy modes used here; PUBLICATION lets racing threads build the value, the first one stored wins. */
public final class LazyMode {
    public static final LazyThreadSafetyMode PUBLICATION = LazyThreadSafetyMode.PUBLICATION;

    private LazyMode() {}
}
