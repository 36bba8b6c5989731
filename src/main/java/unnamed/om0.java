package unnamed;

import java.util.Map;

public final class om0 {
    /** No alignment lines: the shared empty map (EmptyMapHolder's). */
    public static final Map<Object, Object> a = EmptyMapHolder.INSTANCE;
}
