package unnamed;

/** A mutable state: a value read and written by the composition. */
public interface MutableState {
    Object getValue();

    void setValue(Object value);
}
