/*
 * Carries one immutable span style; StateSavers builds it from a fourteen-entry saved list,
 * dropping the font family and locale list entries and restoring each other entry separately.
 */
package unnamed;

/**
 * The style of a span of text: colours (packed), sizes (packed text units) and the text values;
 * an absent value is null, or unspecified for colours and sizes.
 */
public final class SpanStyleValue {
    public final long color;
    /**
     * Packed text unit; a null or FALSE saved entry becomes TextUnitValue.UNSPECIFIED's packed
     * value.
     */
    public final long fontSize;
    public final FontWeightValue fontWeight;
    public final FontStyleValue fontStyle;
    public final FontSynthesisValue fontSynthesis;
    public final String fontFeatureSettings;
    public final long letterSpacing;
    public final BaselineShiftValue baselineShift;
    public final GeometricTransformValue textGeometricTransform;
    public final long background;
    public final TextDecorationValue textDecoration;
    /**
     * Null when absent, which differs from ShadowValue.NONE.
     */
    public final ShadowValue shadow;

    /**
     * Parameters follow the saved list's order with entries 5 and 10 skipped, so positional
     * callers must keep this order.
     */
    public SpanStyleValue(long color, long fontSize, FontWeightValue fontWeight, FontStyleValue fontStyle,
            FontSynthesisValue fontSynthesis, String fontFeatureSettings, long letterSpacing,
            BaselineShiftValue baselineShift, GeometricTransformValue textGeometricTransform, long background,
            TextDecorationValue textDecoration, ShadowValue shadow) {
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontSynthesis = fontSynthesis;
        this.fontFeatureSettings = fontFeatureSettings;
        this.letterSpacing = letterSpacing;
        this.baselineShift = baselineShift;
        this.textGeometricTransform = textGeometricTransform;
        this.background = background;
        this.textDecoration = textDecoration;
        this.shadow = shadow;
    }
}
