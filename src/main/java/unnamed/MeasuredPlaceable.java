package unnamed;

/** A placeable as a measurable answers it, with its clamped width and height. */
public final class MeasuredPlaceable extends PlaceableItem {
    public final int clampedWidth;
    public final int clampedHeight;

    public MeasuredPlaceable(int width, int height) {
        setMeasuredSize(IntPacking.packInts(width, height));
        this.clampedWidth = this.width;
        this.clampedHeight = this.height;
    }
}
