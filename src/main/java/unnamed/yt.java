package unnamed;

/** Static helpers of the UI code. */
public final class yt {
    private yt() {}

    /** True when there are semantics and they merge their descendants'. */
    public static boolean G(ny2 configuration) {
        return configuration != null && configuration.c;
    }
}
