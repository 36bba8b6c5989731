package unnamed;

/** A predicate on modifier nodes. */
public interface ModifierNodePredicate {
    boolean test(ModifierNode node);
}
