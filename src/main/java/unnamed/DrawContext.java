package unnamed;

/** A draw context: the size drawn into (J), the canvas (A) and its transform (b). */
public final class DrawContext {
    public long size;
    public final TransformCanvas canvas;
    public final Object b;

    public DrawContext(TransformCanvas canvas, long size) {
        this.canvas = canvas;
        this.b = canvas;
        this.size = size;
    }

    public long J() {
        return this.size;
    }

    public TransformCanvas A() {
        return this.canvas;
    }
}
