package unnamed;

/** A mutation policy: whether two values count as the same write. */
public interface MutationPolicy {
    boolean equivalent(Object first, Object second);
}
