package unnamed;

import java.util.AbstractMap;
import java.util.Map;

/** A composition local: a value provided to the content composed under it. */
public final class v9 {
    /** A flag local, false unless provided. */
    public static final v9 b = new v9(Boolean.FALSE);
    public final Object defaultValue;

    public v9(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** This local provided with value. */
    public Map.Entry<v9, Object> a(Object value) {
        return new AbstractMap.SimpleImmutableEntry<>(this, value);
    }
}
