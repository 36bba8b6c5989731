package unnamed;

/** A content draw scope: a() draws the node's own content, a.b is the draw context. */
public final class ContentDrawScope {
    public final DrawScope a;
    public final UnaryFunction content;

    public ContentDrawScope(DrawContext drawContext, UnaryFunction content) {
        this.a = new DrawScope(drawContext);
        this.content = content;
    }

    public void a() {
        this.content.invoke(this);
    }

    public static final class DrawScope {
        public final DrawContext b;

        DrawScope(DrawContext drawContext) {
            this.b = drawContext;
        }
    }
}
