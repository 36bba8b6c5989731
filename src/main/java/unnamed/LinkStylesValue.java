package unnamed;

/** The span styles of a link: plain, focused, hovered and pressed (each may be null). */
public final class LinkStylesValue {
    public final SpanStyleValue style;
    public final SpanStyleValue focusedStyle;
    public final SpanStyleValue hoveredStyle;
    public final SpanStyleValue pressedStyle;

    public LinkStylesValue(SpanStyleValue style, SpanStyleValue focusedStyle, SpanStyleValue hoveredStyle,
            SpanStyleValue pressedStyle) {
        this.style = style;
        this.focusedStyle = focusedStyle;
        this.hoveredStyle = hoveredStyle;
        this.pressedStyle = pressedStyle;
    }
}
