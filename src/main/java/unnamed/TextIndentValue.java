package unnamed;

/** The indents of a paragraph's first line and of the rest, as packed text units. */
public final class TextIndentValue {
    public static final TextIndentValue NONE = new TextIndentValue(
            new TextUnitValue(0f, TextUnitType.SP).packedValue, new TextUnitValue(0f, TextUnitType.SP).packedValue);

    public final long firstLine;
    public final long restLine;

    public TextIndentValue(long firstLine, long restLine) {
        this.firstLine = firstLine;
        this.restLine = restLine;
    }
}
