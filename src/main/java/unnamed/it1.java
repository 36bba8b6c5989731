package unnamed;

/** A modifier: a chain of named elements, outermost first; ft1.a is the empty chain. */
public final class it1 {
    public final it1 outer;
    public final String name;
    public final Object value;

    public it1(it1 outer, String name, Object value) {
        this.outer = outer;
        this.name = name;
        this.value = value;
    }

    public it1 then(String name, Object value) {
        return new it1(this, name, value);
    }

    /** The value of the innermost element of that name, or null. */
    public Object get(String name) {
        for (it1 m = this; m != null; m = m.outer) {
            if (name.equals(m.name)) {
                return m.value;
            }
        }
        return null;
    }
}
