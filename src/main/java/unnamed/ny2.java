package unnamed;

/**
 * A semantics configuration: c when it merges its descendants' semantics, d when it clears
 * them.
 */
public final class ny2 {
    public boolean c;
    public boolean d;
}
