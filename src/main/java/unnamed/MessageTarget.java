package unnamed;

/** A target of typed messages. */
public interface MessageTarget {
    void handleMessage(int messageType, Object payload);
}
