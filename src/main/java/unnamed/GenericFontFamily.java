package unnamed;

/** A generic font family, known to the platform by its name (for example "sans-serif"). */
public final class GenericFontFamily {
    public final String a;

    public GenericFontFamily(String name) {
        this.a = name;
    }
}
