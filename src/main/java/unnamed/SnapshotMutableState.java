package unnamed;

/** A snapshot mutable state with its mutation policy. */
public interface SnapshotMutableState extends MutableState {
    MutationPolicy getPolicy();
}
