package unnamed;

/** The semantics role of an element the UI marks (one role: INSTANCE). */
public final class RoleValue {
    public static final RoleValue INSTANCE = new RoleValue();

    private RoleValue() {}
}
