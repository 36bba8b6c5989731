package unnamed;

/** Something measured and then placed: its size within the constraints and where it was placed. */
public class PlaceableItem {
    /** Packed measured size: width in the high 32 bits, height in the low. */
    public long measuredSize;
    public long measurementConstraints = s30.e(0, s30.INFINITY, 0, s30.INFINITY);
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
        this.width = s30.g((int) (this.measuredSize >> 32), this.measurementConstraints);
        this.height = s30.f((int) this.measuredSize, this.measurementConstraints);
    }
}
