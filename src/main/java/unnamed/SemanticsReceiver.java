package unnamed;

/** Takes semantics properties by key. */
public interface SemanticsReceiver {
    void set(SemanticsKey key, Object value);
}
