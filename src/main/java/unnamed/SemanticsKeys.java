package unnamed;

/** The semantics property keys the UI sets. */
public final class SemanticsKeys {
    public static final SemanticsKey contentDescription = new SemanticsKey("ContentDescription");
    public static final SemanticsKey role = new SemanticsKey("Role");
    public static final SemanticsKey isPopup = new SemanticsKey("IsPopup");

    private SemanticsKeys() {}
}
