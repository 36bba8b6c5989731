package unnamed;

/** Which font styles the platform may synthesise: 0 None, 1 Weight, 2 Style, 65535 All. */
public final class FontSynthesisValue {
    public final int value;

    public FontSynthesisValue(int value) {
        this.value = value;
    }
}
