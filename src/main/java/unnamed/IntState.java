package unnamed;

/** A read-only state of an int, such as a shared flow's subscriber count. */
public interface IntState {
}
