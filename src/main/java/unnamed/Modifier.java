package unnamed;

/** A modifier: a chain of named elements, outermost first; EmptyModifierHolder.EMPTY is the empty chain. */
public final class Modifier {
    public final Modifier outer;
    public final String name;
    public final Object value;

    public Modifier(Modifier outer, String name, Object value) {
        this.outer = outer;
        this.name = name;
        this.value = value;
    }

    public Modifier then(String name, Object value) {
        return new Modifier(this, name, value);
    }

    /** The value of the innermost element of that name, or null. */
    public Object get(String name) {
        for (Modifier m = this; m != null; m = m.outer) {
            if (name.equals(m.name)) {
                return m.value;
            }
        }
        return null;
    }
}
