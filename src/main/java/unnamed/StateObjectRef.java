package unnamed;

/** A snapshot state object (its records are reached through StateObjectBase); read observers receive these. */
public interface StateObjectRef {
}
