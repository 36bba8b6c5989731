package unnamed;

/** An object held for the life of a scope (see ScopeHolder). */
public interface ScopedObject {}
