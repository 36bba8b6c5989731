package unnamed;

/** A restored list item, wrapped for one of two holders (kind 0 or 1). */
public final class ItemWrapper {
    public final ListItem item;
    public final byte kind;

    public ItemWrapper(ListItem item, byte kind) {
        this.item = item;
        this.kind = kind;
    }
}
