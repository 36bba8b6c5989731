package unnamed;

/** The composition locals in effect: each entry provides one local over its parent's. */
public final class CompositionLocalMap {
    public static final CompositionLocalMap EMPTY = new CompositionLocalMap(null, null, null);
    public final CompositionLocalMap parent;
    public final CompositionLocal key;
    public final Object value;

    public CompositionLocalMap(CompositionLocalMap parent, CompositionLocal key, Object value) {
        this.parent = parent;
        this.key = key;
        this.value = value;
    }

    /** The provided value of the local, or its default. */
    public Object get(CompositionLocal local) {
        for (CompositionLocalMap e = this; e.parent != null; e = e.parent) {
            if (e.key == local) {
                return e.value;
            }
        }
        return local.defaultValue;
    }
}
