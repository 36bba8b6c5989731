package unnamed;

/** One state record: the snapshot id it was written in and the next, older record. */
public abstract class StateRecord {
    public long snapshotId;
    public StateRecord next;

    protected StateRecord(long snapshotId) {
        this.snapshotId = snapshotId;
    }

    /** A copy of this record's value for the given snapshot. */
    public abstract StateRecord create(long snapshotId);
}
