package unnamed;

/** A predicate on modifier nodes. */
public interface vc2 {
    boolean e(ht1 node);
}
