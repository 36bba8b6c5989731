package unnamed;

import java.util.Map;

/**
 * The handler used where no dispatcher is bound: it drops what it is given.
 */
public final class NoOpHandler implements Handler {
    public static final NoOpHandler INSTANCE = new NoOpHandler();

    @Override
    public final void track(String event, Map attrs) {
    }

    @Override
    public final void reportError(String event, String msg, Throwable err) {
    }
}
