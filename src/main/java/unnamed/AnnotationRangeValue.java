package unnamed;

/** An annotation (a span style, a link or a string) over [start, end) of a text, with its tag. */
public final class AnnotationRangeValue {
    public final Object item;
    public final int start;
    public final int end;
    public final String tag;

    public AnnotationRangeValue(Object item, int start, int end, String tag) {
        this.item = item;
        this.start = start;
        this.end = end;
        this.tag = tag;
    }
}
