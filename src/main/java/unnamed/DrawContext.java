package unnamed;

/** A draw context: the size drawn into, the canvas and its transform. */
public final class DrawContext {
    public long size;
    public final TransformCanvas canvas;
    public final Object transform;

    public DrawContext(TransformCanvas canvas, long size) {
        this.canvas = canvas;
        this.transform = canvas;
        this.size = size;
    }

    public long getSize() {
        return this.size;
    }

    public TransformCanvas getCanvas() {
        return this.canvas;
    }
}
