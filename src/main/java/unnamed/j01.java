package unnamed;

/** A generic font family, known to the platform by its name (for example "sans-serif"). */
public final class j01 {
    public final String a;

    public j01(String name) {
        this.a = name;
    }
}
