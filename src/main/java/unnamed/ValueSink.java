package unnamed;

/** A sink that takes the values handed to it. */
public interface ValueSink {
    void accept(Object value);
}
