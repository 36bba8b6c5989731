package unnamed;

/** A font style: 0 Normal, 1 Italic. */
public final class FontStyleValue {
    public final int value;

    public FontStyleValue(int value) {
        this.value = value;
    }
}
