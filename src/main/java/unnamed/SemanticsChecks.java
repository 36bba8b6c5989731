package unnamed;

/** Static helpers of the UI code. */
public final class SemanticsChecks {
    private SemanticsChecks() {}

    /** True when there are semantics and they merge their descendants'. */
    public static boolean isMergingDescendants(SemanticsConfiguration configuration) {
        return configuration != null && configuration.isMergingSemanticsOfDescendants;
    }
}
