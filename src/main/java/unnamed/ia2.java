package unnamed;

/** The composition locals in effect: each entry provides one local over its parent's. */
public final class ia2 {
    public static final ia2 EMPTY = new ia2(null, null, null);
    public final ia2 parent;
    public final v9 key;
    public final Object value;

    public ia2(ia2 parent, v9 key, Object value) {
        this.parent = parent;
        this.key = key;
        this.value = value;
    }

    /** The provided value of the local, or its default. */
    public Object get(v9 local) {
        for (ia2 e = this; e.parent != null; e = e.parent) {
            if (e.key == local) {
                return e.value;
            }
        }
        return local.defaultValue;
    }
}
