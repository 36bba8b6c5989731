package unnamed;

/** A sink that takes the values handed to it. */
public interface pa {
    void a(Object value);
}
