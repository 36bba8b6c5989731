package unnamed;

/** A content draw scope: a() draws the node's own content, a.b is the draw context. */
public final class pg1 {
    public final DrawScope a;
    public final iy0 content;

    public pg1(be2 drawContext, iy0 content) {
        this.a = new DrawScope(drawContext);
        this.content = content;
    }

    public void a() {
        this.content.invoke(this);
    }

    public static final class DrawScope {
        public final be2 b;

        DrawScope(be2 drawContext) {
            this.b = drawContext;
        }
    }
}
