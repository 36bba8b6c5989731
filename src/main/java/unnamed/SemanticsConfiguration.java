package unnamed;

import java.util.LinkedHashMap;

/**
 * A semantics configuration: its properties by key, whether it merges its descendants'
 * semantics, and whether it clears them.
 */
public final class SemanticsConfiguration implements SemanticsReceiver {
    public final LinkedHashMap<SemanticsKey, Object> props = new LinkedHashMap<>();
    public boolean isMergingSemanticsOfDescendants;
    public boolean isClearingSemantics;

    @Override
    public void set(SemanticsKey key, Object value) {
        props.put(key, value);
    }
}
