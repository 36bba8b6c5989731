package unnamed;

/** Defaults of vector paths: marker is the default fill type, non-zero (0). */
public final class PathDefaults {
    public static final int marker = 0;

    private PathDefaults() {}
}
