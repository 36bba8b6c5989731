package unnamed;

/** A generic font family, known to the platform by its name (for example "sans-serif"). */
public final class GenericFontFamily {
    public final String name;

    public GenericFontFamily(String name) {
        this.name = name;
    }
}
