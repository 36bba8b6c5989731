package unnamed;

import java.util.LinkedHashMap;

/**
 * A semantics configuration: its properties by key (a), c when it merges its descendants'
 * semantics, d when it clears them.
 */
public final class SemanticsConfiguration implements SemanticsReceiver {
    public final LinkedHashMap<SemanticsKey, Object> a = new LinkedHashMap<>();
    public boolean c;
    public boolean d;

    @Override
    public void set(SemanticsKey key, Object value) {
        a.put(key, value);
    }
}
