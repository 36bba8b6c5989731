package unnamed;

/**
 * Default sizes for new collections.
 */
public final class CollectionDefaults {
    /** The initial capacity of a hash-based collection. */
    public static int capacity = 16;

    private CollectionDefaults() {
    }
}
