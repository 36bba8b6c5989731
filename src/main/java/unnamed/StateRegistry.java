package unnamed;

import kotlin.jvm.functions.Function1;

import java.util.HashMap;

/** The snapshot bookkeeping: the lock, the open ids and the pins of the live snapshots. */
public final class StateRegistry {
    public static final Object LOCK = new Object();
    public static final IdSet open = new IdSet();
    public static final HashMap<Long, Integer> pins = new HashMap<>();

    /** One observer calling both, or whichever is set; the parent's only when merge is true. */
    public static Function1 mergeObservers(Function1 observer, Function1 parent, boolean merge) {
        Function1 other = merge ? parent : null;
        if (observer == null || other == null || observer == other) {
            return observer != null ? observer : other;
        }
        return value -> {
            observer.invoke(value);
            other.invoke(value);
            return kotlin.Unit.INSTANCE;
        };
    }
}
