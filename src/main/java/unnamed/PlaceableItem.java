package unnamed;

/** Something measured and then placed: its size within the constraints and where it was placed. */
public class PlaceableItem {
    /** Packed measured size: width in the high 32 bits, height in the low. */
    public long measuredSize;
    public long measurementConstraints = Constraints.create(0, Constraints.INFINITY, 0, Constraints.INFINITY);
    /** The measured size kept within the constraints. */
    public int width;
    public int height;
    public int x;
    public int y;

    public final void setMeasurementConstraints(long constraints) {
        this.measurementConstraints = constraints;
        resize();
    }

    public final void setMeasuredSize(long size) {
        this.measuredSize = size;
        resize();
    }

    public final int measuredHeight() {
        return (int) this.measuredSize;
    }

    private void resize() {
        this.width = Constraints.constrainWidth((int) (this.measuredSize >> 32), this.measurementConstraints);
        this.height = Constraints.constrainHeight((int) this.measuredSize, this.measurementConstraints);
    }
}
