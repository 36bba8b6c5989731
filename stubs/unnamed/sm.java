package unnamed;

/** Stand-in for the player's media source of one item (part of the player stand-in, see rp0). */
public final class sm {
    public final xq1 a;

    public sm(xq1 item) {
        this.a = item;
    }

    /** Makes the source of an item. */
    public static final class Factory {
        public sm d(xq1 item) {
            return new sm(item);
        }
    }
}
