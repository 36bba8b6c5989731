package unnamed;

/** A content draw scope: drawContent() draws the node's own content; drawScope holds the draw context. */
public final class ContentDrawScope {
    public final DrawScope drawScope;
    public final UnaryFunction content;

    public ContentDrawScope(DrawContext drawContext, UnaryFunction content) {
        this.drawScope = new DrawScope(drawContext);
        this.content = content;
    }

    public void drawContent() {
        this.content.invoke(this);
    }

    public static final class DrawScope {
        public final DrawContext drawContext;

        DrawScope(DrawContext drawContext) {
            this.drawContext = drawContext;
        }
    }
}
