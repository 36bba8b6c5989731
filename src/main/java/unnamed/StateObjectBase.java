package unnamed;

/** A state object keeping a chain of records. */
public abstract class StateObjectBase implements StateObjectRef {
    public abstract StateRecord getFirstStateRecord();

    public abstract void prependStateRecord(StateRecord record);

    /** The merged record of a concurrent change, or null when the two writes conflict. */
    public abstract StateRecord mergeRecords(StateRecord previous, StateRecord current, StateRecord applied);
}
