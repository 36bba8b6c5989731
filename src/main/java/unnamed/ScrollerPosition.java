package unnamed;

/** The scroll of a text field's content: an offset between 0 and the overflow. */
public final class ScrollerPosition {
    public final FloatState offsetState = new FloatState();
    public float maximum;

    /** Moves the offset the least that brings the cursor rectangle into the container. */
    public void update(OrientationKind orientation, RectValue cursorRect, int containerSize, int textFieldSize) {
        this.maximum = Math.max(0f, textFieldSize - containerSize);
        float start = orientation == OrientationKind.Vertical ? cursorRect.top : cursorRect.left;
        float end = orientation == OrientationKind.Vertical ? cursorRect.bottom : cursorRect.right;
        float offset = this.offsetState.value;
        float visibleEnd = offset + containerSize;
        if (end > visibleEnd) {
            offset += end - visibleEnd;
        } else if (start < offset && end - start <= containerSize) {
            offset += start - offset;
        }
        this.offsetState.value = Math.min(Math.max(offset, 0f), this.maximum);
    }

    public static final class FloatState {
        public float value;

        public float getFloatValue() {
            return this.value;
        }
    }
}
