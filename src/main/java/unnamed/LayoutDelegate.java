package unnamed;

/** Measures a layout node for its parent and is then placed as the node. */
public abstract class LayoutDelegate extends PlaceableItem {
    public final LayoutNodeRef node;

    protected LayoutDelegate(LayoutNodeRef node) {
        this.node = node;
    }

    public abstract int minIntrinsicWidth(int height);

    public abstract int maxIntrinsicWidth(int height);

    public abstract int minIntrinsicHeight(int width);

    public abstract int maxIntrinsicHeight(int width);

    public abstract int getAlignmentLine(AlignmentLineKey alignmentLine);

    public abstract PlaceableItem measure(long constraints);
}
