package unnamed;

/** The scope a converter is called in. */
public interface ScopeArgument {
}
