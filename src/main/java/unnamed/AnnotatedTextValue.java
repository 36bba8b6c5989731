package unnamed;

import java.util.List;

/** A text with its annotation ranges (null when it has none). */
public final class AnnotatedTextValue {
    public final List ranges;
    public final String text;

    public AnnotatedTextValue(List ranges, String text) {
        this.ranges = ranges;
        this.text = text;
    }
}
