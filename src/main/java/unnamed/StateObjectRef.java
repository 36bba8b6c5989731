package unnamed;

/** A snapshot state object (its records are reached through d83); read observers receive these. */
public interface StateObjectRef {
}
