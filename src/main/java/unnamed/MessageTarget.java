package unnamed;

/** A target of typed messages. */
public interface MessageTarget {
    void i(int messageType, Object payload);
}
