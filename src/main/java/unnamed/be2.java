package unnamed;

/** A draw context: the size drawn into (J), the canvas (A) and its transform (b). */
public final class be2 {
    public long size;
    public final yn1 canvas;
    public final Object b;

    public be2(yn1 canvas, long size) {
        this.canvas = canvas;
        this.b = canvas;
        this.size = size;
    }

    public long J() {
        return this.size;
    }

    public yn1 A() {
        return this.canvas;
    }
}
