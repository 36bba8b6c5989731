package unnamed;

/** A state object keeping a chain of records: first record a(), prepend d(), merge c(). */
public abstract class StateObjectBase implements StateObjectRef {
    public abstract StateRecord a();

    public abstract void d(StateRecord record);

    /** The merged record of a concurrent change, or null when the two writes conflict. */
    public abstract StateRecord c(StateRecord previous, StateRecord current, StateRecord applied);
}
