package unnamed;

/** A placeable as a measurable answers it: width a, height b. */
public final class MeasuredPlaceable extends PlaceableItem {
    public final int a;
    public final int b;

    public MeasuredPlaceable(int width, int height) {
        setMeasuredSize(IntPacking.packInts(width, height));
        this.a = this.width;
        this.b = this.height;
    }
}
