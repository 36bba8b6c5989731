package unnamed;

/** A target of typed messages. */
public interface w22 {
    void i(int messageType, Object payload);
}
