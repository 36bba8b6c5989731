package unnamed;

/** A snapshot mutable state with its mutation policy b(). */
public interface SnapshotMutableState extends MutableState {
    MutationPolicy b();
}
