package unnamed;

/** A line-break setting, its strategy, strictness and word break packed in one int. */
public final class LineBreakValue {
    public final int mask;

    public LineBreakValue(int mask) {
        this.mask = mask;
    }
}
