package unnamed;

/** A mutation policy: whether two values count as the same write. */
public interface o43 {
    boolean a(Object first, Object second);
}
