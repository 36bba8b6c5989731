package unnamed;

import java.util.AbstractMap;
import java.util.Map;

/** A composition local: a value provided to the content composed under it. */
public final class CompositionLocal {
    /** A flag local, false unless provided. */
    public static final CompositionLocal b = new CompositionLocal(Boolean.FALSE);
    public final Object defaultValue;

    public CompositionLocal(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** This local provided with value. */
    public Map.Entry<CompositionLocal, Object> provides(Object value) {
        return new AbstractMap.SimpleImmutableEntry<>(this, value);
    }
}
