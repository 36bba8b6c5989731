package unnamed;

/** Stateless; one shared instance lives in SharedInstances. */
public final class SecondaryInstance {}
