package unnamed;

import java.util.Collections;
import java.util.Map;

public final class om0 {
    /** No alignment lines. */
    public static final Map<Object, Object> a = Collections.emptyMap();
}
