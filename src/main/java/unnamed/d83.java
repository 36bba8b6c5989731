package unnamed;

/** A state object keeping a chain of records: first record a(), prepend d(), merge c(). */
public abstract class d83 implements StateObjectRef {
    public abstract e83 a();

    public abstract void d(e83 record);

    /** The merged record of a concurrent change, or null when the two writes conflict. */
    public abstract e83 c(e83 previous, e83 current, e83 applied);
}
