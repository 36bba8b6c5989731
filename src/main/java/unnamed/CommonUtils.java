package unnamed;

public final class CommonUtils {
    /**
     * The cursor's rectangle in the scroller, 2 dp wide; in right-to-left text it is measured
     * from the field's right edge. Before the text is laid out, the zero rectangle.
     */
    public static RectValue cursorRectInScroller(PlacementScope scope, int cursorOffset, TransformedTextValue transformedText, TextLayoutResultValue layoutResult, boolean rtl, int textFieldWidth) {
        RectValue cursor = layoutResult != null ? layoutResult.getCursorRect(transformedText.originalToTransformed(cursorOffset)) : RectValue.ZERO;
        int thickness = scope.scope.roundToPx(2f);
        float left = rtl ? textFieldWidth - cursor.left - thickness : cursor.left;
        float right = rtl ? textFieldWidth - cursor.left : cursor.left + thickness;
        return new RectValue(left, cursor.top, right, cursor.bottom);
    }
}
